/*
 * Extends RecyclerView with a pull-to-refresh header, extra header views, a load-more footer and
 * an empty view. setAdapter wraps the caller's adapter in WrapAdapter, which places the refresh
 * row and headers before the data rows and the footer after them; an observer mirrors the inner
 * adapter's changes to the wrapper. onTouchEvent feeds drags at the top into ArrowRefreshHeader
 * and calls LoadingListener.onRefresh on a successful release, and onScrollStateChanged calls
 * onLoadMore when scrolling stops near the end. The caller ends each request with refreshComplete,
 * loadMoreComplete or setNoMore.
 */
package com.widget.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 带下拉刷新、头部 View、上拉加载更多和空视图的 RecyclerView
 */
public class XRecyclerView extends RecyclerView {
    /**
     * Reserved view types for the built-in rows; the wrapped adapter's own types must avoid these
     * values and the range from HEADER_INIT_INDEX upward.
     */
    private static final int TYPE_REFRESH_HEADER = -5;
    private static final int TYPE_FOOTER = -3;
    /**
     * Added header i gets view type HEADER_INIT_INDEX + i, so the second added header is 10001.
     */
    private static final int HEADER_INIT_INDEX = 10000;
    /**
     * Finger movement is divided by this before it grows the refresh header: a 120px drag adds
     * 60px.
     */
    private static final float DRAG_RATE = 2;

    private ArrowRefreshHeader mRefreshHeader;
    private LinearLayout mFootView;
    private TextView mFootText;
    private final List<View> mHeaderViews = new ArrayList<>();
    private WrapAdapter mWrapAdapter;
    private View mEmptyView;
    private LoadingListener mLoadingListener;
    private OnScrolledListener mOnScrolledListener;
    private OnScrollIdleListenter mOnScrollIdleListener;
    /**
     * True while a load-more request is open; it blocks further onLoadMore calls until
     * loadMoreComplete or setNoMore.
     */
    private boolean isLoadingData;
    private boolean isNoMore;
    private boolean isHomeSpecial;
    private int mCurrentDirection;
    /**
     * -1 means there is no previous touch Y. It is reset on up and cancel and set again on the
     * next down or move.
     */
    private float mLastY = -1;
    private int refreshProgressStyle;
    private int loadingMoreProgressStyle;

