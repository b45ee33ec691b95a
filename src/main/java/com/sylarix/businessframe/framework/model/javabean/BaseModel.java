/*
 * Holds the fields of one promotional or banner entry through plain getters and setters. Because
 * it is Serializable, an instance can travel in an Intent or Bundle extra. The jump target linkId
 * is stored as text and is exposed both raw and as an int.
 */
package com.sylarix.businessframe.framework.model.javabean;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * 广告/轮播图通用数据：type 为跳转类型，linkId 为跳转目标
 */
public class BaseModel implements Serializable {
    private int id;
    private int type;
    private int storeId;
    private String linkId;
    private String title;
    private String content;
    private String picUrl;
    private String url;
    private String keyWords;
    private String linkValue;
    private double price;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * Converts the stored text through BaseParser.parseInt on every call. Use getLinkIdString when
     * the raw value is needed, since the field is a String and may not be numeric.
     */
    public int getLinkId() {
        return BaseParser.parseInt(linkId);
    }

    public String getLinkIdString() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
