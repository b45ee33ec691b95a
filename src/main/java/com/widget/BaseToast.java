/*
 * Builds a Toast whose view is inflated from a layout resource, and keeps the layout and the toast
 * for subclasses to fill in and show.
 */
package com.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

/**
 * 自定义布局的 Toast 基类，layout 为填充的布局
 */
public class BaseToast {
    protected View layout;
    protected Toast toast;

    public BaseToast(Context context, int layoutRes, int duration) {
        // With a null parent, layout parameters on the layout's root element are not applied.
        layout = LayoutInflater.from(context).inflate(layoutRes, null);
        toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(duration);
    }
}
