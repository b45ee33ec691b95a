/*
 * Builds Intents and starts the app's screens from static helpers, and also provides scroll-to-top
 * and title visibility listeners, a cart badge formatter, a birthday picker and a group-buy share
 * dialog. Where the caller is a BaseActivity, launches usually go through its two-argument
 * startActivity(intent, finish). Otherwise they use plain startActivity. Pages backed by web
 * content are handed to a new WebPageHandlePresenter on each call. startADDetail is the central
 * dispatcher: it turns a BaseModel's numeric type and link id into a call to one of these
 * launchers. State shared between calls lives in SysHelper (current store, trading-area flags, the
 * gift-payment flag set by startSendToOther and cleared by startPaySucceed) and in Constants (the
 * logged-in customer).
 */
package app.zalletix.center;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.event.EventBusManager;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.javabean.productDetail.CloseProductDetailEvent;
import app.zalletix.model.javabean.shoppingCart.ItemCartIdsBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.presenter.liveShow.AdLiveShowPresenter;
import app.zalletix.presenter.liveShow.LiveShowPlayPresenter;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.CommonUpdateDialog;
import app.zalletix.view.MainActivity;
import app.zalletix.view.baby.BabySettingActivity;
import app.zalletix.view.baby.PregnanSettingActivity;
import app.zalletix.view.baby.model.BabyListInfoModel;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.customer.MyWalletActivity;
import app.zalletix.view.customer.RechargeActivity;
import app.zalletix.view.customer.ScanPayForQCCodeActivity;
import app.zalletix.view.customerPager.CustomerPageActivity;
import app.zalletix.view.discountpackage.DiscountPackageActivity;
import app.zalletix.view.evaluate.ProEvalutionListActivity;
import app.zalletix.view.found.MoreSubbranchActivity;
import app.zalletix.view.groupOn.GroupOnActivity;
import app.zalletix.view.groupOn.GroupOnDetailActivity;
import app.zalletix.view.guiderStation.ShopGuideDynamicDetailActivity;
import app.zalletix.view.guiderStation.WayStationActivity;
import app.zalletix.view.homepage.ActivityNewsActivity;
import app.zalletix.view.homepage.GiftPromotionActivity;
import app.zalletix.view.homepage.NationalPavilionActivity;
import app.zalletix.view.homepage.ProFullCutActivity;
import app.zalletix.view.homepage.PromotionItemActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;
import app.zalletix.view.integral.SignInActivity;
import app.zalletix.view.liveShow.LiveShowChannelListViewActivity;
import app.zalletix.view.liveShow.LiveTrailerActivity;
import app.zalletix.view.membercard.MemberCardActivity;
import app.zalletix.view.message.SystemMsgActivity;
import app.zalletix.view.order.OrderDetailActivity;
import app.zalletix.view.order.OrderOffGoodsCodeShower;
import app.zalletix.view.order.RefundCancelApplyActivity;
import app.zalletix.view.order.RefundCancelDetatilActivity;
import app.zalletix.view.order.RefundOrderApplyActivity;
import app.zalletix.view.order.RefundOrderDetailActivity;
import app.zalletix.view.order.bean.WaterOrderBean;
import app.zalletix.view.pay.GiftPaySucceedActivity;
import app.zalletix.view.pay.PayActivity;
import app.zalletix.view.pay.PaySucceedActivity;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.productList.BrandPrefectureRcyActivity;
import app.zalletix.view.productList.GoodsCategoryLevelActivity;
import app.zalletix.view.productList.ProCategoryActivity;
import app.zalletix.view.productList.ProListBySearchActivity;
import app.zalletix.view.productList.ProSearchActivity;
import app.zalletix.view.productList.SupplierZoneActivity;
import app.zalletix.view.productList.TakeAwayGoodsSearchActivity;
import app.zalletix.view.productList.scanerbuy.view.StoreSelectActivity;
import app.zalletix.view.productList.speedinesss.SpeedinessActivity;
import app.zalletix.view.shoppingcart.ShoppingCartActivity;
import app.zalletix.view.store.SearchActivity;
import app.zalletix.view.store.StoreCategoryActivity;
import app.zalletix.view.store.StorePreferentialActivity;
import app.zalletix.view.store.StoreSearchActivity;
import app.zalletix.view.system.CustomCaptureActivity;

import com.base.BaseAppCompatActivity;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.businessframe.Component.wheelview.DateOrCityChooseLdy;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;
import com.sylarix.module.pulltorefresh.PullToRefreshAdapterViewBase;

import java.util.Calendar;

import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.engine.QRCodeExtra;
import welrevio.umengcenter.share.view.GroupOnShareDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用程序UI工具包：封装UI相关的一些操作
 *
 */
public class UIHelper {
    public static final String TAG = "UIHelper";

    /**
     * Generic extra key exposed for other classes; no launcher in this class writes it.
     */
    public static final String PARAMS = "params";

    /**
     * Holds the same text as the literal "liveType" key written by the live-aware
     * startGoodsDetail, so renaming either one breaks the reader of that extra.
     */
    public static final String EXTRA_LIVE_TYPE = "liveType";
    /**
     * Holds the same text as the literal "liveId" key written by the live-aware startGoodsDetail;
     * keep the two in step.
     */
    public static final String EXTRA_LIVE_ID = "liveId";

    /**
     * 商品详情页
     *
     * @param activity
     * @param productId
     */
    public static void startGoodsDetail(Activity activity, String productId) {
        // Takes the store from SysHelper's current store id, turned into text by concatenation. If
        // that id is 0, the four-argument overload rejects it with a toast and nothing opens.
        startGoodsDetail(activity, productId, "" + SysHelper.getCurrentStoreId(activity));
    }

    /**
     * 商品详情页
     *
     * @param context
     * @param productId
     * @param storeId
     */
    public static void startGoodsDetail(Context context, String productId, String storeId) {
        // Passes an empty stock type, so the detail screen always receives a StockType extra, here
        // "", rather than a missing key.
        startGoodsDetail(context, productId, storeId, "");
    }

