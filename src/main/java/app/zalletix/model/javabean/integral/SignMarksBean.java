/*
 * Marks one sign-in day: its date, sign type, shift type, points earned and slogan. Unlike the
 * other beans, it does not implement Serializable.
 */
package app.zalletix.model.javabean.integral;

import com.sylarix.androidframe.common.baseData.BaseParser;

public class SignMarksBean {
	private String signPointDate;// 标记签到日期
	private String signType;// 标记签到类型
	private String dataType;// 0上班，1下班
	private String signPointNum;//签到积分
	/**
	 * Starts as an empty string, so getSignTitle returns a non-null value until a caller sets
	 * null.
	 */
	private String signTitle = "";//签到标语

	/**
	 * Uses the one-argument BaseParser.parseInt, while getDataType and getSignPointNum pass 0 as
	 * an extra first argument.
	 */
	public int getSignType() {
		return BaseParser.parseInt(signType);
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	/**
	 * Parses on each read with 0 passed as the first argument, so callers get an int to compare
	 * with 0 or 1.
	 */
	public int getDataType() {
		return BaseParser.parseInt(0, dataType);
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	/**
	 * Same two-argument parse with 0 first; the points text is turned into an int on every call.
	 */
	public int getSignPointNum(){
		return BaseParser.parseInt(0,signPointNum);
	}

	public void setSignPointNum(String signPointNum){
		this.signPointNum = signPointNum;
	}
	public String getSignTitle(){
		return signTitle;
	}

	public void setSignTitle(String signTitle){
		this.signTitle = signTitle;
	}
	public String getSignPointDate() {
		return signPointDate;
	}

	public void setSignPointDate(String signPointDate) {
		this.signPointDate = signPointDate;
	}
}
