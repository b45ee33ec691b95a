/*
 * Shows one home-page template as a paged RecyclerView of modules, with data requested through
 * MainPresenter and parsed by CustomDataManager, which is created with the fragment as its
 * callback. setTemplateModel must supply the template before initData runs, because initData reads
 * the cached JSON for that template and then posts a delayed first refresh. doRefresh resets to
 * page 1 and getMainData sends the request; requestCallback caches and parses the response, and
 * module lists arrive in requestSuccess. isPullRefresh decides whether a result replaces or
 * appends data, and pageIndex, total and hasNext gate load-more. On failure the list falls back to
 * cached JSON or an empty view, and in customer-page flow mode a floating anchor tab bar follows
 * the scroll.
 */
package app.zalletix.view.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.event.EventBusManager;
import app.zalletix.presenter.homepage.MainDataContract;
import app.zalletix.presenter.homepage.MainPresenter;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customerPager.CustomerPageActivity;
import app.zalletix.view.newIndex.model.HomeTemplateModel;
import app.zalletix.view.newrecyclerview.adapter.BaseRecyclerAdapter;
import app.zalletix.view.newrecyclerview.adapter.listener.SingleViewClick;
import app.zalletix.view.newrecyclerview.adapter.viewholder.AnchorHolder;
import app.zalletix.view.newrecyclerview.adapter.viewholder.BannerByStyleEightHolder;
import app.zalletix.view.newrecyclerview.adapter.viewholder.BannerByStyleFiveHolder;
import app.zalletix.view.newrecyclerview.adapter.viewholder.BannerStyleServen;
import app.zalletix.view.newrecyclerview.adapter.viewholder.CustomViewHolder;
import app.zalletix.view.newrecyclerview.adapter.viewholder.DivideImageHolder;
import app.zalletix.view.newrecyclerview.adapter.viewholder.ImagesViewPageHolder;
import app.zalletix.view.newrecyclerview.adapter.viewholder.MoreAdRecycyleViewHolder;
import app.zalletix.view.newrecyclerview.adapter.viewholder.SingleImageHolder;
import app.zalletix.view.newrecyclerview.adapter.viewholder.ViewPageBannerHolder;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;
import app.zalletix.view.newrecyclerview.presenter.CustomDataCallback;
import app.zalletix.view.newrecyclerview.presenter.CustomDataManager;
import app.zalletix.view.newrecyclerview.view.CustomLoadMoreView;
import app.zalletix.view.newrecyclerview.view.PullToRefreshRecycleViewEx;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;
import com.sylarix.module.base.LazyFragment;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.util.NetUtil;
import com.widget.xrecyclerview.PauseOnScrollListener;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainNewFragment extends LazyFragment implements MainDataContract, CustomDataCallback {

    /**
     * These views are assigned by the generated ViewBinder in initView and nulled by
     * ButterKnife.unbind in onDestroy, so delayed callbacks check main or emptyLl before touching
     * them.
     */
    @Bind(R.id.mLlEmpty)
    LinearLayout emptyLl;                               // 空数据模块

    @Bind(R.id.mEmptyPg)
    ProgressBar mEmptyProgress;                         // 空数据的loading

    @Bind(R.id.mEmptyIv)
    ImageView mEmptyIv;                                 // 空数据的背景图片

    @Bind(R.id.mEmptyViewTip)
    TextView mEmptyTipTv;                               //空数据的提示 "暂无页面数据"

    @Bind(R.id.mTvAttention)
    TextView mAttentionTv;                              // 空数据时的"刷新"按钮

    @Bind(R.id.main_ex)
    PullToRefreshRecycleViewEx main;                    // 最外层的recycleview
    /**
     * Taken from main in initView and nulled in onDestroy; late network callbacks return on
     * hasDestroy before they reach it.
     */
    private BaseRecyclerAdapter adapter;

    @Bind(R.id.main_layout)
    WelreVioSwipeRefreshLayout mSwipeRefreshMain;        //下拉刷新

    @Bind(R.id.floating_top_action_btn)
    ImageView floatingTopActionBtn;                     //浮动的按钮 点击滑到顶部

    @Bind(R.id.ll_float_top_view)
    LinearLayout ll_float_top_view;



    /**
     * Refreshed from the template model on every request and passed to both the adapter and the
     * presenter.
     */
    private int templateType; //模板类型
    private String distance;


    private boolean isFromCusomerPage;       // 是否是customerPage里面出来的数据
    private boolean isFromCenter;
    /**
     * Set by getXmlLayout to 1 for a plain divider, 3 for a pull-refresh divider and 0 for every
     * other type, so getADBannerData can tell apart types that share item_divide.
     */
    private int tagSameXml; //判断是否 用的 同一个xml

    /**
     * Start from App's customer coordinates in onCreate; doGetCache replaces them with the cached
     * location when one exists.
     */
    private double longitude;
    private double latitude;
    private int total; //总数
    /**
     * Running sum of vertical scroll deltas; the scroll-to-top button is shown only while it
     * exceeds one screen height.
     */
    private int totalDy; //累计的纵向滑动距离
    private BannerStyleServen styleServen;
    private ViewPageBannerHolder viewPageBannerHolder;
    private DivideImageHolder divideImageHolder;   //分割图
    private BannerByStyleFiveHolder bannerByStyleFiveHolder; //4宫格
    private BannerByStyleEightHolder bannerByStyleEightHolder;
    private SingleImageHolder singleImageHolder;
    private MoreAdRecycyleViewHolder moreAdRecycyleViewHolder;
    private ImagesViewPageHolder imagesViewPageHolder;
    private AnchorHolder anchorHolder; // 锚点功能
    private CustomViewHolder customerView;

    /**
     * onScrolled sets a direction only when |dy| is greater than 5 px, so small jitter keeps the
     * previous direction.
     */
    private final int MOVE_DOWN = 0;
    private final int MOVE_UP = 1;

    /**
     * Target adapter position of an inline anchor tap; onScrolled uses it when move is set.
     */
    private int indexAnchor; //锚点中间变量
    private int currentItemNum = 0; //当前item的个数
    private int moveDirection = -1; //滑动的方向
    /**
     * Index of the item just before the first anchored list. While it is -1, onScrolled neither
     * shows nor hides the floating tab bar.
     */
    private int position = -1; //锚点的索引位置

    private boolean hasDestroy;
    private MainPresenter mainPresenter;
    private CustomDataManager customDataManager;

    /**
     * Together with total this gives totalPages; for example, total 25 gives 2 full pages plus 1
     * partial page, so 3.
     */
    private int pageSize = 10;  //每页的长度
    /**
     * Starts at 0. doRefresh sets it to 1, load-more increments it before requesting, and
     * requestError decrements it so the failed page is requested again.
     */
    private int pageIndex = 0;  //当前请求的页数
    private int totalPages; //总页数

    private String cacheNewHome; //新首页的缓存

    private Date lastRequestSuccessDate; //上次服务端请求的时间
    /**
     * Set by the first refresh response; until then load-more ends and hides its footer instead of
     * requesting.
     */
    private boolean isFirstRequestSuccess = false;  // 首次请求是否成功
    /**
     * While true, the next result replaces the list and the touch listener consumes touches.
     * requestSuccess clears it 200 ms after the replaced data is shown.
     */
    private boolean isPullRefresh = true; //手动下拉刷新
    /**
     * Read only by the load-more listener; requestCallback's parameter of the same name shadows
     * this field there.
     */
    private int isNewHome = 1; //是否是新首页

    private LinearLayoutManager mLayoutManager;
    /**
     * 36 dp in pixels. It is subtracted from an item's top so that an anchored item comes to rest
     * just below the floating tab bar instead of under it.
     */
    private int anchorControlTabHeight; //到达锚点后，重新计算位移量
    private boolean hasNext = true; //是否有下一页
    /**
     * Set by anchor taps and cleared by the next finger move outside a refresh; while it is set,
     * onScrolled leaves the selected tab alone.
     */
    private boolean isTabMode; //是否是点击锚点切换的模式
    /**
     * Set when a fling exceeds 10000 px/s and Glide is paused; cleared when scrolling becomes idle
     * and requests resume.
     */
    private boolean isGlidPause; //Glide是否已暂停加载
    private int homeRefreshMin;

    /**
     * Set when an anchor target lies below the last visible item; scrollToPosition only brings it
     * into view, and the next onScrolled applies the tab-height offset.
     */
    private boolean move, floatMove; //到达锚点  装甲模式移动到对应位置的标志位
    /**
     * Set when the target is at or above the first visible item; scrollToPosition puts it at the
     * top, and the next onScrolled shifts it back down by the tab height.
     */
    private boolean hasRejust; // 锚点跳转 顶部重新位移

    private int floatIndexAnchor; //浮层的，锚点的位置
    /**
     * When true, requests send store id 0 instead of mStoreId, and the adapter page type is forced
     * to 0.
     */
    private boolean isTradeCircle;


    @Override
    protected boolean hastitle() {
        return false;
    }

    @Override
    protected boolean getAttachToRoot() {
        return false;
    }

    /**
     * Left empty; pull-to-refresh goes through the swipe layout listener set in initView.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * 是否是商圈，商圈请求时门店传0
     *
     * @param isTradeCircle
     */
    public void setIsTradeCircle(boolean isTradeCircle) {
        this.isTradeCircle = isTradeCircle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and data manager are created once with this fragment as callback;
        // onDestroy destroys and nulls them, and requestCallback returns early when either is
        // null.
        mainPresenter = new MainPresenter(this);
        mainPresenter.setMainDataContract(this);
        longitude = App.getContext().customerLng;
        latitude = App.getContext().customerLat;
        customDataManager = new CustomDataManager(this);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_main_new;
    }


    @Override
    public void initView() {
        // bind must come before super.initView and before any use of the bound fields below.
        ButterKnife.bind(this, view);
        super.initView();
        // The pull-to-refresh list's own pull mode is turned off; refreshing is driven by
        // mSwipeRefreshMain instead.
        main.setMode(PullToRefreshBase.Mode.DISABLED);
        main.getRefreshableView().setHasFixedSize(true);
        main.getRefreshableView().setFocusable(true);
        main.getRefreshableView().setFocusableInTouchMode(true);
        main.getRefreshableView().requestFocus();
        main.getRefreshableView().requestFocusFromTouch();
        adapter = main.getAdapter();
        main.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean flag = false;
                // Returning true while refreshing consumes the touch, so the list cannot be
                // scrolled while its data is being replaced. Otherwise any move ends tab-click
                // mode, so the scroll drives tab selection again.
                if (isPullRefresh) {
                    flag = true;
                } else {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            if (isTabMode)
                                isTabMode = false;
                            break;
                    }
                }
                return flag;
            }
        });
        /** 判断是否开启了customerPage流程*/
        if (SysHelper.isOpenSecondCustomerPageFlowMode() && isFromCusomerPage) {
            anchorControlTabHeight = DimensUtil.dpToPixels(getActivity(), 36);
            mLayoutManager = (LinearLayoutManager) main.getRefreshableView().getLayoutManager();
            // Three cases, by the visible range. With items 4 to 9 visible: index 2 jumps to the
            // top and hasRejust later shifts it down; index 6 is child 2, and its top minus the
            // tab height is scrolled at once; index 15 is brought into view and move defers the
            // fine offset.
            adapter.setAnchorLister(new AnchorHolder.ClickItem() {
                @Override
                public void clickLister(int position, int indexAnch) {
                    isTabMode = true;
                    indexAnchor = indexAnch;
                    int firstItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastItem = mLayoutManager.findLastVisibleItemPosition();
                    if (indexAnch <= firstItem) {

                        main.getRefreshableView().scrollToPosition(indexAnch);
                        hasRejust = true;
                    } else if (indexAnch <= lastItem) {
                        // Children are numbered from the first visible item, so the adapter index
                        // minus firstItem gives the child index.
                        int top = main.getRefreshableView().getChildAt(indexAnch - firstItem).getTop();
                        top -= anchorControlTabHeight;
                        main.getRefreshableView().scrollBy(0, top);
                    } else {
                        main.getRefreshableView().scrollToPosition(indexAnch);
                        move = true;
                    }
                    ll_float_top_view.setVisibility(View.VISIBLE);
                }
            });
        }

        // Page type is 10 for customer pages and 0 otherwise; center pages and trade-circle pages
        // are forced back to 0.
        adapter.setPageType(isFromCusomerPage ? 10 : 0);
        if (isFromCenter || isTradeCircle) {
            adapter.setPageType(0);
        }
        final CustomLoadMoreView customLoadMoreView = new CustomLoadMoreView();
        adapter.setLoadMoreView(customLoadMoreView);
        // The checks run in order and the first match stops the request. Only when all pass does
        // pageIndex advance and getMainData fire; failure in requestError rolls pageIndex back.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
