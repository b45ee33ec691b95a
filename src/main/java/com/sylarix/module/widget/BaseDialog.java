/*
 * Dialog base held to an Activity. The layout constructors set the content view, but no
 * constructor calls init, so a subclass calls init after construction to run its hooks in their
 * fixed order. The hooks and onClick do nothing here, so a subclass can pass itself as a click
 * listener and override only what it needs.
 */
package com.sylarix.module.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * 对话框基类：子类在构造中调用 init()，依次执行 initView、initData、setListener
 */
public class BaseDialog extends Dialog implements View.OnClickListener {
	protected Activity context;

	public BaseDialog(Activity context) {
		super(context);
		this.context = context;
	}

	public BaseDialog(Activity context, int layoutRes) {
		super(context);
		this.context = context;
		setContentView(layoutRes);
	}

	public BaseDialog(Activity context, int layoutRes, int themeResId) {
		super(context, themeResId);
		this.context = context;
		setContentView(layoutRes);
	}

	public void init() {
		initView();
		initData();
		setListener();
	}

	public void initView() {
	}

	public void initData() {
	}

	public void setListener() {
	}

	@Override
	public void onClick(View v) {
	}
}
