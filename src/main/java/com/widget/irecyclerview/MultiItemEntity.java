/*
 * Subclasses supply an int type for each list item; nothing else is defined here.
 */
package com.widget.irecyclerview;

/**
 * 多类型列表的一项，getItemType 决定使用的布局
 */
public abstract class MultiItemEntity {
    public abstract int getItemType();
}
