/*
 * Base dialog that keeps the owning activity. With the three-argument constructor it applies the
 * theme and sets the layout at construction. Subclasses override initView and initData, which run
 * only when init() is called.
 */
package com.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * 对话框基类：构造时设置布局，init() 依次调用 initView()、initData()
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {
    protected Activity context;

    public BaseDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public BaseDialog(Activity context, int layoutRes, int themeRes) {
        super(context, themeRes);
        this.context = context;
        setContentView(layoutRes);
    }

    public void init() {
        initView();
        initData();
    }

    public void initView() {
    }

    public void initData() {
    }
}
