/*
 * Plays drawable frames in a loop on a SurfaceView from a background thread. surfaceCreated sets
 * the running flag and starts the thread, and surfaceDestroyed clears it; the listener hears of
 * both. The thread draws one frame per gap interval until the flag drops.
 */
package com.sylarix.androidframe.customView.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 在 SurfaceView 上循环逐帧播放图片：surface 建好时开始（onStart），销毁时停止（onStop）。
 */
public class SurfaceViewAnimation extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private int[] mResIds = {};
    private int mGapTime = 100;
    private OnFrameFinishedListener mListener;
    /**
     * Volatile because the UI thread writes it in the surface callbacks while the drawing thread
     * reads it.
     */
    private volatile boolean mRunning;

    public SurfaceViewAnimation(Context context) {
        this(context, null);
    }

    public SurfaceViewAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setBitmapResoursID(int[] resIds) {
        mResIds = resIds;
    }

    /**
     * 帧间隔(毫秒)
     */
    public void setGapTime(int gapTime) {
        mGapTime = gapTime;
    }

    public void setOnFrameFinisedListener(OnFrameFinishedListener listener) {
        mListener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mRunning = true;
        // A new thread starts on every surface creation; with no frame ids it exits at once, yet
        // onStart is still reported.
        new Thread(this).start();
        if (mListener != null) {
            mListener.onStart();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The thread sees this only at its next loop check, so it may first finish a sleep of up
        // to mGapTime ms.
        mRunning = false;
        if (mListener != null) {
            mListener.onStop();
        }
    }

    @Override
    public void run() {
        int frame = 0;
        while (mRunning && mResIds.length > 0) {
            Canvas canvas = getHolder().lockCanvas();
            // lockCanvas can return null once the surface is gone; the frame is skipped but the
            // sleep still runs.
            if (canvas != null) {
                // Clears the previous frame so it does not show through transparent parts of the
                // next drawable.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                // Frames cycle by modulo: with two ids the order is 0, 1, 0, 1, and each drawable
                // is stretched over the whole canvas.
                Drawable drawable = getResources().getDrawable(mResIds[frame++ % mResIds.length]);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                getHolder().unlockCanvasAndPost(canvas);
            }
            try {
                Thread.sleep(mGapTime);
            } catch (InterruptedException e) {
                // An interrupt ends the loop.
                return;
            }
        }
    }

    public interface OnFrameFinishedListener {
        void onStart();

        void onStop();
    }
}
