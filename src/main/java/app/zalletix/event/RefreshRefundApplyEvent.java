package app.zalletix.event;

/**
 * 退款申请刷新（不带数据）
 */
public class RefreshRefundApplyEvent {
}
