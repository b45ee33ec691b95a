/*
 * Binds each activity group of an invalid cart group to one row, whose nested RecyclerView lists
 * that group's cart items through ExceptionViewItemChildAdapter.
 */
package app.zalletix.view.shoppingcart;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.zalletix.R;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CartItemExceptionViewAdapter extends BaseQuickAdapter<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean, BaseViewHolder> {

    public CartItemExceptionViewAdapter(int layoutResId, List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean item) {


        RecyclerView recyclerview = helper.getView(R.id.recycler_view);

        // Each bind builds a fresh layout manager and child adapter for the nested list, so a
        // recycled row shows only the current group's items.
        LinearLayoutManager layoutManager = new LinearLayoutManager(helper.getConvertView().getContext());
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setHasFixedSize(true);
        ExceptionViewItemChildAdapter adapter = new ExceptionViewItemChildAdapter(R.layout.item_cart_item_exception_child, item.getCartItemList());
        recyclerview.setAdapter(adapter);
    }
}
