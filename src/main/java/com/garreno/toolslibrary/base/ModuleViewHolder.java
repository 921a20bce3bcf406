/*
 * Caches one row's child lookups by id in a SparseArray, so repeated binds of a recycled row avoid
 * findViewById. The generic return type is an unchecked cast, so a wrong type only fails where the
 * result is used.
 */
package com.garreno.toolslibrary.base;

import android.util.SparseArray;
import android.view.View;

/**
 * ModuleAdpaer 使用的 ViewHolder，保存在条目 view 的 tag 中
 */
public class ModuleViewHolder {

    private View convertView;
    private SparseArray<View> mViews = new SparseArray<>();

    public ModuleViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
