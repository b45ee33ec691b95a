/*
 * Shows a product detail page. On every resume it asks ProductPresenter for the detail,
 * evaluations and coupons of the product named in the launching intent, and the contract built in
 * initPresenter renders each reply. The detail reply is kept in proDetailModel, which most
 * renderers and click handlers read, and only then is SKU data requested; itemSkuInfo merges that
 * data into the same model and rebuilds the SKU dialog. Choices made in the dialog return through
 * addCart and buyNow, and their outcomes come back through addCartSuccess, buyResult and
 * contractError. Touch moves on the scroll view post messages to a weakly held handler that
 * restyles the title bar.
 */
package app.zalletix.view.productDetail;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.EventPostCenter;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.StoreBean;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.evaluate.ProEvaluationBean;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.model.javabean.liveShow.LiveEventBean;
import app.zalletix.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.javabean.productDetail.CloseProductDetailEvent;
import app.zalletix.model.javabean.productDetail.ItemLabelBean;
import app.zalletix.model.javabean.productDetail.ItemServiceTipsBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.share.ShareBusinessConfigBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.presenter.productDetail.ProSkuContract;
import app.zalletix.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.presenter.productDetail.ProSkuDialogPresenter;
import app.zalletix.presenter.productDetail.ProductDetailContract;
import app.zalletix.presenter.productDetail.ProductPresenter;
import app.zalletix.sdk.IM.CustomMessageCreater;
import app.zalletix.sdk.IM.GetUnReadHelper;
import app.zalletix.sdk.IM.IMContactInfoHelper;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.IMMessageModel;
import app.zalletix.sdk.IM.MessageUnReadBean;
import app.zalletix.sdk.IM.PoiHelper;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.sdk.umeng.share.IntegralShareCallBack;
import app.zalletix.utils.CommonUtil;
import app.zalletix.utils.CountDownUtil;
import app.zalletix.utils.LoginedUtil;
import app.zalletix.utils.NetUtil;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.BannerAdapter;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.ShareGetIntegralPopupWindow;
import app.zalletix.view.found.ApplyStoreActivity;
import app.zalletix.view.found.SubbranchMapActivity;
import app.zalletix.view.groupOn.GroupOnActivity;
import app.zalletix.view.groupOn.GroupTipsDialog;
import app.zalletix.view.menu.MenuView;
import app.zalletix.view.productDetail.widget.ProDetailDeliveryModeUI;
import app.zalletix.view.productDetail.widget.ProDetailMealUI;
import app.zalletix.view.productDetail.widget.ProLiveInfoItemView;
import app.zalletix.view.shoppingcart.ShoppingCartActivity;
import app.zalletix.view.shoppingcart.ShoppingCartEvent;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.baseData.ArrayUtils;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.businessframe.Component.pictureSaver.MagnifyImageSaveTool;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.widget.RoundedImageView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.engine.QRCodeExtra;
import welrevio.umengcenter.share.view.DoubleTipsShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is the click listener for most rows and the banner page listener. It is also the
 * SKU dialog's operator listener and both contracts that ProSkuDialogPresenter reports to, so
 * cart, purchase and SKU results all arrive in this class.
 */
public class ProDetailActivity extends RealBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, ProSkuDialog.IProSkuOperatorListener, ProSkuDialogContract, ProSkuContract {
    private TextView tvTitle;
    private TextView tvPageCount, tvProName, tvCurrentPrice, tvOriginalPrice, tvLevelName, tvShopName, tvStoreName, tvStoreDistance, tvStoreAddress;
    private ImageView rivShopImage, ivLove, rivBrand;
    private TextView unReadTv;
    /**
     * Stock type from the StockType extra, "0" when absent. It is sent with the detail and SKU
     * requests and written into the share URL built by getShareUrl.
     */
    private String StockType;
    private Button btnAddcart, btnBuyNow, btnCannotOperation, buyDirectBtn, groupJoinBtn;

    private WebView wvProductDetail;
    private TextView tvContactGuider;
    private TextView tvPresellTipText, tvPresellLable, tvCountdownTime, tvSellPointTips, mTvStoreSignature;
    private TextView tvBusinessShopNotice, tvBrandProCount, tvSameOriginalprice, tvCrossBorderNation;
    private TextView countDownTypeView;
    private LinearLayout llytOperation, mLlytStoreInfo;
    private NestedScrollView svProDetrail;
    private LinearLayout llPresellTip, llProDetailContent, llCannotOperation;
    private RelativeLayout rlProductSpecification, rlAddCart, rlContactGuider, rlTitle;
    private ImageView ivBack;
    private TextView tvPinkageArrow, tvBrandName,
            tvNearShop, tvNearShopArrowRight, tvNoExistProEvaluateTip;
    private LinearLayout llDiscountnfo, llPinkageInfo;
    private TextView tvPromotionLable;
    private LinearLayout layout, groupIntroduceLayout, groupBiaoqianLayout, proDetailOtherGroupLayout;
    private ProFreeShippingRegionDiaolog proFreeShippingRegionDiaolog;
    private ImageView rivEvaluateCustomer, ivFlagIconUrl;
    private TextView tvEvaluateCustomerName, tvEvaluateCustomerLevel, tvEvaluationContent,
            tvEvaluationTime, tvEvaluationSku, saleNumLabelView, groupTipsView, groupTotalNumView, hasMarketSaleNumView, marketPriceView;
    private TextView tvProEvaluateNum;
    private ExactlyGridView gvEvaluationPicList;
    private LinearLayout llytExistProEvaluate, llytCrossBorderProductTips;
    private TextView tvCrossBorderProductTips;
    private RelativeLayout rlytNoExistProEvaluate, marketPriceLayout;
    private LinearLayout llytBrand, llytProEvaluate, emptyLayout;
    private ProgressBar loadingBar;
    /**
     * Placeholder image options for the store logo loaded in initStore.
     */
    private DisplayImageOptions options = SimpleImageOption.create(R.drawable.ic_no_picture);
    private ProDetailCouponListDialog couponListDialog;
    private boolean isShowPromotionInfo = false;
    private BannerAdapter bannerAdapter;
    /**
     * Product id from the itemId extra. Every request on this page is keyed by it, and the package
     * view and like request parse it.
     */
    private String proId;
    /**
     * Store id from the intent, replaced by the store id of each detail reply. Cart counts,
     * package data, cart and purchase requests use whatever value it holds when they run.
     */
    private String storeId;
    /**
     * Item type from the ItemType extra, defaulting to "1". setHasLikeStatus parses it with
     * Integer.parseInt, so it must stay numeric.
     */
    private String proType;

    private GuideBean mGuideBean = new GuideBean();
    /**
     * When true, showProData clears the SKU dialog's option views before the new data is applied.
     * contractError sets it before reloading, while onReceiveBroadCast sets and clears it within
     * one call.
     */
    private boolean refreshProDetailInfo = false;
    /**
     * Latest detail reply, null until the first detail callback or the "002" error path fills it.
     * Renderers and most click handlers dereference it without a check.
     */
    private ProDetailBean proDetailModel;

    /**
     * True while the scroll view sits at its top. For a product not yet liked it picks between the
     * white icon and the outline icon.
     */
    private boolean isTop = true;

    /**
     * Two-decimal pattern used by priceFormat, so "9.9" is shown as "9.90".
     */
    private DecimalFormat format = new DecimalFormat("0.00");
    /**
     * One timer shared by the promotion, presale and group countdowns. setCountDownTime cancels it
     * before each restart, and onDestroy cancels it for good.
     */
    private CountDownUtil countDownUtil = new CountDownUtil();
    /**
     * For gift products, 1 after the add-cart button and 0 after the buy-now button. buyResult
     * reads it to decide whether the order goes to someone else, and buy sends it with the
     * request.
     */
    private int isSendSelf;

    /**
     * Receives the scroll messages posted by TouchListenerImpl and restyles the title bar.
     */
    private MyHandler titleHandler = new MyHandler(this);

    private ProDetailGroupItemView firstGroupItemView, secondGroupItemView;
    /**
     * Liked state, 0 or 1, taken from the detail reply in showProData and flipped locally once a
     * like request succeeds.
     */
    private int hasLike;
    private RoundedImageView mRivStoreLogo;
    private TextView mTvStoreName;

    /**
     * Live id and type from the intent. They are handed to the SKU presenter in initPresenter and
     * added to every cart and purchase request.
     */
    private String liveId;
    private String liveType;

    /**
     * Coupon lists from itemCouponList. The available list feeds the chips on the page, and both
     * lists feed the coupon dialog. They start empty, so showCouponList and the dialog work before
     * any reply.
     */
    private List<CashCouponBean> availableCouponList = new ArrayList<>();
    private List<CashCouponBean> inAvailableCouponList = new ArrayList<>();

    @Bind(R.id.proContent)
    View mProContent;
    @Bind(R.id.mRefresh)
    TextView mRefresh;
    @Bind(R.id.promotion_explain_rl)
    RelativeLayout promotionExplainRl;
    @Bind(R.id.promotion_label_info_view)
    MultiLineTextView promotionLabelInfoView;
    @Bind(R.id.top_pro_coupon_ll)
    LinearLayout proCouponLl;
    @Bind(R.id.get_pro_coupon_rl)
    RelativeLayout getProCouponRl;
    @Bind(R.id.coupon_label_main_ll)
    LinearLayout couponLabelMainLl;
    @Bind(R.id.iv_group_border_line)
    ImageView groupBorderLineIv;
    @Bind(R.id.mLlytMenu)
    LinearLayout mLlytMenu;
    @Bind(R.id.mMenuView)
    MenuView mMenuView;
    @Bind(R.id.group_limit_tips_tv)
    TextView groupLimitTipsTv;
    @Bind(R.id.pro_detail_live_ui_ll)
    LinearLayout proDetailLiveUiLl;
    @Bind(R.id.pro_detail_live_content_ll)
    LinearLayout proDetailLiveContentLl;
    @Bind(R.id.meal_view)
    ProDetailMealUI mealView;
    @Bind(R.id.pro_detail_delivery_mode_view)
    ProDetailDeliveryModeUI proDetailDeliveryModeView;
    @Bind(R.id.product_supplier_rl)
    RelativeLayout productSupplierRl;
    @Bind(R.id.product_provide_tv)
    TextView productProvideTv;
    @Bind(R.id.supplier_icon)
    ImageView supplierIcon;
    @Bind(R.id.multi_line_product_label)
    MultiLineTextView multiLineProductLabel;
    @Bind(R.id.product_label_info_ll)
    LinearLayout productLabelInfoLl;

    /**
     * 选中的sku对话框
     */
    private ProSkuDialog proSelectSkuDialog;
    private TextView tvCartProCount;
    private ServiceDescriptionDialog descriptionDialog;
    private CommodityDescriptionDialog commodityDescDialog;

