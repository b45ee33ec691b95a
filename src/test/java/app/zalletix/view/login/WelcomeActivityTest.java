/*
 * Follows a first start while signed out. WelcomeActivity shows its ad image, asks ShopServer for
 * GetCustomerVersionInfo and starts GuideActivity. Moving the guide to its last page and pressing
 * its end control leads to LoginActivity.
 */
package app.zalletix.view.login;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.stub.ShopServer;
import app.zalletix.utils.SysHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app starts on WelcomeActivity, checks its version with the backend, then guides a first-time user to sign in. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void firstRunGoesThroughTheGuideToLogin() throws Exception {
        AppTestSupport.startServer();
        AppTestSupport.signOut();
        // Robolectric must have created the app's own App class as the application.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppTestSupport.seen(welcome.findViewById(R.id.welcome_ad_iv));
        AppTestSupport.settle(2000);
        assertNotNull(ShopServer.lastRequest("GetCustomerVersionInfo"));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.view_pager);
        // Jumps straight to the last page; false turns off the scroll animation.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        AppTestSupport.settle(200);
        // Which view ends the guide depends on SysHelper.hasGoBtnInGuidePage: btn_go when it
        // returns true, iv otherwise.
        guide.findViewById(SysHelper.hasGoBtnInGuidePage() ? R.id.btn_go : R.id.iv).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
