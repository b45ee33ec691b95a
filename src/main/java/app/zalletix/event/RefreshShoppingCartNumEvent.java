/*
 * Empty event posted by EventBusManager.refreshShoppingCarNum; carries no count value.
 */
package app.zalletix.event;

/**
 * 刷新购物车个数
 *
 * */

public class RefreshShoppingCartNumEvent {

    public RefreshShoppingCartNumEvent(){

    }
}
