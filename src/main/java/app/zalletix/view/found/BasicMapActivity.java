/*
 * Shows a single map marker and an address line for a location taken from intent extras, falling
 * back to the app's stored customer location and address. The MapView is found in initView and
 * must receive every lifecycle callback (create, resume, pause, save state, destroy) from this
 * activity, or the map does not render or release correctly.
 */
package app.zalletix.view.found;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.view.RealBaseActivity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;

/**
 * 在地图上标出一个位置：AMAP_LAT / AMAP_LNG / AMAP_ADDRESS，没有传入时为当前定位
 */
public class BasicMapActivity extends RealBaseActivity {
    private MapView mMapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mMapView must already be assigned by initView when this returns, since the next line
        // dereferences it.
        onCreate(savedInstanceState, R.layout.activity_basic_map, R.layout.title_default);
        // The MapView must get onCreate with the saved state before getMap is used.
        mMapView.onCreate(savedInstanceState);
        // If the extra is missing, the customer's current latitude and longitude from App are
        // used, so an intent without coordinates shows the user's own location.
        double lat = getIntent().getDoubleExtra("AMAP_LAT", App.getContext().customerLat);
        double lng = getIntent().getDoubleExtra("AMAP_LNG", App.getContext().customerLng);
        String address = getIntent().getStringExtra("AMAP_ADDRESS");
        // A missing address extra falls back to App's stored address; that text is used for both
        // the label and the marker title.
        if (address == null) {
            address = App.getContext().address;
        }
        ((TextView) findViewById(R.id.basic_map_address_tv)).setText(address);
        LatLng latLng = new LatLng(lat, lng);
        AMap aMap = mMapView.getMap();
        aMap.addMarker(new MarkerOptions().position(latLng).title(address));
        // Centers the camera directly on the marker at zoom level 16, without animating.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("位置");
        findViewById(R.id.ibt_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimation();
            }
        });
        mMapView = (MapView) findViewById(R.id.basic_map_mv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded after super so the map resumes together with the activity.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map restore its own state when onCreate receives this bundle again.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
