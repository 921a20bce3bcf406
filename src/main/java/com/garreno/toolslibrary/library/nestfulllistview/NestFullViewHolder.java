/*
 * Wraps one inflated item view and caches child lookups by id, so rebinding a reused holder skips
 * repeated findViewById calls.
 */
package com.garreno.toolslibrary.library.nestfulllistview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * NestFullListView / NestFullGridView 一个条目的 holder，缓存条目里找过的 view
 */
public class NestFullViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public NestFullViewHolder(View convertView) {
        this.mConvertView = convertView;
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An id that is not found stores null, so it is searched for again next time.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, String text) {
        // The id must name a TextView or a subclass, or the cast throws ClassCastException.
        TextView tv = getView(viewId);
        tv.setText(text);
    }
}
