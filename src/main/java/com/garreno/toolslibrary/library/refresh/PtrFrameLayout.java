/*
 * Pull-to-refresh container whose vertical state is the single value mOffsetY: setOffset shifts
 * header and content by the change with offsetTopAndBottom, and onLayout adds the same offset so a
 * relayout keeps them in place. Touch handling decides whether a downward move becomes a drag,
 * turns it into an offset with resistance, and on release either starts refreshing or animates
 * back to 0 through one ValueAnimator. Load more is a state machine in mLoadMoreState that drives
 * the text of one lazily inflated footer and whether it sits in the RecyclerAdapterWithHF of the
 * first RecyclerView found in the content.
 */
package com.garreno.toolslibrary.library.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garreno.toolslibrary.R;
import com.garreno.toolslibrary.library.refresh.loadmore.OnLoadMoreListener;
import com.garreno.toolslibrary.library.refresh.recyclerview.RecyclerAdapterWithHF;

/**
 * 下拉刷新 + 加载更多的容器，里面放一个内容 view（通常是 RecyclerView）。
 * <p>
 * 下拉：内容在顶部（PtrDefaultHandler.checkCanDoRefresh 为 true）时往下拉，拉过刷新距离后松手，
 * 调用 onRefreshBegin；autoRefresh() 直接进入刷新并调用 onRefreshBegin；refreshComplete() 收起。
 * <p>
 * 加载更多：setLoadMoreEnable(true) 后，在 RecyclerAdapterWithHF 末尾加一个"加载更多"的尾部，
 * 列表滚到底部或点击尾部时调用 OnLoadMoreListener.loadMore()（滚动触发的用 post 稍后调用）；loadMoreComplete(hasMore) 结束一次加载，
 * setErrorData() 显示加载失败（点击重试），loadComplete() 收起尾部。
 */
public class PtrFrameLayout extends ViewGroup {

    /**
     * 下拉头的状态：下拉中 / 松开刷新 / 刷新中 / 刷新完成
     */
    protected static final int STATE_PULL = 1;
    protected static final int STATE_RELEASE = 2;
    protected static final int STATE_REFRESHING = 3;
    protected static final int STATE_COMPLETE = 4;

    /**
     * 加载更多的状态
     */
    private static final int LOAD_MORE_IDLE = 0;
    /**
     * Scrolling starts a load only from IDLE; a footer click also retries from ERROR. LOADING ends
     * through loadMoreComplete or setErrorData, and loadComplete leaves NO_MORE with the footer
     * hidden.
     */
    private static final int LOAD_MORE_LOADING = 1;
    private static final int LOAD_MORE_NO_MORE = 2;
    private static final int LOAD_MORE_ERROR = 3;

    /**
     * 下拉阻力：手指移动 2 个单位，内容移动 1 个
     */
    private static final float RESISTANCE = 2f;

    /**
     * Resolved lazily by getContentView as the first child that is not the header.
     */
    private View mContent;
    private View mHeaderView;
    private PtrDefaultHandler mPtrHandler;
    /**
     * True from release or autoRefresh until refreshComplete; blocks new drags and any load-more
     * start.
     */
    private boolean mRefreshing;
    /**
     * Current downward shift in px shared by header and content: 0 is collapsed, the header height
     * while refreshing.
     */
    private int mOffsetY;
    /**
     * At most one animator runs; a new animation, autoRefresh or a drag start cancels the previous
     * one first.
     */
    private ValueAnimator mScrollAnimator;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    /**
     * Float accumulator for the pull so halved fractional moves are not lost to int rounding;
     * seeded from mOffsetY when a drag starts.
     */
    private float mPullDistance;
    private boolean mBeingDragged;

    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadMoreEnable;
    /**
     * Set only by loadComplete; cleared by enabling load more, loadMoreComplete and setErrorData.
     */
    private boolean mFooterHidden;
    private int mLoadMoreState = LOAD_MORE_IDLE;
    /**
     * Inflated once on first need and reused; it is added to or removed from the adapter rather
     * than recreated.
     */
    private TextView mFooterView;
    /**
     * The RecyclerView currently carrying mScrollListener, kept so the listener can be moved when
     * the content changes.
     */
    private RecyclerView mRecyclerView;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // 手指滑动或惯性滚动停在底部（一屏放得下的短列表往上滑也算）
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                checkLoadMore();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // 往下滚到了底部；dy 为 0 是布局后的回调，只有列表已离开顶部（例如跳到了最后一项）才算，
            // 这样第一页刚显示出来的短列表不会自己加载下一页
            if (!recyclerView.canScrollVertically(1) && (dy > 0 || recyclerView.canScrollVertically(-1))) {
                checkLoadMore();
            }
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Minimum finger travel before a move can count as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 子类设置下拉头，头部放在内容上方，下拉时露出来
     */
    protected void setHeaderView(View header) {
        // Replacing a header removes the old view first so only one header child exists.
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = header;
        addView(header);
    }

