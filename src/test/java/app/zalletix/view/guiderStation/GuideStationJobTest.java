/*
 * One test follows a signed-in customer through guide 2001's station. The customer praises a
 * dynamic, comments on it from its detail, replies to another customer's comment from the
 * all-comments screen, deletes both of their own posts, and finally follows the guide's reply back
 * to a dynamic. Each action is checked against the request the ShopServer stub recorded and
 * against the list read again afterwards. The second test drives CollapsibleListView directly. It
 * shows that the expanded state of a recycled reply list belongs to the comment bound to it, not
 * to the view.
 */
package app.zalletix.view.guiderStation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.zalletix.R;
import app.zalletix.model.javabean.ReplyBean;
import app.zalletix.stub.ShopServer;
import app.zalletix.view.comment.CollapsibleListView;
import app.zalletix.view.comment.CommentReplyActivity;
import app.zalletix.view.comment.DynamicAllCommentActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import java.util.Arrays;
import java.util.List;

import static app.zalletix.AppTestSupport.next;
import static app.zalletix.AppTestSupport.seen;
import static app.zalletix.AppTestSupport.seenText;
import static app.zalletix.AppTestSupport.settle;
import static app.zalletix.AppTestSupport.signIn;
import static app.zalletix.view.coupon.CouponsJobTest.texts;
import static org.junit.Assert.*;

/** The guide station shows the guide and its dynamics; praise, comment, reply on a dynamic, delete one's own reply and comment; the guides' replies to the customer. */
@RunWith(RobolectricTestRunner.class)
public class GuideStationJobTest {

  /** Scrolls the list so that its first row after the headers is at the top, and returns that row. */
  static View firstRow(ListView lv) throws InterruptedException {
    // For example, with one header the list scrolls to position 1. If the first visible position
    // is then 1, the child at index 0 is returned.
    lv.setSelection(lv.getHeaderViewsCount());
    settle(200);
    return lv.getChildAt(lv.getHeaderViewsCount() - lv.getFirstVisiblePosition());
  }

