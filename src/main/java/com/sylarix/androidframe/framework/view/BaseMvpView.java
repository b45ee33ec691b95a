/*
 * Contract each view offers its presenter. It asks for one or several permissions with a callback
 * and exposes its permission checker. It shows a request error as a toast or a full page, and
 * reacts to network loss and return.
 */
package com.sylarix.androidframe.framework.view;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.permission.PermissionCheck;
import com.sylarix.androidframe.framework.model.request.BaseRequestErrorBean;

/**
 * View 基础接口：权限、请求错误提示、网络变化
 */
public interface BaseMvpView extends MvpView {

    void requestPermission(String permission, PermissionCallBack permissionCallBack);

    void requestPermissions(String[] permissions, PermissionCallBack permissionCallBack);

    PermissionCheck getPermissionCheck();

    void showToastError(BaseRequestErrorBean baseRequestErrorBean);

    void showErrorPage(BaseRequestErrorBean baseRequestErrorBean);

    void onNetDisConnect();

    void onNetReConnect();
}
