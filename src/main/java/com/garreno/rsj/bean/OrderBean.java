/*
 * Holds one order record as a flat, mutable set of fields that are read and written only through
 * plain getters and setters, with no validation or derived values. Most fields are Strings; six
 * are int, tag_detail is a String array and two hold EvaBaseBean objects. Several values come in
 * pairs that nothing keeps consistent, such as status with status_name or car_model_id with
 * car_model_name, so whoever fills the bean must set both sides. Implementing Serializable lets
 * the whole instance, including its array and EvaBaseBean fields, be written by Java
 * serialization.
 */
package com.garreno.rsj.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure; adding, removing
 * or retyping a field changes that value, and bytes serialized before the change then fail to read
 * back with an InvalidClassException.
 */
public class OrderBean implements Serializable {

    private String create_time_name;
    private String cusername;
    private String cavatar;
    private String cid;

    private String cmobile;
    /**
     * cdeposit is an int, so it reads 0 until set, and a stored 0 cannot be told apart from a
     * value that was never filled in; status, deposit, pay_type, m_total and d_deposit behave the
     * same way, while the String fields start as null.
     */
    private int cdeposit;
    private String starttime;
    private String starttime_remark;
    private String sound_url;
    private String sound_size;
    private String start_place;
    private String end_place;
    private String car_length_name;
    private String car_model_name;
    /**
     * order_total is a String, unlike the int m_total; any arithmetic needs the caller to parse
     * it, and an empty or non-numeric value fails at that parse, not when it is set here.
     */
    private String order_total;
    private String is_deposit;
    private String id;
    private String t_id;
    private int status;
    private String status_name;
    private String plate_number;
    private String contract_url;
    private String pay_type_name;
    private String username;
    private String d_licence;
    private String d_licence_begin_time;
    private String d_total;
    private String distance;
    private String d_id_count;
    private int deposit;
    private String m_good;
    private String car_model_id;
    private String car_length_id;
    private String savatar;
    private String mobile;
    private String sn;
    private String is_use_enum;
    private int pay_type;
    private String remark;
    private String licencetype;
    private String drivetype;
    /**
     * The _lng and _lat values, including dulng and dulat below, are Strings with no format check;
     * callers must parse them, and a null or blank value reaches their parser unchanged.
     */
    private String start_lng;
    private String start_lat;
    private String end_lng;
    private String end_lat;
    private String did;
    private int m_total;
    private String dulng;
    private String dulat;

    /**
     * Each of these three has a matching _detail field declared further down; the two are stored
     * independently and neither setter touches the other.
     */
    private String car_merge;
    private String driver_merge;
    private String set_merge;

    public String getCar_merge_detail() {
        return car_merge_detail;
    }

    public void setCar_merge_detail(String car_merge_detail) {
        this.car_merge_detail = car_merge_detail;
    }

    public String getDriver_merge_detail() {
        return driver_merge_detail;
    }

    public void setDriver_merge_detail(String driver_merge_detail) {
        this.driver_merge_detail = driver_merge_detail;
    }

    public String getSet_merge_detail() {
        return set_merge_detail;
    }

    public void setSet_merge_detail(String set_merge_detail) {
        this.set_merge_detail = set_merge_detail;
    }

    /**
     * Declared after the accessors that use them, which Java allows because instance fields
     * resolve by name regardless of position; createtime, d_good and d_deposit follow the same
     * pattern.
     */
    private String car_merge_detail;
    private String driver_merge_detail;
    private String set_merge_detail;

    private String task_details_money;
    private String task_details_money_type;
    private String task_details_road;
    private String task_details_goods;
    private String task_details_car_brand;
    /**
     * orderComplaint and orderComplaintText are independent Strings; setting one leaves the other
     * as it was.
     */
    private String orderComplaint;
    private String orderComplaintText;

    private String sound;

    /**
     * Returns the stored array itself, not a copy, so writing into the result changes this bean;
     * it is null until setTag_detail is called.
     */
    public String[] getTag_detail() {
        return tag_detail;
    }

    /**
     * Keeps the caller's array reference without copying, so later edits the caller makes to that
     * array show up through getTag_detail.
     */
    public void setTag_detail(String[] tag_detail) {
        this.tag_detail = tag_detail;
    }

    private String[] tag_detail;

    public String getOrderComplaint() {
        return orderComplaint;
    }

    public void setOrderComplaint(String orderComplaint) {
        this.orderComplaint = orderComplaint;
    }

    public String getOrderComplaintText() {
        return orderComplaintText;
    }

    public void setOrderComplaintText(String orderComplaintText) {
        this.orderComplaintText = orderComplaintText;
    }

