/*
 * Goes through the points screens against a fresh stub server. It covers the paradise's exchange
 * goods and tasks, exchanging goods 6001, and signing in on two opens. It then covers the income
 * and expenditure tabs of the points detail, the exchange record, and the task list showing a
 * finished task. Each step depends on the earlier ones, because the records, the detail lines and
 * the finished task come from the exchange and sign-in made before them.
 */
package app.zalletix.view.integral;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.zalletix.R;
import app.zalletix.stub.ShopServer;
import app.zalletix.view.productDetail.IntegralExchangeProDetailActivity;

import static app.zalletix.AppTestSupport.next;
import static app.zalletix.AppTestSupport.seen;
import static app.zalletix.AppTestSupport.seenText;
import static app.zalletix.AppTestSupport.settle;
import static app.zalletix.AppTestSupport.signIn;
import static app.zalletix.view.coupon.CouponsJobTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Points paradise, exchanging goods for points, daily sign-in, points detail, exchange records, tasks. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobTest {

  /**
   * Builds the screen without extras and waits for its first load before returning it.
   */
  static <T extends Activity> T open(Class<T> c) throws InterruptedException {
    T a = Robolectric.buildActivity(c).setup().get();
    settle(1500);
    return a;
  }

  @Test
  public void exchangeSignInDetailRecordsAndTasks() throws Exception {
    ShopServer.stop();
    signIn();
    IntegralParadiseActivity paradise = open(IntegralParadiseActivity.class);
    View p = paradise.getWindow().getDecorView();
    seenText(p, "满99减10券");
    seenText(p, "100积分");
    seenText(p, "剩余50");
    seenText(p, "无门槛5元券");
    // See-all opens a web page whose URL must hold the points overview path.
    seen(paradise.findViewById(R.id.tv_tosee_all)).performClick();
    assertTrue(((app.zalletix.model.javabean.H5.WebPageBean) next(paradise).getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl().contains("/jfOverview?"));
    View tasks = open(IntegralTaskActivity.class).getWindow().getDecorView();
    seenText(tasks, "每日签到");
    seenText(tasks, "每天签到得+5积分");
    seenText(tasks, "赚积分");

    // Position 1 is clicked with no view passed, and the exchange detail is built from the intent
    // the paradise then started.
    paradise.getPullToRefreshAdapterViewBase().getRefreshableView().performItemClick(null, 1, 0);
    IntegralExchangeProDetailActivity pro = Robolectric.buildActivity(IntegralExchangeProDetailActivity.class,
        shadowOf(paradise).getNextStartedActivity()).setup().get();
    settle(1500);
    pro.findViewById(R.id.btn_exchange).performClick();
    // The exchange button opens a confirm dialog, and only its OK sends the exchange request for
    // 6001.
    ShadowDialog.getLatestDialog().findViewById(R.id.integral_exchange_ok).performClick();
    settle(1500);
    assertEquals("6001", ShopServer.lastRequest("SubmitPointExchane").getString("ExchageId"));

    // Sign-in is opened twice, and both times exactly one day, today, must be marked, so a second
    // open neither marks another day nor loses today's mark.
    for (int n = 0; n < 2; n++) {
      SignInActivity sign = open(SignInActivity.class);
      List<View> marked = new ArrayList<>();
      // calendar is a private field read by reflection, and selected TextViews are collected from
      // its whole tree.
      collectSelected((ViewGroup) org.robolectric.util.ReflectionHelpers.getField(sign, "calendar"), marked);
      assertEquals(1, marked.size());
      assertEquals(String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH)), seen((TextView) marked.get(0)).getText().toString());
    }

    IntegralDetailActivity detail = open(IntegralDetailActivity.class);
    List<Fragment> tabs = detail.getSupportFragmentManager().getFragments();
    String income = texts(tabs.get(0).getView());
    // Splitting with limit -1 keeps trailing empty parts, so the number of parts minus one counts
    // the occurrences exactly; one means the two sign-ins produced a single income line.
    assertEquals(income, 1, income.split("签到送积分", -1).length - 1);
    seenText(tabs.get(0).getView(), "签到送积分");
    seenText(tabs.get(0).getView(), "+5 积分");
    seenText(tabs.get(0).getView(), "注册送积分");
    // The expenditure button switches the pager to page 1 at once, but the page's view is scrolled
    // in only after the wait and an explicit computeScroll.
    seen(detail.findViewById(R.id.integral_expenditure_button)).performClick();
    android.support.v4.view.ViewPager pager = detail.findViewById(R.id.integral_detail_pager);
    assertEquals(1, pager.getCurrentItem());
    settle(700);
    pager.computeScroll(); // the page's smooth scroll steps on drawn frames, which this host doesn't draw
    settle(100);
    seenText(tabs.get(1).getView(), "兑换满99减10券");
    seenText(tabs.get(1).getView(), "-100 积分");
    View records = open(IntegralRecordActivity.class).getWindow().getDecorView();
    seenText(records, "满99减10券");
    // The exchange record must show a coupon number that begins with E.
    seenText(records, "券号：E");
    // A newly built task screen must now show a finished task after the sign-in.
    seenText(open(IntegralTaskActivity.class).getWindow().getDecorView(), "已完成");
  }

  /**
   * Searches the tree depth-first: a selected TextView is collected and not searched further,
   * while any other ViewGroup is searched in turn.
   */
  static void collectSelected(ViewGroup g, List<View> out) {
    for (int i = 0; i < g.getChildCount(); i++) {
      View v = g.getChildAt(i);
      if (v instanceof TextView && v.isSelected()) out.add(v);
      else if (v instanceof ViewGroup) collectSelected((ViewGroup) v, out);
    }
  }
}
