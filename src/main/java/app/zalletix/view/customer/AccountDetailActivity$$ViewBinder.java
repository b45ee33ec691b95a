/*
 * Binds the three views AccountDetailActivity reads, finding each by id in the source and casting
 * it into the tab layout, view pager and title fields. findRequiredView fails when an id is
 * absent, so the layout must hold all three.
 */
package app.zalletix.view.customer;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class AccountDetailActivity$$ViewBinder<T extends AccountDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
    target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
  }

  /**
   * Nulls the same three fields, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mTitleTv = null;
  }
}
