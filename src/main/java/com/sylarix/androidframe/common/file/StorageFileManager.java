/*
 * Picks storage locations, preferring external storage and falling back to the app's internal
 * directories. It also locates, or creates, named files under the app files directory.
 */
package com.sylarix.androidframe.common.file;

import android.content.Context;
import android.os.Environment;

import com.sylarix.androidframe.framework.model.file.FileOptions;

import java.io.File;
import java.io.IOException;

/**
 * 存储目录与文件查找
 */
public class StorageFileManager {

    /**
     * 外部存储可用时返回其根目录，否则返回应用内部目录
     */
    public static String getAvailableStorage(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }

    public static File getLocalCacheDir(Context context) {
        // getExternalCacheDir returns null when external storage is unavailable, hence the
        // internal cache fallback.
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * 在应用文件目录下找 fileName，createIfNoExist 时连同父目录一起创建；找不到返回 null
     */
    public static File findFile(Context context, FileOptions fileOptions) {
        File root = context.getExternalFilesDir(null);
        File file = new File(root != null ? root : context.getFilesDir(), fileOptions.getFileName());
        if (!file.exists() && fileOptions.isCreateIfNoExist()) {
            // fileName may include subdirectories, and createNewFile fails without its parents, so
            // they are created first.
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
                return null;
            }
        }
        return file.exists() ? file : null;
    }
}
