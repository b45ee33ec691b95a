/*
 * Hosts a web page described by a WebPageBean from the intent. The page is loaded by GET or POST
 * unless the filter presenter routes it to a native screen, in which case the activity finishes at
 * once. MyWebViewClient drives every later navigation: it repeats the routing check, appends app
 * type and version to the URL, starts a 20-second timeout when a page starts, and on finish
 * refreshes the title bar, the close button and the share parameters. The JS handler feeds titles
 * and share data back through the WebSourceLoader callbacks. All presenters read the same
 * webPageBean, whose URL is rewritten for each navigation. A mask view blocks back navigation
 * during order payment, and payment results from onActivityResult are posted as events.
 */
package app.zalletix.view.H5;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.BroadCastManager;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.event.EasyPayResultEvent;
import app.zalletix.event.EventBusManager;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.presenter.H5.AndroidClickJsHandler;
import app.zalletix.presenter.H5.WebPageFilterPresenter;
import app.zalletix.presenter.H5.WebPagePresenter;
import app.zalletix.presenter.H5.WebPageSharePresenter;
import app.zalletix.presenter.H5.WebSourceJsHandler;
import app.zalletix.presenter.H5.WebSourceLoader;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.customView.HMBottomTabSwitch;
import app.zalletix.view.login.WelcomeActivity;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.businessframe.framework.view.BaseWebViewActivity;
import com.sylarix.module.common.Debug;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.util.EncodingUtils;

/**
 * Implements WebSourceLoader so the JS handler can push titles and share data into the activity.
 * Implements OnGoBackListener so the filter presenter can step back through history or ask for one
 * of the confirm dialogs.
 */
