/*
 * Holds a payment result code and message, which EventBusManager.sendEasyPayResult posts
 * unchanged.
 */
package app.zalletix.event;

/**
 * 易指付支付结果
 */
public class EasyPayResultEvent {

    private int resultCode;// 1成功、0失败
    private String resultMsg;

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * setResultData and getResultData write and read resultMsg.
     */
    public void setResultData(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultData() {
        return resultMsg;
    }
}
