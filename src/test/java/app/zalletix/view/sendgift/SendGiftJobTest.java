package app.zalletix.view.sendgift;

import android.content.Intent;
import android.widget.ListView;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.view.order.OrdersJobTest;

import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J27: the gift orders list, and a gift order's detail with its goods and receiver. */
@RunWith(RobolectricTestRunner.class)
public class SendGiftJobTest {

    @Test
    public void giftOrdersListAndDetail() throws Exception {
        AppTestSupport.signIn();
        SendGiftActivity list = Robolectric.buildActivity(SendGiftActivity.class).setup().get();
        AppTestSupport.settle(1500);
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.pull_to_refresh_adapter_view)).getRefreshableView();
        String rows = OrdersJobTest.texts(lv);
        assertTrue(rows, rows.contains("GT20161012001") && rows.contains("每日坚果") && rows.contains("共2张"));
        lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("GiftType"));

        DeatilSendGiftActivity detail = Robolectric.buildActivity(DeatilSendGiftActivity.class, next).setup().get();
        AppTestSupport.settle(1000);
        String shown = OrdersJobTest.texts(detail);
        assertTrue(shown, shown.contains("李四") && shown.contains("文三路200号") && shown.contains("¥129.00") && shown.contains("258.00"));
    }
}
