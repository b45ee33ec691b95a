/*
 * Callbacks that coordinate a shared header with each page's scrolling list: the scroll height,
 * the list scroll position with its page index, and the header's scroll state.
 */
package app.zalletix.view.customView;

import android.widget.AbsListView;

public interface ScrollTabHolder {

    void adjustScroll(int scrollHeight);

    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount,
                  int pagePosition);

    void onHeaderScroll(boolean isScrollListView, int firstVisibleItem, int visibleItemCount);
}
