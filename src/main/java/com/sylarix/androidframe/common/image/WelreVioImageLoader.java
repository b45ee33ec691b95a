/*
 * Singleton facade over the global ImageLoader. Every call builds options with memory and disk
 * caching, plus a default resource for loading, empty URL and failure when one is given. Plain
 * loads display directly. Circle, rounded and bordered loads go through display, whose custom
 * displayer reshapes each decoded bitmap with shape before it reaches the view. getBitmap fetches
 * without a view and reports through ImageBitmapListener.
 */
package com.sylarix.androidframe.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.listener.ImageBitmapListener;
import com.sylarix.androidframe.common.image.listener.ImageLoadingListener;

/**
 * 图片加载，基于 Universal-Image-Loader（需先在 Application 中 init）
 */
public class WelreVioImageLoader {

    /**
     * Created eagerly, and since the class holds no other state, one instance serves all callers.
     */
    private static WelreVioImageLoader sInstance = new WelreVioImageLoader();

    public static WelreVioImageLoader getInstance() {
        return sInstance;
    }

    private DisplayImageOptions.Builder builder(int defaultResId) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
        // Zero leaves all three placeholders unset.
        if (defaultResId != 0) {
            builder.showImageOnLoading(defaultResId).showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId);
        }
        return builder;
    }

    public void loadImage(String url, ImageView imageView) {
        loadImage(url, 0, imageView);
    }

    public void loadImage(String url, int defaultResId, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, builder(defaultResId).build());
    }

    public void loadImage(String url, ImageView imageView, final ImageLoadingListener listener) {
        // Maps the library's completion and failure callbacks onto the app listener. Cancellation
        // is not forwarded.
        ImageLoader.getInstance().displayImage(url, imageView, builder(0).build(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.onSuccess((ImageView) view, imageUri);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                listener.onError((ImageView) view, imageUri);
            }
        });
    }

    public void loadCircleImage(String url, ImageView imageView) {
        loadCircleImage(url, 0, imageView);
    }

    public void loadCircleImage(String url, int defaultResId, ImageView imageView) {
        // A radius of -1 selects the circular crop in shape.
        display(url, defaultResId, imageView, -1, 0, 0);
    }

    /**
     * 圆角默认 5dp
     */
    public void loadRoundImage(String url, int defaultResId, ImageView imageView) {
        // Converted to pixels because shape draws in bitmap pixels: 5 dp at density 3 is 15 px.
        display(url, defaultResId, imageView, DimensUtil.dpToPixels(imageView.getContext(), 5), 0, 0);
    }

    /**
     * @param radius 圆角(dp)
     */
    public void loadRoundImage(String url, ImageView imageView, int radius) {
        display(url, 0, imageView, DimensUtil.dpToPixels(imageView.getContext(), radius), 0, 0);
    }

    /**
     * 带描边的圆角图
     *
     * @param borderWidth   描边宽度(dp)，同时作为圆角
     * @param borderColorId 描边颜色资源
     */
    public void loadBorderRoundImage(String url, ImageView imageView, float borderWidth, int borderColorId) {
        Context context = imageView.getContext();
        int px = DimensUtil.dpToPixels(context, borderWidth);
        // The same pixel value serves as both corner radius and stroke width.
        display(url, 0, imageView, px, px, context.getResources().getColor(borderColorId));
    }

    public void getBitmap(Context context, String url, final ImageBitmapListener listener) {
        // Uses the same cached options but with no view, so the decoded bitmap goes only to the
        // listener.
        ImageLoader.getInstance().loadImage(url, builder(0).build(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.getBitmapSuccess(imageUri, loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                listener.getBitmapError(imageUri);
            }
        });
    }

    /**
     * @param radius 圆角(px)，-1 为圆形
     */
    private void display(String url, int defaultResId, ImageView imageView, final float radius, final float border, final int borderColor) {
        // Replacing the displayer sends every bitmap, from cache or network, through shape before
        // it reaches the view. The cached bitmap itself stays unshaped.
        ImageLoader.getInstance().displayImage(url, imageView, builder(defaultResId).displayer(new BitmapDisplayer() {
            @Override
            public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
                imageAware.setImageBitmap(shape(bitmap, radius, border, borderColor));
            }
        }).build());
    }

    private static Bitmap shape(Bitmap src, float radius, float border, int borderColor) {
        int w = src.getWidth(), h = src.getHeight();
        // In circle mode the output is a square of the shorter side, with radius half of it.
        // Example: 200x100 gives 100x100 with radius 50.
        if (radius < 0) {
            w = h = Math.min(w, h);
            radius = w / 2f;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        RectF rect = new RectF(0, 0, w, h);
        // Shifts drawing so the source centre lands on the output centre. The rect is offset back
        // into source coordinates so the shader samples the middle of the image. For 200x100 this
        // means a translate of -50 and a rect from 50 to 150 horizontally.
        canvas.translate((w - src.getWidth()) / 2f, (h - src.getHeight()) / 2f);
        rect.offset((src.getWidth() - w) / 2f, (src.getHeight() - h) / 2f);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (border > 0) {
            Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(border);
            stroke.setColor(borderColor);
            // Strokes are centred on the path, so insetting by half the width keeps the whole
            // stroke inside the bitmap.
            rect.inset(border / 2, border / 2);
            canvas.drawRoundRect(rect, radius, radius, stroke);
        }
        return out;
    }
}
