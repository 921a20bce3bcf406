/*
 * Shows a VIP prompt with two buttons: the open button starts VipActivity, and the close icon
 * dismisses the dialog. newInstance sets setOutCancel(false) on the dialog. The Intent is built
 * from the Context saved in onAttach, so the open button relies on the dialog having been
 * attached.
 */
package com.garreno.rsj.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreno.rsj.R;
import com.garreno.rsj.ui.mine.VipActivity;
import com.garreno.toolslibrary.library.nicedialog.BaseNiceDialog;
import com.garreno.toolslibrary.library.nicedialog.ViewHolder;

public class OpenVip2Dialog extends BaseNiceDialog {
    private onSureListener listener;

    TextView openNow;
    private Context context;
    ImageView close_iv;

    public static OpenVip2Dialog newInstance() {
        OpenVip2Dialog fragment = new OpenVip2Dialog();
        fragment.setOutCancel(false);
        return fragment;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_vip;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for building the Intent in the open button's handler.
        this.context = context;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        openNow = holder.getView(R.id.open_now);
        close_iv = holder.getView(R.id.close_iv);
        openNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started before dismiss, while the fragment is still attached and
                // can launch it.
                Intent intent = new Intent(context, VipActivity.class);
                startActivity(intent);
                dismiss();
            }
        });
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public onSureListener getListener() {
        return listener;
    }

    /**
     * Stores the listener and returns this so it can be chained onto newInstance.
     */
    public OpenVip2Dialog setListener(onSureListener listener) {
        this.listener = listener;
        return this;
    }

    public interface onSureListener {
        void onSureSuccess(String data);
    }
}
