/*
 * Exercises the delivery-address screens against the stub ShopServer: adding, editing, making an
 * address the default, deleting one, and choosing a place on the map picker. AMap's POI search and
 * geocoding cannot reach the network here. The test therefore detaches their listeners and calls
 * the screens' onPoiSearched itself with hand-built PoiResult objects, using the screens' own
 * private query objects taken by reflection. After each change, AddressManageActivity is made to
 * reload by calling onEvent(null) directly, and settle waits before the list is read.
 */
package app.zalletix.view.customer;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.stub.ShopServer;
import app.zalletix.view.found.BasicMapActivity;
import app.zalletix.view.found.GetMapAddressesActivity;
import app.zalletix.view.found.GetMapTouchSearchView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add an address (name, mobile, region, detail), edit it, make another the default, delete one; the map picker returns a chosen place; 定位 opens the current position's map. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

    /** Fills and saves the open address screen; AMap's POI search can't be reached here, so its answer is handed over. */
    static void save(AddressDetailActivity a, String name, String detail) throws Exception {
        ((EditText) a.findViewById(R.id.et_receiver_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_tel_num)).setText("13900001111");
        ((EditText) a.findViewById(R.id.et_address_detail)).setText(detail);
        // The area row opens the region chooser. Confirming it accepts the region it starts on,
        // which the callers expect to be 浙江省 杭州市 上城区.
        a.findViewById(R.id.rl_area).performClick();
        Dialog area = ShadowDialog.getLatestDialog();
        // The confirm is clicked only when a region dialog exists and is showing; otherwise
        // nothing is chosen here.
        if (area != null && area.isShowing()) area.findViewById(R.id.layout_city_choose_confirm_btn).performClick();
        // Clicking save first and answering the search afterwards lets the activity act on a
        // result for the search it has just issued.
        a.findViewById(R.id.tv_rightBtn).performClick();
        ((PoiSearch) ReflectionHelpers.getField(a, "poiSearch")).setOnPoiSearchListener(null); // the real search has no network
        // A single POI named after the typed detail, at fixed coordinates, serves as the search
        // result.
        ArrayList<PoiItem> pois = new ArrayList<>(List.of(new PoiItem("1", new LatLonPoint(30.27, 120.16), detail, "")));
        // The activity's own query is put into the result so that it matches the pending search.
        PoiSearch.Query q = ReflectionHelpers.getField(a, "query");
        // CODE_AMAP_SUCCESS is passed as the result code, so the activity treats the result as a
        // successful search.
        a.onPoiSearched(PoiResult.createPagedResult(q, null, null, null, 20, 1, pois), AddressDetailActivity.CODE_AMAP_SUCCESS);
        AppTestSupport.settle(1000);
    }

    static String row(ListView lv, int i) {
        // Builds a fresh row view for position i from the adapter, so a row can be read even if
        // the ListView has not laid it out.
        return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_receiver_address)).getText().toString();
    }

    @Test
    public void addEditDefaultDelete() throws Exception {
        AppTestSupport.signIn();
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        AppTestSupport.settle(1000);
        ListView lv = (ListView) manage.findViewById(R.id.lv_address);
        // Counts are measured against the stub's existing addresses rather than assuming an empty
        // list.
        int before = lv.getAdapter().getCount();

        manage.findViewById(R.id.btn_address_add).performClick();
        Intent add = shadowOf(manage).getNextStartedActivity();
        AddressDetailActivity detail = Robolectric.buildActivity(AddressDetailActivity.class, add).setup().get();
        AppTestSupport.settle(1000);
        save(detail, "李四", "文三路100号");
        // The province comes from the region chooser's starting value, confirmed in save.
        assertEquals("浙江省", ShopServer.lastRequest("SubmitDeliveryDetail").getString("ProvinceName"));
        assertTrue(detail.isFinishing());
        // No event is posted here, so calling onEvent(null) directly is what makes the list
        // reload. Each later change repeats this.
        manage.onEvent(null);
        AppTestSupport.settle(1000);
        assertEquals(before + 1, lv.getAdapter().getCount());
        // A row joins province, city, district and detail with single spaces, and the new address
        // appears at position 0.
        assertEquals("浙江省 杭州市 上城区 文三路100号", row(lv, 0));
        AppTestSupport.seenText(manage.getWindow().getDecorView(), "文三路100号");

        lv.getAdapter().getView(0, null, lv).findViewById(R.id.iv_address_edit).performClick(); // edit
        AddressDetailActivity edit = Robolectric.buildActivity(AddressDetailActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        AppTestSupport.settle(1000);
        // The edit form must open with the saved name, which shows the address was loaded.
        assertEquals("李四", ((EditText) edit.findViewById(R.id.et_receiver_name)).getText().toString());
        save(edit, "李四", "文三路200号");
        manage.onEvent(null);
        AppTestSupport.settle(1000);
        // Editing changes row 0 in place; the list does not grow.
        assertEquals("浙江省 杭州市 上城区 文三路200号", row(lv, 0));

        manage.findViewById(R.id.btn_address_add).performClick();
        save(Robolectric.buildActivity(AddressDetailActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get(), "王五", "江南大道1号");
        manage.onEvent(null);
        AppTestSupport.settle(1000);
        // At this point the newest address is the last row, before it becomes the default.
        int last = lv.getAdapter().getCount() - 1;
        lv.getAdapter().getView(last, null, lv).findViewById(R.id.tv_set_default).performClick(); // make the new one default
        AppTestSupport.settle(1000);
        // The chosen row is sent with IsDefault "1".
        assertEquals("1", ShopServer.lastRequest("SubmitDefaultDelivery").getString("IsDefault"));
        manage.onEvent(null);
        AppTestSupport.settle(1000);
        assertEquals("浙江省 杭州市 上城区 江南大道1号", row(lv, 0)); // the default comes first
        AppTestSupport.seenText(manage.getWindow().getDecorView(), "江南大道1号");

        lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_delete).performClick(); // asked for another first, then kept
        // Cancelling must leave every row in place.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_cancle).performClick();
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_delete).performClick();
        // After two additions the list has before + 2 rows. Deleting row 0, the default, leaves
        // before + 1, and the edited address moves to the top.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_ok).performClick();
        AppTestSupport.settle(1500);
        assertEquals(before + 1, lv.getAdapter().getCount());
        assertEquals("浙江省 杭州市 上城区 文三路200号", row(lv, 0));
    }

    /** The map picker lists the places around the map's centre; choosing one fills the address screen. */
    @Test
    public void mapPickerReturnsChosenAddress() throws Exception {
        AppTestSupport.signIn();
        AddressDetailActivity detail = Robolectric.buildActivity(AddressDetailActivity.class).setup().get();
        AppTestSupport.settle(1000);
        detail.findViewById(R.id.rl_area).performClick();
        // The region is confirmed before locating.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_city_choose_confirm_btn).performClick();
        AppTestSupport.seen(detail.findViewById(R.id.tv_location)).performClick(); // 定位: the map of the current position
        assertEquals(BasicMapActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The location row starts the picker for a result; its intent is kept so that
        // receiveResult can answer it later.
        detail.findViewById(R.id.location_rl).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        GetMapAddressesActivity map = Robolectric.buildActivity(GetMapAddressesActivity.class, pick).setup().get();
        map.getMapInfo(30.27, 120.16); // what the map's move to a centre does
        // The search view lives inside categoryView, so its private fields are reached with two
        // reflection steps.
        GetMapTouchSearchView search = ReflectionHelpers.getField(ReflectionHelpers.getField(map, "categoryView"), "searchView");
        ((PoiSearch) ReflectionHelpers.getField(search, "poiSearch")).setOnPoiSearchListener(null); // AMap's search has no network: its answer is handed over
        // The POI carries the province, city and district names and codes that the address screen
        // fills its region from.
        PoiItem poi = new PoiItem("2", new LatLonPoint(30.28, 120.15), "西溪银泰城", "杭州市文一西路100号");
        poi.setProvinceName("浙江省");
        poi.setProvinceCode("330000");
        poi.setCityName("杭州市");
        poi.setCityCode("0571");
        poi.setAdName("西湖区");
        poi.setAdCode("330106");
        // The search view's own query goes into the result so that it matches that view's pending
        // search.
        PoiSearch.Query q = ReflectionHelpers.getField(search, "query");
        search.onPoiSearched(PoiResult.createPagedResult(q, null, null, null, 15, 1, new ArrayList<>(List.of(poi))), AddressDetailActivity.CODE_AMAP_SUCCESS);
        // Idling the main looper lets the list pick up the result before a row is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView lv = (ListView) map.findViewById(R.id.fragment_map_lv);
        View row = lv.getAdapter().getView(0, null, lv);
        // The first row is prefixed with [当前] before the POI title.
        assertEquals("[当前]  西溪银泰城", ((TextView) row.findViewById(R.id.poi_field_id)).getText().toString());
        AppTestSupport.seenText(map.getWindow().getDecorView(), "西溪银泰城");
        row.findViewById(R.id.item_search_value_rl).performClick();
        // Choosing a row finishes the picker with that place as its result.
        assertTrue(map.isFinishing());

        ((GeocodeSearch) ReflectionHelpers.getField(detail, "geocoderSearch")).setOnGeocodeSearchListener(null); // nor has its reverse geocoding
        // The picker's result code and intent are handed to the address screen as if the picker
        // had returned.
        shadowOf(detail).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("西溪银泰城", AppTestSupport.seen((TextView) detail.findViewById(R.id.location_tv)).getText().toString());
        // The detail field gets the snippet without its city prefix: "杭州市文一西路100号" becomes
        // "文一西路100号".
        assertEquals("文一西路100号", ((EditText) detail.findViewById(R.id.et_address_detail)).getText().toString());
        // The region text joins the POI's province, city and district.
        assertEquals("浙江省 杭州市 西湖区", AppTestSupport.seen((TextView) detail.findViewById(R.id.tv_area)).getText().toString());
    }
}
