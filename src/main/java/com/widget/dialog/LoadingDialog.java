/*
 * Thin subclass that only forwards its Context to the parent dialog constructor and adds no
 * behavior.
 */
package com.widget.dialog;

import android.content.Context;

/**
 * 加载中对话框，同 com.sylarix.androidframe.customView.loading.LoadingDialog
 */
public class LoadingDialog extends com.sylarix.androidframe.customView.loading.LoadingDialog {
    public LoadingDialog(Context context) {
        super(context);
    }
}
