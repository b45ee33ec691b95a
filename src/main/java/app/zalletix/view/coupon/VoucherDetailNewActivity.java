/*
 * Shows the detail screen for one coupon record and the actions on it: an in-store code, the
 * applicable goods or stores, transfer to a phone number, and sharing for type 5 coupons. initView
 * reads the coupon type, record id, use terminal and history flag from the launching Intent, binds
 * views, styles the top bar by type and subscribes throttled click handlers. initData requests the
 * detail using the customer position stored on App. mStandardCallback parses the response into a
 * CouponDetailBean, and setCouponDetailData copies its values into fields and fills the views. The
 * click handlers read those fields later, so before the response arrives they see the Intent
 * values or the defaults.
 */
package app.zalletix.view.coupon;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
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
import app.zalletix.model.javabean.StoreBean;
import app.zalletix.model.javabean.coupon.CouponDetailBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.order.OrderOffGoodsCodeShower;
import app.zalletix.view.productList.TicketToGoodsListActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.util.ListUtils;
import com.sylarix.module.widget.BaseDialog;
import com.umeng.analytics.MobclickAgent;
import com.utils.ListUtil;
import com.widget.MyTextView;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.amapcenter.BaseMapLocation;
import welrevio.amapcenter.LocationCenter;
import welrevio.amapcenter.OnceLocationBusiness;
import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.engine.QRCodeExtra;
import welrevio.umengcenter.share.view.SingleTipsShareDialog;

import org.json.JSONException;

import rx.functions.Action1;

/**
 * startActivity(intent, false), finishAnimation and the three-argument onCreate come from
 * RealBaseActivity. This class overrides its initView and initData hooks.
 */
public class VoucherDetailNewActivity extends RealBaseActivity {

    private static final String TAG = VoucherDetailNewActivity.class.getSimpleName();

    @Bind(R.id.tv_rightBtn)
    TextView rightBtn;

    @Bind(R.id.sendTv)
    TextView sendTv;

    @Bind(R.id.sendTitle)
    TextView sendTitle;

    @Bind(R.id.voucher_explain)
    TextView mVoucherExplain;

    @Bind(R.id.coupon_value)
    TextView mCouponValueTv;

    @Bind(R.id.head_image_iv)
    ImageView mHeadImageIv;

    @Bind(R.id.ibt_back)
    ImageButton mBackBtn;

    @Bind(R.id.solid_line)
    View mTopBarLine;//顶部的分界线

    @Bind(R.id.qr_code_iv)
    ImageView mQrCodeIv;

    @Bind(R.id.useCouponTerminalTips)
    TextView mUseCouponTerminalTipsTv;

    @Bind(R.id.coupon_code)
    TextView mCouponCodeTv;

    @Bind(R.id.limit_time)
    TextView mLimitTimeTv;

    @Bind(R.id.coupon_from)
    TextView mCouponFromTv;

    @Bind(R.id.limit_range)
    TextView mLimitRangeTv;

    @Bind(R.id.mCompactStoreShowMoreIv)
    ImageView mCompactStoreShowMoreIv;//更多店铺

    @Bind(R.id.ramark_tv)
    TextView mRemarkTv;

    @Bind(R.id.ramark_label)
    TextView mRemarkLabelTv;

    //接口数据
    private CouponDetailBean mCouponDetailBean;

    @Bind(R.id.receive_info_rl)
    RelativeLayout mReceiveInfoRl;

    @Bind(R.id.receive_info)
    TextView mReceiveInfoTv;

    @Bind(R.id.limit_range_right_arrow_iv)
    ImageView mLimitRangeRightArrow;

    @Bind(R.id.receive_info_right_arrow)
    ImageView mReceiveInfoRightArrow;

    @Bind(R.id.limit_store_rl)
    LinearLayout mLimitStoreRl;

    @Bind(R.id.voucher_detail_btn_ll)
    LinearLayout mCouponDetailBtnLl;

    @Bind(R.id.mCouponDetailCompactStore)
    MyTextView mCouponCompactStores;//紧凑版 门店

    @Bind(R.id.mWithMoreTv)
    TextView mWithMoreTv;

    @Bind(R.id.can_use_deposit_tips_tv)
    TextView mCanUserDepositTipsTv;

