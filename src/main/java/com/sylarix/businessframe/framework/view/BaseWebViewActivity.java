/*
 * Abstract activity base that sets up a WebView supplied by a subclass and answers its
 * file-upload, geolocation and download requests. A page's image file input reaches the chrome
 * client, which stores the web view's callback and shows the picture dialog. PictureTaker then
 * receives the camera or gallery result through onActivityResult, and its listener passes the
 * scaled image URI back to whichever callback is stored. Subclasses must call initBaseWebView with
 * a temp directory and the view before any of this runs. onDestroy detaches the view and destroys
 * it after a delay.
 */
package com.sylarix.businessframe.framework.view;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.sylarix.businessframe.Component.pictureTaker.PictureTakeDialog;
import com.sylarix.businessframe.Component.pictureTaker.PictureTaker;
import com.sylarix.module.base.BaseActivity;

public abstract class BaseWebViewActivity extends BaseActivity {

    /**
     * Result callback for the single-URI openFileChooser path; it stays null when the web view
     * uses onShowFileChooser.
     */
    private ValueCallback<Uri> uploadFileCallback;
    /**
     * Result callback for the onShowFileChooser path, which takes an array of URIs.
     */
    private ValueCallback<Uri[]> uploadFilesCallback;
    private PictureTaker pictureTaker;
    private PictureTakeDialog pictureTakeDialog;

    private String tempDir;

    private WebChromeClient webChromeClient = new WebChromeClient() {
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            if ("image/*".equals(acceptType)) {
                BaseWebViewActivity.this.showPictureTakerDialog();
                BaseWebViewActivity.this.uploadFileCallback = valueCallback;
            } else {
                valueCallback.onReceiveValue(null);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {

            // The dialog shows only the requesting origin. The third argument false means the
            // answer is not retained, so the page is asked again on its next request.
            new AlertDialog.Builder(BaseWebViewActivity.this)
                    .setMessage(origin)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        }

        // The one-argument form carries no accept type, so it is treated as an image request.
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            openFileChooser(valueCallback, "image/*");
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
                                    String capture) {
            openFileChooser(valueCallback, acceptType);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback,
                                         FileChooserParams fileChooserParams) {
            // FileChooserParams exists only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if (null != acceptTypes) {
                    if (acceptTypes.length > 0 && "image/*".equals(acceptTypes[0])) {
                        BaseWebViewActivity.this.showPictureTakerDialog();
                        BaseWebViewActivity.this.uploadFilesCallback = valueCallback;
                        // Returning true tells the web view that this activity now owns the
                        // callback and must invoke it.
                        return true;
                    }
                }
            }
            // Not an image chooser: the web view cancels the request itself.
            return false;
        }
    };

    private void initWebSetting(WebView webView) {

        if (webView.getSettings() != null) {

            webView.getSettings().setBuiltInZoomControls(true);

            webView.getSettings().setJavaScriptEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Compatibility mode lets a secure page load some insecure subresources, such as
                // images, and blocks others.
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            webView.getSettings().setDisplayZoomControls(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.getSettings().setLoadsImagesAutomatically(true);
                // Remote debugging of web contents is switched on only when the app is built as
                // debuggable.
                WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            } else {
                webView.getSettings().setLoadsImagesAutomatically(false);
            }

            // getDir creates the private directory if it is missing. Its path is used as the
            // geolocation permission database location below.
            String dir = BaseWebViewActivity.this.getApplicationContext()
                    .getDir("database", Context.MODE_PRIVATE).getPath();


            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setGeolocationEnabled(true);
            webView.getSettings().setGeolocationDatabasePath(dir);
            webView.getSettings().setDomStorageEnabled(true);
        }
    }

    /**
     * Must run before the page can request a file and before any activity result arrives, because
     * pictureTaker is created here.
     */
    public void initBaseWebView(@NonNull String tempDir, @NonNull WebView webView) {
        this.tempDir = tempDir;
        this.webView = webView;

        initWebSetting(webView);

        webView.setDownloadListener(new MyWebViewDownLoadListener());
        webView.setWebChromeClient(webChromeClient);

        pictureTaker = new PictureTaker(this, tempDir);
        pictureTaker.setMaxWidth(800);
        pictureTaker.setOnTakePictureListener(new PictureTaker.OnTakePictureListener() {
            @Override
            public void onPictureTaked(Bitmap bitmap) {

                // Both callbacks may be set, and each one that is set receives the value. A null
                // bitmap is passed on as null, which the web view treats as a cancelled upload.
                if (BaseWebViewActivity.this.uploadFileCallback != null ||
                        BaseWebViewActivity.this.uploadFilesCallback != null) {
                    if (bitmap != null) {
                        if (uploadFileCallback != null) {
                            BaseWebViewActivity.this.uploadFileCallback.onReceiveValue(pictureTaker.getScaledUri());
                        }

                        if (uploadFilesCallback != null) {
                            BaseWebViewActivity.this.uploadFilesCallback.onReceiveValue(new Uri[]{pictureTaker.getScaledUri()});
                        }
                    } else {
                        if (uploadFileCallback != null) {
                            BaseWebViewActivity.this.uploadFileCallback.onReceiveValue(null);
                        }
                        if (uploadFilesCallback != null) {
                            BaseWebViewActivity.this.uploadFilesCallback.onReceiveValue(null);
                        }
                    }
                }
            }
        });
    }

    public void showPictureTakerDialog() {
        // The dialog is built once and reused. Its cancel listener reads the callback fields at
        // click time, so it answers whichever request is currently stored.
        if (pictureTakeDialog == null) {
            pictureTakeDialog = new PictureTakeDialog(BaseWebViewActivity.this, pictureTaker);
            pictureTakeDialog.setOnCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (uploadFileCallback != null)
                        uploadFileCallback.onReceiveValue(null);

                    if (uploadFilesCallback != null)
                        uploadFilesCallback.onReceiveValue(null);
                }
            });
        }

        pictureTakeDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Every result is handed to pictureTaker with its request code. This happens before super,
        // so the picture listener may already have fired by then.
        pictureTaker.onActivityResult(data, requestCode);

        super.onActivityResult(requestCode, resultCode, data);
    }

    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {

            // The download is handed to any app that handles VIEW for this URL. If none exists,
            // the exception is only logged and the download is dropped.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    protected void onDestroy() {
        // super runs first, so the base activity finishes its own teardown before the view is
        // released.
        super.onDestroy();
        recycleWebView();
    }

    /**
     * Set by initBaseWebView and cleared only by the delayed runnable in recycleWebView.
     */
    private WebView webView;

    /**
     * 回收webview
     */
    protected void recycleWebView() {

        if (webView != null) {
            // The view is hidden and removed from its parent right away, so it no longer draws
            // while destroy is pending.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.setVisibility(View.GONE);
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }

            // Destruction waits for the system zoom-controls timeout, because built-in zoom
            // controls were enabled on this view in initWebSetting.
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.destroy();
                    webView = null;
                }
            }, timeout);
        }
    }
}
