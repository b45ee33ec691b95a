/*
 * Empty event posted by EventBusManager.refreshIntegralTask; carries no task details.
 */
package app.zalletix.event;

/**
 * Describe：积分任务完成刷新其他界面：如：积分任务界面
 */
public class RefreshIntegralTaskEvenet {

    public RefreshIntegralTaskEvenet(){

    }
}
