package app.zalletix.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 密码输入框：只允许数字、字母和英文符号（去掉空格、中文等），最多 16 位
 */
public class PasswordEditUtil implements TextWatcher {
	private static final int MIN_LENGTH = 6;
	private static final int MAX_LENGTH = 16;

	private EditText editText;
	private Context context;

	public PasswordEditUtil(EditText editText, Context context) {
		this.editText = editText;
		this.context = context;
	}

	/**
	 * 密码长度是否为 6 至 16 位
	 */
	public static boolean verifiedPwdLength(String pwd) {
		return pwd != null && pwd.length() >= MIN_LENGTH && pwd.length() <= MAX_LENGTH;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = s.toString();
		String valid = text.replaceAll("[^\\x21-\\x7E]", "");
		if (valid.length() > MAX_LENGTH) {
			valid = valid.substring(0, MAX_LENGTH);
		}
		if (!valid.equals(text)) {
			editText.setText(valid);
			editText.setSelection(valid.length());
			Toast.makeText(context, "密码为6至16位数字、字母或特殊符号", Toast.LENGTH_SHORT).show();
		}
	}
}
