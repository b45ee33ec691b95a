package app.zalletix.product.model;

import app.zalletix.model.javabean.productDetail.ProSkuPropsBean;

/**
 * 商品SKU属性，字段同 ProSkuPropsBean
 */
public class ProSkuPropsModel extends ProSkuPropsBean {
}
