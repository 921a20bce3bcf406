/*
 * Maps one administrative-area row for Room and can travel between screens as a Parcelable. Room
 * persists id, pid, name, adcode and pyname. megeName is skipped by Room but is still written to
 * and read from the Parcel, so it survives being passed in an Intent. Room builds entities through
 * the public no-argument constructor, and the Parcel constructor is marked @Ignore so Room does
 * not consider it.
 */
package com.garreno.rsj.bean;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 省市区。Room 表 regions, pid 为上级id(省的 pid 为 0)。megeName 是选择后拼出的完整名称, 只在本地使用,
 * 不存库。clone 出来的对象可以改名而不影响原来的。
 */
@Entity(tableName = "regions")
public class RegionsBean implements Parcelable, Cloneable {

    /**
     * Primary key taken from the data. autoGenerate is not set, so the id must be filled in before
     * insert.
     */
    @PrimaryKey
    private int id;
    private int pid;
    private String name;
    private String adcode;  //区划代码
    private String pyname;  //拼音首字母
    @Ignore
    private String megeName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getPyname() {
        return pyname;
    }

    public void setPyname(String pyname) {
        this.pyname = pyname;
    }

    public String getMegeName() {
        return megeName;
    }

    public void setMegeName(String megeName) {
        this.megeName = megeName;
    }

    public RegionsBean() {
    }

    @Override
    public Object clone() {
        // super.clone copies the fields one by one. Every field is a primitive or an immutable
        // String, so changing the copy's name or megeName never affects the original. The catch
        // cannot fire because the class implements Cloneable, so bean is never returned as null.
        RegionsBean bean = null;
        try {
            bean = (RegionsBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return bean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.pid);
        dest.writeString(this.name);
        dest.writeString(this.adcode);
        dest.writeString(this.pyname);
        dest.writeString(this.megeName);
    }

    @Ignore
    protected RegionsBean(Parcel in) {
        this.id = in.readInt();
        this.pid = in.readInt();
        this.name = in.readString();
        this.adcode = in.readString();
        this.pyname = in.readString();
        this.megeName = in.readString();
    }

    public static final Parcelable.Creator<RegionsBean> CREATOR = new Parcelable.Creator<RegionsBean>() {
        @Override
        public RegionsBean createFromParcel(Parcel source) {
            return new RegionsBean(source);
        }

        @Override
        public RegionsBean[] newArray(int size) {
            return new RegionsBean[size];
        }
    };
}
