/*
 * Shows a paged, pull-to-refresh list of stores near a location. initView reads the intent to
 * choose between a map-picked point and the customer's stored location. It then wires a DataLoader
 * whose data source issues getStoreListByLocation with the page index and size. The shared
 * standardCallback parses each response into SubbranchInfoBean items and hands them back to the
 * DataLoader, which fills the SubbranchAdapter. On error it only stops the refresh indicator.
 */
package app.zalletix.view.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.DataLoader;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.List;

/**
 * 门店列表(分会场、附近门店、券可用门店), 点击切换门店; 从券商品列表进入时点击返回所选门店
 */
public class MoreSubbranchActivity extends RealBaseActivity implements View.OnClickListener {

    private DataLoader dataLoader;
    private PullToRefreshListView pullToRefreshListView;

    /**
     * These fields are filled once in initView and read on every page request, so they must never
     * be null when a request is sent.
     */
    private String easyChannleId;
    private String distance;
    private String couponDetailId;
    private String lng;
    private String lat;
    private String city;

    /**
     * Reused for every page. It parses the "list" field of the result and passes the server total
     * and the current pull direction so the DataLoader knows whether to replace or append and when
     * to stop paging.
     */
    private StandardCallback standardCallback = new StandardCallback(this) {
        @Override
        public void onResult(BaseAnalysis analysis) throws Exception {
            List<SubbranchInfoBean> list = new JsonAnalysis<SubbranchInfoBean>().listFromJson(analysis.getStringFromResult("list"), SubbranchInfoBean.class);
            dataLoader.executeOnLoadDataSuccess(list, analysis.getTotal(), dataLoader.isDrawDown());
        }

        @Override
        public void onError(int type) {
            // On failure the spinner is closed but no data is changed, so the list keeps what it
            // already showed.
            pullToRefreshListView.onRefreshComplete();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_simple_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        findViewById(R.id.ibt_back).setOnClickListener(this);
        TextView textTitle = (TextView) findViewById(R.id.tv_title);
        textTitle.setText("附近门店");

        Intent intent = getIntent();
        // Null or empty extras become "", so the request below always gets strings.
        easyChannleId = StringUtils.isEmpty(intent.getStringExtra("easyChannleId")) ? "" : intent.getStringExtra("easyChannleId");
        distance = StringUtils.isEmpty(intent.getStringExtra("distance")) ? "" : intent.getStringExtra("distance");
        // Read from the extra key "detailCouponId" and stored as couponDetailId.
        couponDetailId = StringUtils.isEmpty(intent.getStringExtra("detailCouponId")) ? "" : intent.getStringExtra("detailCouponId");
        // The map-pick path moves the address from easyChannleId into the title and then clears
        // easyChannleId so it is not sent as a channel filter.
        if ("done".equals(intent.getStringExtra("fromTheFirstLoc"))) {
            // 从地图选点进入: 按所选位置查附近门店, easyChannleId里带的是所选地址
            textTitle.setText(easyChannleId);
            easyChannleId = "";
            // Missing coordinates default to 0, which becomes the string "0.0".
            lng = "" + intent.getDoubleExtra("lon", 0);
            lat = "" + intent.getDoubleExtra("lat", 0);
            city = intent.getStringExtra("currentCity");
        } else {
            // Without a map pick, the customer's stored longitude, latitude and city from App are
            // used.
            lng = "" + App.getContext().customerLng;
            lat = "" + App.getContext().customerLat;
            city = App.getContext().customerCity;
        }

        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_to_refresh_adapter_view);
        dataLoader = new DataLoader(this, pullToRefreshListView);
        SubbranchAdapter adapter = new SubbranchAdapter(this);
        // A non-empty couponDetailId switches the adapter into coupon-list mode.
        adapter.setIsFromCouponList(!StringUtils.isEmpty(couponDetailId));
        dataLoader.setAdapter(adapter);
        dataLoader.setDataSource(new DataLoader.DataSource() {
            @Override
            public void onDataPrepare(boolean isDrawDown) {
                // Every page sends the same filters; only the page index and page size from the
                // DataLoader change between calls.
                RequestApi.getInstance().getStoreListByLocation(easyChannleId, "", "", "", lng, lat, city,
                        dataLoader.getIndexPage(), dataLoader.getPageSize(), distance, "", couponDetailId, "0", standardCallback);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibt_back) {
            finishAnimation();
        }
    }
}
