/*
 * Shows a message by adding one inflated view straight to the WindowManager and removing it after
 * a set time. The first show runs init, which reads the offset, gravity and layout resources and
 * builds the window parameters. Each show then posts the view setup and window add to the Handler
 * and schedules cancelRunnable for the duration. The same view and parameters are reused every
 * time, so a new show replaces the one on screen.
 */
package com.sylarix.module.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.module.R;

@Deprecated
public class CustomToast {
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private static final String TAG = CustomToast.class.getSimpleName();
    private int mX;
    private int mY;
    /**
     * Made when the object is constructed, so the constructing thread must have a Looper. Both the
     * window add and the timed cancel run on that thread.
     */
    private Handler mHanlder = new Handler();
    private int mGravity;
    private WindowManager mWM;

    private View mNextView;
    public static final int LENGTH_SHORT = 2000;
    public static final int LENGTH_LONG = 3500;
    //吐司样式0默认为纯文字
    public static final int TOAST_TYPE_TEXT = 0;
    //吐司样式1为图片加文字
    public static final int TOAST_TYPE_IMAGE_AND_TEXT = 1;

    /**
     * Image content is shown only when this is TOAST_TYPE_IMAGE_AND_TEXT; otherwise only text is
     * shown.
     */
    private int toastType = TOAST_TYPE_TEXT;

    public CustomToast(int toastType) {
        this.toastType = toastType;
    }

    public CustomToast() {
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void init(Context context) {
        mY = context.getResources().getDimensionPixelSize(
                R.dimen.toast_y_offset);
        mGravity = context.getResources().getInteger(
                R.integer.config_toastDefaultGravity);
        LayoutInflater inflate = LayoutInflater.from(context);
        mNextView = inflate.inflate(R.layout.custom_toast, null);
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.windowAnimations = R.anim.animation_toast;
        // TYPE_TOAST is a system window type; from Android 8 apps may not add it, so an application
        // window is used there. The view is added straight to the WindowManager, not
        // through android.widget.Toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        mParams.setTitle("Toast");
        // The window keeps the screen on while shown and never takes focus or touches, so input
        // still reaches the app below.
        mParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        mWM = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Configuration config = mNextView.getContext().getResources()
                .getConfiguration();
        int animationsResId = 0;

        try {
            // The layout direction is used to turn START and END gravity into LEFT and RIGHT. If
            // the call throws, 0 is kept, which is left-to-right.
            animationsResId = config.getLayoutDirection();
        } catch (Throwable exception) {
        }
        int gravity = Gravity.getAbsoluteGravity(mGravity, animationsResId);
        mParams.gravity = gravity;
        // 7 is the horizontal fill mask and 0x70 the vertical gravity mask. A fill gravity gives
        // the window a weight of 1 so it stretches along that axis.
        if ((gravity & 7) == 7) {
            mParams.horizontalWeight = 1.0F;
        }
        if ((gravity & 0x70) == Gravity.FILL_VERTICAL) {
            mParams.verticalWeight = 1.0F;
        }
        mParams.x = mX;
        mParams.y = mY;
        mParams.packageName = context.getPackageName();
    }

    public void show(Context context, final String text, int time) {
        // Passes -1 as the image, which means no image is shown.
        show(context, text, -1, time);
    }

    /**
     * @param context
     * @param text       显示的文字
     * @param imageRes   显示的图片
     * @param duration   Toast显示的时间
     */
    public void show(final Context context, final String text, final int imageRes, int duration) {
        if (context == null) {
            throw new RuntimeException("context is null");
        }
        // init runs only on the first show; later calls reuse the view, window manager and
        // parameters from that context.
        if (mWM == null || mNextView == null) {
            init(context);
        }
        // Drops the pending hide from an earlier show, so it does not close this message early.
        mHanlder.removeCallbacks(cancelRunnable);
        mHanlder.post(new Runnable() {
            @SuppressLint("InlinedApi")
            @Override
            public void run() {
                TextView messageTv = (TextView) mNextView.findViewById(R.id.custom_toast_tv);
                // The text is parsed as HTML, so tags in it are rendered rather than shown as
                // written.
                messageTv.setText(Html.fromHtml(text));
                LinearLayout customLl = (LinearLayout) mNextView.findViewById(R.id.custom_toast_ll);
                // The image, padding and 128dp width are set on the reused view and never reset,
                // so later shows on this object keep them.
                if (toastType == TOAST_TYPE_IMAGE_AND_TEXT && imageRes != -1) {
                    ImageView imageView = (ImageView) mNextView.findViewById(R.id.custom_toast_iv);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageResource(imageRes);
                    customLl.setPadding(0, DimensUtil.dpToPixels(context, 25), 0, DimensUtil.dpToPixels(context, 45));
                    customLl.getLayoutParams().width = DimensUtil.dpToPixels(context, 128);
                }

                // Adding a view that is already attached to a window throws, so a message still on
                // screen is removed first.
                if (mNextView.getParent() != null) {
                    mWM.removeView(mNextView);
                }

                mWM.addView(mNextView, mParams);

            }
        });
        // duration is in milliseconds, for example LENGTH_SHORT for 2000ms.
        mHanlder.postDelayed(cancelRunnable, duration);
    }

    private Runnable cancelRunnable = new Runnable() {
        @Override
        public void run() {
            cancel();
        }
    };

    public void cancel() {
        // Only an attached view is removed, so calling cancel when nothing is shown does nothing.
        // The view is removed at once rather than in a later pass.
        if (mNextView != null && mNextView.getParent() != null) {
            mWM.removeViewImmediate(mNextView);
        }

    }
}
