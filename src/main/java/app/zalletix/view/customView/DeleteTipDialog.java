/*
 * Shows a cancelable delete-confirmation dialog built from a fixed layout, holding a tip text and
 * two buttons. The constructor inflates the layout, looks up the views and sizes the window.
 * Callers then set the text through getTitleView and attach click handlers through the two
 * listener setters, because the dialog's own onClick does nothing.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.module.widget.BaseDialog;

/**
 * 删除提示弹窗
 */
public class DeleteTipDialog extends BaseDialog {
    private View customView;
    private TextView tvTip;
    private Button btnCancle, btnOk;
    /**
     * Defaults to a 570-pixel width, which gives a 322-pixel height.
     */
    public DeleteTipDialog(Activity context) {
        this(context, 570);
    }

    public DeleteTipDialog(Activity context, int width) {
        super(context);
        this.setCancelable(true);
        customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delete_tip, null);
        setContentView(customView);

        tvTip = (TextView) customView.findViewById(R.id.tv_delete_tip);
        btnCancle = (Button) customView.findViewById(R.id.btn_delete_cancle);
        btnOk = (Button) customView.findViewById(R.id.btn_delete_ok);

        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = width;
        // Height keeps the 570:322 ratio using integer division, so a width of 285 gives
        // 285*322/570 = 161.
        params.height = width * 322 / 570;
        this.getWindow().setAttributes(params);
    }


    public View getCustomView() {
        return customView;
    }

    public Button getLeftButton() {
        return btnCancle;
    }

    public Button getRightButton() {
        return btnOk;
    }

    public TextView getTitleView() {
        return tvTip;
    }

    /**
     * Left empty, so the buttons act only through listeners passed to setLeftButtonListener and
     * setRightButtonListener, and nothing here dismisses the dialog.
     */
    @Override
    public void onClick(View v) {
    }

    public void setLeftButtonListener(View.OnClickListener onClickListener){
        btnCancle.setOnClickListener(onClickListener);
    }

    public void setRightButtonListener(View.OnClickListener onClickListener){
        btnOk.setOnClickListener(onClickListener);
    }
}
