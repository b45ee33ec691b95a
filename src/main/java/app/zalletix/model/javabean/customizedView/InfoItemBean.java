/*
 * Serializable article entry with texts, picture, type, timing and read state. Most fields have
 * setters, so entries can be built or updated locally, and it also holds a list of linked goods,
 * each with only a picture URL.
 */
package app.zalletix.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯模块的一条资讯（modularDataList 的元素）
 */
public class InfoItemBean implements Serializable {
    private String itemWikipediaId;
    private String itemWikipediaType;
    private String title;
    private String summary;
    private String picUrl;
    private String picAspectRatio;
    /**
     * Matched as text against the values listed beside it; an unknown value is kept as is, because
     * nothing here checks it.
     */
    private String type;//guiderActivity 导购活动，guiderNew 新品，guiderKnowledge 知识
    private String created;
    private String startTime;
    private String endTime;
    /**
     * startTime, endTime and activeStatus stay as server text; the bean does not work out
     * activeStatus from the times.
     */
    private String activeStatus;
    /**
     * The only primitive field, so it reads 0 when unset; setHasRead(1) marks the item as read.
     */
    private int hasRead;//1 已读
    /**
     * Has no setter and no default value, so it is null unless the data carried it.
     */
    private List<InfoGoodsBean> itemList;//资讯关联的商品

    public String getItemWikipediaId() {
        return itemWikipediaId;
    }

    public void setItemWikipediaId(String itemWikipediaId) {
        this.itemWikipediaId = itemWikipediaId;
    }

    public void setItemWikipediaType(String itemWikipediaType) {
        this.itemWikipediaType = itemWikipediaType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setPicAspectRatio(String picAspectRatio) {
        this.picAspectRatio = picAspectRatio;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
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

    public int getHasRead() {
        return hasRead;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public List<InfoGoodsBean> getItemList() {
        return itemList;
    }

    /**
     * Linked goods entry that keeps only its picture URL.
     */
    public static class InfoGoodsBean implements Serializable {
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }
}
