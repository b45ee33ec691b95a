package com.sylarix.businessframe.framework.model.file.image.UIL;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.sylarix.androidframe.common.file.StorageFileManager;

import java.io.File;

/** * Default disk cache for {@link com.nostra13.universalimageloader.core.ImageLoader}. Cache size is unlimited.
 * Cache directory is defined by {@link StorageFileManager#getLocalCacheDir(Context)}. */
public class DefaultDiskCache extends UnlimitedDiscCache {
    /** * @param cacheDir base directory for cache (for example, SD card dir) * @param reserveCacheDir directory
     *            for placing cache files in emergency (if main cache dir is unavailable) * @param fileNameGenerator
     *            Name generator for cached files */
    private DefaultDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator) {
        super(cacheDir, reserveCacheDir, fileNameGenerator);
    }

    /**
     * Builds a cache under the app's local cache dir; the same directory is passed as both main
     * and reserve dir, so there is no separate fallback location.
     */
    public static DefaultDiskCache createDiskCache(Context context, FileNameGenerator fileNameGenerator) {
        File appCacheDir = StorageFileManager.getLocalCacheDir(context);
        // Size is unlimited, so files are never evicted by this cache itself.
        DefaultDiskCache diskCache = new DefaultDiskCache(appCacheDir, appCacheDir, fileNameGenerator);
        return diskCache;
    }
}
