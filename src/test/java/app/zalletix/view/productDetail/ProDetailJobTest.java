/*
 * Drives one product detail screen under Robolectric against the ShopServer stub. openDetail
 * launches the screen the way the app does, and the single test then works through favour, SKU
 * choice, add to cart, coupon, share, package and buy now in that order. After each tap it checks
 * the screen and the fields of the last request ShopServer recorded for that service. The steps
 * share one activity and one SKU dialog object, so their order matters: buy now reuses the dialog
 * reference taken at add to cart, and the cart badge is read before the add.
 */
package app.zalletix.view.productDetail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.zalletix.stub.ShopServer;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.discountpackage.DiscountPackageActivity;
import org.robolectric.shadows.ShadowDialog;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.center.UIHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product detail shows the goods, SKU choice sets price/stock, cart/favour/coupon/share/buy now reach the backend; its package strip opens the package page. */
@RunWith(RobolectricTestRunner.class)
public class ProDetailJobTest {

    /** The goods detail of itemId in storeId, opened from the screen from as UIHelper.startGoodsDetail opens it. */
    public static ProDetailActivity openDetail(Activity from, String itemId, String storeId) throws InterruptedException {
        // Clears the queue of started intents so that the next read takes the intent
        // startGoodsDetail queues, not one left over from sign-in.
        shadowOf(from).clearNextStartedActivities();
        UIHelper.startGoodsDetail(from, itemId, storeId);
        // Building from the captured intent gives the activity exactly the extras UIHelper put in;
        // setup runs create, start and resume.
        ProDetailActivity a = Robolectric.buildActivity(ProDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Settles before returning so that callers can read the loaded views at once.
        AppTestSupport.settle(2000);
        return a;
    }

    @Test
    public void detailShowsGoodsAndActs() throws Exception {
        Activity login = AppTestSupport.signIn();
        ProDetailActivity a = openDetail(login, "101", "1");
        assertEquals("每日坚果 25g×30袋", AppTestSupport.seen((TextView) a.findViewById(R.id.tv_proname)).getText().toString());
        assertEquals("119.00", AppTestSupport.seen((TextView) a.findViewById(R.id.tv_currentprice)).getText().toString());
        assertFalse(a.findViewById(R.id.group_one_view).isShown()); // no open groups: no group rows to tap
        assertTrue(shadowOf((WebView) a.findViewById(R.id.wv_productdetail)).getLastLoadedUrl().contains("pageDetail?itemId=101"));
        // The banner pager is expected to hold two pages for item 101.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.bvp_product_detail)).getAdapter().getCount());
        // 收藏
        a.findViewById(R.id.iv_love).performClick();
        AppTestSupport.settle(800);
        // The first tap sends FavorType 1 (favour) and the second sends 0, so the heart toggles
        // and each tap makes one request.
        assertEquals(1, ShopServer.lastRequest("SubmitNewCustomerFavor").getIntValue("FavorType"));
        a.findViewById(R.id.iv_love).performClick();
        AppTestSupport.settle(800);
        assertEquals(0, ShopServer.lastRequest("SubmitNewCustomerFavor").getIntValue("FavorType"));
        // 规格: 选"果仁加量"改价格与库存, 加入购物车
        a.findViewById(R.id.btn_addcart).performClick();
        ProSkuDialog sku = (ProSkuDialog) ShadowDialog.getLatestDialog();
        ViewGroup values = (ViewGroup) sku.findViewById(R.id.ll_proskuitemlist).findViewById(R.id.sku_radio_group);
        assertEquals(2, values.getChildCount());
        // Picks the second spec value; the price 139.00 and stock 20 checked below belong to that
        // SKU, not to the 119.00 default.
        values.getChildAt(1).performClick();
        AppTestSupport.settle(300);
        assertEquals("139.00", AppTestSupport.seen((TextView) sku.findViewById(R.id.tv_currentprice)).getText().toString());
        assertEquals("20", AppTestSupport.seen((TextView) sku.findViewById(R.id.tv_prostocknum)).getText().toString());
        TextView cartNum = (TextView) a.findViewById(R.id.tv_cart_proCount);
        // An empty badge counts as 0, so the +1 check holds whether or not the cart already had
        // items.
        int before = cartNum.getText().length() == 0 ? 0 : Integer.parseInt(cartNum.getText().toString());
        sku.findViewById(R.id.btn_addcart).performClick();
        AppTestSupport.settle(1500);
        // SkuId 10102 is the SKU of the value tapped at index 1; buy now later picks index 0 and
        // expects 10101.
        assertEquals("10102", ShopServer.lastRequest("AddShoppingCart").getString("SkuId"));
        assertEquals(String.valueOf(before + 1), AppTestSupport.seen(cartNum).getText().toString());
        // 领券
        a.findViewById(R.id.top_pro_coupon_ll).performClick();
        RecyclerView coupons = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.pro_coupon_rv);
        assertEquals(4, coupons.getAdapter().getItemCount());
        RecyclerView.Adapter adapter = coupons.getAdapter();
        // Creates and binds the holder for row 1 by hand, so the tap does not depend on the
        // dialog's list having been laid out.
        RecyclerView.ViewHolder row = adapter.createViewHolder(coupons, adapter.getItemViewType(1));
        adapter.bindViewHolder(row, 1);
        row.itemView.findViewById(R.id.item_get_coupon_tv).performClick();
        AppTestSupport.settle(800);
        assertEquals("801", ShopServer.lastRequest("SubmitItemCoupon").getString("CouponId"));
        // 分享
        a.findViewById(R.id.iv_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ll_item_container));
        ShadowDialog.getLatestDialog().dismiss();
        // 优惠套餐 → 套餐页
        View meal = a.findViewById(R.id.meal_view);
        ((NestedScrollView) a.findViewById(R.id.svProDetrail)).scrollTo(0, meal.getTop());
        // The scroll above brings the package strip into the scroll view's viewport before
        // seenText looks for its text.
        AppTestSupport.seenText(meal, "共2款");
        meal.performClick();
        Intent offer = shadowOf(a).getNextStartedActivity();
        assertEquals(DiscountPackageActivity.class.getName(), offer.getComponent().getClassName());
        // The package page receives packageId 801 from the strip.
        assertEquals("801", offer.getStringExtra("packageId"));
        // 立即购买 → 订单确认
        a.findViewById(R.id.btn_bugnow).performClick();
        // Looks the values up again in the same sku dialog object; this relies on buy now showing
        // that dialog again rather than a new one.
        values = (ViewGroup) sku.findViewById(R.id.ll_proskuitemlist).findViewById(R.id.sku_radio_group);
        values.getChildAt(0).performClick();
        sku.findViewById(R.id.btn_bugnow).performClick();
        AppTestSupport.settle(1500);
        assertEquals("10101", ShopServer.lastRequest("SubmitBuyItem").getString("SkuId"));
        // Order confirmation opens as the H5 web view activity, not as a native screen.
        assertEquals(U1CityWebViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // opened without a store id, the goods still reload on resume and can be liked
        ProDetailActivity noStore = Robolectric.buildActivity(ProDetailActivity.class,
                new Intent(login, ProDetailActivity.class).putExtra("itemId", "102")).setup().get();
        // The intent above carries only itemId, so this covers the path that has no store id
        // extra.
        AppTestSupport.settle(2000);
        AppTestSupport.seen(noStore.findViewById(R.id.iv_love)).performClick();
        AppTestSupport.settle(800);
        // The favour of the goods opened without a store is still sent with ItemType "1".
        assertEquals("1", ShopServer.lastRequest("SubmitNewCustomerFavor").getString("ItemType"));
    }
}
