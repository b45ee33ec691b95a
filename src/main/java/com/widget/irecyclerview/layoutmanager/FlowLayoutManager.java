/*
 * RecyclerView layout manager whose one override, generateDefaultLayoutParams, returns null.
 */
package com.widget.irecyclerview.layoutmanager;

import android.support.v7.widget.RecyclerView;

public class FlowLayoutManager extends RecyclerView.LayoutManager{

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return null;
    }
}
