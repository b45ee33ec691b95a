/*
 * Walks one signed-in customer through the cart, end to end, against the ShopServer stub. It adds
 * three items through the request API, opens the cart, and checks the totals the backend returns
 * as lines are selected, changed and deselected. It then deletes a line in edit mode, switches to
 * self pickup with a store, tries settling with nothing selected and then with lines from two
 * stores, and finally lists the cart from the main tab. Each step builds on the server state the
 * steps before it left, such as quantity 3 and the deleted line, so the steps cannot be reordered
 * or run alone.
 */
package app.zalletix.view.shoppingcart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;
import app.zalletix.view.MainActivity;
import app.zalletix.view.logistics.SelfPickupActivity;
import app.zalletix.stub.ShopServer;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart lists what was added, with the backend's totals of the selected lines of any store; select, quantity, delete, delivery type, settle; the cart tab lists the same. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartJobTest {

    static void add(Activity a, String itemId, String skuId, int n) throws InterruptedException {
        Map<String, String> p = new HashMap<>();
        p.put("CustomerId", "1001");
        p.put("ItemId", itemId);
        p.put("SkuId", skuId);
        // The request map holds only strings, so the count is turned into text here.
        p.put("ItemCount", "" + n);
        // The callback ignores both the result and the error, so an add the server refuses only
        // shows up later as a wrong line count or total.
        RequestApi.getInstance().addProCart(p, new StandardCallback(a) {
            @Override
            public void onResult(BaseAnalysis analysis) {
            }

            @Override
            public void onError(int i) {
            }
        });
        AppTestSupport.settle(500);
    }

    /** The texts of the visible TextViews under v. */
    static List<String> texts(View v) {
        List<String> l = new ArrayList<>();
        // Visibility is checked on each view itself, so a hidden group drops its whole subtree
        // even if its children are marked visible.
        if (v.getVisibility() != View.VISIBLE) return l;
        if (v instanceof TextView) l.add(((TextView) v).getText().toString());
        // Depth first, with children in layout order, so the list follows the on-screen order of
        // texts within a row.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return l;
    }

    /** The view of cart line j of store group g, as the fragment's adapters draw it. */
    static View line(NewShoppingCartFragment f, int g, int j) {
        ListView lv = f.getPullToRefreshAdapterViewBase().getRefreshableView();
        // A null convertView makes the adapters inflate a fresh, detached row on every call; a
        // view fetched before a change keeps its old data, which is why the steps below call line
        // again rather than reusing nuts.
        View row = f.onGetView(g, null, lv);
        ListView acts = (ListView) row.findViewById(R.id.shopping_cart_item_elv);
        // Only the first activity block (position 0) of the group is opened, so j indexes lines
        // within that block alone.
        ListView items = (ListView) acts.getAdapter().getView(0, null, acts).findViewById(R.id.shopping_cart_item_elv);
        return items.getAdapter().getView(j, null, items);
    }

    @Test
    public void cartListsSelectsChangesDeletesAndSettles() throws Exception {
        Activity login = AppTestSupport.signIn();
        add(login, "102", "10201", 2);
        add(login, "104", "10401", 1);
        add(login, "103", "10301", 1);
        ShoppingCartActivity cart = Robolectric.buildActivity(ShoppingCartActivity.class,
                new android.content.Intent().putExtra("businessId", "1").putExtra("storeId", "1")).setup().get();
        AppTestSupport.settle(2000);
        View root = cart.getWindow().getDecorView();
        NewShoppingCartFragment f = (NewShoppingCartFragment) cart.getSupportFragmentManager().getFragments().get(0);
        assertEquals(1, f.getModels().size()); // one group: the lines of store 1 and store 2, as the total and settle read the first group
        View nuts = line(f, 0, 0);
        assertTrue(texts(nuts).toString(), texts(nuts).contains("海苔脆片 40g"));
        assertTrue(texts(line(f, 0, 2)).contains("手撕牛肉干 200g"));
        AppTestSupport.seenText(root, "海苔脆片 40g");
        TextView total = AppTestSupport.seen((TextView) root.findViewById(R.id.tv_total_goods_price));
        // Nothing is selected after the adds, so the total starts at zero.
        assertEquals("合计：¥0.00", total.getText().toString());

        nuts.findViewById(R.id.check_rl).performClick(); // select: the backend totals the selected lines
        AppTestSupport.settle(1500);
        // Quantity 2 giving 25.80 means 12.90 per unit, which is the basis for the next check.
        assertEquals("合计：¥25.80", total.getText().toString());
        line(f, 0, 0).findViewById(R.id.jia_num_btn).performClick(); // quantity 2 -> 3
        AppTestSupport.settle(1500);
        assertEquals("3", ShopServer.lastRequest("GetCartItemCountInfo").getString("ItemNum"));
        // 3 × 12.90 = 38.70, so the total follows the new quantity.
        assertEquals("合计：¥38.70", total.getText().toString());
        line(f, 0, 1).findViewById(R.id.check_rl).performClick();
        AppTestSupport.settle(1500);
        // The second line adds 74.70 − 38.70 = 36.00, and deselecting the first line leaves
        // exactly that 36.00.
        assertEquals("合计：¥74.70", total.getText().toString());
        line(f, 0, 0).findViewById(R.id.check_rl).performClick(); // deselect
        AppTestSupport.settle(1500);
        assertEquals("合计：¥36.00", total.getText().toString());

        root.findViewById(R.id.ctv_rightBtn).performClick(); // edit mode: the settle button deletes the selected line
        AppTestSupport.settle(700);
        root.findViewById(R.id.not_cross_border_settle_btn).performClick();
        AppTestSupport.settle(1500);
        assertEquals(2, ((NewShoppingCartBean.ShoppingCartBean) f.getModels().get(0)).getCartActivityItemList().get(0).getCartItemList().size());
        // Toggles edit mode off again, so the settle button settles instead of deleting in the
        // steps below.
        root.findViewById(R.id.ctv_rightBtn).performClick();
        AppTestSupport.settle(700);

        ViewGroup types = (ViewGroup) root.findViewById(R.id.delivery_type_container_ll);
        // Child 1 of the container is the self-pickup option; the server receives it as
        // DeliveryTypeId 3.
        types.getChildAt(1).performClick(); // 门店自提
        AppTestSupport.settle(1500);
        assertEquals("3", ShopServer.lastRequest("GetUpdateCartItemList").getString("DeliveryTypeId"));
        root.findViewById(R.id.address_tv).performClick();
        Intent pick = shadowOf(cart).getNextStartedActivity();
        assertEquals(SelfPickupActivity.class.getName(), pick.getComponent().getClassName());
        // The pickup screen is built from the intent the cart started, so it gets the cart's own
        // extras.
        SelfPickupActivity sp = Robolectric.buildActivity(SelfPickupActivity.class, pick).setup().get();
        AppTestSupport.settle(1000);
        ListView stores = (ListView) sp.findViewById(R.id.self_pickup_lv);
        // Clicking position 1 of the store list sends PickStoreId 2, the store the settle URL must
        // name later.
        stores.performItemClick(null, 1, 1);
        AppTestSupport.settle(1500);
        assertEquals("2", ShopServer.lastRequest("GetUpdateCartItemList").getString("PickStoreId"));

        root.findViewById(R.id.not_cross_border_settle_btn).performClick(); // nothing selected: the refusal names the lines and why
        AppTestSupport.settle(1500);
        View refused = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppTestSupport.seenText(refused, "请勾选要结算的商品");
        refused.findViewById(R.id.ok_tv).performClick();
        AppTestSupport.settle(1000);
        line(f, 0, 0).findViewById(R.id.check_rl).performClick();
        AppTestSupport.settle(1500);
        line(f, 0, 1).findViewById(R.id.check_rl).performClick(); // a line of store 2 too: the total and the settle cover both
        AppTestSupport.settle(1500);
        assertEquals("合计：¥87.70", total.getText().toString());
        root.findViewById(R.id.not_cross_border_settle_btn).performClick(); // settle -> order check page
        AppTestSupport.settle(1500);
        // Splitting on the key counts its occurrences: two ids give three pieces, so length − 1 =
        // 2.
        assertEquals(2, ShopServer.lastRequest("SubmitNewShoppingCartCalc").getString("JsonItemCartIds").split("itemCartId").length - 1);
        Intent check = shadowOf(cart).getNextStartedActivity();
        String url = ((WebPageBean) check.getSerializableExtra("WEB_PAGE_BEAN")).getWebPageUrl();
        // The index [1] shows that the second store's line went through, and pickUpStoreId repeats
        // the store picked above.
        assertTrue(url, url.contains("/pay/orderCheck?") && url.contains("storeCartItems[1].cartItemId=") && url.contains("pickUpStoreId=2"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get(); // the cart tab lists the same lines
        main.findViewById(R.id.tab_shop_cart).performClick();
        AppTestSupport.settle(2000);
        AppTestSupport.seenText(main.getWindow().getDecorView(), "海苔脆片 40g");
    }
}
