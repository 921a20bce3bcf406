/*
 * A distance filter option passed between screens as a Parcelable. writeToParcel and the Parcel
 * constructor move the five fields in one fixed order, and CREATOR is what Android uses to rebuild
 * an object from a Parcel.
 */
package com.garreno.rsj.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 运输距离的筛选项。min 和 max 为 0 表示该侧不限。
 */
public class DistanceFliterBean implements Parcelable {

    private int id;
    private String title;  //按钮上显示的文字
    private String description;  //列表里显示的文字
    /**
     * Together with max this gives the range. For example, min 0 and max 100 means no lower limit
     * and at most 100, while min 200 and max 0 means 200 or more.
     */
    private int min;
    private int max;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public DistanceFliterBean() {
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeInt(this.min);
        dest.writeInt(this.max);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Any mismatch would shift every later value
     * into the wrong field.
     */
    protected DistanceFliterBean(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.description = in.readString();
        this.min = in.readInt();
        this.max = in.readInt();
    }

    public static final Parcelable.Creator<DistanceFliterBean> CREATOR = new Parcelable.Creator<DistanceFliterBean>() {
        @Override
        public DistanceFliterBean createFromParcel(Parcel source) {
            return new DistanceFliterBean(source);
        }

        @Override
        public DistanceFliterBean[] newArray(int size) {
            return new DistanceFliterBean[size];
        }
    };
}
