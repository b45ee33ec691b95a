/*
 * Binds the five view fields of InfoWithGoodsView from a layout by resource id, and clears them
 * again. bind must run on a layout containing every one of these ids: findRequiredView fails for
 * any that is missing, with the quoted field name in its error, and castView checks the found view
 * against the field type. unbind sets each field back to null, so the target must be bound again
 * before its views are used.
 */
package app.zalletix.view.customizedView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ExactlyListView;

public class InfoWithGoodsView$$ViewBinder<T extends app.zalletix.view.customizedView.InfoWithGoodsView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
    target.mModuleIconIv = (ImageView) finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");
    view = (View) finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
    target.mModuleTitleTv = (TextView) finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'");
    target.mModuleMoreTv = (TextView) finder.castView(view, R.id.module_more_tv, "field 'mModuleMoreTv'");
    view = (View) finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
    target.mModuleHeadRl = (LinearLayout) finder.castView(view, R.id.module_head_rl, "field 'mModuleHeadRl'");
    view = (View) finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (ExactlyListView) finder.castView(view, R.id.list_view, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mModuleIconIv = null;
    target.mModuleTitleTv = null;
    target.mModuleMoreTv = null;
    target.mModuleHeadRl = null;
    target.mListView = null;
  }
}
