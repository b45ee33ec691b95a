/*
 * Callback reporting success or failure for a single named permission.
 */
package com.utils.permissionUtils;

public interface PermissionCallBack {
    void onSuccess(String permission);

    void onfail(String permission);
}
