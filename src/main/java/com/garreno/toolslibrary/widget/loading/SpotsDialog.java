/*
 * Shows a modal dialog in the WidgetDialog style with the widget_spots_dialog layout, which
 * carries the spinner and the message text; the message is fixed at construction and applied once,
 * in onCreate.
 */
package com.garreno.toolslibrary.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.garreno.toolslibrary.R;

/**
 * 加载中对话框：转圈 + 一行提示文字（没给文字时显示"加载中..."）
 */
public class SpotsDialog extends Dialog {

    /**
     * May be null, which is what the one-argument constructor passes.
     */
    private String message;

    public SpotsDialog(Context context) {
        this(context, null);
    }

    public SpotsDialog(Context context, String message) {
        super(context, R.style.WidgetDialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_spots_dialog);
        // Touches outside do not close it, but the dialog stays cancelable, so the back key still
        // dismisses it.
        setCanceledOnTouchOutside(false);
        // A null or empty message leaves whatever text the layout itself gives
        // widget_spots_message.
        if (!TextUtils.isEmpty(message)) {
            ((TextView) findViewById(R.id.widget_spots_message)).setText(message);
        }
    }
}
