// Stand-in for Alibaba OpenIM kit: the chat page's dot indicator; the ViewPagerIndicator stand-in
// draws it.
package com.alibaba.mobileim.kit.chat.view;

import android.content.Context;
import android.util.AttributeSet;

public class CirclePageIndicator extends com.viewpagerindicator.CirclePageIndicator {
    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
