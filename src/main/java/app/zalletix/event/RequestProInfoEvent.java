/*
 * Field-less event class; only its type tells receivers anything.
 */
package app.zalletix.event;

/**
 * 如果需要先登录后重新获取初始化数据，通知重新请求数据
 *
 * */

public class RequestProInfoEvent {

    public RequestProInfoEvent(){

    }
}
