/*
 * Wraps one inflated root view and memoizes findViewById results by id, with helpers that set text
 * and click listeners on its children.
 */
package com.garreno.toolslibrary.library.nicedialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * 对话框布局的 View 查找缓存, convertView 里使用
 */
public class ViewHolder {

    private SparseArray<View> views;
    private View convertView;

    private ViewHolder(View view) {
        convertView = view;
        views = new SparseArray<>();
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    /**
     * 按 id 找布局里的 View, 找过的会缓存起来
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A hit in the SparseArray skips the tree search; a miss searches convertView and stores
        // what it finds.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is not checked here, so a wrong target type fails with ClassCastException where
        // the result is assigned.
        return (T) view;
    }

    public void setText(int viewId, String text) {
        // The id must refer to a TextView or a subclass, otherwise this assignment throws
        // ClassCastException.
        TextView textView = getView(viewId);
        textView.setText(text);
    }

    public void setOnClickListener(int viewId, View.OnClickListener clickListener) {
        View view = getView(viewId);
        view.setOnClickListener(clickListener);
    }
}
