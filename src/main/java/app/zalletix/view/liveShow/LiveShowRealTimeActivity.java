/*
 * Plays a live stream or a recording from EXTRA_MEDIA_URL and shows the title, a goods list and,
 * for live playback only, the group chat. initView reads the intent and binds to the app-wide
 * LiveShowManager, which starts playback once its service connects. initData asks
 * LiveShowPlayPresenter for the live info and the goods. The live info then opens the chat through
 * initTribeWork. Player and chat events come back through the listener methods and update the
 * status text and the chat list. onDestroy leaves the channel and unbinds, unless playback has
 * moved to the floating window.
 */
package app.zalletix.view.liveShow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.liveShow.LiveBean;
import app.zalletix.model.javabean.liveShow.LiveShowGoodsBean;
import app.zalletix.presenter.liveShow.LiveShowPlayPresenter;

import com.bean.CustomMsgBean;
import com.custom.ITribeWorkCenter;
import com.dalrovex.pldroidplayer.PLMediaPlayerManager;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播播放页: 播放EXTRA_MEDIA_URL, 显示直播标题、商品和群聊;
 * EXTRA_PLAY_TYPE 1 直播, 0 点播(无聊天)
 */
public class LiveShowRealTimeActivity extends BaseActivity implements View.OnClickListener,
        LiveShowPlayPresenter.ILiveShowPlayPresenter, LiveShowManager.TribeWorkListener, PLMediaPlayerManager.PlayListener {

    /**
     * 心跳间隔(秒)
     */
    private static final int HEART_BEAT_INTERVALS = 30;

    /**
     * All three come from the intent in initView. liveId is used for the service heartbeat and for
     * every presenter request.
     */
    private String liveId;
    private String mediaUrl;
    private int playType;

    /**
     * Stays null when initView returns early (playback ended or no URL), so every later use is
     * guarded by a null check.
     */
    private LiveShowManager liveShowManager;
    private LiveShowPlayPresenter presenter;
    /**
     * Set only in updateLiveInfo for live playback. Until then the send button does nothing.
     */
    private ITribeWorkCenter tribeWorkCenter;
    private LiveShowGoodsAdapter goodsAdapter;
    private LiveShowChatAdapter chatAdapter;

    private TextView titleTv;
    private TextView statusTv;
    private EditText msgEt;
    /**
     * Kept so the floating window can be given the live info. It is null until updateLiveInfo has
     * run.
     */
    private LiveBean liveBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_live_show_real_time, R.layout.title_default);
    }

    @Override
    public void initView() {
        liveId = getIntent().getStringExtra("EXTRA_LIVE_ID");
        mediaUrl = getIntent().getStringExtra("EXTRA_MEDIA_URL");
        // A missing extra counts as live playback. Any other value hides the chat and never opens
        // the group.
        playType = getIntent().getIntExtra("EXTRA_PLAY_TYPE", PLMediaPlayerManager.TYPE_LIVE_SHOW);

        findViewById(R.id.ibt_back).setOnClickListener(this);
        titleTv = (TextView) findViewById(R.id.tv_title);
        statusTv = (TextView) findViewById(R.id.live_show_status_tv);
        msgEt = (EditText) findViewById(R.id.live_show_msg_et);
        findViewById(R.id.live_show_send_btn).setOnClickListener(this);
        // Hides the chat area for recordings. updateLiveInfo also skips the chat setup for them,
        // so chatAdapter stays empty.
        if (playType != PLMediaPlayerManager.TYPE_LIVE_SHOW) {
            findViewById(R.id.live_show_chat_ll).setVisibility(View.GONE);
        }

        goodsAdapter = new LiveShowGoodsAdapter(this);
        ListView goodsLv = (ListView) findViewById(R.id.live_show_goods_lv);
        goodsLv.setAdapter(goodsAdapter);
        goodsLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiveShowGoodsBean goods = goodsAdapter.getItem(position);
                // Opens the goods detail using the item's local item id and store id, not the list
                // position.
                UIHelper.startGoodsDetail(LiveShowRealTimeActivity.this, goods.getLocalItemId(), goods.getStoreId());
            }
        });
        chatAdapter = new LiveShowChatAdapter(this);
        ((ListView) findViewById(R.id.live_show_chat_lv)).setAdapter(chatAdapter);

        // Returning here skips the service binding, so liveShowManager stays null. The lifecycle
        // methods and updateLiveInfo then do nothing with it.
        if (getIntent().getBooleanExtra("EXTRA_REAL_TIME_END", false) || TextUtils.isEmpty(mediaUrl)) {
            statusTv.setText("直播已结束");
            return;
        }
        statusTv.setText("加载中...");
        // 小窗播放: 浮窗接着播放本页的直播, 点浮窗再以本页的intent回到全屏
        findViewById(R.id.live_show_window_tv).setVisibility(View.VISIBLE);
        findViewById(R.id.live_show_window_tv).setOnClickListener(this);
        final SurfaceView surfaceView = (SurfaceView) findViewById(R.id.player_surfaceView);
        liveShowManager = App.getContext().getLiveShowManager();
        liveShowManager.setActivity(this);
        // The listener must be set before bindService, because playback is only configured in
        // onConnected. Inside it, play type, listener and display are set before start, so the
        // player knows its mode and surface when it begins.
        liveShowManager.setLiveShowServiceListener(new LiveShowManager.LiveShowServiceListener() {
            @Override
            public void onConnected() {
                liveShowManager.setPlayType(playType);
                liveShowManager.setPlayListener(LiveShowRealTimeActivity.this);
                liveShowManager.setDisplay(surfaceView);
                // Starts playback with the 30-second heartbeat interval and this live id.
                liveShowManager.start(mediaUrl, HEART_BEAT_INTERVALS, liveId);
            }
        });
        // Binds the service, which later calls onConnected.
        liveShowManager.bindService("LiveShowManager", this);
    }

    @Override
    public void initData() {
        // Both requests return through updateLiveInfo and updateLiveShowGoodsList.
        presenter = new LiveShowPlayPresenter(this, this);
        presenter.getLiveInfo(liveId);
        presenter.getLiveItemList(liveId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ibt_back) {
            finishAnimation();
        } else if (v.getId() == R.id.live_show_send_btn) {
            // The input is trimmed, so a message of only spaces counts as empty and shows the
            // toast.
            String content = msgEt.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast(this, "矮油~内容不能为空哦!");
            } else if (tribeWorkCenter != null) {
                CustomMsgBean customMsgBean = new CustomMsgBean();
                // Type 0 is not negative, so updateMessageNotify adds this message to the chat
                // list when it arrives.
                customMsgBean.setMessageType(0);
                customMsgBean.setContent(content);
                customMsgBean.setNick(tribeWorkCenter.getUserNick());
                tribeWorkCenter.sendChatMsg(customMsgBean);
                // The field is cleared right after sending. A later failure is only reported
                // through sendMessageError.
                msgEt.setText("");
            }
        } else if (v.getId() == R.id.live_show_window_tv) {
            // liveBean may still be null here if the live info has not arrived yet.
            liveShowManager.showWindow(getIntent(), this, liveBean, null);
        }
    }

    @Override
    public void updateLiveInfo(LiveBean liveBean) {
        // A null result leaves the title and the chat untouched.
        if (liveBean == null) {
            return;
        }
        this.liveBean = liveBean;
        titleTv.setText(liveBean.getLiveTitle());
        if (playType == PLMediaPlayerManager.TYPE_LIVE_SHOW && liveShowManager != null) {
            // The group id string from the live info is converted to a long for initTribeWork.
            tribeWorkCenter = liveShowManager.initTribeWork(getIntent(), BaseParser.parseLong(liveBean.getGroupId()));
            liveShowManager.setTribeWorkListener(this);
            // 复制一份: 群消息列表由ITribeWorkCenter自己追加
            chatAdapter.setModels(new ArrayList<CustomMsgBean>(tribeWorkCenter.getLastMsgList()));
        }
    }

    @Override
    public void updateLiveShowGoodsList(List<LiveShowGoodsBean> liveShowGoodsBeen) {
        goodsAdapter.setModels(liveShowGoodsBeen);
    }

    @Override
    public void updateRecommondGoods(List<LiveShowGoodsBean> goodsBean) {
    }

    @Override
    public void updateMessageNotify(CustomMsgBean customMsg, boolean isSelfSend, int updateNumType) {
        // 成员加入(-1类型)和退出(null)不进聊天列表
        if (customMsg != null && customMsg.getMessageType() >= 0) {
            // Appends to the adapter's own copy made in updateLiveInfo, then refreshes the list.
            chatAdapter.getModels().add(customMsg);
            chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void tribeDisband() {
        // Also called from onLiveShowComplete, so a finished live stream shows the same ended
        // text.
        statusTv.setText("直播已结束");
        statusTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void sendMessageError() {
        ToastUtil.showToast(this, "发送失败");
    }

    @Override
    public void onLiveShowProgress() {
    }

    @Override
    public void onLiveShowComplete() {
        tribeDisband();
    }

    @Override
    public void onLiveShowError(int errorCode) {
        // The error code is ignored; every error shows the same text.
        statusTv.setText("视频加载失败");
        statusTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLiveShowStart() {
        // Hides whatever status text was showing, whether loading, ended or failed, once playback
        // starts.
        statusTv.setVisibility(View.GONE);
    }

    @Override
    public void onVodPlayComplete() {
        statusTv.setText("播放完毕");
        statusTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (liveShowManager != null) {
            // Forwards the pause and resume lifecycle to the player only when playback was
            // started.
            liveShowManager.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (liveShowManager != null) {
            liveShowManager.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // 转到小窗时仍在观看: 不离开直播间, 播放服务留给浮窗
        boolean toWindow = liveShowManager != null && liveShowManager.isWindowShowing();
        if (!toWindow) {
            // Sends the leave request only when the user really quits, not when switching to the
            // window.
            presenter.submitCustomerLeaveLiveChannel(liveId);
        }
        if (liveShowManager != null && !toWindow) {
            // Detaches this activity as the chat listener before unbinding, so the shared manager
            // keeps no reference to it.
            liveShowManager.setTribeWorkListener(null);
            liveShowManager.unBindService(this);
        }
        super.onDestroy();
    }
}
