/*
 * Feeds push messages straight to PushAgent's deliver and checks which activity intent the app
 * starts for each. click builds a UMessage whose extra object carries a single key and value,
 * delivers it on the application, asserts the new-task flag and returns the started intent. The
 * test checks one key before sign-in, then signs in and saves a current store id. It then checks
 * the item, article, activity, brand and promotion keys against the extras of their screens.
 */
package app.zalletix.sdk.umeng.push;

import android.app.Application;
import android.content.Intent;

import app.zalletix.AppTestSupport;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.homepage.PromotionItemActivity;
import app.zalletix.view.order.OrderDetailActivity;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.productList.BrandPrefectureRcyActivity;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push message that the App's registered click handler receives opens the screen its key names, in a new task. */
@RunWith(RobolectricTestRunner.class)
public class PushClickJobTest {

    /** The screen that a push message with this extra key and value opens. */
    static Intent click(String key, String value) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The message JSON holds only an extra object with one key/value pair, so each call
        // exercises one routing key on its own.
        PushAgent.getInstance(app).deliver(app, new UMessage(new JSONObject().put("extra", new JSONObject().put(key, value))));
        // Robolectric records activities started from the application; if nothing was started,
        // next is null and the flag check below throws.
        Intent next = shadowOf(app).getNextStartedActivity();
        // Starting from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, and the key is the
        // assertion message, so a failure names the push type.
        assertTrue(key, (next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return next;
    }

    @Test
    public void messagesOpenTheirScreens() throws Exception {
        // Only the part before the comma reaches the order screen: D5001,0 gives order_id D5001.
        Intent next = click("noti_sendGoods", "D5001,0");
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D5001", next.getStringExtra("order_id"));

        AppTestSupport.signIn();
        SysHelper.saveCurrentStoreId(RuntimeEnvironment.getApplication(), 1); // as the home page keeps the store it shows
        next = click("noti_msgItemDetail", "101");
        assertEquals(ProDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("itemId"));
        // The store id saved above comes back as the string extra "1", so the item screen takes
        // its store from that saved setting.
        assertEquals("1", next.getStringExtra("storeId"));
        // Both keys land on the web view screen, with the value carried as the id of the
        // serialised WebPageBean.
        for (String key : new String[]{"noti_msgArticleDetail", "noti_hotActiveInfo"}) {
            next = click(key, "501");
            assertEquals(U1CityWebViewActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("501", ((WebPageBean) next.getSerializableExtra("WEB_PAGE_BEAN")).getId());
        }
        next = click("noti_msgBrandZone", "2");
        assertEquals(BrandPrefectureRcyActivity.class.getName(), next.getComponent().getClassName());
        // The brand id arrives as an int extra, unlike the string extras of the other keys; 0 is
        // only the default when it is absent.
        assertEquals(2, next.getIntExtra("CURRENT_BRAND_ID", 0));
        next = click("noti_msgPromotion", "71");
        assertEquals(PromotionItemActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("71", next.getStringExtra("promotionId"));
    }
}
