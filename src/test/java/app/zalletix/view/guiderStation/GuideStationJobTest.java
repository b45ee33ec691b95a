package app.zalletix.view.guiderStation;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.zalletix.R;
import app.zalletix.stub.ShopServer;
import app.zalletix.view.comment.DynamicAllCommentActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import static app.zalletix.AppTestSupport.settle;
import static app.zalletix.AppTestSupport.signIn;
import static app.zalletix.view.coupon.CouponsJobTest.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J21: the guide station shows the guide and its dynamics; praise, comment and reply on a dynamic. */
@RunWith(RobolectricTestRunner.class)
public class GuideStationJobTest {

  @Test
  public void stationPraiseCommentAndReply() throws Exception {
    ShopServer.stop();
    signIn();
    WayStationActivity station = Robolectric.buildActivity(WayStationActivity.class, new Intent().putExtra("guiderId", 2001)).setup().get();
    settle(1500);
    ListView lv = ((PullToRefreshListView) station.findViewById(R.id.pull_to_refresh_adapter_view)).getRefreshableView();
    assertEquals("小美", ((TextView) lv.findViewById(R.id.head_shop_guide_title_tv)).getText().toString());
    View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
    assertTrue(texts(row), texts(row).contains("今天新到的每日坚果") && texts(row).contains("小李:  看起来不错"));
    row.findViewById(R.id.item_shop_guide_like_tv).performClick();
    settle(1500);
    assertEquals("3001", ShopServer.lastRequest("SubmitDynamicPraise").getString("DynamicId"));
    row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
    assertEquals("1", ((TextView) row.findViewById(R.id.item_shop_guide_like_tv)).getText().toString());

    row.findViewById(R.id.item_shop_guide_comment_tv).performClick();
    Intent next = shadowOf(station).getNextStartedActivity();
    ShopGuideDynamicDetailActivity detail = Robolectric.buildActivity(ShopGuideDynamicDetailActivity.class, next).setup().get();
    settle(1500);
    assertEquals("新品坚果到店", ((TextView) detail.findViewById(R.id.tvDynamicTitle)).getText().toString());
    ((EditText) detail.findViewById(R.id.dynamic_comment_content_et)).setText("想买两袋");
    detail.findViewById(R.id.send_comment_tv).performClick();
    settle(1500);
    String comments = texts(detail.findViewById(R.id.dynamic_comments_list_lv));
    assertTrue(comments, comments.contains("想买两袋") && comments.contains("看起来不错"));

    detail.findViewById(R.id.comment_all_tv).performClick();
    DynamicAllCommentActivity all = Robolectric.buildActivity(DynamicAllCommentActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    settle(1500);
    ListView cl = ((PullToRefreshListView) all.findViewById(R.id.pull_to_refresh_adapter_view)).getRefreshableView();
    View first = cl.getAdapter().getView(cl.getHeaderViewsCount() + 1, null, cl);
    first.findViewById(R.id.dynamic_comment_content_tv).performClick();
    settle(300);
    ((EditText) all.findViewById(R.id.dynamic_comment_content_et)).setText("欢迎来店");
    all.findViewById(R.id.send_comment_tv).performClick();
    settle(1500);
    assertEquals("4001", ShopServer.lastRequest("SubmitDynamicReply").getString("ReplyedId"));
    assertTrue(texts(cl), texts(cl).contains("欢迎来店"));
  }
}
