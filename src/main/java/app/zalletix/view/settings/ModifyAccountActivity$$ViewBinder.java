/*
 * Copies view references from an inflated layout into ModifyAccountActivity's fields, and clears
 * them again. bind looks up each view by its resource id and casts it to the declared field type.
 * unbind sets the same seven fields to null. The activity's ButterKnife.bind call in initView runs
 * bind, so the fields can only be used after that call.
 */
package app.zalletix.view.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.sylarix.androidframe.customView.ClearEditText;

public class  ModifyAccountActivity$$ViewBinder<T extends app.zalletix.view.settings.ModifyAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout without one of these ids fails here
   * with the quoted field name in the message instead of leaving a null field. castView then fails
   * if the view's class does not match the field type; for example, ibt_back must be an ImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_modify_account_tv, "field 'modifyAccountTv'");
    target.modifyAccountTv = finder.castView(view, R.id.activity_modify_account_tv, "field 'modifyAccountTv'");
    view = finder.findRequiredView(source, R.id.activity_old_account_et, "field 'oldAccountEt'");
    target.oldAccountEt = finder.castView(view, R.id.activity_old_account_et, "field 'oldAccountEt'");
    view = finder.findRequiredView(source, R.id.activity_modify_account_verify_btn, "field 'modifyAccountVerifyBtn'");
    target.modifyAccountVerifyBtn = finder.castView(view, R.id.activity_modify_account_verify_btn, "field 'modifyAccountVerifyBtn'");
    view = finder.findRequiredView(source, R.id.activity_modify_account_verify_et, "field 'modifyAccountVerifyEt'");
    target.modifyAccountVerifyEt = finder.castView(view, R.id.activity_modify_account_verify_et, "field 'modifyAccountVerifyEt'");
    view = finder.findRequiredView(source, R.id.activity_modify_account_confirm_btn, "field 'modifyAccountConfirmBtn'");
    target.modifyAccountConfirmBtn = finder.castView(view, R.id.activity_modify_account_confirm_btn, "field 'modifyAccountConfirmBtn'");
    view = finder.findRequiredView(source, R.id.ibt_back, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.ibt_back, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tv_title, "field 'titleTv'");
  }

  /**
   * Clears exactly the fields that bind assigned, so after unbind the activity keeps no references
   * into its view tree.
   */
  @Override public void unbind(T target) {
    target.modifyAccountTv = null;
    target.oldAccountEt = null;
    target.modifyAccountVerifyBtn = null;
    target.modifyAccountVerifyEt = null;
    target.modifyAccountConfirmBtn = null;
    target.backBtn = null;
    target.titleTv = null;
  }
}
