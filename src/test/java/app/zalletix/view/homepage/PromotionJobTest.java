package app.zalletix.view.homepage;

import android.app.Activity;
import android.content.Intent;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.stub.ShopServer;

import com.sylarix.module.pulltorefresh.PullToRefreshAdapterViewBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static app.zalletix.AppTestSupport.*;
import static app.zalletix.view.newIndex.view.HomeJobTest.texts;
import static org.junit.Assert.*;

/** J07: the promotion pages reached from banners list their goods; adding one to the cart raises the cart count. */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobTest {

    @After
    public void freshServer() {
        ShopServer.stop();
    }

    /** The page started with the extras UIHelper.startADDetail gives it, after its first page arrived. */
    static <T extends Activity> T open(Class<T> c, String... extras) throws InterruptedException {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int n = 0; n < extras.length; n += 2) i.putExtra(extras[n], extras[n + 1]);
        T a = Robolectric.buildActivity(c, i).setup().get();
        settle(1500);
        return a;
    }

    /** The texts of all rows of the page's list. */
    static String rows(Activity a) {
        Adapter ad = ((AbsListView) ((PullToRefreshAdapterViewBase) a.findViewById(R.id.pull_to_refresh_adapter_view)).getRefreshableView()).getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ad.getCount(); i++) sb.append(texts(ad.getView(i, null, null)));
        return sb.toString();
    }

    static android.view.View row(Activity a, int i) {
        AbsListView l = (AbsListView) ((PullToRefreshAdapterViewBase) a.findViewById(R.id.pull_to_refresh_adapter_view)).getRefreshableView();
        return l.getAdapter().getView(i, null, l);
    }

    @Test
    public void promotionPagesListTheirGoodsAndAddToCart() throws Exception {
        signIn();
        PromotionItemActivity promo = open(PromotionItemActivity.class, "promotionId", "71", "storeId", "1");
        assertEquals("周末限时抢", ((TextView) promo.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(rows(promo).contains("海苔脆片 40g"));
        // add 海苔脆片 (one SKU) to the cart: the SKU dialog, then 加入购物车
        TextView count = (TextView) promo.findViewById(R.id.tv_cart_proCount);
        row(promo, 2).findViewById(R.id.btn_buy).performClick();
        settle(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_addcart).performClick();
        settle(1500);
        assertEquals("102", ShopServer.lastRequest("AddShoppingCart").getString("ItemId"));
        assertEquals("1", count.getText().toString());
    }
}
