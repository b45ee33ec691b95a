/*
 * Drives the goods tab, the category level page, the brand zone, the take-away list and search,
 * and the search list under Robolectric against the ShopServer stub. Each test builds activities
 * from intents, settles, and then checks what is shown together with the fields of the last
 * request ShopServer recorded for a service. rows renders every adapter position by creating and
 * binding holders directly, so it also reads rows that the recycler view has not laid out. menu
 * taps rows of the latest popup. Filtering and sorting are checked by comparing the positions of
 * two goods names in the joined row text.
 */
package app.zalletix.view.productList;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.stub.ShopServer;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.MainActivity;

import com.sylarix.module.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.zalletix.AppTestSupport.seen;
import static app.zalletix.AppTestSupport.seenText;
import static app.zalletix.AppTestSupport.settle;
import static app.zalletix.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods tab lists the goods, its category menu narrows them to a category, sorts them; a brand page lists its goods;
 *  the category, brand and take-away tabs of other channels. */
@RunWith(RobolectricTestRunner.class)
public class GoodsJobTest {

    /** The texts of the goods rows of the recycler view under v, one string per row. */
    static String rows(View v) {
        // The pull-to-refresh wrapper is found by id, and getRefreshableView gives the
        // RecyclerView inside it.
        RecyclerView rv = ((PullToRefreshRecyclerView) v.findViewById(R.id.pull_to_refresh_recycler_view)).getRefreshableView();
        RecyclerView.Adapter a = rv.getAdapter();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < a.getItemCount(); i++) {
            // Each position gets a new holder of its own view type, so header or count rows bind
            // too. This is why the brand page's "共4件商品" shows up in rows.
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            // '|' ends each row; MyLikeJobTest.text puts a space after every TextView, so contains
            // checks can match across the joined rows.
            sb.append(MyLikeJobTest.text(h.itemView)).append('|');
        }
        return sb.toString();
    }

    /** Taps row i of list number n (0 first level, 1 second level) of the open menu. */
    static void menu(int n, int i) {
        // The latest popup of the application is the menu that the tab tap just opened.
        PopupWindow p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The content view's first child holds the menu's lists side by side, and child n of it is
        // searched for its first list; menu(1, 1) taps row 1 of the second-level list.
        ListView l = (ListView) MyLikeJobTest.list(((android.view.ViewGroup) ((android.view.ViewGroup) p.getContentView()).getChildAt(0)).getChildAt(n));
        // The row view comes from the adapter, and the position is passed as both position and id.
        l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
    }

    @Test
    public void goodsTabFiltersByCategoryAndSortsAndBrandPageLists() throws Exception {
        // The login activity returned by signIn has the MainActivity intent queued next.
        Intent next = shadowOf(signIn()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle(1000);
        main.findViewById(R.id.tab_goods).performClick();
        settle(2000);
        View goods = null;
        // GoodsFragment is nested as a child of a top-level fragment, and only added fragments are
        // asked for their child manager. If none matches, goods stays null and rows fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            for (Fragment c : f.isAdded() ? f.getChildFragmentManager().getFragments() : new java.util.ArrayList<Fragment>())
                if (c instanceof GoodsFragment) goods = c.getView();
        assertTrue(rows(goods).contains("每日坚果") && rows(goods).contains("超薄纸尿裤"));
        seenText(goods, "每日坚果");
        // The first load asks for page 1.
        assertEquals(1, ShopServer.lastRequest("GetNewCustomerProductList").getIntValue("PageIndex"));

        android.view.ViewGroup tabs = (android.view.ViewGroup) goods.findViewById(R.id.fragment_goods_etv);
        tabs.getChildAt(0).performClick(); // 全部分类: 食品饮料 > 饮料冲调
        menu(0, 0);
        // Second-level row 1 under 食品饮料 is the category whose TypeId 12 is checked below.
        menu(1, 1);
        settle(1500);
        assertEquals("12", ShopServer.lastRequest("GetNewCustomerProductList").getString("TypeId"));
        String r = rows(goods);
        // Coffee listed before lemon tea is the order of the unsorted category.
        assertTrue(r.indexOf("冷萃咖啡") < r.indexOf("柠檬红茶") && !r.contains("每日坚果"));
        seenText(goods, "冷萃咖啡");
        tabs.getChildAt(1).performClick(); // 价格由低到高
        // Row 4 of the sort menu sends OrderType 4, and the two drinks then swap places.
        menu(0, 4);
        settle(1500);
        assertEquals(4, ShopServer.lastRequest("GetNewCustomerProductList").getIntValue("OrderType"));
        r = rows(goods);
        assertTrue(r.indexOf("柠檬红茶") < r.indexOf("冷萃咖啡") && !r.contains("每日坚果"));

        // The brand id goes in as an int extra, and the request below carries it as "2".
        Intent brand = new Intent(main, BrandPrefectureRcyActivity.class).putExtra("CURRENT_BRAND_ID", 2);
        BrandPrefectureRcyActivity b = Robolectric.buildActivity(BrandPrefectureRcyActivity.class, brand).setup().get();
        settle(2000);
        seenText(b.getWindow().getDecorView(), "共4件商品");
        seenText(b.getWindow().getDecorView(), "氨基酸洗发水");
        // rows finds the brand page's list by id under the whole decor view; its count row and its
        // goods rows are all included.
        r = rows(b.getWindow().getDecorView());
        assertTrue(r.contains("共4件商品") && r.contains("氨基酸洗发水") && r.contains("软毛牙刷") && !r.contains("每日坚果"));
        assertEquals("2", ShopServer.lastRequest("GetBrandItemList").getString("BrandId"));
    }

    /** The goods tab of a channel with show type 5 (categories, brands, suppliers) and one with 4 (take-away list and its search). */
    @Test
    public void categoryTabOpensCategoryPageBrandTabListsBrandsTakeAwayListAddsToCart() throws Exception {
        // A copy of the main intent with tab 1 selected, so MainActivity opens on its goods tab.
        Intent next = new Intent(shadowOf(signIn()).getNextStartedActivity()).putExtra(MainActivity.INTENTPARAMS_SELECTTAB, 1);
        // The store id and show type are set before the activity is built, so the goods tab is
        // created for show type 5.
        SysHelper.saveCurrentStoreId(RuntimeEnvironment.getApplication(), 1);
        SysHelper.setItemListShowType(5); // as the channel of the home page sets it
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle(2500);
        View tab = main.findViewById(R.id.mClassifyViewPager);
        seenText(tab, "食品饮料");
        seenText(tab, "休闲零食");
        ((View) seenText(tab, "坚果炒货").getParent()).performClick(); // a third level: its category page
        // Tapping a third level starts the category level page; its intent is captured and built
        // by hand.
        Intent page = shadowOf(main).getNextStartedActivity();
        GoodsCategoryLevelActivity level = Robolectric.buildActivity(GoodsCategoryLevelActivity.class, page).setup().get();
        settle(2500);
        // Category type 3 and level id 111 identify the tapped 坚果炒货.
        assertEquals("3", ShopServer.lastRequest("GetItemCategoryFilterList").getString("CategoryType"));
        assertEquals("111", ShopServer.lastRequest("GetItemBrandFilterList").getString("CategoryLevelId"));
        View levelRoot = level.getWindow().getDecorView();
        seenText(levelRoot, "海味零食"); // the tabs of the third levels beside it
        seenText(levelRoot, "每日坚果");
        boolean other = true; // the 全部 page beside it holds the other goods of 休闲零食, off screen
        // seenText reports absence by throwing AssertionError, so catching it turns "not visible"
        // into other = false.
        try {
            seenText(levelRoot, "海苔脆片");
        } catch (AssertionError e) {
            other = false;
        }
        assertTrue(!other);
        // the drop-down grid of the tabs shows the tapped tab's page and closes
        java.util.List<String> titles = new java.util.ArrayList<>();
        // Collects the titles of the level pager's pages to feed the drop-down grid.
        for (int i = 0; i < level.goodsVp.getAdapter().getCount(); i++) titles.add(level.goodsVp.getAdapter().getPageTitle(i).toString());
        // The test builds its own GoodsClassAllView with those titles and shows it under the tab
        // strip.
        GoodsClassAllView all = new GoodsClassAllView(level);
        all.setData(titles);
        all.showPopup(level.goodsTab);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) pop.getContentView().findViewById(R.id.pop_goods_second_right_gv);
        // Picks a page other than the current one: the last page when on page 0, otherwise page 0.
        // With five titles and page 0 current, pick is 4, so the assertion proves the pager moved.
        int pick = level.goodsVp.getCurrentItem() == 0 ? titles.size() - 1 : 0;
        grid.performItemClick(grid.getAdapter().getView(pick, null, grid), pick, pick);
        assertEquals(pick, level.goodsVp.getCurrentItem());
        assertFalse(pop.isShowing());

        ((android.support.v4.view.ViewPager) tab).setCurrentItem(1, false); // swiped to 品牌 (no scroll animation runs here)
        // setCurrentItem(1, false) above jumps straight to the brand page, which then loads.
        settle(2000);
        seenText(main.findViewById(R.id.mClassifyTablayout), "品牌");
        // The brand list starts at page 1.
        assertEquals("1", ShopServer.lastRequest("GetBrandClassList").getString("PageIndex"));
        seenText(tab, "个护清洁");
        seenText(tab, "清风");

        SysHelper.setItemListShowType(4); // a take-away channel
        // A second MainActivity from the same intent, now built with show type 4.
        MainActivity takeAway = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle(2500);
        tab = takeAway.findViewById(R.id.mClassifyViewPager);
        // The categories go as a JSON string, and second category 11 is the one expected to be
        // requested first.
        assertTrue(ShopServer.lastRequest("GetTakeAwayFormItemList").getString("JsonItemCategoryId").contains("\"SecondCategoryId\":\"11\""));
        seenText(tab, "每日坚果");
        // The parent of the name's TextView is the goods row, which holds its own add-to-cart
        // button.
        View row = (View) seenText(tab, "海苔脆片").getParent();
        row.findViewById(R.id.item_take_away_goods_to_shopcart_iv).performClick();
        settle(1500);
        // ItemId 102 is the goods of the tapped 海苔脆片 row.
        assertEquals("102", ShopServer.lastRequest("GetTakeAwayFormCartItemCountInfo").getString("ItemId"));
        // The row is looked up again after settling, because the list may rebind its rows when the
        // count comes back.
        row = (View) seenText(tab, "海苔脆片").getParent();
        assertEquals("1", ((android.widget.TextView) AppTestSupport.seen(row.findViewById(R.id.item_take_away_goods_num_tv))).getText().toString());

        AppTestSupport.seen(tab.findViewById(R.id.title_search_btn)).performClick(); // the take-away search
        Intent search = shadowOf(takeAway).getNextStartedActivity();
        TakeAwayGoodsSearchActivity s = Robolectric.buildActivity(TakeAwayGoodsSearchActivity.class, search).setup().get();
        settle(1500);
        android.widget.EditText box = s.findViewById(R.id.title_search_cet);
        box.setText("脆");
        // The send action on the search box starts the keyword search.
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        settle(1500);
        assertEquals("脆", ShopServer.lastRequest("GetTakeAwayFormItemListByKeyWord").getString("KeyWord"));
        seenText(s.getWindow().getDecorView(), "海苔脆片");
    }

    /** A category's 查看全部 opens the goods list of that category (the list loads on opening). */
    @Test
    public void categoryAllListsItsGoods() throws Exception {
        signIn();
        // The extras are put in by hand under the names UIHelper.startProSearch uses.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProListBySearchActivity.class).putExtra("INTENTPARAMS_CATEGORYID", "111")
                .putExtra("INTENTPARAMS_CATEGORYNAME", "坚果炒货").putExtra("INTENTPARAMS_STOREID", 1); // as UIHelper.startProSearch gives them
        ProListBySearchActivity a = Robolectric.buildActivity(ProListBySearchActivity.class, i).setup().get();
        settle(1500);
        assertEquals("111", ShopServer.lastRequest("GetNewSearchProductListByKeyword").getString("JsonItemCategoryId"));
        seenText(a.getWindow().getDecorView(), "每日坚果");
        // 价格: low to high, then high to low
        for (String order : new String[]{"1", "4"}) {
            seen(a.findViewById(R.id.mTvSortByPrice)).performClick();
            settle(800);
            assertEquals(order, ShopServer.lastRequest("GetNewSearchProductListByKeyword").getString("OrderTypeIndex"));
        }
    }
}
