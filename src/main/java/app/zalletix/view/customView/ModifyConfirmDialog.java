/*
 * A cancelable confirmation dialog with a message and two buttons whose texts and click handlers
 * the caller supplies. The constructor inflates the layout, keeps references to the three views
 * and sizes the window, so every setter may be called right after construction and before show.
 * The dialog's own onClick is empty. It reacts to the buttons only through setConfirmListener and
 * setKeepListener, and nothing in it dismisses itself.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.module.widget.BaseDialog;

public class ModifyConfirmDialog extends BaseDialog {
    private View customView;
    private TextView titleTv;
    private Button confirmBtn, keepBtn;

    public ModifyConfirmDialog(Activity context) {
        super(context);
        this.setCancelable(true);
        customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_modify_confirm, null);
        setContentView(customView);

        titleTv = (TextView) customView.findViewById(R.id.titleTv);
        confirmBtn = (Button) customView.findViewById(R.id.confirmBtn);
        keepBtn = (Button) customView.findViewById(R.id.keepBtn);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        // A fixed 255 dp width, converted to pixels for this device, with the height following the
        // content.
        params.width = DimensUtil.dpToPixels(context, 255);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(params);

    }

    @Override
    public void onClick(View v) {
    }

    public View getCustomView() {
        return customView;
    }

    /**
     * 提示内容
     * @param text
     */
    public void setCustomTitle(String text){
        titleTv.setText(text);
    }

    /**
     * 确认文案
     * @param text
     */
    public void setConfirmText(String text){
        confirmBtn.setText(text);
    }

    /**
     * 保留文案
     * @param text
     */
    public void setKeepText(String text) {
        keepBtn.setText(text);
    }

    public void setConfirmListener(View.OnClickListener onClickListener){
        confirmBtn.setOnClickListener(onClickListener);
    }

    public void setKeepListener(View.OnClickListener onClickListener){
        keepBtn.setOnClickListener(onClickListener);
    }
}
