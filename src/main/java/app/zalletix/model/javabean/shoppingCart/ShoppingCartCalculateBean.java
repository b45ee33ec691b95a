/*
 * Carries the result of a cart price calculation: the item count, amounts and tax as text, the
 * trade type, a multi-item discount message and the priced items. Only itemNum and itemTradeType
 * are parsed, on each read; the amounts come back as the raw strings that were set, with no
 * formatting.
 */
package app.zalletix.model.javabean.shoppingCart;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * 计算购物车价格
 */

public class ShoppingCartCalculateBean implements Serializable {
    private String itemNum;     // 总商品数量
    private String itemTotalAmount; //商品总价(含优惠)
    private String taxAmount;   //商品需缴纳的总税费
    private String totalAmount; //商品总价(不包含优惠)
    private String itemTradeType; // 商品交易类型[0为国内贸易，1为保税贸易，2为一般贸易]
    private String buyMultiItemTips;  // 购买多件商品的优惠文案
    private ShoppingCartGoodsInfoBean[] cartItemList;

    /**
     * Calls the two-argument parseInt with 0 first, whereas getItemTradeType passes only the text.
     */
    public int getItemNum() {
        return BaseParser.parseInt(0,itemNum);
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    /**
     * Returned exactly as set; unlike ShoppingCartStoreInfoBean, nothing here formats it to two
     * decimals.
     */
    public String getItemTotalAmount() {
        return itemTotalAmount;
    }

    public void setItemTotalAmount(String itemTotalAmount) {
        this.itemTotalAmount = itemTotalAmount;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getItemTradeType() {
        return BaseParser.parseInt(itemTradeType);
    }

    public void setItemTradeType(String itemTradeType) {
        this.itemTradeType = itemTradeType;
    }

    public String getBuyMultiItemTips() {
        return buyMultiItemTips;
    }

    public void setBuyMultiItemTips(String buyMultiItemTips) {
        this.buyMultiItemTips = buyMultiItemTips;
    }

    public ShoppingCartGoodsInfoBean[] getCartItemList() {
        return cartItemList;
    }

    public void setCartItemList(ShoppingCartGoodsInfoBean[] cartItemList) {
        this.cartItemList = cartItemList;
    }
}
