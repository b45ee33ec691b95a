/*
 * Binds the nine child views of a NormalViewHolder's goods card by resource id and nulls them
 * again on unbind. These are the picture, title, two prices, discount, status and pre-sale marks,
 * trade-type icon and clickable container. The holder's constructor binds, so every field is set
 * before the adapter fills the card.
 */
package app.zalletix.view.customizedView;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;

public class PromotionWithLeftSlideView$PromotionWithLeftSlideAdapter$NormalViewHolder$$ViewBinder<T extends PromotionWithLeftSlideView.PromotionWithLeftSlideAdapter.NormalViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is required: if the inflated item layout lacks one, the lookup fails with the quoted
   * field name instead of leaving the field null. The cast targets the field's declared type, so
   * an id that points at a view of another type also fails here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_pic, "field 'goodsPicIv'");
    target.goodsPicIv = finder.castView(view, R.id.goods_pic, "field 'goodsPicIv'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.member_price_2, "field 'memberPriceTv'");
    target.memberPriceTv = finder.castView(view, R.id.member_price_2, "field 'memberPriceTv'");
    view = finder.findRequiredView(source, R.id.price, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price, "field 'priceTv'");
    view = finder.findRequiredView(source, R.id.discount, "field 'discountTV'");
    target.discountTV = finder.castView(view, R.id.discount, "field 'discountTV'");
    view = finder.findRequiredView(source, R.id.goods_state, "field 'goodsState'");
    target.goodsState = finder.castView(view, R.id.goods_state, "field 'goodsState'");
    view = finder.findRequiredView(source, R.id.is_pre_sale, "field 'preSaleTv'");
    target.preSaleTv = finder.castView(view, R.id.is_pre_sale, "field 'preSaleTv'");
    view = finder.findRequiredView(source, R.id.goods_attribute, "field 'goodsAttributeIv'");
    target.goodsAttributeIv = finder.castView(view, R.id.goods_attribute, "field 'goodsAttributeIv'");
    view = finder.findRequiredView(source, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'");
    target.leftSlideGoodsLl = finder.castView(view, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'");
  }

  @Override public void unbind(T target) {
    target.goodsPicIv = null;
    target.titleTv = null;
    target.memberPriceTv = null;
    target.priceTv = null;
    target.discountTV = null;
    target.goodsState = null;
    target.preSaleTv = null;
    target.goodsAttributeIv = null;
    target.leftSlideGoodsLl = null;
  }
}
