/*
 * Serializable holder for one quick-entry tile: picture URL, caption, link type and sort value,
 * with plain accessors.
 */
package app.zalletix.view.homepage.tradingAreaModel;

import java.io.Serializable;

/**
 * 功能描述：快速入口项
 */
public class QuickEntryItemModel implements Serializable {
    private String picUrl;
    private String picTitle;
    /*链接类型 1：签到 ...*/
    private int linkType;
    /**
     * Kept as a String, unlike the numeric linkType, so it is compared as text unless converted.
     */
    private String sortType;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicTitle() {
        return picTitle;
    }

    public void setPicTitle(String picTitle) {
        this.picTitle = picTitle;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }
}
