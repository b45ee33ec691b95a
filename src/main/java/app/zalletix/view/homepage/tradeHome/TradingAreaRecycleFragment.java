/*
 * Shows the trading-area home feed as a paged pull-to-refresh list. It asks TradingAreaPresenter
 * for cached data and then for the current page, passes each HomeModel's list string to
 * TradingAreaAdapter, and lets HomeLoadMoreHelper decide when to ask for more. pageIndex drives
 * the flow: page 1 is a refresh that replaces the list, later pages append, and a failed page load
 * rolls the index back. Scrolling brings back the header bar and fades it by the distance
 * scrolled, while a pull-down hides it. EventBus events for login, follow, unfollow and favourite
 * changes start a new refresh.
 */
package app.zalletix.view.homepage.tradeHome;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.event.LoginSuccessRefreshEvent;
import app.zalletix.event.RefreshFavorNumEvent;
import app.zalletix.event.RefreshStoreAttentionEvent;
import app.zalletix.event.RefreshStoreCancelAttentionEvent;
import app.zalletix.view.homepage.HomeHeadView;
import app.zalletix.view.homepage.tradeHome.adapter.TradingAreaAdapter;
import app.zalletix.view.homepage.tradeHome.utils.HomeLoadMoreHelper;
import app.zalletix.view.homepage.tradingAreaModel.HomeModel;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.base.BaseRecycleFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixsavo.RequestParams;
import com.utils.MapUtil;
import com.widget.irecyclerview.IRecyclerView;
import com.widget.xrecyclerview.ArrowRefreshHeader;
import com.widget.xrecyclerview.PauseOnScrollListener;
import com.widget.xrecyclerview.XRecyclerView;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class TradingAreaRecycleFragment extends BaseRecycleFragment<IRecyclerView> implements  TradingAreaContract.FragmentView {

    public static final String TRADINGAREA_FRAGMENT_REQUEST_TAG = "TRADING_AREA";
    public TradingAreaContract.Presenter mPresenter;
    private TradingAreaAdapter mAdapter;
    @Bind(R.id.mHomeStoreHeader)
    HomeHeadView mHomeStoreHeader;
    /**
     * currentScrollY sums the negated dy since the list was last at the top, so it goes negative
     * as content scrolls toward the end. mTotal is the total from the last response, and
     * curentDirection is copied from the recycler view on every scroll.
     */
    private int currentScrollY , mTotal ,  curentDirection  = 1 ;
    private HomeLoadMoreHelper mLoaderMoreHelper;
    private static final String TAG = "TradingAreaTestRecyle";

    @Override
    protected View getTopBarView(View mView) {
        return mHomeStoreHeader;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getRootViewID() is passed to the base call in the Bundle position. mView is bound and
        // returned only after that call.
        super.onCreateView(inflater , container , getRootViewID());
        ButterKnife.bind(this , mView);
        // The adapter, load-more helper and presenter are created here because setRecyclerView,
        // initAdapter and getData read them, so they must exist before those overrides run.
        mAdapter = new TradingAreaAdapter(getActivity());
        mHomeStoreHeader.setTitleType(2);
        mLoaderMoreHelper = new HomeLoadMoreHelper();
        initPresenter();
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        registerEventBus();
    }


    @Override
    public void onDetach() {
        Log.d("will", "TradingAreaRecycleFragment onDetach");
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        Log.d("will", "TradingAreaRecycleFragment onDestroyView");
        super.onDestroyView();
    }

    protected void initPresenter(){
        // The null check keeps a presenter that was already assigned to the public field.
        if (mPresenter == null){
            mPresenter = new TradingAreaPresenter(getActivity() , this);
        }
    }

    protected int getRootViewID() {
        return R.layout.trading_area_recycle;
    }

    @Override
    protected void setRecyclerView() {
        // The layout must hold an XRecyclerView with this id. The pause listener lets Universal
        // Image Loader pause loading while the list scrolls, and the refresh-state listener hides
        // the header while pulling and shows it again on reset.
        mRecyclerView = (XRecyclerView) getView(R.id.trading_area_recycleview);
        mRecyclerView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance() , true ,true));
        mRecyclerView.setmOnScrolledListener(new MyRecycleViewOnScrolledListener());
        mRecyclerView.getmRefreshHeader().setRefreshListener(new ArrowRefreshHeader.RefreshStateListener() {
            @Override
            public void startPull() {
                hideHeadBar();
            }

            @Override
            public void reset() {
                showHeadBar();
            }
        });
    }

    @Override
    protected void initAdapter() {
        mRecyclerView.setAdapter(mAdapter);
        mLoaderMoreHelper.init(mRecyclerView);
        mLoaderMoreHelper.setOnLoadMoreListener(new MyLoaderMoreListener(this));
        // The cached page is delivered as a refresh first. getData then requests pageIndex from
        // the network, and its result replaces or extends that list.
        mPresenter.getDynamicViewCacheData();
        getData();
    }

    @Override
    protected void initHeader() {
        hideHeadBar();
    }

    @Override
    protected void setLayoutManager() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void setEmptyView() {

    }

    @Override
    protected void getData() {
        // Any request for page 1 is treated as a refresh: the presenter caches it and the adapter
        // replaces its list, while any higher page appends.
        mPresenter.getDynamicViewData(getRequestParams(), pageIndex == 1);
    }

    //滚动到列表顶部
    private void scrollToTop() {
        // Nothing is posted if the list is already at the top. Posting defers the scroll and the
        // header reset to the view's message queue.
        if (mRecyclerView != null && !mRecyclerView.isOnTop()) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.smoothScrollToPosition(0);
                    if (mHomeStoreHeader != null) {
                        mHomeStoreHeader.resetHeaderView();
                    }
                }
            });
        }
    }

    private RequestParams getRequestParams(){
        // The inherited pageSize is overwritten with 7 on every request. All three values are sent
        // as strings, including CustomerId after concatenation.
        pageSize = 7;
        RequestParams mRequestParams = new RequestParams();
        mRequestParams.setTokenParams(MapUtil.mapOf(
                "CustomerId", Constants.getCustomerId(getContext()) + "",
                "PageIndex", pageIndex + "",
                "PageSize", pageSize + ""
        ));
        return mRequestParams;
    }

    @Override
    public void hideEmptyView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showHeadBar() {
        if (mHomeStoreHeader != null && mHomeStoreHeader.getVisibility() != View.VISIBLE) {
            mHomeStoreHeader.setVisibility(View.VISIBLE);
            mHomeStoreHeader.resetHeaderView();
        }
    }

    @Override
    public void hideHeadBar() {
        // This checks mTopBarView, the top bar that getTopBarView answers with mHomeStoreHeader,
        // and only hides it while it is visible.
        if (mTopBarView != null && mTopBarView.getVisibility() == View.VISIBLE)
            mTopBarView.setVisibility(View.GONE);
    }

    @Override
    public void hideShowLoading() {
        super.hideLoding();
    }

    @Override
    public void loadFailed() {
        // This undoes the pageIndex++ from MyLoaderMoreListener, so the next load-more asks for
        // the same page again. For example, if page 3 fails, the index drops to 2 and the retry
        // requests 3. A failed refresh does not change the index.
        --pageIndex;
        mLoaderMoreHelper.onLoadFailed();
    }

    @Override
    public void refreshFailed() {
        mRecyclerView.refreshComplete();
    }

    @Override
    public void excuteLoadComplete(HomeModel homeModel, boolean isRefresh) {
        String homeDataList = homeModel.getHomeDataList();
        mTotal = homeModel.getTotal();
        int mDataSize = 0;
        // A refresh replaces the adapter's data and resets the helper with the new total and the
        // size the adapter returns. A later page appends, and its returned size goes to
        // onLoadComplete.
        if (isRefresh) {
            mDataSize = mAdapter.setmHomeDataLists(homeDataList);
            mLoaderMoreHelper.resetState(mTotal, mDataSize);
        }else {
            mDataSize = mAdapter.addHomeData(homeDataList);
        }
        if (mRecyclerView != null) {
            if (isRefresh){
                // Only a refresh switches the empty view: it is shown for a total of 0 and hidden
                // otherwise.
                if (mTotal == 0) {
                    mRecyclerView.showEmptyView();
                }else {
                    mRecyclerView.hideEmptyView();
                }
                mRecyclerView.refreshComplete();
            }
            else {
                mLoaderMoreHelper.onLoadComplete(mTotal, mDataSize);
            }
            // The has-more check runs only for a positive total, so an empty result never triggers
            // it.
            if (mTotal > 0){
                mLoaderMoreHelper.checkHasMore(mTotal, mDataSize);
            }
        }
        // The loading indicator is hidden on every path, including when mRecyclerView is null.
        hideShowLoading();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen also hides any loading indicator that is still showing.
        hideLoding();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static, and it holds the fragment only through a WeakReference, so the helper keeping this
     * listener does not keep the fragment alive. Once the fragment is gone, load-more requests are
     * ignored.
     */
    public static class MyLoaderMoreListener implements HomeLoadMoreHelper.HomeLoadMoreListener {
        private WeakReference<TradingAreaRecycleFragment> mFragment;

        public MyLoaderMoreListener(TradingAreaRecycleFragment mFragment) {
            this.mFragment = new WeakReference<>(mFragment);
        }

        @Override
        public void onLoadMore() {
            if (mFragment.get() != null) {
                TradingAreaRecycleFragment fragment = mFragment.get();
                // Moving pageIndex past 1 makes getData a non-refresh request that appends.
                fragment.pageIndex++;
                fragment.getData();
            }
        }
    }

    public class MyRecycleViewOnScrolledListener implements XRecyclerView.OnScrolledListener {

        @Override
        public void onScrolled(View view, int dx, int dy) {
            curentDirection = mRecyclerView.getmCurrentDirection();
            // The helper uses each scroll delta, the current total and the direction to decide
            // whether to start a load-more.
            mLoaderMoreHelper.onScrolled(dy, mTotal, curentDirection);
            // Any movement brings back a header that was hidden, for example after a pull-down.
            if (dy != 0 && mHomeStoreHeader.getVisibility() != View.VISIBLE) {
                showHeadBar();
            }
            // At the top, the header resets and the accumulator returns to 0, so fading starts
            // again from the top.
            if (mRecyclerView.isOnTop()) {
                mHomeStoreHeader.resetHeaderView();
                currentScrollY = 0;
            }
            else
            {
                // Worked example: scrolls of dy 10 give -10, which is above -20, so the header
                // resets. Scrolls adding up to 300 give -300, so the alpha is computed from 300.
                // Scrolls of 120, 200 and 250 give -570, below -500, so the fixed value 508 is
                // passed instead.
                currentScrollY += -dy;
                if (currentScrollY > -20) {
                    mHomeStoreHeader.resetHeaderView();
                }else
                {
                    if (currentScrollY < -500){
                        mHomeStoreHeader.invalidataTopBarAlpha(curentDirection , 508.0F);
                    }else {
                        mHomeStoreHeader.invalidataTopBarAlpha(curentDirection , -currentScrollY);
                    }
                }
            }
        }
    }

    /**
     * 取消关注成功后刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStorCanceleAttention(RefreshStoreCancelAttentionEvent event) {

        // Starts the recycler view's refresh after a store is unfollowed.
        mRecyclerView.onRefresh();

    }

    /**
     * 关注成功后刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshStoreAttention(RefreshStoreAttentionEvent event) {

        // Starts the recycler view's refresh after a store is followed.
        mRecyclerView.onRefresh();

    }

    /**
     * 登录成功后刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccessRefreshEvent(LoginSuccessRefreshEvent event) {
        // Scrolls to the top first, which also resets the header once the posted scroll runs, and
        // then starts the refresh.
        scrollToTop();
        mRecyclerView.onRefresh();
    }

    /**
     * 收藏数变化后刷新
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFavorNumEvent(RefreshFavorNumEvent event) {
        // Starts the recycler view's refresh when the favourite count changes.
        mRecyclerView.onRefresh();
    }
}
