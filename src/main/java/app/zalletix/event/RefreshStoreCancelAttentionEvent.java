/*
 * Empty event posted by EventBusManager.refreshCancelStoreAttention; carries no store id.
 */
package app.zalletix.event;

/**
 * 店铺取消关注刷新事件
 *
 * */

public class RefreshStoreCancelAttentionEvent {
    public RefreshStoreCancelAttentionEvent(){

    }
}
