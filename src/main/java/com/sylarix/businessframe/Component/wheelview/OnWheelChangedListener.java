/*
 * The callback WheelView fires after its selected index changes, with the old and new index.
 */
package com.sylarix.businessframe.Component.wheelview;

/**
 * 滚轮当前项改变的回调
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