public class U1CityWebViewActivity extends BaseWebViewActivity implements WebSourceLoader,
        WebPageFilterPresenter.OnGoBackListener {

    @Bind(R.id.activity_webview_article_goods_layout)
    View articleGoodsLayout;
    @Bind(R.id.mWebviewMask)
    View maskView;
    @Bind({R.id.tv_title, R.id.tv_close, R.id.iv_head_store, R.id.iv_head_share,
            R.id.activity_webview_title_layout})
    List<View> titleViews;
    LinearLayout hm_bottom_tab;

    private WebView webView;
    /**
     * Starts true so sharing works before any page has started; onPageStarted clears it and
     * onPageFinished sets it again.
     */
    private boolean isPageFinished = true;
    /**
     * Set in onDestroy; once true, shouldOverrideUrlLoading skips all routing and returns false.
     */
    private boolean hasDestroy = false;
    private WebTitleBar webTitleBar;
    private WebArticleGoodsView webArticleGoodsView;
    private WebPageSharePresenter webPageSharePresenter;
    private WebPagePresenter webPagePresenter;
    private WebPageBean webPageBean;
    private WebPageFilterPresenter webPageFilterPresenter;
    private WebSourceJsHandler webSourceJsHandler;
    private HMBottomTabSwitch hmBottomTabSwitch;
    private ConfirmDialog shouldGoBackDialog;
    /**
     * Created on the activity's thread, so timeout checks posted from the Timer thread are handled
     * there and can touch the WebView.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Message 1 is the timeout check. It acts only while progress is below 100 and
                    // the WebView still shows the bean's URL, so a page the user has navigated
                    // away from is left alone.
                    if (webView.getProgress() < 100) {
                        if (webPageBean.getWebPageUrl().equals(webView.getUrl())) {
                            webView.stopLoading();
                            webView.setVisibility(View.GONE);
                            llovertime.setVisibility(View.VISIBLE);
                            // The refresh button hides the timeout layout, then clears history and
                            // cache before reloading, so the retry is not served from cache.
                            llovertime.findViewById(R.id.tv_refresh).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    llovertime.setVisibility(View.GONE);
                                    webView.setVisibility(View.VISIBLE);
                                    webView.removeAllViews();
                                    webView.clearHistory();
                                    webView.clearCache(true);
                                    webView.reload();
                                }
                            });
                        }
                    }
                    break;
            }
        }

    };
    private Timer timer;
    private LinearLayout llovertime;
    /**
     * In milliseconds: 20 * 1000 = 20000, that is 20 seconds from page start to the timeout check.
     */
    private long timeout = 20 * 1000;
    private String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        onCreate(savedInstanceState, R.layout.activity_webview, 0);
        webPageSharePresenter = new WebPageSharePresenter(webSourceJsHandler);
    }

    @Override
    public void initView() {
        super.initView();
        // Binding must come first, because WebTitleBar and WebArticleGoodsView below read
        // titleViews and articleGoodsLayout; titleViews.get(0) is tv_title.
        ButterKnife.bind(this);
        Constants.getCustomer(this);
        webView = (WebView) this.findViewById(R.id.webview);
        llovertime = (LinearLayout) this.findViewById(R.id.llovertime);
        webTitleBar = new WebTitleBar(titleViews);
        webTitleBar.initTitleBar(this);
        webArticleGoodsView = new WebArticleGoodsView(this, articleGoodsLayout, titleViews.get(0));
        // Resets the reload flag so onResume does not reload because of a flag left over from an
        // earlier page.
        PreferencesUtils.putBooleanPreferences(this, "REFRESH_WEB_VIEW", false);
    }

    /**
     * 更新收藏点赞状态
     */
    public void updateLike(boolean isLike) {
        webTitleBar.updateLikeStatus(isLike);
    }

    @Override
    public void initData() {
        super.initData();
        webPageBean = (WebPageBean) getIntent().getSerializableExtra("WEB_PAGE_BEAN");
        // Without a bean nothing below runs: no page is loaded and the presenters stay null.
        if (webPageBean != null) {
            if (!StringUtils.isEmpty(webPageBean.getTitle())) {
                webTitleBar.setTitle(webPageBean.getTitle());
            }

            webSourceJsHandler = new WebSourceJsHandler(webView, this);
            webSourceJsHandler.setWebSourceLoader(this);
            // Page scripts reach the JS handler as local_obj and the click handler as android.
            webView.addJavascriptInterface(webSourceJsHandler, "local_obj");
            webView.addJavascriptInterface(new AndroidClickJsHandler(this), "android");
            webView.setBackgroundColor(0);
            initBaseWebView("/LDY", webView);
            webPageFilterPresenter = new WebPageFilterPresenter(this);
            webPageFilterPresenter.setOnGoBackListener(this);
            webPagePresenter = new WebPagePresenter(this);
            // The page callbacks handled below come from the MyWebViewClient passed to this
            // statistics binding.
            StatService.bindJSInterface(this, webView, new MyWebViewClient());
            webPageFilterPresenter.setWebPageParams(webPageBean, webPageBean.getWebPageUrl());
            // If the bean's URL maps to a native screen, the activity finishes without loading
            // anything.
            boolean filter = webPageFilterPresenter.filterWebPageToNative(webPageBean);
            if (filter) {
                finish();
            } else {
                if (webPageBean.isPost()) {
                    webView.postUrl(webPageBean.getWebPageUrl(), EncodingUtils.getBytes(webPageBean.getPostKeyValue(), "BASE64"));
                } else {
                    Debug.d("GET METHOD -----> " + webPageBean.getWebPageUrl());
                    webView.loadUrl(webPageBean.getWebPageUrl());
                }
            }
        }
    }

    public void startTimer(final String url) {
        // Any earlier timer is cancelled first, so only one timeout check is pending per page
        // start.
        stopTimer();
        timer = new Timer();
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                msg.obj = url;
                mHandler.sendMessage(msg);
                // The timer cancels itself after posting, so each Timer runs exactly one task.
                timer.cancel();
                timer.purge();
            }
        };
        // 超时后检查页面是否仍未加载完成
        timer.schedule(tt, timeout);
    }

    public void stopTimer() {
        // timer is null until the first page starts.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }

    @Override
    public void loadTitle(String webTitle) {
        // The bean keeps only non-empty titles, but the title bar is set even when webTitle is
        // empty.
        if (!StringUtils.isEmpty(webTitle)) {
            webPageBean.setTitle(webTitle);
        }
        webTitleBar.setTitle(webTitle);
    }

    @Override
    public void loadLike(boolean isLike) {
    }

    @Override
    public void loadShareTitle(String shareTitle) {
        webPageSharePresenter.setTitle(shareTitle);
    }

    @Override
    public void loadShareContent(String shareSummary) {
        webPageSharePresenter.setSummary(shareSummary);
    }

    @Override
    public void loadSharePic(String sharePic) {
        webPageSharePresenter.setImageUrl(sharePic);
    }

    @Override
    public void loadAppTitle(String appTitle) {
        if (!StringUtils.isEmpty(appTitle)) {
            webTitleBar.setTitle(appTitle);
        }
    }

    @Override
    public boolean onGoBack() {
        // Returns true only when there was history to go back to.
        boolean canGoBack = webView.canGoBack();
        if (canGoBack) {
            webView.goBack();
        }
        return canGoBack;
    }

    public void getCanGoBack() {
        boolean canGoBack = webView.canGoBack();
        // The close button is shown only when the WebView has history and the filter presenter
        // allows going back for this bean.
        webTitleBar.setShowClose(canGoBack && webPageFilterPresenter.shouldGoBack(webPageBean));
    }

    @Override
    public void onShowCancelOrder() {
        showConfirmCancelOrder();
    }

    @Override
    public void onShowCancelSendToOther() {
        showConfirmCancelSendToOther();
    }

    @Override
    public void onShowCancelPay() {
        showConfirmCancelPay();
    }

    @OnClick(R.id.iv_head_share)
    public void shareData(View v) {
        // Share taps are ignored while a page is loading, because the share parameters are
        // requested in onPageFinished.
        if (isPageFinished) {
            webPageSharePresenter.share(webPageBean, this);
        }
    }

    private void showConfirmCancelOrder() {
        // All three confirm dialogs share one field. Each rebuilds it when it holds a dialog with
        // another title, so the shown dialog always has its own title and buttons.
        if (shouldGoBackDialog == null
                || !"确定放弃该订单？".equals(shouldGoBackDialog.getTitleView().getText().toString())) {
            // The dialog is five sixths of the display width, in integer math; for example, a
            // width of 1080 gives 1080 * 5 / 6 = 900.
            int width = DimensUtil.getDisplayWidth(this) * 5 / 6;
            shouldGoBackDialog = new ConfirmDialog(this, width);
            shouldGoBackDialog.getTitleView().setText("确定放弃该订单？");
            shouldGoBackDialog.getLeftButton().setText("否");
            shouldGoBackDialog.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouldGoBackDialog.dismiss();
                }
            });
            shouldGoBackDialog.getRightButton().setText("是");
            // Choosing yes dismisses the dialog and closes the activity.
            shouldGoBackDialog.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouldGoBackDialog.dismiss();
                    // 取消订单
                    finishAnimation();
                }
            });
        }
        shouldGoBackDialog.show();
    }

    private void showConfirmCancelSendToOther() {
        if (shouldGoBackDialog == null
                || !"确定取消转赠他人？".equals(shouldGoBackDialog.getTitleView().getText().toString())) {
            int width = DimensUtil.getDisplayWidth(this) * 5 / 6;
            shouldGoBackDialog = new ConfirmDialog(this, width);
            shouldGoBackDialog.getTitleView().setText("确定取消转赠他人？");
            shouldGoBackDialog.getLeftButton().setText("否");
            shouldGoBackDialog.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouldGoBackDialog.dismiss();
                }
            });
            shouldGoBackDialog.getRightButton().setText("是");
            // Choosing yes dismisses the dialog and closes the activity.
            shouldGoBackDialog.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouldGoBackDialog.dismiss();
                    // 取消接受转赠
                    finishAnimation();
                }
            });
        }
        shouldGoBackDialog.show();
    }

    private void showConfirmCancelPay() {
        if (shouldGoBackDialog == null
                || !"确定取消支付？".equals(shouldGoBackDialog.getTitleView().getText().toString())) {
            int width = DimensUtil.getDisplayWidth(this) * 5 / 6;
            shouldGoBackDialog = new ConfirmDialog(this, width);
            shouldGoBackDialog.getTitleView().setText("确定取消支付？");
            shouldGoBackDialog.setLeftButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouldGoBackDialog.dismiss();
                }
            });
            shouldGoBackDialog.getRightButton().setText("确定");
            // Unlike the other two dialogs, confirming here does not close the activity itself; it
            // passes the bean to the presenter's cancelPay.
            shouldGoBackDialog.setRightButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shouldGoBackDialog.dismiss();
                    webPageFilterPresenter.cancelPay(webPageBean);
                }
            });
        }
        shouldGoBackDialog.show();
    }

    @OnClick(R.id.tv_back)
    public void onBackClick(View v) {
        /**
         * 支付过程中出现本控件，不执行点击动作
         */
        if (maskView != null && maskView.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(this, "正在进行订单支付...");
        } else {
            onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is swallowed while the mask is visible. Repeat events and
        // all other keys go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && maskView != null
                && maskView.getVisibility() == View.VISIBLE) {
            ToastUtil.showToast(this, "正在进行订单支付...");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick(R.id.tv_close)
    public void onCloseClick(View v) {
        Intent intent = new Intent();
        // Returns result code 5 with an empty intent to the starting activity before finishing.
        setResult(5, intent);
        finishAnimation();
    }

    @OnClick(R.id.iv_head_store)
    public void onStoreClick(View v) {
        // Sends the favourite request for this bean, then broadcasts a refresh.
        webPagePresenter.submitFavorBusiness(webPageBean);
        BroadCastManager.refreshFound(this);
    }

    @Override
    public void onBackPressed() {
        // Back is handed wholly to the filter presenter; the base class back behaviour is never
        // invoked here.
        webPageFilterPresenter.onFinish(webPageBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The flag is cleared only after a reload. If the presenter declines for this bean, the
        // flag stays set for a later onResume.
        boolean refreshWebView = PreferencesUtils.getBooleanPreferences(this, "REFRESH_WEB_VIEW");
        if (refreshWebView) {
            if (webPageFilterPresenter.isRefreshWeb(webPageBean)) {
                webView.reload();
                PreferencesUtils.putBooleanPreferences(this, "REFRESH_WEB_VIEW", false);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
        if (mHandler != null) {
            // Drops a queued timeout check, so none is handled after teardown.
            mHandler.removeMessages(1);
            mHandler = null;
        }
        // Makes later shouldOverrideUrlLoading calls return false without touching the bean or the
        // presenters.
        hasDestroy = true;
        RequestApi.getInstance().cancleAll(this);
        ButterKnife.unbind(this);
        // Notifies payment listeners that this screen is gone.
        EventBusManager.sendEasyPayOnDestroy();
        App.clearActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code for the payment result. The result string defaults to "" so the
        // event never carries null. data may be null when no result intent is returned.
        if (requestCode == 1000) {
            //易宝
            EasyPayResultEvent easyPayResultEvent = new EasyPayResultEvent();
            easyPayResultEvent.setResultCode(resultCode);
            String result = data != null ? data.getStringExtra("result") : null;
            if (TextUtils.isEmpty(result)) {
                result = "";
            }
            easyPayResultEvent.setResultData(result);
            EventBusManager.sendEasyPayResult(easyPayResultEvent);
        } else {
            //友盟分享
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void restartActivity() {
        Intent launchIntent = new Intent(this, WelcomeActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so the welcome
        // screen starts alone.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(launchIntent);
    }

    public void showMask(boolean show) {
        // maskView becomes null after unbind, so calls made after onDestroy do nothing.
        if (null == maskView) return;
        if (show) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
        }

    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the original URL. When the URL is not routed,
            // the adjusted URL is loaded and true is returned so the original is not loaded too.
            if (!hasDestroy) {
                // The filter URL is cleared before routing so a value from the previous navigation
                // is not reused.
                webPageBean.setFilterPageUrl("");
                webPageFilterPresenter.setWebPageParams(webPageBean, url);
                Debug.d("pageStart webPageUrl:" + webPageBean.getWebPageUrl() + " -- webPageType:" + webPageBean.getWebPageType());
                // titleViews.get(4) is the title layout; page type 33 hides it and any other type
                // shows it.
                if (webPageBean.getWebPageType() == 33) {
                    titleViews.get(4).setVisibility(View.GONE);
                } else {
                    titleViews.get(4).setVisibility(View.VISIBLE);
                }
                boolean filter = webPageFilterPresenter.filterWebPageToNative(webPageBean);
                Debug.d("pageStart shouldOverrideUrlLoading webPageUrl:" + webPageBean.getWebPageUrl() + " -- webPageType:" + webPageBean.getWebPageType());
                if (filter) {
                    // When the page is routed natively, loading is stopped in the WebView and in
                    // the activity's own loading indicator, and the close button is recomputed.
                    view.stopLoading();
                    stopLoading();
                    getCanGoBack();
                } else {
                    String webPageUrl = webPageBean.getWebPageUrl();
                    if (!webPageUrl.contains("appVersion") && !webPageUrl.contains("appType")) {
                        if (webPageUrl.contains("?")) {
                            webPageUrl += "&appType=android&appVersion=" + App.getContext().getString(R.string.APP_VERSION);
                        } else {
                            webPageUrl += "?appType=android&appVersion=" + App.getContext().getString(R.string.APP_VERSION);
                        }
                    }
                    // 支付链接中的“+”号需转义为%2B
                    if (webPageUrl.contains("capi.bestpay.com.cn")) {
                        // For example, a=1+2 becomes a=1%2B2.
                        webPageUrl = webPageUrl.replaceAll("\\+", "%2B");
                    }

                    // The bean keeps the adjusted URL, which the timeout check later compares with
                    // webView.getUrl().
                    webPageBean.setWebPageUrl(webPageUrl);
                    view.loadUrl(webPageUrl);
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // A new page hides the timeout layout and restarts the 20-second check for it.
            webView.setVisibility(View.VISIBLE);
            llovertime.setVisibility(View.GONE);
            startTimer(url);
            isPageFinished = false;
            boolean isVrShelfPageFirstLoading = webPageFilterPresenter.isVrShelfPageFirstLoading(webPageBean);
            // When isVrShelfPageFirstLoading holds for this bean, the bean's URL is loaded again.
            if (isVrShelfPageFirstLoading) {
                webView.loadUrl(webPageBean.getWebPageUrl());
            }
            webPageFilterPresenter.setOrientation(webPageBean, webTitleBar);
            startLoading();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            stopTimer();
            stopLoading();
            getCanGoBack();
            // Turns image loading on once a page finishes, if the settings had it off.
            if (null != webView && null != webView.getSettings() && !webView.getSettings().getLoadsImagesAutomatically()) {
                webView.getSettings().setLoadsImagesAutomatically(true);
            }
            // A false result means the title bar was not fully set from the page type, so the page
            // title is also fetched through the JS handler. The app title and the share parameters
            // are requested for every page.
            boolean onlySelfCustomTitle = webTitleBar.setTitleBarByType(webPageBean, U1CityWebViewActivity.this);
            if (!onlySelfCustomTitle) {
                webSourceJsHandler.getTitle();
            }
            webSourceJsHandler.getAppTitle();
            webPageSharePresenter.getHidShareParams(webPageBean);
            // Set last, after the share parameters are requested, which re-enables shareData.
            isPageFinished = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the request, so the page does not load.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Cancels the timer, so no timeout check follows a reported load error.
            stopTimer();
        }
    }

}
