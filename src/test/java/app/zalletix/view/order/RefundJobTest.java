/*
 * Runs three refund flows end to end against ShopServer: refunding a paid order, returning the
 * goods of one parcel, and filling in the express for a return the shop agreed to. Each test signs
 * in first. It then moves from screen to screen by building the next activity from the intent the
 * previous one started, calling AppTestSupport.settle after each step so that pending loads and
 * replies finish. The checks cover what the screens show and the fields of the last request
 * ShopServer recorded under a method name. refundList is the shared way into the list screen and
 * waits for its load before handing it back.
 */
package app.zalletix.view.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.stub.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A refund on a paid order (apply, list, detail, cancel); a return of a parcel's goods (apply, list, detail, cancel); the express of a return the shop agreed to. */
@RunWith(RobolectricTestRunner.class)
public class RefundJobTest {

    /**
     * Opens the refund list with OPEN_REFUND_LIST true only for tab 1; every other value gives
     * false. The tests pass 1 after a refund and 0 after a return of goods.
     */
    static RefundListActivity refundList(int tab) throws Exception {
        RefundListActivity list = Robolectric.buildActivity(RefundListActivity.class, new Intent().putExtra("OPEN_REFUND_LIST", tab == 1)).setup().get();
        // The wait lets the list load its rows before it is returned, so callers can read texts at
        // once.
        AppTestSupport.settle(1500);
        return list;
    }

