package app.zalletix.event;

/**
 * 查询付款码状态（不带数据）
 */
public class PayForSelectCodeEvent {
}
