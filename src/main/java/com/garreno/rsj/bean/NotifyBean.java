/*
 * Carries one system notice and implements Parcelable, so it can be passed through an Intent or
 * Bundle. writeToParcel and the Parcel constructor must handle the eight fields in exactly the
 * same order and with the same types. CREATOR is the entry point the platform calls to rebuild the
 * object on the receiving side.
 */
package com.garreno.rsj.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 系统通知。status 1 已读, 2 未读; 首页公告另用 is_display。
 */
public class NotifyBean implements Parcelable {

    private String id;
    private String o_id;  //关联的任务或订单id
    private int type;
    private String title;
    private String content;
    private String create_time;
    /**
     * Primitive int, so an unset value is 0, which matches neither documented state, 1 or 2.
     */
    private int status;
    private String is_display;  //"1" 在首页滚动显示

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getO_id() {
        return o_id;
    }

    public void setO_id(String o_id) {
        this.o_id = o_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIs_display() {
        return is_display;
    }

    public void setIs_display(String is_display) {
        this.is_display = is_display;
    }

    /**
     * No-argument constructor for code that fills the object through setters.
     */
    public NotifyBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout: id, o_id, type, title, content, create_time,
        // status, is_display. A new field must be appended both here and in the Parcel
        // constructor.
        dest.writeString(this.id);
        dest.writeString(this.o_id);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.create_time);
        dest.writeInt(this.status);
        dest.writeString(this.is_display);
    }

    /**
     * Reads in the same order writeToParcel wrote. A mismatch would shift every later value into
     * the wrong field or fail on a type read.
     */
    protected NotifyBean(Parcel in) {
        this.id = in.readString();
        this.o_id = in.readString();
        this.type = in.readInt();
        this.title = in.readString();
        this.content = in.readString();
        this.create_time = in.readString();
        this.status = in.readInt();
        this.is_display = in.readString();
    }

    public static final Parcelable.Creator<NotifyBean> CREATOR = new Parcelable.Creator<NotifyBean>() {
        @Override
        public NotifyBean createFromParcel(Parcel source) {
            return new NotifyBean(source);
        }

        @Override
        public NotifyBean[] newArray(int size) {
            return new NotifyBean[size];
        }
    };
}
