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
import com.sylarix.module.base.BaseAbsActivity;

import static app.zalletix.AppTestSupport.settle;
import static app.zalletix.AppTestSupport.signIn;
import static app.zalletix.view.coupon.CouponsJobTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J28: points paradise, exchanging goods for points, daily sign-in, points detail, exchange records, tasks. */
@RunWith(RobolectricTestRunner.class)
public class PointsJobTest {

  static String rows(BaseAbsActivity a) {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < a.getAdapter().getCount(); i++) b.append(texts(a.getAdapter().getView(i, null, null)));
    return b.toString();
  }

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
    assertTrue(rows(paradise), rows(paradise).contains("100积分|满99减10券|剩余50") && rows(paradise).contains("无门槛5元券"));
    String tasks = rows(open(IntegralTaskActivity.class));
    assertTrue(tasks, tasks.contains("赚积分||每天签到得+5积分|每日签到"));

    paradise.getPullToRefreshAdapterViewBase().getRefreshableView().performItemClick(null, 1, 0);
    IntegralExchangeProDetailActivity pro = Robolectric.buildActivity(IntegralExchangeProDetailActivity.class,
        shadowOf(paradise).getNextStartedActivity()).setup().get();
    settle(1500);
    pro.findViewById(R.id.btn_exchange).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.integral_exchange_ok).performClick();
    settle(1500);
    assertEquals("6001", ShopServer.lastRequest("SubmitPointExchane").getString("ExchageId"));
    assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("券号:E"));

    for (int n = 0; n < 2; n++) {
      SignInActivity sign = open(SignInActivity.class);
      List<View> marked = new ArrayList<>();
      collectSelected((ViewGroup) org.robolectric.util.ReflectionHelpers.getField(sign, "calendar"), marked);
      assertEquals(1, marked.size());
      assertEquals(String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH)), ((TextView) marked.get(0)).getText().toString());
    }

    IntegralDetailActivity detail = open(IntegralDetailActivity.class);
    List<Fragment> tabs = detail.getSupportFragmentManager().getFragments();
    String income = texts(tabs.get(0).getView()), spent = texts(tabs.get(1).getView());
    assertEquals(income, 1, income.split("签到送积分", -1).length - 1);
    assertTrue(income, income.contains("+5 积分") && income.contains("注册送积分"));
    assertTrue(spent, spent.contains("兑换满99减10券") && spent.contains("-100 积分"));
    assertTrue(rows(open(IntegralRecordActivity.class)).contains("满99减10券"));
    assertTrue(rows(open(IntegralTaskActivity.class)).contains("已完成||每天签到得5积分|每日签到"));
  }

  static void collectSelected(ViewGroup g, List<View> out) {
    for (int i = 0; i < g.getChildCount(); i++) {
      View v = g.getChildAt(i);
      if (v instanceof TextView && v.isSelected()) out.add(v);
      else if (v instanceof ViewGroup) collectSelected((ViewGroup) v, out);
    }
  }
}
