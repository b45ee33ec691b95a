/*
 * Shows route planning on a 2D map view and offers to open the target point in an external map
 * app. A single shared instance holds the static context and map view from the latest getMapCenter
 * call; initMapRoute builds the route worker from them and must run before onRouteSearch.
 * showThirdPartMap stores the target and labels in fields, then builds a bottom popup that lists
 * only the installed map apps and dims the activity window while it is open. Choosing an app
 * closes the popup and launches that app through a URI intent built from the stored fields.
 */
package welrevio.amapcenter.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.WalkRouteResult;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import welrevio.amapcenter.R;

/**
 * ClassName: Map2dBusinessCenter
 * Function:  2D地图业务类
 */

public class Map2dBusinessCenter {
    /**
     * Created lazily on the first getMapCenter call and then returned by every later call.
     */
    private static Map2dBusinessCenter mapCenter;
    private static Context context;
    private static MapView mapView;
    private Map2DBussiness map2DBussiness;

    /**
     * Only read and written through the accessors below; nothing in this class fills them.
     */
    private BusRouteResult busRouteResult;
    private DriveRouteResult driveRouteResult;
    private WalkRouteResult walkRouteResult;

    /**
     * Replaced each time the popup is built; the click listeners and mapPopWindowIsShowing act on
     * whichever popup this currently holds.
     */
    private PopupWindow thirdpartMapPopWindow;
    /**
     * The target and label fields hold the last values passed to showThirdPartMap and are read
     * only when a map row is clicked.
     */
    private String thirdPartMapTitle;
    private String thirdPartMapContent;
    private String targetPointLatitude;
    private String targetPointLongitude;
    private String appName;
    private String companyName;

    public static Map2dBusinessCenter getMapCenter(Context con, MapView map) {
        if (null == mapCenter) {
            mapCenter = new Map2dBusinessCenter();
        }
        // Each call replaces the static context and map view even when the instance already
        // exists, so init builds from the most recent pair.
        context = con;
        mapView = map;
        return mapCenter;
    }

    private void init() {
        // Every call creates a new worker, so an earlier worker and its callback are dropped.
        map2DBussiness = new Map2DBussiness(context, mapView);
    }

    /**
     * 初始化地图线路规划
     */
    public void initMapRoute(Map2DBussiness.MapWorkResultCallback callback) {
        // Must run before onRouteSearch, because the worker stays null until init is called.
        init();
        map2DBussiness.setCallback(callback);
    }

    /**
     * 地图线路 搜索
     *
     * @param mEndPoint
     *     目标坐标
     * @param routeType
     *     路由计算方式
     * @param isChanagePoint
     *     目标坐标是否切换
     */
    public void onRouteSearch(LatLonPoint mEndPoint, int routeType, boolean isChanagePoint) {
        // Passes the arguments through unchanged; an exception is thrown here if initMapRoute was
        // never called.
        map2DBussiness.routeSearch(mEndPoint, routeType, isChanagePoint);
    }

    /**
     * 描述：第三方地图应用
     *
     * @param title
     *     展示页标题
     * @param content
     *     展示页内容详情
     * @param appName
     *     当前应用名称
     * @param shopLatitude
     *     目标纬度坐标
     * @param shopLongitude
     *     目标经度坐标
     */
    public void showThirdPartMap(Activity activity, View showAtView, String appName, String companyName, String shopLatitude, String shopLongitude,
                                 String title, String content) {
        // Stored before the popup is built because the click listeners read these fields when a
        // row is clicked, not when it is created.
        thirdPartMapTitle = title;
        thirdPartMapContent = content;
        targetPointLatitude = shopLatitude;
        targetPointLongitude = shopLongitude;
        this.appName = appName;
        this.companyName = companyName;
        // An open popup is closed first, because the field is about to point at a new one and the
        // old one could no longer be dismissed through it.
        if (thirdpartMapPopWindow != null && thirdpartMapPopWindow.isShowing()) {
            thirdpartMapPopWindow.dismiss();
        }
        showThirdpartMapPopWindow(activity, showAtView);
    }

    public BusRouteResult getBusRouteResult() {
        return busRouteResult;
    }

    public void setBusRouteResult(BusRouteResult busRouteResult) {
        this.busRouteResult = busRouteResult;
    }

    public DriveRouteResult getDriveRouteResult() {
        return driveRouteResult;
    }

    public void setDriveRouteResult(DriveRouteResult driveRouteResult) {
        this.driveRouteResult = driveRouteResult;
    }

    public WalkRouteResult getWalkRouteResult() {
        return walkRouteResult;
    }

    public void setWalkRouteResult(WalkRouteResult walkRouteResult) {
        this.walkRouteResult = walkRouteResult;
    }

