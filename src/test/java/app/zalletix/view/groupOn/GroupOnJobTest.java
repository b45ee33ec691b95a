package app.zalletix.view.groupOn;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.stub.ShopServer;
import app.zalletix.view.H5.U1CityWebViewActivity;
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

/** J25: group-on lists its activities, a group shows its members, joining orders the goods for the group, my groups list it. */
@RunWith(RobolectricTestRunner.class)
public class GroupOnJobTest {


    @Test
    public void listDetailJoinAndMyGroups() throws Exception {
        Activity login = AppTestSupport.signIn();
        GroupOnActivity groups = Robolectric.buildActivity(GroupOnActivity.class, new Intent().putExtra("storeId", "1")).setup().get();
        AppTestSupport.settle(1500);
        ListView list = listIn(groups.getWindow().getDecorView());
        assertEquals("冷萃咖啡 250ml×6", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.groupon_goods_title)).getText().toString());

        shadowOf(login).clearNextStartedActivities();
        UIHelper.startGroupOnDetail(login, "71", false, false);
        GroupOnDetailActivity detail = Robolectric.buildActivity(GroupOnDetailActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        AppTestSupport.settle(2000);
        detail.findViewById(R.id.tv_group_detail).performClick();
        AppTestSupport.settle(1000);
        ViewGroup members = (ViewGroup) detail.findViewById(R.id.ll_member_container);
        assertEquals("71", ShopServer.lastRequest("GetGroupCustomerList").getString("GroupId"));
        assertTrue(members.getChildCount() > 0);
        TextView join = (TextView) detail.findViewById(R.id.tv_reopen_group);
        assertEquals("立即参团", join.getText().toString());
        join.performClick();
        AppTestSupport.settle(1500);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_bugnow).performClick();
        AppTestSupport.settle(1500);
        assertEquals("71", ShopServer.lastRequest("SubmitBuyItem").getString("GroupId"));
        Intent check = shadowOf(detail).getNextStartedActivity();
        assertEquals(U1CityWebViewActivity.class.getName(), check.getComponent().getClassName());
        U1CityWebViewActivity web = Robolectric.buildActivity(U1CityWebViewActivity.class, check).setup().get();
        PayJobTest.submitCheckPage(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl()); // the check page's submit makes the order

        GroupOnListActivity mine = Robolectric.buildActivity(GroupOnListActivity.class).setup().get();
        AppTestSupport.settle(1500);
        ListView my = listIn(mine.getWindow().getDecorView());
        String titles = "";
        for (int i = 0; i < my.getAdapter().getCount(); i++) {
            TextView t = (TextView) my.getAdapter().getView(i, null, my).findViewById(R.id.tv_goods_msg);
            if (t != null) titles += t.getText();
        }
        assertEquals(titles, 2, titles.split("冷萃咖啡").length); // once: one buy makes one order (the check page's)
    }
}
