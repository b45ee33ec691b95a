/*
 * Shows three small dots in a row that light up and grow one at a time, sweeping back and forth as
 * a loading indicator. Each constructor builds the dots and one animation set per dot, then starts
 * the sweep at once. When a set ends, its listener reads the shared mRefreshFlag, advances it and
 * starts the next dot. Flags run 1, 2, 3, 4, 5, then back to 2, so the dots animate in the order
 * 1, 2, 3, 2, 1, 2, 3 and so on. clearAnimation() breaks this chain and startAnimation() restarts
 * it from the first dot.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.sylarix.module.R;

public class TopLoadingView extends LinearLayout {

    private View mCircle1, mCircle2, mCircle3;

    // Current step of the circle1 -> circle2 -> circle3 -> circle2 -> circle1 cycle
    private int mRefreshFlag = 1;

    /**
     * Duration in ms of both the alpha and the scale part of each set. One dot's step lasts 300
     * ms, and the pattern 1, 2, 3, 2 repeats every four steps, or 1200 ms. It is read only when
     * the sets are built in init.
     */
    private int mAnimTime = 300;

    /**
     * One set per dot, so each end listener knows which dot just finished.
     */
    private AnimationSet mSet1;
    private AnimationSet mSet2;
    private AnimationSet mSet3;

    public TopLoadingView(Context context) {
        super(context);
        init(context);
    }

    public TopLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     * @param context
     */
    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setBackgroundColor(context.getResources().getColor(R.color.transparent));
        mCircle1 = new View(context);
        // LinearLayout.LayoutParams sizes and margins are raw pixels, not dp.
        LayoutParams lp = new LayoutParams(24,24);
        mCircle1.setBackgroundResource(R.drawable.yuan);
        // Resting alpha for each dot. The set's start listener raises it to 1 and its end listener
        // restores 0.5.
        mCircle1.setAlpha(0.5f);
        addView(mCircle1,lp);
        mCircle2 = new View(context);
        mCircle2.setBackgroundResource(R.drawable.yuan);
        mCircle2.setAlpha(0.5f);
        lp.leftMargin = 27;
        addView(mCircle2,lp);

        mCircle3 = new View(context);
        mCircle3.setBackgroundResource(R.drawable.yuan);
        mCircle3.setAlpha(0.5f);
        addView(mCircle3,lp);

        LinearInterpolator lin = new LinearInterpolator();

        // Passing true makes the child animations share the set's interpolator, which is set to
        // linear further down.
        mSet1 = new AnimationSet(true);
        mSet1.addAnimation(getAlphaAnim());
        mSet1.addAnimation(getScaleAnim());
        mSet1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mCircle1.setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The first dot ends either at the start of the sweep (flag 1) or at the end of a
                // return pass (flag 5). Both cases send the sweep outward to dot 2 with flag 2.
                switch (mRefreshFlag) {
                    case 1:
                    case 5:
                        mRefreshFlag = 2;
                        mCircle2.startAnimation(mSet2);
                        break;
                }
                mCircle1.setAlpha(0.5f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mSet2 = new AnimationSet(true);
        mSet2.addAnimation(getAlphaAnim());
        mSet2.addAnimation(getScaleAnim());
        mSet2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mCircle2.setAlpha(1f);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The middle dot runs twice per cycle, so the flag gives the direction: 2 moves
                // outward to dot 3, and 4 returns to dot 1.
                switch (mRefreshFlag) {
                    case 2:
                        mRefreshFlag = 3;
                        mCircle3.startAnimation(mSet3);
                        break;
                    case 4:
                        mRefreshFlag = 5;
                        mCircle1.startAnimation(mSet1);
                        break;
                }
                mCircle2.setAlpha(0.5f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mSet3 = new AnimationSet(true);
        mSet3.addAnimation(getAlphaAnim());
        mSet3.addAnimation(getScaleAnim());
        mSet3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mCircle3.setAlpha(1f);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The last dot always turns the sweep around by handing back to the middle dot
                // with flag 4.
                switch (mRefreshFlag) {
                    case 3:
                        mRefreshFlag = 4;
                        mCircle2.startAnimation(mSet2);
                        break;

                }
                mCircle3.setAlpha(0.5f);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        mSet1.setInterpolator(lin);
        mSet2.setInterpolator(lin);
        mSet3.setInterpolator(lin);

        // Called from the constructor, so the dots animate as soon as the view is created.
        startAnimation();
    }

    /**
     * Returns a new instance on each call, so every set holds its own child animations.
     */
    private AlphaAnimation getAlphaAnim() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.4f, 1f);
        alphaAnimation.setDuration(mAnimTime);
        return alphaAnimation;
    }

    private ScaleAnimation getScaleAnim() {
        // Grows from 1x to 1.5x around the dot's centre (pivot 0.5 of its own size), so a 24 px
        // dot reaches 36 px.
        ScaleAnimation scaleAni = new ScaleAnimation(1.0f, 1.5f, 1.0f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAni.setDuration(mAnimTime);
        return scaleAni;
    }

    /**
     * 开始动画
     */
    public void startAnimation(){
        // The flag must be 1 before the first dot starts, because only case 1 or 5 in its end
        // handler passes control on to the second dot.
        mRefreshFlag = 1;
        mCircle1.startAnimation(mSet1);
    }

    @Override
    public void clearAnimation() {
        // No end handler advances from 0, so a cleared circle does not start the next, whether its
        // end callback runs now or is posted; startAnimation() sets 1 again for a fresh pass.
        mRefreshFlag = 0;
        mCircle1.clearAnimation();
        mCircle2.clearAnimation();
        mCircle3.clearAnimation();
    }
}
