/*
 * Defines a Room table named task keyed by a String id, with start_place and end_place columns,
 * and makes rows Parcelable so they can be passed between Android components.
 */
package com.garreno.rsj.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

@Entity(tableName = "task")
public class RoomTaskBean implements Parcelable {

    @PrimaryKey
    @NonNull
    private String id;

    private String start_place;
    private String end_place;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        // Trims before storing, while start_place and end_place are kept untrimmed and may be
        // null; a null id throws NullPointerException here.
        this.id = id.trim();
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

    public RoomTaskBean() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order id, start_place, end_place must match the read order in the Parcel
        // constructor; swapping two writes would silently swap the place values on the other side.
        parcel.writeString(this.id);
        parcel.writeString(this.start_place);
        parcel.writeString(this.end_place);
    }


    protected RoomTaskBean(Parcel in) {
        this.id = in.readString();
        this.start_place = in.readString();
        this.end_place = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoomTaskBean> CREATOR = new Creator<RoomTaskBean>() {
        @Override
        public RoomTaskBean createFromParcel(Parcel parcel) {
            return new RoomTaskBean(parcel);
        }

        @Override
        public RoomTaskBean[] newArray(int i) {
            return new RoomTaskBean[i];
        }
    };
}
