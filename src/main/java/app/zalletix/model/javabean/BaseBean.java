/*
 * Serializable base that holds id, content, title, picture URL and price as strings; getPrice
 * turns the stored price text into a number.
 */
package app.zalletix.model.javabean;

import java.io.Serializable;

/**
 * 基础数据：id、内容（如搜索记录的文字）、标题、图片和价格
 */
public class BaseBean implements Serializable {
    protected String id;
    protected String content;
    protected String title;
    protected String picUrl;
    protected String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    /**
     * Null or blank text returns 0, so spaces alone give 0.0 and "12.50" gives 12.5; any other
     * non-numeric text makes parseDouble throw NumberFormatException.
     */
    public double getPrice() {
        if (price == null || price.trim().isEmpty()) {
            return 0;
        }
        return Double.parseDouble(price);
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
