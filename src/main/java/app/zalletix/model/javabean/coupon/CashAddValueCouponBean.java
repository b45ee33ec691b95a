/*
 * Extends the cash coupon bean with fields for coupons that grow when shared. These include the
 * amount added per share, total and received help counts, the total bonus value, a picture and a
 * category. It redeclares shareAddValue, totalIncrementCoupon and subTitle and overrides their
 * accessors. On this subclass those values therefore live in its own fields, and the same-named
 * private fields of CashCouponBean are never written.
 */
package app.zalletix.model.javabean.coupon;

import com.sylarix.androidframe.common.baseData.BaseParser;

public class CashAddValueCouponBean extends CashCouponBean {
	// 每次分享增加的贵宾卡金额
	private String shareAddValue;
	// 可配送帮忙的总次数
	private String totalIncrementCoupon;
	// 已经收的帮忙次数
	private String alreadyIncrementCoupon;
	// 可赠送的总金额
	private String totalIncrementValue;
	// 赠送摸个大卡的介绍图
	private String advisementPic;
	// 现金券的适用分类
	private String applicableCategory;
	/**
	 * Shadows the parent's private subTitle. The overridden getter and setter below read and write
	 * only this copy.
	 */
	private String subTitle;//现金券的副标题

	/**
	 * The version id is fixed, so its value no longer follows from the class's shape.
	 */
	private static final long serialVersionUID = -4460561323716881826L;

	@Override
	public String getSubTitle() {
		return subTitle;
	}

	@Override
	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	@Override
	public String getShareAddValue() {
		return shareAddValue;
	}

	@Override
	public void setShareAddValue(String shareAddValue) {
		this.shareAddValue = shareAddValue;
	}

	/**
	 * Parses the count anew on each call using the one-argument parseInt. The parent uses
	 * parseInt(0, ...), so a missing or odd value may come out differently from the parent's
	 * getter.
	 */
	@Override
	public int getTotalIncrementCoupon() {
		return BaseParser.parseInt(totalIncrementCoupon);
	}

	@Override
	public void setTotalIncrementCoupon(String totalIncrementCoupon) {
		this.totalIncrementCoupon = totalIncrementCoupon;
	}

	public int getAlreadyIncrementCoupon() {
		return BaseParser.parseInt(alreadyIncrementCoupon);
	}

	public void setAlreadyIncrementCoupon(String alreadyIncrementCoupon) {
		this.alreadyIncrementCoupon = alreadyIncrementCoupon;
	}

	public int getTotalIncrementValue() {
		return BaseParser.parseInt(totalIncrementValue);
	}

	public void setTotalIncrementValue(String totalIncrementValue) {
		this.totalIncrementValue = totalIncrementValue;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAdvisementPic() {
		return advisementPic;
	}

	public void setAdvisementPic(String advisementPic) {
		this.advisementPic = advisementPic;
	}

	public String getApplicableCategory() {
		return applicableCategory;
	}

	public void setApplicableCategory(String applicableCategory) {
		this.applicableCategory = applicableCategory;
	}

	/**
	 * Prints only this subclass's seven fields, as raw strings; none of the inherited coupon
	 * fields appear.
	 */
	@Override
	public String toString() {
		return "CashAddValueCouponBean{" +
				"shareAddValue=" + shareAddValue +
				", totalIncrementCoupon=" + totalIncrementCoupon +
				", alreadyIncrementCoupon=" + alreadyIncrementCoupon +
				", totalIncrementValue=" + totalIncrementValue +
				", advisementPic='" + advisementPic + '\'' +
				", applicableCategory='" + applicableCategory + '\'' +
				", subTitle='" + subTitle + '\'' +
				'}';
	}

}
