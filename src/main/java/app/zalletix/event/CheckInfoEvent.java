package app.zalletix.event;

/**
 * 检查完善资料的填写（不带数据）
 */
public class CheckInfoEvent {
}