    @Test
    public void applyRefundThenDetailThenCancel() throws Exception {
        AppTestSupport.signIn();
        // OrdersJobTest.detail opens order P10003, whose detail offers the refund action.
        OrderDetailActivity order = OrdersJobTest.detail("P10003");
        AppTestSupport.seen(order.findViewById(R.id.activity_order_detail_refund_action_tv)).performClick();
        // Building from the intent the order detail started hands the apply page whatever extras
        // the app put there, so the test never supplies the order itself.
        RefundOrderApplyActivity apply = Robolectric.buildActivity(RefundOrderApplyActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        AppTestSupport.settle(1000);
        // The apply page must show the order's ¥49.00 before any input.
        AppTestSupport.seenText(apply.getWindow().getDecorView(), "¥49.00");
        ((TextView) apply.findViewById(R.id.tv_refund_cause)).setText("商品与描述不符");
        AppTestSupport.seen(apply.findViewById(R.id.tv_apply_btn)).performClick();
        AppTestSupport.settle(1000);
        // The cause is set as text on tv_refund_cause, yet it must reach the backend as ReasonId
        // "3".
        assertEquals("3", ShopServer.lastRequest("SubmitApplyRefund").getString("ReasonId"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_apply_ok).performClick();
        // Confirming the result dialog leads back to the order detail rather than staying on the
        // apply page.
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());

        // A fresh list must already hold the new application with its waiting status and amount.
        View refunds = refundList(1).getWindow().getDecorView();
        AppTestSupport.seenText(refunds, "等待商家确认");
        AppTestSupport.seenText(refunds, "退款金额：¥49.00");

        // The order detail is opened again so that it loads the order in its refunding state,
        // which shows the service row.
        OrderDetailActivity refunding = OrdersJobTest.detail("P10003");
        AppTestSupport.seen(refunding.findViewById(R.id.activity_order_detail_service_ll)).performClick();
        // The intent is kept because its money_id extra is compared with the cancel request below.
        Intent next = shadowOf(refunding).getNextStartedActivity();
        RefundOrderDetailActivity detail = Robolectric.buildActivity(RefundOrderDetailActivity.class, next).setup().get();
        AppTestSupport.settle(1000);
        AppTestSupport.seenText(detail.getWindow().getDecorView(), "49.00");
        AppTestSupport.seenText(detail.getWindow().getDecorView(), "商品与描述不符");
        AppTestSupport.seen(detail.findViewById(R.id.activity_refund_order_detail_cancel_tv)).performClick();
        // Cancelling goes through SubmitApplyRefund as well: the request carries RefundType "1"
        // and the same MoneyId the detail page was opened with.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        AppTestSupport.settle(1000);
        assertEquals("1", ShopServer.lastRequest("SubmitApplyRefund").getString("RefundType"));
        assertEquals(next.getStringExtra("money_id"), ShopServer.lastRequest("SubmitApplyRefund").getString("MoneyId"));
    }

    @Test
    public void returnGoodsOfAParcelThenCancel() throws Exception {
        AppTestSupport.signIn();
        // The return action leads to a goods selection screen, not straight to the apply page.
        OrderDetailActivity order = OrdersJobTest.detail("P10004"); // sent in two parcels
        AppTestSupport.seen(order.findViewById(R.id.activity_order_detail_return_action_tv)).performClick();
        RefundMultiGoodsSelectionActivity choose = Robolectric.buildActivity(RefundMultiGoodsSelectionActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        AppTestSupport.settle(1000);
        View goods = choose.getWindow().getDecorView();
        AppTestSupport.seenText(goods, "美白牙膏"); // the parcel whose goods can still go back
        // findViewById returns the first matching checkbox, so this ticks the first goods row
        // listed.
        AppTestSupport.seen(goods.findViewById(R.id.item_return_goods_cb)).performClick();
        AppTestSupport.seen(goods.findViewById(R.id.select_return_nextStep_btn)).performClick();
        RefundOrderApplyActivity apply = Robolectric.buildActivity(RefundOrderApplyActivity.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        AppTestSupport.settle(1000);
        // The return form shows an estimated amount, ¥51.60, for the goods ticked.
        AppTestSupport.seenText(apply.getWindow().getDecorView(), "预计退款金额：¥51.60");
        ((TextView) apply.findViewById(R.id.tv_refund_cause)).setText("质量问题");
        apply.findViewById(R.id.tv_apply_btn).performClick();
        AppTestSupport.settle(1000);
        // The submitted item JSON must name P10004-0, the line chosen on the selection screen.
        assertTrue(ShopServer.lastRequest("SubmitNewApplyReturnGoods").getString("JsonItemInfo").contains("P10004-0"));
        AppTestSupport.seenText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "请等待商家确认");

        // Tab 0 gives the list where the new return shows; its row is found by its amount text and
        // tapped through its parent.
        RefundListActivity returns = refundList(0);
        ((View) AppTestSupport.seenText(returns.getWindow().getDecorView(), "退款金额：¥51.60").getParent()).performClick();
        // AppTestSupport.next gives the intent the list started when the row was tapped.
        RefundGoodsOrderDetailsActivity detail = Robolectric.buildActivity(RefundGoodsOrderDetailsActivity.class,
                AppTestSupport.next(returns)).setup().get();
        AppTestSupport.settle(1000);
        View shown = detail.getWindow().getDecorView();
        // The detail must show the status, the goods, the estimated amount and the reason typed on
        // the form.
        for (String t : new String[]{"等待商家确认", "美白牙膏", "预计退款金额：¥51.60", "退货原因：质量问题"}) AppTestSupport.seenText(shown, t);
        AppTestSupport.seen(detail.findViewById(R.id.activity_refund_goods_detail_cancel_tv)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm_tv).performClick();
        AppTestSupport.settle(1000);
        // The cancel request must carry ReturnType "1".
        assertEquals("1", ShopServer.lastRequest("submitNewApplyReturnGoods").getString("ReturnType"));
        // shown is the decor view read before cancelling, so the status text must change in place
        // without reopening the page.
        AppTestSupport.seenText(shown, "已取消");
    }

    @Test
    public void agreedReturnGetsItsExpress() throws Exception {
        AppTestSupport.signIn();
        // Opened straight from a return_goods_id extra, without passing through the list.
        RefundGoodsOrderDetailsActivity detail = Robolectric.buildActivity(RefundGoodsOrderDetailsActivity.class,
                new Intent().putExtra("return_goods_id", "6001")).setup().get(); // the shop agreed to it
        AppTestSupport.settle(1000);
        View shown = detail.getWindow().getDecorView();
        AppTestSupport.seenText(shown, "退货中");
        AppTestSupport.seenText(shown, "中山路88号"); // where it goes back
        // The logistics row starts the express form, whose intent is read next.
        AppTestSupport.seen(detail.findViewById(R.id.activity_refund_goods_detail_set_logistic_ll)).performClick(); // 填写退货物流
        RefundModifyExpressInfoActivity express = Robolectric.buildActivity(RefundModifyExpressInfoActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        AppTestSupport.settle(1000);
        ((TextView) express.findViewById(R.id.activity_modify_express_name_tv)).setText("顺丰速运");
        // The express number goes in through AppTestSupport.type, while the company name is set
        // directly on its TextView.
        AppTestSupport.type(express, R.id.activity_modify_express_num_cet, "SF2016101201");
        AppTestSupport.seen(express.findViewById(R.id.activity_modify_express_btn)).performClick();
        AppTestSupport.settle(1500);
        // The company set as text must arrive as ExpressId 1.
        assertEquals(1, ShopServer.lastRequest("SubmitReturnGoodExpressInfo").getIntValue("ExpressId"));
        // The detail page was not rebuilt, so the express number must appear on it once the form's
        // submit settles.
        AppTestSupport.seenText(shown, "快递单号：SF2016101201");
    }
}
