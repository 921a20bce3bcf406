/*
 * Holds one user's profile, account, sign-in and driver-registration data as plain mutable fields,
 * each read and written through a matching getter and setter that does no checking or conversion.
 * Most counts, amounts and rates are kept as strings exactly as set, so any arithmetic or
 * comparison needs parsing first. Four nested types group related values: Op holds an int
 * driving_age and two CarMsgBean lists, Amount holds four money strings, Live_share holds title,
 * content, url and img, and Evaluate holds rating counts, a rate and a tag array. The bean and all
 * four nested types declare Serializable, so a filled bean can be handed on as one object.
 */
package com.garreno.rsj.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every field is private and reached only through its accessor pair; no accessor validates, copies
 * or converts, so a setter stores exactly what it is given, null included.
 */
public class UserInfoBean implements Serializable {

    /**
     * A primitive int, so it reads 0 until setId is called and a 0 here cannot be told apart from
     * an id that was never set.
     */
    private int id;
    private int group_id;
    private String username;
    private String real_name;
    /**
     * The only long field, so it can hold values beyond the int limit of about 2.1 billion that
     * caps the other numeric fields.
     */
    private long score;
    private String mobile;
    /**
     * deposit is an int while deposit_money below is a separate String; the bean keeps them
     * independently and never derives one from the other.
     */
    private int deposit;
    private int is_check;
    private int is_vip;
    private String avatar;   //头像地址
    private int unread_info;  //未读消息
    private String deposit_money;//押金
    /**
     * Like deposit_money, forum_count and rate, this count is a String, so whatever text was set
     * is kept unchanged; parse it before adding or comparing.
     */
    private String ordercount;//订单数
    private String forum_count;//信息数
    private String rate;//好评率
    /**
     * Object fields such as amount, op, live_share and evaluate start as null on a fresh bean, so
     * read through them only after a null check.
     */
    private Amount amount;
    private String url;//跳转页面路径
    /**
     * Also kept as a String, and separate from live_task_count below; setting one never updates
     * the other.
     */
    private String taskcount;
    /**
     * The only field with an explicit initializer; 0 is also the int default, so a fresh bean
     * reports 0 until setNowOrderCount is called.
     */
    private int nowOrderCount = 0;
    private String service_mobile;   //客服电话
    private String share_url;    //分享地址

    private String createtime_name;
    private String call_msg;  //拨打电话提示信息
    /**
     * Unlike the count strings above this one is an int, so it reads 0 rather than null when never
     * set.
     */
    private int notOpenRedEnvelopeNum;  //未领取红包个数

    private String document_type;//证件类型
    private String driving_age;//从业年数
    private String qualification;//从业资格证号
    private String is_internship;//从业年龄
    private String driving_licence_type;//驾驶证类型

    /**
     * op carries its own int driving_age, separate from the String driving_age on this bean;
     * setting either leaves the other unchanged.
     */
    private Op op;
    private String idcard;
    private String is_driver_name;//是否是司机

    /**
     * Kept as text like the other amounts; neither of these two is computed from the other here.
     */
    private String yearmoney;//API年收入
    private String daymoney;//API日收入

    private String remind_msg;//初次点击按钮显示的提醒信息

    private String is_driver_msg;//判断状态信息
    private int contrastVal;//做比对用的值 0未处理 1未通过 2未通过（下单） 3待审核 4已审核 5已审核（下单）

    /**
     * Like contrastVal, is_sign and is_driver accept any int, since nothing here limits them to
     * the listed codes; on a fresh bean both read 0, which is the first listed code in each case.
     */
    private int is_sign;    //是否签到 0 未签到  1已签到  2已领取
    private int is_driver;  //身份   0--司机 1--乘客  2--跟车人员

    private Live_share live_share;

    private Evaluate evaluate;

    private String expiretime_text; //红包有效期文字

    /**
     * Independent of avatar; neither setter touches the other field, so the two can hold different
     * addresses.
     */
    private String avatar_copy_url; //头像备份

    /**
     * These two strings are separate from taskcount and ordercount above and are set on their own.
     */
    private String live_task_count;   //旺季数量
    private String live_order_count;  //旺季单数

    public String getAvatar_copy_url() {
        return avatar_copy_url;
    }

    public void setAvatar_copy_url(String avatar_copy_url) {
        this.avatar_copy_url = avatar_copy_url;
    }

