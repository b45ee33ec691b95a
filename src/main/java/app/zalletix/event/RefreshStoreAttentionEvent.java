/*
 * Empty event posted by EventBusManager.refreshStoreAttention; carries no store id.
 */
package app.zalletix.event;

/**
 * 店铺关注数刷新事件
 *
 * */

public class RefreshStoreAttentionEvent {
    public RefreshStoreAttentionEvent(){

    }
}
