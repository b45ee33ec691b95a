/*
 * Shows a pull-to-refresh grid of goods for one of two sources: a module (by ModularId and type)
 * or a country pavilion (by CountryId), chosen by whether CountryId is empty. initView reads the
 * launch extras, sets up the title bar and, only for modules, a banner header, then attaches a
 * GoodsAdapter. onDataPrepare asks RequestApi for the current page and passes the parsed goods to
 * executeOnLoadDataSuccess, updating the title, cart view and share icon on the way. The activity
 * registers with EventBus in onCreate and unregisters in onDestroy; between these, cart events
 * refresh the floating cart, and the share icon builds a share link for the pavilion.
 */
package app.zalletix.view.homepage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.view.GoodsAdapter;
import app.zalletix.view.customView.ShoppingCarView;
import app.zalletix.view.login.WelcomeActivity;
import app.zalletix.view.shoppingcart.ShoppingCartEvent;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshHeadableGridView;
import com.sylarix.module.widget.HeadableGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.view.DefaultShareDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import rx.functions.Action1;

public class NationalPavilionActivity extends BaseAbsActivity<PullToRefreshHeadableGridView> implements View.OnClickListener {
    private static final String TAG = "NationalPavilionActivity";

    public static final String MODULARTYOE = "modularType";


    @Bind(R.id.image_nogoods)
    ImageView imageNogoods;
    @Bind(R.id.textNoneData)
    TextView textNoneData;
    @Bind(R.id.custom_empty_view)
    RelativeLayout listNone;
    @Bind(R.id.shop_cart_view)
    ShoppingCarView shoppingCarView;
    @Bind(R.id.scroll_top_iv)
    ImageView mScrollTopIv;
    /**
     * Grid inside the pull-to-refresh wrapper, cached in initView so the scroll-to-top handler can
     * move it directly.
     */
    HeadableGridView mHgv;


    /**
     * Set from the launch extra; only the value 1 shows the cart on the module list.
     */
    private int isShowCart;
    private TextView  titleTv;
    private ImageView shareIv;
    private int pageType;
    /**
     * Read from the "pageType" extra and sent as the module type of the module-list request.
     */
    private int modularType;
    private int modularId;
    /**
     * When empty, the screen lists a module; otherwise it lists this country's goods. The header
     * banner and the request branch both depend on this.
     */
    private String countryId;
    private String countryTitle;
    private String storeId;


