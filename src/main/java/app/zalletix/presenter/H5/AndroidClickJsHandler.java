/*
 * Receives calls from web page JavaScript and turns each numeric type code into an action on the
 * hosting activity. The actions are paying an order, closing the page, refreshing cart or product
 * data, and opening the cart, order, pay-success and points screens. clickOnAndroid posts the work
 * to the Handler so it runs on the thread that built this object. Its return value, however, is
 * decided at once from the type alone. orderPay builds the order number, business type and pay
 * method from the params and hands them to OrderPayAction.
 */
package app.zalletix.presenter.H5;

import android.content.Intent;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import app.zalletix.center.BroadCastManager;
import app.zalletix.center.EventPostCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.sdk.pay.OrderPayAction;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 给h5调用的方法
 */

public class AndroidClickJsHandler {
    /**
     * The hosting activity. Every action navigates from it, finishes it or toggles its mask.
     */
    private BaseActivity baseActivity;
    /**
     * Built with no Looper argument, so it is bound to the looper of the thread that constructs
     * this object.
     */
    private Handler mHandler = new Handler();

    public AndroidClickJsHandler(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @JavascriptInterface
    public int clickOnAndroid(final int type, final String params) {
        // Decided synchronously and returned before the posted work runs. It is 1 only for type 10
        // and -1 otherwise, whether or not the action later succeeds.
        int result = -1;
        // 通过handler类跳转页面要在主线程中操作
        mHandler.post(new Runnable() {
            public void run() {
                switch (type) {
                    // Types 1 and 2 hide the page mask, then pay with method 1 or 2, treating
                    // params as the bare order number.
                    case 1:
                        if (baseActivity instanceof U1CityWebViewActivity) {
                            ((U1CityWebViewActivity) baseActivity).showMask(false);
                        }
                        orderPay(1,type, params);
                        break;

                    case 2:
                        if (baseActivity instanceof U1CityWebViewActivity) {
                            ((U1CityWebViewActivity) baseActivity).showMask(false);
                        }
                        orderPay(2, type, params);
                        break;

                    case 4:
                        baseActivity.finishAnimation();
                        break;

                    // Type 5 carries a JSON object in params. orderPay reads the pay method from
                    // that JSON, so the -1 passed here is replaced.
                    case 5:
                        orderPay(-1,type, params);
                        break;

                    // Types 6 and 9 differ only in the flag, 1 or 0, passed to the pay-success
                    // screen.
                    case 6:
                        baseActivity.finishAnimation();
                        UIHelper.startPaySucceed(baseActivity,params,1,true);
                        break;
                    case 7:
                        EventPostCenter.getInstance().refreshShopCartNum();
                        EventPostCenter.getInstance().refreshShopCart();
                        break;
                    case 8:
                        BroadCastManager.refreshProDetailInfo(baseActivity);
                        break;
                    case 9:
                        baseActivity.finishAnimation();
                        UIHelper.startPaySucceed(baseActivity,params,0,true);
                        break;
                    // The preference is written before parsing, so it stays set even when
                    // businessId or storeId is missing. In that case getString throws and no cart
                    // opens.
                    case 10:
                        if (!StringUtils.isEmpty(params)) {
                            PreferencesUtils.putBooleanPreferences(baseActivity, "REFRESH_WEB_VIEW", true);

                            try {
                                JSONObject jsonParams = new JSONObject(params);
                                String businessId = jsonParams.getString("businessId");
                                String storeId = jsonParams.getString("storeId");
                                UIHelper.startShoppingCart(baseActivity, businessId, storeId);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        break;
                    case 11:
                        baseActivity.finishAnimation();
                        UIHelper.startOrderList(baseActivity,1);
                        break;
                    case 12:
                        UIHelper.startOrderDetail(baseActivity, params,"0");
                        break;
                    case 13:
                        // NEW_TASK is added before the points screen is started through
                        // BaseActivity's own startActivity overload.
                        Intent intent = new Intent();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(baseActivity, IntegralParadiseActivity.class);
                        baseActivity.startActivity(intent, false);
                        break;
                    // Type 14 shows the mask that types 1 and 2 hide. Any type not listed in the
                    // switch does nothing.
                    case 14:
                        if (baseActivity instanceof U1CityWebViewActivity) {
                            ((U1CityWebViewActivity) baseActivity).showMask(true);
                        }
                        break;

                }
            }
        });
        if (type == 10) {
            result = 1;
        }
        return result;
    }

    /**
     * 跳转商品详情页
     */
    private void startProductDetail(String params) {
        try {
            JSONObject jsonParams = new JSONObject(params);
            // optString returns an empty string for a missing key instead of throwing, so the
            // detail screen still opens without itemId or storeId.
            String itemId = jsonParams.optString("itemId");
            String storeId = jsonParams.optString("storeId");
            Debug.i("startProductDetailStoreId", "" + storeId);

            UIHelper.startGoodsDetail(baseActivity, itemId, storeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 跳转支付页面
     */
    private void orderPay(int payModel, int opeType, String params) {
        // Empty or null params skip payment entirely.
        if (!StringUtils.isEmpty(params)) {
            String orderNo = "";
            int payType = 0;
            int payMethod = payModel;
            // Example: type 1 with params "A100" calls orderNewPay(customerId, 1, 1, "A100", 0,
            // ""). Type 5 instead takes orderNo, payBusinessType and payType from the JSON. A JSON
            // error skips payment altogether, because OrderPayAction is created inside the try.
            try {
                if (opeType == 5) {
                    JSONObject jsonParams = new JSONObject(params);
                    orderNo = jsonParams.getString("orderNo");
                    payType = jsonParams.getInt("payBusinessType");
                    payMethod = jsonParams.getInt("payType");
                } else {
                    orderNo = params;
                }

            OrderPayAction payAction = new OrderPayAction(baseActivity);
            // 支付选择
            payAction.orderNewPay(Constants.getCustomerId(), 1, payMethod, orderNo,payType,"");
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
