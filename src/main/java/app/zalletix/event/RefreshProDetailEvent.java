/*
 * Empty event posted by EventBusManager.refreshProDetail; carries no product data.
 */
package app.zalletix.event;

/**
 * 商品详情数据的刷新
 *
 * */

public class RefreshProDetailEvent {

    public RefreshProDetailEvent(){

    }
}
