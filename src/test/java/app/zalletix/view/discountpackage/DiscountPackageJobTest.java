/*
 * Drives the discount-package screen for item 101 in store 1 from sign-in to purchase. It checks
 * the packages' names, total and saving on screen, then buys one and checks both the request sent
 * and the page opened next. ShopServer.lastRequest reads back what the app posted, so each
 * assertion on it has to follow the click that sends it.
 */
package app.zalletix.view.discountpackage;

import android.content.Intent;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.stub.ShopServer;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product's discount packages with their goods and package price; buying one goes on to the order check. */
@RunWith(RobolectricTestRunner.class)
public class DiscountPackageJobTest {

    @Test
    public void packagesOfAProductAndBuyOne() throws Exception {
        AppTestSupport.signIn();
        DiscountPackageActivity a = Robolectric.buildActivity(DiscountPackageActivity.class,
                new Intent().putExtra("itemId", "101").putExtra("storeId", "1")).setup().get();
        AppTestSupport.settle(2000);
        android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) a.findViewById(R.id.recycler_view);
        for (String t : new String[]{"坚果海苔组合", "坚果咖啡组合", "每日坚果", "合计：¥145.00", "立省：¥9.80"}) AppTestSupport.seenText(a.getWindow().getDecorView(), t);
        // The second package's goods are checked only after scrolling to position 1, because
        // seenText looks for text a user can see.
        rv.scrollToPosition(1);
        AppTestSupport.settle(300);
        AppTestSupport.seenText(rv, "海苔脆片");
        AppTestSupport.seenText(rv, "X2");
        AppTestSupport.seen(a.findViewById(R.id.buy_btn)).performClick();
        AppTestSupport.settle(1000);
        JSONObject buy = ShopServer.lastRequest("SubmitBuyPackageItem");
        // The buy request must name package 801 and carry SKU 10201 inside its JSON item info;
        // that JSON is the assertion message, so a failure prints it.
        assertEquals("801", buy.getString("PackageId"));
        assertTrue(buy.getString("JsonPackageItemInfo"), buy.getString("JsonPackageItemInfo").contains("10201"));
        // The order check opens as a web page, and its URL must carry package count 1, package id
        // 801 and the same SKU.
        Intent next = shadowOf(a).getNextStartedActivity();
        String url = ((app.zalletix.model.javabean.H5.WebPageBean) next.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
        assertTrue(url, url.contains("/pay/orderCheck?itemPackageNum=1&itemPackageId=801") && url.contains("skuId=10201"));
    }
}
