/*
 * Describes one points-exchange record: what was redeemed, when, for how many points, and the
 * codes and images used to present it. Every field is stored as a string. getExchageMethod,
 * getUseCouponTerminal, getPointNum, getExchangeType and getExchageStatus parse theirs to int
 * through BaseParser.parseInt on each call. Copying one record into another therefore needs the
 * value turned back into text, since those setters take String.
 */
package app.zalletix.model.javabean.integral;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

//兑换记录实体
public class ExchageRecordBean implements Serializable {
	private String title;
	private String created;
	private String pointNum;
	private String recordId;
	private String exchangeType;
	private String exchageCode;
	private String exchageStatus;
	/**
	 * qrCodeUrl, barCodeUrl and picUrl are image addresses returned exactly as set.
	 */
	private String qrCodeUrl;
	private String barCodeUrl;
	private String picUrl;
	private String exchageMethod;
	private String useCouponTerminal;

	/**
	 * Parses the stored text on every call, so a record set with "1" reads back as 1.
	 */
	public int getExchageMethod() {
		return BaseParser.parseInt(exchageMethod);
	}

	public void setExchageMethod(String exchageMethod) {
		this.exchageMethod = exchageMethod;
	}

	/**
	 * Same per-call parsing; the int result is what callers compare against terminal codes.
	 */
	public int getUseCouponTerminal() {
		return BaseParser.parseInt(useCouponTerminal);
	}

	public void setUseCouponTerminal(String useCouponTerminal) {
		this.useCouponTerminal = useCouponTerminal;
	}

	public String getBarCodeUrl() {
		return barCodeUrl;
	}

	public void setBarCodeUrl(String barCodeUrl) {
		this.barCodeUrl = barCodeUrl;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getQrCodeUrl() {
		return qrCodeUrl;
	}

	public void setQrCodeUrl(String qrCodeUrl) {
		this.qrCodeUrl = qrCodeUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	/**
	 * Turns the points text into an int, e.g. "200" gives 200, so the value can be used directly
	 * in arithmetic or formatting.
	 */
	public int getPointNum() {
		return BaseParser.parseInt(pointNum);
	}

	public void setPointNum(String pointNum) {
		this.pointNum = pointNum;
	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public int getExchangeType() {
		return BaseParser.parseInt(exchangeType);
	}

	public void setExchangeType(String exchangeType) {
		this.exchangeType = exchangeType;
	}

	public String getExchageCode() {
		return exchageCode;
	}

	public void setExchageCode(String exchageCode) {
		this.exchageCode = exchageCode;
	}

	/**
	 * Status is parsed on each read like the other int getters, and nothing is cached between
	 * calls.
	 */
	public int getExchageStatus() {
		return BaseParser.parseInt(exchageStatus);
	}

	public void setExchageStatus(String exchageStatus) {
		this.exchageStatus = exchageStatus;
	}

	/**
	 * Prints the raw strings as set, not the parsed ints, so a non-numeric status shows up here
	 * exactly as received.
	 */
	@Override
	public String toString() {
		return "ExchageRecordBean [title=" + title + ", created=" + created + ", pointNum=" + pointNum + ", recordId=" + recordId + ", exchangeType=" + exchangeType + ", exchageCode=" + exchageCode + ", exchageStatus=" + exchageStatus + ", qrCodeUrl=" + qrCodeUrl + ", barCodeUrl=" + barCodeUrl + ", picUrl=" + picUrl + ", exchageMethod=" + exchageMethod + ", useCouponTerminal=" + useCouponTerminal + "]";
	}


}
