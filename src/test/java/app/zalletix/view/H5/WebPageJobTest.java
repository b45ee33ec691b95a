package app.zalletix.view.H5;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.presenter.H5.AndroidClickJsHandler;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.presenter.H5.WebSourceJsHandler;
import app.zalletix.stub.ShopServer;
import app.zalletix.view.found.CollectStoreActivity;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.store.StoresJobTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static app.zalletix.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A custom H5 page loads by its URL, its JS bridge calls and goods links reach the app, web share opens the share dialog; a collected store's home page takes it out of the collection by its heart. */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobTest {

    @After
    public void freshServer() {
        ShopServer.stop();
    }

    @Test
    public void pageLoadsJsBridgeReachesAppAndShareOpensDialog() throws Exception {
        Activity from = signIn();
        String url = ShopServer.BASE + "/h5/activity/spring.html";
        new WebPageHandlePresenter(from).startSelfCustomPage("春季活动", url);
        Intent it = shadowOf(from).getNextStartedActivity();
        U1CityWebViewActivity web = Robolectric.buildActivity(U1CityWebViewActivity.class, it).setup().get();
        WebView webView = web.findViewById(R.id.webview);
        ShadowWebView page = shadowOf(webView);
        assertEquals(url, page.getLastLoadedUrl());
        page.getWebViewClient().onPageFinished(webView, url);
        // a chooser for other files than images goes back to the web view; a download that no app opens leaves the page
        assertFalse(page.getWebChromeClient().onShowFileChooser(webView, null, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"application/pdf"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        }));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        page.getDownloadListener().onDownloadStart("blob:" + url, "", "", "application/pdf", 0);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // the page's scripts: its title, then "open the cart of store 1"
        ((WebSourceJsHandler) page.getJavascriptInterface("local_obj")).showSource(1, "春季焕新");
        settle(300);
        assertEquals("春季焕新", seen((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        ((AndroidClickJsHandler) page.getJavascriptInterface("android")).clickOnAndroid(10, "{\"businessId\":\"1\",\"storeId\":\"1\"}");
        settle(300);
        assertTrue(shadowOf(web).getNextStartedActivity().getComponent().getClassName().contains("ShoppingCart"));
        // a goods link of the page opens the native goods detail; one without its store is answered by a toast
        String goods = Constants.getLdyH5Url() + "/businessItemDetail?businessItemId=101";
        page.getWebViewClient().shouldOverrideUrlLoading(webView, goods + "&storeId=1");
        Intent detail = shadowOf(web).getNextStartedActivity();
        assertEquals(ProDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("itemId"));
        page.getWebViewClient().shouldOverrideUrlLoading(webView, goods);
        assertEquals("门店Id为空！", ShadowToast.getTextOfLatestToast());

        seen(web.findViewById(R.id.iv_head_share)).performClick();
        settle(1000);
        Dialog share = ShadowDialog.getLatestDialog();
        assertNotNull(share);
        assertTrue(share.isShowing());
        // an order link opens the native detail of that order, whatever follows its id
        page.getWebViewClient().shouldOverrideUrlLoading(webView, Constants.getLdyH5Url() + "/tradeDetail?tradeId=P10001&from=share");
        assertEquals("P10001", shadowOf(web).getNextStartedActivity().getStringExtra("order_id"));

        // a collected store (seed: 西湖店) opens its home page, whose heart takes it out of the collection
        Activity collected = Robolectric.buildActivity(CollectStoreActivity.class).setup().get();
        settle(1500);
        View row = seenText(collected.getWindow().getDecorView(), "乐选生活·西湖店");
        while (!(row.getParent() instanceof ListView)) row = (View) row.getParent();
        row.performClick();
        U1CityWebViewActivity store = Robolectric.buildActivity(U1CityWebViewActivity.class, shadowOf(collected).getNextStartedActivity()).setup().get();
        seen(store.findViewById(R.id.iv_head_store)).performClick();
        settle(1000);
        assertEquals(0, ShopServer.lastRequest("SubmitFavorBusiness").getIntValue("Type"));
        assertEquals(2, ShopServer.lastRequest("SubmitFavorBusiness").getIntValue("StoreId"));
        Activity after = Robolectric.buildActivity(CollectStoreActivity.class).setup().get();
        settle(1500);
        assertNull(StoresJobTest.withText(after.getWindow().getDecorView(), "乐选生活·西湖店"));
    }
}
