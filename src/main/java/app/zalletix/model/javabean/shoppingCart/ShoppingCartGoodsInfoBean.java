/*
 * Display data for one cart line with a mutable quantity. itemNum is text and is the only field
 * with a setter, while the buy and limit counts are already ints. getOldNum parses the current
 * itemNum, so to get the prior quantity it must be read before setItemNum changes it.
 */
package app.zalletix.model.javabean.shoppingCart;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * 购物车商品信息
 */
public class ShoppingCartGoodsInfoBean implements Serializable {
    private String itemCartId;
    private String title;
    private String picUrl;
    private String skuProperty;
    private String memberPrice;
    private String itemNum;
    private int buyItemNum;
    private int limitItemNum;
    private String storeCount;
    private int disabledType;

    public String getItemCartId() {
        return itemCartId;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getSkuProperty() {
        return skuProperty;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getItemNum() {
        return itemNum;
    }

    public void setItemNum(String itemNum) {
        this.itemNum = itemNum;
    }

    public int getBuyItemNum() {
        return buyItemNum;
    }

    public int getLimitItemNum() {
        return limitItemNum;
    }

    public String getStoreCount() {
        return storeCount;
    }

    public int getDisabledType() {
        return disabledType;
    }


    /**
     * 修改前的数量，即当前的 itemNum
     */
    public int getOldNum() {
        // Parsed with BaseParser.parseInt; after setItemNum("3") it returns 3, not the earlier
        // value.
        return BaseParser.parseInt(itemNum);
    }
}
