package com.garreno.rsj.bean;

/**
 * Evaluation record that pairs p_-prefixed and b_-prefixed fields for two parties to one order.
 * Int fields read as 0 and String fields as null until set. Some fields are declared after their
 * accessors, which Java allows; the order has no effect.
 */
public class EvaBaseBean {


    private int id;
    /**
     * Kept as a String, separate from score_text, so numeric comparison needs parsing and must
     * handle null or non-numeric text.
     */
    private String score;
    private int master_type;
    private String description;
    private String p_name;
    private String reply;
    private int reply_type;

    /**
     * score_text is declared below its accessors and is a different field from score.
     */
    public String getScore_text() {
        return score_text;
    }

    public void setScore_text(String score_text) {
        this.score_text = score_text;
    }

    private String score_text;
    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public int getReply_type() {
        return reply_type;
    }

    public void setReply_type(int reply_type) {
        this.reply_type = reply_type;
    }


    /**
     * order_id is a String here, while id is an int; they are different fields.
     */
    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    private String order_id;
    /**
     * An int rather than a boolean, so callers test a number; it is 0 when never set.
     */
    private int opposite_is_evaluate;
    public int getOpposite_is_evaluate() {
        return opposite_is_evaluate;
    }

    public void setOpposite_is_evaluate(int opposite_is_evaluate) {
        this.opposite_is_evaluate = opposite_is_evaluate;
    }



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }


    public int getMaster_type() {
        return master_type;
    }

    public void setMaster_type(int master_type) {
        this.master_type = master_type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public int getP_group() {
        return p_group;
    }

    public void setP_group(int p_group) {
        this.p_group = p_group;
    }

    public String getP_mobile() {
        return p_mobile;
    }

    public void setP_mobile(String p_mobile) {
        this.p_mobile = p_mobile;
    }

    public int getP_deposit() {
        return p_deposit;
    }

    public void setP_deposit(int p_deposit) {
        this.p_deposit = p_deposit;
    }

    public String getP_avatar() {
        return p_avatar;
    }

    public void setP_avatar(String p_avatar) {
        this.p_avatar = p_avatar;
    }

    public String getB_name() {
        return b_name;
    }

    public void setB_name(String b_name) {
        this.b_name = b_name;
    }

    public int getB_group() {
        return b_group;
    }

    public void setB_group(int b_group) {
        this.b_group = b_group;
    }

    public String getB_mobile() {
        return b_mobile;
    }

    public void setB_mobile(String b_mobile) {
        this.b_mobile = b_mobile;
    }

    public int getB_deposit() {
        return b_deposit;
    }

    public void setB_deposit(int b_deposit) {
        this.b_deposit = b_deposit;
    }

    public String getB_avatar() {
        return b_avatar;
    }

    public void setB_avatar(String b_avatar) {
        this.b_avatar = b_avatar;
    }

    public String getO_sn() {
        return o_sn;
    }

    public void setO_sn(String o_sn) {
        this.o_sn = o_sn;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getT_starttime() {
        return t_starttime;
    }

    public void setT_starttime(String t_starttime) {
        this.t_starttime = t_starttime;
    }

    public String getCar_plate_number() {
        return car_plate_number;
    }

    public void setCar_plate_number(String car_plate_number) {
        this.car_plate_number = car_plate_number;
    }

    /**
     * Party fields for the p_ side; p_group and p_deposit default to 0.
     */
    private int p_group;
    private String p_mobile;
    private int p_deposit;
    private String p_avatar;


    /**
     * Party fields for the b_ side, mirroring the p_ fields one for one; keep both sets in step
     * when adding a field.
     */
    private String b_name;
    private int b_group;
    private String b_mobile;
    private int b_deposit;
    private String b_avatar;

    /**
     * Order details; start, end and t_starttime are plain text, so they are not parsed or ordered
     * as times.
     */
    private String o_sn;
    private String start;
    private String end;
    private String t_starttime;
    private String car_plate_number;
    public String getCreatetime_text() {
        return createtime_text;
    }

    public void setCreatetime_text(String createtime_text) {
        this.createtime_text = createtime_text;
    }

    private String createtime_text;

}
