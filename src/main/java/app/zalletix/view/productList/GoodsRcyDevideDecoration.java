/*
 * RecyclerView decoration that reserves a gap as thick as the divider to the right of and below
 * each item, then paints the divider drawable into both gaps. An optional header at adapter
 * position 0 is left undecorated. getItemOffsets and onDraw share size() and skip(), so the space
 * reserved matches the space painted.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 商品网格的分割线：每个商品右边和下边画一条；hasHeader 为 true 时第一项是头部，不画
 */
public class GoodsRcyDevideDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final boolean mHasHeader;

    public GoodsRcyDevideDecoration(Context context, int drawableRes, boolean hasHeader) {
        mDivider = context.getResources().getDrawable(drawableRes);
        mHasHeader = hasHeader;
    }

    private int size() {
        // The thickness is the drawable's intrinsic height. A drawable without one, reporting -1
        // or 0, still gets 1 pixel.
        return Math.max(mDivider.getIntrinsicHeight(), 1);
    }

    private boolean skip(View view, RecyclerView parent) {
        // Uses the adapter position, so only the real first item is skipped, whichever view is
        // currently showing it.
        return mHasHeader && parent.getChildAdapterPosition(view) == 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (skip(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, size(), size());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (skip(child, parent)) {
                continue;
            }
            // The bottom strip runs size() past the right edge to fill the corner where the right
            // gap and bottom gap meet.
            mDivider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size(), child.getBottom() + size());
            mDivider.draw(c);
            mDivider.setBounds(child.getRight(), child.getTop(), child.getRight() + size(), child.getBottom());
            mDivider.draw(c);
        }
    }
}
