/*
 * Drives the pay flow from the H5 order check page to PayActivity and on to the pay-succeeded
 * page. payPage opens the check page through UIHelper and posts the page's submit to ShopServer
 * with submitCheckPage. It then steers the WebView to the payUrl from the reply and builds the
 * PayActivity that navigation starts. pay picks a method, taps pay, and returns the PayType that
 * ShopServer recorded, so each case is checked by that code together with the toast or title it
 * leaves. The first test also runs the PayActivity lifecycle by hand, with ShadowActivityManager's
 * process list, to cover the status check after coming back from a pay app.
 */
package app.zalletix.view.pay;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.stub.ShopServer;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.shoppingcart.ShoppingCartActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.module.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The H5 order check page makes the order; PayActivity shows it and its pay methods; every pay stays unpaid; an order the test marks paid shows the pay-succeeded page. */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest {

    /** What the check page's submit does: the stand-in makes the order and answers it (orderNo) and the pay page the H5 page goes to (payUrl). */
    public static JSONObject submitCheckPage(String checkUrl) throws Exception {
        // Posts the form the check page's submit would send straight to the /api endpoint, because
        // the test cannot press the page's button.
        HttpURLConnection c = (HttpURLConnection) new URL(ShopServer.BASE + "/api").openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            // The data JSON is URL-encoded as one field, so the query string inside checkUrl
            // reaches the server intact along with CustomerId 1001.
            o.write(("method=H5.SubmitOrder&data=" + URLEncoder.encode("{\"CustomerId\":1001,\"Url\":\"" + checkUrl + "\"}", "UTF-8")).getBytes("UTF-8"));
        }
        // Only the Result object of the reply is returned; callers read orderNo, orderId and
        // payUrl from it.
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getJSONObject("Result");
    }

    /** Chooses a pay method (0 = balance with the pay password) and taps pay; answers the PayType the backend received. */
    static int pay(PayActivity p, int method) throws Exception {
        // method is the view id of a method's select icon; 0 leaves the page's current choice,
        // which is balance in the first test. When the balance box is ticked, other-pay is clicked
        // before the icon.
        if (method != 0) {
            if (((android.widget.CheckBox) p.findViewById(R.id.ckb_balance)).isChecked()) p.findViewById(R.id.ckb_other_pay).performClick();
            p.findViewById(method).performClick();
        }
        p.findViewById(R.id.tv_pay).performClick();
        AppTestSupport.settle(2000);
        // The return value is the PayType of the latest SubmitNewPayOrderByOrderId request, so
        // each case is told apart by that code.
        return ShopServer.lastRequest("SubmitNewPayOrderByOrderId").getIntValue("PayType");
    }

    /** The pay page of a new order: the check page of the buy-now line in query, as ProSkuDialogPresenter opens it, is submitted; the order is in order[0]. */
    static ActivityController<PayActivity> payPage(Activity login, String query, JSONObject[] order) throws Exception {
        // The native pay switch is saved on the signed-in activity's context before the check page
        // opens.
        SysHelper.saveIsOpenNativePay(login, "1"); // the business's native pay switch
        UIHelper.startCheckOrder((BaseActivity) login, query);
        U1CityWebViewActivity web = Robolectric.buildActivity(U1CityWebViewActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        WebView wv = (WebView) web.findViewById(R.id.webview);
        // The WebView must be on the orderCheck page whose query carries the buy-now line.
        assertTrue(shadowOf(wv).getLastLoadedUrl().contains("/pay/orderCheck?"));
        order[0] = submitCheckPage(shadowOf(wv).getLastLoadedUrl());
        // Handing payUrl to the WebViewClient plays the page's move to its pay page; the client's
        // answer is to start PayActivity.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, order[0].getString("payUrl"));
        // The controller is returned rather than the activity so that callers can drive its
        // lifecycle.
        ActivityController<PayActivity> pc = Robolectric.buildActivity(PayActivity.class, shadowOf(web).getNextStartedActivity()).setup();
        AppTestSupport.settle(1500);
        return pc;
    }

    @Test
    public void checkPageMakesOrderEachPayStaysUnpaidPaidShowsSucceeded() throws Exception {
        Activity login = AppTestSupport.signIn();
        // A one-element array lets payPage hand back the made order beside the controller.
        JSONObject[] made = new JSONObject[1];
        // The line is two of SKU 10201, which the page must total as ¥25.80.
        ActivityController<PayActivity> pc = payPage(login, "storeCartItems[0].checked=true&storeCartItems[0].addQuantity=2"
                + "&storeCartItems[0].skuId=10201&storeCartItems[0].localItemId=102&storeId=1", made);
        JSONObject order = made[0];
        PayActivity p = pc.get();
        assertEquals("应付金额: ¥25.80", AppTestSupport.seen((TextView) p.findViewById(R.id.tv_amount)).getText().toString());
        AppTestSupport.seen(p.findViewById(R.id.tv_pay));
        TextView title = (TextView) p.findViewById(R.id.tv_title);

        ((EditText) p.findViewById(R.id.et_balance_pwd)).setText("654321");
        // Balance with the pay password sends PayType 4, and the order stays unpaid with a failed
        // title.
        assertEquals(4, pay(p, 0));
        assertEquals("余额支付未完成，订单未支付", ShadowToast.getTextOfLatestToast());
        assertEquals("支付失败", title.getText().toString());
        // The same page is reused for each method; every pay call sends a new request. Alipay
        // sends 2, easypay 25, WeChat 1 and online bank 9, each leaving its own toast.
        assertEquals(2, pay(p, R.id.iv_alipay_select)); // Alipay stand-in: not paid
        assertEquals("您取消了支付", ShadowToast.getTextOfLatestToast());
        assertEquals(25, pay(p, R.id.iv_easypay_select));
        assertEquals("下单失败", ShadowToast.getTextOfLatestToast());
        assertEquals("支付失败", title.getText().toString());
        assertEquals(1, pay(p, R.id.iv_wechatpay_select)); // WeChat stand-in: not installed
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(9, pay(p, R.id.iv_onlinebankpay_select)); // the bank's H5 page
        // Online bank pay opens the bank's page in the app's web view activity.
        Intent bank = shadowOf(p).getNextStartedActivity();
        assertTrue(bank.toString(), bank.getComponent().getClassName().endsWith("U1CityWebViewActivity"));

        // back from the pay app (the app went to the background and returns), PayActivity asks the order's status: paid by the test's own call
        pc = Robolectric.buildActivity(PayActivity.class, pc.getIntent()).setup();
        AppTestSupport.settle(1500);
        pay(pc.get(), R.id.iv_alipay_select);
        // The flag is set after pay returns, putting the page in the state it has while a pay app
        // is in front.
        pc.get().isThirdPartyPayment = true; // as while the pay app is in front: the stand-in SDK answers at once, a real one only after the user is back
        ShopServer.markPaid(order.getString("orderNo"));
        ShadowActivityManager am = shadowOf((ActivityManager) p.getSystemService(Context.ACTIVITY_SERVICE));
        // An empty process list while the page pauses and stops makes the app look backgrounded.
        // Restarting with a foreground entry makes it look returned, which triggers the status
        // query.
        am.setProcesses(new ArrayList<>());
        pc.pause().stop();
        am.setProcesses(List.of(foreground(p)));
        pc.restart().resume();
        AppTestSupport.settle(1500);
        // The status query must name the order's orderId; the order was marked paid, so the page
        // moves on to PaySucceedActivity.
        assertEquals(order.getString("orderId"), ShopServer.lastRequest("GetOrderStatusByOrderId").getString("OrderId"));
        Intent succeeded = shadowOf(pc.get()).getNextStartedActivity();
        assertEquals(PaySucceedActivity.class.getName(), succeeded.getComponent().getClassName());
        Activity done = Robolectric.buildActivity(PaySucceedActivity.class, succeeded).setup().get();
        AppTestSupport.settle(1500);
        // The success page shows the order number given back by the submit.
        AppTestSupport.seenText(done.getWindow().getDecorView(), "订单编号：" + order.getString("orderNo"));
        AppTestSupport.seen(done.findViewById(R.id.btn_order_pay_succeed));
    }

    /** Balance and another method (the balance is short) checks the pay password too; an order made at a promotion's price that has ended offers its goods back to the cart. */
    @Test
    public void mixedPayChecksPasswordEndedPromotionGoesBackToCart() throws Exception {
        Activity login = AppTestSupport.signIn();
        JSONObject[] made = new JSONObject[1];
        PayActivity p = payPage(login, "storeCartItems[0].checked=true&storeCartItems[0].addQuantity=1"
                + "&storeCartItems[0].skuId=10101&storeCartItems[0].localItemId=101&storeId=1", made).get(); // ¥129.00, the balance ¥88.50
        AppTestSupport.seen(p.findViewById(R.id.ckb_balance_box));
        AppTestSupport.seen(p.findViewById(R.id.rlyt_alipay));
        ((EditText) p.findViewById(R.id.et_balance_pwd)).setText("111111");
        // With the balance short of ¥129.00, Alipay plus the balance sends PayType 6, and the
        // balance password is checked first.
        assertEquals(6, pay(p, R.id.iv_alipay_select)); // balance + Alipay
        // A wrong password shows a dialog whose title view, tv_refund_apply_title, reads the
        // error.
        assertEquals("支付密码错误", AppTestSupport.seen((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_refund_apply_title)).getText().toString());
        // Dismissing it keeps getLatestDialog from answering this dialog on the next tap.
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) p.findViewById(R.id.et_balance_pwd)).setText("654321");
        assertEquals(6, pay(p, R.id.iv_alipay_select));
        assertEquals("您取消了支付", ShadowToast.getTextOfLatestToast()); // past the password: the Alipay stand-in leaves it unpaid

        // A second order, on SKU 10601 with isPromotion=1, replaces the first in made.
        p = payPage(login, "storeCartItems[0].checked=true&storeCartItems[0].addQuantity=1&storeCartItems[0].skuId=10601"
                + "&storeCartItems[0].localItemId=106&storeId=1&isPromotion=1", made).get(); // 国庆特惠 has ended
        ((EditText) p.findViewById(R.id.et_balance_pwd)).setText("654321");
        // Its PayType is not checked: the point is the dialog offering the ended promotion's
        // goods.
        pay(p, R.id.iv_alipay_select);
        View offer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppTestSupport.seenText(offer, "部分商品活动已结束");
        AppTestSupport.seenText(offer, "氨基酸洗发水 500ml");
        // The dialog's button puts those goods back into the cart and opens ShoppingCartActivity.
        offer.findViewById(R.id.btn_bugnow).performClick();
        AppTestSupport.settle(1500);
        // The batch add must include SKU 10601.
        assertTrue(ShopServer.lastRequest("BatchAddShoppingCart").getString("JsonItemIds").contains("10601"));
        Intent cart = shadowOf(p).getNextStartedActivity();
        assertEquals(ShoppingCartActivity.class.getName(), cart.getComponent().getClassName());
        Activity c = Robolectric.buildActivity(ShoppingCartActivity.class, cart).setup().get();
        AppTestSupport.settle(2000);
        AppTestSupport.seenText(c.getWindow().getDecorView(), "氨基酸洗发水 500ml");
    }

    /**
     * Builds the process entry that the ActivityManager shadow reports for this app, with pid 1
     * and foreground importance.
     */
    static ActivityManager.RunningAppProcessInfo foreground(Context c) {
        ActivityManager.RunningAppProcessInfo i = new ActivityManager.RunningAppProcessInfo(c.getPackageName(), 1, null);
        i.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        return i;
    }
}
