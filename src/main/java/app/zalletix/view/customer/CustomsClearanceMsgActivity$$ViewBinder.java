/*
 * ButterKnife view binder that fills the activity's eight view fields from the inflated layout and
 * later clears them. bind looks up each id through the Finder, casts the view to the field's
 * declared type and assigns it. The two ID-card image views also get a click listener that
 * forwards to the activity's onClick. unbind undoes the field assignments once the views are no
 * longer needed.
 */
package app.zalletix.view.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CustomsClearanceMsgActivity$$ViewBinder<T extends app.zalletix.view.customer.CustomsClearanceMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so every
    // id bound here must exist in the inflated content.
    view = finder.findRequiredView(source, R.id.receiver_idcard_notice_tv, "field 'receiverIdcardNoticeTv'");
    target.receiverIdcardNoticeTv = finder.castView(view, R.id.receiver_idcard_notice_tv, "field 'receiverIdcardNoticeTv'");
    view = finder.findRequiredView(source, R.id.receiver_name_tv, "field 'receiverNameTv'");
    target.receiverNameTv = finder.castView(view, R.id.receiver_name_tv, "field 'receiverNameTv'");
    view = finder.findRequiredView(source, R.id.receiver_idcard_name_tv, "field 'receiverIdcardNameTv'");
    target.receiverIdcardNameTv = finder.castView(view, R.id.receiver_idcard_name_tv, "field 'receiverIdcardNameTv'");
    view = finder.findRequiredView(source, R.id.receiver_idcard_tv, "field 'receiverIdcardTv'");
    target.receiverIdcardTv = finder.castView(view, R.id.receiver_idcard_tv, "field 'receiverIdcardTv'");
    // This description names both the field and onClick because this one view also carries the
    // click binding set just below.
    view = finder.findRequiredView(source, R.id.positive_pic_iv, "field 'positivePicIv' and method 'onClick'");
    target.positivePicIv = finder.castView(view, R.id.positive_pic_iv, "field 'positivePicIv'");
    // DebouncingOnClickListener suppresses rapid repeated clicks before doClick passes the tapped
    // view on to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.negative_pic_iv, "field 'negativePicIv' and method 'onClick'");
    target.negativePicIv = finder.castView(view, R.id.negative_pic_iv, "field 'negativePicIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.receiver_idcard_rl, "field 'receiverIdcardRl'");
    target.receiverIdcardRl = finder.castView(view, R.id.receiver_idcard_rl, "field 'receiverIdcardRl'");
    view = finder.findRequiredView(source, R.id.receiver_type_tv, "field 'receiverTypeTv'");
    target.receiverTypeTv = finder.castView(view, R.id.receiver_type_tv, "field 'receiverTypeTv'");
  }

  @Override
  public void unbind(T target) {
    target.receiverIdcardNoticeTv = null;
    target.receiverNameTv = null;
    target.receiverIdcardNameTv = null;
    target.receiverIdcardTv = null;
    target.positivePicIv = null;
    target.negativePicIv = null;
    target.receiverIdcardRl = null;
    target.receiverTypeTv = null;
  }
}
