/*
 * Builds a bottom sheet of three text rows in code. The first two rows call PictureTaker.takePhoto
 * or pickPhoto, and the third calls the optional cancel listener. The dialog always dismisses
 * itself before it dispatches, so the image itself only arrives later through
 * PictureTaker.onActivityResult.
 */
package com.sylarix.businessframe.Component.pictureTaker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选择拍照/相册的底部弹框
 */
public class PictureTakeDialog extends Dialog implements View.OnClickListener {
    private PictureTaker pictureTaker;
    private View.OnClickListener onCancelListener;
    private TextView cameraTv, albumTv, cancelTv;

    public PictureTakeDialog(Activity activity, PictureTaker pictureTaker) {
        super(activity);
        this.pictureTaker = pictureTaker;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        cameraTv = addItem(root, "拍照");
        albumTv = addItem(root, "从相册选择");
        cancelTv = addItem(root, "取消");
        setContentView(root);
        // Anchors the window at the bottom and stretches it to full screen width, while its height
        // wraps the three rows.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    private TextView addItem(LinearLayout root, String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(16);
        tv.setPadding(0, 40, 0, 40);
        tv.setOnClickListener(this);
        root.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    /**
     * The parameter is a View.OnClickListener, so this overloads Dialog.setOnCancelListener rather
     * than replacing it. It runs only for the cancel row, not when an outside tap cancels the
     * dialog.
     */
    public void setOnCancelListener(View.OnClickListener listener) {
        this.onCancelListener = listener;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v == cameraTv) {
            pictureTaker.takePhoto();
        } else if (v == albumTv) {
            pictureTaker.pickPhoto();
        } else if (onCancelListener != null) {
            onCancelListener.onClick(v);
        }
    }
}
