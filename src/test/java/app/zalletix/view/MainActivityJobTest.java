/*
 * Checks MainActivity's tabs and badges after a real sign-in against the test shop server. Before
 * building the main screen from the login's next intent, the test adds two units of an item to the
 * cart through RequestApi, and the cart badge is then expected to read that count. It clicks each
 * bottom tab and checks the fragment class through assertShown, which picks the visible fragment.
 * It then reopens the main screen through UIHelper.startMain with 3 and expects the cart fragment.
 */
package app.zalletix.view;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.view.centerpage.CenterHomeFragment;
import app.zalletix.view.customer.MeFragment;
import app.zalletix.view.homepage.ProductsClassifyFragment;
import app.zalletix.view.newIndex.view.NewIndexFragment;
import app.zalletix.view.shoppingcart.ModityShopCartFragment;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static app.zalletix.AppTestSupport.seen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After sign-in the main screen opens and starts locating; each bottom tab shows its fragment; the cart tab shows the backend's cart count. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJobTest {

    @Test
    public void tabsShowTheirFragmentsAndTheCartCount() throws Exception {
        Activity login = AppTestSupport.signIn();
        Map<String, String> add = new HashMap<>();
        // These four fields form the add-to-cart request; ItemCount 2 is the value the cart badge
        // is later expected to show.
        add.put("CustomerId", "1001");
        add.put("ItemId", "101");
        add.put("SkuId", "10101");
        add.put("ItemCount", "2");
        // The callbacks are empty because the request's effect is read later from the badge, not
        // from its answer.
        RequestApi.getInstance().addProCart(add, new StandardCallback(login, false, false) {
            @Override
            public void onResult(BaseAnalysis analysis) {
            }

            @Override
            public void onError(int type) {
            }
        });
        // Half a second lets the add-to-cart request finish before the main screen loads its
        // counts.
        AppTestSupport.settle(500);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AppTestSupport.settle(1500);
        // A freshly built main screen starts on tab 0, which shows the index fragment.
        assertEquals(0, main.getCurrentTab());
        assertShown(main, NewIndexFragment.class);
        assertEquals("2", seen((TextView) main.findViewById(R.id.tv_shop_cart_num)).getText().toString());
        assertEquals("2", seen((TextView) main.findViewById(R.id.tv_message_num)).getText().toString());
        // on entry it starts locating: without the permissions that initLocation checks, it asks for them
        assertNotNull(main.getFragmentManager().findFragmentByTag("PermissionCenter"));

        // The two arrays pair by index, so clicking the i-th tab must show the i-th fragment
        // class; ending on tab_home returns to the starting tab.
        int[] tabs = {R.id.tab_goods, R.id.mIvTradingArea, R.id.tab_shop_cart, R.id.tab_me, R.id.tab_home};
        Class<?>[] shown = {ProductsClassifyFragment.class, CenterHomeFragment.class, ModityShopCartFragment.class, MeFragment.class, NewIndexFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            seen(main.findViewById(tabs[i])).performClick();
            AppTestSupport.settle(800);
            assertShown(main, shown[i]);
        }

        UIHelper.startMain(main, 3);
        Intent cart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), cart.getComponent().getClassName());
        // A second MainActivity is built from the new intent, so the cart tab shown must come from
        // that intent at creation.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, cart).setup().get();
        AppTestSupport.settle(800);
        assertShown(again, ModityShopCartFragment.class);
    }

    private static void assertShown(MainActivity main, Class<?> type) {
        // Starts from the fragment in the content container; any visible fragment in the manager's
        // list replaces it, and if several are visible the last in getFragments order wins.
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        for (Fragment g : main.getSupportFragmentManager().getFragments()) if (g.isVisible()) f = g;
        assertNotNull(type.getSimpleName(), f);
        assertEquals(type, f.getClass());
        // The fragment's own root view must exist and be VISIBLE; parents are not checked here.
        assertTrue(f.getView() != null && f.getView().getVisibility() == View.VISIBLE);
    }
}
