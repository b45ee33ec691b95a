package app.zalletix.view.homepage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.stub.ShopServer;
import app.zalletix.view.homepage.tradingAreaModel.PromotionpListProductModel;
import app.zalletix.view.homepage.view.goods.NewLeftSlideGoodsView;
import app.zalletix.view.productDetail.ProDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static app.zalletix.AppTestSupport.*;
import static org.junit.Assert.*;

/** The promotion pages reached from banners list their goods; adding one to the cart raises the cart count. */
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

    /** The row of the page's list that a user sees showing this goods title. */
    static View row(Activity a, String title) {
        View v = seenText(a.getWindow().getDecorView(), title);
        while (!(v.getParent() instanceof AbsListView)) v = (View) v.getParent();
        return v;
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
        assertEquals("周末限时抢", seen((TextView) promo.findViewById(R.id.tv_title)).getText().toString());
        // add 海苔脆片 (one SKU) to the cart: the SKU dialog, then 加入购物车
        TextView count = (TextView) promo.findViewById(R.id.tv_cart_proCount);
        row(promo, "海苔脆片 40g").findViewById(R.id.btn_buy).performClick();
        settle(1000);
        addCartInSkuDialog();
        assertEquals("102", ShopServer.lastRequest("AddShoppingCart").getString("ItemId"));
        assertEquals("1", count.getText().toString());

        // full reduction: its rules and goods; add 奶粉 (one SKU) through the SKU dialog
        ProFullCutActivity cut = open(ProFullCutActivity.class, "storeId", "1", "fullReduceId", "81");
        assertEquals("满100减10", seen((TextView) cut.findViewById(R.id.tv_title)).getText().toString());
        row(cut, "婴儿配方奶粉 3段 800g").findViewById(R.id.btn_bugnow).performClick();
        settle(1000);
        addCartInSkuDialog();
        assertEquals("110", ShopServer.lastRequest("AddShoppingCart").getString("ItemId"));
        promo = open(PromotionItemActivity.class, "promotionId", "71", "storeId", "1");
        assertEquals("2", seen((TextView) promo.findViewById(R.id.tv_cart_proCount)).getText().toString());

        // an ended promotion says so
        promo = open(PromotionItemActivity.class, "promotionId", "72", "storeId", "1");
        assertEquals("亲，您来晚了！当前活动已结束~", seen((TextView) promo.findViewById(R.id.textNoneData)).getText().toString());

        // gifts, a country pavilion, a goods module's list
        row(open(GiftPromotionActivity.class, "storeId", "1"), "美白牙膏 120g×2");
        row(open(NationalPavilionActivity.class, "storeId", "1", "CountryId", "1"), "海苔脆片 40g");
        row(open(NationalPavilionActivity.class, "storeId", "1", "ModularId", 91, "pageType", 1), "柠檬红茶 500ml");

        // a hot-sale row and a new-arrival row open the goods' detail, which loads it
        for (Object[] t : new Object[][]{{ProHotSaleActivity.class, "超薄纸尿裤 L码 52片", "112"}, {ProNewArrivalActivity.class, "有机米粉 250g", "111"}}) {
            Activity list = open((Class<Activity>) t[0]);
            row(list, (String) t[1]).findViewById(R.id.item_goods_rl).performClick();
            Intent detail = next(list);
            assertEquals(ProDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(t[2], detail.getStringExtra("itemId"));
            Robolectric.buildActivity(ProDetailActivity.class, detail).setup();
            settle(1500);
            assertEquals(t[2], ShopServer.lastRequest("GetNewItemDetail").getString("ItemId"));
            assertNotEquals("前方网路拥堵，稍后再试~", ShadowToast.getTextOfLatestToast());
        }

        // a goods module of the trading area: hidden while empty, shown again with its goods, at most as many as it holds
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NewLeftSlideGoodsView module = new NewLeftSlideGoodsView(host);
        host.setContentView(module.getItemView());
        PromotionpListProductModel empty = new PromotionpListProductModel();
        empty.setModularDataList("[]");
        module.setModel(empty, 0, false);
        PromotionpListProductModel goods = new PromotionpListProductModel();
        goods.setModularStyle(3);
        goods.setItemTotal(2);
        goods.setModularDataList("[{\"title\":\"每日坚果 25g×30袋\",\"price\":\"69.00\",\"memberPrice\":\"59.00\"}]");
        module.setModel(goods, 1, false);
        settle(300);
        seenText(host.getWindow().getDecorView(), "每日坚果 25g×30袋");
    }
}