    public boolean mapPopWindowIsShowing(){
        boolean isShowing = false;
        // Returns true and closes the popup only when one is open; callers can use it to close the
        // popup on back before doing anything else.
        if (thirdpartMapPopWindow != null && thirdpartMapPopWindow.isShowing()) {
            isShowing = true;
            thirdpartMapPopWindow.dismiss();
        }
        return isShowing;
    }
    /**
     * 描述：地图选择
     */
    private void showThirdpartMapPopWindow(final Activity activity, View showAtView) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_thirdpart_map, null);
        //宽度为填充父控件，高度自适应
        thirdpartMapPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        //点击空白处时，隐藏掉pop窗口
        thirdpartMapPopWindow.setOutsideTouchable(true);
        thirdpartMapPopWindow.setBackgroundDrawable(new BitmapDrawable());
        thirdpartMapPopWindow.setAnimationStyle(R.style.pop_anim_style);
        thirdpartMapPopWindow.showAtLocation(showAtView, Gravity.BOTTOM, 0, 0);
        // Every way of closing the popup (cancel, a map row, a touch outside) passes through this
        // listener, so full window opacity is always restored.
        thirdpartMapPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(activity, 1f);
            }
        });
        // Dims the window after the popup is shown; this call sleeps 200 ms before the alpha is
        // applied.
        backgroundAlpha(activity, 0.6f);
        TextView baiduMap = ((TextView) view.findViewById(R.id.baidu_map));
        TextView gaodeMap = ((TextView) view.findViewById(R.id.gaode_map));
        TextView noThirdpartMap = ((TextView) view.findViewById(R.id.no_thirdpart_map));

        View line_1 = view.findViewById(R.id.line_1);
        View line_2 = view.findViewById(R.id.line_2);
        View line_3 = view.findViewById(R.id.line_3);

        String baiduMapPackageName = "com.baidu.BaiduMap";
        String gaodeMapPackageName = "com.autonavi.minimap";
        // Each app row and its divider are shown together. If only the second app is installed,
        // its row and line_2 show, while the first row, line_1, the no-app row and line_3 are
        // hidden.
        if (isAppInstalled(context, baiduMapPackageName)) {
            baiduMap.setVisibility(View.VISIBLE);
            line_1.setVisibility(View.VISIBLE);
        } else {
            baiduMap.setVisibility(View.GONE);
            line_1.setVisibility(View.GONE);
        }

        if (isAppInstalled(context, gaodeMapPackageName)) {
            gaodeMap.setVisibility(View.VISIBLE);
            line_2.setVisibility(View.VISIBLE);
        } else {
            gaodeMap.setVisibility(View.GONE);
            line_2.setVisibility(View.GONE);
        }

        // The no-app row is shown only when neither package is found, so exactly one of the three
        // cases is offered.
        if (!isAppInstalled(context, gaodeMapPackageName) && !isAppInstalled(context, baiduMapPackageName)) {
            noThirdpartMap.setVisibility(View.VISIBLE);
            line_3.setVisibility(View.VISIBLE);
        } else {
            noThirdpartMap.setVisibility(View.GONE);
            line_3.setVisibility(View.GONE);
        }

        TextView cancel = ((TextView) view.findViewById(R.id.cancel));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (thirdpartMapPopWindow.isShowing()) {
                    thirdpartMapPopWindow.dismiss();
                }
            }
        });
        //百度
        baiduMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before the intent is built, so it is gone even if parsing
                // fails.
                if (thirdpartMapPopWindow.isShowing()) {
                    thirdpartMapPopWindow.dismiss();
                }
                try {
                    // Title and content are URL encoded so that characters such as & or #
                    // cannot change how the URI is split.
                    String baiduUri = "intent://map/marker?" +
                            //location=lat,lng 纬度，经度
                            "location=" + targetPointLatitude + "," + targetPointLongitude +
                            //title 名称
                            "&title=" + Uri.encode(thirdPartMapTitle) +
                            "&content=" + Uri.encode(thirdPartMapContent) +
                            //src=yourCompanyName|yourAppName
                            "&src=" + companyName + "|" + appName + "#Intent;" +
                            //scheme=bdapp 协议名称
                            "scheme=bdapp;" +
                            //package=com.baidu.BaiduMap
                            "package=com.baidu.BaiduMap;" + "end";
                    // getIntent parses the intent: URI, and the #Intent fragment sets the bdapp
                    // scheme and the target package. Coordinates, company and app name are joined
                    // in without encoding.
                    Intent intent = Intent.getIntent(baiduUri);
                    context.startActivity(intent); // 启动调用
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        });

        gaodeMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (thirdpartMapPopWindow.isShowing()) {
                    thirdpartMapPopWindow.dismiss();
                }
                try {
                    // Uses the androidamap scheme; the title is URL encoded, latitude and
                    // longitude are joined in as they are.
                    String baiduUri = "androidamap://viewMap?" +
                            //sourceApplication=appname 应用名称
                            "sourceApplication=" + appName +
                            //poiname 位置名称
                            "&poiname=" + Uri.encode(thirdPartMapTitle) +
                            //lat 纬度
                            "&lat=" + targetPointLatitude +
                            //lon 经度
                            "&lon=" + targetPointLongitude +
                            "&dev=0";
                    // Parses the androidamap URI into an intent; failures are handled the same way
                    // as for the other map app.
                    Intent intent = Intent.getIntent(baiduUri);
                    context.startActivity(intent); // 启动调用
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     *     屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        //在当前线程等待200毫秒后再设置透明度
        SystemClock.sleep(200);
        // The 200 ms sleep blocks whichever thread calls this, both when dimming and when
        // restoring, before the alpha is written back to the window attributes.
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 描述：判断当前手机是否安装了所需 包名 应用
     */
    public boolean isAppInstalled(Context context, String packageName) {
        // Reads the full installed-package list on every call; the popup calls this up to four
        // times per build.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        // Exact string match against the collected names; a null package list leaves the list
        // empty, so the result is false.
        return pName.contains(packageName);
    }
}
