/*
 * Empty event posted by EventBusManager.refreshNewIndexTemplatesData; carries no template data.
 */
package app.zalletix.event;

/**
 * 刷新首页模板数据
 */
public class RefreshTemplatesEvent {

    public RefreshTemplatesEvent(){

    }
}
