/*
 * Base ListView adapter that recycles row views. getView inflates a row only when none is
 * supplied, keeps a ModuleViewHolder in the row's tag, and passes it to bindData together with the
 * item.
 */
package com.garreno.toolslibrary.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView 通用适配器：子类只提供条目布局和数据填充
 */
public abstract class ModuleAdpaer<T> extends BaseAdapter {

    protected Context context;
    protected List<T> result;

    public ModuleAdpaer(Context context, List<T> result) {
        this.context = context;
        this.result = result;
    }

    /**
     * 填充数据
     */
    public abstract void bindData(ModuleViewHolder holder, T item, int position);

    /**
     * 条目的布局 id
     */
    public abstract int getLayoutIdType(int position);

    @Override
    public int getCount() {
        return result == null ? 0 : result.size();
    }

    @Override
    public T getItem(int position) {
        return result.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModuleViewHolder holder;
        if (convertView == null) {
            // BaseAdapter reports a single view type, so getLayoutIdType is consulted only for a
            // newly inflated row; a recycled row keeps the layout it was made with.
            convertView = LayoutInflater.from(context).inflate(getLayoutIdType(position), parent, false);
            holder = new ModuleViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ModuleViewHolder) convertView.getTag();
        }
        // bindData runs on every call, for new and recycled rows alike, so it must set every field
        // it uses.
        bindData(holder, getItem(position), position);
        return convertView;
    }
}
