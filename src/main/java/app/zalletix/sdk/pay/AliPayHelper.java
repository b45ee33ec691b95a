/*
 * Builds an Alipay mobile order string, signs it with an RSA private key and runs the SDK payment
 * on a worker thread. startPay composes the fields from AliPayParams and signs them with
 * SHA1WithRSA. It then URL-encodes the signature and appends it together with the sign type. The
 * blocking pay call runs on a new thread, which posts the result or the exception to mHandler. For
 * a returned result, the handler shows a toast and gives IPayCallBack a code: 0 for success, -1
 * for pending or failure, -2 for cancel.
 */
package app.zalletix.sdk.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.sylarix.androidframe.common.toast.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import org.apache.commons.lang.StringUtils;

public class AliPayHelper {
	private static final String ALGORITHM = "RSA";
	private static final String SIGN_ALGORITHMS = "SHA1WithRSA";
	private static final String DEFAULT_CHARSET = "UTF-8";
	/**
	 * Must be an Activity, since the worker thread casts it to one to build the PayTask.
	 */
	private Context m_Context;
	private AliPayParams m_AliPayParams;
	private IPayCallBack m_IPayCallBack;
	
	/**
	 * Message codes tell mHandler whether msg.obj holds a pay result string, nothing (exception),
	 * or a check result to display.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int PAY_EXCEPTION = 3;
	private static final int SDK_CHECK_FLAG = 2;
	public AliPayHelper(Context p_Context,AliPayParams p_AliPayParams,
			IPayCallBack p_IPayCallBack)
	{
		m_Context=p_Context;
		m_AliPayParams=p_AliPayParams;
		m_IPayCallBack=p_IPayCallBack;
	}
	
	public void startPay()
	{
		String m_OrderInfo = getOrderInfo();
	
		String m_Sign=sign(m_OrderInfo);
		// A null signature, from any exception while decoding the key or signing, ends the payment
		// with a toast and no callback.
		if(m_Sign==null)
		{
			ToastUtil.showToastLong(m_Context,"支付参数填写有误");
		}else{
			try{
				// Base64 output can contain + / =, which become percent escapes; for example
				// "a+b=" turns into "a%2Bb%3D". If the encoding fails, the raw signature is sent.
				m_Sign=URLEncoder.encode(m_Sign, DEFAULT_CHARSET);
			}catch(UnsupportedEncodingException e){
				e.printStackTrace();
			}
			// The final string is the order info followed by &sign="..." and &sign_type="RSA"; the
			// signature covers only the order info, not these trailing fields.
			final String payInfo = m_OrderInfo + "&sign=\"" + m_Sign + "\"&"
					+ getSignType();
			Runnable payRunnable = new Runnable() {

				@Override
				public void run() {
					// Runs off the main thread because pay blocks until the Alipay flow returns.
					PayTask alipay = new PayTask((Activity) m_Context);
					Message msg = Message.obtain();
					try {
						String result = alipay.pay(payInfo);

						msg.what = SDK_PAY_FLAG;
						msg.obj = result;
						mHandler.sendMessage(msg);
					} catch (Exception e) {
						// An exception sends PAY_EXCEPTION with no obj attached.
						msg.what = PAY_EXCEPTION;
						mHandler.sendMessage(msg);
					}

				}
			};

			// 必须异步调用
			Thread payThread = new Thread(payRunnable);
			payThread.start();
		}
	}
	
	/**
	 * Each field is written as key="value" and joined with &, in a fixed order, so the string that
	 * is signed is exactly the string sent. Values are inserted as they are, without escaping.
	 */
	private String getOrderInfo() {
		// 签约合作者身份ID
		StringBuilder m_StrBuilder=new StringBuilder();
		// Only the first field has no leading &; every later field begins with one.
		m_StrBuilder.append(String.format("partner=\"%s\"",m_AliPayParams.getPartner()));
		// 签约卖家支付宝账号
		m_StrBuilder.append(String.format("&seller_id=\"%s\"",m_AliPayParams.getSellerId()));
		// 商户网站唯一订单号
		m_StrBuilder.append(String.format("&out_trade_no=\"%s\"",m_AliPayParams.getOrderNo()));
		// 商品名称
		m_StrBuilder.append(String.format("&subject=\"%s\"",m_AliPayParams.getProductName()));
		// 商品详情
		m_StrBuilder.append(String.format("&body=\"%s\"",m_AliPayParams.getDesc()));
		// 商品金额
		if(m_AliPayParams.getAccountType()==2)
		{
			m_StrBuilder.append(String.format("&rmb_fee=\"%s\"",m_AliPayParams.getTotalMoney()));
		}else{
			m_StrBuilder.append(String.format("&total_fee=\"%s\"",m_AliPayParams.getTotalMoney()));
		}
		
		// 服务器异步通知页面路径
		m_StrBuilder.append(String.format("&notify_url=\"%s\"",m_AliPayParams.getNotifyUrl()));
		
		// 服务接口名称， 固定值
		m_StrBuilder.append(String.format("&service=\"%s\"","mobile.securitypay.pay"));
		// 支付类型， 固定值
		m_StrBuilder.append(String.format("&payment_type=\"%s\"","1"));
		// 参数编码， 固定值
		m_StrBuilder.append(String.format("&_input_charset=\"%s\"","utf-8"));
		m_StrBuilder.append(String.format("&it_b_pay=\"%s\"","30m"));
		
		// commons-lang isEmpty treats both null and "" as empty, so an unset currency is left out.
		if(!StringUtils.isEmpty(m_AliPayParams.getCurrency()))
		{
			m_StrBuilder.append(String.format("&currency=\"%s\"",m_AliPayParams.getCurrency()));
		}
		
		// Account type 2 pairs rmb_fee above with forex_biz="FP"; other types use total_fee and
		// send no forex_biz.
		if(m_AliPayParams.getAccountType()==2)
		{
			m_StrBuilder.append(String.format("&forex_biz=\"%s\"","FP"));
		}
		//参数扩展（同步通知路径）
		if(!StringUtils.isEmpty(m_AliPayParams.getReturnUrl()))
		{
			// return_url starts as "" in AliPayParams, so it is omitted unless a non-empty value
			// was set.
			m_StrBuilder.append(String.format("&return_url=\"%s\"",m_AliPayParams.getReturnUrl()));
		}
		return m_StrBuilder.toString();
	}

