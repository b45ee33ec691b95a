/*
 * Exercises the store screens one after another against the ShopServer stub. It follows a store
 * from the recommended list and finds it in the follow list and the collected stores. It then
 * unfollows it, searches by keyword, opens a category tab, lists stores near a map point, switches
 * the current store and checks the home requests. Last it opens a store's detail, map and route,
 * and lists a goods' applicable stores. Rows are found by their shown text through withText and
 * inRow, and every started screen is rebuilt from the intent its caller started.
 */
package app.zalletix.view.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.StringConstantUtils;
import app.zalletix.core.App;
import app.zalletix.view.found.ApplyStoreActivity;
import app.zalletix.stub.ShopServer;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.attention.StoreListFragment;
import app.zalletix.view.MainActivity;
import app.zalletix.view.found.CollectStoreActivity;
import app.zalletix.view.found.MoreSubbranchActivity;
import app.zalletix.view.found.FoundNewFragment;
import app.zalletix.view.found.SubbranchInfoActivity;
import app.zalletix.view.found.SubbranchRouteActivity;
import app.zalletix.view.found.SubbranchMapActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.zalletix.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Follow a store, see and unfollow it in my follows, search stores, store categories, nearby stores by distance from a chosen place, switch store (the home follows), a found store's detail, map and route, a goods' applicable stores nearest first. */
@RunWith(RobolectricTestRunner.class)
public class StoresJobTest {

    @After
    public void freshServer() {
        // Stops the stub server after each test.
        ShopServer.stop();
    }

