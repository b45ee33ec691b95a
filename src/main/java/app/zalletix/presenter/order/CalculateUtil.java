/*
 * Sums price times quantity over an array of order items, using either the returned quantity or
 * the ordered quantity.
 */
package app.zalletix.presenter.order;

import app.zalletix.model.javabean.order.OrderGoodsBean;

public class CalculateUtil {
    /**
     * 获取退货总金额
     */
    public static double getReturnGoodsValue(OrderGoodsBean[] productModels) {
        // A null or empty array gives 0.0, and a null element throws. Example: returnNum 2 at
        // price 9.5 plus returnNum 1 at 3.0 gives 22.0.
        double value = 0.0;
        if (productModels != null && productModels.length > 0) {
            for (int i = 0; i < productModels.length; i++) {
                OrderGoodsBean product = productModels[i];
                value += product.getReturnNum() * product.getProductPrice();
            }
        }
        return value;
    }

    /**
     * 获取商品总金额
     */
    @Deprecated
    public static double getGoodsValue(OrderGoodsBean[] productModels) {
        // Same loop as above, but over the ordered quantity getNum().
        double value = 0.0;
        if (productModels != null && productModels.length > 0) {
            for (int i = 0; i < productModels.length; i++) {
                OrderGoodsBean product = productModels[i];
                value += product.getNum() * product.getProductPrice();
            }
        }
        return value;
    }
}