  @Test
  public void stationPraiseCommentReplyAndDeletes() throws Exception {
    // The stub is stopped before signing in, so the test does not build on what an earlier test
    // left on it.
    ShopServer.stop();
    signIn();
    // The station is opened for guide 2001, whose header shows 小美.
    WayStationActivity station = Robolectric.buildActivity(WayStationActivity.class, new Intent().putExtra("guiderId", 2001)).setup().get();
    settle(1500);
    // The pull-to-refresh widget wraps the real ListView, and getRefreshableView gives that inner
    // list.
    ListView lv = ((PullToRefreshListView) station.findViewById(R.id.pull_to_refresh_adapter_view)).getRefreshableView();
    assertEquals("小美", seen((TextView) lv.findViewById(R.id.head_shop_guide_title_tv)).getText().toString());
    View row = firstRow(lv);
    seenText(row, "今天新到的每日坚果");
    // Praising the first dynamic sends its id, 3001.
    seen(row.findViewById(R.id.item_shop_guide_like_tv)).performClick();
    settle(1500);
    assertEquals("3001", ShopServer.lastRequest("SubmitDynamicPraise").getString("DynamicId"));
    // The row is fetched again after the request, because the list is rebound and the old view may
    // no longer show that dynamic.
    row = firstRow(lv);
    assertEquals("1", seen((TextView) row.findViewById(R.id.item_shop_guide_like_tv)).getText().toString());
    seenText(row, "小李:  看起来不错");

    seen(row.findViewById(R.id.item_shop_guide_comment_tv)).performClick();
    // This intent is kept so the detail can be opened again later for the deletions.
    Intent toDetail = next(station);
    ActivityController<ShopGuideDynamicDetailActivity> first = Robolectric.buildActivity(ShopGuideDynamicDetailActivity.class, toDetail).setup();
    ShopGuideDynamicDetailActivity detail = first.get();
    settle(1500);
    assertEquals("新品坚果到店", seen((TextView) detail.findViewById(R.id.tvDynamicTitle)).getText().toString());
    ((EditText) seen(detail.findViewById(R.id.dynamic_comment_content_et))).setText("想买两袋");
    seen(detail.findViewById(R.id.send_comment_tv)).performClick();
    settle(1500);
    ListView comments = detail.findViewById(R.id.dynamic_comments_list_lv);
    seenText(firstRow(comments), "想买两袋");
    // The first detail is taken through pause, stop and destroy before the all-comments screen is
    // built.
    first.pause().stop().destroy();

    // all comments (the detail opens it with these extras): reply to another customer's comment
    Intent toAll = new Intent().putExtra("dynamicId", "3001").putExtra("isEnabledComment", 1);
    ActivityController<DynamicAllCommentActivity> allController = Robolectric.buildActivity(DynamicAllCommentActivity.class, toAll).setup();
    DynamicAllCommentActivity all = allController.get();
    settle(1500);
    ListView cl = ((PullToRefreshListView) all.findViewById(R.id.pull_to_refresh_adapter_view)).getRefreshableView();
    // Clicking the other customer's comment makes it the reply target. That is why ReplyedId is
    // that comment's id, 4001.
    seenText(cl, "看起来不错").performClick();
    settle(300);
    ((EditText) seen(all.findViewById(R.id.dynamic_comment_content_et))).setText("欢迎来店");
    seen(all.findViewById(R.id.send_comment_tv)).performClick();
    settle(1500);
    assertEquals("4001", ShopServer.lastRequest("SubmitDynamicReply").getString("ReplyedId"));
    seenText(cl, "欢迎来店");
    // This screen is torn down the same way before the detail is rebuilt.
    allController.pause().stop().destroy();

    // back on the detail: delete one's own reply, then one's own comment; the server keeps neither
    detail = Robolectric.buildActivity(ShopGuideDynamicDetailActivity.class, toDetail).setup().get();
    settle(1500);
    comments = detail.findViewById(R.id.dynamic_comments_list_lv);
    firstRow(comments);
    // The reply shows under the signed-in customer's name, 小张. Clicking one's own post raises a
    // confirm dialog, and its submit button sends the delete.
    seenText(comments, "小张 : 欢迎来店").performClick();
    settle(300);
    seen(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit_btn)).performClick();
    settle(1500);
    assertNotNull(ShopServer.lastRequest("DeleteDynamicReply"));
    firstRow(comments);
    // The customer's own comment is then deleted the same way.
    seenText(comments, "想买两袋").performClick();
    settle(300);
    seen(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_submit_btn)).performClick();
    settle(1500);
    assertNotNull(ShopServer.lastRequest("DeleteDynamicComment"));
    firstRow(comments);
    // The other customer's comment must stay. The assertion message is the list's texts, so a
    // failure shows what remained.
    seenText(comments, "看起来不错");
    assertFalse(texts(comments), texts(comments).contains("想买两袋") || texts(comments).contains("欢迎来店"));

    // the guide's reply to the customer leads to its dynamic
    CommentReplyActivity replies = Robolectric.buildActivity(CommentReplyActivity.class).setup().get();
    settle(1500);
    // The guide's reply is shown with the guide's name and the @ of the customer.
    seenText(replies.getWindow().getDecorView(), "小美回复：@小张零食也包邮哦");
    seen(replies.findViewById(R.id.rl_dynamicdetail)).performClick();
    // The reply leads to dynamic 3002, not to the 3001 used above.
    assertEquals("3002", next(replies).getStringExtra("dynamicId"));
  }

  /** A comment row's reply list, bound to another comment and back, expands only the comment it shows. */
  @Test
  public void recycledRepliesToggleTheirOwnComment() {
    // A plain Activity is enough here, because it only serves as the context and host for the
    // view.
    Activity a = Robolectric.buildActivity(Activity.class).setup().get();
    List<ReplyBean> first = Arrays.asList(new ReplyBean(), new ReplyBean(), new ReplyBean());
    List<ReplyBean> second = Arrays.asList(new ReplyBean(), new ReplyBean(), new ReplyBean());
    CollapsibleListView replies = new CollapsibleListView(a);
    // Three binds mimic recycling: the view is bound to comment 0, then to comment 1, then back to
    // 0. Each list holds three replies.
    replies.setDesc(3, first, a, 0);
    replies.setDesc(3, second, a, 1);
    replies.setDesc(3, first, a, 0);
    TextView toggle = replies.findViewById(R.id.desc_op_tv);
    // The toggle expands comment 0, so its label becomes 收起.
    toggle.performClick();
    assertEquals("收起", toggle.getText().toString());
    // Bound to comment 1 again, the view must show that comment's collapsed label with its count
    // of 3.
    replies.setDesc(3, second, a, 1);
    assertEquals("显示全部3条回复", toggle.getText().toString());
  }
}
