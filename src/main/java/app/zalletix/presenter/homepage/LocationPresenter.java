/*
 * Gets a one-shot device location once the location permissions are granted, stores it in the App
 * globals and the SysHelper caches, and passes it to an optional listener. setLocationCallBack
 * both registers the listener and starts the whole chain, so the listener is in place before any
 * result arrives.
 */
package app.zalletix.presenter.homepage;

import android.app.Activity;
import android.content.Context;

import app.zalletix.core.App;
import app.zalletix.utils.SysHelper;

import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.businessframe.common.permission.PermissionCenter;

import welrevio.amapcenter.BaseMapLocation;
import welrevio.amapcenter.LocationCenter;
import welrevio.amapcenter.LocationUtil;
import welrevio.amapcenter.OnceLocationBusiness;

/**
 * 手机定位
 */

public class LocationPresenter {


    private OnLocationCallBack locationCallBack;

    /**
     * Arguments arrive longitude first, then latitude, then the address name.
     */
    public interface OnLocationCallBack {

        void locationData(double lng, double lat, String name);

    }

    private Context context;

    public LocationPresenter(Context mContext) {

        context = mContext;

    }

    /**
     * Creates a new presenter on each call; nothing is shared between instances.
     */
    public static LocationPresenter getInstance(Context mContext) {

        LocationPresenter locationPresenter = new LocationPresenter(mContext);

        return locationPresenter;
    }

    public void setLocationCallBack(OnLocationCallBack callBack) {

        locationCallBack = callBack;

        initLocation();
    }


    //检索权限
    public void initLocation() {

        // The context must be an Activity, otherwise this cast throws ClassCastException. When
        // permission is denied, no location is requested and the listener is never called.
        PermissionCenter.getInstance().checkPermission((Activity) context, new PermissionCallBack() {
            @Override
            public void onSuccess(String grantedPermission) {

                doGetLocation();
            }

            @Override
            public void onfail(String deniedPermission) {

            }
        }, LocationUtil.needPermissions);

    }

    private void doGetLocation() {

        //获取地理位置
        LocationCenter.getCenter().getLocation(context, new OnceLocationBusiness.LocationInfoListener() {
            @Override
            public void getLocation(BaseMapLocation mapLocation) {
                App.getContext().customerLat =
                        mapLocation.getLatitude();
                App.getContext().customerLng =
                        mapLocation.getLongitude();
                App.getContext().customerCity =
                        mapLocation.getCity();
                App.getContext().address = mapLocation.getAddressName();

                SysHelper.cacheAddress(App.getContext().address);

                double lng = mapLocation.getLongitude();
                double lat = mapLocation.getLatitude();
                String addressName = mapLocation.getAddressName();

                // cacheLocationData takes latitude first, the reverse of the listener's order.
                SysHelper.cacheLocationData(lat,lng);

                // The globals and caches are written even when no listener is set.
                if (locationCallBack != null) {
                    locationCallBack.locationData(lng, lat, addressName);
                }
            }

            @Override
            public void setFailAction() {

            }
        });
    }


}
