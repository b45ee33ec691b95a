/*
 * A call-confirmation dialog with a title and two buttons whose text and click handling are set
 * from outside. The constructor inflates the layout, looks up the three views once, and sizes the
 * window to 255dp wide with the height wrapping the content.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.module.widget.BaseDialog;

public class CallConfirmDialog extends BaseDialog {
    private View customView;
    private TextView titleTv;
    private Button confirmBtn;
    private Button keepBtn;

    public CallConfirmDialog(Activity context) {
        super(context);

        // 获取自定义Dialog布局中的控件
        this.setCancelable(true);
        customView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_call_confirm, null);
        setContentView(customView);

        titleTv = (TextView) customView.findViewById(R.id.titleTv);
        confirmBtn = (Button) customView.findViewById(R.id.confirmBtn);
        keepBtn = (Button) customView.findViewById(R.id.keepBtn);

        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // The 255dp width is converted to pixels for this device's density, so the dialog keeps
        // the same physical width on different screens.
        layoutParams.width = DimensUtil.dpToPixels(context, 255);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layoutParams);
    }

    public View getCustomView() {
        return customView;
    }

    public void setCustomTitle(String message) {
        titleTv.setText(message);
    }

    public void setConfirmText(String message) {
        confirmBtn.setText(message);
    }

    public void setKeepText(String message) {
        keepBtn.setText(message);
    }


    /**
     * Neither button dismisses the dialog by itself. If dismissal is wanted, the listener passed
     * here or to setKeepListener must call dismiss.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        confirmBtn.setOnClickListener(listener);
    }


    public void setKeepListener(View.OnClickListener listener) {
        keepBtn.setOnClickListener(listener);
    }

    /**
     * Intentionally empty. The buttons act only through the listeners set above.
     */
    @Override
    public void onClick(View v) {

    }
}
