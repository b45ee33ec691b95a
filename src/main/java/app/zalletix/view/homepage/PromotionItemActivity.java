/*
 * Shows one promotion as a pull-to-refresh list of goods under a header with a banner, a tips line
 * and a status line. onDataPrepare requests a page for the promotionId and storeId taken from the
 * launching intent. The shared callback parses each reply, stores promotionStatus and the bean in
 * fields, updates the header, title, share icon and cart view, and hands the goods to the base
 * list, whose onGetView reads the same fields to style each row's buy button. For status 2 a
 * countdown from server time to end time drives the status line and calls getData(true) when it
 * finishes. Share, back and scroll-to-top taps are throttled RxView streams, and cart events from
 * EventBus refresh the cart count.
 */
package app.zalletix.view.homepage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.ShapeUtil;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.homepage.PromotionGoodsBean;
import app.zalletix.model.javabean.homepage.PromotionpListGoodsBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.TimerUtil;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customView.ShoppingCarView;
import app.zalletix.view.login.WelcomeActivity;
import app.zalletix.view.productDetail.widget.ProductListAddCarView;
import app.zalletix.view.shoppingcart.ShoppingCartEvent;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.engine.QRCodeExtra;
import welrevio.umengcenter.share.view.DefaultShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 促销活动列表
 */
public class PromotionItemActivity extends BaseAbsActivity<PullToRefreshListView> {
    /**
     * Set from the pull-to-refresh view's inner list in initView; the scroll-to-top handler
     * scrolls it back to the first row.
     */
    ListView mLv;

    @Bind(R.id.scroll_top_iv)
    ImageView mScrollTopIv;

    /**
     * Holds the isDrawDown flag of the latest onDataPrepare call and is passed to
     * executeOnLoadDataSuccess with every result.
     */
    private boolean isFirstLoading = true;

    private int num;
    /**
     * Both come from the launching intent's extras and go into every list request and the share
     * link; storeId is also used for a goods row whose own store id parses to 0.
     */
    private String promotionId, storeId;
    private ImageView bannerIv, icon, ivShare;
    private ShoppingCarView shoppingCarView;
    private TextView promotionTagTv, title, noRecordTextView, mLimitLevelTipsTv;
    private Button gotoHomeBtn;
    private RelativeLayout mBannerIvRootRl;
    /**
     * Starts as an empty bean so sharePromotionPage can read it before any reply; each successful
     * reply replaces it, and the share action and row binding read whatever reply came last.
     */
    private PromotionpListGoodsBean promotionpListGoodsBean = new PromotionpListGoodsBean();//活动列表对象

    /**
     * Milliseconds from the server's time to the promotion end time, computed only for status 2;
     * it keeps its old value when either time fails to parse.
     */
    private long endPromitionMillisecond;
    /**
     * Copied from each reply before the header and rows are rebuilt; onGetView and
     * showPromotionStatusInfo branch on it, with 1, 2 and 3 getting their own button and status
     * styles and 4 showing the ended view.
     */
    private int promotionStatus;

    private View headView;
    private TextView promotionStatusInfoTv;
    private ProductListAddCarView productListAddCarView;
    private GoodsTagModelWork goodsTagModelWork;

    /**
     * At most one countdown runs: it is created only while this is null, and it is stopped and
     * cleared when the status turns 1 or 3 and in onDestroy.
     */
    private TimerUtil timerUtil;

