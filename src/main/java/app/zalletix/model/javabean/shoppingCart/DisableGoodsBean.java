/*
 * Wraps a list of cart items held as AvailableGoodsBean entries; the getter returns the very list
 * that was set, so changes made through either reference are seen by both.
 */
package app.zalletix.model.javabean.shoppingCart;

import app.zalletix.model.javabean.homepage.AvailableGoodsBean;

import java.io.Serializable;
import java.util.List;

public class DisableGoodsBean implements Serializable{
    private List<AvailableGoodsBean> cartItemList;

    public List<AvailableGoodsBean> getCartItemList() {
        return cartItemList;
    }

    public void setCartItemList(List<AvailableGoodsBean> cartItemList) {
        this.cartItemList = cartItemList;
    }

    @Override
    public String toString() {
        return "DisableGoodsBean{" +
                "cartItemList=" + cartItemList +
                '}';
    }
}
