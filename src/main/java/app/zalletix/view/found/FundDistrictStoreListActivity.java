/*
 * Shows a pull-to-refresh list of the customer's recently browsed stores, with a header strip of
 * up to three nearby store logos that opens MoreSubbranchActivity when tapped. The coordinates
 * start as the customer's saved ones and are replaced once location permission is granted and a
 * fix arrives. Each page request in onDataPrepare sends the coordinates held at that moment. The
 * shared standardCallback redraws the header from the nearby list and passes the browse records to
 * the base class's paging logic.
 */
package app.zalletix.view.found;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.found.SubbranchInfoBean;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.businessframe.common.permission.PermissionCenter;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import welrevio.amapcenter.BaseMapLocation;
import welrevio.amapcenter.LocationCenter;
import welrevio.amapcenter.OnceLocationBusiness;

/**
 * 分店列表
 */
public class FundDistrictStoreListActivity extends BaseAbsActivity<PullToRefreshListView> implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * Row adapter, created in initView and registered with the base class through initAdapter.
     */
    private FundDistrictAdapter subbranchAdapter;

    /**
     * Stays 0 only until initView copies the customer's saved coordinates; a location fix
     * overwrites it.
     */
    private double longitude = 0;

    private double latitude = 0;

    private View headView;

    /**
     * Remembers the mode of the latest request so the callback tells the base class to replace the
     * list or to append to it.
     */
    private boolean isDrawDown;

    /**
     * Logo container inside headView, looked up lazily on the first non-empty nearby list and
     * reused after that.
     */
    LinearLayout linearLayout;

    private String mEasyChannleId = "";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the activity with App; onDestroy removes it again.
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_funddistrict_storelist, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setTextSize(20);
        ImageButton backBtn = (ImageButton) findViewById(R.id.ibt_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(this);

        subbranchAdapter = new FundDistrictAdapter(this);
        initAdapter(subbranchAdapter);

        //默认值取客户的经纬度，定位成功后取定位到的经纬度
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;
        currentCity = App.getContext().customerCity;
        title.setText("发现店铺");

        // Inflated without a parent, so the list view supplies its layout params when it is added
        // as a header.
        headView = LayoutInflater.from(this).inflate(R.layout.funddistrict_storelist_head, null);
        headView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FundDistrictStoreListActivity.this, MoreSubbranchActivity.class);
                // These extras ask the next screen for channel "0" within a distance of "3",
                // tagged as coming from this list.
                intent.putExtra("easyChannleId", "0");
                intent.putExtra("tagFromFundDistrictStorelist", "districit");
                intent.putExtra("distance", "3");
                startActivity(intent);
            }
        });

        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headView);
        setShowHeadViewOrFootView(true);

        // Asynchronous: any request sent before the fix arrives uses the customer's saved
        // coordinates.
        initLocation();

        mEasyChannleId = "0";
        pullToRefreshAdapterViewBase.setOnItemClickListener(this);
        pullToRefreshAdapterViewBase.getRefreshableView().setHeaderDividersEnabled(true);
        pullToRefreshAdapterViewBase.getRefreshableView().setFooterDividersEnabled(false);
    }


    private void initLocation() {
        PermissionCenter.getInstance().checkPermission(this, new PermissionCallBack() {
            @Override
            public void onSuccess(String permission) {
                LocationCenter.getCenter().getLocation(FundDistrictStoreListActivity.this, new OnceLocationBusiness.LocationInfoListener() {

                    @Override
                    public void getLocation(BaseMapLocation baseMapLocation) {
                        // Overwrites the defaults, so later page requests are centred on the
                        // device position.
                        latitude = baseMapLocation.getLatitude();
                        longitude = baseMapLocation.getLongitude();
                        // Concatenating with "" turns a null city or address into the text "null"
                        // rather than null.
                        currentCity = baseMapLocation.getCity() + "";
                        address = baseMapLocation.getAddressName() + "";
                    }

                    @Override
                    public void setFailAction() {

                    }
                });
            }

            @Override
            public void onfail(String permission) {

            }
        }, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public void initData() {
        super.initData();
    }


    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels pending requests tied to this activity, so no callback reaches views that have
        // been torn down.
        RequestApi.getInstance().cancleAll(this);
        App.clearActivity(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Loads the customer lazily if it is not yet cached, since page requests read the customer
        // id.
        if (Constants.cust == null) {
            Constants.getCustomer(this);
        }
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        // Asks for page indexPage with 8 items. Longitude is passed before latitude.
        RequestApi.getInstance().getRecentlyBrowseStoreList(Constants.getCustomerId()+"", indexPage, 8,
                longitude, latitude, standardCallback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;

        }

    }

    /**
     * <p/>
     * 方法名:viewHandler</br>
     * 详述:视图处理</br>
     */
    @Override
    protected void viewHandler() {
        super.viewHandler();

    }

    private String address;
    private String currentCity;


    /**
     * One callback shared by every page request. It reads two arrays from the same response.
     */
    private StandardCallback standardCallback = new StandardCallback(this) {
        @Override
        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            try {
                JsonAnalysis<SubbranchInfoBean> jsonAnalysis = new JsonAnalysis<>();
                List<SubbranchInfoBean> browseRecords = jsonAnalysis.listFromJson(baseAnalysis.getStringFromResult("browseRecordList"), SubbranchInfoBean.class);
                List<SubbranchInfoBean> nearStoreList = jsonAnalysis.listFromJson(baseAnalysis.getStringFromResult("nearStoreList"), SubbranchInfoBean.class);

                    // The header changes only on a non-empty nearby list; an empty or missing list
                    // leaves the previous logos showing.
                    if (headView != null && nearStoreList != null && nearStoreList.size() > 0) {
                        if (linearLayout==null) {
                            linearLayout = (LinearLayout) headView.findViewById(R.id.ll_content);
                        }
                        // Clears the old logos so repeated refreshes do not stack icons.
                        linearLayout.removeAllViews();
                        int size;
                        // Caps the icons at three: 5 nearby stores give 3 logos, 2 give 2.
                        if (nearStoreList.size() > 3) {
                            size = 3;
                        } else {
                            size = nearStoreList.size();
                        }

                        for (int j = 0; j < size; j++) {
                            ImageView imageView = new ImageView(FundDistrictStoreListActivity.this);
                            // The + "" keeps a null logo URL from reaching the loader as null.
                            WelreVioImageLoader.getInstance().loadCircleImage(nearStoreList.get(j).getLogoUrl() + "", imageView);
                            // Each logo is a 30dp square. The 5 margins below are raw pixels, not
                            // dp.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimensUtil.dpToPixels(FundDistrictStoreListActivity.this, 30), DimensUtil.dpToPixels(FundDistrictStoreListActivity.this, 30));
                            layoutParams.setMargins(5, 5, 5, 5);
                            layoutParams.gravity = Gravity.CENTER_VERTICAL;
                            imageView.setLayoutParams(layoutParams);

                            linearLayout.addView(imageView);

                        }
                    }

                // Hands the browse records, the server total and the stored mode to the base
                // class, which fills the list and handles paging.
                executeOnLoadDataSuccess(browseRecords, baseAnalysis.getTotal(), isDrawDown);
            } catch (Exception e) {
                e.printStackTrace();
                // Any parse or view failure ends in the same path as a network error.
                onError(1);
            }
        }

        @Override
        public void onError(int errorNo) {
            // Only stops the refresh spinner. The list keeps whatever it showed before.
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }
    };

}
