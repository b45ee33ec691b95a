/*
 * Tests settings flows against ShopServer. The first test changes the password with an SMS code,
 * sends feedback, taps the unopened qualifications entry, opens the about page and logs out. The
 * second changes the bound mobile number, which ends the session too. Both check that leaving the
 * account clears the login state and the search history saved for that customer. @After stops
 * ShopServer after each test.
 */
package app.zalletix.view.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.stub.ShopServer;
import app.zalletix.view.customView.ConfirmDialog;
import app.zalletix.view.customer.ModifyPwdActivity;
import app.zalletix.view.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static app.zalletix.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Change password, send feedback, about, log out; change mobile (which logs out too). */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @After
    public void freshServer() {
        // Runs after every test, whether it passed or failed.
        ShopServer.stop();
    }


    /**
     * Builds the activity through setup, then calls settle(500) so its first requests can answer.
     */
    static <T extends Activity> T open(Class<T> c, Intent i) throws InterruptedException {
        T a = Robolectric.buildActivity(c, i).setup().get();
        settle(500);
        return a;
    }


    /**
     * Counts the rows of customerinfo and closes the cursor before returning.
     */
    static int customers() {
        android.database.Cursor c = SqliteUtils.getInstance(RuntimeEnvironment.getApplication()).getDb().rawQuery("select * from customerinfo", null);
        int n = c.getCount();
        c.close();
        return n;
    }

    @Test
    public void passwordFeedbackAboutAndLogout() throws Exception {
        signIn();
        SettingActivity setting = open(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        seen(setting.findViewById(R.id.my_setting_account_security)).performClick();
        AccountSecurityActivity security = open(AccountSecurityActivity.class, next(setting));
        security.findViewById(R.id.rl_modify_pwd).performClick();
        ModifyPwdActivity pwd = open(ModifyPwdActivity.class, next(security));
        pwd.findViewById(R.id.activity_modify_pwd_verify_btn).performClick();
        settle(1000);
        // lastSmsCode reads the code issued for MOBILE, so the verify click and its settle must
        // come first.
        type(pwd, R.id.activity_modify_pwd_verify_et, ShopServer.lastSmsCode(MOBILE));
        type(pwd, R.id.activity_modify_pwd_next_et, "abc7890");
        pwd.findViewById(R.id.activity_modify_pwd_confirm_btn).performClick();
        settle(1000);
        assertEquals("更改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MOBILE, ShopServer.lastRequest("GetMobileUpatePwd").getString("Mobile"));

        setting.findViewById(R.id.rl_opinion).performClick();
        OpinionActivity opinion = open(OpinionActivity.class, next(setting));
        type(opinion, R.id.et_opinion_content, "希望多些母婴商品");
        type(opinion, R.id.et_phone_num, "13912345678");
        opinion.findViewById(R.id.bt_submit).performClick();
        settle(1000);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("希望多些母婴商品", ShopServer.lastRequest("SubmitCustomerAdvise").getString("AdviseContent"));
        assertEquals("13912345678", ShopServer.lastRequest("SubmitCustomerAdvise").getString("Mobile"));

        seen(setting.findViewById(R.id.rl_qualifications)).performClick();
        assertEquals("等待功能开放~", ShadowToast.getTextOfLatestToast());

        seen(setting.findViewById(R.id.rl_about)).performClick();
        AboutActivity about = open(AboutActivity.class, next(setting));
        assertNotNull(shadowOf((WebView) about.findViewById(R.id.wv_about_me)).getLastLoadedUrl());

        // The id is read while signed in and reused after logout to look up that customer's
        // history.
        int customerId = Constants.getCustomerId();
        // A history entry is seeded, so its removal on logout can be checked.
        assertTrue(SqliteUtils.getInstance(RuntimeEnvironment.getApplication()).insertSearchHistory("奶粉", customerId, 0));
        setting.findViewById(R.id.btn_loginout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出登录？", shadowOf(confirm).getTitle().toString());
        // The positive button confirms the logout.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), next(setting).getComponent().getClassName());
        assertFalse(Constants.hasLogined());
        // Logout leaves no rows in customerinfo.
        assertEquals(0, customers());
        assertTrue(SqliteUtils.getInstance(RuntimeEnvironment.getApplication()).getSearchHistory(customerId, 0).isEmpty());
    }

    @Test
    public void changeMobileThenSignInAgain() throws Exception {
        signIn();
        int customerId = Constants.getCustomerId();
        assertTrue(SqliteUtils.getInstance(RuntimeEnvironment.getApplication()).insertSearchHistory("奶粉", customerId, 0));
        // The first screen verifies MOBILE with its SMS code. Its confirm starts a second
        // ModifyAccountActivity, where the new number is entered and verified the same way.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ModifyAccountActivity.class).putExtra("pageType", 1);
        ModifyAccountActivity old = open(ModifyAccountActivity.class, i);
        type(old, R.id.activity_old_account_et, MOBILE);
        old.findViewById(R.id.activity_modify_account_verify_btn).performClick();
        settle(1000);
        type(old, R.id.activity_modify_account_verify_et, ShopServer.lastSmsCode(MOBILE));
        old.findViewById(R.id.activity_modify_account_confirm_btn).performClick();
        ModifyAccountActivity neu = open(ModifyAccountActivity.class, next(old));
        type(neu, R.id.activity_old_account_et, "13900001111");
        neu.findViewById(R.id.activity_modify_account_verify_btn).performClick();
        settle(1000);
        type(neu, R.id.activity_modify_account_verify_et, ShopServer.lastSmsCode("13900001111"));
        neu.findViewById(R.id.activity_modify_account_confirm_btn).performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getRightButton().performClick();
        assertEquals(LoginActivity.class.getName(), next(neu).getComponent().getClassName());
        assertEquals("13900001111", ShopServer.lastRequest("SubmitModifyMobile").getString("Mobile"));
        assertFalse(Constants.hasLogined());
        // The seeded history is gone, as it is after logout.
        assertTrue(SqliteUtils.getInstance(RuntimeEnvironment.getApplication()).getSearchHistory(customerId, 0).isEmpty());
    }
}
