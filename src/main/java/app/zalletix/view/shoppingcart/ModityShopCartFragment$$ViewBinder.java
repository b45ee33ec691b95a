/*
 * Connects ten view fields of a ModityShopCartFragment to views in its inflated layout, and clears
 * them again. bind looks up each view by resource ID in the source, casts it to the field's
 * declared type and assigns it. unbind sets the same ten fields back to null, so fragment code
 * must stop using them once it has run.
 */
package app.zalletix.view.shoppingcart;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;

public class ModityShopCartFragment$$ViewBinder<T extends ModityShopCartFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the ID is not in the source,
    // so a layout that lacks any one of these views cannot be bound at all.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitleTv'");
    target.mToolbarTitleTv = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitleTv'");
    view = finder.findRequiredView(source, R.id.right_text_ctv, "field 'mRightTextCtv'");
    target.mRightTextCtv = finder.castView(view, R.id.right_text_ctv, "field 'mRightTextCtv'");
    view = finder.findRequiredView(source, R.id.footer_settle_cl, "field 'mFooterSettleCl'");
    target.mFooterSettleCl = finder.castView(view, R.id.footer_settle_cl, "field 'mFooterSettleCl'");
    view = finder.findRequiredView(source, R.id.total_amount_tv, "field 'mTotalAmountTv'");
    target.mTotalAmountTv = finder.castView(view, R.id.total_amount_tv, "field 'mTotalAmountTv'");
    view = finder.findRequiredView(source, R.id.full_check_cb, "field 'mFullCheckCb'");
    // castView casts to the type the target field declares, so the full_check_cb element must be a
    // CustomCheckBoxView.
    target.mFullCheckCb = finder.castView(view, R.id.full_check_cb, "field 'mFullCheckCb'");
    view = finder.findRequiredView(source, R.id.settle_btn, "field 'mSettleBtn'");
    target.mSettleBtn = finder.castView(view, R.id.settle_btn, "field 'mSettleBtn'");
    view = finder.findRequiredView(source, R.id.map, "field 'map'");
    target.map = finder.castView(view, R.id.map, "field 'map'");
    view = finder.findRequiredView(source, R.id.cart_list_rv, "field 'mCartListRv'");
    target.mCartListRv = finder.castView(view, R.id.cart_list_rv, "field 'mCartListRv'");
    view = finder.findRequiredView(source, R.id.free_delivery_fee_tips_tv, "field 'mFreeDeliveryFeeTipsTv'");
    target.mFreeDeliveryFeeTipsTv = finder.castView(view, R.id.free_delivery_fee_tips_tv, "field 'mFreeDeliveryFeeTipsTv'");
  }

  @Override
  public void unbind(T target) {
    // Runs from ButterKnife.unbind in the fragment's onDestroyView; code that reads these fields
    // after that point gets null.
    target.mToolbar = null;
    target.mToolbarTitleTv = null;
    target.mRightTextCtv = null;
    target.mFooterSettleCl = null;
    target.mTotalAmountTv = null;
    target.mFullCheckCb = null;
    target.mSettleBtn = null;
    target.map = null;
    target.mCartListRv = null;
    target.mFreeDeliveryFeeTipsTv = null;
  }
}
