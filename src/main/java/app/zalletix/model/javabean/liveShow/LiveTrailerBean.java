/*
 * Holds one upcoming live show; the source fills the show and anchor fields, while liveDate and
 * liveTime are set afterwards by the grouping step, and openTips changes when a reminder is
 * toggled.
 */
package app.zalletix.model.javabean.liveShow;

/**
 * 直播预告
 */
public class LiveTrailerBean {

    private String liveId;
    private String liveTitle;
    private String livePicUrl;
    private String anchorNick;
    private String anchorLogoUrl;
    /**
     * 开播提醒: 0 未开启, 1 已开启
     */
    private int openTips;
    /**
     * 所在日期和时段, 由预告列表分组填入
     */
    private String liveDate;
    private String liveTime;

    public String getLiveId() {
        return liveId;
    }

    public String getLiveTitle() {
        return liveTitle;
    }

    public String getLivePicUrl() {
        return livePicUrl;
    }

    public String getAnchorNick() {
        return anchorNick;
    }

    public String getAnchorLogoUrl() {
        return anchorLogoUrl;
    }

    /**
     * Despite the is-prefix this returns the int flag, so test it with == 1, not as a boolean.
     */
    public int isOpenTips() {
        return openTips;
    }

    public void setOpenTips(int openTips) {
        this.openTips = openTips;
    }

    public String getLiveDate() {
        return liveDate;
    }

    public void setLiveDate(String liveDate) {
        this.liveDate = liveDate;
    }

    public String getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(String liveTime) {
        this.liveTime = liveTime;
    }
}
