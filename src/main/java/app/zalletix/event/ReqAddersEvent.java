/*
 * Field-less event class; receivers react only to its type.
 */
package app.zalletix.event;

/**
 * 需要刷新获取地址
 *
 * */
public class ReqAddersEvent {

    public ReqAddersEvent(){

    }
}
