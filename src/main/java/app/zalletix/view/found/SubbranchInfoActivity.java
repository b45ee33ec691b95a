/*
 * Shows one store's details: a header with a picture banner, name, address, distance and phone,
 * above a paged list of sale activities. onCreate reads the store id from the intent, and initView
 * builds the header and the listeners. onDataPrepare requests each page; a successful response
 * rebuilds subbranchInfoBean from tmallShopStoreModel, refreshes the header and passes the sale
 * list to executeOnLoadDataSuccess, whose rows onGetView renders. The share button and row clicks
 * read the shared subbranchInfoBean and do nothing while it is still null.
 */
package app.zalletix.view.found;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.found.SaleActivityBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.view.customView.CallConfirmDialog;
import app.zalletix.view.login.WelcomeActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.businessframe.common.permission.PermissionCenter;
import com.sylarix.businessframe.common.text.TextHandleCenter;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ListUtils;
import com.sylarix.module.util.ViewHolder;
import com.utils.ListUtil;
import com.viewpagerindicator.CirclePageIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.view.SingleTipsShareDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class SubbranchInfoActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {
    /**
     * Replaced on every successful page response by buildSubbranchInfoModel and null until the
     * first one; the share action and row clicks check it before use.
     */
    private SubbranchInfoBean subbranchInfoBean;
    private TextView subbranchName;
    private TextView subbranchAddress;
    private TextView subbranchDistance;
    private TextView subbranchPhone;
    private View line4;
    /**
     * Store id sent with every page request; it comes from the storeId extra, or from the
     * subbranchInfo extra's bean when that extra is present.
     */
    private String mStoreId;
    private View headView;
    private String city;
    private double latitude;
    private double longitude;
    private View line3;
    /**
     * DateFormat.parse reads only the leading year-month-day text, so any time part of an end time
     * is ignored when onGetView decides the status.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Built on the first call tap in callSubbranch and shown again on later taps.
     */
    private CallConfirmDialog confirmDialog;

    private BannerViewPager bannerImage;
    private CirclePageIndicator bannerIndicator;
    /**
     * Replaced in initBannerView by the store's pictures plus its banner URL.
     */
    private List<String> mPicList = new ArrayList<>();

    @Bind(R.id.iv_share)
    ImageView mRightBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with App here and removed again in onDestroy.
        App.insertActivity(this);
        mStoreId = getIntent().getStringExtra("storeId");
        // 发现页与模块传入的是整个门店 (subbranchInfo)，门店号从中取
        if (getIntent().getSerializableExtra("subbranchInfo") != null)
            mStoreId = ((SubbranchInfoBean) getIntent().getSerializableExtra("subbranchInfo")).getStoreId();
        super.onCreate(savedInstanceState, R.layout.activity_simple_list, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Must run before initTitle, which sets the image and visibility of mRightBtn that this
        // binding fills in.
        ButterKnife.bind(this);
        initTitle();
        // Inflated without a parent and added as a list header, so the banner and text views below
        // are looked up inside headView.
        headView = LayoutInflater.from(this).inflate(R.layout.head_subbranch_info, null);
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headView);
        setShowHeadViewOrFootView(true);
        initAdapter();
        RelativeLayout saleCall = (RelativeLayout) findViewById(R.id.rl_call);
        saleCall.setOnClickListener(this);
        LinearLayout subbranchInfo = (LinearLayout) findViewById(R.id.subbranch_info);
        subbranchInfo.setOnClickListener(this);
        line4 = findViewById(R.id.line4);
        line3 = findViewById(R.id.line3);

        bannerImage = (BannerViewPager) headView.findViewById(R.id.subbranch_info_head_image);
        bannerIndicator = (CirclePageIndicator) headView
                .findViewById(R.id.subbranch_info_head_indicator);

        subbranchAddress = (TextView) headView.findViewById(R.id.subbranch_address);
        subbranchDistance = (TextView) headView.findViewById(R.id.subbranch_distance);
        subbranchPhone = (TextView) headView.findViewById(R.id.subbranch_phone);
        subbranchName = (TextView) headView.findViewById(R.id.tv_subbranch_name);
        pullToRefreshAdapterViewBase.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions run two ahead of model indices, so position 2 opens model 0;
                // positions below 2 or past the last model are ignored.
                int i = position - 2;
                if (i >= 0 && i <= getCount() - 1) {
                    SaleActivityBean model = (SaleActivityBean) getModels().get(i);
                    if (model != null && subbranchInfoBean != null) {
                        // Opens the article by the item's id as text, together with the store id
                        // parsed to an int.
                        UIHelper.startArticleDetail(
                                SubbranchInfoActivity.this,
                                model.getItemWikipediaId() + "",
                                BaseParser.parseInt(subbranchInfoBean.getStoreId()));
                    }
                }
            }
        });

        bindEvent();
    }

    private void bindEvent() {
        // throttleFirst drops taps that come within one second of an accepted tap, so a quick
        // double tap starts only one share.
        RxView.clicks(mRightBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        shareToThirdpart();
                    }
                });
    }

    private void shareToThirdpart() {
        if (subbranchInfoBean != null) {
            // The customer is loaded first because the target URL below includes
            // Constants.getCustomerId.
            if (Constants.cust == null) {
                Constants.getCustomer(this);
            }

            String imageurl = Constants.getDefaultImageUrl();
            String title = subbranchInfoBean.getStoreName();
            // Share link to the store page carrying store, guide and sharing customer ids; common
            // share parameters are added to it when it is set on shareData.
            String targeturl = Constants.getLdyH5Url() + "/storeDetail?storeId=" + subbranchInfoBean.getStoreId() + "&guideId=" + Constants.getmCurrentGuidebean().getGuiderId() + "&shareAgentId=" + Constants.getCustomerId();
            String summary = subbranchInfoBean.getAddress();

            ShareBean shareData = new ShareBean();
            shareData.setTitle(title);
            shareData.setContent(summary);
            shareData.setImageDesc(imageurl);
            shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));

            Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);
            // Subclass only supplies the resource ids for the dialog background, tip color and
            // confirm button colors.
            SingleTipsShareDialog singleTipsShareDialog = new SingleTipsShareDialog(this) {

                @Override
                public int getBackgroundDrawableResource() {
                    return R.drawable.share_dialog_bg;
                }

                @Override
                public int getTipColorResource() {
                    return R.color.dark_text_color;
                }

                @Override
                public int getCofirmBtnColor() {
                    return R.color.main_color;
                }

                @Override
                public int getCofirmBtnTextColor() {
                    return R.color.white;
                }
            };

            ShareCenter.getInstance().share(this, shareData, platforms, singleTipsShareDialog, null);
        }
    }

    private void initBannerView() {
        // Picture list is the picUrl array, with the banner URL appended last when it is not
        // empty.
        mPicList = ListUtil.fromArray(subbranchInfoBean.getPicUrl());

        if (!StringUtils.isEmpty(subbranchInfoBean.getBannerUrl())) {
            mPicList.add(subbranchInfoBean.getBannerUrl());
        }

        // The indicator is hidden only for exactly one picture; with none the adapter shows a
        // single placeholder and the indicator stays visible.
        if (!ListUtils.isEmpty(mPicList) && mPicList.size() == 1) {
            bannerIndicator.setVisibility(View.INVISIBLE);
        } else {
            bannerIndicator.setVisibility(View.VISIBLE);
        }

        if (subbranchInfoBean != null) {
            bannerImage.setAdapter(new BannerAdapter(mPicList));
        }

        // Attached after the adapter is set so the indicator reads the current page count.
        bannerIndicator.setViewPager(bannerImage);
    }

    private void initSubbranchMessageInfo() {

        StringUtils.setText(subbranchName, subbranchInfoBean.getStoreName());
        StringUtils.setText(subbranchAddress, subbranchInfoBean.getAddress());

        // Both customer coordinates at 0 are taken as no known location, and the distance line is
        // hidden.
        if (App.getContext().customerLng == 0 && App.getContext().customerLat == 0) {
            subbranchDistance.setVisibility(View.GONE);
        } else {
            subbranchDistance.setVisibility(View.VISIBLE);
            // The distance string is parsed to a double and formatted for display.
            subbranchDistance.setText(TextHandleCenter.getDistanceText(BaseParser.parseDouble(subbranchInfoBean.getDistance() + "")));
        }

        StringUtils.setText(subbranchPhone, subbranchInfoBean.getTelephone());

    }

    private void initTitle() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("分店详情");
        title.setTextSize(20);
        ImageButton backBtn = (ImageButton) findViewById(R.id.ibt_back);
        backBtn.setOnClickListener(this);

        mRightBtn.setImageResource(R.drawable.ic_share);
        mRightBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        // Requests the current page with the customer's coordinates and city; isDrawDown is passed
        // on unchanged to executeOnLoadDataSuccess.
        RequestApi.getInstance().getStoreSaleInfoList(mStoreId, getIndexPage() + "", App.getContext().customerLng, App.getContext().customerLat, App.getContext().customerCity, new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                if (baseAnalysis.success()) {
                    // The store header is rebuilt from every page's response before its sale list
                    // is handled.
                    buildSubbranchInfoModel(baseAnalysis);
                    JsonAnalysis<SaleActivityBean> jsonAnalysis = new JsonAnalysis();
                    ArrayList<SaleActivityBean> saleActivityList =
                            (ArrayList<SaleActivityBean>) jsonAnalysis.listFromJson(
                                    baseAnalysis.getStringFromResult("itemWikipediaModels"), SaleActivityBean.class);
                    // The sale section heading and its two lines are shown or hidden from this
                    // response's list alone.
                    if (ListUtils.isEmpty(saleActivityList)) {
                        findViewById(R.id.sale_info_head).setVisibility(View.GONE);
                        line3.setVisibility(View.GONE);
                        line4.setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.sale_info_head).setVisibility(View.VISIBLE);
                        line3.setVisibility(View.VISIBLE);
                        line4.setVisibility(View.VISIBLE);
                    }
                    executeOnLoadDataSuccess(saleActivityList, baseAnalysis.getTotal(), isDrawDown);
                }
            }


            @Override
            public void onError(int errorCode) {
                // On error loading ends and the rows already shown stay in place.
                executeOnLoadFinish();
            }

        });
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();

        // The footer is hidden when the server reports no sale activities at all.
        if (getTotalCount() <= 0) {
            setFooterVisible(View.GONE);
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup viewGroup) {
        // Rows are inflated only when there is no recycled view; ViewHolder.get then finds the
        // child views in it.
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_subbranch_sale_info, null);
        }
        TextView saleTitle = ViewHolder.get(convertView, R.id.subbranch_sales_title);
        TextView saleDate = ViewHolder.get(convertView, R.id.subbranch_date);
        TextView saleStatus = ViewHolder.get(convertView, R.id.subbranch_sales_status);
        ImageView saleImage = ViewHolder.get(convertView, R.id.iv_sale_image);
        SaleActivityBean saleActivityBean = (SaleActivityBean) getModels().get(position);

        if (!StringUtils.isEmpty(saleActivityBean.getItemWikipediaTitle())) {
            saleTitle.setText(saleActivityBean.getItemWikipediaTitle());
        }

        String beginTime = saleActivityBean.getStartTime();
        String endTime = saleActivityBean.getEndTime();

        if (!StringUtils.isEmpty(saleActivityBean.getItemWikipediaUrl())) {
            WelreVioImageLoader.getInstance().loadImage(
                    saleActivityBean.getItemWikipediaUrl(),
                    R.drawable.list_loading_goods2,
                    saleImage
            );
        }

        if (!StringUtils.isEmpty(beginTime) && !StringUtils.isEmpty(endTime)) {
            // Shows each time up to its first space, e.g. "A B" and "C D" give "A 至 C".
            saleDate.setText(beginTime.split(" ")[0] + " 至 " + endTime.split(" ")[0]);
        }

        Date date = null;
        try {
            // A missing or unparseable end time leaves date null, which shows 已结束; 活动中 appears
            // only while the parsed end date is still later than now.
            if (endTime != null) {
                date = sdf.parse(endTime.trim());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date now = new Date();

        if ((date != null && date.getTime() > now.getTime())) {
            saleStatus.setText("活动中");
        } else {
            saleStatus.setText("已结束");
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.subbranch_info:
                Intent intent1 = new Intent();
                intent1.putExtra("detail_subbranch_info", subbranchInfoBean);
                intent1.setClass(this, SubbranchMapActivity.class);
                // Hands the whole store bean to the map screen under detail_subbranch_info.
                startActivity(intent1, false);
                break;
            case R.id.rl_call:
                // The number is taken from the phone text shown in the header; if it is empty,
                // tapping does nothing.
                TextView phoneNumTxt = (TextView) findViewById(R.id.subbranch_phone);
                final String phoneNum = phoneNumTxt.getText().toString();
                if (StringUtils.isEmpty(phoneNum)) {
                    return;
                }

                callSubbranch(phoneNum);
                break;
        }
    }


    private void callSubbranch(final String phoneNum) {
        // The dialog and its listeners are set up only on first use; later taps just show it
        // again.
        if (null == confirmDialog) {
            confirmDialog = new CallConfirmDialog(SubbranchInfoActivity.this);
            confirmDialog.setCustomTitle("是否拨打" + phoneNum);
            // Tapping this button asks for CALL_PHONE and, once granted, opens the dialer with the
            // number; the dialog is dismissed whether the permission is granted or refused.
            confirmDialog.setKeepListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + phoneNum));

                    PermissionCenter.getInstance().checkPermission(SubbranchInfoActivity.this, new PermissionCallBack() {
                        @Override
                        public void onSuccess(String permission) {
                            startActivity(intent);
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onfail(String permission) {
                            confirmDialog.dismiss();
                        }
                    }, Manifest.permission.CALL_PHONE);
                }

            });

            // This button only closes the dialog.
            confirmDialog.setConfirmListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
        }
        confirmDialog.show();
    }

    @Override
    protected void restartActivity() {
        // Starts the welcome screen in a new task and clears the current one.
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page statistics start here under the same name that onPause ends.
        StatService.onPageStart(this, "分店详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "分店详情");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets mRightBtn back to null.
        ButterKnife.unbind(this);
        App.clearActivity(this);
    }

    private void buildSubbranchInfoModel(BaseAnalysis baseAnalysis) {
        if (baseAnalysis.success()) {
            JSONObject obj1;
            JSONObject obj2;
            try {
                // The result is re-parsed from its string form into a JSONObject.
                obj1 = new JSONObject(baseAnalysis.getResult().toString());
                obj2 = (JSONObject) obj1.opt("tmallShopStoreModel");

                subbranchInfoBean = new SubbranchInfoBean();
                // optString fields become empty text when missing; the getString fields below
                // throw JSONException instead, which skips all later fields and leaves the bean
                // partly filled.
                subbranchInfoBean.setStoreName(obj2.optString("storeName"));
                subbranchInfoBean.setAddress(obj2.optString("address"));
                subbranchInfoBean.setLng(obj2.optString("lng"));
                subbranchInfoBean.setLat(obj2.optString("lat"));
                subbranchInfoBean.setDistance(obj2.optString("distance"));

                subbranchInfoBean.setStoreId(obj2.getString("storeId"));
                subbranchInfoBean.setTmallShopId(obj2.getString("tmallShopId"));
                subbranchInfoBean.setStoreNo(obj2.getString("storeNo"));
                subbranchInfoBean.setAreaCode(obj2.getString("areaCode"));
                subbranchInfoBean.setTelephone(obj2.getString("telephone"));
                subbranchInfoBean.setCity(obj2.optString("city"));

                // saleActivity is set only when the value is not empty text.
                if (!StringUtils.isEmpty(obj2.getString("saleActivity"))) {
                    subbranchInfoBean.setSaleActivity(obj2.getString("saleActivity"));
                }

                // picUrl is read as a JSON array and its elements are copied into a String array.
                if (!StringUtils.isEmpty(obj2.getString("picUrl"))) {
                    JSONArray picUrls = obj2.getJSONArray("picUrl");
                    String arr[] = new String[picUrls.length()];
                    for (int j = 0; j < picUrls.length(); j++) {
                        arr[j] = (String) picUrls.get(j);
                    }
                    subbranchInfoBean.setPicUrl(arr);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Banner and store text are refreshed even after a JSONException, from whatever fields
            // were set.
            initBannerView();
            initSubbranchMessageInfo();
        }
    }

    /**
     * Builds one ImageView per picture URL up front, or one placeholder view when the list is null
     * or empty; pages reuse these views instead of inflating new ones.
     */
    private class BannerAdapter extends PagerAdapter {
        private ArrayList<ImageView> images = null;

        /**
         * 构造方法
         *
         * @param urls 头图地址列表
         */
        public BannerAdapter(List<String> urls) {
            images = new ArrayList<>();
            ViewPager.LayoutParams lp = new ViewPager.LayoutParams();
            // Banner height is 8/15 of the display width, e.g. 1080 px wide gives 576 px.
            lp.height = DimensUtil.getDisplayWidth(SubbranchInfoActivity.this) * 8 / 15;
            lp.width = ViewPager.LayoutParams.MATCH_PARENT;
            if (urls != null && urls.size() > 0) {
                for (int i = 0; i < urls.size(); i++) {
                    ImageView iv = new ImageView(SubbranchInfoActivity.this);
                    iv.setLayoutParams(lp);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    WelreVioImageLoader.getInstance().loadImage(urls.get(i), R.drawable.list_loading_goods2, iv);
                    images.add(iv);
                }
            } else {
                ImageView iv = new ImageView(SubbranchInfoActivity.this);
                iv.setLayoutParams(lp);
                iv.setBackgroundResource(R.drawable.list_loading_banner);
                images.add(iv);
            }
        }

        @Override
        public int getCount() {
            return images == null ? 0 : images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same prebuilt view is returned for a position each time, so it is added only
            // when the container does not already hold it.
            if (container.indexOfChild(images.get(position)) == -1) {
                container.addView(images.get(position));
            }
            return images.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the prebuilt view from the container but keeps it in images for adding again
            // later.
            container.removeView(images.get(position));
        }
    }

}
