/*
 * Extends the cash coupon model with two string fields, an advertisement picture and an applicable
 * category, each with a plain getter and setter. Its toString prints those two fields plus the
 * subTitle it inherits, and no other inherited field.
 */
package app.zalletix.view.coupon.model;

public class CashAddValueCouponModel extends CashCouponModel {
    private static final long serialVersionUID = -4460561323716881826L;
    private String advisementPic;//广告图片图片
    private String applicableCategory;//品牌分类图标

    /**
     * Returns the serialization version constant declared just above. No instance state is
     * involved.
     */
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

    @Override
    public String toString() {
        return "CashAddValueCouponModel{" +
                ", advisementPic='" + advisementPic + '\'' +
                ", applicableCategory='" + applicableCategory + '\'' +
                ", subTitle='" + subTitle + '\'' +
                '}';
    }
}
