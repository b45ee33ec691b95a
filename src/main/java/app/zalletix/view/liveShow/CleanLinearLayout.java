/*
 * Turns touches on this layout into app-wide EventBus string events: a tap posts "actionDown" and
 * a fling posts "clean" or "returnBack". onTouchEvent hands every event to a GestureDetector that
 * each constructor builds from the listener field. While isShowGoods is true, onDown refuses the
 * gesture, so taps and flings are not reported.
 */
package app.zalletix.view.liveShow;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.sylarix.module.common.Debug;

import org.greenrobot.eventbus.EventBus;

/**
 * 作用：清除布局
 */

public class CleanLinearLayout extends LinearLayout {

    private float moveX;
    private float moveY;
    private float downX;
    private float downY;
    private GestureDetector gestureDetector;
    private boolean isShowGoods = false;

    public CleanLinearLayout(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, onGestureListener);
    }

    public CleanLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, onGestureListener);
    }

    public CleanLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, onGestureListener);
    }

    /**
     * Field initializers run before any constructor body, whatever their place in the source, so
     * the constructors never pass a null listener to the GestureDetector.
     */
    private GestureDetector.OnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning false here makes onTouchEvent return false for ACTION_DOWN, so the view
            // gets no more events of that gesture and no tap or fling is seen.
            return !isShowGoods;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            EventBus.getDefault().post("actionDown");
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Despite the names, height is the horizontal travel and level the vertical travel.
            // For example, dx 200 and dy -50 posts "clean". dx 200 and dy 150 posts "returnBack",
            // and so does any leftward or purely vertical fling.
            float height = e2.getX() - e1.getX();
            float level = e2.getY() - e1.getY();
            if (height > 0 && Math.abs(level) < 120) {
                Debug.i(height + " ===== 右滑 ====" + level);
                EventBus.getDefault().post("clean");
            } else {
                Debug.i(" ===== Left =====");
                EventBus.getDefault().post("returnBack");
            }
            // Every fling is consumed, so a fling always posts exactly one of the two events.
            return true;
        }
    };

    public boolean isShowGoods() {
        return isShowGoods;
    }

    public void setShowGoods(boolean showGoods) {
        isShowGoods = showGoods;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch event is routed only through the detector, so the layout consumes a gesture
        // only when the detector does.
        return gestureDetector.onTouchEvent(event);
    }

    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    private void reset() {
        moveY = moveX = downX = downY = 0;
    }
}
