/*
 * Wraps context.sendBroadcast for the order, refund, product, sign-in, found and member screens,
 * and each method fires one fixed action from StringConstantUtils. The tab methods go through
 * send, which attaches the tab id. The refund-apply broadcast carries the apply type and the
 * refund id, and the rest are bare intents with no extras.
 */
package app.zalletix.center;

import android.content.Context;
import android.content.Intent;

/**
 * 发送应用内广播（动作见 StringConstantUtils）
 */
public class BroadCastManager {

    /**
     * 刷新订单列表中的某个 tab（OrderFragment 按 EXTRA_ORDER_TAB_ID 判断）
     */
    public static void sendRefreshOrder(Context context, int orderTabId) {
        send(context, StringConstantUtils.ACTION_REFRESH_ORDER, orderTabId);
    }

    /**
     * 刷新水票订单列表中的某个 tab
     */
    public static void sendRefreshWaterOrder(Context context, int orderTabId) {
        // Uses ACTION_CHANGE_TO_WATER_ORDER_LIST, not a refresh action, but still passes the tab
        // id through send.
        send(context, StringConstantUtils.ACTION_CHANGE_TO_WATER_ORDER_LIST, orderTabId);
    }

    /**
     * 订单列表切换到某个 tab
     */
    public static void sendOrderTabChange(Context context, int orderTabId) {
        send(context, StringConstantUtils.ACTION_CHANGE_ORDER_TAB, orderTabId);
    }

    /**
     * 订单状态变化，刷新订单详情
     */
    public static void refreshOrderDetail(Context context) {
        context.sendBroadcast(new Intent(StringConstantUtils.ACTION_ORDER_STATE_CHANGE_REFRESH));
    }

    public static void refreshProDetailInfo(Context context) {
        context.sendBroadcast(new Intent(StringConstantUtils.ACTION_REFRESH_PRODETAILINFO));
    }

    public static void sendSigninSuccess(Context context) {
        context.sendBroadcast(new Intent(StringConstantUtils.ACTION_SIGNINSUCCESS_REFRESH));
    }

    /**
     * 退款/退货申请成功
     *
     * @param type 申请类型
     * @param id   退款单 id
     */
    public static void sendRefundApply(Context context, int type, String id) {
        // Receivers read the type under EXTRA_REFUND_APPLY_TYPE and the id under
        // UPDATE_REFUND_ACCOUNT_MONEYID; both extras are put before sending, so they arrive in the
        // same intent.
        Intent intent = new Intent(StringConstantUtils.ORDER_REFUND_APPLY_SUCCESS);
        intent.putExtra(StringConstantUtils.EXTRA_REFUND_APPLY_TYPE, type);
        intent.putExtra(StringConstantUtils.UPDATE_REFUND_ACCOUNT_MONEYID, id);
        context.sendBroadcast(intent);
    }

    public static void refreshRefundDetail(Context context) {
        context.sendBroadcast(new Intent(StringConstantUtils.ACTION_REFRESH_REFUND_DETAIL));
    }

    public static void refreshReturnGoodsDetail(Context context) {
        context.sendBroadcast(new Intent(StringConstantUtils.ACTION_REFRESH_RETURN_GOODS_DETAIL));
    }

    public static void refreshFound(Context context) {
        context.sendBroadcast(new Intent(StringConstantUtils.ACTION_REFRESH_FOUND));
    }

    /**
     * 刷新"我的"页面
     */
    public static void refreshMember(Context context) {
        context.sendBroadcast(new Intent(StringConstantUtils.ACTION_REFRESH_ME));
    }

    /**
     * 支付成功：订单详情改为待发货
     */
    public static void changeOrderToSend(Context context) {
        context.sendBroadcast(new Intent(StringConstantUtils.ACTION_CHANGE_ORDER_TO_SEND));
    }

    /**
     * Shared by the three tab methods: it builds an intent for action, stores orderTabId as an int
     * extra under EXTRA_ORDER_TAB_ID and broadcasts it, so a receiver given tab 2 can act on that
     * tab only.
     */
    private static void send(Context context, String action, int orderTabId) {
        Intent intent = new Intent(action);
        intent.putExtra(StringConstantUtils.EXTRA_ORDER_TAB_ID, orderTabId);
        context.sendBroadcast(intent);
    }
}
