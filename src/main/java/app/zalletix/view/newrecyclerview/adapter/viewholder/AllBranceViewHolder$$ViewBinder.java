/*
 * Binds and releases the seven view fields of AllBranceViewHolder. bind looks up each view by id
 * in source, stops with an error naming the field if the view is absent, and casts it to the
 * field's type. unbind sets the same fields back to null. ButterKnife.bind on an
 * AllBranceViewHolder reaches this class through the $$ViewBinder suffix on its name.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class AllBranceViewHolder$$ViewBinder<T extends AllBranceViewHolder> implements ButterKnife.ViewBinder<T> {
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
   * Clears the same seven fields so the holder no longer refers to the views.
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
