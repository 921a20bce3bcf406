/*
 * Shows a full-width dialog pinned to the bottom of the window, with a title and a NumberPicker
 * whose rows are the given strings. The picker's value runs from 0 and is used directly as an
 * index into the same list. A tap on the confirm button passes that index and its string to
 * onListItemClick, which does nothing here and is meant to be overridden. Either button then
 * dismisses the dialog.
 */
package com.garreno.toolslibrary.widget.wheeldia;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.garreno.toolslibrary.R;

import java.util.List;

/**
 * 底部弹出的滚轮选择框：滚动选中一项，点"确定"回调 onListItemClick(位置, 文字) 并关闭，点"取消"只关闭
 */
public class MyWheelDialog extends Dialog implements View.OnClickListener {

    /**
     * Supplies both the picker's displayed rows and the string handed to onListItemClick, so the
     * list must not change while the dialog is shown.
     */
    private final List<String> items;
    private final String title;
    /**
     * Only set in onCreate, so onClick can run only after the dialog has been created and shown.
     */
    private NumberPicker picker;

    public MyWheelDialog(Activity activity, List<String> items, String title) {
        super(activity, R.style.WidgetDialog);
        this.items = items;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_wheel_dialog);
        ((TextView) findViewById(R.id.widget_wheel_title)).setText(title);
        findViewById(R.id.widget_wheel_cancel).setOnClickListener(this);
        findViewById(R.id.widget_wheel_sure).setOnClickListener(this);
        picker = (NumberPicker) findViewById(R.id.widget_wheel_picker);
        // Keeps the picker's inner text field from taking focus, so a row cannot be edited and no
        // soft keyboard opens.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // With a null or empty list the picker keeps its default range and shows nothing, and
        // onClick then skips the callback.
        if (items != null && !items.isEmpty()) {
            picker.setMinValue(0);
            // The range matches the list positions: three items give values 0 to 2.
            picker.setMaxValue(items.size() - 1);
            // The displayed array has exactly max - min + 1 entries, as NumberPicker requires.
            picker.setDisplayedValues(items.toArray(new String[items.size()]));
            // Scrolling stops at the first and last item instead of wrapping around.
            picker.setWrapSelectorWheel(false);
        }

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Window size is set after setContentView, so the dialog spans the full width and is
            // only as tall as its content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons reach this method; only the confirm button with a non-empty list triggers
        // the callback.
        if (v.getId() == R.id.widget_wheel_sure && items != null && !items.isEmpty()) {
            int index = picker.getValue();
            // getValue stays within 0 to size - 1 because of the range set in onCreate, so
            // get(index) cannot go out of bounds.
            onListItemClick(index, items.get(index));
        }
        // Runs after the callback, so an override still sees the dialog open.
        dismiss();
    }

    /**
     * 点"确定"时选中的那一项
     */
    public void onListItemClick(int index, String title) {
    }
}
