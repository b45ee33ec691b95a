/*
 * Empty event posted by EventBusManager.refreshMessageNum; carries no count value.
 */
package app.zalletix.event;

/**
 * Describe：刷新消息数
 */
public class RefreshMessageNumEvent {
    public RefreshMessageNumEvent(){}
}
