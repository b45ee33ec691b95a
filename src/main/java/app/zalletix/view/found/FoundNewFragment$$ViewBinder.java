/*
 * Connects the fragment's five annotated view fields to views in the layout by resource id, and
 * releases them again. bind looks up each id with findRequiredView, passing a field description
 * for the failure message, then casts the view to the field's type. unbind nulls the same five
 * fields, so the fragment holds no views once its view is gone.
 */
package app.zalletix.view.found;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.view.newrecyclerview.view.PullToRefreshRecycleViewEx;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.loading.WelreVioSwipeRefreshLayout;

public class FoundNewFragment$$ViewBinder<T extends FoundNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.main_ex, "field 'main'");
        target.main = finder.castView(view, R.id.main_ex, "field 'main'");
        view = finder.findRequiredView(source, R.id.mSwipeRefreshroot, "field 'mSwipeRefreshroot'");
        target.mSwipeRefreshroot = finder.castView(view, R.id.mSwipeRefreshroot, "field 'mSwipeRefreshroot'");
        view = finder.findRequiredView(source, R.id.fragment_found_update_customer_ll, "field 'fragmentFoundUpdateCustomerLl'");
        target.fragmentFoundUpdateCustomerLl = finder.castView(view, R.id.fragment_found_update_customer_ll, "field 'fragmentFoundUpdateCustomerLl'");
        // emptyView is declared as a plain View, so no cast is needed here.
        view = finder.findRequiredView(source, R.id.data_none_layout, "field 'emptyView'");
        target.emptyView = view;
        view = finder.findRequiredView(source, R.id.mTvAttention, "field 'mRefreshTv'");
        target.mRefreshTv = finder.castView(view, R.id.mTvAttention, "field 'mRefreshTv'");
    }

    @Override
    public void unbind(T target) {
        // Must clear exactly the fields bind sets; the fragment calls ButterKnife.unbind from
        // onDestroyView.
        target.main = null;
        target.mSwipeRefreshroot = null;
        target.fragmentFoundUpdateCustomerLl = null;
        target.emptyView = null;
        target.mRefreshTv = null;
    }
}
