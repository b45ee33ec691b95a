/*
 * Numeric password field capped at six digits.
 */
package app.zalletix.view.customView;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 6 位数字支付密码输入框
 */
public class PasswordView extends EditText {

	public PasswordView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		// setFilters replaces any filters set from XML, such as android:maxLength, so six is the
		// only length cap.
		setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
	}
}
