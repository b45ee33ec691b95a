/*
 * Wraps the pull-to-refresh recycler view so each instance owns one BaseRecyclerAdapter and a
 * vertical FastScrollManger, both attached in init, which every constructor calls right after its
 * super constructor. Callers push items through setData, which goes straight to the adapter.
 * Header scroll callbacks are also turned into a start/end pair for an optional
 * OnStartPullListener, using isStartPullFromStart to remember whether a pull is in progress.
 */
package app.zalletix.view.newrecyclerview.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import app.zalletix.view.newrecyclerview.adapter.BaseRecyclerAdapter;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PullToRefreshRecycleViewEx extends PullToRefreshRecyclerView {
    protected RecyclerView recyclerView;
    private FastScrollManger layoutManager;
    private BaseRecyclerAdapter myAdapter;
    private boolean isStartPullFromStart = false;
    /**
     * Field initializers run after the super constructor returns and before init, so the adapter
     * always starts with this empty list rather than null.
     */
    private List<? extends BaseDataBean> baseBeans = new ArrayList<>();

    public PullToRefreshRecycleViewEx(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshRecycleViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshRecycleViewEx(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        init(context);
    }

    public PullToRefreshRecycleViewEx(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle animStyle) {
        super(context, mode, animStyle);
        init(context);
    }

    private void init(Context context) {
        myAdapter = new BaseRecyclerAdapter(baseBeans, context);
        layoutManager = new FastScrollManger(context, LinearLayoutManager.VERTICAL, false);
        // Relies on the parent constructor having already created the refreshable RecyclerView.
        recyclerView = this.getRefreshableView();
        recyclerView.setAdapter(myAdapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setData(List<? extends BaseDataBean> baseBean) {
        myAdapter.setData(baseBean);
    }


    public BaseRecyclerAdapter getAdapter() {
        return myAdapter;
    }

    public FastScrollManger getLayoutManager() {
        return layoutManager;
    }


    @Override
    protected void onHeaderScrol(boolean isPullDown, int scrollValue) {
        // onStart fires once, on the first pull-down callback; onEnd fires when scrollValue comes
        // back to 0 after that. Example: a pull down with 40 starts, a later 0 ends and clears the
        // flag. A pull-down callback that already reports 0 fires both in the same call.
        super.onHeaderScrol(isPullDown, scrollValue);
        if (mListener != null) {
            if (isPullDown && !isStartPullFromStart) {
                mListener.onStart();
                isStartPullFromStart = true;
            }

            if (isStartPullFromStart && scrollValue == 0) {
                mListener.onEnd();
                isStartPullFromStart = false;
            }
        }
    }

    /**
     * While this is null, header scrolls are not tracked and the flag does not change.
     */
    private OnStartPullListener mListener;

    public void setOnStartPullListenr(OnStartPullListener listener) {
        this.mListener = listener;
    }

    public interface OnStartPullListener {
        void onStart();

        void onEnd();
    }

}
