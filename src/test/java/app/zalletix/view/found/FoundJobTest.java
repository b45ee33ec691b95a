/*
 * Checks the found tab in two states. With no cached location, it requests the custom found list
 * with an empty longitude and shows the store list. After a location is cached, the same fragment
 * shows the custom found modules instead. showFound swaps a fresh FoundNewFragment into the main
 * screen on every call, so each call reloads with the location state of that moment;
 * LocationJobTest reuses it for this reason.
 */
package app.zalletix.view.found;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import app.zalletix.R;
import app.zalletix.model.javabean.found.SubbranchInfoBean;
import app.zalletix.stub.ShopServer;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static app.zalletix.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The found tab lists the stores (without a location) or the custom found page (near the customer); a store opens. */
@RunWith(RobolectricTestRunner.class)
public class FoundJobTest {

    @After
    public void freshServer() {
        ShopServer.stop();
    }

    /** The found tab's fragment in the main screen's content, as MainActivity shows tab 2 when it is 发现. */
    static View showFound(MainActivity main) throws InterruptedException {
        FoundNewFragment found = new FoundNewFragment();
        // commitNow performs the replace at once, so the fragment is attached and getView can be
        // returned after the wait.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_content, found).commitNow();
        settle(2500);
        return found.getView();
    }

    @Test
    public void foundTabListsStoresOrTheFoundPageAndOpensAStore() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainActivity.INTENTPARAMS_SELECTTAB, -1)).setup().get();
        View page = showFound(main);
        // An empty Longitude is what goes out when no location has been cached yet.
        assertEquals("", ShopServer.lastRequest("GetCustomFoundList").getString("Longitude"));
        assertNotNull(ShopServer.lastRequest("GetNewCustomerFound"));
        ListView stores = (ListView) page.findViewById(R.id.header_store_list_view);
        seenText(page, "共3家");
        View first = seen(stores.getChildAt(0));
        seenText(first, "乐选生活·中山路店");
        seenText(stores, "乐选生活·滨江店");
        // Clicking the first row at position 0 must start SubbranchInfoActivity with that store's
        // bean, whose id is 1.
        stores.performItemClick(first, 0, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(SubbranchInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", ((SubbranchInfoBean) open.getSerializableExtra("subbranchInfo")).getStoreId());

        // with a location: the custom found page's modules
        SysHelper.cacheLocationData(30.27, 120.16);
        // Calling showFound again builds a new fragment, which reads the location just cached and
        // therefore shows the module page.
        page = showFound(main);
        seenText(page, "发现好物");
        seenText(page, "手撕牛肉干 200g");

        // the newer found page (NewFoundFragment): the same modules, asked with StoreId 0
        NewFoundFragment custom = new NewFoundFragment();
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_content, custom).commitNow();
        settle(2500);
        seenText(custom.getView(), "发现好物");
        // StoreId is read as an int and must be 0 in this fragment's GetStoreHome request.
        assertEquals(0, ShopServer.lastRequest("GetStoreHome").getIntValue("StoreId"));
    }
}
