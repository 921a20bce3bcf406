package com.garreno.rsj.bean;

import com.garreno.toolslibrary.event.BaseEventType;

/**
 * Event keys added to those inherited from BaseEventType; receivers match on the string value, not
 * on the constant name.
 */
public class EventType extends BaseEventType {
    /**
     * 类型:减少数量
     */
    public static final String SHOPCAR = "SHOPCAR";
    /**
     * 类型:任务是否变化了
     */
    public static final String TASK_CHANGE = "TASK_CHANGE";
    /**
     * Two separate keys; a listener registered for one does not receive the other.
     */
    public static final String ORDER_CHANGE = "ORDER_CHANGE";
    public static final String ORDER_CHANGE_POS = "ORDER_CHANGE_POS";

    public static final String PUBJOB_RESUME = "PUBJOB_RESUME";

    /**
     * 类型:分享出去赚钱
     */
    public static final String SHARE_MONEY = "SHARE_MONEY";

    /**
     * 任务定位更新
     */
    public static final String LOCATION_CHANGE = "LOCATION_CHANGE";
    /**
     * 首页的红点关闭
     */

    public static final String HOMETAB_DIADISMISS = "HOMETAB_DIADISMISS";

    /**
     * 同城大厅动更新
     */
    public static final String HALL_TAB_CHANGE = "HALL_TAB_CHANGE";

    /**
     * Forum event keys; each value is spelled exactly like its constant name, including PARISE.
     */
    public static final String FORUM_REPLY_CHANGE = "FORUM_REPLY_CHANGE";
    public static final String  FORUM_PARISE_CHANGE = "FORUM_PARISE_CHANGE";
    public static final String FORUM_REPLY_PARISE_CHANGE = "FORUM_REPLY_PARISE_CHANGE";
    public static final String FORUM_COMMIT_CHANGE = "FORUM_COMMIT_CHANGE";
    public static final String FORUM_COMMIT_DELETE = "FORUM_COMMIT_DELETE";
    public static final String FORUM_CHANGE = "FORUM_CHANGE";
    public static final String FORUM_REPLY_DELETE = "FORUM_REPLY_DELETE";
}
