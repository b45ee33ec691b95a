package app.zalletix.view.newIndex.view;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customerPager.CustomerPageActivity;
import app.zalletix.view.newrecyclerview.view.PullToRefreshRecycleViewEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J05: the home tab shows the template titles as tabs, each tab's modules, and the home popup once. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {

    /** The texts shown by the views under v. */
    public static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    /** The texts of every module of a tab's list, scrolling through it. */
    public static String listTexts(RecyclerView list) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppTestSupport.settle(100);
            sb.append(texts(list));
        }
        return sb.toString();
    }

    static RecyclerView list(MainActivity main, int tab) {
        View page = main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(tab).getView();
        return ((PullToRefreshRecycleViewEx) page.findViewById(R.id.main_ex)).getRefreshableView();
    }

    @Test
    public void homeTabShowsTemplatesModulesAndPopupOnce() throws Exception {
        AppTestSupport.signIn();
        SysHelper.setADShowData(0, "popup-1"); // not yet shown to this customer (the record outlives a test's sandbox reset)
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainActivity.INTENTPARAMS_SELECTTAB, 0)).setup().get();
        AppTestSupport.settle(2500);
        TabLayout tabs = (TabLayout) main.findViewById(R.id.mHomeIndexTablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("精选", tabs.getTabAt(0).getText());
        assertEquals("母婴", tabs.getTabAt(1).getText());
        RecyclerView list = list(main, 0);
        String shown = listTexts(list);
        for (String s : new String[]{"签到", "积分乐园", "热卖推荐", "每日坚果 25g×30袋", "生活资讯", "秋冬护发小贴士"})
            assertTrue(s + " in " + shown, shown.contains(s));

        // the popup shows once, and opens its link (a custom page)
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.iv_ad_bg).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomerPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(301, next.getIntExtra("TemplateId", 0));
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainActivity.INTENTPARAMS_SELECTTAB, 0)).setup();
        AppTestSupport.settle(2500);
        int popups = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.iv_ad_bg) != null) popups++;
        assertEquals(1, popups);
    }
}
