/*
 * Callbacks a product-detail presenter uses to deliver the detail bean, coupon lists, live info,
 * package info and evaluation info, plus error, which carries the server's BaseAnalysis.
 */
package app.zalletix.presenter.productDetail;

import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.model.javabean.productDetail.ProEvaluationInfoBean;

import com.sylarix.module.common.BaseAnalysis;

import java.util.List;

public interface ProductDetailContract {
    void getProductDetailBean(ProDetailBean proDetailBean);

    /**
     * Item-specific coupons and platform coupons arrive together as two separate lists.
     */
    void itemCouponList(List<CashCouponBean> getItemCouponList, List<CashCouponBean> platformCoupons);

    void itemLiveInfo(List<LiveInfoBean> liveInfoBeanList);

    void packageItemInfoCallback(ProDetailPackageInfoBean detailPackageInfoBean);

    void itemEvaluationInfo(ProEvaluationInfoBean evaluationInfoBean);

    void error(BaseAnalysis baseAnalysis);
}
