/*
 * Static helpers that gate navigation and map server data to pages; they keep no state of their
 * own. CheckIsAutherCheck reads the login state and the stored verification codes, then either
 * lets the caller continue or answers with a toast, a dialog or the login page. adJumpItent picks
 * between an activity class name and a web URL for a banner. JumpTaskAffirm turns a refused task
 * claim into a dialog that leads to the matching page.
 */
package com.garreno.rsj.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.garreno.rsj.bean.OrderAcceptBean;
import com.garreno.rsj.ui.common.WebViewActivity;
import com.garreno.rsj.ui.mine.PayListActivity;
import com.garreno.rsj.ui.mine.VipActivity;
import com.garreno.rsj.ui.taskorder.TaskOrderActivity;
import com.garreno.rsj.ui.user.LoginActivity;
import com.garreno.rsj.ui.user.UserAuthActivity;
import com.garreno.toolslibrary.net.basbean.BannerBean;
import com.garreno.toolslibrary.utils.ToastUtils;
import com.garreno.toolslibrary.widget.MyDialog;

/**
 * 页面跳转: 登录和认证的检查、广告跳转、领取任务被拒绝后的跳转。
 */
public class JumperUtils {

    /**
     * 认证状态由登录页和 MineFragment(取到个人资料后)保存(PreferenceUtil, 应用默认的 preferences)。
     * is_check 是实名认证, is_driver 是驾驶证认证: -100 未提交, -1 驳回, 0 审核中, 1 通过。
     */
    static final String KEY_IS_CHECK = "autherischeck";
    static final String KEY_IS_DRIVER = "autherisdriver";
    static final String KEY_DRIVER_MSG = "autherisdrivermsg";
    static final int NOT_AUTH = -100;

    /**
     * 登录和认证的检查, 通过时返回 true。未登录时打开登录页; 没有通过认证时提示, 并可前往 UserAuthActivity
     * (extra state 和 MineFragment 的一样: 未提交实名 0, 其他 2)。
     *
     * @param checkDriver true(联系车主等)时还要求驾驶证认证通过; false 只要求实名认证通过,
     *                    其余的由服务端判断(如领取任务时返回 type "-1")
     */
    public static boolean CheckIsAutherCheck(final Activity activity, boolean checkDriver) {
        // Login is checked first. A logged-out user is sent to the login page without any toast or
        // dialog.
        if (!Utils.checkLogin()) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return false;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        int isCheck = sp.getInt(KEY_IS_CHECK, NOT_AUTH);
        int isDriver = sp.getInt(KEY_IS_DRIVER, NOT_AUTH);
        // Example: with isCheck 1 and isDriver -1, passing false returns true here. Passing true
        // falls through and shows the driver dialog with state 2.
        if (isCheck == 1 && (!checkDriver || isDriver == 1)) {
            return true;
        }

        String message;
        final int state;
        // Review states stop with a toast and no dialog, since there is nothing to resubmit yet.
        if (isCheck == 0) {
            ToastUtils.showShort("实名认证审核中，请耐心等候");
            return false;
        } else if (isCheck == 1) {
            if (isDriver == 0) {
                ToastUtils.showShort("驾驶证审核中，请耐心等候");
                return false;
            }
            // This is reached only when checkDriver is true and isDriver is -100 or -1. Both
            // values get the same prompt.
            message = "通过司机认证,才能联系车主,立即前往?";
            state = 2;
        } else if (isCheck == -1) {
            message = "您的身份认证被驳回,立即前往修改?";
            state = 2;
        } else {
            message = "您还没有进行身份认证,立即前往?";
            state = 0;
        }
        MyDialog dialog = new MyDialog(activity, message) {
            @Override
            public void onRight() {
                super.onRight();
                Intent intent = new Intent(activity, UserAuthActivity.class);
                intent.putExtra("state", state);
                activity.startActivity(intent);
            }
        };
        // The dialog title comes from the stored driver message, or is empty when none was saved.
        dialog.setTitletext(sp.getString(KEY_DRIVER_MSG, ""));
        dialog.setRightText("去认证");
        dialog.show();
        return false;
    }

    /**
     * 打开广告的目标: b_action 不为空时是要打开的页面(Activity 的完整类名), 否则 http 开头的 b_url 用
     * WebViewActivity 打开, 标题是 b_title。其他情况什么都不做。
     *
     * @param isFinish 打开后是否关闭当前页面
     */
    public static void adJumpItent(Activity activity, boolean isFinish, BannerBean bean) {
        boolean jumped = false;
        String action = bean.getB_action();
        if (!TextUtils.isEmpty(action)) {
            try {
                // The trimmed name must resolve to an Activity subclass. Any other class, or a
                // missing one, leaves jumped false, so the URL is tried next.
                Class<?> target = Class.forName(action.trim());
                if (Activity.class.isAssignableFrom(target)) {
                    activity.startActivity(new Intent(activity, target));
                    jumped = true;
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (!jumped) {
            String url = bean.getB_url();
            // The "http" prefix test also accepts "https" URLs.
            if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                WebViewActivity.show(activity, bean.getB_title(), url);
                jumped = true;
            }
        }
        // The current page is closed only when something was actually opened.
        if (jumped && isFinish) {
            activity.finish();
        }
    }

    /**
     * 领取任务被拒绝(code 0)时按 type 提示并前往处理: "1" 不是会员 → 开通会员, "2" 未交保证金 → 支付保证金
     * (金额 price), "3" 有进行中的订单 → 订单的"进行中"页。提示文字优先用返回的 msg。
     */
    public static void JumpTaskAffirm(final Context context, final OrderAcceptBean bean) {
        final Intent intent = new Intent();
        String message;
        String rightText;
        // Any type other than "1", "2" or "3" returns at once, with no dialog.
        switch (bean.getType()) {
            case "1":
                intent.setClass(context, VipActivity.class);
                message = "开通会员后才能领取任务,立即开通?";
                rightText = "去开通";
                break;
            case "2":
                intent.setClass(context, PayListActivity.class);
                intent.putExtra("state", 1);
                intent.putExtra("price", bean.getPrice());
                message = "缴纳保证金后才能领取任务,立即缴纳?";
                rightText = "去缴纳";
                break;
            case "3":
                intent.setClass(context, TaskOrderActivity.class);
                intent.putExtra("from", 1);
                message = "您还有进行中的订单,完成后才能领取新任务";
                rightText = "去查看";
                break;
            default:
                return;
        }
        // A non-empty server msg replaces the default text. The button label always comes from the
        // local choice.
        if (!TextUtils.isEmpty(bean.getMsg())) {
            message = bean.getMsg();
        }
        MyDialog dialog = new MyDialog(context, message) {
            @Override
            public void onRight() {
                super.onRight();
                context.startActivity(intent);
            }
        };
        dialog.setRightText(rightText);
        dialog.show();
    }
}
