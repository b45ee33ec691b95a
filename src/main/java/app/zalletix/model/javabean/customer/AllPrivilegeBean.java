/*
 * Describes one membership tier in the full privilege list: tier level and name, a picture, the
 * growth and consumption thresholds, a notification-permission flag and the privileges in that
 * tier. Numeric fields are held as strings and parsed by their getters through BaseParser, while
 * the setters take strings.
 */
package app.zalletix.model.javabean.customer;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * 客服中心_会员中心 全部特权
 */
public class AllPrivilegeBean implements Serializable{

	/** 是否有权限开启会员升级通知（礼包过期通知）：0.无权限 1.有权限 */
	private String isEnabledUpdate;
	private String picUrl;
	/** 特权vip等级 */
	private String privilegeVIPLevel;
	/** 特权vip等级名称 */
	private String privilegeVIPLevelName;
	/** 特权消费额度 */
	private String reachConsumptionPoint;
	/** 特权成长值 */
	private String reachGrowthValue;
	
	/**
	 * Array of privileges for this tier; it is returned as the same array that was set, not a
	 * copy.
	 */
	private CurrentPrivilegeBean[] privilegeList;
	
	public int getIsEnabledUpdate() {
		return BaseParser.parseInt(isEnabledUpdate);
	}

	public void setIsEnabledUpdate(String isEnabledUpdate) {
		this.isEnabledUpdate = isEnabledUpdate;
	}
	
	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPrivilegeVIPLevelName() {
		return privilegeVIPLevelName;
	}

	public void setPrivilegeVIPLevelName(String privilegeVIPLevelName) {
		this.privilegeVIPLevelName = privilegeVIPLevelName;
	}

	public int getPrivilegeVIPLevel() {
		return BaseParser.parseInt(privilegeVIPLevel);
	}
	
	public void setPrivilegeVIPLevel(String privilegeVIPLevel) {
		this.privilegeVIPLevel = privilegeVIPLevel;
	}

	/**
	 * Parses as a double and then casts to int, which drops the fractional part: if the helper
	 * gives 1500.75, the method returns 1500.
	 */
	public int getReachConsumptionPoint() {
		return (int) BaseParser.parseDouble(reachConsumptionPoint);
	}
	
	public void setReachConsumptionPoint(String reachConsumptionPoint) {
		this.reachConsumptionPoint = reachConsumptionPoint;
	}
	
	public int getReachGrowthValue() {
		return BaseParser.parseInt(reachGrowthValue);
	}
	
	public void setReachGrowthValue(String reachGrowthValue) {
		this.reachGrowthValue = reachGrowthValue;
	}
	
	public CurrentPrivilegeBean[] getPrivilegeList() {
		return privilegeList;
	}

	public void setPrivilegeList(CurrentPrivilegeBean[] privilegeList) {
		this.privilegeList = privilegeList;
	}

	@Override
	public String toString() {
		// Arrays print through Object.toString, so privilegeList shows a type and hash code rather
		// than its elements.
		return "AllPrivilegeBean [privilegeVIPLevel=" + privilegeVIPLevel + ", privilegeList=" + privilegeList + "]";
	}
	
}
