/*
 * Asks for one runtime permission at a time. When the permission is already granted, or on
 * versions before M, the callback runs straight away on the calling thread. Otherwise a fragment
 * with no view is added to the activity, requests the permission in onCreate, removes itself when
 * the result arrives, and then reports success or failure.
 */
package com.utils.permissionUtils;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

/**
 * 单个运行时权限申请，已授予时直接回调，否则通过无界面 Fragment 申请
 */
public class PermissionCenter {
    private static PermissionCenter sInstance;

    public static synchronized PermissionCenter getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionCenter();
        }
        return sInstance;
    }

    public void checkPermission(Activity activity, String permission, PermissionCallBack callBack) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            // Before Android M permissions are granted at install time, so success is reported
            // with no request.
            callBack.onSuccess(permission);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callBack = callBack;
        fragment.permission = permission;
        // The fragment carries the callback and permission in plain fields, so they must be set
        // before it is added.
        activity.getFragmentManager().beginTransaction().add(fragment, "PermissionCenter").commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        PermissionCallBack callBack;
        String permission;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment that the system recreates is built with its no-argument constructor, so
            // these fields are null; such a fragment removes itself without asking.
            if (permission == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Request code 1 is fixed, and the result handler does not check it.
            requestPermissions(new String[]{permission}, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // An empty result array, as when the request is interrupted, is reported as failure.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callBack.onSuccess(permission);
            } else {
                callBack.onfail(permission);
            }
        }
    }
}
