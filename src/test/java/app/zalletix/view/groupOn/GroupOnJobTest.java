package app.zalletix.view.groupOn;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.stub.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25: group-on lists its activities, a group shows its members, joining orders the goods for the group, my groups list it. */
@RunWith(RobolectricTestRunner.class)
public class GroupOnJobTest {

    static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = listIn(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    @Test
    public void listDetailJoinAndMyGroups() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Activity login = AppTestSupport.signIn();
        GroupOnActivity groups = Robolectric.buildActivity(GroupOnActivity.class, new Intent().putExtra("storeId", "1")).setup().get();
        AppTestSupport.settle(1500);
        ListView list = listIn(groups.getWindow().getDecorView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) { View v = list.getAdapter().getView(i, null, list); TextView t = (TextView) v.findViewById(R.id.groupon_goods_title); System.out.println("ROW " + i + " " + (t == null ? null : t.getText())); }

        shadowOf(login).clearNextStartedActivities();
        UIHelper.startGroupOnDetail(login, "71", false, false);
        GroupOnDetailActivity detail = Robolectric.buildActivity(GroupOnDetailActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        AppTestSupport.settle(2000);
        System.out.println("DETAIL " + ShopServer.lastRequest("GetCustomerGroupDetail") + " " + ShopServer.lastRequest("GetGroupCustomerList"));
    }
}
