/*
 * Shows an AlertDialog with a text field and a confirm button, and reports the entered text to an
 * OnOkClickListener. show() must run before setText or any click, because it creates the dialog
 * and looks up the views. Each call builds a new dialog and rebinds the fields to it.
 */
package com.sylarix.androidframe.customView.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.sylarix.androidframe.R;
import com.sylarix.androidframe.common.text.StringUtils;

public class EditTextDialog {

    private AlertDialog mDialog;

    private EditText mEditText;

    private TextView mConfirmBtn;

    public OnOkClickListener mListener;

    public void show(Context context) {

        mDialog = new AlertDialog.Builder(context).create();
        mDialog.show();
        mDialog.setContentView(R.layout.dialog_edittext);

        // allow the soft keyboard to appear for the EditText inside the AlertDialog
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mEditText = (EditText) mDialog.getWindow().findViewById(R.id.edit_text);
        mConfirmBtn = (TextView) mDialog.getWindow().findViewById(R.id.confirm_tv);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEditText.getText().toString();
                // Empty input and exactly "0" go to onErrorClick, while "00" goes to onOkClick
                // unchanged; a listener must be set before the first click.
                if (StringUtils.isEmpty(content) || "0".equals(content)) {
                    mListener.onErrorClick();
                } else {
                    mListener.onOkClick(content);
                }
                // The dialog closes after either outcome.
                dismiss();
            }
        });
    }

    public void setText(String content) {
        mEditText.setText(content);
    }

    public void dismiss() {
        // Does nothing if show() was never called or the dialog is already closed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public AlertDialog getDialog() {
        return mDialog;
    }

    public interface OnOkClickListener {
        void onOkClick(String content);
        void onErrorClick();
    }

    public void setOnOkClickListener(OnOkClickListener listener) {
        this.mListener = listener;
    }
}
