/*
 * Decides when the home list should request its next page as the user pulls upward, and tracks
 * whether a load is running and whether more items remain. init attaches the helper to an
 * XRecyclerView as its scroll-idle listener and records the view height once layout has run.
 * Scroll movement reaches onScrolled and scroll pauses reach onScrollIdle; each starts a load only
 * for direction 1, with hasMore true and the refresh header state below 2. onLoadMore sets
 * mIsLoading, and the host must clear it through onLoadComplete, onLoadFailed or stopLoadProgress,
 * or no later load can start.
 */
package app.zalletix.view.homepage.tradeHome.utils;

import com.widget.xrecyclerview.XRecyclerView;

public class HomeLoadMoreHelper implements XRecyclerView.OnScrollIdleListenter {

    private int mRecycleViewHeight;
    private XRecyclerView mRecycleView;
    private boolean mIsLoading;
    private int mTotalItems;
    private int mCurrentItems;
    private int currentScrollY = 0;

    private int mCurrentDirection; //1正在上拉
    private HomeLoadMoreListener mLoadMoreListener;

    private boolean hasMore = true;

    public void init(XRecyclerView recyclerView) {
        if (recyclerView != null) {
            mRecycleView = recyclerView;

            if (mRecycleView.getLayoutManager() != null) {
                // Seeds the current count with the layout manager's item count less 2; for
                // example, 12 items gives 10.
                mCurrentItems = mRecycleView.getLayoutManager().getItemCount() - 2;
            }

            mRecycleView.setIsHomeSpecial(true);
            mRecycleView.setOnScrollIdleListener(this);

            // Posting defers the read until the view has been measured, because before layout
            // getMeasuredHeight can still be 0.
            mRecycleView.post(new Runnable() {
                @Override
                public void run() {
                    mRecycleViewHeight = mRecycleView.getMeasuredHeight();
                }
            });
        }
    }

    public void checkHasMore(int totalItems, int currentItems) {
        if (mRecycleView != null) {
            this.mTotalItems = totalItems;
            this.mCurrentItems = currentItems;

            // More pages exist only while the loaded count is below the total; for example, 20 of
            // 20 sets hasMore false and stops further loads.
            hasMore = (mCurrentItems < totalItems);
        }
    }

    public void onLoadMore() {
        // The flag is set before the listener is notified, so scroll callbacks that arrive during
        // the request already see a load in progress and return.
        mIsLoading = true;
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    public void stopLoadProgress() {
        mIsLoading = false;
    }

    public void onLoadComplete(int totalItems, int currentItems) {
        mIsLoading = false;

        checkHasMore(totalItems, currentItems);

        setLoadState(1);
    }

    public void onLoadFailed() {
        mIsLoading = false;
    }

    public void setLoadState(int state) {

    }


    public void performLoadMore() {
        if (isStartToLoadMore()) {
            onLoadMore();
        }
    }

    private boolean isStartToLoadMore() {
        // True once the scroll offset reaches a third of the scroll range, using integer division;
        // for example, a range of 3000 with an offset of 1000 starts a load.
        int maxScroll = mRecycleView.computeVerticalScrollRange();
        int scrollVerticalOffset = mRecycleView.computeVerticalScrollOffset();
        return ( scrollVerticalOffset >= maxScroll / 3);
    }

    public void setOnLoadMoreListener(HomeLoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    public boolean isLoading() {
        return mIsLoading;
    }


    //滑动停顿时
    @Override
    public void onScrollIdle() {
        if (mIsLoading) {
            //刷新时返回
            return;
        }

        if (mRecycleView.getAdapter() != null && mRecycleView.getAdapter().getItemCount() > 0
                ) {
            int maxScroll = mRecycleView.computeVerticalScrollRange();

            // If the posted height read has not run yet, mRecycleViewHeight is still 0, so any
            // positive scroll range returns here.
            if (maxScroll > mRecycleViewHeight) {
                //滑动距离大于RecycleView高度，在scroll中已处理，此处不处理
                return;
            }

            mCurrentDirection = mRecycleView.getmCurrentDirection();
            if (mCurrentDirection == 1) { //上拉
                // Loading is skipped while the refresh header state is 2 or higher, so a pull-up
                // load does not start alongside the header.
                if (hasMore && mRecycleView.getmRefreshHeader().getState() < 2) {
                    //还有数据时加载数据
                    onLoadMore();
                }
            }
        }
    }



    /**
     * hasMore is forced back to true whatever the counts are; it is only recomputed on the next
     * checkHasMore or onLoadComplete.
     */
    public void resetState(int mTotal, int currentItems) {
        this.mTotalItems = mTotal;
        this.mCurrentItems = currentItems;
        currentScrollY = 0;
        hasMore = true;
        mIsLoading = false;
    }



    /**
     * currentScrollY accumulates each dy. The direction argument is stored, but the decision below
     * reads the view's own current direction instead.
     */
    public void onScrolled(int dy, int total, int direction) {
        mRecycleView.getScrollY();
        mCurrentDirection = direction;
        currentScrollY += dy;
        mTotalItems = total;

        if (mRecycleView.getAdapter() == null || mRecycleView.getAdapter().getItemCount() <= 0
            ) {
            return;
        }

        mCurrentDirection = mRecycleView.getmCurrentDirection();
        if (!mIsLoading && mCurrentDirection == 1) { //上拉
            if (hasMore && mRecycleView.getmRefreshHeader().getState() < 2) {
                //还有数据时加载数据
                performLoadMore();

            }
        }
    }



    /**
     * Callback the host implements; onLoadMore invokes it each time a page load should begin.
     */
    public interface HomeLoadMoreListener {
        void onLoadMore();
    }
}
