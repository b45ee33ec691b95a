/*
 * Connects the goods card's nine views to ViewHolder fields by id, casting each to the field's
 * declared type. Only leftSlideGoodsLl gets a click listener, which calls onViewClicked; that
 * method reads back the position tag that setPosition stores on the same layout. unbind sets every
 * bound field to null so the holder stops referencing the views.
 */
package app.zalletix.view.customizedView;

import android.view.View;

import app.zalletix.R;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LeftSildeHorizontalAdapter$ViewHolder$$ViewBinder<T extends LeftSildeHorizontalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws when the id is absent, and the quoted description names the
        // field in that error, so each layout id here must exist in the inflated item layout.
        view = finder.findRequiredView(source, R.id.goods_pic, "field 'goodsPic'");
        target.goodsPic = finder.castView(view, R.id.goods_pic, "field 'goodsPic'");
        view = finder.findRequiredView(source, R.id.goods_attribute, "field 'goodsAttribute'");
        target.goodsAttribute = finder.castView(view, R.id.goods_attribute, "field 'goodsAttribute'");
        view = finder.findRequiredView(source, R.id.goods_state, "field 'goodsState'");
        target.goodsState = finder.castView(view, R.id.goods_state, "field 'goodsState'");
        view = finder.findRequiredView(source, R.id.discount, "field 'discount'");
        target.discount = finder.castView(view, R.id.discount, "field 'discount'");
        view = finder.findRequiredView(source, R.id.is_pre_sale, "field 'isPreDale'");
        target.isPreDale = finder.castView(view, R.id.is_pre_sale, "field 'isPreDale'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.member_price, "field 'memberPrice'");
        target.memberPrice = finder.castView(view, R.id.member_price, "field 'memberPrice'");
        view = finder.findRequiredView(source, R.id.price, "field 'price'");
        target.price = finder.castView(view, R.id.price, "field 'price'");
        // The tap area for the whole card is this layout, so a click anywhere on it ends in
        // onViewClicked, which forwards the tagged position to the adapter's callback.
        view = finder.findRequiredView(source, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl' and method 'onViewClicked'");
        target.leftSlideGoodsLl = finder.castView(view, R.id.left_slide_goods_ll, "field 'leftSlideGoodsLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the nine fields set in bind, in the same order.
        target.goodsPic = null;
        target.goodsAttribute = null;
        target.goodsState = null;
        target.discount = null;
        target.isPreDale = null;
        target.title = null;
        target.memberPrice = null;
        target.price = null;
        target.leftSlideGoodsLl = null;
    }
}