    public String getExpiretime_text() {
        return expiretime_text;
    }

    public void setExpiretime_text(String expiretime_text) {
        this.expiretime_text = expiretime_text;
    }

    public String getLive_task_count() {
        return live_task_count;
    }

    public void setLive_task_count(String live_task_count) {
        this.live_task_count = live_task_count;
    }

    public String getLive_order_count() {
        return live_order_count;
    }

    public void setLive_order_count(String live_order_count) {
        this.live_order_count = live_order_count;
    }

    /**
     * The field behind this pair is declared just below it; field order in a Java class has no
     * effect on how the accessors work.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;//司机表字段 和代理司机一致

    public String getTaskcount() {
        return taskcount;
    }

    public void setTaskcount(String taskcount) {
        this.taskcount = taskcount;
    }

    public String getDocument_type() {
        return document_type;
    }

    public void setDocument_type(String document_type) {
        this.document_type = document_type;
    }

    public String getDriving_age() {
        return driving_age;
    }

    public void setDriving_age(String driving_age) {
        this.driving_age = driving_age;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getIs_internship() {
        return is_internship;
    }

    public void setIs_internship(String is_internship) {
        this.is_internship = is_internship;
    }

    public String getDriving_licence_type() {
        return driving_licence_type;
    }

    public void setDriving_licence_type(String driving_licence_type) {
        this.driving_licence_type = driving_licence_type;
    }

    public Op getOp() {
        return op;
    }

    public void setOp(Op op) {
        this.op = op;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getIs_driver_name() {
        return is_driver_name;
    }

    public void setIs_driver_name(String is_driver_name) {
        this.is_driver_name = is_driver_name;
    }

    public String getRemind_msg() {
        return remind_msg;
    }

    public void setRemind_msg(String remind_msg) {
        this.remind_msg = remind_msg;
    }

    public String getCall_msg() {
        return call_msg;
    }

    public void setCall_msg(String call_msg) {
        this.call_msg = call_msg;
    }

    public int getNotOpenRedEnvelopeNum() {
        return notOpenRedEnvelopeNum;
    }

    public void setNotOpenRedEnvelopeNum(int notOpenRedEnvelopeNum) {
        this.notOpenRedEnvelopeNum = notOpenRedEnvelopeNum;
    }

    public String getCreatetime_name() {
        return createtime_name;
    }

    public void setCreatetime_name(String createtime_name) {
        this.createtime_name = createtime_name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIs_driver_msg() {
        return is_driver_msg;
    }

    public void setIs_driver_msg(String is_driver_msg) {
        this.is_driver_msg = is_driver_msg;
    }

    public int getContrastVal() {
        return contrastVal;
    }

    public void setContrastVal(int contrastVal) {
        this.contrastVal = contrastVal;
    }

    public int getIs_driver() {
        return is_driver;
    }

    public void setIs_driver(int is_driver) {
        this.is_driver = is_driver;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getNowOrderCount() {
        return nowOrderCount;
    }

    public void setNowOrderCount(int nowOrderCount) {
        this.nowOrderCount = nowOrderCount;
    }

    public int getUnread_info() {
        return unread_info;
    }

    public void setUnread_info(int unread_info) {
        this.unread_info = unread_info;
    }

    public String getForum_count() {
        return forum_count;
    }

    public void setForum_count(String forum_count) {
        this.forum_count = forum_count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public int getIs_check() {
        return is_check;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public void setIs_sign(int is_sign) {
        this.is_sign = is_sign;
    }

    public String getOrdercount() {
        return ordercount;
    }

    public void setOrdercount(String ordercount) {
        this.ordercount = ordercount;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getDeposit_money() {
        return deposit_money;
    }

    public void setDeposit_money(String deposit_money) {
        this.deposit_money = deposit_money;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * getLive_share, getEvaluate and getAmount hand back the stored object itself, so changes made
     * through the returned object show up in this bean.
     */
    public Live_share getLive_share() {
        return live_share;
    }

    public void setLive_share(Live_share live_share) {
        this.live_share = live_share;
    }

    public Evaluate getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(Evaluate evaluate) {
        this.evaluate = evaluate;
    }

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public String getService_mobile() {
        return service_mobile;
    }

    public void setService_mobile(String service_mobile) {
        this.service_mobile = service_mobile;
    }

