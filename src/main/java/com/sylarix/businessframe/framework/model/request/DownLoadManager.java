/*
 * Downloads a file over HTTP into update.apk in the app's own storage and returns that file.
 * Progress is reported to a ProgressDialog in kilobytes. The method blocks on network I/O, so it
 * must run off the main thread.
 */
package com.sylarix.businessframe.framework.model.request;

import android.app.ProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件（安装包），进度显示在 ProgressDialog 上（单位 KB）
 */
public class DownLoadManager {

    public static File getFileFromServer(String path, ProgressDialog pd) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        conn.setConnectTimeout(5000);
        // getContentLength opens the connection. Integer division converts bytes to kilobytes:
        // 2,500,000 bytes sets the maximum to 2441, and an unknown length of -1 gives 0.
        pd.setMax(conn.getContentLength() / 1024);
        // getExternalFilesDir returns null when external storage is unavailable, and the internal
        // files directory is used in that case. Any existing update.apk is overwritten.
        File dir = pd.getContext().getExternalFilesDir(null);
        if (dir == null) {
            dir = pd.getContext().getFilesDir();
        }
        File file = new File(dir, "update.apk");
        try (InputStream is = conn.getInputStream(); FileOutputStream fos = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int len;
            int total = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                total += len;
                // Progress is rounded down the same way, so a download smaller than 1024 bytes
                // reports 0.
                pd.setProgress(total / 1024);
            }
        } finally {
            // try-with-resources closes both streams before the connection is released. Any
            // exception propagates to the caller, and a partly written file may remain on disk.
            conn.disconnect();
        }
        return file;
    }
}
