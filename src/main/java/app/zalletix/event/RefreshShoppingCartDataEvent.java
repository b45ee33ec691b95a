/*
 * Empty event posted by EventBusManager.refreshShoppingCart; carries no cart data.
 */
package app.zalletix.event;

/**
 * Describe：购物车数据的刷新
 */
public class RefreshShoppingCartDataEvent {

    public RefreshShoppingCartDataEvent(){

    }
}
