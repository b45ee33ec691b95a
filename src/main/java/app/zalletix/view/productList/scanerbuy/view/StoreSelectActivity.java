/*
 * Lets the user pick a city, a region and a channel, then shows a paged list of stores for that
 * combination. initData asks for location permission and a one-time location fix. Whatever the
 * outcome, it writes coordinates into the shared App context and requests the city-area list. The
 * view-interface callbacks then cascade: showCityList defaults to the first city and region and
 * requests channels, showChannels rebuilds the tabs, and selecting a tab resets paging and loads
 * stores, which showStoreList hands to the inherited list machinery. Changing city or region
 * restarts the cascade from the channel request, and initStoreListLoad cancels any store request
 * still in flight before each reload.
 */
package app.zalletix.view.productList.scanerbuy.view;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.view.found.SubbranchAdapter;
import app.zalletix.view.productList.FlowLayout;
import app.zalletix.view.productList.TagAdapter;
import app.zalletix.view.productList.TagFlowLayout;
import app.zalletix.view.productList.scanerbuy.contract.MyStoreSelectedPresenter;
import app.zalletix.view.productList.scanerbuy.contract.StoreSelectContract;
import app.zalletix.view.productList.scanerbuy.model.ChannelModel;
import app.zalletix.view.productList.scanerbuy.model.CityModel;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.businessframe.common.permission.PermissionCenter;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.Debug;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import welrevio.amapcenter.BaseMapLocation;
import welrevio.amapcenter.LocationCenter;
import welrevio.amapcenter.OnceLocationBusiness;

