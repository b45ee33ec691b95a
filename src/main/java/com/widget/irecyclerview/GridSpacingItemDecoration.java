/*
 * Gives grid items pixel offsets so every column ends up the same width, with equal gaps between
 * items and, optionally, on the outer edges. Header rows of an XRecyclerView get no offsets.
 */
package com.widget.irecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.widget.xrecyclerview.XRecyclerView;

/**
 * 网格间距（dp），includeEdge 为 true 时四周也留间距；跳过 XRecyclerView 的头部
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final RecyclerView recyclerView;
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(Context context, RecyclerView recyclerView, int spanCount, int spacingDp, boolean includeEdge) {
        this.recyclerView = recyclerView;
        this.spanCount = spanCount;
        // Converts dp to pixels, truncating: 10dp at density 3.0 gives 30px.
        this.spacing = (int) (spacingDp * context.getResources().getDisplayMetrics().density);
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (recyclerView instanceof XRecyclerView) {
            // The header count includes the refresh header, so data items are renumbered from 0
            // and header rows go negative and are skipped.
            position -= ((XRecyclerView) recyclerView).getHeadersCount();
        }
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // E.g. spanCount 3, spacing 30: the columns get left/right 30/10, 20/20 and 10/30, so
            // each item loses 40px and every gap and outer edge is 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // With the same numbers the columns get 0/20, 10/10 and 20/0, so inner gaps are 30 and
            // the outer edges get none.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
