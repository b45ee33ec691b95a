/*
 * Wires the trailer screen's views into a LiveTrailerActivity. bind looks up ten views by resource
 * id from the source, casts each into the matching field of the target, and gives four of them
 * click listeners that all forward to the target's single onClick. unbind later clears the same
 * ten fields so the activity stops holding the views. bind must run before any of those fields is
 * read.
 */
package app.zalletix.view.liveShow;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LiveTrailerActivity$$ViewBinder<T extends LiveTrailerActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup. findRequiredView fails with the quoted
   * description when an id is absent from the source, so every one of these ids must exist in the
   * inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.trailer_close_iv, "field 'trailerCloseIv' and method 'onClick'");
    target.trailerCloseIv = finder.castView(view, R.id.trailer_close_iv, "field 'trailerCloseIv'");
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // is handled. It then passes the clicked view on, so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trailer_title_tv, "field 'trailerTitleTv'");
    target.trailerTitleTv = finder.castView(view, R.id.trailer_title_tv, "field 'trailerTitleTv'");
    view = finder.findRequiredView(source, R.id.trailer_anchor_header_iv, "field 'trailerAnchorHeaderIv'");
    target.trailerAnchorHeaderIv = finder.castView(view, R.id.trailer_anchor_header_iv, "field 'trailerAnchorHeaderIv'");
    view = finder.findRequiredView(source, R.id.trailer_anchor_nick_tv, "field 'trailerAnchorNickTv'");
    target.trailerAnchorNickTv = finder.castView(view, R.id.trailer_anchor_nick_tv, "field 'trailerAnchorNickTv'");
    view = finder.findRequiredView(source, R.id.trailer_anchor_info_ll, "field 'trailerAnchorInfoLl' and method 'onClick'");
    target.trailerAnchorInfoLl = finder.castView(view, R.id.trailer_anchor_info_ll, "field 'trailerAnchorInfoLl'");
    // The anchor info row goes to the same onClick as the other three clickable views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trailer_live_cover_iv, "field 'trailerLiveCoverIv'");
    target.trailerLiveCoverIv = finder.castView(view, R.id.trailer_live_cover_iv, "field 'trailerLiveCoverIv'");
    view = finder.findRequiredView(source, R.id.trailer_cover_rl, "field 'trailerCoverRl'");
    target.trailerCoverRl = finder.castView(view, R.id.trailer_cover_rl, "field 'trailerCoverRl'");
    view = finder.findRequiredView(source, R.id.trailer_begin_time_tv, "field 'trailerBeginTimeTv'");
    target.trailerBeginTimeTv = finder.castView(view, R.id.trailer_begin_time_tv, "field 'trailerBeginTimeTv'");
    view = finder.findRequiredView(source, R.id.trailer_set_notice_btn, "field 'trailerSetNoticeBtn' and method 'onClick'");
    target.trailerSetNoticeBtn = finder.castView(view, R.id.trailer_set_notice_btn, "field 'trailerSetNoticeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trailer_has_notice_tv, "field 'trailerHasNoticeTv' and method 'onClick'");
    target.trailerHasNoticeTv = finder.castView(view, R.id.trailer_has_notice_tv, "field 'trailerHasNoticeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the ten fields that bind assigned. The click listeners set on the views are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.trailerCloseIv = null;
    target.trailerTitleTv = null;
    target.trailerAnchorHeaderIv = null;
    target.trailerAnchorNickTv = null;
    target.trailerAnchorInfoLl = null;
    target.trailerLiveCoverIv = null;
    target.trailerCoverRl = null;
    target.trailerBeginTimeTv = null;
    target.trailerSetNoticeBtn = null;
    target.trailerHasNoticeTv = null;
  }
}
