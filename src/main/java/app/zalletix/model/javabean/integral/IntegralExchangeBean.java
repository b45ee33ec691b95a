/*
 * Describes one item that can be bought with points, such as a coupon, a physical good or a card
 * code. Eight fields are strings returned unchanged. useCouponTerminal and exchageMethod are plain
 * ints, unlike ExchageRecordBean, which stores the same two values as text and parses them.
 */
package app.zalletix.model.javabean.integral;

import java.io.Serializable;

public class IntegralExchangeBean implements Serializable {
    private String recordId; // 推荐编号
    private String picUrl; // 图片地址
    private String title; // 标题
    private String surplusNum; // 已抢数量
    private String exchagePointNum; // 兑换积分
    private String price; // 原价
    /**
     * Kept as text here, so callers compare with "1", "2" or "3". ExchageRecordBean's exchangeType
     * is read as an int instead.
     */
    private String exchageType; // 兑换种类 1：优惠劵2：实物 3、卡密兑换
    /**
     * Only meaningful when the exchange is a coupon; nothing here enforces that pairing.
     */
    private String couponId; // 优惠券id
    /**
     * Defaults to 0 if never set, which on the listed scale reads as usable on all channels rather
     * than unknown.
     */
    private int useCouponTerminal; //使用终端：-1未知，0全渠道，1线上，2线下
    /**
     * Defaults to 0 if never set, which on the listed scale means no verification is required.
     */
    private int exchageMethod; // 兑换方式	是否需要核销 1：需要核销 0：不需要核销

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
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

    public String getSurplusNum() {
        return surplusNum;
    }

    public void setSurplusNum(String surplusNum) {
        this.surplusNum = surplusNum;
    }

    public String getExchagePointNum() {
        return exchagePointNum;
    }

    public void setExchagePointNum(String exchagePointNum) {
        this.exchagePointNum = exchagePointNum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getExchageType() {
        return exchageType;
    }

    public void setExchageType(String exchageType) {
        this.exchageType = exchageType;
    }

    /**
     * Prints the eight string fields. The two int fields, useCouponTerminal and exchageMethod, do
     * not appear in this string.
     */
    @Override
    public String toString() {
        return "IntegralExchangeBean [recordId=" + recordId + ", picUrl="
                + picUrl + ", title=" + title + ", surplusNum=" + surplusNum
                + ", exchagePointNum=" + exchagePointNum + ", price=" + price
                + ", exchageType=" + exchageType + ", couponId=" + couponId
                + "]";
    }

    public int getUseCouponTerminal() {
        return useCouponTerminal;
    }

    public void setUseCouponTerminal(int useCouponTerminal) {
        this.useCouponTerminal = useCouponTerminal;
    }

    public int getExchageMethod() {
        return exchageMethod;
    }

    public void setExchageMethod(int exchageMethod) {
        this.exchageMethod = exchageMethod;
    }

}
