/*
 * Covers signing in against ShopServer. One test signs in by SMS code, restarts through
 * WelcomeActivity on the stored session, resets the password in ForgetPwdActivity and then signs
 * in with the new one. The other checks the message shown for each wrong input. Codes are read
 * back with ShopServer.lastSmsCode, so each code request needs a settle first to reach the server.
 * awaitNext and assertNext are static and are also imported by RegisterJobTest.
 */
package app.zalletix.view.login;

import android.app.Activity;
import android.content.Intent;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.stub.ShopServer;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static app.zalletix.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Sign in by SMS code and by password, reset a forgotten password, the session outlives a restart. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @After
    public void freshServer() {
        ShopServer.stop();
    }


    /** The next screen started, waited for in short steps (one long idle can outrun an answer). */
    static Intent awaitNext(Activity a) throws InterruptedException {
        // Polls up to 50 times with 100 ms settles, about 5 s in all, and stops as soon as a
        // started activity appears. getNextStartedActivity removes the intent it returns. If
        // nothing is started, the method returns null, and assertNext then fails with a
        // NullPointerException rather than an assertion message.
        Intent i = null;
        for (int n = 0; n < 50 && i == null; n++) {
            settle(100);
            i = shadowOf(a).getNextStartedActivity();
        }
        return i;
    }

    static void assertNext(Activity a, Class<?> next) throws InterruptedException {
        assertEquals(next.getName(), awaitNext(a).getComponent().getClassName());
    }

    @Test
    public void signInBySmsCodeResetPasswordAndStaySignedIn() throws Exception {
        startServer();
        signOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, MOBILE);
        seen(login.findViewById(R.id.tv_verification)).performClick();
        settle(1500);
        // The code is the one the server last sent to MOBILE, so it can only be read after the
        // settle above.
        type(login, R.id.et_verification_code, ShopServer.lastSmsCode(MOBILE));
        // These two links are only checked for visibility; neither is clicked.
        seen(login.findViewById(R.id.tv_register));
        seen(login.findViewById(R.id.tv_dynamic_login));
        login.findViewById(R.id.bt_login).performClick();
        settle(1000);
        // A sign-in by SMS code goes out as Login with Type 2.
        assertEquals(2, ShopServer.lastRequest("Login").getIntValue("Type"));
        assertNext(login, MainActivity.class);
        assertEquals(MOBILE, Constants.cust.getMobile());

        // restart: the stored session leads past the welcome screen to the main screen
        Constants.cust = null;
        SysHelper.setIsGuide(false);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        settle(2500);
        assertNext(welcome, MainActivity.class);

        // forgot password: code, new password, then signed in with it
        signOut();
        // The telNo extra supplies the phone number, so only the code and the new password are
        // typed.
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class).putExtra("telNo", MOBILE)).setup().get();
        forget.findViewById(R.id.layout_account_verify_btn).performClick();
        settle(1500);
        type(forget, R.id.layout_account_verify_cet, ShopServer.lastSmsCode(MOBILE));
        forget.findViewById(R.id.layout_account_next_btn).performClick();
        type(forget, R.id.layout_account_pwd_cet, "abc7890");
        // Confirming the new password signs the customer in straight away, as the MainActivity
        // start below shows.
        forget.findViewById(R.id.layout_account_confirm_btn).performClick();
        settle(1000);
        assertNext(forget, MainActivity.class);
        signOut();
        // Signing in by password after signing out shows the server stored the new password.
        LoginByAccountsActivity byPwd = Robolectric.buildActivity(LoginByAccountsActivity.class).setup().get();
        type(byPwd, R.id.et_phone, MOBILE);
        type(byPwd, R.id.et_password, "abc7890");
        byPwd.findViewById(R.id.bt_login).performClick();
        settle(1000);
        assertTrue(Constants.hasLogined());
        assertNext(byPwd, MainActivity.class);
    }

    /** Harmless mistakes are answered by the message the code gives (its own or the server's). */
    @Test
    public void mistakesAreAnsweredByTheirMessage() throws Exception {
        startServer();
        signOut();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With no phone number, the message comes from the app itself: it is asserted without a
        // settle, right after the click.
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13911112222");
        // For a number the server does not know, the message comes back after the request, hence
        // the settle.
        login.findViewById(R.id.tv_verification).performClick();
        settle(1500);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, MOBILE);
        login.findViewById(R.id.tv_verification).performClick();
        settle(1500);
        type(login, R.id.et_verification_code, "000000");
        // The wrong code's message is asserted straight after the click, with no settle.
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        assertFalse(Constants.hasLogined());

        LoginByAccountsActivity byPwd = Robolectric.buildActivity(LoginByAccountsActivity.class).setup().get();
        type(byPwd, R.id.et_phone, MOBILE);
        type(byPwd, R.id.et_password, "wrong99");
        byPwd.findViewById(R.id.bt_login).performClick();
        // The wrong password's message arrives only with the server's answer, so the test waits
        // before reading it.
        settle(800);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(Constants.hasLogined());
    }
}
