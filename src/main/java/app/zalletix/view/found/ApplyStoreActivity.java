/*
 * Shows a pull-to-refresh list of stores, either for one voucher record (businessType 0) or for a
 * business and store (any other value), and opens SubbranchMapActivity for a tapped store.
 * initView reads the intent extras, adds the header views, seeds the coordinates and wires row
 * clicks. The base class then calls onDataPrepare to request a page and onGetView to draw each
 * row. Results come back through standardCallBack, which passes the parsed list to
 * executeOnLoadDataSuccess. latitude and longitude start from the customer coordinates stored in
 * App and are replaced when a one-time location fix arrives.
 */
package app.zalletix.view.found;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.view.login.WelcomeActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.common.text.TextHandleCenter;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import welrevio.amapcenter.BaseMapLocation;
import welrevio.amapcenter.LocationCenter;
import welrevio.amapcenter.OnceLocationBusiness;

// 适用门店
/**
 *  recordId   领取记录的id
 *
 */
public class ApplyStoreActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {

    /**
     * Set by onDataPrepare and handed back with each result, so the response is applied as a
     * pull-down refresh or as a further page.
     */
    private boolean isDrawDown = true;
    /**
     * Set in initHeadView; every result rewrites it with the total, even when typeFrom 1 has
     * hidden it.
     */
    private TextView headTitle;

    private LayoutInflater inflater;
    /**
     * Both stay 0.0 until seeded or located; onGetView treats 0.0/0.0 as no location.
     */
    private double latitude;
    private double longitude;

    //标识 0 为 代金券的适用门店跳入
    private int businessType = 0;

    /**
     * 1 hides the count header and 2 shows it; any other value, including 0 when the extra is
     * missing, leaves the layout default.
     */
    private int typeFrom;
    /**
     * Read only in voucher mode (businessType 0); storeId and businessId are sent only in the
     * other mode.
     */
    private String recordId;
    private String storeId;
    private String businessId;


