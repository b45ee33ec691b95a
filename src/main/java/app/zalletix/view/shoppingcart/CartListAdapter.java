/*
 * Multi-type cart list adapter: a section of view type 1 is drawn by a CartItemNormalView that
 * receives the shared TempBean, and type 2 by a CartItemExceptionView that receives its row
 * position. BaseMultiItemQuickAdapter takes the type from each item and inflates the layout
 * registered for it.
 */
package app.zalletix.view.shoppingcart;

import app.zalletix.R;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CartListAdapter extends BaseMultiItemQuickAdapter<NewShoppingCartBean.ShoppingCartBean, BaseViewHolder> {
    private TempBean mTempBean;

    public CartListAdapter(List<NewShoppingCartBean.ShoppingCartBean> data) {
        super(data);
        // These ids must match the values the items report as their type.
        addItemType(1, R.layout.item_normal_cart_list);
        addItemType(2, R.layout.item_exception_cart_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewShoppingCartBean.ShoppingCartBean item) {
        // Any type other than 1 or 2 is left unbound.
        switch (helper.getItemViewType()) {
            case 1:
                CartItemNormalView cartItemNormalView = helper.getView(R.id.cart_item_normal_view);
                // Passes this adapter's TempBean, which stays null until setTempBean is called.
                cartItemNormalView.setTempBean(mTempBean);
                cartItemNormalView.setData(item);
                break;
            case 2:
                CartItemExceptionView cartItemExceptionView = helper.getView(R.id.cart_item_exception_view);
                cartItemExceptionView.setPosition(helper.getLayoutPosition());
                cartItemExceptionView.setData(item);
                break;
        }
    }

    public void setTempBean(TempBean tempBean) {
        mTempBean = tempBean;
    }
}