    /** The view showing this text (depth first), or null. */
    public static View withText(View v, String text) {
        // Matches only the whole text, and only on views that are shown (the view and its
        // ancestors visible), returning the first such TextView in depth-first order.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = withText(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    /** The view with this id in the list row showing the text. */
    public static View inRow(Activity a, String text, int id) {
        // The text must be on screen, or withText returns null and the next line throws a
        // NullPointerException.
        View v = withText(a.getWindow().getDecorView(), text);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    @Test
    public void followUnfollowSearchCategoryDetailAndSwitchStore() throws Exception {

        signIn();
        Activity pre = Robolectric.buildActivity(StorePreferentialActivity.class, new Intent()
                .putExtra(StorePreferentialActivity.ITENTPARAMS_MODULAR_TITLE, "推荐店铺")).setup().get();
        settle(1500);
        seenText(screen(pre), "乐选生活·中山路店");
        inRow(pre, "乐选生活·中山路店", R.id.mRlRight).performClick();
        settle(1000);
        // The follow button of the recommended list sends AttentionStatus "1".
        assertEquals("1", ShopServer.lastRequest("SubmitStoreAttentionStatus").getString("AttentionStatus"));

        Activity follows = Robolectric.buildActivity(MyFollowActivity.class, new Intent().putExtra("TYPE_STORE_LIST", StoreListFragment.TYPE_ATTENTION)).setup().get();
        settle(1500);

        seenText(screen(follows), "乐选生活·中山路店");
        // The follow list asks the server only for followed stores.
        assertEquals(1, ShopServer.lastRequest("GetStoreList").getIntValue("IsAttention"));
        Activity collected = Robolectric.buildActivity(CollectStoreActivity.class).setup().get();
        settle(1500);
        seenText(screen(collected), "乐选生活·中山路店");
        inRow(follows, "乐选生活·中山路店", R.id.mRlRight).performClick();
        // The unfollow choice is shown in a popup, taken here as the newest popup the application
        // has shown.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        settle(300);
        seen(pop.getContentView().findViewById(R.id.mTvNotAtten)).performClick();
        settle(1500);
        // After unfollowing, the store no longer appears anywhere on the follow screen.
        assertNull(withText(screen(follows), "乐选生活·中山路店"));

        Activity search = Robolectric.buildActivity(StoreSearchActivity.class).setup().get();
        EditText key = search.findViewById(R.id.mCetSearchKeyWord);
        key.setText("滨江");
        // The search runs on the keyboard's send action, not on text change.
        key.onEditorAction(EditorInfo.IME_ACTION_SEND);
        settle(1500);
        seenText(screen(search), "乐选生活·滨江店");
        // The keyword 滨江 matches one store, so another store must be absent.
        assertNull(withText(screen(search), "乐选生活·西湖店"));

        Activity cats = Robolectric.buildActivity(StoreCategoryActivity.class).setup().get();
        settle(1500);
        ((View) seenText(screen(cats), "家居百货").getParent()).performClick(); // its tab
        settle(800);
        cats.findViewById(R.id.mPageShop).computeScroll(); // the slide's end (no frames are drawn here)
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so
        // position 2 is the third tab.
        View homeware = ((android.support.v4.app.FragmentActivity) cats).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mPageShop + ":2").getView(); // the 家居百货 tab's page
        seenText(homeware, "乐选生活·西湖店");
        assertNull(withText(homeware, "乐选生活·中山路店"));

        // the stores near a place chosen on the map (GetMapAddressesActivity's extras), nearest first
        Activity more = Robolectric.buildActivity(MoreSubbranchActivity.class, new Intent().putExtra("fromTheFirstLoc", "done")
                .putExtra("easyChannleId", "江南大道").putExtra("lon", 120.20).putExtra("lat", 30.21).putExtra("currentCity", "杭州")).setup().get();
        settle(1500);
        // The double 120.20 reaches the server as "120.2".
        assertEquals("120.2", ShopServer.lastRequest("GetStoreListByLocation").getString("Longitude"));
        ListView near = listIn(screen(more));
        // getItemAtPosition counts header views, so skipping them gives the first store row, the
        // nearest one.
        assertEquals("乐选生活·滨江店", ((app.zalletix.model.javabean.found.SubbranchInfoBean) near.getItemAtPosition(near.getHeaderViewsCount())).getStoreName());
        assertEquals("1.47km", seen((TextView) inRow(more, "乐选生活·滨江店", R.id.tv_subbranch_distance)).getText().toString());
        // 1.47km before 7.7km agrees with the nearest-first order checked above.
        assertEquals("7.7km", seen((TextView) inRow(more, "乐选生活·中山路店", R.id.tv_subbranch_distance)).getText().toString());
        assertEquals("江南大道500号", seen((TextView) inRow(more, "乐选生活·滨江店", R.id.tv_subbranch_address)).getText().toString());
        ((View) withText(screen(more), "乐选生活·滨江店").getParent()).performClick();
        // The current store is already 3 right after the click, before any settle.
        assertEquals(3, SysHelper.getCurrentStoreId(more));
        settle(2500); // the "opening store" dialog closes and the home page reopens on the new store
        Intent home = shadowOf(more).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Building MainActivity from the started intent carries over its extras, and both home
        // requests then name store 3.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        settle(2500);
        assertEquals(3, ShopServer.lastRequest("GetHomeTemplateTitleList").getIntValue("StoreId"));
        assertEquals(3, ShopServer.lastRequest("GetStoreHome").getIntValue("StoreId"));

        // a store of the found tab opens its detail, from there its map and route
        FoundNewFragment found = new FoundNewFragment();
        // commitNow attaches the fragment at once, so getView below is not null.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_content, found).commitNow();
        settle(2500);
        ListView stores = found.getView().findViewById(R.id.header_store_list_view);
        // The store opened at position 2 is the one whose StoreId 3 the detail request carries.
        stores.performItemClick(null, 2, 0);
        SubbranchInfoActivity info = Robolectric.buildActivity(SubbranchInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settle(1500);
        assertEquals("3", ShopServer.lastRequest("GetStoreSaleInfoList").getString("StoreId"));
        assertEquals("乐选生活·滨江店", seen((TextView) info.findViewById(R.id.tv_subbranch_name)).getText().toString());
        assertEquals("江南大道500号", seen((TextView) info.findViewById(R.id.subbranch_address)).getText().toString());
        seen(info.findViewById(R.id.subbranch_info)).performClick();
        // Each screen is built from the intent the screen before it started: detail, then map,
        // then route.
        Activity map = Robolectric.buildActivity(SubbranchMapActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        seen(map.findViewById(R.id.tv_walk)).performClick();
        Intent route = shadowOf(map).getNextStartedActivity();
        assertEquals(SubbranchRouteActivity.class.getName(), route.getComponent().getClassName());
        Activity routes = Robolectric.buildActivity(SubbranchRouteActivity.class, route).setup().get();
        assertEquals("乐选生活·滨江店", seen((TextView) routes.findViewById(R.id.tv_location_shop)).getText().toString());

        // a goods detail's "all stores" (its extras): the business's stores, nearest to the customer's location first
        App.getContext().customerLng = 120.15;
        App.getContext().customerLat = 30.26;
        Activity apply = Robolectric.buildActivity(ApplyStoreActivity.class, new Intent().putExtra("APPLYSTOREBUSINESSTYPE", StringConstantUtils.APPLYSTOREBUSINESSTYPE_PRODETAIL)
                .putExtra("storeId", "3").putExtra("businessId", "1").putExtra("typeFrom", 2)).setup().get();
        settle(1500);
        // The header counts all three of the business's stores.
        seenText(screen(apply), "全部3家门店");
        ListView applicable = listIn(screen(apply));
        assertEquals("乐选生活·西湖店", ((app.zalletix.model.javabean.found.SubbranchInfoBean) applicable.getItemAtPosition(applicable.getHeaderViewsCount())).getStoreName());
        assertEquals("1.47km", seen((TextView) inRow(apply, "乐选生活·中山路店", R.id.tv_distance)).getText().toString());
        // Clicking a store's row opens its map.
        inRow(apply, "乐选生活·西湖店", R.id.voucher_apply_store_ll).performClick();
        assertEquals(SubbranchMapActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());
    }
}
