/*
 * Builds styled text with spans. All getColoredText overloads end in the int-color, start and end
 * version, which copies the input into a new builder. getBoldText and getDifferentSizeText add a
 * span to the builder passed in and return that same builder, so calls can be chained on one
 * result.
 */
package com.sylarix.androidframe.common.text;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class SpannableStringUtil {

    /**
     * 从 start 到末尾着色
     */
    public static SpannableStringBuilder getColoredText(CharSequence text, int color, int start) {
        // Example: "Total: 99" with start 7 colors indices 7 to 9, which is the "99".
        return getColoredText(text, color, start, text.length());
    }

    /**
     * @param color 如 "#f94d4d"
     */
    public static SpannableStringBuilder getColoredText(CharSequence text, String color, int start) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        return getColoredText(text, Color.parseColor(color), start, text.length());
    }

    public static SpannableStringBuilder getColoredText(CharSequence text, String color, int start, int end) {
        return getColoredText(text, Color.parseColor(color), start, end);
    }

    public static SpannableStringBuilder getColoredText(CharSequence text, int color, int start, int end) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge from taking on the color.
        builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static SpannableStringBuilder getBoldText(SpannableStringBuilder builder, int start, int end) {
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * @param size 字号(px)
     */
    public static SpannableStringBuilder getDifferentSizeText(SpannableStringBuilder builder, int size, int start, int end) {
        builder.setSpan(new AbsoluteSizeSpan(size), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
