/*
 * Sorts each URL shown in the app's web page into a numeric page type on a WebPageBean, then uses
 * that type to decide whether to open a native screen instead, what the back key does, and the
 * screen orientation. setWebPageParams must run for each URL first: it sets the type, the share
 * flag and a "filter" value that filterWebPageToNative, onFinish, cancelPay, setOrientation and
 * isRefreshWeb then read. The filter holds either a whole URL or an id pulled from it, and many
 * branches set it only while it is still empty, so a value from an earlier URL carries over. All
 * payment results go through startNativePayResult, which a shared fast-click guard debounces. Back
 * handling asks the host's optional OnGoBackListener for prompts and decisions.
 */
package app.zalletix.presenter.H5;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.Window;
import android.view.WindowManager;

import app.zalletix.api.RequestApi;
import app.zalletix.center.BroadCastManager;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.event.RefreshGoodsClassEvent;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.sdk.pay.OrderPayHelper;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.H5.WebTitleBar;
import app.zalletix.view.customer.ModifyPayPwdActivity;
import app.zalletix.view.shoppingcart.ShoppingCartEvent;

import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import org.greenrobot.eventbus.EventBus;

/**
 * 过滤以及返回到原生
 */

public class WebPageFilterPresenter {

    /**
     * 文章详情
     */
    public static final String ARTICLE_DETAIL = "articleDetail";

    /**
     * 动态详情
     */
    public static final String DYNAMIC_DETAIL = "dynamicDetail";

    /**
     * 公告详情
     */
    public static final String NOTICE_DETAIL = "announcementDetail";

    /**
     * 商品列表分享导购文
     */
    public static final String HOME_SHOP = "home?";

    /**
     * 提交无支付信息订单
     */
    public static final String ORDER_CHECK = "pay/orderCheck";

    /**
     * 微商城提交无支付订单(走的是interfaces)
     */
    public static final String WATER_ORDER_CHECK = "barreled/waterOrderCheck";

    /**
     * 扫码下单提交无支付订单
     */
    public static final String SCAN_ORDER_CHECK = "pay/scanOrderCheck";

    /**
     * 钱包设置支付密码
     */
    public static final String WALLET_PAY_FORGET_PASSWORD = "toPayPassword";

    /**
     * 订单详情
     */
    public static final String ORDER_TRADE_DETAIL = "tradeDetail";

    /**
     * 订单列表
     */
    private static final String H5_ORDER_LIST = "tradeList?";

    /**
     * 申请退款
     */
    public static final String ORDER_REQUEST_REFUND = "requestRefend?";

    /**
     * wx支付
     */
    public static final String ORDER_WX_PAY = "/genOrder?";
    /**
     * Matched as substrings in setWebPageParams: success gives type 9 and failure gives type 10,
     * and filterWebPageToNative sends both to the native pay result flow.
     */
    public static final String ORDER_PAY_SUCCESS = "/paySuccess?";
    public static final String ORDER_PAY_FAILED = "/payFailed?";
    public static final String ORDER_PAY = "pay/payOrder?";
    public static final String ORDER_PAY_BY_INTEGRAL = "pay/orderStyle";

    /**
     * 好近拉卡拉支付
     */
    public static final String ORDER_LAKALA_PAY = "/lakala";
    /**
     * Matched without the base-host check and gives type 28, which blocks going back and is
     * treated as a failed payment.
     */
    public static final String LAKALA_PAY_SUCCESS = "ppayGate/tipPage.do";
    /**
     * Gives type 17. On back, onFinish asks the server for the order status before it chooses a
     * prompt or the failure screen.
     */
    public static final String ORDER_NET_BANK_PAY = "/bank";

    /**
     * 智慧生活银联支付
     */
    public static final String ORDER_UNION_BANK_PAY = "pay/unionForCustoms/pay";
    /**
     * 地图导航
     */
    private static final String MAP_DETAIL = "goToMap";

