/*
 * Connects a PromotionWithLeftSlideView to the views in its inflated layout. bind looks up six
 * required child views by resource id and stores each one, cast to its field's type, on the
 * target. unbind sets those same six fields back to null, so the fields are usable only between
 * the two calls.
 */
package app.zalletix.view.customizedView;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class PromotionWithLeftSlideView$$ViewBinder<T extends PromotionWithLeftSlideView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from source, so
   * a layout missing any of these ids cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
    target.mModuleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");
    view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
    target.mModuleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");
    view = finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'");
    target.mModuleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'mModuleMoreTv'");
    view = finder.findRequiredView(source, R.id.remain_time_tv, "field 'mRemainTimeTv'");
    target.mRemainTimeTv = finder.castView(view, R.id.remain_time_tv, "field 'mRemainTimeTv'");
    view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
    target.mModuleHeadRl = finder.castView(view, R.id.module_head_rl, "field 'mModuleHeadRl'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mModuleIconIv = null;
    target.mModuleTitleTv = null;
    target.mModuleMoreTv = null;
    target.mRemainTimeTv = null;
    target.mModuleHeadRl = null;
    target.mRecyclerView = null;
  }
}
