/*
 * Wires the discount package screen's views into the activity's fields. bind looks up each
 * required view by resource id in the source and casts it to the type of the matching field.
 * unbind sets the same fields back to null. The two methods cover the same fourteen fields, and
 * any field added to one needs a matching line in the other.
 */
package app.zalletix.view.discountpackage;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class DiscountPackageActivity$$ViewBinder<T extends app.zalletix.view.discountpackage.DiscountPackageActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name is
    // the description ButterKnife puts in that failure. castView then checks the found view
    // against the field's declared type.
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");

    view = (View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitleTv'");
    target.mToolbarTitleTv = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitleTv'");
    view = (View) finder.findRequiredView(source, R.id.buy_btn, "field 'mBuyBtn'");
    target.mBuyBtn = finder.castView(view, R.id.buy_btn, "field 'mBuyBtn'");
    view = (View) finder.findRequiredView(source, R.id.total_amount_tv, "field 'mTotalAmountTv'");
    target.mTotalAmountTv = finder.castView(view, R.id.total_amount_tv, "field 'mTotalAmountTv'");
    view = (View) finder.findRequiredView(source, R.id.save_amount_tv, "field 'mSaveAmountTv'");
    target.mSaveAmountTv = finder.castView(view, R.id.save_amount_tv, "field 'mSaveAmountTv'");
    view = (View) finder.findRequiredView(source, R.id.right_btn_iv, "field 'mRightBtn'");
    target.mRightBtn = finder.castView(view, R.id.right_btn_iv, "field 'mRightBtn'");
    view = (View) finder.findRequiredView(source, R.id.discount_package_content_ll, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.discount_package_content_ll, "field 'contentLl'");
    view = (View) finder.findRequiredView(source, R.id.discount_package_empty_view, "field 'emptyView'");
    // emptyView is declared as a plain View, so it is assigned without a cast.
    target.emptyView = view;
    view = (View) finder.findRequiredView(source, R.id.empty_view_text_tv, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.empty_view_text_tv, "field 'emptyTv'");
    view = (View) finder.findRequiredView(source, R.id.right_text_ctv, "field 'rightCtv'");
    target.rightCtv = finder.castView(view, R.id.right_text_ctv, "field 'rightCtv'");
    view = (View) finder.findRequiredView(source, R.id.goods_num_eet, "field 'editNumEditText'");
    target.editNumEditText = finder.castView(view, R.id.goods_num_eet, "field 'editNumEditText'");
    view = (View) finder.findRequiredView(source, R.id.discount_bottom_ll, "field 'bottomLl'");
    target.bottomLl = finder.castView(view, R.id.discount_bottom_ll, "field 'bottomLl'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the activity's onDestroy. Afterwards every bound field
    // is null, so code running after destruction must not touch these views.
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mToolbarTitleTv = null;
    target.mBuyBtn = null;
    target.mTotalAmountTv = null;
    target.mSaveAmountTv = null;
    target.mRightBtn = null;
    target.contentLl = null;
    target.emptyView = null;
    target.emptyTv = null;
    target.rightCtv = null;
    target.editNumEditText = null;
    target.bottomLl = null;
  }
}
