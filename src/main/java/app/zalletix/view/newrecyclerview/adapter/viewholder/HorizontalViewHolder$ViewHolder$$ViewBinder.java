/*
 * Binds one goods cell of the horizontal list. Ten views are looked up by id, cast and stored on
 * the holder, and two of them, the cart icon and the whole cell layout, get click listeners. Both
 * listeners pass the clicked view to the same onViewClicked(View), which tells them apart by view
 * id, so the ids registered here must match the cases in that switch. unbind nulls every field
 * bound here.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class HorizontalViewHolder$ViewHolder$$ViewBinder<T extends HorizontalViewHolder.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_pic, "field 'goodsPic'");
    target.goodsPic = finder.castView(view, R.id.goods_pic, "field 'goodsPic'");
    view = finder.findRequiredView(source, R.id.goods_attribute, "field 'goodsAttribute'");
    target.goodsAttribute = finder.castView(view, R.id.goods_attribute, "field 'goodsAttribute'");
    view = finder.findRequiredView(source, R.id.goods_state, "field 'goodsState'");
    target.goodsState = finder.castView(view, R.id.goods_state, "field 'goodsState'");
    view = finder.findRequiredView(source, R.id.discount, "field 'discount'");
    target.discount = finder.castView(view, R.id.discount, "field 'discount'");
    // If the layout lacks this view, the lookup fails with the quoted description, which names
    // both the field and the click method.
    view = finder.findRequiredView(source, R.id.iv_add_car, "field 'iv_add_cart' and method 'onViewClicked'");
    target.iv_add_cart = finder.castView(view, R.id.iv_add_car, "field 'iv_add_cart'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // The view passed to doClick is the clicked view itself; the holder's switch reads its
          // id to take the cart branch.
          target.onViewClicked(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.is_pre_sale, "field 'isPreDale'");
    target.isPreDale = finder.castView(view, R.id.is_pre_sale, "field 'isPreDale'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.member_price, "field 'memberPrice'");
    target.memberPrice = finder.castView(view, R.id.member_price, "field 'memberPrice'");
    view = finder.findRequiredView(source, R.id.price, "field 'price'");
    target.price = finder.castView(view, R.id.price, "field 'price'");
    view = finder.findRequiredView(source, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl' and method 'onViewClicked'");
    target.leftSlideGoodsLl = finder.castView(view, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // This is the same handler the cart icon uses; here the id selects the branch that opens
          // goods detail, because both listeners share one target method.
          target.onViewClicked(p0);
        }
      }
    );
  }

  @Override public void unbind(T target) {
    target.goodsPic = null;
    target.goodsAttribute = null;
    target.goodsState = null;
    target.discount = null;
    target.iv_add_cart = null;
    target.isPreDale = null;
    target.title = null;
    target.memberPrice = null;
    target.price = null;
    target.leftSlideGoodsLl = null;
  }
}
