/*
 * Shows one text notification at a time in a window added directly through the WindowManager,
 * reusing a single inflated view and one set of layout params held in static fields. The first
 * show call stores the application context and runs init to inflate the layout, read the offset
 * and gravity resources, and fill the params. show then posts the text update and window add on a
 * handler and schedules cancel after the given duration. A new show call drops the pending cancel,
 * so it replaces the visible message and restarts the timer.
 */
package com.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.commonmodule.R;

/**
 * 显示在系统最上层的Toast通知
 *
 */
public class Toast {
    private static final String TAG = Toast.class.getSimpleName();

    /**
     * Values are milliseconds, passed unchanged to postDelayed as the delay before the message is
     * hidden.
     */
    public static final int LENGTH_SHORT = 2000; // 短持续时间
    public static final int LENGTH_LONG = 3500; // 长持续时间


    private static int mX;
    private static int mY;
    private static int mGravity;

    private static View mNextView;
    private static WindowManager mWM;
    private static final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();

    /**
     * new Handler() binds to the looper of the thread that loads this class, so every posted add
     * and remove runs on that thread.
     */
    private static Handler mHanlder = new Handler();
    /**
     * One shared instance, so removeCallbacks in show can find and drop the hide that is still
     * pending.
     */
    private static Runnable cancelRunable = new Runnable() {

        @Override
        public void run() {
            cancel();
        }

    };

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static void init(Context context) {
        mY = context.getResources().getDimensionPixelSize(R.dimen.toast_y_offset);
        mGravity = context.getResources().getInteger(R.integer.config_toastDefaultGravity);

        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mNextView = inflate.inflate(R.layout.transient_notification, null);
        TextView tv = (TextView) mNextView.findViewById(android.R.id.message);

        final WindowManager.LayoutParams params = mParams;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = R.anim.animation_toast;
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        params.setTitle("Toast");
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;

        mWM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        //read the system config value
        int gravity;
        Configuration config = mNextView.getContext().getResources().getConfiguration();
        int layoutDirection = 0;
        // getLayoutDirection exists only from API 17; if the call fails, 0 (left-to-right) is kept
        // and gravity resolves as LTR.
        try {
            layoutDirection = config.getLayoutDirection();
        } catch (Throwable e) {
        }
        // Turns relative START/END bits into absolute LEFT/RIGHT for the resolved direction.
        gravity = Gravity.getAbsoluteGravity(mGravity, layoutDirection);

        params.gravity = gravity;
        // A fill gravity alone does not stretch the window, so a weight of 1 is set on that axis.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
            params.horizontalWeight = 1.0f;
        }
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
            params.verticalWeight = 1.0f;
        }
        params.x = mX;
        params.y = mY;
        params.packageName = context.getPackageName();
    }

    public static void show(Context context, final CharSequence text, int duration) {
        if (context == null) {
            throw new RuntimeException("context is null");
        }

        // Only the application context is kept in the static field, so no activity is held after
        // it closes.
        if (mContext == null) {
            mContext = context.getApplicationContext();
        }

        // init runs only when the view or window manager is missing, so later calls reuse the
        // first inflated view and params.
        if (mWM == null || mNextView == null) {
            init(mContext);
        }

        // Without this, an earlier timer could hide the new message early; e.g. show(LONG)
        // followed by show(SHORT) one second later hides at 1000 + 2000 ms.
        mHanlder.removeCallbacks(cancelRunable);
        //重新更新时要直接重现显示一条消息
        mHanlder.post(new Runnable() {

            @Override
            public void run() {
                TextView tv = (TextView) mNextView.findViewById(R.id.message);
                tv.setText(text);

                // A view can be attached to only one window, so a visible message is detached
                // before addView runs again.
                if (mNextView.getParent() != null) {
                    // 已经在显示就先将其remove掉
                    mWM.removeView(mNextView);
                }

                mWM.addView(mNextView, mParams);
            }

        });

        // Queued after the show runnable on the same handler, so the hide cannot run before the
        // add.
        mHanlder.postDelayed(cancelRunable, duration);
    }

    public static void cancel() {
        // Makes cancel do nothing before the first show or once the view is already detached.
        if (mNextView != null && mNextView.getParent() != null) {
            mWM.removeViewImmediate(mNextView);
        }
    }

    private static Context mContext;
    private static TextView tv;
}
