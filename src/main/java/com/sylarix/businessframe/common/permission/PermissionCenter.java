/*
 * Checks a set of runtime permissions and reports the outcome through PermissionCallBack. Missing
 * permissions are requested by a Fragment with no UI that is added to the Activity. That Fragment
 * requests them in onCreate, removes itself when the result comes back and then calls the callback
 * once.
 */
package com.sylarix.businessframe.common.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.sylarix.androidframe.common.permission.PermissionCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：全部已授予时直接回调 onSuccess，否则通过一个无界面的 Fragment 申请，
 * 结果回来后全部同意回调 onSuccess，有拒绝的回调 onfail(被拒绝的权限)
 */
public class PermissionCenter {
    private static final String TAG = "PermissionCenter";
    private static PermissionCenter sInstance;

    public static synchronized PermissionCenter getInstance() {
        if (sInstance == null) {
            sInstance = new PermissionCenter();
        }
        return sInstance;
    }

    public void checkPermission(Activity activity, PermissionCallBack callBack, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // Below Android M, success is reported even if checkSelfPermission said otherwise.
        // onSuccess receives the first permission passed in, or null when none were passed.
        if (denied.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callBack.onSuccess(permissions.length > 0 ? permissions[0] : null);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callBack = callBack;
        fragment.permissions = denied.toArray(new String[denied.size()]);
        // commitAllowingStateLoss lets the add go through even after the Activity has saved its
        // state.
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        PermissionCallBack callBack;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The fields are plain members and not arguments, so a Fragment the system re-creates
            // has null permissions and just removes itself without calling back.
            if (permissions == null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // Only the first denied permission in request order is reported before
                    // returning. Otherwise onSuccess carries the first permission of the set that
                    // was missing before the request.
                    callBack.onfail(permissions[i]);
                    return;
                }
            }
            callBack.onSuccess(permissions.length > 0 ? permissions[0] : null);
        }
    }
}
