/*
 * A vertical LinearLayout that holds one horizontal row for each mNumColumns items. updateUI
 * rebuilds the rows from the adapter, reusing the holder at each index and inflating new ones only
 * past the cached count. It then binds the data and resets the click listeners with the current
 * position. Cells share each row's width equally through zero width and weight 1.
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
 * 不滚动的网格：每行 numColumns 个格子（等宽），把所有条目都排出来，放在 ScrollView 里使用。
 * 条目 view 在 updateUI 时复用，只重新绑定数据。
 */
public class NestFullGridView extends LinearLayout {

    private static final int DEFAULT_COLUMNS = 4;

    private int mNumColumns = DEFAULT_COLUMNS;
    private NestFullViewAdapter mAdapter;
    private final List<NestFullViewHolder> mHolders = new ArrayList<>();
    private OnGirdItemClickListener mOnItemClickListener;

    public interface OnGirdItemClickListener {
        void onItemClick(NestFullGridView parent, View view, int position);

        void onLongItemClick(NestFullGridView parent, View view, int position);
    }

    public NestFullGridView(Context context) {
        this(context, null);
    }

    public NestFullGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setNumColumns(int numColumns) {
        // Values below 1 become 1, which also keeps the modulo in updateUI from dividing by zero.
        this.mNumColumns = Math.max(1, numColumns);
        updateUI();
    }

    public void setOnItemClickListener(OnGirdItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setAdapter(NestFullViewAdapter adapter) {
        mAdapter = adapter;
        // 新的适配器可能用不同的条目布局，旧的条目不再复用
        mHolders.clear();
        updateUI();
    }

    /**
     * 按适配器里的数据重新绑定所有格子
     */
    public void updateUI() {
        // Reused item views still belong to the old rows. Detaching them first lets them be added
        // to new rows, since a view may have only one parent.
        for (int i = 0; i < getChildCount(); i++) {
            ((ViewGroup) getChildAt(i)).removeAllViews();
        }
        removeAllViews();
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // Extra holders are dropped when the data shrinks, so the cache never holds more entries
        // than there are items.
        while (mHolders.size() > count) {
            mHolders.remove(mHolders.size() - 1);
        }
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A new row starts at every multiple of the column count: with 4 columns, items 0 and
            // 4 begin rows.
            if (i % mNumColumns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            NestFullViewHolder holder;
            if (i < mHolders.size()) {
                holder = mHolders.get(i);
            } else {
                // The grid itself is the inflation root, so the item's XML layout params, margins
                // included, are kept for cellParams.
                View itemView = LayoutInflater.from(getContext()).inflate(mAdapter.getItemLayoutId(), this, false);
                holder = new NestFullViewHolder(itemView);
                mHolders.add(holder);
            }
            mAdapter.onBind(i, holder);
            View itemView = holder.getConvertView();
            setItemListener(itemView, i);
            row.addView(itemView, cellParams(itemView.getLayoutParams()));
        }
        // 最后一行不满时用空格子补齐，保证每格等宽
        if (row != null) {
            for (int i = row.getChildCount(); i < mNumColumns; i++) {
                row.addView(new View(getContext()), new LayoutParams(0, 0, 1));
            }
        }
    }

    /**
     * Keeps the item's margins and height but forces width 0 with weight 1.
     */
    private LayoutParams cellParams(ViewGroup.LayoutParams itemParams) {
        LayoutParams lp;
        if (itemParams instanceof MarginLayoutParams) {
            lp = new LayoutParams((MarginLayoutParams) itemParams);
        } else if (itemParams != null) {
            lp = new LayoutParams(itemParams);
        } else {
            lp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        lp.width = 0;
        lp.weight = 1;
        return lp;
    }

    private void setItemListener(View itemView, final int position) {
        itemView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(NestFullGridView.this, v, position);
                }
            }
        });
        itemView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onLongItemClick(NestFullGridView.this, v, position);
                    // Long clicks are consumed only when a listener is set.
                    return true;
                }
                return false;
            }
        });
    }
}
