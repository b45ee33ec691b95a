/*
 * Tests quick-delivery mode in two passes. First the default address has no coordinates:
 * SpeedinessActivity starts the address manager for a result, and choosing that address there is
 * refused with a toast. Then the default address lies inside the area: the header, the category
 * tabs and the goods list load, and a keyword search in SpeedinessSearchActivity finds one goods.
 * address posts the default address to ShopServer over HTTP before each SpeedinessActivity is
 * built, so each new screen reads the latest default.
 */
package app.zalletix.view.productList.speedinesss;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.stub.ShopServer;
import app.zalletix.view.customer.SpeedAddressManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Quick-delivery mode shows the default address's area, its categories and goods; its search finds goods; an address out of the area sends the user to choose another. */
@RunWith(RobolectricTestRunner.class)
public class SpeedinessJobTest {

    /** Saves a default address as the address screen does; coordinates are "lat,lng" or null for none. */
    static void address(String detail, String coordinates) throws Exception {
        // The request is a form body of a method name and URL-encoded JSON data, posted to BASE
        // plus "/api".
        HttpURLConnection c = (HttpURLConnection) new URL(ShopServer.BASE + "/api").openConnection();
        c.setDoOutput(true);
        // The coordinates are split at the comma: "30.27,120.16" adds Latitude "30.27" and
        // Longitude "120.16". Null adds neither field, and a string without a comma throws
        // ArrayIndexOutOfBoundsException.
        String at = coordinates == null ? "" : ",\"Latitude\":\"" + coordinates.split(",")[0] + "\",\"Longitude\":\"" + coordinates.split(",")[1] + "\"";
        try (OutputStream o = c.getOutputStream()) {
            // detail is placed into the JSON as it stands, so it must hold no quote or backslash.
            o.write(("method=EasySupport.SubmitDeliveryDetail&data=" + URLEncoder.encode("{\"CustomerId\":1001,\"ReceiverName\":\"张三\",\"ReceiverMobile\":\"13800000000\",\"IsDefault\":1,"
                    + "\"ProvinceName\":\"浙江省\",\"CityName\":\"杭州市\",\"RegionName\":\"上城区\",\"RegionCode\":\"330102\",\"DetailAdress\":\"" + detail + "\"" + at + "}", "UTF-8")).getBytes("UTF-8"));
        }
        // Reading the response waits for the save to finish before the screen that reads it is
        // built.
        c.getInputStream().close();
    }

    @Test
    public void showsAddressCategoriesGoodsAndSearches() throws Exception {
        AppTestSupport.signIn();
        address("解放路2号", null); // no coordinates: outside the delivery area, for quick delivery and for the address manager alike
        SpeedinessActivity s = Robolectric.buildActivity(SpeedinessActivity.class).setup().get();
        AppTestSupport.settle(3000);
        // The activity started the address manager for a result, not as a plain start.
        Intent choose = shadowOf(s).getNextStartedActivityForResult().intent;
        assertEquals(SpeedAddressManagerActivity.class.getName(), choose.getComponent().getClassName());
        SpeedAddressManagerActivity manage = Robolectric.buildActivity(SpeedAddressManagerActivity.class, choose).setup().get();
        AppTestSupport.settle(1500);
        ListView lv = ((com.sylarix.module.pulltorefresh.PullToRefreshSwipeListView) manage.findViewById(R.id.pull_to_refresh_adapter_view)).getRefreshableView();
        AppTestSupport.seenText(manage.getWindow().getDecorView(), "解放路2号");
        // Position getHeaderViewsCount is the first data row, because the adapter counts header
        // views first.
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        row.findViewById(R.id.layout_main).performClick();
        assertEquals("解放路2号不再商家配送范围 无法选择", ShadowToast.getTextOfLatestToast());

        // The new default has coordinates, and a fresh SpeedinessActivity is built to read it.
        address("中山路1号", "30.27,120.16");
        s = Robolectric.buildActivity(SpeedinessActivity.class).setup().get();
        AppTestSupport.settle(3000);
        // The title joins province, city, region and detail with no separators.
        assertEquals("浙江省杭州市上城区中山路1号", AppTestSupport.seen((TextView) s.findViewById(R.id.address_title_tv)).getText().toString());
        assertEquals("满99免配送费", ((TextView) s.findViewById(R.id.address_sub_title_tv)).getText().toString());
        TabLayout cats = AppTestSupport.seen((TabLayout) s.findViewById(R.id.speediness_first_level_tabs));
        assertTrue(cats.getTabCount() > 1);
        assertEquals("全部", cats.getTabAt(0).getText().toString());
        RecyclerView goods = ((com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView) s.findViewById(R.id.pull_to_refresh_recycler_view)).getRefreshableView();
        // Each count includes one footer: 12 goods under 全部, 5 under the second tab, and 1 found
        // by the search.
        assertEquals(12 + 1, goods.getAdapter().getItemCount()); // the seeded goods and the footer
        AppTestSupport.seenText(s.getWindow().getDecorView(), "每日坚果 25g×30袋");
        // Selecting the second tab loads the goods of that category.
        cats.getTabAt(1).select(); // 食品饮料
        AppTestSupport.settle(1500);
        assertEquals(5 + 1, goods.getAdapter().getItemCount());

        s.findViewById(R.id.llyt_speediness_search).performClick();
        SpeedinessSearchActivity q = Robolectric.buildActivity(SpeedinessSearchActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        EditText box = (EditText) q.findViewById(R.id.title_search_cet);
        box.setText("牙膏");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppTestSupport.settle(1500);
        assertEquals("牙膏", ShopServer.lastRequest("GetQuickDeliveryItemList").getString("KeyWord"));
        RecyclerView found = ((com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView) q.findViewById(R.id.pull_to_refresh_recycler_view)).getRefreshableView();
        assertEquals(1 + 1, found.getAdapter().getItemCount());
        AppTestSupport.seenText(q.getWindow().getDecorView(), "美白牙膏 120g×2");
    }
}
