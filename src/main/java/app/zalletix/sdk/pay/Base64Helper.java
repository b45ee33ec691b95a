package app.zalletix.sdk.pay;

import android.util.Base64;

/**
 * 支付签名用的 Base64 编解码
 */
public class Base64Helper {
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String str) {
		return Base64.decode(str, Base64.DEFAULT);
	}
}
