package app.zalletix.sdk.IM;

import com.sylarix.module.common.JsonAnalysis;

/**
 * IM自定义消息内容(券、文章、商品、文字、图片、联系客服), 以JSON放在消息体中
 */
public class IMMessageModel {

    /**
     * 0 现金券, 1 折扣券, 2 文章, 3 商品, 4 文字, 5 图片, 6 正在看的商品, 7 联系客服
     */
    private int type;
    private String id;
    private String storeId;
    private String title;
    private String picUrl;
    private String price;
    private int itemType;
    private String recordId;
    private String couponValue;
    private String couponName;
    private String remark;
    private String url;

    public String toJson() {
        return new JsonAnalysis<IMMessageModel>().toJson(this);
    }

    public IMMessageModel fromJson(String json) {
        return new JsonAnalysis<IMMessageModel>().fromJson(json, IMMessageModel.class);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getRemark() {
        return remark;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return toJson();
    }
}