    /**
     * 商品详情页
     *
     * @param context
     * @param productId
     * @param storeId
     */
    public static void startGoodsDetail(Context context, String productId, String storeId, String stockType) {
        // An empty store id or the text "0" stops the launch with a toast and starts nothing.
        // Callers must resolve a real store first; for example, a model whose store id was
        // normalised to 0 never reaches the detail screen.
        if (StringUtils.isEmpty(storeId) || "0".equals(storeId)) {
            ToastUtil.showToast(context, "门店Id为空！");
            return;
        }
        Intent intent = new Intent();
        Class<?> activityClass;
        try {
            // The detail activity class name comes from a string resource and is loaded by
            // reflection, so the target screen is chosen by resource configuration rather than a
            // compile-time reference. A name that doesn't resolve throws ClassNotFoundException,
            // which is only printed, so the call then does nothing visible.
            activityClass = Class.forName(context.getResources().getString(R.string.product_activity_class_name));
            intent.setClass(context, activityClass);
            Bundle bundle = new Bundle();
            bundle.putString("itemId", productId);
            // This overload always marks the item with type "1"; the store id and stock type go in
            // the same bundle, which putExtras merges into the intent.
            bundle.putString("ItemType", "1");
            bundle.putString("storeId", storeId);
            bundle.putString("StockType", stockType);
            intent.putExtras(bundle);
            // A BaseActivity caller uses its two-argument startActivity; false is the finish flag
            // described on startRefundApplyWithId, so the calling screen stays on the back stack.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).startActivity(intent, false);
            } else {
                // a push click hands the application context, which starts a screen only in a new task
                context.startActivity(context instanceof Activity ? intent : intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 商品详情页
     *
     * @param context
     * @param productId
     * @param storeId
     */
    public static void startGoodsDetail(Context context, String liveId, String liveType, String productId, String storeId) {
        // Same store guard as the four-argument form: empty or "0" stores show the toast and
        // return before any event is posted.
        if (StringUtils.isEmpty(storeId) || "0".equals(storeId)) {
            ToastUtil.showToast(context, "门店Id为空！");
            return;
        }
        Intent intent = new Intent();
        Class<?> activityClass;
        try {
            activityClass = Class.forName(context.getResources().getString(R.string.product_activity_class_name));
            intent.setClass(context, activityClass);
            intent.setClass(context, ProDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("itemId", productId);
            bundle.putString("ItemType", "1");
            bundle.putString("storeId", storeId);
            // The live id and type go in under the keys that EXTRA_LIVE_ID and EXTRA_LIVE_TYPE
            // name, alongside the same item, type and store extras as the plain overload.
            bundle.putString("liveId", liveId);
            bundle.putString("liveType", liveType);
            intent.putExtras(bundle);

            /*
            关闭快速详情
             */
            EventBus.getDefault().post(new CloseProductDetailEvent());

            if (context instanceof BaseActivity) {
                ((BaseActivity) context).startActivity(intent, false);
            } else {
                context.startActivity(intent);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 普通购物车页面
     *
     * @param activity this
     */
    public static void startShoppingCart(BaseActivity activity) {
        // Fills the business id from the BUSINESS_ID string resource and the store from SysHelper,
        // then uses the Activity overload. Because the argument is a BaseActivity, that overload
        // goes through startActivity(intent, false).
        startShoppingCart(activity, activity.getResources().getString(R.string.BUSINESS_ID), "" + SysHelper.getCurrentStoreId(activity));
    }

    /**
     * 普通购物车页面，
     *
     * @param activity       this
     * @param itemCartIdsBean 购物车商品Id
     */
    public static void startShoppingCart(BaseActivity activity, ItemCartIdsBean itemCartIdsBean) {
        // Resolves business and store the same way as the one-argument form, but puts them in a
        // Bundle. The cart-ids bean goes directly on the intent under itemCartIds; putExtras
        // merges the bundle in, so all three end up in one set of extras.
        Intent intent = new Intent();
        intent.setClass(activity, ShoppingCartActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("businessId", activity.getResources().getString(R.string.BUSINESS_ID));
        bundle.putString("storeId", "" + SysHelper.getCurrentStoreId(activity));
        intent.putExtra("itemCartIds", itemCartIdsBean);
        intent.putExtras(bundle);
        activity.startActivity(intent,false);
    }

    /**
     * 购物车页面，传入商家ID和门店ID
     *
     * @param activity
     * @param businessId
     * @param storeId
     */
    public static void startShoppingCart(Activity activity, String businessId, String storeId) {
        // Logs both ids before launching. storeId is passed through exactly as given, with no
        // empty or "0" check, unlike startGoodsDetail.
        Debug.e("storeId:" + storeId + "-------businessId:" + businessId);
        Intent intent = new Intent();
        intent.setClass(activity, ShoppingCartActivity.class);
        // The businessId and storeId keys match the other cart overloads, so the cart screen reads
        // the same two extras whichever entry point was used.
        intent.putExtra("businessId", businessId);
        intent.putExtra("storeId", storeId);
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).startActivity(intent, false);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * 进入购物车列表
     *
     * @param isDefaultAddress 是否为默认购物车
     * @param isFromFastSendPage 是否是从快送页面进入到购物车页面
     * @Param sortType 商品排序标识
     */
    public static void startShoppingCart(Activity activity, Boolean isDefaultAddress, Boolean isFromFastSendPage, int sortType) {
        // Same business and store resolution as the other cart entry points. It adds the
        // default-address flag, the fast-send-page origin flag and the sort type from the caller.
        Intent intent = new Intent();
        intent.setClass(activity, ShoppingCartActivity.class);
        intent.putExtra("businessId", activity.getResources().getString(R.string.BUSINESS_ID));
        intent.putExtra("storeId", "" + SysHelper.getCurrentStoreId(activity));
        intent.putExtra("isDefaultAddress", isDefaultAddress);
        intent.putExtra("isFromFastSendPage", isFromFastSendPage);
        intent.putExtra("sortType", sortType);

        // A BaseActivity keeps itself open through the finish-flag overload; any other Activity
        // uses the framework call.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).startActivity(intent, false);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * @param activity
     * @param id
     * @param imageNum 0、表示不用发评论 1、表示需要发评论
     */
    public static void startDynamicDetail(BaseActivity activity, String id, int imageNum) {
        // The imageNum argument is sent as isComment: per the javadoc, 0 means no comment is to be
        // posted and 1 means one is. Request code 1 lets the caller's onActivityResult recognise
        // the return.
        Intent intent = new Intent(activity, ShopGuideDynamicDetailActivity.class);
        intent.putExtra("dynamicId", id);
        intent.putExtra("isComment", imageNum);
        activity.startActivityForResult(intent, 1, false);
    }

    /**
     * 根据类型跳转到相应页面
     *
     * @param activity
     * @param model
     */
    public static void startADDetail(BaseActivity activity, BaseModel model) {
        // Store resolution: a model store id of 0 counts as unset and falls back to SysHelper's
        // current store, and a resulting -1 is normalised to 0. For example, model 0 with current
        // store 25 gives 25, and model 0 with current store -1 gives 0.
        int intStoreId;
        if (model.getStoreId() == 0) {
            intStoreId = SysHelper.getCurrentStoreId(activity);
        } else {
            intStoreId = model.getStoreId();
        }
        if (intStoreId == -1) {
            intStoreId = 0;
        }
        /**商圈模式下，除商品详情外不传门店Id*/
        if (model.getType() != 2 && SysHelper.isToIsFlagBusinessCircle()) {
            if (SysHelper.isTradingArea && !SysHelper.isTradingAreaCustomerPage) {
                intStoreId = 0;
            }
        }

        // Text form for launchers that take the store as a String; intStoreId is still used by
        // those that take an int.
        String storeId = "" + intStoreId;
        // Dispatches on the model's type code. Codes 0 and 4 are accepted and do nothing, and any
        // code without a case opens the update dialog instead.
        switch (model.getType()) {
            case 0:
            case 4:
                break;
            case 1://资讯
                // The numeric link id is the article id, turned into text; the int store goes
                // through the overload that converts it to text as well.
                startArticleDetail(activity, model.getLinkId() + "", intStoreId);
                break;
            case 2://商品详情页
                // Uses the three-argument goods overload. If intStoreId ended up 0 from the
                // normalisation above, this stops at the empty-store toast.
                startGoodsDetail(activity, String.valueOf(model.getLinkId()), storeId);
                break;
            case 3://自定义H5
                WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(activity);
                String url = model.getUrl();
                // A {memberID} placeholder in a custom web url is replaced by the logged-in
                // customer id. For example, "page?m={memberID}" with customer 88 becomes
                // "page?m=88". replace swaps every occurrence, and empty urls skip the step.
                String memberId = "{memberID}";
                if (!StringUtils.isEmpty(url) && url.contains(memberId)) {
                    url = url.replace(memberId, Constants.getCustomerId() + "");
                }

                // The custom page opens with an empty title, and the url may still be empty here
                // if the model had none.
                webPageHandlePresenter.startSelfCustomPage("", url);
                break;
            case 5://公告
                startNoticeDetail(activity, model.getLinkId() + "");
                break;
            case 6:
                // Opens the guide station screen with the refresh flag set. Unlike type 10, it
                // sends no guiderId extra.
                Intent intentShopHome = new Intent(activity, WayStationActivity.class);
                intentShopHome.putExtra("EXTRA_HAS_TO_CALL_REFREASH", true);
                activity.startActivity(intentShopHome, false);
                break;
            case 7://活动
                startPromotionItemActivity(activity, model.getLinkId() + "", storeId);
                break;
            case 8://国馆
                // The country pavilion screen receives the store as text and the link id as
                // CountryId.
                Intent countryNavg = new Intent(activity, NationalPavilionActivity.class);
                countryNavg.putExtra("storeId", storeId);
                countryNavg.putExtra("CountryId", String.valueOf(model.getLinkId()));
                activity.startActivity(countryNavg, false);
                break;
            case 9://品牌特权
                // The brand page takes ints, so the integer store id and link id are passed
                // without conversion.
                startBrandPrefecture(activity, model.getLinkId(), intStoreId);
                break;
            case 10: {//导购列表
                Intent intent = new Intent(activity, WayStationActivity.class);
                intent.putExtra("EXTRA_HAS_TO_CALL_REFREASH", true);
                // Guide id fallback: a link id of 0 is replaced by the home store guide's id when
                // Constants holds such a guide with a non-zero id. Otherwise the original value,
                // possibly 0, is sent as guiderId.
                int guideId = model.getLinkId();
                if (guideId == 0 && Constants.getmHomeStoreGuideBean() != null
                        && Constants.getmHomeStoreGuideBean().getGuiderId() != 0) {
                    guideId = Constants.getmHomeStoreGuideBean().getGuiderId();
                    if (guideId == 0 && !StringUtils.isEmpty(Constants.cust.getmBelongGuideId())
                            && Integer.parseInt(Constants.cust.getmBelongGuideId()) > 0) {
                        guideId = Integer.parseInt(Constants.cust.getmBelongGuideId());
                    }
                }
                intent.putExtra("guiderId", guideId);
                activity.startActivity(intent, false);
            }
            break;
            case 11://拼团
                // The group-buy list gets only the store, as text.
                Intent intentG = new Intent(activity, GroupOnActivity.class);
                intentG.putExtra("storeId", storeId);
                activity.startActivity(intentG, false);
                break;
            case 12: {//一级分类页
                // First-level category page: the link id string is the first-level id, and the
                // second level is sent empty. All category cases in this switch send comeFrom 16.
                Intent intent1 = new Intent(activity, GoodsCategoryLevelActivity.class);
                intent1.putExtra("comeFrom", 16);
                intent1.putExtra("storeId", intStoreId);
                intent1.putExtra("firstLevelId", model.getLinkIdString());
                intent1.putExtra("secondLevelId", "");
                intent1.putExtra("firstLevelName", model.getTitle());
                activity.startActivity(intent1, false);
                break;
            }

            case 13: {//二级分类页
                Intent intent1 = new Intent(activity, GoodsCategoryLevelActivity.class);
                intent1.putExtra("comeFrom", 16);
                intent1.putExtra("storeId", intStoreId);
                String linkIdString = model.getLinkIdString();
                // Second-level links carry "first,second" in the link id string. For example,
                // "12,34" sends firstLevelId 12 and secondLevelId 34 plus the model title. A
                // string without a comma, or with a count of parts other than 2, starts nothing.
                if (linkIdString.contains(",")) {
                    String[] ids = linkIdString.split(",");
                    if (ids != null && ids.length == 2) {
                        intent1.putExtra("firstLevelId", ids[0]);
                        intent1.putExtra("secondLevelId", ids[1]);
                        intent1.putExtra("secondLevelName", model.getTitle());
                        activity.startActivity(intent1, false);
                    }
                }
            }
            break;

            case 14://每日签到
                // Sign-in opens through the finish-flag overload with its flags replaced by
                // FLAG_ACTIVITY_NEW_TASK.
                Intent intent2 = new Intent(activity, SignInActivity.class);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent2, false);
                break;
            case 15://发券
                Intent newCouponIntent = new Intent(activity, NewCouponActivity.class);
                activity.startActivity(newCouponIntent, false);
                break;
            case 16://积分特权
                Intent integralParadiseIntent = new Intent(activity, IntegralParadiseActivity.class);
                activity.startActivity(integralParadiseIntent, false);
                break;
            case 17:
                // This case uses the one-argument startActivity rather than the finish-flag
                // overload, and sends storeId as an int, unlike the text store in most other
                // cases.
                Intent intent = new Intent(activity, ActivityNewsActivity.class);
                intent.putExtra("EXTRA_HAS_TO_CALL_REFREASH", false);
                intent.putExtra("storeId", intStoreId);
                activity.startActivity(intent);
                break;
            case 18:
                // Full-reduction page: the link id becomes the reduction id text and the store
                // goes as text.
                startProFullCut(activity, model.getLinkId() + "", storeId);
                break;
            case 19:
                // The coupon opens as a web page, with the BUSINESS_ID resource as business id,
                // the link id as coupon id and the text store.
                startGetCoupon(activity, activity.getResources().getString(R.string.BUSINESS_ID),
                        "" + model.getLinkId(), storeId);
                break;
            case 20: {//三级分类
                Intent intent1 = new Intent(activity, GoodsCategoryLevelActivity.class);
                String linkIdStr = model.getLinkIdString();
                // Three-level links carry "first,second,third". For example, "1,2,3" sends 1, 2
                // and 3 as the three level ids. Any other count of parts starts nothing, and
                // unlike the two-level case no name extra is sent.
                if (linkIdStr.contains(",")) {
                    String[] ids = linkIdStr.split(",");
                    if (ids != null && ids.length == 3) {
                        intent1.putExtra("comeFrom", 16);
                        intent1.putExtra("storeId", intStoreId);
                        intent1.putExtra("firstLevelId", ids[0]);
                        intent1.putExtra("secondLevelId", ids[1]);
                        intent1.putExtra("threeLevelId", ids[2]);
                        activity.startActivity(intent1, false);
                    }
                }
                break;
            }

            case 21://急速模式
                // The fast-mode and live channel screens take no extras.
                activity.startActivity(new Intent(activity, SpeedinessActivity.class), false);
                break;
            case 22:
                activity.startActivity(new Intent(activity, LiveShowChannelListViewActivity.class), false);
                break;
            case 23://会员码

                // Both member code getters run before the permission check, so they execute even
                // when the method returns early to the settings screen.
                SysHelper.getMemberQRCode();
                SysHelper.getMemberBarCode();
                // On API 23 and later, the code is shown only once Settings.System.canWrite is
                // true. Without it, the system write-settings screen for this package opens and
                // the method returns, so the user must tap the entry again after granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    /**6.0才用动态权限*/
                    if (!Settings.System.canWrite(activity)) {
                        Intent intentSetting = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
                        intentSetting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intentSetting);
                        return;
                    }
                }
                // The customer's mobile number is passed first, followed by fixed title, label,
                // hint and button texts.
                OrderOffGoodsCodeShower orderOffGoodsCodeShower = new OrderOffGoodsCodeShower(activity);
                orderOffGoodsCodeShower.show(Constants.cust.getMobile(), "我的会员码", "会员码:", "结算时向店员出示二维码，立即享受会员权益", "余额付款");
                break;
            case 24://直播
                int liveId = model.getLinkId();
                // A link id of 0 means no particular live show, so the trailer screen opens with a
                // null LiveBean. Any other id goes to the presenter obtained for that id, which
                // opens the live page.
                if (liveId == 0) {
                    startLiveTrailer(activity, null);
                } else {
                    AdLiveShowPresenter.getInstance(activity, liveId + "").doIntentLivePage();
                }
                break;
            case 25://搜索关键字
                // Empty keywords do nothing; otherwise the search screen is chosen by the item
                // list show type.
                String keyWords = model.getKeyWords();
                if (!StringUtils.isEmpty(keyWords)) {
                    startSearchGoods(activity, keyWords);
                }
                break;
            case 50://自定义页
                // Entering a custom page while in a trading area sets isTradingAreaCustomerPage.
                // The business-circle check above reads that flag, so later dispatches keep their
                // store id instead of zeroing it.
                if (SysHelper.isTradingArea) {
                    SysHelper.isTradingAreaCustomerPage = true;
                }
                // The link id is the template id. startCusomerPagerActivity ignores values of 0 or
                // less, so a missing link id opens nothing.
                startCusomerPagerActivity(activity, intStoreId, model.getLinkId(), model.getTitle());
                break;
            case 51://切换门店
                // Store switching is handed to BusinessCommon with the link id as the target
                // store.
                BusinessCommon.changeStore(activity, model.getLinkId());
                break;
            case 52://我的账户
                activity.startActivity(new Intent(activity, MyWalletActivity.class), false);
                break;
            case 53: {//分会场
                // The sub-venue screen gets the link id as text.
                String easyChannelId = model.getLinkId() + "";
                Intent intent1 = new Intent(activity, MoreSubbranchActivity.class);
                intent1.putExtra("easyChannleId", easyChannelId);
                activity.startActivity(intent1, false);
                break;
            }

            case 56:
                Intent intentGift = new Intent(activity, GiftPromotionActivity.class);
                intentGift.putExtra("storeId", storeId);
                activity.startActivity(intentGift, false);
                break;
            case 57: {
                Intent intent1 = new Intent(activity, ScanPayForQCCodeActivity.class);
                activity.startActivity(intent1, false);
            }
            break;
            case 58: {
                Intent intent1 = new Intent(activity, RechargeActivity.class);
                // Recharge type 2 is used by both this case and case 62. Case 62 additionally
                // passes the link id under the Account key.
                intent1.putExtra("rechargeType", 2);
                activity.startActivity(intent1, false);
            }
            break;
            case 60:
                // Opens the older category page with the store flag false.
                startProCategory(activity, false);
                break;
            case 61:
                Intent intentShop = new Intent(activity, StoreCategoryActivity.class);
                // The store category screen gets the raw link id string as categoryIds, without
                // any splitting.
                intentShop.putExtra("categoryIds", model.getLinkIdString());
                activity.startActivity(intentShop, false);
                break;
            case 62: {//充值页面
                Intent intent1 = new Intent(activity, RechargeActivity.class);
                intent1.putExtra("rechargeType", 2);
                intent1.putExtra("Account", model.getLinkId());
                activity.startActivity(intent1, false);
            }
            break;
            default:
                // Any type code without a case, for example 99, shows the update dialog.
                // showUpdateDialog casts the activity to Activity, which a BaseActivity satisfies.
                showUpdateDialog(activity);
                break;
        }
    }

    /**
     * 本地搜索
     *
     * @param context
     * @param keyWords
     */
    public static void startSearchGoods(Context context, String keyWords) {
        Intent it;
        // Item list show type 4 selects the takeaway search screen, and every other value the
        // normal search. Both get the keyword under keyWord. The context gets no new-task flag, so
        // it should be an activity.
        int itemShowType = SysHelper.getItemListShowType();
        switch (itemShowType) {
            case 4:
                it = new Intent(context, TakeAwayGoodsSearchActivity.class);
                break;
            default:
                it = new Intent(context, ProSearchActivity.class);
                break;
        }
        it.putExtra("keyWord", keyWords);
        context.startActivity(it);
    }

    /**
     * 直播预告
     *
     * @param context
     * @param liveBean
     */
    public static void startLiveTrailer(Context context, LiveBean liveBean) {
        // Always adds FLAG_ACTIVITY_NEW_TASK, so any Context works. A null LiveBean is accepted
        // and is what startADDetail passes for link id 0.
        context.startActivity(new Intent(context, LiveTrailerActivity.class)
                .putExtra("LiveBean", liveBean)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 优惠券领取的网页版本的页面
     */
    public static void startGetCoupon(Context context,String businessId, String couponId, String storeId) {
        // Business id, coupon id and store all go to the presenter as text.
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
        webPageHandlePresenter.startGetCouponPage(businessId, couponId, storeId);
    }

    public static void startProFullCut(Context context, String fullReduceId, String storeId) {
        // Started with plain Context.startActivity and no new-task flag, so on Android the context
        // should be an activity.
        Intent intent = new Intent(context, ProFullCutActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("fullReduceId", fullReduceId);
        context.startActivity(intent);
    }

    public static void startArticleDetail(Context activity, String id, int storeId) {
        // Converts the int store to text; for example, 0 becomes "0".
        startArticleDetail(activity, id, storeId + "");
    }

    public static void startArticleDetail(Context activity, String id, String storeId) {
        // Article pages are web pages: a new presenter opens the article with its id and text
        // store.
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(activity);
        webPageHandlePresenter.startArticlePage(id, storeId);
    }

    public static void startNoticeDetail(BaseActivity activity, String id) {
        // Notice pages take only the id and no store.
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(activity);
        webPageHandlePresenter.startNoticePage(id);
    }

    /**
     * @param activity
     * @param businessId
     * @param storeId
     * @param isStorePage
     */
    public static void startShopHome(BaseActivity activity, String businessId, String storeId, boolean isStorePage) {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(activity);
        // The location comes from the CurrentLocation preference, defaulting to "0,0" when nothing
        // has been stored. It goes to the home store page with the business and store ids.
        String location = PreferencesUtils.getStringValue(activity, "CurrentLocation", "0,0");
        webPageHandlePresenter.startHomeStorePage(businessId, storeId, location, isStorePage);
    }

    /**
     * 结算
     */
    public static void startCheckOrder(BaseActivity activity, String h5Params) {
        // The h5Params string is handed to the presenter unchanged.
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(activity);
        webPageHandlePresenter.startOrderCheckPage(h5Params);
    }

    /**
     * H5订单对象
     *
     * @param activity
     * @param h5Params
     */
    public static void startWaterCheckOrder(BaseActivity activity, String h5Params) {
        // The h5Params string is handed to the water order check page unchanged.
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(activity);
        webPageHandlePresenter.startWaterOrderCheckPage(h5Params);
    }


    /**
     * 跳转到赠送他人的页面
     * @param activity
     * @param h5Params
     */
    public static void startSendToOther(BaseActivity activity, String h5Params) {
        //设置赠送他人SysHelper
        SysHelper.setIsGiftPayOrder(true);
        // The gift flag set just above is read and reset by startPaySucceed, so a payment begun
        // here ends on the gift success screen.
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(activity);
        webPageHandlePresenter.startSendGiftToOther(h5Params);
    }

    /**
     * 拉卡拉支付
     */
    public static void startPayByLakala(BaseActivity context, String orderNo, String orderId) {
        // The presenter takes orderId before orderNo, the reverse of this method's parameter
        // order.
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
        webPageHandlePresenter.startLAKALAPayPage(orderId, orderNo);
    }

    /**
     * 网银支付
     *
     * @param context
     * @param orderNo
     * @param orderId
     */
    public static void startPayByOnLineBank(BaseActivity context, String orderNo, String orderId) {
        // Same argument swap as the other payment pages: orderId first, then orderNo.
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
        webPageHandlePresenter.startNetBankPage(orderId, orderNo);
    }

    /**
     * 银联支付
     *
     * @param context
     * @param orderNo
     * @param orderId
     */
    public static void startPayByUnionBank(BaseActivity context, String orderNo, String orderId) {
        // Same argument swap again: orderId first, then orderNo.
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
        webPageHandlePresenter.startUnionBankPage(orderId, orderNo);
    }

    /**
     * 积分兑换页面
     *
     * @param activity
     * @param couponId
     */
    public static void startIntegralExchangePage(BaseActivity activity, String couponId, String skuId) {
        // Coupon and SKU ids are passed to the exchange page in the same order as the parameters.
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(activity);
        webPageHandlePresenter.startIntegralExchangePage(couponId, skuId);
    }

    /**
     * 继续支付
     */
    public static void startPayOrder(BaseActivity activity, OrderBean orderBean, boolean isFromH5) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("model_order", orderBean);
        // IS_ORDERLIST_INTO_PAY is 0 when coming from a web page and 1 otherwise, while
        // IS_FROM_H5_ORDER_CHECK is always 1.
        intent.putExtra("IS_ORDERLIST_INTO_PAY", isFromH5 ? 0 : 1);
        intent.putExtra("IS_FROM_H5_ORDER_CHECK", 1);
        activity.startActivity(intent, false);
    }

    /**
     * 跳转到退款详情
     * @param context
     * @param moneyId
     */
    public static void startRefundDetail(Context context, String moneyId) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets this be called from a non-activity context; the refund is
        // identified by money_id.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("money_id", moneyId);
        intent.setClass(context, RefundOrderDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 跳转到退款详情
     * @param context
     * @param moneyId
     * @param openRefundList true跳转到退货单列表  false 默认进入
     */
    public static void startRefundDetail(Context context, String moneyId,boolean openRefundList) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("money_id", moneyId);
        // The extra boolean goes as OPEN_REFUND_LIST; the rest matches the two-argument refund
        // detail.
        intent.putExtra("OPEN_REFUND_LIST",openRefundList);
        intent.setClass(context, RefundOrderDetailActivity.class);
        context.startActivity(intent);
    }


    public static void startOrderDetail(Context context, String orderId, String orderType) {
        Intent intent = new Intent();
        // Adds the new-task flag so a non-activity context can start it; the order id goes under
        // order_id.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("order_id", orderId);
        intent.setClass(context, OrderDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 订单详情
     *
     * @param context
     * @param orderId  订单id
     * @param openOrderList true，跳转到订单列表， false 默认进入
     */
    public static void startOrderDetail(Context context, String orderId, boolean openOrderList) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("order_id", orderId);
        // ACTION_OPEN_ORDER_LIST carries the javadoc's meaning: true sends the user on to the
        // order list.
        intent.putExtra("ACTION_OPEN_ORDER_LIST",openOrderList);
        intent.setClass(context, OrderDetailActivity.class);
        context.startActivity(intent);
    }

    public static void startPaySucceed(final Context context, String orderNo, int pageType) {

        Intent intent = new Intent();
        // The gift flag is consumed here: it is read and cleared, then the gift success screen
        // opens with only the order number. Otherwise the normal success screen also gets
        // pageType. Clearing it means each gift payment sends the user to the gift screen once.
        if(SysHelper.isGiftPayOrder()){
            SysHelper.setIsGiftPayOrder(false);
            intent.putExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO", orderNo);
            intent.setClass(context, GiftPaySucceedActivity.class);
        }else {
            intent.putExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO", orderNo);
            intent.putExtra("pageType", pageType);
            intent.setClass(context, PaySucceedActivity.class);
        }
        // Plain Context.startActivity with no new-task flag, so the context should be an activity.
        context.startActivity(intent);

    }


    /**
     * 支付成功页面，延迟500毫秒跳转
     *
     * @param orderNo
     * @param pageType
     * @param fromH5
     */
    public static void startPaySucceed(final Context context, String orderNo, int pageType, final boolean fromH5) {
        final Intent intent = new Intent();
        // The gift flag is cleared immediately, before the delayed start, so a second call within
        // the 500 ms already takes the normal branch.
        if(SysHelper.isGiftPayOrder()){
            SysHelper.setIsGiftPayOrder(false);
            intent.putExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO", orderNo);
            intent.setClass(context, GiftPaySucceedActivity.class);
        }else {
            intent.putExtra("ORDER_PAY_SUCCEED_PARAM_ORDERNO", orderNo);
            intent.putExtra("pageType", pageType);
            // Only the normal success screen receives EXTRA_FROM_H5; the gift screen gets the
            // order number alone.
            intent.putExtra("EXTRA_FROM_H5", fromH5);
            intent.setClass(context, PaySucceedActivity.class);
        }
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, usually the main thread. The intent is started 500 ms later with the captured
        // context.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                context.startActivity(intent);
            }
        }, 500);
    }

    public static void startGiftPaySucceed() {

    }

    public static void startPayFailure(Context context, OrderBean order) {
        // When the current screen is already the pay screen, it switches that screen to its
        // failure state instead of stacking a new one. Elsewhere a new PayActivity opens for the
        // order with page type 1 and IS_ORDERLIST_INTO_PAY 0.
        if (context instanceof PayActivity) {
            PayActivity payActivity = (PayActivity) context;
            payActivity.showFailed();
        } else {
            Intent intent = new Intent();
            intent.putExtra("model_order", order);
            intent.putExtra("ORDER_PAY_PARAM_PAGETYPE", 1);
            intent.putExtra("IS_ORDERLIST_INTO_PAY", 0);
            intent.setClass(context, PayActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转到退款申请页
     *
     * @param baseActivity
     * @param actionType   退货申请或换货申请
     * @param moneyId      退款id
     * @param finish       是否结束此页面
     */
    public static void startRefundApplyWithId(BaseActivity baseActivity, int actionType, String moneyId, boolean isPayFail, boolean finish) {
        // The refund type, money id and pay-failure flag travel as extras; finish decides whether
        // the caller closes.
        Intent it = new Intent(baseActivity, RefundOrderApplyActivity.class);
        it.putExtra("REFUND_APPLY_TYPE", actionType);
        it.putExtra("money_id", moneyId);
        it.putExtra("FROM_PAY_FAIL", isPayFail);
        baseActivity.startActivity(it, finish);
    }

    public static void startRefundApplyWithId(BaseActivity baseActivity, int actionType, String moneyId, boolean finish) {
        // Shortcut with the pay-failure flag set to false.
        startRefundApplyWithId(baseActivity, actionType, moneyId, false, finish);
    }

    /**
     * 跳转到退款申请页
     *
     * @param baseActivity
     * @param actionType
     * @param orderBean
     */
    public static void startRefundApplyWithModel(BaseActivity baseActivity, int actionType, OrderBean orderBean) {
        Intent intent = new Intent();
        // Carries the whole order bean instead of a money id; the caller always stays open.
        intent.putExtra("REFUND_APPLY_TYPE", actionType);
        intent.putExtra("model_order", orderBean);
        intent.setClass(baseActivity, RefundOrderApplyActivity.class);
        baseActivity.startActivity(intent, false);
    }

    /**
     * 跳转到退款申请页 （退货申请或退款申请）
     *
     * @param baseActivity
     * @param packageListJsonItemInfo  可退商品列表
     * @param refundAccountJsonItemInfo 退款账户列表
     * @param orderBean       订单对象
     */
    public static void startRefundOrderApply(BaseActivity baseActivity, String  packageListJsonItemInfo,String refundAccountJsonItemInfo,OrderBean orderBean) {
        Intent intent = new Intent();
        // Multi-item refund: the type is fixed at 0, the multi flag is set, and both JSON strings
        // are passed through unparsed together with the order.
        intent.putExtra("REFUND_APPLY_TYPE", 0);
        intent.putExtra("REFUND_APPLY_TYPE_IS_MULTI", true);
        intent.putExtra("REFUND_APPLY_SUBMITAPPLY_JSONITEMINFO", packageListJsonItemInfo);
        intent.putExtra("REFUND_APPLY_REFUND_ACCOUNT_JSONITEMINFO", refundAccountJsonItemInfo);
        intent.putExtra("model_order", orderBean);
        intent.setClass(baseActivity, RefundOrderApplyActivity.class);
        baseActivity.startActivity(intent, false);
    }

    public static void startRefundCancelApply(BaseActivity baseActivity, int actionType, OrderBean orderBean) {
        Intent intent = new Intent();
        // The cancel page gets its page type and the order bean.
        intent.putExtra("CANCEL_APPLY_PAGE_TYPE", actionType);
        intent.putExtra("model_order", orderBean);
        intent.setClass(baseActivity, RefundCancelApplyActivity.class);
        baseActivity.startActivity(intent, false);
    }

    public static void startRefundCancelDetail(BaseActivity baseActivity, String moneyId) {
        Intent intent = new Intent();
        // The cancel detail is keyed by money_id, the same key the refund detail uses.
        intent.putExtra("money_id", moneyId);
        intent.setClass(baseActivity, RefundCancelDetatilActivity.class);
        baseActivity.startActivity(intent, false);
    }

    public static void startBrandPrefecture(BaseActivity baseActivity, int brandId, int storeId) {
        Intent intent = new Intent();
        // Brand and store go as ints under the CURRENT_BRAND_ keys.
        intent.putExtra("CURRENT_BRAND_ID", brandId);
        intent.putExtra("CURRENT_BRAND_STOREID", storeId);
        intent.setClass(baseActivity, BrandPrefectureRcyActivity.class);
        baseActivity.startActivity(intent, false);
    }

    public static void startOrderList(BaseActivity baseActivity, int type) {
        Class<?> orderActivityClass;
        try {
            // The order list class name comes from a resource and is loaded by reflection. An
            // unresolved name only prints the stack trace and opens nothing. The type argument is
            // sent as EXTRA_ORDER_TAB_ID.
            orderActivityClass = Class.forName(baseActivity.getResources().getString(R.string.orders_list_activity_name));
            Intent it = new Intent(baseActivity, orderActivityClass);
            it.putExtra("EXTRA_ORDER_TAB_ID", type);
            baseActivity.startActivity(it, false);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到订单列表页面
     * @param baseActivity
     */
    public static void startOrderListForWaterPay(BaseActivity baseActivity) {
        Class<?> orderActivityClass;
        try {
            // Same reflective lookup as startOrderList, but with no tab extra.
            orderActivityClass = Class.forName(baseActivity.getResources().getString(R.string.orders_list_activity_name));
            Intent it = new Intent(baseActivity, orderActivityClass);
            baseActivity.startActivity(it, false);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void startProEvalutionListActivity(BaseActivity baseActivity, int proId) {
        Intent it = new Intent(baseActivity, ProEvalutionListActivity.class);
        // The product id is sent as an int under EXTRA_PRO_ID.
        it.putExtra("EXTRA_PRO_ID", proId);
        baseActivity.startActivity(it, false);
    }

    public static void startPromotionItemActivity(BaseActivity baseActivity, String promotionId, String storeId) {
        // Promotion and store ids are both sent as text.
        Intent intent = new Intent(baseActivity, PromotionItemActivity.class);
        intent.putExtra("promotionId", promotionId);
        intent.putExtra("storeId", storeId);
        baseActivity.startActivity(intent, false);
    }

    /**
     * 拼团详情页
     *
     * @param context
     * @param groupDetailId 拼团主ID
     * @param groupStatus   为1时按邀请状态进入
     */
    public static void startGroupOnDetail(Context context, String groupDetailId, int groupStatus) {
        // Group status 1 maps to invitation true, and the fourth argument here is always true, so
        // the detail opens in the "myself" role. For example, status 2 gives invitation false,
        // role "myself".
        boolean myself = groupStatus == 1;
        UIHelper.startGroupOnDetail(context, groupDetailId, myself, true);
    }

    /**
     * 拼团详情页
     *
     * @param context
     * @param groupId    拼团详情ID
     * @param invitation 是否是邀请
     */
    public static void startGroupOnDetail(Context context, String groupId, boolean invitation) {
        // The role defaults to "myself".
        startGroupOnDetail(context, groupId, invitation, true);
    }

    /**
     * 拼团详情页
     *
     * @param context
     * @param groupId    拼团详情ID
     * @param invitation 是否是邀请
     * @param isMyself   当前开团或参团是否自己的开团或参团状态
     */
    public static void startGroupOnDetail(Context context, String groupId, boolean invitation, boolean isMyself) {
        // isInvitation is true only when both invitation and isMyself are true. For example,
        // (true, false) sends false.
        boolean myself = isMyself ? invitation : false;

        Intent intent = new Intent(context, GroupOnDetailActivity.class);
        intent.putExtra("groupOnItemId", groupId);
        intent.putExtra("isInvitation", myself);
        GroupOnDetailActivity.Role r;
        // The Role always carries the current customer id. Only its label, "myself" or "others",
        // depends on isMyself.
        if (isMyself) {
            r = new GroupOnDetailActivity.Role(String.valueOf(Constants.getCustomerId()), "myself");
        } else {
            r = new GroupOnDetailActivity.Role(String.valueOf(Constants.getCustomerId()), "others");
        }

        intent.putExtra("role", r);
        // The new-task flag is added only for non-activity contexts, so calls from a screen stay
        // in its task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startSupplierZone(Context context, String supplierId, String storeId) {
        Intent intent = new Intent(context, SupplierZoneActivity.class);
        // Both ids arrive as text and are parsed to ints by BaseParser before being sent.
        intent.putExtra("SUPPLIER_ID", BaseParser.parseInt(supplierId));
        intent.putExtra("CURRENT_STORE_ID", BaseParser.parseInt(storeId));
        context.startActivity(intent);
    }

    /**
     * 拼团详情页-分享普通通用方法
     *
     * @param activity   Activity
     * @param id         拼团id
     * @param SurplusNum 剩余几人成团
     * @param role       开团，参团类型
     * @param storeId    门店ID
     * @param proName    商品名称
     * @param logoUrl    商品图标
     */
    public static void shareGroupDetailDialog(final Activity activity, final String id, final String SurplusNum, final String role, final String storeId, final String proName, final String logoUrl) {
        // The title puts the remaining count before the product name. For example, SurplusNum "2"
        // with name "Tea" gives "【还差2人】Tea".
        String title = "【还差" + SurplusNum + "人】" + proName;
        // The share link is the H5 base url with the BUSINESS_ID resource as tmallShopId and the
        // group id as groupBuyingSponDetailId.
        String targeturl = String.format("%s/easyPromotionGroupDetail?tmallShopId=%s&groupBuyingSponDetailId=%s"
                , Constants.getLdyH5Url(), activity.getResources().getString(R.string.BUSINESS_ID), id);

        //原有分享对象
        ShareBean shareData = new ShareBean();
        shareData.setTitle(title);
        shareData.setImageDesc(logoUrl);
        shareData.setContent("快来加入拼团行动，更多拼团特惠商品邀您与好友共享~");
        // The target url is passed through H5UrlCommonParams.withCustomerShareCommonParams before
        // being set on the share data.
        shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));

        // A QR code extra with its caption goes along with the share data.
        QRCodeExtra qrCodeExtra = new QRCodeExtra();
        qrCodeExtra.setQrName("扫码查看更多商品信息");
        shareData.setExtra(qrCodeExtra);

        //分享拼团专用的弹窗
        GroupOnShareDialog groupOnShareDialog = new GroupOnShareDialog(activity) {
            @Override
            public int getBackgroundDrawableResource() {
                return R.drawable.share_dialog_bg;
            }

            @Override
            public int getCofirmBtnColor() {
                return R.color.main_color;
            }

            @Override
            public int getTipColorResource() {
                return R.color.dark_text_color;
            }

            @Override
            public int getCofirmBtnTextColor() {
                return R.color.pintuan_fenxiangkuang_queren_ziti_c;
            }
        };
        // The tip shows the remaining count and the role given by the caller.
        groupOnShareDialog.setTipInfo(SurplusNum, role);
        // ShareCenter gets the platforms that SharePlatformCenter picks for this data, together
        // with the custom dialog; the final argument is null.
        ShareCenter.getInstance().share(activity, shareData, SharePlatformCenter.getSharePlatform(shareData), groupOnShareDialog, null);

    }

    /**
     * @param rcvListView
     * @param scrollTop
     * @param gridLayoutManager
     */
    public static void showScrollTopRec(final RecyclerView rcvListView, final ImageView scrollTop, final GridLayoutManager gridLayoutManager) {
        // Adds a scroll listener to the RecyclerView. Visibility is updated only when the scroll
        // state changes, not on every scrolled pixel.
        rcvListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The button shows once more than 4 children are laid out and the first visible
                // position is past 0, and hides when that position is below 3. The hide check runs
                // second, so positions 1 and 2 end hidden. For example, first position 2 with 6
                // children shows and then hides in the same call.
                int childCount = gridLayoutManager.getChildCount();
                int firstItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                if (childCount > 4 && firstItemPosition > 0) {
                    scrollTop.setVisibility(View.VISIBLE);
                }

                if (firstItemPosition < 3) {
                    scrollTop.setVisibility(View.GONE);
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * 滑动到一定距离出现回到顶部图标的方法
     *
     * @param lvDiscount
     * @param scrollTop
     */
    public static void showScrollTopArrow(final PullToRefreshAdapterViewBase lvDiscount,
                                          final ImageView scrollTop) {
        // The arrow is recomputed on every onScroll callback; the state callback is left empty.
        lvDiscount.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Shows the arrow past 400 dp of estimated scroll, converted by DimensUtil, and
                // hides it at or below. Visibility is set only when it actually changes, which
                // avoids redundant view updates while scrolling.
                if (getScrollY(view) > DimensUtil.dpToPixels(view.getContext(), 400)) {
                    if (scrollTop.getVisibility() == View.GONE) {
                        scrollTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (scrollTop.getVisibility() == View.VISIBLE) {
                        scrollTop.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 滑动显示标题和箭头
     *
     * @param lvDiscount
     * @param scrollTop
     * @param tvTitle
     */
    public static void showTitleTipAndScrollTopArrow(final PullToRefreshAdapterViewBase lvDiscount, final TextView tvTitle,
                                                     final ImageView scrollTop) {
        lvDiscount.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // There are three bands. Above 400 dp both title and arrow show. Between 250 and
                // 400 dp only the title shows. At 250 dp or less both are hidden. getScrollY is
                // recomputed for the second test.
                if (getScrollY(view) > DimensUtil.dpToPixels(view.getContext(), 400)) {
                    if (scrollTop.getVisibility() == View.GONE) {
                        scrollTop.setVisibility(View.VISIBLE);
                    }
                    if (tvTitle.getVisibility() == View.GONE) {
                        tvTitle.setVisibility(View.VISIBLE);
                    }
                } else if (getScrollY(view) > DimensUtil.dpToPixels(view.getContext(), 250)) {
                    if (scrollTop.getVisibility() == View.VISIBLE) {
                        scrollTop.setVisibility(View.GONE);
                    }
                    if (tvTitle.getVisibility() == View.GONE) {
                        tvTitle.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (tvTitle.getVisibility() == View.VISIBLE) {
                        tvTitle.setVisibility(View.GONE);
                    }
                    if (scrollTop.getVisibility() == View.VISIBLE) {
                        scrollTop.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * 滑动的高度
     *
     * @param view
     * @return
     */
    public static int getScrollY(AbsListView view) {
        // Estimates the scroll offset from the first visible child, assuming all rows share its
        // height: offset = position × height − top. For example, position 3, height 200 px and top
        // −50 give 650. An empty list returns 0.
        View c = view.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = view.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }

    /**
     * 获取直播信息
     */
    void intentLiveChannel(Activity activity, String liveid) {
        // Creates a play presenter on the activity and asks it to load info for the given live id.
        LiveShowPlayPresenter playPresenter = new LiveShowPlayPresenter(activity);
        playPresenter.getLiveInfo(liveid);
    }

    /**
     * 显示升级框
     *
     * @param context
     */
    static void showUpdateDialog(Context context) {
        // The context is cast to Activity, so passing a non-activity context throws
        // ClassCastException.
        CommonUpdateDialog dialog = new CommonUpdateDialog((Activity) context);
        dialog.show();
    }

    /**
     * 购物车数量
     *
     * @param textView
     * @param cartNum
     */
    public static void formatCartNum(TextView textView, String cartNum) {
        // A null view is ignored. The count text is parsed and formatted: a non-empty result shows
        // the red badge with that text, otherwise the view becomes INVISIBLE and keeps its layout
        // space.
        if (textView != null) {
            String num = formateCartNum(BaseParser.parseInt(cartNum));
            if (!StringUtils.isEmpty(num)) {
                textView.setBackgroundResource(R.drawable.bg_red_corner_gradient);
                textView.setText(num);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * @param cartNum 购物车数量，小于等于0时返回空串，大于99时显示99+
     */
    private static String formateCartNum(int cartNum) {
        // Worked values: 0 or -3 give "", 42 gives "42", and 100 gives "99+". The cartNum > 0 test
        // in the middle branch is always true by that point.
        if (cartNum <= 0) {
            return "";
        } else if (cartNum > 0 && cartNum <= 99) {
            return cartNum + "";
        } else {
            return "99+";
        }
    }

    /**
     * 新版分类
     *
     * @param baseActivity
     */
    public static void startStoreCategory(BaseActivity baseActivity) {
        // Opens the store category screen with no extras and keeps the caller open.
        Intent intent = new Intent(baseActivity, StoreCategoryActivity.class);
        baseActivity.startActivity(intent, false);
    }

    /**
     * 跳转主页面
     *
     * @param activity
     * @param mCurrentTab 进入主界面时显示的页面，仅0~4有效
     */
    public static void startMain(BaseActivity activity, int mCurrentTab) {
        // Tabs outside 0..4 return without broadcasting or starting anything.
        if (mCurrentTab < 0 || mCurrentTab > 4) {
            return;
        }
        Intent intent = new Intent(activity, MainActivity.class);

        // Two broadcasts and the EventBus login refresh are sent before the switch, so listeners
        // hear about the login even when MainActivity already exists.
        activity.sendBroadcast(new Intent("ACTION_CLOSE_LOGIN_TAOBAO"));
        activity.sendBroadcast(new Intent("ACTION_REFRESH_MAINACTIVITY"));
        //通知底下刷新登入
        EventBusManager.loginScuessRefresh();
        // The tab travels through the static MainActivity.lastTabCurrent rather than an extra, so
        // it is set before startActivity. CLEAR_TOP brings an existing MainActivity forward by
        // closing the screens above it, and true finishes the caller.
        MainActivity.lastTabCurrent = mCurrentTab;
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent, true);
    }

    /**
     * 跳转到消息页面
     *
     * @param activity
     */
    public static void startMessage(BaseActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SystemMsgActivity.class);
        activity.startActivity(intent, false);
    }


    /**
     * 所有分类页面（旧）
     *
     * @param activity
     * @param isStore
     */
    public static void startProCategory(BaseActivity activity, boolean isStore) {
        Intent intent = new Intent();
        intent.setClass(activity, ProCategoryActivity.class);
        // The store flag goes as ITENTPARAMS_ISSTORE.
        intent.putExtra("ITENTPARAMS_ISSTORE", isStore);
        activity.startActivity(intent, false);
    }

    /**
     * 主页 搜索
     *
     * @param activity
     * @param storeId
     */
    public static void startProSearch(BaseActivity activity, int storeId) {
        // Shortcut that treats the search as not coming from the center.
        startProSearch(activity, storeId, false);
    }

    /**
     * 主页 搜索
     *
     * @param activity
     * @param storeId
     */
    public static void startProSearch(BaseActivity activity, int storeId, boolean isFromCenter) {
        Intent intent = new Intent();
        intent.setClass(activity, ProSearchActivity.class);
        // From the center, isFromCenter is 1 and the store is forced to 0; otherwise the given
        // store is sent. For example, (25, true) sends store 0 and (25, false) sends 25.
        intent.putExtra("isFromCenter", isFromCenter ? 1 : 0);
        intent.putExtra("storeId", isFromCenter ? 0 : storeId);
        activity.startActivity(intent, false);
    }

    /**
     * 搜索(旧)
     *
     * @param activity
     */
    public static void startSearch(BaseActivity activity) {
        // Goes to the same product search with store 0 and not from the center.
        startProSearch(activity, 0);
    }

    /**
     * 商品结果列表
     *
     * @param activity
     * @param keyWord
     */
    public static void startSearchProStore(BaseActivity activity, String keyWord) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("keyWords", keyWord);
        // Passes true, so the calling screen finishes when the result list opens.
        activity.startActivity(intent, true);
    }

    /**
     * 不确定当前Tab的情况下，跳转MainActivity
     *
     * @param activity
     */
    public static void startMainActivity(BaseActivity activity) {
        // With no customer, tab 2 is used. A customer whose registerType is 1 also gets tab 2, and
        // any other type gets tab 0. Each value then passes startMain's 0..4 check.
        int selectTab = 2;
        if (Constants.cust != null) {
            if (Constants.cust.getRegisterType() == 1) {
                selectTab = 2;
            } else {
                selectTab = 0;
            }
        }
        UIHelper.startMain(activity, selectTab);
    }

    /**
     * 自定义扫描界面
     *
     * @param activity
     */
    public static void startCustomCapture(BaseActivity activity) {
        Intent intent = new Intent(activity, CustomCaptureActivity.class);
        intent.putExtra("SCANTYPE", "SCANTYPE_TWOCODE");
        // Request code 0 with the two-code scan type; the caller reads the scan result in
        // onActivityResult.
        activity.startActivityForResult(intent, 0, false);
    }

    public static void startStorePreferential(BaseActivity activity, int modularId, String modularTitle) {
        Intent intent = new Intent();
        // The modular id and title go under the ITENTPARAMS_ keys; the BaseAppCompatActivity
        // overload below writes the same keys.
        intent.putExtra("ITENTPARAMS_MODULARID", modularId);
        intent.putExtra("ITENTPARAMS_MODULAR_TITLE", modularTitle);
        intent.setClass(activity, StorePreferentialActivity.class);
        activity.startActivity(intent, false);
    }

    /** 商品详情页 */
    public static void startGoodsDetailNew(BaseActivity activity, String productId, String storeId) {
        // Delegates to the three-argument form, which applies the empty and "0" store guard.
        startGoodsDetail(activity, productId, storeId + "");
    }

    /**
     * @param activity
     * @param searchType 门店列表类型
     */
    public static void startStoreSearch(BaseActivity activity, int searchType) {
        Intent intent = new Intent();
        intent.setClass(activity, StoreSearchActivity.class);
        // The list type is sent under TYPE_STORE_LIST.
        intent.putExtra("TYPE_STORE_LIST", searchType);
        activity.startActivity(intent, false);
    }

    /**
     * 搜索商品
     *
     * @param activity          一般是this
     * @param categoryId        分类ID
     * @param categortName      分类名称
     * @param fromBusinessType  搜索来源业务类型
     * @param storeId           门店ID
     * @param quickType         分类类型
     */
    public static void startProSearch(Activity activity, String categoryId, String categortName
            , int fromBusinessType, int storeId, String quickType) {
        Intent intent = new Intent();
        // Every category, source and store parameter goes under its own INTENTPARAMS_ key, and
        // quickType goes as categoryType. The launch uses plain Activity.startActivity.
        intent.putExtra("INTENTPARAMS_CATEGORYID", categoryId);
        intent.putExtra("INTENTPARAMS_CATEGORYNAME", categortName);
        intent.putExtra("INTENTPARAMS_SEARCHFROMBUSINESSTYPE", fromBusinessType);
        intent.putExtra("INTENTPARAMS_STOREID", storeId);
        intent.putExtra("categoryType", quickType);
        intent.setClass(activity, ProListBySearchActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 搜索商品
     *
     * @param activity
     * @param fromBusinessType 搜索来源业务类型
     * @param storeId          门店ID
     */
    public static void startProSearch(BaseActivity activity, int fromBusinessType, int storeId) {
        Intent intent = new Intent();
        intent.setClass(activity, ProListBySearchActivity.class);
        // Sends only the source type and store, with no category.
        intent.putExtra("INTENTPARAMS_SEARCHFROMBUSINESSTYPE", fromBusinessType);
        intent.putExtra("INTENTPARAMS_STOREID", storeId);
        activity.startActivity(intent, false);
    }

    /**
     * 生日选择器
     */
    public static void showBirthdayDialog(Activity activity, String myInfo, int addYear,
                                          final DateOrCityChooseLdy.DateOrCityChooseListener dateOrCityChooseListener) {
        // When myInfo is empty, the picker starts at today; Calendar months are 0-based, hence the
        // +1. Otherwise myInfo must be "year-month-day", for example "1990-05-07" sets 1990, 5 and
        // 7. A string that doesn't split into three numbers throws.
        final DateOrCityChooseLdy datePickerDialog = new DateOrCityChooseLdy(activity, R.style.FullScreenDialog, addYear, true);
        if (StringUtils.isEmpty(myInfo)) {
            Calendar c = Calendar.getInstance();
            datePickerDialog.setYear(c.get(Calendar.YEAR));
            datePickerDialog.setMonth(c.get(Calendar.MONTH) + 1);
            datePickerDialog.setDay(c.get(Calendar.DAY_OF_MONTH));
        } else {
            String date = myInfo;
            String[] dates = date.split("-");
            datePickerDialog.setYear(Integer.valueOf(dates[0]));
            datePickerDialog.setMonth(Integer.valueOf(dates[1]));
            datePickerDialog.setDay(Integer.valueOf(dates[2]));
        }
        datePickerDialog.setDateOrCityChooseListener(dateOrCityChooseListener);
        // The window gets bottom gravity, zero decor padding, MATCH_PARENT width and WRAP_CONTENT
        // height, so the dialog sits across the bottom edge with the popup animation. All of this
        // is applied before show().
        Window window = datePickerDialog.getWindow();
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        datePickerDialog.show();
    }


    public static void startBabySetting(Activity activity, BabyListInfoModel babyListInfoModel) {
        // Copies each baby field from the model into its own extra so the settings screen can edit
        // that baby.
        Intent intent = new Intent(activity, BabySettingActivity.class);
        intent.putExtra("baby_name", babyListInfoModel.getBabyName());
        intent.putExtra("baby_birthday", babyListInfoModel.getBirthday());
        intent.putExtra("baby_sex", babyListInfoModel.getBabySex());
        intent.putExtra("pre_born_date", babyListInfoModel.getPreBorn());
        intent.putExtra("born_status", babyListInfoModel.getBornStatus());
        intent.putExtra("baby_id", babyListInfoModel.getEasyAgentBabyId());
        // Request code 100 lets the caller tell this result apart from the creation flow's 101.
        activity.startActivityForResult(intent, 100);
    }

    public static void startCreateBabyInfo(Activity activity, int from, String easyAgentBabyId) {
        Intent intent = new Intent(activity, PregnanSettingActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("easyAgentBabyId", easyAgentBabyId);
        // Request code 101; from and the baby id are passed unchanged.
        activity.startActivityForResult(intent, 101);
    }


    public static void startMemberShipCardDetail(Activity activity) {
        Intent intent = new Intent(activity, MemberCardActivity.class);
        // Opens the member card screen with no extras.
        activity.startActivity(intent);
    }

    public static void startCusomerPagerActivity(BaseActivity activity, int storeId, int tempLateId, String title) {
        // Template ids of 0 or less are ignored, so nothing opens for them.
        if (tempLateId > 0) {
            Intent intent = new Intent(activity, CustomerPageActivity.class);
            intent.putExtra("storeId", storeId);
            intent.putExtra("TemplateId", tempLateId);
            intent.putExtra("title", title);
            activity.startActivity(intent, false);
        }
    }


    public static void showCityChooseDialog(final Activity context, DateOrCityChooseLdy.DateOrCityChooseListener listener) {
    }

    public static void startStorePreferential(BaseAppCompatActivity activity, int modularId, String modularTitle) {
        // Same extras and target as the BaseActivity overload, for BaseAppCompatActivity callers.
        Intent intent = new Intent();
        intent.putExtra("ITENTPARAMS_MODULARID", modularId);
        intent.putExtra("ITENTPARAMS_MODULAR_TITLE", modularTitle);
        intent.setClass(activity, StorePreferentialActivity.class);
        activity.startActivity(intent,false);
    }

    /**
     * 优惠套餐详情页面
     * @param context
     * @param packageId
     * @param itemId
     */
    public static void startOfferPage(Context context, String packageId, int itemId, int storeId) {
        Intent intent = new Intent(context, DiscountPackageActivity.class);
        // Store and item ids are ints here but are sent as text, alongside the package id.
        intent.putExtra("storeId", storeId + "");
        intent.putExtra("packageId", packageId);
        intent.putExtra("itemId", itemId + "");
        context.startActivity(intent);
    }

    /**
     * 超级导购页面，类名取自资源配置
     * @param activity
     * @param url
     */
    public static void startSuperGuiderActivity(Activity activity, String url) {
        // The class name comes from a resource. An empty value returns without starting anything;
        // otherwise the class is loaded by reflection, and an unresolved name is only printed.
        String className = activity.getResources().getString(R.string.super_guider_activity_name);
        if(StringUtils.isEmpty(className)){
            return;
        }
        Class<?> superGuiderActivityClass;
        try {
            superGuiderActivityClass = Class.forName(className);
            Intent intent = new Intent(activity, superGuiderActivityClass);
            intent.putExtra("url", url);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void startLocationForStoreListActivity(Activity context) {
        Intent intent = new Intent(context, StoreSelectActivity.class);
        // Request code 0 lets the caller receive the selected store in onActivityResult.
        context.startActivityForResult(intent, 0);
    }

    public static void startScanCheckOrder(Activity activity, String h5Params) {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(activity);
        // The h5Params string is handed to the scan order check page unchanged.
        webPageHandlePresenter.startScanOrderCheckPage(h5Params);
    }

    /**
     * 跳转到E水付页面
     * @param activity
     * @param waterOrderBean 水卡充值数据对象
     */
    public static void startEWaterPay(BaseActivity activity, WaterOrderBean waterOrderBean) {
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(activity);
        // Builds the query string with the water order id, hasTradeFlag always 0 and appFlag 4.
        // For example, order 77 gives "waterOrderId=77&hasTradeFlag=0&appFlag=4".
        String h5Params = String.format("waterOrderId=%s&hasTradeFlag=%s&appFlag=4",waterOrderBean.getWaterOrderId(), 0);
        webPageHandlePresenter.startWaterH5Pay(h5Params);
    }
}
