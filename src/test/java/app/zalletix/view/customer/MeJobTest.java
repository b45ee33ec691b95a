/*
 * Checks the Me tab and the screens it opens against the stub ShopServer: the header values, the
 * unpaid-order count, a nickname edit round trip, the privilege list and the member card. An
 * unpaid order is first created through the pay test's check-page helper so the payment count has
 * something to show. open and text are public helpers, also imported by the baby and wallet tests,
 * that build a screen and read what it shows.
 */
package app.zalletix.view.customer;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.stub.ShopServer;
import app.zalletix.view.MainActivity;
import app.zalletix.view.pay.PayJobTest;
import app.zalletix.view.membercard.MemberCardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.zalletix.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab shows the customer; profile edit, privileges and member card. */
@RunWith(RobolectricTestRunner.class)
public class MeJobTest {

    @After
    public void freshServer() {
        // Runs after every test, so the order and nickname change made here are not carried into
        // the next test.
        ShopServer.stop();
    }


    /**
     * setup takes the activity through creation to a resumed, visible state. The settle that
     * follows lets its first loads reach the screen before the caller asserts.
     */
    public static <T extends Activity> T open(Class<T> c, Intent i) throws InterruptedException {
        T a = Robolectric.buildActivity(c, i).setup().get();
        settle(800);
        return a;
    }

    /** The text of a view that a user sees (scrolled into view where it lies below the fold). */
    public static String text(Activity a, int id) {
        // The cast requires id to name a TextView or a subclass; any other view throws
        // ClassCastException.
        return scrolledTo((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void meTabProfilePrivilegesAndMemberCard() throws Exception {
        signIn();
        PayJobTest.submitCheckPage("orderCheck?storeCartItems[0].checked=true&storeCartItems[0].addQuantity=1"
                + "&storeCartItems[0].skuId=10602&storeCartItems[0].localItemId=106"); // an unpaid order, made by the check page
        // Tab index 4 makes MainActivity open on the Me tab.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra(MainActivity.INTENTPARAMS_SELECTTAB, 4);
        MainActivity main = open(MainActivity.class, i);
        // "1" is the single unpaid order created above.
        assertEquals("1", text(main, R.id.tv_payment_num));
        assertEquals("小张", text(main, R.id.tv_user_name));
        assertEquals("Lv.2 金卡会员", text(main, R.id.tv_level));
        assertEquals("120 积分", text(main, R.id.tv_point_num));
        assertEquals("账户余额： ¥88.50", text(main, R.id.tv_wallet));
        Object mine = ShopServer.lastRequest("GetCustomerMineInfo");
        settle(500);
        // assertSame compares the request objects by identity. If the page sent
        // GetCustomerMineInfo again during the pause, the last request would be a different object
        // and the check would fail.
        assertSame("the Me page keeps reloading itself", mine, ShopServer.lastRequest("GetCustomerMineInfo"));

        main.findViewById(R.id.rl_my_info).performClick();
        MyInfoActivity info = open(MyInfoActivity.class, next(main));
        assertEquals("小张", text(info, R.id.tv_name));
        info.findViewById(R.id.rtlt_name).performClick();
        Intent toEdit = next(info);
        MyInfoEditActivity edit = open(MyInfoEditActivity.class, toEdit);
        ((EditText) edit.findViewById(R.id.et_my_info)).setText("张小张");
        edit.findViewById(R.id.btn_my_info_save).performClick();
        assertTrue(edit.isFinishing());
        // The edit screen's result code and intent are handed to the info screen by hand.
        shadowOf(info).receiveResult(toEdit, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        settle(1000);
        assertEquals("张小张", ShopServer.lastRequest("UpdateCustomerInfo").getString("NickName"));
        assertEquals("张小张", text(info, R.id.tv_name));
        // The Me tab shows the new nickname only after the ACTION_REFRESH_ME broadcast.
        main.sendBroadcast(new Intent("ACTION_REFRESH_ME"));
        settle(1000);
        assertEquals("张小张", text(main, R.id.tv_user_name));

        main.findViewById(R.id.ll_level).performClick();
        MyPrivilegeActivity privilege = open(MyPrivilegeActivity.class, next(main));
        assertEquals("积分：120", text(privilege, R.id.head_my_privilege_integral_tv));
        android.support.v7.widget.RecyclerView privileges = (android.support.v7.widget.RecyclerView) privilege.findViewById(R.id.recycler);
        assertEquals(2, privileges.getAdapter().getItemCount());
        // The second privilege row must be visible to the user, not just present in the adapter.
        seen(privileges.getChildAt(1));

        main.findViewById(R.id.mMemberCardTv).performClick();
        MemberCardActivity card = open(MemberCardActivity.class, next(main));
        assertEquals("13800000000", text(card, R.id.tv_member_card_mobile));
    }
}
