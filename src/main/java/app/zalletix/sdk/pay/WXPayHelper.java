package app.zalletix.sdk.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.zalletix.sdk.pay.util.StreamUtil;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.encode.MD5Util;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 微信支付：统一下单取得 prepay_id 后调起微信；结果由 WXPayEntryActivity 交给 getIPayCallBack()
 */
public class WXPayHelper {
	private static final String UNIFIED_ORDER_URL = "https://api.mch.weixin.qq.com/pay/unifiedorder";
	private static IPayCallBack m_IPayCallBack;
	private Context m_Context;
	private WXPayParams m_WXPayParams;
	private IWXAPI m_WXApi;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public WXPayHelper(Context p_Context, WXPayParams p_WXPayParams, IPayCallBack p_IPayCallBack) {
		m_Context = p_Context;
		m_WXPayParams = p_WXPayParams;
		m_IPayCallBack = p_IPayCallBack;
		m_WXApi = WXAPIFactory.createWXAPI(p_Context, null);
		m_WXApi.registerApp(p_WXPayParams.getAppId());
	}

	public static IPayCallBack getIPayCallBack() {
		return m_IPayCallBack;
	}

	public void startPay() {
		if (!m_WXApi.isWXAppInstalled()) {
			ToastUtil.showToastLong(m_Context, "请先安装微信");
			payFailed();
			return;
		}
		// 统一下单是网络请求，须在子线程
		new Thread(new Runnable() {
			@Override
			public void run() {
				final String prepayId = getPrepayId();
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (StringUtils.isEmpty(prepayId)) {
							ToastUtil.showToastLong(m_Context, "获取微信支付订单失败");
							payFailed();
						} else {
							sendPayReq(prepayId);
						}
					}
				});
			}
		}).start();
	}

	private void payFailed() {
		if (m_IPayCallBack != null) {
			m_IPayCallBack.payCallBack(-1);
		}
	}

	private String getPrepayId() {
		Map<String, String> params = new TreeMap<>();
		params.put("appid", m_WXPayParams.getAppId());
		params.put("mch_id", m_WXPayParams.getMchId());
		params.put("nonce_str", getNonceStr());
		params.put("body", m_WXPayParams.getProductName());
		params.put("attach", m_WXPayParams.getDesc());
		params.put("out_trade_no", m_WXPayParams.getOrderNo());
		params.put("total_fee", m_WXPayParams.getTotalMoney());
		params.put("spbill_create_ip", "127.0.0.1");
		params.put("notify_url", m_WXPayParams.getNotifyUrl());
		params.put("trade_type", "APP");
		params.put("sign", sign(params));
		StringBuilder xml = new StringBuilder("<xml>");
		for (Map.Entry<String, String> entry : params.entrySet()) {
			xml.append("<").append(entry.getKey()).append("><![CDATA[").append(StringUtils.filterNull(entry.getValue()))
					.append("]]></").append(entry.getKey()).append(">");
		}
		xml.append("</xml>");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(UNIFIED_ORDER_URL).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			OutputStream os = conn.getOutputStream();
			os.write(xml.toString().getBytes("UTF-8"));
			os.close();
			String result = StreamUtil.stream2String(conn.getInputStream());
			Matcher matcher = Pattern.compile("<prepay_id>(?:<!\\[CDATA\\[)?([^<\\]]*)").matcher(result);
			return matcher.find() ? matcher.group(1) : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private void sendPayReq(String prepayId) {
		PayReq req = new PayReq();
		req.appId = m_WXPayParams.getAppId();
		req.partnerId = m_WXPayParams.getMchId();
		req.prepayId = prepayId;
		req.packageValue = "Sign=WXPay";
		req.nonceStr = getNonceStr();
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		Map<String, String> params = new TreeMap<>();
		params.put("appid", req.appId);
		params.put("noncestr", req.nonceStr);
		params.put("package", req.packageValue);
		params.put("partnerid", req.partnerId);
		params.put("prepayid", req.prepayId);
		params.put("timestamp", req.timeStamp);
		req.sign = sign(params);
		if (!m_WXApi.sendReq(req)) {
			payFailed();
		}
	}

	//参数按名称排序拼接后加 key=API密钥，取大写 MD5
	private String sign(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (!StringUtils.isEmpty(entry.getValue())) {
				sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
			}
		}
		sb.append("key=").append(m_WXPayParams.getApiKey());
		return MD5Util.encrypt(sb.toString()).toUpperCase();
	}

	private String getNonceStr() {
		return MD5Util.encrypt(String.valueOf(new Random().nextInt(10000)));
	}

	public static class WXPayParams extends PayParams {
		private String appId;
		private String apiKey;
		private String mchId;

		public String getAppId() {
			return appId;
		}

		public void setAppId(String appId) {
			this.appId = appId;
		}

		public String getApiKey() {
			return apiKey;
		}

		public void setApiKey(String apiKey) {
			this.apiKey = apiKey;
		}

		public String getMchId() {
			return mchId;
		}

		public void setMchId(String mchId) {
			this.mchId = mchId;
		}
	}
}
