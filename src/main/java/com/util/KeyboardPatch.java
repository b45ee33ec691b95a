/*
 * Pads a content view at its bottom by the soft keyboard's height so the layout stays above the
 * keyboard, and reports that height to a listener. The constructor stores the activity, its decor
 * view and the target view. enable() sets the window's soft-input mode and registers a global
 * layout listener on the decor view. On each layout pass the listener measures the keyboard,
 * notifies the listener and updates the padding. disable() switches the mode and removes the
 * listener.
 */
package com.util;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public class KeyboardPatch {

    private View decorView;
    private View contentView;
    private Activity activity;
    private KeyboardHeightListener heightListener;
    private int diffHeight;

    /**
     * The keyboard height is the screen height minus the bottom of the visible frame: with a 1920
     * px screen and a visible bottom of 1200 the result is 720 px, and with no keyboard it is 0.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public void onGlobalLayout() {
            Rect r = new Rect();
            //获取当前界面可视部分
            decorView.getWindowVisibleDisplayFrame(r);
            //获取屏幕的高度
            int screenHeight = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
            int heightDifference = screenHeight - r.bottom;
            //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
            heightListener.keyBoardHeight(heightDifference);
            if (heightDifference != 0) {
                // Only nonzero heights are stored, so after the keyboard closes getDiffHeight()
                // still returns the last height seen.
                diffHeight = heightDifference;
                //解决布局高度自适应键盘显示高度
                if (contentView.getPaddingBottom() != heightDifference) {
                    // setPadding also clears left, top and right padding, because all four sides
                    // are set.
                    contentView.setPadding(0, 0, 0, heightDifference);
                }
            } else {
                if (contentView.getPaddingBottom()!= 0) {
                    contentView.setPadding(0, 0, 0, 0);
                }
            }
        }
    };

    /**
     * The listener is called on every layout pass without a null check, so it must be non-null.
     */
    public KeyboardPatch(Activity activity, View contentView, KeyboardHeightListener listener) {
        this.activity = activity;
        this.decorView = activity.getWindow().getDecorView();
        this.contentView = contentView;
        heightListener = listener;
    }


    public void enable() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The listener is registered only above API 19, so on older devices neither padding nor
        // height reports happen.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    /**
     * Removing the listener leaves any bottom padding already applied in place.
     */
    public void disable() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    public int getDiffHeight() {
        return diffHeight;
    }

    public interface KeyboardHeightListener {
        void keyBoardHeight(int height);
    }
}
