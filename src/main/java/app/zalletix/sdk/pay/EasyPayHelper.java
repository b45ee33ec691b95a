/*
 * Builds a payment request from server order data, registers the order with the merchant server,
 * and on success signs the request and starts the PaymentTask. The constructor binds a Handler to
 * this object and creates the PaymentTask, then calls initData. initData rebuilds theKey from
 * shop, order, customer id and phone tail, decrypts the merchant fields with it, and fills mModel.
 * order() posts order parameters to processUrl on an io thread and reads a response code on the
 * main thread. A code of "00" sends GOTO_PAY, whose handler signs mModel and calls pay; any other
 * outcome notifies the EasyPayCallback and shows a toast.
 */
package app.zalletix.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.sdk.pay.util.StreamUtil;

import com.bestpay.app.PaymentTask;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.encode.DESUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.json.JSONException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EasyPayHelper implements Handler.Callback{
    private static final String TAG = EasyPayHelper.class.getName();
    /** 下单返回回调 */
    private static final int RETURN_RESULT = 1;
    /** 签名并发起支付 */
    private static final int GOTO_PAY = 2;
    private String processUrl;
    private PaymentTask mPaymentTask;
    private EasyPayModel mModel;
    /**
     * Decrypted with theKey in initData; it is used both to sign mModel and to build the order and
     * pay parameters.
     */
    private String merchantKey;
    /**
     * Plain concatenation used as the DES key for every encrypted field in initData.
     */
    private String theKey;
    private Context mContext;
    /**
     * Static, so each new EasyPayHelper replaces it, and getHandler returns the handler of the
     * most recently constructed instance.
     */
    private static Handler mHandler = null;
    private OrderBean mCurrentOrderBean;
    private int goodsNum;
    private EasyPayCallback easyPayCallback;
    public static Handler callBack;

    /**
     * Receives the order bean built in initData when ordering fails or errors.
     */
    interface EasyPayCallback{
        void orderFailed(OrderBean currentOrderBean);
    }

    public static Handler getHandler() {
        return mHandler;
    }
    /**
     * context must be an Activity because of the cast below. Handler(this) uses the calling
     * thread's Looper, so construct on a thread that has one, such as the main thread.
     */
    public EasyPayHelper(Context context, BaseAnalysis data){
        this.mContext = context;
        this.mHandler = new Handler(this);
        this.mPaymentTask = new PaymentTask((Activity)context);
        initData(data);
    }


    public void initData(BaseAnalysis data){
        try {
            String customerPhone = Constants.cust.getMobile();
            // Keeps the last four characters, so the mobile must be at least four characters long;
            // a shorter value throws, and the catch below only handles JSONException.
            customerPhone = customerPhone.substring(customerPhone.length() - 4,customerPhone.length());
            String tmallShopId = data.getStringFromResult("tmallShopId");
            String order_id = data.getStringFromResult("orderId");
            String customerId = "" + Constants.cust.getCustomerId();
            // Example: shop "S1", order "O2", customer id 7 and phone tail "1234" give
            // "S1O271234".
            theKey = tmallShopId + order_id + customerId + customerPhone;
            String merchantKeyEntry = data.getStringFromResult("merchanKeys");
            merchantKey = DESUtils.getDES(theKey,merchantKeyEntry,1);

            // Captured once so that ORDERTIME reflects the moment initData ran.
            long timeStamp = System.currentTimeMillis();
            String merchantIdEntry = data.getStringFromResult("merchanId");
            String merchantId = DESUtils.getDES(theKey,merchantIdEntry,1);
            String merchanPwdEntry = data.getStringFromResult("merchanPwd");
            String merchantPwd = DESUtils.getDES(theKey,merchanPwdEntry,1);
            String merchantNameEntry = data.getStringFromResult("merchanName");
            String merchantName = DESUtils.getDES(theKey,merchantNameEntry,1);
            String orderPriceStrEntry = data.getStringFromResult("orderPriceStr");
            String orderPriceStr = DESUtils.getDES(theKey,orderPriceStrEntry,1);
            processUrl = data.getStringFromResult("orderProcessingUrl");
            String notifyUrl = data.getStringFromResult("notifyUrl");
            goodsNum = data.getIntFromResult("num");
            String subject = data.getStringFromResult("title");
            String orderNo = data.getStringFromResult("orderNo");
            // Only the first initData call creates the bean, so later calls keep the first order's
            // id and trade number.
            if(mCurrentOrderBean == null){
                mCurrentOrderBean = new OrderBean();
                mCurrentOrderBean.setTid(order_id);
                mCurrentOrderBean.setTaobaoTradeId(orderNo);
            }
            String description = data.getStringFromResult("description");

            mModel = new EasyPayModel();
            mModel.setMERCHANTID(merchantId);
            mModel.setMERCHANTPWD(merchantPwd);
            DecimalFormat df = new DecimalFormat("0.00");
            // DecimalFormat "0.00" fixes two decimals, e.g. "12.5" becomes "12.50"; the same
            // string is used for ORDERAMOUNT and PRODUCTAMOUNT.
            String orderAmount = df.format(BaseParser.parseDouble(0d,orderPriceStr));
            mModel.setORDERAMOUNT(orderAmount);
            mModel.setCUSTOMERID(Constants.cust.getMobile());
            mModel.setBUSITYPE("04");

            mModel.setORDERSEQ(orderNo);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            // Formats to a 14-digit local timestamp, year through seconds, with no separators.
            String orderTime = sdf.format(new Date(timeStamp));
            mModel.setORDERTIME(orderTime);

            mModel.setCUSTOMERID(Constants.cust.getMobile());
            mModel.setPRODUCTAMOUNT(orderAmount);
            mModel.setPRODUCTDESC(description);
            mModel.setSUBJECT(subject);
            mModel.setATTACHAMOUNT("0.00");
            mModel.setPRODUCTID("04");
            mModel.setCURTYPE("RMB");

            mModel.setBACKMERCHANTURL(notifyUrl);
            // Appends a four-digit random suffix, so repeated initData calls for one order number
            // get distinct request sequences, e.g. "A100" plus "0042".
            mModel.setORDERREQTRANSEQ(orderNo + getRadomNum());
            mModel.setSERVICE("mobile.security.pay");
            mModel.setSWTICHACC("true");
            mModel.setSUBMERCHANTID("");

        } catch (JSONException e) {
            // If parsing fails before mModel is created, mModel keeps its previous value, which is
            // null on the first call.
            e.printStackTrace();
        }
    }
    /**
     * nextInt(10000) yields 0 to 9999, which is left-padded with zeros to exactly four digits,
     * e.g. 42 becomes "0042".
     */
    private String getRadomNum(){
        Random g = new Random();
        String s = g.nextInt(10000) + "";
        int lengt = s.length();
        if(lengt<4){
            // lengt is fixed before the loop, so it prepends exactly 4 - lengt zeros.
            for (int i = 1; i <= 4 - lengt; i++) {

                s = "0"+s;
            }
        }
        return s;
    }
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case GOTO_PAY:{
                gotoPay();
            }
            break;
            default:
                break;
        }
        return false;
    }
    private void gotoPay() {
        //支付前生成签名
        String commSign = EasyPayModel.getSign(mModel,merchantKey);
        mModel.setSIGN(commSign);
        mPaymentTask.pay(EasyPayModel.buildPayParams(mModel,merchantKey));
    }
    //1.与服务器进行下单，2.确认签名，开启支付
    public void order(EasyPayCallback easyPayCallback){
        this.easyPayCallback = null;
        // Replaces any callback from an earlier call; the subscribers below read the field at the
        // time they run.
        this.easyPayCallback = easyPayCallback;
        Observable.just(processUrl)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String url) {
                        String rt_code = "";
                        try{
                            // Runs on the io scheduler selected by subscribeOn, so the blocking
                            // network call stays off the main thread.
                            URL postUrl = new URL(processUrl);
                            HttpURLConnection urlConnection = (HttpURLConnection) postUrl.openConnection();
                            urlConnection.setRequestMethod("POST");
                            urlConnection.setRequestProperty("Content-Type",
                                    "application/x-www-form-urlencoded");
                            urlConnection.setRequestProperty("Charset", "UTF-8");
                            OutputStream os = urlConnection.getOutputStream();
                            // The form body comes from mModel, merchantKey and goodsNum; getBytes
                            // uses the platform default charset.
                            os.write(EasyPayModel.buildOrderParams(mModel,merchantKey,goodsNum).getBytes());

                            InputStream is = urlConnection.getInputStream();
                            String result = StreamUtil.stream2String(is);
                            // 获取响应码
                            rt_code = result.split("&")[0];
                            mHandler.sendEmptyMessage(RETURN_RESULT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Throwable throwable) {
                        }
                        return rt_code;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String rt_code) {
                        // Runs on the main thread. Only "00" counts as success, and it proceeds
                        // through the handler so that gotoPay runs on the handler's looper.
                        if(TextUtils.equals(rt_code,"00")){
                            mHandler.sendEmptyMessage(GOTO_PAY);
                        } else {
                            // The callback fires only when both it and the order bean exist; the
                            // toast is shown regardless.
                            if(EasyPayHelper.this.easyPayCallback != null && mCurrentOrderBean != null) {
                                EasyPayHelper.this.easyPayCallback.orderFailed(mCurrentOrderBean);
                            }
                            ToastUtil.showToast(mContext,"下单失败");
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(EasyPayHelper.this.easyPayCallback != null && mCurrentOrderBean != null) {
                            EasyPayHelper.this.easyPayCallback.orderFailed(mCurrentOrderBean);
                        }
                        ToastUtil.showToast(mContext,"下单失败");
                    }
                });
    }

}
