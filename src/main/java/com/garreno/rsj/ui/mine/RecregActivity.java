/*
 * Shows the referral-reward screen. On setup it styles the white top bar, binds views and requests
 * the referral info once. When the response arrives, it fills in the invite code, invite count,
 * rules and banner image, and draws a QR code of the invite link. The share data is then kept in
 * mshareInfo, with the link and dialog title added to it. The invite and copy buttons both read
 * mshareInfo, so they do nothing until that response has been handled.
 */
package com.garreno.rsj.ui.mine;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.githang.statusbar.StatusBarCompat;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.garreno.rsj.R;
import com.garreno.rsj.bean.RecInviteBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.dialog.RecregDialog;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.ClipboardUtils;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.utils.SizeUtils;

/**
 * 推荐有奖
 */
public class RecregActivity extends BaseActivity {

    @BindView(R.id.invitecode_tv)
    TextView invitecode_tv;
    @BindView(R.id.numinvite_tv)
    TextView numinvite_tv;
    @BindView(R.id.ruleinfo_tv)
    TextView ruleinfo_tv;
    @BindView(R.id.bg_img)
    ImageView bg_img;
    @BindView(R.id.qrcode_img)
    ImageView qrcode_img;
    /**
     * Share data from the last response, with its target URL set to the invite link; null until
     * the request succeeds.
     */
    RecInviteBean.ShareInfo mshareInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_recreg;
    }

    @Override
    protected void processLogic() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.whiteColor));
        setTopTitle("推荐有奖");
        top_left.setImageResource(R.drawable.webview_top_back_icon);
        top_title.setTextColor(getResources().getColor(R.color.deepColor));
        top_view.setBackgroundResource(R.color.whiteColor);
        // Binding runs before initData so the view fields are set before the response callback
        // writes to them.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initData() {
        // bindToLifecycle ties the subscription to this activity's lifecycle. BaseObserver shows
        // its loading view during the request and its error view on failure.
        RequestClient.getApiInstance().getRecommendInfo().compose(bindToLifecycle()).compose(RequestClient.getExceptionScheduler()).subscribe(new BaseObserver<BaseResultBean<RecInviteBean>>(this, BaseObserver.LOADING_TYPE.VIEW_LOADING, BaseObserver.ERROR_TYPE.VIEW_ERROR) {
            @Override
            public void onResult(BaseResultBean<RecInviteBean> bean) {
                invitecode_tv.setText(bean.getData().getInvite_code());
                numinvite_tv.setText(bean.getData().getSum());
                ruleinfo_tv.setText(bean.getData().getRule_info());
                GlideUtils.loadImage(bg_img, bean.getData().getTop_img());
                // The invite link is used twice: it is encoded into the QR image and copied into
                // the share data below. The copy button and the share dialog therefore hand out
                // the same URL the QR code shows.
                createImg(bean.getData().getInvite_url());
                mshareInfo = bean.getData().getShare();
                mshareInfo.setTarget_url(bean.getData().getInvite_url());
                mshareInfo.setDiaTitle(bean.getData().getShare_title());
            }
        });
    }

    private void createImg(String str) {
        try {
            // Encodes the string as a QR bitmap with no margin, sized to 100dp converted to
            // pixels. Any failure is only printed, which leaves the QR view empty.
            Bitmap bitmap = new QREncode.Builder(this)             //上下文对象
                    .setColor(getResources().getColor(R.color.translucent_black_15))             //二维码颜色 是指黑色部分的颜色，而复现背景颜色不是通过API设置的，二维码背景颜色是透明色
                    .setContents(str) //二维码内容
                    .setMargin(0) //二维码边距
                    .setSize(SizeUtils.dp2px(100))
                    .build().encodeAsBitmap();
            // Logs the produced bitmap width and height next to the requested pixel size so they
            // can be compared.
            Log.e("dev", bitmap.getWidth() + "==" + bitmap.getHeight()+"==="+SizeUtils.dp2px(100));
            Glide.with(this).load(bitmap).into(qrcode_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.yaoqing, R.id.copy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yaoqing:
                // The dialog receives the dialog title, share title, share text, invite link and
                // share image, all taken from the stored share data.
                if (null != mshareInfo)
                    RecregDialog.newInstance(mshareInfo.getDiaTitle(), mshareInfo.getTitle(), mshareInfo.getText(), mshareInfo.getTarget_url(), mshareInfo.getImage())
                            .show(getSupportFragmentManager());
                break;
            case R.id.copy_tv:
                // Copies the invite link, which the response callback stored as the target URL,
                // then confirms with a toast.
                if (null != mshareInfo) {
                    ClipboardUtils.copyText(mshareInfo.getTarget_url());
                    showToast("复制成功");
                }
                break;
        }
    }
}
