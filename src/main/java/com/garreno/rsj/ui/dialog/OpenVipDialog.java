/*
 * Shows a VIP purchase dialog with two plan buttons, a buy button and a rules link. The plan
 * buttons swap highlight backgrounds and set type. The buy button forwards type and a matching
 * price to PayListActivity and then dismisses the dialog. The rules text opens a web page built
 * from a base URL kept in preferences.
 */
package com.garreno.rsj.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garreno.rsj.R;
import com.garreno.rsj.ui.common.WebViewActivity;
import com.garreno.rsj.ui.mine.PayListActivity;
import com.garreno.toolslibrary.library.nicedialog.BaseNiceDialog;
import com.garreno.toolslibrary.library.nicedialog.ViewHolder;
import com.garreno.toolslibrary.utils.PreferenceUtil;

public class OpenVipDialog extends BaseNiceDialog {
    private onSureListener listener;

    TextView openNow;
    TextView buyTimeWay;
    TextView buyYearWay;
    TextView seeRuleTv;
    TextView descriptionTv;
    private Context context;
    /**
     * Selected plan: 2 for the time option, 3 for the year option; it starts at 3, so buying
     * without touching a plan uses the year plan and its price.
     */
    private int type = 3;


    public static OpenVipDialog newInstance() {
        OpenVipDialog fragment = new OpenVipDialog();
        fragment.setWidth(310);
        return fragment;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_open_vip;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        descriptionTv = holder.getView(R.id.description_tv);
        buyYearWay = holder.getView(R.id.buy_year_way);
        openNow = holder.getView(R.id.open_now);
        seeRuleTv = holder.getView(R.id.see_rule_tv);
        buyTimeWay = holder.getView(R.id.buy_time_way);
        buyTimeWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons get a background on every tap, one highlighted and one plain, so
                // only the chosen plan looks selected.
                buyTimeWay.setBackgroundResource(R.drawable.ffd4ae_5_bk);
                buyYearWay.setBackgroundResource(R.drawable.primary_5_line);
                type = 2;
            }
        });
        buyYearWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyTimeWay.setBackgroundResource(R.drawable.primary_5_line);
                buyYearWay.setBackgroundResource(R.drawable.ffd4ae_5_bk);
                type = 3;
            }
        });
        openNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PayListActivity.class);
                intent.putExtra("state", 2);
                // Price follows type: 2 gives "20", and any other value, including the default 3,
                // gives "999"; state is sent as 2 in both cases.
                intent.putExtra("vip_type", type);
                intent.putExtra("price", type == 2 ? "20" : "999");

                startActivity(intent);
                dismiss();
            }
        });
        seeRuleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page address is the value stored under "ConfigBaseUrl" followed by a fixed
                // protocol path; there is no dismiss here, so the dialog remains open.
                WebViewActivity.show(context, "", PreferenceUtil.getString("ConfigBaseUrl") + "api/protocol/info/id/12");
            }
        });
    }

    public onSureListener getListener() {
        return listener;
    }

    public OpenVipDialog setListener(onSureListener listener) {
        this.listener = listener;
        return this;
    }

    public interface onSureListener {
        void onSureSuccess(String data);
    }
}
