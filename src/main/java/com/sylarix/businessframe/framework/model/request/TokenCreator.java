/*
 * Signs request parameters with an MD5 token and builds query-string URLs. getEncryptToken sorts
 * the keys, so the token does not depend on the iteration order of the JSONObject. getRequestUrl
 * keeps that iteration order instead. The private md5 helper is used only by the signer.
 */
package com.sylarix.businessframe.framework.model.request;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 请求签名与地址拼接
 */
public class TokenCreator {

    /**
     * token = md5(method + 按 key 排序的 key=value 用 & 连接)，小写十六进制
     */
    public String getEncryptToken(JSONObject encryptParams, String method) throws JSONException {
        List<String> keys = new ArrayList<>();
        Iterator<String> it = encryptParams.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        // Sorting fixes the order. For example, method "m" with {b:"2", a:"1"} becomes "ma=1&b=2",
        // with no separator between the method and the first key.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder(method);
        for (int i = 0; i < keys.size(); i++) {
            if (i > 0) {
                sb.append("&");
            }
            sb.append(keys.get(i)).append("=").append(encryptParams.getString(keys.get(i)));
        }
        return md5(sb.toString());
    }

    /**
     * baseUrl?method=xxx&key=value...（值做 url 编码）
     */
    public String getRequestUrl(String baseUrl, String method, JSONObject params) throws JSONException {
        // The method name is appended unencoded, and only keys and values go through URLEncoder.
        // For example, base B, method m and {q:"a b"} give "B?method=m&q=a+b".
        StringBuilder sb = new StringBuilder(baseUrl).append("?method=").append(method);
        Iterator<String> it = params.keys();
        try {
            while (it.hasNext()) {
                String key = it.next();
                sb.append("&").append(URLEncoder.encode(key, "UTF-8")).append("=")
                        .append(URLEncoder.encode(params.getString(key), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Wrapping the encoding error leaves JSONException as the only checked exception
            // callers must handle. UTF-8 support is required on every Java platform.
            throw new JSONException(e.toString());
        }
        return sb.toString();
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff maps a signed byte to 0..255, and %02x pads it to two digits.
                // Byte -1 gives "ff" and byte 5 gives "05", so the token is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform must provide MD5 and UTF-8, so this failure is rethrown
            // unchecked rather than declared.
            throw new IllegalStateException(e);
        }
    }
}
