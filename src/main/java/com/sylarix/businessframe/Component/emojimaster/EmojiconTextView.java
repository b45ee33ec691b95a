/*
 * TextView subclass with the standard constructors and a useSystemDefault flag that starts true.
 * Emoji in its text are ordinary Unicode characters drawn like any other text.
 */
package com.sylarix.businessframe.Component.emojimaster;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 显示含表情文字的 TextView（表情为 unicode 字符，由系统字体绘制）
 */
public class EmojiconTextView extends TextView {
    private boolean useSystemDefault = true;

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否使用系统自带的表情字体（本实现的表情均为 unicode 字符，总由系统字体绘制）
     */
    public void setUseSystemDefault(boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
    }
}
