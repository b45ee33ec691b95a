/*
 * Base activity for Mosby LCE screens whose view contract is BaseMvpLceView, adding permission
 * routing and error toasts. Permission requests go to the PermissionCenter singleton, and the
 * system's permission results reach the PermissionCheck that getPermissionCheck creates lazily.
 * The network hooks are final and empty and getErrorMessage returns null, so subclasses cannot
 * change them.
 */
package com.sylarix.businessframe.framework.view;

import android.support.annotation.NonNull;
import android.view.View;

import com.hannesdorfmann.mosby.mvp.lce.MvpLceActivity;
import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.permission.PermissionCheck;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.framework.model.request.BaseRequestErrorBean;
import com.sylarix.androidframe.framework.view.BaseMvpLceView;
import com.sylarix.businessframe.common.permission.PermissionCenter;
import com.sylarix.businessframe.framework.presenter.CommonMvpLcePresenter;

public abstract class CommonMvpLceActivity<CV extends View, M, V extends BaseMvpLceView<M>,
        P extends CommonMvpLcePresenter<M, V>>
        extends MvpLceActivity<CV, M, V, P>
        implements BaseMvpLceView<M> {

    /**
     * Stays null until getPermissionCheck runs; results that arrive before then go only to super.
     */
    PermissionCheck permissionCheck;

    @Override
    public final void requestPermission(String permission, PermissionCallBack permissionCallBack) {
        PermissionCenter.getInstance().checkPermission(this, permissionCallBack, permission);
    }

    @Override
    public final void requestPermissions(String[] permissions, PermissionCallBack permissionCallBack) {
        PermissionCenter.getInstance().checkPermission(this, permissionCallBack, permissions);
    }

    @Override
    public void showToastError(BaseRequestErrorBean baseRequestErrorBean) {
        // Picks the toast text from the error type. Types 1 to 4 each map to one message; for
        // example, type 4 shows getDataRequestErrorMessage(). Any other type shows nothing.
        if (baseRequestErrorBean.getErrorType() == 2) {
            ToastUtil.showToast(this, baseRequestErrorBean.getNetUnActiveMessage());
        } else if (baseRequestErrorBean.getErrorType() == 1) {
            ToastUtil.showToast(this, baseRequestErrorBean.getNetErrorMessage());
        } else if (baseRequestErrorBean.getErrorType() == 3) {
            ToastUtil.showToast(this, baseRequestErrorBean.getDataAnalysisErrorMessage());
        } else if (baseRequestErrorBean.getErrorType() == 4) {
            ToastUtil.showToast(this, baseRequestErrorBean.getDataRequestErrorMessage());
        }
    }

    @Override
    public void showErrorPage(BaseRequestErrorBean baseRequestErrorBean) {

    }

    @Override
    protected final String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // Final and always null, for every throwable and refresh mode.
        return null;
    }

    @Override
    public final void onNetDisConnect() {

    }

    @Override
    public final void onNetReConnect() {

    }

    @Override
    public final PermissionCheck getPermissionCheck() {
        // Lazily built once and then reused by every caller.
        if (permissionCheck == null) {
            permissionCheck = new PermissionCheck(this);
        }
        return permissionCheck;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results reach the PermissionCheck only if it exists, and are always passed on to super
        // afterwards.
        if (permissionCheck != null) {
            permissionCheck.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
