package app.zalletix.view.coupon.model;

import app.zalletix.model.javabean.StoreBean;

/**
 * 券的门店限制（storeLimitList 的一项），与券详情的 StoreBean 同形
 */
public class CouponStoreModel extends StoreBean {
}
