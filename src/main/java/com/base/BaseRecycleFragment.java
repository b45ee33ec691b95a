/*
 * Base fragment for paged pull-to-refresh lists. initView runs the subclass hooks in a fixed order
 * (list, top bar, layout manager, adapter, header, empty view), then binds refresh to page 1 and
 * load-more to the next page, both calling getData. Subclasses hand results to
 * executeOnLoadDataSuccess, which replaces or appends depending on pageIndex. The fragment also
 * owns a lazily created loading dialog and its EventBus registration, both released in onDestroy.
 */
package com.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.widget.irecyclerview.RecycleBaseAdapter;
import com.widget.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 下拉刷新/上拉加载列表 Fragment 基类：子类设置列表、适配器、头部、布局管理器、空视图并实现 getData，
 * 取到数据后调用 executeOnLoadDataSuccess；pageIndex 从 1 开始
 */
public abstract class BaseRecycleFragment<T extends XRecyclerView> extends Fragment {
    protected Context mContext;
    protected View mView;
    protected View mTopBarView;
    protected XRecyclerView mRecyclerView;
    protected RecycleBaseAdapter mAdapter;
    protected View mEmptyView;
    protected int pageIndex = 1;
    protected int pageSize = 10;
    private ProgressDialog mLoadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Not a lifecycle override. Subclasses call it from onCreateView so that mView is set before
     * getView or initView use it.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, int layoutRes) {
        mView = inflater.inflate(layoutRes, container, false);
        return mView;
    }

    public View getView(int id) {
        return mView.findViewById(id);
    }

    protected View getTopBarView(View rootView) {
        return null;
    }

    protected void initView() {
        // setRecyclerView must assign mRecyclerView first, because the listener below dereferences
        // it.
        setRecyclerView();
        mTopBarView = getTopBarView(mView);
        setLayoutManager();
        initAdapter();
        initHeader();
        setEmptyView();
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes executeOnLoadDataSuccess replace the list instead of
                // appending.
                pageIndex = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // pageIndex advances before the fetch, and executeOnLoadDataSuccess reads it to
                // choose between append and replace.
                pageIndex++;
                getData();
            }
        });
    }

    /**
     * 第一页替换数据，之后追加；数据取完后显示没有更多
     */
    @SuppressWarnings("unchecked")
    protected void executeOnLoadDataSuccess(List list, int total) {
        // Drops the result when the hooks have not set the adapter or the list.
        if (mAdapter == null || mRecyclerView == null) {
            return;
        }
        if (pageIndex == 1) {
            mAdapter.setData(list);
            mRecyclerView.refreshComplete();
        } else {
            mAdapter.addData(list);
            mRecyclerView.loadMoreComplete();
        }
        // Example with total 25 and pageSize 10: after page 3 the adapter holds 25 items, so
        // no-more is set. An empty or null page also ends paging. On page 1 setNoMore receives
        // false.
        if (mAdapter.getItemCount() >= total || list == null || list.isEmpty()) {
            mRecyclerView.setNoMore(pageIndex > 1);
        }
    }

    public void showLoading() {
        if (getActivity() == null) {
            return;
        }
        // Created once on first use and then reused.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getActivity());
            mLoadingDialog.setMessage("加载中...");
        }
        mLoadingDialog.show();
    }

    public void hideLoding() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void finishAnimation() {
        if (getActivity() != null) {
            getActivity().finish();
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        hideLoding();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected abstract void setRecyclerView();

    protected abstract void initAdapter();

    protected abstract void initHeader();

    protected abstract void setLayoutManager();

    protected abstract void setEmptyView();

    protected abstract void getData();
}
