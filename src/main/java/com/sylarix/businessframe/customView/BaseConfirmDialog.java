/*
 * Builds a cancelable dialog with a content slot and two buttons, cancel and confirm, inflated
 * from one layout and sized to a fixed 310 dp width with wrap-content height. Callers put their
 * own view or layout into the slot and set each button's text, size, color and click listener. The
 * dialog's own onClick does nothing, so button behavior comes through the listeners set here.
 */
package com.sylarix.businessframe.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.businessframe.R;
import com.sylarix.module.widget.BaseDialog;

public class BaseConfirmDialog extends BaseDialog {

	private Button cancelBtn;
	private Button confirmBtn;
	private FrameLayout contentFl;

	public BaseConfirmDialog(Activity activity) {
		super(activity);
		this.setCancelable(true);
		View rootView = LayoutInflater.from(this.getContext()).inflate(R.layout.dialog_base_confirm, null);
		this.setContentView(rootView);
		this.contentFl = (FrameLayout) rootView.findViewById(R.id.dialog_base_confirm_content_fl);
		this.cancelBtn = (Button) rootView.findViewById(R.id.dialog_base_cancel_btn);
		this.confirmBtn = (Button) rootView.findViewById(R.id.dialog_base_confirm_btn);

		// The fixed dp width keeps the dialog the same physical size on any screen, while the
		// height grows with whatever content is placed in the slot.
		WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
		layoutParams.width = DimensUtil.dpToPixels(activity, 310f);
		layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		this.getWindow().setAttributes(layoutParams);
	}

	/**
	 * Clears the slot first, so repeated calls show only the latest view.
	 */
	public void setBaseDialogContentView(View contentView) {
		contentFl.removeAllViews();
		contentFl.addView(contentView);
	}

	/**
	 * Unlike the View overload, this inflates into the slot without clearing it, so calling it
	 * twice stacks both layouts.
	 */
	public void setBaseDialogContentView(int layoutResId) {
		LayoutInflater.from(this.getContext()).inflate(layoutResId, contentFl);
	}

	public void setButtonTextSize(float size) {
		cancelBtn.setTextSize(size);
		confirmBtn.setTextSize(size);
	}

	/**
	 * The value goes straight to setTextColor, so it must be a resolved color value, not a color
	 * resource id.
	 */
	public void setConfirmTextColor(int colorId) {
		confirmBtn.setTextColor(colorId);
	}

	public void setCancelTextColor(int colorId) {
		cancelBtn.setTextColor(colorId);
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

	/**
	 * Left empty; button handling comes only from the listeners passed to setConfirmListener and
	 * setCancelListener.
	 */
	@Override
	public void onClick(View v) {

	}
}
