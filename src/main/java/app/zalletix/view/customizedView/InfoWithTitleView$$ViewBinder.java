/*
 * Connects an InfoWithTitleView to its layout. bind resolves each of the five ids in the source
 * view, checks the view against the field's widget type and assigns it to the target. unbind sets
 * those fields back to null. A missing id or a wrong widget type makes bind fail, so the layout
 * must provide all five ids.
 */
package app.zalletix.view.customizedView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ExactlyListView;

public class InfoWithTitleView$$ViewBinder<T extends InfoWithTitleView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument only labels the field in the error reported when this required view
    // cannot be found or cast.
    view = finder.findRequiredView(source, R.id.module_icon_iv, "field 'mModuleIconIv'");
    target.mModuleIconIv = (ImageView) finder.castView(view, R.id.module_icon_iv, "field 'mModuleIconIv'");
    view = finder.findRequiredView(source, R.id.module_title_tv, "field 'mModuleTitleTv'");
    target.mModuleTitleTv = (TextView) finder.castView(view, R.id.module_title_tv, "field 'mModuleTitleTv'");
    view = finder.findRequiredView(source, R.id.module_more_tv, "field 'mModuleMoreTv'");
    target.mModuleMoreTv = (TextView) finder.castView(view, R.id.module_more_tv, "field 'mModuleMoreTv'");
    view = finder.findRequiredView(source, R.id.module_head_rl, "field 'mModuleHeadRl'");
    target.mModuleHeadRl = (LinearLayout) finder.castView(view, R.id.module_head_rl, "field 'mModuleHeadRl'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = (ExactlyListView) finder.castView(view, R.id.list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mModuleIconIv = null;
    target.mModuleTitleTv = null;
    target.mModuleMoreTv = null;
    target.mModuleHeadRl = null;
    target.mListView = null;
  }
}
