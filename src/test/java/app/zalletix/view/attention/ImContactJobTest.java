/*
 * Exercises the IM contact paths of the followed-stores list, and the chat customisation the IM
 * kit calls, against the test shop server. The test signs in, opens MyFollowActivity on followed
 * stores and taps a row's guider contact, which only answers with a toast. It then hosts a bare
 * fragment as the chat and builds title views through IMChatUICustomHelper for two conversation
 * ids, checking the guider lookups and the off-hours dialog. Finally it turns on customer service
 * so the same button switches target, and checks that unread counts are zero and the badge is
 * hidden.
 */
package app.zalletix.view.attention;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.sdk.IM.GetUnReadHelper;
import app.zalletix.sdk.IM.IMChatUICustomHelper;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.stub.ShopServer;
import app.zalletix.view.store.MyFollowActivity;
import com.alibaba.mobileim.lib.presenter.conversation.P2PConversation;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static app.zalletix.AppTestSupport.*;
import static app.zalletix.view.store.StoresJobTest.inRow;
import static org.junit.Assert.*;

/** Contacting a followed store (seed-stores.json: 西湖店)'s guider, or the customer service, goes through IMHelper to the IM stand-in, which opens no chat and says so; the chat page's own parts that the IM kit calls show the guider, fetch their mobile and their off-hours reply; unread counts are zero. */
@RunWith(RobolectricTestRunner.class)
public class ImContactJobTest {

    @After
    public void freshServer() {
        // Stopping the server after each test keeps its recorded requests and data changes out of
        // later tests.
        ShopServer.stop();
    }

    /** The chat page's title as the IM kit asks the app's customisation for it, shown at the top of the host. */
    static View chatTitle(IMChatUICustomHelper helper, FragmentActivity host, Fragment chat, String conversationId) throws InterruptedException {
        // Called as the IM kit would call it, with the test's fragment and a P2PConversation built
        // from the given id.
        View title = helper.getCustomTitleView(chat, host, LayoutInflater.from(host), new P2PConversation(conversationId));
        // The title only gets a window once it is added to the host's content, which seen and
        // seenText need.
        host.addContentView(title, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Lets the guider lookup started by the title reach the server and return.
        settle(1000);
        return title;
    }

    @Test
    public void contactGuiderChatPageExtrasAndNothingIsUnread() throws Exception {
        signIn();
        // TYPE_ATTENTION selects the followed-store list; its rows load from the server during the
        // settle below.
        FragmentActivity follows = Robolectric.buildActivity(MyFollowActivity.class, new Intent().putExtra("TYPE_STORE_LIST", StoreListFragment.TYPE_ATTENTION)).setup().get();
        settle(1500);
        assertEquals("阿杰", seen((TextView) inRow(follows, "乐选生活·西湖店", R.id.mTvGuide)).getText().toString());
        seen(inRow(follows, "乐选生活·西湖店", R.id.mTvContGuide)).performClick();
        // IMHelper answers the contact with this toast, so the toast is the only sign the tap went
        // through.
        assertEquals("IM not available", ShadowToast.getTextOfLatestToast());
        // Before customer service is switched on, the contact made was not an e-service one.
        assertFalse(IMHelper.getInstance().isEServiceContact(null));

        // the chat with the customer's own guider (小美, from sign-in): the title fetches their mobile for the call
        // button, and as the guider is in their off hours (seed-stores.json guiderAutoReplies) their reply is shown
        Fragment chat = new Fragment();
        // commitNow attaches the fragment synchronously, so it has a host before the title view is
        // built.
        follows.getSupportFragmentManager().beginTransaction().add(chat, "chat").commitNow();
        IMChatUICustomHelper helper = new IMChatUICustomHelper(null);
        View title = chatTitle(helper, follows, chat, "dg_2001");
        seenText(title, "小美");
        assertEquals("2001", ShopServer.lastRequest("GetGuiderMobile").getString("GuiderId"));
        // The fetched mobile is saved under guider_phone in preferences, where the call button
        // reads it.
        assertEquals("13900000001", PreferencesUtils.getStringValue(follows, "guider_phone"));
        // onActivityCreated starts the off-hours check, whose reply dialog is shown after the
        // settle.
        helper.onActivityCreated(null, chat, null);
        settle(1000);
        Dialog offline = ShadowDialog.getLatestDialog();
        seenText(offline.getWindow().getDecorView(), "您好，我今天休息，明天一早回复您~");
        seen(offline.findViewById(R.id.guider_im_offline_confirm_btn)).performClick();
        // The confirm button must dismiss the dialog.
        assertFalse(offline.isShowing());
        // This helper is taken off EventBus before a second one is made below.
        EventBus.getDefault().unregister(helper);
        // a chat opened from a guider's system message (no current guider): the guider is looked up by the conversation's id
        Constants.setCurrentGuidebean(new GuideBean());
        seenText(chatTitle(new IMChatUICustomHelper(null), follows, chat, "dg_2002"), "阿杰");
        assertEquals("2002", ShopServer.lastRequest("GetGuiderInfoByGuiderId").getString("GuiderId"));

        // with the business's customer service on (as the login answer would save it) the same button contacts it
        PreferencesUtils.putBooleanPreferences(follows, "IS_OPEN_CUSTOMER_SERVICE", true);
        inRow(follows, "乐选生活·西湖店", R.id.mTvContGuide).performClick();
        // isEServiceContact now returns true for the same null argument that returned false above.
        assertTrue(IMHelper.getInstance().isEServiceContact(null));
        assertEquals("IM not available", ShadowToast.getTextOfLatestToast());

        TextView badge = new TextView(follows); // an unread badge, as the goods detail screen gives IMHelper
        follows.addContentView(badge, new android.view.ViewGroup.LayoutParams(40, 40));
        // initIM gets the badge through GetUnReadHelper, and with a count of zero the badge ends
        // up GONE.
        IMHelper.getInstance().initIM(new GetUnReadHelper(badge));
        settle(200);
        assertEquals(0, IMHelper.getInstance().getUnreadMsgCount(0));
        assertEquals(View.GONE, badge.getVisibility());
    }
}
