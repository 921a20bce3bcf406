/*
 * Reads and writes the logged-in user's fields through PreferenceUtil under fixed keys, and treats
 * a non-empty token as logged in. On logout it wipes those fields and the JumperUtils auth flags.
 * It also posts ForumFilterBean events on the default EventBus so other screens can react to post
 * or comment changes.
 */
package com.garreno.rsj.utils;

import com.garreno.rsj.bean.ForumFilterBean;
import com.garreno.toolslibrary.utils.PreferenceUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 保存在本地的登录信息(token、用户id、手机号、姓名、会员), 以及论坛的事件通知。
 * 没有保存过的值读出来是 "", 不会是 null(token 会作为请求头发送)。
 */
public class Utils {

    /**
     * These are preference keys; renaming any of them orphans values already saved under the old
     * key.
     */
    private static final String KEY_TOKEN = "token";
    private static final String KEY_USERID = "userid";
    private static final String KEY_USERPHONE = "userphone";
    private static final String KEY_REALNAME = "realname";
    private static final String KEY_VIP = "isvip";
    private static final String KEY_VIP_EXPRESSTIME = "vipexpresstime";

    public static String getToken() {
        return PreferenceUtil.getString(KEY_TOKEN);
    }

    public static void setToken(String token) {
        PreferenceUtil.putString(KEY_TOKEN, token);
    }

    /**
     * 有 token 即为已登录
     */
    public static boolean checkLogin() {
        // Relies on unsaved values reading back as "", as the class comment states, so any
        // non-empty token counts as logged in, even a stale one.
        return !getToken().isEmpty();
    }

    /**
     * 退出登录或登录失效时清掉保存的用户信息和认证状态
     */
    public static void clearUserData() {
        // Values are overwritten with "" rather than removed, so later reads still get "" and
        // checkLogin turns false.
        PreferenceUtil.putString(KEY_TOKEN, "");
        PreferenceUtil.putString(KEY_USERID, "");
        PreferenceUtil.putString(KEY_USERPHONE, "");
        PreferenceUtil.putString(KEY_REALNAME, "");
        PreferenceUtil.putString(KEY_VIP, "");
        PreferenceUtil.putString(KEY_VIP_EXPRESSTIME, "");
        // Both auth flags fall back to NOT_AUTH and the driver message is emptied, so the next
        // user to log in does not inherit them.
        PreferenceUtil.putInt(JumperUtils.KEY_IS_CHECK, JumperUtils.NOT_AUTH);
        PreferenceUtil.putInt(JumperUtils.KEY_IS_DRIVER, JumperUtils.NOT_AUTH);
        PreferenceUtil.putString(JumperUtils.KEY_DRIVER_MSG, "");
    }

    public static String getUserid() {
        return PreferenceUtil.getString(KEY_USERID);
    }

    public static void setUserid(String userid) {
        PreferenceUtil.putString(KEY_USERID, userid);
    }

    public static String getUserPhone() {
        return PreferenceUtil.getString(KEY_USERPHONE);
    }

    public static void setUserPhone(String phone) {
        PreferenceUtil.putString(KEY_USERPHONE, phone);
    }

    public static String getUserRealName() {
        return PreferenceUtil.getString(KEY_REALNAME);
    }

    public static void setUserRealName(String name) {
        PreferenceUtil.putString(KEY_REALNAME, name);
    }

    /**
     * 保存的是 is_vip 的文字, "1" 为会员
     */
    public static boolean isVip() {
        // Only the exact text "1" counts; "", "0" or any other text reads as not a member.
        return "1".equals(PreferenceUtil.getString(KEY_VIP));
    }

    public static void setVip(String isVip) {
        PreferenceUtil.putString(KEY_VIP, isVip);
    }

    public static String getVipExpresstime() {
        return PreferenceUtil.getString(KEY_VIP_EXPRESSTIME);
    }

    public static void setVipExpresstime(String time) {
        PreferenceUtil.putString(KEY_VIP_EXPRESSTIME, time);
    }

    /**
     * 通知其他页面帖子(fid)或评论(pid)有变化, state 为 0
     */
    public static void postForumEvent(String type, long fid, long pid) {
        postForumEvent(type, fid, pid, 0);
    }

    /**
     * state 由接收方解释, 如 FORUM_CHANGE 的 1 表示帖子已删除
     */
    public static void postForumEvent(String type, long fid, long pid, int state) {
        // Each call builds a new ForumFilterBean and hands it to the default EventBus, so
        // subscribers must be registered on that same bus.
        EventBus.getDefault().post(new ForumFilterBean(type, fid, pid, state));
    }
}
