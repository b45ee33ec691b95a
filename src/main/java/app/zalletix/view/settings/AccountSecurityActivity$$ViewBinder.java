/*
 * Connects the five view fields of AccountSecurityActivity to their layout views and clears them
 * again. bind looks up each id in the source, casts the view to the field's type and assigns it.
 * unbind sets each field back to null.
 */
package app.zalletix.view.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class AccountSecurityActivity$$ViewBinder<T extends AccountSecurityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent. The quoted field name is used to describe the
    // failure.
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.ibt_back, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.rl_modify_pwd, "field 'rlModifyPwd'");
    target.rlModifyPwd = finder.castView(view, R.id.rl_modify_pwd, "field 'rlModifyPwd'");
    view = finder.findRequiredView(source, R.id.my_setting_modify_account, "field 'mySettingModifyAccount'");
    target.mySettingModifyAccount = finder.castView(view, R.id.my_setting_modify_account, "field 'mySettingModifyAccount'");
    view = finder.findRequiredView(source, R.id.rl_account, "field 'rlAccount'");
    target.rlAccount = finder.castView(view, R.id.rl_account, "field 'rlAccount'");
  }

  /**
   * Nulling the fields stops the activity from keeping references to its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.backBtn = null;
    target.titleTv = null;
    target.rlModifyPwd = null;
    target.mySettingModifyAccount = null;
    target.rlAccount = null;
  }
}