    /**
     * 超市到家-线上门店列表
     */
    private static final String ITEM_STORE_LIST = "tmallStoreList";
    //商品详情
    public static final String PRODUCT_DETAIL = "businessItemDetail";
    //超市到家购物车
    public static final String SHOP_CART = "shopCart";
    //电话
    public static final String TELPHONE_CALL = "tel";
    //送礼订单二次提交 赠送好友数量确认
    private static final String GIFT_ORDER_COMFIRM = "chooseGiftReceiverNum";
    //桶装水订单二次提交
    private static final String WATER_PAY = "barreled/payWaterOrderPage?";
    //桶装水支付密码绑定微信状态
    public static final String WATER_ACCOUT_MANAGER = "waterAccountManager/waterAccountManager";
    //易联天下支付结果（云逸码支付）
    public static final String EASY_PAY_RESULT = "pay/bestPay/return_url";
    //进入易联天下支付页
    public static final String EASY_PAY_TO_PAY = "pay/bestpay/pay";
    //易联天下支付平台域名
    public static final String EASY_PAY_PLATFORM = "capi.bestpay.com.cn";
    /**
     * 判断是否加载了VR货架商城页面
     */
    public static final String VR_SHELF = "vr/getH5VRShelf?shelfId=";

    /**
     * One guard shared by every call to startNativePayResult. When isFastClick returns true, the
     * call returns at once, so a repeated trigger does not open a second result screen.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    /**
     * May be null. In that case onFinish finishes with result code 5 for pages that may go back,
     * and does nothing for blocked payment pages.
     */
    private OnGoBackListener onGoBackListener;
    /**
     * Host activity, used for its window, its orientation, starting screens and finishing with an
     * animation.
     */
    private BaseActivity baseActivity;

