package app.zalletix.view.liveShow;

/**
 * 直播回放(点播)页: 与直播页相同, 由EXTRA_PLAY_TYPE=0按点播播放, 不显示群聊
 */
public class VODPlayActivity extends LiveShowRealTimeActivity {
}
