package app.zalletix.model.javabean.productDetail;

/**
 * 商品支持的配送类型，与购物车配送类型的条目相同（deliveryTypeId、deliveryTypeName、deliveryBusinessType）
 */
public class DeliveryTypeBean extends app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean.DeliveryTypeItemBean {
}
