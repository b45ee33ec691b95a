/*
 * Posts app-wide events from one eagerly created instance. Cart refreshes go through
 * EventBusManager, while the cart count and the live-show window events are also posted straight
 * to the default EventBus.
 */
package app.zalletix.center;

import app.zalletix.event.EventBusManager;
import app.zalletix.model.javabean.liveShow.WindowShowingEvent;
import app.zalletix.view.shoppingcart.ShoppingCartEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 发送全局事件
 */
public class EventPostCenter {
    private static EventPostCenter instance = new EventPostCenter();

    public static EventPostCenter getInstance() {
        return instance;
    }

    /**
     * 购物车数据变化，刷新购物车
     */
    public void refreshShopCart() {
        EventBusManager.refreshShoppingCart();
    }

    /**
     * 刷新购物车数量（底部购物车角标等）
     */
    public void refreshShopCartNum() {
        // Notifies through EventBusManager first; dropping the ShoppingCartEvent post below would
        // leave its subscribers showing a stale count.
        EventBusManager.refreshShoppingCarNum();
        // 商品详情等页面订阅的是 ShoppingCartEvent.RefreshShoppingCartNum
        EventBus.getDefault().post(new ShoppingCartEvent().new RefreshShoppingCartNum(true));
    }

    /**
     * 直播浮窗已显示
     */
    public void noticeLiveShowWindwShowing() {
        EventBus.getDefault().post(new WindowShowingEvent());
    }
}
