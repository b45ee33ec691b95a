/*
 * Field-less event class; receivers react only to its type.
 */
package app.zalletix.event;

/**
 * 收藏商品后，刷新商品详情以及已购买页面的普惠金额
 *
 * */

public class ProductUniversoEvent {
    public ProductUniversoEvent(){

    }
}
