/*
 * Reformats the EditText after every edit: it removes all spaces, inserts one before every fourth
 * character, and moves the cursor to the end.
 */
package app.zalletix.presenter.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 银行卡号输入时每4位加一个空格，如 "6222 0202 0000 1234 567"
 */
public class BankAccountTextWatcher implements TextWatcher {
    private EditText editText;
    private boolean isFormatting;

    public BankAccountTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // setText below triggers afterTextChanged again, and this flag stops that nested call from
        // formatting a second time.
        if (isFormatting) {
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        // The text is replaced only when it differs. For "123456" this builds "1234 56", while
        // text that is already formatted leaves the field untouched.
        if (!sb.toString().equals(s.toString())) {
            isFormatting = true;
            editText.setText(sb);
            editText.setSelection(editText.getText().length());
            isFormatting = false;
        }
    }
}
