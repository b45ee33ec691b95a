package app.zalletix.view.order;

import android.content.Intent;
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

/** J14: apply for a refund on a paid order with a reason, see it in its detail, cancel the application. */
@RunWith(RobolectricTestRunner.class)
public class RefundJobTest {

    @Test
    public void applyRefundThenDetailThenCancel() throws Exception {
        AppTestSupport.signIn();
        OrderDetailActivity order = OrdersJobTest.detail("P10003");
        order.findViewById(R.id.activity_order_detail_refund_action_tv).performClick();
        RefundOrderApplyActivity apply = Robolectric.buildActivity(RefundOrderApplyActivity.class,
                shadowOf(order).getNextStartedActivity()).setup().get();
        AppTestSupport.settle(1000);
        ((TextView) apply.findViewById(R.id.tv_refund_cause)).setText("商品与描述不符");
        apply.findViewById(R.id.tv_apply_btn).performClick();
        AppTestSupport.settle(1000);
        assertEquals("3", ShopServer.lastRequest("SubmitApplyRefund").getString("ReasonId"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_apply_ok).performClick();
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());

        OrderDetailActivity refunding = OrdersJobTest.detail("P10003");
        refunding.findViewById(R.id.activity_order_detail_service_ll).performClick();
        Intent next = shadowOf(refunding).getNextStartedActivity();
        RefundOrderDetailActivity detail = Robolectric.buildActivity(RefundOrderDetailActivity.class, next).setup().get();
        AppTestSupport.settle(1000);
        String shown = OrdersJobTest.texts(detail);
        assertTrue(shown, shown.contains("49.00") && shown.contains("商品与描述不符"));
        detail.findViewById(R.id.activity_refund_order_detail_cancel_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        AppTestSupport.settle(1000);
        assertEquals("1", ShopServer.lastRequest("SubmitApplyRefund").getString("RefundType"));
        assertEquals(next.getStringExtra("money_id"), ShopServer.lastRequest("SubmitApplyRefund").getString("MoneyId"));
    }
}
