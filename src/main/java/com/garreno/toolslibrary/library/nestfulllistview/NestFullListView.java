/*
 * A vertical LinearLayout that shows every adapter item followed by the footer views. updateUI
 * clears all children and trims the cached holders to the item count. It then reuses or inflates
 * one holder per position, binds it, resets its click listeners with that position and adds it.
 * Finally it appends the footers in list order.
 */
package com.garreno.toolslibrary.library.nestfulllistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 不滚动的列表：把每个条目都竖着排出来，放在 ScrollView 里使用。
 * 条目 view 在 updateUI 时复用，只重新绑定数据。
 */
public class NestFullListView extends LinearLayout {

    private NestFullViewAdapter mAdapter;
    private final List<NestFullViewHolder> mHolders = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(NestFullListView parent, View view, int position);

        void onLongItemClick(NestFullListView parent, View view, int position);
    }

    public NestFullListView(Context context) {
        this(context, null);
    }

    public NestFullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setAdapter(NestFullViewAdapter adapter) {
        mAdapter = adapter;
        // 新的适配器可能用不同的条目布局，旧的条目不再复用
        mHolders.clear();
        updateUI();
    }

    /**
     * 在所有条目后面第 index 个位置放一个尾部 view
     */
    public void setFooterView(int index, View footer) {
        // An index past the end appends instead, so when one footer is held, index 5 stores the
        // new footer at index 1.
        if (index < mFooterViews.size()) {
            mFooterViews.set(index, footer);
        } else {
            mFooterViews.add(footer);
        }
        updateUI();
    }

    /**
     * 按适配器里的数据重新绑定所有条目
     */
    public void updateUI() {
        // Removing every child first detaches the reused item views so they can be added again
        // below.
        removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        while (mHolders.size() > count) {
            // Holders past the new count are dropped; the rest keep their views and are rebound.
            mHolders.remove(mHolders.size() - 1);
        }
        for (int i = 0; i < count; i++) {
            NestFullViewHolder holder;
            if (i < mHolders.size()) {
                holder = mHolders.get(i);
            } else {
                View itemView = LayoutInflater.from(getContext()).inflate(mAdapter.getItemLayoutId(), this, false);
                holder = new NestFullViewHolder(itemView);
                mHolders.add(holder);
            }
            mAdapter.onBind(i, holder);
            View itemView = holder.getConvertView();
            // Listeners are set again on each update because they capture the position.
            setItemListener(itemView, i);
            addView(itemView);
        }
        for (View footer : mFooterViews) {
            // A footer still attached to another parent is detached first, since a view may have
            // only one parent.
            if (footer.getParent() != null) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            addView(footer);
        }
    }

    private void setItemListener(View itemView, final int position) {
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(NestFullListView.this, v, position);
                }
            }
        });
        itemView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onLongItemClick(NestFullListView.this, v, position);
                    // Returning true consumes the long click, but only when a listener is set.
                    return true;
                }
                return false;
            }
        });
    }
}
