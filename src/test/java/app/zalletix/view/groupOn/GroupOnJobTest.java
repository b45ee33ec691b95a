/*
 * Runs the group-buy journey against the stub server. It covers the store's group list and the
 * group goods' detail, where a direct buy and an opened group both pass through the order check
 * page. It then covers my groups, joining group 71 with two pieces, and my groups listing every
 * order. Orders are made only when PayJobTest.submitCheckPage submits the check page's URL, so
 * each buy goes through that call before its effect is checked. The activity returned by sign-in
 * is kept as the starting context for the detail and for startGroupOnDetail.
 */
package app.zalletix.view.groupOn;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.stub.ShopServer;
import app.zalletix.view.H5.U1CityWebViewActivity;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.productDetail.ProDetailJobTest;
import app.zalletix.view.pay.PayJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static app.zalletix.AppTestSupport.listIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group-on lists its activities, a group goods' detail shows its groups and opens one (a direct buy joins none), a group shows its members, joining orders the goods for the group, my groups list them with their count. */
@RunWith(RobolectricTestRunner.class)
public class GroupOnJobTest {


    @Test
    public void listDetailJoinAndMyGroups() throws Exception {
        // The activity returned by signIn is the launching context used later, and its started
        // intents are read and cleared around the group 71 detail.
        Activity login = AppTestSupport.signIn();
        GroupOnActivity groups = Robolectric.buildActivity(GroupOnActivity.class, new Intent().putExtra("storeId", "1")).setup().get();
        AppTestSupport.settle(1500);
        AppTestSupport.seenText(listIn(groups.getWindow().getDecorView()), "冷萃咖啡 250ml×6");

        // 拼团商品的详情: 拼团提示与可参的团; 直接购买不入团, 立即开团选规格后下单开一个新团
        ProDetailActivity pro = ProDetailJobTest.openDetail(login, "104", "1");
        // Goods 104 in store 1 is a group goods, so its detail shows the group invite text.
        AppTestSupport.seenText(pro.findViewById(R.id.svProDetrail), "邀请2人参团");
        // The other groups' block sits lower in the scroll view, so the test scrolls to its top to
        // make it visible before checking its text.
        View others = pro.findViewById(R.id.pro_group_other_ll);
        ((NestedScrollView) pro.findViewById(R.id.svProDetrail)).scrollTo(0, others.getTop());
        AppTestSupport.seenText(others, "还差2人成团");
        // Both buttons follow one path: each opens the SKU dialog, buy now in that dialog starts
        // the web check page, and submitting that page makes the order. The direct buy runs first,
        // so the later GroupActivityId assertion reads the request from opening the group.
        for (int button : new int[]{R.id.btn_buy_direct, R.id.btn_join_group}) {
            AppTestSupport.seen(pro.findViewById(button)).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_bugnow).performClick();
            AppTestSupport.settle(1500);
            Intent page = AppTestSupport.next(pro);
            assertEquals(U1CityWebViewActivity.class.getName(), page.getComponent().getClassName());
            U1CityWebViewActivity web = Robolectric.buildActivity(U1CityWebViewActivity.class, page).setup().get();
            // The check page's URL, as the web view loaded it, is what submitCheckPage turns into
            // the order.
            PayJobTest.submitCheckPage(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }
        // lastRequest gives the latest SubmitBuyItem, which is the one from opening the group and
        // must carry group activity 61.
        assertEquals("61", ShopServer.lastRequest("SubmitBuyItem").getString("GroupActivityId"));
        GroupOnListActivity opened = Robolectric.buildActivity(GroupOnListActivity.class).setup().get();
        AppTestSupport.settle(1500);
        ListView groupsOfMine = listIn(opened.getWindow().getDecorView());
        AppTestSupport.seenText(groupsOfMine, "拼团中");
        // The header count is used as the index so that the click lands on the first row after the
        // list headers.
        groupsOfMine.getChildAt(groupsOfMine.getHeaderViewsCount()).performClick();
        GroupOnDetailActivity mine = Robolectric.buildActivity(GroupOnDetailActivity.class, shadowOf(opened).getNextStartedActivity()).setup().get();
        AppTestSupport.settle(2000);
        AppTestSupport.seenText(mine.getWindow().getDecorView(), "还差2人");

        // Earlier starts from the login activity are cleared, so the next started activity read
        // below is the one startGroupOnDetail starts.
        shadowOf(login).clearNextStartedActivities();
        UIHelper.startGroupOnDetail(login, "71", false, false);
        GroupOnDetailActivity detail = Robolectric.buildActivity(GroupOnDetailActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        AppTestSupport.settle(2000);
        AppTestSupport.seenText(detail.getWindow().getDecorView(), "还差2人"); // the direct buy joined no group
        // Group details load on this click; the member request must name group 71, and the first
        // member row must show.
        detail.findViewById(R.id.tv_group_detail).performClick();
        AppTestSupport.settle(1000);
        ViewGroup members = (ViewGroup) detail.findViewById(R.id.ll_member_container);
        assertEquals("71", ShopServer.lastRequest("GetGroupCustomerList").getString("GroupId"));
        AppTestSupport.seen(members.getChildAt(0));
        TextView join = AppTestSupport.seen((TextView) detail.findViewById(R.id.tv_reopen_group));
        assertEquals("立即参团", join.getText().toString());
        // Joining opens the SKU dialog, and raising the count once before buy now makes the order
        // hold two pieces.
        join.performClick();
        AppTestSupport.settle(1500);
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_addpronum).performClick(); // 2 件
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bugnow).performClick();
        AppTestSupport.settle(1500);
        // A join sends GroupId 71, whereas opening a group sent GroupActivityId.
        assertEquals("71", ShopServer.lastRequest("SubmitBuyItem").getString("GroupId"));
        Intent check = shadowOf(detail).getNextStartedActivity();
        assertEquals(U1CityWebViewActivity.class.getName(), check.getComponent().getClassName());
        U1CityWebViewActivity web = Robolectric.buildActivity(U1CityWebViewActivity.class, check).setup().get();
        PayJobTest.submitCheckPage(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl()); // the check page's submit makes the order

        // A fresh my-groups screen is built so that it loads the orders made above.
        GroupOnListActivity all = Robolectric.buildActivity(GroupOnListActivity.class).setup().get();
        AppTestSupport.settle(1500);
        ListView my = listIn(all.getWindow().getDecorView());
        String titles = "";
        // Every adapter row is built, visible or not, and the goods titles are joined into one
        // string, so the count also covers rows that are off screen.
        for (int i = 0; i < my.getAdapter().getCount(); i++) {
            TextView t = (TextView) my.getAdapter().getView(i, null, my).findViewById(R.id.tv_goods_msg);
            if (t != null) titles += t.getText();
        }
        // Two titles such as "冷萃咖啡 250ml×6" joined together split into a leading empty part and
        // two tails, length 3, so 3 means exactly two titles; the joined string is the failure
        // message.
        assertEquals(titles, 3, titles.split("冷萃咖啡").length); // the opened group and the joined one: each buy makes one order (the check page's)
        AppTestSupport.seenText(my, "冷萃咖啡");
        AppTestSupport.seenText(my, "×2"); // the count the order holds
    }
}