    /**
     * Shared by every page request from onDataPrepare; its handlers run with the activity as
     * context and update its views directly.
     */
    private StandardCallback callback = new StandardCallback(this) {

        @Override
        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            // Unsuccessful replies fall through with no view change here.
            if (baseAnalysis.success()) {
                JsonAnalysis<PromotionpListGoodsBean> analysis = new JsonAnalysis<PromotionpListGoodsBean>();
                promotionpListGoodsBean = analysis.fromJson(baseAnalysis.getResult(),
                        PromotionpListGoodsBean.class);
                if (promotionpListGoodsBean != null) {
                    // Stored before any rows are handed over, since onGetView reads this field
                    // while binding them.
                    promotionStatus = promotionpListGoodsBean.getPromotionStatus();
                    List<PromotionGoodsBean> goodsModel = promotionpListGoodsBean
                            .getItemList();
                    // The tips line is shown only when the reply has tips, and is otherwise
                    // removed from the layout.
                    if (!StringUtils.isEmpty(promotionpListGoodsBean.getPromotionTips())) {
                        mLimitLevelTipsTv.setVisibility(View.VISIBLE);
                        mLimitLevelTipsTv.setText(promotionpListGoodsBean.getPromotionTips());
                    } else {
                        mLimitLevelTipsTv.setVisibility(View.GONE);
                    }
                    // Status 4 hides sharing, puts the fixed ended message and brand image in the
                    // empty view, and passes a null list with the reply's total.
                    if (promotionStatus == 4) {
                        ivShare.setVisibility(View.GONE);
                        noRecordTextView.setText("亲，您来晚了！当前活动已结束~");
                        icon.setImageResource(R.drawable.empty_image_brand);
                        executeOnLoadDataSuccess(null, baseAnalysis.getTotal(), isFirstLoading);
                    } else {
                        // Sharing is shown for statuses 1 and 2; status 3 leaves the icon's
                        // visibility as it was.
                        if (promotionStatus == 2 || promotionStatus == 1) {
                            ivShare.setVisibility(View.VISIBLE);
                        }
                        showPromotionStatusInfo(promotionpListGoodsBean);
                        if (!StringUtils.isEmpty(promotionpListGoodsBean.getPicUrl())) {
                            // The banner is requested at a handled width of 800, and the header is
                            // resized once the bitmap arrives.
                            Glide.with(PromotionItemActivity.this)
                                    .load(PictureSpaceCenter.getHandledUrl(PromotionItemActivity.this
                                            , promotionpListGoodsBean.getPicUrl(), 800))
                                    .asBitmap()
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            float width = resource.getWidth();
                                            float height = resource.getHeight();

                                            int screenWidth = DimensUtil.getDisplayWidth(PromotionItemActivity.this);
                                            float ivHeight;

                                            // Both branches give screenWidth × height / width: a
                                            // 1200×400 image on a 1080-wide screen has ratio 3, so
                                            // 360 px; a 400×800 image has ratio 2, so 2160 px.
                                            if (width >= height) {
                                                float ratio = width / height;//宽高比
                                                ivHeight = screenWidth / ratio;
                                            } else {
                                                float ratio = height / width;//高宽比
                                                ivHeight = ratio * screenWidth;
                                            }

                                            // The root layout gets the computed height so the
                                            // banner keeps its aspect ratio at full screen width.
                                            mBannerIvRootRl.setLayoutParams(new LinearLayout.LayoutParams
                                                    (ViewGroup.LayoutParams.MATCH_PARENT,
                                                            (int) (ivHeight)));

                                            bannerIv.setImageBitmap(resource);
                                            bannerIv.setVisibility(View.VISIBLE);
                                        }
                                    });
                        } else {
                            bannerIv.setVisibility(View.GONE);
                        }
                        // The advertisement height is in units of a 750-wide design: on a
                        // 1080-wide screen a value of 300 gives 1080 / 750 × 300 = 432 px. This
                        // step and the banner callback both set the root height, and whichever
                        // runs last decides.
                        if (!StringUtils.isEmpty(promotionpListGoodsBean.getAdvertisementHeight())) {

                            int adHeight = (int) (DimensUtil.getDisplayWidth(PromotionItemActivity.this) /
                                    750f * BaseParser.parseInt(promotionpListGoodsBean.getAdvertisementHeight()));

                            mBannerIvRootRl.setLayoutParams(new LinearLayout.LayoutParams
                                    (ViewGroup.LayoutParams.MATCH_PARENT,
                                            adHeight));

                        }
                        // An empty or missing page shows the header's empty view and ends the
                        // loading, so refresh and paging complete.
                        if (goodsModel != null && goodsModel.size() > 0) {
                            headView.findViewById(R.id.listNoneData).setVisibility(View.GONE);
                            executeOnLoadDataSuccess(goodsModel, baseAnalysis.getTotal(), isFirstLoading);
                        } else {
                            headView.findViewById(R.id.listNoneData).setVisibility(View.VISIBLE);
                            executeOnLoadFinish();
                        }
                        // Only when the reply sets this flag to 1 is the cart shown and its count
                        // fetched; the same flag switches the row buttons to add-to-cart.
                        if (promotionpListGoodsBean.getIsShowShoppingCart() == 1) {
                            shoppingCarView.setVisibility(View.VISIBLE);
                            shoppingCarView.getShopingCar(PromotionItemActivity.this);
                        } else {
                            shoppingCarView.setVisibility(View.GONE);
                        }


                        // Shown on every reply that is not status 4, together with the fixed tag
                        // text below.
                        ButterKnife.findById(headView, R.id.hot_sale_ll).setVisibility(View.VISIBLE);

                        promotionTagTv.setText("限时疯抢");
                    }
                }
            }
        }

        @Override
        public void onError(BaseAnalysis baseAnalysis) {
            super.onError(baseAnalysis);
            // Statuses "001" and "002" pick different empty images; any other status keeps the
            // image already set.
            String code = baseAnalysis.getStatus();
            if (code.equals("001")) {
                icon.setImageResource(R.drawable.empty_image_brand);
            } else if (code.equals("002")) {
                icon.setImageResource(R.drawable.empty_image_promotion_shop);
            }
            gotoHomeBtn.setVisibility(View.VISIBLE);
            gotoHomeBtn.setTextColor(getResources().getColor(R.color.dark_text_color));
            ShapeUtil.getInstance().setLightTextColorStroke(gotoHomeBtn);
            // The button opens MainActivity and posts a ToMainFragment(true) event on the default
            // bus.
            gotoHomeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PromotionItemActivity.this.startActivity(new Intent(PromotionItemActivity.this, MainActivity.class), true);
                    EventBus.getDefault().post(new ShoppingCartEvent().new ToMainFragment(true));
                }
            });
            noRecordTextView.setText(baseAnalysis.msg());
            ivShare.setVisibility(View.GONE);
            // Hands the list an empty result with total 0 after the empty view's text and image
            // are set.
            executeOnLoadDataSuccess(null, 0, isFirstLoading);
        }  @Override
        public void onError(int i) {
            // This overload only stops the pull-to-refresh indicator; the empty view is left as it
            // was.
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }

        private void setShopCarNum() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The plain super.onCreate runs first, then App.insertActivity, then the base overload
        // that takes the content and title layouts; App.clearActivity in onDestroy is the
        // counterpart of the insert.
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_promotion, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding has to come before the uses of mScrollTopIv further down.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        goodsTagModelWork = GoodsTagModelWork.getInstance(this);
        // Read before any request, as onDataPrepare and sharePromotionPage both use them.
        storeId = getIntent().getStringExtra("storeId");
        promotionId = getIntent().getStringExtra("promotionId");
        icon = (ImageView) findViewById(R.id.image_nogoods);
        gotoHomeBtn = (Button) findViewById(R.id.btn_goto);
        shoppingCarView = (ShoppingCarView) findViewById(R.id.shop_cart_view);
        gotoHomeBtn.setText("进入店铺主页");
        icon.setImageResource(R.drawable.empty_image_product_list);
        noRecordTextView = (TextView) findViewById(R.id.textNoneData);
        noRecordTextView.setText("暂无相关商品,先去别的地方逛逛吧~");
        noRecordTextView.setTextSize(16);
        noRecordTextView.setTextColor(getResources().getColor(R.color.light_text_color));
        title = (TextView) findViewById(R.id.tv_title);
        title.setText("限时疯抢");
        ivShare = (ImageView) findViewById(R.id.iv_share);
        ivShare.setImageResource(R.drawable.ic_title_share);
        // Turns off row dividers and the divider under the header view.
        pullToRefreshAdapterViewBase.getRefreshableView().setDivider(null);
        pullToRefreshAdapterViewBase.getRefreshableView().setHeaderDividersEnabled(false);
        setFooterViewBgColor(R.color.background_color);
        initHeadView();
        initAdapter();
        // Set before bindEvent, whose scroll-to-top handler uses mLv.
        mLv = pullToRefreshAdapterViewBase.getRefreshableView();
        UIHelper.showScrollTopArrow(pullToRefreshAdapterViewBase, mScrollTopIv);
        bindEvent();
        productListAddCarView = new ProductListAddCarView(this);
    }

    private void bindEvent() {
        // Each tap stream passes only the first tap in any one-second window.
        RxView.clicks(mScrollTopIv)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // smoothScrollToPosition animates, and setSelection then jumps straight to
                        // row 0 so the list ends up at the top; the arrow is hidden afterwards.
                        mLv.smoothScrollToPosition(0);
                        mLv.setSelection(0);
                        mScrollTopIv.setVisibility(View.GONE);
                    }
                });

        RxView.clicks(findViewById(R.id.ibt_back))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        finishAnimation();
                    }
                });

        RxView.clicks(findViewById(R.id.iv_share))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        sharePromotionPage();
                    }
                });
    }

    private void sharePromotionPage() {
        // Nothing is shared until a reply has supplied a promotion name, which also covers taps
        // before the first load.
        if (StringUtils.isEmpty(promotionpListGoodsBean.getPromotionName())) {
            return;
        }
        String title = promotionpListGoodsBean.getPromotionName();
        // The link puts promotionId, the current customer's guide id, storeId and app=1 after the
        // H5 base URL, and the customer share params are appended to it below.
        String targeturl = String.format("%s/easyAgentPromotion?easyPromotionId=%s&guideId=%s&app=1&storeId=%s", Constants.getLdyH5Url(), promotionId, Constants.cust.getGuideBean().getGuiderId(), storeId);
        String imageurl = "";
        String businessName = "";
        // Falls back to the default image URL when the promotion has no picture.
        if (!StringUtils.isEmpty(promotionpListGoodsBean.getPicUrl())) {
            imageurl = promotionpListGoodsBean.getPicUrl();
        } else {
            imageurl = Constants.getDefaultImageUrl();
        }
        if (!StringUtils.isEmpty(promotionpListGoodsBean.getBusinessName())) {
            businessName = promotionpListGoodsBean.getBusinessName();
        }

        ShareBean shareData = new ShareBean();
        shareData.setTitle(title);
        shareData.setImageDesc(imageurl);
        // Without a business name the content is only the fixed suffix.
        shareData.setContent(businessName + "最新热门活动，立即来抢~");
        shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));

        QRCodeExtra qrCodeExtra = new QRCodeExtra();
        qrCodeExtra.setQrName("扫码查看更多商品信息");
        shareData.setExtra(qrCodeExtra);

        // The platform list is derived from shareData; the dialog overrides only its background,
        // tip color and confirm button colors.
        Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);
        ShareCenter.getInstance().share(this,
                shareData,
                platforms
                , new DefaultShareDialog(this) {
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
                },
                null);
    }

    private void initHeadView() {
        // Inflated with no parent and added as a list header, so every header widget is looked up
        // inside it rather than in the activity layout.
        headView = LayoutInflater.from(this).inflate(R.layout.item_promotion_head, null);
        mBannerIvRootRl = (RelativeLayout) headView.findViewById(R.id.mBannerIvRootRl);
        promotionStatusInfoTv = (TextView) headView.findViewById(R.id.promotionStatusInfo);
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headView);
        bannerIv = (ImageView) headView.findViewById(R.id.banner_iv);
        promotionTagTv = (TextView) headView.findViewById(R.id.promotion_tag_tv);
        mLimitLevelTipsTv = (TextView) headView.findViewById(R.id.limit_level_tips_tv);
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Stored so the callback passes the same flag along with its result.
        isFirstLoading = isDrawDown;
        // Error toasts are turned off because the callback's onError shows errors in the empty
        // view.
        callback.setEnableToastError(false);
        // The customer id is turned into a string; indexPage and getPageSize come from the base
        // list and select the page.
        RequestApi.getInstance().GetPromotionItemList(Constants.getCustomerId() + ""
                , indexPage, getPageSize(), promotionId, storeId, callback);

    }

    private void showPromotionStatusInfo(PromotionpListGoodsBean promotionpListGoodsBean) {
        // sdf, with seconds, parses the server and end times; df, without seconds, parses and
        // formats the start time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        StringUtils.setText(title, promotionpListGoodsBean.getPromotionName());

        String serverTime = promotionpListGoodsBean.getServerTime();
        String endTime = promotionpListGoodsBean.getEndTime();
        // Status 2 counts down to the end time, measured from the server's time instead of the
        // device clock.
        if (promotionStatus == 2) {
            promotionStatusInfoTv.setTextColor(getResources().getColor(R.color.dark_text_color));
            try {
                Date endPayDate = sdf.parse(endTime);
                Date serverDate = sdf.parse(serverTime);
                // For example, an end time 90 minutes after the server time gives 5,400,000 ms.
                endPromitionMillisecond = endPayDate.getTime() - serverDate.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The countdown starts only while the field is null, so later page loads do not
            // restart it, and a remainder of 0 or less starts nothing; it ticks every 1000 ms.
            if (endPromitionMillisecond > 0 && timerUtil == null) {
                timerUtil = new TimerUtil();
                timerUtil.setCountdownListener(new TimerUtil.CountdownListener() {
                    @Override public void onTick(SpannableStringBuilder countDownText) {
                        promotionStatusInfoTv.setText(countDownText);
                    }

                    @Override public void onFinish() {
                        // The finished countdown calls getData(true); the timer field stays set,
                        // so a later status-2 reply will not start a second countdown.
                        getData(true);
                    }
                });
                timerUtil.startCountdown(endPromitionMillisecond, 1000);
            }
        } else if (promotionStatus == 3) {
            // Statuses 1 and 3 stop any running countdown so that its ticks no longer overwrite
            // the status line.
            if (timerUtil != null) {
                timerUtil.onfinish();
                timerUtil = null;
            }
            StringUtils.setText(promotionStatusInfoTv, promotionpListGoodsBean.getPromotionStatusInfo());
            promotionStatusInfoTv.setTextColor(getResources().getColor(R.color.light_text_color));
        } else if (promotionStatus == 1) {
            if (timerUtil != null) {
                timerUtil.onfinish();
                timerUtil = null;
            }
            Date startTime = null;
            try {
                // If parsing fails, startTime stays null and no start time is shown below.
                startTime = df.parse(promotionpListGoodsBean.getStartTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A start time that carries seconds still parses, since DateFormat.parse ignores
            // trailing text, and is shown without them.
            StringUtils.setText(promotionStatusInfoTv, startTime != null ? df.format(startTime) + "开始" : "");
            promotionStatusInfoTv.setTextColor(getResources().getColor(R.color.main_color));
        }
    }

    @Override
    protected void restartActivity() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // The two flags start WelcomeActivity in a fresh task with every earlier activity of the
        // task removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end use the same page name, so the statistics service can pair them.
        StatService.onPageStart(this, "折扣活动页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "折扣活动页");
    }

    @Override
    protected void onDestroy() {
        // The countdown is stopped before teardown so that no tick touches the views after
        // destroy.
        if (timerUtil != null) {
            timerUtil.onfinish();
            timerUtil = null;
        }
        super.onDestroy();
        // Releases the tag helper, the ButterKnife bindings and the EventBus registration set up
        // in initView, then removes the activity from App's list.
        GoodsTagModelWork.getInstance(this).destory();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        App.clearActivity(this);
    }

    @Override protected void viewHandler() {
        super.viewHandler();
    }

    @Override
    public View onGetView(int position, View view, ViewGroup viewGroup) {
        // Rows are taken from the base list's models by position and inflated only when no
        // recycled view is given; ViewHolder.get looks up the child views.
        final PromotionGoodsBean goodsModel = (PromotionGoodsBean) getModels()
                .get(position);
        if (view == null) {
            view = LayoutInflater.from(this).inflate(
                    R.layout.item_promotion_list, null);
        }
        ImageView promotionGoodsIv = ViewHolder.get(view,
                R.id.promotion_goods_iv);
        ImageView saleMarkIv = ViewHolder.get(view,
                R.id.sale_mark_iv);
        ImageView saleStauteIv = ViewHolder.get(view, R.id.sale_staute_iv);
        TextView tvPrice = ViewHolder.get(view, R.id.price_tv);
        TextView tvPromotionPrice = ViewHolder.get(view,
                R.id.promotionPrice_tv);
        TextView tvTitle = ViewHolder.get(view, R.id.title_tv);
        final Button btnBuy = ViewHolder.get(view, R.id.btn_buy);

        // Tapping the image opens goods detail; throttleLast acts on the last tap at the end of
        // each one-second window, so it can fire up to a second late, while the buy button's
        // throttleFirst fires at once.
        RxView.clicks(promotionGoodsIv)
                .throttleLast(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override public void call(Void aVoid) {
                        // A row whose store id parses to 0, for example "0", uses the activity's
                        // storeId from the intent instead.
                        int goodsStoreId = BaseParser.parseInt(goodsModel.getStoreId());
                        if (goodsStoreId == 0) {
                            goodsStoreId = BaseParser.parseInt(storeId);
                        }
                        UIHelper.startGoodsDetail(PromotionItemActivity.this, goodsModel.getLocalItemId(), goodsStoreId + "");


                    }
                });

        RxView.clicks(btnBuy)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override public void call(Void aVoid) {
                        int goodsStoreId = BaseParser.parseInt(goodsModel.getStoreId());
                        if (goodsStoreId == 0) {
                            goodsStoreId = BaseParser.parseInt(storeId);
                        }
                        // With the cart flag set, goods that are not pre-sale go to the SKU
                        // request for adding to the cart, anchored on the button; without the flag
                        // the button opens goods detail like the image does.
                        if (promotionpListGoodsBean.getIsShowShoppingCart() == 1) {//加入购物车
                            if (BaseParser.parseInt(goodsModel.getIsPreSale()) == 1) {
                            } else {
                                productListAddCarView.requestItemSkuInfo(PromotionItemActivity.this,
                                        btnBuy,
                                        goodsStoreId,
                                        goodsModel.getLocalItemId(),
                                        goodsModel.getStoreCount() + "");
                            }
                        } else {
                            UIHelper.startGoodsDetail(PromotionItemActivity.this, goodsModel.getLocalItemId(), goodsStoreId + "");
                        }
                    }
                });
        if (goodsModel != null) {
            String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
            String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();
            // Trade type 1 shows the bonded icon and type 2 the direct mail icon, each only if the
            // tag helper has a URL for it; the helper also adjusts the icon's layout params.
            if (goodsModel.getItemTradeType() == 1 && !StringUtils.isEmpty(bondedIconUrl)) {
                saleMarkIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.getBondedIconLayoutParams(saleMarkIv.getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, saleMarkIv);
            } else if (goodsModel.getItemTradeType() == 2 && !StringUtils.isEmpty(directMailIconUrl)) {
                saleMarkIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.getDirectMailIconLayoutParams(saleMarkIv.getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(directMailIconUrl, saleMarkIv);
            } else {
                saleMarkIv.setVisibility(View.GONE);
            }
            // Item statuses 1 and 2 each get an overlay image, and every other status hides it.
            if (goodsModel.getItemStatus() == 1) {
                saleStauteIv.setImageResource(R.drawable.ic_yixiajia);
                saleStauteIv.setVisibility(View.VISIBLE);
            } else if (goodsModel.getItemStatus() == 2) {
                saleStauteIv.setImageResource(R.drawable.ic_sale_out);
                saleStauteIv.setVisibility(View.VISIBLE);
            } else {
                saleStauteIv.setVisibility(View.GONE);
            }
            // Promotion statuses 1 and 3 style the button alike, white for item status 0 and grey
            // otherwise; status 2 uses white text on red for item status 0 and grey otherwise,
            // with the label set by the cart flag.
            if (promotionStatus == 1) {
                btnBuy.setText("直接购买");
                if (goodsModel.getItemStatus() == 0) {
                    btnBuy.setTextColor(getResources().getColor(R.color.light_text_color));
                    btnBuy.setBackgroundResource(R.drawable.bg_solid_ffffff_corners_20);
                } else {
                    btnBuy.setTextColor(getResources().getColor(R.color.white));
                    btnBuy.setBackgroundResource(R.drawable.bg_solid_dddddd_corners_20);
                }
            } else if (promotionStatus == 2) {
                if (promotionpListGoodsBean.getIsShowShoppingCart() == 1) {
                    btnBuy.setText("加入购物车");
                } else {
                    btnBuy.setText("立即抢购");
                }
                btnBuy.setTextColor(getResources().getColor(R.color.white));
                if (goodsModel.getItemStatus() == 0) {
                    btnBuy.setBackgroundResource(R.drawable.bg_solid_ff5252_corners_20);
                } else {
                    btnBuy.setBackgroundResource(R.drawable.bg_solid_dddddd_corners_20);
                }
            } else if (promotionStatus == 3) {
                btnBuy.setText("直接购买");
                if (goodsModel.getItemStatus() == 0) {
                    btnBuy.setTextColor(getResources().getColor(R.color.light_text_color));
                    btnBuy.setBackgroundResource(R.drawable.bg_solid_ffffff_corners_20);
                } else {
                    btnBuy.setTextColor(getResources().getColor(R.color.white));
                    btnBuy.setBackgroundResource(R.drawable.bg_solid_dddddd_corners_20);
                }
            }
            // The goods picture is requested at a handled width of 400 with a loading placeholder.
            String picUrl = PictureSpaceCenter.getHandledUrl(PromotionItemActivity.this, goodsModel.getPicUrl(), 400);
            WelreVioImageLoader.getInstance().loadImage(picUrl,
                    R.drawable.list_loading_goods2, promotionGoodsIv);
            StringUtils.setText(tvPrice, "原价：" + "¥" + goodsModel.getPrice());
            // Draws the original price with a strike-through.
            tvPrice.getPaint().setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG
                            | Paint.ANTI_ALIAS_FLAG);
            StringUtils.setText(tvPromotionPrice,
                    goodsModel.getMemberPrice());
            StringUtils.setText(tvTitle, goodsModel.getTitle());
            // The original price is hidden when it equals the member price, so only one price
            // shows.
            if (goodsModel.getPrice().equals(goodsModel.getMemberPrice())) {
                tvPrice.setVisibility(View.GONE);
            } else {
                tvPrice.setVisibility(View.VISIBLE);
            }
        }
        return view;
    }

    /**
     * Sticky and run on the main thread, so the last posted cart event is also delivered when the
     * activity registers; the cart count is fetched only while the cart view is visible.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent event) {//购物车事件，刷新购物车数量
        if (event != null && shoppingCarView.getVisibility() == View.VISIBLE) {
            shoppingCarView.getShopingCar(PromotionItemActivity.this);
        }
    }
}
