/*
 * Drives the home tab of MainActivity against ShopServer. It checks the template tabs and the
 * modules in each tab's RecyclerView. It taps a banner, a quick entry and the search bar, pages
 * and pulls to refresh in the third tab, and expects the home popup to show only once. Each tab's
 * list and swipe layout are reached through the first fragment's child fragments, by tab index.
 */
package app.zalletix.view.newIndex.view;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.stub.ShopServer;
import app.zalletix.view.customerPager.CustomerPageActivity;
import app.zalletix.view.integral.SignInActivity;
import app.zalletix.view.productDetail.ProDetailActivity;
import app.zalletix.view.productList.ProSearchActivity;
import app.zalletix.view.newrecyclerview.view.PullToRefreshRecycleViewEx;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab shows the template titles as tabs, each tab's modules, and the home popup once. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    /** The texts shown by the views under v. */
    public static String texts(View v) {
        // A TextView gives its text followed by "|": two labels a and b give "a|b|". Views that
        // are neither TextViews nor ViewGroups add nothing.
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** Scrolls the tab's list until a user sees each of these texts (AppTestSupport.seenText). */
    public static void seenInList(RecyclerView list, String... shown) throws Exception {
        // For each text, the list is scrolled to position 0, 1, 2 and onward, with a settle each
        // time, until seenText passes. The search starts again at 0 for the next text. For a text
        // never seen in a list of 5 items, positions 0 to 4 are tried, and at i = 4 the check 4 +
        // 1 >= 5 rethrows the last AssertionError. An empty list throws after its first try.
        for (String s : shown) {
            for (int i = 0; ; i++) {
                list.scrollToPosition(i);
                AppTestSupport.settle(100);
                try {
                    AppTestSupport.seenText(list, s);
                    break;
                } catch (AssertionError e) {
                    if (i + 1 >= list.getAdapter().getItemCount()) throw e;
                }
            }
        }
    }

    static TextView findText(View v, String text) {
        // contentEquals compares a CharSequence, so styled text matches too. The first match found
        // depth-first is returned, or null if there is none.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = findText(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Taps the first banner of the list's banner module (at the top of the list). */
    public static void tapFirstBanner(RecyclerView list) throws Exception {
        list.scrollToPosition(0);
        AppTestSupport.settle(200);
        ViewGroup banners = (ViewGroup) list.findViewById(R.id.head_home_banner_bvp);
        // Each banner carries its position in the tag_position tag, and every child tagged 0 is
        // clicked. Comparing through Integer.valueOf(0).equals also copes with a child that has no
        // tag.
        for (int i = 0; i < banners.getChildCount(); i++) if (Integer.valueOf(0).equals(banners.getChildAt(i).getTag(R.id.tag_position))) banners.getChildAt(i).performClick();
    }

    static RecyclerView list(MainActivity main, int tab) {
        // Fragment 0 of the activity holds the tabs as child fragments in tab order. The tab's
        // fragment must already have its view. The RecyclerView is found inside the
        // PullToRefreshRecycleViewEx with id main_ex.
        View page = main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(tab).getView();
        return ((PullToRefreshRecycleViewEx) page.findViewById(R.id.main_ex)).getRefreshableView();
    }

    @Test
    public void homeTabShowsTemplatesModulesAndPopupOnce() throws Exception {
        AppTestSupport.signIn();
        SysHelper.setADShowData(0, "901"); // not yet shown to this customer (the record outlives a test's sandbox reset)
        // The extra opens MainActivity on tab 0, the home tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainActivity.INTENTPARAMS_SELECTTAB, 0)).setup().get();
        AppTestSupport.settle(2500);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.mHomeIndexTablayout);
        assertEquals(3, tabs.getTabCount());
        AppTestSupport.seenText(tabs, "精选");
        AppTestSupport.seenText(tabs, "母婴");
        RecyclerView list = list(main, 0);
        seenInList(list, "签到", "积分乐园", "热卖推荐", "每日坚果 25g×30袋", "生活资讯", "秋冬护发小贴士");

        // a banner and a quick entry open what their link types name (2 goods detail, 14 sign-in); the search bar opens search
        shadowOf(main).clearNextStartedActivities(); // the start's permission request may come before or after this point
        tapFirstBanner(list);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProDetailActivity.class.getName(), next.getComponent().getClassName());
        // The first banner links to goods detail 101.
        assertEquals("101", next.getStringExtra("itemId"));
        // Position 1 brings the quick-entry module into view. The sign-in label's grandparent is
        // the clickable entry.
        list.scrollToPosition(1);
        AppTestSupport.settle(200);
        ((View) findText(list, "签到").getParent().getParent()).performClick();
        assertEquals(SignInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.mHomeStoreHeadSearch).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProSearchActivity.class.getName(), next.getComponent().getClassName());
        // The search screen receives store 1.
        assertEquals(1, next.getIntExtra("storeId", 0));

        // the third tab (12 modules) loads its second page on scrolling down, and pulling down asks for the first again
        tabs.getTabAt(2).select();
        AppTestSupport.settle(1500);
        RecyclerView more = list(main, 2);
        // Scrolling to the last item triggers the load of the second page, and its GetStoreHome
        // request carries PageIndex 2.
        more.scrollToPosition(more.getAdapter().getItemCount() - 1);
        AppTestSupport.settle(1500);
        assertEquals(2, ShopServer.lastRequest("GetStoreHome").getIntValue("PageIndex"));
        more.scrollToPosition(0);
        AppTestSupport.settle(300);
        // This is the swipe layout that wraps the third tab's list.
        ViewGroup swipe = (ViewGroup) main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(2).getView().findViewById(R.id.main_layout);
        long t = android.os.SystemClock.uptimeMillis();
        // A downward drag at x = 100: down at y = 50, moves to 60, 300 and 600, then up at 600.
        // Every event uses the same time t.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}})
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        // the spinner's move animation tells the refresh listener when it ends; Robolectric draws no frames, so end it here
        View spinner = swipe.getChildAt(swipe.getChildAt(0) instanceof PullToRefreshRecycleViewEx ? 1 : 0);
        Method end = spinner.getClass().getMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(spinner);
        AppTestSupport.settle(1500);
        // The refresh asks for page 1 again, for template 3, the third tab.
        assertEquals(1, ShopServer.lastRequest("GetStoreHome").getIntValue("PageIndex"));
        assertEquals(3, ShopServer.lastRequest("GetStoreHome").getIntValue("AppHomeTemplateId"));

        // the popup shows once, and opens its link (a custom page)
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.iv_ad_bg).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomerPageActivity.class.getName(), next.getComponent().getClassName());
        // The popup links to custom page template 301.
        assertEquals(301, next.getIntExtra("TemplateId", 0));
        // A second MainActivity is started. Of all the dialogs shown since, exactly one may
        // contain iv_ad_bg, so the second start must not show the popup again.
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainActivity.INTENTPARAMS_SELECTTAB, 0)).setup();
        AppTestSupport.settle(2500);
        int popups = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.iv_ad_bg) != null) popups++;
        assertEquals(1, popups);
    }
}
