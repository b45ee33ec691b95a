/*
 * Asks the order detail page to refresh, with a reason code and an optional refund id and type.
 * The constructor sets refreshType, and the constants 1 to 3 name the payment, refund and
 * receipt-confirmation cases.
 */
package app.zalletix.event;

/**
 * Describe：订单详情将要显示刷新状态
 */
public class RefreshOrderDetailEvent {

    public static final int REFRESHTYPE_PAYSUCCCESS = 1;//支付成功刷新
    public static final int REFRESHTYPE_REFUNDSUCCCESS = 2;//退款成功刷新
    public static final int REFRESHTYPE_SENDSUCCCESS = 3;//用户点击确认收货刷新

    /**
     * The constructor does not set these, so they stay null and 0 unless the setters are called
     * before posting.
     */
    private String orderRefundId;// 退款单id
    private int orderRefundType;// 退款单类型
    private int refreshType;

    public int getRefreshType() {
        return refreshType;
    }

    public void setRefreshType(int refreshType) {
        this.refreshType = refreshType;
    }

    public RefreshOrderDetailEvent(int refreshType){
        this.refreshType = refreshType;
    }

    public int getOrderRefundType() {
        return orderRefundType;
    }

    public void setOrderRefundType(int orderRefundType) {
        this.orderRefundType = orderRefundType;
    }

    public String getOrderRefundId() {
        return orderRefundId;
    }

    public void setOrderRefundId(String orderRefundId) {
        this.orderRefundId = orderRefundId;
    }
}
