/*
 * Empty event posted by EventBusManager.refreshReturnGoodsExpressInfo; carries no express data.
 */
package app.zalletix.event;

/**
 * Describe：退货物流信息提交成功刷新退货详情
 */
public class RefreshReturnGoodsExpressInfoEvent {

    public RefreshReturnGoodsExpressInfoEvent(){

    }
}
