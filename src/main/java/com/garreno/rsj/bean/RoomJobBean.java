/*
 * Defines a Room table named job whose only column is the String primary key id, and lets the same
 * object travel through an Android Parcel.
 */
package com.garreno.rsj.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

@Entity(tableName = "job")
public class RoomJobBean implements Parcelable {

    @PrimaryKey
    @NonNull
    private String id;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        // Trims before storing, so ids differing only in outer whitespace map to one primary key;
        // a null argument throws NullPointerException from trim.
        this.id = id.trim();
    }

    public RoomJobBean() {
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
    }


    protected RoomJobBean(Parcel in) {
        // Reads the single string written by writeToParcel and assigns it directly, without going
        // through the trimming setter.
        this.id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoomJobBean> CREATOR = new Creator<RoomJobBean>() {
        @Override
        public RoomJobBean createFromParcel(Parcel parcel) {
            return new RoomJobBean(parcel);
        }

        @Override
        public RoomJobBean[] newArray(int i) {
            return new RoomJobBean[i];
        }
    };
}
