// Stand-in for Baidu Mobile Statistics (mtj-sdk): the served jar 4.0.7.6 fails Robolectric's bytecode
// verification (VerifyError, no stack map frames), so page statistics are only logged here.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class StatService {
    private static final String TAG = "StatService";

    public static void start(Context context) {
        Log.d(TAG, "start");
    }

    public static void onPageStart(Context context, String page) {
        Log.d(TAG, "page start: " + page);
    }

    public static void onPageEnd(Context context, String page) {
        Log.d(TAG, "page end: " + page);
    }

    /** Statistics of web pages are not gathered: the page keeps its own client. */
    public static void bindJSInterface(Context context, WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}
