/*
 * A DialogFragment base whose subclasses supply a layout id and bind it in convertView. Window
 * options are set with chained setters before show. They survive recreation through the
 * saved-instance bundle and are applied to the dialog window in onStart.
 */
package com.garreno.toolslibrary.library.nicedialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.garreno.toolslibrary.R;
import com.garreno.toolslibrary.utils.SizeUtils;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

/**
 * 对话框基类。子类给出布局 intLayoutId() 并在 convertView() 里绑定; 宽高、位置、背景暗度、
 * 动画和点外部是否关闭在 show 之前用 setXxx 设置。
 */
public abstract class BaseNiceDialog extends RxDialogFragment {

    /**
     * 宽度 (dp), 0 为占满屏宽; 也可以是 ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT
     */
    private int width;
    /**
     * 高度 (dp), 0 为包裹内容; 也可以是 ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT
     */
    private int height;
    /**
     * 背景暗度, 0 不变暗 ~ 1 全黑
     */
    private float dimAmount = 0.5f;
    /**
     * 是否显示在底部
     */
    private boolean showBottom;
    /**
     * 点对话框外面是否关闭
     */
    private boolean outCancel = true;
    /**
     * 是否有进出动画（底部对话框从下往上滑, 其它用系统对话框动画）
     */
    private boolean needAni = true;

    /**
     * onAttach 之后可用
     */
    protected Context context;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog itself is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.LibNiceDialog);
        // Restoring here brings back setter values that would be lost when the fragment is
        // recreated. Each key falls back to the current field value if it is absent.
        if (savedInstanceState != null) {
            width = savedInstanceState.getInt("nice_width", width);
            height = savedInstanceState.getInt("nice_height", height);
            dimAmount = savedInstanceState.getFloat("nice_dim_amount", dimAmount);
            showBottom = savedInstanceState.getBoolean("nice_show_bottom", showBottom);
            outCancel = savedInstanceState.getBoolean("nice_out_cancel", outCancel);
            needAni = savedInstanceState.getBoolean("nice_need_ani", needAni);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreate.
        outState.putInt("nice_width", width);
        outState.putInt("nice_height", height);
        outState.putFloat("nice_dim_amount", dimAmount);
        outState.putBoolean("nice_show_bottom", showBottom);
        outState.putBoolean("nice_out_cancel", outCancel);
        outState.putBoolean("nice_need_ani", needAni);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        // The subclass binds its views before the layout is returned to the dialog.
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied in onStart, when the dialog and its window exist.
        initParams();
    }

    private void initParams() {
        // A fragment shown without a dialog has no window to adjust.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = dimAmount;
            // A dim amount of 0 clears the dim flag, leaving the background unchanged.
            if (dimAmount > 0) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            // When showBottom is false, the window keeps the gravity it already has.
            if (showBottom) {
                lp.gravity = Gravity.BOTTOM;
            }
            // Width 0 fills the screen and height 0 wraps the content; see toWindowSize.
            lp.width = toWindowSize(width, WindowManager.LayoutParams.MATCH_PARENT);
            lp.height = toWindowSize(height, WindowManager.LayoutParams.WRAP_CONTENT);
            // Passing 0 turns animation off. Otherwise bottom dialogs slide, and other dialogs
            // keep the style's animation.
            if (!needAni) {
                window.setWindowAnimations(0);
            } else if (showBottom) {
                window.setWindowAnimations(R.style.LibNiceDialogBottomAnim);
            }
            window.setAttributes(lp);
        }
        // Applied again each time the dialog starts.
        getDialog().setCanceledOnTouchOutside(outCancel);
    }

    /**
     * dp 值转窗口尺寸: 大于 0 按 dp 换算, 0 用 zeroValue, 负数（MATCH_PARENT / WRAP_CONTENT）原样
     */
    private static int toWindowSize(int value, int zeroValue) {
        // Examples: width 300 becomes dp2px(300) pixels; width 0 becomes MATCH_PARENT and height 0
        // becomes WRAP_CONTENT; -2 stays WRAP_CONTENT.
        if (value > 0) {
            return SizeUtils.dp2px(value);
        }
        return value == 0 ? zeroValue : value;
    }

    public BaseNiceDialog setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    /**
     * @param height 高度 dp
     */
    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * @param width 宽度 dp
     */
    public BaseNiceDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public BaseNiceDialog setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    public BaseNiceDialog setNeedAni(boolean needAni) {
        this.needAni = needAni;
        return this;
    }

    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    /**
     * 显示。用 commitAllowingStateLoss 提交, 网络回调里在页面保存状态之后调用也不会崩。
     */
    public BaseNiceDialog show(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        // A time-based tag lets several dialogs be added to the same manager.
        ft.add(this, String.valueOf(System.currentTimeMillis()));
        ft.commitAllowingStateLoss();
        // Returns before the dialog appears, because the commit runs asynchronously.
        return this;
    }
}