    private ProductPresenter productPresenter;
    private ProSkuDialogPresenter skuDialogPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_product_detail, 0);
        // Registers for EventBus events; onDestroy unregisters. Two subscriptions are sticky, so a
        // cart-count or close event still held as sticky is delivered right away, and a held
        // CloseProductDetailEvent finishes the screen at once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void init() {
        super.init();
        setListener();
    }

    @Override
    public void initView() {
        super.initView();
        // Binds the annotated fields. mMenuView and groupLimitTipsTv are used further down in this
        // method, so binding has to come first.
        ButterKnife.bind(this);
        //titleBar给底部滚动监听用的
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // The title is cut with an ellipsis at about ten ems. Its text is set by MyHandler when
        // the page scrolls.
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setEms(10);
        tvTitle.setTextSize(20);
        ivLove = (ImageView) findViewById(R.id.iv_love);
        rlTitle = (RelativeLayout) findViewById(R.id.rlTitle);
        mMenuView.setMenuImag(false);
        //轮播
        bvpProductDetail = (ViewPager) findViewById(R.id.bvp_product_detail);
        // onPageSelected keeps the page counter in step with the banner.
        bvpProductDetail.setOnPageChangeListener(this);

        //规格
        rlProductSpecification = (RelativeLayout) findViewById(R.id.rl_productspecification);

        tvPageCount = (TextView) findViewById(R.id.tv_pagecount);
        tvProName = (TextView) findViewById(R.id.tv_proname);
        tvCurrentPrice = (TextView) findViewById(R.id.tv_currentprice);
        tvOriginalPrice = (TextView) findViewById(R.id.tv_originalprice);
        tvLevelName = (TextView) findViewById(R.id.tv_levename);

        rivShopImage = (ImageView) findViewById(R.id.riv_shop_image);
        tvShopName = (TextView) findViewById(R.id.tv_shopname);

        tvStoreName = (TextView) findViewById(R.id.tv_storename);
        tvStoreDistance = (TextView) findViewById(R.id.tv_storedistance);
        tvStoreAddress = (TextView) findViewById(R.id.tv_storeaddress);

        llytOperation = (LinearLayout) findViewById(R.id.llytOperation);
        llPresellTip = (LinearLayout) findViewById(R.id.ll_preselltip);
        tvPresellTipText = (TextView) findViewById(R.id.tv_preselltiptext);
        llProDetailContent = (LinearLayout) findViewById(R.id.ll_prodetailcontent);

        wvProductDetail = (WebView) findViewById(R.id.wv_productdetail);
        llCannotOperation = (LinearLayout) findViewById(R.id.ll_CannotOperation);
        // The SKU dialog is created here. It gets its operator listener in setListener and its
        // product data in itemSkuInfo.
        proSelectSkuDialog = new ProSkuDialog(this);
        tvCartProCount = (TextView) findViewById(R.id.tv_cart_proCount);

        mLlytStoreInfo = (LinearLayout) findViewById(R.id.mLlytStoreInfo);
        mRivStoreLogo = (RoundedImageView) findViewById(R.id.mRivStoreLogo);
        mTvStoreName = (TextView) findViewById(R.id.mTvStoreName);
        mTvStoreSignature = (TextView) findViewById(R.id.mTvStoreSignature);

        btnCannotOperation = (Button) findViewById(R.id.btn_CannotOperation);
        tvPromotionLable = (TextView) findViewById(R.id.tvPromotionLable);
        layout = (LinearLayout) findViewById(R.id.promotion_label_contain_ll);

        llDiscountnfo = (LinearLayout) findViewById(R.id.llDiscountnfo);//优惠详情
        llPinkageInfo = (LinearLayout) findViewById(R.id.llPinkageInfo);//物流信息
        llytCrossBorderProductTips = (LinearLayout) findViewById(R.id.llytCrossBorderProductTips);
        tvCrossBorderProductTips = (TextView) findViewById(R.id.tvCrossBorderProductTips);

        rivBrand = (ImageView) findViewById(R.id.rivBrand);
        tvBrandName = (TextView) findViewById(R.id.tvBrandName);
        rlContactGuider = (RelativeLayout) findViewById(R.id.rlContactGuider);
        svProDetrail = (NestedScrollView) findViewById(R.id.svProDetrail);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        llytBrand = (LinearLayout) findViewById(R.id.llytBrand);
        tvPinkageArrow = (TextView) findViewById(R.id.tvPinkageArrow);
        tvNearShop = (TextView) findViewById(R.id.tvNearShop);
        tvPresellLable = (TextView) findViewById(R.id.tvPresellLable);
        btnAddcart = (Button) findViewById(R.id.btn_addcart);
        btnBuyNow = (Button) findViewById(R.id.btn_bugnow);
        rlAddCart = (RelativeLayout) findViewById(R.id.rlAddCart);
        tvNearShopArrowRight = (TextView) findViewById(R.id.tvNearShopArrowRight);
        unReadTv = (TextView) findViewById(R.id.product_detail_im_notice_tv);

        llytExistProEvaluate = (LinearLayout) findViewById(R.id.llytExistProEvaluate);
        rlytNoExistProEvaluate = (RelativeLayout) findViewById(R.id.rlytNoExistProEvaluate);
        tvProEvaluateNum = (TextView) findViewById(R.id.tvProEvaluateNum);
        rivEvaluateCustomer = (ImageView) findViewById(R.id.rivEvaluateCustomer);
        tvEvaluateCustomerName = (TextView) findViewById(R.id.tvEvaluateCustomerName);
        tvEvaluateCustomerLevel = (TextView) findViewById(R.id.tvEvaluateCustomerLevel);
        tvEvaluationContent = (TextView) findViewById(R.id.tvEvaluationContent);
        tvEvaluationTime = (TextView) findViewById(R.id.tvEvaluationTime);
        tvEvaluationSku = (TextView) findViewById(R.id.tvEvaluationSku);
        gvEvaluationPicList = (ExactlyGridView) findViewById(R.id.gvEvaluationPicList);
        tvNoExistProEvaluateTip = (TextView) findViewById(R.id.tvNoExistProEvaluateTip);
        llytProEvaluate = (LinearLayout) findViewById(R.id.llytProEvaluate);
        tvCountdownTime = (TextView) findViewById(R.id.tvCountdownTime);
        tvSellPointTips = (TextView) findViewById(R.id.tvSellPointTips);
        tvBusinessShopNotice = (TextView) findViewById(R.id.tvBusinessShopNotice);
        tvBrandProCount = (TextView) findViewById(R.id.tvBrandProCount);
        tvSameOriginalprice = (TextView) findViewById(R.id.tvSameOriginalprice);
        ivFlagIconUrl = (ImageView) findViewById(R.id.ivFlagIconUrl);
        tvCrossBorderNation = (TextView) findViewById(R.id.tvCrossBorderNation);
        tvContactGuider = (TextView) findViewById(R.id.tvContactGuider);

        // Shows a customer service label when the unified service is used alone or by default.
        // Otherwise the label is built from the guide alias returned by SysHelper. onClick applies
        // the same rule when the button is tapped.
        if (UnifiedCustomerService.isUseUnionServiceOnly() || UnifiedCustomerService.isUseCustomerServiceByDefault()) {
            tvContactGuider.setText("客服");
        } else {
            tvContactGuider.setText("联系" + SysHelper.getGuiderAlias(this));
        }
        imageSaveTool = new MagnifyImageSaveTool();
        // Initial unread badge from the stored count: above 0 shows it, anything else hides it.
        // The MessageUnReadBean event and GetUnReadHelper update it later.
        int count = PreferencesUtils.getIntPreferences(this, "UN_READ_COUNT");
        if (count > 0) {
            unReadTv.setVisibility(View.VISIBLE);
        } else {
            unReadTv.setVisibility(View.GONE);
        }
        findViewById(R.id.rl_shop).setVisibility(View.GONE);
        findViewById(R.id.near_store_info_ll).setVisibility(View.GONE);

        saleNumLabelView = (TextView) findViewById(R.id.sale_num_label_tv);
        groupTipsView = (TextView) findViewById(R.id.pro_group_tips_info_tv);
        countDownTypeView = (TextView) findViewById(R.id.pro_count_down_type_tv);

        groupIntroduceLayout = (LinearLayout) findViewById(R.id.pro_group_introduce_ll);
        groupBiaoqianLayout = (LinearLayout) findViewById(R.id.pro_group_biaoqian_ll);
        groupTotalNumView = (TextView) findViewById(R.id.pro_groups_total_tv);
        groupJoinBtn = (Button) findViewById(R.id.btn_join_group);
        buyDirectBtn = (Button) findViewById(R.id.btn_buy_direct);
        // onClick casts this tag to int, so the button must always carry one of the two state
        // constants. showGroupInfo replaces the tag according to the group status.
        groupJoinBtn.setTag(WAIT_GROUP_STATE);

        emptyLayout = (LinearLayout) findViewById(R.id.pro_empty_ll);
        proDetailOtherGroupLayout = (LinearLayout) findViewById(R.id.pro_group_other_ll);
        firstGroupItemView = (ProDetailGroupItemView) findViewById(R.id.group_one_view);
        secondGroupItemView = (ProDetailGroupItemView) findViewById(R.id.group_two_view);
        marketPriceLayout = (RelativeLayout) findViewById(R.id.market_price_ll);
        marketPriceView = (TextView) findViewById(R.id.market_price_tv);
        hasMarketSaleNumView = (TextView) findViewById(R.id.has_market_sale_num_tv);
        // An alpha of 95 out of 255 makes the stock warning background about 37% opaque.
        groupLimitTipsTv.getBackground().setAlpha(95);

        initProDescriptionDialog();
        initCommodityDescDialog();
        // The presenters are created here and take the liveId and liveType values held at this
        // moment.
        initPresenter();

        // GetUnReadHelper receives the badge view so the IM layer can update it.
        IMHelper.getInstance().initIM(new GetUnReadHelper(unReadTv));
    }

    private void initPresenter() {
        // The SKU presenter reports dialog events and SKU results back to this activity through
        // both contract interfaces.
        skuDialogPresenter = new ProSkuDialogPresenter(this);
        skuDialogPresenter.setDialogContract(this);
        skuDialogPresenter.setSkuContract(this);
        skuDialogPresenter.setLiveId(liveId);
        skuDialogPresenter.setLiveType(liveType);
        productPresenter = new ProductPresenter(this);
        productPresenter.setDetailContract(new ProductDetailContract() {

            @Override
            public void getProductDetailBean(ProDetailBean detailBean) {
                // Keeps the reply and adopts its store id, so later requests follow the store in
                // the reply rather than the one from the intent.
                proDetailModel = detailBean;
                if (!storeId.equals("" + detailBean.getStoreId())) {
                    storeId = "" + detailBean.getStoreId();
                }
                // Copies guide contact data for the contact button. A getGuiderId() of 0 there
                // means no guide is assigned.
                mGuideBean.setGuiderId(proDetailModel.getGuiderId() + "");
                mGuideBean.setGuiderPhone(proDetailModel.getGuiderMobile());
                mGuideBean.setGuiderLogo(proDetailModel.getGuiderLogo());
                mGuideBean.setGuiderNick(proDetailModel.getGuiderNick());
                mGuideBean.setStoreId(proDetailModel.getStoreId() + "");

                // The menu gets the store and product ids. Next, the store id is saved in shared
                // preferences under guide_station_id.
                mMenuView.setStoreId(proDetailModel.getStoreId());
                mMenuView.setGoodId(proId);
                //保存门店id
                PreferencesUtils.putIntPreferences(ProDetailActivity.this, "guide_station_id", proDetailModel.getStoreId());

                // Flag 0 renders the normal state. The "002" error path passes 1 to force the
                // unavailable bar.
                showProData(0);

                // Requested only after the detail is stored, because itemSkuInfo writes into
                // proDetailModel.
                skuDialogPresenter.getItemSkuInfo(detailBean.getStoreId(), Constants.getCustomerId(), proId, StockType);
            }

            @Override
            public void itemLiveInfo(List<LiveInfoBean> liveInfoBeans) {
                //给直播链接赋值
                if (liveInfoBeans == null || liveInfoBeans.size() == 0) {
                    // An empty or null list hides the live block; otherwise the rows are rebuilt
                    // from the list.
                    proDetailLiveUiLl.setVisibility(View.GONE);
                } else {
                    proDetailLiveUiLl.setVisibility(View.VISIBLE);
                    showLiveInfo(liveInfoBeans);
                }
            }

            @Override
            public void itemEvaluationInfo(ProEvaluationInfoBean evaluationInfoBean) {
                //商品评价信息
                initEvaluationInfo(evaluationInfoBean);
            }

            @Override
            public void itemCouponList(List<CashCouponBean> availableCouponList, List<CashCouponBean> inAvailableCouponList) {
                //商品可用优惠券信息
                if (availableCouponList == null && inAvailableCouponList == null) {
                    // When both lists are null, the lists from the previous reply are kept.
                    return;
                }
                ProDetailActivity.this.availableCouponList = availableCouponList;
                ProDetailActivity.this.inAvailableCouponList = inAvailableCouponList;
                // The row is shown only when both lists are non-null and at least one has items.
                // For example, 0 available and 2 unavailable shows the row with no chips, because
                // showCouponList draws only available coupons.
                if (availableCouponList == null || inAvailableCouponList == null
                        || availableCouponList.size() == 0 && inAvailableCouponList.size() == 0) {
                    getProCouponRl.setVisibility(View.GONE);
                } else {
                    getProCouponRl.setVisibility(View.VISIBLE);
                    showCouponList();
                }
            }

            @Override
            public void error(BaseAnalysis analysis) {
                // A null analysis switches to the empty state with a retry text; tapping mRefresh
                // reloads.
                if (analysis == null) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    loadingBar.setVisibility(View.GONE);
                    mProContent.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    svProDetrail.setVisibility(View.GONE);
                    mRefresh.setText("网络延迟，点击刷新！");
                    return;
                }

                // "002" still carries a detail, which is parsed and shown with flag 1, so the bar
                // says off shelf, or sold out when stock is zero or less; SKU data is not fetched
                // on this path. "003" shows the server message. "006" hides the content but keeps
                // the current retry text. "009" also swaps the empty image, using the first child
                // of the empty layout as an ImageView. Any other code only shows a toast.
                switch (analysis.getStatus()) {
                    case "002":
                        JsonAnalysis<ProDetailBean> jsonAnalysis = new JsonAnalysis<>();
                        proDetailModel = jsonAnalysis.fromJson(analysis.getResult(), ProDetailBean.class);
                        showProData(1);
                        break;
                    case "003":
                        loadingBar.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        mProContent.setVisibility(View.GONE);
                        svProDetrail.setVisibility(View.GONE);
                        mRefresh.setText(analysis.msg());
                        break;
                    case "006":
                        loadingBar.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        mProContent.setVisibility(View.GONE);
                        svProDetrail.setVisibility(View.GONE);
                        break;
                    case "009":
                        loadingBar.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                        mProContent.setVisibility(View.GONE);
                        svProDetrail.setVisibility(View.GONE);
                        ((ImageView) emptyLayout.getChildAt(0)).setImageResource(R.drawable.emty_image_message);
                        mRefresh.setText("啊哦~获取商品拼团信息失败~");
                        break;
                    default:
                        ToastUtil.showToast(ProDetailActivity.this, analysis.msg());
                        break;
                }
            }
            
            //套餐数据组件

            @Override
            public void packageItemInfoCallback(ProDetailPackageInfoBean infoBean) {
                    //商品有无套餐
                if (infoBean == null || StringUtils.isEmpty(infoBean.getPackageId())){
                    // No reply or an empty package id hides the package block; otherwise the view
                    // gets the package count and the product and store ids as ints.
                    mealView.setVisibility(View.GONE);
                }
                else{
                    mealView.setTotalPackNum(infoBean.getPackageNum());
                    mealView.setData(infoBean,   BaseParser.parseInt(proId),  BaseParser.parseInt(storeId));
                    mealView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Replaces the rows in the live block with one ProLiveInfoItemView per session. Clearing first
     * stops rows piling up when live info arrives again.
     */
    private void showLiveInfo(List<LiveInfoBean> liveInfoBeans) {
        if (proDetailLiveContentLl.getChildCount() > 0){
            proDetailLiveContentLl.removeAllViews();
        }
        for (LiveInfoBean infoBean : liveInfoBeans){
            ProLiveInfoItemView itemView = new ProLiveInfoItemView(this);
            itemView.initViewData(infoBean);

            proDetailLiveContentLl.addView(itemView);
        }
    }

    /**
     * Shows the share-for-points popup anchored to the menu when the share configuration enables
     * it. The 500 ms delay gives the anchor time to be laid out, and the null check covers a view
     * gone by then. showProData calls this on every render with a model, so each reload can show
     * the popup again.
     */
    private void initShareGetIntegralTipsPopupWindow() {
        mLlytMenu.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLlytMenu == null )
                    return;
                if (SysHelper.getShareBusinessConfig().isOpenShareItemSendIntegral()){
                    ShareGetIntegralPopupWindow popupWindow = new ShareGetIntegralPopupWindow();
                    popupWindow.show(mLlytMenu);
                }
            }
        }, 500);
    }

    private void initProDescriptionDialog() {
        descriptionDialog = new ServiceDescriptionDialog(this);
    }

    /**
     * Most rows dispatch to onClick(View) in this activity, which switches on the view id.
     */
    private void setListener() {
        rlProductSpecification.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        findViewById(R.id.rlBack).setOnClickListener(this);
        findViewById(R.id.rl_showallstore).setOnClickListener(this);
        findViewById(R.id.rl_shop).setOnClickListener(this);
        findViewById(R.id.rl_store).setOnClickListener(this);
        btnCannotOperation.setOnClickListener(this);
        llCannotOperation.setOnClickListener(this);
        rlAddCart.setOnClickListener(this);
        rlContactGuider.setOnClickListener(this);
        ivLove.setOnClickListener(this);
        btnAddcart.setOnClickListener(this);
        btnBuyNow.setOnClickListener(this);
        mLlytMenu.setOnClickListener(this);

        llytOperation.setOnClickListener(this);
        proSelectSkuDialog.setIProSkuOperatorListener(this);
        // WVClient keeps followed links inside the product WebView.
        wvProductDetail.setWebViewClient(new WVClient());
        llytBrand.setOnClickListener(this);
        rlContactGuider.setOnClickListener(this);
        // Scroll state comes from touch moves rather than a scroll listener; see
        // TouchListenerImpl.
        svProDetrail.setOnTouchListener(new TouchListenerImpl());
        llPinkageInfo.setOnClickListener(this);
        findViewById(R.id.rlTitle).setOnClickListener(this);
        findViewById(R.id.rlytProEvaluateNum).setOnClickListener(this);
        findViewById(R.id.btn_buy_direct).setOnClickListener(this);
        findViewById(R.id.btn_join_group).setOnClickListener(this);
        findViewById(R.id.pro_group_introduce_info_rl).setOnClickListener(this);
        findViewById(R.id.more_group_rl).setOnClickListener(this);
        findViewById(R.id.rlCountdown).setOnClickListener(this);
        firstGroupItemView.setOnClickListener(this);
        secondGroupItemView.setOnClickListener(this);
        findViewById(R.id.rlMoreGroup).setOnClickListener(this);

        WebSettings settings = wvProductDetail.getSettings();
        settings.setSupportZoom(true);//支持缩放
        settings.setBuiltInZoomControls(true);//设置内置的缩放控件
        // A wide viewport plus overview mode fit the page to the screen width. The layout is
        // single-column, and zoom gestures work without on-screen zoom buttons.
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);//隐藏缩放控件

        settings.setJavaScriptEnabled(true);//设置webview支持javascript脚本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, mixed content is blocked by default. Setting it here lets an https
            // detail page load http images, but no http scripts.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        layout.setOnClickListener(this);
        findViewById(R.id.pro_info_iv).setOnClickListener(this);
        proCouponLl.setOnClickListener(this);
        promotionExplainRl.setOnClickListener(this);
        productSupplierRl.setOnClickListener(this);
    }

    private void initCommodityDescDialog() {
        commodityDescDialog = new CommodityDescriptionDialog(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Without extras every id stays null and no broadcast filter is set.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            proId = bundle.getString("itemId");
            proType = bundle.getString("ItemType");
            storeId = bundle.getString("storeId");
            // An empty item type falls back to "1" and a missing stock type to "0", because both
            // are parsed or sent later.
            if (StringUtils.isEmpty(proType)){
                proType = "1";
            }
            liveId = bundle.getString("liveId");
            liveType = bundle.getString("liveType");
            StockType = bundle.getString("StockType");
            if (StockType == null) {
                StockType = "0";
            }

            // Without a store id, no request can be built, so the screen shows the refresh state
            // and skips the broadcast filter; the type and stock type above keep their defaults
            // for the reloads and the like icon.
            if (StringUtils.isEmpty(storeId)) {
                loadingBar.setVisibility(View.GONE);
                mProContent.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
                svProDetrail.setVisibility(View.GONE);
                mRefresh.setText("网络延迟，点击刷新！");
                return;
            }

            // Listens for the refresh action handled in onReceiveBroadCast. The filter is handed
            // to the base class through setIntentFilter.
            IntentFilter mIntentFilter = new IntentFilter();

            mIntentFilter.addAction("ACTION_REFRESH_PRODETAILINFO");

            setIntentFilter(mIntentFilter);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageUnReadBean messageUnReadBean) {
        // Hides the unread badge once messages are read and shows it otherwise.
        if (messageUnReadBean.isRead()) {
            unReadTv.setVisibility(View.GONE);
        } else {
            unReadTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceiveBroadCast(Context c, Intent i) {
        // Reloads all product data when the refresh action arrives. The flag is set and cleared
        // within this call, so showProData sees it as false on this path.
        refreshProDetailInfo = i.getAction().equals("ACTION_REFRESH_PRODETAILINFO");

        if (refreshProDetailInfo) {
            refreshProDetailInfo = false;
            iniProData();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent.RefreshShoppingCartNum event) {
        // Sticky, so a pending cart-count refresh is applied as soon as the activity registers.
        if (event.refreshShoppingCartNum) {
            setShopCarNum();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CloseProductDetailEvent event) {
        finish();
    }


    /**
     * Retry tapped on the empty state sends the three data requests again.
     */
    @OnClick(R.id.mRefresh)
    public void onClick() {
        iniProData();
    }


    @Override
    public void addCartSuccess(int proCount) {
        // Refreshes the cart count and the cart through the event center, then posts a live event
        // saying an item was added.
        ToastUtil.showToast(ProDetailActivity.this, "添加成功");
        EventPostCenter.getInstance().refreshShopCartNum();
        EventPostCenter.getInstance().refreshShopCart();
        EventBus.getDefault().post(new LiveEventBean(0, "LIVE_ADD_CART"));
    }


    @Override
    public void takeAwayCartResult(String onceCartItemCode, int addCartResult, int addCartType) {

    }

    @Override
    public void buyResult(String value) {
        // Routes a successful purchase. A gift with isSendSelf 0 goes to the send-to-others page.
        // Otherwise onDemandFlag 1 goes to the water order check and 0 to the normal check, and
        // any other value starts no page. The water flag is cleared first, so only the on-demand
        // route leaves it set.
        SysHelper.setIsEWaterOrder(false);
        MobclickAgent.onEvent(this, "goodsDetailBuyEvent");
        if (proDetailModel.getIsGift() == 1 && isSendSelf == 0) {
            //赠礼品
            UIHelper.startSendToOther(this, value);
        } else if (proDetailModel.getOnDemandFlag() == 1) {
            SysHelper.setIsEWaterOrder(true);
            UIHelper.startWaterCheckOrder(this, value);
        } else if (proDetailModel.getOnDemandFlag() == 0) {
            UIHelper.startCheckOrder(this, value);
        }
    }

    @Override
    public void contractError(int type, BaseAnalysis analysis, String value) {
        // Only type 1 is handled. Codes "001" and "004" reload the page with the SKU views cleared
        // and show the server message. Codes "005" to "008" pass the product, the request value
        // and the result to a GroupTipsDialog with modes 0, 2, 1 and 3 in that order.
        switch (type) {
            case 1:
                String code = analysis.getStatus();

                if (code.equals("001") || code.equals("004")) {
                    refreshProDetailInfo = true;
                    iniProData();

                    ToastUtil.showToastLong(ProDetailActivity.this, analysis.getValue("Message"));
                } else if (analysis.getStatus().equals("005")) {
                    GroupTipsDialog dialog = new GroupTipsDialog(ProDetailActivity.this);
                    dialog.setProData(proDetailModel, 0, value, analysis.getResult());
                } else if (analysis.getStatus().equals("006")) {
                    GroupTipsDialog dialog = new GroupTipsDialog(ProDetailActivity.this);
                    dialog.setProData(proDetailModel, 2, value, analysis.getResult());
                } else if (analysis.getStatus().equals("007")) {
                    GroupTipsDialog dialog = new GroupTipsDialog(ProDetailActivity.this);
                    dialog.setProData(proDetailModel, 1, value, analysis.getResult());
                } else if (analysis.getStatus().equals("008")) {
                    GroupTipsDialog dialog = new GroupTipsDialog(ProDetailActivity.this);
                    dialog.setProData(proDetailModel, 3, value, analysis.getResult());
                }

                break;
        }
    }

    @Override
    public void onErroe(int type) {

    }

    /**
     * 商品sku信息回调，更新商品数据和sku对话框
     *
     * @param infoBean sku信息
     */
    @Override
    public void itemSkuInfo(ProSkuInfoBean infoBean) {
        // Merges SKU paths, properties, item list and purchase limits into the detail model, then
        // rebuilds the dialog with button state 0. The limit quantity is converted to a string for
        // the model.
        proDetailModel.setPpathIdMap(infoBean.getPpathIdMap());
        proDetailModel.setSkuProps(infoBean.getSkuProps());
        proDetailModel.setItemInfoList(infoBean.getItemInfoList());
        proDetailModel.setPromotionLimitQuantity  (String.valueOf(infoBean.getPromotionLimitQuantity()));
        proDetailModel.setPromotionLimitQuantityTips(infoBean.getPromotionLimitQuantityTips());
        proSelectSkuDialog.setProData(proDetailModel, 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to the share SDK so share callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onClick(View v) {
        // Dispatches clicks by view id. Apart from back, most cases read proDetailModel and assume
        // the detail has loaded.
        switch (v.getId()) {
            case R.id.rlBack:
            case R.id.iv_back:
                finishAnimation();
                break;
            case R.id.iv_love:
                setHasLikeStatus();
                break;
            case R.id.rlContactGuider:
                // When checkLoginState reports no login, the screen is closed. A guide id of 0
                // blocks the contact with a toast.
                if (!LoginedUtil.checkLoginState(this)) {
                    finishAnimation();
                } else if (mGuideBean == null || mGuideBean.getGuiderId() == 0) {
                    ToastUtil.showToast(this, "该商品未分配导购");
                } else {
                    //首先判断是否是客服直接联系；
                    //如果是，直接跳转IM 客服界面，不需要指定导购；
                    //如果否，指定导购，跳转IM商品链接界面；(当前逻辑)
                    //在跳转IM之前，将导购信息保存到App。
                    IMMessageModel productMsgModel = CustomMessageCreater.createGoodsCustomMessage(proDetailModel);
                    // Records the product as a goods message for the chat and marks the chat as
                    // opened from a product page.
                    PoiHelper.saveLatestVisitGoods(productMsgModel);
                    PoiHelper.setIsFromProductPage(true);
                    MobclickAgent.onEvent(ProDetailActivity.this, "goodsDetailContactEvent");
                    // The current guide is put into Constants before the IM contact helpers are
                    // initialised. Then either customer service or the guide is contacted, under
                    // the same rule as the label in initView.
                    Constants.setCurrentGuidebean(mGuideBean);
                    IMContactInfoHelper.getInstance().initGuiderInfo();
                    IMContactInfoHelper.getInstance().initSelfInfo();
                    if (UnifiedCustomerService.isUseUnionServiceOnly() || UnifiedCustomerService.isUseCustomerServiceByDefault()) {
                        IMHelper.getInstance().contactEService(this);
                    } else {
                        IMHelper.getInstance().contactGuider(this, new GetUnReadHelper(unReadTv));
                    }
                }
                break;

            case R.id.rlAddCart: {
                MobclickAgent.onEvent(this, "goodsDetailCartEvent");
                Intent intent = new Intent();
                intent.setClass(this, ShoppingCartActivity.class);
                // Opens the cart for this product's business and the current store, with sort type
                // 0.
                intent.putExtra("businessId", String.valueOf(proDetailModel.getBusinessId()));
                intent.putExtra("storeId", storeId);
                intent.putExtra("sortType",0);
                startActivity(intent, false);
                break;
            }
            case R.id.rlMoreGroup:
                Intent groupOnIntent = new Intent(this, GroupOnActivity.class);
                groupOnIntent.putExtra("storeId", "" + proDetailModel.getStoreId());
                startActivity(groupOnIntent, false);
                break;
            case R.id.more_group_rl:
                //其他拼团
                proSelectSkuDialog.setBtnState(4);
                proSelectSkuDialog.show();
                break;
            case R.id.btn_addcart:
                // For a gift, the add-cart button buys for oneself: it sets isSendSelf to 1 and
                // opens the dialog in state 2.
                if (proDetailModel.getIsGift() == 1) {
                    isSendSelf = 1;
                    proSelectSkuDialog.setBtnState(2);
                    proSelectSkuDialog.show();
                } else {
                    proSelectSkuDialog.setBtnState(1);
                    proSelectSkuDialog.show();
                }

                break;
            case R.id.btn_bugnow:
                // For a gift, buy-now sends the gift to others: isSendSelf 0 with state 4.
                if (proDetailModel.getIsGift() == 1) {
                    isSendSelf = 0;
                    proSelectSkuDialog.setBtnState(4);
                } else {
                    proSelectSkuDialog.setBtnState(2);
                }
                proSelectSkuDialog.show();

                break;
            case R.id.btn_buy_direct:
                if (!LoginedUtil.checkLoginState(this)) {
                    finishAnimation();
                } else {
                    // Compares with the label showGroupInfo sets when the user has no group of
                    // their own. The other label opens the user's group, using the group detail id
                    // or, when that is empty, the group activity id.
                    if (buyDirectBtn.getText().equals("直接购买")) {
                        //直接购买
                        proSelectSkuDialog.setBtnState(4);
                        proSelectSkuDialog.show();
                    } else {
                        //我的拼团
                        UIHelper.startGroupOnDetail(ProDetailActivity.this,
                                StringUtils.isEmpty(proDetailModel.getGroupDetailId()) ? proDetailModel.getGroupActivityId() : proDetailModel.getGroupDetailId(),
                                proDetailModel.getGroupStauts());
                    }
                }
                break;
            case R.id.btn_join_group:
                // SHARE_GROUP_STATE invites friends to the user's group; WAIT_GROUP_STATE opens a
                // new group; any other tag buys through state 2.
                int tag = (int) groupJoinBtn.getTag();
                switch (tag) {
                    case SHARE_GROUP_STATE:
                        //邀请好友
                        UIHelper.shareGroupDetailDialog(this, proDetailModel.getGroupDetailId(), "" + proDetailModel.getSurplusNum(), "", "" + proDetailModel.getStoreId()
                                , proDetailModel.getTitle(), proDetailModel.getPicUrl());
                        break;
                    case WAIT_GROUP_STATE:
                        //立即开团
                        proSelectSkuDialog.setBtnState(3);
                        // A product without SKU properties and with a group limit of 1 skips the
                        // dialog. It buys one unit with the map from limitOneNoSku.
                        if (!(proDetailModel.getSkuProps() != null && proDetailModel.getSkuProps().length != 0) && proDetailModel.getGroupLimitQuantity() == 1) {
                            buy(limitOneNoSku(), groupJoinBtn);
                            return;
                        }
                        proSelectSkuDialog.show();
                        break;
                    default:
                        proSelectSkuDialog.setBtnState(2);
                        proSelectSkuDialog.show();
                        break;
                }

                break;
            case R.id.btn_CannotOperation:
                // Each status from 1 to 3 has its own toast; other values show nothing.
                // showProData sets 1 for off shelf and 2 for sold out.
                switch (proDetailModel.getProStatus()) {
                    case 1:
                        ToastUtil.showToastLong(ProDetailActivity.this, "抱歉，您来晚啦，您心仪的宝贝已下架");
                        break;
                    case 2:
                        ToastUtil.showToastLong(ProDetailActivity.this, "抱歉，您来晚啦，您心仪的宝贝已售罄");
                        break;
                    case 3:
                        ToastUtil.showToastLong(ProDetailActivity.this, "抱歉，您来晚啦，您心仪的宝贝预售已结束");
                        break;
                }
                break;
            case R.id.pro_group_introduce_info_rl:
                //成团说明
                WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(this);
                webPageHandlePresenter.startGroupOnIntroductionPage();
                break;
            case R.id.rlCountdown:
                // Opens the promotion page only for a non-group product whose promotion page flag
                // is 1, which matches the condition setCountDownTime uses to show the arrow.
                if (StringUtils.isEmpty(proDetailModel.getGroupActivityId()) && proDetailModel.getIsPromotionPage() == 1) {
                    UIHelper.startPromotionItemActivity(this, String.valueOf(proDetailModel.getPromotionId()), "" + proDetailModel.getStoreId());
                }
                break;
            case R.id.top_pro_coupon_ll://领取优惠券。
                showProCouponDialog();
                break;
            case R.id.promotion_label_contain_ll://展示优惠
            case R.id.pro_info_iv:
                descriptionDialog.setProDetailBean(proDetailModel);
                descriptionDialog.show();
                break;
            case R.id.promotion_explain_rl://服务说明
                commodityDescDialog.show();
                break;
            case R.id.llPinkageInfo:
                // Shown only when the product lists free-shipping regions. The dialog is built
                // once and its title is chosen only then, while the region data is set on every
                // tap.
                if(proDetailModel.getFreeShippingRegionList()!=null&&proDetailModel.getFreeShippingRegionList().length>0){
                    if(proFreeShippingRegionDiaolog==null){
                        proFreeShippingRegionDiaolog = new ProFreeShippingRegionDiaolog(this);
                        if(proDetailModel.getIsFreeShippingByItem()==1){
                            proFreeShippingRegionDiaolog.setTitle("满件包邮指定区域：");
                        }
                    }
                    proFreeShippingRegionDiaolog.setData(proDetailModel.getFreeShippingRegionList());
                    proFreeShippingRegionDiaolog.show();
                }
                break;
            case R.id.group_one_view:
                //拼团一
                ProDetailBean.ProDetailGroupBean firstGroupBean = proDetailModel.getGroupList().get(0);
                // showGroupInfo shows these views only when the group list has at least one entry,
                // or two for the second view, so get(0) and get(1) find items.
                UIHelper.startGroupOnDetail(this, firstGroupBean.getGroupId(), false, false);
                break;
            case R.id.group_two_view:
                //拼团二
                ProDetailBean.ProDetailGroupBean secondGroupBean = proDetailModel.getGroupList().get(1);
                UIHelper.startGroupOnDetail(this, secondGroupBean.getGroupId(), false, false);
                break;
            case R.id.llytBrand://品牌专区
                UIHelper.startBrandPrefecture(ProDetailActivity.this, proDetailModel.getBrandId(), BaseParser.parseInt(storeId));
                break;
            case R.id.rl_productspecification:
                MobclickAgent.onEvent(this, "goodsDetailSKUEvent");
                proSelectSkuDialog.setBtnState(0);
                proSelectSkuDialog.show();
                break;
            case R.id.product_supplier_rl:
                UIHelper.startSupplierZone(this, "" + proDetailModel.getSupplierId(), storeId);
                break;
            case R.id.rlytProEvaluateNum:
                // The local item id is parsed to int for the evaluation list.
                UIHelper.startProEvalutionListActivity(this, BaseParser.parseInt(proDetailModel.getLocalItemId()));
                break;
            case R.id.rl_shop:
                MobclickAgent.onEvent(this, "goodsDetailStoreEvent");
                UIHelper.startShopHome(this, "" + proDetailModel.getBusinessId(), storeId, false);
                break;
            case R.id.rl_showallstore:
                MobclickAgent.onEvent(this, "goodsDetailAllStoreEvent");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("APPLYSTOREBUSINESSTYPE", 1);
                bundle.putString("storeId", String.valueOf(storeId));
                bundle.putString("businessId", String.valueOf(proDetailModel.getBusinessId()));
                bundle.putInt("typeFrom", 2);
                intent.setClass(this, ApplyStoreActivity.class);
                intent.putExtras(bundle);
                startActivity(intent, false);
                break;
            case R.id.rl_store://门店列表地址
                // Opens the map for the first store in the list; an empty list does nothing.
                StoreBean[] storeList = proDetailModel.getStoreList();
                if (!ArrayUtils.isEmpty(storeList)) {
                    MobclickAgent.onEvent(this, "goodsDetailStoreAddressEvent");
                    Intent i = new Intent();
                    i.setClass(this, SubbranchMapActivity.class);
                    Bundle b = new Bundle();
                    SubbranchInfoBean subbranchInfo = new SubbranchInfoBean();
                    StoreBean store = storeList[0];
                    subbranchInfo.address = store.getAddress();
                    subbranchInfo.storeName = store.getStoreName();
                    subbranchInfo.lat = store.getLat() + "";
                    subbranchInfo.lng = store.getLng() + "";
                    b.putSerializable("detail_subbranch_info", subbranchInfo);
                    i.putExtras(b);
                    startActivity(i, false);
                }
                break;
            case R.id.iv_share:
                if (!StringUtils.isEmpty(proDetailModel.getTitle())) {
                    MobclickAgent.onEvent(this, "goodsDetailShareEvent");
                    String title = proDetailModel.getTitle();
                    String summary = proDetailModel.getBusinessName();
                    // Builds the shared link from the H5 base URL, the item ids, the customer id
                    // as share agent and the store id. A product from another business gets
                    // fromFound=1 appended.
                    String targeturl = String.format("%s/businessItemDetail?type=%s&businessItemId=%s&itemType=%s&shareAgentId=%s&app=1&storeId=%s",
                            Constants.getLdyH5Url(),
                            "2",
                            proDetailModel.getLocalItemId(),
                            proDetailModel.getItemType(),
                            Constants.getCustomerId(),
                            storeId);

                    String imageurl = "";
                    if(!StringUtils.isEmpty(proDetailModel.getPicUrl())){
                        imageurl = proDetailModel.getPicUrl();
                    }

                    ShareBean shareData = new ShareBean();
                    shareData.setTitle(title);
                    shareData.setContent(summary);
                    shareData.setImageDesc(imageurl);
                    QRCodeExtra qrCodeExtra = new QRCodeExtra();
                    qrCodeExtra.setQrName("扫码查看更多商品信息");
                    shareData.setExtra(qrCodeExtra);

                    if (proDetailModel.getBusinessId() == BaseParser.parseInt(Constants.getBusinessId())) {
                        shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));
                    } else {
                        shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl + "&fromFound=1"));
                    }

                    Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);
                    ShareBusinessConfigBean shareBusinessConfigBean = SysHelper.getShareBusinessConfig();
                    // When sharing items earns points, a dialog with point tips and a callback
                    // bound to this item id are passed in. Otherwise the share runs without
                    // either.
                    if (shareBusinessConfigBean.isOpenShareItemSendIntegral()){//分享商品送积分
                        IntegralShareCallBack integralShareCallBack = new IntegralShareCallBack(this);
                        integralShareCallBack.setShareType(1);
                        integralShareCallBack.setShareTypeId(proDetailModel.getLocalItemId());
                        DoubleTipsShareDialog doubleTipsShareDialog = new DoubleTipsShareDialog(this);
                        doubleTipsShareDialog.setIntegralTipInfo(shareBusinessConfigBean.getShareItemIntegralNumString(), shareBusinessConfigBean.getMaxItemIntegralNumString(), 1);
                        ShareCenter.getInstance().share(this, shareData, platforms, doubleTipsShareDialog, integralShareCallBack);
                    }else{
                        ShareCenter.getInstance().share(this, shareData, platforms, null, null);
                    }
                }
                break;
        }
    }

    /**
     * 获取商品详情信息
     */
    private void iniProData() {
        // Sends the detail, evaluation and coupon requests. Their replies arrive separately in the
        // contract from initPresenter, and the SKU and package requests follow the detail reply.
        // It runs on resume, retry, refresh broadcast, countdown end and some purchase errors.
        productPresenter.getProductDetailData("" + Constants.getCustomerId(),
                proId,
                proType,
                storeId,
                String.valueOf(App.getContext().customerLng),
                String.valueOf(App.getContext().customerLat),
                StockType, null);
        productPresenter.getItemEvaluationInfo(Constants.getCustomerId(), proId);
        productPresenter.getItemCouponList("" + Constants.getCustomerId(), proId, storeId);
    }

    /**
     * 商品详情显示
     */
    private void showProData(int flag) {
        //先隐藏倒计时和其他拼团
        findViewById(R.id.rlCountdown).setVisibility(View.GONE);
        // Renders proDetailModel. Flag 1 forces the operation bar into its unavailable state; 0
        // lets stock decide. The countdown and other-group blocks start hidden on each render, and
        // later steps show them again when they apply.
        proDetailOtherGroupLayout.setVisibility(View.GONE);

        // The delivery mode view gets the model before the null check below.
        proDetailDeliveryModeView.setDeliveryModeData(proDetailModel);
        if (proDetailModel != null) {
            //初始化sku的数据
            skuDialogPresenter.setProDetailBean(proDetailModel);

            // getShareModel also logs the share analytics event, so that event is recorded on
            // every render.
            mMenuView.setIsNeedShare(true, getShareModel());
            if (proDetailModel != null) {
                // The contact button is shown only for products of the app's own business.
                if (proDetailModel.getBusinessId() == BaseParser.parseInt(Constants.getBusinessId())) {
                    rlContactGuider.setVisibility(View.VISIBLE);
                }

                //预售提示
                String preSaleTips = "预计发货时间:" + proDetailModel.getExpectDeliverGoodsTime();
                if (proDetailModel.getIsPreSale() == 1) {
                    StringBuilder stringBuilder = new StringBuilder(preSaleTips);
                    if (!StringUtils.isEmpty(proDetailModel.getSellPointTips())) {
                        stringBuilder.append("|").append(proDetailModel.getSellPointTips());
                        // The colored span covers the delivery prefix plus the "|" separator. For
                        // a 15-character prefix the range is 0 to 16, and without sell points it
                        // is 0 to 15.
                        tvSellPointTips.setText(SpannableStringUtil.getColoredText(stringBuilder.toString(), getResources().getColor(R.color.main_color), 0, preSaleTips.length() + 1));
                    } else
                        tvSellPointTips.setText(SpannableStringUtil.getColoredText(stringBuilder.toString(), getResources().getColor(R.color.main_color), 0, preSaleTips.length()));
                    tvSellPointTips.setVisibility(View.VISIBLE);
                } else if (!StringUtils.isEmpty(proDetailModel.getSellPointTips())) {
                    tvSellPointTips.setText(proDetailModel.getSellPointTips());
                    tvSellPointTips.setVisibility(View.VISIBLE);
                }
                if (!StringUtils.isEmpty(proDetailModel.getBusinessShopNotice())) {
                    tvBusinessShopNotice.setText(proDetailModel.getBusinessShopNotice());
                    tvBusinessShopNotice.setVisibility(View.VISIBLE);
                }

                String brandProCountTip = String.format("共有商品%s件", proDetailModel.getBrandItemNum());
                // Colors just the number. In "共有商品12件" the count starts at index 4, so the span is
                // 4 to 6. The prefix has no digits, so the first match is the count.
                int brandProCountIndex = brandProCountTip.indexOf(String.valueOf(proDetailModel.getBrandItemNum()));
                if (brandProCountIndex != -1) {
                    int endIndex = brandProCountIndex + String.valueOf(proDetailModel.getBrandItemNum()).length();
                    SpannableStringBuilder brandProCount = SpannableStringUtil.getColoredText(brandProCountTip, getResources().getColor(R.color.main_color), brandProCountIndex, endIndex);
                    tvBrandProCount.setText(brandProCount);
                }

                initBannerData();

                // Clears SKU option views so the dialog rebuilt in itemSkuInfo does not keep old
                // ones.
                if (refreshProDetailInfo) {
                    proSelectSkuDialog.removeAllProSkuView();
                }

                // With no market price the plain sales label shows; otherwise the market price row
                // shows the price and the sales.
                if (StringUtils.isEmpty(proDetailModel.getMarketPrice())) {
                    marketPriceLayout.setVisibility(View.GONE);
                    saleNumLabelView.setVisibility(View.VISIBLE);
                } else {
                    saleNumLabelView.setVisibility(View.GONE);
                    marketPriceLayout.setVisibility(View.VISIBLE);
                    marketPriceView.setText("市场价: ¥" + proDetailModel.getMarketPrice());
                    hasMarketSaleNumView.setText("已售" + proDetailModel.getSaleNum());
                }
                //商品会员价格
                if (!StringUtils.isEquals(proDetailModel.getMemberPrice(), proDetailModel.getPrice())) {
                    StringUtils.setText(tvCurrentPrice, proDetailModel.getMemberPrice());

                    if (proDetailModel.getPrice().contains("~")) {
                        tvOriginalPrice.setVisibility(View.VISIBLE);
                        StringUtils.setText(tvOriginalPrice, "¥" + proDetailModel.getPrice());

                        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    } else {
                        tvSameOriginalprice.setVisibility(View.VISIBLE);
                        StringUtils.setText(tvSameOriginalprice, "¥" + proDetailModel.getPrice());

                        tvSameOriginalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }
                } else {
                    StringUtils.setText(tvCurrentPrice, proDetailModel.getPrice());
                }
                setLevelInfo();

                StringUtils.setText(tvProName, proDetailModel.getTitle());
                StringUtils.setText(tvShopName, proDetailModel.getBusinessName());
                WelreVioImageLoader.getInstance().loadCircleImage(
                        proDetailModel.getBusinessLogo(), rivShopImage);

                if (proDetailModel.getBrandId() > 0) {
                    llytBrand.setVisibility(View.VISIBLE);
                    StringUtils.setText(tvBrandName, proDetailModel.getBrandName());
                    WelreVioImageLoader.getInstance().loadCircleImage(proDetailModel.getBrandLogo(), rivBrand);
                }

                initProvideInfo();

                initStoreInfo();

                initPrePro();

                initCrossBorderInfo();

                // Package data is requested only when the app shows activity pages and the item
                // has packages. The reply arrives in packageItemInfoCallback.
                if (SysHelper.isShowPageActivity() && proDetailModel.getIsShowPackageItem() == 1){
                    productPresenter.getPackageItemInfo(storeId, proId);
                }

                hasLike = proDetailModel.getHasLike();
                setHasLikeDrawable();

                String h5Url = Constants.getLdyH5Url();
                // The long description is the H5 detail page for the local item id and type.
                String detailURL = String.format("%s/pageDetail?itemId=%s&itemType=%s", h5Url, proDetailModel.getLocalItemId(), proDetailModel.getItemType());
                wvProductDetail.loadUrl(detailURL);

                emptyLayout.setVisibility(View.GONE);
                llProDetailContent.setVisibility(View.VISIBLE);

                svProDetrail.setVisibility(View.VISIBLE);
                mLlytMenu.setVisibility(View.VISIBLE);
                ivLove.setVisibility(View.VISIBLE);
                loadingBar.setVisibility(View.GONE);
                mProContent.setVisibility(View.VISIBLE);

                setShopCarNum();

                setSalesPromotionInfo();
                //设置商品标签信息。
                initProductLabelInfo();
                //服务说明。
                initServiceTips();
                initStore(proDetailModel);

                // Presale comes before gift, and gift before the normal path. Only the normal path
                // checks stock and the forced flag, and only it may show the group layout.
                if (proDetailModel.getIsPreSale() == 1) {
                    llCannotOperation.setVisibility(View.GONE);
                    llytOperation.setVisibility(View.VISIBLE);
                    setPresellInfo();
                    showGroupInfo(false);
                } else if (proDetailModel.getIsGift() == 1) {
                    llCannotOperation.setVisibility(View.GONE);
                    llytOperation.setVisibility(View.VISIBLE);

                    btnAddcart.setText("犒劳自己");

                    btnBuyNow.setText("转赠他人");

                    showGroupInfo(false);
                } else {
                    if (proDetailModel.getOnDemandFlag() == 1) {//按需商品
                        btnAddcart.setVisibility(View.GONE);
                    }
                    // Stock of zero or less sets status 2 with a sold-out label. Flag 1 with stock
                    // left sets status 1 with an off-shelf label. These statuses drive the toasts
                    // in onClick.
                    if (proDetailModel.getStoreCount() <= 0 || flag == 1) {
                        if (proDetailModel.getStoreCount() <= 0) {
                            proDetailModel.setProStatus("2");
                            btnCannotOperation.setText("商品已售罄");
                        } else {
                            proDetailModel.setProStatus("1");
                            btnCannotOperation.setText("商品已下架");
                        }

                        llCannotOperation.setVisibility(View.VISIBLE);
                        llytOperation.setVisibility(View.GONE);
                    } else {
                        llCannotOperation.setVisibility(View.GONE);

                        llytOperation.setVisibility(View.VISIBLE);
                    }

                    // A group activity id switches on the group layout and its border line.
                    if (StringUtils.isEmpty(proDetailModel.getGroupActivityId())) {
                        showGroupInfo(false);
                        groupBorderLineIv.setVisibility(View.GONE);
                    } else {
                        groupBorderLineIv.setVisibility(View.VISIBLE);
                        showGroupInfo(true);
                    }
                }
            }
            //初始化分享获得积分popupWindow
            initShareGetIntegralTipsPopupWindow();
        }
    }

    /**
     * Builds the share model for the menu from the title, the business name, the picture and the
     * link from getShareUrl with common share parameters added.
     */
    private ShareBean getShareModel() {
        MobclickAgent.onEvent(ProDetailActivity.this, "goodsDetailShareEvent");
        String title = proDetailModel.getTitle();
        String summary = proDetailModel.getBusinessName();
        String targetUrl = getShareUrl();

        String imgUrl = "";
        if(!StringUtils.isEmpty(proDetailModel.getPicUrl())){
            imgUrl = proDetailModel.getPicUrl();
        }

        ShareBean shareBean = new ShareBean();
        shareBean.setTitle(title);
        shareBean.setContent(summary);
        shareBean.setImageDesc(imgUrl);
        QRCodeExtra qrCodeExtra = new QRCodeExtra();
        qrCodeExtra.setQrName("扫码看更多商品信息");
        shareBean.setExtra(qrCodeExtra);
        shareBean.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targetUrl));
        return shareBean;
    }

    private void initStore(ProDetailBean proDetailModel) {
        // Copied to a final local so the click handler switches to the store of this reply.
        final int storeId = proDetailModel.getStoreId();
        mLlytStoreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusinessCommon.changeStore(ProDetailActivity.this, storeId);
            }
        });
        mTvStoreName.setText(proDetailModel.getStoreName());
        if (!StringUtils.isEmpty(proDetailModel.getStoreLogo()))
            ImageLoader.getInstance().displayImage(proDetailModel.getStoreLogo(), mRivStoreLogo, options);
        mTvStoreSignature.setText(proDetailModel.getStoreSignature());
    }

    private void initProvideInfo() {
        // The supplier row appears only when the zone flag is on and a supplier id exists. The
        // name after the "商家：" prefix is colored, so for a name "ABC" the span runs from 3 to 6.
        if (proDetailModel.getIsShowSupplierZone() == 0) {
            productSupplierRl.setVisibility(View.GONE);
        } else {
            if (StringUtils.isEmpty(proDetailModel.getSupplierId())) {
                productSupplierRl.setVisibility(View.GONE);
            } else {
                productSupplierRl.setVisibility(View.VISIBLE);
                String provideName = "" + proDetailModel.getSupplierName();
                String brandProCountTip = String.format("商家：%s", provideName);
                int brandProCountIndex = brandProCountTip.indexOf(String.valueOf(provideName));
                if (brandProCountIndex != -1) {
                    int endIndex = brandProCountIndex + String.valueOf(provideName).length();
                    SpannableStringBuilder brandProCount = SpannableStringUtil.getColoredText(brandProCountTip, getResources().getColor(R.color.dark_text_color), brandProCountIndex, endIndex);
                    productProvideTv.setText(brandProCount);
                }
            }
        }

    }

    /**
     * Share link used by the menu. Unlike the one built in onClick, it also carries the stock type
     * and a second itemType parameter.
     */
    private String getShareUrl() {
        String targeturl = String.format("%s/businessItemDetail?type=%s&businessItemId=%s&itemType=%s&shareAgentId=%s&app=1&storeId=%s&stockType=%s&itemType=%s"
                , Constants.getLdyH5Url()
                , "2"
                , proDetailModel.getLocalItemId()
                , proDetailModel.getItemType()
                , Constants.getCustomerId()
                , storeId
                , StockType
                , "" + proDetailModel.getItemType());
        return targeturl;
    }

    private void initProductLabelInfo() {
        if (proDetailModel.getItemLabelList() == null || proDetailModel.getItemLabelList().size() == 0) {
            productLabelInfoLl.setVisibility(View.GONE);
            return;
        }
        productLabelInfoLl.setVisibility(View.VISIBLE);
        // Each label becomes a SparseArray with the icon URL at key 0 and the name at key 1, the
        // shape MultiLineTextView.addAll takes here.
        List<SparseArray> list = new ArrayList<>();
        for (ItemLabelBean labelBean : proDetailModel.getItemLabelList()) {
            SparseArray<String> array = new SparseArray<>();
            array.put(0, labelBean.getItemLabelIconUrl());
            array.put(1, labelBean.getItemLabelName());
            list.add(array);
        }
        multiLineProductLabel.cleanAll();
        multiLineProductLabel.removeAllViews();
        multiLineProductLabel.addAll(list);
    }


    /**
     * 处理优惠标签相关.
     */
    private void initPrePro() {
        // Labels are rebuilt from scratch on each render. With no promotion flag and no service
        // tips, the whole block hides; with tips only, just the promotion part hides. Otherwise
        // one label is added per active promotion, then one for the first gift coupon.
        layout.removeAllViews();
        boolean isPromotion = false;
        if (proDetailModel.getIsFullReduce() == 1 || proDetailModel.getIsFreeShipping() == 1
                || proDetailModel.getIsFreeShippingByItem() == 1 || proDetailModel.getIsPromotion() == 1) {
            isPromotion = true;
        }

        if (!isPromotion && (proDetailModel.getItemServiceTipsList() == null || proDetailModel.getItemServiceTipsList().size() == 0)) {
            couponLabelMainLl.setVisibility(View.GONE);
        } else if (!isPromotion)
            findViewById(R.id.coupon_promotion_ll).setVisibility(View.GONE);
        else {
            if (proDetailModel.getIsPromotion() == 1) {
                PromotionLabelTextView labelTextView = new PromotionLabelTextView(this);
                labelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_zhekou01, 0, 0, 0);
                labelTextView.setText(StringUtils.isEmpty(proDetailModel.getPromotionDiscountTips()) ? "限时折扣" : proDetailModel.getPromotionDiscountTips());
                layout.addView(labelTextView);
            }

            findViewById(R.id.promotion_label_main_rl).setVisibility(View.VISIBLE);

            if (proDetailModel.getIsFullReduce() == 1) {
                PromotionLabelTextView labelTextView = new PromotionLabelTextView(this);
                labelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_promotion01, 0, 0, 0);
                StringBuilder stringBuilder = new StringBuilder();
                for (String s : proDetailModel.getFullReduceTipsList()) {
                    stringBuilder.append(s).append(";");
                }
                // The trailing ";" is removed. If the tips list is empty, the label text is empty.
                labelTextView.setText((stringBuilder.toString()).substring(0, Math.max(0, stringBuilder.length() - 1)));
                layout.addView(labelTextView);
            }

            if (proDetailModel.getIsFreeShipping() == 1) {
                PromotionLabelTextView labelTextView = new PromotionLabelTextView(this);
                labelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_promotion02, 0, 0, 0);
                labelTextView.setText(StringUtils.isEmpty(proDetailModel.getFreeShippingTips()) ? "满额包邮" : proDetailModel.getFreeShippingTips());
                layout.addView(labelTextView);
            }
            if (proDetailModel.getIsFreeShippingByItem() == 1){
                PromotionLabelTextView labelTextView = new PromotionLabelTextView(this);
                labelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_promotion02, 0, 0, 0);
                labelTextView.setText(StringUtils.isEmpty(proDetailModel.getFreeShippingTips()) ? "满件包邮" : proDetailModel.getFreeShippingTips());
                layout.addView(labelTextView);
            }

            // Names the label after the first coupon, or uses a default when that name is empty.
            if (proDetailModel.getCouponList().length > 0) {
                PromotionLabelTextView labelTextView = new PromotionLabelTextView(this);
                labelTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_promotion03, 0, 0, 0);
                labelTextView.setText(StringUtils.isEmpty(proDetailModel.getCouponList()[0].getCouponName()) ? "送券" : proDetailModel.getCouponList()[0].getCouponName());
                layout.addView(labelTextView);
            }
        }
    }

    /**
     * 商品优惠标签说明.
     */
    private void initServiceTips() {
        if (proDetailModel.getItemServiceTipsList() == null || proDetailModel.getItemServiceTipsList().size() == 0) {
            promotionExplainRl.setVisibility(View.GONE);
        } else {
            promotionExplainRl.setVisibility(View.VISIBLE);

            // Service tips use the same SparseArray shape with key 0 left null, so no icon is
            // drawn.
            List<SparseArray> list = new ArrayList<>();
            for (ItemServiceTipsBean tipsBean : proDetailModel.getItemServiceTipsList()) {
                SparseArray<Object> array = new SparseArray<>();
                array.put(0, null);
                array.put(1, tipsBean.getItemServiceTtile());
                list.add(array);
            }

            promotionLabelInfoView.cleanAll();
            promotionLabelInfoView.removeAllViews();
            promotionLabelInfoView.addAll(list);
        }
        // The description dialog always gets the current list, even when the row is hidden.
        commodityDescDialog.setTipsData(proDetailModel.getItemServiceTipsList());
    }

    /**
     * 展示优惠券列表。
     */
    private void showCouponList() {
        proCouponLl.removeAllViews();
        if (availableCouponList.size() == 0) {
            return;
        }
        // Draws at most three chips, so five coupons give three. A cash coupon shows its value cut
        // to a whole number, so 9.5 shows as 9. Types 3 and 5 show their title, type 4 shows fixed
        // text, and other types leave a blank chip.
        int max = 0;
        if (availableCouponList.size() <= 3)
            max = availableCouponList.size();
        else
            max = 3;
        for (int i = 0; i < max; i++) {
            CashCouponBean bean = availableCouponList.get(i);
            ProCouponItemView itemView = new ProCouponItemView(this);
            itemView.getLayoutParams().width = DimensUtil.dpToPixels(this, 80f);
            itemView.setGravity(Gravity.CENTER);
            if (bean.getCouponType() == 1) {//代金券
                itemView.setText((int) bean.getCouponValue() + "元代金券");
            } else if (bean.getCouponType() == 3) {
                itemView.setText(bean.getCouponTitle());
            } else if (bean.getCouponType() == 4) {//礼品券
                itemView.setText("礼品券");
            } else if (bean.getCouponType() == 5){
                itemView.setText(bean.getCouponTitle());
            }
            proCouponLl.addView(itemView);
        }
    }

    /**
     * 拼团信息展示隐藏
     *
     * @param isGroup 状态控制器true显示拼团tv
     */
    private void showGroupInfo(boolean isGroup) {
        if (isGroup) {
            // Group layout: the group price block replaces the normal one, the member level hides,
            // and the countdown row shows with the group icon.
            findViewById(R.id.more_group_rl).setVisibility(View.GONE);
            findViewById(R.id.rlMoreGroup).setVisibility(View.VISIBLE);

            findViewById(R.id.normal_pro_detail_ll).setVisibility(View.GONE);
            findViewById(R.id.group_pro_detail_ll).setVisibility(View.VISIBLE);
            groupTipsView.setVisibility(View.VISIBLE);
            groupIntroduceLayout.setVisibility(View.VISIBLE);
            groupBiaoqianLayout.setVisibility(View.VISIBLE);
            tvLevelName.setVisibility(View.GONE);
            findViewById(R.id.rlCountdown).setVisibility(View.VISIBLE);

            Drawable drawable = getResources().getDrawable(R.drawable.ic_pintuan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            countDownTypeView.setCompoundDrawables(drawable, null, null, null);

            // Counts down to the group end unless the group status is 3 or either time is empty.
            if (!StringUtils.isEmpty(proDetailModel.getGroupEndTime()) && !StringUtils.isEmpty(proDetailModel.getServerTime()) && proDetailModel.getGroupStauts() != 3) {
                setCountDownTime(proDetailModel.getGroupEndTime(), proDetailModel.getServerTime(), 2);
            }

            groupTotalNumView.setText(proDetailModel.getGroupNum() + "人");

            // Stock below the group size shows a not-enough-stock warning. For example, group size
            // "3" with stock 2 shows the warning.
            if (proDetailModel.getStoreCount() < BaseParser.parseInt(proDetailModel.getGroupNum())) {
                //小于拼团人数显示
                groupLimitTipsTv.setVisibility(View.VISIBLE);
                groupLimitTipsTv.setText("商品库存不足" + proDetailModel.getGroupNum() + "件");
            } else {
                groupLimitTipsTv.setVisibility(View.GONE);
            }

            // A group price that differs from the normal price becomes the current price through
            // priceFormat, with the normal price struck through as in showProData.
            if (!StringUtils.isEmpty(proDetailModel.getGroupPrice())) {
                if (!StringUtils.isEquals(proDetailModel.getGroupPrice(), proDetailModel.getPrice())) {
                    priceFormat(proDetailModel.getGroupPrice());
                    if (proDetailModel.getPrice().contains("~")) {
                        tvOriginalPrice.setVisibility(View.VISIBLE);
                        StringUtils.setText(tvOriginalPrice, "¥" + proDetailModel.getPrice());

                        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    } else {
                        tvSameOriginalprice.setVisibility(View.VISIBLE);
                        StringUtils.setText(tvSameOriginalprice, "¥" + proDetailModel.getPrice());

                        tvSameOriginalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    }
                } else {
                    StringUtils.setText(tvCurrentPrice, proDetailModel.getPrice());
                }
            }

            // Status 1 means the user already has a group: the button gets the invite state and
            // the other button opens the user's own group. Any other status offers to open a
            // group, greyed and unclickable when stock is below the group size.
            switch (proDetailModel.getGroupStauts()) {
                case 1:
                    groupJoinBtn.setText("邀请好友");
                    groupJoinBtn.setTag(SHARE_GROUP_STATE);
                    buyDirectBtn.setText("查看我的团");
                    findViewById(R.id.more_group_rl).setVisibility(View.VISIBLE);
                    findViewById(R.id.rlMoreGroup).setVisibility(View.GONE);
                    break;
                default:
                    if (proDetailModel.getStoreCount() < BaseParser.parseInt(proDetailModel.getGroupNum())) {
                        //立即开团背景
                        groupJoinBtn.setBackgroundColor(Color.parseColor("#666666"));
                        groupJoinBtn.setClickable(false);
                    } else {
                        groupJoinBtn.setBackgroundResource(R.drawable.bg_btn_no_corners_main_color);
                        groupJoinBtn.setClickable(true);
                    }
                    groupJoinBtn.setText("立即开团");
                    groupJoinBtn.setTag(WAIT_GROUP_STATE);
                    buyDirectBtn.setText("直接购买");
                    findViewById(R.id.more_group_rl).setVisibility(View.GONE);
                    findViewById(R.id.rlMoreGroup).setVisibility(View.VISIBLE);
                    break;
            }

            saleNumLabelView.setText("已售：" + proDetailModel.getSaleNum() + " 件");

            // Both parts start empty, so without tips the sentence is built with empty highlights.
            // With tips, the end time is cut from the text. The remaining count comes from the
            // model, so 2 gives "2人", or from the text when the model's count is 0.
            String groupEndTime = "";

            String surplusNum = "";
            String groupTips = proDetailModel.getGroupTips();

            if (!StringUtils.isEmpty(groupTips)) {
                // The tip text is cut between fixed markers. Both parts are assumed to be non-null
                // below.
                groupEndTime = CommonUtil.interceptBetween("支付成功后", "邀请", groupTips);
                if (proDetailModel.getSurplusNum() == 0) {
                    surplusNum = CommonUtil.interceptBetween("邀请", "参团", groupTips);
                } else {
                    surplusNum = "" + proDetailModel.getSurplusNum() + "人";
                }
            }

            // Assembles the tip with the two cut parts colored; EDITABLE lets append add the
            // spans.
            groupTipsView.setText("支付成功后", TextView.BufferType.EDITABLE);
            groupTipsView.append(SpannableStringUtil.getColoredText(groupEndTime, this.getResources().getColor(R.color.main_color), 0, groupEndTime.length()));
            groupTipsView.append("邀请");
            groupTipsView.append(SpannableStringUtil.getColoredText(surplusNum, this.getResources().getColor(R.color.main_color), 0, surplusNum.length()));
            groupTipsView.append("参团，人数不足将退款");

            // Shows up to two other open groups; with only one group the second view is hidden.
            if (proDetailModel.getGroupList() == null || proDetailModel.getGroupList().size() == 0) {
                proDetailOtherGroupLayout.setVisibility(View.GONE);
                return;
            }

            proDetailOtherGroupLayout.setVisibility(View.VISIBLE);
            firstGroupItemView.setData(proDetailModel.getGroupList().get(0), proDetailModel.getServerTime());
            if (proDetailModel.getGroupList().size() > 1) {
                secondGroupItemView.setVisibility(View.VISIBLE);
                secondGroupItemView.setData(proDetailModel.getGroupList().get(1), proDetailModel.getServerTime());
            } else {
                secondGroupItemView.setVisibility(View.GONE);
            }
        } else {
            // Normal layout: the cart entry and the normal price block show, group elements hide,
            // and the countdown icon becomes a clock without the arrow.
            findViewById(R.id.rlAddCart).setVisibility(View.VISIBLE);
            findViewById(R.id.more_group_rl).setVisibility(View.GONE);
            findViewById(R.id.rlMoreGroup).setVisibility(View.GONE);

            findViewById(R.id.normal_pro_detail_ll).setVisibility(View.VISIBLE);
            findViewById(R.id.group_pro_detail_ll).setVisibility(View.GONE);
            groupTipsView.setVisibility(View.GONE);

            groupIntroduceLayout.setVisibility(View.GONE);
            groupBiaoqianLayout.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_clock);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            countDownTypeView.setCompoundDrawables(drawable, null, null, null);

            findViewById(R.id.tvCountdownArrow).setVisibility(View.GONE);
            saleNumLabelView.setText("已售：" + proDetailModel.getSaleNum() + " 件");
        }
    }


    /**
     * Cross-border tips appear only for a cross-border business with a non-empty tax tip. A
     * country name longer than 6 characters uses the second tip view instead of the first.
     */
    private void initCrossBorderInfo() {
        if (proDetailModel.getIsCrossBorderBusiness() == 1) {

            if (!StringUtils.isEmpty(proDetailModel.getItemTaxTips())) {
                if (!StringUtils.isEmpty(proDetailModel.getFlagIconUrl()))
                    WelreVioImageLoader.getInstance().loadImage(proDetailModel.getFlagIconUrl(), R.drawable.ic_no_picture, ivFlagIconUrl);


                TextView tvCrossBorderProductTips_Two = (TextView) findViewById(R.id.tvCrossBorderProductTips_Two);
                if (!StringUtils.isEmpty(proDetailModel.getCountry())) {
                    StringUtils.setText(tvCrossBorderNation, proDetailModel.getCountry());
                    if (proDetailModel.getCountry().length() > 6) {
                        tvCrossBorderProductTips_Two.setVisibility(View.VISIBLE);
                        tvCrossBorderProductTips.setVisibility(View.GONE);
                    } else {
                        tvCrossBorderProductTips_Two.setVisibility(View.GONE);
                        tvCrossBorderProductTips.setVisibility(View.VISIBLE);

                    }
                } else {
                    tvCrossBorderProductTips_Two.setVisibility(View.GONE);
                    tvCrossBorderProductTips.setVisibility(View.VISIBLE);
                }


                llytCrossBorderProductTips.setVisibility(View.VISIBLE);
                // A positive tax fee found in the tip is colored from its start through one
                // character after it. For the tip "税费12.5元" and fee "12.5", index 2 gives the span
                // 2 to 7. Otherwise both views get the plain text.
                if (BaseParser.parseDouble(0.0, proDetailModel.getTaxFee()) > 0) {
                    int index = proDetailModel.getItemTaxTips().indexOf(proDetailModel.getTaxFee());
                    if (index != -1) {
                        int endIndex = index + proDetailModel.getTaxFee().length();
                        SpannableStringBuilder spannableStringBuilder = SpannableStringUtil.getColoredText(proDetailModel.getItemTaxTips(), getResources().getColor(R.color.main_color), index, endIndex + 1);
                        tvCrossBorderProductTips.setText(spannableStringBuilder);
                        tvCrossBorderProductTips_Two.setText(spannableStringBuilder);
                    } else {
                        StringUtils.setText(tvCrossBorderProductTips, proDetailModel.getItemTaxTips());
                        StringUtils.setText(tvCrossBorderProductTips_Two, proDetailModel.getItemTaxTips());
                    }
                } else {
                    StringUtils.setText(tvCrossBorderProductTips, proDetailModel.getItemTaxTips());
                    StringUtils.setText(tvCrossBorderProductTips_Two, proDetailModel.getItemTaxTips());
                }

            }
        } else {
            llytCrossBorderProductTips.setVisibility(View.GONE);
        }
    }


    //门店信息
    private void initStoreInfo() {
        // Uses the first store in the list. The count in the header is the total store count from
        // the reply.
        StoreBean[] storeList = proDetailModel.getStoreList();
        if (storeList != null && storeList.length > 0) {
            tvNearShop.setText("线下门店(" + proDetailModel.getTotalStoreCount() + ")");
            findViewById(R.id.llyt_storeInfo).setVisibility(View.VISIBLE);
            StoreBean store = storeList[0];
            StringUtils.setText(tvStoreName, store.getStoreName());

            // With GPS off or no position (0,0), the distance rows hide and a fixed text fills the
            // distance.
            if(!NetUtil.isGpsEnable(this)||(App.getContext().customerLng==0.0&&App.getContext().customerLat==0.0)){
                findViewById(R.id.llytLatestStoreInfo).setVisibility(View.GONE);
                findViewById(R.id.tv_ClosestDistance).setVisibility(View.GONE);
                StringUtils.setText(tvStoreDistance, "大于0米");
            }else {
                Drawable leftDrawable = getResources().getDrawable(R.drawable.ic_location_orange);
                Drawable rightDrawable = getResources().getDrawable(R.drawable.ic_arrow_right);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                tvNearShopArrowRight.setCompoundDrawables(leftDrawable, null, rightDrawable, null);

                // Distance arrives in meters. 350 is under 1 km and shows "350.00米"; 2500 becomes
                // 2.5 and shows "2.50公里".
                double distance = BaseParser.parseDouble(store.getDistance()) / 1000;
                DecimalFormat df = new DecimalFormat("0.00");
                if (distance < 1) {
                    tvNearShopArrowRight.setText(String.format("最近门店距您%s以内", df.format(BaseParser.parseDouble(store.getDistance())) + "米"));
                    StringUtils.setText(tvStoreDistance, df.format( BaseParser.parseDouble(store.getDistance())) + "米");
                } else {
                    tvNearShopArrowRight.setText(String.format("最近门店距您%s以内", df.format(distance) + "公里"));
                    StringUtils.setText(tvStoreDistance, df.format(distance) + "公里");
                }
            }

            StringUtils.setText(tvStoreAddress, store.getAddress());
        }
    }

    private void setSalesPromotionInfo() {
        // Decides the member level label, then starts a promotion countdown when one applies.
        if (!isShowPromotionInfo) {
            tvPromotionLable.setVisibility(View.VISIBLE);
        } else {
            tvPromotionLable.setVisibility(View.GONE);
        }

        llDiscountnfo.setVisibility(View.VISIBLE);
        // Without a promotion, the discount row hides and the level name shows whenever it is not
        // empty.
        if (proDetailModel.getIsPromotion() == 0) {
            tvPromotionLable.setVisibility(View.GONE);
            llDiscountnfo.setVisibility(View.GONE);
            if (StringUtils.isEmpty(proDetailModel.getLevelName())) {
                tvLevelName.setVisibility(View.GONE);
            } else {
                if (!StringUtils.isEmpty(proDetailModel.getGroupActivityId())) {
                    tvLevelName.setVisibility(View.VISIBLE);
                    StringUtils.setText(tvLevelName, proDetailModel.getLevelName());
                } else {
                    tvLevelName.setVisibility(View.VISIBLE);
                    StringUtils.setText(tvLevelName, proDetailModel.getLevelName());
                }
            }
        } else if (proDetailModel.getIsPreSale() == 1 && !StringUtils.isEmpty(proDetailModel.getLevelName())) {
            // A presale with a level name shows the name and hides the countdown row.
            tvLevelName.setVisibility(View.VISIBLE);
            StringUtils.setText(tvLevelName, proDetailModel.getLevelName());

            findViewById(R.id.rlCountdown).setVisibility(View.GONE);
        } else {

            // Otherwise a group product hides the level. Other products show it when full reduce
            // is on or the name is not empty.
            if (!StringUtils.isEmpty(proDetailModel.getGroupActivityId())) {
                tvLevelName.setVisibility(View.GONE);
            } else {
                if (proDetailModel.getIsFullReduce() == 1) {
                    tvLevelName.setVisibility(View.VISIBLE);
                    StringUtils.setText(tvLevelName, proDetailModel.getLevelName());
                } else {
                    if (StringUtils.isEmpty(proDetailModel.getLevelName())) {
                        tvLevelName.setVisibility(View.GONE);
                    } else {
                        tvLevelName.setVisibility(View.VISIBLE);
                        StringUtils.setText(tvLevelName, proDetailModel.getLevelName());
                    }
                }
            }
        }


        // The promotion countdown runs only when both times are present, the promotion status is
        // 2, there is no group activity, and the product is either not a presale or has presale
        // status 2.
        if (!StringUtils.isEmpty(proDetailModel.getPromotionEndTime()) && !StringUtils.isEmpty(proDetailModel.getServerTime())
                && proDetailModel.getPromotionStatus() == 2
                && (proDetailModel.getIsPreSale() != 1 || proDetailModel.getPreSaleStatus() == 2)
                && StringUtils.isEmpty(proDetailModel.getGroupActivityId())) {
            setCountDownTime(proDetailModel.getPromotionEndTime(), proDetailModel.getServerTime(), 1);
        }

    }

    /**
     * 设置倒计时.
     *
     * @param promotionEndTime 结束时间
     * @param serviceTime      服务器时间
     * @param countDownType    倒计时类型:1(促销、预售)，2(拼团)
     */
    private void setCountDownTime(String promotionEndTime, String serviceTime, int countDownType) {

        // Cancels any running countdown so only one drives the views; the listener is replaced
        // before restarting.
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
        countDownUtil.setCountdownListener(new CountDownUtil.CountdownListener() {
            @Override
            public void onTick(CharSequence countDownTime) {
                // Ticks go to the presale tip for presale products and to the countdown text
                // otherwise.
                if (proDetailModel.getIsPreSale() == 1)
                    tvPresellTipText.setText("活动剩余：" + countDownTime);
                else
                    tvCountdownTime.setText(countDownTime);
            }

            @Override
            public void onFinish() {
                // When time runs out, all data is reloaded, which renders the next state.
                iniProData();
            }
        });
        try {
            // Both times must use the yyyy-MM-dd HH:mm:ss pattern; a parse error is caught below
            // and leaves no countdown running. The length is the server-side difference, so the
            // device clock does not matter. An end one minute after server time gives 60000 ms,
            // counted in 1000 ms steps.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date promotionEndTime_D = sdf.parse(promotionEndTime);

            Date serviceTime_D = sdf.parse(serviceTime);

            long endCountdownMillisecond = promotionEndTime_D.getTime() - serviceTime_D.getTime();

            countDownUtil.startCountdown(endCountdownMillisecond, 1000, 1);
            RelativeLayout rlCountdown = (RelativeLayout) findViewById(R.id.rlCountdown);
            // Presale products keep the countdown row hidden; their ticks go to the presale tip.
            if (proDetailModel.getIsPreSale() != 1)
                findViewById(R.id.rlCountdown).setVisibility(View.VISIBLE);
            // Type 1 shows an arrow and a click to the promotion page when the promotion page flag
            // is 1; type 2 hides the arrow.
            switch (countDownType) {
                case 1:
                    if (proDetailModel.getIsPromotionPage() == 1) {
                        findViewById(R.id.tvCountdownArrow).setVisibility(View.VISIBLE);
                        rlCountdown.setOnClickListener(this);
                    }
                    break;
                case 2:
                    findViewById(R.id.tvCountdownArrow).setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品会员价与零售价不同时显示等级名称.
     */
    private void setLevelInfo() {
        // The level is shown only for the app's own business, item type 1, a member price that
        // differs from the price, and a non-empty level name. This method never hides the label.
        if ((proDetailModel.getBusinessId() == BaseParser.parseInt(Constants.getBusinessId())
                && !StringUtils.isEquals(proDetailModel.getMemberPrice(), proDetailModel.getPrice())
                && proDetailModel.getItemType() == 1 && !StringUtils.isEmpty(proDetailModel.getLevelName()))) {
            tvLevelName.setVisibility(View.VISIBLE);
            StringUtils.setText(tvLevelName, proDetailModel.getLevelName());
        }
    }

    private void setPresellInfo() {
        // A presale hides the cart entries. Status 1 waits with a disabled button and the start
        // time, status 2 counts down to the presale end, and status 3 shows the end time with a
        // disabled button. Zero stock then overrides the button as sold out.
        llPresellTip.setVisibility(View.VISIBLE);
        btnAddcart.setVisibility(View.GONE);
        rlAddCart.setVisibility(View.GONE);
        switch (proDetailModel.getPreSaleStatus()) {
            case 1:
                btnBuyNow.setText("敬请期待");
                btnBuyNow.setEnabled(false);
                btnBuyNow.setBackgroundColor(Color.parseColor("#38a4ee"));
                tvPresellLable.setText("预售");
                tvPresellTipText.setText(StringUtils.format(proDetailModel.getPreSaleStartTime()) + " 开始");
                break;
            case 2:
                tvPresellLable.setText("预售");
                btnBuyNow.setBackgroundColor(getResources().getColor(R.color.main_color));
                setCountDownTime(proDetailModel.getPreSaleEndTime(), proDetailModel.getServerTime(), 1);
                break;
            case 3:
                btnBuyNow.setText("预售结束");
                btnBuyNow.setEnabled(false);
                btnBuyNow.setBackgroundColor(getResources().getColor(R.color.light_text_color));
                tvPresellTipText.setText(StringUtils.format(proDetailModel.getPreSaleEndTime()) + " 结束");
                break;
        }

        if (proDetailModel.getStoreCount() == 0) {
            btnBuyNow.setText("已售罄");
            btnBuyNow.setEnabled(false);
            btnBuyNow.setBackgroundColor(getResources().getColor(R.color.light_text_color));
        }
    }


    /**
     * Banner pager, assigned in initView and filled by initBannerData.
     */
    private ViewPager bvpProductDetail;

    /**
     * banner图初始化
     */
    private void initBannerData() {
        // The main picture comes first, then each other picture that differs from it. Main A with
        // the list A, B, C gives A, B, C, and the counter shows 1/3.
        String[] picsPathList = proDetailModel.getPicsPathList();
        ArrayList<BaseModel> banners = new ArrayList<>();
        BaseModel baseModel = new BaseModel();
        baseModel.setPicUrl(proDetailModel.getPicUrl());
        banners.add(baseModel);
        if (picsPathList != null && picsPathList.length > 0) {
            for (String picPath : picsPathList) {
                if (!StringUtils.isEquals(picPath, proDetailModel.getPicUrl())) {
                    BaseModel picModel = new BaseModel();
                    picModel.setPicUrl(picPath);
                    banners.add(picModel);
                }
            }
        }

        // Banner pages are 350 dp tall with center crop. A new adapter on each render resets the
        // counter to the first page.
        int height = DimensUtil.dpToPixels(this, 350f);
        bannerAdapter = new BannerAdapter(this, banners, height, ImageView.ScaleType.CENTER_CROP, 1);
        bvpProductDetail.setAdapter(bannerAdapter);

        tvPageCount.setText("1/" + bannerAdapter.getCount());
    }

    /**
     * 商品评价信息
     */
    private void initEvaluationInfo(ProEvaluationInfoBean infoBean) {
        // No reply hides the block. No items or a total of 0 shows the tip if there is one, else
        // hides the block. Otherwise the first evaluation is shown.
        if (infoBean != null) {
            if (infoBean.getEvaluationList() == null || infoBean.getEvaluationList().size() == 0 || infoBean.getEvaluationTotal() == 0) {
                if (!StringUtils.isEmpty(infoBean.getEvaluationTips())) {
                    llytExistProEvaluate.setVisibility(View.GONE);
                    rlytNoExistProEvaluate.setVisibility(View.VISIBLE);
                    tvNoExistProEvaluateTip.setText(infoBean.getEvaluationTips());
                } else llytProEvaluate.setVisibility(View.GONE);
            } else {
                llytExistProEvaluate.setVisibility(View.VISIBLE);
                rlytNoExistProEvaluate.setVisibility(View.GONE);

                ProEvaluationBean proEvaluation = infoBean.getEvaluationList().get(0);

                String evaluaStr = String.format("已有%s人评价", infoBean.getEvaluationTotal());

                // Colors and bolds the number between the 2-character prefix and the 3-character
                // suffix. A total of 12 gives "已有12人评价" and the span 2 to 4.
                SpannableStringBuilder sp = SpannableStringUtil.getColoredText(evaluaStr, getResources().getColor(R.color.main_color), 2, evaluaStr.length() - 3);
                tvProEvaluateNum.setText(SpannableStringUtil.getBoldText(sp, 2, evaluaStr.length() - 3));

                WelreVioImageLoader.getInstance().loadCircleImage(proEvaluation.getCustomerLogo(), R.drawable.img_default_customer, rivEvaluateCustomer);
                StringUtils.setText(tvEvaluateCustomerName, proEvaluation.getCustomerName());
                if (!StringUtils.isEmpty(proEvaluation.getVipLevel())) {
                    tvEvaluateCustomerLevel.setVisibility(View.VISIBLE);
                    StringUtils.setText(tvEvaluateCustomerLevel, "Lv." + proEvaluation.getVipLevel());
                }

                StringUtils.setText(tvEvaluationContent, proEvaluation.getEvaluationContent());
                // Keeps the first 16 characters of the time, so the value must be at least that
                // long.
                StringUtils.setText(tvEvaluationTime, proEvaluation.getEvaluationTime().substring(0, 16));
                if (!StringUtils.isEmpty(proEvaluation.getSku())) {
                    StringUtils.setText(tvEvaluationSku, proEvaluation.getSku());
                }

                if (!ArrayUtils.isEmpty(proEvaluation.getPicUrlList())) {
                    gvEvaluationPicList.setVisibility(View.VISIBLE);
                    // Pictures are copied into BaseModel items so the magnify tool can page
                    // through all of them.
                    final List<BaseModel> baseModelList = new ArrayList<>();
                    List<String> picUrlLis = Arrays.asList(proEvaluation.getPicUrlList());
                    for (int x = 0; x < picUrlLis.size(); x++) {
                        BaseModel model = new BaseModel();
                        model.setPicUrl(picUrlLis.get(x));
                        baseModelList.add(model);
                    }

                    U1CityAdapter<String> gvEvaluationPicListAdapter = new U1CityAdapter<>();
                    gvEvaluationPicListAdapter.addData(Arrays.asList(proEvaluation.getPicUrlList()));
                    gvEvaluationPicList.setAdapter(gvEvaluationPicListAdapter);
                    gvEvaluationPicListAdapter.setOnGetViewListener(new U1CityAdapter.OnGetViewListener() {
                        @Override
                        public View onGetView(final int i, View convertView, ViewGroup parent) {
                            if (convertView == null) {
                                convertView = LayoutInflater.from(ProDetailActivity.this).inflate(R.layout.item_proevaluationpic, null);
                            }

                            ImageView ivProEvaluation = ViewHolder.get(convertView, R.id.ivProEvaluation);
                            ViewGroup.LayoutParams lp = ivProEvaluation.getLayoutParams();
                            // Each thumbnail is a quarter of the screen width less 95 dp. At 1080
                            // px and density 3 that is (1080 - 285) / 4 = 198 px.
                            lp.height = (DimensUtil.getDisplayWidth(ProDetailActivity.this) - DimensUtil.dpToPixels(ProDetailActivity.this, 95)) / 4;

                            ivProEvaluation.setLayoutParams(lp);

                            String imageUrl = gvEvaluationPicListAdapter.getItem(i);
                            WelreVioImageLoader.getInstance().loadImage(imageUrl, R.drawable.ic_no_picture, ivProEvaluation);
                            ivProEvaluation.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the magnifier at the tapped picture, with the full
                                    // list.
                                    imageSaveTool.setDatas(ProDetailActivity.this, baseModelList, i);
                                    imageSaveTool.setShowDown(ivProEvaluation);
                                }
                            });
                            return convertView;
                        }
                    });
                }
            }
        } else {
            llytProEvaluate.setVisibility(View.GONE);
        }
    }

    /**
     * 购物车数量
     */
    private void setShopCarNum() {
        // Once a detail is loaded, the cart count is looked up for the app's business and the
        // current store.
        if (proDetailModel != null) {
            BusinessCommon common = new BusinessCommon();
            common.setShopCarNum(this, tvCartProCount, BaseParser.parseInt(Constants.getBusinessId()), BaseParser.parseInt(storeId));
        }
    }

    /**
     * 添加进购物车
     */
    private void addCartData(Map<String, String> selectValue, Button btn) {
        // Adds to the cart when logged in, with the dialog's operation type and the live, group
        // and guide ids; otherwise the screen closes.
        if (!LoginedUtil.checkLoginState(this)) {
            finishAnimation();
        } else {
            skuDialogPresenter.addCartData(btn, String.valueOf(Constants.getCustomerId()), proId,
                    proType, selectValue, storeId, proSelectSkuDialog.getOperatottpeType(), proDetailModel.getStoreNo(),
                    proDetailModel.getGroupActivityId(), "" + proDetailModel.getGuiderId(),liveId,liveType,null);
        }
    }

    //用户购买
    private void buy(Map<String, String> selectValue, Button btn) {
        // The purchase is sent only when logged in; otherwise nothing happens. The gift flag and
        // isSendSelf go along so buyResult can route the order.
        if (Constants.hasLogined()) {
            skuDialogPresenter.buy(btn, "" + Constants.getCustomerId(), proId, proType, selectValue, storeId,
                    proSelectSkuDialog.getOperatottpeType(), proDetailModel.getGroupActivityId(),
                    "" + proDetailModel.getGuiderId(),liveId,liveType,proDetailModel.getIsGift(),isSendSelf,null,
                    String.valueOf(proDetailModel.getPromotionId()));
        }
    }


    /**
     * 用户喜好
     */
    private void setHasLikeStatus() {
        // Requests the opposite of the current state. The local flag flips only in onResult, so a
        // failed request leaves the icon as it was.
        int likeFlag = hasLike == 0 ? 1 : 0;
        StandardCallback standardCallback = new StandardCallback(this) {

            @Override
            public void onError(int taskId) {
            }

            @Override
            public void onResult(BaseAnalysis result) {
                hasLike = hasLike == 0 ? 1 : 0;

                if (hasLike == 1) {
                    MobclickAgent.onEvent(ProDetailActivity.this, "goodsDetailLikeEvent");
                    ToastUtil.showToast(this.context, "成功喜欢该宝贝~");
                } else {
                    MobclickAgent.onEvent(ProDetailActivity.this, "goodsDetailCancelLikeEvent");
                    ToastUtil.showToast(this.context, "不再喜欢该宝贝~");
                }
                proDetailModel.setHasLike(hasLike + "");
                setHasLikeDrawable();

                // Broadcasts ACTION_REFRESH_FAVOR_NUM after each successful change.
                Intent intent = new Intent();
                intent.setAction("ACTION_REFRESH_FAVOR_NUM");
                this.context.sendBroadcast(intent);
            }
        }.setSafeBtn(ivLove);

        RequestApi.getInstance().submitNewCustomerFavor(Integer.parseInt(proType)
                , String.valueOf(Constants.getCustomerId())
                , proId
                , likeFlag
                , BaseParser.parseInt(storeId)
                , standardCallback
        );
    }

    /**
     * #获取优惠券。
     */
    private void showProCouponDialog() {
        // Needs login. The dialog is built once and gets the current coupon lists on every open.
        if (Constants.hasLogined()) {
            if (couponListDialog == null) {
                couponListDialog = new ProDetailCouponListDialog(this, R.layout.dialog_pro_detail_coupon_list);
            }
            couponListDialog.setCouponListData(availableCouponList, inAvailableCouponList, proId, storeId);
            couponListDialog.show();
        }
    }

    private void setHasLikeDrawable() {
        // An unliked product uses the white icon at the top and the outline icon after scrolling;
        // a liked product uses the filled icon in both cases.
        Drawable drawLove;
        if (hasLike == 0) {
            if (isTop)
                drawLove = getResources().getDrawable(R.drawable.ic_collection_white);
            else
                drawLove = getResources().getDrawable(R.drawable.ic_love);
        } else
            drawLove = getResources().getDrawable(R.drawable.ic_loved);
        ivLove.setImageDrawable(drawLove);
    }




    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions start at 0, so the first page shows "1/N".
        tvPageCount.setText(position + 1 + "/" + bannerAdapter.getCount());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void addCart(Map<String, String> selectValue, Button btn) {
        addCartData(selectValue, btn);
    }

    @Override
    public void buyNow(Map<String, String> selectValue, Button btn) {
        buy(selectValue, btn);
    }

    @Override
    public void onClose() {

    }

    @Override
    protected void onDestroy() {
        // Releases the SKU dialog's receiver, stops the countdown timer and unregisters from
        // EventBus.
        super.onDestroy();
        if (proSelectSkuDialog != null) {
            proSelectSkuDialog.unRegisterBroadCast();
        }
        if (countDownUtil != null) {
            countDownUtil.cancel();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Picture magnifier used by the evaluation thumbnails; created in initView.
     */
    private MagnifyImageSaveTool imageSaveTool;
    /**
     * Parameters for buying one unit without a SKU: SKU id 0, an empty name, and the group price
     * when a group activity exists, else the member price.
     */
    private Map<String, String> limitOneNoSku() {
        Map<String, String> params = new HashMap<>();
        params.put("PRONNUM", "1");
        params.put("SELECTSKUID", "0");
        params.put("SELECTSKUNAMEGROUP", "");

        if (!StringUtils.isEmpty(proDetailModel.getGroupActivityId()))
            params.put("SELECTSKUPRICE", proDetailModel.getGroupPrice());
        else
            params.put("SELECTSKUPRICE", proDetailModel.getMemberPrice());

        params.put("SELECTSKUIDGRISPROMOTION", String.valueOf(proDetailModel.getIsPromotion()));
        return params;
    }

    /**
     * Formats a price or a "~" range to two decimals, so "9.9~19" becomes "9.90~19.00".
     */
    private void priceFormat(String price) {
        if (price.contains("~")) {
            String[] groupPrice = price.split("~");
            StringUtils.setText(tvCurrentPrice, format.format(BaseParser.parseDouble(groupPrice[0])) + "~" + format.format(BaseParser.parseDouble(groupPrice[1])));
        } else {
            StringUtils.setText(tvCurrentPrice, format.format(BaseParser.parseDouble(price)));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads all data each time the screen resumes, for example after returning from the
        // cart.
        iniProData();
        StatService.onPageStart(this, "商品详情");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "商品详情");
    }

    /**
     * Tag values stored on groupJoinBtn and read in onClick.
     */
    private static final int SHARE_GROUP_STATE = 0x0001;
    private static final int WAIT_GROUP_STATE = 0x0002;

    class WVClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Debug.i(url);
        }
    }

    private class TouchListenerImpl implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only moves are inspected. At the top, a message with arg1 0 is sent on every move;
            // leaving the top sends arg1 1 once until the top is reached again. Returning false
            // leaves scrolling to the scroll view.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    int scrollY = view.getScrollY();
                    int height = view.getHeight();
                    int scrollViewMeasuredHeight = svProDetrail.getChildAt(0).getMeasuredHeight();
                    if (scrollY == 0) {
                        isTop = true;

                        Message msg = titleHandler.obtainMessage();
                        msg.arg1 = 0;
                        titleHandler.sendMessage(msg);
                    } else if (scrollY > 0 && isTop) {
                        isTop = false;

                        Message msg = titleHandler.obtainMessage();
                        msg.arg1 = 1;
                        titleHandler.sendMessage(msg);
                    }
                    break;
            }
            return false;
        }
    }

    private static class MyHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep a finished activity alive.
         */
        private WeakReference<ProDetailActivity> mT;

        public MyHandler(ProDetailActivity t) {
            mT = new WeakReference<ProDetailActivity>(t);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                ProDetailActivity t = mT.get();
                if (t != null) {
                    // arg1 1 gives a solid background, the dark back icon, the outline like icon
                    // if unliked, and a title. Any other value gives the transparent gradient,
                    // white icons and no title.
                    if (msg.arg1 == 1) {
                        t.rlTitle.setBackgroundColor(t.getResources().getColor(R.color.background_color));
                        t.tvTitle.setTextColor(t.getResources().getColor(R.color.dark_text_color));
                        t.ivBack.setImageResource(R.drawable.ic_back);
                        if (t.proDetailModel != null && t.proDetailModel.getHasLike() == 0)
                            t.ivLove.setImageResource(R.drawable.ic_love);
                        t.mMenuView.setMenuImag(true);

                        t.tvTitle.setText("商品详情");
                    } else {
                        t.mMenuView.setMenuImag(false);
                        t.rlTitle.setBackgroundResource(R.drawable.bg_gradient_uptodown);
                        if (t.proDetailModel != null && t.proDetailModel.getHasLike() == 0)
                            t.ivLove.setImageResource(R.drawable.ic_collection_white);
                        t.ivBack.setImageResource(R.drawable.ic_back_white);
                        t.tvTitle.setText("");
                    }
                }
            } catch(Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
