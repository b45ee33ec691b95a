/*
 * Turns emoticon shortcut text into image spans. SmilyInput appends a single shortcut, or plain
 * text, to an EditText. getSpannableString builds a regex from YWSmilyMgr's shortcuts and marks
 * every match that has a resource in SmilyBean.smilyMap with a scaled drawable.
 */
package com.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.widget.EditText;

import com.alibaba.mobileim.YWChannel;
import com.alibaba.mobileim.ui.chat.widget.YWSmilyMgr;
import com.bean.SmilyBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmilyUtil {

    private Context context;

    public SmilyUtil(Context context) {
        this.context = context;
    }

    /**
     * A str containing "/:" must be a key in smilyMap; a missing key makes the unboxing of get()
     * throw. The span covers the key text itself.
     */
    public void SmilyInput(String str, EditText editText) {
        if (str.contains("/:")) {
            // The bitmap is decoded from YWChannel's resources at its natural size, unlike
            // getSpannableString, which scales to emojiSize.
            Bitmap bitmap = BitmapFactory.decodeResource(YWChannel.getResources(), SmilyBean.smilyMap.get(str));
            ImageSpan imageSpan = new ImageSpan(context, bitmap);
            SpannableString spannableString = new SpannableString(str);
            spannableString.setSpan(imageSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            editText.append(spannableString);
        } else {
            editText.append(str);
        }
    }

    private Pattern buildPattern() {
        // The capacity is only an initial guess; the builder grows as needed.
        StringBuilder patternString = new StringBuilder(
                YWSmilyMgr.getShortCuts().size() * 3);
        patternString.append('(');

        for (String s : YWSmilyMgr.getShortCuts()) {
            // Quoting keeps characters such as ':' and ')' literal. With shortcuts "/:a" and "/:b"
            // the result is (\Q/:a\E|\Q/:b\E). In a regex alternation the earlier alternative wins
            // when one shortcut is a prefix of another.
            patternString.append(Pattern.quote(s));
            patternString.append('|');
        }

        // This overwrites the trailing '|' with the closing parenthesis.
        patternString.replace(patternString.length() - 1, patternString.length(), ")");

        return Pattern.compile(patternString.toString());
    }

    public SpannableString getSpannableString(String str, Context context, int emojiSize) {
        // Null or empty input returns null rather than an empty string.
        if (TextUtils.isEmpty(str)) {
            return null;
        }

        SpannableString spannableString = new SpannableString(str);
        Pattern patten = buildPattern();
        // Any exception, such as a match missing from smilyMap, stops span marking at that point,
        // and the string is returned with the spans set so far.
        try {
            dealSpannableString(context, spannableString, patten, 0, emojiSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * Finds the first match at or after start and spans it. It then recurses from that match's end
     * with a new matcher and breaks, so there is one call per emoticon, left to right.
     */
    private void dealSpannableString(Context context, SpannableString spannableString, Pattern patten, int start, int emojiSize) {
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            if (matcher.start() < start) {
                continue;
            }
            // A key absent from smilyMap makes the unboxing throw. This is caught in
            // getSpannableString.
            int resId = SmilyBean.smilyMap.get(key);
            if (resId == 0) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(resId);
            // The drawable is a square of emojiSize sp. For example, 20 sp at a scale of 2.0 is
            // 40×40 px.
            drawable.setBounds(0, 0, spToPixels(context, emojiSize), spToPixels(context, emojiSize));
            ImageSpan imgSpan = new ImageSpan(drawable);
            int end = matcher.start() + key.length();
            spannableString.setSpan(imgSpan, matcher.start(), end, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);

            if (end < spannableString.length()) {
                // 如果整个字符串还未验证完，则继续。。。
                dealSpannableString(context, spannableString, patten, end, emojiSize);
            }

            break;
        }
    }

    /**
     * The cast truncates toward zero, so 20.7 px becomes 20.
     */
    private int spToPixels(Context context, float spValue) {
        final float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spValue, context.getResources().getDisplayMetrics());
        return (int) pixels;
    }

}
