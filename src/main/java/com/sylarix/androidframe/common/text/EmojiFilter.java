/*
 * An InputFilter that removes every character in the EMOJI class from newly typed or pasted text.
 */
package com.sylarix.androidframe.common.text;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 输入时过滤表情符号
 */
public class EmojiFilter implements InputFilter {

    private static final Pattern EMOJI = Pattern.compile("[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{FE0F}\\x{200D}]");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = source.subSequence(start, end).toString();
        String filtered = EMOJI.matcher(text).replaceAll("");
        // Returning null tells the framework to accept the input unchanged; otherwise the stripped
        // text replaces source from start to end.
        return filtered.equals(text) ? null : filtered;
    }
}
