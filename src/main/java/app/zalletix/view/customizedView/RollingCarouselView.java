/*
 * A ViewFlipper that cycles through a list of child views on a timer and slides each one in and
 * out with animations loaded from resources. It reports both clicks and the index being shown to a
 * single listener. The two-argument constructor sets the interval and the animations. setViews
 * then replaces the children, records their count and starts flipping. Each time an out-animation
 * starts, showNotice gets the tracked index, which then advances modulo the count.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import app.zalletix.R;

import java.util.List;

public class RollingCarouselView extends ViewFlipper {

    private Context mContext;
    /**
     * When true, both loaded animations use animDuration instead of the duration from their
     * resource files.
     */
    private boolean isSetAnimDuration = false;//设置flipper每个item之间切换的动画时长
    /**
     * Starts at 1 because child 0 is already showing when flipping begins; with three views the
     * notices run 1, 2, 0, 1 and so on.
     */
    private int currentIndex = 1;
    private int mTotal = 0;
    private int interval = 3000;
    private int animDuration = 500;

    public RollingCarouselView(Context context) {
        super(context);
    }

    public RollingCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAtt) {
        this.mContext = context;
        // With exactly one item, the listener is told index 0 and no interval or animations are
        // set up.
        if(mTotal == 1) {
           if(onItemClickListener != null) {
               onItemClickListener.showNotice(0);
           }
           return;
        } else {
            setFlipInterval(interval);
        }
        Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.rolling_carouse_in_defaule);
        if (isSetAnimDuration) {
            animIn.setDuration(animDuration);
        }

        setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.rolling_carouse_out_defaul);
        if (isSetAnimDuration) {
            animOut.setDuration(animDuration);
        }
        // The notice fires when the outgoing view starts to leave, so the index it reports is the
        // one for the view sliding in.
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (onItemClickListener != null) {
                    onItemClickListener.showNotice(currentIndex);
                }

                // Pre-increment, then modulo, wraps the index: with mTotal 3, index 2 becomes 3 %
                // 3 = 0.
                currentIndex = ++currentIndex % mTotal;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
        setOutAnimation(animOut);
    }

    public void setViews(final List<View> views) {
        if (views == null || views.size() == 0) {
            return;
        }
        // Clearing old children first lets setViews be called again with a new list without
        // stacking the earlier views.
        removeAllViews();
        mTotal = views.size();
        for (int i = 0; i < views.size(); i++) {
            // Each listener captures its own final copy of the loop index, so a click reports that
            // view's position in the list.
            final int position = i;
            views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, views.get(position));
                    }
                }
            });
            addView(views.get(i));
        }
        startFlipping();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
        void showNotice(int position);
    }
}