	/**
	 * Decodes the Base64 PKCS#8 private key from the params and signs the UTF-8 bytes of content
	 * with SHA1WithRSA. It returns the signature Base64-encoded. Any exception is logged and
	 * yields null, which startPay treats as a parameter error.
	 */
	public String sign(String content) {
		String s = null;
		try {
			PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(
					Base64Helper.decode(m_AliPayParams.getRSAPRIVATE()));
			KeyFactory keyf = KeyFactory.getInstance(ALGORITHM);
			PrivateKey priKey = keyf.generatePrivate(priPKCS8);

			java.security.Signature signature = java.security.Signature
					.getInstance(SIGN_ALGORITHMS);

			signature.initSign(priKey);
			signature.update(content.getBytes(DEFAULT_CHARSET));

			byte[] signed = signature.sign();

			s = Base64Helper.encode(signed);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return s;
	}

	/**
	 * get the sign type we use. 获取签名方式
	 * 
	 */
	private String getSignType() {
		return "sign_type=\"RSA\"";
	}
	
	/**
	 * Alipay-specific fields on top of PayParams; getOrderInfo and sign read partner, seller_id,
	 * return_url and rsa_private from here.
	 */
	public static class AliPayParams extends PayParams{
		//合作伙伴
		private String partner;
		//卖家帐号
		private String seller_id;
		//同步通知url
		private String return_url="";
		//私钥
		private String rsa_private;
		//公钥
		private String rsa_public;
		
		public void setPartner(String p_Partner)
		{
			partner=p_Partner;
		}
		
		public String getPartner()
		{
			return partner;
		}
		
		public void setSellerId(String p_SellerId)
		{
			seller_id=p_SellerId;
		}
		
		public String getSellerId()
		{
			return seller_id;
		}
		
		public void setReturnUrl(String p_ReturnUrl)
		{
			return_url=p_ReturnUrl;
		}
		
		public String getReturnUrl()
		{
			return return_url;
		}
		
		public void setRSAPRIVATE(String p_RSAPRIVATE)
		{
			rsa_private=p_RSAPRIVATE;
		}
		
		public String getRSAPRIVATE()
		{
			return rsa_private;
		}
		
		public void setRSAPUBLIC(String p_RSAPUBLIC)
		{
			rsa_public=p_RSAPUBLIC;
		}
		
		public String getRSAPUBLIC()
		{
			return rsa_public;
		}
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread that creates AliPayHelper. The
	 * helper must therefore be built on a thread with a looper, normally the main thread, so
	 * toasts and the callback run there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					// Only the resultStatus taken from the raw result string decides the outcome
					// below.
					AliPayResult m_PayResult = new AliPayResult((String) msg.obj);
					// 同步返回需要验证的信息
					m_PayResult.getResult();
					String resultStatus = m_PayResult.getResultStatus();
					// Stays 0 only for status 9000; 8000 and any unknown status give -1, and 6001
					// gives -2. A result with status 6001 shows the cancel toast and calls
					// payCallBack(-2).
					int m_result=0;
					// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
					if (TextUtils.equals(resultStatus, "9000")) {
						ToastUtil.showToastLong(m_Context,"支付成功");
					} else {
						// 判断resultStatus 为非“9000”则代表可能支付失败
						// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
						if (TextUtils.equals(resultStatus, "8000")) {
							ToastUtil.showToastLong(m_Context,"支付结果确认中");
							m_result=-1;
						} else if(TextUtils.equals(resultStatus, "6001")){
							ToastUtil.showToastLong(m_Context,"您取消了支付");
							m_result=-2;
						}else {
							// 其他值就可以判断为支付失败，包括系统返回的错误
							ToastUtil.showToastLong(m_Context,"支付失败");
							m_result=-1;
						}
					}
					// The callback is optional; without one, only the toast reports the outcome.
					if(m_IPayCallBack!=null)
					{
						m_IPayCallBack.payCallBack(m_result);
					}
					break;
				}
				// Shows whatever object the message carries, as text, in a toast.
				case SDK_CHECK_FLAG: {
					ToastUtil.showToastLong(m_Context,"检查结果为：" + msg.obj);
					break;
				}
				default:
					break;
			}
		};
	};
}
