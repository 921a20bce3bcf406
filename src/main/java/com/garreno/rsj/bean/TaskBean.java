/*
 * Holds one task record as plain mutable state. Every field is private and is reached only through
 * its own getter and setter pair, with no validation, conversion or cross-field logic. Nested
 * parts arrive as ItemInfo title/content pairs, a UserInfo, a list of D_msg entries, two banner
 * objects and a list of further TaskBean records, so one instance can carry a whole tree. The
 * class implements Serializable, and no method needs any other to be called first. Fields never
 * set keep Java defaults: null for objects, 0 for ints and 0.0 for the coordinates.
 */
package com.garreno.rsj.bean;

import com.garreno.toolslibrary.net.basbean.BannerBean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists, and instances start
 * empty and are filled one setter at a time. Default Java serialization writes every non-transient
 * field, so each non-null nested object, down through otherTaskList and d_msg, must itself be
 * serializable.
 */
public class TaskBean implements Serializable {
    /**
     * Kept apart from the banner field further down. The two hold BannerBean references
     * independently, and setting one leaves the other unchanged.
     */
    private BannerBean mbanner;

    /**
     * With an isRead()/setRead() pair, JavaBeans introspection reports a boolean property named
     * read rather than isRead.
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * Starts false on every new instance and changes only through setRead.
     */
    private boolean isRead = false;
    /**
     * A top-level flag stored as a String, independent of the is_vip held inside user_info;
     * setting one does not update the other.
     */
    private String is_vip;

    /**
     * Null until setD_msg is called. The getter returns the same list object that was stored, so a
     * caller that adds to or removes from it changes this bean's contents.
     */
    private List<D_msg> d_msg;

    public List<D_msg> getD_msg() {
        return d_msg;
    }

    public void setD_msg(List<D_msg> d_msg) {
        this.d_msg = d_msg;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    /**
     * UserInfo is an inner class, so any value put here has to be created against some TaskBean
     * instance.
     */
    private UserInfo user_info;

    public UserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }

    /**
     * Like the one_, two_ and three_ title/content strings, this pair is plain text kept beside
     * the ItemInfo fields one, two and three, not inside them.
     */
    private String four_title;

    public String getFour_title() {
        return four_title;
    }

    public void setFour_title(String four_title) {
        this.four_title = four_title;
    }

    public String getFour_content() {
        return four_content;
    }

    public void setFour_content(String four_content) {
        this.four_content = four_content;
    }

    private String four_content;

    /**
     * An int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int is_top;


    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    private String show_time;

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    private String t_id;

    public String getT_id() {
        return t_id;
    }

    public void setT_id(String t_id) {
        this.t_id = t_id;
    }

    private String m_avatar;

    public String getM_avatar() {
        return m_avatar;
    }

    public void setM_avatar(String m_avatar) {
        this.m_avatar = m_avatar;
    }

    /**
     * These strings are separate from getOne().getTitle() and getOne().getContent(). Nothing
     * copies between them, so code reading one form will not see values written into the other.
     */
    private String one_title;
    private String one_content;

    public String getOne_title() {
        return one_title;
    }

    public void setOne_title(String one_title) {
        this.one_title = one_title;
    }

    public String getOne_content() {
        return one_content;
    }

    public void setOne_content(String one_content) {
        this.one_content = one_content;
    }

    public String getTwo_title() {
        return two_title;
    }

    public void setTwo_title(String two_title) {
        this.two_title = two_title;
    }

    public String getTwo_content() {
        return two_content;
    }

    public void setTwo_content(String two_content) {
        this.two_content = two_content;
    }

    public String getThree_title() {
        return three_title;
    }

    public void setThree_title(String three_title) {
        this.three_title = three_title;
    }

    public String getThree_content() {
        return three_content;
    }

    public void setThree_content(String three_content) {
        this.three_content = three_content;
    }

    private String two_title;
    private String two_content;
    private String three_title;
    private String three_content;
    /**
     * Kept as a String and never parsed here. Callers that need a number must convert it
     * themselves and handle null or non-numeric text.
     */
    private String consultCount;

    public String getConsultCount() {
        return consultCount;
    }

    public void setConsultCount(String consultCount) {
        this.consultCount = consultCount;
    }

    public String getM_rate() {
        return m_rate;
    }

    public void setM_rate(String m_rate) {
        this.m_rate = m_rate;
    }

    private String m_rate;
    private String create_time;

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    private String m_name;

    public String getM_name() {
        return m_name;
    }

