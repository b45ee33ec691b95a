/*
 * A serializable live-show record that doubles as a list item for a multi-type adapter:
 * getItemType returns liveType, so LIVE_NOW (1) and LIVE_PLAY_BACK (2) also act as view-type keys.
 * Most values stay as strings exactly as set. The fictitious audience count is the exception: it
 * is stored as a string and turned into an int by BaseParser on every read. The isShowHead flag
 * starts false and changes only through setShowHead.
 */
package app.zalletix.model.javabean.liveShow;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * 直播实体
 */
public class LiveBean implements MultiItemEntity ,Serializable{
    /**直播类型(1:正在直播 2:回看)*/
    public static final int LIVE_NOW = 1,LIVE_PLAY_BACK = 2;
    /**
     * Identifier of the live show, kept as a string rather than a number.
     */
    private String liveId;
    /** Tm组对应 即groupId*/
    private String groupId;
    private String liveTitle;
    /**播放链接*/
    private String liveUrl;
    private String anchorNick;
    private String anchorLogoUrl;
    /**liveType:正在直播(1) or 精彩回顾(2)*/
    private int liveType;
    /**直播封面*/
    private String livePicUrl;
    private String liveHour;
    /**直播按钮状态*/
    private String liveStatus;
    private String startTime;
    /**实际直播时间*/
    private String realStartTime;
    private String numTips;
    private String shareContent;
    private String serverTime;
    /**虚拟观众数*/
    private String fictitiousAudienceNum;
    private int num;
    /**导购id*/
    private int guiderId;

    public int getGuiderId() {
        return guiderId;
    }

    public void setGuiderId(int guiderId) {
        this.guiderId = guiderId;
    }

    public String getRealStartTime() {
        return realStartTime;
    }

    public void setRealStartTime(String realStartTime) {
        this.realStartTime = realStartTime;
    }

    /**
     * Reads the isShowHead field declared further down, which defaults to false until setShowHead
     * is called.
     */
    public boolean isShowHead() {
        return isShowHead;
    }

    public void setShowHead(boolean showHead) {
        isShowHead = showHead;
    }

    /**
     * Starts false, so an item shows no head unless a caller sets it explicitly.
     */
    private boolean isShowHead = false;

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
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

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setAnchorNick(String anchorNick) {
        this.anchorNick = anchorNick;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getNumTips() {
        return numTips;
    }

    public void setNumTips(String numTips) {
        this.numTips = numTips;
    }
    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    /**
     * The getter returns an int but the setter takes a String, so the text that was set can't be
     * read back as text; each call parses the stored string again with BaseParser.parseInt.
     */
    public int getFictitiousAudienceNum() {
        return BaseParser.parseInt(fictitiousAudienceNum);
    }

    public void setFictitiousAudienceNum(String fictitiousAudienceNum) {
        this.fictitiousAudienceNum = fictitiousAudienceNum;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * The adapter picks the layout for this item from the value returned here, which is the same
     * value as liveType; changing liveType through setLiveType also changes the view type the item
     * reports.
     */
    @Override
    public int getItemType() {
        return liveType;
    }

    /**
     * Plain int flag that is stored and returned unchanged; nothing in this class reads it.
     */
    private int isOpenTips;

    public int getIsOpenTips() {
        return isOpenTips;
    }

    public void setIsOpenTips(int isOpenTips) {
        this.isOpenTips = isOpenTips;
    }
}
