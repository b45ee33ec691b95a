/*
 * Holds the listeners and the current editor index for a keyboard component. Its Handler runs on
 * the main looper, so its callback runs on the UI thread whichever thread sends the message. The
 * callback object receives this instance and reaches the package-private fields and
 * clearEditorIndex.
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Looper;

/**
 * 银联安全键盘的显示/隐藏/切换输入框通知（消息 0 显示，1 隐藏，2 切换输入框 arg1）
 */
public class UPSaftyKeyboard {
    OnShowListener showListener;
    OnHideListener hideListener;
    OnEditorChangeListener editorChangeListener;
    /**
     * -1 means no editor is current; it is also the value that clearEditorIndex restores.
     */
    int editorIndex = -1;
    /**
     * Built when the instance is created, bound to the main looper, and given this instance
     * through the callback's constructor.
     */
    final Handler handler = new Handler(Looper.getMainLooper(), new UPSaftyKeyboardHandlerCallback(this));

    public void setOnShowListener(OnShowListener listener) {
        showListener = listener;
    }

    public void setOnHideListener(OnHideListener listener) {
        hideListener = listener;
    }

    public void setOnEditorChangeListener(OnEditorChangeListener listener) {
        editorChangeListener = listener;
    }

    /**
     * 键盘隐藏后清除当前输入框
     */
    static void clearEditorIndex(UPSaftyKeyboard keyboard) {
        // Static and package-private, so code in this package can reset the index for a given
        // keyboard.
        keyboard.editorIndex = -1;
    }

    public interface OnShowListener {
        void onShow();
    }

    public interface OnHideListener {
        void onHide();
    }

    public interface OnEditorChangeListener {
        void onEditorChanged(int index);
    }
}
