/*
 * Wraps a RecyclerView item view and caches child lookups by id in a SparseArray, so repeated
 * binds of the same holder skip findViewById. setText and setClickListener both go through that
 * cache.
 */
package com.garreno.toolslibrary.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * RecyclerAdapter 使用的 ViewHolder，缓存已查找过的子 view
 */
public class RecyclerViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, String value) {
        // The id must name a TextView or a subclass, or the generic cast throws ClassCastException
        // here.
        TextView view = findViewById(viewId);
        view.setText(value);
    }

    public void setClickListener(int viewId, View.OnClickListener listener) {
        View view = findViewById(viewId);
        view.setOnClickListener(listener);
    }
}
