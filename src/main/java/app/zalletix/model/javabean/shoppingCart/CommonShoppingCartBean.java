/*
 * Pairs the new cart data with the chosen delivery type, which is kept only as an id string rather
 * than as a full delivery object.
 */
package app.zalletix.model.javabean.shoppingCart;

/**
 * 购物车数据
 */

public class CommonShoppingCartBean {
    /**
     * 新购物车数据
     */
    private NewShoppingCartBean newShoppingCartBean;
    /**
     * 配送类型
     */
    private String deliveryTypeId;

    public NewShoppingCartBean getNewShoppingCartBean() {
        return newShoppingCartBean;
    }

    public void setNewShoppingCartBean(NewShoppingCartBean newShoppingCartBean) {
        this.newShoppingCartBean = newShoppingCartBean;
    }

    public String getDeliveryTypeId() {
        return deliveryTypeId;
    }

    public void setDeliveryTypeId(String deliveryTypeId) {
        this.deliveryTypeId = deliveryTypeId;
    }

    @Override
    public String toString() {
        // Prints the nested cart through its own toString and wraps the delivery id in single
        // quotes, so a null id shows as 'null'.
        return "CommonShoppingCartBean{" +
                "newShoppingCartBean=" + newShoppingCartBean +
                ", deliveryTypeId='" + deliveryTypeId + '\'' +
                '}';
    }
}
