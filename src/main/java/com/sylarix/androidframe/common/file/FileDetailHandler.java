/*
 * Measures directory sizes recursively and formats byte counts with binary units.
 */
package com.sylarix.androidframe.common.file;

import java.io.File;
import java.text.DecimalFormat;

public class FileDetailHandler {

    /**
     * 目录（含子目录）下文件的总字节数
     */
    public static long getDirSize(File dir) {
        long size = 0;
        // A null dir, or one that listFiles cannot read, counts as 0 bytes.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getDirSize(f) : f.length();
            }
        }
        return size;
    }

    /**
     * 如 1536 -> 1.50KB
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Each step divides by 1024: 1536 gives 1.50KB and 3145728 gives 3.00MB. Anything from
        // 1073741824 bytes up is shown in GB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024d) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1048576d) + "MB";
        }
        return df.format(size / 1073741824d) + "GB";
    }
}
