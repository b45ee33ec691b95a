/*
 * Builds the header of the instant-delivery goods list: a banner, the delivery address rows and a
 * row of sort tabs. The header is inflated once in the constructor and handed, with the
 * RecyclerView, to SpeedinessGoodsView, which receives the goods through setData. Tab selections
 * and reselections become an (order type, direction) pair reported through
 * SpeedinessHeaderEvent.tabEvent, while the brand tab calls setDrawerLayout instead. Taps on the
 * address rows start the map picker or the address manager for a result on the host Activity,
 * passing the SpeedinessBean last given to setCityData.
 */
package app.zalletix.view.productList.speedinesss;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.found.MapInfoBean;
import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customer.SpeedAddressManagerActivity;
import app.zalletix.view.found.GetMapAddressesActivity;

import com.amap.api.maps2d.MapView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

import org.json.JSONException;

/**
 * 即时速达头部相关
 */
public class SpeedinessHeaderView implements View.OnClickListener {

    private static final String TAG = "SpeedinessHeaderView";

    /**
     * Callbacks to the owner: tabEvent receives the order type (0 default, 1 sales, 2 liked, 3
     * price) and direction, and setDrawerLayout is called for the brand tab.
     */
    public interface SpeedinessHeaderEvent {
        void tabEvent(int pageOrderType, int pageOrderDesc);
        void setDrawerLayout();
    }
    /**
     * Tab texts by position; index 3 is shown through the price tab's custom view and index 4 only
     * when the brand filter is on.
     */
    private String[] tabTitles = new String[]{"默认", "销量", "喜欢", "价格", "分类"};

    private TabLayout goodsTab;
    private ImageView topIv;
    private TextView addressTv;
    private TextView subAddressTv;
    private TextView otherTv;
    private ImageView rightIv;
    /**
     * Price direction: true sends direction 1 with the ascending arrow, false sends 0 with the
     * falling arrow; it keeps its value while other tabs are selected.
     */
    private boolean isPriceSort;
    private LinearLayout noAddressLayout;
    private LinearLayout hasAddressLayout;
    private SpeedinessGoodsView goodsView;
    /**
     * Never reassigned, so tabs 0 to 2 always report direction 0.
     */
    private int orderTypeIndex = 0;
    /**
     * Stays null until setCityData is called, and that null is then what both address launches
     * pass on.
     */
    private SpeedinessBean city;
    /**
     * Reassigned on every setTabView call to the arrow inside the price tab's custom view, so it
     * is non-null once initTab has run.
     */
    private ImageView priceSortIv;
    /**
     * Written only by onData's callback.
     */
    private int isCrossBorder;
    private Activity context;
    private final LayoutInflater inflaters;
    private RecyclerView recyclerView;
    private SpeedinessHeaderEvent headerEvent;
    private MapView map;

    public SpeedinessHeaderView(Activity context, RecyclerView recyclerView, SpeedinessHeaderEvent headerEvent, MapView map) {
        this.context = context;
        this.inflaters = LayoutInflater.from(context);
        this.recyclerView = recyclerView;
        this.headerEvent = headerEvent;
        this.map = map;
        initView();
    }

    /**
     * The layout is inflated with no parent, so attaching it is left to SpeedinessGoodsView, which
     * gets the same headerView.
     */
    private void initView() {
        View headerView = inflaters.inflate(R.layout.header_speediness, null);

        noAddressLayout = (LinearLayout) headerView.findViewById(R.id.llyt_speediness_no_address);
        hasAddressLayout = (LinearLayout) headerView.findViewById(R.id.llyt_speediness_has_address);
        hasAddressLayout.setOnClickListener(this);
        goodsTab = (TabLayout) headerView.findViewById(R.id.speediness_tabs);
        topIv = (ImageView) headerView.findViewById(R.id.header_speediness_iv);
        addressTv = (TextView) headerView.findViewById(R.id.address_title_tv);
        otherTv = (TextView) headerView.findViewById(R.id.other_title_tv);
        otherTv.setOnClickListener(this);
        subAddressTv = (TextView) headerView.findViewById(R.id.address_sub_title_tv);
        rightIv = (ImageView) headerView.findViewById(R.id.temp_to);

        initTab(goodsTab);
        // Created after initTab so the goods view starts with the tabs already in place.
        goodsView = new SpeedinessGoodsView(context, headerView, recyclerView);
    }