//              刷新失败、加载更多失败、没有数据
                if (isNewHome == 0) {
                    adapter.loadMoreEnd();
                    return;
                }
                if (!NetUtil.isNetworkConnected(getActivity())) {
                    adapter.loadMoreFail();
                    return;
                }
                if (!isFirstRequestSuccess) {
                    // Passing true ends load-more and hides the footer, because paging makes no
                    // sense before the first page has arrived.
                    adapter.loadMoreEnd(true);
                    return;
                }
                if (!hasNext) {
                    adapter.loadMoreEnd();
                    return;
                }
                // Stops once the adapter holds as many items as the server's total, even if
                // hasNext is still true.
                if (adapter.getData().size() == total) {
                    adapter.loadMoreEnd();
                    return;
                }
                pageIndex++;
                getMainData();
            }
        }, main.getRefreshableView());
        // Load-more starts while two items are still ahead of the end; onDestroy sets this back to
        // 1 when it detaches the listener.
        adapter.setAutoLoadMoreSize(2);
        mSwipeRefreshMain.setmRefreshListener(new WelreVioSwipeRefreshLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                if (customLoadMoreView.getLoadMoreStatus() != 2) { // 加载更多的时候 不能下拉刷新
                    doRefresh();
                }
            }
        });

        //滑动时暂停加载图片
        main.getRefreshableView().addOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, on a 1920 px screen, after scrolling down 2000 px the button
                // appears, and it disappears once the sum drops back to 1920 or below.
                totalDy += dy;
                if (dy > 5) {
                    moveDirection = MOVE_UP;
                } else if (dy < -5) {
                    moveDirection = MOVE_DOWN;
                }
                if (totalDy > DimensUtil.getDisplayHeight(getActivity())) {
                    floatingTopActionBtn.setVisibility(View.VISIBLE);
                } else {
                    floatingTopActionBtn.setVisibility(View.GONE);
                }
                // Scrolling toward later items while the item at position is not visible shows the
                // floating bar. Scrolling back while it is visible again hides the bar.
                if (position >= 0) {
                    if (moveDirection == MOVE_UP && !main.isADBannerVisiable(position) && ll_float_top_view.getVisibility() == View.GONE) {
                        ll_float_top_view.setVisibility(View.VISIBLE);
                    }
                    if (moveDirection == MOVE_DOWN && main.isADBannerVisiable(position) && ll_float_top_view.getVisibility() == View.VISIBLE) {
                        ll_float_top_view.setVisibility(View.GONE);
                    }
                }

                // Anchor tracking runs only in customer-page flow mode with anchor data and a
                // layout manager, which initView sets only in that mode.
                if (isFromCusomerPage && SysHelper.isOpenSecondCustomerPageFlowMode() && customDataManager.getAnchorData() != null && customDataManager.getAnchorData().size() > 0 && mLayoutManager != null) {
                    if (hasRejust) { //重新位移
                        hasRejust = false;
                        // Undoes the top placement made by scrollToPosition, so the target sits
                        // under the tab bar's height.
                        main.getRefreshableView().scrollBy(0, -anchorControlTabHeight);
                    }
                    if (move) {
                        move = false;
                        // p is the target's child index; the range check covers a target that is
                        // still not attached after scrollToPosition.
                        int p = indexAnchor - mLayoutManager.findFirstVisibleItemPosition();
                        if (p >= 0 && p < main.getRefreshableView().getChildCount()) {
                            int top = main.getRefreshableView().getChildAt(p).getTop();
                            top -= anchorControlTabHeight;
                            main.getRefreshableView().scrollBy(0, top);
                        }
                    } else if (floatMove) {
                        floatMove = false;
                        int p = floatIndexAnchor - mLayoutManager.findFirstVisibleItemPosition();
                        if (p >= 0 && p < main.getRefreshableView().getChildCount()) {
                            int top = main.getRefreshableView().getChildAt(p).getTop();
                            top -= anchorControlTabHeight;
                            main.getRefreshableView().scrollBy(0, top);
                        }
                    }
                    // Outside tab-click mode, the tab follows the scroll. The second attached
                    // child reaching the tab bar selects the first visible position + 1.
                    // Nothing is selected while anchorHolder has not been created.
                    if (!isTabMode) { //不是   手动点击
                        if (ll_float_top_view.getVisibility() == View.VISIBLE) {
                            if (anchorHolder != null && main.getRefreshableView().getChildAt(1) != null && main.getRefreshableView().getChildAt(1).getTop() <= anchorControlTabHeight) {
                                anchorHolder.setSelectTab(mLayoutManager.findFirstVisibleItemPosition() + 1);
                            }
                        } else if (ll_float_top_view.getVisibility() == View.GONE) {
                            if (anchorHolder != null) {
                                // Resets the tab selection when the floating bar is hidden, so the
                                // tab state starts over when the bar shows again.
                                AnchorHolder.resetTabPosition();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide resumes only if a fast fling paused it, and only while the activity is not
                // finishing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isGlidPause && !getActivity().isFinishing()) {
                    Glide.with(getActivity()).resumeRequests();
                    isGlidPause = false;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        main.getRefreshableView().setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                // Only very fast flings pause Glide; returning false lets the RecyclerView carry
                // out the fling as usual.
                if (Math.abs(velocityY) > 10000 && !isDetached()) {
                    isGlidPause = true;
                    Glide.with(getActivity()).pauseRequests();
                }
                return false;
            }
        });
    }

    /**
     * 刷新，重新请求第一页数据
     */
    private void doRefresh() {
        // Offline, the refresh finishes and the cached page is shown. Online, isPullRefresh is set
        // so the result replaces the list, the adapter is reset and page 1 is requested.
        if (main != null) {
            if (!NetUtil.isNetworkConnected(getActivity())) {
                main.onRefreshComplete();
                stopLoading();
                onNetNotAvailable();
            } else {
                isPullRefresh = true;
                // 请求第一页数据
                pageIndex = 1;
                adapter.refresh();
                getMainData();
            }
        }
    }

    @Override
    public void initData() {
        // The cache and location are read first so that any offline fallback is available before
        // the delayed first refresh runs.
        doGetCache();

        setFirstLoading(true);
        doRefreshFirst(); //首次刷新数据

    }

    /**
     * 获取设备缓存的数据
     */
    private void doGetCache() {
        // Does nothing until setTemplateModel has supplied a template, since the cache key is the
        // template id.
        if(null!=mHomeTemplateModel) {
            cacheNewHome = SysHelper.getNewHomeCache("" + mHomeTemplateModel.getAppHomeTemplateId());
            String location = SysHelper.getCacheLocation();
            if (!StringUtils.isEmpty(location)) {
                // The cached location is read as latitude before the comma and longitude after it.
                longitude = BaseParser.parseDouble(location.split(",")[1]);
                latitude = BaseParser.parseDouble(location.split(",")[0]);
            }
            if (!NetUtil.isNetworkConnected(getActivity())) {
                main.onRefreshComplete();
                stopLoading();
                onNetNotAvailable();
            }
        }
    }

    /**
     * 首次进入加载数据
     */
    private void doRefreshFirst() {
        // Runs only while the first-loading flag is set. After 200 ms it starts the spinner, which
        // handleRefresh shows after its own 200 ms, and requests page 1.
        if (isFirstLoading()) {
            Handler handler = new Handler(Looper.myLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleRefresh(true);
                    doRefresh();
                }
            }, 200); //首次，延迟200ms刷新页面数据
        }
    }

    /**
     * 网络不可用时，调用缓存的数据
     */
    private void onNetNotAvailable() {
        // The cache holds the full response: a "Result" string containing JSON with distance,
        // total and homeDataList. The module list is parsed only when replacing data. A parse
        // error shows the empty view. With no cached text nothing changes, and with no template
        // the empty view is shown.
        if (mHomeTemplateModel != null) {
            cacheNewHome = SysHelper.getNewHomeCache("" + mHomeTemplateModel.getAppHomeTemplateId());
            if (!StringUtils.isEmpty(cacheNewHome)) {
                try {
                    JSONObject jsonObject = new JSONObject(cacheNewHome);
                    String data = jsonObject.optString("Result");
                    JSONObject objres = new JSONObject(data);
                    distance = objres.optString("distance");
                    App.getContext().distance = distance;
                    total = objres.optInt("total");
                    String ContentData = objres.optString("homeDataList");
                    if (isPullRefresh) {
                        customDataManager.parseViewData(ContentData);
                    }
                    handleRefresh(false);
                } catch (JSONException e) {
                    showEmptyView("");
                    e.printStackTrace();
                }
            }
        } else {
            showEmptyView("");
        }
    }

    /**
     * 是否显示刷新动画
     *
     * @param refreshing
     */
    private void handleRefresh(final boolean refreshing) {
        if (mSwipeRefreshMain != null) {
            // The runnable checks the field again because onDestroy may unbind it during the 200
            // ms delay.
            mSwipeRefreshMain.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mSwipeRefreshMain != null) {
                        mSwipeRefreshMain.setRefreshing(refreshing);
                    }
                }
            }, 200);
        }
    }

    /**
     * 网络请求首页数据
     */
    private void getMainData() {
        // Without a presenter (after onDestroy) no request is made. Without a template, an event
        // asks for the templates to be reloaded instead.
        if (mainPresenter != null) {
            Log.e("UnCaughtExHandler", " MainNewFragment to getMainData ---->" + this.toString() + ",index = " + getmTabIndex());
            String APP_VERSION = getString(R.string.APP_VERSION); //客户端版本号
            if (mHomeTemplateModel == null) {//数据为空时，从最原始数据开始读取
                EventBusManager.refreshNewIndexTemplatesData();
                return;
            }
            long tempplateId = mHomeTemplateModel.getAppHomeTemplateId();
            templateType = mHomeTemplateModel.getTemplateType();
            //判断是否是中心内的页面和门店圈
            adapter.setIsCenter(templateType);
            // Trade-circle requests send store 0; all others send mStoreId from setTemplateModel
            // or the response.
            if (isTradeCircle) {
                mainPresenter.getCustomerHome(isFromCusomerPage, tempplateId, Constants.getCustomerId(), 0, longitude, latitude, APP_VERSION, pageIndex, pageSize, templateType);
            } else {
                mainPresenter.getCustomerHome(isFromCusomerPage, tempplateId, Constants.getCustomerId(), mStoreId, longitude, latitude, APP_VERSION, pageIndex, pageSize, templateType);
            }
        }
    }

    @Override
    public void requestCallback(BaseAnalysis json, int isNewHome) {
        // Responses that arrive after onDestroy are dropped, because the views and managers are
        // gone.
        if (hasDestroy || mainPresenter == null || customDataManager == null) {
            return;
        }
        // Only a refresh response clears first-loading, writes the raw JSON to the template's
        // cache (when the isNewHome parameter is 1) and marks the first request as successful.
        if (isPullRefresh) {
            if (isFirstLoading())
                setFirstLoading(false);
            if (isNewHome == 1) {
                SysHelper.cacheNewHomeData("" + mHomeTemplateModel.getAppHomeTemplateId(), json.getJson().toString());
            }
            isFirstRequestSuccess = true;
        }
        try {
            // The store id is taken from the response key "stroeId" only when the customer-page
            // switch resource reads "true" and SysHelper.isTradingArea is set.
            if (getString(R.string.main_setting_switch_customerpage).equals("true") && SysHelper.isTradingArea) {
                mStoreId = json.getIntFromResult("stroeId");
            }
            total = json.getIntFromResult("total");
            // Ceiling division: total 25 with pageSize 10 gives 2 plus 1 for the remainder, so 3;
            // total 20 gives exactly 2.
            int pages = total / pageSize;
            totalPages = pages + (total % pageSize == 0 ? 0 : 1);

            // Once the first request has succeeded, a CustomerPageActivity host takes its title
            // and share data from the response. Otherwise distance is read from it.
            if (isFirstRequestSuccess) {
                if (getActivity() instanceof CustomerPageActivity) {
                    String pageTitle = json.getStringFromResult("pageTitle");
                    String introduction = json.getStringFromResult("pageIntroduction");
                    String imgUrl = json.getStringFromResult("pageLogoUrl");
                    ((CustomerPageActivity) getActivity()).setTitle(pageTitle);
                    ((CustomerPageActivity) getActivity()).setShareBean(pageTitle, introduction, imgUrl);
                }
            } else {
                distance = json.getStringFromResult("distance");
            }
            App.getContext().distance = distance;
            // -1 parses the old home format and requests updated customer info. 0 builds product
            // items and replaces total with localItemsTotal. 1 parses the template module list
            // with cache mode off. Any other value parses nothing.
            switch (isNewHome) {
                case -1: //老首页
                    main.setData(customDataManager.parseOldHomeData(json));
                    mainPresenter.getUpdateCustomerInfoHome(Constants.getCustomerId(), getResources().getString(R.string.BUSINESS_ID), Constants.cust.getGuideBean().getGuiderId(), pageIndex, pageSize);
                    break;
                case 0:
                    total = json.getIntFromResult("localItemsTotal");
                    main.setData(customDataManager.parseOldMainDataProduct(json));     // 构建商品item
                    break;
                case 1:
                    String ContentData = json.getStringFromResult("homeDataList");
                    adapter.setCache(false);
                    customDataManager.parseViewData(ContentData);
                    break;
            }

        } catch (JSONException e) {
            // A bad page-1 response empties the screen; a bad later page keeps the rows already
            // shown.
            if (pageIndex == 1) {
                showEmptyView("");
            }
            e.printStackTrace();
        } finally {
            // Runs for every response that passes the early guard, so the refresh and load-more
            // indicators stop even after a JSON error.
            if (main != null) {
                main.onRefreshComplete();
                adapter.loadMoreComplete();
            }
        }
    }

    /**
     * 按布局类型解析广告模块的数据
     */
    private void getADBannerData(BaseDataBean baseDataBean, View itemview, int tagsamexml, int id) {
        // Builds the holder for a layout id from getXmlLayout and fills it with the bean. For
        // item_divide, tag 1 and tag 3 set style 2 and 3, and any other tag falls through to the
        // multi-ad holder. The top-bottom banner reuses one styleServen instance. Unknown ids and
        // a null bean do nothing.
        if (baseDataBean != null) {
            switch (id) {
                case R.layout.item_banner_viewpage:
                    viewPageBannerHolder = new ViewPageBannerHolder(itemview);
                    viewPageBannerHolder.setBannerData(baseDataBean, baseDataBean.getModularHeight());
                    break;
                case R.layout.item_divide:
                    divideImageHolder = new DivideImageHolder(getContext(), itemview);
                    if (tagsamexml == 1) {
                        divideImageHolder.setData(baseDataBean, 2);
                        break;
                    } else if (tagsamexml == 3) {
                        divideImageHolder.setData(baseDataBean, 3);
                        break;
                    }
                    // 其他分割图类型继续按多Ad处理
                case R.layout.item_banner_more_ad_recycle:
                    moreAdRecycyleViewHolder = new MoreAdRecycyleViewHolder(itemview);
                    moreAdRecycyleViewHolder.initRecycle(baseDataBean, baseDataBean.getModularWidth(), baseDataBean.getModularHeight());
                    break;
                case R.layout.item_singleimg:
                    singleImageHolder = new SingleImageHolder(itemview, new SingleViewClick() {
                        @Override
                        public void onClick(int po) {

                        }
                    });
                    // Passes the anchor index field position, not a per-item position.
                    singleImageHolder.setPosition(getContext(), baseDataBean, position);
                    break;
                case R.layout.item_banner_four_pic:
                    bannerByStyleFiveHolder = new BannerByStyleFiveHolder(itemview);
                    bannerByStyleFiveHolder.setData(baseDataBean);
                    break;
                case R.layout.item_banner_images_viewpage:
                    imagesViewPageHolder = new ImagesViewPageHolder(itemview);
                    imagesViewPageHolder.setViewDateAndSize(baseDataBean, baseDataBean.getModularWidth(), baseDataBean.getModularHeight());
                    break;
                case R.layout.banner_top_bottom:
                    if (styleServen == null) {
                        styleServen = new BannerStyleServen();
                    }
                    styleServen.setData2(R.layout.banner_top_bottom, baseDataBean, getContext());
                    break;
                case R.layout.left_and_right_banner:
                    bannerByStyleEightHolder = new BannerByStyleEightHolder(itemview);
                    bannerByStyleEightHolder.setData(baseDataBean);
                    break;
            }
        }

    }

    @Override
    public void requestError(BaseAnalysis json) {
        // Also returns after destroy. The first-loading flag is re-armed; a page-1 failure shows
        // the cached page. The page is rolled back, so if loading page 3 fails, pageIndex returns
        // to 2 and the next load-more asks for 3 again.
        if (hasDestroy) {
            return;
        }
        setFirstLoading(true);
        if (main != null) {
            if (pageIndex == 1) {
                onNetNotAvailable();
            }
            if (pageIndex > 0) {
                pageIndex--;
            }
            main.onRefreshComplete();
            // Load-more failure shows the retry footer; a failed refresh does not touch the
            // footer.
            if (!isPullRefresh) {
                adapter.loadMoreFail();
            }
        }
    }


    @Override
    public void onDestroy() {
        // Pending requests are cancelled and hasDestroy is set first, so any callback still
        // delivered returns early. Listeners are then detached, the managers destroyed, and the
        // views unbound before super runs.
        RequestApi.getInstance().cancleAll(this);
        hasDestroy = true;
        if (main != null) {
            main.removeOnRefreshListener();
        }
        if (adapter != null) {
            adapter.setAutoLoadMoreSize(1);
            adapter.setOnLoadMoreListener(null);
            adapter = null;
        }
        mainPresenter.onDestroy();
        mainPresenter = null;
        customDataManager.onDestroy();
        customDataManager = null;
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.mTvAttention, R.id.floating_top_action_btn})
    public void onClick(View view) {
        // The refresh text works only when online: it shows the list with a progress bar and
        // restarts the delayed first refresh; offline it shows a toast. The top button scrolls
        // back to position 0 and hides itself until onScrolled sets its visibility again.
        switch (view.getId()) {
            case R.id.mTvAttention: //点击刷新
                if (NetUtil.isNetworkConnected(getActivity())) {
                    hideEmptyView();
                    mEmptyProgress.setVisibility(View.VISIBLE);
                    // 在网络正常情况下 隐藏 重新加载的页面
                    main.setVisibility(View.VISIBLE);
                    // 请求服务端数据
                    setFirstLoading(true);
                    doRefreshFirst();
                    break;
                } else {
                    mEmptyProgress.setVisibility(View.GONE);
                    ToastUtil.showToast(getActivity(), "当前网络无连接！");
                }
                break;
            case R.id.floating_top_action_btn:
                RecyclerView.State s = new RecyclerView.State();
                main.getLayoutManager().smoothScrollToPosition(main.getRefreshableView(), s, 0);
                main.getRefreshableView().smoothScrollToPosition(0);
                floatingTopActionBtn.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    //显示加载数据
    @Override
    public void requestSuccess(List<BaseDataBean> beans) {
        // Called with the parsed module list; all view work is skipped after destroy or unbind.
        if (hasDestroy)
            return;
        if (main != null) {
            // An empty result on refresh shows the empty view; an empty load-more page only
            // updates the counters.
            if (isPullRefresh && beans.size() == 0) { //解析出来数据为空
                showEmptyView("");
            } else {
                hideEmptyView();
                handleRefresh(false); //关闭刷新动画
                if (isPullRefresh) //重新置位
                    currentItemNum = beans.size();
                else { //统计当前条目数
                    currentItemNum += beans.size();
                }
                // 是否有下一页  当总数大于0 切前面有数据才可以加载更多
                if (beans.size() > 0 && currentItemNum < total) {
                    hasNext = true;
                } else {
                    hasNext = false;
                }
                if (main != null) {
                    main.setVisibility(View.VISIBLE);
                    // With more than one anchor and the first anchored list at index 1 or later,
                    // paging is turned off and the floating bar tracks the item before that list.
                    // When that item is index 0, the bar hides during a pull.
                    if (SysHelper.isOpenSecondCustomerPageFlowMode() && isFromCusomerPage && customDataManager.getAnchorData() != null && customDataManager.getAnchorData().size() > 1 && customDataManager.getFirstAnchorList() >= 1) {
                        hasNext = false;
                        position = customDataManager.getFirstAnchorList() - 1; //锚点的索引位置
                        if (position == 0) {
                            main.setOnStartPullListenr(new PullToRefreshRecycleViewEx.OnStartPullListener() {
                                @Override
                                public void onStart() {
                                    ll_float_top_view.setVisibility(View.GONE);

                                }

                                @Override
                                public void onEnd() {
                                    ll_float_top_view.setVisibility(View.VISIBLE);
                                }  //下拉时隐藏浮层，结束后重新显示
                            });
                        } else {
                            main.setOnStartPullListenr(null);
                        }
                        // The floating anchor holder is inflated into ll_float_top_view only once.
                        // Its click handler is registered through the static
                        // AnchorHolder.setClickItem and follows the same three scroll cases as the
                        // inline anchor, using floatMove.
                        if (anchorHolder == null) { //第一次
                            View viewAn = LayoutInflater.from(getActivity()).inflate(R.layout.item_main_anchor, null);
                            ll_float_top_view.addView(viewAn);
                            anchorHolder = new AnchorHolder(viewAn, getContext());
                            anchorHolder.setIsFloadting(0);
                            AnchorHolder.setClickItem(anchorHolder, new AnchorHolder.ClickItem() {
                                @Override
                                public void clickLister(int positionIndex, int indexAnch) {
                                    isTabMode = true;
                                    floatIndexAnchor = indexAnch;
                                    int firstItem = mLayoutManager.findFirstVisibleItemPosition();
                                    int lastItem = mLayoutManager.findLastVisibleItemPosition();
                                    if (indexAnch <= firstItem) {
                                        main.getRefreshableView().scrollToPosition(indexAnch);
                                        hasRejust = true;
                                    } else if (indexAnch <= lastItem) {
                                        int top = main.getRefreshableView().getChildAt(indexAnch - firstItem).getTop();
                                        top -= anchorControlTabHeight;
                                        main.getRefreshableView().scrollBy(0, top);
                                    } else {
                                        main.getRefreshableView().scrollToPosition(indexAnch);
                                        floatMove = true;
                                    }
                                    ll_float_top_view.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                        // The anchor data is wrapped in a new bean on every result, so the tabs
                        // reflect the latest response.
                        BaseDataBean bean = new BaseDataBean();
                        bean.setData(customDataManager.getAnchorData());
                        anchorHolder.setTheData(bean);
                    } else if (SysHelper.isOpenSecondCustomerPageFlowMode() && isFromCusomerPage) {
                        // In flow mode without usable anchors, the floating bar, its holder, the
                        // static click handler and the pull listener are all torn down.
                        position = -1;
                        ll_float_top_view.setVisibility(View.GONE);
                        ll_float_top_view.removeAllViews();
                        anchorHolder = null;
                        AnchorHolder.clearItemClick();
                        main.setOnStartPullListenr(null);
                    }
                    if (isPullRefresh) {
                        // A refresh replaces the rows; 200 ms later isPullRefresh clears, so
                        // further results append and touches reach the list. Load-more results
                        // append and close the footer.
                        adapter.resetData(beans);
                        main.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isPullRefresh = false;
                                if (main != null) {
                                    main.onRefreshComplete();
                                }
                            }
                        }, 200);
                    } else {
                        adapter.setData(beans);
                        adapter.loadMoreComplete();
                    }
                }
            }
        }

    }

    @Override
    public void requestError() {
        // Called when parsing produced nothing; the refresh is completed and the empty view with
        // its refresh button is shown.
        if (hasDestroy || main == null)
            return;
        Debug.e("解析数据为空");
        main.onRefreshComplete();
        showEmptyView("");
    }

    private HomeTemplateModel mHomeTemplateModel;
    private int mStoreId;

    /**
     * Must be called before initData. isTop marks a customer page, which takes its store from the
     * template; other pages use the currently selected store.
     */
    public void setTemplateModel(HomeTemplateModel item, boolean isTop) {
        Log.e("UnCaughtExHandler", " MainNewFragment be setTemplateModel ---->" + this.toString() + ",index = " + getmTabIndex());
        this.mHomeTemplateModel = item;
        this.isFromCusomerPage = isTop;
        if (!isTop) {
            mStoreId = SysHelper.getCurrentStoreId(App.getContext());
        } else {
            mStoreId = item.getStoreId();
        }
    }

    private void showEmptyView(String message) {
        // Skipped once unbound. The empty view hides the list and shows the refresh button, falls
        // back to a default tip when the message is empty, and re-arms the first-loading flag that
        // doRefreshFirst checks.
        if (main != null) {
            handleRefresh(false);
            main.setVisibility(View.GONE);
            mAttentionTv.setText("刷新");
            mAttentionTv.setVisibility(View.VISIBLE);
            mEmptyIv.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.empty_new_index_ic));
            if (StringUtils.isEmpty(message)) {
                mEmptyTipTv.setText("暂无页面数据");
            } else {
                mEmptyTipTv.setText(message);
            }
            mEmptyProgress.setVisibility(View.GONE);
            emptyLl.setVisibility(View.VISIBLE);
            setFirstLoading(true);
        }
    }

    private void hideEmptyView() {
        // The emptyLl check guards against calls after unbind nulls the views.
        if (emptyLl != null) {
            mEmptyProgress.setVisibility(View.GONE);
            emptyLl.setVisibility(View.GONE);
        }
    }

    /**
     * Maps module types 100 to 108 to item layouts and any other type to item_modular_unknow.
     * tagSameXml is reset to 0 on every call; for example, 103 returns item_divide with tagSameXml
     * 3, which getADBannerData turns into divider style 3.
     */
    public int getXmlLayout(int type) {
        int layout = R.layout.item_divide; //数据不满足时，取默认的图
        tagSameXml = 0;
        switch (type) {
            case 100: //单图
                layout = R.layout.item_singleimg;
                break;
            case 101: //多图轮播图 ViewPage
                layout = R.layout.item_banner_viewpage;
                break;
            case 102: //普通分割图
                layout = R.layout.item_divide;
                tagSameXml = 1;
                break;
            case 103: //下拉刷新分割图
                layout = R.layout.item_divide;
                tagSameXml = 3;
                break;
            case 104: //多Ad Recycleview
                layout = R.layout.item_banner_more_ad_recycle;
                break;
            case 105: //四宫格
                layout = R.layout.item_banner_four_pic; //只有两行两列的 4 宫格，现在暂定只有四宫格
                break;
            case 106: //多图轮播图 LoopViewPage
                layout = R.layout.item_banner_images_viewpage;
                break;
            case 107:
                layout = R.layout.banner_top_bottom; //获取上下铺图
                break;
            case 108:
                layout = R.layout.left_and_right_banner; //获取左右铺图
                break;
            default:
                layout = R.layout.item_modular_unknow;
                break;
        }
        return layout;
    }

}
