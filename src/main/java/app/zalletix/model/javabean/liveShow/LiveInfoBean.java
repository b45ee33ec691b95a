/*
 * A serializable summary of one live show, built from a cover URL, a title and an int status.
 * Every other value is filled in by setters. Until setLiveId is called, liveId reads as "0" rather
 * than null, while the other unset strings stay null.
 */
package app.zalletix.model.javabean.liveShow;

import java.io.Serializable;

/**
 * 直播实体
 */
public class LiveInfoBean implements Serializable {
    private String livePicUrl;
    /**
     * Defaults to "0", so a bean that never receives an id returns "0" instead of null.
     */
    private String liveId = "0";
    private String liveTitle;
    private String liveHour;
    /**
     * Held as an int here, while LiveBean holds the matching status as a string.
     */
    private int liveStatus;
    private String anchorNick;
    private String anchorLogoUrl;

    /**
     * Sets only the cover, title and status. The anchor fields and liveHour stay null, and liveId
     * stays "0", until their setters are called.
     */
    public LiveInfoBean(String livePicUrl, String liveTitle, int liveStatus) {
        this.livePicUrl = livePicUrl;
        this.liveTitle = liveTitle;
        this.liveStatus = liveStatus;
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

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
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

    public String getLiveHour() {
        return liveHour;
    }

    public void setLiveHour(String liveHour) {
        this.liveHour = liveHour;
    }

}
