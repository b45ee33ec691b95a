/*
 * Coordinates live-show playback by binding a media player service and relaying playback calls to
 * the PLMediaPlayerManager it hands back. It keeps a floating window in step with screen on/off
 * and app foreground changes, runs a heartbeat thread that reports the viewer to the server, and
 * bridges tribe chat callbacks and EventBus events. bindService must come first: the manager is
 * only set once onServiceConnected runs, and several delegating methods use it without a null
 * check. start() begins the heartbeat, and unBindService tears down the service, heartbeat and
 * screen receiver. onSendMsgEvent sends through tribeWorkCenter, so initTribeWork must already
 * have run.
 */
package app.zalletix.view.liveShow;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.EventPostCenter;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.LiveEventBean;
import app.zalletix.sdk.IM.ContactInfo;
import app.zalletix.sdk.IM.IMContactInfoHelper;
import app.zalletix.sdk.IM.IMHelper;

import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.gingko.model.tribe.YWTribeMember;
import com.bean.CustomMsgBean;
import com.custom.ITribeWorkCenter;
import com.custom.NotifyDataListener;
import com.dalrovex.pldroidplayer.PLMediaPlayerManager;
import com.dalrovex.pldroidplayer.PLMediaPlayerService;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.PatternUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.customView.BaseConfirmDialog;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveShowManager {

    /**
     * Request code passed to startActivityForResult when opening the overlay-permission screen, so
     * the calling activity's onActivityResult can recognise that result.
     */
    public static final int REQUEST_OVER_DRAW_CODE = 1001;
    /**
     * Created lazily in showWindow and reused afterwards; it stays null until the first successful
     * show, which is why every use checks it.
     */
    private LiveShowWindow liveShowWindow;

    /**
     * Set only in onServiceConnected, so it is null until binding completes and again useless
     * after unBindService destroys it.
     */
    private PLMediaPlayerManager plMediaPlayerManager;
    /**
     * Null means the receiver is not registered; registerOnOffReceiver checks this to avoid
     * registering twice, and unBindService resets it.
     */
    private BroadcastReceiver screenOnOffReceiver;
    /**
     * Only used to build the KickOutDialog when the user is removed from the tribe while the
     * floating window is not showing.
     */
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    //---------------------------聊天室---------------------------------
    private ITribeWorkCenter tribeWorkCenter;
    private KickOutDialog kickOutDialog;
    /**
     * Receives the chat callbacks relayed by the listener installed in initTribeWork; it may be
     * null, and each relay checks for that.
     */
    private TribeWorkListener tribeWorkListener;

    public interface TribeWorkListener {
        void updateMessageNotify(CustomMsgBean customMsg, boolean isSelfSend, int updateNumType);

        void tribeDisband();

        void sendMessageError();
    }

    public void setTribeWorkListener(TribeWorkListener tribeWorkListener) {
        this.tribeWorkListener = tribeWorkListener;
    }


    //---------------------------聊天室---------------------------------
    //--------------------服务-------------------//
    private boolean isBindService;

    //音频服务是否连接上
    interface LiveShowServiceListener {
        void onConnected();
    }

    /**
     * Called once the service connection is up, after plMediaPlayerManager and isBindService have
     * been set.
     */
    private LiveShowServiceListener liveShowServiceListener;

    public void setLiveShowServiceListener(LiveShowServiceListener liveShowServiceListener) {
        this.liveShowServiceListener = liveShowServiceListener;
    }

    //--------------------服务-------------------//

    //心跳间隔
    private HeartBeatThread heartBeatThread;
    /**
     * Created without a Looper argument, so it is bound to the thread that first calls start();
     * the heartbeat thread's sendEmptyMessage therefore runs the request on that thread.
     */
    private Handler heartBeatingHandler;
    /**
     * The heartbeat loop keeps running only while this is true; unBindService clears it so the
     * loop ends within about a second.
     */
    private boolean heartBeating = false;
    /**
     * Read on every heartbeat, so a later start() with another id changes what the next heartbeat
     * reports.
     */
    private String heartBeatLiveId;
    /**
     * Created in bindService and used to move floating-window visibility changes onto the thread
     * that called bindService.
     */
    private Handler handler;

    public LiveShowManager() {
        // Registration here is what lets onSendMsgEvent receive posted LiveEventBean events.
        EventBus.getDefault().register(this);
    }

    /**
     * Binding is asynchronous: BIND_AUTO_CREATE creates the service if needed, but the player
     * manager only becomes usable in onServiceConnected. The handler and screen receiver are set
     * up here as well.
     */
    public void bindService(String action, Context context) {
        final Intent intent = new Intent(context, PLMediaPlayerService.class);
        intent.setAction(action);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        handler = new Handler();
        registerOnOffReceiver();

    }

    /**
     * Reuses the existing center if there is one, initialises it with the logged-in user's IM id,
     * the tribe id, a masked nickname and the customer logo, then installs a listener that relays
     * chat callbacks and returns the center.
     */
    public ITribeWorkCenter initTribeWork(final Intent intent, long tribeId) {
        Debug.d("LiveShow", "initTribeWork");
        if (tribeWorkCenter == null) {
            tribeWorkCenter = new ITribeWorkCenter();
        }
        IMContactInfoHelper.getInstance().initSelfInfo();
        ContactInfo selfInfo = IMContactInfoHelper.getInstance().getSelfInfo();
        tribeWorkCenter.init(App.getContext(), Constants.OPEN_IM_APPKEY, selfInfo.getUserId(), tribeId,
                phoneNickFilter(Constants.cust.getUserNick()), Constants.cust.getCustomerLogo());
        tribeWorkCenter.setNotifyDataListener(new NotifyDataListener() {
            @Override
            public void tribeDisband() {
                Debug.d("LiveShow", "tribeDisband");
                if (tribeWorkListener != null) {
                    tribeWorkListener.tribeDisband();
                }
                //浮窗显示时关闭浮窗并跳转到直播页
                if (isWindowShowing()) {
                    intent.putExtra("EXTRA_REAL_TIME_END", true);
                    intent.putExtra("EXTRA_MEDIA_URL", "");
                    showFullScreen(intent);
                }

            }

            @Override
            public void updateMessageNotify(CustomMsgBean customMsg, boolean isSelfSend, int updateNumType) {
                if (customMsg != null) {
                    Debug.d("LiveShow", "customMsgBean:" + customMsg.getMessageBody());
                }
                if (tribeWorkListener != null) {
                    tribeWorkListener.updateMessageNotify(customMsg, isSelfSend, updateNumType);
                }
            }

            @Override
            public void sendMessageError() {
                if (tribeWorkListener != null) {
                    tribeWorkListener.sendMessageError();
                }
            }

            @Override
            public void onUserRemoved(YWTribe ywTribe, YWTribeMember ywTribeMember) {
                // A user removed while the floating window is visible gets the window closed and a
                // toast; otherwise a KickOutDialog is shown on the activity given to setActivity.
                if (liveShowWindow != null && liveShowWindow.isShowing()) {
                    liveShowWindow.close();
                    ToastUtil.showToast(App.getContext(), "您已被移出群");
                } else {
                    kickOutDialog = new KickOutDialog(activity);
                    kickOutDialog.show();
                }
            }
        });
        return tribeWorkCenter;
    }

    public void registerOnOffReceiver() {
        // The null check makes repeated calls register only once; registering on the application
        // context keeps the receiver alive beyond any single activity.
        if (screenOnOffReceiver == null) {
            IntentFilter screenOnOffFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            screenOnOffFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenOnOffReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Screen events are ignored unless the floating window is visible, so only
                    // floating playback is paused and resumed here.
                    if (liveShowWindow != null && liveShowWindow.isShowing()) {
                        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                            onPause();
                        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                            onResume();
                        }
                    }
                }
            };
            App.getContext().registerReceiver(screenOnOffReceiver, screenOnOffFilter);
        }

    }

    public boolean isWindowShowing() {
        return liveShowWindow != null && liveShowWindow.isShowing();
    }

    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to PLMediaPlayerBinder to reach the service's manager, which all
            // later playback calls go through.
            plMediaPlayerManager = ((PLMediaPlayerService.PLMediaPlayerBinder) service).getPLMediaPlayerManager();
            ((PLMediaPlayerService.PLMediaPlayerBinder) service).setPackageName(App.getContext().getPackageName());
            plMediaPlayerManager.setAppOnBackGroundListener(new PLMediaPlayerManager.AppOnBackGroundListener() {
                @Override
                public void onCheck(boolean isAppOnForeground) {
                    // Only matters while floating: going to the background pauses playback and
                    // hides the window, returning resumes and shows it again. The view changes are
                    // posted through handler rather than done inline.
                    if (isWindowShowing()) {//当应用在后台，并且浮窗显示，通知浮窗影藏，前台，如果是暂停状态播放
                        if (!isAppOnForeground) {
                            plMediaPlayerManager.onPause();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    liveShowWindow.setGone();
                                }
                            });

                        } else {
                            plMediaPlayerManager.onResume();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    liveShowWindow.setVisible();
                                }
                            });

                        }
                    }
                }
            });
            // Set only after the manager and its listener are in place, so isBindService() being
            // true means plMediaPlayerManager is usable.
            isBindService = true;
            if (liveShowServiceListener != null) {
                liveShowServiceListener.onConnected();
            }

        }
    };


    public boolean isBindService() {
        return isBindService;
    }

    /**
     * Sets the stream URL when bound, then starts the heartbeat only if nothing is playing yet;
     * isVideoPlay() is false while unbound, so an unbound call still starts it.
     */
    public void start(String mViewPath, int heartBeatIntervals, final String liveId) {
        if (plMediaPlayerManager != null) {
            plMediaPlayerManager.setPlayerUrl(mViewPath);
        }
        if (!isVideoPlay()) {//若不是播放状态，开始心跳线程

            // A Thread can be started only once, so a fresh HeartBeatThread is made when there is
            // none or the old one has finished; a live thread is kept and is not restarted,
            // because the isAlive check below skips it.
            if (heartBeatThread == null || heartBeatThread.getState() == Thread.State.TERMINATED) {
                heartBeatThread = new HeartBeatThread(heartBeatIntervals);
            }
            heartBeatLiveId = liveId;
            if (heartBeatingHandler == null) {
                heartBeatingHandler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        Debug.d("heartBeatIntervals", "sendHeartBeatMessage");
                        // The heartbeat result and any error are ignored; only sending the request
                        // matters.
                        StandardCallback standardCallback = new StandardCallback(new Activity(), false, false) {
                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {

                            }

                            @Override
                            public void onError(int error) {

                            }
                        };
                        //直播发送心跳参数：客户编号，直播编号
                        RequestApi.getInstance().sendHeartBeatMessage(String.valueOf(Constants.cust.getCustomerId()),
                                heartBeatLiveId, standardCallback);

                        // Returning false lets the Handler's own handleMessage run as well, which
                        // does nothing for a plain Handler.
                        return false;
                    }
                });
            }
            heartBeating = true;
            Debug.d("heartBeatIntervals", "start");
            if (!heartBeatThread.isAlive()) {
                heartBeatThread.start();
            }

        }
    }

    public void setPlayListener(PLMediaPlayerManager.PlayListener playListener) {
        if (plMediaPlayerManager != null) {
            plMediaPlayerManager.setPlayListener(playListener);
        }
    }

    public void setPlayType(int playType) {
        if (plMediaPlayerManager != null) {
            plMediaPlayerManager.setPlayType(playType);
        }
    }

    /**
     * This and the following delegates up to onPauseAndResume use plMediaPlayerManager without a
     * null check, so call them only after the service has connected.
     */
    public void setProBar(ProgressBar progressBar) {
        plMediaPlayerManager.setProBar(progressBar);
    }

    public void setLiveProgress(TextView textView) {
        // The view is made visible before being handed to the player, which then fills in the
        // current position.
        textView.setVisibility(View.VISIBLE);
        plMediaPlayerManager.setAllCurrentTV(textView);
    }

    public void setLiveAllTotal(TextView textView) {
        textView.setVisibility(View.VISIBLE);
        plMediaPlayerManager.setAllTV(textView);
    }

    public void setOnSpecialState(boolean onSpecialState) {
        plMediaPlayerManager.setOnSpecialState(onSpecialState);
    }

    public void addPauseButton(ImageView pauseButton, int bgIcon, int bgIconGray) {
        plMediaPlayerManager.addPauseButton(pauseButton, bgIcon, bgIconGray);
    }

    public void addPauseButton(ImageView pauseButton, int bgIcon, int bgIconGray,
                               boolean onSpecialState) {
        plMediaPlayerManager.addPauseButton(pauseButton, bgIcon, bgIconGray, onSpecialState);
    }

    public void onPauseAndResume() {
        plMediaPlayerManager.onPauseAndResume();
    }

    public void setDisplay(SurfaceView surfaceView) {
        if (plMediaPlayerManager != null) {
            plMediaPlayerManager.setDisplay(surfaceView);
        }
    }

    /**
     * False while unbound, as are isVideoPlay and isPlaying below.
     */
    public boolean isVodComplete() {
        return plMediaPlayerManager != null && plMediaPlayerManager.isVodComplete();
    }

    public void onResume() {
        if (plMediaPlayerManager != null) {
            plMediaPlayerManager.onResume();
        }
    }

    public void onPause() {
        if (plMediaPlayerManager != null) {
            plMediaPlayerManager.onPause();
        }
    }

    public void onVideoPlay() {
        if (plMediaPlayerManager != null) {
            plMediaPlayerManager.onClickPlay();
        }
    }

    public void onVideoStop() {
        if (plMediaPlayerManager != null) {
            plMediaPlayerManager.onClickStop();
        }
    }

    public boolean isVideoPlay() {
        return plMediaPlayerManager != null ? plMediaPlayerManager.isVideoPlay() : false;
    }

    public boolean isPlaying() {
        return plMediaPlayerManager != null ? plMediaPlayerManager.isPlaying() : false;
    }

    public void closeWindow() {
        if (liveShowWindow != null) {
            liveShowWindow.close();
        }
    }

    /**
     * Closes the floating window, starts the given activity, and tells the player it is no longer
     * in window mode. FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
     * application context.
     */
    public void showFullScreen(Intent i) {
        Debug.d("fullScreenEvent", "showFullScreen");
        closeWindow();
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getContext().startActivity(i);
        setShowWindow(false);
    }

    /**
     * Opens the system overlay-permission screen for this app's package. The setting exists from
     * API 23, and the only caller reaches it after an SDK_INT >= 23 check.
     */
    @TargetApi(23)
    private void startAlertWindowSetting(Activity context) {
        Intent it = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        Uri uri = Uri.parse("package:" + context.getApplicationContext().getPackageName());
        it.setData(uri);
        context.startActivityForResult(it, REQUEST_OVER_DRAW_CODE);
    }

    public interface OnShowWindowListener {
        void onShow(boolean isShow);
    }

    /**
     * Without overlay permission on API 23+, a dialog offering the settings screen is shown and
     * the listener gets onShow(false). Otherwise the listener gets onShow(true), and the window is
     * given the intent and live info and started, after 1.5 s when a listener was passed or at
     * once otherwise. The window-showing event is then posted, the player switches to window mode
     * and the activity is finished.
     */
    public void showWindow(Intent liveShowIntent, final Activity context, LiveBean liveShowInfoBean,
                           OnShowWindowListener onShowWindowListener) {
        Debug.d("fullScreenEvent", "showWindow:" + liveShowIntent.getExtras());
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context)) {
            //若没有权限，提示获取.
            final BaseConfirmDialog confirmDialog = new BaseConfirmDialog(context);
            TextView textView = new TextView(context);
            textView.setTextSize(15);
            textView.setTextColor(context.getResources().getColor(R.color.dark_text_color));
            textView.setText("您的手机没有打开悬浮窗权限，是否去开启");
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DimensUtil.dpToPixels(context, 92)));
            confirmDialog.setBaseDialogContentView(textView);
            confirmDialog.setCancelText("下次再说");
            confirmDialog.setCancelTextColor(context.getResources().getColor(R.color.light_text_color));
            confirmDialog.setConfirmText("立即前往");
            confirmDialog.setConfirmTextColor(context.getResources().getColor(R.color.dark_text_color));
            confirmDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                    startAlertWindowSetting(context);
                }
            });
            confirmDialog.show();
            if (onShowWindowListener != null) {
                onShowWindowListener.onShow(false);
            }
        } else {
            if (onShowWindowListener != null) {
                onShowWindowListener.onShow(true);
            }
            if (liveShowWindow == null) {
                // Built on the application context because the activity passed in is finished at
                // the end of this method.
                liveShowWindow = new LiveShowWindow(App.getContext());
                liveShowWindow.setScreenWidth(DimensUtil.getDisplayWidth(context));
            }
            liveShowWindow.setIntent(liveShowIntent);
            liveShowWindow.setLiveShowInfoBean(liveShowInfoBean);
            if (onShowWindowListener != null) {
                // Posted on the calling thread's looper; the 1500 ms wait applies only when a
                // listener was supplied.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        liveShowWindow.start();
                    }
                }, 1500);
            } else {
                liveShowWindow.start();
            }
            EventPostCenter.getInstance().noticeLiveShowWindwShowing();
            setShowWindow(true);
            context.finish();
        }
    }

    /**
     * Tells the player whether it is now playing inside the floating window; it does nothing while
     * unbound.
     */
    private void setShowWindow(boolean isShow) {
        if (plMediaPlayerManager != null) {
            plMediaPlayerManager.setShowWindow(isShow);
        }
    }

    public void unBindService(Context context) {
        // Teardown runs only when bound: destroy the player, unbind, stop the heartbeat loop, and
        // unregister the screen receiver. The thread reference is cleared 100 ms later, so the
        // next start() builds a new thread.
        if (isBindService) {
            plMediaPlayerManager.onDestroy();
            context.unbindService(conn);
            isBindService = false;
            heartBeating = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    heartBeatThread = null;
                }
            }, 100);
            Debug.d("heartBeatIntervals", "onServiceDisconnected");
            if (screenOnOffReceiver != null) {
                App.getContext().unregisterReceiver(screenOnOffReceiver);
                screenOnOffReceiver = null;
            }
        }
        // Runs whether or not the service was bound, and unregisters the context passed in rather
        // than this manager.
        EventBus.getDefault().unregister(context);
    }

    /**
     * Runs on the main thread for each LiveEventBean. It logs into IM first, then builds a message
     * with the masked nickname and the level and staff flag from setCustomerMsgInfo. Event types
     * map to message types: 0 gives 7 (add to cart), 1 gives 6 (purchase), and 2 and 3 give 8
     * (share). Any other type still sends a message with no type or content set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendMsgEvent(LiveEventBean liveEventBean) {
        //im登陆im后才能发消息
        IMContactInfoHelper.getInstance().initSelfInfo();
        ContactInfo selfInfo = IMContactInfoHelper.getInstance().getSelfInfo();
        IMHelper.getInstance().login(selfInfo);

        CustomMsgBean customMsgBean = new CustomMsgBean();
        String nick = Constants.cust.getUserNick();
        String phoneNick = phoneNickFilter(nick);
        customMsgBean.setNick(phoneNick);
        customMsgBean.setLevel(level);
        customMsgBean.setSenderId(Constants.cust.getCustomerId() + "");
        customMsgBean.setSenderType("0");   //0用户  1导购员
        customMsgBean.setIsOwnMember(isOwn);//是否本店员工，0否，1是
        switch (liveEventBean.getEventType()) {
            case 0://添加购物车
                customMsgBean.setMessageType(7);
                setMsgContent(customMsgBean, phoneNick + " 添加商品至购物车");
                break;
            case 1://购买
                customMsgBean.setMessageType(6);
                setMsgContent(customMsgBean, phoneNick + " 购买了商品");
                break;
            case 2://分享直播回放
                customMsgBean.setMessageType(8);
                setMsgContent(customMsgBean, phoneNick + " 分享了直播");
                break;
            case 3://分享实时直播
                customMsgBean.setMessageType(8);
                setMsgContent(customMsgBean, phoneNick + " 正在分享直播");
                break;
        }

        // Requires initTribeWork to have created tribeWorkCenter.
        tribeWorkCenter.sendChatMsg(customMsgBean);

    }

    /**
     * Content and summary always carry the same text.
     */
    private void setMsgContent(CustomMsgBean customMsgBean, String content) {
        customMsgBean.setContent(content);
        customMsgBean.setSummary(content);
    }

    /**
     * A null or empty nick returns "". Nicknames that match a mobile number keep their first three
     * and last four characters with "****" between them, so "13812345678" becomes "138****5678".
     * Anything else is returned unchanged.
     */
    private String phoneNickFilter(String nick) {
        String phoneNick = "";
        if (!StringUtils.isEmpty(nick)) {
            if (PatternUtil.isMobileNO(nick)) {
                phoneNick = nick.substring(0, 3) + "****" + nick.substring(nick.length() - 4, nick.length());
            } else {
                phoneNick = nick;
            }
        }
        return phoneNick;
    }

    /**
     * Stored values are copied into every message onSendMsgEvent sends; they stay null until this
     * is called.
     */
    void setCustomerMsgInfo(String level, String isOwn) {
        this.isOwn = isOwn;
        this.level = level;
    }

    private String isOwn;
    private String level;

    /**
     * Counts roughly one tick per second and asks heartbeatingHandler to send a heartbeat every
     * heartBeatIntervals ticks while heartBeating is true.
     */
    private class HeartBeatThread extends Thread {
        private int heartBeatIntervals;

        public HeartBeatThread(int heartBeatIntervals) {
            this.heartBeatIntervals = heartBeatIntervals;
        }

        @Override
        public void run() {
            // With heartBeatIntervals 30, tick 0 is skipped because 0/30 is 0, and ticks 30, 60,
            // 90 send, so the first heartbeat comes after about 30 s. An interval of 0 or less
            // makes run return at once, and that terminated thread is replaced on the next
            // start().
            int currIntec = 0;
            if (heartBeatIntervals > 0) {
                Debug.d("heartBeatIntervals", "run");
                while (heartBeating) {
                    Debug.d("heartBeatIntervals", "count:" + currIntec % heartBeatIntervals);
                    if ((currIntec / heartBeatIntervals) != 0 && currIntec % heartBeatIntervals == 0) {
                        heartBeatingHandler.sendEmptyMessage(0);
                    }
                    currIntec++;

                    try {
                        // One-second sleep makes the counter approximate seconds; an interruption
                        // is only logged and the loop keeps going.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
