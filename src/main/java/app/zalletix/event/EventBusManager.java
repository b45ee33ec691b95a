/*
 * Static helpers that post events on the default greenrobot EventBus, so senders need not build
 * the event or look up the bus. Most methods create a fresh empty event on each call. Others post
 * an event the caller built, and refreshCouponList and hideTop fill fields from their arguments
 * first. Each post goes to EventBus.getDefault(), so subscribers registered on that instance for
 * the event's type receive it, on the thread mode their own @Subscribe annotation chooses.
 */
package app.zalletix.event;

import org.greenrobot.eventbus.EventBus;

public class EventBusManager {

    public static void refreshFavorNum(){
        EventBus.getDefault().post(new RefreshFavorNumEvent());
    }

    /**
     * The caller builds this event with both the count and the guideId, so one post carries both
     * values.
     */
    public static void refreshIMUnReadNum(RefreshIMUnReadNumEvent event){
        EventBus.getDefault().post(event);
    }

    public static void refreshStoreHome(){
        EventBus.getDefault().post(new RefreshStoreHomeEvent());
    }

    public static void sendStoreCategoryType(SelectStoreCategoryEvent event){
        EventBus.getDefault().post(event);
    }

    public static void refreshShoppingCarNum(){
        EventBus.getDefault().post(new RefreshShoppingCartNumEvent());
    }
    public static void refreshStoreAttention(){
        EventBus.getDefault().post(new RefreshStoreAttentionEvent());
    }
    public static void refreshCancelStoreAttention(){
        EventBus.getDefault().post(new RefreshStoreCancelAttentionEvent());
    }
    public static void loginScuessRefresh(){
        EventBus.getDefault().post(new LoginSuccessRefreshEvent());
    }
    public static void refreshShoppingCart(){
        EventBus.getDefault().post(new RefreshShoppingCartDataEvent());
    }
    /**
     * Pass-through posts: the caller must set any fields before calling, because the event is
     * posted as given.
     */
    public static void refreshOrderListEvent(RefreshOrderListEvent event){
        EventBus.getDefault().post(event);
    }
    public static void setOrderSelectedTab(SetOrderSelectedTabEvent event){
        EventBus.getDefault().post(event);
    }

    /**
     * For example (2, CouponTypeChangeEvent.HISTORY_TYPE, true) posts coupon type 2 for the
     * history list from a second-level page.
     */
    public static void refreshCouponList(int couponType, int listType, boolean isSecondLevel){
        EventBus.getDefault().post(new CouponTypeChangeEvent(couponType, listType, isSecondLevel));
    }

    public static void refreshOrderDetail(RefreshOrderDetailEvent event){
        EventBus.getDefault().post(event);
    }

    public static void refreshIntegralTask() {
        EventBus.getDefault().post(new RefreshIntegralTaskEvenet());
    }
    public static void refreshSignSuccess() {
        EventBus.getDefault().post(new SigninSuccessEvent());
    }

    public static void refreshRefundAccountUpdateSuccess(){
        EventBus.getDefault().post(new RefreshRefundAccountUpdateSuccessEvent());
    }

    public static void refreshRefundOrderDetail(){
        EventBus.getDefault().post(new RefreshRefundOrderDetailEvent());
    }

    public static void refreshReturnGoodsDetail(){
        EventBus.getDefault().post(new RefreshReturnGoodsDetailEvent());
    }

    public static void refreshReturnGoodsExpressInfo(){
        EventBus.getDefault().post(new RefreshReturnGoodsExpressInfoEvent());
    }

    public static void refreshRefundApply(RefreshRefundApplyEvent event){
        EventBus.getDefault().post(event);
    }
    public static void refreshDeliveryAddress(){
        EventBus.getDefault().post(new RefreshDeliveryAddress());
    }
    /**
     * Each call posts a new empty instance, so subscribers learn only that a deletion happened,
     * not which message was deleted.
     */
    public static void deleteSysMsgEvent(){
        EventBus.getDefault().post(new DeleteSysMsgEvent());
    }
    public static void refreshProDetail(){
        EventBus.getDefault().post(new RefreshProDetailEvent());
    }
    public static void refreshMessageNum(){
        EventBus.getDefault().post(new RefreshMessageNumEvent());
    }
    public static void refreshCustomerInfo(){
        EventBus.getDefault().post(new RefreshCustomerInfoEvent());
    }
    public static void refreshCommentListEvent(){
        EventBus.getDefault().post(new RefreshCommentListEvent());
    }
    /**
     * resultCode and resultMsg must already be set, since the event is posted unchanged.
     */
    public static void sendEasyPayResult(EasyPayResultEvent easyPayResultEvent){
        EventBus.getDefault().post(easyPayResultEvent);
    }
    public static void sendEasyPayOnDestroy() {
        EventBus.getDefault().post(new EasyPayOnDestroyEvent());
    }
    public static void refreshClassifyTab(){
        EventBus.getDefault().post(new RefreshGoodsClassEvent());
    }
    public static void refreshNewIndexTemplatesData(){
        EventBus.getDefault().post(new RefreshTemplatesEvent());
    }
    /**
     * true asks subscribers to hide the top layout and false to show it again.
     */
    public static void hideTop(boolean isToHide){
        HideTradeHomeTopEvent event = new HideTradeHomeTopEvent();
        event.setToHide(isToHide);
        EventBus.getDefault().post(event);
    }
}
