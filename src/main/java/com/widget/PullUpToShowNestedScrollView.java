/*
 * Scroll view for a two-part page: dragging up past the end of the first part (the parent of
 * mChildView) reveals detailView, and dragging down from it returns. init must run first to find
 * the views and bar heights. onTouchEvent drives the STATE_ constants from the finger's distance
 * and the part's on-screen bottom, writing hints into mChildView, which must be a TextView.
 * onScrollChanged snaps the position once the finger is up.
 */
package com.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylarix.androidframe.common.display.DimensUtil;

public class PullUpToShowNestedScrollView extends NestedScrollView {
    private ViewGroup parent;
    private View mChildView;
    private View detailView;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_START_SHOW = 1;//开始展开
    public static final int STATE_SCROLL_BACK = 2;//返回等待状态
    public static final int STATE_SHOW_DETAIL = 3;//展开detail
    public static final int STATE_DETAIL = 4;//展开后状态
    public static final int STATE_START_PULL_BACK = 5;//开始下拉，返回查看商品详情
    private int mStatusBarHeight;
    private int titlwBarHeight;
    private int contentHeight;
    private int currentState = STATE_NORMAL;
    private Rect mRect = new Rect();
    /**
     * Release threshold in px for the gap between contentHeight and the part's bottom; the release
     * hint appears 30 px later.
     */
    private int boundaryValue = 200;//一次pull最大的距离判断值
    /**
     * touchMode is 1 while a finger is down; lastY is set only on ACTION_DOWN, so move is measured
     * from the touch start.
     */
    int touchMode = 0;
    float lastY = 0;
    int mChildBottom = 0;
    public PullUpToShowNestedScrollView(Context context) {
        super(context, null);
    }

    public PullUpToShowNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Example: a 1920 px display with 48 dp as 144 px gives contentHeight 1776, the screen line
     * the part's bottom is compared with.
     */
    public void init(int childViewId, int contentViewId) {
        mChildView = findViewById(childViewId);
        detailView = findViewById(contentViewId);
        if (mChildView == null || detailView == null) {
            throw new IllegalArgumentException("the customer scrollview init failed!");
        }
        parent = (ViewGroup) mChildView.getParent();
        mStatusBarHeight = DimensUtil.getStatusBarHeight(getContext());
        titlwBarHeight = DimensUtil.dpToPixels(getContext(), 44f);
        contentHeight = DimensUtil.getDisplayHeight(getContext()) - DimensUtil
                .dpToPixels(getContext(), 48f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Recorded here too, as a child may consume ACTION_DOWN before onTouchEvent sees it.
        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            lastY = ev.getY();
            touchMode = 1;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        getChildCurrentBottom();
        if (currentState != STATE_NORMAL && mChildBottom > contentHeight) {
            ((TextView) mChildView).setText("继续拖动，查看图文详情");
            currentState = STATE_NORMAL;
        }

        // Snapping runs only with no finger down: in normal state the bottom is pulled back to
        // contentHeight, and in detail state a shrinking scroll offset with the part still below
        // the bars returns to detailView.
        if(touchMode == 0){
            if(currentState == STATE_NORMAL && mChildBottom <= contentHeight){
                smoothScrollBy(0, -(contentHeight - mChildBottom));
            }
            if(currentState == STATE_DETAIL && (t - oldt < 0) && (mChildBottom - mStatusBarHeight - titlwBarHeight) >= 0){
                smoothScrollTo(0, detailView.getTop() - titlwBarHeight);
            }
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * The bottom edge is taken as the top of the parent's visible rectangle plus its full height;
     * before init it keeps its old value.
     */
    private void getChildCurrentBottom(){
        if (parent != null) {
            parent.getGlobalVisibleRect(mRect);
            mChildBottom = mRect.top + parent.getMeasuredHeight();
        }
    }
     @Override
    public boolean onTouchEvent(MotionEvent ev) {
        getChildCurrentBottom();
        float move;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                touchMode = 1;
                move = ev.getY() - lastY;
                if (mChildBottom > contentHeight) {
                    ((TextView) mChildView).setText("继续拖动，查看图文详情");
                    currentState = STATE_NORMAL;
                }
                if (currentState == STATE_NORMAL && (move < 0) && mChildBottom < contentHeight) {
                    currentState = STATE_START_SHOW;
                }
                // Returning false without calling super keeps the view from following this move
                // while the release hint shows; for example, a bottom at 1540 gives a gap of 236,
                // which is at least 230.
                if (currentState == STATE_START_SHOW && (contentHeight - mChildBottom) >= (boundaryValue + 30)) {
                    //两次高度大于一个边界值，就认为第二次指定大于
                    ((TextView) mChildView).setText("释放，查看图文详情");
                    return false;
                } else if (currentState == STATE_DETAIL && move >= 0) {
                    if((mChildBottom - mStatusBarHeight - titlwBarHeight) >= 0){
                        currentState = STATE_START_PULL_BACK;
                        ((TextView) mChildView).setText("继续下拉，返回商品详情");
                    }
                }
                if (currentState == STATE_START_PULL_BACK
                        && (mChildBottom - titlwBarHeight - mStatusBarHeight) >= 220) {
                    ((TextView) mChildView).setText("释放，返回商品详情");
                    return false;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A gap over 200 opens the detail page; otherwise the view scrolls back. For
                // example, a bottom at 1600 gives a gap of 176, so scrollBy(0, -176) puts the
                // bottom back at 1776.
                if (currentState == STATE_START_SHOW) {
                    if (contentHeight - mChildBottom > boundaryValue) {
                        //这次显示大于一个边界值，认为第二次显示肯定大于一个边界值
                        currentState = STATE_SHOW_DETAIL;
                        int[] location = new int[2];
                        mChildView.getLocationOnScreen(location);
                        move = location[1] - mStatusBarHeight;
                    } else {
                        move = contentHeight - mChildBottom;
                        currentState = STATE_SCROLL_BACK;
                    }
                    handleScroll(move);
                } else if(currentState == STATE_START_PULL_BACK){
                    if((mChildBottom - titlwBarHeight - mStatusBarHeight) >= 220){
                        currentState = STATE_NORMAL;
                        ((TextView) mChildView).setText("继续拖动，查看图文详情");
                        scrollBy(0, mChildBottom - contentHeight);
                    } else {
                        currentState = STATE_DETAIL;
                        scrollTo(0, detailView.getTop() - titlwBarHeight);

                    }
                }
                touchMode = 0;
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Scroll-back ends in normal state, and show-detail ends in detail state with detailView's top
     * just under the title bar.
     */
    private void handleScroll(float move) {
        switch (currentState) {
            case STATE_SCROLL_BACK:
                //直接滚动至底部
                scrollBy(0, (int) -move);
                currentState = STATE_NORMAL;
                break;
            case STATE_SHOW_DETAIL:
                scrollTo(0, detailView.getTop() - titlwBarHeight);
                currentState = STATE_DETAIL;
                break;
        }
    }
}
