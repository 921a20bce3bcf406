/*
 * Base RecyclerView adapter that lays out an optional header, a body and an optional footer, in
 * that order. The body is the item list, or a single empty or error row when setLoadEmpty or
 * setLoadError was called and the list is null or empty. Once items exist they are shown again,
 * even if the state was not reset. Header, footer and error views come from outside and are placed
 * into FrameLayout holders at bind time, while item rows come from getLayoutIdType and bindData.
 */
package com.garreno.toolslibrary.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garreno.toolslibrary.R;

import java.util.List;

/**
 * RecyclerView 通用适配器：子类只提供条目布局和数据填充。
 * 支持头部 / 尾部 view，以及列表为空时显示的空页面（setLoadEmpty）和错误页面（setLoadError）。
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerViewHolder> {

    private static final int TYPE_ITEM = 0;
    /**
     * The large constants keep these types apart from 0, which every item row uses.
     */
    private static final int TYPE_HEADER = 100001;
    private static final int TYPE_FOOTER = 100002;
    private static final int TYPE_EMPTY = 100003;
    private static final int TYPE_ERROR = 100004;

    /**
     * 正常状态
     */
    private static final int STATE_REST = 0;
    /**
     * 空数据状态
     */
    private static final int STATE_EMPTY = 1;
    /**
     * 加载出错状态
     */
    private static final int STATE_ERROR = 2;

    private List<T> mItems;
    private int loadState = STATE_REST;
    private View headerView;
    private View footerView;
    private View errorView;
    private OnItemClickListener onItemClickListener;

    public RecyclerAdapter(List<T> list) {
        this.mItems = list;
    }

    /**
     * 填充数据统一在这里进行
     */
    protected abstract void bindData(RecyclerViewHolder holder, T item, int position);

    /**
     * 条目的布局 id
     */
    protected abstract int getLayoutIdType(int viewType);

    /**
     * 空数据时显示的 view，子类可重写
     */
    public View setDefaultEmptyView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.base_recycler_empty, parent, false);
    }

    public List<T> getmItems() {
        return mItems;
    }

    /**
     * 列表为空时显示空页面
     */
    public void setLoadEmpty() {
        loadState = STATE_EMPTY;
        notifyDataSetChanged();
    }

    /**
     * 列表为空时显示错误页面
     */
    public void setLoadError(View errorView) {
        this.errorView = errorView;
        loadState = STATE_ERROR;
        notifyDataSetChanged();
    }

    /**
     * 回到正常状态，不再显示空页面 / 错误页面
     */
    public void setLoadRest() {
        loadState = STATE_REST;
        notifyDataSetChanged();
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    private boolean isShowStateView() {
        // Items take priority over the state: the empty or error row appears only while the list
        // is null or empty.
        return loadState != STATE_REST && (mItems == null || mItems.isEmpty());
    }

    private int getBodyCount() {
        if (isShowStateView()) {
            return 1;
        }
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public int getItemCount() {
        // For example, a header, 3 items and a footer give 1 + 3 + 1 = 5; a header plus the empty
        // state with no items gives 1 + 1 + 0 = 2.
        return getHeaderCount() + getBodyCount() + (footerView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        // In the 5-row example, position 0 is the header, positions 1 to 3 are items and position
        // 4 is the footer.
        if (position >= getHeaderCount() + getBodyCount()) {
            return TYPE_FOOTER;
        }
        if (isShowStateView()) {
            return loadState == STATE_EMPTY ? TYPE_EMPTY : TYPE_ERROR;
        }
        return TYPE_ITEM;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_EMPTY:
                // A new empty view is inflated for each holder through the overridable
                // setDefaultEmptyView.
                return new RecyclerViewHolder(setDefaultEmptyView(parent));
            case TYPE_HEADER:
            case TYPE_FOOTER:
            case TYPE_ERROR:
                // 头部、尾部和错误页的 view 是外部给的，放进容器里，绑定时再加入
                FrameLayout container = new FrameLayout(parent.getContext());
                // The error row fills the list's height, while header and footer wrap their
                // content.
                container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        viewType == TYPE_ERROR ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerViewHolder(container);
            default:
                // With the shown getItemViewType, item rows always arrive here with viewType 0.
                View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutIdType(viewType), parent, false);
                return new RecyclerViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_EMPTY:
                break;
            case TYPE_HEADER:
                putInContainer(holder, headerView);
                break;
            case TYPE_FOOTER:
                putInContainer(holder, footerView);
                break;
            case TYPE_ERROR:
                putInContainer(holder, errorView);
                break;
            default:
                // Subtracts the header so bindData and the click listener get indices into mItems;
                // for example, adapter position 2 with a header is item 1.
                final int itemPosition = position - getHeaderCount();
                bindData(holder, mItems.get(itemPosition), itemPosition);
                if (onItemClickListener != null) {
                    // The position is captured at bind time, and a listener set after rows were
                    // bound reaches them only once they are bound again.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClickListener.onItemClick(v, itemPosition);
                        }
                    });
                }
                break;
        }
    }

    private void putInContainer(RecyclerViewHolder holder, View view) {
        FrameLayout container = (FrameLayout) holder.itemView;
        // A null view leaves the container as it is, and a view already inside needs no work.
        if (view == null || view.getParent() == container) {
            return;
        }
        container.removeAllViews();
        // A view can sit in only one parent, so it is detached from a previous holder before being
        // added here.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }

    /**
     * 条目点击
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