    public void setM_name(String m_name) {
        this.m_name = m_name;
    }

    private String[] tag_detail;

    /**
     * Returns the stored array itself, not a copy, so writing into an element of the result
     * changes this bean. The result is null if setTag_detail was never called.
     */
    public String[] getTag_detail() {
        return tag_detail;
    }

    public void setTag_detail(String[] tag_detail) {
        this.tag_detail = tag_detail;
    }

    /**
     * Three ItemInfo slots, each a title and content pair; any of them is null until set.
     */
    private ItemInfo one;
    private ItemInfo two;
    private ItemInfo three;

    public ItemInfo getOne() {
        return one;
    }

    public void setOne(ItemInfo one) {
        this.one = one;
    }

    public ItemInfo getTwo() {
        return two;
    }

    public void setTwo(ItemInfo two) {
        this.two = two;
    }

    public ItemInfo getThree() {
        return three;
    }

    public void setThree(ItemInfo three) {
        this.three = three;
    }

    public String getCall_msg() {
        return call_msg;
    }

    public void setCall_msg(String call_msg) {
        this.call_msg = call_msg;
    }

    /**
     * Uses the same ItemInfo title/content shape as one, two and three, stored under another name,
     * as do vehicle_info and departure_info.
     */
    public ItemInfo getDocument_req() {
        return document_req;
    }

    public void setDocument_req(ItemInfo document_req) {
        this.document_req = document_req;
    }

    public ItemInfo getVehicle_info() {
        return vehicle_info;
    }

    public void setVehicle_info(ItemInfo vehicle_info) {
        this.vehicle_info = vehicle_info;
    }

    public ItemInfo getDeparture_info() {
        return departure_info;
    }

    public void setDeparture_info(ItemInfo departure_info) {
        this.departure_info = departure_info;
    }

    public String getStarttime_remark() {
        return starttime_remark;
    }

    public void setStarttime_remark(String starttime_remark) {
        this.starttime_remark = starttime_remark;
    }

    public BannerBean getMbanner() {
        return mbanner;
    }

    public void setMbanner(BannerBean mbanner) {
        this.mbanner = mbanner;
    }

    private String call_msg;


    private ItemInfo document_req;
    private ItemInfo vehicle_info;

    private ItemInfo departure_info;

    // 发车时间string
    private String starttime_remark;

    /**
     * The coordinates are doubles defaulting to 0.0, so a record whose coordinates were never set
     * reports the point 0.0, 0.0 rather than null. end_lng is declared before end_lat, while
     * start_lat comes before start_lng; each getter returns only its own field, so this order has
     * no effect.
     */
    private double start_lat;
    private double start_lng;
    private double end_lng;
    private double end_lat;

    public double getStart_lat() {
        return start_lat;
    }

    public void setStart_lat(double start_lat) {
        this.start_lat = start_lat;
    }

    public double getStart_lng() {
        return start_lng;
    }

    public void setStart_lng(double start_lng) {
        this.start_lng = start_lng;
    }

    public double getEnd_lng() {
        return end_lng;
    }

    public void setEnd_lng(double end_lng) {
        this.end_lng = end_lng;
    }

    public double getEnd_lat() {
        return end_lat;
    }

    public void setEnd_lat(double end_lat) {
        this.end_lat = end_lat;
    }

    /**
     * A TaskBean can hold other TaskBean records here, so the structure nests, and every record in
     * this list is serialized along with its parent.
     */
    private List<TaskBean> otherTaskList;

    public List<TaskBean> getOtherTaskList() {
        return otherTaskList;
    }

    public void setOtherTaskList(List<TaskBean> otherTaskList) {
        this.otherTaskList = otherTaskList;
    }

    /**
     * Separate from mbanner; a value set here is not visible through getMbanner.
     */
    private BannerBean banner;

    public BannerBean getBanner() {
        return banner;
    }

    public void setBanner(BannerBean banner) {
        this.banner = banner;
    }

    //佣金任务
    private int read_num;

    /**
     * A plain int accessor. The stored count is 0 until setRead_num is called, and nothing in this
     * class increments it.
     */
    public int getRead_num() {
        return read_num;
    }

    public void setRead_num(int read_num) {
        this.read_num = read_num;
    }

    /**
     * Like read_num, call_num is never incremented here and only changes through its setter.
     */
    public int getCall_num() {
        return call_num;
    }

    public void setCall_num(int call_num) {
        this.call_num = call_num;
    }

