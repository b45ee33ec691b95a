package app.zalletix.view.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.model.javabean.order.OrderOffLineBean;
import app.zalletix.stub.ShopServer;
import app.zalletix.view.pay.PayJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J13: order list by state (a bought order included), detail, cancel, confirm receipt, logistics, in-store orders, pick-up code. */
@RunWith(RobolectricTestRunner.class)
public class OrdersJobTest {

    /** All texts under a view (list rows included), joined. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ListView) {
            ListView l = (ListView) v;
            for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) sb.append(texts(l.getAdapter().getView(i, null, l)));
        } else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The first visible view with this id under v, list rows included. */
    public static View find(View v, int id) {
        if (v.getId() == id && v.getVisibility() == View.VISIBLE) return v;
        View f = null;
        if (v instanceof ListView) {
            ListView l = (ListView) v;
            for (int i = 0; f == null && l.getAdapter() != null && i < l.getAdapter().getCount(); i++) f = find(l.getAdapter().getView(i, null, l), id);
        } else if (v instanceof ViewGroup)
            for (int i = 0; f == null && i < ((ViewGroup) v).getChildCount(); i++) f = find(((ViewGroup) v).getChildAt(i), id);
        return f;
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    static OrderDetailActivity detail(String orderId) throws Exception {
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, new Intent().putExtra("order_id", orderId)).setup().get();
        AppTestSupport.settle(1000);
        return a;
    }

    @Test
    public void ordersListDetailCancelReceiveLogisticsAndStoreOrders() throws Exception {
        AppTestSupport.signIn();
        String no = PayJobTest.submitCheckPage("orderCheck?storeCartItems[0].checked=true&storeCartItems[0].addQuantity=1"
                + "&storeCartItems[0].skuId=10602&storeCartItems[0].localItemId=106").getString("orderNo"); // a bought goods' order, made by the check page
        ShopServer.markPaid(no);

        OrdersActivity list = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        AppTestSupport.settle(1500);
        String all = texts(list);
        assertTrue(all, all.contains("氨基酸洗发水") && all.contains("¥59.00") && all.contains("待发货") && all.contains("待付款") && all.contains("已发货"));

        OrderDetailActivity waiting = detail("P10001");
        assertTrue(texts(waiting).contains("订单状态：待付款"));
        assertTrue(texts(waiting).contains("海苔脆片"));
        waiting.findViewById(R.id.activity_order_detail_cancel_tv).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv)).performClick();
        AppTestSupport.settle(1000);
        assertEquals("P10001", ShopServer.lastRequest("SubmitCancleOrder").getString("OrderId"));
        assertTrue(texts(waiting).contains("订单状态：已取消"));

        View confirm = find(list.getWindow().getDecorView(), R.id.order_bill_confirm_receiver_btn);
        confirm.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        AppTestSupport.settle(1000);
        assertEquals("P10002", ShopServer.lastRequest("SubmitOrderConfirmReceipt").getString("OrderId"));
        OrderDetailActivity sent = detail("P10002");
        assertTrue(texts(sent).contains("订单状态：已完成") && texts(sent).contains("¥165.00"));

        OrderLogisticsDetailActivity logistics = Robolectric.buildActivity(OrderLogisticsDetailActivity.class,
                new Intent().putExtra("order_id", "P10002")).setup().get();
        AppTestSupport.settle(1000);
        assertTrue(texts(logistics).contains("快递单号：SF1234567890"));
        assertTrue(texts(logistics).contains("已到达 杭州转运中心"));

        OrderDetailActivity picked = detail("P10003");
        picked.findViewById(R.id.order_detail_check_code_tv).performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        assertEquals("886520", ((TextView) code.findViewById(R.id.tv_code)).getText().toString());

        OrdersActivity store = Robolectric.buildActivity(OrdersActivity.class, new Intent().putExtra("order_type", 1)).setup().get();
        AppTestSupport.settle(1500);
        ListView storeList = (ListView) ((com.sylarix.module.pulltorefresh.PullToRefreshListView) store.findViewById(R.id.activity_orders_ptr_lv)).getRefreshableView();
        assertTrue(texts(storeList).contains("165"));
        OrderOffLineBean first = (OrderOffLineBean) storeList.getAdapter().getItem(1);
        OrderOffLineDetailActivity storeDetail = Robolectric.buildActivity(OrderOffLineDetailActivity.class,
                new Intent().putExtra("store_order", first)).setup().get();
        AppTestSupport.settle(1000);
        assertTrue(texts(storeDetail), texts(storeDetail).contains("每日坚果") && texts(storeDetail).contains("订单编号：S7001"));
    }
}
