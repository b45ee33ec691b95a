/*
 * Location helpers around the AMap SDK and Android permissions. checkPermissions asks the system
 * for just the permissions that findDeniedPermissions reports. showMissingPermissionDialog shows a
 * blocking two-button dialog that either finishes the activity or opens the app's settings page.
 * isOpen shows that same dialog when neither GPS nor network location is enabled, and
 * getLocationStr renders an AMapLocation as multi-line text. The mode, permission list and message
 * constants are plain values for callers.
 */
package welrevio.amapcenter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.List;

public class LocationUtil {


    /**
     * 高精度模式
     */
    public final static int LOCATION_MODEL_HIGHT = 1;

    /**
     * 电池节能模式
     */
    public final static int LOCATION_MODEL_BATTERY = 2;

    /**
     * 设备模式
     */
    public final static int LOCATION_MODEL_DEVICE = 3;
    /**
     * 需要的权限
     */
    public static String[] needPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * 开始定位。
     */
    public static final int MSG_LOCATION_START = 0;
    /**
     * 定位完成。
     */
    public static final int MSG_LOCATION_FINISH = 1;
    /**
     * 停止定位。
     */
    public static final int MSG_LOCATION_STOP = 2;
    /**
     * Shared by the permission request and the settings screen launch, so both results arrive with
     * request code 0.
     */
    private static final int PERMISSON_REQUESTCODE = 0;


    /**
     * Unlike the other helpers this needs an instance; the outcome goes to the activity's
     * permission result callback instead of being returned.
     */
    public void checkPermissions(Activity activity, String... permissions) {

        List<String> needRequestPermissonList = findDeniedPermissions(activity, permissions);
        // An empty list means each permission is granted with no rationale pending, so no prompt
        // is shown.
        if (null != needRequestPermissonList
                && needRequestPermissonList.size() > 0) {
            ActivityCompat.requestPermissions(activity,
                    needRequestPermissonList.toArray(
                            new String[needRequestPermissonList.size()]),
                    PERMISSON_REQUESTCODE);
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(Activity activity, String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        for (String perm : permissions) {
            // A permission is listed when it is not granted, or when the platform says a rationale
            // should be shown, which happens after an earlier denial.
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, perm)) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }

    /**
     * 显示提示信息
     *
     */
    public static void showMissingPermissionDialog(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("\u4f7f\u7528\u6b64\u8bbe\u5907\u7684\u4f4d\u7f6e\u4fe1\u606f");
        builder.setMessage("\u9700\u8981\u4f7f\u7528\u60a8\u7684\u4f4d\u7f6e\u6743\u9650\uff0c\u60a8\u662f\u5426\u540c\u610f\uff1f");

        // 拒绝, 关闭当前页面
        builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {

            // Declining closes the dialog and ends the calling activity.
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                activity.finish();
            }
        });

        builder.setPositiveButton("\u53bb\u8bbe\u7f6e", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Accepting keeps the activity open and brings up its system details page.
                startAppSettings(activity);
            }
        });
        // Back presses and outside taps cannot dismiss it, so the user must pick one of the two
        // buttons.
        builder.setCancelable(false);
        builder.show();
    }

    public static void showOpenLocationDialog() {


    }

    /**
     * 启动应用的设置
     *
     */
    private static void startAppSettings(Activity activity) {
        Intent intent = new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the details screen at this application.
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, PERMISSON_REQUESTCODE);
    }

    /**
     * 返回定位信息
     */
    synchronized public static String getLocationStr(AMapLocation location) {
        // A null location yields null rather than an empty string.
        if (null == location) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        //errCode等于0代表定位成功，其他的为定位失败
        if (location.getErrorCode() == 0) {
            // An error code of 0 marks success and selects the detailed report; each appended
            // entry ends with a newline.
            sb.append("\u5b9a\u4f4d\u6210\u529f" + "\n");
            sb.append("\u5b9a\u4f4d\u7c7b\u578b: " + location.getLocationType() + "\n");
            sb.append("\u7ecf    \u5ea6    : " + location.getLongitude() + "\n");
            sb.append("\u7eac    \u5ea6    : " + location.getLatitude() + "\n");
            sb.append("\u7cbe    \u5ea6    : " + location.getAccuracy() + "\u7c73" + "\n");
            sb.append("\u63d0\u4f9b\u8005    : " + location.getProvider() + "\n");

            // GPS fixes add speed, bearing and satellite count; any other provider adds country,
            // province, city, codes, address and point of interest instead.
            if (location.getProvider().equalsIgnoreCase(
                    android.location.LocationManager.GPS_PROVIDER)) {
                //提供者是GPS时输出速度、角度和卫星个数
                sb.append("\u901f    \u5ea6    : " + location.getSpeed() + "\u7c73/\u79d2" + "\n");
                sb.append("\u89d2    \u5ea6    : " + location.getBearing() + "\n");
                //获取当前提供定位服务的卫星个数
                sb.append("\u661f    \u6570    : "
                        + location.getSatellites() + "\n");
            } else {
                //提供者不是GPS时输出地址信息
                sb.append("\u56fd    \u5bb6    : " + location.getCountry() + "\n");
                sb.append("\u7701            : " + location.getProvince() + "\n");
                sb.append("\u5e02            : " + location.getCity() + "\n");
                sb.append("\u57ce\u5e02\u7f16\u7801 : " + location.getCityCode() + "\n");
                sb.append("\u533a            : " + location.getDistrict() + "\n");
                sb.append("\u533a\u57df \u7801   : " + location.getAdCode() + "\n");
                sb.append("\u5730    \u5740    : " + location.getAddress() + "\n");
                sb.append("\u5174\u8da3\u70b9    : " + location.getPoiName() + "\n");
            }
        } else {
            //定位失败
            sb.append("\u5b9a\u4f4d\u5931\u8d25" + "\n");
            // The failure report lists the error code, error info and location detail.
            sb.append("\u9519\u8bef\u7801:" + location.getErrorCode() + "\n");
            sb.append("\u9519\u8bef\u4fe1\u606f:" + location.getErrorInfo() + "\n");
            sb.append("\u9519\u8bef\u63cf\u8ff0:" + location.getLocationDetail() + "\n");
        }
        return sb.toString();
    }

    /**
     * Returns true when GPS or network location is enabled; otherwise it shows the
     * missing-permission dialog and then returns false. Example: GPS off and network on gives true
     * with no dialog.
     */
    public static final boolean isOpen(Activity activity)
    {
        // 获取位置管理服务
        LocationManager locationManager = (LocationManager) activity.getSystemService(activity.LOCATION_SERVICE);
        // GPS定位是否可用
        boolean isGpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 网络定位是否可用
        boolean isNetWorkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (isGpsEnable || isNetWorkEnable) {
            return true;
        } else {
            showMissingPermissionDialog(activity);
            return false;
        }
    }



}
