/*
 * A vertical LinearLayout that places an inflated refresh header as child 0, hidden by a negative
 * top margin equal to its height, above a content view. onInterceptTouchEvent takes a downward
 * drag only when canScroll finds the content at its top. onTouchEvent then passes each move delta
 * to doMovement, which shifts the header and switches between the pull and release states. On
 * finger up, fling either hides the header again or calls refresh, which notifies the listener;
 * finishRefresh later shows the result and hides the header. All header motion is the header's
 * topMargin, set directly or through animRefreshView.
 */
package com.sylarix.module.refresh;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylarix.module.R;
import com.sylarix.androidframe.common.display.DimensUtil;

/**
 * <p/>
 * 刷新 加载头部。
 */

public class RefreshLayout extends LinearLayout {

    /**
     * The five int constants below are the values refreshState takes; each tip-text method sets
     * one of them.
     */
    public static final String TAG = "RefreshLayout";
    /**
     * 下拉刷新
     **/
    public static final int REFRESH_BY_PULLDOWN = 0x000000;
    /**
     * 松开刷新
     **/
    public static final int REFRESH_BY_RELEASE = 0x000001;
    /**
     * 正在刷新
     * 把事件拦截
     **/
    public static final int REFRESHING = 0x000002;
    /**
     * 刷新成功了
     **/
    public static final int REFRESHING_SUCCESS = 0x000003;
    /**
     * 刷新失败了
     **/
    public static final int REFRESHING_FAILD = 0x000004;
    private Context mContext;
    /**
     * 是否可以刷新
     **/
    private boolean isRefreshEnabled = true;
    /**
     * 整头部控件
     **/
    private View refreshView;
    /**
     * 提示的文字
     **/
    private TextView mRefreshTipTv, mNoteTv;
    /**
     * 当前的刷新状态
     **/
    int refreshState = REFRESH_BY_PULLDOWN;
    /**
     * The listener is only called from refresh(), after the state has become REFRESHING.
     */
    private RefreshListener mRefreshListener;
    private String note;
    /**
     * 上一次触摸的位置
     **/
    private int mLastY;
    /**
     * Runs from 0 to 1, and its animated value is the fraction animRefreshView uses to move the
     * header's top margin; the same animator is reused for every header animation.
     */
    private ObjectAnimator mRefreshAnim;
    /**
     * 头部头部移动位置范围。
     **/
    private int mRefreshTargetTop,
            /**头部headcount个数**/
            mHeadCount = 0;

    /**
     * Delegates to the two-argument constructor, so both paths run init().
     */
    public RefreshLayout(Context context) {
        this(context, null);
    }

    @SuppressLint("ObjectAnimatorBinding")
    public RefreshLayout(Context context, AttributeSet attr) {
        super(context, attr);
        mContext = context;
        init();
    }

