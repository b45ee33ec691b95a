/*
 * Caches child-view lookups on a row view, keyed by view id in a SparseArray kept as that view's
 * tag. The view's tag must not hold anything else, or the cast fails.
 */
package com.sylarix.module.util;

import android.util.SparseArray;
import android.view.View;

/**
 * Adapter 中按 id 缓存 convertView 的子 View
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<View>();
            view.setTag(holder);
        }
        View child = holder.get(id);
        // A null result is cached too, but the null check means a missing id is searched again on
        // every call.
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
