/*
 * Tests gift orders: the gift order list and one order's detail, then a gift goods bought for
 * others from its detail page. No web page is driven, so h5 posts what the page's submit would
 * send and returns the order that was created. The test marks that order paid on ShopServer and
 * hands the web view client the pay-success URL the page would navigate to. It then expects the
 * gift-paid screen, and the new order in a freshly built gift list.
 */
package app.zalletix.view.sendgift;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.view.productDetail.ProDetailJobTest;
import app.zalletix.stub.ShopServer;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.pay.GiftPaySucceedActivity;
import app.zalletix.view.productDetail.ProDetailActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gift orders list and a gift order's detail; a gift goods sent to others goes through the gift page to the gift-paid screen and the gift list. */
@RunWith(RobolectricTestRunner.class)
public class SendGiftJobTest {

    /** What an H5 page's submit sends to the stand-in (its own page URL, and Num the page's chosen count): the order it answers. */
    public static JSONObject h5(String method, String pageUrl, int num) throws Exception {
        // Uses the same form-body request as SpeedinessJobTest.address.
        HttpURLConnection c = (HttpURLConnection) new URL(ShopServer.BASE + "/api").openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            // pageUrl is placed into the JSON as it stands; its '?', '&' and '=' are safe there,
            // and URLEncoder encodes the whole data value.
            o.write(("method=" + method + "&data=" + URLEncoder.encode("{\"CustomerId\":1001,\"Num\":" + num + ",\"Url\":\"" + pageUrl + "\"}", "UTF-8")).getBytes("UTF-8"));
        }
        // The order is the "Result" object of the JSON reply. readAllBytes needs Java 9 or later.
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), "UTF-8")).getJSONObject("Result");
    }

    /**
     * Each call builds a new SendGiftActivity, so the list shows orders made since the last one.
     */
    static SendGiftActivity giftList() throws Exception {
        SendGiftActivity list = Robolectric.buildActivity(SendGiftActivity.class).setup().get();
        AppTestSupport.settle(1500);
        return list;
    }

    @Test
    public void giftOrdersListAndDetail() throws Exception {
        AppTestSupport.signIn();
        SendGiftActivity list = giftList();
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.pull_to_refresh_adapter_view)).getRefreshableView();
        for (String t : new String[]{"GT20161012001", "每日坚果", "共2张"}) AppTestSupport.seenText(lv, t);
        // getChildAt counts laid-out children including headers, so adding the header count lands
        // on the first order. Its click must start the detail with GiftType "3".
        lv.getChildAt(lv.getHeaderViewsCount()).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("GiftType"));

        DeatilSendGiftActivity detail = Robolectric.buildActivity(DeatilSendGiftActivity.class, next).setup().get();
        AppTestSupport.settle(1000);
        View shown = detail.getWindow().getDecorView();
        for (String t : new String[]{"李四", "文三路200号", "¥129.00", "258.00"}) AppTestSupport.seenText(shown, t);
    }

    @Test
    public void giftGoodsSentToOthersIsPaidAndListed() throws Exception {
        Activity login = AppTestSupport.signIn();
        // Opens item 109 of store 3 through ProDetailJobTest's helper.
        ProDetailActivity p = ProDetailJobTest.openDetail(login, "109", "3");
        p.findViewById(R.id.btn_bugnow).performClick(); // 转赠他人
        android.app.Dialog sku = ShadowDialog.getLatestDialog();
        ((ViewGroup) sku.findViewById(R.id.ll_proskuitemlist).findViewById(R.id.sku_radio_group)).getChildAt(1).performClick(); // 儿童, ¥16.90
        sku.findViewById(R.id.btn_bugnow).performClick();
        AppTestSupport.settle(1500);
        U1CityWebViewActivity web = Robolectric.buildActivity(U1CityWebViewActivity.class, AppTestSupport.next(p)).setup().get();
        WebView wv = (WebView) web.findViewById(R.id.webview);
        String page = shadowOf(wv).getLastLoadedUrl();
        assertTrue(page, page.contains("/pay/chooseGiftReceiverNum?skuId=10902&storeId=3&itemId=109"));

        // Num 3 asks for three gift cards, which the gift list later shows as 共3张 at the chosen
        // SKU's 16.90.
        JSONObject order = h5("H5.SubmitGiftOrder", page, 3); // three friends get one each
        // The order is marked paid before the success URL is handed over.
        ShopServer.markPaid(order.getString("orderNo"));
        // Calling shouldOverrideUrlLoading by hand with the pay-success URL, built from the
        // order's id and number, is what makes the web screen start GiftPaySucceedActivity.
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, ShopServer.BASE + "/h5/pay/paySuccess?tradeId="
                + order.getString("orderId") + "&tradeNo=" + order.getString("orderNo"));
        assertEquals(GiftPaySucceedActivity.class.getName(), AppTestSupport.next(web).getComponent().getClassName());

        View gifts = giftList().getWindow().getDecorView();
        for (String t : new String[]{order.getString("orderNo"), "软毛牙刷", "共3张", "16.90"}) AppTestSupport.seenText(gifts, t);
    }
}
