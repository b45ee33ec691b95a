/*
 * Checks whether a file path exists, with null treated as absent.
 */
package com.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }
}
