/*
 * Represents one goods item as received from the server, storing each value as it arrives, mostly
 * as strings, and converting on read. Most numeric getters pass the stored string to BaseParser,
 * so callers get an int or double while setters still accept raw text. getPromotionPrice instead
 * returns text fixed to two decimals through a shared DecimalFormat. The price field comes from
 * BaseBean. A private readObject hook rebuilds the transient formatter after Java deserialisation.
 */
package app.zalletix.model.javabean;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.DecimalFormat;

public class GoodsBean extends BaseBean implements MvpView{
    /**
     * Transient, so it is not serialised with the bean; after Java deserialisation readObject
     * creates it again for getPromotionPrice.
     */
    private transient DecimalFormat df = new DecimalFormat("0.00");

    /**
     * The default fields are restored first, then df is rebuilt. A transient field's initialiser
     * does not run on deserialisation, so without this step df would be null and getPromotionPrice
     * would throw a NullPointerException.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        df = new DecimalFormat("0.00");
    }
    /**
     * Fields with non-null defaults give the parsed getters a number to read when the server omits
     * them. Fields without an initialiser start as null and are passed to BaseParser as they are.
     */
    private String goodsName = "";
    private String nick = "";
    private String goodsDeS = "";
    private String localItemId = "";
    private String tmallShopId = "";
    /**
     * This field defaults to "0.0" while the other price fields use "0.00"; getPromotionPrice
     * formats it to two decimals anyway.
     */
    private String promotionPrice = "0.0";
    private String flag;
    private String stockNum;
    private String commission = "0.00";
    /**
     * recommend and publish are the only boolean fields; they default to false and involve no
     * parsing.
     */
    private boolean recommend;
    private boolean publish;
    private String salesPrice = "0.00";
    private String memberPrice = "0.00";
    private String hasLike;
    private String likeNum;
    private String summary;
    private String tmallShopName = "";
    private String itemType;
    private String itemTradeType;
    private String itemStatus;
    private String storeId;
    private String updateTime;

    /**
     * discount is returned as raw text by its getter, unlike saleNum and isPreSale, which are
     * parsed to int.
     */
    private String discount;
    private String saleNum;
    private String isPreSale;
    private String storeCount;

    public String getStoreCount() {
        return storeCount;
    }

    public void setStoreCount(String storeCount) {
        this.storeCount = storeCount;
    }

    public int getItemStatus() {
        return BaseParser.parseInt(itemStatus);
    }

    public void setItemStatus(String itemStatus) {
        this.itemStatus = itemStatus;
    }

    public int getItemTradeType() {
        return BaseParser.parseInt(itemTradeType);
    }

    public void setItemTradeType(String itemTradeType) {
        this.itemTradeType = itemTradeType;
    }

    /**
     * The getter returns int while the setter takes a String, so the stored text is parsed again
     * on every read.
     */
    public int getStoreId() {
        return BaseParser.parseInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The three price-like fields use parseDouble and return double, while status, type and count
     * fields use parseInt.
     */
    public double getMemberPrice() {
        return BaseParser.parseDouble(memberPrice);
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public int getHasLike() {
        return BaseParser.parseInt(hasLike);
    }

    public int getItemType() {
        return BaseParser.parseInt(itemType);
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setHasLike(String hasLike) {
        this.hasLike = hasLike;
    }

    public int getLikeNum() {
        return BaseParser.parseInt(likeNum);
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public double getSalesPrice() {
        return BaseParser.parseDouble(salesPrice);
    }

    public void setSalesPrice(String salesPrice) {
        this.salesPrice = salesPrice;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getFlag() {
        return BaseParser.parseInt(flag);
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * The stored text is parsed to double and formatted with the pattern "0.00": "12.5" becomes
     * "12.50", and "3.456" becomes "3.46" under DecimalFormat's default half-even rounding.
     */
    public String getPromotionPrice() {
        return df.format(BaseParser.parseDouble(promotionPrice));
    }

    public void setPromotionPrice(String promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    public int getStockNum() {
        return BaseParser.parseInt(stockNum);
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public double getCommission() {
        return BaseParser.parseDouble(commission);
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public boolean getRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDeS() {
        return goodsDeS;
    }

    public void setGoodsDeS(String goodsDeS) {
        this.goodsDeS = goodsDeS;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getTmallShopId() {
        return tmallShopId;
    }

    public void setTmallShopId(String tmallShopId) {
        this.tmallShopId = tmallShopId;
    }

    @Override
    public double getPrice() {
        // price is declared in BaseBean; this override parses it to double, so it follows the same
        // string-in, number-out pattern as the other fields.
        return BaseParser.parseDouble(price);
    }

    @Override
    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isPublish() {
        return publish;
    }

    public void setPublish(boolean publish) {
        this.publish = publish;
    }

    public String getTmallShopName() {
        return tmallShopName;
    }

    public void setTmallShopName(String tmallShopName) {
        this.tmallShopName = tmallShopName;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getSaleNum() {
        return BaseParser.parseInt(saleNum);
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public int getIsPreSale() {
        return BaseParser.parseInt(isPreSale);
    }

    /**
     * This is the only setter that takes an int: it stores the value as text, so 1 is kept as "1"
     * and getIsPreSale parses it back.
     */
    public void setIsPreSale(int isPreSale) {
        this.isPreSale = String.valueOf(isPreSale);
    }
}
