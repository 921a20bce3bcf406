/*
 * Shows a confirmation dialog that stays locked until the user ticks an agreement icon. Tapping
 * check_iv flips dealCheck and swaps the icon. The confirm button shows a toast while dealCheck is
 * false and otherwise calls the listener. Two text links open protocol pages in WebViewActivity,
 * using the Context saved in onAttach. Confirming does not dismiss the dialog; only the close icon
 * does, or the caller.
 */
package com.garreno.rsj.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreno.rsj.R;
import com.garreno.rsj.ui.common.WebViewActivity;
import com.garreno.toolslibrary.library.nicedialog.BaseNiceDialog;
import com.garreno.toolslibrary.library.nicedialog.ViewHolder;
import com.garreno.toolslibrary.utils.PreferenceUtil;
import com.garreno.toolslibrary.utils.ToastUtils;

public class GetTaskDialog extends BaseNiceDialog {
    ImageView close_iv;
    ImageView check_iv;
    TextView gettask_sure;
    TextView deal_des, xieyi2;
    private onSureListener listener;
    private boolean dealCheck = false;
    /**
     * Saved in onAttach because the link handlers need a Context to start WebViewActivity.
     */
    private Context context;

    public static GetTaskDialog newInstance() {
        GetTaskDialog dialog = new GetTaskDialog();
        dialog.setWidth(300);
        return dialog;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_contact_owner;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        gettask_sure = holder.getView(R.id.gettask_sure);
        deal_des = holder.getView(R.id.deal_des);
        check_iv = holder.getView(R.id.check_iv);
        xieyi2 = holder.getView(R.id.xieyi2);
        holder.setOnClickListener(R.id.close_iv, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        check_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dealCheck = !dealCheck;
                // The icon follows dealCheck on every tap, so what the user sees always matches
                // the value the confirm button checks.
                check_iv.setImageResource(dealCheck ? R.drawable.renzheng_icon_selected : R.drawable.renzheng_icon_nor);
            }
        });
        gettask_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!dealCheck) {
                    ToastUtils.showShort("请阅读并同意协议");
                    return;
                }
                if (listener != null) {
                    // Always sends an empty string, and the dialog stays open, so the listener
                    // decides whether to dismiss it.
                    listener.onSureSuccess("");
                }
            }
        });
        deal_des.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored base URL is joined directly to the relative path, so it must end with
                // its own separator.
                WebViewActivity.show(context, "用户协议", PreferenceUtil.getString("ConfigBaseUrl") + "api/protocol/info/id/30");
            }
        });
        xieyi2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.show(context, "劳务协议", PreferenceUtil.getString("ConfigBaseUrl") + "api/protocol/info/id/24");

            }
        });
    }

    public onSureListener getListener() {
        return listener;
    }

    public GetTaskDialog setListener(onSureListener listener) {
        this.listener = listener;
        return this;
    }

    public interface onSureListener {
        public void onSureSuccess(String phone);
    }

}
