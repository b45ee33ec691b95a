/*
 * Declares small-cart operations: reloading cart info, clearing a customer's cart, setting a cart
 * item's count, deleting items by an id string, and submitting chosen cart items for calculation.
 */
package app.zalletix.presenter.shoppingCart;

import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;

import java.util.List;

public interface SmallCartContract {

    public abstract void getUpdateCartItemInfo();

    public abstract void clearShoppcart(String customerId);

    public abstract void numsAction(NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean cartItemBean, int nums);

    public abstract void deleteCartItem(String itemCartIds);

    public abstract void submitCaculation(String customerId, List<NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean.CartItemBean> cartItemBeans);
}
