/*
 * Shows an advertising image popup that only closes when the user taps the close icon or a valid
 * link. newInstance puts the image URL, the target URL and a height-to-width ratio into the
 * arguments, and onCreate reads them back. convertView waits for the image view to be laid out,
 * sizes it from the ratio and loads the image through GlideUtils. A tap on the image opens the
 * target in WebViewActivity only when it looks like a web link.
 */
package com.garreno.rsj.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.garreno.rsj.R;
import com.garreno.rsj.ui.common.WebViewActivity;
import com.garreno.toolslibrary.library.nicedialog.BaseNiceDialog;
import com.garreno.toolslibrary.library.nicedialog.ViewHolder;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.utils.LogUtils;

public class HomeAdDialog extends BaseNiceDialog {

    private String imgurl;
    private String url;
    private Context context;
    /**
     * Height divided by width for the image; 0 or less keeps the layout's own height.
     */
    private float rate = 0f;

    public static HomeAdDialog newInstance(String imgurl, String url, float rate) {
        HomeAdDialog dialog = new HomeAdDialog();
        // Back presses and outside taps cannot close the dialog, which leaves close_iv and a
        // successful link tap as the only ways out.
        dialog.setCancelable(false);
        dialog.setOutCancel(false);
        Bundle bundle = new Bundle();
        bundle.putString("imgurl", imgurl);
        bundle.putString("url", url);
        bundle.putFloat("rate", rate);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        imgurl = bundle.getString("imgurl");
        url = bundle.getString("url");
        // Bundle.getFloat returns 0 when the key is absent, which turns the resizing off.
        rate = bundle.getFloat("rate");
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_home_ad;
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
        final ImageView img_iv = holder.getView(R.id.img_iv);
        ImageView close_iv = (ImageView) holder.getView(R.id.close_iv);
        // Posting defers the work until after layout, so getWidth returns the measured width; for
        // example, width 600 with rate 0.5 gives height 300.
        img_iv.post(new Runnable() {
            @Override
            public void run() {
                if (rate > 0f) {
                    ViewGroup.LayoutParams layoutParams = img_iv.getLayoutParams();
                    layoutParams.width = img_iv.getWidth();
                    layoutParams.height = (int) (layoutParams.width * rate);
                    img_iv.setLayoutParams(layoutParams);
                    LogUtils.e("==============" + layoutParams.width + "===" + layoutParams.height);
                }
                // Loading happens after the resize, inside the same posted run, so the image is
                // fetched into its final size.
                GlideUtils.loadRounImage(img_iv, imgurl);
            }
        });

        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        img_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only URLs starting with "http" are opened, which also covers https; for any
                // other value the tap does nothing and the dialog stays open.
                if (url != null && url.startsWith("http")) {
                    WebViewActivity.show(context, "", url);
                    dismiss();
                }
            }
        });


    }
}
