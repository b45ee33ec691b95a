/*
 * Replaces the incoming height spec in onMeasure and passes the width spec through unchanged.
 */
package com.sylarix.androidframe.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 高度包住全部行的 GridView，用于嵌在 ScrollView 中
 */
public class ExactlyGridView extends GridView {

    public ExactlyGridView(Context context) {
        super(context);
    }

    public ExactlyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size that fits in a MeasureSpec's value bits, combined with AT_MOST, lets
        // the grid measure every row instead of only those that fit the parent.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
