/*
 * Wraps the Umeng PushAgent to turn push on and off, bind an alias and install message and click
 * handlers. The agent is fetched in the constructor and fetched again in any method that finds it
 * null. initPush records app start, enables push and adds a non-empty alias on a background
 * thread. register sets the resource package, debug mode and foreground display, requests a device
 * token, and builds a UMessageHandler from the current listener, so setPushEventListener has to be
 * called before register for events to reach it.
 */
package welrevio.umengcenter.push;

import android.content.Context;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;
import com.umeng.message.IUmengCallback;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;

/**
 * ClassName: PushCenter
 * Function:  友盟推送的开启、关闭、别名与消息处理
 */

public class PushCenter {
    private PushEventListener pushEventListener;
    private Context context;
    private PushAgent mPushAgent;
    /**
     * On success the enabled state is saved in Umeng's shared preferences; failures are ignored.
     */
    public IUmengCallback mEnableCallback = new IUmengCallback() {
        @Override
        public void onSuccess() {
            //保存状态
            MessageSharedPrefs.getInstance(context).setIsEnabled(true);
        }

        @Override
        public void onFailure(String s, String s1) {
        }
    };
    /**
     * Success and failure are both ignored when push is disabled.
     */
    public IUmengCallback disableCallback = new IUmengCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onFailure(String s, String s1) {
        }
    };

    public PushCenter(Context context) {
        this.context = context;
        mPushAgent = PushAgent.getInstance(context);
    }

    public void setPushEventListener(PushEventListener pushEventListener) {
        this.pushEventListener = pushEventListener;
    }

    public void initPush(final String alias, String aliasType) {
        if (mPushAgent == null)
            mPushAgent = PushAgent.getInstance(context);
        //点击通知打开应用时统计(重要)
        mPushAgent.onAppStart();
        //开启推送(重要)
        mPushAgent.enable(mEnableCallback);
        //添加别名
        if (!StringUtils.isEmpty(alias))
            addUmengAlias(alias, aliasType);
    }

    private void addUmengAlias(final String alias, final String aliasType) {
        // The alias call runs on a new thread. Any exception is logged, and only a successful
        // result is logged by the callback.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    mPushAgent.addAlias(alias, aliasType, new UTrack.ICallBack() {

                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                            if (isSuccess) {
                                Debug.i("友盟推送", " 注册别名成功! alias was set successfully.");
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    Debug.e("友盟", "注册别名异常", e);
                }
            }
        }).start();
    }

    public void disablePush() {
        if (mPushAgent == null)
            mPushAgent = PushAgent.getInstance(context);
        mPushAgent.disable(disableCallback);
    }

    public void register(UmengNotificationClickHandler umengNotificationClickHandler, boolean onForeground, final String packageName) {
        if (mPushAgent == null)
            mPushAgent = PushAgent.getInstance(context);
        //设置资源所在的包名
        mPushAgent.setResourcePackageName(packageName);
        //关闭log
        mPushAgent.setDebugMode(false);
        //设置前台显示通知
        mPushAgent.setNotificaitonOnForeground(onForeground);
        // The device token and any registration failure are only logged, not stored.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Debug.i("友盟推送token", "device token: " + deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                Debug.i("友盟推送", "s == " + s + " , s1 == " + s1);
            }
        });

        //处理通知 消息
        setMessageHandler(new UMessageHandler(context, pushEventListener));
        //处理 点击 通知
        setNotificationClickHandler(umengNotificationClickHandler);
    }

    public void setMessageHandler(UmengMessageHandler messageHandler) {
        if (mPushAgent == null)
            mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setMessageHandler(messageHandler);
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler umengNotificationClickHandler) {
        if (mPushAgent == null)
            mPushAgent = PushAgent.getInstance(context);
        mPushAgent.setNotificationClickHandler(umengNotificationClickHandler);
    }
}
