/*
 * One hidden EditText holds the whole code. After every change its characters are copied one per
 * box into the TextView children of inputLl. The listener gets inputHasOver when the length equals
 * the number of boxes, and inputIng otherwise.
 */
package com.sylarix.androidframe.customView;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 验证码式输入：inputLl 中的每个 TextView 显示一位数字，输入由一个看不见的 EditText 接收系统数字键盘。
 */
public class KeyboardUtil {

    private Activity mActivity;
    private LinearLayout mInputLl;
    private EditText mEditText;
    private int mLength;

    public KeyboardUtil(Activity activity, LinearLayout inputLl, final InputListener inputListener) {
        mActivity = activity;
        mInputLl = inputLl;
        // Only TextView children count as boxes; other children are skipped here and when the
        // boxes are filled.
        for (int i = 0; i < inputLl.getChildCount(); i++) {
            if (inputLl.getChildAt(i) instanceof TextView) {
                mLength++;
            }
        }
        mEditText = new EditText(activity);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the input at the number of boxes, so the text never has more characters than there
        // are boxes.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLength)});
        // Alpha 0 and a 1x1 size inside the activity's content view keep the field invisible while
        // it can still take focus and receive keys.
        mEditText.setAlpha(0f);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(mEditText, new ViewGroup.LayoutParams(1, 1));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                int index = 0;
                for (int i = 0; i < mInputLl.getChildCount(); i++) {
                    View child = mInputLl.getChildAt(i);
                    // Example: with 4 boxes and code "12", the boxes show "1", "2" and two empty
                    // boxes.
                    if (child instanceof TextView) {
                        ((TextView) child).setText(index < code.length() ? String.valueOf(code.charAt(index)) : "");
                        index++;
                    }
                }
                if (code.length() == mLength) {
                    inputListener.inputHasOver(code);
                } else {
                    inputListener.inputIng(code);
                }
            }
        });
    }

    public void showKeyboard() {
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void setTvxTextEmpty() {
        // This runs the watcher, so the boxes clear and inputIng receives the empty code.
        mEditText.setText("");
    }

    public void setTvsText(String text) {
        mEditText.setText(text);
        // Moves the cursor to the end so further typing appends.
        mEditText.setSelection(mEditText.length());
    }

    public String getInputText() {
        return mEditText.getText().toString();
    }

    public interface InputListener {
        void inputIng(String code);

        void inputHasOver(String code);
    }
}
