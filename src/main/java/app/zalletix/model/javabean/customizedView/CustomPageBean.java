/*
 * Carries the descriptive fields of a page module purely as strings, with no parsing: each getter
 * returns its field and each setter replaces it. Unlike CustomModularBean it has recordId, no data
 * list and no adapter item type, and isShowMore stays a string.
 */
package app.zalletix.model.javabean.customizedView;

import java.io.Serializable;

public class CustomPageBean implements Serializable{
    private String modularId;
    private String modularType;
    private String modularStyle;
    private String modularHeight;
    private String modularScale;
    private String recordId;
    private String modularWidth;
    /**
     * The extra t is part of the name: the field, getModularTtitle and setModularTtitle all use
     * it, so it does not line up with modularTitle in CustomModularBean, InfoBean and
     * PromotionpBean.
     */
    private String modularTtitle;

    public String getModularTtitle() {
        return modularTtitle;
    }

    public void setModularTtitle(String modularTtitle) {
        this.modularTtitle = modularTtitle;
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
     * These two fields are declared after the accessors that use them; Java resolves fields inside
     * method bodies regardless of declaration order, so moving them changes nothing.
     */
    private String modularIcon;
    private String isShowMore;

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

    /**
     * Lists all ten fields, each value inside single quotes; a null field appears as the text null
     * between the quotes.
     */
    @Override
    public String toString() {
        return "CustomPageBean{" +
                "modularId='" + modularId + '\'' +
                ", modularType='" + modularType + '\'' +
                ", modularStyle='" + modularStyle + '\'' +
                ", modularHeight='" + modularHeight + '\'' +
                ", modularScale='" + modularScale + '\'' +
                ", recordId='" + recordId + '\'' +
                ", modularWidth='" + modularWidth + '\'' +
                ", modularTtitle='" + modularTtitle + '\'' +
                ", modularIcon='" + modularIcon + '\'' +
                ", isShowMore='" + isShowMore + '\'' +
                '}';
    }
}
