/*
 * EditText subclass with the standard constructors and no behavior of its own; emoji go in through
 * EmojiconsFragment.input, which works on any EditText.
 */
package com.sylarix.businessframe.Component.emojimaster;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 可输入表情的 EditText
 */
public class EmojiconEditText extends EditText {
    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
