/*
 * Vertical container with a text header of zero height above the scrollable view that
 * createRefreshableView builds. A downward drag that starts while that view is at its top is
 * intercepted, the header grows to half the drag distance, and releasing at or past 50 dp starts a
 * refresh; onRefreshComplete collapses it again. Reaching the end, which subclasses report through
 * onReachEnd, notifies OnLastItemVisibleListener and may start a pull-up refresh. mRefreshing
 * blocks a second refresh while one is running.
 */
package com.sylarix.module.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新容器：顶部提示头 + 可刷新的视图。下拉超过提示头高度松手即刷新；滑到底部时回调
 * OnLastItemVisibleListener，并在允许上拉的模式下回调 OnRefreshListener2.onPullUpToRefresh。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

		public boolean showHeaderLoadingLayout() {
			return this == PULL_FROM_START || this == BOTH;
		}

		public boolean showFooterLoadingLayout() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public enum AnimationStyle {
		ROTATE, FLIP
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	protected T mRefreshableView;
	private TextView mHeader;
	private View mFooter;
	private Mode mMode = Mode.PULL_FROM_START;
	/**
	 * Records which end started the running refresh, for callers of getCurrentMode.
	 */
	private Mode mCurrentMode = Mode.PULL_FROM_START;
	private boolean mRefreshing;
	private boolean mDragging;
	/**
	 * Item count at the last end callback; -1 means none since the last reset.
	 */
	private int mReachEndCount = -1;
	private float mInitialY;
	private int mTouchSlop;
	private OnRefreshListener<T> mOnRefreshListener;
	private OnRefreshListener2<T> mOnRefreshListener2;
	private OnLastItemVisibleListener mOnLastItemVisibleListener;

	public PullToRefreshBase(Context context) {
		this(context, (AttributeSet) null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		// init runs inside this constructor, so createRefreshableView is called before any
		// subclass fields are initialised.
		init(context, attrs);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		super(context);
		mMode = mode;
		init(context, null);
	}

	public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
		this(context, mode);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mHeader = new TextView(context);
		mHeader.setGravity(Gravity.CENTER);
		mHeader.setText("下拉刷新");
		// Starts at height 0 and stays hidden until a drag or setRefreshing gives it height.
		addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		mRefreshableView = createRefreshableView(context, attrs);
		// 与容器共用 attrs 时不能带同一个 id
		mRefreshableView.setId(View.generateViewId());
		// Weight 1 with zero height lets the refreshable view fill the space the header and footer
		// leave.
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
	}

	/**
	 * 上拉加载更多时显示在列表下方的视图
	 */
	public void setFooterLayout(View footer) {
		if (mFooter != null) {
			removeView(mFooter);
		}
		mFooter = footer;
		footer.setVisibility(GONE);
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public Mode getMode() {
		return mMode;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public Mode getCurrentMode() {
		return mCurrentMode;
	}

	public boolean isRefreshing() {
		return mRefreshing;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
		// Only one listener kind is kept, because setting either form clears the other.
		mOnRefreshListener2 = null;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
		mOnRefreshListener = null;
	}

	public void removeOnRefreshListener() {
		mOnRefreshListener = null;
		mOnRefreshListener2 = null;
	}

	/**
	 * 刷新时列表始终可以滚动
	 */
	public void setScrollingWhileRefreshingEnabled(boolean enabled) {
	}

	public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		mOnLastItemVisibleListener = listener;
	}

	private int refreshHeight() {
		// 50 dp in pixels, e.g. 100 px at density 2; it is both the release threshold and the
		// header height while refreshing.
		return (int) (50 * getResources().getDisplayMetrics().density);
	}

	/**
	 * 显示刷新头并回调下拉刷新
	 */
	public void setRefreshing() {
		// Repeated calls during a refresh neither reset the header nor call the listener again.
		if (mRefreshing) {
			return;
		}
		mRefreshing = true;
		mCurrentMode = Mode.PULL_FROM_START;
		mHeader.setText("正在刷新...");
		setHeaderHeight(refreshHeight(), true);
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh(this);
		} else if (mOnRefreshListener2 != null) {
			mOnRefreshListener2.onPullDownToRefresh(this);
		}
	}

	/**
	 * 首次加载：显示刷新头并回调下拉刷新
	 */
	public void firstRefreshing() {
		setRefreshing();
	}

	public void onRefreshComplete() {
		mRefreshing = false;
		mHeader.setText("下拉刷新");
		setHeaderHeight(0, false);
		if (mFooter != null) {
			mFooter.setVisibility(GONE);
		}
	}

	/**
	 * 内容滑到底部时由子类调用；同一条目数只回调一次，用户再次拖动后重置
	 */
	protected void onReachEnd(int itemCount) {
		// The same count as last time means no new rows have arrived since the end was reported,
		// so the callback waits until more rows appear or resetReachEnd clears the count.
		if (itemCount <= 0 || itemCount == mReachEndCount) {
			return;
		}
		mReachEndCount = itemCount;
		if (mOnLastItemVisibleListener != null) {
			mOnLastItemVisibleListener.onLastItemVisible();
		}
		// A pull-up refresh needs a mode that allows the end, an OnRefreshListener2 and no refresh
		// already running; onRefreshComplete ends it and hides the footer.
		if (!mRefreshing && mMode.showFooterLoadingLayout() && mOnRefreshListener2 != null) {
			mRefreshing = true;
			mCurrentMode = Mode.PULL_FROM_END;
			if (mFooter != null) {
				mFooter.setVisibility(VISIBLE);
			}
			mOnRefreshListener2.onPullUpToRefresh(this);
		}
	}

	protected void resetReachEnd() {
		mReachEndCount = -1;
	}

	protected boolean isReadyForPullStart() {
		return !mRefreshableView.canScrollVertically(-1);
	}

	protected boolean isReadyForPullEnd() {
		return !mRefreshableView.canScrollVertically(1);
	}

	private void setHeaderHeight(int height, boolean isPullDown) {
		mHeader.getLayoutParams().height = height;
		mHeader.requestLayout();
		// Gives subclasses every new header height through onHeaderScrol.
		onHeaderScrol(isPullDown, height);
	}

	/**
	 * 提示头高度变化
	 */
	protected void onHeaderScrol(boolean isPullDown, int scrollValue) {
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// No interception when the mode has no header or a refresh is running, so the inner view
		// gets every touch.
		if (!mMode.showHeaderLoadingLayout() || mRefreshing) {
			return false;
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mInitialY = ev.getY();
				mDragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// The movement must pass the touch slop and the view must be unable to scroll up,
				// so ordinary scrolling is not taken over.
				if (ev.getY() - mInitialY > mTouchSlop && isReadyForPullStart()) {
					mDragging = true;
				}
				break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!mDragging) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// The header height is half the drag and never negative; e.g. a 250 px drag gives
				// 125 px, past the 100 px threshold at density 2.
				int height = (int) Math.max(0, (ev.getY() - mInitialY) / 2);
				mHeader.setText(height >= refreshHeight() ? "松开刷新" : "下拉刷新");
				setHeaderHeight(height, true);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				mDragging = false;
				// The header's last height decides: at or past the threshold a refresh starts,
				// otherwise the header collapses to 0.
				if (mHeader.getLayoutParams().height >= refreshHeight()) {
					setRefreshing();
				} else {
					setHeaderHeight(0, false);
				}
				break;
		}
		return true;
	}
}
