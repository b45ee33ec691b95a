/*
 * Sends BaseRequest objects through one Volley queue: type 3 becomes a GET whose token and
 * parameters are built into the URL, type 4 a POST carrying a form parameter map. Each request
 * gets a tag, generated when the caller set none; it is kept in requestTags to drop duplicate
 * mode-1 calls and given to Volley so cancelAll can cancel by it. Callbacks get onRequestStart,
 * then either an immediate network error and onRequestEnd when offline, or the queued request's
 * outcome.
 */
package com.sylarix.businessframe.framework.model.request.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.model.request.BaseRequest;
import com.sylarix.businessframe.framework.model.request.TokenCreator;
import com.sylarix.module.common.Debug;
import com.sylarix.module.util.NetUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyClient {

    private static final String TAG = "RequestApi";
    private RequestQueue queue;
    private Context context;
    /**
     * Tags are removed when their request finishes or is cancelled, and for mode 1 without
     * network; while a tag is here, a later mode 1 call with that tag is dropped.
     */
    private Set<String> requestTags;

    public VolleyClient(Context context) {
        queue = Volley.newRequestQueue(context);
        this.context = context;
        // The set is synchronized, so each single add, remove or contains is atomic.
        this.requestTags = Collections.synchronizedSet(new HashSet<String>());
        // Volley calls this once per finished request, which keeps requestTags in step with the
        // queue.
        queue.addRequestFinishedListener(new RequestQueue.RequestFinishedListener<Object>() {
            @Override
            public void onRequestFinished(Request<Object> request) {
                requestTags.remove(request.getTag());
            }
        });
    }

    public void call(BaseRequest baseRequest, CommonVolleyCallBack baseCallback) throws JSONException {
        String requestUrl = null;
        Map<String, String> params = null;
        // GET tags default to the full request URL; POST tags default to base URL + method + the
        // map's toString, so base B, method m and params {k=v} give Bm{k=v}.
        if (baseRequest.getRequestType() == 3) {
            requestUrl = getRequestUrl(baseRequest);
            if (StringUtils.isEmpty(baseRequest.getTag())) {
                baseRequest.setTag(requestUrl);
            }
        } else if (baseRequest.getRequestType() == 4) {
            params = getParamsMap(baseRequest);
            if (StringUtils.isEmpty(baseRequest.getTag())) {
                baseRequest.setTag(baseRequest.getBaseUrl() + baseRequest.getRequestMethod() + params.toString());
            }
        } else {
            // Any type other than 3 or 4 throws before any callback runs or any tag is recorded.
            throw new IllegalArgumentException("un support request type");
        }

        // in mode 1 a request with the same tag is only sent once at a time
        if (baseRequest.getRequestMode() == 1) {
            if (requestTags.contains(baseRequest.getTag())) {
                return;
            }
        }

        // Every request that gets this far records its tag, whatever its mode, so a later mode-1
        // call with the same tag is dropped while this one is pending.
        if (!requestTags.contains(baseRequest.getTag())) {
            requestTags.add(baseRequest.getTag());
        }

        baseCallback.onRequestStart();
        // Offline calls never reach the queue: the callback gets onNetErrorResponse(null, false)
        // and onRequestEnd at once, and a mode-1 tag is released here because the finished
        // listener never fires for it.
        if (!NetUtil.isNetworkConnected(context)) {
            baseCallback.onNetErrorResponse(null, false);
            baseCallback.onRequestEnd();
            if(baseRequest.getRequestMode() == 1){
                requestTags.remove(baseRequest.getTag());
            }
        } else {
            if (baseRequest.getRequestType() == 4) {
                PostRequestJsonObject request = new PostRequestJsonObject(baseRequest.getBaseUrl(), params,
                        baseCallback);
                request.setTag(baseRequest.getTag());
                // onAddTag runs before queue.add, so the caller has the tag, for example for
                // cancelAll, before the request is queued.
                baseCallback.onAddTag(baseRequest.getTag());
                queue.add(request);
                Debug.i(TAG, request.getUrl() +" --method:"+baseRequest.getRequestMethod()+" -- params:"  + params);
            } else if (baseRequest.getRequestType() == 3) {
                // Method 0 is Volley's GET; with no JSON body, all parameters travel in
                // requestUrl.
                RequestJsonObject request = new RequestJsonObject(0, requestUrl, null, baseCallback);
                request.setTag(baseRequest.getTag());
                baseCallback.onAddTag(baseRequest.getTag());
                Debug.i(TAG, "" + requestUrl);
                queue.add(request);
            }
        }
    }

    /**
     * Builds the GET URL. When encrypted params exist, a token is derived from them and the
     * request method and put first, then each encrypted pair and each unencrypted pair is copied
     * in. Later puts replace earlier ones, so an unencrypted key equal to an encrypted key or to
     * token wins. TokenCreator then assembles the URL from base URL, method and params.
     */
    private String getRequestUrl(BaseRequest baseRequest) throws JSONException {
        TokenCreator tokenCreator = new TokenCreator();
        JSONObject params = new JSONObject();
        // 获得token
        JSONObject encryptJson = baseRequest.getEncryptParams();
        // names() is read only when length is positive, since it returns null for an empty object.
        if (encryptJson.length() > 0) {
            params.put("token", tokenCreator.getEncryptToken(encryptJson, baseRequest.getRequestMethod()));
            for (int i = 0; i < encryptJson.length(); i++) {
                params.put(encryptJson.names().getString(i), encryptJson.getString(encryptJson.names().getString(i)));
            }
        }

        JSONObject unEncryptJson = baseRequest.getUnEncryptParams();
        for (int i = 0; i < unEncryptJson.length(); i++) {
            params.put(unEncryptJson.names().getString(i), unEncryptJson.getString(unEncryptJson.names().getString(i)));
        }
        return tokenCreator.getRequestUrl(baseRequest.getBaseUrl(), baseRequest.getRequestMethod(), params);
    }

    /**
     * Follows the same order and overwrite rules as getRequestUrl, but keeps the pairs in a map
     * for the POST form body.
     */
    private Map<String, String> getParamsMap(BaseRequest baseRequest) throws JSONException {
        TokenCreator tokenCreator = new TokenCreator();
        Map<String, String> params = new HashMap<String, String>();
        // 获得token
        JSONObject encryptJson = baseRequest.getEncryptParams();
        if (encryptJson.length() > 0) {
            params.put("token", tokenCreator.getEncryptToken(encryptJson, baseRequest.getRequestMethod()));
            for (int i = 0; i < encryptJson.length(); i++) {
                params.put(encryptJson.names().getString(i), encryptJson.getString(encryptJson.names().getString(i)));
            }
        }

        JSONObject unEncryptJson = baseRequest.getUnEncryptParams();
        for (int i = 0; i < unEncryptJson.length(); i++) {
            params.put(unEncryptJson.names().getString(i), unEncryptJson.getString(unEncryptJson.names().getString(i)));
        }
        return params;
    }

    public void cancelAll(String tag) {
        // Tags that StringUtils.isEmpty treats as empty are ignored, so nothing is cancelled for
        // them.
        if (!StringUtils.isEmpty(tag)) {
            queue.cancelAll(tag);
        }
    }
}
