/*
 * Clamps numeric input after each edit by rewriting the EditText with the nearest bound, then
 * tells the listener which bound was hit.
 */
package com.sylarix.androidframe.customView;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 把输入的数字限制在 [min, max]，越界时改回边界值并回调
 */
public class NumRangeTextWatcher implements TextWatcher {

    private EditText mEditText;
    private int mMin;
    private int mMax;
    private NumRangeListener mNumRangeListener;

    public NumRangeTextWatcher(EditText editText, int min, int max) {
        mEditText = editText;
        mMin = min;
        mMax = max;
    }

    public void setNumRangeListener(NumRangeListener numRangeListener) {
        mNumRangeListener = numRangeListener;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            // Empty text is allowed, so the user can clear the field before typing.
            return;
        }
        long num;
        try {
            // Parsing as long means values just beyond the int range still parse and get clamped.
            num = Long.parseLong(s.toString());
        } catch (NumberFormatException e) {
            // Text that still fails, such as a lone "-" or too many digits, is treated as above
            // the maximum.
            num = mMax + 1L;
        }
        if (num < mMin || num > mMax) {
            boolean tooSmall = num < mMin;
            String text = String.valueOf(tooSmall ? mMin : mMax);
            // setText runs this watcher again, but the bound is in range, so that second pass
            // changes nothing.
            mEditText.setText(text);
            mEditText.setSelection(text.length());
            if (mNumRangeListener != null) {
                if (tooSmall) {
                    mNumRangeListener.onMinNum();
                } else {
                    mNumRangeListener.onMaxNum();
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public interface NumRangeListener {
        void onMinNum();

        void onMaxNum();
    }
}
