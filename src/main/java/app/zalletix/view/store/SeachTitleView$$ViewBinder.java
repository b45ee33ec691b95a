/*
 * Binds a SeachTitleView's annotated fields to views from its inflated layout and routes taps on
 * four of those views to its onClick method. bind looks up each id in the source, casts the view
 * to the field's declared type and stores it. Views whose description mentions "method 'onClick'"
 * also get a listener that passes the tapped view to target.onClick, where the view's id picks the
 * action. ll_searchclear gets a listener but no field, and unbind nulls the eleven fields again.
 */
package app.zalletix.view.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.widget.ClearEditText;

public class SeachTitleView$$ViewBinder<T extends SeachTitleView> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks any of these ids fails here with the quoted
   * field description instead of leaving a null field to fail later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mIvBack, "field 'mIvBack'");
    target.mIvBack = finder.castView(view, R.id.mIvBack, "field 'mIvBack'");
    // The description names both the field and the method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.mRlytBack, "field 'mRlytBack' and method 'onClick'");
    target.mRlytBack = finder.castView(view, R.id.mRlytBack, "field 'mRlytBack'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a double tap cannot run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mCetSearchKeyWord, "field 'mCetSearchKeyWord'");
    target.mCetSearchKeyWord = finder.castView(view, R.id.mCetSearchKeyWord, "field 'mCetSearchKeyWord'");
    view = finder.findRequiredView(source, R.id.mRcvSearchList, "field 'mRcvSearchList'");
    target.mRcvSearchList = finder.castView(view, R.id.mRcvSearchList, "field 'mRcvSearchList'");
    view = finder.findRequiredView(source, R.id.mLlytSearchList, "field 'mLlytSearchList'");
    target.mLlytSearchList = finder.castView(view, R.id.mLlytSearchList, "field 'mLlytSearchList'");
    view = finder.findRequiredView(source, R.id.mCetFocus, "field 'mCetFocus'");
    target.mCetFocus = finder.castView(view, R.id.mCetFocus, "field 'mCetFocus'");
    view = finder.findRequiredView(source, R.id.mTvCancelSearch, "field 'mTvCancelSearch' and method 'onClick'");
    target.mTvCancelSearch = finder.castView(view, R.id.mTvCancelSearch, "field 'mTvCancelSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mRlytMenu, "field 'mRlytMenu'");
    target.mRlytMenu = finder.castView(view, R.id.mRlytMenu, "field 'mRlytMenu'");
    view = finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.mTvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.mRlytSearchIcon, "field 'mRlytSearchIcon' and method 'onClick'");
    target.mRlytSearchIcon = finder.castView(view, R.id.mRlytSearchIcon, "field 'mRlytSearchIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mLlytRightMenu, "field 'mLlytRightMenu'");
    target.mLlytRightMenu = finder.castView(view, R.id.mLlytRightMenu, "field 'mLlytRightMenu'");
    // Only a listener is bound for ll_searchclear, because the target declares no field for it, so
    // unbind has nothing to clear for this id.
    view = finder.findRequiredView(source, R.id.ll_searchclear, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are dropped here, and the click listeners set in bind stay on the
   * views and still refer to the target.
   */
  @Override public void unbind(T target) {
    target.mIvBack = null;
    target.mRlytBack = null;
    target.mCetSearchKeyWord = null;
    target.mRcvSearchList = null;
    target.mLlytSearchList = null;
    target.mCetFocus = null;
    target.mTvCancelSearch = null;
    target.mRlytMenu = null;
    target.mTvTitle = null;
    target.mRlytSearchIcon = null;
    target.mLlytRightMenu = null;
  }
}
