/*
 * One class serves two shapes: a tracking step uses expressInfo and expressTime, while a return
 * shipment uses the courier, number and receiver fields. Fields of the other shape are simply left
 * unset, so callers read only the group that fits.
 */
package app.zalletix.model.javabean.order;

import java.io.Serializable;

/**
 * 物流信息：物流轨迹的一条（expressInfo/expressTime），或退货快递及退货收件人信息
 */
public class ExpressInfoBean implements Serializable {
    private String expressInfo;
    private String expressTime;
    private String expressName;
    private String expressNo;
    private String receiverName;
    private String receiverMobile;
    private String receiverAddress;
    private String receiverRemark;

    public String getExpressInfo() {
        return expressInfo;
    }

    public String getExpressTime() {
        return expressTime;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getReceiverRemark() {
        return receiverRemark;
    }
}
