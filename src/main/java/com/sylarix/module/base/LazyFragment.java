/*
 * Defers a fragment's data loading until the user first sees it, and reports each later change in
 * visibility. Visibility arrives by two routes: setUserVisibleHint from a pager, and onViewCreated
 * once the view exists. rootView gates the first route, so no callback fires before a view is
 * there. isFirstVisite limits onFragmentFirstVisible, which calls initData, to one run per
 * lifetime. initPrepareData resets all of this state in onCreate and again in onDestroy.
 */
package com.sylarix.module.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载的 Fragment，首次可见时才加载数据
 */

public abstract class LazyFragment extends BaseFragment {
    private static final String TAG = LazyFragment.class.getSimpleName();

    /**
     * 是否第一次加载
     */
    protected boolean isFirstVisite = true;

    /**
     * Fragment的View加载完毕的标记
     */
    protected View rootView;

    /**
     * 复用视图
     */
    private boolean isReuseView;

    /**
     * True between a visible report and its matching hidden report, so a hidden report is only
     * sent after a visible one.
     */
    protected boolean isFragmentVisible;
    /**
     * -1 means no index; 0 makes onViewCreated treat the fragment as visible even when the
     * user-visible hint is false.
     */
    private int mTabIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the flags on every creation, so an instance that comes back starts with no view
        // and no first visit.
        initPrepareData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; it is ignored here because onViewCreated
        // reads the hint again.
        if (rootView == null) {
            return;
        }

        if (isFirstVisite && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisite = false;
        }
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }

        // For example, a pager setting false on a page that was never shown triggers no callback,
        // because isFragmentVisible is still false.
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes the subclass's layout id, attach flag and title flag to the inherited
        // five-argument overload.
        return onCreateView(inflater, container, getContentLayoutRes(), getAttachToRoot(), hastitle());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only the first view is stored; on a later view the stored root is kept and the
        // visibility check is skipped.
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint() || mTabIndex == 0) {
                if (isFirstVisite) {
                    onFragmentFirstVisible();
                    isFirstVisite = false;
                }
                onFragmentVisibleChange(true);
                isFragmentVisible = true;
            }
        }

        // initPrepareData sets isReuseView to true and nothing here clears it, so the base class
        // receives the stored rootView.
        super.onViewCreated(isReuseView ? rootView : view, savedInstanceState);
    }

    /**
     * 设置根布局资源id
     */
    protected abstract int getContentLayoutRes();

    /**
     * 是否需要View附加到父布局
     */
    protected abstract boolean getAttachToRoot();

    /**
     * 是否有标题
     */
    protected abstract boolean hastitle();


    /**
     * 当与Fragment对用户的可见性发生变化的时候就会触发此方法
     *
     * @param isVisible true  不可见 -> 可见
     *                  false 可见  -> 不可见
     */

    public void onFragmentVisibleChange(boolean isVisible) {
        Log.d("will", "onFragmentVisibleChange isVisible = " + isVisible);
    }


    /**
     * 此方法只会第一次调用，一般用来初始化数据
     */
    protected void onFragmentFirstVisible() {
        // Default first-visible work is initData; override to load something else.
        initData();

    }


    @Override
    public void init() {
        // Builds views only; data loading waits for the first visibility.
        initView();
    }

    protected void initPrepareData() {
        isReuseView = true;
        isFirstVisite = true;
        isFragmentVisible = false;
        rootView = null;
        mTabIndex = -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView leaves rootView in place, so the full reset waits until here.
        initPrepareData();
    }

    public int getmTabIndex() {
        return mTabIndex;
    }

    public void setmTabIndex(int mTabIndex) {
        // Must be set before onViewCreated for index 0 to count as visible.
        this.mTabIndex = mTabIndex;
    }
}
