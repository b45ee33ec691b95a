/*
 * Supplies row labels to WheelView, which asks for the item count and for the text at each index
 * while drawing.
 */
package com.sylarix.businessframe.Component.wheelview;

import android.content.Context;

/**
 * 滚轮文字数据源
 */
public abstract class AbstractWheelTextAdapter {
    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract CharSequence getItemText(int index);

    public abstract int getItemsCount();
}
