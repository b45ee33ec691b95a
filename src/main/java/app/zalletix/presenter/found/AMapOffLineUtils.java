/*
 * Makes sure an amapsdk/offlineMap folder exists on external storage and returns its path with a
 * trailing slash, or an empty string when storage is not mounted.
 */
package app.zalletix.presenter.found;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class AMapOffLineUtils {
    /**
         * 获取sd卡上的文件路径
         */
    public static String getSdCacheDir(Context context) {
        String sdCacheDir = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File f = Environment.getExternalStorageDirectory();
            final String dir = "amapsdk";
            File amapDir = new File(f, dir);
            if (!amapDir.exists()) {
                amapDir.mkdir();
            }
            File offlineDir = new File(amapDir, "offlineMap");
            if (!offlineDir.exists()) {
                offlineDir.mkdir();
            }
            // The trailing slash lets callers append a file name directly.
            sdCacheDir= offlineDir.toString()+"/";
        }
        return sdCacheDir;
    }
}
