/*
 * Binds the seven AllBranceView widget fields to their views by id and releases them again. bind
 * looks up each id with findRequiredView, which fails with the quoted field name if the view is
 * absent, and then casts the view to the field's type. unbind sets every field back to null, so
 * the target must not use them until it is bound again.
 */
package app.zalletix.view.customizedView;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class AllBranceView$$ViewBinder<T extends app.zalletix.view.customizedView.AllBranceView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
    target.mModuleIconIv = finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");
    view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
    target.mModuleTitleTv = finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");
    view = finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'");
    target.mModuleMoreTv = finder.castView(view, R.id.module_more_tv, "field 'mModuleMoreTv'");
    view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
    target.mModuleHeadRl = finder.castView(view, R.id.module_head_rl, "field 'mModuleHeadRl'");
    view = finder.findRequiredView(source, R.id.container_ll, "field 'mContainerLl'");
    target.mContainerLl = finder.castView(view, R.id.container_ll, "field 'mContainerLl'");
    view = finder.findRequiredView(source, R.id.multitude_pic_hsv, "field 'mMultitudePicHsv'");
    target.mMultitudePicHsv = finder.castView(view, R.id.multitude_pic_hsv, "field 'mMultitudePicHsv'");
    view = finder.findRequiredView(source, R.id.pic_iv, "field 'mPicIv'");
    target.mPicIv = finder.castView(view, R.id.pic_iv, "field 'mPicIv'");
  }

  /**
   * Reached through ButterKnife.unbind, as called from AllBranceView.destoryView; after it, none
   * of the fields refer to the layout's views.
   */
  @Override public void unbind(T target) {
    target.mModuleIconIv = null;
    target.mModuleTitleTv = null;
    target.mModuleMoreTv = null;
    target.mModuleHeadRl = null;
    target.mContainerLl = null;
    target.mMultitudePicHsv = null;
    target.mPicIv = null;
  }
}