    /**
     * Declared without static, so each Op keeps a hidden reference to an enclosing UserInfoBean;
     * creating one outside the bean needs an outer instance, as in bean.new Op(), and Java
     * serialization of an Op also writes that enclosing bean.
     */
    public class Op implements Serializable {
        private int driving_age;   //从业年限
        private List<CarMsgBean> qualificationList;  //  从业资格证类型
        private List<CarMsgBean> internshipList;    // 实习等级

        /**
         * Both list getters return the stored list itself rather than a copy, so adding or
         * removing items changes this Op; on a fresh Op both return null.
         */
        public List<CarMsgBean> getQualificationList() {
            return qualificationList;
        }

        public void setQualificationList(List<CarMsgBean> qualificationList) {
            this.qualificationList = qualificationList;
        }

        public List<CarMsgBean> getInternshipList() {
            return internshipList;
        }

        public void setInternshipList(List<CarMsgBean> internshipList) {
            this.internshipList = internshipList;
        }

        public int getDriving_age() {
            return driving_age;
        }

        public void setDriving_age(int driving_age) {
            this.driving_age = driving_age;
        }
    }

    /**
     * Static, so an Evaluate can be built without an outer bean. Like the other nested types here,
     * it declares Serializable.
     */
    public static class Evaluate implements Serializable {
        private String allEvaluateCount;   //所有评价数量
        private String goodEvaluateCount;  //好评数量
        private String badEvaluateCount;//差评数量
        /**
         * All four values are strings set independently, so goodEvaluateRate is never computed
         * from the counts here; it is only whatever was set.
         */
        private String goodEvaluateRate; //好评率
        private String[] evaluateTag; //标签数组

        /**
         * Returns the stored array itself, so changing an element changes this Evaluate; the
         * result is null until setEvaluateTag is called.
         */
        public String[] getEvaluateTag() {
            return evaluateTag;
        }

        public void setEvaluateTag(String[] evaluateTag) {
            this.evaluateTag = evaluateTag;
        }

        public String getAllEvaluateCount() {
            return allEvaluateCount;
        }

        public void setAllEvaluateCount(String allEvaluateCount) {
            this.allEvaluateCount = allEvaluateCount;
        }

        public String getGoodEvaluateCount() {
            return goodEvaluateCount;
        }

        public void setGoodEvaluateCount(String goodEvaluateCount) {
            this.goodEvaluateCount = goodEvaluateCount;
        }

        public String getBadEvaluateCount() {
            return badEvaluateCount;
        }

        public void setBadEvaluateCount(String badEvaluateCount) {
            this.badEvaluateCount = badEvaluateCount;
        }

        public String getGoodEvaluateRate() {
            return goodEvaluateRate;
        }

        public void setGoodEvaluateRate(String goodEvaluateRate) {
            this.goodEvaluateRate = goodEvaluateRate;
        }
    }

    public String getDaymoney() {
        return daymoney;
    }

    public void setDaymoney(String daymoney) {
        this.daymoney = daymoney;
    }

    public String getYearmoney() {
        return yearmoney;
    }

    public void setYearmoney(String yearmoney) {
        this.yearmoney = yearmoney;
    }

    /**
     * Also an inner class tied to an enclosing bean like Op; its four amounts are independent
     * strings and total_amount is never checked against the other three.
     */
    public class Amount implements Serializable {
        private String total_amount;   //账户总金额
        private String available_amount;//可用余额
        private String red_packet_amount;//红包总金额
        private String frozen_amount;//冻结金额

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getAvailable_amount() {
            return available_amount;
        }

        public void setAvailable_amount(String available_amount) {
            this.available_amount = available_amount;
        }

        public String getRed_packet_amount() {
            return red_packet_amount;
        }

        public void setRed_packet_amount(String red_packet_amount) {
            this.red_packet_amount = red_packet_amount;
        }

        public String getFrozen_amount() {
            return frozen_amount;
        }

        public void setFrozen_amount(String frozen_amount) {
            this.frozen_amount = frozen_amount;
        }
    }

    /**
     * Inner class like Op and Amount; its url is a separate field from the bean's own url, and
     * setting one does not change the other.
     */
    public class Live_share implements Serializable {

        private String title;
        private String content;
        private String url;
        private String img;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

}
