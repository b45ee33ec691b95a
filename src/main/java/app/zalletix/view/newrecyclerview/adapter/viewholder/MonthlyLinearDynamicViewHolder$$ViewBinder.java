/*
 * Binds the three view fields of a MonthlyLinearDynamicViewHolder to the views with matching ids
 * inside the source, and clears them again on unbind. ButterKnife's findRequiredView fails when an
 * id is not found, so the layout must contain all three views before the holder reads them.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

public class MonthlyLinearDynamicViewHolder$$ViewBinder<T extends MonthlyLinearDynamicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mTvMoreSaler, "field 'mTvMoreSaler'");
    target.mTvMoreSaler = (TextView) finder.castView(view, R.id.mTvMoreSaler, "field 'mTvMoreSaler'");
    view = finder.findRequiredView(source, R.id.mLlytMonthlyStyle1Root, "field 'mLlytMonthlyStyle1Root'");
    target.mLlytMonthlyStyle1Root = (LinearLayout) finder.castView(view, R.id.mLlytMonthlyStyle1Root, "field 'mLlytMonthlyStyle1Root'");
    view = finder.findRequiredView(source, R.id.mTvRecommendSalerTitle, "field 'mTvRecommendSalerTitle'");
    target.mTvRecommendSalerTitle = (TextView) finder.castView(view, R.id.mTvRecommendSalerTitle, "field 'mTvRecommendSalerTitle'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the views, so it does not keep the old
    // layout alive after unbinding.
    target.mTvMoreSaler = null;
    target.mLlytMonthlyStyle1Root = null;
    target.mTvRecommendSalerTitle = null;
  }
}
