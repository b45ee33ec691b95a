/*
 * Empty event posted by EventBusManager.refreshDeliveryAddress; carries no address itself.
 */
package app.zalletix.event;

/**
 * 地点选择页面
 * */

public class RefreshDeliveryAddress {


    public RefreshDeliveryAddress(){

    }
}
