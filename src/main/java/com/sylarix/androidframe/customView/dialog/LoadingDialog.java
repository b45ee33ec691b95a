/*
 * Builds a borderless loading dialog in code: a rounded translucent card with a spinner above a
 * message line. Only the text can be changed after construction.
 */
package com.sylarix.androidframe.customView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈加一行文字
 */
public class LoadingDialog extends Dialog {

    private TextView mLoadingTv;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window background is made transparent so only the rounded card below shows, not a
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 16 dp in pixels; at density 2.0 that is 32 px of padding and a 16 px corner radius.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(padding / 2f);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        mLoadingTv = new TextView(context);
        mLoadingTv.setTextColor(Color.WHITE);
        mLoadingTv.setText("加载中...");
        layout.addView(mLoadingTv);
        setContentView(layout);
        // Only outside touches are blocked; cancelling with the back key is left at the Dialog
        // default.
        setCanceledOnTouchOutside(false);
    }

    public void setLoadingText(String text) {
        mLoadingTv.setText(text);
    }
}
