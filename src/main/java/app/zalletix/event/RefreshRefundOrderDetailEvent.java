/*
 * Empty event posted by EventBusManager.refreshRefundOrderDetail; carries no order id.
 */
package app.zalletix.event;

/**
 * Describe：退款订单创建成功刷新订单详情
 */
public class RefreshRefundOrderDetailEvent {

    public RefreshRefundOrderDetailEvent(){

    }
}
