/*
 * Empty event posted by EventBusManager.loginScuessRefresh; carries no login data.
 */
package app.zalletix.event;

/**
 * 登录成功需要刷新的页面
 */
public class LoginSuccessRefreshEvent {
    public LoginSuccessRefreshEvent(){

    }
}
