/*
 * Holds one information entry that serves both articles and guide activities, told apart by type.
 * Every field is a string with a setter, so the bean can be built by hand as well as filled from a
 * response.
 */
package app.zalletix.model.javabean.homepage;

import java.io.Serializable;

/**
 * 资讯（文章 / 导购活动）
 */
public class ArticleInfoBean implements Serializable {
    private String itemWikipediaId;//资讯id
    private String title;
    private String picUrl;
    private String summary;//摘要
    private String created;
    /**
     * Compare with "guiderActivity".equals(type) rather than type.equals(...), since type is null
     * until set.
     */
    private String type;//类型，guiderActivity 为导购活动
    private String storeNameList;//活动门店
    private String startTime;
    private String endTime;
    /**
     * Kept as raw text; no status codes are interpreted here.
     */
    private String activeStatus;

    public String getItemWikipediaId() {
        return itemWikipediaId;
    }

    public void setItemWikipediaId(String itemWikipediaId) {
        this.itemWikipediaId = itemWikipediaId;
    }

    /**
     * Writes the same field as setItemWikipediaId, so an article id and an information id end up
     * in one place and the last call wins.
     */
    public void setArticleId(String articleId) {
        this.itemWikipediaId = articleId;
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStoreNameList(String storeNameList) {
        this.storeNameList = storeNameList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }
}
