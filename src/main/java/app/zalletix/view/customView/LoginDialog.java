/*
 * Login wait dialog: a null or empty message falls back to 登录中..., and the dialog cannot be
 * cancelled by the user.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;

/**
 * 登录中的等待框
 */
public class LoginDialog extends ProgressDialog {

	public LoginDialog(Activity context, String message) {
		super(context);
		setMessage(TextUtils.isEmpty(message) ? "登录中..." : message);
		setCancelable(false);
	}
}
