/*
 * Draws a round logo centred over an ImageView with a grey-to-white ring, and can load a
 * background image and the logo by URL through Universal Image Loader. Every logo path (the XML
 * attribute, setUrl or a direct call) ends in setmLogoBitmap, which keeps the unscaled source plus
 * a copy scaled to logoSize. onSizeChanged resets logoSize to 40% of the smaller padded side and
 * rescales from that source. onDraw then clips the scaled copy to a circle in an offscreen layer.
 */
package com.widget.BlurImageViewWithLogo;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.commonmodule.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class BlurImageViewWithLogo extends ImageView {

    private Paint mPaint;
    private Paint logoPaint;
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.list_loading_goods2) // 设置图片在下载期间显示的图片
            .showImageOnFail(R.drawable.list_loading_goods2)//设置图片 加载/解码 过程中错误时候显示的图片
            .build(); // 构建完成
    private int mWidth;
    private int mHeight;
    private int logoSize;

    private Bitmap mLogogBitmap;
    private Bitmap mLogoSource;
    private static int LAYER_FLAGS    =
            Canvas.MATRIX_SAVE_FLAG
                    | Canvas.CLIP_SAVE_FLAG
                    | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
                    | Canvas.FULL_COLOR_LAYER_SAVE_FLAG
                    | Canvas.CLIP_TO_LAYER_SAVE_FLAG;

    /**
     * Without attributes the size falls back to 0 and the drawable to null, so no logo is stored
     * yet.
     */
    public BlurImageViewWithLogo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BlurImageViewWithLogo);
        logoSize = ta.getDimensionPixelSize(R.styleable.BlurImageViewWithLogo_logoSize,0);

        Drawable drawable_logo = ta.getDrawable(R.styleable.BlurImageViewWithLogo_blurLogo);
        ta.recycle();

        setmLogoBitmap(drawable_logo);
    }

    public BlurImageViewWithLogo(Context context) {
        this(context,null);
    }

    public BlurImageViewWithLogo(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Two independent asynchronous loads that may finish in either order; a failed load calls no
     * override here, so the old background or logo stays.
     */
    public void setUrl(String backUrl , String logoUrl){

        ImageLoader.getInstance().loadImage(backUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                setBackgroundDrawable(new BitmapDrawable(loadedImage));
                invalidate();
            }
        });

        ImageLoader.getInstance().loadImage(logoUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                setmLogoBitmap(loadedImage);
            }
        });

    }



    /**
     * The cast requires a BitmapDrawable; null is ignored.
     */
    public void setmLogoBitmap(Drawable drawable) {
        if(drawable!=null)
        {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            Bitmap bitmap = bd.getBitmap();
            setmLogoBitmap(bitmap);
        }
    }
    /**
     * A null bitmap is ignored, keeping the previous logo; scaling is unfiltered, as the last
     * createScaledBitmap argument is false.
     */
    public void setmLogoBitmap(Bitmap logoBitmap) {
        if(logoBitmap!=null)
        {
            mLogoSource = logoBitmap;
            mLogogBitmap = logoBitmap;
            // Scales to the current logoSize once it is known. onSizeChanged rescales from the
            // original bitmap when the size changes.
            if (logoSize > 0)
                mLogogBitmap = Bitmap.createScaledBitmap(mLogogBitmap,logoSize,logoSize,false);
            invalidate();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a 200x150 view without padding gives logoSize (int)(150*0.4) = 60, replacing
        // any XML value, and the logo is rescaled to 60x60.
        mWidth = w - getPaddingLeft() - getPaddingRight();
        mHeight = h - getPaddingTop() - getPaddingBottom();
        logoSize = (int) (Math.min(mWidth, mHeight)*0.4);
        setmLogoBitmap(mLogoSource);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(mLogogBitmap!=null){

            Bitmap mBitmap = mLogogBitmap;
            if (mPaint == null) {
                mPaint = new Paint();
                mPaint.setAntiAlias(true);
                mPaint.setDither(true);
            }

            // ox, oy place the circle at the centre of the padded area, and mShaderX, mShaderY
            // centre the bitmap by its own size; the two match once the bitmap is scaled to
            // logoSize, so for the 60 px logo in 200x150 both are (70, 45).
            int ox = mWidth/2 - logoSize / 2;
            int oy = mHeight/2 - logoSize / 2;
            int mShaderX = mWidth/2 - mBitmap.getWidth() / 2;
            int mShaderY = mHeight/2 - mBitmap.getHeight() / 2;

            // In this layer the circle drawn with mPaint is the destination, and SRC_IN keeps the
            // bitmap only where the circle has pixels, giving a round logo that restoreToCount
            // blends onto the canvas.
            int count = canvas.saveLayer(0f, 0f, (float) getMeasuredWidth(), (float) getMeasuredHeight(), null, LAYER_FLAGS);

            //logo
            if (logoPaint == null) {
                logoPaint = new Paint();
                logoPaint.setAntiAlias(true);
                logoPaint.setDither(true);
            }
            canvas.drawCircle(logoSize / 2 + ox, logoSize / 2 + oy, logoSize / 2, mPaint);
            logoPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(mBitmap, mShaderX, mShaderY, logoPaint);
            canvas.restoreToCount(count);
            // Clearing the mode lets the ring below draw normally with the same paint.
            logoPaint.setXfermode(null);

            // 外边框
            LinearGradient lg = new LinearGradient(0, 0, 100, 100,
                    0xFF888888, 0xFFFFFFFF, Shader.TileMode.MIRROR);
            // The ring is a 2 px stroke on the same circle, shaded grey to white over a 100 px
            // diagonal and mirrored beyond it.
            logoPaint.setShader(lg);
            logoPaint.setStrokeWidth(2);
            logoPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(logoSize / 2 + ox, logoSize / 2 + oy, logoSize / 2, logoPaint);
        }

    }
}
