/*
 * Empty event posted by EventBusManager.refreshCustomerInfo; carries no address data.
 */
package app.zalletix.event;

/**
 * 删除地址后，刷新个人信息（即要更新默认地址）
 *
 * */

public class RefreshCustomerInfoEvent {

    public RefreshCustomerInfoEvent(){

    }

}
