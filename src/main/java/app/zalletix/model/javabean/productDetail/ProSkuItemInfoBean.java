/*
 * Holds one SKU's own data from the product detail: id, stock quantity, prices, limits and cart
 * counts. Numeric values mostly arrive as text and are parsed by BaseParser inside the getters.
 * The three price getters reformat the parsed number with a shared DecimalFormat, so each shows
 * two decimals. That formatter is transient, so readObject rebuilds it after Java deserialization,
 * before any price getter can run.
 */
package app.zalletix.model.javabean.productDetail;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.text.DecimalFormat;

public class ProSkuItemInfoBean implements Serializable{

    /**
     * Transient because DecimalFormat is not meant to travel with the bean; after Java
     * deserialization readObject creates it again for the price getters.
     */
    private  transient DecimalFormat df= new DecimalFormat("0.00");

    /**
     * Field initializers do not run when a Serializable object is read back from a stream. Without
     * this method, df would stay null and getPrice, getMemberPrice and getGroupPrice would throw
     * NullPointerException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Restores the non-transient fields first; the stream has to be consumed in this order
        // before any custom step.
        in.defaultReadObject();
        df = new DecimalFormat("0.00");
    }
    private String skuId;
    private String quantity;
    /**
     * Starts as "0.00" so a bean built without a price still has text to parse. For example, a
     * price of "12.5" that parses to 12.5 is returned by getPrice as "12.50".
     */
    private String price = "0.00";
    private String memberPrice ="0.00";
    private String limitQuantity;
    public String levelName;                     //大会员等
    private String isPromotion;                  //是不是大会员优惠商品
    private String picUrl;
    private String groupPrice;
    private String stockName;                    //海外购虚拟仓名字
    /**
     * An int here, while ProSkuInfoBean keeps the same quantity as text and parses it in its
     * getter.
     */
    private int minItemBuyNum;                   // 最小购买量
    private int buyItemNum;                      //购买量
    private int shoppingCartNum;                 //该商品在购物车中数量
    private String promotionLimitQuantity;      //促销限购数量
    private String promotionLimitQuantityTips;  //促销限购数量提示

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public int getQuantity() {
        return BaseParser.parseInt(quantity);
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrice() {
        return df.format(BaseParser.parseDouble(price));
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMemberPrice() {
        return df.format(BaseParser.parseDouble(memberPrice));
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public int getLimitQuantity() {
        return BaseParser.parseInt(limitQuantity);
    }

    public void setLimitQuantity(String limitQuantity) {
        this.limitQuantity = limitQuantity;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * Returns the parsed flag using the form of BaseParser.parseInt that takes 0 first, as
     * ProSkuInfoBean.getMinItemBuyNum does.
     */
    public int getIsPromotion() {
            return BaseParser.parseInt(0, isPromotion);
    }

    public void setIsPromotion(String isPromotion) {
        this.isPromotion = isPromotion;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Unlike price and memberPrice, groupPrice has no initial text. This call passes 0.00 ahead of
     * the value to the two-argument BaseParser.parseDouble.
     */
    public String getGroupPrice() {
        return df.format(BaseParser.parseDouble(0.00,groupPrice));
    }

    public void setGroupPrice(String groupPrice) {
        this.groupPrice = groupPrice;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public int getMinItemBuyNum() {
        return minItemBuyNum;
    }

    public void setMinItemBuyNum(int minItemBuyNum) {
        this.minItemBuyNum = minItemBuyNum;
    }

    public int getBuyItemNum() {
        return buyItemNum;
    }

    public void setBuyItemNum(int buyItemNum) {
        this.buyItemNum = buyItemNum;
    }

    public int getShoppingCartNum() {
        return shoppingCartNum;
    }

    public void setShoppingCartNum(int shoppingCartNum) {
        this.shoppingCartNum = shoppingCartNum;
    }

    public int getPromotionLimitQuantity() {
        return BaseParser.parseInt(promotionLimitQuantity);
    }

    public void setPromotionLimitQuantity(String promotionLimitQuantity) {
        this.promotionLimitQuantity = promotionLimitQuantity;
    }

    public String getPromotionLimitQuantityTips() {
        return promotionLimitQuantityTips;
    }

    public void setPromotionLimitQuantityTips(String promotionLimitQuantityTips) {
        this.promotionLimitQuantityTips = promotionLimitQuantityTips;
    }
}
