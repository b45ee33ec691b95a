/*
 * Alert telling the user to upgrade for this feature; the button has no listener, so tapping only
 * dismisses it.
 */
package app.zalletix.view;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 当前版本不支持的功能：提示升级
 */
public class CommonUpdateDialog extends AlertDialog {

	public CommonUpdateDialog(Activity context) {
		super(context);
		setMessage("当前版本暂不支持该功能，请升级到最新版本");
		setButton(BUTTON_POSITIVE, "知道了", (OnClickListener) null);
	}
}
