/*
 * Runs the product search screen for store 1 through hot-word tags, a keyword sent with the
 * keyboard's send action, a price sort, a tag search and a replay from the search history. It
 * reuses MyLikeJobTest.text and rows to read the tags and the adapter rows. Each search is checked
 * by the last GetNewSearchProductListByKeyword request that ShopServer recorded.
 */
package app.zalletix.view.productList;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import app.zalletix.R;
import app.zalletix.stub.ShopServer;
import app.zalletix.utils.SysHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static app.zalletix.AppTestSupport.seenText;
import static app.zalletix.AppTestSupport.settle;
import static app.zalletix.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Hot words show as tags; a typed word lists its goods, sorts them, goes into the history, and tapping it there searches again. */
@RunWith(RobolectricTestRunner.class)
public class ProSearchJobTest {

    @Test
    public void keywordSearchListsGoodsAndHistorySearchesAgain() throws Exception {
        signIn();
        // The saved current store and the storeId extra are both 1, so the search is scoped to one
        // store whichever of them the screen reads.
        SysHelper.saveCurrentStoreId(RuntimeEnvironment.getApplication(), 1);
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ProSearchActivity.class).putExtra("storeId", 1);
        ProSearchActivity a = Robolectric.buildActivity(ProSearchActivity.class, it).setup().get();
        settle(1500);
        ViewGroup tags = (ViewGroup) a.findViewById(R.id.search_flow_layout);
        // text adds a trailing space to each tag, so adjacent tags read "坚果 牙膏 奶粉" in layout
        // order.
        assertTrue(MyLikeJobTest.text(tags).contains("坚果 牙膏 奶粉"));
        seenText(tags, "纸尿裤");

        EditText box = (EditText) a.findViewById(R.id.title_search_cet);
        box.setText("g");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND); // the keyboard's send key
        settle(1500);
        assertEquals("g", ShopServer.lastRequest("GetNewSearchProductListByKeyword").getString("KeyWord"));
        View list = a.findViewById(R.id.pull_to_refresh_adapter_view);
        String r = MyLikeJobTest.rows(list);
        // A goods of another store must be absent from the keyword results.
        assertTrue(r.contains("美白牙膏") && !r.contains("手撕牛肉干")); // the store's goods only
        seenText(list, "每日坚果");
        a.findViewById(R.id.head_search_price_sort_btn).performClick(); // 价格: low to high
        settle(1500);
        // The first press of the price button sends OrderType 1.
        assertEquals(1, ShopServer.lastRequest("GetNewSearchProductListByKeyword").getIntValue("OrderType"));
        r = MyLikeJobTest.rows(list);
        // indexOf on the joined rows checks order: 海苔脆片 must come before 美白牙膏, and 美白牙膏 before
        // 每日坚果.
        assertTrue(r.indexOf("海苔脆片") < r.indexOf("美白牙膏") && r.indexOf("美白牙膏") < r.indexOf("每日坚果"));
        seenText(list, "海苔脆片");

        // Child 3 is the fourth tag in the flow layout.
        tags.getChildAt(3).performClick(); // 纸尿裤
        settle(1500);
        assertEquals("纸尿裤", ShopServer.lastRequest("GetNewSearchProductListByKeyword").getString("KeyWord"));

        box.requestFocus(); // shows the history
        settle(300);
        ListView history = (ListView) a.findViewById(R.id.activity_search_lv);
        // History lists the newest search first: the tag search ran after "g", so it leads. The
        // exact match also proves there are just these two entries, each listed once.
        assertEquals("纸尿裤 |g |", MyLikeJobTest.rows(history));
        seenText(history, "纸尿裤");
        ((View) seenText(history, "g").getParent()).performClick();
        settle(1500);
        assertEquals("g", ShopServer.lastRequest("GetNewSearchProductListByKeyword").getString("KeyWord"));
        // Tapping a history entry also writes its word back into the search box.
        assertEquals("g", box.getText().toString());
    }
}
