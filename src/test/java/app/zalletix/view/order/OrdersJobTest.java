/*
 * Checks orders against ShopServer. The first test makes an order through the check page and marks
 * it paid, then walks the order list and its sent tab. It cancels P10001, confirms receipt of
 * P10002 and reads its logistics, shows P10003's pick-up code, and opens the first in-store order
 * from the offline list. The second test buys an on-demand goods from its detail page and submits
 * the water order through SendGiftJobTest.h5. It then opens that order's detail. Helpers from
 * PayJobTest, ProDetailJobTest and SendGiftJobTest create the orders.
 */
package app.zalletix.view.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.model.javabean.order.OrderOffLineBean;
import app.zalletix.stub.ShopServer;
import app.zalletix.view.productDetail.ProDetailJobTest;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.pay.PayJobTest;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.sendgift.SendGiftJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order list by state (a bought order included), detail, cancel, confirm receipt, logistics, in-store orders, pick-up code; e-water checkout. */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobTest {

    /**
     * Builds the detail screen from the order_id extra and waits 1000 ms for its load.
     */
    static OrderDetailActivity detail(String orderId) throws Exception {
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("order_id", orderId)).setup().get();
        AppTestSupport.settle(1000);
        return a;
    }

    @Test
    public void ordersListDetailCancelReceiveLogisticsAndStoreOrders() throws Exception {
        AppTestSupport.signIn();
        // The check-page query selects one checked cart line: sku 10602 of item 106, quantity 1.
        // The submit's answer carries orderNo, which markPaid then moves on from the unpaid state.
        String no = PayJobTest.submitCheckPage("orderCheck?storeCartItems[0].checked=true&storeCartItems[0].addQuantity=1"
                + "&storeCartItems[0].skuId=10602&storeCartItems[0].localItemId=106").getString("orderNo"); // a bought goods' order, made by the check page
        ShopServer.markPaid(no);

        OrdersActivity list = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        AppTestSupport.settle(1500);
        View rows = list.getWindow().getDecorView();
        // The default list has to show the bought goods, its price and both states: the bought
        // order's and an unpaid one's.
        for (String t : new String[]{"氨基酸洗发水", "¥59.00", "待发货", "待付款"}) AppTestSupport.seenText(rows, t);
        // Tab id 3 opens the list on its sent orders. The activity is built before the settle, so
        // its load runs during the wait.
        View sentTab = Robolectric.buildActivity(OrdersActivity.class, new Intent().putExtra("EXTRA_ORDER_TAB_ID", 3)).setup().get().getWindow().getDecorView();
        AppTestSupport.settle(1500);
        AppTestSupport.seenText(sentTab, "已发货");
        AppTestSupport.seenText(sentTab, "确认收货");

        OrderDetailActivity waiting = detail("P10001");
        AppTestSupport.seenText(waiting.getWindow().getDecorView(), "订单状态：待付款");
        AppTestSupport.seenText(waiting.getWindow().getDecorView(), "海苔脆片");
        // Cancelling asks for confirmation first. Confirming sends SubmitCancleOrder with P10001,
        // and the same screen then shows the cancelled state.
        AppTestSupport.seen(waiting.findViewById(R.id.activity_order_detail_cancel_tv)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv).performClick();
        AppTestSupport.settle(1000);
        assertEquals("P10001", ShopServer.lastRequest("SubmitCancleOrder").getString("OrderId"));
        AppTestSupport.seenText(waiting.getWindow().getDecorView(), "订单状态：已取消");

        OrderDetailActivity sent = detail("P10002");
        AppTestSupport.seen(sent.findViewById(R.id.order_detail_confirm_receive_tv)).performClick(); // 确认收货 in the detail
        // The short settle lets the confirm dialog appear before its positive button is pressed.
        AppTestSupport.settle(300);
        AppTestSupport.seen(ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn)).performClick();
        AppTestSupport.settle(1000);
        assertEquals("P10002", ShopServer.lastRequest("SubmitOrderConfirmReceipt").getString("OrderId"));
        AppTestSupport.seenText(sent.getWindow().getDecorView(), "订单状态：已完成");
        AppTestSupport.seenText(sent.getWindow().getDecorView(), "¥165.00");

        OrderLogisticsDetailActivity logistics = Robolectric.buildActivity(OrderLogisticsDetailActivity.class,
                new Intent().putExtra("order_id", "P10002")).setup().get();
        AppTestSupport.settle(1000);
        AppTestSupport.seenText(logistics.getWindow().getDecorView(), "快递单号：SF1234567890");
        AppTestSupport.seenText(logistics.getWindow().getDecorView(), "已到达 杭州转运中心");

        OrderDetailActivity picked = detail("P10003");
        // The code dialog is read straight after the click, with no settle.
        AppTestSupport.seen(picked.findViewById(R.id.order_detail_check_code_tv)).performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        assertEquals("886520", ((TextView) code.findViewById(R.id.tv_code)).getText().toString());

        OrdersActivity store = Robolectric.buildActivity(OrdersActivity.class, new Intent().putExtra("order_type", StringConstantUtils.ORDER_TYPE_OFF_LINE)).setup().get();
        AppTestSupport.settle(1500);
        ListView storeList = ((com.sylarix.module.pulltorefresh.PullToRefreshListView) store.findViewById(R.id.activity_orders_ptr_lv)).getRefreshableView();
        AppTestSupport.seenText(storeList, "¥165.00");
        // Position 1 of the wrapped adapter is taken as the first store order, after the
        // pull-to-refresh list's header row.
        OrderOffLineBean first = (OrderOffLineBean) storeList.getAdapter().getItem(1);
        // The order bean itself is passed as the store_order extra.
        OrderOffLineDetailActivity storeDetail = Robolectric.buildActivity(OrderOffLineDetailActivity.class,
                new Intent().putExtra("store_order", first)).setup().get();
        AppTestSupport.settle(1000);
        AppTestSupport.seenText(storeDetail.getWindow().getDecorView(), "每日坚果");
        ((android.widget.ScrollView) storeDetail.findViewById(R.id.activity_order_offline_detail_sv)).fullScroll(View.FOCUS_DOWN);
        AppTestSupport.settle(300);
        AppTestSupport.seenText(storeDetail.getWindow().getDecorView(), "订单编号：S7001");
    }

    /** An on-demand (e-water) goods' buy-now opens the water check page, whose submit makes the water order. */
    @Test
    public void waterGoodsGoThroughTheWaterCheckPage() throws Exception {
        Activity login = AppTestSupport.signIn();
        // Opens goods 105 of store 3 from the signed-in screen.
        ProDetailActivity p = ProDetailJobTest.openDetail(login, "105", "3");
        p.findViewById(R.id.btn_bugnow).performClick();
        Dialog sku = ShadowDialog.getLatestDialog();
        ((ViewGroup) sku.findViewById(R.id.ll_proskuitemlist).findViewById(R.id.sku_radio_group)).getChildAt(0).performClick();
        sku.findViewById(R.id.btn_bugnow).performClick();
        AppTestSupport.settle(1500);
        // Buying now opens a web view, not a native check page; its last loaded URL is the water
        // check page.
        U1CityWebViewActivity web = Robolectric.buildActivity(U1CityWebViewActivity.class, AppTestSupport.next(p)).setup().get();
        String page = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(page, page.contains("/barreled/waterOrderCheck?storeId=3&businessItemId=105&skuId=10501"));
        // The orderNo from the water submit opens the order's detail.
        String no = SendGiftJobTest.h5("WaterSupport.SubmitWaterOrder", page, 0).getString("orderNo");
        OrderDetailActivity water = detail(no);
        AppTestSupport.seenText(water.getWindow().getDecorView(), "柠檬红茶");
        AppTestSupport.seenText(water.getWindow().getDecorView(), "订单状态：待付款");
    }
}