    public EvaBaseBean getEvaluateToMe() {
        return evaluateToMe;
    }

    public void setEvaluateToMe(EvaBaseBean evaluateToMe) {
        this.evaluateToMe = evaluateToMe;
    }

    public EvaBaseBean getEvaluateToHe() {
        return evaluateToHe;
    }

    public void setEvaluateToHe(EvaBaseBean evaluateToHe) {
        this.evaluateToHe = evaluateToHe;
    }

    /**
     * evaluateToMe and evaluateToHe are separate references, each null until set; serializing an
     * OrderBean with either one non-null also requires EvaBaseBean to be Serializable, otherwise
     * Java throws NotSerializableException.
     */
    private EvaBaseBean evaluateToMe;
    private EvaBaseBean evaluateToHe;

    public String getSound() {
        return sound;
    }

    public String getSound_url() {
        return sound_url;
    }

    public void setSound_url(String sound_url) {
        this.sound_url = sound_url;
    }

    /**
     * sound and sound_url are two distinct fields; this setter changes only sound, and
     * getSound_url keeps returning whatever setSound_url last stored.
     */
    public void setSound(String sound) {
        this.sound = sound;
    }


    /**
     * sound_size is held as a String, so any size comparison or arithmetic needs parsing by the
     * caller.
     */
    public String getSound_size() {
        return sound_size;
    }

    public void setSound_size(String sound_size) {
        this.sound_size = sound_size;
    }

    public String getStarttime_remark() {
        return starttime_remark;
    }

    public void setStarttime_remark(String starttime_remark) {
        this.starttime_remark = starttime_remark;
    }

    public String getCreate_time_name() {
        return create_time_name;
    }

    public void setCreate_time_name(String create_time_name) {
        this.create_time_name = create_time_name;
    }

    public String getCar_merge() {
        return car_merge;
    }

    public void setCar_merge(String car_merge) {
        this.car_merge = car_merge;
    }

    public String getDriver_merge() {
        return driver_merge;
    }

    public void setDriver_merge(String driver_merge) {
        this.driver_merge = driver_merge;
    }

    public String getSet_merge() {
        return set_merge;
    }

    public void setSet_merge(String set_merge) {
        this.set_merge = set_merge;
    }

    /**
     * deposit, cdeposit and d_deposit are three unrelated ints; each setter writes only its own
     * field, so the bean never reconciles them.
     */
    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public String getId() {
        return id;
    }

    /**
     * id is stored exactly as given; unlike the setId of RoomJobBean and RoomTaskBean, nothing
     * trims it, so a padded id here does not equal the same id saved through those classes.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getT_id() {
        return t_id;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    private String createtime;

    public int getStatus() {
        return status;
    }

    /**
     * Writes only the number; status_name keeps its old text until setStatus_name is called, so
     * updating one without the other leaves them disagreeing.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getIs_use_enum() {
        return is_use_enum;
    }

    public void setIs_use_enum(String is_use_enum) {
        this.is_use_enum = is_use_enum;
    }

    public int getPay_type() {
        return pay_type;
    }

    /**
     * Same pairing as status: pay_type and pay_type_name are set separately and nothing checks
     * that the name matches the number.
     */
    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getStart_place() {
        return start_place;
    }

    public void setStart_place(String start_place) {
        this.start_place = start_place;
    }

    public String getEnd_place() {
        return end_place;
    }

    public void setEnd_place(String end_place) {
        this.end_place = end_place;
    }

    public String getIs_deposit() {
        return is_deposit;
    }

    public void setIs_deposit(String is_deposit) {
        this.is_deposit = is_deposit;
    }

    public String getLicencetype() {
        return licencetype;
    }

    public void setLicencetype(String licencetype) {
        this.licencetype = licencetype;
    }

    public String getDrivetype() {
        return drivetype;
    }

    public void setDrivetype(String drivetype) {
        this.drivetype = drivetype;
    }

    public String getStart_lng() {
        return start_lng;
    }

    public void setStart_lng(String start_lng) {
        this.start_lng = start_lng;
    }

    public String getStart_lat() {
        return start_lat;
    }

    public void setStart_lat(String start_lat) {
        this.start_lat = start_lat;
    }

    public String getEnd_lng() {
        return end_lng;
    }

    public void setEnd_lng(String end_lng) {
        this.end_lng = end_lng;
    }

    public String getEnd_lat() {
        return end_lat;
    }

    public void setEnd_lat(String end_lat) {
        this.end_lat = end_lat;
    }

    /**
     * The c-prefixed fields (cusername, cavatar, cmobile, cid, cdeposit) are separate from
     * username, savatar, mobile and deposit; setters on one group never touch the other.
     */
    public String getCusername() {
        return cusername;
    }

