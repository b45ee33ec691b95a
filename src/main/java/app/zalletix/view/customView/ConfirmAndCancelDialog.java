/*
 * A two-button confirm dialog wrapper built on a support AlertDialog. show creates a new dialog,
 * shows it, then replaces its content with a custom layout and wires cancel to dismiss. setText
 * and getConfirmBtn only work after show has run, because the view fields are assigned there.
 */
package app.zalletix.view.customView;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

public class ConfirmAndCancelDialog {

    private AlertDialog mDialog;
    private TextView mConfirmBtn;
    private TextView mContentTv;
    private TextView mCancelBtn;

    public ConfirmAndCancelDialog() {

    }

    public void show(Context context) {
        mDialog = new AlertDialog.Builder(context).create();
        mDialog.show();
        // The custom layout is set after show, because AlertDialog installs its own content while
        // it is first shown and would otherwise overwrite this layout.
        mDialog.setContentView(R.layout.dialog_confirm_and_cancel);
        mContentTv = (TextView) mDialog.getWindow().findViewById(R.id.content_tv);
        mConfirmBtn = (TextView) mDialog.getWindow().findViewById(R.id.confirm_tv);
        mCancelBtn = (TextView) mDialog.getWindow().findViewById(R.id.cancel_tv);
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * mContentTv is null before the first show, so calling this earlier throws
     * NullPointerException.
     */
    public void setText(String content) {
        mContentTv.setText(content);
    }

    public TextView getConfirmBtn() {
        return mConfirmBtn;
    }

    /**
     * Does nothing if show was never called or the dialog is already hidden.
     */
    public void dismiss() {
        if (null != mDialog && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
