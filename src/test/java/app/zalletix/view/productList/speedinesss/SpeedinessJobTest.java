package app.zalletix.view.productList.speedinesss;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.stub.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J18: quick-delivery mode shows the default address's area, its categories and goods; its search finds goods. */
@RunWith(RobolectricTestRunner.class)
public class SpeedinessJobTest {

    @Test
    public void showsAddressCategoriesGoodsAndSearches() throws Exception {
        AppTestSupport.signIn();
        HttpURLConnection c = (HttpURLConnection) new URL(ShopServer.BASE + "/api").openConnection(); // a default address, as the address screen saves it
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(("method=EasySupport.SubmitDeliveryDetail&data=" + URLEncoder.encode("{\"CustomerId\":1001,\"ReceiverName\":\"张三\",\"ReceiverMobile\":\"13800000000\","
                    + "\"ProvinceName\":\"浙江省\",\"CityName\":\"杭州市\",\"RegionName\":\"上城区\",\"RegionCode\":\"330102\",\"DetailAdress\":\"中山路1号\"}", "UTF-8")).getBytes("UTF-8"));
        }
        c.getInputStream().close();

        SpeedinessActivity s = Robolectric.buildActivity(SpeedinessActivity.class).setup().get();
        AppTestSupport.settle(3000);
        assertEquals("浙江省杭州市上城区中山路1号", ((TextView) s.findViewById(R.id.address_title_tv)).getText().toString());
        assertEquals("满99免配送费", ((TextView) s.findViewById(R.id.address_sub_title_tv)).getText().toString());
        TabLayout cats = (TabLayout) s.findViewById(R.id.speediness_first_level_tabs);
        assertTrue(cats.getTabCount() > 1);
        assertEquals("全部", cats.getTabAt(0).getText().toString());
        RecyclerView goods = ((com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView) s.findViewById(R.id.pull_to_refresh_recycler_view)).getRefreshableView();
        assertEquals(12 + 1, goods.getAdapter().getItemCount()); // the seeded goods and the footer
        cats.getTabAt(1).select(); // 食品饮料
        AppTestSupport.settle(1500);
        assertEquals(5 + 1, goods.getAdapter().getItemCount());

        s.findViewById(R.id.llyt_speediness_search).performClick();
        SpeedinessSearchActivity q = Robolectric.buildActivity(SpeedinessSearchActivity.class,
                org.robolectric.Shadows.shadowOf(s).getNextStartedActivity()).setup().get();
        EditText box = (EditText) q.findViewById(R.id.title_search_cet);
        box.setText("牙膏");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppTestSupport.settle(1500);
        assertEquals("牙膏", ShopServer.lastRequest("GetQuickDeliveryItemList").getString("KeyWord"));
        RecyclerView found = ((com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView) q.findViewById(R.id.pull_to_refresh_recycler_view)).getRefreshableView();
        assertEquals(1 + 1, found.getAdapter().getItemCount());
    }
}
