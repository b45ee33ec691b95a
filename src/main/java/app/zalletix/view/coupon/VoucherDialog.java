/*
 * Centred, full-width dialog with a content text, a number text, a confirm button and a close
 * icon, whose texts are set through the three setters. Both buttons broadcast
 * "ACTION_REFRESH_VOUCHERS" and dismiss the dialog, but only confirm first calls the listener's
 * toVouchers. setOnVoucherDialogListener must be called before confirm can be tapped, as mListener
 * is used without a check.
 */
package app.zalletix.view.coupon;

import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.widget.BaseDialog;

public class VoucherDialog extends BaseDialog {
	private Button confirmBtn;
	private TextView contentTv;
	private TextView numTv;
	private OnVoucherDialogClick mListener;

	public VoucherDialog(BaseActivity context) {
		super(context, R.layout.dialog_voucher, R.style.dialog_common);
		getWindow().setGravity(Gravity.CENTER);
		WindowManager m = getWindow().getWindowManager();
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// Stretches the dialog to the full width of the default display.
		p.width = d.getWidth();
		getWindow().setAttributes(p);
		// Called after the window is set up, so the layout is built inside the resized window.
		init();
	}

	@Override
	public void initView() {
		super.initView();
		// Both controls report to this dialog's onClick, which tells them apart by id.
		findViewById(R.id.btn_yes_diavoucher).setOnClickListener(this);
		findViewById(R.id.img_close_diavoucher).setOnClickListener(this);
		contentTv = (TextView) findViewById(R.id.tv_content_diavoucher);
		numTv = (TextView) findViewById(R.id.dialog_voucher_num_tv);
		confirmBtn = (Button) findViewById(R.id.btn_yes_diavoucher);
	}

	public void setContentText(CharSequence content) {
		contentTv.setText(content);
	}

	public void setNumText(CharSequence content) {
		numTv.setText(content);
	}


	public void setConfirmText(CharSequence content){
		confirmBtn.setText(content);
	}

	@Override
	public void setListener() {
		super.setListener();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_yes_diavoucher:
			// The listener runs before the broadcast and dismissal, while the dialog is still
			// showing.
			mListener.toVouchers(this);
			context.sendBroadcast(new Intent("ACTION_REFRESH_VOUCHERS"));
			dismiss();
			break;
		case R.id.img_close_diavoucher:
			context.sendBroadcast(new Intent("ACTION_REFRESH_VOUCHERS"));
			dismiss();
			break;
		default:
			break;
		}
	}

	public void setOnVoucherDialogListener(OnVoucherDialogClick lis) {
		mListener = lis;
	}

	/**
	 * Callback for the confirm button, given the dialog that was tapped.
	 */
	public interface OnVoucherDialogClick {
		public void toVouchers(VoucherDialog dialog);
	}
}
