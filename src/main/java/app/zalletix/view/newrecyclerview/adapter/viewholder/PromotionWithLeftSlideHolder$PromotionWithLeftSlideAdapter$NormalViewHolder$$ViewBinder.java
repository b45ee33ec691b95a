/*
 * Connects the ten views of one product tile in the promotion strip and wires the cart icon's
 * click. bind finds each id in source, casts the view to the field's type and stores it on target.
 * iv_add_car also gets a listener that forwards to target.addCar. unbind nulls every field that
 * bind set.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PromotionWithLeftSlideHolder$PromotionWithLeftSlideAdapter$NormalViewHolder$$ViewBinder<T extends PromotionWithLeftSlideHolder.PromotionWithLeftSlideAdapter.NormalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    // The description names both the field and addCar, so a missing iv_add_car id reports both
    // uses in the failure message.
    view = finder.findRequiredView(source, R.id.iv_add_car, "field 'iv_add_car' and method 'addCar'");
    target.iv_add_car = finder.castView(view, R.id.iv_add_car, "field 'iv_add_car'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a burst of taps on the cart icon calls addCar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The view passed on is the cart icon itself, and addCar reads its item from that view's
        // tag, so setNormalViewData must have tagged the icon before the first click.
        target.addCar(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.goodsPicIv = null;
    target.titleTv = null;
    target.memberPriceTv = null;
    target.priceTv = null;
    target.discountTV = null;
    target.goodsState = null;
    target.preSaleTv = null;
    target.goodsAttributeIv = null;
    target.leftSlideGoodsLl = null;
    target.iv_add_car = null;
  }
}
