/*
 * Confirmation dialog built on BaseDialog, with a replaceable content area above a cancel button
 * and a confirm button. The constructor inflates the fixed frame, finds the three views and sizes
 * the window. Callers then fill the content area and set button text, colours and click listeners.
 */
package com.sylarix.androidframe.customView.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.sylarix.androidframe.R;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.module.widget.BaseDialog;

public class BaseConfirmDialog extends BaseDialog {

    private FrameLayout contentFl;

    private Button cancelBtn;
    private Button confirmBtn;

    public BaseConfirmDialog(Activity context) {
        super(context);
        this.setCancelable(true);

        // Inflated with no parent, so the root's own layout params are not applied; the window
        // size is set below instead.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_base_confirm, null);
        setContentView(contentView);

        contentFl = (FrameLayout) contentView.findViewById(R.id.dialog_base_confirm_content_fl);

        cancelBtn = (Button) contentView.findViewById(R.id.dialog_base_cancel_btn);
        confirmBtn = (Button) contentView.findViewById(R.id.dialog_base_confirm_btn);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Fixed width of 310 dp, converted to pixels for the device's density; the height wraps
        // the content.
        lp.width = DimensUtil.dpToPixels(context, 310.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

    }

    public void setBaseDialogContentView(View view) {
        // Clears the content area first, so only the given view is shown.
        contentFl.removeAllViews();
        contentFl.addView(view);
    }

    public void setBaseDialogContentView(int layout) {
        // Inflates into contentFl without clearing it, so calling this twice, or after the View
        // overload, leaves both layouts stacked in the frame.
        LayoutInflater.from(getContext()).inflate(layout, contentFl);
    }

    public void setButtonTextSize(float size) {
        cancelBtn.setTextSize(size);
        confirmBtn.setTextSize(size);
    }

    public void setConfirmTextColor(int color) {
        confirmBtn.setTextColor(color);
    }

    public void setCancelTextColor(int color) {
        cancelBtn.setTextColor(color);
    }

    public void setConfirmText(String text) {
        confirmBtn.setText(text);
    }

    public void setCancelText(String text) {
        cancelBtn.setText(text);
    }

    public void setConfirmListener(View.OnClickListener onClickListener) {
        confirmBtn.setOnClickListener(onClickListener);
    }

    public void setCancelListener(View.OnClickListener onClickListener) {
        cancelBtn.setOnClickListener(onClickListener);
    }

    @Override
    public void onClick(View view) {

    }
}
