package app.zalletix.sdk.umeng.push;

import android.app.Application;
import android.content.Intent;

import app.zalletix.view.order.OrderDetailActivity;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J37: a push message that the App's registered click handler receives opens the screen its key names. */
@RunWith(RobolectricTestRunner.class)
public class PushClickJobTest {

    @Test
    public void orderMessageOpensOrderDetail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONObject raw = new JSONObject().put("extra", new JSONObject().put("noti_sendGoods", "D5001,0"));
        PushAgent.getInstance(app).deliver(app, new UMessage(raw));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D5001", next.getStringExtra("order_id"));
    }
}
