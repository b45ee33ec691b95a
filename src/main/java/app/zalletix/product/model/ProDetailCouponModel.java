package app.zalletix.product.model;

import app.zalletix.model.javabean.productDetail.ProDetailCouponBean;

/**
 * 商品优惠券，字段同 ProDetailCouponBean
 */
public class ProDetailCouponModel extends ProDetailCouponBean {
}
