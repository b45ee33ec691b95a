/*
 * A confirm dialog with a title and two clickable text views: cancel on the left, confirm on the
 * right. The constructor inflates the layout, clears the title, and sets the window width, 255dp
 * by default, with the height wrapping the content. Callers set the title and the button behaviour
 * through the getters and listener setters.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.module.widget.BaseDialog;

public class ConfirmDialog extends BaseDialog {
    private View customView;
    private TextView titleTv;
    private TextView cancelTv;
    private TextView confirmTv;

    public ConfirmDialog(Activity context) {
        // Converts 255dp to pixels for this device before passing it on as the explicit width.
        this(context, DimensUtil.dpToPixels(context, 255));
    }

    public ConfirmDialog(Activity context, int w) {
        super(context);
        // 获取自定义Dialog布局中的控件
        this.setCancelable(true);
        customView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_confirm, null);
        setContentView(customView);

        titleTv = (TextView) customView.findViewById(R.id.dialog_confirm_title);
        // The title starts empty; callers fill it in through getTitleView.
        titleTv.setText("");

        cancelTv = (TextView) customView.findViewById(R.id.dialog_confirm_cancel_tv);
        confirmTv  = (TextView) customView.findViewById(R.id.dialog_confirm_tv);

        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = w;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layoutParams);
    }

    public View getCustomView() {
        return customView;
    }

    /**
     * The left button is the cancel view and the right one is the confirm view, so the left and
     * right listener setters attach to cancel and confirm respectively.
     */
    public TextView getLeftButton() {
        return cancelTv;
    }

    public TextView getRightButton() {
        return confirmTv;
    }

    public TextView getTitleView() {
        return titleTv;
    }

    /**
     * No default listener is set on either button, so until one of these setters is called, a tap
     * on that button does nothing, not even dismissing the dialog.
     */
    public void setLeftButtonListener(View.OnClickListener listener) {
        cancelTv.setOnClickListener(listener);
    }

/**
 * Intentionally empty. The button behaviour comes only from the left and right listeners.
 */
@Override
    public void onClick(View v) {

    }

    public void setRightButtonListener(View.OnClickListener listener) {
        confirmTv.setOnClickListener(listener);
    }



}
