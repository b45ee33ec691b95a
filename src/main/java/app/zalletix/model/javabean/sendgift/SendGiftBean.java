/*
 * Holds one gift-transfer record as plain text fields: the order and trade it came from, the item
 * shown (title, price, picture, SKU), how many were sent, received and still waiting, and the
 * receiver's address, avatar and name. Every value is a String, and the class only stores and
 * returns it, with no parsing, checks or formatting, so callers convert numbers such as num or
 * price themselves. It is Serializable, so every field travels with the object.
 */
package app.zalletix.model.javabean.sendgift;

import java.io.Serializable;

/**
 * 转赠记录
 */

public class SendGiftBean implements Serializable{
    private String orderId;//转赠记录id
    private String tradeId;//订单Id
    private String tradeNo;//订单编号
    /**
     * Kept as raw text like the other amounts; nothing in this class reads, parses or validates
     * it.
     */
    private String orderFee;
    private String title;
    private String price;//商品原价
    private String num;//转赠数量
    private String picUrl;//商品图片
    private String businessItemId;//商品id
    private String skuName;//商品skuName
    private String reciveAddress;//收货地址
    /**
     * Both counts stay as text and are not kept in step with num here; any relation between them
     * comes from whoever fills the record.
     */
    private String recivedNum;//已领取数量
    private String waitNum;//待领取数量
    private String avatarUrl;//领取人头像url
    private String receiveName;//领取人名称

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getOrderFee() {
        return orderFee;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getBusinessItemId() {
        return businessItemId;
    }

    public void setBusinessItemId(String businessItemId) {
        this.businessItemId = businessItemId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    /**
     * Reads the same receiveName field as getReceiveName, so both names always return the same
     * value.
     */
    public String getReceiverName() {
        return receiveName;
    }

    /**
     * Writes receiveName just as setReceiveName does; a value set through either setter is what
     * both getters return.
     */
    public void setReceiverName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getReciveAddress() {
        return reciveAddress;
    }

    public void setReciveAddress(String reciveAddress) {
        this.reciveAddress = reciveAddress;
    }

    public String getRecivedNum() {
        return recivedNum;
    }

    public void setRecivedNum(String recivedNum) {
        this.recivedNum = recivedNum;
    }

    public String getWaitNum() {
        return waitNum;
    }

    public void setWaitNum(String waitNum) {
        this.waitNum = waitNum;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