    //佣金任务
    private int call_num;

    /**
     * The code value and its display text (status_enum and status_enum_name) are set separately,
     * so changing one leaves the other as it was.
     */
    private String status_enum;
    private String contract_url;
    private String id;
    private String d_id;
    /**
     * Held as a single String, not a list; any splitting into separate values happens outside this
     * class.
     */
    private String d_id_list;
    private String start_place;
    private String end_place;
    private String starttime;
    private String remark;
    private String createtime;
    private String task_details_money;
    private String task_details_money_type;
    private String task_details_road;
    private String task_details_goods;
    private String task_details_car_brand;
    private String status_enum_name;

    private String user_id;
    private String user_name;
    private String user_avatar;
    private String user_mobile;
    /**
     * order_total is an int while order_good, d_total and d_good are Strings, so any numeric
     * comparison between them needs a conversion first.
     */
    private int order_total;
    private String order_good;

    /**
     * user_deposit and d_deposit are ints here, while D_msg keeps its d_deposit as a String, so
     * copying between them requires parsing or formatting.
     */
    private int user_deposit;
    private String d_name;
    private String d_avatar;
    private String d_mobile;
    private String d_licence;
    private String d_licence_begin_time;
    private String d_total;
    private String d_good;
    private int d_deposit;
    private String car_plate_number;
    private String car_model;
    private String car_model_name;
    private String car_length;
    private String car_length_name;
    /**
     * The *_text fields hold ready-made strings; this class derives none of them from other
     * fields.
     */
    private String is_deposit_text;
    private String pay_type_text;
    private String licencetype_text;
    private String drivetype_text;
    private String is_use_enum_text;

    /**
     * A String that is not counted from d_id_list or d_msg; it stays whatever was last set.
     */
    private String d_id_count;

    /**
     * Stored as given and not computed from the start and end coordinates.
     */
    private String distance;

    // 录音地址
    private String sound_url;

