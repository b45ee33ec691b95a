/*
 * Shows a one-button message dialog: dialogShow puts the text in and shows it, and the button only
 * dismisses it. A touch outside does not close it.
 */
package app.zalletix.view.coupon;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.module.widget.BaseDialog;

public class CouponDialog extends BaseDialog{
	private TextView dialogContentView;
	private TextView dialogOkButton;

	public CouponDialog(Activity context) {
		super(context, R.layout.dialog_voucher_value, R.style.dialog_common);
		setCanceledOnTouchOutside(false);
		init();
	}

	@Override
	public void initView() {
		super.initView();
		dialogContentView = (TextView)findViewById(R.id.dialog_content_tv);
		dialogOkButton = (TextView) findViewById(R.id.dialog_know_btn);
		dialogOkButton.setOnClickListener(this);
	}
	
	public void dialogShow(int showWay, String content) {
		dialogContentView.setText(content);
		show();
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_know_btn:
			dismiss();
			break;
		}
	}

	
}