    /**
     * Forwards the inner adapter's changes to the wrapper. Structural changes redo the whole list
     * and recheck the empty view, while range changes are shifted by getHeadersCount.
     */
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            mWrapAdapter.notifyDataSetChanged();
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyDataSetChanged();
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyDataSetChanged();
            checkEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // E.g. with two added headers (count 3), a change at item 0 is reported at wrapped
            // position 3.
            mWrapAdapter.notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The refresh header and footer are built once and reused; the footer stays hidden until load
     * more or the no-more state shows it.
     */
    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new ArrowRefreshHeader(context);
        mFootView = new LinearLayout(context);
        mFootView.setGravity(Gravity.CENTER);
        mFootView.setPadding(0, 20, 0, 20);
        mFootView.addView(new ProgressBar(context), new LinearLayout.LayoutParams(60, 60));
        mFootText = new TextView(context);
        mFootText.setPadding(20, 0, 0, 0);
        mFootText.setText("正在加载...");
        mFootView.addView(mFootText);
        mFootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFootView.setVisibility(GONE);
    }

    /**
     * 下拉刷新指示的样式编号（本实现统一使用系统 ProgressBar）
     */
    public void setRefreshProgressStyle(int style) {
        refreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        loadingMoreProgressStyle = style;
    }

    public void setArrowImageView(int resId) {
        mRefreshHeader.setArrowImageView(resId);
    }

    public ArrowRefreshHeader getmRefreshHeader() {
        return mRefreshHeader;
    }

    /**
     * Works before or after setAdapter; after it, a full refresh makes the new header row appear.
     */
    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新头加上添加的头部 View 的个数
     */
    public int getHeadersCount() {
        return mHeaderViews.size() + 1;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    public void showEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(VISIBLE);
        }
    }

    public void hideEmptyView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(GONE);
        }
    }

    /**
     * Uses the inner adapter's count, so headers and the footer don't count. When it is empty,
     * this list is set to GONE and the empty view is shown.
     */
    private void checkEmpty() {
        if (mEmptyView == null || mWrapAdapter == null) {
            return;
        }
        boolean empty = mWrapAdapter.adapter.getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setmOnScrolledListener(OnScrolledListener listener) {
        mOnScrolledListener = listener;
    }

    public void setOnScrollIdleListener(OnScrollIdleListenter listener) {
        mOnScrollIdleListener = listener;
    }

    /**
     * 首页模式：不使用内置的上拉加载更多
     */
    public void setIsHomeSpecial(boolean isHomeSpecial) {
        this.isHomeSpecial = isHomeSpecial;
    }

    /**
     * 1 向上滑动（上拉），-1 向下滑动
     */
    public int getmCurrentDirection() {
        return mCurrentDirection;
    }

    /**
     * At top only when nothing can scroll further up and the refresh header currently has a parent
     * view.
     */
    public boolean isOnTop() {
        return !canScrollVertically(-1) && mRefreshHeader.getParent() != null;
    }

    /**
     * 显示刷新头并回调 onRefresh
     */
    public void onRefresh() {
        // Jumps to row 0 so the expanded header is visible; isNoMore is cleared only when a
        // listener exists.
        scrollToPosition(0);
        mRefreshHeader.startRefresh();
        if (mLoadingListener != null) {
            isNoMore = false;
            mLoadingListener.onRefresh();
        }
    }

    /**
     * Collapses the header through STATE_DONE then reset, and clears no-more, which also hides the
     * footer.
     */
    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
        setNoMore(false);
    }

    public void loadMoreComplete() {
        isLoadingData = false;
        mFootView.setVisibility(GONE);
    }

    /**
     * True keeps the footer visible with its spinner hidden and the end text shown. False hides
     * the footer and restores the loading text. Either way it ends any load in progress.
     */
    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        mFootText.setText(noMore ? "没有更多了" : "正在加载...");
        mFootView.getChildAt(0).setVisibility(noMore ? GONE : VISIBLE);
        mFootView.setVisibility(noMore ? VISIBLE : GONE);
    }

    /**
     * Replaces any previous wrapper and moves the data observer from the old inner adapter to the
     * new one, so the old adapter no longer refreshes this view.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            mWrapAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        adapter.registerAdapterDataObserver(mDataObserver);
        checkEmpty();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dy != 0) {
            mCurrentDirection = dy > 0 ? 1 : -1;
        }
        if (mOnScrolledListener != null) {
            mOnScrolledListener.onScrolled(this, dx, dy);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load more is checked only when scrolling stops; the idle listener runs first, even if
        // load more is then skipped.
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        if (mOnScrollIdleListener != null) {
            mOnScrollIdleListener.onScrollIdle();
        }
        // Skipped in home mode, without a listener, while loading, after no-more, or while the
        // header is refreshing or just done.
        if (isHomeSpecial || mLoadingListener == null || isLoadingData || isNoMore
                || mRefreshHeader.getState() >= ArrowRefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // Layout managers that aren't linear give -1, so load more never starts for them;
        // GridLayoutManager extends LinearLayoutManager and works.
        int lastVisible = layoutManager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() : -1;
        // The first test needs at least one data item. E.g. refresh row plus one header (count 2)
        // with 10 items gives 13 rows; load more starts once row 11, the last data row, is
        // visible.
        if (layoutManager != null && layoutManager.getItemCount() > getHeadersCount() + 1
                && lastVisible >= layoutManager.getItemCount() - 2) {
            isLoadingData = true;
            mFootView.setVisibility(VISIBLE);
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Applies only at the top, with a listener, before a refresh starts. Once the
                // header has height, returning false skips super.onTouchEvent, so the list doesn't
                // scroll along with the pull.
                if (isOnTop() && mLoadingListener != null && mRefreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            default:
                // Every action other than down and move, including up and cancel, ends the drag.
                // releaseAction returns true only when the header passed its threshold, and that
                // starts the refresh.
                mLastY = -1;
                if (isOnTop() && mLoadingListener != null && mRefreshHeader.releaseAction()) {
                    isNoMore = false;
                    mLoadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Row layout: position 0 is the refresh header, then the added headers, the data items and one
     * footer. E.g. 2 added headers and 5 items give 8 rows: data at 3..6 and the footer at 7.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        private boolean isFooter(int position) {
            return position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            return getHeadersCount() + adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < getHeadersCount()) {
                return HEADER_INIT_INDEX + position - 1;
            }
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - getHeadersCount());
        }

        @Override
        public long getItemId(int position) {
            int adjPosition = position - getHeadersCount();
            // Header and footer rows report -1.
            return adjPosition >= 0 && adjPosition < adapter.getItemCount() ? adapter.getItemId(adjPosition) : -1;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER) {
                view = mRefreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                view = mFootView;
            } else if (viewType >= HEADER_INIT_INDEX && viewType - HEADER_INIT_INDEX < mHeaderViews.size()) {
                view = mHeaderViews.get(viewType - HEADER_INIT_INDEX);
            } else {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            // The built-in views are single instances, so they are detached from any earlier
            // parent before being wrapped in a new holder.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new ViewHolder(view) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int adjPosition = position - getHeadersCount();
            // Only data rows are bound; header and footer holders wrap views that are already
            // filled in.
            if (position >= getHeadersCount() && adjPosition < adapter.getItemCount()) {
                adapter.onBindViewHolder(holder, adjPosition);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = (GridLayoutManager) manager;
                // Headers and the footer span the full grid width, and each data item takes one
                // span. This runs on setAdapter, so the GridLayoutManager must be set before it.
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return position < getHeadersCount() || isFooter(position) ? gridManager.getSpanCount() : 1;
                    }
                });
            }
        }
    }

    /**
     * onRefresh fires on a release past the threshold or from onRefresh(), and onLoadMore fires on
     * scroll idle near the end.
     */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnScrolledListener {
        void onScrolled(View view, int dx, int dy);
    }

    public interface OnScrollIdleListenter {
        void onScrollIdle();
    }
}
