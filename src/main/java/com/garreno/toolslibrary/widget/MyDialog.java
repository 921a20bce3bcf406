package com.garreno.toolslibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.garreno.toolslibrary.R;

/**
 * 通用确认框：一段提示文字，左右两个按钮（默认"取消"/"确定"），可选标题。
 * 点左按钮调用 onLeft()，点右按钮调用 onRight()，两者默认都只关闭对话框；
 * 子类重写后调用 super 关闭。
 */
public class MyDialog extends Dialog implements View.OnClickListener {

    private String message;
    private String titletext;
    private String leftText;
    private String rightText;

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvLeft;
    private TextView tvRight;

    public MyDialog(Context context, String message) {
        super(context, R.style.WidgetDialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_my_dialog);
        tvTitle = (TextView) findViewById(R.id.widget_dialog_title);
        tvMessage = (TextView) findViewById(R.id.widget_dialog_message);
        tvLeft = (TextView) findViewById(R.id.widget_dialog_left);
        tvRight = (TextView) findViewById(R.id.widget_dialog_right);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvMessage.setText(message);
        applyTexts();

        Window window = getWindow();
        if (window != null) {
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void applyTexts() {
        if (tvTitle == null) {
            return;
        }
        // 没有标题时整行不显示
        if (TextUtils.isEmpty(titletext)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(titletext);
            tvTitle.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(leftText)) {
            tvLeft.setText(leftText);
        }
        if (!TextUtils.isEmpty(rightText)) {
            tvRight.setText(rightText);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.widget_dialog_right) {
            onRight();
        } else if (v.getId() == R.id.widget_dialog_left) {
            onLeft();
        }
    }

    /**
     * 右按钮，默认关闭对话框
     */
    public void onRight() {
        dismiss();
    }

    /**
     * 左按钮，默认关闭对话框
     */
    public void onLeft() {
        dismiss();
    }

    public void setTitletext(String titletext) {
        this.titletext = titletext;
        applyTexts();
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
        applyTexts();
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        applyTexts();
    }
}
