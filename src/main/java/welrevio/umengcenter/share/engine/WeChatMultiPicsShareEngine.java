/*
 * Downloads each picture URL from the bean's MultiPicturesExtra, saves every bitmap to a file and
 * hands the paths, with the extra's text, to WeChatMultiImageShareUtil for a Moments share. share
 * stores the context, bean and callback in fields, starts a DownLoadPicTask and posts a
 * three-minute timeout on a main-looper Handler. Completion removes the timeout; the timeout
 * cancels the task; both clear the stored fields. A new call cancels the earlier task and its
 * timeout, so one share is active per instance.
 */
package welrevio.umengcenter.share.engine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sylarix.module.util.ListUtils;
import com.sylarix.androidframe.common.file.StorageFileManager;
import com.sylarix.androidframe.common.file.image.ImageIO;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.image.listener.ImageBitmapListener;
import com.sylarix.androidframe.common.system.WeChatMultiImageShareUtil;
import com.sylarix.androidframe.framework.model.file.image.ImageOptions;
import com.sylarix.module.common.Debug;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCallback;

/**
 * desc: 微信多图分享
 */
public class WeChatMultiPicsShareEngine implements IShareEngine {
    private Context context;
    private ShareBean shareBean;
    private ShareCallback callback;

    private static final int TIME_OUT_DELAY = 180000;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Timeout path: it cancels the running task so its late callbacks skip completion, drops the
     * stored share state and reports code 1 with a null platform.
     */
    private Runnable timeOutRunnable = new Runnable() {
        @Override
        public void run() {
            downLoadPicTask.cancel();
            downLoadPicTask = null; //使其可以被垃圾回收机回收
            context = null;
            shareBean = null;
            if (callback != null) {
                Debug.d(WeChatMultiPicsShareEngine.class.getSimpleName(), "下载图片超时");
                callback.onShareComplete(1, null);
            }
            callback = null;
        }
    };

    private DownLoadPicTask downLoadPicTask;