    /**
     * Parses the "storeList" array into SubbranchInfoBean rows and shows the total in the header;
     * a total of 12 gives "全部12家门店".
     */
    private StandardCallback standardCallBack = new StandardCallback(this) {

        @Override
        public void onResult(BaseAnalysis analysis) throws Exception {
            JsonAnalysis<SubbranchInfoBean> jsonAnalysis = new JsonAnalysis<SubbranchInfoBean>();
            List<SubbranchInfoBean> list = jsonAnalysis.listFromJson(analysis.getStringFromResult("storeList"), SubbranchInfoBean.class);
            headTitle.setText("全部" + analysis.getTotal() + "家门店");
            executeOnLoadDataSuccess(list, analysis.getTotal(), isDrawDown);
        }

        @Override
        public void onError(int errorType) {
            // Ends the load through the base class without adding rows.
            executeOnLoadFinish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with App; onDestroy removes it again with App.clearActivity.
        App.insertActivity(this);
        onCreate(savedInstanceState, R.layout.activity_simple_list_with_emptyview_grey, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // With no extras, businessType stays 0 but recordId stays null, and neither the title text
        // nor the voucher header is set.
        Bundle extras = getIntent().getExtras();
        TextView tv_title =  (TextView) findViewById(R.id.tv_title);

        inflater = LayoutInflater.from(this);
        if(extras!=null){

            typeFrom=extras.getInt("typeFrom");
            storeId = extras.getString("storeId");
            businessId = extras.getString("businessId");
            // Bundle.getInt returns 0 for a missing key, so a caller that omits this extra gets
            // voucher mode.
            businessType=extras.getInt("APPLYSTOREBUSINESSTYPE");
            if(businessType==0){
                recordId=getIntent().getStringExtra("recordId");
                tv_title.setText("适用门店");
                // In voucher mode this header is added first, ahead of the count header from
                // initHeadView.
                View headView = inflater.inflate(R.layout.head_apply_store,null);
                pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headView);
            }else{
                tv_title.setText("全部门店");
            }
        }

        tv_title.setTextSize(20);

        findViewById(R.id.ibt_back).setOnClickListener(this);

        // Must run after the extras are read, because it branches on typeFrom.
        initHeadView();

        initLocation();

        initAdapter();

        // Row taps go to onItemClick, while the inner row layout also has its own click listener
        // set in onGetView.
        pullToRefreshAdapterViewBase.getRefreshableView().setOnItemClickListener(this);
    }

    private void initHeadView(){
        View headView = LayoutInflater.from(this).inflate(R.layout.item_store_list_head, null);
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headView);

        headTitle = (TextView) headView.findViewById(R.id.store_list_head_title);
        if(typeFrom == 1){
            headTitle.setVisibility(View.GONE);
        }else if(typeFrom == 2){
            headTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(ApplyStoreActivity.this);
        // Uses the same page name as onPageStart in onResume so the two calls pair up.
        StatService.onPageEnd(ApplyStoreActivity.this, "适用门店/全部门店");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests registered for this activity before it is cleared from App.
        RequestApi.getInstance().cancleAll(ApplyStoreActivity.this);
        App.clearActivity(ApplyStoreActivity.this);
    }

    @Override
    protected void restartActivity() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the current task, so WelcomeActivity becomes
        // its only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloads the customer when the shared customer object is absent, for example after the
        // process has been recreated.
        if(Constants.cust == null) {
            Constants.getCustomer(this);
        }
        StatService.onPageStart(ApplyStoreActivity.this,"适用门店/全部门店");
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        if (position >= 2 && position - 2 >= adapter.getCount()) {
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        final SubbranchInfoBean model = (SubbranchInfoBean) adapter.getItem(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_voucher_apply_store, null);
        }

        TextView tv_storeName = ViewHolder.get(convertView, R.id.tv_storeName);
        TextView tv_distance = ViewHolder.get(convertView, R.id.tv_distance);
        TextView tv_address = ViewHolder.get(convertView, R.id.tv_address);
       //有定位才显示距离
        if(latitude == 0.0 && longitude == 0.0){
            // Distance is hidden only when both coordinates are exactly 0.0; latitude 0 with
            // longitude 121 still shows it.
            tv_distance.setVisibility(View.GONE);
        }else{
            tv_distance.setText(TextHandleCenter.getDistanceText(model.getDistance()));
            tv_distance.setVisibility(View.VISIBLE);
        }


        StringUtils.setText(tv_storeName, model.getStoreName());
        StringUtils.setText(tv_address,model.getAddress());

        View itemContent = ViewHolder.get(convertView,R.id.voucher_apply_store_ll);
        // The adapter position is stored on the inner layout so onClick can look up the bean; this
        // activity is the listener.
        itemContent.setTag(R.id.tag_position, position);
        itemContent.setOnClickListener(this);
        return convertView;
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Kept so standardCallBack can pass the same flag back with the result.
        this.isDrawDown = isDrawDown;
        // When not logged in, no request is sent.
        if(Constants.hasLogined()){
            if(businessType ==0){
                // Voucher mode sends this activity's own coordinates as doubles, longitude before
                // latitude.
                RequestApi.getInstance().getStoreListByCoupon(recordId,
                        getResources().getString(R.string.BUSINESS_ID), longitude, latitude,
                        "" + Constants.getCustomerId(),standardCallBack);
            }else{
                // This mode sends App's stored customer coordinates as strings, not values from
                // the location fix, again longitude first.
                RequestApi.getInstance().getStoreListByBusinessId(storeId,businessId,
                        String.valueOf(App.getContext().customerLng),String.valueOf(App.getContext().customerLat),
                        standardCallBack);
            }
        }
    }

    /**
     * description: 定位加载
     */
    private void initLocation() {

        // Seeds from the stored customer position so rows and requests have coordinates before the
        // fix arrives.
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;

        // One-time request; on failure the seeded values stay, and a successful fix affects rows
        // drawn and requests sent afterwards.
        LocationCenter.getCenter().getLocation(this, new OnceLocationBusiness.LocationInfoListener(){

            @Override
            public void setFailAction() {

            }

            @Override
            public void getLocation(BaseMapLocation location) {
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.voucher_apply_store_ll:
                // The tag holds the adapter position from onGetView, so getItem needs no header
                // offset.
                Integer position = (Integer) v.getTag(R.id.tag_position);
                SubbranchInfoBean subbranchInfo = (SubbranchInfoBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(this, SubbranchMapActivity.class);
                Bundle bundle = new Bundle();
                // The store bean is passed to the map screen as a Serializable under
                // "detail_subbranch_info".
                bundle.putSerializable("detail_subbranch_info",subbranchInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
