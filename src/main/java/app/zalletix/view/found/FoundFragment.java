/*
 * Shows the discover screen as two alternative lists that share one position: an all-stores list
 * and a nearby-branches list. The all-stores list has a nearest-store card, added stores in its
 * header and recommended stores paged five at a time; the nearby list is paged ten at a time. Only
 * one of the two layouts is visible at a time. The all-stores response decides which one: a
 * pull-down result with no added and no favoured stores switches to the nearby list and fetches
 * its first page. Each response is cached in SQLite under a boolean key (true for all stores,
 * false for nearby), and the cache callbacks replay it through the same handlers.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.model.javabean.found.CollectStoreBean;
import app.zalletix.model.javabean.found.FoundBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.view.login.AddShopActivity;

import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.DataLoader;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ListUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import welrevio.amapcenter.BaseMapLocation;
import welrevio.amapcenter.LocationCenter;
import welrevio.amapcenter.OnceLocationBusiness;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：发现底层页
 */

public class FoundFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 附近门店-导航栏的布局
     */
    private LinearLayout nearByStoreLl;
    /**
     * 所有门店-导航栏布局
     */
    private LinearLayout allStoreLl;
    /**
     * Each pull-to-refresh wrapper holds the inner ListView next to it; headers are added to the
     * inner view, while refresh state is ended on the wrapper.
     */
    private PullToRefreshListView nearByPtrLv;
    private ListView nearByLv;
    private PullToRefreshListView allStorePtrLv;
    private ListView allStoreLv;
    /**
     * Each DataLoader owns the paging state of its list (index page, page size, total count) and
     * calls back into a DataCache and a DataSource attached in initData.
     */
    private DataLoader nearByStoreDataLoader;
    private DataLoader allStoreDataLoader;

    private SubbranchAdapter nearByStoreAdapter;
    private LinearLayout collectStoreHeadLl;
    private ExactlyListView collectStoreElv;
    private CollectStoreAdapter collectStoreAdapter;
    private TextView recommndStoreHeadTv;
    private RecommndStoreAdapter recommndStoreAdapter;

    //位置信息
    private double longitude = 0d;//经度
    /**
     * A latitude and longitude of exactly 0 together are read everywhere as "not located yet".
     * Both start from the last saved customer position and are overwritten when the one-shot fix
     * arrives.
     */
    private double latitude = 0d;//纬度
    /**
     * Passed unchanged as the range argument of every nearby request; nothing in this class
     * changes it.
     */
    private String distance = "0";//请求范围
    /**
     * Sent with both store requests; it stays null until initLocation copies the saved city, and
     * it can be replaced by the city of a new fix.
     */
    private String currentCity;//当前城市

    //​附近门店
    private RelativeLayout nearlyRl;//附近门店根布局
    private TextView nearlyShopDistanceTv;//距离
    private TextView nearlyShopNameTv;//门店名称
    private View collectBorderView;//所有门店页-收藏组件与附近门店之间的分隔区域
    private View moreCollectView;//所有门店页-收藏组件icon（显示全部）

    /**
     * Kept as a field so that handlerAllStoreData can call getSource directly when it switches to
     * the nearby list.
     */
    private NearByStoreDataSource nearByStoreDataSource;


    //读取附近商铺缓冲
    private DataLoader.DataCache nearByStoreDataCache = new DataLoader.DataCache() {
        @Override
        public void cacheData() {
            // Cache key false holds the last nearby response. When present, it turns the nearby
            // layout on and feeds the cached page through the normal load path. The all-stores
            // cache also calls this as its fallback when no all-stores entry exists.
            HashMap<Boolean, JSONObject> jsonObjectHashMap = SqliteUtils.getInstance(getActivity()).getFoundFragmentCache();
            JSONObject jsonObject = jsonObjectHashMap.get(false);
            if (jsonObject != null) {
                nearByStoreLl.setVisibility(View.VISIBLE);
                allStoreLl.setVisibility(View.GONE);
                try {
                    // The true refresh flag makes the cached page stand as the first page, the
                    // same way a pull-down result is handled.
                    loadNearByStoreData(new BaseAnalysis(jsonObject), true);
                } catch (JSONException e) {
                    // A parse failure is only logged; the nearby layout has already been made
                    // visible at this point.
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * 各种类型的请求数据处理
     */
    private DataLoader.DataSource allStoreDataSource = new DataLoader.DataSource() {

        @Override
        public void onDataPrepare(final boolean isDrawDown) {
            // For example, a fix at 31.2, 121.5 gives true, while the initial 0, 0 gives false.
            boolean hasLocation;//是否已定位
            if (latitude == 0 && longitude == 0) {//未定位
                hasLocation = false;
            } else {
                hasLocation = true;
            }
            //设置适配器
            collectStoreAdapter.setHasLocation(hasLocation);
            // Both adapters learn before the request whether distances are meaningful, so rows
            // bound from this response use the same flag.
            recommndStoreAdapter.setHasLocation(hasLocation);
            // Copied into a final local so that the anonymous callback below can capture it.
            final boolean finalHasLocation = hasLocation;
            //发现页请求起始页面
            RequestApi.getInstance().getNewCustomerFound("" + Constants.getCustomerId(),
                    getResources().getString(R.string.BUSINESS_ID), longitude + "", latitude + "", currentCity, allStoreDataLoader.getIndexPage(), allStoreDataLoader.getPageSize(),
                    new StandardCallback(getActivity()) {
                        // The raw JSON is cached under key true before it is parsed, so a later
                        // cache read replays exactly this response through handlerAllStoreData.
                        @Override
                        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                            //缓存
                            SqliteUtils.getInstance(getActivity()).cacheFoundFragment(baseAnalysis.getJson(), true);
                            //处理数据
                            handlerAllStoreData(baseAnalysis, finalHasLocation, isDrawDown);
                        }

                        @Override
                        public void onError(int errorType) {
                            // Both spinners are ended because a pull-down on the nearby list is
                            // forwarded to this request, so either list may be waiting on it.
                            nearByPtrLv.onRefreshComplete();
                            allStorePtrLv.onRefreshComplete();
                        }
                    });
        }


    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_found, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        initTitle();
        initBroadReciver();
        // The last saved position is copied synchronously; the fresh fix updates the fields later
        // without starting a reload.
        initLocation();//定位当前城市
        initAllStoreList();
        initNearByStoreList();
    }


    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Attaching caches and sources relies on both DataLoaders created in initView; without
        // them these calls would dereference null.
        super.initData();
        //所有门店列表
        setAllStoreDataSource();
        setNearByStoreDataSource();
    }

    /**********************************************附近门店控件处理开始************************************/
    private void initNearByStoreList() {
        nearByStoreLl = (LinearLayout) findViewById(R.id.fragment_found_nearby_store_ll);
        nearByPtrLv = (PullToRefreshListView) findViewById(R.id.fragment_found_nearby_store_ptr);
        nearByLv = nearByPtrLv.getRefreshableView();
        //关联显示
        nearByStoreDataLoader = new DataLoader(this, nearByPtrLv);
        nearByStoreDataLoader.setEmptyView(R.layout.empty_view_found_all_empty);
        // The header is added before setAdapter, which older ListView versions require.
        addNearbyStoreHeadView();
        nearByStoreAdapter = new SubbranchAdapter(getActivity());
        nearByStoreDataLoader.setAdapter(nearByStoreAdapter);
        nearByStoreDataLoader.setPageSize(10);
        nearByStoreDataLoader.setEnableAutoLoading(false);
    }

    private void addNearbyStoreHeadView() {
        //列表头部
        View nearbyStoreHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.head_nearby_store, null);
        nearByLv.setHeaderDividersEnabled(false);
        nearByLv.addHeaderView(nearbyStoreHeadView);

        // The title is filled only for a logged-in customer; otherwise the layout's own text
        // stays.
        if (Constants.hasLogined()) {
            TextView headTitleTv = (TextView) nearbyStoreHeadView.findViewById(R.id.head_nearby_store_title_tv);
            String businessName = Constants.cust.getGuideBean().getBusinessName();
            String oldTitle = "附近的\"" + businessName + "\"分店";
            // For a three-character name, the opening quote sits at index 3 and the closing quote
            // at index 7; the range passed is 3 to 8, so the quoted name takes the colour.
            SpannableStringBuilder ssb = SpannableStringUtil.getColoredText(oldTitle, "#ffa031", 3, 5 + businessName.length());
            headTitleTv.setText(ssb);
        }
    }

    private void setNearByStoreDataSource() {
        nearByStoreDataSource = new NearByStoreDataSource();
        // The cache is set before the source, so both are in place before the loader can use
        // either.
        nearByStoreDataLoader.setDataCache(nearByStoreDataCache);
        nearByStoreDataLoader.setDataSource(nearByStoreDataSource);
    }

    /**
     * 加载附近的门店数据
     */
    private void loadNearByStoreData(BaseAnalysis baseAnalysis, boolean isRefresh) throws JSONException {

        // The "list" field of the result is parsed into branch beans, and the response total tells
        // the loader how many rows exist overall.
        JsonAnalysis<SubbranchInfoBean> jsonAnalysis = new JsonAnalysis<>();
        List<SubbranchInfoBean> list = jsonAnalysis.listFromJson(baseAnalysis.getStringFromResult("list"), SubbranchInfoBean.class);

        nearByStoreDataLoader.executeOnLoadDataSuccess(list, baseAnalysis.getTotal(), isRefresh);
    }

    /****************************************附近门店控件处理结束************************************/

    /****************************************所有门店控件处理开始************************************/
    private void initAllStoreList() {
        allStoreLl = (LinearLayout) findViewById(R.id.fragment_found_all_store_ll);
        allStorePtrLv = (PullToRefreshListView) findViewById(R.id.fragment_found_all_store_ptr);
        allStoreLv = allStorePtrLv.getRefreshableView();
        // The all-stores loader pages only the recommended stores, five per page; the added stores
        // in the header are not paged.
        allStoreDataLoader = new DataLoader(this, allStorePtrLv);
        // The header views are found and the header adapter is created here, before the loader's
        // adapter is set.
        addAllStoreListHeadView();
        recommndStoreAdapter = new RecommndStoreAdapter((BaseActivity) getActivity());
        allStoreDataLoader.setAdapter(recommndStoreAdapter);
        allStoreDataLoader.setPageSize(5);
        allStoreDataLoader.setViewHandler(new DataLoader.ViewHandler() {
            @Override
            public void handledView() {
                //控制增加底部文字显示
                if (allStoreDataLoader.getIndexPage() * allStoreDataLoader.getPageSize() >= allStoreDataLoader.getTotalCount() && allStoreDataLoader.getTotalCount() != 0) {
                    allStoreDataLoader.setFooterVisible(View.VISIBLE);
                } else {
                    allStoreDataLoader.setFooterVisible(View.GONE);
                }
            }
        });
    }

    /**
     * 添加所有门店请求数据
     */
    private void setAllStoreDataSource() {
        //        设置所有页缓存，同时执行附近门店缓存
        allStoreDataLoader.setDataCache(new DataLoader.DataCache() {

            @Override
            public void cacheData() {
                //过滤json数据
                HashMap<Boolean, JSONObject> jsonObjectHashMap = SqliteUtils.getInstance(getActivity()).getFoundFragmentCache();
                // Key true holds the last all-stores response. It is replayed with hasLocation
                // false and isDrawDown true, so the nearest card shows the city rather than a
                // distance. An empty cached result also switches to the nearby list and sends a
                // nearby request. With no all-stores entry, the nearby cache is tried instead.
                JSONObject jsonObject = jsonObjectHashMap.get(true);
                if (jsonObject != null) {
                    allStoreLl.setVisibility(View.VISIBLE);
                    nearByStoreLl.setVisibility(View.GONE);
                    try {
                        handlerAllStoreData(new BaseAnalysis(jsonObject), false, true);
                    } catch (Exception e) {
                        // Any exception during the replay is only logged, after the all-stores
                        // layout has already been shown.
                        e.printStackTrace();
                    }
                } else {
                    //缓存附近门店
                    nearByStoreDataCache.cacheData();
                }
            }
        });
        allStoreDataLoader.setDataSource(allStoreDataSource);
    }

    /**
     * 处理返回数据
     * hasLocation 是否已定位
     * isDrawDown 是否下拉刷新
     */
    private void handlerAllStoreData(BaseAnalysis baseAnalysis, final boolean hasLocation, final boolean isDrawDown) throws Exception {

        JsonAnalysis<FoundBean> jsonAnalysis = new JsonAnalysis<>();
        // The whole result object is parsed at once: the nearest-store list, added and favoured
        // stores, and the added-store total.
        FoundBean resultBean = jsonAnalysis.fromJson(baseAnalysis.getResult(), FoundBean.class);
        //判断收藏门店或推荐门店是否有数据
        boolean hasCollectStore = false;//无收藏门店
        // The "collect" flag tracks getMyAddStoreList and the "recommend" flag tracks
        // getMyFavorStoreList; the header section and the paged list follow these two arrays
        // respectively.
        boolean hasRecommondStore = false;//无推荐店铺
        //处理收藏门店
        if (resultBean.getMyAddStoreList() != null && resultBean.getMyAddStoreList().length > 0) {
            hasCollectStore = true;
        }
        //处理推荐门店
        if (resultBean.getMyFavorStoreList() != null && resultBean.getMyFavorStoreList().length > 0) {
            hasRecommondStore = true;
        }
        Debug.d(TAG, "hasCollectStore:" + hasCollectStore + " -- hasRecommondStore:" + hasRecommondStore);
        // The switch happens only on a pull-down or a cache replay; a later page that comes back
        // empty keeps the all-stores layout.
        if (isDrawDown && !hasCollectStore && !hasRecommondStore) {
            //提醒附近门店
            allStoreLl.setVisibility(View.GONE);
            nearByStoreLl.setVisibility(View.VISIBLE);
            // The nearby loader starts again at its first page, and getSource(true) loads that page
            // as a fresh list.
            nearByStoreDataLoader.setIndexPage(1);
            nearByStoreDataSource.getSource(true);
            // The all-stores spinner is ended here because executeOnLoadDataSuccess, the loader's
            // own completion path, is not reached in this branch.
            allStorePtrLv.onRefreshComplete();
        } else {
            allStoreLl.setVisibility(View.VISIBLE);
            nearByStoreLl.setVisibility(View.GONE);

            //当前位置的门店组装
            List<SubbranchInfoBean> listStore = ListUtils.fromArray(resultBean.getStoreList());
            List<CollectStoreBean> list = ListUtils.fromArray(resultBean.getMyAddStoreList());
            if (listStore.size() > 0) {
                nearlyRl.setVisibility(View.VISIBLE);
                // The first entry of storeList is taken as the nearest store for the summary card.
                SubbranchInfoBean subbranchInfoBean = listStore.get(0);
                String distanceStrimg;
                // With a location, the card shows a distance text; without one, it falls back to
                // the store's city.
                if (hasLocation) {
                    distanceStrimg = StringUtils.getDistanceText("最近的门店距您", String.valueOf(subbranchInfoBean.getDistance()));
                    nearlyShopDistanceTv.setText(distanceStrimg);
                } else {
                    StringUtils.setText(nearlyShopDistanceTv, subbranchInfoBean.getCity());
                }

                // The whole "nearby" label is bold, from 0 to its full length; a blank business
                // name or a logged-out state clears it.
                if (Constants.hasLogined() && !StringUtils.isEmpty(Constants.cust.getGuideBean().getBusinessName())) {
                    String shopname = "附近的“" + Constants.cust.getGuideBean().getBusinessName() + "”门店";
                    SpannableStringBuilder ssb = new SpannableStringBuilder(shopname);
                    nearlyShopNameTv.setText(SpannableStringUtil.getBoldText(ssb, 0, shopname.length()));
                } else {
                    nearlyShopNameTv.setText("");
                }

            } else {
                nearlyRl.setVisibility(View.GONE);
            }

            if (!hasCollectStore) {
                // The added-store title, its list and the separator are hidden together, so no
                // empty gap is left above the recommended section.
                collectStoreHeadLl.setVisibility(View.GONE);
                collectStoreElv.setVisibility(View.GONE);
                collectBorderView.setVisibility(View.GONE);
            } else {
                collectStoreHeadLl.setVisibility(View.VISIBLE);
                collectStoreElv.setVisibility(View.VISIBLE);
                collectBorderView.setVisibility(View.VISIBLE);
                //处理更多按钮
                if (resultBean.getMyStoreTotal() > 3) {
                    // More than three added stores in total (for example 4) makes the header
                    // clickable, opening CollectStoreActivity through onClick, and shows the more
                    // icon; with 3 or fewer it is inert.
                    collectStoreHeadLl.setClickable(true);
                    moreCollectView.setVisibility(View.VISIBLE);
                } else {
                    collectStoreHeadLl.setClickable(false);
                    moreCollectView.setVisibility(View.GONE);
                }
            }

            if (!hasRecommondStore) {
                recommndStoreHeadTv.setVisibility(View.GONE);
            } else {
                recommndStoreHeadTv.setVisibility(View.VISIBLE);
            }
            // The added stores replace the header list in full on every response, while the
            // favoured stores go through the loader, with isDrawDown as its refresh flag.
            collectStoreAdapter.setModels(list);
            allStoreDataLoader.executeOnLoadDataSuccess(ListUtils.fromArray(resultBean.getMyFavorStoreList()), baseAnalysis.getTotal(), isDrawDown);

        }
        // The nearby spinner is ended in both branches, since a nearby pull-down is forwarded to
        // the all-stores request.
        nearByPtrLv.onRefreshComplete();

    }

    /**
     * 所有门店列表头部
     */
    private void addAllStoreListHeadView() {
        View allStoreHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.head_all_store, null);
        // The header added here carries the nearest card, the added-store section and the
        // recommended title that handlerAllStoreData shows or hides.
        allStoreLv.addHeaderView(allStoreHeadView);
        collectBorderView = allStoreHeadView.findViewById(R.id.collect_more_border_view);
        //收藏门店
        collectStoreHeadLl = (LinearLayout) allStoreHeadView.findViewById(R.id.ll_collect_store_head);
        // The header click and the nearest-card click are both routed to this fragment's onClick
        // by view id.
        collectStoreHeadLl.setOnClickListener(this);
        allStoreHeadView.findViewById(R.id.head_all_store_nearly_rl).setOnClickListener(this);
        moreCollectView = allStoreHeadView.findViewById(R.id.head_all_store_collect_more_tv);
        collectStoreElv = (ExactlyListView) allStoreHeadView.findViewById(R.id.elv_collect_store);
        collectStoreAdapter = new CollectStoreAdapter(getActivity());
        collectStoreElv.setAdapter(collectStoreAdapter);
        //推荐门店头部
        recommndStoreHeadTv = (TextView) allStoreHeadView.findViewById(R.id.tv_recommond_store_head);

    }

    /****************************************所有门店控件处理结束************************************/

    private void initTitle() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("发现");
        tvTitle.setTextSize(20f);
        ((ImageButton) findViewById(R.id.ibt_back)).setVisibility(View.INVISIBLE);
        // The add-store button appears only when Constants.getBusinessId() returns "0"; a tap on
        // it opens AddShopActivity through onClick.
        if (Constants.getBusinessId().equals("0")) {
            TextView tvRightBtn = (TextView) findViewById(R.id.tv_rightBtn);
            tvRightBtn.setText("添加门店");
            tvRightBtn.setTextSize(16f);
            tvRightBtn.setVisibility(View.VISIBLE);
            tvRightBtn.setOnClickListener(this);
        }
    }

    private void initBroadReciver() {
        // Either action reloads the all-stores list in onReceiveBroadCast.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_FOUND");
        intentFilter.addAction("ACTION_REFRESH_MAINACTIVITY");
        setIntentFilter(intentFilter);//注册广播并添加回调方法
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        //优先使用上次定位地址
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;
        currentCity = App.getContext().customerCity;

        //        单次定位
        LocationCenter.getCenter().getLocation(getActivity(), new OnceLocationBusiness.LocationInfoListener() {
            // A successful fix only updates the fields and starts no reload, so the new position
            // is used by the next request. On failure, the saved values stay, which may leave 0, 0
            // and therefore "not located".
            @Override
            public void getLocation(BaseMapLocation baseMapLocation) {//定位成功
                latitude = baseMapLocation.getLatitude();
                longitude = baseMapLocation.getLongitude();
                currentCity = baseMapLocation.getCity();
            }

            @Override
            public void setFailAction() {//定位失败
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 自动刷新处理方法
     */
    @Override
    @Deprecated
    public void onRefresh() {


    }

    /**
     * 消息广播接受
     */
    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        boolean isFromMain = action.equals("ACTION_REFRESH_MAINACTIVITY");
        if ("ACTION_REFRESH_FOUND".equals(action) || isFromMain) {
            // Either action reloads as a pull-down. That result can itself switch the screen to
            // the nearby list.
            allStoreDataLoader.getData(true);
        }
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_rightBtn:
                // An analytics event is logged before each of the first two screens opens; the
                // added-store header opens its screen without one.
                MobclickAgent.onEvent(getActivity(), "discoverAddStoreEvent");
                intent = new Intent(getActivity(), AddShopActivity.class);
                startActivity(intent, false);
                break;
            case R.id.head_all_store_nearly_rl:
                //附近门店更多
                MobclickAgent.onEvent(getActivity(), "discoverBranchStoreEvent");
                intent = new Intent(getActivity(), MoreSubbranchActivity.class);
                startActivity(intent, false);
                break;
            case R.id.ll_collect_store_head:
                intent = new Intent(getActivity(), CollectStoreActivity.class);
                startActivity(intent, false);
                break;
        }
    }

    /**
     * 附近门店的各种类型的请求数据处理
     */
    private class NearByStoreDataSource implements DataLoader.DataSource {

        @Override
        public void onDataPrepare(boolean isDrawDown) {
            // A pull-down on the nearby list is forwarded to the all-stores request, so that its
            // result decides again which layout shows. Other loads fetch the next nearby page
            // directly.
            if (isDrawDown) {
                //执行所有页请求
                allStoreDataLoader.getData(true);
            } else {
                boolean hasLocation;//是否已定位
                if (latitude == 0 && longitude == 0) {//未定位
                    hasLocation = false;
                } else {
                    hasLocation = true;
                }
                nearByStoreAdapter.setHasLocation(hasLocation);
                // This branch is reached only when isDrawDown is false, so getSource passes false
                // as the refresh flag.
                getSource(isDrawDown);
            }
        }

        /**
         * Also called from handlerAllStoreData with true, after it resets the index page to 1. The
         * position is sent as strings, together with the loader's current page and page size.
         */
        public void getSource(final boolean isDrawDown) {
            RequestApi.getInstance().getStoreListByLocation(Constants.getCustomerId(), "",
                    getResources().getString(R.string.BUSINESS_ID), longitude + "", latitude + "", currentCity, nearByStoreDataLoader.getIndexPage(),nearByStoreDataLoader.getPageSize(),
                    distance, 0, new StandardCallback(getActivity()) {
                        // The raw response is cached under key false before it is parsed, and
                        // nearByStoreDataCache later replays it.
                        @Override
                        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                            //缓存
                            SqliteUtils.getInstance(getActivity()).cacheFoundFragment(baseAnalysis.getJson(), false);
                            //处理数据
                            loadNearByStoreData(baseAnalysis, isDrawDown);
                        }

                        @Override
                        public void onError(int errorType) {
                            // Only the nearby spinner is ended here; a pull-down never reaches
                            // this request, because it goes through the all-stores source.
                            nearByPtrLv.onRefreshComplete();
                        }
                    });
        }

    }
}
