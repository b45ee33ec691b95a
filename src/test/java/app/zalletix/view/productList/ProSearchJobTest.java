package app.zalletix.view.productList;

import android.content.Intent;
import android.view.ViewGroup;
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

import static app.zalletix.AppTestSupport.settle;
import static app.zalletix.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J09: hot words show as tags; a typed word lists its goods, goes into the history, and tapping it there searches again. */
@RunWith(RobolectricTestRunner.class)
public class ProSearchJobTest {

    @Test
    public void keywordSearchListsGoodsAndHistorySearchesAgain() throws Exception {
        signIn();
        SysHelper.saveCurrentStoreId(RuntimeEnvironment.getApplication(), 1);
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ProSearchActivity.class).putExtra("storeId", 1);
        ProSearchActivity a = Robolectric.buildActivity(ProSearchActivity.class, it).setup().get();
        settle(1500);
        ViewGroup tags = (ViewGroup) a.findViewById(R.id.search_flow_layout);
        assertTrue(MyLikeJobTest.text(tags).contains("坚果 牙膏 奶粉"));

        EditText box = (EditText) a.findViewById(R.id.title_search_cet);
        box.setText("牙");
        box.onEditorAction(4); // the keyboard's search key
        settle(1500);
        assertEquals("牙", ShopServer.lastRequest("GetNewSearchProductListByKeyword").getString("KeyWord"));
        String r = MyLikeJobTest.rows(a.findViewById(R.id.pull_to_refresh_adapter_view));
        assertTrue(r.contains("美白牙膏") && !r.contains("每日坚果")); // the store's goods only

        tags.getChildAt(3).performClick(); // 纸尿裤
        settle(1500);
        assertEquals("纸尿裤", ShopServer.lastRequest("GetNewSearchProductListByKeyword").getString("KeyWord"));

        box.requestFocus(); // shows the history
        ListView history = (ListView) a.findViewById(R.id.activity_search_lv);
        assertEquals("纸尿裤 |牙 |", MyLikeJobTest.rows(history));
        history.getAdapter().getView(1, null, history).performClick();
        settle(1500);
        assertEquals("牙", ShopServer.lastRequest("GetNewSearchProductListByKeyword").getString("KeyWord"));
        assertEquals("牙", box.getText().toString());
    }
}
