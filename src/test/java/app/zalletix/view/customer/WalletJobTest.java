/*
 * A single Robolectric test takes a signed-in customer through the wallet against the ShopServer
 * stub: the balance and pay-password label, an online recharge left unpaid, a card recharge, the
 * account detail with a date filter, setting the pay password, and the two pay-code screens. Each
 * step opens the next screen from the intent the previous one started, then checks both the shown
 * text and the last request the stub recorded. Steps depend on earlier ones: the card recharge is
 * why the reopened wallet reads 188.50, and the password set is why 设置 turns into 修改.
 */
package app.zalletix.view.customer;

import android.content.Intent;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.stub.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static app.zalletix.AppTestSupport.*;
import static app.zalletix.view.customer.MeJobTest.*;
import static org.junit.Assert.*;

/** Wallet balance, online recharge (unpaid), card recharge, account detail, pay password, pay code. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {

    /**
     * Runs after the test even though its last step has already stopped the server.
     */
    @After
    public void freshServer() {
        ShopServer.stop();
    }


    @Test
    public void walletRechargeDetailPayPasswordAndPayCode() throws Exception {
        // Signing in comes first because every wallet request below is made for this customer.
        signIn();
        // 88.50 is the balance before any recharge, and 设置 is the label while no pay password
        // exists.
        MyWalletActivity wallet = open(MyWalletActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class));
        assertEquals("88.50", text(wallet, R.id.account_balance_tv));
        assertEquals("设置", text(wallet, R.id.mPayPwdEditTv));

        // No amount is typed here, yet the request carries 50. The payment is then cancelled, so
        // this 50 is never added: the balance later reads 188.50, not 238.50.
        seen(wallet.findViewById(R.id.online_recharge_rl)).performClick();
        RechargeActivity online = open(RechargeActivity.class, next(wallet));
        online.findViewById(R.id.pay_btn).performClick();
        settle(2000);
        assertEquals("50", ShopServer.lastRequest("SubmitPayOnlineRecharge").getString("RechargeAmount"));
        assertEquals("您取消了支付", ShadowToast.getTextOfLatestToast());

        // Card 8800001 with code 1234 is the stub's rechargeable card. Its 100.00 is what raises
        // 88.50 to 188.50.
        wallet.findViewById(R.id.recharge_card_rl).performClick();
        RechargeActivity card = open(RechargeActivity.class, next(wallet));
        type(card, R.id.card_no_cet, "8800001");
        type(card, R.id.verify_code_cet, "1234");
        card.findViewById(R.id.recharge_btn).performClick();
        settle(1000);
        // Every shown dialog is scanned, and confirm_tv is clicked on any that is still showing
        // and has one. The confirmation dialog is found this way, not held by reference.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.confirm_tv) != null) d.findViewById(R.id.confirm_tv).performClick();
        settle(1000);
        assertEquals("100.00元", text(card, R.id.recharge_amount_tv));

        wallet.findViewById(R.id.account_detail_rl).performClick();
        AccountDetailActivity detail = open(AccountDetailActivity.class, next(wallet));
        // The consumption page, at fragment index 0, holds two records, and T20161005002 is one of
        // them on screen.
        assertEquals(2, ((ConsumptionFragment) detail.getSupportFragmentManager().getFragments().get(0)).getCount());
        seenText(detail.getWindow().getDecorView(), "T20161005002");
        ((android.support.v4.view.ViewPager) detail.findViewById(R.id.view_pager)).setCurrentItem(1, false); // 充值与入账: the card's row has today's time
        settle(1500);
        // Formatted with the default locale and time zone, the same way as the StartTime the
        // filter sends.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        seenText(detail.getWindow().getDecorView(), today);
        RechargeAndAccountFragment records = (RechargeAndAccountFragment) detail.getSupportFragmentManager().getFragments().get(1);
        assertEquals(2, records.getCount());
        // Each picker is opened and confirmed without change, so both ends stay today. With that
        // range the filter keeps 1 of the 2 records, the card recharge made just now.
        for (int id : new int[]{R.id.tv_start_time, R.id.tv_end_time}) { // today to today
            seen(records.getView().findViewById(id)).performClick();
            settle(300);
            seenText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        }
        seen(records.getView().findViewById(R.id.btn_submit)).performClick();
        settle(1500);
        assertEquals(today, ShopServer.lastRequest("GetRechargeAccountList").getString("StartTime"));
        assertEquals(1, records.getCount());

        // The SMS code is read back from the stub for MOBILE, and 135790 becomes the new pay
        // password.
        seen(wallet.findViewById(R.id.modify_pay_password_rl)).performClick();
        ModifyPayPwdActivity pwd = open(ModifyPayPwdActivity.class, next(wallet));
        pwd.findViewById(R.id.activity_modify_pwd_verify_btn).performClick();
        settle(1000);
        type(pwd, R.id.activity_modify_pwd_verify_et, ShopServer.lastSmsCode(MOBILE));
        type(pwd, R.id.activity_modify_pwd_next_et, "135790");
        pwd.findViewById(R.id.activity_modify_pwd_confirm_btn).performClick();
        settle(1000);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // Reopened, the wallet loads again and so shows the effects of the recharge and the
        // password.
        wallet = open(MyWalletActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class));
        assertEquals("188.50", text(wallet, R.id.account_balance_tv));
        assertEquals("修改", text(wallet, R.id.mPayPwdEditTv));

        ScanPayForQCCodeActivity code = open(ScanPayForQCCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanPayForQCCodeActivity.class));
        // The service is started with start id 1, run for a while and destroyed, so its polling
        // stops before the checks.
        ServiceController<PayForServer> poller = Robolectric.buildService(PayForServer.class).create().startCommand(0, 1);
        settle(2500);
        poller.destroy();
        // The code number is shown masked, while the QR and bar images are drawn. The 18-character
        // PayCode is the one the poll asked about.
        assertTrue(text(code, R.id.tv_code_nums).contains("**********"));
        assertNotNull(((ImageView) code.findViewById(R.id.iv_qr_code)).getDrawable());
        assertNotNull(((ImageView) code.findViewById(R.id.iv_bar_code)).getDrawable());
        assertEquals(ShopServer.lastRequest("QueryPayStatus").getString("PayCode").length(), 18);

        // opened again, the screen asks for a new code on the refresh event the bus still holds
        ScanPayForQCCodeActivity again = open(ScanPayForQCCodeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ScanPayForQCCodeActivity.class));
        assertTrue(text(again, R.id.tv_code_nums).contains("**********"));

        // the bar code's large image takes a refreshed code, and keeps it when the page resumes
        again.findViewById(R.id.iv_bar_code).performClick();
        // The controller is kept so the page can be paused and resumed at the end.
        org.robolectric.android.controller.ActivityController<ScanPayForBarImageActivity> bar = Robolectric.buildActivity(ScanPayForBarImageActivity.class, next(again)).setup();
        String first = text(bar.get(), R.id.tv_code);
        // A second poll run must replace the code shown when the page opened.
        poller = Robolectric.buildService(PayForServer.class).create().startCommand(0, 1);
        settle(2500);
        poller.destroy();
        String refreshed = text(bar.get(), R.id.tv_code);
        assertNotEquals(first, refreshed);
        // Pausing and resuming must not bring back the first code.
        bar.pause().resume();
        assertEquals(refreshed, text(bar.get(), R.id.tv_code));

        // a wallet that can't be loaded says so
        ShopServer.stop();
        open(MyWalletActivity.class, new Intent(RuntimeEnvironment.getApplication(), MyWalletActivity.class));
        assertEquals("前方网路拥堵，稍后再试~", ShadowToast.getTextOfLatestToast());
    }
}
