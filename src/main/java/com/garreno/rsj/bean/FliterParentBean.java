/*
 * Groups one filter's display name, its request parameter name and its option list so the filter
 * can move between screens as a Parcelable. writeToParcel and the Parcel constructor handle the
 * three fields in the same order.
 */
package com.garreno.rsj.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组筛选条件, 如驾照类型、车长。value 是请求时的参数名, list 是可选项。
 */
public class FliterParentBean implements Parcelable {

    private String name;
    private String value;
    private List<CarMsgBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<CarMsgBean> getList() {
        return list;
    }

    public void setList(List<CarMsgBean> list) {
        this.list = list;
    }

    public FliterParentBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CarMsgBean 是 Serializable, 所以 list 用 writeList 写入, 选中状态一起带过去。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeList(this.list);
    }

    /**
     * Reads name, then value, then list, matching the write order.
     */
    protected FliterParentBean(Parcel in) {
        this.name = in.readString();
        this.value = in.readString();
        // Created empty first because readList adds items into an existing list instead of
        // returning a new one.
        this.list = new ArrayList<>();
        // The CarMsgBean class loader lets readList rebuild the serialized items. A null list that
        // was written comes back here as an empty list.
        in.readList(this.list, CarMsgBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<FliterParentBean> CREATOR = new Parcelable.Creator<FliterParentBean>() {
        @Override
        public FliterParentBean createFromParcel(Parcel source) {
            return new FliterParentBean(source);
        }

        @Override
        public FliterParentBean[] newArray(int size) {
            return new FliterParentBean[size];
        }
    };
}
