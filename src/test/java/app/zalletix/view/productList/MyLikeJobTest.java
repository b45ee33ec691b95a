/*
 * Checks the my likes screen under Robolectric against the ShopServer stub and provides
 * view-walking helpers that GoodsJobTest also uses. list finds the first AdapterView depth first.
 * rows renders every position of that list's adapter and joins the text gathered by text. fragment
 * gives the view of a fragment found by class. The one test unlikes a goods, likes it again from a
 * brand zone, switches to the dynamics and brand tabs, and then swaps in a likes page made for
 * dynamics, checking rows and visible text after each step.
 */
package app.zalletix.view.productList;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import app.zalletix.R;
import app.zalletix.stub.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static app.zalletix.AppTestSupport.seenText;
import static app.zalletix.AppTestSupport.settle;
import static app.zalletix.AppTestSupport.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My likes list the liked goods, dynamics and brands; unliking a goods removes it, liking it again brings it back. */
@RunWith(RobolectricTestRunner.class)
public class MyLikeJobTest {

    /** The first list or grid under v. */
    static AdapterView<?> list(View v) {
        // The search is depth first with children in order; it returns null when no list exists,
        // and rows then fails on that null.
        if (v instanceof AdapterView) return (AdapterView<?>) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> a = list(((ViewGroup) v).getChildAt(i));
                if (a != null) return a;
            }
        return null;
    }

    /** The row views' texts of the list under v, one string per row. */
    static String rows(View v) {
        AdapterView<?> lv = list(v);
        ListAdapter a = (ListAdapter) lv.getAdapter();
        // Unwraps a header or footer wrapper so that the count and positions are those of the data
        // rows only.
        if (a instanceof WrapperListAdapter) a = ((WrapperListAdapter) a).getWrappedAdapter();
        StringBuilder sb = new StringBuilder();
        // A null convertView makes getView inflate a new row for every position.
        for (int i = 0; i < a.getCount(); i++) sb.append(text(a.getView(i, null, (ViewGroup) lv))).append('|');
        return sb.toString();
    }

    static String text(View v) {
        // A TextView contributes its text and a space, and other leaf views contribute nothing; a
        // row with a name and a price gives "name price ".
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    static View fragment(MyLikeNewActivity a, Class<?> c) {
        // Only the activity's own fragment manager is searched, not child managers; the first
        // fragment of the class wins.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return f.getView();
        throw new AssertionError("no " + c);
    }

    @Test
    public void likedGoodsDynamicsAndBrandsShowAndUnlikeRemoves() throws Exception {
        signIn();
        MyLikeNewActivity a = Robolectric.buildActivity(MyLikeNewActivity.class).setup().get();
        settle(3000);
        View goods = fragment(a, MyLikeFragment.class);
        assertTrue(rows(goods).contains("护发素 400ml") && rows(goods).contains("有机米粉 250g"));
        seenText(goods, "有机米粉 250g");
        ((View) seenText(goods, "护发素 400ml").getParent()).findViewById(R.id.item_goods_like_tv).performClick();
        settle(1500);
        // FavorTypeId 107 is the goods 护发素 400ml.
        assertEquals("107", ShopServer.lastRequest("SubmitNewCustomerFavor").getString("FavorTypeId"));
        assertFalse(rows(goods).contains("护发素"));
        seenText(goods, "有机米粉 250g"); // one liked goods: an odd count, the grid's second cell is empty

        // liked again in its brand zone: the likes reload into the row whose second cell was empty
        Intent zone = new Intent(a, BrandPrefectureRcyActivity.class).putExtra("CURRENT_BRAND_ID", 2);
        // The brand zone is built while the likes activity stays alive, so the likes list must
        // reload without the test touching it.
        View brand = Robolectric.buildActivity(BrandPrefectureRcyActivity.class, zone).setup().get().getWindow().getDecorView();
        settle(2000);
        ((View) seenText(brand, "护发素 400ml").getParent()).findViewById(R.id.item_goods_like_tv).performClick();
        settle(2000);
        // The goods is back in the likes list after the like in the brand zone.
        assertTrue(rows(goods).contains("护发素"));
        seenText(goods, "护发素 400ml");

        a.findViewById(R.id.my_like_dynamic).performClick();
        settle(1500);
        assertTrue(rows(fragment(a, MyDynamicFragment.class)).contains("秋季新品到店啦"));
        seenText(fragment(a, MyDynamicFragment.class), "秋季新品到店啦");
        a.findViewById(R.id.my_like_brand).performClick();
        settle(1500);
        assertTrue(rows(fragment(a, LikeBrandFragment.class)).contains("贝贝安"));
        seenText(fragment(a, LikeBrandFragment.class), "贝贝安");

        // the likes page made for dynamics lists the liked dynamics
        a.getSupportFragmentManager().beginTransaction().replace(R.id.my_like_fragment, MyLikeFragment.newInstance(1)).commitNow();
        settle(1500);
        assertTrue(rows(fragment(a, MyLikeFragment.class)).contains("秋季新品到店啦"));
        seenText(fragment(a, MyLikeFragment.class), "秋季新品到店啦");
    }
}
