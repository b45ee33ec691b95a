package app.zalletix.event;

/**
 * 刷新订单列表（不带数据）
 */
public class RefreshOrderListEvent {
}
