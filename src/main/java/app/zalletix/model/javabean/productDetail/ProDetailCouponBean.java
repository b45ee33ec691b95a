/*
 * Holds coupon data for a product detail view: a name, a type parsed from text, an availability
 * code, a list of CashCouponBean, a row-type code, and a single CashCouponBean. Only couponType is
 * stored as a string and parsed in its getter; couponAvailable and itemType are plain ints.
 */
package app.zalletix.model.javabean.productDetail;

import app.zalletix.model.javabean.coupon.CashCouponBean;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;
import java.util.List;

public class ProDetailCouponBean implements Serializable{

    private String couponName;
    private String couponType;
    /**
     * Initialized to 1, so a new instance reports the usable state until setCouponAvailable(2) is
     * called.
     */
    private int couponAvailable = 1;// 1：可以使用 2：不可以使用，暂无可用优惠券
    private List<CashCouponBean> list;
    /**
     * Not given an initializer, so it starts at the int default 0.
     */
    private int itemType;// 0  表示头部 1  表示优惠券
    private CashCouponBean cashCouponBean;

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public int getCouponType() {
        return BaseParser.parseInt(couponType);
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public int getCouponAvailable() {
        return couponAvailable;
    }

    public void setCouponAvailable(int couponAvailable) {
        this.couponAvailable = couponAvailable;
    }

    public List<CashCouponBean> getList() {
        return list;
    }

    public void setList(List<CashCouponBean> list) {
        this.list = list;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public CashCouponBean getCashCouponBean() {
        return cashCouponBean;
    }

    public void setCashCouponBean(CashCouponBean cashCouponBean) {
        this.cashCouponBean = cashCouponBean;
    }
}
