/*
 * Subclass under this package name, so layouts and code can refer to the banner pager by this
 * name.
 */
package com.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 广告轮播 ViewPager，同 com.sylarix.androidframe.customView.BannerViewPager
 */
public class BannerViewPager extends com.sylarix.androidframe.customView.BannerViewPager {
    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
