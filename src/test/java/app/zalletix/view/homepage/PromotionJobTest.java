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
    static <T extends Activity> T open(Class<T> c, Object... extras) throws InterruptedException {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int n = 0; n < extras.length; n += 2)
            if (extras[n + 1] instanceof Integer) i.putExtra((String) extras[n], (int) extras[n + 1]);
            else i.putExtra((String) extras[n], (String) extras[n + 1]);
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

    /** The row of the page's list that shows this goods title. */
    static android.view.View row(Activity a, String title) {
        AbsListView l = (AbsListView) ((PullToRefreshAdapterViewBase) a.findViewById(R.id.pull_to_refresh_adapter_view)).getRefreshableView();
        for (int i = 0; ; i++) {
            android.view.View v = l.getAdapter().getView(i, null, l);
            if (texts(v).contains(title)) return v;
        }
    }

    /** 加入购物车 in the SKU dialog shown last (its only SKU is chosen already). */
    static void addCartInSkuDialog() throws InterruptedException {
        android.view.View add = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(R.id.btn_addcart) != null) add = d.findViewById(R.id.btn_addcart);
        add.performClick();
        settle(1500);
    }

    @Test
    public void promotionPagesListTheirGoodsAndAddToCart() throws Exception {
        signIn();
        PromotionItemActivity promo = open(PromotionItemActivity.class, "promotionId", "71", "storeId", "1");
        assertEquals("周末限时抢", ((TextView) promo.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(rows(promo).contains("海苔脆片 40g"));
        // add 海苔脆片 (one SKU) to the cart: the SKU dialog, then 加入购物车
        TextView count = (TextView) promo.findViewById(R.id.tv_cart_proCount);
        row(promo, "海苔脆片 40g").findViewById(R.id.btn_buy).performClick();
        settle(1000);
        addCartInSkuDialog();
        assertEquals("102", ShopServer.lastRequest("AddShoppingCart").getString("ItemId"));
        assertEquals("1", count.getText().toString());

        // full reduction: its rules and goods; add 奶粉 (one SKU) through the SKU dialog
        ProFullCutActivity cut = open(ProFullCutActivity.class, "storeId", "1", "fullReduceId", "81");
        assertEquals("满100减10", ((TextView) cut.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(rows(cut).contains("婴儿配方奶粉 3段 800g"));
        row(cut, "婴儿配方奶粉 3段 800g").findViewById(R.id.btn_bugnow).performClick();
        settle(1000);
        addCartInSkuDialog();
        assertEquals("110", ShopServer.lastRequest("AddShoppingCart").getString("ItemId"));
        promo = open(PromotionItemActivity.class, "promotionId", "71", "storeId", "1");
        assertEquals("2", ((TextView) promo.findViewById(R.id.tv_cart_proCount)).getText().toString());

        // an ended promotion says so
        promo = open(PromotionItemActivity.class, "promotionId", "72", "storeId", "1");
        assertEquals("亲，您来晚了！当前活动已结束~", ((TextView) promo.findViewById(R.id.textNoneData)).getText().toString());

        // gifts, a country pavilion, a goods module's list, hot sale, new arrivals
        assertTrue(rows(open(GiftPromotionActivity.class, "storeId", "1")).contains("美白牙膏 120g×2"));
        assertTrue(rows(open(NationalPavilionActivity.class, "storeId", "1", "CountryId", "1")).contains("海苔脆片 40g"));
        assertTrue(rows(open(NationalPavilionActivity.class, "storeId", "1", "ModularId", 91, "pageType", 1)).contains("柠檬红茶 500ml"));
        assertTrue(rows(open(ProHotSaleActivity.class)).contains("超薄纸尿裤 L码 52片"));
        assertTrue(rows(open(ProNewArrivalActivity.class)).contains("有机米粉 250g"));
    }
}
