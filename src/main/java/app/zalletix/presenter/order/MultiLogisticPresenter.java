/*
 * Contract for loading one order's logistics info per express id, with the order id set
 * separately.
 */
package app.zalletix.presenter.order;

public interface MultiLogisticPresenter<M> {
    public static final boolean DEBUG = false;
    void requestLogisticInfo(String expressId);
    void setOrderId(String orderId);
}
