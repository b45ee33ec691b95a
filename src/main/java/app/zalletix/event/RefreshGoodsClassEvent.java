/*
 * Empty event posted by EventBusManager.refreshClassifyTab; carries no category data.
 */
package app.zalletix.event;

/**
 * 刷新分类导航
 */

public class RefreshGoodsClassEvent {

    public RefreshGoodsClassEvent(){

    }
}