    @Override
    public void share(Context context, ShareBean shareBean, ShareCallback callback) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("多图分享的context必须为activity");
        }
        // A timeout posted by an earlier call is removed, so only the current share can time out.
        mHandler.removeCallbacks(timeOutRunnable);
        mHandler.postDelayed(timeOutRunnable, TIME_OUT_DELAY);
        this.callback = callback;
        this.context = context;
        this.shareBean = shareBean;

        // The earlier task's isCancel flag is set, so its callbacks no longer call
        // downLoadPicComplete.
        if (downLoadPicTask != null) {
            downLoadPicTask.cancel();
        }

        downLoadPicTask = new DownLoadPicTask();
        // If the bean has no MultiPicturesExtra, getMultExtra returns an empty one whose mUrls is
        // null; execute then returns at once and only the timeout ends the share.
        downLoadPicTask.execute(context, getMultExtra(shareBean).mUrls);
    }

    /**
     * Returns the first MultiPicturesExtra in the bean's extras, or a new empty one when there is
     * none, so callers never get null.
     */
    private MultiPicturesExtra getMultExtra(ShareBean shareBean) {
        List<Object> extras = shareBean.getExtra();
        MultiPicturesExtra multiPicturesExtra = new MultiPicturesExtra();
        if (!ListUtils.isEmpty(extras)) {
            for (int i = 0; i < extras.size(); i++) {
                Object extra = extras.get(i);
                if (extra instanceof MultiPicturesExtra) {
                    multiPicturesExtra = (MultiPicturesExtra) extra;
                    break;
                }
            }
        }
        return multiPicturesExtra;
    }

    private String saveBitToFile(Context context, Bitmap bit, String url) {
        // The name keeps everything from the last slash on, slash included: a/b.png gives /b.png
        // and the file name wechat//b.png. A URL without a slash is used whole.
        int index = url.lastIndexOf("/");
        String fname;
        if (index == -1) {
            fname = url;
        } else {
            fname = url.substring(index);
        }

        ImageOptions imageOptions = new ImageOptions();
        imageOptions.setCreateIfNoExist(true);
        imageOptions.setFileType(6);

        imageOptions.setFileName(String.format("wechat/%s", fname));

        File file = StorageFileManager.findFile(context, imageOptions);

        ImageIO.writeImage2File(bit, file);
        return file.getAbsolutePath();
    }


    /**
     * Loads one batch of URLs, fetching each distinct URL once and filling results by position.
     * completeCount counts finished positions, whether the load succeeded or failed, and the batch
     * ends when it equals downCount.
     */
    private class DownLoadPicTask {
        /**
         * Maps each URL still loading to the positions waiting for it: for [x, y, x], x maps to
         * [0, 2] and y to [1].
         */
        private Map<String, List<Integer>> waitQueue = new HashMap<>();
        private int downCount;
        private int completeCount;
        private String[] results;
        private boolean isCancel;
        private Context context;

        public void cancel() {
            isCancel = true;
        }

        public void execute(Context context, String[] urls) {
            if (urls == null || isCancel) {
                return;
            }

            this.context = context;
            // An empty array sets downCount to 0 but starts no load, so no callback ever runs the
            // completion check and only the timeout ends the share.
            this.downCount = urls.length;

            results = new String[urls.length];

            for (int i = 0; i < urls.length; i++) {
                String u = urls[i];
                List<Integer> waits = waitQueue.get(u);
                if (waits == null) {
                    waits = new ArrayList<>(urls.length);
                    waitQueue.put(u, waits);
                    waits.add(i);
                    WelreVioImageLoader.getInstance().getBitmap(context, u, new ImageBitmapListener() {
                        @Override
                        public void getBitmapSuccess(String url, Bitmap bitmap) {
                            try {

                                // Removing the entry claims all of its positions at once; a later
                                // callback for the same URL finds null and adds nothing to the
                                // count.
                                List<Integer> ws = waitQueue.remove(url);
                                if (ws != null) {
                                    // The count rises before saving, so if saving throws, the
                                    // finally block can still finish the batch, with these
                                    // positions left empty.
                                    completeCount += ws.size();

                                    String fpath = saveBitToFile(DownLoadPicTask.this.context, bitmap, url);

                                    for (int p : ws) {
                                        results[p] = fpath;
                                    }
                                }
                            } finally {
                                if (checkComplete() && !isCancel) {
                                    downLoadPicComplete(results);
                                }
                            }
                        }

                        @Override
                        public void getBitmapError(String url) {
                            // A failed URL still counts its positions as complete; their results
                            // stay null and are dropped in downLoadPicComplete.
                            List<Integer> ws = waitQueue.remove(url);
                            if (ws != null) {
                                completeCount += ws.size();
                            }

                            if (checkComplete() && !isCancel) {
                                downLoadPicComplete(results);
                            }
                        }
                    });

                } else {
                    waits.add(i);
                }
            }
        }

        private boolean checkComplete() {
            return completeCount == downCount;
        }
    }


    /**
     * Keeps only non-empty paths in input order, so failed pictures are left out: results [p0,
     * null, p0] share as [p0, p0]. It then shares them with the extra's text and clears all
     * per-share state.
     */
    private void downLoadPicComplete(String[] results) {
        List<String> newPaths = new ArrayList<>(results.length);
        for (String result : results) {
            if (!TextUtils.isEmpty(result)) {
                newPaths.add(result);
            }
        }
        // Removes the pending timeout.
        mHandler.removeCallbacks(timeOutRunnable);
        WeChatMultiImageShareUtil weChatMultiImageShareUtil = new WeChatMultiImageShareUtil((Activity) context);
        weChatMultiImageShareUtil.shareToWeChatCircle(getMultExtra(shareBean).content, newPaths);
        downLoadPicTask = null;
        context = null;
        shareBean = null;
        callback = null;
    }
}
