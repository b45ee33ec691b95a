/*
 * Animation helpers for views.
 */
package com.sylarix.androidframe.common.anim;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimUtil {

    /**
     * 透明度往复闪烁
     */
    public static void twinkle(View view) {
        // Fades from full to 20% opacity over 800 ms and back, repeating until the view's
        // animation is cleared.
        AlphaAnimation anim = new AlphaAnimation(1f, 0.2f);
        anim.setDuration(800);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        view.startAnimation(anim);
    }
}
