/*
 * Holds an item layout id and a data list by reference. The list and grid views call getCount and
 * the two-argument onBind, which fetches the item at pos and passes it to the subclass.
 */
package com.garreno.toolslibrary.library.nestfulllistview;

import java.util.List;

/**
 * NestFullListView / NestFullGridView 的适配器。一直持有传入的同一个 list，
 * 改完 list 里的数据后调用控件的 updateUI() 重新绑定。
 */
public abstract class NestFullViewAdapter<T> {

    private int mItemLayoutId;
    private List<T> mDatas;

    public NestFullViewAdapter(int itemLayoutId, List<T> datas) {
        this.mItemLayoutId = itemLayoutId;
        this.mDatas = datas;
    }

    public int getItemLayoutId() {
        return mItemLayoutId;
    }

    public List<T> getDatas() {
        return mDatas;
    }

    int getCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    void onBind(int pos, NestFullViewHolder holder) {
        onBind(pos, mDatas.get(pos), holder);
    }

    public abstract void onBind(int pos, T t, NestFullViewHolder holder);
}
