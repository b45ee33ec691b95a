/*
 * LinearLayoutManager whose smooth scroll uses a scroller five times faster than the default. It
 * is used to jump back to the top quickly.
 */
package app.zalletix.view.newrecyclerview.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 平滑滚动更快的 LinearLayoutManager（回到顶部用）
 */
public class FastScrollManger extends LinearLayoutManager {

    public FastScrollManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is created for each call, and only its speed differs from the default.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // 默认为 25f / densityDpi，这里快 5 倍，长列表也能很快回到顶部
                return 5f / displayMetrics.densityDpi;
            }
        };
        // Scrolling targets an adapter position; the scroller finds the pixel distance itself.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
