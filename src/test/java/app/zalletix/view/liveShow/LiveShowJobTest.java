package app.zalletix.view.liveShow;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.stub.ShopServer;
import com.dalrovex.pldroidplayer.PLMediaPlayerService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static app.zalletix.AppTestSupport.*;
import static app.zalletix.view.store.StoresJobTest.inRow;
import static app.zalletix.view.store.StoresJobTest.withText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J24: live channels and trailers from the backend, a trailer reminder, a live show and a replay open the player stand-in, the heartbeat reaches the live server. */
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

    @Test
    public void channelsTrailerReminderLiveAndReplay() throws Exception {
        RuntimeEnvironment.setQualifiers("h1200dp"); // room for the whole list
        signIn();
        Activity channels = Robolectric.buildActivity(LiveShowChannelListViewActivity.class).setup().get();
        settle(1500);
        assertNotNull(withText(channels.getWindow().getDecorView(), "家居好物回看"));

        Activity trailers = Robolectric.buildActivity(LiveShowTrailerActivity.class).setup().get();
        settle(1500);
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
        Activity player = open(LiveShowRealTimeActivity.class, live);
        assertEquals("坚果上新 直播间", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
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

        inRow(channels, "家居好物回看", R.id.rlyt_live_play_back_content).performClick();
        settle(1000);
        Intent replay = shadowOf(channels).getNextStartedActivity();
        assertEquals(VODPlayActivity.class.getName(), replay.getComponent().getClassName());
        ActivityController<VODPlayActivity> vod = Robolectric.buildActivity(VODPlayActivity.class, replay).setup();
        settle(1500);
        assertFalse(manager.isPlaying());
        vod.pause().stop().destroy();
        settle(1000);
        assertEquals("802", ShopServer.lastRequest("submitCustomerLeaveLiveChannel").getString("liveId"));
    }
}
