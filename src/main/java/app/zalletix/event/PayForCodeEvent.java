package app.zalletix.event;

/**
 * 付款码刷新（不带数据）
 */
public class PayForCodeEvent {
}
