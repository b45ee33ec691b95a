package app.zalletix.view.liveShow;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.stub.ShopServer;
import com.dalrovex.pldroidplayer.PLMediaPlayerService;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import static app.zalletix.AppTestSupport.*;
import static app.zalletix.view.store.StoresJobTest.inRow;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Live channels and trailers from the backend, a trailer reminder, a live show plays on in the floating window and returns full screen from it, ads open a replay and a trailer, the heartbeat and leaving reach the live server. */
@RunWith(RobolectricTestRunner.class)
public class LiveShowJobTest {

    @After
    public void freshServer() {
        ShopServer.stop();
    }

    static <T extends Activity> T open(Class<T> c, Intent i) throws InterruptedException {
        assertEquals(c.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(c, i).setup().get();
        settle(1500);
        return a;
    }

    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    @Test
    public void channelsTrailerReminderLiveInWindowAndAdsToReplayAndTrailer() throws Exception {
        signIn();
        Activity channels = Robolectric.buildActivity(LiveShowChannelListViewActivity.class).setup().get();
        settle(1500);
        android.widget.ListView list = listIn(channels.getWindow().getDecorView());
        list.setSelection(list.getHeaderViewsCount()); // below the banner and the trailers
        settle(300);
        seenText(channels.getWindow().getDecorView(), "坚果上新 直播间");
        list.setSelection(list.getCount() - 1);
        settle(300);
        seenText(channels.getWindow().getDecorView(), "家居好物回看");

        Activity trailers = Robolectric.buildActivity(LiveShowTrailerActivity.class).setup().get();
        settle(1500);
        seenText(trailers.getWindow().getDecorView(), "周末特惠预告");
        inRow(trailers, "周末特惠预告", R.id.iv_live_trailer_is_notify).performClick();
        settle(1000);
        assertEquals(1, ShopServer.lastRequest("SubmitLiveAdvanceNoticePush").getIntValue("Type"));

        // the system's side of bindService: LiveShowManager binds the player service by its action
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), PLMediaPlayerService.class).setAction("LiveShowManager");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(RuntimeEnvironment.getApplication(), PLMediaPlayerService.class),
                Robolectric.buildService(PLMediaPlayerService.class, bind).create().get().onBind(bind));
        inRow(channels, "坚果上新 直播间", R.id.llyt_live_room_content).performClick();
        settle(1000);
        Intent live = shadowOf(channels).getNextStartedActivity();
        assertEquals("rtmp://127.0.0.1/live/801", live.getStringExtra("EXTRA_MEDIA_URL"));
        ActivityController<LiveShowRealTimeActivity> room = Robolectric.buildActivity(LiveShowRealTimeActivity.class, live).setup();
        settle(1500);
        seenText(room.get().getWindow().getDecorView(), "坚果上新 直播间");
        LiveShowManager manager = App.getContext().getLiveShowManager();
        // the player stand-in got the stream and reported that none plays here
        assertTrue(manager.isBindService());
        assertFalse(manager.isPlaying());
        // the heartbeat thread's 30 s tick
        java.lang.reflect.Field f = LiveShowManager.class.getDeclaredField("heartBeatingHandler");
        f.setAccessible(true);
        ((Handler) f.get(manager)).sendEmptyMessage(0);
        settle(1000);
        assertEquals("801", ShopServer.lastRequest("sendHeartBeatMessage").getString("liveId"));

        // 小窗播放: the room closes, the show plays on in the floating window (the user allowed drawing over apps)
        ShadowSettings.setCanDrawOverlays(true);
        seen(room.get().findViewById(R.id.live_show_window_tv)).performClick();
        assertTrue(room.get().isFinishing());
        room.pause().stop().destroy();
        settle(500);
        assertTrue(manager.isWindowShowing());
        assertTrue(manager.isBindService());
        assertNull(ShopServer.lastRequest("submitCustomerLeaveLiveChannel"));
        ShadowWindowManagerImpl wm = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        View window = wm.getViews().get(wm.getViews().size() - 1);
        assertTrue(window.findViewById(R.id.player_surfaceView).isShown());
        // tapping the window brings the same room back full screen
        tap(window);
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveShowRealTimeActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("801", back.getStringExtra("EXTRA_LIVE_ID"));
        assertFalse(manager.isWindowShowing());

        // an ad (link type 24) to the replay plays it; leaving it tells the live server
        BaseModel ad = new BaseModel();
        ad.setType(24);
        ad.setLinkId("802");
        UIHelper.startADDetail((BaseActivity) channels, ad);
        settle(1500);
        ActivityController<VODPlayActivity> vod = Robolectric.buildActivity(VODPlayActivity.class, shadowOf(channels).getNextStartedActivity()).setup();
        settle(1500);
        seenText(vod.get().getWindow().getDecorView(), "家居好物回看");
        vod.pause().stop().destroy();
        settle(1000);
        assertEquals("802", ShopServer.lastRequest("submitCustomerLeaveLiveChannel").getString("liveId"));
        // one to a show that has not started opens its trailer page
        ad.setLinkId("803");
        UIHelper.startADDetail((BaseActivity) channels, ad);
        settle(1500);
        Activity trailer = open(LiveTrailerActivity.class, shadowOf(channels).getNextStartedActivity());
        seenText(trailer.getWindow().getDecorView(), "周末特惠预告");

        // removed from the group: the back key leaves the notice up, its confirm leaves the screen
        KickOutDialog kicked = new KickOutDialog(trailer);
        kicked.show();
        settle(300); // shown on screen, so ButterKnife's click debounce is let go on the main looper
        kicked.onBackPressed();
        assertTrue(kicked.isShowing());
        kicked.findViewById(R.id.dialog_confirm_tv).performClick();
        settle(300);
        assertTrue(trailer.isFinishing());
    }
}
