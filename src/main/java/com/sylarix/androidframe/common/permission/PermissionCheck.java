/*
 * Requests runtime permissions and tracks a callback for each request code, so a result can be
 * matched back to its callback. The host activity has to pass its own onRequestPermissionsResult
 * arguments into this class, or permissions that were not yet granted are never reported.
 */
package com.sylarix.androidframe.common.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已有的权限直接回调成功，其余向系统申请，结果在 onRequestPermissionsResult 中逐个回调。
 */
public class PermissionCheck {

    private Activity activity;
    /**
     * Pending callbacks keyed by request code; each entry lives from its request until the
     * matching result arrives.
     */
    private SparseArray<PermissionCallBack> callBacks = new SparseArray<>();
    /**
     * Incremented before each request, so the first request uses 101 and every later one gets a
     * new code.
     */
    private int requestCode = 100;

    public PermissionCheck(Activity activity) {
        this.activity = activity;
    }

    public void checkPermission(PermissionCallBack callBack, String... permissions) {
        List<String> need = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                // Permissions that are already granted are reported at once, before any system
                // request is made.
                callBack.onSuccess(permission);
            } else {
                need.add(permission);
            }
        }
        if (!need.isEmpty()) {
            callBacks.put(++requestCode, callBack);
            ActivityCompat.requestPermissions(activity, need.toArray(new String[need.size()]), requestCode);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallBack callBack = callBacks.get(requestCode);
        if (callBack == null) {
            return;
        }
        // Removed before dispatch, so if a result for the same code arrives again it is ignored.
        callBacks.remove(requestCode);
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant result, as when grantResults is shorter, counts
            // as failed.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                callBack.onSuccess(permissions[i]);
            } else {
                callBack.onfail(permissions[i]);
            }
        }
    }
}
