/*
 * Subclass under this package name, so layouts can refer to the clearable input field by this
 * name.
 */
package com.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带清除按钮的输入框，同 com.sylarix.androidframe.customView.ClearEditText
 */
public class ClearEditText extends com.sylarix.androidframe.customView.ClearEditText {
    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