    /**
     * Builds the header once: the layout is vertical, the header is sized and hidden by rest(),
     * added as child 0, and counted so mHeadCount is 1 before any addHeadView call.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        refreshView = LayoutInflater.from(mContext).inflate(
                R.layout.layout_refresh_header, null);
        initRefreshView();
        mRefreshTargetTop = -DimensUtil.dpToPixels(mContext, 80);
        rest();
        addView(refreshView);
        mHeadCount++;
        //  设置refreshView的动画
        mRefreshAnim = ObjectAnimator.ofFloat(refreshView, "bbb", 0, 1);
    }

    /**
     * With a target of -80dp the header is 80dp tall and its top margin is -80dp, so it sits fully
     * above the visible area. For example, at a density of 2 that is a height of 160px and a
     * margin of -160px. doMovement and fling use mRefreshTargetTop as the hidden position.
     */
    private void rest() {
        //  初始化头部的位置
        mRefreshTargetTop = -DimensUtil.dpToPixels(mContext, 80);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, -mRefreshTargetTop);
        lp.topMargin = mRefreshTargetTop;
        lp.gravity = Gravity.CENTER;
        refreshView.setLayoutParams(lp);

    }

    private void initRefreshView() {
        mRefreshTipTv = (TextView) refreshView.findViewById(R.id.tv_tip);
        mNoteTv = (TextView) refreshView.findViewById(R.id.note);
    }

    @Deprecated
    public void addHeadView(View view, int hight) {
        // The height argument is in dp and is converted to pixels before the view is inserted.
        LinearLayout.LayoutParams params;
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DimensUtil.dpToPixels(mContext, hight));
        // This inserts at mHeadCount, so later head views come after the refresh header. It also
        // moves the content to a later index, which canScroll finds at mHeadCount.
        addView(view, mHeadCount, params);
        mHeadCount++;
    }

    /**
     * Shows the note line under the tip text. It is never hidden again in this class, so it stays
     * visible once set.
     */
    public void setNoteData(String note) {
        this.note = note;
        mNoteTv.setText(note);
        mNoteTv.setVisibility(View.VISIBLE);
    }


    /**
     * Always returns true so the rest of the gesture keeps coming here. getRawY is in screen
     * coordinates, so moving the header does not change the measured deltas.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // 获取手指据触屏原点距离
        int y = (int) e.getRawY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // m is the distance since the previous event, not since ACTION_DOWN, because
                // mLastY is updated after every move.
                int m = y - mLastY;
                if (isRefreshEnabled) {
                    doMovement(m);
                }
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
                fling();
                break;
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A top margin above 0 means the whole header, which is as tall as -mRefreshTargetTop, has
     * been pulled into view. Anything less slides back to the hidden margin over 300ms.
     */
    private void fling() {
        LinearLayout.LayoutParams lp = (LayoutParams) refreshView
                .getLayoutParams();
        if (lp.topMargin > 0) {
            // 拉到了刷新的状态。
            refresh();
        } else {
            // 隐藏头布局
            animRefreshView(lp.topMargin, mRefreshTargetTop, 300);
        }
    }

    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * 进入刷新状态
     */
    private void refresh() {
        // The header slides from wherever the finger left it to a margin of 0, which is fully
        // shown. refreshing() has already set REFRESHING, so doMovement ignores drags while the
        // listener works.
        LinearLayout.LayoutParams lp = (LayoutParams) refreshView
                .getLayoutParams();
        int curTopMargin = lp.topMargin;
        /** 把头部切换到正在刷新的状态 **/
        animRefreshView(curTopMargin, 0, 300);
        refreshing();
        if (mRefreshListener == null) {
        } else {
            setRefreshState(REFRESHING);
            mRefreshListener.onRefresh();
        }
    }


    /**
     * Moves follow the finger at 40%: with a margin of -160px, a 50px move gives -160 + 20 = -140.
     * So about 200dp of finger travel reveals the 80dp header. A move that would go above
     * mRefreshTargetTop is dropped, so the header cannot go higher than hidden.
     */
    private void doMovement(int moveY) {
        if (refreshState == REFRESHING) {
        } else {
            LinearLayout.LayoutParams lp = (LayoutParams) refreshView
                    .getLayoutParams();
            float f1 = lp.topMargin;
            int endY = (int) (f1 + moveY * 0.4f);
            if (endY >= mRefreshTargetTop) {
                lp.topMargin = endY;
                refreshView.setLayoutParams(lp);
                refreshView.invalidate();
                invalidate();
            }

            // The state text changes only when the margin crosses 0, not on every move, so the tip
            // is set once per crossing.
            if (lp.topMargin > 0) { // 刷新
                if (refreshState != REFRESH_BY_RELEASE) {
                    pullUpToRefresh();
                    setRefreshState(REFRESH_BY_RELEASE);
                }
            } else { // 下拉
                if (refreshState != REFRESH_BY_PULLDOWN) {
                    setRefreshState(REFRESH_BY_PULLDOWN);
                    pullDownToRefresh();
                }

            }
        }
    }

    public void setRefreshEnabled(boolean b) {
        isRefreshEnabled = b;
    }

    /**
     * 设置刷新观察者
     *
     * @param refreshListener
     */
    public void setmRefreshListener(RefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }
    public int getRefreshState() {
        return refreshState;
    }

    public void setRefreshState(int refreshState) {
        this.refreshState = refreshState;
    }

    /**
     * 结束刷新
     */
    public void finishRefresh(final boolean isOK) {
        // Only acts during a refresh. startTop is read before the result text changes, and the
        // header is hidden from there 300ms later so the result stays visible briefly.
        if (refreshState == REFRESHING) {
            LinearLayout.LayoutParams lp = (LayoutParams) refreshView
                    .getLayoutParams();
            final int startTop = lp.topMargin;
            if (isOK) {
                refreshOK();
            } else {
                refreshFailed();
            }
            // refreshOK and refreshFailed both set a state other than REFRESHING, so the delayed
            // hide runs after either result.
            if (refreshState != REFRESHING) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        animRefreshView(startTop, mRefreshTargetTop, 300);
                    }
                }, 300);
            }
        }
    }


    /**
     * Returns true only for a downward move while the content is at its top, so children keep
     * taps, upward scrolls and scrolls inside the content.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        boolean isIntercept = false;
        if (isRefreshEnabled) {
            int action = e.getAction();
            int y = (int) e.getRawY();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mLastY = y;
                    isIntercept = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (y > mLastY) {
                        if (canScroll()) {
                            Log.e(TAG, "onInterceptTouchEvent: TRUE");
                            // The break skips the mLastY update, so after the take-over
                            // onTouchEvent measures its first move from the last position seen
                            // here.
                            isIntercept = true;
                            break;
                        }
                    }
                    mLastY = y;
                    break;
            }
        }
        return isIntercept;
    }

    /**
     * Holds the content view found by the last canScroll call; recyclerviewScrollToTop reads it
     * later.
     */
    private View mChildView;

    /**
     * Returns true when the content is at its top and a pull may start. Content types not listed
     * here always return true.
     */
    private boolean canScroll() {
        boolean canScroll = false;
        int childCount = getChildCount();
        // Child 0 is the header and the content is taken to be the child after the head views.
        // With only the header and head views present, the view never intercepts.
        if (childCount > mHeadCount) {
            // 是否滚动到顶部
            mChildView = getChildAt(mHeadCount);
            if (mChildView instanceof ListView) {
                // This reads the first visible row. An empty ListView or GridView has no child 0,
                // so its padding is taken as the top.
                int pad = ((ListView) mChildView).getListPaddingTop();
                int top = ((ListView) mChildView).getChildCount() == 0 ? pad
                        : ((ListView) mChildView).getChildAt(0).getTop();
                // A 3px tolerance is allowed. For example, with 10px of list padding and the first
                // row's top at 11px the difference is 1, which counts as the top if position 0 is
                // first visible.
                if (Math.abs(top - pad) < 3
                        && ((ListView) mChildView).getFirstVisiblePosition() == 0) {
                    canScroll = true;
                } else {
                    canScroll = false;
                }
            } else if (mChildView instanceof  ScrollView){
                // ScrollView and WebView count as at the top only when their scroll offset is
                // exactly 0.
                if (((ScrollView) mChildView).getScrollY()==0){
                    canScroll = true;
                }else {
                    canScroll = false;
                }
            }else if (mChildView instanceof  WebView){
                if (((WebView) mChildView).getScrollY()==0){
                    canScroll = true;
                }else {
                    canScroll = false;
                } }else if (mChildView instanceof GridView) {
                int pad = ((GridView) mChildView).getListPaddingTop();
                int top = ((GridView) mChildView).getChildCount() == 0 ? pad
                        : ((GridView) mChildView).getChildAt(0).getTop();
                if (Math.abs(top - pad) < 3
                        && ((GridView) mChildView).getFirstVisiblePosition() == 0) {
                    canScroll = true;
                } else {
                    canScroll = false;
                }
            } else if (mChildView instanceof RecyclerView) {
                // The first child's y must equal its item decoration top inset, so a top divider
                // or spacing does not stop the pull.
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) mChildView).getLayoutManager();
                int firstItemPosition = 0;
                Rect decorToptotalOffset = new Rect();
                // An empty RecyclerView or a missing layout manager skips the decoration lookup.
                if (layoutManager != null && ((RecyclerView) mChildView).getChildCount() > 0) {
                    layoutManager.calculateItemDecorationsForChild(((RecyclerView) mChildView).getChildAt(0), decorToptotalOffset);
                }
                if (layoutManager instanceof LinearLayoutManager) {
                    firstItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    // For a staggered grid only the first span's first visible position is
                    // checked.
                    firstItemPosition = ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(null)[0];
                }

                try {
                    if (((RecyclerView) mChildView).getChildCount() == 0
                            || (((RecyclerView) mChildView).getChildAt(0).getY() == decorToptotalOffset.top&&firstItemPosition==0)) {
                        canScroll = true;
                    } else {
                        canScroll = false;
                    }
                } catch (Exception e) {

                }

            } else {
                canScroll = true;
            }

        }
        return canScroll;
    }


    /**
     * Moves the header margin from s to d, with the animator's fraction f as the step. For
     * example, s=-160 and d=0 at f=0.5 give a margin of -80. time is the duration in milliseconds.
     */
    public void animRefreshView(final int s, final int d, int time) {
        mRefreshAnim.start();
        mRefreshAnim.setDuration(time);
        mRefreshAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                LinearLayout.LayoutParams lp = (LayoutParams) refreshView
                        .getLayoutParams();
                lp.topMargin = s + (int) ((d - s) * f);
                refreshView.setLayoutParams(lp);
                invalidate();
            }
        });

    }

    /**
     * 下拉可以刷新
     */
    public void pullDownToRefresh() {
        // Each of the tip methods below stores a state and shows its matching text in the header.
        setRefreshState(REFRESH_BY_PULLDOWN);
        mRefreshTipTv.setText("下拉可以刷新");
    }

    /**
     * 松开立即刷新
     */
    public void pullUpToRefresh() {
        setRefreshState(REFRESH_BY_RELEASE);
        mRefreshTipTv.setText("松开立即刷新");
    }

    /**
     * 正在刷新数据
     */
    public void refreshing() {
        setRefreshState(REFRESHING);
        mRefreshTipTv.setText("正在刷新数据...");
    }

    /**
     * Success and failure both reset the content's margin through recyclerviewScrollToTop before
     * the header is hidden.
     */
    public void refreshOK() {
        setRefreshState(REFRESHING_SUCCESS);
        mRefreshTipTv.setText("刷新成功");
        recyclerviewScrollToTop();
    }

    public void refreshFailed() {
        setRefreshState(REFRESHING_FAILD);
        mRefreshTipTv.setText("刷新失败");
        recyclerviewScrollToTop();

    }

    /**
     * Acts only when the last content found by canScroll is a RecyclerView with children. It sets
     * that view's top margin to 0, which relies on its layout params being this LinearLayout's.
     */
    private void recyclerviewScrollToTop() {
        if (mChildView instanceof RecyclerView && mChildView != null && ((RecyclerView) mChildView).getChildCount() > 0) {

            Log.e(TAG, "recyclerviewScrollToTop: ");
            LinearLayout.LayoutParams lps = (LayoutParams) mChildView.getLayoutParams();
            lps.topMargin = 0;
            mChildView.setLayoutParams(lps);
            mChildView.invalidate();

        }
    }

}
