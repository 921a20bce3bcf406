/*
 * Profile tab fragment that loads the signed-in user's profile, caches many of its fields in
 * preferences and `Utils`, and renders membership, deposit, verification, balance, badge and
 * sign-in state from it. `processLogic` binds the views and requests one banner. `getData` reruns
 * on resume while visible, on show, on retry, when the fragment is un-hidden and after a sign-in.
 * Each response goes through `initData`, which replaces `userInfoBean`. `onViewClicked` routes
 * taps: most set `targetClass` and start it at the end, while others open dialogs, web pages or
 * requests directly, and several do nothing until a profile has loaded.
 */
package com.garreno.rsj.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.SignBean;
import com.garreno.rsj.bean.UserInfoBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.SettingActivity;
import com.garreno.rsj.ui.common.WebViewActivity;
import com.garreno.rsj.ui.dialog.OpenVipDialog;
import com.garreno.rsj.ui.taskorder.TaskOrderActivity;
import com.garreno.rsj.ui.user.UserAuthActivity;
import com.garreno.rsj.ui.user.UserDataActivity;
import com.garreno.rsj.utils.JumperUtils;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.base.BaseApplication;
import com.garreno.toolslibrary.base.BaseFmt;
import com.garreno.toolslibrary.library.nicedialog.BaseNiceDialog;
import com.garreno.toolslibrary.library.nicedialog.NiceDialog;
import com.garreno.toolslibrary.library.nicedialog.ViewConvertListener;
import com.garreno.toolslibrary.library.nicedialog.ViewHolder;
import com.garreno.toolslibrary.library.picture.ImageBrowserActivity;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BannerBean;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.utils.PreferenceUtil;
import com.garreno.toolslibrary.utils.SizeUtils;
import com.garreno.toolslibrary.widget.BadgeView;
import com.garreno.toolslibrary.widget.MyDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;

/**
 * Relies on `BaseFmt` for `rootView`, `context`, `isFragmentVisible`, lifecycle binding and the
 * show/retry callbacks that trigger refreshes.
 */
public class MineFragment extends BaseFmt {

