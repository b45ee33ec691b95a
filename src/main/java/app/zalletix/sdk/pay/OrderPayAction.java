/*
 * Starts payment for one or more orders. orderNewPay asks the server to create a payment through
 * RequestApi, and the shared standardCallback reads the reply and hands it to WXPayHelper,
 * AliPayHelper or EasyPayHelper, depending on the normalised type. The credentials and the amount
 * come back encoded and are passed through DESUtils.getDES, keyed by a string built from the shop
 * id, order id, customer id and the last four mobile digits. orderId and orderNo from the reply
 * are kept in fields because the EasyPayHelper outcome arrives later as an EventBus event. Each
 * instance registers on EventBus when constructed and unregisters only when an
 * EasyPayOnDestroyEvent is posted.
 */
package app.zalletix.sdk.pay;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.BroadCastManager;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.event.EasyPayOnDestroyEvent;
import app.zalletix.event.EasyPayResultEvent;
import app.zalletix.model.javabean.order.OrderBean;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.encode.DESUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPayAction {

    private BaseActivity activity;
    /**
     * Either supplied by the first constructor or built lazily from orderId and orderNo when a
     * payment result needs an OrderBean for OrderPayHelper.payFail.
     */
    private OrderBean order = null;
    /**
     * Both are set from the server reply in onResult and stay empty until then; onEasyPayResult
     * ignores events while either is empty.
     */
    private String orderId;
    private String orderNo;

    /**
     * Normalised payment channel that selects the branch in onResult: 1, 2 or 25. Any other value
     * matches no branch, so no payment helper is started.
     */
    public int type = 1;
    /**
     * A value of 0 is the only case in which failures and cancellations call
     * OrderPayHelper.payFail and in which payError broadcasts a product refresh; success always
     * passes this value on to paySucceed.
     */
    public int payBusinessType = 0;
    private AlertDialog alertDialog;

    public OrderPayAction(BaseActivity activity, OrderBean order) {
        this.activity = activity;
        this.order = order;
        // Registration lets onEasyPayResult and onActivityDestroy receive events; it stays in
        // effect until onActivityDestroy unregisters this instance.
        EventBus.getDefault().register(this);
    }

    public OrderPayAction(BaseActivity activity) {
        this.activity = activity;
        EventBus.getDefault().register(this);
    }

    /**
     * Stores the chosen channel and business type, then sends the request; the result arrives in
     * standardCallback, which reads type and payBusinessType from these fields.
     */
    public void orderNewPay(int customerId, int pageFrom, int paymentType, String orderIds, int payBusinessType, String accountBalancePassword) {
        type = paymentType;
        this.payBusinessType = payBusinessType;
        // Folds pairs of codes onto one channel, e.g. 5 becomes 1 and 26 becomes 25. Unlisted
        // codes keep their raw value. The server still receives the raw paymentType.
        switch (paymentType) {
            case 1:
            case 5:
                type = 1;
                break;
            case 2:
            case 6:
                type = 2;
                break;
            case 25:
            case 26:
                type = 25;
                break;
        }

        standardCallback.setEnableToastError(false);
        RequestApi.getInstance().submitNewPayOrderByOrderId(customerId, orderIds, pageFrom, paymentType, accountBalancePassword, standardCallback);
    }

    /**
     * Shared by every call to orderNewPay on this instance, so a second request overwrites
     * orderId, orderNo and order from the first.
     */
    private StandardCallback standardCallback = new StandardCallback(activity, false) {
        @Override
        public void onResult(BaseAnalysis analysis) {
            Debug.d("com.sylarix.module.base.BaseFragment", "" + analysis.getResult());

            // Any exception in this block, such as a missing key, a parse failure or a mobile
            // shorter than four characters, is caught below and only shows a generic error toast,
            // so no payment screen is opened.
            try {
                orderId = analysis.getStringFromResult("orderId");
                orderNo = analysis.getStringFromResult("orderNo");
                String subject = analysis.getStringFromResult("title");
                String body = analysis.getStringFromResult("description");
                int orders = analysis.getIntFromResult("num");

                // If the description is empty, the title is used as the body, which only the
                // AliPayHelper branch reads.
                if(StringUtils.isEmpty(body)){
                    body = analysis.getStringFromResult("title");
                }
                // When the payment covers several orders, the single order title is replaced by
                // the app name followed by the fixed suffix.
                if (orders > 1) {
                    subject = App.getContext().getString(R.string.app_name) + "订单";
                }

                if (type == 1) {
                    // Built here so the failure callbacks below have an OrderBean even when the
                    // second constructor was used.
                    if (order == null) {
                        order = new OrderBean();
                        order.setTid(orderId);
                        order.setTaobaoTradeId(orderNo);
                    }

                    String App_id = analysis.getStringFromResult("appid");
                    // The reply may spell the key either "appid" or "appId"; the lowercase form is
                    // tried first.
                    if (StringUtils.isEmpty(App_id)) {
                        App_id = analysis.getStringFromResult("appId");
                    }
                    String Api_Key = analysis.getStringFromResult("apiKey");
                    String Mch_id = analysis.getStringFromResult("merchanId");
                    String TmallShopId = analysis.getStringFromResult("tmallShopId");
                    String orderPriceStr = analysis.getStringFromResult("orderPriceStr");

                    String customerId = Constants.getCustomerId() + "";
                    String mobile = Constants.cust.getMobile();
                    // Takes the last four characters, e.g. a mobile ending in 1234 gives "1234".
                    String customerTelEnd = mobile.substring(mobile.length() - 4, mobile.length());
                    // Key string for getDES, e.g. shop "S1", order "O9", customer 42 and tail
                    // "1234" give "S1O9421234".
                    String signature = TmallShopId + orderId + customerId + customerTelEnd;

                    //解密
                    String APP_ID = DESUtils.getDES(signature, App_id, 1);
                    String WXPAY_KEY = DESUtils.getDES(signature, Api_Key, 1);
                    String MCH_ID = DESUtils.getDES(signature, Mch_id, 1);
                    DecimalFormat df = new DecimalFormat("0");
                    double orderMoney = BaseParser.parseDouble(DESUtils.getDES(signature, orderPriceStr, 1));
                    // Converts the amount to a whole number of the smallest unit, e.g. 12.5
                    // becomes 1250.0 and is formatted by "0" as "1250".
                    String price = df.format(Double.parseDouble(String.valueOf(orderMoney * (double) 100)));

                    WXPayHelper.WXPayParams wxPayParams = new WXPayHelper.WXPayParams();
                    wxPayParams.setAppId(APP_ID);
                    wxPayParams.setApiKey(WXPAY_KEY);
                    wxPayParams.setDesc("订单编号:" + orderNo);
                    wxPayParams.setMchId(MCH_ID);
                    wxPayParams.setOrderNo(orderNo);
                    wxPayParams.setNotifyUrl(analysis.getStringFromResult("notifyUrl"));
                    wxPayParams.setProductName(subject);
                    wxPayParams.setTotalMoney(price + "");
                    //微信支付
                    new WXPayHelper(activity, wxPayParams, new IPayCallBack() {
                        @Override
                        public void payCallBack(int p_result) {
                            Debug.d("com.sylarix.module.base.BaseFragment", "callback:" + p_result);
                            // 0 means success, -1 failure and -2 cancellation, as the labels show.
                            // Any other code falls through the switch with no action.
                            switch (p_result) {
                                case 0: //支付成功
                                    OrderPayHelper.paySucceed(activity, payBusinessType, orderNo, orderId);
                                    break;
                                case -1: //支付失败
                                    if (payBusinessType == 0) {
                                        OrderPayHelper.payFail(activity, order);
                                    }
                                    break;
                                case -2: //取消支付
                                    if (payBusinessType == 0) {
                                        OrderPayHelper.payFail(activity, order);
                                    }
                                    break;
                            }
                        }
                    }).startPay();

                } else if (type == 2) {
                    String Partner_id = analysis.getStringFromResult("parnter");
                    String seller_email = analysis.getStringFromResult("seller");
                    String privatekey = analysis.getStringFromResult("privateKey");
                    String publickey = analysis.getStringFromResult("publickey");
                    String orderPriceStr = analysis.getStringFromResult("orderPriceStr");
                    String TmallShopId = analysis.getStringFromResult("tmallShopId");
                    String accountType = analysis.getStringFromResult("accountType");
                    String currency = analysis.getStringFromResult("currency");

                    String customerId = Constants.getCustomerId() + "";
                    String mobile = Constants.cust.getMobile();

                    // 截取电话号码的后4位
                    String customerTelEnd = mobile.substring(mobile.length() - 4, mobile.length());

                    //商户id+商户订单号+消费者id+电话后四位
                    String signature = TmallShopId + orderId + customerId + customerTelEnd;

                    //解密
                    String partner = DESUtils.getDES(signature, Partner_id, 1);
                    String seller = DESUtils.getDES(signature, seller_email, 1);
                    String rsaPrivate = DESUtils.getDES(signature, privatekey, 1);
                    double orderMoney = BaseParser.parseDouble(DESUtils.getDES(signature, orderPriceStr, 1));

                    //金额格式转换
                    DecimalFormat df = new DecimalFormat("0.00");
                    // Keeps two decimals rather than converting to cents, e.g. 12.5 becomes
                    // "12.50".
                    String orderAmount = df.format(orderMoney);

                    if (order == null) {
                        order = new OrderBean();
                        order.setTid(orderId);
                        order.setTaobaoTradeId(orderNo);
                    }

                    AliPayHelper.AliPayParams params = new AliPayHelper.AliPayParams();
                    params.setPartner(partner);
                    params.setRSAPRIVATE(rsaPrivate);
                    // The public key is passed on as received, unlike the partner, seller, private
                    // key, amount and currency, which all go through getDES.
                    params.setRSAPUBLIC(publickey);
                    params.setSellerId(seller);
                    params.setNotifyUrl(analysis.getStringFromResult("notifyUrl"));
                    params.setOrderNo(orderNo);
                    params.setDesc(body);
                    params.setProductName(subject);
                    params.setTotalMoney(orderAmount);
                    params.setAttach(orderNo);
                    params.setCurrency(DESUtils.getDES(signature, currency, 1));//商家经营币种
                    // accountType is also used unchanged.
                    params.setAccountType(accountType);//账户类型
                    //支付宝支付
                    new AliPayHelper(activity, params, new IPayCallBack() {
                        @Override
                        public void payCallBack(int p_result) {
                            Debug.d("com.sylarix.module.base.BaseFragment", "callback:" + p_result);
                            switch (p_result) {
                                case 0: //支付成功
                                    OrderPayHelper.paySucceed(activity, payBusinessType, orderNo, orderId);
                                    break;
                                case -1: //支付失败
                                    if (payBusinessType == 0) {
                                        OrderPayHelper.payFail(activity, order);
                                    }

                                    break;
                                case -2: //取消支付
                                    if (payBusinessType == 0) {
                                        OrderPayHelper.payFail(activity, order);
                                    }
                                    break;
                            }
                        }
                    }).startPay();

                } else if (type == 25) {

                    // Only failure is reported through this callback. The success or failure of
                    // the finished payment comes back as an EasyPayResultEvent, handled by
                    // onEasyPayResult using the orderId and orderNo stored above.
                    EasyPayHelper easyPayHelper = new EasyPayHelper(activity, analysis);
                    easyPayHelper.order(new EasyPayHelper.EasyPayCallback() {
                        @Override
                        public void orderFailed(OrderBean currentOrder) {
                            // Unlike the other channels, this failure path does not check
                            // payBusinessType; it only skips a null order.
                            if (currentOrder != null) {
                                OrderPayHelper.payFail(activity, currentOrder);
                            }
                        }
                    });
                }

            } catch (Exception ex) {
                ToastUtil.showErrorToast(activity);
                ex.printStackTrace();
            }
        }

        @Override
        public void onError(BaseAnalysis analysis) {
            // Status "003" maps to a purchase-limit message, and "004" and "005" both map to the
            // expired-payment message. Any other status shows the server's own message.
            String result = analysis.getStatus();
            if ("003".equals(result)) {
                ToastUtil.showToastLong(activity, "亲，订单中商品数量超过限购数，请重新下单。");
            } else if ("004".equals(result)) {
                ToastUtil.showToastLong(activity, "支付期限过了，下次要早点哦！");
            } else if ("005".equals(result)) {
                ToastUtil.showToastLong(activity, "支付期限过了，下次要早点哦！");
            } else {
                ToastUtil.showToastLong(activity, analysis.msg());
            }
        }

        @Override
        public void onError(int statusMyCode) {
            //异常
            payError(payBusinessType);

        }
    };

    private void payError(int payBusinessType) {
        // Only the default business type triggers the product-detail refresh broadcast.
        if (payBusinessType == 0) {
            BroadCastManager.refreshProDetailInfo(activity);
        }


    }

    //延迟关闭页面
    private void closeActivity() {
        // Finishes the activity after 500 ms on the thread that created the Handler.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                activity.finishAnimation();
            }
        }, 500);
    }

    //库存不足的弹出框
    private void showDialog() {
        alertDialog = new AlertDialog.Builder(activity).create();
        Window window = alertDialog.getWindow();
        // The dialog is shown before its content is set, so the window already exists when
        // setContentView replaces its layout.
        alertDialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the dialog window interact with the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_refund_apply_success);
        TextView tvTitle = ((TextView) window.findViewById(R.id.tv_refund_apply_title));
        tvTitle.setTextColor(activity.getResources().getColor(R.color.dark_text_color));
        tvTitle.setText("亲，订单中商品库存不足，请重新下单。");
        TextView btnCancel = ((TextView) window.findViewById(R.id.tv_apply_ok));
        btnCancel.setTextColor(activity.getResources().getColor(R.color.dark_text_color));
        btnCancel.setText("我知道了");
        // The only button ends the whole activity, not just the dialog.
        window.findViewById(R.id.tv_apply_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finishAnimation();
            }
        });
    }

    /**
     * Runs on the main thread so the toasts and OrderPayHelper calls touch UI from that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEasyPayResult(EasyPayResultEvent easyPayResultEvent) {
        // Drops results that arrive before onResult has stored the order identifiers.
        if (StringUtils.isEmpty(orderId) || StringUtils.isEmpty(orderNo)) {
            return;
        }
        int resultCode = easyPayResultEvent.getResultCode();
        String msg = easyPayResultEvent.getResultData();
        if (order == null) {
            order = new OrderBean();
            order.setTid(orderId);
            order.setTaobaoTradeId(orderNo);
        }
        Debug.d("EASYPAY_RESULT", "resultCode: " + resultCode + ",resultMsg: " + msg);
        // -1 is treated as success here. 0 shows the message carried by the event, while 512 and
        // every other code show a generic failure; all failures call payFail only for business
        // type 0.
        switch (resultCode) {
            case -1:
                //支付成功
                ToastUtil.showToast(activity, "支付成功！");
                OrderPayHelper.paySucceed(activity, payBusinessType, orderNo, orderId);
                break;
            case 0:
                ToastUtil.showToast(activity, msg);
                if (payBusinessType == 0) {
                    OrderPayHelper.payFail(activity, order);
                }
                break;
            case 512:
                ToastUtil.showToast(activity, "支付失败！");
                if (payBusinessType == 0) {
                    OrderPayHelper.payFail(activity, order);
                }
                break;
            default:
                ToastUtil.showToast(activity, "支付失败！");
                if (payBusinessType == 0) {
                    OrderPayHelper.payFail(activity, order);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityDestroy(EasyPayOnDestroyEvent event) {
        // The check allows this event to be posted more than once without unregistering twice;
        // afterwards this instance receives no more EasyPay results.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
