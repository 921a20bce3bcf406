/*
 * Lets a dialog be built by chaining instead of subclassing: init() makes an instance, setLayoutId
 * and setConvertListener store the layout and the binding callback, and the two overridden
 * BaseNiceDialog hooks hand them back.
 */
package com.garreno.toolslibrary.library.nicedialog;

/**
 * 不用写子类的对话框: init() 后设布局和 ViewConvertListener, 再链式设置宽高等并 show
 */
public class NiceDialog extends BaseNiceDialog {

    private int layoutId;
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    @Override
    public int intLayoutId() {
        // Returns 0 if setLayoutId was never called.
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // With no listener set, nothing is bound to the inflated views.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }
}
