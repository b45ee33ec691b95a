/*
 * Covers registering and binding a guide against ShopServer. The first test types a guider code,
 * checks it is passed to RegisterActivity, and registers NEW with its SMS code. It then completes
 * the profile through the age and city dialogs, checks the UpdateCustomerInfo fields, and signs in
 * with the chosen password. The second test, for a signed-in customer, changes the guide through
 * BrandJoinActivity and adds the same store twice, expecting the success message and then the
 * duplicate one. awaitNext and assertNext come from LoginJobTest.
 */
package app.zalletix.view.login;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.stub.ShopServer;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customView.PaddingDataCityChoose;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static app.zalletix.AppTestSupport.*;
import static app.zalletix.view.login.LoginJobTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** A guider code leads to registering; a new mobile registers with its SMS code, completes its profile and can sign in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobTest {
    /**
     * A mobile unknown before this test; ShopServer.lastSmsCode is read for it after each code
     * request.
     */
    static final String NEW = "13911110000";

    @After
    public void freshServer() {
        ShopServer.stop();
    }

    /**
     * Searches depth-first and clicks the first TextView whose text equals text exactly. It
     * returns performClick's result, which is true only if a click listener ran. A matching view
     * with no listener therefore returns false, and the search goes on to later views.
     */
    static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    @Test
    public void guiderCodeRegisterCompleteProfileAndSignIn() throws Exception {
        startServer();
        signOut();
        // With flag 100, the entered code leads to RegisterActivity. Without the flag, as in the
        // second test, the code leads to BrandJoinActivity.
        GuiderCodeActivity guider = Robolectric.buildActivity(GuiderCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuiderCodeActivity.class).putExtra("flag", 100)).setup().get();
        ViewGroup content = (ViewGroup) guider.findViewById(android.R.id.content);
        // The code pad's input has no id here, so the direct children of the content view are
        // scanned for EditTexts. Setting the six digits is enough to move on: no button is pressed
        // before awaitNext.
        for (int i = 0; i < content.getChildCount(); i++) // the code pad's input
            if (content.getChildAt(i) instanceof EditText) ((EditText) content.getChildAt(i)).setText("200101");
        Intent next = awaitNext(guider);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("200101", next.getStringExtra("guiderId"));

        // Built without the intent from the guider screen, so the guiderId extra is not passed to
        // this instance.
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.layout_account_phone_cet, NEW);
        reg.findViewById(R.id.layout_account_verify_btn).performClick();
        settle(1000);
        type(reg, R.id.layout_account_verify_cet, ShopServer.lastSmsCode(NEW));
        reg.findViewById(R.id.layout_account_next_btn).performClick();
        type(reg, R.id.layout_account_pwd_cet, "pass123");
        reg.findViewById(R.id.layout_account_confirm_btn).performClick();
        // Confirming the password registers and signs in the new mobile in one step.
        assertNext(reg, MainActivity.class);
        assertEquals(NEW, Constants.cust.getMobile());

        CompleteInfoActivity info = Robolectric.buildActivity(CompleteInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CompleteInfoActivity.class).putExtra("gender", "男")).setup().get();
        type(info, R.id.ed_name, "李四");
        info.findViewById(R.id.tv_age).performClick();
        // The age dialog is confirmed with its preselected choice, which later goes out as
        // AgeGroup 90后.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        settle(100); // butterknife's click debouncer lets the next click through once the looper ran
        info.findViewById(R.id.tv_city).performClick();
        settle(1000);
        // The city dialog is picked out of all shown dialogs by its type. Its preselected region
        // is confirmed, which gives the city text below and RegionCode 330102.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d instanceof PaddingDataCityChoose) d.findViewById(R.id.layout_city_choose_confirm_btn).performClick();
        assertEquals("浙江省 杭州市 上城区", app.zalletix.view.customer.MeJobTest.text(info, R.id.tv_city));
        settle(1000);
        info.findViewById(R.id.btn_commit).performClick();
        assertNext(info, MainActivity.class);
        // Both fields are read from the last UpdateCustomerInfo request, which the commit just
        // sent.
        assertEquals("330102", ShopServer.lastRequest("UpdateCustomerInfo").getString("RegionCode"));
        assertEquals("90后", ShopServer.lastRequest("UpdateCustomerInfo").getString("AgeGroup"));

        signOut();
        LoginByAccountsActivity byPwd = Robolectric.buildActivity(LoginByAccountsActivity.class).setup().get();
        type(byPwd, R.id.et_phone, NEW);
        type(byPwd, R.id.et_password, "pass123");
        byPwd.findViewById(R.id.bt_login).performClick();
        assertNext(byPwd, MainActivity.class);
        assertEquals(NEW, Constants.cust.getMobile());
    }

    /** A signed-in customer takes a guide by the guide's code (brand join), then adds a store by its number, once. */
    @Test
    public void brandJoinBindsTheGuideAndAddShopAddsAStore() throws Exception {
        signIn();
        // The signed-in customer starts with guide 2001, and entering code 200202 below moves them
        // to 2002.
        assertEquals(2001, Constants.cust.getGuideBean().getGuiderId());
        GuiderCodeActivity guider = Robolectric.buildActivity(GuiderCodeActivity.class).setup().get();
        ViewGroup content = (ViewGroup) guider.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) // the code pad's input
            if (content.getChildAt(i) instanceof EditText) ((EditText) content.getChildAt(i)).setText("200202");
        // The intent that awaitNext returns is used directly to build BrandJoinActivity.
        BrandJoinActivity join = Robolectric.buildActivity(BrandJoinActivity.class, awaitNext(guider)).setup().get();
        assertEquals("阿杰", app.zalletix.view.customer.MeJobTest.text(join, R.id.tv_guideNick));
        seen(join.findViewById(R.id.tv_join)).performClick();
        assertNext(join, MainActivity.class);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2002, Constants.cust.getGuideBean().getGuiderId());

        // The same store number is added twice, so the order of the expected messages matters:
        // success first, then already added.
        for (String result : new String[]{"添加成功", "该门店已添加"}) {
            AddShopActivity add = Robolectric.buildActivity(AddShopActivity.class).setup().get();
            type(add, R.id.et_add_shop_id, "3");
            seen(add.findViewById(R.id.btn_add_shop)).performClick();
            settle(1000);
            assertEquals(result, ShadowToast.getTextOfLatestToast());
        }
    }
}
