package app.zalletix.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 直播中标识的闪烁动画
 */
public class LivingViewUtil {

	public static void startAnim(View view) {
		AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);
		animation.setDuration(600);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.REVERSE);
		view.startAnimation(animation);
	}
}
