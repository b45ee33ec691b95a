/*
 * Sends named service calls to Constants.SERVER_URL through one shared RemoteClient and turns its
 * HttpCallBack events into calls on the caller's RemoteCallBack. Callers get the instance from
 * getInstance, use one of the two requestService forms, and can cancel requests later by tag.
 */
package app.zalletix.api;

import android.app.Activity;

import app.zalletix.core.App;
import app.zalletix.core.Constants;
import com.android.volley.VolleyError;
import com.ixsavo.RemoteCallBack;
import com.ixsavo.RequestParams;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.module.base.RemoteClient;
import com.sylarix.module.common.HttpCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 按服务名（如 "EasySupport.GetStoreList"）请求 Constants.SERVER_URL 的通用入口，
 * 应答交给 RemoteCallBack。RequestParams 中 token 参数参与签名，其余参数签名后再加入。
 */
public class RemoteApi {
	private static RemoteApi remoteApi = null;
	private RemoteClient remoteClient = new RemoteClient(App.getContext(),
			new SystemUtil().getVersionName(App.getContext()));

	/**
	 * Builds the instance on the first call; the second null check inside the class lock stops two
	 * threads that both saw null from each creating a client.
	 */
	public static RemoteApi getInstance() {
		if (remoteApi == null) {
			synchronized (RemoteApi.class) {
				if (remoteApi == null) {
					remoteApi = new RemoteApi();
				}
			}
		}
		return remoteApi;
	}

	/**
	 * 全部参数参与签名
	 */
	public void requestService(String service, Map<String, String> params, RemoteCallBack callBack) {
		// Copies params into a new HashMap before posting, so the client never holds the caller's
		// map.
		remoteClient.post(Constants.SERVER_URL, service, new HashMap<String, String>(params), wrap(callBack));
	}

	public void requestService(String service, RequestParams params, RemoteCallBack callBack) {
		Map<String, String> map = new HashMap<String, String>();
		if (params.getTokenParams() != null) {
			map.putAll(params.getTokenParams());
		}
		// encryptToken runs while map holds only the token params, so only they are signed; the
		// untoken params are added afterwards and still sent by postAfterEncrypt. Moving that
		// putAll above this call would pull them into the signature.
		remoteClient.encryptToken(map, service);
		if (params.getUnTokenParams() != null) {
			map.putAll(params.getUnTokenParams());
		}
		remoteClient.postAfterEncrypt(Constants.SERVER_URL, service, map, wrap(callBack));
	}

	public void cancleAll(Object tag) {
		// A null tag cancels nothing; any other tag is matched by its toString().
		if (tag != null) {
			remoteClient.cancleAll(tag.toString());
		}
	}

	/**
	 * RemoteClient 的回调转给 RemoteCallBack，请求按 RemoteCallBack 的 tag 标记
	 */
	private HttpCallBack wrap(final RemoteCallBack callBack) {
		return new HttpCallBack((Activity) null) {
			{
				// The instance initializer copies the callback's request tag into mTag before any
				// callback method can run.
				mTag = callBack.getRequestTag();
			}

			@Override
			public void start() {
				callBack.start();
			}

			@Override
			public void onSuccess(JSONObject response) {
				callBack.onResponse(response);
			}

			@Override
			public void onFailure(VolleyError error) {
				callBack.onErrorResponse(error);
			}
		};
	}
}
