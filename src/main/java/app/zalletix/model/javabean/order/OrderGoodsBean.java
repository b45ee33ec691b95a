/*
 * Models one item line of an order: prices, counts, discounts, and store, promotion and refund
 * data, each stored as the text it was set with. Numeric getters parse that text on every call
 * through BaseParser, as an int for counts and ids and as a double for money, so the stored string
 * stays the only copy of each value. The one field that is not text is isChecked, a boolean that
 * starts false and is set directly. toString reports the item, price and count fields only.
 */
package app.zalletix.model.javabean.order;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

public class OrderGoodsBean implements Serializable {

    private String isFreeShipping;
    private String discountTag;
    /**
     * Plain boolean, not parsed, and it is serialized with the bean, so a copy passed elsewhere
     * keeps its checked state.
     */
    private boolean isChecked = false;


    private String refundMoney;

    public double getRefundMoney() {
        return BaseParser.parseDouble(refundMoney);
    }

    public void setRefundMoney(String refundMoney) {
        this.refundMoney = refundMoney;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean ischecked) {
        this.isChecked = ischecked;
    }

    public String getDiscountTag() {
        return discountTag;
    }

    public void setDiscountTag(String discountTag) {
        this.discountTag = discountTag;
    }

    /**
     * Returned as an int, so callers compare numbers; a value set as "1" reads as 1.
     */
    public int getIsFreeShipping() {
        return BaseParser.parseInt(isFreeShipping);
    }

    public void setIsFreeShipping(String isFreeShipping) {
        this.isFreeShipping = isFreeShipping;
    }

    /*门店id*/
    private String storeId;
    /*活动id*/
    private String promotionId;

    /*是否是买赠的商品*/
    private String itemType;


    public int getStoreId() {
        return BaseParser.parseInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getPromotionId() {
        return BaseParser.parseInt(promotionId);
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public int getItemType() {
        return BaseParser.parseInt(itemType);
    }

    /**
     * Parsed from its own field, which is kept apart from num, so the two counts are read
     * independently; num "3" and seletedNum "1" give 3 and 1.
     */
    public int getSeletedNum() {
        return BaseParser.parseInt(seletedNum);
    }

    public void setSeletedNum(String seletedNum) {
        this.seletedNum = seletedNum;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    private String originalPrice;

    public double getOriginalPrice() {
        return BaseParser.parseDouble(originalPrice);
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getItemOrderId() {
        return itemOrderId;
    }

    public void setItemOrderId(String itemOrderId) {
        this.itemOrderId = itemOrderId;
    }

    private String itemOrderId;
    private String seletedNum;

    /**
     * 已经申请退货的数量
     */

    private String returnNum;

    public int getReturnNum() {
        return BaseParser.parseInt(returnNum);
    }

    public void setReturnNum(String returnNum) {
        this.returnNum = returnNum;
    }


    /*商品图片*/
    private String picPath;
    /*商品标题*/
    private String title;

    /*本地商品id*/
    private String localItemId;

    /*商品sku*/
    private String productSKU;
    /*现价*/
    private String productPrice;

    /*满减活动优惠金额*/
    private String fullReduceAccout;


    public double getFullReduceAccout() {
        return BaseParser.parseDouble(fullReduceAccout);
    }

    public void setFullReduceAccout(String fullReduceAccout) {
        this.fullReduceAccout = fullReduceAccout;
    }

    /* 均摊满减优惠金额*/
    private String avgFullReduceAccout;

    public double getAvgFullReduceAccout() {
        return BaseParser.parseDouble(avgFullReduceAccout);
    }

    public void setAvgFullReduceAccout(String avgFullReduceAccout) {
        this.avgFullReduceAccout = avgFullReduceAccout;
    }    /**数量*/
    private String num;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getProductSKU() {
        return productSKU;
    }

    public void setProductSKU(String productSKU) {
        this.productSKU = productSKU;
    }

    /**
     * Parsed as a double on each call, so "19.90" gives 19.9, while the field keeps its original
     * text for toString.
     */
    public double getProductPrice() {
        return BaseParser.parseDouble(productPrice);
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public int getNum() {
        return BaseParser.parseInt(num);
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * "couponDiscountFee": "0.00",// 优惠券折扣金额
     */
    private String couponDiscountFee = "0.00";
    /**
     * "avgCouponDiscountFee": "0.00",//均摊优惠金额
     */
    private String avgCouponDiscountFee = "0.00";

    /**
     * The field starts as "0.00" rather than null, so before any setter call it already holds a
     * zero amount and toString shows 0.00.
     */
    public double getCouponDiscountFee() {
        return BaseParser.parseDouble(couponDiscountFee);
    }

    public void setCouponDiscountFee(String couponDiscountFee) {
        this.couponDiscountFee = couponDiscountFee;
    }

    /**
     * Starts at "0.00" like the coupon fee; the two amounts are stored and read separately, and
     * nothing here sums or checks them against each other.
     */
    public double getAvgCouponDiscountFee() {
        return BaseParser.parseDouble(avgCouponDiscountFee);
    }

    public void setAvgCouponDiscountFee(String avgCouponDiscountFee) {
        this.avgCouponDiscountFee = avgCouponDiscountFee;
    }

    @Override
    public String toString() {
        // Leaves out store, promotion, discount tag, free-shipping, refund money, reduction
        // amounts and the checked flag, so log lines built from this cannot show them.
        return "OrderGoodsBean [picPath=" + picPath + ", title=" + title
                + ", localItemId=" + localItemId + ", itemOrderId=" + itemOrderId
                + ", productSKU=" + productSKU + ", productPrice="
                + productPrice + ", originalPrice=" + originalPrice
                + ", num=" + num + ", seletedNum=" + seletedNum
                + ", returnNum=" + returnNum + ", couponDiscountFee=" + couponDiscountFee
                + ", avgCouponDiscountFee=" + avgCouponDiscountFee + "]";
    }
}
