/*
 * Requests the details of one offline store order, using the callback given at construction to
 * receive the response.
 */
package app.zalletix.model.modelWork.order;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.OrderOffLineBean;

import com.sylarix.module.common.StandardCallback;

public class OrderOffLineDetailModelWork {

    public StandardCallback orderOffLineDetailCallback;

    public OrderOffLineDetailModelWork(StandardCallback orderOffLineDetailCallback) {
        this.orderOffLineDetailCallback = orderOffLineDetailCallback;
    }

    /***
     * 请求线下订单详情
     *
     * @param orderOffLineBean
     */
    public void getOrderOffLineDetail(OrderOffLineBean orderOffLineBean){
        // When no customer is logged in, nothing is sent and the callback is never invoked; the
        // record id comes from the bean passed in.
        if (Constants.hasLogined()) {
            String customerId = Constants.getCustomerId() + "";
            RequestApi.getInstance().getCustomerStoreOrderDetail(customerId, orderOffLineBean.getRecordId(), orderOffLineDetailCallback);
        }
    }
}
