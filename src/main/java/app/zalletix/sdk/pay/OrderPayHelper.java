/*
 * Directs the UI after a payment. On success it opens the success screen for the business type,
 * refreshes cart, order, product and member data through events and broadcasts, and closes the
 * activity after a delay. On failure it opens the failure screen.
 */
package app.zalletix.sdk.pay;

import android.os.Handler;

import app.zalletix.center.BroadCastManager;
import app.zalletix.center.EventPostCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.view.pay.PayActivity;

import com.sylarix.module.base.BaseActivity;

public class OrderPayHelper {
    public static void paySucceed(BaseActivity context, int payBusinessType, String orderNo,String orderId){
        // Type 0 also refreshes the cart count, the cart and product detail. Type 1 only opens the
        // success screen. Other values open no screen, but the broadcasts below still run.
        switch (payBusinessType) {
            case 0://从购物车到支付
                UIHelper.startPaySucceed(context,orderNo,0);
                EventPostCenter.getInstance().refreshShopCartNum();
                EventPostCenter.getInstance().refreshShopCart();
                BroadCastManager.refreshProDetailInfo(context);
                break;
            case 1:
                UIHelper.startPaySucceed(context,orderNo,1);
                break;
            default:
                break;
        }
        // These order refreshes, the tab change and the member refresh run for every business
        // type.
        BroadCastManager.sendRefreshOrder(context, 0);
        BroadCastManager.sendRefreshOrder(context, 1);
        BroadCastManager.sendRefreshOrder(context, 2);
        BroadCastManager.sendOrderTabChange(context, 2);
        BroadCastManager.changeOrderToSend(context);
        BroadCastManager.refreshMember(context);
        closeActivity(context);
    }
    public static void payFail(BaseActivity context, OrderBean orderBean){
        if(orderBean != null){
            UIHelper.startPayFailure(context,orderBean);
            // A PayActivity stays open after failure, and any other activity is closed.
            if(!(context instanceof PayActivity)) {
                closeActivity(context);
            }
        }
    }
    private static void closeActivity(final BaseActivity context){
        // finishAnimation runs 500 ms later on the calling thread's looper, after the next screen
        // has been started.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                context.finishAnimation();
            }
        },500);
    }

}