    /**
     * Expects non-null data; isDefault picks the located address over the customer's own, and
     * index selects which delivery entry supplies the fee tip.
     */
    public void setHeaderData(SpeedinessBean data, boolean isDefault, int index) {
        // An empty banner URL hides the image; otherwise the loader fills topIv.
        if (StringUtils.isEmpty(data.getQuickDeliveryBannerUrl())) {
            topIv.setVisibility(View.GONE);
        } else {
            WelreVioImageLoader.getInstance().loadImage(data.getQuickDeliveryBannerUrl(), topIv);
        }

        hasAddressLayout.setVisibility(View.VISIBLE);
        if(isDefault)
        StringUtils.setText(addressTv, data.getLocationAdress());
        else StringUtils.setText(addressTv, data.getCustomerLocationAdress());

        // Index -1 skips the list entirely; an index past the end, e.g. 2 with a two-entry list,
        // leaves the previous tip text in place.
        if(index!=-1&&data.getCityDeliveryList().size()>index)
            subAddressTv.setText(data.getCityDeliveryList().get(index).getDeliveryFeeTips());
    }

    /**
     * Only stores the bean; it is read later when an address row is tapped.
     */
    public void setCityData(SpeedinessBean city) {
        this.city = city;
    }

    /**
     * Passes straight through; isDown and total are interpreted by SpeedinessGoodsView.
     */
    public void setData(List<TakeAwayGoodsBean> takeAwayGoodsList, boolean isDown, int total) {
        goodsView.setData(takeAwayGoodsList, isDown, total);
    }

