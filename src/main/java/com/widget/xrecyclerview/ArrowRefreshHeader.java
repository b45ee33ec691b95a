/*
 * A LinearLayout used as the first row of XRecyclerView; its layout height starts at 0 and grows
 * with the finger. onMove resizes it and switches between normal and release-to-refresh around a
 * 60dp threshold. releaseAction either holds it at that height in the refreshing state or
 * collapses it. refreshComplete and reset collapse it and notify the RefreshStateListener, while
 * setState keeps the arrow, spinner and label in step with the state.
 */
package com.widget.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新头部：下拉时变高，超过阈值松手进入刷新
 */
public class ArrowRefreshHeader extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_RELEASE_TO_REFRESH = 1;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private final ImageView arrowView;
    private final ProgressBar progressBar;
    private final TextView statusView;
    /**
     * Both the release threshold and the height held while refreshing: 60dp in pixels, e.g. 180px
     * at density 3.
     */
    private final int measuredHeight;
    private int state = STATE_NORMAL;
    private RefreshStateListener refreshListener;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        measuredHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
        arrowView = new ImageView(context);
        arrowView.setImageResource(android.R.drawable.arrow_down_float);
        addView(arrowView);
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(measuredHeight / 2, measuredHeight / 2));
        statusView = new TextView(context);
        statusView.setPadding(20, 0, 0, 0);
        statusView.setText("下拉刷新");
        addView(statusView);
        // A height of zero keeps the header hidden until a pull starts.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setArrowImageView(int resId) {
        arrowView.setImageResource(resId);
    }

    public void setRefreshListener(RefreshStateListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        // Calls with the current state are ignored, so repeated onMove calls don't redo the views.
        if (state == this.state) {
            return;
        }
        arrowView.setVisibility(state == STATE_REFRESHING || state == STATE_DONE ? GONE : VISIBLE);
        progressBar.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        arrowView.setRotation(state == STATE_RELEASE_TO_REFRESH ? 180 : 0);
        statusView.setText(state == STATE_NORMAL ? "下拉刷新" : state == STATE_RELEASE_TO_REFRESH ? "释放立即刷新"
                : state == STATE_REFRESHING ? "正在刷新..." : "刷新完成");
        this.state = state;
    }

    public int getVisibleHeight() {
        return getLayoutParams().height;
    }

    private void setVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = Math.max(0, height);
        setLayoutParams(lp);
    }

    /**
     * 手指下拉 delta 像素
     */
    public void onMove(float delta) {
        // startPull fires only on the first downward move from a collapsed header.
        if (getVisibleHeight() == 0 && delta > 0 && refreshListener != null) {
            refreshListener.startPull();
        }
        // Upward moves on a collapsed header are ignored. Otherwise the height changes by delta,
        // and setVisibleHeight clamps it at 0.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight(getVisibleHeight() + (int) delta);
            // Only the normal and release states follow the height. With a 180px threshold, 200
            // gives release and 150 gives normal.
            if (state <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > measuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /**
     * 松手，返回是否开始刷新
     */
    public boolean releaseAction() {
        boolean refreshing = false;
        // A release below the threshold leaves the state normal, so the header collapses and false
        // is returned. A header already refreshing keeps its height and also returns false.
        if (state == STATE_RELEASE_TO_REFRESH) {
            setState(STATE_REFRESHING);
            refreshing = true;
        }
        if (state == STATE_REFRESHING) {
            setVisibleHeight(measuredHeight);
        } else {
            reset();
        }
        return refreshing;
    }

    public void startRefresh() {
        setState(STATE_REFRESHING);
        setVisibleHeight(measuredHeight);
    }

    public void refreshComplete() {
        setState(STATE_DONE);
        reset();
    }

    /**
     * The listener's reset runs on every collapse, including after refreshComplete and after short
     * releases.
     */
    public void reset() {
        setVisibleHeight(0);
        setState(STATE_NORMAL);
        if (refreshListener != null) {
            refreshListener.reset();
        }
    }

    public interface RefreshStateListener {
        void startPull();

        void reset();
    }
}
