/*
 * Shows a full-height red packet dialog that opens one packet on the server when the user taps it.
 * newInstance packs the packet id, the display amount and the caller's list position into the
 * arguments, and onCreate copies them into fields. On a normal response the tap reveals the amount
 * in place and passes the list position to the listener. Otherwise the server message is toasted
 * and the dialog closes.
 */
package com.garreno.rsj.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garreno.rsj.App;
import com.garreno.rsj.R;
import com.garreno.rsj.net.RequestClient;
import com.garreno.toolslibrary.library.nicedialog.BaseNiceDialog;
import com.garreno.toolslibrary.library.nicedialog.ViewHolder;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;

public class RedpkgDialog extends BaseNiceDialog {

    ImageView close_iv;
    LinearLayout lt_red;
    LinearLayout lt_content;
    TextView amount_tv;

    private String red_id;
    private String red_amount;
    private Context context;
    private onOpenSucessListener listener;
    /**
     * The dialog never reads this value itself; it is passed back through onSuccess so the caller
     * can locate the entry in its own list.
     */
    private int mlistPos;

    public static RedpkgDialog newInstance(String redid, String amount, int mlistPos) {
        RedpkgDialog message = new RedpkgDialog();
        // Dim amount and full height are set on the new instance, before it is shown.
        message.setDimAmount(0.5f);
        Bundle bundle = new Bundle();
        bundle.putString("red_id", redid);
        bundle.putString("red_amount", amount);
        bundle.putInt("mlistPos", mlistPos);
        message.setArguments(bundle);
        message.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        return message;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            return;
        }
        this.red_id = args.getString("red_id");
        this.red_amount = args.getString("red_amount");
        this.mlistPos = args.getInt("mlistPos");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

        lt_red = holder.getView(R.id.lt_red);
        lt_content = holder.getView(R.id.lt_content);
        amount_tv = holder.getView(R.id.amount_tv);
        close_iv = holder.getView(R.id.close_iv);

        lt_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // RequestClient supplies the threading through getScheduler, and bindToLifecycle
                // ties the request to the dialog's lifecycle.
                RequestClient.getApiInstance().openRedPackage(red_id).compose(RequestClient.getScheduler()).compose(bindToLifecycle())
                        .subscribe(new BaseObserver<BaseResultBean>() {
                            @Override
                            public void onResult(BaseResultBean modelBean) {
                                // Success is decided by isDataNormal alone; the amount shown comes
                                // from the arguments, not from the response.
                                if (modelBean.isDataNormal()) {
                                    // On success the dialog stays open, switching the background
                                    // to the opened image and showing the content block.
                                    amount_tv.setText(red_amount);
                                    lt_red.setBackgroundResource(R.drawable.redpkg1);
                                    lt_content.setVisibility(View.VISIBLE);
                                    if (listener != null) {
                                        listener.onSuccess(mlistPos);
                                    }
                                } else {
                                    // The toast uses the application instance rather than the
                                    // dialog's context, and the dialog is dismissed right after.
                                    Toast.makeText(App.getInstance(), modelBean.getMsg(), Toast.LENGTH_SHORT).show();
                                    dismiss();
                                }
                            }

                        });
            }
        });

        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Returns this so it can be chained onto newInstance; with no listener set, a successful open
     * only updates the dialog itself.
     */
    public RedpkgDialog setListener(onOpenSucessListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_redpkg;
    }

    public interface onOpenSucessListener {
        public void onSuccess(int postpion);
    }
}
