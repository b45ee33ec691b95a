package app.zalletix.view.coupon;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.zalletix.R;
import app.zalletix.stub.ShopServer;

import static app.zalletix.AppTestSupport.settle;
import static app.zalletix.AppTestSupport.signIn;
import static org.junit.Assert.*;

/** J16: my coupons (current / history), a coupon's detail with stores and QR code, transfer, grabbing a welfare coupon. */
@RunWith(RobolectricTestRunner.class)
public class CouponsJobTest {

  /** The texts of a view tree; a list's rows are taken from its adapter. */
  public static String texts(View v) {
    if (v instanceof TextView) return ((TextView) v).getText() + "|";
    StringBuilder b = new StringBuilder();
    if (v instanceof ListView) {
      ListView l = (ListView) v;
      for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) b.append(texts(l.getAdapter().getView(i, null, l)));
    } else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
    return b.toString();
  }

  @Test
  public void myCouponsDetailTransferAndGrab() throws Exception {
    ShopServer.stop();
    signIn();
    NewCouponActivity list = Robolectric.buildActivity(NewCouponActivity.class).setup().get();
    settle(1500);
    String current = texts(list.getSupportFragmentManager().getFragments().get(0).getView());
    String history = texts(list.getSupportFragmentManager().getFragments().get(1).getView());
    assertTrue(ShopServer.lastRequest("GetCustomerCouponList") + current, current.contains("满99减10") && current.contains("零食9折券") && !current.contains("新人无门槛5元"));
    assertTrue(history, history.contains("新人无门槛5元") && history.contains("国庆满200减30"));

    Intent i = new Intent().putExtra("CouponType", 1).putExtra("recordId", "801").putExtra("isHistoryCoupon", false);
    VoucherDetailNewActivity detail = Robolectric.buildActivity(VoucherDetailNewActivity.class, i).setup().get();
    settle(1500);
    assertEquals("3家门店可用", ((TextView) detail.findViewById(R.id.mCouponDetailCompactStore)).getText().toString());
    assertTrue(((TextView) detail.findViewById(R.id.voucher_explain)).getText().toString().contains("本券不得兑换现金"));
    detail.findViewById(R.id.voucher_detail_btn_ll).performClick();
    settle(300);
    assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Q1001801"));
    ShadowDialog.getLatestDialog().dismiss();

    detail.findViewById(R.id.tv_rightBtn).performClick();
    Dialog phone = ShadowDialog.getLatestDialog();
    ((EditText) phone.findViewById(R.id.mInputEt)).setText("13800000002");
    phone.findViewById(R.id.mComfirmTv).performClick();
    settle(1500);
    assertEquals("13800000002", ShopServer.lastRequest("SubmitTransferCoupon").getString("Mobile"));
    assertTrue(detail.isFinishing());

    RobWelfareActivity rob = Robolectric.buildActivity(RobWelfareActivity.class).setup().get();
    settle(1500);
    ListView lv = ((com.sylarix.module.pulltorefresh.PullToRefreshListView) rob.findViewById(R.id.pull_to_refresh_adapter_view)).getRefreshableView();
    View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
    row.findViewById(R.id.title_btn_welfare_tv).performClick();
    settle(1500);
    assertEquals("811", ShopServer.lastRequest("SubmitCoupon").getString("CouponId"));
    row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
    assertEquals("已抢券", ((TextView) row.findViewById(R.id.title_btn_welfare_tv)).getText().toString());
  }
}
