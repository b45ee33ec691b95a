/*
 * Walks the coupon screens against the stub ShopServer in a single test. It covers the current and
 * history tabs of NewCouponActivity, and a cash coupon's detail with its QR dialog, its applicable
 * goods and a transfer by mobile. It also covers a welfare coupon's list of takers and grabbing a
 * welfare coupon. The detail screens are built directly from an Intent carrying CouponType,
 * recordId and isHistoryCoupon, so they do not depend on clicks in the list. texts flattens a view
 * tree into one string, which serves both as a failure message and to check that a text is absent.
 */
package app.zalletix.view.coupon;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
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
import app.zalletix.center.StringConstantUtils;
import app.zalletix.stub.ShopServer;
import app.zalletix.view.productList.TicketToGoodsListActivity;

import static app.zalletix.AppTestSupport.next;
import static app.zalletix.AppTestSupport.scrolledTo;
import static app.zalletix.AppTestSupport.seen;
import static app.zalletix.AppTestSupport.seenText;
import static app.zalletix.AppTestSupport.settle;
import static app.zalletix.AppTestSupport.signIn;
import static org.junit.Assert.*;

/** My coupons (current / history), a coupon's detail with its goods, stores and QR code, transfer, a welfare coupon's takers, grabbing a welfare coupon. */
@RunWith(RobolectricTestRunner.class)
public class CouponsJobTest {

  /** The texts of a view tree; a list's rows are taken from its adapter. */
  public static String texts(View v) {
    // A TextView ends the recursion and adds its text followed by "|". For example, two labels "A"
    // and "B" in one layout give "A|B|".
    if (v instanceof TextView) return ((TextView) v).getText() + "|";
    StringBuilder b = new StringBuilder();
    // A ListView's children are only the rows it has laid out, so rows are built from the adapter
    // instead, with a null convertView for each. A list without an adapter adds nothing.
    if (v instanceof ListView) {
      ListView l = (ListView) v;
      for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) b.append(texts(l.getAdapter().getView(i, null, l)));
    } else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
    // Any other view contributes an empty string.
    return b.toString();
  }

  @Test
  public void myCouponsDetailGoodsTransferWelfareAndGrab() throws Exception {
    // Stopping the stub before signing in gives this test fresh server state, whatever ran before
    // it.
    ShopServer.stop();
    signIn();
    NewCouponActivity list = Robolectric.buildActivity(NewCouponActivity.class).setup().get();
    settle(1500);
    View current = list.getSupportFragmentManager().getFragments().get(0).getView();
    seenText(current, "满99减10");
    seenText(current, "零食9折券");
    // A coupon that belongs to the history tab must not appear on the current tab; the whole text
    // dump becomes the failure message.
    assertFalse(texts(current), texts(current).contains("新人无门槛5元"));
    ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(1, false);
    settle(300);
    // Fragment index 1 is the history page, available once the pager has moved to it.
    View history = list.getSupportFragmentManager().getFragments().get(1).getView();
    seenText(history, "新人无门槛5元");
    seenText(history, "国庆满200减30");

    // Record 801 is the cash coupon; the same id must reach GetItemListByCouponRecordId below.
    Intent i = new Intent().putExtra("CouponType", StringConstantUtils.COUPON_TYPE_DAIJIN).putExtra("recordId", "801").putExtra("isHistoryCoupon", false);
    VoucherDetailNewActivity detail = Robolectric.buildActivity(VoucherDetailNewActivity.class, i).setup().get();
    settle(1500);
    // Each field is scrolled into view before it is read, the way a user would scroll the detail.
    assertEquals("3家门店可用", scrolledTo((TextView) detail.findViewById(R.id.mCouponDetailCompactStore)).getText().toString());
    assertTrue(scrolledTo((TextView) detail.findViewById(R.id.voucher_explain)).getText().toString().contains("本券不得兑换现金"));
    scrolledTo(detail.findViewById(R.id.voucher_detail_btn_ll)).performClick();
    settle(300);
    // The dialog must show the coupon's code. It is dismissed so that the next getLatestDialog
    // finds the transfer dialog instead.
    seenText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Q1001801");
    ShadowDialog.getLatestDialog().dismiss();

    // the goods the coupon applies to, in the customer's store
    scrolledTo(detail.findViewById(R.id.limit_range_rl)).performClick();
    TicketToGoodsListActivity goods = Robolectric.buildActivity(TicketToGoodsListActivity.class, next(detail)).setup().get();
    settle(1500);
    assertEquals("801", ShopServer.lastRequest("GetItemListByCouponRecordId").getString("RecordId"));
    seenText(goods.getWindow().getDecorView(), "每日坚果");
    // The goods list must leave out an item the coupon does not cover.
    assertFalse(texts(goods.getWindow().getDecorView()).contains("手撕牛肉干"));

    seen(detail.findViewById(R.id.tv_rightBtn)).performClick();
    settle(300);
    Dialog phone = ShadowDialog.getLatestDialog();
    ((EditText) seen(phone.findViewById(R.id.mInputEt))).setText("13800000002");
    seen(phone.findViewById(R.id.mComfirmTv)).performClick();
    settle(1500);
    assertEquals("13800000002", ShopServer.lastRequest("SubmitTransferCoupon").getString("Mobile"));
    // A successful transfer closes the detail screen.
    assertTrue(detail.isFinishing());

    // a welfare coupon shows who took it by its share
    i = new Intent().putExtra("CouponType", StringConstantUtils.COUPON_TYPE_FULI).putExtra("recordId", "814").putExtra("isHistoryCoupon", false);
    VoucherDetailNewActivity welfare = Robolectric.buildActivity(VoucherDetailNewActivity.class, i).setup().get();
    settle(1500);
    // The line combines the taken and total counts (1 of 5) with the amount each take adds (2).
    assertEquals("已有1/5人领取福利，每次增值2元", scrolledTo((TextView) welfare.findViewById(R.id.receive_info)).getText().toString());
    welfare.findViewById(R.id.receive_info_rl).performClick();
    FuVoucherReceiveDetailActivity takers = Robolectric.buildActivity(FuVoucherReceiveDetailActivity.class, next(welfare)).setup().get();
    settle(1500);
    // Takers are requested by CouponId, which carries the record id 814 from the intent.
    assertEquals("814", ShopServer.lastRequest("GetReceiveWalfCouponCustomerList").getString("CouponId"));
    // The taker's mobile is shown masked.
    seenText(takers.getWindow().getDecorView(), "138****0002");

    RobWelfareActivity rob = Robolectric.buildActivity(RobWelfareActivity.class).setup().get();
    settle(1500);
    seenText(rob.getWindow().getDecorView(), "福利满50减8");
    // seenText returns the view it matched, so the grab button is clicked by its label.
    seenText(rob.getWindow().getDecorView(), "立即抢券").performClick();
    settle(1500);
    // 811 is the coupon offered on the grab screen, not one of the record ids used above.
    assertEquals("811", ShopServer.lastRequest("SubmitCoupon").getString("CouponId"));
    // The label changes once the grab has succeeded.
    seenText(rob.getWindow().getDecorView(), "已抢券");
  }
}
