/*
 * Turns handler messages into keyboard callbacks: 0 notifies the show listener, 1 the hide
 * listener, and 2 the editor-change listener with the index from arg1.
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

final class UPSaftyKeyboardHandlerCallback implements Handler.Callback {

    final UPSaftyKeyboard keyboard;

    UPSaftyKeyboardHandlerCallback(UPSaftyKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                if (this.keyboard.showListener != null) {
                    this.keyboard.showListener.onShow();
                }
                return true;
            case 1:
                if (this.keyboard.hideListener != null) {
                    this.keyboard.hideListener.onHide();
                }
                // Runs even when no hide listener is set.
                UPSaftyKeyboard.clearEditorIndex(this.keyboard);
                return true;
            case 2:
                if (this.keyboard.editorChangeListener != null) {
                    // The index is stored only when a change listener exists, so without one arg1
                    // is dropped.
                    this.keyboard.editorIndex = message.arg1;
                    this.keyboard.editorChangeListener.onEditorChanged(this.keyboard.editorIndex);
                }
                return true;
            default:
                // False lets the Handler fall back to its own handleMessage.
                return false;
        }
    }
}