    /**
     * 下拉头状态变化，子类更新头部的显示
     */
    protected void onHeaderStateChange(int state) {
    }

    public void setPtrHandler(PtrDefaultHandler handler) {
        this.mPtrHandler = handler;
    }

    /**
     * 直接进入刷新状态，并调用 handler 的 onRefreshBegin
     */
    public void autoRefresh() {
        // Without a handler nothing happens, since nothing could start the refresh.
        if (mPtrHandler == null) {
            return;
        }
        // A running collapse animation would otherwise overwrite the offset set below.
        cancelScrollAnimator();
        mRefreshing = true;
        // Jumps without animation to the header height so the header is fully revealed.
        setOffset(getHeaderHeight());
        onHeaderStateChange(STATE_REFRESHING);
        mPtrHandler.onRefreshBegin(this);
    }

    /**
     * 刷新结束，收起下拉头
     */
    public void refreshComplete() {
        mRefreshing = false;
        onHeaderStateChange(STATE_COMPLETE);
        // The collapse animates from the current offset over 200 ms.
        animateOffsetTo(0);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mOnLoadMoreListener = listener;
        // Footer visibility depends on a listener being set, so it is re-evaluated here.
        updateFooter();
    }

    /**
     * 打开时在列表末尾显示"加载更多"，并监听列表滑到底部
     */
    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
        if (enable) {
            mFooterHidden = false;
            // The RecyclerView may be the content itself or nested in it; the scroll listener
            // moves over when a different one is found. Disabling leaves the listener attached,
            // but checkLoadMore then stops because isFooterShown is false.
            RecyclerView recyclerView = findRecyclerView(getContentView());
            if (recyclerView != null && recyclerView != mRecyclerView) {
                if (mRecyclerView != null) {
                    mRecyclerView.removeOnScrollListener(mScrollListener);
                }
                recyclerView.addOnScrollListener(mScrollListener);
                mRecyclerView = recyclerView;
            }
        }
        updateFooter();
    }

    /**
     * 一次加载（刷新或加载更多）结束，hasMore 表示是否还有下一页
     */
    public void loadMoreComplete(boolean hasMore) {
        // True keeps scroll-to-bottom loading armed for the next page; false shows the no-more
        // text and stops further triggers.
        mLoadMoreState = hasMore ? LOAD_MORE_IDLE : LOAD_MORE_NO_MORE;
        mFooterHidden = false;
        updateFooter();
    }

    /**
     * 加载更多失败：尾部显示失败，点击重试
     */
    public void setErrorData() {
        mLoadMoreState = LOAD_MORE_ERROR;
        mFooterHidden = false;
        updateFooter();
    }

    /**
     * 加载结束，不再显示"加载更多"的尾部
     */
    public void loadComplete() {
        // With NO_MORE and the footer hidden, updateFooter removes the footer and no trigger
        // passes its checks until load more is re-enabled or completed again.
        mLoadMoreState = LOAD_MORE_NO_MORE;
        mFooterHidden = true;
        updateFooter();
    }

    private void checkLoadMore() {
        // Only IDLE starts a load, and the state becomes LOADING before the post, so repeated
        // bottom callbacks yield one loadMore per page; refreshing or a hidden footer blocks it.
        if (mLoadMoreState == LOAD_MORE_IDLE && !mRefreshing && isFooterShown()) {
            mLoadMoreState = LOAD_MORE_LOADING;
            updateFooter();
            // 滚动回调可能还在列表的布局过程中，回调 post 出去稍后再调
            post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the listener can be replaced or cleared before the
                    // posted run executes.
                    if (mOnLoadMoreListener != null) {
                        mOnLoadMoreListener.loadMore();
                    }
                }
            });
        }
    }

    private void startLoadMore() {
        // Reached only from the footer click, which has just checked isFooterShown, so the
        // listener is non-null; it runs directly, not posted.
        mLoadMoreState = LOAD_MORE_LOADING;
        updateFooter();
        mOnLoadMoreListener.loadMore();
    }

    /**
     * The footer counts as shown only when enabled, a listener exists and loadComplete has not
     * hidden it.
     */
    private boolean isFooterShown() {
        return mLoadMoreEnable && mOnLoadMoreListener != null && !mFooterHidden;
    }

    private void updateFooter() {
        if (mFooterView == null) {
            // No footer is inflated until one would actually be shown.
            if (!isFooterShown()) {
                return;
            }
            mFooterView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.widget_ptr_load_more, this, false);
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks start from IDLE or retry from ERROR; LOADING and NO_MORE ignore them.
                    if ((mLoadMoreState == LOAD_MORE_IDLE || mLoadMoreState == LOAD_MORE_ERROR)
                            && !mRefreshing && isFooterShown()) {
                        startLoadMore();
                    }
                }
            });
        }
        switch (mLoadMoreState) {
            case LOAD_MORE_LOADING:
                mFooterView.setText("正在加载...");
                break;
            case LOAD_MORE_NO_MORE:
                mFooterView.setText("没有更多了");
                break;
            case LOAD_MORE_ERROR:
                mFooterView.setText("加载失败，点击重试");
                break;
            default:
                mFooterView.setText("加载更多");
                break;
        }
        // Only an adapter of type RecyclerAdapterWithHF gets the footer; with any other adapter
        // the text updates but nothing is added.
        RecyclerView recyclerView = mRecyclerView != null ? mRecyclerView : findRecyclerView(getContentView());
        if (recyclerView != null && recyclerView.getAdapter() instanceof RecyclerAdapterWithHF) {
            RecyclerAdapterWithHF adapter = (RecyclerAdapterWithHF) recyclerView.getAdapter();
            if (isFooterShown()) {
                adapter.addFooter(mFooterView);
            } else {
                adapter.removeFooter(mFooterView);
            }
        }
    }

    /**
     * Depth-first search returning the first RecyclerView in child order, or null.
     */
    private RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView recyclerView = findRecyclerView(group.getChildAt(i));
                if (recyclerView != null) {
                    return recyclerView;
                }
            }
        }
        return null;
    }

    private View getContentView() {
        // The cache is dropped when the cached view is no longer a direct child, then the first
        // non-header child is taken.
        if (mContent == null || mContent.getParent() != this) {
            mContent = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mHeaderView) {
                    mContent = child;
                    break;
                }
            }
        }
        return mContent;
    }

    private int getHeaderHeight() {
        // Measured height, so 0 before the first measure pass.
        return mHeaderView == null ? 0 : mHeaderView.getMeasuredHeight();
    }

    /**
     * 拉过这个距离松手就刷新：有头部时是头部高度，否则 60dp
     */
    private int getRefreshOffset() {
        int headerHeight = getHeaderHeight();
        if (headerHeight > 0) {
            return headerHeight;
        }
        // Fallback distance of 60 dp, e.g. 180 px at density 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    private void setOffset(int offset) {
        int delta = offset - mOffsetY;
        // An unchanged offset means no move and no redraw.
        if (delta == 0) {
            return;
        }
        mOffsetY = offset;
        if (mHeaderView != null) {
            // offsetTopAndBottom moves the views without a layout pass; onLayout applies mOffsetY
            // too, so positions survive a relayout.
            mHeaderView.offsetTopAndBottom(delta);
        }
        View content = getContentView();
        if (content != null) {
            content.offsetTopAndBottom(delta);
        }
        invalidate();
    }

    private void animateOffsetTo(int target) {
        cancelScrollAnimator();
        if (target == mOffsetY) {
            return;
        }
        // Runs 200 ms from the current offset to target, each frame going through setOffset.
        mScrollAnimator = ValueAnimator.ofInt(mOffsetY, target);
        mScrollAnimator.setDuration(200);
        mScrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mScrollAnimator.start();
    }

    private void cancelScrollAnimator() {
        if (mScrollAnimator != null) {
            mScrollAnimator.cancel();
            mScrollAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops animator updates from reaching a detached view.
        cancelScrollAnimator();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children keep receiving events until checkStartDrag accepts a pull; returning true then
        // sends the rest of the gesture to onTouchEvent.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    checkStartDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                mBeingDragged = false;
                // Claiming DOWN when no child took it keeps the MOVE and UP events coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    checkStartDrag(ev);
                } else {
                    float dy = ev.getY() - mLastY;
                    mLastY = ev.getY();
                    // The finger delta is halved by RESISTANCE and clamped at 0: from offset 0,
                    // moving down 30 px gives 15; pushing up past the start stays at 0.
                    mPullDistance = Math.max(0, mPullDistance + dy / RESISTANCE);
                    setOffset((int) mPullDistance);
                    // The header switches to the release text once the offset reaches the refresh
                    // distance, and back if the finger returns.
                    onHeaderStateChange(mOffsetY >= getRefreshOffset() ? STATE_RELEASE : STATE_PULL);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    // Released at or beyond the refresh distance: settle at header height and
                    // start the refresh, otherwise slide back to 0. The handler is non-null here
                    // because a drag only starts with one set.
                    if (mOffsetY >= getRefreshOffset()) {
                        mRefreshing = true;
                        onHeaderStateChange(STATE_REFRESHING);
                        animateOffsetTo(getHeaderHeight());
                        mPtrHandler.onRefreshBegin(this);
                    } else {
                        animateOffsetTo(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void checkStartDrag(MotionEvent ev) {
        // No new drag during a refresh or without a handler.
        if (mRefreshing || mPtrHandler == null) {
            return;
        }
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        // A drag needs downward travel beyond the touch slop, more vertical than horizontal, and
        // the handler's consent.
        if (dy > mTouchSlop && dy > Math.abs(dx)
                && mPtrHandler.checkCanDoRefresh(this, getContentView(), mHeaderView)) {
            cancelScrollAnimator();
            mBeingDragged = true;
            mLastY = ev.getY();
            // Continues from the present offset so grabbing the header mid-animation does not make
            // it jump.
            mPullDistance = mOffsetY;
            if (getParent() != null) {
                // Keeps scrolling parents from taking the gesture once pulling has started.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int contentHeight = 0;
        int contentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (child == mHeaderView) {
                // The header gets an unspecified height to report its natural size and does not
                // count toward this view's size.
                measureChildWithMargins(child, widthMeasureSpec, 0,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                // This view's size comes from the largest non-header child plus margins, resolved
                // against the parent's spec.
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                contentWidth = Math.max(contentWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            }
        }
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop;
            if (child == mHeaderView) {
                // The header's bottom sits at the content top, so it is fully hidden at offset 0
                // and fully visible once mOffsetY equals its height.
                childTop = top + lp.topMargin + mOffsetY - child.getMeasuredHeight();
            } else {
                childTop = top + lp.topMargin + mOffsetY;
            }
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // MarginLayoutParams throughout because onMeasure and onLayout cast every child's params
        // to that type.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other types makes addView convert them through
        // generateLayoutParams(LayoutParams), so those casts hold.
        return p instanceof MarginLayoutParams;
    }
}