    public void setCusername(String cusername) {
        this.cusername = cusername;
    }

    public String getCavatar() {
        return cavatar;
    }

    public void setCavatar(String cavatar) {
        this.cavatar = cavatar;
    }

    public String getCmobile() {
        return cmobile;
    }

    public void setCmobile(String cmobile) {
        this.cmobile = cmobile;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getCdeposit() {
        return cdeposit;
    }

    public void setCdeposit(int cdeposit) {
        this.cdeposit = cdeposit;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSavatar() {
        return savatar;
    }

    public void setSavatar(String savatar) {
        this.savatar = savatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    /**
     * m_total is the only total stored as int; order_total and d_total are Strings, so comparing
     * them needs a conversion first.
     */
    public int getM_total() {
        return m_total;
    }

    public void setM_total(int m_total) {
        this.m_total = m_total;
    }

    public String getDulng() {
        return dulng;
    }

    public void setDulng(String dulng) {
        this.dulng = dulng;
    }

    public String getDulat() {
        return dulat;
    }

    public void setDulat(String dulat) {
        this.dulat = dulat;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getCar_model_id() {
        return car_model_id;
    }

    /**
     * car_model_id and car_length_id are Strings paired with their _name fields; changing an id
     * does not change the stored name.
     */
    public void setCar_model_id(String car_model_id) {
        this.car_model_id = car_model_id;
    }

    public String getCar_model_name() {
        return car_model_name;
    }

    public void setCar_model_name(String car_model_name) {
        this.car_model_name = car_model_name;
    }

    public String getCar_length_id() {
        return car_length_id;
    }

    public void setCar_length_id(String car_length_id) {
        this.car_length_id = car_length_id;
    }

    public String getCar_length_name() {
        return car_length_name;
    }

    public void setCar_length_name(String car_length_name) {
        this.car_length_name = car_length_name;
    }

    public String getPay_type_name() {
        return pay_type_name;
    }

    public void setPay_type_name(String pay_type_name) {
        this.pay_type_name = pay_type_name;
    }

    public String getPlate_number() {
        return plate_number;
    }

    public void setPlate_number(String plate_number) {
        this.plate_number = plate_number;
    }

    public String getContract_url() {
        return contract_url;
    }

    public void setContract_url(String contract_url) {
        this.contract_url = contract_url;
    }

    public String getD_licence() {
        return d_licence;
    }

    public void setD_licence(String d_licence) {
        this.d_licence = d_licence;
    }

    public String getD_licence_begin_time() {
        return d_licence_begin_time;
    }

    public void setD_licence_begin_time(String d_licence_begin_time) {
        this.d_licence_begin_time = d_licence_begin_time;
    }

    public String getD_total() {
        return d_total;
    }

    public void setD_total(String d_total) {
        this.d_total = d_total;
    }

    /**
     * Reads d_good, which is declared lower in the class; it shares no state with m_good.
     */
    public String getD_good() {
        return d_good;
    }

    public void setD_good(String d_good) {
        this.d_good = d_good;
    }

    public String getM_good() {
        return m_good;
    }

    public void setM_good(String m_good) {
        this.m_good = m_good;
    }

    public String getTask_details_money() {
        return task_details_money;
    }

    public void setTask_details_money(String task_details_money) {
        this.task_details_money = task_details_money;
    }

    public String getTask_details_money_type() {
        return task_details_money_type;
    }

    public void setTask_details_money_type(String task_details_money_type) {
        this.task_details_money_type = task_details_money_type;
    }

    public String getTask_details_road() {
        return task_details_road;
    }

    public void setTask_details_road(String task_details_road) {
        this.task_details_road = task_details_road;
    }

    public String getTask_details_goods() {
        return task_details_goods;
    }

    public void setTask_details_goods(String task_details_goods) {
        this.task_details_goods = task_details_goods;
    }

    public String getTask_details_car_brand() {
        return task_details_car_brand;
    }

    public void setTask_details_car_brand(String task_details_car_brand) {
        this.task_details_car_brand = task_details_car_brand;
    }

    private String d_good;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getD_id_count() {
        return d_id_count;
    }

    public void setD_id_count(String d_id_count) {
        this.d_id_count = d_id_count;
    }

    public String getOrder_total() {
        return order_total;
    }

    public void setOrder_total(String order_total) {
        this.order_total = order_total;
    }

    public int getD_deposit() {
        return d_deposit;
    }

    public void setD_deposit(int d_deposit) {
        this.d_deposit = d_deposit;
    }

    /**
     * Declared last but usable by getD_deposit above for the same reason as car_merge_detail; as
     * an int it cannot hold null.
     */
    private int d_deposit;


}
