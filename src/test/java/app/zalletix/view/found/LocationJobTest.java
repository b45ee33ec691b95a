/*
 * Walks one location fix through the app. The main screen starts locating when it is set up, and
 * the test hands a fix straight to the listener that LocationCenter holds. It then checks that the
 * fix is stored on App, cached by SysHelper and posted as a sticky event. The same fix must appear
 * in the found page's request and centre the basic map. Location permissions are granted before
 * MainActivity is built, because locating starts during its setup.
 */
package app.zalletix.view.found;

import static app.zalletix.AppTestSupport.seen;
import static app.zalletix.AppTestSupport.seenText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import app.zalletix.AppTestSupport;
import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.event.RefreshTitleLocNameEvent;
import app.zalletix.stub.ShopServer;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.MainActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import welrevio.amapcenter.LocationCenter;
import welrevio.amapcenter.LocationUtil;

/** The main screen asks AMap for a fix on entry; the fix is kept, sent by the found page and shown on the location map. */
@RunWith(RobolectricTestRunner.class)
public class LocationJobTest {

    @Test
    public void mainScreenLocatesAndTheFixIsKeptSentAndShown() throws Exception {
        AppTestSupport.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LocationUtil.needPermissions);
        LocationCenter.getCenter().setStartLoc(); // the 60 s throttle is static: an earlier test may have located
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra(MainActivity.INTENTPARAMS_SELECTTAB, -1)).setup().get();
        // The fix is built by hand and given to the private locationBusiness listener through
        // reflection, so the field name here must match the one in LocationCenter.
        AMapLocation fix = new AMapLocation("lbs"); // what the SDK hands its listener on a device
        fix.setLatitude(30.27);
        fix.setLongitude(120.16);
        fix.setCity("杭州市");
        fix.setPoiName("西湖文化广场");
        ((AMapLocationListener) ReflectionHelpers.getField(LocationCenter.getCenter(), "locationBusiness")).onLocationChanged(fix);

        // A tolerance of 0 means the stored coordinates must be exactly the fix's own doubles.
        assertEquals(30.27, App.getContext().customerLat, 0);
        assertEquals(120.16, App.getContext().customerLng, 0);
        assertEquals("杭州市", App.getContext().customerCity);
        // The cached location is a "lat,lng" string with latitude first, built from the same fix.
        assertEquals("30.27,120.16", SysHelper.getCacheLocation());
        assertEquals("西湖文化广场", SysHelper.getCacheAddress());
        // getStickyEvent returns only what was posted sticky, so this shows the POI name was
        // posted that way and will reach subscribers that register later.
        assertEquals("西湖文化广场", EventBus.getDefault().getStickyEvent(RefreshTitleLocNameEvent.class).getFromFirstIndexLoc());

        // the found page asks for what is near the fix and shows it
        seenText(FoundJobTest.showFound(main), "发现好物");
        // The coordinates go out as strings, longitude 120.16 and latitude 30.27, in place of the
        // empty longitude sent when nothing is cached.
        assertEquals("120.16", ShopServer.lastRequest("GetCustomFoundList").getString("Longitude"));
        assertEquals("30.27", ShopServer.lastRequest("GetCustomFoundList").getString("Latitude"));

        BasicMapActivity map = Robolectric.buildActivity(BasicMapActivity.class).setup().get();
        assertEquals("西湖文化广场", seen((TextView) map.findViewById(R.id.basic_map_address_tv)).getText().toString());
        // The camera target is compared within 1e-4 rather than exactly.
        LatLng center = ((MapView) map.findViewById(R.id.basic_map_mv)).getMap().getCameraPosition().target;
        assertEquals(30.27, center.latitude, 1e-4);
        assertEquals(120.16, center.longitude, 1e-4);
    }
}
