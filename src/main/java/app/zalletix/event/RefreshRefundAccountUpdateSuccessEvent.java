/*
 * Empty event posted by EventBusManager.refreshRefundAccountUpdateSuccess; carries no account
 * data.
 */
package app.zalletix.event;

/**
 * Describe：退款账户更新成功刷新退款申请页
 */
public class RefreshRefundAccountUpdateSuccessEvent {

    public RefreshRefundAccountUpdateSuccessEvent(){

    }
}
