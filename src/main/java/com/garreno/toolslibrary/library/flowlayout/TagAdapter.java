/*
 * Supplies tag views to TagFlowLayout from a list it keeps by reference. TagFlowLayout registers
 * itself as the single data-changed listener in setAdapter, and notifyDataChanged then makes it
 * rebuild all tags.
 */
package com.garreno.toolslibrary.library.flowlayout;

import android.view.View;

import java.util.List;

/**
 * TagFlowLayout 的适配器。持有传入的同一个 list，改完 list 后调用 notifyDataChanged 重新显示。
 */
public abstract class TagAdapter<T> {

    private List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.mTagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.mOnDataChangedListener = listener;
    }

    public int getCount() {
        // A null list counts as empty.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        // Does nothing until the adapter has been given to a TagFlowLayout.
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    /**
     * 返回第 position 个标签的 view；tagView 是装它的外壳，返回的 view 由流式布局放进外壳
     */
    public abstract View getView(FlowLayout parent, TagView tagView, int position, T t);
}
