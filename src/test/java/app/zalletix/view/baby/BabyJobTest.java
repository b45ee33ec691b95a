/*
 * Drives the baby-information screens against the stub ShopServer, starting from an empty list. It
 * adds a pregnancy with today's due date, then reopens that entry and marks the baby as born with
 * a name, a birthday and the boy option. Last, it adds a planning entry and checks that it opens
 * the state screen again. Each child screen's result is handed back by hand with receiveResult,
 * one level at a time up the chain of screens that were built separately.
 */
package app.zalletix.view.baby;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import app.zalletix.R;
import app.zalletix.stub.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static app.zalletix.AppTestSupport.*;
import static app.zalletix.view.customer.MeJobTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Add a pregnancy (due date), then turn it into a born baby; add a 备孕中 entry; the list shows each save as its state is named. */
@RunWith(RobolectricTestRunner.class)
public class BabyJobTest {

    @After
    public void freshServer() {
        // Runs after every test, so one test's submitted babies never become the next test's
        // starting list.
        ShopServer.stop();
    }

    /** Confirms the date picker on the date it opens with (today). */
    static void pickToday() throws InterruptedException {
        // The picker is reached by position: the content root, its first child, that child's first
        // child, then that one's second child, which is the view clicked to confirm. Any change to
        // the dialog's layout makes this click land on a different view.
        ViewGroup root = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
        settle(100); // ButterKnife takes the next click only after the looper ran
    }

    @Test
    public void pregnancyThenBornBaby() throws Exception {
        signIn();
        // Uses the same pattern the due-date field shows, so the text comparisons below match what
        // the picker fills in for the current day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        BabyInformationActivity info = open(BabyInformationActivity.class, new Intent(RuntimeEnvironment.getApplication(), BabyInformationActivity.class));
        ListView list = (ListView) info.findViewById(R.id.lv_baby);
        // The list must start empty; the later count of 1 depends on it.
        assertEquals(0, list.getAdapter().getCount());

        info.findViewById(R.id.btn_baby_add).performClick();
        // The started intent is kept so that receiveResult can later answer exactly this request.
        Intent toState = next(info);
        PregnanSettingActivity state = open(PregnanSettingActivity.class, toState);
        // Pressing next without choosing a state leads on to BabySettingActivity, whose due-date
        // field is filled next.
        state.findViewById(R.id.mNextBtn).performClick();
        Intent toBaby = next(state);
        BabySettingActivity baby = open(BabySettingActivity.class, toBaby);
        baby.findViewById(R.id.mPreBornDateEt).performClick();
        pickToday();
        assertEquals(today, text(baby, R.id.mPreBornDateEt));
        baby.findViewById(R.id.tv_add).performClick();
        settle(1000);
        // The code 103 must travel back unchanged. The baby screen sets it, the state screen
        // receives it and finishes with the same 103, and the list screen then receives it and
        // reloads.
        assertEquals(103, shadowOf(baby).getResultCode());
        shadowOf(state).receiveResult(toBaby, 103, null);
        assertEquals(103, shadowOf(state).getResultCode());
        shadowOf(info).receiveResult(toState, 103, null);
        settle(1000);
        // A pregnancy row has two leading spaces where a born baby's name would go. Compare the
        // later row "豆豆  " + today.
        seenText(list, "  预产期 " + today);

        // The edit form must open with today's due date, which shows the saved entry is loaded
        // back.
        list.performItemClick(null, 0, 0);
        Intent toEdit = next(info);
        BabySettingActivity edit = open(BabySettingActivity.class, toEdit);
        assertEquals(today, text(edit, R.id.mPreBornDateEt));
        // Switches the form to a born baby before the name, birthday and sex are set.
        edit.findViewById(R.id.mBabyHasBornTv).performClick();
        settle(100);
        ((EditText) edit.findViewById(R.id.mBabyNameEt)).setText("豆豆");
        edit.findViewById(R.id.mBirthDayEt).performClick();
        pickToday();
        edit.findViewById(R.id.mChoiceBoyTv).performClick();
        settle(100);
        edit.findViewById(R.id.tv_add).performClick();
        settle(1000);
        // The born-baby save finishes with 102, not 103, and choosing the boy sends BabySex 1.
        assertEquals(102, shadowOf(edit).getResultCode());
        assertEquals(1, ShopServer.lastRequest("SubmitCustomerBabyInfo").getIntValue("BabySex"));
        shadowOf(info).receiveResult(toEdit, 102, null);
        settle(1000);
        // The edit replaces the pregnancy entry rather than adding a row. The count stays 1 and
        // the row now reads name, two spaces, birthday.
        assertEquals(1, list.getAdapter().getCount());
        seenText(list, "豆豆  " + today);

        info.findViewById(R.id.btn_baby_add).performClick();
        toState = next(info);
        state = open(PregnanSettingActivity.class, toState);
        // Choosing the planning state shows a save button on this screen itself, and the request
        // sends BornStatus 2.
        state.findViewById(R.id.mPreState).performClick();
        settle(100);
        seen(state.findViewById(R.id.mSaveBtn)).performClick();
        settle(1000);
        assertEquals(2, ShopServer.lastRequest("SubmitCustomerBabyInfo").getIntValue("BornStatus"));
        // The result code is read back from the state screen rather than written as a fixed
        // number.
        shadowOf(info).receiveResult(toState, shadowOf(state).getResultCode(), null);
        settle(1000);
        // The row is found by its text and clicked at its own position, because its index among
        // the two entries is not fixed. A planning row must open PregnanSettingActivity.
        android.widget.TextView planning = seenText(list, "备孕中");
        list.performItemClick(planning, list.getPositionForView(planning), 0);
        assertEquals(PregnanSettingActivity.class.getName(), next(info).getComponent().getClassName());
    }
}
