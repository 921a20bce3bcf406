/*
 * Wraps another adapter so that its items come first and any added footer views follow at the end.
 * Inner positions equal outer positions, so the inner adapter's change events are forwarded
 * without an offset. Footers get negative view types and are placed into new FrameLayout holders
 * when they are bound. Adding or removing a footer triggers a full refresh.
 */
package com.garreno.toolslibrary.library.refresh.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garreno.toolslibrary.base.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 包一层 RecyclerAdapter，在列表末尾加上尾部 view（例如"加载更多"）。
 * 内部适配器的刷新（notifyDataSetChanged 等）会转发到这一层，所以调用方只需通知内部适配器。
 */
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 尾部的 viewType 从这里往下数，内部适配器用的都是非负值
     */
    private static final int TYPE_FOOTER_BASE = -1000;

    /**
     * Stored as the raw adapter type, which is why the bind call below needs the unchecked
     * suppression.
     */
    private final RecyclerView.Adapter mAdapter;
    /**
     * List order is display order: footer i sits at outer position innerCount + i.
     */
    private final List<View> mFooters = new ArrayList<>();

    public RecyclerAdapterWithHF(RecyclerAdapter adapter) {
        this.mAdapter = adapter;
        // Footers only ever come after the inner items, so each range event maps to the same outer
        // positions.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is reported as a whole-data change, not as a move.
                notifyDataSetChanged();
            }
        });
    }

    public void addFooter(View footer) {
        // Duplicates are ignored, so one view never takes two rows.
        if (!mFooters.contains(footer)) {
            mFooters.add(footer);
            notifyDataSetChanged();
        }
    }

    public void removeFooter(View footer) {
        // Refreshes only when the view was actually in the list.
        if (mFooters.remove(footer)) {
            notifyDataSetChanged();
        }
    }

    public boolean hasFooter(View footer) {
        return mFooters.contains(footer);
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount() + mFooters.size();
    }

    @Override
    public int getItemViewType(int position) {
        int count = mAdapter.getItemCount();
        if (position < count) {
            return mAdapter.getItemViewType(position);
        }
        // Each footer gets its own type, counting down from the base: with 3 inner items, position
        // 4 is footer 1 and gets type -1001.
        return TYPE_FOOTER_BASE - (position - count);
    }

    @Override
    public long getItemId(int position) {
        if (position < mAdapter.getItemCount()) {
            return mAdapter.getItemId(position);
        }
        // Footers have no stable id.
        return RecyclerView.NO_ID;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType <= TYPE_FOOTER_BASE) {
            // 尾部 view 放进一个容器，绑定时再加进去，避免同一个 view 被两个 holder 持有
            FrameLayout container = new FrameLayout(parent.getContext());
            container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(container) {
            };
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int count = mAdapter.getItemCount();
        if (position < count) {
            mAdapter.onBindViewHolder(holder, position);
            return;
        }
        // position - count is the footer index: with 3 inner items, position 3 gives footer 0.
        View footer = mFooters.get(position - count);
        FrameLayout container = (FrameLayout) holder.itemView;
        // Rebinding a footer into the container that already holds it needs no work.
        if (footer.getParent() == container) {
            return;
        }
        // A recycled container may still hold another footer, and a view can have only one parent,
        // so the container and the footer's old parent are both cleared before adding.
        container.removeAllViews();
        if (footer.getParent() != null) {
            ((ViewGroup) footer.getParent()).removeView(footer);
        }
        container.addView(footer);
    }
}
