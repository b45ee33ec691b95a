/*
 * Checks the message centre against ShopServer. SystemMsgActivity shows the unread count, and its
 * system row opens MsgCenterActivity with three messages. Opening the feedback reply's detail
 * marks it read, so a freshly opened centre then shows one fewer. open, next and text are imported
 * static helpers.
 */
package app.zalletix.view.message;

import android.content.Intent;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.stub.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.zalletix.AppTestSupport.*;
import static app.zalletix.view.customer.MeJobTest.*;
import static org.junit.Assert.*;

/** Message centre counts, the message list, a message's detail marks it read. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {

    @After
    public void freshServer() {
        ShopServer.stop();
    }

    @Test
    public void listOpenAndMarkRead() throws Exception {
        signIn();
        SystemMsgActivity centre = open(SystemMsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), SystemMsgActivity.class));
        // Two messages start unread; after one detail is opened, the count below drops to 1.
        assertEquals("2", text(centre, R.id.tv_sys_tag));
        seen(centre.findViewById(R.id.rl_contact_system)).performClick();
        MsgCenterActivity list = open(MsgCenterActivity.class, next(centre));
        assertEquals(3, list.getCount());
        seenText(list.getWindow().getDecorView(), "积分到账");
        TextView row = seenText(list.getWindow().getDecorView(), "商家回复了您的反馈");
        ((android.view.View) row.getParent().getParent()).performClick(); // the row (llyt_message)
        MyMsgDetailActivity detail = open(MyMsgDetailActivity.class, next(list));
        assertEquals("商家回复了您的反馈", text(detail, R.id.textTitle));
        assertEquals("感谢您的建议，我们会增加母婴商品。", text(detail, R.id.textContent));
        assertEquals("希望多些母婴商品", text(detail, R.id.activity_my_msg_detail_feed_back_content_tv));

        centre = open(SystemMsgActivity.class, new Intent(RuntimeEnvironment.getApplication(), SystemMsgActivity.class));
        assertEquals("1", text(centre, R.id.tv_sys_tag));
    }
}
