/*
 * Runs RemoteClient against a local JDK HttpServer. It checks that the form posted carries the
 * method, version and JSON data with a token. It also checks that the parsed answer reaches the
 * callback.
 */
package com.sylarix.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;
import com.sylarix.module.common.HttpCallBack;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RemoteClientTest {

	@Test
	public void postsFormAndDeliversAnswer() throws Exception {
		final Map<String, String> form = new HashMap<String, String>();
		// Port 0 lets the system choose a free port, which is read back when the URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			for (String pair : body.split("&")) {
				// The limit of 2 keeps any '=' inside a value; only values are URL-decoded.
				String[] kv = pair.split("=", 2);
				form.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
			}
			byte[] answer = "{\"Code\":\"000\",\"Message\":\"ok\",\"Result\":{\"total\":2}}".getBytes("UTF-8");
			exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, answer.length);
			OutputStream out = exchange.getResponseBody();
			out.write(answer);
			out.close();
		});
		server.start();
		try {
			// A one-element array lets the anonymous callback hand its result out.
			final JSONObject[] got = new JSONObject[1];
			JSONObject json = new JSONObject().put("UserName", "tom").put("Age", 3);
			new RemoteClient(RuntimeEnvironment.getApplication(), "1.2.3").request(
					"http://127.0.0.1:" + server.getAddress().getPort() + "/", "EasySupport.Login", json,
					new HttpCallBack((Activity) null) {
						@Override
						public void onSuccess(JSONObject response) {
							got[0] = response;
						}

						@Override
						public void onFailure(VolleyError error) {
						}
					});
			// Polls up to 500 × 10 ms, about 5 s, idling the main looper each time so the callback
			// can run on the main thread.
			for (int i = 0; i < 500 && got[0] == null; i++) {
				Thread.sleep(10);
				ShadowLooper.idleMainLooper();
			}
			assertEquals("EasySupport.Login", form.get("method"));
			assertEquals("1.2.3", form.get("version"));
			JSONObject data = new JSONObject(form.get("data"));
			assertEquals("tom", data.getString("UserName"));
			// The token is the MD5 of the method name followed by the data fields as key=value
			// joined by '&' in key order: Age comes before UserName even though UserName was put
			// first. %032x keeps leading zeros.
			String expected = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
					.digest("EasySupport.LoginAge=3&UserName=tom".getBytes("UTF-8"))));
			assertEquals(expected, data.getString("token"));
			assertTrue(got[0] != null);
			assertEquals(2, got[0].getJSONObject("Result").getInt("total"));
		} finally {
			// Stopped in finally so a failed assertion does not leave the port bound.
			server.stop(0);
		}
	}
}