public class StoreSelectActivity extends BaseAbsActivity<PullToRefreshListView> implements StoreSelectContract.SelectStoreView, U1CityAdapter.OnGetViewListener {
    private boolean onDrawDown=true;
    public static final int REQUEST_GET_STORE = 0;
    @Bind(R.id.mSelectedCityTv)
    TextView mSelectedCityTv;
    private List<CityModel> cityModels;
    private StoreSelectContract.SelectStorePresenter mPresenter;
    @Bind(R.id.mChannelsShowTablayout)
    TabLayout mChannelsShowTablayout;
    @Bind(R.id.mCitySelectFlowLayout)
    TagFlowLayout mCitySelectFlowLayout;
    @Bind(R.id.mContentLl)
    LinearLayout mContentLl;
    @Bind(R.id.mReginList)
    ListView mReginList;
    private int selectedCityPosition;
    private int selectedReginPosition = 0;
    private CityModel selectedCity;
    private CityModel.RegionModel selectedRegin;
    @Bind(R.id.data_none_layout)
    RelativeLayout mEmptyView;
    @Bind(R.id.mTopRootLl)
    LinearLayout mTopRootLl;
    @Bind(R.id.mSclectedSc)
    ScrollView mSclectedSc;
    @Bind(R.id.tv_title)
    TextView titleTv;
    private SubbranchAdapter recyclerAdapter;
    private ChannelModel selectedChannel;
    private boolean isDrawDown;
    private int total;
    /**
     * Hold the last location fix, or 0.0 for both when permission is denied or the lookup fails.
     */
    private double latitude;
    private double longitude;
    /**
     * Number of stores requested per page in getStoreList.
     */
    private int pageSize=10;
    private List<SubbranchInfoBean> storeList=new ArrayList<>();
    private boolean hasNext=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this screen's content layout and title layout to the base class's setup overload.
        onCreate(savedInstanceState, R.layout.layout_select_store_activity, R.layout.title_default);
        channelListCachMap=new ArrayMap<>();
        channelListTotalMap=new ArrayMap<>();
    }
    @Override
    public void initView() {
        super.initView();
        // The fields must be bound before initStoreListShow and the title text use them.
        ButterKnife.bind(this);
        initStoreListShow();
        titleTv.setText("选择门店");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
       super.onItemClick(parent, view, position, id);
    }

    private void initStoreListShow() {
        // The null check makes this setup run once, so the adapter, empty view and item listener
        // are never installed twice.
        if (recyclerAdapter == null) {
            recyclerAdapter = new SubbranchAdapter(this);
            recyclerAdapter.setIsScanPay();
            initAdapter(recyclerAdapter);
            initStoreListEmptyViewShow();
            pullToRefreshAdapterViewBase.setOnItemClickListener(this);
        }
    }

    private void initStoreListEmptyViewShow() {
        // The inherited custom empty view may be absent, hence the check; when present, its
        // attention widget is hidden and its tip text and image are replaced.
        View emptyView = getCustomEmptyView();
        if (emptyView != null) {
            emptyView.findViewById(R.id.mTvAttention).setVisibility(View.GONE);
            ((TextView) emptyView.findViewById(R.id.mEmptyViewTip)).setText("暂无门店～");
            ImageView emptyIv = ((ImageView) emptyView.findViewById(R.id.mEmptyIv));
            emptyIv.setImageDrawable(getResources().getDrawable(R.drawable.empty_image_found));
        }
    }

    /**
     * Precondition: a channel, a city and a region must already be selected, since each is
     * dereferenced. The customer coordinates are sent longitude first, as strings, and are 0.0
     * when no location was obtained. The inherited page index and the page size of 10 go with
     * them.
     */
    private void getStoreList(){
        mPresenter.getStoreListByLocation(selectedChannel.getChannelId(),"",
                selectedCity.getCityCode(),selectedRegin.getRegionCode(),
                App.getContext().customerLng+"", App.getContext().customerLat+"",App.getContext().customerCity,
                indexPage,pageSize,"","1");
    }


    @Override
    public void initData() {
        mPresenter = new MyStoreSelectedPresenter(this);
        initLocation();
    }
    /**
     * Records the pull-down flag so showStoreList can pass it on when the page arrives, then
     * fetches that page for the current selection.
     */
    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown=isDrawDown;
        getStoreList();
    }
    private void  initLocation(){
        // Both location permissions are requested in one check.
        PermissionCenter.getInstance().checkPermission(this, new PermissionCallBack() {
            @Override
            public void onSuccess(String permission) {
                LocationCenter.getCenter().setStartLoc();
                LocationCenter.getCenter().getLocation(StoreSelectActivity.this,new OnceLocationBusiness.LocationInfoListener() {
                    @Override
                    public void getLocation(BaseMapLocation mapLocation) {
                        // On a fix, the coordinates, address and city are copied into App.context,
                        // where getStoreList and showStoreList read them back.
                        latitude=mapLocation.getLatitude();
                        longitude=mapLocation.getLongitude();
                        App.context.customerLat=latitude;
                        App.context.customerLng=longitude;
                        App.context.address=mapLocation.getAddress();
                        App.context.customerCity=mapLocation.getCity();
                        // The area list is requested only after the location has settled, so later
                        // store requests carry the fresh coordinates.
                        mPresenter.getEnableSwitchStoreAreaList();
                    }

                    @Override
                    public void setFailAction() {
                        // A failed lookup and a denied permission (below) take the same path:
                        // zeroed coordinates, empty address and city, then the same area request,
                        // so the screen still loads without a location.
                        latitude =0.0d;
                        longitude=0.0d;
                        App.context.customerLat=0.0d;
                        App.context.customerLng=0.0d;
                        App.context.address="";
                        App.context.customerCity="";
                        mPresenter.getEnableSwitchStoreAreaList();
                    }
                });
            }

            @Override
            public void onfail(String permission) {
                latitude =0.0d;
                longitude=0.0d;
                App.context.customerLat=0.0d;
                App.context.customerLng=0.0d;
                App.context.address="";
                App.context.customerCity="";
                mPresenter.getEnableSwitchStoreAreaList();
            }
        },Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void showStoreList(int total, List<SubbranchInfoBean> list) {
        // Location counts as known only when both coordinates are non-zero, and the failure paths
        // zero both. For example, lng 0 with lat 31.2 gives false.
        recyclerAdapter.setHasLocation((App.context.customerLng != 0) && (App.context.customerLat != 0));

        // The isDrawDown recorded by onDataPrepare or initStoreListLoad tells the base class
        // whether this page starts a new list.
        executeOnLoadDataSuccess(list, total,isDrawDown);

    }
    @Override
    public void showEmptyView(boolean flag) {
        // true hides the whole selection header and shows the no-data layout; false reverses both.
        if(flag){
            mTopRootLl.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }else{
            mTopRootLl.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示城市列表
     */
    private void showCityFlowLayout() {
        // The adapter and tag listener are built only the first time the picker opens. Later
        // openings just redraw the tags, so the highlight follows selectedCityPosition.
        if(mCitySelectFlowLayout.getAdapter()==null){
            int screenWidth = DimensUtil.getDisplayWidth(this);
            int leftMargin = DimensUtil.dpToPixels(this, 13);
            // The name length limit is the screen width less 30 px, divided by 13 dp in pixels. At
            // 1080 px wide and density 3 this gives (1080-30)/39 = 26, so a name of 26 or more
            // characters shows its first 25 followed by "...".
            int width=(screenWidth-30)/leftMargin;
            // At most one city tag can be selected.
            mCitySelectFlowLayout.setMaxSelectCount(1);
            mCitySelectFlowLayout.setAdapter(new TagAdapter<CityModel>(cityModels) {
                @Override
                public View getView(TagFlowLayout parent, int position, CityModel city) {
                    String cityNameStr=city.getCityName();
                    Debug.d(BaseActivity.TAG, "width=" + width);
                    if(cityNameStr.length()>=width) {//地址超长省略显示
                        cityNameStr = cityNameStr.substring(0, width - 1) + "...";
                    }
                    RelativeLayout mCityLabelLayout = (RelativeLayout) LayoutInflater.from(StoreSelectActivity.this).inflate(R.layout.flow_city_item_layout, mCitySelectFlowLayout, false);
                    TextView cityNameTv=((TextView) mCityLabelLayout.findViewById(R.id.cityNameTv));
                    ImageView cityLocationFlagIv=((ImageView) mCityLabelLayout.findViewById(R.id.mLocationTag));
                    // Only the tag at selectedCityPosition is drawn highlighted, with its location
                    // marker shown and its background at level 1; the others get level 0.
                    // showCityList picks index 0, which matches the initial position 0.
                    if (position == selectedCityPosition) {
                        cityNameTv.setTextColor(Color.parseColor("#2dbb55"));
                        cityLocationFlagIv.setVisibility(View.VISIBLE);
                        mCityLabelLayout.getBackground().setLevel(1);
                    }else{
                        cityNameTv.setTextColor(Color.parseColor("#333333"));
                        cityLocationFlagIv.setVisibility(View.GONE);
                        mCityLabelLayout.getBackground().setLevel(0);
                    }
                    cityNameTv.setText(cityNameStr);
                    return mCityLabelLayout;
                }
            });
            mCitySelectFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position,FlowLayout parent) {
                    CityModel selectCity=cityModels.get(position);
                    // City codes are compared rather than positions, so tapping the current city
                    // only re-highlights it and closes the picker without reloading.
                    boolean cityChanged=!selectedCity.getCityCode().equals(selectCity.getCityCode());//判断是否切换城市条件
                    RelativeLayout mCityLabelLayout=((RelativeLayout)view);
                    TextView cityNameTv=((TextView) mCityLabelLayout.findViewById(R.id.cityNameTv));
                    ImageView cityLocationFlagIv=((ImageView) mCityLabelLayout.findViewById(R.id.mLocationTag));
                    cityNameTv.setTextColor(Color.parseColor("#2dbb55"));
                    cityLocationFlagIv.setVisibility(View.VISIBLE);
                    mCityLabelLayout.getBackground().setLevel(1);
                    // A new city resets the region to its first entry, redraws the region list,
                    // clears the store list and requests channels for the new city and region.
                    if(cityChanged) {
                        selectedCity=selectCity;
                        // Assumes every city has at least one region, since index 0 is read.
                        selectedRegin=selectedCity.getRegionList().get(0);//默认选中的城市中第一个区域
                        selectedReginPosition=0;//默认选中的城市中第一个区域
                        selectedCityPosition=position;
                        showReginList();
                        initStoreListLoad();
                        mPresenter.getEnableSwitchChannelListByAreaCode("",selectedCity.getCityCode(),selectedRegin.getRegionCode());
                    }
                    // The picker is open when a tag is tapped, so this call closes it again.
                    showContent();
                    return true;
                }
            });
        }else{
            mCitySelectFlowLayout.getAdapter().notifyDataChanged();
        }
    }

    private void initStoreListLoad() {
        // Cancels the pending store request by the tag built from toString(), so a reply for the
        // previous selection cannot land in the reset list. Paging then restarts at page 1 as a
        // pull-down load.
        RequestApi.getInstance().cancleAll(toString() + "_getStoreListByLocation");
        isDrawDown=true;
        indexPage=1;
        hasNext=true;
        storeList.clear();
        recyclerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showCityList(List<CityModel> models) {
        // Assumes a non-empty list whose first city has a region, since index 0 is read for both.
        cityModels = models;
        mSelectedCityTv.setText(models.get(0).getCityName());
        selectedCity= cityModels.get(0);//默认选中第一个城市
        selectedRegin=selectedCity.getRegionList().get(0);//默认选中的城市中第一个区域
        showReginList();
        // This channel request for the defaulted city and region is what leads on to the store
        // list.
        mPresenter.getEnableSwitchChannelListByAreaCode("",selectedCity.getCityCode(),selectedRegin.getRegionCode());
    }

    @OnClick({R.id.ibt_back,R.id.mSelectedCityTv})
    public void click(View v) {
        // The back button closes the screen with its exit animation; the city header opens or
        // closes the city picker.
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.mSelectedCityTv:
                showContent();
                break;
            default:
                break;
        }
    }
    private void showContent(){
        // Nothing happens until the city list has arrived. While the store content is showing, it
        // is hidden, the city flow layout is built or refreshed in its place, and the header's
        // right-hand compound drawable (index 2) goes to level 1. Otherwise the content returns,
        // the header shows the selected city and the drawable goes back to level 0.
        if(cityModels!=null) {
            if (mContentLl.getVisibility()==View.VISIBLE) {
                showCityFlowLayout();
                mContentLl.setVisibility(View.GONE);
                mSelectedCityTv.getCompoundDrawables()[2].setLevel(1);
            } else {
                mContentLl.setVisibility(View.VISIBLE);
                mSelectedCityTv.setText(selectedCity.getCityName());
                mSelectedCityTv.getCompoundDrawables()[2].setLevel(0);
            }
        }
    }
    private void showReginList(){
        // Every call reselects the first region, matching the selectedRegin that the callers set.
        selectedReginPosition=0;
        // The first call creates the adapter and click listener; later calls swap in the current
        // city's regions and redraw.
        if(mReginList.getAdapter()==null) {
            U1CityAdapter<CityModel.RegionModel> adapter=new U1CityAdapter<>();
            adapter.setContext(this);
            adapter.setData(selectedCity.getRegionList());
            adapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
                @Override
                public View onGetView(int position, View convertView, ViewGroup parent) {
                    // Rows are inflated once and then reused through convertView; ViewHolder.get
                    // finds the child views on the row.
                    if (convertView == null) {
                        convertView = LayoutInflater.from(StoreSelectActivity.this).inflate(R.layout.item_region_left, null);
                    }

                    TextView leftTitleTv = ViewHolder.get(convertView, R.id.item_goods_left_title_tv);
                    View leftTitleLl = ViewHolder.get(convertView, R.id.item_goods_left_title_ll);

                    leftTitleTv.setText(selectedCity.getRegionList().get(position).getRegionName());
                    // The row at selectedReginPosition is drawn in the highlight text color on
                    // white; the others get the dark text on a grey background.
                    leftTitleTv.setTag(position);//打标
                    if(selectedReginPosition == position){
                        leftTitleTv.setTextColor(setColors(R.color.main_color_light));
                        leftTitleLl.setBackgroundColor(setColors(R.color.white));
                    }else{
                        leftTitleTv.setTextColor(setColors(R.color.dark_text_color));
                        leftTitleLl.setBackgroundColor(Color.parseColor("#f4f4f4"));
                    }

                    return convertView;
                }
            });
            mReginList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping the already selected region does nothing. Another region updates the
                    // selection, redraws the rows, resets the store list and requests channels for
                    // that region.
                    if(selectedReginPosition!=position) {
                        selectedReginPosition=position;
                        selectedRegin=selectedCity.getRegionList().get(selectedReginPosition);
                        ((U1CityAdapter) mReginList.getAdapter()).notifyDataSetChanged();
                        initStoreListLoad();
                        adapter.notifyDataSetChanged();
                        mPresenter.getEnableSwitchChannelListByAreaCode("",selectedCity.getCityCode(),selectedRegin.getRegionCode());

                    }
                }
            });
            mReginList.setAdapter(adapter);
        }else {
            ((U1CityAdapter)mReginList.getAdapter()).setModels(selectedCity.getRegionList());
            ((U1CityAdapter)mReginList.getAdapter()).notifyDataSetChanged();
        }

    }

    private Map<String, List> channelListCachMap;//缓存列表
    private Map<String, Integer> channelListTotalMap;//总数
    @Override
    public void showChannels(List<ChannelModel> models) {
        // Assumes a non-empty list; the first channel is the default.
        selectedChannel=models.get(0);//默认
        // On later calls the old tabs are removed. The listener is added only on the first call,
        // when no tabs exist yet, so it is never registered twice.
        if(mChannelsShowTablayout.getTabCount()>0){
            mChannelsShowTablayout.removeAllTabs();
        }else{
            mChannelsShowTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Choosing a channel while the city picker is open closes the picker first.
                    if(mContentLl.getVisibility()==View.GONE)
                        showContent();
                    // Each tab carries its ChannelModel as its tag. The store list is reset and a
                    // fresh first page is requested through the inherited getData.
                    selectedChannel=(ChannelModel)tab.getTag();
                    initStoreListLoad();
                    getData(true);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
        }
        boolean isFirst=true;
        for (ChannelModel cl : models) {
            TabLayout.Tab tab = mChannelsShowTablayout.newTab().setText(cl.getChannelName());
            tab.setTag(cl);
            // Adding the first tab as selected fires onTabSelected, which loads that channel's
            // stores; the remaining tabs are added unselected.
            if(isFirst) {
                mChannelsShowTablayout.addTab(tab,true);
                isFirst=false;
            } else{
                mChannelsShowTablayout.addTab(tab);
            }
        }


    }
    @Override
    public void showSroreListEmpty(boolean empty) {
        // On an empty result the pull-to-refresh indicator is stopped, then the empty view and the
        // list swap visibility.
        if(empty)
            pullToRefreshAdapterViewBase.onRefreshComplete();//赶紧隐藏上拉加载的动画吧

        getCustomEmptyView().setVisibility(empty?View.VISIBLE:View.GONE);
        pullToRefreshAdapterViewBase.setVisibility(empty?View.GONE:View.VISIBLE);

    }

    /**
     * Resolves a color resource id to its color value.
     */
    private int setColors(int p) {
        return getResources().getColor(p);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending requests under the three tags this screen uses, each built from
        // toString() plus the operation name. The activity is then passed to App.clearActivity
        // before the base teardown runs.
        RequestApi.getInstance().cancleAll(toString() + "_getEnableSwitchStoreAreaList");
        RequestApi.getInstance().cancleAll(toString() + "_getEnableSwitchChannelListByAreaCode");
        RequestApi.getInstance().cancleAll(toString() + "_getStoreListByLocation");
        App.clearActivity(this);
        super.onDestroy();
    }



}
