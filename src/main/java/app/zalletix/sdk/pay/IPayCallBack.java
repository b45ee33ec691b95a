/*
 * Callback contract that reports a payment outcome to the implementer as an integer state.
 */
package app.zalletix.sdk.pay;

public interface IPayCallBack {
    void payCallBack(int payState);
}
