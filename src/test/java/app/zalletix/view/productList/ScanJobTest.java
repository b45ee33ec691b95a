/*
 * Tests the scanner screen in two phases. Before a store is picked, a decoded bar code opens its
 * goods' detail, a product-code QR opens it after a lookup by product code, and an unknown code
 * shows a toast. After a store is chosen through StoreSelectActivity with a simulated location
 * fix, the same bar code opens a SKU dialog and the scan cart, and adding a SKU updates the cart's
 * count and price. field reads private members by reflection, so scan can call the activity's own
 * decode callback and no camera is needed. The store pick must finish, and its result must be
 * delivered, before the scan-to-buy scan.
 */
package app.zalletix.view.productList;

import android.content.Intent;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.stub.ShopServer;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.productList.scanerbuy.view.StoreSelectActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import welrevio.amapcenter.BaseMapLocation;
import welrevio.amapcenter.LocationCenter;
import welrevio.amapcenter.OnceLocationBusiness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static app.zalletix.AppTestSupport.seen;
import static app.zalletix.AppTestSupport.settle;
import static app.zalletix.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A scanned bar code or product code opens its goods; scan-to-buy picks a store, adds the goods and shows the scan cart. */
@RunWith(RobolectricTestRunner.class)
public class ScanJobTest {

    /**
     * Only fields declared on the object's runtime class are found, not inherited ones. An absent
     * name throws NoSuchFieldException.
     */
    static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Feeds code to the screen as the camera's decode callback would (no beep: the JVM can't close its sound file). */
    static void scan(ScannerCameraActivity a, String code) throws Exception {
        ((BeepManager) field(a, "beepManager")).setBeepEnabled(false);
        ((BarcodeCallback) field(a, "callback")).barcodeResult(new BarcodeResult(new Result(code, null, null, BarcodeFormat.EAN_13), null));
        // Waits after each result, so lookups and any started activity are recorded before the
        // caller asserts.
        settle(2500);
    }

    @Test
    public void scanFindsGoodsAndScanToBuyAddsToCart() throws Exception {
        signIn();
        SysHelper.saveCurrentStoreId(RuntimeEnvironment.getApplication(), 1); // the home page's store
        ScannerCameraActivity a = Robolectric.buildActivity(ScannerCameraActivity.class).setup().get();
        settle(1500);
        scan(a, "6901234567101");
        // getNextStartedActivity removes the intent it returns, so each check sees the intent
        // started by the latest scan.
        assertEquals("101", shadowOf(a).getNextStartedActivity().getStringExtra("itemId"));
        scan(a, "http://127.0.0.1:18088/h5/item?type=2&productCode=6901234567102&storeNo=LX0002"); // a product code QR
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("102", detail.getStringExtra("itemId"));
        // The QR's productCode parameter is what the lookup request carries.
        assertEquals("6901234567102", ShopServer.lastRequest("GetItemInfoByProductCode").getString("ProductCode"));
        scan(a, "1234");
        // A four-digit code matches no goods, so a toast reports it.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("未找到条码"));

        seen(a.findViewById(R.id.mStoreChooseTv)).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        // Location permissions are granted before the store screen starts, so it can ask for a
        // location fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        StoreSelectActivity s = Robolectric.buildActivity(StoreSelectActivity.class, pick).setup().get();
        BaseMapLocation fix = new BaseMapLocation(); // the device's location fix, as AMap would give it
        fix.setLatitude(30.27);
        fix.setLongitude(120.15);
        fix.setCity("杭州市");
        ((OnceLocationBusiness.LocationInfoListener) field(LocationCenter.getCenter(), "locationInfoListener")).getLocation(fix);
        settle(2500);
        ListView stores = (ListView) MyLikeJobTest.list(s.findViewById(R.id.pull_to_refresh_adapter_view));
        AppTestSupport.seenText(stores, "乐选生活·");
        ((WrapperListAdapter) stores.getAdapter()).getWrappedAdapter().getView(0, null, stores).performClick();
        // Clicking the first store row sets the store screen's result. Robolectric does not route
        // results between separately built activities, so it is handed to the scanner by hand
        // under the original request intent.
        shadowOf(a).receiveResult(pick, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        settle(1500);
        scan(a, "6901234567101");
        // With a store chosen, the same code now asks for SKU info instead of opening the detail.
        assertEquals("101", ShopServer.lastRequest("GetItemSkuInfo").getString("ItemId"));
        android.app.Dialog sku = (android.app.Dialog) field(a, "mDialog");
        assertTrue(sku.isShowing()); // the scanned goods' SKU choice, to add it
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.smallCartView).getVisibility()); // the scan cart
        ((android.view.ViewGroup) sku.findViewById(R.id.sku_radio_group)).getChildAt(1).performClick(); // 10102 of 10101/10102
        sku.findViewById(R.id.btn_addcart).performClick();
        settle(2000);
        assertEquals("10102", ShopServer.lastRequest("AddShoppingCart").getString("SkuId"));
        // Store id 1 travels with both the add and the statistics refresh that fills tv_account
        // and tv_price.
        assertEquals("1", ShopServer.lastRequest("AddShoppingCart").getString("ScanPurchaseStoreId"));
        assertEquals("1", ShopServer.lastRequest("GetScanPurchaseStatistics").getString("ScanPurchaseStoreId"));
        assertEquals("1", seen((android.widget.TextView) a.findViewById(R.id.tv_account)).getText().toString());
        assertEquals("¥ 139.00", seen((android.widget.TextView) a.findViewById(R.id.tv_price)).getText().toString());
    }
}
