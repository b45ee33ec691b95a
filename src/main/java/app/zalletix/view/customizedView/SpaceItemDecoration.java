/*
 * Adds a left gap of mSpace dp before every RecyclerView item except the one at adapter position
 * 0.
 */
package app.zalletix.view.customizedView;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表 item 之间的间距（dp），第一个 item 左侧不留
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public SpaceItemDecoration(int spaceDp) {
        mSpace = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) != 0) {
            // Converts dp to pixels with rounding. Example: 3 dp at density 1.5 gives 4.5+0.5=5
            // px.
            outRect.left = (int) (mSpace * view.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
