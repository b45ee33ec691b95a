/*
 * Base activity that stacks an optional title layout above a content layout, then runs initView
 * followed by initData. It also owns at most one broadcast receiver, a lazily created loading
 * dialog and a first-loading flag. onCreate restarts the app when the process was recreated
 * without passing startup. onDestroy dismisses the dialog and unregisters the receiver.
 */
package com.sylarix.module.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * Activity 基类：标题栏 + 内容布局，initView/initData 钩子，广播接收，加载框
 */
public class BaseActivity extends RxAppCompatActivity {
	public static final String TAG = "BaseActivity";

	private IntentFilter intentFilter;
	private BroadcastReceiver receiver;
	private ProgressDialog loadingDialog;
	/**
	 * Starts true and becomes false on the first stopLoading, unless setFirstLoading resets it.
	 */
	private boolean isFirstLoading = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 进程被回收后由系统重建（未经过启动页）时重新启动应用
		if (savedInstanceState != null
				&& AppStatusManager.getInstance().getAppStatus() == AppStatusManager.STATUS_FORCE_KILLED) {
			// restartActivity does nothing in this class, so subclasses must override it for the
			// restart to happen. onCreate returns normally either way.
			restartActivity();
		}
	}

	/**
	 * 重新启动应用，由子类实现
	 */
	protected void restartActivity() {
	}

	/**
	 * 设置内容布局与标题布局（0 表示无标题），然后调用 init()（initView、initData）
	 */
	protected void onCreate(Bundle savedInstanceState, int layoutRes, int titleLayoutRes) {
		// This overload does not call super.onCreate, so callers invoke onCreate(Bundle) first.
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		if (titleLayoutRes != 0) {
			// Inflating with the root as parent attaches the title at the top. A value of 0 skips
			// it.
			getLayoutInflater().inflate(titleLayoutRes, root);
		}
		View content = getLayoutInflater().inflate(layoutRes, root, false);
		// Height 0 with weight 1 makes the content fill whatever space the title leaves.
		root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
		init();
	}

	public void init() {
		initView();
		initData();
	}

	public void initView() {
	}

	public void initData() {
	}

	/**
	 * 注册广播，收到时回调 onReceiveBroadCast
	 */
	public void setIntentFilter(IntentFilter filter) {
		// Unregistering first keeps at most one receiver registered, even when the filter is
		// replaced.
		unregisterBroadcast();
		intentFilter = filter;
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				onReceiveBroadCast(context, intent);
			}
		};
		// The receiver stays registered until the filter is replaced or onDestroy runs.
		registerReceiver(receiver, intentFilter);
	}

	public IntentFilter getIntentFilter() {
		return intentFilter;
	}

	public void onReceiveBroadCast(Context context, Intent intent) {
	}

	private void unregisterBroadcast() {
		if (receiver != null) {
			unregisterReceiver(receiver);
			receiver = null;
		}
	}

	/**
	 * @param isFade true 淡入淡出，false 左右滑动；当前页不关闭
	 */
	public void startActivity(Intent intent, boolean isFade) {
		startActivity(intent);
		transition(isFade);
	}

	public void startActivityForResult(Intent intent, int requestCode, boolean isFade) {
		startActivityForResult(intent, requestCode);
		transition(isFade);
	}

	private void transition(boolean isFade) {
		if (isFade) {
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		} else {
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
		}
	}

	/**
	 * 带动画关闭
	 */
	public void finishAnimation() {
		finish();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	public void startLoading() {
		// Showing a dialog on a finishing activity can fail with a bad window token, so nothing is
		// shown then.
		if (isFinishing()) {
			return;
		}
		// The dialog is created once and reused, and the isShowing check prevents a second show
		// call.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setMessage("加载中...");
		}
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
	}

	/**
	 * 首次加载是否未完成；stopLoading 后为 false
	 */
	public boolean isFirstLoading() {
		return isFirstLoading;
	}

	public void setFirstLoading(boolean firstLoading) {
		isFirstLoading = firstLoading;
	}

	public void stopLoading() {
		// The flag is cleared even when no dialog is showing.
		isFirstLoading = false;
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing before super.onDestroy keeps the dialog from outliving its window.
		stopLoading();
		unregisterBroadcast();
		super.onDestroy();
	}
}
