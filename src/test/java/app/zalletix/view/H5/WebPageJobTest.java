package app.zalletix.view.H5;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.presenter.H5.AndroidClickJsHandler;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.presenter.H5.WebSourceJsHandler;
import app.zalletix.stub.ShopServer;
import app.zalletix.view.productDetail.ProDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static app.zalletix.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J34: a custom H5 page loads by its URL, its JS bridge calls and goods links reach the app, web share opens the share dialog. */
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

        // the page's scripts: its title, then "open the cart of store 1"
        ((WebSourceJsHandler) page.getJavascriptInterface("local_obj")).showSource(1, "春季焕新");
        settle(300);
        assertEquals("春季焕新", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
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

        web.findViewById(R.id.iv_head_share).performClick();
        settle(1000);
        Dialog share = ShadowDialog.getLatestDialog();
        assertNotNull(share);
        assertTrue(share.isShowing());
    }
}
