/*
 * Sizes a count badge TextView to the length of its text: a square sized by the given diameter for
 * one character, and a wider padded shape for longer text.
 */
package app.zalletix.view.customView;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylarix.androidframe.common.display.DimensUtil;

public class NumTextViewBgHandler {
    private TextView numTv;
    private Context context;

    public NumTextViewBgHandler(TextView numTv, Context context) {
        this.numTv = numTv;
        this.context = context;
    }

    /**
     * 设置背景View宽高 内容的padding值
     *
     * @param numText         内容
     * @param roundWidth      背景圆的直径
     * @param textPaddingLeft 背景内容左右间距
     */
    public void handleBackgroundView(String numText, int roundWidth, int textPaddingLeft) {
        // numText must not be null. One character or an empty string gives a roundWidth by
        // roundWidth dp square with no padding; for example, "9" with roundWidth 16 gives 16 by 16
        // dp. Longer text such as "99" keeps that height, lets the width wrap the text and adds
        // textPaddingLeft dp on both sides.
        ViewGroup.LayoutParams layoutParams = numTv.getLayoutParams();
        if (numText.length() <= 1) {
            layoutParams.width = DimensUtil.dpToPixels(context, roundWidth);
            layoutParams.height = DimensUtil.dpToPixels(context, roundWidth);
            numTv.setPadding(0,0,0,0);
            numTv.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.height = DimensUtil.dpToPixels(context, roundWidth);
            int padding = DimensUtil.dpToPixels(context, textPaddingLeft);
            numTv.setPadding(padding, 0, padding, 0);
        }
    }

}
