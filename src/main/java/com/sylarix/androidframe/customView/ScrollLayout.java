/*
 * Holds only a listener interface reporting page changes, scrolling and touch release.
 */
package com.sylarix.androidframe.customView;

/**
 * 分屏滑动布局；应用中只用到它的回调接口
 */
public class ScrollLayout {

    public interface OnViewChangeListener {
        void onViewChange(int view);

        void onViewScroing();

        void actionUp();
    }
}
