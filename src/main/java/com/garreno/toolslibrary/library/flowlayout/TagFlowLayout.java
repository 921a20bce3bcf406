/*
 * Builds one checkable TagView per adapter item and records which positions are checked in
 * mSelectedView. A click first applies the selection rules in doSelect, then tells the click
 * listener. Setting the adapter or notifying a data change clears the selection before rebuilding
 * every tag, so stored positions refer to the current children.
 */
package com.garreno.toolslibrary.library.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * 标签流式布局：标签由 TagAdapter 提供，可点击；maxSelectCount 限制可选中的个数
 * （-1 不限，0 不能选中，1 单选）。
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(new TagAdapter.OnDataChangedListener() {
            @Override
            public void onChanged() {
                // 数据变了，重新生成全部标签，选中状态清空
                mSelectedView.clear();
                changeAdapter();
            }
        });
        mSelectedView.clear();
        changeAdapter();
    }

    public void setMaxSelectCount(int count) {
        // A negative count means no limit and never clears anything. Example: with three tags
        // checked, a new limit of 2 unchecks all three rather than just one.
        if (count >= 0 && mSelectedView.size() > count) {
            // 已选中的超过新的上限，全部取消
            for (Integer position : mSelectedView) {
                if (position < getChildCount()) {
                    ((TagView) getChildAt(position)).setChecked(false);
                }
            }
            mSelectedView.clear();
        }
        mSelectedMax = count;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            final TagView tagView = new TagView(getContext());
            View view = adapter.getView(this, tagView, i, adapter.getItem(i));
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // The wrapper, not the inner view, is the FlowLayout child, so the item's layout
            // params and margins are copied onto it. Without params it gets wrap_content in both
            // directions.
            if (lp instanceof MarginLayoutParams) {
                tagView.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) lp));
            } else if (lp != null) {
                tagView.setLayoutParams(new MarginLayoutParams(lp));
            } else {
                tagView.setLayoutParams(generateDefaultLayoutParams());
            }
            // Lets the inner view take on the wrapper's checked state, so its state-list drawables
            // show the selection.
            view.setDuplicateParentStateEnabled(true);
            tagView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            addView(tagView);

            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener's return value is ignored, and the selection has already
                    // changed when it runs.
                    doSelect(tagView, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void doSelect(TagView tagView, int position) {
        // Unchecking is always allowed, even when the limit is 0.
        if (tagView.isChecked()) {
            tagView.setChecked(false);
            mSelectedView.remove(position);
            return;
        }
        if (mSelectedMax == 0) {
            return;
        }
        // With a limit of 1, a new click moves the check from the old tag to this one.
        if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            // 单选：换成新点的
            Integer pre = mSelectedView.iterator().next();
            ((TagView) getChildAt(pre)).setChecked(false);
            mSelectedView.clear();
        } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
            return;
        }
        tagView.setChecked(true);
        mSelectedView.add(position);
    }
}
