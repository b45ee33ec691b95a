/*
 * Two-way bridge between the page in a WebView and native code. Each get method injects a
 * javascript: URL that reads one page element and calls showSource on the object the page sees as
 * window.local_obj. It passes a type code from 1 to 6 naming the value. showSource drops empty
 * content and moves to the UI thread before handing the value to the WebSourceLoader. The scripts
 * depend on this object being exposed as local_obj. setWebSourceLoader must be called before any
 * answer arrives, since showSource uses the loader without a check.
 */
package app.zalletix.presenter.H5;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;

public class WebSourceJsHandler {

    private final static String TAG = WebSourceJsHandler.class.getName();
    /**
     * These codes must match the numbers hard-coded in the scripts below; for example,
     * getShareTitle sends 5.
     */
    private final static int SOURCE_TYPE_TITLE = 1;
    private final static int SOURCE_TYPE_SHARE_CONTENT = 2;
    private final static int SOURCE_TYPE_SHARE_PIC_URL = 3;
    private final static int SOURCE_TYPE_LIKE = 4;
    private final static int SOURCE_TYPE_SHARE_TITLE = 5;
    private final static int SOURCE_TYPE_APP_TITLE = 6;
    private Activity activity;
    private WebSourceLoader sourceLoader;
    private WebView webView;

    public WebSourceJsHandler(@NonNull WebView webView, @NonNull Activity activity) {
        this.webView = webView;
        this.activity = activity;
    }

    public void setWebSourceLoader(WebSourceLoader sourceLoader) {
        this.sourceLoader = sourceLoader;
    }

    /**
     * 定义供js端调用的方法
     * sourceType  1:网页标题  2:分享内容  3:分享图片地址   4:是否收藏   5:分享标题   6:APP网页标题
     */
    @JavascriptInterface
    public void showSource(final int sourceType, final String content) {
        // Empty or null content, such as an empty hidden field, is dropped, so loader methods only
        // receive non-empty strings.
        if (StringUtils.isEmpty(content)) {
            return;
        }
        // Methods marked JavascriptInterface are called on a WebView background thread;
        // runOnUiThread moves the loader calls to the main thread, where views may be changed.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An unknown type code matches no case and is ignored.
                switch (sourceType) {
                    case SOURCE_TYPE_TITLE:
                        sourceLoader.loadTitle(content);
                        Debug.d(TAG, "showSource title:" + content);
                        break;
                    case SOURCE_TYPE_SHARE_TITLE:
                        sourceLoader.loadShareTitle(content);
                        Debug.d(TAG, "showSource shareTitle:" + content);
                        break;
                    case SOURCE_TYPE_SHARE_CONTENT:
                        sourceLoader.loadShareContent(content);
                        Debug.d(TAG, "showSource shareContent:" + content);
                        break;
                    case SOURCE_TYPE_SHARE_PIC_URL:
                        sourceLoader.loadSharePic(content);
                        Debug.d(TAG, "showSource picUrl:" + content);
                        break;
                    case SOURCE_TYPE_LIKE:
                        // Only "true", in any letter case and with surrounding spaces trimmed,
                        // counts as liked: " TRUE " gives true, and "1" gives false.
                        boolean like = content.trim().equalsIgnoreCase("true");
                        sourceLoader.loadLike(like);
                        Debug.d(TAG, "showSource like:" + content);
                        break;
                    case SOURCE_TYPE_APP_TITLE:
                        sourceLoader.loadAppTitle(content);
                        Debug.d(TAG, "showSource appTitle:" + content);
                        break;
                }
            }
        });
    }


    /**
     * 获取网页标题
     */
    public void getTitle() {
        // Reads the innerHTML of the first title element; a page without one makes the script
        // throw, so no callback happens.
        webView.loadUrl("javascript:window.local_obj.showSource(1, document.getElementsByTagName('title')[0].innerHTML);");
    }



    /**
     * 获取网页分享标题
     */
    public void getShareTitle() {
        // If the element is missing, reading value throws inside the script and showSource is
        // never called, so the share title keeps whatever it held before.
        webView.loadUrl("javascript:window.local_obj.showSource(5, document.getElementById('hidAppShareTitle').value);");
    }

    /**
     * 获取网页分享内容
     */
    public void getShareContent() {
        webView.loadUrl("javascript:window.local_obj.showSource(2, document.getElementById('hidAppShareContent').value);");
    }

    /**
     * 获取网页分享图片
     */
    public void getSharePicUrl() {
        webView.loadUrl("javascript:window.local_obj.showSource(3, document.getElementById('hidAppSharePicUrl').value);");
    }

    /**
     * 获取是否收藏
     */
    public void getLike() {
        // The value comes back as a string and is turned into a boolean by showSource.
        webView.loadUrl("javascript:window.local_obj.showSource(4, document.getElementById('hidAppLike').value);");
    }

    /**
     * 获取APP网页标题
     */
    public void getAppTitle() {
        webView.loadUrl("javascript:window.local_obj.showSource(6, document.getElementById('hidAppTitle').value);");
    }
}
