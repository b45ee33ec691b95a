package app.zalletix.view.attention;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.sdk.IM.GetUnReadHelper;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.stub.ShopServer;
import app.zalletix.view.store.MyFollowActivity;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static app.zalletix.AppTestSupport.*;
import static app.zalletix.view.store.StoresJobTest.inRow;
import static org.junit.Assert.*;

/** J23: contacting a followed store (seed-stores.json: 西湖店)'s guider, or the customer service, goes through IMHelper to the IM stand-in, which opens no chat and says so; unread counts are zero. */
@RunWith(RobolectricTestRunner.class)
public class ImContactJobTest {

    @After
    public void freshServer() {
        ShopServer.stop();
    }

    @Test
    public void contactGuiderSaysImNotAvailableAndNothingIsUnread() throws Exception {
        RuntimeEnvironment.setQualifiers("h1200dp"); // room for the whole list
        signIn();
        Activity follows = Robolectric.buildActivity(MyFollowActivity.class, new Intent().putExtra("TYPE_STORE_LIST", 0)).setup().get();
        settle(1500);
        assertEquals("阿杰", ((TextView) inRow(follows, "乐选生活·西湖店", R.id.mTvGuide)).getText().toString());
        inRow(follows, "乐选生活·西湖店", R.id.mTvContGuide).performClick();
        assertEquals("IM not available", ShadowToast.getTextOfLatestToast());
        assertFalse(IMHelper.getInstance().isEServiceContact(null));
        // with the business's customer service on (as the login answer would save it) the same button contacts it
        PreferencesUtils.putBooleanPreferences(follows, "IS_OPEN_CUSTOMER_SERVICE", true);
        inRow(follows, "乐选生活·西湖店", R.id.mTvContGuide).performClick();
        assertTrue(IMHelper.getInstance().isEServiceContact(null));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("IM not available", ShadowToast.getTextOfLatestToast());

        TextView badge = new TextView(follows); // an unread badge, as the goods detail screen gives IMHelper
        follows.addContentView(badge, new android.view.ViewGroup.LayoutParams(40, 40));
        IMHelper.getInstance().initIM(new GetUnReadHelper(badge));
        settle(200);
        assertEquals(0, IMHelper.getInstance().getUnreadMsgCount(0));
        assertEquals(View.GONE, badge.getVisibility());
    }
}
