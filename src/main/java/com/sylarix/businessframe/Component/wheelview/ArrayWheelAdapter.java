/*
 * Supplies a wheel view with item text and count from an array, with an optional array of codes
 * whose positions can be looked up.
 */
package com.sylarix.businessframe.Component.wheelview;

import android.content.Context;

import com.sylarix.module.common.Debug;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private T items[];
    /**
     * Optional; stays null when the two-argument constructor is used, and getItemId(String) then
     * always returns 0.
     */
    private String code[];
    private static final String TAG = "ArrayWheelAdapter";
    public ArrayWheelAdapter(Context context, T[] items, String[] code) {
        super(context);
        this.items = items;
        this.code = code;
    }

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    /**
     * Returns the first position whose code equals id, or 0 when there are no codes or none match,
     * so a miss looks the same as a match at position 0.
     */
    public int getItemId(String id) {
        if (code == null || code.length == 0) {
            return 0;
        }
        for (int i = 0; i < code.length; i++) {
            if (code[i].equals(id)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Items are compared by their toString text, so distinct items with equal text resolve to the
     * first one; a miss also yields 0.
     */
    public int getItemId(T arg) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(arg.toString())) {
                return i;
            }
        }

        return 0;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (items == null || items.length == 0)
            return null;
        if (index >= 0 && index < items.length) {
            T item = items[index];
            // CharSequence items are returned unchanged; any other item is logged and converted
            // with toString.
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            Debug.e(TAG, "getItemText:" + index);
            System.out.print("getItemText:" + index);
            Debug.e(TAG, "getItemText:" + item.toString());
            return (CharSequence) item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

}