    @BindView(R.id.point_tv)
    TextView pointTv;
    @BindView(R.id.username_tv)
    TextView usernameTv;
    @BindView(R.id.sign_tv)
    TextView signTv;
    @BindView(R.id.xufei_tv)
    TextView xufei_tv;
    @BindView(R.id.description_tv)
    TextView descriptionTv;
    @BindView(R.id.open_vip_has_tv)
    TextView openVipHasTv;
    @BindView(R.id.open_vip_no_ll)
    LinearLayout openVipNoLl;
    @BindView(R.id.open_vip_ll)
    LinearLayout openVipLl;
    @BindView(R.id.promise_money_has_tv)
    TextView promiseMoneyHasTv;
    @BindView(R.id.promise_money_no_ll)
    LinearLayout promiseMoneyNoLl;
    @BindView(R.id.promise_money_ll)
    LinearLayout promiseMoneyLl;
    @BindView(R.id.exchange_tv)
    TextView exchangeTv;
    @BindView(R.id.hydqi_tv)
    TextView hydqi_tv;
    @BindView(R.id.auth_tv)
    TextView authTv;
    @BindView(R.id.toauth_tv)
    TextView toauthTv;
    @BindView(R.id.ft_bage)
    FrameLayout ft_bage;
    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.iv_banner)
    ImageView iv_banner;
    @BindView(R.id.balance_tv)
    TextView balance_tv;
    /**
     * Created in `processLogic` and released in `onDestroyView`, which calls `unbind` without a
     * null check and so assumes binding already happened.
     */
    Unbinder unbinder;
    /**
     * Latest profile, null until the first response. Its nullness also picks which observer
     * `getData` uses, and the support, verification, sign-in, deposit and VIP taps do nothing
     * while it is null.
     */
    private UserInfoBean userInfoBean;
    /**
     * Assigned only when the banner response is open, so the banner tap stays a no-op until then.
     */
    private BannerBean service_ad;
    private MyDialog ordeTipsDia;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment_tab;
    }

    @Override
    protected void processLogic() {
        // Views are bound before the banner request so that its callback can reach `iv_banner`.
        unbinder = ButterKnife.bind(this, rootView);
        getAdImage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests subscribed with `bindUntilEvent(DESTROY_VIEW)` are disposed at this point, so
        // their callbacks do not reach views after unbinding.
        unbinder.unbind();
    }

    @OnClick({R.id.promise_money_ll,R.id.iv_banner, R.id.toauth_tv, R.id.sign_tv, R.id.top_iv_right, R.id.mine_contact_kefu, R.id.mine_more_tv, R.id.mine_help_tv, R.id.mine_suggest_tv, R.id.mine_money_detail, R.id.mine_xfjlu_tv, R.id.mine_complaint_dirver_tv, R.id.mine_about_tv, R.id.mine_lvshi_tv, R.id.mine_exchange_order, R.id.mine_evalute_tv, R.id.mine_task_order, R.id.xufei_tv, R.id.yue_tv, R.id.exchange_tv,R.id.open_vip_ll})
    public void onViewClicked(View view) {
        // One intent is shared by every case; extras put into it by a case travel only if that
        // case also sets `targetClass`, since the activity is started after the switch.
        Intent intent = new Intent();
        Class targetClass = null;
        switch (view.getId()) {
            case R.id.iv_banner:
                if (service_ad != null){
                    JumperUtils.adJumpItent(getActivity(), false, service_ad);
                }
                break;
            case R.id.top_iv_right:
                targetClass = UserDataActivity.class;
                break;
            case R.id.xufei_tv:
                targetClass = VipActivity.class;
                break;
            case R.id.mine_contact_kefu:
                if (userInfoBean!=null) {
                    // The dialog message and the phone number are both read from preferences that
                    // `initData` writes, so they reflect the last successful profile load.
                    new MyDialog(context, PreferenceUtil.getString("call_msg")) {
                        @Override
                        public void onRight() {
                            // `ACTION_DIAL` opens the dialer with the number filled in and does
                            // not place the call itself.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + PreferenceUtil.getString("call_num"));
                            intent.setData(data);
                            startActivity(intent);
                            super.onLeft();
                        }
                    }.show();
                }
                break;
            case R.id.mine_more_tv:
                targetClass = SettingActivity.class;
                break;
            case R.id.mine_help_tv:
                targetClass = RecmdRegActvity.class;
                break;
            case R.id.mine_suggest_tv:
                targetClass = SuggestActivity.class;
                break;
            case R.id.mine_money_detail:
                targetClass = MoneyListActvity.class;
                break;
            case R.id.yue_tv:
                targetClass = MineSyMoneyActvity.class;
                break;
            case R.id.mine_xfjlu_tv:
                targetClass = VipRecordListActvity.class;
                break;
            case R.id.mine_complaint_dirver_tv:
                targetClass = ComplainActivity.class;
                break;
            case R.id.mine_about_tv:
                // The page address is the stored `ConfigBaseUrl` with the article path appended
                // directly, so any separator must come from the stored value; only the article id
                // differs from the next case.
                WebViewActivity.show(context, "关于我们", PreferenceUtil.getString("ConfigBaseUrl") + "api/news/info/id/6");
                break;
            case R.id.mine_lvshi_tv:
                WebViewActivity.show(context, "律师在线", PreferenceUtil.getString("ConfigBaseUrl") + "api/news/info/id/7");
                break;
            case R.id.mine_exchange_order:
                targetClass = RedCardActivity.class;
                break;
            case R.id.mine_evalute_tv:
                targetClass = EvaListActivity.class;
                break;
            case R.id.mine_task_order:
                targetClass = TaskOrderActivity.class;
                break;
            case R.id.exchange_tv:
                targetClass = ExChangeActivity.class;
                break;
            case R.id.toauth_tv:
                if (userInfoBean!=null) {
                    // Chooses the `state` extra from the same two flags that `initData` uses for
                    // the label. Example: `is_check` 1 and `is_driver` 2 falls to the last branch,
                    // puts `state` 2 and opens `UserAuthActivity`. `is_check` -100 puts `state` 0.
                    // Any early `break` leaves `targetClass` null, so nothing starts.
                    int is_check = userInfoBean.getIs_check();
                    int is_driver = userInfoBean.getIs_driver();
                    if (is_check == -100) {
                        intent.putExtra("state", 0);
                    } else if (is_check == -1) {
                        intent.putExtra("state", 2);
                    } else {
                        // a verified driver or a pending application does not open the auth page
                        if (is_driver == 1) {
                            break;
                        } else if (is_driver == 0) {
                            showToast("申请中，请耐心等候");
                            break;
                        } else {
                            intent.putExtra("state", 2);
                        }
                    }
                    targetClass = UserAuthActivity.class;
                }
                break;
            case R.id.sign_tv:
                // Signs in only when a profile is loaded, its `is_sign` is 0 and
                // `JumperUtils.CheckIsAutherCheck` returns true. The request is tied to the
                // fragment lifecycle through `bindToLifecycle`.
                if (userInfoBean!= null &&userInfoBean.getIs_sign() == 0) {
                    if (JumperUtils.CheckIsAutherCheck(getActivity(), false)) {
                        RequestClient.getApiInstance().sign_in()
                                .compose(bindToLifecycle())
                                .compose(RequestClient.getExceptionScheduler())
                                .subscribe(new BaseObserver<BaseResultBean<SignBean>>() {
                                    @Override
                                    public void onResult(final BaseResultBean<SignBean> result) {
                                        NiceDialog.init()
                                                .setLayoutId(R.layout.dialog_sign_success)     //设置dialog布局文件
                                                .setConvertListener(new ViewConvertListener() {
                                                    @Override
                                                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                                        holder.setOnClickListener(R.id.know_tv, new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                dialog.dismiss();
                                                            }
                                                        });
                                                        // Shows the server's running sign-in total and the
                                                        // points from this sign-in. Example: signall 5 and
                                                        // size 10 fill the two fields with 5 and 10.
                                                        holder.setText(R.id.count_num, "您已成功签到" + result.getData().getSignall() + "天");
                                                        holder.setText(R.id.point_tv, result.getData().getSize() + "");
                                                        // The profile is refreshed from inside `convertView`
                                                        // rather than directly in `onResult`, which is how
                                                        // `signTv` and the points switch to their signed-in
                                                        // values.
                                                        getData();
                                                    }
                                                })
                                                .setWidth(270)  //设置dialog宽度
                                                .setHeight(355)
                                                .show(getChildFragmentManager());
                                    }
                                });
                    }
                }
                break;
            case R.id.promise_money_ll:
                // Opens the payment prompt only when `deposit` is 0. `initData` treats only 1 as
                // paid, so other values show the unpaid row but do not open this dialog.
                if (userInfoBean != null && userInfoBean.getDeposit() == 0){
                    NiceDialog.init()
                            .setLayoutId(R.layout.dialog_pay_promise_money)     //设置dialog布局文件
                            .setConvertListener(new ViewConvertListener() {
                                @Override
                                protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                                    holder.setOnClickListener(R.id.to_pay, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Builds its own intent rather than the shared one,
                                            // passing `state` 1 and the deposit amount from the
                                            // profile, then closes the dialog after starting the
                                            // payment screen.
                                            Intent intent = new Intent(context,PayListActivity.class);
                                            intent.putExtra("state", 1);
                                            intent.putExtra("price", userInfoBean.getDeposit_money());
                                            startActivity(intent);
                                            dialog.dismiss();
                                        }
                                    });
                                    TextView textView = (TextView) holder.getView(R.id.price_et);
                                    textView.setText(userInfoBean.getDeposit_money());
                                }
                            })
                            .setWidth(260)  //设置dialog宽度
                            .show(getChildFragmentManager());
                }
                break;
            case R.id.open_vip_ll:
                // Matches the `is_vip == 1` test in `initData`, so the dialog opens exactly when
                // the not-yet-member row is shown.
                if (userInfoBean != null && userInfoBean.getIs_vip() != 1){
                    OpenVipDialog.newInstance().show(getChildFragmentManager());
                }
                break;
        }
        // Runs for every case, but only cases that assigned `targetClass` launch an activity.
        if (targetClass != null) {
            intent.setClass(context, targetClass);
            startActivity(intent);
        }
    }

    private void getData() {
        // The first load, with no profile yet, uses an observer built with this fragment and
        // view-level loading and error modes. Later refreshes use the plain constructor, so data
        // already on screen is not wrapped in those modes. Both observers end in `initData`.
        BaseObserver baseObserver = userInfoBean==null?new BaseObserver<BaseResultBean<UserInfoBean>>(this, BaseObserver.LOADING_TYPE.VIEW_LOADING, BaseObserver.ERROR_TYPE.VIEW_ERROR) {
            @Override
            public void onResult(BaseResultBean<UserInfoBean> bean) {
                initData(bean);
            }
        }:new BaseObserver<BaseResultBean<UserInfoBean>>() {
            @Override
            public void onResult(BaseResultBean<UserInfoBean> bean) {
                initData(bean);
            }
        };
        RequestClient.getApiInstance().profile()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(baseObserver);
        }

    private void initData(BaseResultBean<UserInfoBean> bean) {
        // Expects `bean.getData()` to be non-null, because the next line dereferences it.
        userInfoBean = bean.getData();
        // The VIP flag is stored as a string and read back through `Utils.isVip()` further down
        // for the expiry line, so that display depends on this round trip.
        Utils.setVip(userInfoBean.getIs_vip() + "");
        Utils.setVipExpresstime("" + userInfoBean.getExpiretime_text());
        // A null real name is stored as an empty string, while `usernameTv` later receives the raw
        // value.
        Utils.setUserRealName(userInfoBean.getReal_name()==null?"":userInfoBean.getReal_name());
        PreferenceUtil.putString("recregurl",userInfoBean.getShare_url());
        PreferenceUtil.putInt("autherischeck", userInfoBean.getIs_check());
        PreferenceUtil.putInt("autherisdriver", userInfoBean.getIs_driver());
        PreferenceUtil.putString("autherisdrivermsg", userInfoBean.getIs_driver_msg());
        PreferenceUtil.putInt("authfacevalue", userInfoBean.getContrastVal());
        PreferenceUtil.putString("avator",userInfoBean.getAvatar());
        PreferenceUtil.putString("groupid",userInfoBean.getGroup_id()+"");
        PreferenceUtil.putString("username",userInfoBean.getName());
        PreferenceUtil.putString("taskcount",userInfoBean.getLive_task_count());
        PreferenceUtil.putString("ordercount",userInfoBean.getLive_order_count());
        PreferenceUtil.putString("driving_licence_type",userInfoBean.getDriving_licence_type());
        PreferenceUtil.putString("document_type",userInfoBean.getDocument_type());
        PreferenceUtil.putString("driving_age",userInfoBean.getDriving_age());
        //大厅分享
        if (userInfoBean.getLive_share() != null){
            PreferenceUtil.putString("hall_share_title",userInfoBean.getLive_share().getTitle());
            PreferenceUtil.putString("hall_share_content",userInfoBean.getLive_share().getContent());
            PreferenceUtil.putString("hall_share_img",userInfoBean.getLive_share().getImg());
            PreferenceUtil.putString("hall_share_url",userInfoBean.getLive_share().getUrl());
        }
        PreferenceUtil.putString("call_msg",userInfoBean.getCall_msg());
        PreferenceUtil.putString("call_num",userInfoBean.getService_mobile());
        GlideUtils.loadCircleImage(avatarIv,userInfoBean.getAvatar(),R.drawable.user_avatar_default_round);
        // The listener is replaced on every load and reads `userInfoBean` at tap time, so it
        // always uses the latest profile. A null or empty avatar makes the tap do nothing.
        avatarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(userInfoBean.getAvatar())){
                    ArrayList<String> list = new ArrayList<>();
                    list.add(userInfoBean.getAvatar());
                    ImageBrowserActivity.showActivity(getActivity(),list,0);
                }
            }
        });
        // The container is cleared on both paths so repeated loads never stack badges. Example: 3
        // unopened gives a single badge reading "3", while 0 or less leaves the container empty.
        if (userInfoBean.getNotOpenRedEnvelopeNum()>0){
            ft_bage.removeAllViews();
            BadgeView badgeView = new BadgeView(context);
            badgeView.setBackground(20, Color.parseColor("#E7401F"));
            badgeView.setText("" + userInfoBean.getNotOpenRedEnvelopeNum());
            ft_bage.addView(badgeView);
        }else {
            ft_bage.removeAllViews();
        }
        // Without an amount object the balance text keeps whatever was shown before.
        if(userInfoBean.getAmount()!=null) {
            balance_tv.setText("" + userInfoBean.getAmount().getTotal_amount());
        }
        usernameTv.setText(userInfoBean.getReal_name());
        signTv.setText(userInfoBean.getIs_sign() == 1 ? "已签到" : "未签到");
        String ordercount=userInfoBean.getOrdercount();
        String rate=userInfoBean.getRate();
        descriptionTv.setText("交易"+ordercount+"   "+"好评率"+rate);
        pointTv.setText(userInfoBean.getScore()+"");
        // Exactly one of the member and non-member rows is visible after each load; the same
        // toggle pattern applies to the deposit rows below.
        if (userInfoBean.getIs_vip() == 1){
            openVipHasTv.setVisibility(View.VISIBLE);
            openVipNoLl.setVisibility(View.GONE);
        }else {
            openVipNoLl.setVisibility(View.VISIBLE);
            openVipHasTv.setVisibility(View.GONE);
        }
        if (userInfoBean.getDeposit() == 1){
            promiseMoneyHasTv.setVisibility(View.VISIBLE);
            promiseMoneyNoLl.setVisibility(View.GONE);
        }else {
            promiseMoneyNoLl.setVisibility(View.VISIBLE);
            promiseMoneyHasTv.setVisibility(View.GONE);
        }

        // `is_check` -100 and -1 show the action link with two different prompts. For `is_check`
        // 1, `is_driver` 1 shows the verified label, 0 shows the licence-review text and any other
        // value shows the licence prompt. `is_check` 0 shows the review label. Any other
        // `is_check` leaves both views as they were. Example: 1 and 2 shows `toauthTv` with the
        // licence prompt.
        int is_check = userInfoBean.getIs_check();
        int is_driver = userInfoBean.getIs_driver();
        if (is_check == -100) {
            authTv.setVisibility(View.GONE);
            toauthTv.setVisibility(View.VISIBLE);
            toauthTv.setText("去认证>>");
        } else if (is_check == -1) {
            authTv.setVisibility(View.GONE);
            toauthTv.setVisibility(View.VISIBLE);
            toauthTv.setText("认证驳回,去修改>>");
        } else {
            if (is_check == 1) {
                if (is_driver == 1) {
                    authTv.setText("已认证");
                    authTv.setVisibility(View.VISIBLE);
                    toauthTv.setVisibility(View.GONE);
                } else if (is_driver == 0) {
                    authTv.setVisibility(View.GONE);
                    toauthTv.setVisibility(View.VISIBLE);
                    toauthTv.setText("驾驶证审核中");
                }else {
                    authTv.setVisibility(View.GONE);
                    toauthTv.setVisibility(View.VISIBLE);
                    toauthTv.setText("驾驶证未认证>>");
                }
            }else if(is_check == 0){
                authTv.setText("审核中");
                authTv.setVisibility(View.VISIBLE);
                toauthTv.setVisibility(View.GONE);
            }
        }
        // The expiry text comes from the value cached above, so it matches this response.
        if (Utils.isVip()) {
            hydqi_tv.setText("会员于" + Utils.getVipExpresstime() + "到期");
            hydqi_tv.setVisibility(View.VISIBLE);
            xufei_tv.setText("续费");
        }else {
            xufei_tv.setText("开通VIP");
            hydqi_tv.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the request when the base class reports the fragment as not visible, such as a tab
        // that is not in front.
        if (isFragmentVisible){
            getData();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        getData();
    }

    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes only when the fragment becomes shown, not when it is hidden.
        if (!hidden) {
            getData();
        }
    }
    private void getAdImage() {
        // Request arguments are passed as given. The response decides everything else: only
        // `is_open` equal to "1" shows the banner and records `service_ad`, and any other value
        // hides the banner.
        RequestClient.getApiInstance().getSingleBanner("1010", "2")
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<BannerBean>>() {
                    @Override
                    public void onResult(final BaseResultBean<BannerBean> result) {
                        if (result.getData().getIs_open().equals("1")){
                            service_ad = result.getData();
                            iv_banner.setVisibility(View.VISIBLE);
                            // Resize and image load are deferred with `post`, so they run later
                            // from the banner's message queue after it has been made visible.
                            iv_banner.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Height is (`BaseApplication.mWidth` minus 24dp) times
                                    // `rate`, truncated to int. Example: 1080 px width, 24dp as 72
                                    // px and `rate` 0.5 give (1080 - 72) * 0.5 = 504. A `rate` of
                                    // 0 or less keeps the layout's own height.
                                    if (result.getData().getRate() > 0){
                                        ViewGroup.LayoutParams layoutParams = iv_banner.getLayoutParams();
                                        layoutParams.height = (int) ((BaseApplication.mWidth - SizeUtils.dp2px(24)) * result.getData().getRate());
                                        iv_banner.setLayoutParams(layoutParams);
                                    }
                                    GlideUtils.loadRounImage(iv_banner,result.getData().getB_image());
                                }
                            });
                        }else {
                            iv_banner.setVisibility(View.GONE);
                        }
                    }
                });
    }
}
