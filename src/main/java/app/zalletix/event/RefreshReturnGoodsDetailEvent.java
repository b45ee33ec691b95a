/*
 * Empty event posted by EventBusManager.refreshReturnGoodsDetail; type is its meaning.
 */
package app.zalletix.event;

/**
 * Describe：隐藏退货按钮
 */
public class RefreshReturnGoodsDetailEvent {
    public RefreshReturnGoodsDetailEvent(){

    }

}
