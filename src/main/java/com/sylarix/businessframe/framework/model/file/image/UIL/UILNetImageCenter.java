/*
 * Loads network images for the image center framework through a lazily created singleton. Its
 * first init call configures Universal Image Loader with a CommonImageDownLoader built with two
 * 6000 ms values, an unlimited disk cache in the app cache directory and 800x1280 size limits. get
 * accepts only net images (file type 9), may rewrite the URL through PictureSpaceCenter, fetches
 * the bitmap with WelreVioImageLoader and runs it through operatorBitmap before telling the
 * listener. display builds on get, showing the default resource while loading or after a failure
 * and the bitmap on success. An option value of -1 means the matching step is skipped.
 */
package com.sylarix.businessframe.framework.model.file.image.UIL;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sylarix.androidframe.common.file.image.ImageOperator;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.image.listener.ImageBitmapListener;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.model.file.image.BaseImageCenter;
import com.sylarix.androidframe.framework.model.file.image.BaseImageCenterListener;
import com.sylarix.androidframe.framework.model.file.image.ImageOptions;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;

public class UILNetImageCenter extends BaseImageCenter {
    /**
     * Set on the first init call so later calls leave the configured ImageLoader alone; it is
     * never reset.
     */
    private boolean init;

    private static UILNetImageCenter sUILNetImageCenter;

    /**
     * Creation happens under a lock on the class, so concurrent first calls share one instance;
     * every call takes the lock.
     */
    public static UILNetImageCenter getInstance() {
        synchronized (UILNetImageCenter.class) {
            if (sUILNetImageCenter == null) {
                sUILNetImageCenter = new UILNetImageCenter();
            }
        }
        return sUILNetImageCenter;
    }

    private UILNetImageCenter() {
    }

    @Override
    public void init(Context context) {
        if (!this.init) {
            this.init = true;

            // Both 6*1000 values go to CommonImageDownLoader as 6000 ms limits, 800x1280 caps
            // decoded sizes for the memory and disk caches, and null is passed as the disk cache
            // processor.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).imageDownloader(new
                    CommonImageDownLoader(context, 6*1000, 6*1000)).diskCache(createDiskCache(context,
                    DefaultConfigurationFactory.createFileNameGenerator())).memoryCacheExtraOptions(800, 1280)
                    .diskCacheExtraOptions(800, 1280, null).build();
            ImageLoader.getInstance().init(config);
        }
    }

    @Override
    public void display(@NonNull final ImageView imageView, @NonNull final ImageOptions imageOptions) {
        // Only file type 9 is accepted; any other type throws before any listener call.
        if (9 != imageOptions.getFileType()) {
            throw new IllegalArgumentException("UILNetImageCenter only handle net image file");
        }
        get(imageView.getContext(), imageOptions, new BaseImageCenterListener() {
            @Override
            public void onStarted() {
                super.onStarted();
                // A default resource id of -1 means none, so the view keeps whatever it showed
                // before.
                if (imageOptions.getDefaultImageResId() != -1) {
                    imageView.setImageResource(imageOptions.getDefaultImageResId());
                }
            }

            @Override
            public void onCancelled() {
                super.onCancelled();
                if (imageOptions.getDefaultImageResId() != -1) {
                    imageView.setImageResource(imageOptions.getDefaultImageResId());
                }
            }

            @Override
            public void onGetComplete(Bitmap bitmap) {
                Bitmap returnBitmap = operatorBitmap(bitmap, imageOptions);
                imageView.setImageBitmap(returnBitmap);
            }


            @Override
            public void onFailed() {
                super.onFailed();
                if (imageOptions.getDefaultImageResId() != -1) {
                    imageView.setImageResource(imageOptions.getDefaultImageResId());
                }
            }
        });
    }

    /** * Loads the bitmap of the options' url and passes the processed bitmap to the listener */
    @Override
    public void get(@NonNull Context context, @NonNull final ImageOptions
            imageOptions, final BaseImageCenterListener baseImageCenterListener) {
        if (9 != imageOptions.getFileType()) {
            throw new IllegalArgumentException("UILNetImageCenter only handle net image file");
        }
        // An empty URL skips loading and reports onFailed straight away, with no onStarted before
        // it.
        if (!StringUtils.isEmpty(imageOptions.getUrl())) {
            String imageUrl = imageOptions.getUrl();
            // A urlSize other than -1 swaps in the URL that PictureSpaceCenter.getHandledUrl
            // returns for that size; otherwise the original URL is requested.
            if (imageOptions.getUrlSize() != -1) {
                imageUrl = PictureSpaceCenter.getHandledUrl(context, imageOptions.getUrl(), imageOptions.getUrlSize());
            }
            if (imageOptions.getDefaultImageResId() != -1) {
            }
            // The listener may be null anywhere in get; results are then simply dropped.
            if (baseImageCenterListener != null) {
                baseImageCenterListener.onStarted();
            }

            WelreVioImageLoader.getInstance().getBitmap(context, imageUrl, new ImageBitmapListener() {
                @Override
                public void getBitmapSuccess(String url, Bitmap bitmap) {
                    // Processing runs before onGetComplete, so listeners receive the transformed
                    // bitmap.
                    Bitmap returnBitmap = operatorBitmap(bitmap, imageOptions);
                    if (baseImageCenterListener != null) {
                        baseImageCenterListener.onGetComplete(returnBitmap);
                    }
                }

                @Override
                public void getBitmapError(String url) {
                    if (baseImageCenterListener != null) {
                        baseImageCenterListener.onFailed();
                    }
                }
            });
        } else {
            if (baseImageCenterListener != null) {
                baseImageCenterListener.onFailed();
            }
        }
    }

    /**
     * Applies up to three transforms in fixed order, each taking the previous output: rounded
     * corners, then rotation, then fast blur. For example radius 10, rotation -1 and blur 8 rounds
     * the corners and blurs the rounded result without rotating it; with every option at -1 the
     * input bitmap is returned unchanged.
     */
    private Bitmap operatorBitmap(Bitmap bitmap, ImageOptions imageOptions) {
        if (imageOptions.getRoundRadius() != -1) {
            bitmap = ImageOperator.getRoundedCornerBitmap(bitmap, imageOptions.getRoundRadius());
        }
        if (imageOptions.getRotationDegree() != -1) {
            bitmap = ImageOperator.rorationBitmap(bitmap, imageOptions.getRotationDegree());
        }
        if (imageOptions.getFastBlurQuality() != -1) {
            bitmap = ImageOperator.fastblur(bitmap, imageOptions.getFastBlurQuality());
        }
        return bitmap;
    }

    @Override
    public void put(@NonNull Context context, @NonNull Bitmap originBitmap,
                    ImageOptions imageOptions, final BaseImageCenterListener baseImageCenterListener) {
        if (9 != imageOptions.getFileType()) {
            throw new IllegalArgumentException("UILNetImageCenter only handle net image file");
        }

    }


    /**
     * Puts the loader's disk cache in the app cache directory through DefaultDiskCache, naming
     * files with the generator passed in.
     */
    private DiskCache createDiskCache(Context context, FileNameGenerator fileNameGenerator) {
        return DefaultDiskCache.createDiskCache(context, fileNameGenerator);
    }

}
