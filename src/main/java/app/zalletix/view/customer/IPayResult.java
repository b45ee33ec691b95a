/*
 * Payment outcome callback: success with a typed value, failure, or cancellation.
 */
package app.zalletix.view.customer;

public interface IPayResult<T> {

	public void paySuccess(T paytype);// 支付成功
	public void payFailure();// 支付失败
	public void payCancel();// 支付取消
	
}
