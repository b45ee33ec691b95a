/*
 * Builds a full-width single-choice dialog in code, anchored to the bottom of the screen: a bar
 * with cancel, a centered title and confirm, above a list a third of the screen tall. setDatas
 * fills the list and checks the first row. Confirm reads the checked row, passes its string to the
 * listener if one is set, and always dismisses. The title, confirm and list views are exposed so
 * callers can change them.
 */
package com.sylarix.androidframe.customView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * 底部弹出的单选对话框：标题栏（取消、标题、确定）加单选列表
 */
public class SinglePickerDialog extends Dialog {

    private TextView mTitleTv;
    private TextView mConfirmBtn;
    private PickerView mPickerView;
    /**
     * The same list given to the adapter; confirm indexes into it by the checked position.
     */
    private List<String> mDatas;
    private OnSinglePickedListener mOnSinglePickedListener;

    public SinglePickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancelBtn = new TextView(context);
        cancelBtn.setText("取消");
        cancelBtn.setPadding(padding, padding, padding, padding);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTitleTv = new TextView(context);
        mTitleTv.setGravity(Gravity.CENTER);
        mConfirmBtn = new TextView(context);
        mConfirmBtn.setText("确定");
        mConfirmBtn.setPadding(padding, padding, padding, padding);
        // The listener reads mPickerView, which is created further down; this works because clicks
        // arrive only after the constructor finishes.
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mPickerView.getCheckedItemPosition();
                // With no adapter or no checked row the position is INVALID_POSITION, so nothing
                // is reported and mDatas is never read while still null.
                if (mOnSinglePickedListener != null && position != ListView.INVALID_POSITION) {
                    mOnSinglePickedListener.onPicked(mDatas.get(position));
                }
                dismiss();
            }
        });
        bar.addView(cancelBtn);
        // Zero width with weight 1 lets the title take all the space left between the two buttons.
        bar.addView(mTitleTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        bar.addView(mConfirmBtn);
        root.addView(bar);
        mPickerView = new PickerView(context);
        mPickerView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        root.addView(mPickerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().heightPixels / 3));
        setContentView(root);
        // Applied after setContentView so the dialog sits on the bottom edge and spans the full
        // width.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setDatas(List<String> datas) {
        mDatas = datas;
        mPickerView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, datas));
        // Pre-checks row 0, so confirming without touching the list returns the first item.
        mPickerView.setSelected(0);
    }

    public void setOnSinglePickedListener(OnSinglePickedListener onSinglePickedListener) {
        mOnSinglePickedListener = onSinglePickedListener;
    }

    public TextView getTitleTv() {
        return mTitleTv;
    }

    public TextView getConfirmBtn() {
        return mConfirmBtn;
    }

    public PickerView getPickerView() {
        return mPickerView;
    }

    public interface OnSinglePickedListener {
        void onPicked(String singleText);
    }

    /**
     * 单选列表
     */
    public static class PickerView extends ListView {

        public PickerView(Context context) {
            super(context);
        }

        /**
         * 选中第 index 项并滚动到它
         */
        public void setSelected(int index) {
            // Checking marks the row for getCheckedItemPosition; setSelection only scrolls it into
            // view.
            setItemChecked(index, true);
            setSelection(index);
        }
    }
}
