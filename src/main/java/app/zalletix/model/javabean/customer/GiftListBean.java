/*
 * Holds a member's gift-package summary: gift count, current growth value, current and total VIP
 * levels, the current level name and an array of gift packages. Counts and levels are stored as
 * strings and returned as ints through BaseParser, while the level name and the package array come
 * back exactly as set.
 */
package app.zalletix.model.javabean.customer;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

public class GiftListBean implements Serializable{

    private String totalPointNum;       //累计赠送的礼品或礼券数量信息
    private String currentGrowthValue;  //当前用户成长值
    private String currentVIPLevel;     //当前vip等级
    private String currentVIPLevelName; //当前vip等级名称
    private String totalVIPLevel;       //总的vip等级
    /**
     * Returned as the same array that was set; no null check or copy is made.
     */
    private GiftBean[] packageList;  //礼包列表

    /**
     * Parsed from the stored string on each call, so the getter returns an int while the setter
     * takes a String.
     */
    public int getTotalPointNum() {
        return BaseParser.parseInt(totalPointNum);
    }

    public void setTotalPointNum(String totalPointNum) {
        this.totalPointNum = totalPointNum;
    }

    public int getCurrentGrowthValue() {
        return BaseParser.parseInt(currentGrowthValue);
    }

    public void setCurrentGrowthValue(String currentGrowthValue) {
        this.currentGrowthValue = currentGrowthValue;
    }

    public int getCurrentVIPLevel() {
        return BaseParser.parseInt(currentVIPLevel);
    }

    public void setCurrentVIPLevel(String currentVIPLevel) {
        this.currentVIPLevel = currentVIPLevel;
    }

    public String getCurrentVIPLevelName() {
        return currentVIPLevelName;
    }

    public void setCurrentVIPLevelName(String currentVIPLevelName) {
        this.currentVIPLevelName = currentVIPLevelName;
    }

    public int getTotalVIPLevel() {
        return BaseParser.parseInt(totalVIPLevel);
    }

    public void setTotalVIPLevel(String totalVIPLevel) {
        this.totalVIPLevel = totalVIPLevel;
    }

    public GiftBean[] getPackageList() {
        return packageList;
    }

    public void setPackageList(GiftBean[] packageList) {
        this.packageList = packageList;
    }
}
