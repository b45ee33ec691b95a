/*
 * Signs in, opens the trading-area tab of MainActivity and checks three things against the stub
 * ShopServer: the template tabs with the first page's list, the recently browsed stores screen,
 * and a custom page reached from the first banner. Each step asserts both what is rendered and a
 * parameter of the request that produced it. A screen that shows stub data without asking for it
 * correctly therefore still fails. Started activities are caught with getNextStartedActivity and
 * built by hand with Robolectric.buildActivity.
 */
package app.zalletix.view.centerpage;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.stub.ShopServer;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customerPager.CustomerPageActivity;
import app.zalletix.view.found.FundDistrictStoreListActivity;
import app.zalletix.view.newrecyclerview.view.PullToRefreshRecycleViewEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static app.zalletix.AppTestSupport.seenText;
import static app.zalletix.view.newIndex.view.HomeJobTest.seenInList;
import static app.zalletix.view.newIndex.view.HomeJobTest.tapFirstBanner;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The trading-area tab shows its template pages, the recently browsed stores, and a custom page (link type 50). */
@RunWith(RobolectricTestRunner.class)
public class CenterHomeJobTest {

    @Test
    public void tradingAreaTemplatesStoresAndCustomPage() throws Exception {
        AppTestSupport.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mIvTradingArea).performClick();
        // The tab loads its title list and first page before any assertion, hence the long settle.
        // TemplateType "1" is what this tab must ask for.
        AppTestSupport.settle(2500);
        assertEquals("1", ShopServer.lastRequest("GetHomeTemplateTitleList").getString("TemplateType"));
        // Index 1 is where the trading-area fragment sits once its tab has been opened; adding a
        // fragment ahead of it would shift this index.
        CenterHomeFragment center = (CenterHomeFragment) main.getSupportFragmentManager().getFragments().get(1);
        TabLayout tabs = (TabLayout) center.getView().findViewById(R.id.mHomeIndexTablayout);
        seenText(tabs, "商圈精选");
        seenText(tabs, "周边");
        // The first child fragment holds the selected tab's page. Its pull-to-refresh wrapper
        // gives the inner RecyclerView that seenInList and tapFirstBanner work on.
        RecyclerView list = ((PullToRefreshRecycleViewEx) center.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.main_ex)).getRefreshableView();
        seenInList(list, "商圈好物");

        center.getView().findViewById(R.id.iv_icon_shangquan).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FundDistrictStoreListActivity.class.getName(), next.getComponent().getClassName());
        FundDistrictStoreListActivity stores = Robolectric.buildActivity(FundDistrictStoreListActivity.class, next).setup().get();
        AppTestSupport.settle(1500);
        // The store list must ask for page 1 when it opens.
        assertEquals(1, ShopServer.lastRequest("GetRecentlyBrowseStoreList").getIntValue("PageIndex"));
        seenText(stores.getWindow().getDecorView(), "乐选生活·西湖店");
        seenText(stores.getWindow().getDecorView(), "乐选生活·滨江店");

        // the trading-area banner links a custom page (link type 50, template 301)
        tapFirstBanner(list);
        // The banner's start goes through main, so the intent is read from main's shadow even
        // though the list sits in a child fragment.
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomerPageActivity.class.getName(), next.getComponent().getClassName());
        CustomerPageActivity page = Robolectric.buildActivity(CustomerPageActivity.class, next).setup().get();
        AppTestSupport.settle(2000);
        // Template 301 must come from the banner's link.
        assertEquals(301, ShopServer.lastRequest("GetStoreSecondHome").getIntValue("AppHomeTemplateId"));
        seenText(page.getWindow().getDecorView(), "新人专享价");
        seenText(page.getWindow().getDecorView(), "秋冬护发小贴士");
    }
}