    /**
     * Tab positions 0 to 4 must match the cases in setPageOrderType and onTabReselected.
     */
    private void initTab(TabLayout goodsTab) {

        goodsTab.addTab(goodsTab.newTab().setText(tabTitles[0]));
        goodsTab.addTab(goodsTab.newTab().setText(tabTitles[1]));
        goodsTab.addTab(goodsTab.newTab().setText(tabTitles[2]));
        // Passing a null tab makes setTabView inflate a fresh custom view, which also sets
        // priceSortIv before any selection can use it.
        goodsTab.addTab(goodsTab.newTab().setCustomView(setTabView(false, false, null, Color.parseColor("#666666"))));
        // The brand tab exists only when this returns true, so position 4 is never reached
        // otherwise.
        if (SysHelper.isOpenBrandFilter()) {
            goodsTab.addTab(goodsTab.newTab().setText(tabTitles[4]));
        }
        goodsTab.setTabMode(TabLayout.MODE_FIXED);
        // The listener is attached after the tabs are added, so adding them sends no tabEvent.
        goodsTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Debug.d("SpeedinessHeaderView", "onTabSelected-->" + tab);
                setPageOrderType(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Debug.d("SpeedinessHeaderView", "onTabSelected onTabUnselected");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Debug.d("SpeedinessHeaderView", "onTabSelected onTabReselected");
                int position = tab.getPosition();
                // Reselecting price flips the direction and, with isData true, setTabView sends
                // it: false goes to true and tabEvent(3, 1), another tap gives tabEvent(3, 0).
                if (position == 3) {
                    Debug.d("SpeedinessHeaderView", "onTabSelected-4->" + isPriceSort);
                    isPriceSort = !isPriceSort;
                    setTabView(true, isPriceSort, tab, Color.parseColor("#f25d56"));
                } else if (position == 4) {
                    /**
                     * 品牌
                     */
                    headerEvent.setDrawerLayout();
                }
            }
        });
    }

    /**
     * 设置排序方式
     */
    private void setPageOrderType(TabLayout.Tab tab) {
        // A selection sends orderTypeIndex as the direction, which is always 0. The price tab
        // instead sends the current isPriceSort direction once.
        if (tab != null) {
            Debug.d(TAG, "SelectPosition-3-->;tab=" + tab.getPosition());

            // The brand case sends no tabEvent, so the owner keeps the previous sort while the
            // drawer opens.
            switch (tab.getPosition()) {
                case 0:
                    priceSortIv.setVisibility(View.GONE);
                    setParameters(0, orderTypeIndex);
                    break;
                case 1:
                    priceSortIv.setVisibility(View.GONE);
                    setParameters(1, orderTypeIndex);
                    break;
                case 2:
                    priceSortIv.setVisibility(View.GONE);
                    setParameters(2, orderTypeIndex);
                    break;
                case 3:
                    priceSortIv.setVisibility(View.VISIBLE);
                    setParameters(3, isPriceSort ? 1 : 0);
                    break;
                case 4:
                    // 品牌
                    priceSortIv.setVisibility(View.GONE);
                    headerEvent.setDrawerLayout();
                    break;
                default:
                    break;
            }

            // After any non-price tab the price tab is repainted grey with the falling arrow, but
            // the isPriceSort field is left as it was, so returning to price resumes the old
            // direction.
            if (tab.getPosition() == 3) {
                setTabView(false, isPriceSort, tab, Color.parseColor("#f25d56"));
            } else {
                setTabView(false, false, goodsTab.getTabAt(3), Color.parseColor("#666666"));
            }
        }
    }

    /**
     * 设置参数数据
     */
    private void setParameters(int orderType, int orderTypeDesc) {
        // The single point through which sort changes leave this class.
        headerEvent.tabEvent(orderType, orderTypeDesc);
    }

    /**
     * Repaints the price tab's text colour and arrow; when isData is true and a tab is given it
     * also sends tabEvent(3, direction), which setPageOrderType avoids by passing false after it
     * has already sent one.
     */
    private View setTabView(boolean isData, boolean isPriceSort, TabLayout.Tab tab, int color) {

        View customView;
        // A null tab means the custom view does not exist yet, so it is inflated; otherwise the
        // tab's existing view is updated in place.
        if (tab == null) {
            customView = LayoutInflater.from(context).inflate(R.layout.tab_goods_second, null);
        } else {
            customView = tab.getCustomView();
        }
        TextView tv = (TextView) customView.findViewById(R.id.head_search_price_sort_btn);
        priceSortIv = (ImageView) customView.findViewById(R.id.head_search_price_sort_drawable_iv);
        tv.setText(tabTitles[3]);
        tv.setTextColor(color);
        if (isPriceSort) {
            if (isData && tab != null) {
                setParameters(3, 1);
            }
            priceSortIv.setImageResource(R.drawable.btn_ascending);
        } else {
            if (isData && tab != null) {
                setParameters(3, 0);
            }
            priceSortIv.setImageResource(R.drawable.btn_falling);
        }
        return customView;
    }

    /**
     * Fetches the first page of one delivery detail for the current customer and keeps only the
     * isCrossBorderBusiness flag.
     */
    private void onData() {
        RequestApi.getInstance().getDeliveryDetailList(Constants.getCustomerId(context), 1, 1, new StandardCallback(context) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                try {
                    isCrossBorder = baseAnalysis.getIntFromResult("isCrossBorderBusiness");
                } catch (JSONException e) {
                    // A missing or malformed flag is routed to onError, which takes no action, so
                    // isCrossBorder keeps its earlier value.
                    onError(baseAnalysis);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {

            }

            @Override
            public void onError(int code) {
            }
        });

    }

    /**
     * 点击事件 : 切换收货地址 || 引导用户选择
     */
    @Override
    public void onClick(View view) {
        // Both launches use startActivityForResult on the host Activity, so the results arrive
        // there under request codes 11 and 12, not in this class.
        switch (view.getId()) {
            case R.id.other_title_tv:
                MapInfoBean mapInfoBean = new MapInfoBean();
                mapInfoBean.setCurrentCity(App.getContext().customerCity);
                mapInfoBean.setSelectedCity(App.getContext().customerCity);
                mapInfoBean.setCurrentCity(true);

                // The cached location must be "latitude,longitude": part 0 is latitude and part 1
                // longitude, e.g. "30.5,114.3" gives lat 30.5 and lon 114.3.
                String location= SysHelper.getCacheLocation();
                if (!StringUtils.isEmpty(location)) {
                    double lon = BaseParser.parseDouble(location.split(",")[1]);
                    double lat = BaseParser.parseDouble(location.split(",")[0]);
                    mapInfoBean.setEditingLatitude(lat);
                    mapInfoBean.setEditingLongitude(lon);
                }
                // Hands the city bean to the map screen; it is null if setCityData has not been
                // called.
                mapInfoBean.setLatLngs(city);

                Intent mapIntent = new Intent(context, GetMapAddressesActivity.class);
                mapIntent.putExtra("mapInfo", mapInfoBean);
                context.startActivityForResult(mapIntent, 11);
                break;
            case R.id.llyt_speediness_has_address:
                Intent intent = new Intent(context, SpeedAddressManagerActivity.class);
                intent.putExtra("fromCar", false);
                intent.putExtra("region", city);
                // The region bean is passed with fromCar false for the address manager to
                // interpret.
                context.startActivityForResult(intent, 12);
                break;
            default:
                break;
        }
    }



}
