/*
 * Pairs a full DeliveryTypeBean with the new cart data and is Serializable; unlike
 * CommonShoppingCartBean, it keeps the whole delivery object rather than just its id. The fields
 * carry an m prefix that the accessors drop.
 */
package app.zalletix.model.javabean.shoppingCart;

import java.io.Serializable;

public class ShoppingCartCommonBean implements Serializable {
    /**
     * 配送类型
     */
    private DeliveryTypeBean mDeliveryTypeBean;
    /**
     * 新购物车数据
     */
    private NewShoppingCartBean mNewShoppingCartBean;

    public DeliveryTypeBean getDeliveryTypeBean() {
        return mDeliveryTypeBean;
    }

    public void setDeliveryTypeBean(DeliveryTypeBean deliveryTypeBean) {
        mDeliveryTypeBean = deliveryTypeBean;
    }

    public NewShoppingCartBean getNewShoppingCartBean() {
        return mNewShoppingCartBean;
    }

    public void setNewShoppingCartBean(NewShoppingCartBean newShoppingCartBean) {
        mNewShoppingCartBean = newShoppingCartBean;
    }
}
