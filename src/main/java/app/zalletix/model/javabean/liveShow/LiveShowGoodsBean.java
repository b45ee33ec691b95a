/*
 * A product shown in a live show. Price, member price, range and the first-recommended flag are
 * kept as strings and parsed through BaseParser each time they are read. The two price-text
 * methods format the parsed value to two decimals behind a ¥ sign.
 */
package app.zalletix.model.javabean.liveShow;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.text.DecimalFormat;

public class LiveShowGoodsBean {
    private String storeId;
    private String localItemId;
    private String picUrl;
    private String title;
    /**
     * The "0.00" pattern always prints two decimals, for example 12.5 becomes "12.50". It uses
     * DecimalFormat's default half-even rounding, so 0.125 becomes "0.12". Marked transient so
     * that serializers which skip transient fields leave it out.
     */
    private transient DecimalFormat df = new DecimalFormat("0.00");

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds the text from getPrice, so a price of "9.9" gives "¥9.90".
     */
    public String getPriceText() {
        return "¥" + df.format(getPrice());
    }

    public double getPrice() {
        return BaseParser.parseDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private String price;

    /**
     * Same formatting as getPriceText, applied to memberPrice.
     */
    public String getMemberPriceText() {
        return "¥" + df.format(getMemberPrice());
    }

    public double getMemberPrice() {
        return BaseParser.parseDouble(memberPrice);
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    private String memberPrice;

    /**
     * Parses the stored string on every call; the value is not cached.
     */
    public int getRange() {
        return BaseParser.parseInt(range);
    }

    public void setRange(String range) {
        this.range = range;
    }

    private String range;

    /**
     * True only when the parsed value equals exactly 1, so "2" and "0" both give false.
     */
    public boolean isFirstRecommItem() {
        return BaseParser.parseInt(isFirstRecommItem) == 1;
    }

    public void setIsFirstRecommItem(String isFirstRecommItem) {
        this.isFirstRecommItem = isFirstRecommItem;
    }

    private String isFirstRecommItem;

}
