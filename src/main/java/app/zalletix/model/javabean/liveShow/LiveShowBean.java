/*
 * Describes one page module of the live-show screen through its id, type, style, height, scale,
 * title and icon, all held as strings, and carries a list of LiveShowModularData entries. Each
 * entry describes one live show with its cover, status, URL, anchor, audience number and start
 * time. LiveShowModularData is a non-static inner class, so each entry is tied to an enclosing
 * LiveShowBean instance. The toString methods of the module and its entries nest, so printing a
 * module also prints every entry in its list.
 */
package app.zalletix.model.javabean.liveShow;

import java.io.Serializable;
import java.util.List;

public class LiveShowBean implements Serializable{
    private String modularId;
    private String modularType;
    private String modularStyle;
    /**
     * Height is kept as a string, so any numeric use needs parsing by the caller.
     */
    private String modularHeight;
    /**
     * Scale is likewise kept as text and is not parsed here.
     */
    private String modularScale;
    private String modularTitle;
    private String modularIcon;
    /**
     * Anchor name for the module; it is left out of toString.
     */
    private String anchorName;

    /**
     * Reads the isOpenAnchor field declared just below, a string flag for whether anchor hosting
     * is open; it is never interpreted in this class and is also left out of toString.
     */
    public String getIsOpenAnchor() {
        return isOpenAnchor;
    }

    public void setIsOpenAnchor(String isOpenAnchor) {
        this.isOpenAnchor = isOpenAnchor;
    }

    /**是否开通主播*/
    private String isOpenAnchor;

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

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

    public List<LiveShowModularData> getModularDataList() {
        return modularDataList;
    }

    public void setModularDataList(List<LiveShowModularData> modularDataList) {
        this.modularDataList = modularDataList;
    }

    /**
     * Null until set; getModularDataList returns this same list object, so edits to the returned
     * list change the bean.
     */
    private List<LiveShowModularData> modularDataList;

    /**
     * Covers the modular* fields and the data list but leaves out anchorName and isOpenAnchor. The
     * list part prints through each element's own toString, so every field of every entry appears.
     */
    @Override
    public String toString() {
        return "LiveShowBean{" +
                "modularId='" + modularId + '\'' +
                ", modularType='" + modularType + '\'' +
                ", modularStyle='" + modularStyle + '\'' +
                ", modularHeight='" + modularHeight + '\'' +
                ", modularScale='" + modularScale + '\'' +
                ", modularTitle='" + modularTitle + '\'' +
                ", modularIcon='" + modularIcon + '\'' +
                ", modularDataList=" + modularDataList +
                '}';
    }

    /**
     * As a non-static inner class, each instance holds a reference to its enclosing LiveShowBean.
     * Code outside the outer class must create one with outerInstance.new LiveShowModularData(),
     * and serializing an entry also serializes that outer instance.
     */
    public class LiveShowModularData implements Serializable {
        private String livePicUrl;
        private String liveId;
        private String liveTitle;
        private String liveStatus;
        private String liveUrl;
        private String liveHour;
        private String anchorLogoUrl;
        private String anchorNick;
        /**
         * Audience number is kept as a raw string here, whereas LiveBean parses its audience count
         * into an int when it is read.
         */
        private String audienceNum;
        private String startTime;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getAudienceNum() {
            return audienceNum;
        }

        public void setAudienceNum(String audienceNum) {
            this.audienceNum = audienceNum;
        }

        public String getLivePicUrl() {
            return livePicUrl;
        }

        public void setLivePicUrl(String livePicUrl) {
            this.livePicUrl = livePicUrl;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public String getLiveTitle() {
            return liveTitle;
        }

        public void setLiveTitle(String liveTitle) {
            this.liveTitle = liveTitle;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public String getLiveHour() {
            return liveHour;
        }

        public void setLiveHour(String liveHour) {
            this.liveHour = liveHour;
        }

        public String getAnchorLogoUrl() {
            return anchorLogoUrl;
        }

        public void setAnchorLogoUrl(String anchorLogoUrl) {
            this.anchorLogoUrl = anchorLogoUrl;
        }

        public String getAnchorNick() {
            return anchorNick;
        }

        public void setAnchorNick(String anchorNick) {
            this.anchorNick = anchorNick;
        }

        /**
         * Prints all ten fields of the entry in order, including null values, which appear as the
         * text null.
         */
        @Override
        public String toString() {
            return "LiveShowModularData{" +
                    "livePicUrl='" + livePicUrl + '\'' +
                    ", liveId='" + liveId + '\'' +
                    ", liveTitle='" + liveTitle + '\'' +
                    ", liveStatus='" + liveStatus + '\'' +
                    ", liveUrl='" + liveUrl + '\'' +
                    ", liveHour='" + liveHour + '\'' +
                    ", anchorLogoUrl='" + anchorLogoUrl + '\'' +
                    ", anchorNick='" + anchorNick + '\'' +
                    ", audienceNum='" + audienceNum + '\'' +
                    ", startTime='" + startTime + '\'' +
                    '}';
        }
    }
}
