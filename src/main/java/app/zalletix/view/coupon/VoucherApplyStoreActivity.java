/*
 * Lists the stores where one coupon can be used, sorted and filtered by the server, with distances
 * when a position is known. initView reads the coupon id from the "couponId" extra, seeds
 * coordinates from App's cached customer position and asks LocationCenter for a one-time fix that
 * overwrites them when it arrives. onDataPrepare, only for a logged-in customer, sends the coupon
 * id, the business id string resource, the coordinates and the customer id, then parses the
 * "storeList" part of the reply into SubbranchInfoBean rows. Tapping a row looks the store up by
 * the position stored in its tag and switches to it through BusinessCommon.changeStore.
 */
package app.zalletix.view.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.view.login.WelcomeActivity;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.common.text.TextHandleCenter;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ViewHolder;
import com.sylarix.androidframe.common.baseData.BaseParser;

import java.util.List;

import welrevio.amapcenter.BaseMapLocation;
import welrevio.amapcenter.LocationCenter;
import welrevio.amapcenter.OnceLocationBusiness;

public class VoucherApplyStoreActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {
    /**
     * Zero for both coordinates means no known position; rows then hide their distance.
     */
    private double longitude = 0.00;
    private double latitude = 0.00;
    private String couponId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_voucher_apply_store, R.layout.title_default);
    }

    @Override
    protected void restartActivity() {
        Intent i = new Intent(this, WelcomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    @Override
    public void initView() {
        super.initView();
        // Null when the extra is absent, and the request then carries a null coupon id.
        couponId = getIntent().getStringExtra("couponId");
        // Location is requested before the list is set up; a fix that arrives after a request has
        // gone out only affects later loads and row binding.
        initLocation();
        TextView titleTv = (TextView) findViewById(R.id.tv_title);
        titleTv.setTextSize(20);
        titleTv.setText("适用门店");
        findViewById(R.id.ibt_back).setOnClickListener(this);
        // The header is attached before initAdapter for the same ListView ordering reason as in
        // the value coupon list.
        View HeadView = LayoutInflater.from(this).inflate(R.layout.item_voucher_apply_store_head, null);
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(HeadView);
        initAdapter();
        pullToRefreshAdapterViewBase.getRefreshableView().setOnItemClickListener(this);
    }

    @Override
    public View onGetView(int i, View view, ViewGroup viewGroup) {
        SubbranchInfoBean model = (SubbranchInfoBean) adapter.getItem(i);
        if (view == null) {
            view = LayoutInflater.from(this).inflate(R.layout.item_voucher_apply_store, null);
        }
        TextView storeNameTv = (TextView) ViewHolder.get(view, R.id.tv_storeName);
        TextView distanceTv = (TextView) ViewHolder.get(view, R.id.tv_distance);
        TextView addressTv = (TextView) ViewHolder.get(view, R.id.tv_address);
        // Visibility is set in both branches, so a recycled row never keeps the state of its
        // previous store.
        if (latitude == 0 && longitude == 0) {
            distanceTv.setVisibility(View.GONE);
        } else {
            distanceTv.setVisibility(View.VISIBLE);
            // The distance comes from the server's value for the store, formatted by
            // TextHandleCenter.
            distanceTv.setText(TextHandleCenter.getDistanceText(model.getDistance()));
        }
        StringUtils.setText(storeNameTv, model.getStoreName());
        StringUtils.setText(addressTv, model.getAddress());
        // The position is stored on the clickable area so the shared onClick can find the store
        // without a separate listener per row.
        View itemView = ViewHolder.get(view, R.id.voucher_apply_store_ll);
        itemView.setTag(R.id.tag_position, i);
        itemView.setOnClickListener(this);
        return view;
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
    }

    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        // When not logged in, no request is made and the list keeps its current contents.
        if (Constants.hasLogined()) {
            RequestApi.getInstance().getStoreListByCoupon(couponId, getResources().getString(R.string.BUSINESS_ID), longitude, latitude, Constants.getCustomerId() + "", new StandardCallback(this) {
                @Override
                public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                    JsonAnalysis<SubbranchInfoBean> jsonAnalysis = new JsonAnalysis();
                    // The store list is read from the "storeList" key, while the total comes from
                    // the reply's own total field.
                    List<SubbranchInfoBean> applyStoresList = jsonAnalysis.listFromJson(baseAnalysis.getStringFromResult("storeList"), SubbranchInfoBean.class);
                    executeOnLoadDataSuccess(applyStoresList, baseAnalysis.getTotal(), isDrawDown);
                }

                @Override
                public void onError(int errType) {
                    // On error the load is ended without any message to the user.
                    executeOnLoadFinish();
                }
            });
        }
    }

    private void initLocation() {
        // Cached coordinates are used until, or unless, a fresh fix arrives.
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;
        LocationCenter.getCenter().getLocation(this, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(BaseMapLocation location) {
                // Overwrites the coordinates used by later requests and row binding; the empty
                // setFailAction keeps the cached values on failure.
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }

            @Override
            public void setFailAction() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.voucher_apply_store_ll:
                // The tag set in onGetView is unboxed back to an int, the same index onGetView
                // used with adapter.getItem.
                int position = (int) view.getTag(R.id.tag_position);
                SubbranchInfoBean subbranchInfo = (SubbranchInfoBean) adapter.getItem(position);
                // The store id arrives as a string and is converted with BaseParser.parseInt
                // before switching stores.
                BusinessCommon.changeStore(this, BaseParser.parseInt(subbranchInfo.getStoreId()));
                break;
        }
    }
}
