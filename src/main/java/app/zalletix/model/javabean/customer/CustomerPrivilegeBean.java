/*
 * Holds a member's privilege summary: current and total growth values, current and total VIP
 * levels, a gift count, the current level name, the member's current privileges and one
 * AllPrivilegeBean per tier. Numeric values are stored as strings and converted to int by their
 * getters through BaseParser. The two arrays are stored and returned by reference, and each
 * AllPrivilegeBean carries its own privilege array as well.
 */
package app.zalletix.model.javabean.customer;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

public class CustomerPrivilegeBean implements Serializable{

	/** 当前用户成长值 */
	private String currentGrowthValue;
	/** 累计总成长值 */
	private String totalGrowthValue;
	/** 当前用户VIP等级 */
	private String currentVIPLevel;
	/** 总的VIP等级 */
	private String totalVIPLevel;
	/** 累计赠送的礼品或礼券数量信息 */
    private String totalPointNum;

    /**
     * Plain display name, returned as stored with no parsing.
     */
    private String currentVIPLevelName;

	
	/** 当前用户特权 */
	private CurrentPrivilegeBean[] currentPrivilegeList;
	
	/** 全部特权 */
	private AllPrivilegeBean[] allPrivilegeList;

	public String getCurrentVIPLevelName() {
		return currentVIPLevelName;
	}

	public void setCurrentVIPLevelName(String currentVIPLevelName) {
		this.currentVIPLevelName = currentVIPLevelName;
	}

	/**
	 * Parses on every call, so the int result always reflects the latest string set through
	 * setCurrentGrowthValue.
	 */
	public int getCurrentGrowthValue() {
		return BaseParser.parseInt(currentGrowthValue);
	}
	
	public int getCurrentVIPLevel() {
		return BaseParser.parseInt(currentVIPLevel);
	}

	public void setCurrentVIPLevel(String currentVIPLevel) {
		this.currentVIPLevel = currentVIPLevel;
	}
	
	public int getTotalVIPLevel() {
		return BaseParser.parseInt(totalVIPLevel);
	}

	public void setTotalVIPLevel(String totalVIPLevel) {
		this.totalVIPLevel = totalVIPLevel;
	}

	public int getTotalPointNum() {
		return BaseParser.parseInt(totalPointNum);
	}

	public void setTotalPointNum(String totalPointNum) {
		this.totalPointNum = totalPointNum;
	}

	public CurrentPrivilegeBean[] getCurrentPrivilegeList() {
		return currentPrivilegeList;
	}

	public void setCurrentPrivilegeList(CurrentPrivilegeBean[] currentPrivilegeList) {
		this.currentPrivilegeList = currentPrivilegeList;
	}
	
	public void setCurrentGrowthValue(String currentGrowthValue) {
		this.currentGrowthValue = currentGrowthValue;
	}

	public int getTotalGrowthValue() {
		return BaseParser.parseInt(totalGrowthValue);
	}

	public void setTotalGrowthValue(String totalGrowthValue) {
		this.totalGrowthValue = totalGrowthValue;
	}

	public AllPrivilegeBean[] getAllPrivilegeList() {
		return allPrivilegeList;
	}

	public void setAllPrivilegeList(AllPrivilegeBean[] allPrivilegeList) {
		this.allPrivilegeList = allPrivilegeList;
	}

	@Override
	public String toString() {
		return "CustomerPrivilegeBean [currentGrowthValue=" + currentGrowthValue + ", totalGrowthValue="
				+ totalGrowthValue + ", currentVIPLevel=" + currentVIPLevel + ", totalVIPLevel=" + totalVIPLevel
				+ ", currentPrivilegeList=" + currentPrivilegeList + ", allPrivilegeList=" + allPrivilegeList + "]";
	}

}
