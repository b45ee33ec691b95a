/*
 * Holds a spend-and-save campaign page: its name, rule texts, status, timing, banner and the goods
 * in it. Status is an int while the times and banner height are strings.
 */
package app.zalletix.model.javabean.homepage;

import java.util.List;

/**
 * 满减活动商品列表（GetFullReduceItemList 的结果）
 */
public class FullReduceListGoodsBean {
    private String fullReduceName;
    private String[] fullReduceTipsList;//满减规则，如 满100减10
    private int fullReduceStatus;//2 进行中（倒计时） 4 已结束
    private String fullReduceStatusInfo;
    /**
     * Carried with endTime so the countdown can be measured against the server clock instead of
     * the device clock; both need parsing first.
     */
    private String serverTime;
    private String endTime;
    private String picUrl;
    /**
     * Like the other heights here, 300 on the 750-wide design means 40% of the width.
     */
    private String picUrlHeight;//广告图高度（750 宽设计稿）
    private String businessLogo;
    private String shareSummary;
    private List<PromotionGoodsBean> itemList;

    public String getFullReduceName() {
        return fullReduceName;
    }

    public String[] getFullReduceTipsList() {
        return fullReduceTipsList;
    }

    public int getFullReduceStatus() {
        return fullReduceStatus;
    }

    public String getFullReduceStatusInfo() {
        return fullReduceStatusInfo;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPicUrlHeight() {
        return picUrlHeight;
    }

    public String getBusinessLogo() {
        return businessLogo;
    }

    public String getShareSummary() {
        return shareSummary;
    }

    public List<PromotionGoodsBean> getItemList() {
        return itemList;
    }
}
