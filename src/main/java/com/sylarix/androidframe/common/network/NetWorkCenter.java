/*
 * Singleton that tracks Wi-Fi and mobile connectivity and posts a NetWorkMessageEvent on EventBus
 * only when the device moves between having some network and having none. init seeds both the
 * current and previous flags from ConnectivityManager. setWifiConnected and setMobileConnected
 * each refresh one flag and then call a check method. The check method compares the previous and
 * current pairs and sends a Handler message, which the Handler turns into an event. A newly
 * reported Wi-Fi link is not trusted until an HTTP probe through Volley succeeds.
 */
package com.sylarix.androidframe.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sylarix.androidframe.framework.model.NetWorkMessageEvent;
import com.sylarix.module.common.Debug;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 网络中心
 */
public class NetWorkCenter {
    private static final int STATUS_NET_DISCONNECT = 1;
    private final static int STATUS_NET_RECONNECT = 2;
    /**
     * Created eagerly when the class loads, so the Handler field below binds to the Looper of
     * whichever thread first touches NetWorkCenter. That thread must have a Looper, or the Handler
     * constructor throws.
     */
    private static NetWorkCenter ourInstance = new NetWorkCenter();
    private boolean isWifiConnected = false;
    /**
     * The old flags hold the state before the latest update; the check methods detect transitions
     * by comparing old against current.
     */
    private boolean oldIsWifiConnected = false;
    private boolean isMobileConnected = false;
    private boolean oldIsMobileConnected = false;
    private RequestQueue requestQueue;
    private static final String TAG = ConnectionBroadcastReceiver.class.getName();
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == STATUS_NET_RECONNECT){
                Debug.i(TAG, "reConnected");
                NetWorkMessageEvent netWorkMessageEvent = new NetWorkMessageEvent(9);
                EventBus.getDefault().post(netWorkMessageEvent);
            }else if (msg.what == STATUS_NET_DISCONNECT){
                Debug.i(TAG, "disConnected");
                NetWorkMessageEvent netWorkMessageEvent = new NetWorkMessageEvent(8);
                EventBus.getDefault().post(netWorkMessageEvent);
            }
            // Returning false lets Handler.handleMessage run as well after this callback.
            return false;
        }
    });

    public static NetWorkCenter getInstance() {
        return ourInstance;
    }

    private NetWorkCenter() {
    }

    /**
     * Copying the current flags into the old ones means the first later update is compared against
     * the startup state, not against false. Without this, an already-up network would fire a
     * reconnect event on the first update.
     */
    public void init(Context context){
        isWifiConnected = isWifiConnected(context);
        oldIsWifiConnected = isWifiConnected;
        isMobileConnected = isMobileConnected(context);
        oldIsMobileConnected = isMobileConnected;
    }

    /**
     * getNetworkInfo returns null when the device has no network of this type, which is treated as
     * not connected.
     */
    protected boolean isWifiConnected(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiNetInfo != null && wifiNetInfo.isConnected();
    }

    protected boolean isMobileConnected(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        return mobileNetInfo != null && mobileNetInfo.isConnected();
    }

    /**
     * Reads the cached flags, not the system; both are false until init or an update runs.
     */
    public boolean isNetConnected(){
        return isWifiConnected || isMobileConnected;
    }

    public boolean isWifiConnected(){
        return isWifiConnected;
    }

    public boolean isMobileConnected(){
        return isMobileConnected;
    }

    /**
     * Example: old Wi-Fi true and mobile false, now both false, so a disconnect message is sent.
     * Both check methods then overwrite the old flags, so a repeated call sees no transition and
     * sends nothing.
     */
    protected void checkAndSendDisconnected(){
        // 之前有网络连接,现在全部断开
        boolean isNetClose = (oldIsWifiConnected || oldIsMobileConnected) && (!isWifiConnected) && (!isMobileConnected);
        if (isNetClose){
            handler.sendEmptyMessage(STATUS_NET_DISCONNECT);
        }
        oldIsWifiConnected = isWifiConnected;
        oldIsMobileConnected = isMobileConnected;
    }

    protected void checkAndSendReConnected(){
        // 之前没有网络连接,现在有了
        boolean isNetOpen = (isWifiConnected || isMobileConnected) && (!oldIsWifiConnected) && (!oldIsMobileConnected);
        if (isNetOpen){
            handler.sendEmptyMessage(STATUS_NET_RECONNECT);
        }
        oldIsWifiConnected = isWifiConnected;
        oldIsMobileConnected = isMobileConnected;
    }

    /**
     * Volley delivers these callbacks on the main thread. On success only Wi-Fi is marked up. On
     * failure both Wi-Fi and mobile are marked down, so a failed probe counts as having no network
     * at all.
     */
    protected void testWifiAvailable(Context context) {
        StringRequest stringRequest = new StringRequest("https://www.baidu.com",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Debug.i(TAG, "testWifiAvailable success");
                        oldIsWifiConnected = isWifiConnected;
                        isWifiConnected = true;
                        checkAndSendReConnected();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Debug.i(TAG, "testWifiAvailable error");
                oldIsWifiConnected = isWifiConnected;
                isWifiConnected = false;
                oldIsMobileConnected = isMobileConnected;
                isMobileConnected = false;
                checkAndSendDisconnected();
            }
        });
        // All probes share one Volley request queue.
        if (requestQueue == null) {
            // Built from the application context so the shared queue does not keep a reference to
            // the caller's context.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(stringRequest);
    }

    /**
     * Example: mobile drops while Wi-Fi is still up, so checkAndSendDisconnected finds a network
     * remaining, posts nothing and only syncs the old flags.
     */
    protected void setMobileConnected(Context context) {
        oldIsMobileConnected = isMobileConnected;
        isMobileConnected = isMobileConnected(context);
        if(isMobileConnected){
            checkAndSendReConnected();
        }else{
            checkAndSendDisconnected();
        }
    }

    protected void setWifiConnected(Context context) {
        boolean wifiIsEnable = isWifiConnected(context);
        // True only when the system reports Wi-Fi connected but the cached flag is false. That
        // case probes instead, so isWifiConnected stays false until the probe answers. Every other
        // case takes the system value directly.
        final boolean needSync = wifiIsEnable && !isWifiConnected;
        if (needSync) {
            testWifiAvailable(context);
        } else {
            oldIsWifiConnected = isWifiConnected;
            isWifiConnected = wifiIsEnable;
            if(isWifiConnected){
                checkAndSendReConnected();
            }else{
                checkAndSendDisconnected();
            }
        }
    }

}