    public WebPageFilterPresenter(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * 设置返回的监听器
     *
     * @param onGoBackListener
     */
    public void setOnGoBackListener(OnGoBackListener onGoBackListener) {
        this.onGoBackListener = onGoBackListener;
    }

    /**
     * 设置类型
     *
     * @param webPageBean
     * @param url
     */
    public void setWebPageParams(WebPageBean webPageBean, String url) {
        // The URL is stored first, so branches that read getWebPageUrl (gift, tel, easy pay, VR
        // shelf) see the new value and not the previous one.
        webPageBean.setWebPageUrl(url);
        String baseUrl = Constants.getLdyH5Url().split("//")[1];
        // The share flag is reset on every call. Only the article, home shop and dynamic branches
        // and the in-site fallback set it back to true.
        webPageBean.setSharePage(false);
        // The first matching branch wins, so order matters. The gift and tel checks come before
        // the base-host checks and do not need the host to match.
        if (url.contains(GIFT_ORDER_COMFIRM)) {
            webPageBean.setFilterPageUrl(webPageBean.getWebPageUrl());
            webPageBean.setWebPageType(31);
            webPageBean.setSharePage(false);
        } else if (url.startsWith(TELPHONE_CALL)) {
            webPageBean.setFilterPageUrl(webPageBean.getWebPageUrl());
            // The whole "tel..." URL is kept as the filter. filterWebPageToNative parses it and
            // starts the phone call.
            webPageBean.setWebPageType(30);
            webPageBean.setSharePage(false);
        } else if (url.contains(ARTICLE_DETAIL) && url.contains(baseUrl)) {
            webPageBean.setWebPageType(1);
            webPageBean.setSharePage(true);
        } else if (url.contains(NOTICE_DETAIL) && url.contains(baseUrl)) {
            webPageBean.setWebPageType(2);
        } else if (url.contains(HOME_SHOP) && url.contains(baseUrl)) {
            webPageBean.setWebPageType(3);
            webPageBean.setSharePage(true);
        } else if (url.contains(DYNAMIC_DETAIL) && url.contains(baseUrl)) {
            webPageBean.setWebPageType(5);
            webPageBean.setSharePage(true);
        } else if (url.contains(ORDER_CHECK) && url.contains(baseUrl)) {
            // Types 4 and 35 are in the no-go-back set of shouldGoBack, so the back key shows the
            // cancel-order prompt instead of leaving.
            webPageBean.setWebPageType(4);
        } else if (url.contains(WATER_ORDER_CHECK) && url.contains(baseUrl)) {
            webPageBean.setWebPageType(4);
        } else if (url.contains(SCAN_ORDER_CHECK) && url.contains(baseUrl)) {
            webPageBean.setWebPageType(35);
        } else if ((url.contains(ORDER_WX_PAY) || url.contains(ORDER_PAY)) && url.contains(baseUrl)) {
            //开启原生支付时取出订单号交给原生支付
            if (url.contains(ORDER_PAY) && SysHelper.getIsOpenNativePay(baseActivity)) {
                String trade = Uri.parse(url).getQueryParameter("tradeId");
                if (!StringUtils.isEmpty(trade)) {
                    webPageBean.setFilterPageUrl(trade);
                }
            }
            // Type 6 is set on both paths. It blocks going back, and filterWebPageToNative starts
            // native payment with the filter as the trade id.
            webPageBean.setWebPageType(6);
        } else if (url.contains(ORDER_TRADE_DETAIL) && url.contains(baseUrl)) {

            if (StringUtils.isEmpty(webPageBean.getFilterPageUrl())) {
                // This takes the text after the first "=" up to the next "&". With
                // "tradeDetail?tradeId=42&x=1" it yields "42". A URL with no "="
                // throws. The filter URL is only set when it is still empty, so an id stored
                // earlier is kept.
                String tradeId = url.split("=")[1].split("&")[0];
                webPageBean.setFilterPageUrl(tradeId);
            }
            webPageBean.setWebPageType(7);
        } else if (url.contains(ORDER_REQUEST_REFUND) && url.contains(baseUrl)) {
            webPageBean.setWebPageType(8);
        } else if (url.contains(ORDER_PAY_SUCCESS) && url.contains(baseUrl)) {
            // The first result URL seen is kept. If a second success URL follows, tradeId and
            // tradeNo are still read from the first one.
            if (StringUtils.isEmpty(webPageBean.getFilterPageUrl())) {
                webPageBean.setFilterPageUrl(url);
            }
            webPageBean.setWebPageType(9);
        } else if (url.contains(ORDER_PAY_FAILED) && url.contains(baseUrl)) {
            if (StringUtils.isEmpty(webPageBean.getFilterPageUrl())) {
                webPageBean.setFilterPageUrl(url);
            }
            webPageBean.setWebPageType(10);
        } else if (url.contains(MAP_DETAIL) && url.contains(baseUrl)) {
            // Types 11 and 12 only mark the page; no method here acts on them beyond the default
            // back handling.
            webPageBean.setWebPageType(11);
        } else if (url.contains(ITEM_STORE_LIST) && url.contains(baseUrl)) {
            webPageBean.setWebPageType(12);
        }
        //普通购物车
        else if (url.contains(SHOP_CART) && url.contains(baseUrl)) {
            // Unlike the payment branches, the filter is always overwritten, so the latest
            // tmallShopId and storeId are the ones used when the cart opens.
            webPageBean.setWebPageType(15);
            webPageBean.setFilterPageUrl(url);
        }
        //拉卡拉支付结果
        else if (url.contains(ORDER_LAKALA_PAY) && url.contains(baseUrl)) {
            if (StringUtils.isEmpty(webPageBean.getFilterPageUrl())) {
                webPageBean.setFilterPageUrl(url);
            }
            webPageBean.setWebPageType(16);
        } else if (url.contains(ORDER_NET_BANK_PAY) && url.contains(baseUrl)) {
            if (StringUtils.isEmpty(webPageBean.getFilterPageUrl())) {
                webPageBean.setFilterPageUrl(url);
            }
            webPageBean.setWebPageType(17);
        } else if (url.contains(ORDER_UNION_BANK_PAY) && url.contains(baseUrl)) {
            if (StringUtils.isEmpty(webPageBean.getFilterPageUrl())) {
                webPageBean.setFilterPageUrl(url);
            }
            webPageBean.setWebPageType(18);
        }
        //易联天下支付平台页
        else if (url.contains(EASY_PAY_PLATFORM)) {
            if (StringUtils.isEmpty(webPageBean.getFilterPageUrl())) {
                webPageBean.setFilterPageUrl(webPageBean.getWebPageUrl());
            }
            webPageBean.setWebPageType(33);
        } else if (url.contains(EASY_PAY_TO_PAY)) {
            // Only saves the order id for later. Type and filter keep their previous values, and
            // startNativePayResult reads this id for easy pay results.
            String orderId = Uri.parse(webPageBean.getWebPageUrl()).getQueryParameter("tradeId");
            webPageBean.setEasyPayOrderId(orderId);
        } else if (url.contains(EASY_PAY_RESULT)) {
            // The filter is always replaced by the result URL, so startNativePayResult finds the
            // easy pay result path in it and reads orderSeq from it.
            webPageBean.setFilterPageUrl(webPageBean.getWebPageUrl());
            String code = Uri.parse(url).getQueryParameter("resultCode");
            // getQueryParameter returns null when resultCode is absent, which counts as failure.
            // "-1" maps to type 28 and any other code maps to the failure type 10.
            if ("-1".equals(code)) {
                webPageBean.setWebPageType(28);
            } else {
                webPageBean.setWebPageType(10);
            }
        }
        //商品详情
        else if (url.contains(PRODUCT_DETAIL) && url.contains(baseUrl)) {
            // Always overwritten so the native item detail opens with the businessItemId and
            // storeId of this URL.
            webPageBean.setFilterPageUrl(url);
            webPageBean.setWebPageType(19);
        }
        //桶装水、0元购等二次提交参数回原生支付
        else if (url.contains(ORDER_PAY_BY_INTEGRAL) && url.contains(baseUrl)) {
            // Keeps an earlier filter. Type 20 has no native action in this file and allows going
            // back.
            if (StringUtils.isEmpty(webPageBean.getFilterPageUrl())) {
                webPageBean.setFilterPageUrl(url);
            }
            webPageBean.setWebPageType(20);
        }
        //加载VR货架商城
        else if (isVrShelfPageFirstLoading(webPageBean)) {
            webPageBean.setWebPageUrl(url + H5UrlCommonParams.getCommonParam(url));
        }
        //当前页面为设置支付密码，跳转/取消需要返回到原生时过滤设置原生跳转：钱包-忘记密码
        else if (url.contains(WALLET_PAY_FORGET_PASSWORD) && url.contains(baseUrl)) {
            webPageBean.setFilterPageUrl(url);
            webPageBean.setWebPageType(27);
        }
        //支付失败跳到好近的订单列表处理
        else if (url.contains(LAKALA_PAY_SUCCESS)) {
            // Type 28 makes onFinish call startNativePayResult, which takes the pay-fail path
            // because 28 is neither 9 nor 34.
            webPageBean.setWebPageType(28);
        }
        //商家模板添加参数
        else if (url.contains("getTemplateSecond") && !url.contains("easyAgentId")) {
            // The "easyAgentId" check stops the parameter being added a second time when the
            // extended URL comes back through here.
            webPageBean.setWebPageUrl(url + "&easyAgentId=" + Constants.cust.getCustomerId());
        }
        //桶装水支付密码绑定微信状态
        else if (url.contains(WATER_ACCOUT_MANAGER)) {
            // Types 37 and 38 turn sharing off. Type 38 also blocks going back, and cancelPay
            // handles it with the water order list and refreshes.
            webPageBean.setWebPageType(37);
            webPageBean.setSharePage(false);
        }
        //桶装水和云逸码订单二次提交页（支付宝支付关闭）
        else if (url.contains(WATER_PAY)) {
            webPageBean.setWebPageType(38);
            webPageBean.setSharePage(false);
        } else if (url.contains(H5_ORDER_LIST)) {
            webPageBean.setWebPageType(39);
            // A fixed marker, not a URL. It only makes the filter non-empty, so
            // filterWebPageToNative's type 39 branch can open the native order list.
            webPageBean.setFilterPageUrl("orderlist");
            webPageBean.setSharePage(false);
        } else if (StringUtils.isEmpty(webPageBean.getFilterPageUrl())) {
            if (!url.contains(baseUrl)) {
                webPageBean.setWebPageType(26);
            } else {
                webPageBean.setWebPageType(14);
                webPageBean.setSharePage(true);
            }
        }
    }

    /**
     * 判断VR货架页是否为首次加载
     *
     * @param webPageBean
     * @return
     */
    public boolean isVrShelfPageFirstLoading(WebPageBean webPageBean) {
        // Uses the full H5 URL with its scheme, not the host-only part that setWebPageParams
        // compares.
        String baseUrl = Constants.getLdyH5Url();
        String url = webPageBean.getWebPageUrl();
        return url.contains(VR_SHELF) && url.contains(baseUrl) && !url.contains("app=1");
    }

    /**
     * 针对媒体页来设置横屏，记得手动旋转屏幕
     *
     * @param webPageBean
     * @param webTitleBar
     */
    public void setOrientation(WebPageBean webPageBean, @NonNull WebTitleBar webTitleBar) {
        // Type 14, the general in-site page, is shown fullscreen and follows the sensor. Every
        // other type shows the status bar and is locked to portrait. It reads the type, so call it
        // after setWebPageParams.
        if (webPageBean.getWebPageType() == 14) {

            //隐藏状态栏
            Window win = baseActivity.getWindow();
            win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

            baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {

            //显示状态栏
            Window win = baseActivity.getWindow();
            win.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

            baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 拦截处理
     *
     * @return 是否处理跳转
     */
    public boolean filterWebPageToNative(WebPageBean webPageBean) {

        // Nothing is intercepted while the filter is empty. Each native branch relies on
        // setWebPageParams having stored a filter value.
        if (!StringUtils.isEmpty(webPageBean.getFilterPageUrl())) {
            // Both go to startNativePayResult, which shows the success screen for 9 and the
            // pay-fail flow for 10.
            if (webPageBean.getWebPageType() == 9 || webPageBean.getWebPageType() == 10) {
                startNativePayResult(webPageBean); //开始原生支付的流程
                return true;
            } else if (webPageBean.getWebPageType() == 19) {
                //商品详情id步骤进入原生商品详情
                startProductDetail(webPageBean);
                return true;
            } else if (webPageBean.getWebPageType() == 15) {
                //处理超市到家购物车
                startShoppingCart(webPageBean);
                return true;
            } else if (webPageBean.getWebPageType() == 27) {
                //设置支付密码 取消或跳转原生
                startWalletForgetPwd();
                return true;
            } else if (webPageBean.getWebPageType() == 30) {
                String tel = webPageBean.getFilterPageUrl();
                SysHelper.callPhoneAction(baseActivity, Uri.parse(tel));
                return true;
            } else if (webPageBean.getWebPageType() == 7) {
                // For type 7 the filter holds the bare trade id cut from the tradeDetail URL. The
                // web screen is closed after the native detail opens.
                String orderId = webPageBean.getFilterPageUrl();
                //二维码参数 0
                UIHelper.startOrderDetail(baseActivity, orderId, "0");
                baseActivity.finishAnimation();
                return true;
            } else if (webPageBean.getWebPageType() == 6) {
                // For type 6 the filter holds the tradeId query value, read when native pay is on.
                String tradId = webPageBean.getFilterPageUrl();
                OrderBean orderBean = new OrderBean();
                orderBean.setTid(tradId);
                UIHelper.startPayOrder(baseActivity, orderBean, true);
                baseActivity.finishAnimation();
                return true;
            } else if (webPageBean.getWebPageType() == 39) {
                //H5支付跳列表
                UIHelper.startOrderList(baseActivity, 0);
                return true;
            }
        }

        // False means this method did not take the URL over. Types without a branch above also end
        // here.
        return false;
    }

    /**
     * 跳转原生修改支付密码页面
     */
    private void startWalletForgetPwd() {
        Intent it = new Intent(baseActivity, ModifyPayPwdActivity.class);
        baseActivity.startActivity(it, false);
        // Stores a preference flag for a web view refresh after the native screen opens. This
        // class only writes the flag and never reads it.
        PreferencesUtils.putBooleanPreferences(baseActivity, "REFRESH_WEB_VIEW", true);
    }

    /**
     * 是否回退处理
     *
     * @param webPageBean
     * @return
     */
    public boolean shouldGoBack(WebPageBean webPageBean) {
        int type = webPageBean.getWebPageType();
        // Eleven payment and order-submission types make this false, so back goes through a prompt
        // or a result check. Every other type returns true.
        return type != 6 && type != 10 && type != 16 && type != 4 && type != 17 && type != 18 && type != 28 && type != 31 && type != 33 && type != 35 && type != 38;
    }

    /**
     * 回退
     */
    public void onFinish(WebPageBean webPageBean) {
        int webPageType = webPageBean.getWebPageType();

        if (shouldGoBack(webPageBean)) {
            // Going back from a success or trade payment page opens the order list at tab 2,
            // broadcasts that tab change, and closes the web screen.
            if (webPageType == 9 || webPageType == 6) {
                UIHelper.startOrderList(baseActivity, 2);
                BroadCastManager.sendOrderTabChange(baseActivity, 2);
                baseActivity.finishAnimation();
            } else if (onGoBackListener == null || !onGoBackListener.onGoBack()) {
                Intent intent = new Intent();
                baseActivity.setResult(5, intent);
                baseActivity.finishAnimation();
            }
        } else {
            // With no listener, a back press on a blocked payment page does nothing.
            if (onGoBackListener != null) {
                // Type 28 goes straight to the pay result, which treats it as a failure.
                if (webPageType == 28 || webPageType == 34) {
                    startNativePayResult(webPageBean);
                } else if (webPageType == 4 || webPageType == 35) {
                    onGoBackListener.onShowCancelOrder();
                } else if (webPageType == 31) {
                    onGoBackListener.onShowCancelSendToOther();
                } else if (webPageType ==17 || webPageType==18){
                    try {
                        // The tradeId comes from the stored result URL. A parse or request failure
                        // lands in the catch below and simply closes the screen.
                        Uri uri=Uri.parse(webPageBean.getFilterPageUrl());
                        String orderId = uri.getQueryParameter("tradeId");
                        RequestApi.getInstance().GetOrderStatusByOrderId(Constants.getCustomerId(), BaseParser.parseInt(orderId), new StandardCallback(baseActivity) {
                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {
                                // An orderStatus of 1 gives the cancel-pay prompt. Any other
                                // status is shown as a failed payment.
                                if (analysis.getIntFromResult("orderStatus") == 1) {
                                    onGoBackListener.onShowCancelPay();
                                } else {
                                    // The type is changed to 28 before the call, so
                                    // startNativePayResult picks the pay-fail branch and not a
                                    // success screen.
                                    webPageBean.setWebPageType(28);
                                    startNativePayResult(webPageBean);
                                }
                            }

                            @Override
                            public void onError(int type) {
                                // A network or parse error skips any prompt and just closes the
                                // web screen.
                                baseActivity.finishAnimation();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        baseActivity.finishAnimation();
                    }
                } else {
                    // The rest of the blocked set, types 6, 10, 16, 33 and 38, ends here with the
                    // cancel-pay prompt.
                    onGoBackListener.onShowCancelPay();
                }
            }
        }
    }

    /**
     * 处理超市到家购物车
     *
     * @param webPageBean
     */
    private void startShoppingCart(WebPageBean webPageBean) {
        String url = webPageBean.getFilterPageUrl();
        // The empty defaults survive only if parsing throws. A missing query key makes the value
        // null.
        String businessId = "";
        String storeId = "";
        try {
            businessId = Uri.parse(url).getQueryParameter("tmallShopId");
            storeId = Uri.parse(url).getQueryParameter("storeId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Debug.d("webPageUrl-filter:" + url + " -- businessId:" + businessId + " -- storeId:" + storeId);

        UIHelper.startShoppingCart(baseActivity, businessId, storeId);
        // Sets the same refresh flag as the other native hand-offs in this class.
        PreferencesUtils.putBooleanPreferences(baseActivity, "REFRESH_WEB_VIEW", true);
    }

    /**
     * 处理商品详情
     *
     * @param webPageBean
     */
    private void startProductDetail(WebPageBean webPageBean) {
        String url = webPageBean.getFilterPageUrl();
        String itemId = "";
        String storeId = "";
        try {
            // Reads the item and store ids from the product detail URL stored by setWebPageParams.
            // Missing keys give null.
            itemId = Uri.parse(url).getQueryParameter("businessItemId");
            storeId = Uri.parse(url).getQueryParameter("storeId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Debug.d("webPageUrl-filter:" + url + " -- itemId:" + itemId + " -- storeId:" + storeId);

        UIHelper.startGoodsDetail(baseActivity, itemId, storeId);
        PreferencesUtils.putBooleanPreferences(baseActivity, "REFRESH_WEB_VIEW", true);
    }

    /**
     * 开始原生支付的流程
     *
     * @param webPageBean
     */
    private void startNativePayResult(WebPageBean webPageBean) {
        // A call soon after an earlier one is dropped, so the page is not finished twice and no
        // duplicate screens open.
        if (fastClickAvoider.isFastClick()) {
            return;
        }
        String orderId = "", orderNo = "";
        try {
            // Easy pay results carry the order number as orderSeq, with the id saved earlier from
            // the pay page. Other results carry tradeId and tradeNo. A null filter throws inside
            // the try and leaves both empty.
            if (webPageBean.getFilterPageUrl().contains(EASY_PAY_RESULT)) {
                orderNo = Uri.parse(webPageBean.getFilterPageUrl()).getQueryParameter("orderSeq");
                orderId = webPageBean.getEasyPayOrderId();
            } else {
                orderId = Uri.parse(webPageBean.getFilterPageUrl()).getQueryParameter("tradeId");
                orderNo = Uri.parse(webPageBean.getFilterPageUrl()).getQueryParameter("tradeNo");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Debug.d("webPageUrl-filter:" + webPageBean.getFilterPageUrl() + " -- orderId:" + orderId + "-- orderNo:" + orderNo);

        OrderBean order = new OrderBean();
        order.setTid(orderId);
        order.setTaobaoTradeId(orderNo);
        // The web screen is closed before the result screen opens. This happens even when the ids
        // are empty.
        baseActivity.finishAnimation();

        // Only types 9 and 34 count as success. Types 10, 16, 17, 18 and 28 all go to the pay-fail
        // helper with the order built above.
        if (webPageBean.getWebPageType() == 9 || webPageBean.getWebPageType() == 34) {
            UIHelper.startPaySucceed(baseActivity, orderNo, 0, true);
        } else {
            OrderPayHelper.payFail(baseActivity, order);
        }

    }

    /**
     * 需要取消当前支付订单
     *
     * @param webPageBean
     */
    public void cancelPay(WebPageBean webPageBean) {
        // Lakala and bank payment pages (16, 17, 18) are settled through the pay result, which
        // treats each of them as a failure.
        if (webPageBean.getWebPageType() == 16) {
            startNativePayResult(webPageBean);
        } else if (webPageBean.getWebPageType() == 17) {
            startNativePayResult(webPageBean);
        }else if (webPageBean.getWebPageType() == 18) {
            startNativePayResult(webPageBean);
        } else if (webPageBean.getWebPageType() == 38) {
            // Water payment pages close and open the water order list, refresh water orders with
            // 0, and reload the cart.
            baseActivity.finishAnimation();
            UIHelper.startOrderListForWaterPay(baseActivity);
            BroadCastManager.sendRefreshWaterOrder(baseActivity, 0);
            //                刷新购物车
            EventBus.getDefault().post(new ShoppingCartEvent().new ReloadData(true));
            //当自定义模板为超市到家模式时，取消支付除了刷新购物车以外，还需要刷新商品分类列表
            if (SysHelper.getItemListShowType() == 4) {
                //                刷新商品分类列表
                EventBus.getDefault().post(new RefreshGoodsClassEvent());
            }
        } else {
            baseActivity.finishAnimation();
            // Every other cancel closes the page, opens the order list at tab 1, and refreshes
            // order lists 0 and 1 before the cart reload.
            UIHelper.startOrderList(baseActivity, 1);
            //        刷新列表
            BroadCastManager.sendRefreshOrder(baseActivity, 0);
            BroadCastManager.sendRefreshOrder(baseActivity, 1);
            //        刷新购物车
            EventBus.getDefault().post(new ShoppingCartEvent().new ReloadData(true));
            //        当自定义模板为超市到家模式时，取消支付除了刷新购物车以外，还需要刷新商品分类列表
            if (SysHelper.getItemListShowType() == 4) {
                //            刷新商品分类列表
                EventBus.getDefault().post(new RefreshGoodsClassEvent());
            }
        }
    }

    /**
     * 是否重新刷新webView
     *
     * @param webPageBean
     * @return
     */
    public boolean isRefreshWeb(WebPageBean webPageBean) {
        // True for the shareable article, home shop and dynamic pages and for the pay password
        // page, the one other page that sets the refresh flag.
        return webPageBean.getWebPageType() == 3 || webPageBean.getWebPageType() == 1 || webPageBean.getWebPageType() == 5 || webPageBean.getWebPageType() == 27;
    }

    /**
     * Implemented by the host screen. onFinish uses onGoBack for allowed backs, where true stops
     * it finishing, and uses the other three methods as confirmation prompts on blocked payment
     * pages.
     */
    public interface OnGoBackListener {
        /**
         * 是否回退 webview
         *
         * @return 是否回退webview
         */
        boolean onGoBack();

        /**
         * 取消订单
         */
        void onShowCancelOrder();

        /**
         * 取消支付
         */
        void onShowCancelPay();

        /**
         * 取消赠送好友
         */
        void onShowCancelSendToOther();
    }
}
