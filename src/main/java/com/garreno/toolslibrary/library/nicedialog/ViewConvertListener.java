package com.garreno.toolslibrary.library.nicedialog;

/**
 * NiceDialog 的布局绑定回调: 布局加载后调用 convertView 填数据、设点击
 */
public abstract class ViewConvertListener {

    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