    /**
     * Notice dialog built once in initShareFullDialog. dialogShow only changes its content text
     * and shows it again.
     */
    private BaseDialog dialog;
    private TextView dialogTitleView;
    private TextView dialogContentView;
    private TextView dialogOkButton;
    private ImageView dialogCloseView;
    /**
     * Created on the first call of the two-argument ShowQrAndBarCodeDialog and reused on later
     * calls.
     */
    private AlertDialog dialogCode;
    /**
     * Claim count and claim limit, kept as strings from the detail response. shareToFriends
     * compares them as text, and the receive-info click parses the first as an int.
     */
    private String alreadyIncrementCoupon;
    private String totalIncrementCoupon;
    private int totalIncrementValue;
    /**
     * Assigned only from the Intent, with default 1. Values 1, 3, 4 and 5 select styles and texts;
     * any other value matches no switch case.
     */
    private int couponType;
    private String shareAddValue;
    private String couponId;
    /**
     * Starts as the Intent value and is replaced by the server value in setCouponDetailData. Value
     * 1 marks an online-only coupon, for which the code button does nothing.
     */
    private int useCouponTerminal;
    /**
     * Set only from the Intent. setCouponDetailData declares a local with the same name, so the
     * two-argument code dialog shows the Intent value.
     */
    private String couponCode;
    private String subTitle;
    private String qrCodeUrl;
    private String barCodeUrl;
    /**
     * True for used or expired coupons. It hides the transfer button and blocks navigation to
     * goods and stores.
     */
    private boolean isHistoryCoupon;
    private String mCouponTitle;
    private List<CouponDetailBean.ApplicableItem> applicableItemList;
    private List<CouponDetailBean.ApplicableCategory> applicableCategoryList;
    private int isApplicableItem;
    /**
     * Coupon record id from the Intent. It is parsed to an int for the detail request and the
     * receive-detail screen, and passed as text in the goods list extras and the share URL.
     */
    private String recordId;
    /**
     * initData overwrites both coordinates with the position stored on App before it sends the
     * request.
     */
    private double longitude = 0;
    private double latitude = 0;
    private String couponValue;
    private PhoneNumInputDialog mPhoneInputDialog;
    String type;
    /**
     * Item id from the response. The applicable-range row opens it directly when couponType is 4.
     */
    private String localItemId;
    private DisplayImageOptions imageOptions2 = SimpleImageOption.create(R.drawable.list_loading_goods2);
    /**
     * Second guard on the one-argument code dialog, in addition to the one-second throttle on the
     * code button.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * Title bar text view, looked up in initTopBar. It must be assigned before initVoucherView
     * sets the text.
     */
    private TextView title;
    /**
     * Coupon code from the detail response. The code button does nothing while this is null or
     * empty.
     */
    String couponCodeKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three-argument overload passes the content layout and the title bar layout to the
        // base class.
        super.onCreate(savedInstanceState, R.layout.activity_voucher_detail_new, R.layout.title_default);

    }

    @Override
    public void initView() {
        super.initView();
        // Must run before initTopBar, because initTopBar, initVoucherView and bindEvent use bound
        // fields such as mTopBarLine, mBackBtn and rightBtn.
        ButterKnife.bind(this);

        //优惠券详情入口
        Intent intent = getIntent();
        // Read before initTopBar, since initVoucherView styles the screen by couponType.
        couponType = intent.getIntExtra("CouponType", 1);
        //优惠券id
        recordId = intent.getStringExtra("recordId");
        // Default 2 means online or offline use, as getUseTextByType shows. The server value
        // replaces it when the detail arrives.
        useCouponTerminal = intent.getIntExtra("useCouponTerminal", 2);
        couponCode = intent.getStringExtra("couponCode");
        //优惠券是否是历史优惠券与过期优惠券
        isHistoryCoupon = getIntent().getBooleanExtra("isHistoryCoupon", false);
        // Besides styling the title bar, initTopBar also runs initVoucherView and bindEvent, so
        // every click handler is subscribed from here.
        initTopBar();
        initShareFullDialog();

        // When SysHelper.isMabao() is true, the header image is hidden and the value text takes
        // the main colour. setCouponDetailData also formats the type 1 value differently in that
        // case.
        if (SysHelper.isMabao()) {
            mHeadImageIv.setVisibility(View.GONE);
            mCouponValueTv.setTextColor(getResources().getColor(R.color.main_color));
        }

    }

    /**
     * 分享的全屏的
     */
    private void initShareFullDialog() {
        // The only click the dialog handles is the know button, which dismisses it.
        // dialogContentView is assigned in its initView, and dialogShow writes to it.
        dialog = new BaseDialog(this, R.layout.dialog_voucher_value, R.style.dialog_common) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.dialog_know_btn:
                        dialog.dismiss();
                        break;
                }
            }

            @Override
            public void initView() {
                super.initView();
                dialogContentView = (TextView) findViewById(R.id.dialog_content_tv);
                dialogOkButton = (TextView) findViewById(R.id.dialog_know_btn);
                dialogOkButton.setOnClickListener(this);
            }
        };
        // Touches outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.init();
    }

    private void initTopBar() {
        // The divider is hidden and the title is drawn white over the top bar. initVoucherView
        // then sets the top bar colour by coupon type.
        mTopBarLine.setVisibility(View.GONE);
        title = (TextView) findViewById(R.id.tv_title);
        title.setTextSize(20);
        mBackBtn.setImageResource(R.drawable.ic_back_white);
        title.setTextColor(Color.parseColor("#ffffff"));
        //初始化场景
        initVoucherView();
        bindEvent();
    }


    private void bindEvent() {
        // Each handler in this method uses throttleFirst, so only the first click in each
        // one-second window is handled.
        RxView.clicks(mCouponDetailBtnLl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Online-only coupons (terminal 1) show no in-store code. couponCodeKey
                        // stays null until the detail response sets it.
                        if (useCouponTerminal != 1) {//用户线下消费时显示
                            if (!StringUtils.isEmpty(couponCodeKey)) {
                                ShowQrAndBarCodeDialog(couponCodeKey);
                            }

                        }
                    }
                });

        RxView.clicks(findViewById(R.id.ibt_back))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        VoucherDetailNewActivity.this.finishAnimation();
                    }
                });

        // Transfer button. setCouponDetailData makes it visible only when isTransfer is 1 and the
        // coupon is not a history coupon.
        RxView.clicks(rightBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        showPhoneInputDialog();
                    }
                });


        // initVoucherView makes this share row visible only for type 5 coupons.
        RxView.clicks(findViewById(R.id.share_to_friends_rl))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        shareToFriends();
                    }
                });

        //优惠券适用商品详情
        RxView.clicks(findViewById(R.id.limit_range_rl))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // History coupons ignore taps on the applicable-range row.
                        if (!isHistoryCoupon) {
                            Intent intent = new Intent();

                            // A gift coupon goes straight to its item's goods detail. The store id
                            // comes from the first entry of the store limit list, or is the current
                            // store when that list is missing or empty (valid in all stores).
                            if (couponType == 4) {
                                toProDetail(localItemId, mCouponDetailBean.getStoreLimitList() != null && mCouponDetailBean.getStoreLimitList().length > 0
                                        ? "" + mCouponDetailBean.getStoreLimitList()[0].getStoreId() : "" + SysHelper.getCurrentStoreId(VoucherDetailNewActivity.this));
                            } else {
                                // Item-limited coupons (isApplicableItem 1) open the goods list
                                // keyed by recordId. Otherwise a non-empty category list opens the
                                // same list with the categories attached. With neither, the tap
                                // does nothing.
                                if (isApplicableItem == 1) {//适用商品
                                    switch (couponType) {
                                        case 1:
                                            // Example: couponValue "20" gives the second title
                                            // "20元代金券".
                                            intent.putExtra("secondTitle", couponValue + "元代金券");
                                            break;
                                        case 3:
                                            // "可用" is removed from subTitle. Example: subTitle
                                            // "满100可用" with couponValue "10" gives "满100减10元优惠券".
                                            intent.putExtra("secondTitle", subTitle.replace("可用", "") + "减" + couponValue + "元优惠券");
                                            break;
                                        case 4:
                                            intent.putExtra("secondTitle", couponValue + "元礼品券");
                                            break;
                                        case 5:
                                            // Only the text before the first full-width "（" is
                                            // kept. Example: "满50（限新品）" with value "5" gives
                                            // "满505元福利券".
                                            intent.putExtra("secondTitle", subTitle.split("（")[0] + couponValue + "元福利券");
                                            break;
                                    }
                                    intent.putExtra("recordId", recordId);
                                    intent.putExtra("isApplicableItem", isApplicableItem);//是否可以使用商品范围
                                    intent.putExtra("useCouponTerminal", useCouponTerminal);//该券是否可以线上使用
                                    intent.putExtra("ticketDetail", "ticketDetail");
                                    // The store limit array becomes a List and is cast to
                                    // Serializable so it can travel as an Intent extra.
                                    intent.putExtra("storeLimitList", (Serializable) ListUtil.fromArray(mCouponDetailBean.getStoreLimitList()));
                                    intent.setClass(VoucherDetailNewActivity.this, TicketToGoodsListActivity.class);
                                    startActivity(intent);
                                } else if (applicableCategoryList != null && applicableCategoryList.size() > 0) {
                                    switch (couponType) {
                                        case 1:
                                            intent.putExtra("secondTitle", couponValue + "元代金券");
                                            break;
                                        case 3:
                                            intent.putExtra("secondTitle", subTitle.replace("可用", "") + "减" + couponValue + "元优惠券");
                                            break;
                                        case 4:
                                            intent.putExtra("secondTitle", couponValue + "元礼品券");
                                            break;
                                        case 5:
                                            intent.putExtra("secondTitle", subTitle.split("（")[0] + couponValue + "元福利券");
                                            break;
                                    }
                                    intent.putExtra("storeLimitList", (Serializable) ListUtil.fromArray(mCouponDetailBean.getStoreLimitList()));
                                    intent.putExtra("recordId", recordId);
                                    intent.putExtra("applicableCategoryList", (Serializable) applicableCategoryList);
                                    intent.putExtra("useCouponTerminal", useCouponTerminal);
                                    intent.putExtra("ticketDetail", "ticketDetail");
                                    intent.setClass(VoucherDetailNewActivity.this, TicketToGoodsListActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                });

        //查看福利券领取详情
        RxView.clicks(findViewById(R.id.receive_info_rl))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Opens the receive detail screen only when the parsed claim count is
                        // above zero. This matches the condition that shows the row's arrow.
                        if (BaseParser.parseInt(alreadyIncrementCoupon) > 0) {
                            Intent t = new Intent();
                            // The extra named couponId carries recordId parsed to an int, not the
                            // couponId field.
                            t.putExtra("couponId", BaseParser.parseInt(recordId));
                            t.setClass(VoucherDetailNewActivity.this, FuVoucherReceiveDetailActivity.class);
                            startActivity(t, false);
                        }
                    }
                });

        // RxView.clicks installs the row's OnClickListener. setCompactStoreShow later replaces it:
        // with an empty listener when there are no stores, with a store switch for one store, or
        // with a new subscription for two or more.
        RxView.clicks(findViewById(R.id.limit_store_rl))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (!isHistoryCoupon) {
                            Intent intent = new Intent();
                            // couponId comes from the detail response, so it is null until
                            // setCouponDetailData runs.
                            intent.putExtra("couponId", couponId);
                            intent.setClass(VoucherDetailNewActivity.this, VoucherApplyStoreActivity.class);
                            startActivity(intent, false);
                        }
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();

        // Uses the customer position stored on App, not a fresh location fix. Longitude is passed
        // before latitude to getCouponDetail.
        latitude = App.getContext().customerLat;
        longitude = App.getContext().customerLng;
        // The response is handled by mStandardCallback, and failures show an error toast.
        RequestApi.getInstance().getCouponDetail(Constants.getCustomerId(), BaseParser.parseInt(recordId), longitude, latitude, mStandardCallback);
    }

    public void toProDetail(String itemId, String storeId) {
        UIHelper.startGoodsDetail(this, itemId, storeId);
    }

    /**
     * 二维码及条形码地址的请求回调
     */
    StandardCallback mQrcodeStandardCallBack = new StandardCallback(this) {
        @Override
        public void onResult(BaseAnalysis analysis) {
            try {
                barCodeUrl = analysis.getStringFromResult("barCodeUrl");
                qrCodeUrl = analysis.getStringFromResult("qrCodeUrl");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int type) {
            ToastUtil.showErrorToast(VoucherDetailNewActivity.this);

        }
    };

    StandardCallback mStandardCallback = new StandardCallback(this) {
        @Override
        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            JsonAnalysis<CouponDetailBean> jsonAnalysis = new JsonAnalysis<CouponDetailBean>();
            // The result payload is deserialized into a CouponDetailBean. Any parse exception
            // leaves onResult, and StandardCallback deals with it.
            CouponDetailBean couponDetailBean = jsonAnalysis.fromJson(baseAnalysis.getResult(), CouponDetailBean.class);
            setCouponDetailData(couponDetailBean);
        }

        @Override
        public void onError(int i) {
            ToastUtil.showErrorToast(VoucherDetailNewActivity.this);
        }
    };

    private void setCouponDetailData(CouponDetailBean couponDetailBean) {
        mCouponDetailBean = couponDetailBean;

        // The server's isTransfer flag decides whether the transfer button shows, but history
        // coupons always hide it.
        if (!isHistoryCoupon && mCouponDetailBean.getIsTransfer() == 1) {
            rightBtn.setText("转赠");
            rightBtn.setTextColor(Color.parseColor("#FFFFFF"));
            rightBtn.setVisibility(View.VISIBLE);
        } else {
            rightBtn.setVisibility(View.GONE);
        }

        // Sender name and phone are shown only as a pair. If either is empty, both are hidden.
        if (!StringUtils.isEmpty(couponDetailBean.getTransferName()) && !StringUtils.isEmpty(couponDetailBean.getTransferPhone())) {
            sendTitle.setText(couponDetailBean.getTransferName());
            sendTv.setText(couponDetailBean.getTransferPhone());
            sendTitle.setVisibility(View.VISIBLE);
            sendTv.setVisibility(View.VISIBLE);
        } else {
            sendTitle.setVisibility(View.GONE);
            sendTv.setVisibility(View.GONE);
        }

        String useCouponTerminalTips = couponDetailBean.getUseCouponTerminalTips();
        // The server terminal value replaces the Intent value, so the code button and the share
        // summary follow the response.
        useCouponTerminal = couponDetailBean.getUseCouponTerminal();
        couponId = couponDetailBean.getCouponId();
        String couponCode = couponDetailBean.getCouponCode();
        // The local couponCode is used only for the code text view. couponCodeKey keeps the same
        // value for the code button handler.
        couponCodeKey = couponDetailBean.getCouponCode();
        couponValue = couponDetailBean.getCouponValue();
        String startTime = couponDetailBean.getStartTime();
        String endTime = couponDetailBean.getEndTime();
        String couponFrom = couponDetailBean.getCouponFrom();
        couponDetailBean.getTotalStoreNum();
        couponDetailBean.getStoreList();
        String couponMemo = couponDetailBean.getCouponMemo();
        couponDetailBean.getUseRangeTips();
        alreadyIncrementCoupon = couponDetailBean.getAlreadyIncrementCoupon();
        totalIncrementCoupon = couponDetailBean.getTotalIncrementCoupon();
        totalIncrementValue = couponDetailBean.getTotalIncrementValue();
        shareAddValue = couponDetailBean.getShareAddValue();
        String backPic = couponDetailBean.getBackPic();
        subTitle = couponDetailBean.getSubTitle();
        mCouponTitle = couponDetailBean.getTitle();
        applicableItemList = couponDetailBean.getApplicableItemList();
        applicableCategoryList = couponDetailBean.getApplicableCategoryList();
        // Parsed to an int; 1 marks an item-limited coupon for the range row handler and its
        // arrow.
        isApplicableItem = BaseParser.parseInt(couponDetailBean.getIsApplicableItem());
        localItemId = couponDetailBean.getLocalItemId();
        if (!StringUtils.isEmpty(useCouponTerminalTips)) {
            mUseCouponTerminalTipsTv.setText(useCouponTerminalTips);
        }
        if (!StringUtils.isEmpty(couponCode)) {
            mCouponCodeTv.setText(couponCode);
        }


        //非仅线上使用时显示二维码及适用门店
        if (useCouponTerminal != 1) {
            mQrCodeIv.setVisibility(View.VISIBLE);
            findViewById(R.id.limit_store_rl).setVisibility(View.VISIBLE);
        }


        // Both dates are needed. Start "A" and end "B" show "A-B"; if either is empty, the text is
        // "永久".
        if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
            mLimitTimeTv.setText(startTime + "-" + endTime);
        } else {
            mLimitTimeTv.setText("永久");
        }
        if (!StringUtils.isEmpty(couponFrom)) {
            mCouponFromTv.setText(couponFrom);
        }
        // The range row shows the coupon title. For type 4 the switch below relabels this row.
        mLimitRangeTv.setText(mCouponTitle);
        setCompactStoreShow(couponDetailBean);

        // The remark label and text are made visible only when the memo is non-empty.
        if (!StringUtils.isEmpty(couponMemo)) {
            mRemarkTv.setText(couponMemo);
            mRemarkLabelTv.setVisibility(View.VISIBLE);
            mRemarkTv.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(backPic)) {
            // The background picture is loaded into the header image. For types 1, 3 and 5 the
            // switch below also sets a fixed drawable on the same view.
            final String url = PictureSpaceCenter.getHandledUrl(this, backPic, 55);

            WelreVioImageLoader.getInstance().loadImage(url, R.drawable.list_loading_goods2, mHeadImageIv);
        }

        //当isCanUseDeposit为0时，不能使用押金
        if (!StringUtils.isEmpty(couponDetailBean.getIsCanUseDeposit()) && couponDetailBean.getIsCanUseDeposit().equals("0")) {
            mCanUserDepositTipsTv.setVisibility(View.VISIBLE);
        } else {
            mCanUserDepositTipsTv.setVisibility(View.GONE);
        }
        // The tip text is replaced only when the response supplies one.
        if (!StringUtils.isEmpty(couponDetailBean.getCanUseDepositTips())) {
            mCanUserDepositTipsTv.setText(couponDetailBean.getCanUseDepositTips());
        }
        // Every branch appends useCouponTerminalTips as it is, so a null value appends "null".
        // String.format fills both %s with the app_name string.
        switch (couponType) {
            // couponType:1、代金券，3：优惠券，4：礼品券，5：福利券，内容，4种样式。
            case 1: {
                mHeadImageIv.setImageResource(R.drawable.ic_voucher_detail_dai_and_fu_icon);
                if (SysHelper.isMabao()) {
                    // Example: couponValue "20" shows "代金券   ¥20" here, and "20元代金券" in the other
                    // branch when getCouponName is empty.
                    mCouponValueTv.setText("代金券" + "   ¥" + couponValue);
                } else {
                    mCouponValueTv.setText(couponValue + "元" + (StringUtils.isEmpty(couponDetailBean.getCouponName()) ? "代金券" : couponDetailBean.getCouponName()));
                }
                String contentOne = new StringBuilder().append("1.").append(useCouponTerminalTips).append("，购买商品时，本券可抵购券面显示的现金价值。\n2.本券不得兑换现金不设找零。\n3.最终解释权归%s及%s商家所有。").toString();
                contentOne = String.format(contentOne, getString(R.string.app_name), getString(R.string.app_name));
                mVoucherExplain.setText(contentOne);
            }
            break;
            case 3: {
                mHeadImageIv.setImageResource(R.drawable.ic_voucher_detail_you_icon);
                // Same "可用" removal as in the range row title. Example: "满100可用" with value "10"
                // shows "满100减10元".
                mCouponValueTv.setText(subTitle.replace("可用", "") + "减" + couponValue + "元");

                String contentTwo = new StringBuilder().append("1.").append(useCouponTerminalTips).append("，购买商品时，本券可抵购券面显示的现金价值。\n2.本券不得兑换现金不设找零。\n3.最终解释权归%s及%s商家所有。").toString();

                contentTwo = String.format(contentTwo, getString(R.string.app_name), getString(R.string.app_name));
                mVoucherExplain.setText(contentTwo);
            }
            break;
            case 4: {
                // Type 4 sets no value text here, and initVoucherView hides the value view for
                // this type.
                TextView limitRangeLableTv = (TextView) findViewById(R.id.limit_range_label);
                limitRangeLableTv.setText("兑换商品：");

                String contentFour = new StringBuilder().append("1.").append(useCouponTerminalTips).append("，购买商品时，本券可抵购券面显示的现金价值。\n2.本券不得兑换现金不设找零。\n3.最终解释权归%s及%s商家所有。").toString();
                contentFour = String.format(contentFour, getString(R.string.app_name), getString(R.string.app_name));
                mVoucherExplain.setText(contentFour);
            }
            break;

            case 5: {
                mHeadImageIv.setImageResource(R.drawable.ic_voucher_detail_dai_and_fu_icon);

                //福利券显示接收人信息
                mReceiveInfoRl.setVisibility(View.VISIBLE);

                // Type 5 shows subTitle followed by "元", not couponValue.
                mCouponValueTv.setText(subTitle + "元");

                String contentFive = new StringBuilder().append("1.").append(useCouponTerminalTips).append("，购买商品时，本券可抵购券面显示的现金价值。\n2.福利券分享在用户获得福利券时即可参与，福利券分享给好友成功领取后，可获得一定金额的增值。\n3.每张福利券均有最多领取次数的限制，及最多增值金额的限制。\n4.本券不得兑换现金不设找零。\n5.最终解释权归%s及%s商家所有。").toString();
                contentFive = String.format(contentFive, getString(R.string.app_name), getString(R.string.app_name));
                mVoucherExplain.setText(contentFive);
                // Fractional share values are truncated. Example: claims "2", limit "5" and
                // shareAddValue "3.5" give "已有2/5人领取福利，每次增值3元".
                String tipsHtml = "已有" + alreadyIncrementCoupon + "/" + totalIncrementCoupon + "人领取福利，每次增值" + (int) BaseParser.parseDouble(shareAddValue) + "元";

                mReceiveInfoTv.setText(Html.fromHtml(tipsHtml));

                // The arrow shows only when the claim count is above zero, the same condition that
                // the receive-info click checks.
                if (!StringUtils.isEmpty(alreadyIncrementCoupon) && BaseParser.parseInt(alreadyIncrementCoupon) > 0) {
                    mReceiveInfoRightArrow.setVisibility(View.VISIBLE);
                } else {
                    mReceiveInfoRightArrow.setVisibility(View.GONE);
                }
            }
            break;
        }

        // The arrow appears when the coupon is not a history coupon and has item limits, a local
        // item or applicable categories. Nothing here hides it again.
        if ((isApplicableItem == 1 || !StringUtils.isBlank(localItemId) || !ListUtils.isEmpty(applicableCategoryList)) && !isHistoryCoupon) {
            mLimitRangeRightArrow.setVisibility(View.VISIBLE);
        }
    }

    protected void setCompactStoreShow(CouponDetailBean couponDetailBean) {
        if (couponDetailBean.getStoreLimitList() != null) {
            // ListUtil.fromArray turns the store limit array into a list, whose size picks the
            // display below.
            final List<StoreBean> storeCouponModels = ListUtil.fromArray(couponDetailBean.getStoreLimitList());

            int storeSize = storeCouponModels.size();
            mWithMoreTv.setVisibility(View.INVISIBLE);
            if (isHistoryCoupon){
                mCompactStoreShowMoreIv.setVisibility(View.INVISIBLE);//更多店铺
            }else {
                mCompactStoreShowMoreIv.setVisibility(View.VISIBLE);//更多店铺
            }

            // Example: 0 stores shows "所有店铺" with no arrow; 1 store shows its name; 3 or more
            // shows getTotalStoreNum followed by "家门店可用".
            switch (storeSize) {

                case 0:
                    mCouponCompactStores.setText("所有店铺");
                    mCompactStoreShowMoreIv.setVisibility(View.INVISIBLE);
                    // The empty listener replaces the click listener from bindEvent, so tapping
                    // the row does nothing.
                    mLimitStoreRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                    break;

                case 1:
                    mCouponCompactStores.setText(storeCouponModels.get(0).getStoreName());

                    mLimitStoreRl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes that store's id to BusinessCommon.changeStore. This listener
                            // has no isHistoryCoupon check.
                            BusinessCommon.changeStore(VoucherDetailNewActivity.this, storeCouponModels.get(0).getStoreId());
                        }
                    });

                    break;
                default:
                    // The count shown comes from getTotalStoreNum, not from the list size.
                    mCouponCompactStores.setText(couponDetailBean.getTotalStoreNum() + "家门店可用");
                    RxView.clicks(mLimitStoreRl)
                            .throttleFirst(1, TimeUnit.SECONDS)
                            .subscribe(new Action1<Void>() {
                                @Override
                                public void call(Void aVoid) {
                                    if (!isHistoryCoupon) {
                                        Intent intent = new Intent();
                                        intent.putExtra("couponId", couponId);
                                        intent.setClass(VoucherDetailNewActivity.this, VoucherApplyStoreActivity.class);
                                        startActivity(intent, false);
                                    }
                                }
                            });
                    break;
            }
        } else {
            // A null store list is shown like an empty one: "所有店铺", no arrow and an inert row.
            mCouponCompactStores.setText("所有店铺");
            mCompactStoreShowMoreIv.setVisibility(View.INVISIBLE);

            mLimitStoreRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Requests one location fix and writes it into latitude and longitude. A failure leaves
        // both unchanged.
        LocationCenter.getCenter().getLocation(this, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(BaseMapLocation baseMapLocation) {
                VoucherDetailNewActivity.this.latitude = baseMapLocation.getLatitude();
                VoucherDetailNewActivity.this.longitude = baseMapLocation.getLongitude();
            }

            @Override
            public void setFailAction() {

            }
        });


    }


    public void initVoucherView() {
        // Every case sets the same main colour on the top bar. Types differ only in the button
        // background, the value visibility, the share row and the deposit tip colour.
        RelativeLayout topBar = (RelativeLayout) findViewById(R.id.top_bar);

        title.setText("券详情");
        switch (couponType) {
            case 1:
                topBar.setBackgroundColor(getResources().getColor(R.color.main_color));
                mCanUserDepositTipsTv.setTextColor(getResources().getColor(R.color.main_color));
                break;
            case 3:
                topBar.setBackgroundColor(getResources().getColor(R.color.main_color));
                findViewById(R.id.voucher_detail_btn_ll).setBackgroundResource(R.drawable.ic_voucher_detail_dai_02);
                mCanUserDepositTipsTv.setTextColor(Color.parseColor("#ffac39"));
                break;
            case 4:
                topBar.setBackgroundColor(getResources().getColor(R.color.main_color));
                // Type 4 hides the value text, which setCouponDetailData never fills for this
                // type.
                findViewById(R.id.coupon_value).setVisibility(View.GONE);
                findViewById(R.id.voucher_detail_btn_ll).setBackgroundResource(R.drawable.ic_voucher_detail_dai_03);
                mCanUserDepositTipsTv.setTextColor(Color.parseColor("#ff8a57"));
                break;
            case 5:
                topBar.setBackgroundColor(getResources().getColor(R.color.main_color));
                findViewById(R.id.share_to_friends_rl).setVisibility(View.VISIBLE);
                mCanUserDepositTipsTv.setTextColor(getResources().getColor(R.color.main_color));
                break;
        }
    }

    /**
     * 创建二维码
     */
    protected void ShowQrAndBarCodeDialog(String code) {
        // Types outside 1, 3, 4 and 5 leave type as it was before, which is null on the first
        // call.
        switch (couponType) {
            case 1:
                type = "代金券号";
                break;
            case 3:
                type = "优惠券号";
                break;
            case 4:
                type = "礼品券号";
                break;
            case 5:
                type = "福利券号";
                break;
        }
        // Skips the dialog when isFastClick reports a repeat, in addition to the one-second
        // throttle on the button.
        if (!fastClickAvoider.isFastClick()) {
            OrderOffGoodsCodeShower orderOffGoodsCodeShower = new OrderOffGoodsCodeShower(this);
            orderOffGoodsCodeShower.show(code, type, "券号:", "线下消费时，请向店员出示该二维码", "余额付款");
        }
    }

    /**
     * 创建二维码
     */
    protected void ShowQrAndBarCodeDialog(String qrCodeUrl, String barCodeUrl) {
        // The layout is set on the window after show(), and the views are looked up again on every
        // call because each call sets the content anew.
        if (dialogCode == null) {
            dialogCode = new AlertDialog.Builder(this).create();
        }

        dialogCode.show();
        dialogCode.getWindow().setContentView(R.layout.dialog_integral_record_code);
        ImageView qrCodeIv = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_code_image);
        ImageView barCodeIv = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_code2_image);
        if (!StringUtils.isEmpty(qrCodeUrl)) {
            WelreVioImageLoader.getInstance().loadImage(qrCodeUrl, R.drawable.list_loading_goods2, qrCodeIv);
        }
        if (!StringUtils.isEmpty(barCodeUrl)) {
            // The bar code image is made visible and loaded only when its URL is non-empty.
            barCodeIv.setVisibility(View.VISIBLE);
            WelreVioImageLoader.getInstance().loadImage(barCodeUrl, R.drawable.list_loading_goods2, barCodeIv);
        }
        TextView codeTitle = (TextView) dialogCode.getWindow().findViewById(R.id.dialog_code_title_tv);
        switch (couponType) {
            case 1:
                codeTitle.setText("代金券号");
                break;
            case 3:
                codeTitle.setText("优惠券号");
                break;
            case 4:
                codeTitle.setText("礼品券号");
                break;
            case 5:
                codeTitle.setText("福利券号");
                break;
        }
        TextView exchangeCode = (TextView) dialogCode.getWindow().findViewById(R.id.tv_dialog_exchange_code);
        exchangeCode.setPadding(0, 20, 0, 0);
        // Uses the couponCode field, which holds the Intent value, not the code from the detail
        // response.
        exchangeCode.setText("券号：" + couponCode);

        ((TextView) dialogCode.getWindow().findViewById(R.id.tv_dialog_tag)).setText("线下消费时，请向店员出示该二维码");

        ImageView closeImage = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCode.dismiss();
            }
        });
    }

    /**
     * 分享给好友
     */
    private void shareToFriends() {
        // Compares the counts as text. Example: "5" and "5" show the limit notice, and two null
        // values are also equal.
        if (TextUtils.equals(alreadyIncrementCoupon, totalIncrementCoupon)) {
            dialogShow(0, "该券分享领取次数已达上限，不能分享了哦~");
        } else {
            String imageurl = Constants.getDefaultImageUrl();
            MobclickAgent.onEvent(this, "memberSendWearfareEvent");
            // Loads the customer data when it or its guide is missing, since the title and summary
            // need the business name.
            if (Constants.cust == null || Constants.cust.getGuideBean() == null) {
                Constants.getCustomer(this);
            }

            String title = "快来领取" + Constants.cust.getGuideBean().getBusinessName() + "的优惠券吧!";
            // The share link carries recordId as couponDetailId, and the common customer share
            // parameters are appended to it.
            String targeturl = Constants.getLdyH5Url() + "/coupon/vacToGet?couponDetailId=" + recordId;
            String summary = "领取" + Constants.cust.getGuideBean().getBusinessName() + "的优惠券，" + getUseTextByType(useCouponTerminal) + "时直接抵用，赶紧来领取~";

            ShareBean shareData = new ShareBean();
            shareData.setTitle(title);
            shareData.setContent(summary);
            shareData.setImageDesc(imageurl);
            shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));
            QRCodeExtra qrCodeExtra = new QRCodeExtra();
            qrCodeExtra.setQrName("扫码免费领取优惠券");

            shareData.setExtra(qrCodeExtra);

            // The added value is truncated to whole yuan. Example: shareAddValue "2.5" shows "2元"
            // in red.
            String tipsHtml = "<font color='#343434'>每个好友成功领取后," + "该券都将获得</font>" + "<font color='#FF0000'>" + (int) BaseParser.parseDouble(shareAddValue) + "元</font><font color='#343434'>增值</font>";

            Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);
            // Overrides only resources: the background drawable, the tip colour and the confirm
            // button colours.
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

            singleTipsShareDialog.setTip(Html.fromHtml(tipsHtml));
            ShareCenter.getInstance().share(this, shareData, platforms, singleTipsShareDialog, null);
        }

    }


    /**
     * Maps the use terminal to the phrase in the share summary: 0 offline store, 1 online, 2 both.
     * Any other value gives an empty string.
     */
    private String getUseTextByType(int useCouponTerminal) {
        switch (useCouponTerminal) {
            case 0:
                return "线下门店消费";
            case 1:
                return "在线购物";
            case 2:
                return "在线购物或线下消费";
            default:
                return "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base onDestroy runs.
        ButterKnife.unbind(this);
    }

    /**
     * Needs initShareFullDialog to have run, because dialog and dialogContentView are created
     * there.
     */
    private void dialogShow(int showWay, String content) {
        dialogContentView.setText(content);
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so each visible period is
        // counted once.
        StatService.onPageStart(this, "券详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "券详情");
    }

    //转赠
    private void showPhoneInputDialog() {
        // The dialog is created once with the couponDetailId of the current detail. The transfer
        // button only shows after setCouponDetailData has set mCouponDetailBean.
        if (mPhoneInputDialog == null) {
            mPhoneInputDialog = new PhoneNumInputDialog(this, mCouponDetailBean.getCouponDetailId());
        }
        mPhoneInputDialog.show();
    }


    /**
     * Closes this screen with the base class finish animation, as the back button does.
     */
    public void sendCouponSuccess() {
        finishAnimation();
    }

}