    /**
     * age and driving_age are Strings with no range or format checks.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getDriving_age() {
        return driving_age;
    }

    public void setDriving_age(String driving_age) {
        this.driving_age = driving_age;
    }

    // 汽车匹配属性
    private String age;
    private String driving_age;

    /**
     * sound, sound_size and sound_url are three independent Strings, and setting one does not fill
     * the others.
     */
    public String getSound() {
        return sound;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public String getSound_size() {
        return sound_size;
    }

    public void setSound_size(String sound_size) {
        this.sound_size = sound_size;
    }

    private String sound;
    private String sound_size;

    /**
     * Each *_merge field has a matching *_merge_detail field. The pairs are stored separately with
     * no consistency check between them.
     */
    private String car_merge_detail;
    private String driver_merge_detail;
    private String set_merge_detail;
    private String create_time_name;
    private String car_merge;
    private String driver_merge;
    private String set_merge;
    private String sn;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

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
     * Separate from m_rate above; both are Strings set independently.
     */
    private String rate;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * Reads 0 until setConsult_status is called; no other method in this class changes it.
     */
    public int getConsult_status() {
        return consult_status;
    }

    public void setConsult_status(int consult_status) {
        this.consult_status = consult_status;
    }

    // 是否查看
    private int consult_status;


    public String getStatus_enum() {
        return status_enum;
    }

    public void setStatus_enum(String status_enum) {
        this.status_enum = status_enum;
    }

    public String getContract_url() {
        return contract_url;
    }

    public void setContract_url(String contract_url) {
        this.contract_url = contract_url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getD_id() {
        return d_id;
    }

    public void setD_id(String d_id) {
        this.d_id = d_id;
    }

    public String getD_id_list() {
        return d_id_list;
    }

    public void setD_id_list(String d_id_list) {
        this.d_id_list = d_id_list;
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

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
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

    public String getStatus_enum_name() {
        return status_enum_name;
    }

    public void setStatus_enum_name(String status_enum_name) {
        this.status_enum_name = status_enum_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public int getOrder_total() {
        return order_total;
    }

    public void setOrder_total(int order_total) {
        this.order_total = order_total;
    }

    public String getOrder_good() {
        return order_good;
    }

    public void setOrder_good(String order_good) {
        this.order_good = order_good;
    }

    public int getUser_deposit() {
        return user_deposit;
    }

    public void setUser_deposit(int user_deposit) {
        this.user_deposit = user_deposit;
    }

    public String getD_name() {
        return d_name;
    }

    public void setD_name(String d_name) {
        this.d_name = d_name;
    }

    public String getD_avatar() {
        return d_avatar;
    }

    public void setD_avatar(String d_avatar) {
        this.d_avatar = d_avatar;
    }

    public String getD_mobile() {
        return d_mobile;
    }

    public void setD_mobile(String d_mobile) {
        this.d_mobile = d_mobile;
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

    public String getD_good() {
        return d_good;
    }

    public void setD_good(String d_good) {
        this.d_good = d_good;
    }

    public int getD_deposit() {
        return d_deposit;
    }

    public void setD_deposit(int d_deposit) {
        this.d_deposit = d_deposit;
    }

    public String getCar_plate_number() {
        return car_plate_number;
    }

    public void setCar_plate_number(String car_plate_number) {
        this.car_plate_number = car_plate_number;
    }

    public String getCar_model() {
        return car_model;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    public String getCar_model_name() {
        return car_model_name;
    }

    public void setCar_model_name(String car_model_name) {
        this.car_model_name = car_model_name;
    }

    public String getCar_length() {
        return car_length;
    }

    public void setCar_length(String car_length) {
        this.car_length = car_length;
    }

    public String getCar_length_name() {
        return car_length_name;
    }

    public void setCar_length_name(String car_length_name) {
        this.car_length_name = car_length_name;
    }

    public String getIs_deposit_text() {
        return is_deposit_text;
    }

    public void setIs_deposit_text(String is_deposit_text) {
        this.is_deposit_text = is_deposit_text;
    }

    public String getPay_type_text() {
        return pay_type_text;
    }

    public void setPay_type_text(String pay_type_text) {
        this.pay_type_text = pay_type_text;
    }

    public String getLicencetype_text() {
        return licencetype_text;
    }

    public void setLicencetype_text(String licencetype_text) {
        this.licencetype_text = licencetype_text;
    }

    public String getDrivetype_text() {
        return drivetype_text;
    }

    public void setDrivetype_text(String drivetype_text) {
        this.drivetype_text = drivetype_text;
    }

    public String getIs_use_enum_text() {
        return is_use_enum_text;
    }

    public void setIs_use_enum_text(String is_use_enum_text) {
        this.is_use_enum_text = is_use_enum_text;
    }

    public String getD_id_count() {
        return d_id_count;
    }

    public void setD_id_count(String d_id_count) {
        this.d_id_count = d_id_count;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getSound_url() {
        return sound_url;
    }

    public void setSound_url(String sound_url) {
        this.sound_url = sound_url;
    }


    /**
     * A non-static inner class. Each instance is bound to an enclosing TaskBean, so code outside
     * TaskBean creates one with outerTask.new ItemInfo(), and serializing an ItemInfo also writes
     * that enclosing TaskBean.
     */
    public class ItemInfo implements Serializable {
        private String title;
        private String content;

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

    }

    /**
     * Holds only its own is_vip String, with no link to the outer bean's is_vip field. Like
     * ItemInfo, it is an inner class tied to an enclosing TaskBean.
     */
    public class UserInfo implements Serializable {
        private String is_vip;

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }
    }

    /**
     * Repeats the d_-prefixed fields of the outer bean, one entry per element of d_msg. Values
     * here are not copied to or from the outer fields.
     */
    public class D_msg implements Serializable {
        private String d_id;
        private String d_name;
        private String d_avatar;
        private String d_mobile;
        private String d_licence;
        private String d_licence_begin_time;
        private String d_total;
        private String d_good;
        /**
         * Unlike the outer int d_deposit, this is a String, so an absent value is null rather than
         * 0.
         */
        private String d_deposit;

        public String getD_id() {
            return d_id;
        }

        public void setD_id(String d_id) {
            this.d_id = d_id;
        }

        public String getD_name() {
            return d_name;
        }

        public void setD_name(String d_name) {
            this.d_name = d_name;
        }

        public String getD_avatar() {
            return d_avatar;
        }

        public void setD_avatar(String d_avatar) {
            this.d_avatar = d_avatar;
        }

        public String getD_mobile() {
            return d_mobile;
        }

        public void setD_mobile(String d_mobile) {
            this.d_mobile = d_mobile;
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

        public String getD_good() {
            return d_good;
        }

        public void setD_good(String d_good) {
            this.d_good = d_good;
        }

        public String getD_deposit() {
            return d_deposit;
        }

        public void setD_deposit(String d_deposit) {
            this.d_deposit = d_deposit;
        }
    }
}
