/*
 * Represents one goods item in a list, with its prices, stock, status and flags. Almost every
 * value is stored as a string and parsed on each read. The two prices are also offered as text
 * with exactly two decimals. The class is Serializable and keeps its formatter transient, so the
 * formatter is rebuilt lazily whenever it is found null.
 */
package app.zalletix.model.javabean.productList;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;
import java.text.DecimalFormat;

public class TakeAwayGoodsBean implements Serializable{

    private String discount; //折扣
    private String picUrl; //商品图片
    private String localItemId; //本地商品Id
    private String isHasSku; //是否多款
    private String itemNum; //商品加入数量
    private String title; //商品标题
    private String memberPrice; //会员价
    private String price; //原价
    private String itemStatus; //商品状态
    private String isPreSale; //是否预约商品  0否   1是
    private String storeCount; //库存
    /**
     * The only identifier held as an int; all other ids and counts are strings.
     */
    private int storeId;


    /**
     * Java deserialization does not run this initializer for a Serializable class, which is why
     * reads go through getDecimalFormat instead of using df directly.
     */
    private transient DecimalFormat df = new DecimalFormat("0.00");  //格式化数字，保留两位小数

    public String getDiscount() { return discount; }

    public void setDiscount(String discount) { this.discount = discount; }

    public String getPicUrl() { return picUrl; }

    public void setPicUrl(String picUrl) { this.picUrl = picUrl; }

    public String getLocalItemId() { return localItemId; }

    public void setLocalItemId(String localItemId) { this.localItemId = localItemId; }

    /**
     * Returns true only when the text parses to 1; every other value means false.
     */
    public boolean isHasSku() { return BaseParser.parseInt(isHasSku) == 1; }

    public void setIsHasSku(String isHasSku) { this.isHasSku = isHasSku; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    /**
     * Parses the price and then formats it, so "12.5" becomes 12.5 and then "12.50". The member
     * price text below works the same way.
     */
    public String getPriceText() { return getDecimalFormat().format(getPrice()); }

    public double getPrice() { return BaseParser.parseDouble(price); }

    public void setPrice(String price) { this.price = price; }

    public String getMemberPriceText() { return getDecimalFormat().format(getMemberPrice()); }

    public double getMemberPrice() { return BaseParser.parseDouble(memberPrice); }

    public void setMemberPrice(String memberPrice) { this.memberPrice = memberPrice; }

    /**
     * The parsed value is meant to be compared with the GOODS_STATUS_ constants at the end of the
     * class.
     */
    public int getItemStatus() { return BaseParser.parseInt(itemStatus); }

    public void setItemStatus(String itemStatus) { this.itemStatus = itemStatus; }

    public int getItemNum() { return BaseParser.parseInt(itemNum); }

    public void setItemNum(String itemNum) { this.itemNum = itemNum; }

    public boolean isPreSale() { return BaseParser.parseInt(isPreSale) == 1; }

    public void setIsPreSale(String isPreSale) { this.isPreSale = isPreSale; }

    public int getStoreCount() { return BaseParser.parseInt(storeCount); }

    public void setStoreCount(String storeCount) { this.storeCount = storeCount; }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    // df是transient，反序列化后为null，需重新创建
    private DecimalFormat getDecimalFormat() {
        // Each bean builds and keeps its own formatter instance, so later calls reuse it.
        if (df == null) {
            df = new DecimalFormat("0.00");
        }
        return df;
    }

    /**
     * 上下架状态
     */
    public static final int GOODS_STATUS_SALE = 0;      // 商品正常可卖，可用
    public static final int GOODS_STATUS_UNSALE = 1;    // 商品下架
    public static final int GOODS_STATUS_SALE_OUT = 2;  // 商品售罄
}
