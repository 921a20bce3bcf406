package com.garreno.rsj.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fields are passed through a Parcel in a fixed order.
 */
public class LineBean  implements Parcelable{

    private int id;
    private String start_name;
    private String end_name;
    private int user_id;
    private int task_count;

    public String getStart_ids() {
        return start_ids;
    }

    public void setStart_ids(String start_ids) {
        this.start_ids = start_ids;
    }

    public String getEnd_ids() {
        return end_ids;
    }

    public void setEnd_ids(String end_ids) {
        this.end_ids = end_ids;
    }

    private String start_ids;
    private String end_ids;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStart_name() {
        return start_name;
    }

    public void setStart_name(String start_name) {
        this.start_name = start_name;
    }

    public String getEnd_name() {
        return end_name;
    }

    public void setEnd_name(String end_name) {
        this.end_name = end_name;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getTask_count() {
        return task_count;
    }

    public void setTask_count(int task_count) {
        this.task_count = task_count;
    }


    public LineBean() {
    }


    /**
     * The write order must match the read order in LineBean(Parcel) exactly. Moving or inserting
     * one call shifts every later field, and an int would then be read as a string. Null strings
     * pass through writeString and readString unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.start_name);
        dest.writeString(this.end_name);
        dest.writeInt(this.user_id);
        dest.writeInt(this.task_count);
        dest.writeString(this.start_ids);
        dest.writeString(this.end_ids);
    }


    /**
     * Used only by CREATOR; the reads mirror writeToParcel one for one.
     */
    protected LineBean(Parcel in) {
        this.id = in.readInt();
        this.start_name = in.readString();
        this.end_name = in.readString();
        this.user_id = in.readInt();
        this.task_count = in.readInt();
        this.start_ids = in.readString();
        this.end_ids = in.readString();
    }

    public static final Parcelable.Creator<LineBean> CREATOR = new Parcelable.Creator<LineBean>() {
        @Override
        public LineBean createFromParcel(Parcel source) {
            return new LineBean(source);
        }

        @Override
        public LineBean[] newArray(int size) {
            return new LineBean[size];
        }
    };

    /**
     * Returns 0 because the class holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
