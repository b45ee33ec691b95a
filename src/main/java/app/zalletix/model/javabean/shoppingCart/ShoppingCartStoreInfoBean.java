/*
 * Describes one store group inside the cart: its items, a checked flag, the item count, the trade
 * type and its title, the money totals, and the tax and discount messages. Money values are stored
 * as the text given and are formatted only when read, by parsing to double and printing through a
 * per-instance DecimalFormat with exactly two decimals. That formatter is transient, so readObject
 * rebuilds it after deserialization, before any amount getter runs.
 */
package app.zalletix.model.javabean.shoppingCart;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class ShoppingCartStoreInfoBean implements Serializable {
    /**
     * The pattern "0.00" always prints two decimals and at least one integer digit, so 0.5 becomes
     * "0.50".
     */
    private transient DecimalFormat df = new DecimalFormat("0.00");
    // 商品列表
    private List<ShoppingCartGoodsInfoBean> cartItemList;
    // 当前门店选中状态
    private boolean isChecked = false;
    // 前门店总商品数量
    private String itemTotalNum;
    // 当前门店交易类型 0是国内贸易，1是保税贸易，2是一般贸易
    private String cartItemTradeType;
    // 商品总价
    private String itemTotalAmount;
    // 商品税费
    private String taxAmount;
    // 商品合计
    private String totalAmount;
    // 门店交易类型名称
    private String cartItemTradeTypeTitle;
    // 税费提示语
    private String taxTips;
    // 购买多件商品的优惠文案
    private String buyMultiItemTips;

    // transient 字段反序列化后不会被初始化，需要重新创建
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Restores the non-transient fields first, as Java serialization expects before any custom
        // work in readObject.
        in.defaultReadObject();
        // Without this, the amount getters would call format on a null field after the object is
        // read back.
        df = new DecimalFormat("0.00");
    }

    public List<ShoppingCartGoodsInfoBean> getCartItemList() {
        return cartItemList;
    }

    public void setCartItemList(List<ShoppingCartGoodsInfoBean> cartItemList) {
        this.cartItemList = cartItemList;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public int getItemTotalNum() {
        return BaseParser.parseInt(0,itemTotalNum);
    }

    public void setItemTotalNum(String itemTotalNum) {
        this.itemTotalNum = itemTotalNum;
    }

    public int getCartItemTradeType() {
        return BaseParser.parseInt(cartItemTradeType);
    }

    public void setCartItemTradeType(String cartItemTradeType) {
        this.cartItemTradeType = cartItemTradeType;
    }

    /**
     * The output differs from what was set: "12.5" comes back as "12.50", and DecimalFormat's
     * default half-even rounding turns 0.125 into "0.12".
     */
    public String getItemTotalAmount() {
        return df.format(BaseParser.parseDouble(itemTotalAmount));
    }

    public void setItemTotalAmount(String itemTotalAmount) {
        this.itemTotalAmount = itemTotalAmount;
    }

    public String getTaxAmount() {
        return df.format(BaseParser.parseDouble(taxAmount));
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getTotalAmount() {
        return df.format(BaseParser.parseDouble(totalAmount));
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCartItemTradeTypeTitle() {
        return cartItemTradeTypeTitle;
    }

    public void setCartItemTradeTypeTitle(String cartItemTradeTypeTitle) {
        this.cartItemTradeTypeTitle = cartItemTradeTypeTitle;
    }

    public String getTaxTips() {
        return taxTips;
    }

    public void setTaxTips(String taxTips) {
        this.taxTips = taxTips;
    }

    public String getBuyMultiItemTips() {
        return buyMultiItemTips;
    }

    public void setBuyMultiItemTips(String buyMultiItemTips) {
        this.buyMultiItemTips = buyMultiItemTips;
    }

}
