/*
 * Base fragment that inflates its layout, keeps it in view, and runs initView followed by initData
 * before returning it. Loading and animated navigation are forwarded to the host when it is a
 * BaseActivity. The fragment holds at most one broadcast receiver, which is registered on the host
 * and dropped in onDestroy.
 */
package com.sylarix.module.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * Fragment 基类：onCreateView 填充布局后调用 init（initView、initData），广播接收，加载框交给所在 Activity
 */
public class BaseFragment extends RxFragment {
	public static final String TAG = "BaseFragment";
	protected View view;
	private BroadcastReceiver receiver;
	private boolean isFirstLoading = true;

	/**
	 * @param attachToRoot 是否附加到父布局（始终由 Fragment 自己添加）
	 * @param hasTitle     布局中是否带标题
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, int layoutRes, boolean attachToRoot, boolean hasTitle) {
		// Inflated with attachToRoot false, because the FragmentManager adds the returned view to
		// the container itself.
		view = inflater.inflate(layoutRes, container, false);
		getTopBarView(view);
		// init runs before the view is returned, while getView is still null, so findViewById
		// resolves through the view field.
		init();
		return view;
	}

	/**
	 * 标题栏视图，子类按需提供
	 */
	protected View getTopBarView(View rootView) {
		return null;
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
	 * 下拉刷新
	 */
	public void onRefresh() {
	}

	public View findViewById(int id) {
		// Subclasses that override the plain onCreateView never set view, so fall back to getView.
		View root = view != null ? view : getView();
		// Returns null when there is no layout yet, rather than throwing.
		return root == null ? null : root.findViewById(id);
	}

	public void setIntentFilter(IntentFilter filter) {
		unregisterBroadcast();
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				onReceiveBroadCast(context, intent);
			}
		};
		// Registers on the host activity, so the fragment must be attached when this is called.
		getActivity().registerReceiver(receiver, filter);
	}

	public void onReceiveBroadCast(Context context, Intent intent) {
	}

	private void unregisterBroadcast() {
		// Unregisters only while attached. The reference is cleared either way, so a new filter
		// starts fresh.
		if (receiver != null && getActivity() != null) {
			getActivity().unregisterReceiver(receiver);
		}
		receiver = null;
	}

	public void startLoading() {
		// Without a BaseActivity host, no dialog is shown.
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).startLoading();
		}
	}

	public boolean isFirstLoading() {
		return isFirstLoading;
	}

	public void setFirstLoading(boolean firstLoading) {
		isFirstLoading = firstLoading;
	}

	public void startActivity(Intent intent, boolean isFade) {
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).startActivity(intent, isFade);
		} else {
			startActivity(intent);
		}
	}

	public void startActivityForResult(Intent intent, int requestCode, boolean isFade) {
		startActivityForResult(intent, requestCode);
	}

	public void stopLoading() {
		// The flag is cleared whatever the host type.
		isFirstLoading = false;
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).stopLoading();
		}
	}

	@Override
	public void onDestroy() {
		// Runs before super.onDestroy, while getActivity still returns the host.
		unregisterBroadcast();
		super.onDestroy();
	}
}
