/*
 * Connects a CompleteInfoActivity to its layout. bind looks up each view by resource id in source
 * through the finder, casts it and stores it in the matching target field. For the six clickable
 * views, bind also sets a listener that forwards the click to the target's onViewClicked. unbind
 * clears the same ten fields, so it undoes what bind set and assumes bind ran first.
 */
package app.zalletix.view.login;

import android.view.View;

import app.zalletix.R;

public class CompleteInfoActivity$$ViewBinder<T extends app.zalletix.view.login.CompleteInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The finder decides where views are looked up in source. findRequiredView throws when an id is
   * missing from the inflated layout, so binding stops at that view and does not leave a null
   * field behind. The description strings only feed that error message.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each listener below is attached to the view found
    // just before it.
    View view;
    view = finder.findRequiredView(source, R.id.ed_name, "field 'edName'");
    target.edName = finder.castView(view, R.id.ed_name, "field 'edName'");
    view = finder.findRequiredView(source, R.id.iv_man, "field 'ivMan'");
    target.ivMan = finder.castView(view, R.id.iv_man, "field 'ivMan'");
    view = finder.findRequiredView(source, R.id.iv_women, "field 'ivWomen'");
    target.ivWomen = finder.castView(view, R.id.iv_women, "field 'ivWomen'");
    view = finder.findRequiredView(source, R.id.ll_man, "field 'll_man' and method 'onViewClicked'");
    target.ll_man = finder.castView(view, R.id.ll_man, "field 'll_man'");
    // DebouncingOnClickListener ignores further clicks until its re-enable has been posted to the
    // main thread. A quick double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // All six listeners pass the clicked view on, and onViewClicked tells them apart by its
        // id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_women, "field 'll_women' and method 'onViewClicked'");
    target.ll_women = finder.castView(view, R.id.ll_women, "field 'll_women'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onViewClicked'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'ibtBack' and method 'onViewClicked'");
    target.ibtBack = finder.castView(view, R.id.ibt_back, "field 'ibtBack'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle is the last lookup. It is only written to, so it gets no click listener.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
  }

  /**
   * Nulls every field that bind set. The click listeners stay on the views themselves, which this
   * method does not touch.
   */
  @Override public void unbind(T target) {
    target.edName = null;
    target.ivMan = null;
    target.ivWomen = null;
    target.ll_man = null;
    target.ll_women = null;
    target.tvAge = null;
    target.tvCity = null;
    target.btnCommit = null;
    target.ibtBack = null;
    target.tvTitle = null;
  }
}
