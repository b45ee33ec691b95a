/*
 * Holds one module whose data list is parsed into InfoItemBean objects, alongside the same string
 * metadata as CustomPageBean plus the anchor fields anchorName and isOpenAnchor. All scalar fields
 * are stored and returned as strings without conversion, so any numeric meaning is left to
 * callers.
 */
package app.zalletix.model.javabean.customizedView;

import java.io.Serializable;
import java.util.List;

public class InfoBean implements Serializable {
    private String modularId;
    private String modularType;
    private String modularStyle;
    private String modularHeight;
    private String modularScale;
    private String recordId;
    private String modularWidth;
    private String modularTitle;
    private String modularIcon;
    private String isShowMore;

    private String anchorName;
    /**
     * Both anchor fields are plain strings; isOpenAnchor is not parsed to a number or boolean
     * here.
     */
    private String isOpenAnchor;

    public String getIsOpenAnchor() {
        return isOpenAnchor;
    }

    public void setIsOpenAnchor(String isOpenAnchor) {
        this.isOpenAnchor = isOpenAnchor;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    /**
     * Returns the list object held by the bean, not a copy, so changes made through the returned
     * list are visible to every other holder of this bean.
     */
    public List<InfoItemBean> getModularDataList() {
        return modularDataList;
    }

    /**
     * Stores the caller's list reference as is; a null argument leaves the bean with no list,
     * which toString prints as null.
     */
    public void setModularDataList(List<InfoItemBean> modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * Declared public, so code can read or replace the list directly without the accessors; both
     * routes touch the same field.
     */
    public List<InfoItemBean> modularDataList;

    public String getModularId() {
        return modularId;
    }

    public void setModularId(String modularId) {
        this.modularId = modularId;
    }

    public String getModularType() {
        return modularType;
    }

    public void setModularType(String modularType) {
        this.modularType = modularType;
    }

    public String getModularStyle() {
        return modularStyle;
    }

    public void setModularStyle(String modularStyle) {
        this.modularStyle = modularStyle;
    }

    public String getModularHeight() {
        return modularHeight;
    }

    public void setModularHeight(String modularHeight) {
        this.modularHeight = modularHeight;
    }

    public String getModularScale() {
        return modularScale;
    }

    public void setModularScale(String modularScale) {
        this.modularScale = modularScale;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getModularWidth() {
        return modularWidth;
    }

    public void setModularWidth(String modularWidth) {
        this.modularWidth = modularWidth;
    }

    public String getModularTitle() {
        return modularTitle;
    }

    public void setModularTitle(String modularTitle) {
        this.modularTitle = modularTitle;
    }

    public String getModularIcon() {
        return modularIcon;
    }

    public void setModularIcon(String modularIcon) {
        this.modularIcon = modularIcon;
    }

    public String getIsShowMore() {
        return isShowMore;
    }

    public void setIsShowMore(String isShowMore) {
        this.isShowMore = isShowMore;
    }

    /**
     * The list is appended through its own toString, which for standard List implementations
     * prints each InfoItemBean's toString inside square brackets; the anchor fields are not
     * included.
     */
    @Override
    public String toString() {
        return "InfoBean{" +
                "modularId='" + modularId + '\'' +
                ", modularType='" + modularType + '\'' +
                ", modularStyle='" + modularStyle + '\'' +
                ", modularHeight='" + modularHeight + '\'' +
                ", modularScale='" + modularScale + '\'' +
                ", recordId='" + recordId + '\'' +
                ", modularWidth='" + modularWidth + '\'' +
                ", modularTitle='" + modularTitle + '\'' +
                ", modularIcon='" + modularIcon + '\'' +
                ", isShowMore='" + isShowMore + '\'' +
                ", modularDataList=" + modularDataList +
                '}';
    }
}