    //views
    private View bannerView;
    private ImageView bannerIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_national_pavilion, R.layout.title_default);
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // These page names must match the ones passed to onPageStart in onResume so the stats tool
        // can pair start and end.
        StatService.onPageEnd(this, "国家馆");
        StatService.onPageEnd(this, "商品列表");
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // ModularId defaults to -1 and pageType to 0 when the extras are absent; both are sent as
        // they are in the module request.
        modularId = intent.getIntExtra("ModularId", -1);
        countryId = intent.getStringExtra("CountryId");
        storeId = intent.getStringExtra("storeId");
        modularType = intent.getIntExtra("pageType", 0);
        isShowCart = intent.getIntExtra("isShowCart", 0);
        adapter = new GoodsAdapter(this);
        initTitle();

        ((GoodsAdapter) adapter).setGoodsType(2);

        // The banner header is only added for module lists, which matches setBanner being called
        // only from the module-list response, so bannerView and bannerIv are non-null whenever it
        // runs.
        if (StringUtils.isEmpty(countryId)) {
            initHeadView();
        }
        initAdapter(adapter);
        if(getFooterLl()!=null)
            getFooterLl().setBackgroundResource(R.color.main_bg_jiemian_parent_white);
        // Must run after initAdapter so the refreshable grid already has its header and adapter
        // when the scroll arrow is attached.
        mHgv = pullToRefreshAdapterViewBase.getRefreshableView();
        UIHelper.showScrollTopArrow(pullToRefreshAdapterViewBase, mScrollTopIv);
        bindEvent();

        //缺省图
        listNone.setBackgroundColor(Color.WHITE);
        imageNogoods.setImageResource(R.drawable.empty_image_product_list);
        textNoneData.setTextSize(12F);
        textNoneData.setText("暂无相关商品,先去别的地方逛逛吧~");
    }

    private void bindEvent() {
        // throttleFirst keeps the first click and drops any further clicks within the next second,
        // so quick taps do not queue several scrolls.
        RxView.clicks(mScrollTopIv).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The smooth scroll animates toward the top, and setSelection then places position
                // 0 there directly; the arrow is hidden once at the top.
                mHgv.smoothScrollToPosition(0);
                mHgv.setSelection(0);
                mScrollTopIv.setVisibility(View.GONE);
            }
        });
    }

    private void setBanner(int modularBannerHeight, String bannerUrl ) {
        // Banner width is the screen width minus 20dp. Its height scales the server height against
        // a 750 reference width with integer division. Example: a 1080px screen at density 3 gives
        // 1080 − 60 = 1020, and a server height of 300 gives 1020 × 300 / 750 = 408px.
        int displayWidth = DimensUtil.getDisplayWidth(this)-DimensUtil.dpToPixels(this,20);
        int viewHeight = displayWidth * modularBannerHeight / 750;//顶部广告图预留空间
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The header stays hidden when the computed height is zero or negative or there is no URL;
        // only a visible banner gets the new size.
        if(viewHeight>0&&!StringUtils.isEmpty(bannerUrl)){
            bannerIv.setLayoutParams(lp);
            bannerView.setVisibility(View.VISIBLE);
        }else {
            bannerView.setVisibility(View.GONE);
        }
        // The image load is requested even when the header is hidden; the loader shows the
        // placeholder drawable until the image arrives.
        WelreVioImageLoader.getInstance().loadImage(bannerUrl, R.drawable.list_loading_goods2, bannerIv);
    }

    /**
     * 这个方法主要用于控件的初始化
     */
    private void initHeadView() {
        bannerView = LayoutInflater.from(this).inflate(R.layout.header_national, null);
        bannerIv = (ImageView) bannerView.findViewById(R.id.header_top_iv);
        // Header views must be added to the grid before initView calls initAdapter.
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(bannerView);
    }

    private void initTitle() {
        findViewById(R.id.ibt_back).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);
        shareIv = (ImageView) findViewById(R.id.iv_share);
        shareIv.setImageResource(R.drawable.ic_black_share_it);
        shareIv.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Pending requests tagged with this activity are cancelled so no response callback touches
        // views that have already been unbound.
        RequestApi.getInstance().cancleAll(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void restartActivity() {
        Intent intent = new Intent(this, WelcomeActivity.class);
        // NEW_TASK together with CLEAR_TASK discards the whole current task, so the welcome screen
        // becomes the only activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "国家馆");
        StatService.onPageStart(this, "商品列表");
        MobclickAgent.onResume(this);
        // Reloads the customer when Constants.cust is missing; startShare reads Constants.cust
        // directly.
        if (Constants.cust == null) {
            Constants.getCustomer(this);
        }
    }

    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        // No request is made when the user is not logged in, so the list keeps whatever it already
        // shows.
        if (Constants.hasLogined()) {
            StandardCallback json = new StandardCallback(this) {
                @Override
                public void onResult(BaseAnalysis result) {
                    JsonAnalysis<GoodsBean> analysis = new JsonAnalysis<>();

                    try {
                        String modularTitle = result.getStringFromResult("modularTitle");
                        String modularBannerUrl = result.getStringFromResult("modularBannerUrl");
                        int modularBannerHeight = result.getIntFromResult("advertisementHeight");
                        // The banner is sized and loaded before the goods list, using the height
                        // and URL from the same response.
                        setBanner(modularBannerHeight,modularBannerUrl);
                        StringUtils.setText(titleTv, modularTitle);
                        String goodsJson = result.getStringFromResult("modularItemList");
                        // In the module branch, cart visibility comes from the launch extra, not
                        // from the response.
                        boolean isShowCartPoint = (isShowCart == 1);
                        // The adapter's cart flag changes only on a pull-down refresh (first
                        // page); loading more pages keeps it as it was.
                        if (isDrawDown)
                            ((GoodsAdapter) adapter).setShowShoppingCart(isShowCartPoint);
                        if (isShowCartPoint)
                            shoppingCarView.setVisibility(View.VISIBLE);
                        else
                            shoppingCarView.setVisibility(View.GONE);

                        List<GoodsBean> listArrays = analysis.listFromJson(goodsJson, GoodsBean.class);
                        executeOnLoadDataSuccess(listArrays, result.getTotal(), isDrawDown);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int errorCode) {
                    pullToRefreshAdapterViewBase.onRefreshComplete();
                }
            };
            // The module request sends the customer id, module id, page index and page size as
            // strings, and storeId parsed to an int. The country branch passes storeId as the raw
            // string.
            if (StringUtils.isEmpty(countryId)) {
                RequestApi.getInstance().getModularItemList(modularType, "" + Constants.getCustomerId(),
                        "" + modularId, "" + getIndexPage(), "" + getPageSize(), BaseParser.parseInt(storeId),json);
            } else {
                // The country branch uses its own callback. Its error handler does nothing, unlike
                // the module branch, which ends the refresh animation on error.
                RequestApi.getInstance().getCountryItemList("" + Constants.getCustomerId(),
                        countryId, storeId, "" + getIndexPage(), "" + getPageSize(), new StandardCallback(this) {
                            @Override
                            public void onResult(BaseAnalysis result) throws Exception {
                                JsonAnalysis<GoodsBean> analysis = new JsonAnalysis<>();
                                try {
                                    countryTitle = result.getStringFromResult("countryTitle");
                                    // Here cart visibility comes from the response field
                                    // isShowShoppingCart; 1 shows it and any other value hides it.
                                    boolean isShowCartPoint = (1 == result.getIntFromResult("isShowShoppingCart"));
                                    // Appends the suffix only when it is missing, so "日本" becomes
                                    // "日本馆" while "日本馆" stays as it is.
                                    if(!StringUtils.isEmpty(countryTitle)&&!countryTitle.contains("馆"))
                                        countryTitle+="馆";
                                    StringUtils.setText(titleTv, countryTitle);
                                    String goodsJson = result.getStringFromResult("countryItemList");
                                    List<GoodsBean> listArray = analysis.listFromJson(goodsJson, GoodsBean.class);
                                    executeOnLoadDataSuccess(listArray, result.getTotal(), isDrawDown);
                                    if (isDrawDown)
                                        ((GoodsAdapter) adapter).setShowShoppingCart(isShowCartPoint);
                                    if (isShowCartPoint)
                                        shoppingCarView.setVisibility(View.VISIBLE);
                                    else
                                        shoppingCarView.setVisibility(View.GONE);

                                    // The share icon is shown only when the country has at least
                                    // one item in total, judged from the response total rather
                                    // than the current page.
                                    if (result.getTotal() > 0) {
                                        shareIv.setVisibility(View.VISIBLE);
                                    } else {
                                        shareIv.setVisibility(View.GONE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(int errorCode) {

                            }
                        });
            }
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        return null;
    }


    private void startShare(View v) {

        if (Constants.hasLogined()) {
            ShareBean shareBean = new ShareBean();
            // Title and content join the business name with countryTitle, which only the
            // country-list response sets; for a module list it is still null.
            shareBean.setTitle(Constants.cust.getGuideBean().getBusinessName() + countryTitle);
            String logoUrl = Constants.getDefaultImageUrl();
            shareBean.setImageDesc(logoUrl);
            // Builds the pavilion share link from the customer id, storeId and countryId with an
            // empty location parameter. The result is then passed through
            // withCustomerShareCommonParams.
            String url = Constants.getLdyH5Url() + "/nationalPavilionList?shareAgentId="+Constants.getCustomerId()+"&storeId="+storeId+"&countryId=" + countryId + "&location=";
            shareBean.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(url));


            shareBean.setContent(Constants.cust.getGuideBean().getBusinessName()+countryTitle + "，更多好货等你来抢~");

            Platform[] sharePlats = SharePlatformCenter.getSharePlatform(shareBean);

            // The dialog subclass supplies only the background, tip colour and confirm-button
            // colours; the available platforms come from SharePlatformCenter for this bean.
            ShareCenter.getInstance().share(this, shareBean, sharePlats, new DefaultShareDialog(this) {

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
            }, null);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the back and share ids are handled, and both listeners are registered in initTitle.
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.iv_share:
                startShare(v);
                break;
        }
    }

    /**
     * Because the subscription is sticky, the last posted ShoppingCartEvent is delivered on
     * registration as well as later ones, always on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(ShoppingCartEvent event) {
        if(event.getParams()!=null){
            // Assumes the params map holds an Integer under "eventType"; types 21 and 23 reload
            // the cart view, and the null check covers events that arrive when the field is not
            // bound.
            int eventType = (Integer) event.getParams().get("eventType");
            switch (eventType) {
                case 21:
                case 23:
                    if(shoppingCarView!=null)
                        shoppingCarView.getShopingCar(this);
                    break;

            }
        }
    }

}
