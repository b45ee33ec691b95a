/*
 * Called once per permission name, reporting either success or failure for that permission.
 */
package com.sylarix.androidframe.common.permission;

/**
 * 单个权限申请结果
 */
public interface PermissionCallBack {
    void onSuccess(String permission);

    void onfail(String permission);
}
