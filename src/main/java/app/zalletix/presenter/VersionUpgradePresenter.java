/*
 * Checks the server for a newer app version and, on request, downloads, verifies and installs the
 * new package. getVersionInfo reports through VersionUpdateListener: onUpgrade when an update is
 * flagged, onNormal otherwise, with true meaning the request failed. downLoadApk shows a progress
 * dialog and downloads on a worker thread. It then checks that the package matches the installed
 * app's package name and signatures, launches the installer, and posts 0 or 1 to mHandler, which
 * dismisses the dialog. onDestroy clears the activity, listener and dialog, after which mHandler
 * ignores late messages.
 */
package app.zalletix.presenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;

import app.zalletix.model.modelWork.VersionUpgradeModelWork;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.framework.model.javabean.UpdataInfoModel;
import com.sylarix.businessframe.framework.model.request.DownLoadManager;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;

public class VersionUpgradePresenter{

    private BaseActivity activity;

    /**
     * Cleared by onDestroy. Every place that calls it first checks it for null.
     */
    private VersionUpgradePresenter.VersionUpdateListener versionUpdateListener;

    /**
     * Shared between downLoadApk, the download thread and mHandler. It is replaced on each
     * download and nulled by onDestroy.
     */
    private ProgressDialog pd;

    /**
     * Kept so the failure branch of mHandler can tell whether the update was forced.
     */
    private UpdataInfoModel mUpdateInfo;

    public interface VersionUpdateListener{
        void onUpgrade(UpdataInfoModel updataInfoModel);
        /**
         * isError is true only when the version request itself failed. A parsed reply without an
         * update flag gives false.
         */
        void onNormal(boolean isError);
    }

    public VersionUpgradePresenter(BaseActivity activity,VersionUpgradePresenter.VersionUpdateListener versionUpdateListener){
        this.activity = activity;
        this.versionUpdateListener = versionUpdateListener;
    }

    public void getVersionInfo(boolean isWelcomePage){
        // Start time in milliseconds, used only to log how long the request took.
        final long startTime = new Date().getTime();
        StandardCallback standardCallback = new StandardCallback(activity) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                Debug.d("getVersionInfo:" + (new Date().getTime() - startTime));
                JsonAnalysis<UpdataInfoModel> jsonAnalysis = new JsonAnalysis<UpdataInfoModel>();
                UpdataInfoModel info = jsonAnalysis.fromJson(analysis.getResult(), UpdataInfoModel.class);
                if (versionUpdateListener != null) {
                    // A null parse result is treated as "no update" rather than as an error.
                    if (info != null && info.getUpdateFlag())
                        versionUpdateListener.onUpgrade(info);
                    else
                        versionUpdateListener.onNormal(false);
                }
            }

            @Override
            public void onError(int type) {
                Debug.d("getVersionInfo:" + (new Date().getTime() - startTime));
                if (versionUpdateListener != null) versionUpdateListener.onNormal(true);
            }
        };

        // On the welcome page the callback's error toasts are turned off, so a failure only
        // reaches onNormal(true).
        if(isWelcomePage){
            standardCallback.setEnableToastError(false);
        }

        VersionUpgradeModelWork versionUpgradeModelWork = new VersionUpgradeModelWork();
        versionUpgradeModelWork.getVersionInfo(activity,standardCallback);
    }

    public void downLoadApk(final UpdataInfoModel info) {
        // A null info does nothing. Any earlier dialog is dismissed and dropped first, so only one
        // progress dialog is shown.
        if(info != null){
            this.mUpdateInfo = info;
            // 弹出进度条对话框
            if(pd != null){
                if(pd.isShowing()) {
                    pd.dismiss();
                }
                pd = null;
            }
            pd = new ProgressDialog(activity);
            pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pd.setMessage("正在下载更新");
            pd.setCanceledOnTouchOutside(false);
            pd.show();
            new Thread() {
                public void run() {
                    try {
                        // The dialog is handed to the download call. The thread then waits three
                        // seconds before checking the file.
                        final File file = DownLoadManager.getFileFromServer(info.getUpdateUrl(), pd);
                        sleep(3000);
                        // A package that fails the signature check is never installed. The thrown
                        // exception lands in the catch, which posts message 1.
                        if (!isSignedAsInstalledApp(file)) {
                            throw new IllegalStateException();
                        }
                        installApk(file);
                        Message msg = Message.obtain();
                        msg.what = 0;
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        mHandler.sendMessage(msg);
                    }
                }
            }.start();
        }
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Returns early when the dialog or activity is null, as after onDestroy, so late
            // messages touch nothing.
            if(pd == null || activity == null) return;
            switch (msg.what) {
                case 0:
                    if (pd != null && pd.isShowing() ) {
                        pd.dismiss();
                    }
                    break;
                // On failure the dialog closes and a toast is shown. Only a non-forced update then
                // calls onNormal(false); for a forced update no listener call is made.
                case 1:
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    if (mUpdateInfo != null) {
                        ToastUtil.showToastLong(activity.getApplicationContext(), "下载新版本失败");
                        if (!mUpdateInfo.isForceUpdate() && versionUpdateListener != null) {
                            versionUpdateListener.onNormal(false);
                        }
                    }
                    break;
            }
        }
    };

    private boolean isSignedAsInstalledApp(File file) {
        if (file == null) {
            return false;
        }
        PackageManager pm = activity.getPackageManager();
        String packageName = activity.getPackageName();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // The archive must parse, carry at least one signature and use this app's own package
        // name.
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !packageName.equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            // Signatures are compared as sets, so their order does not matter. The two sets must
            // be equal; a partial overlap is not enough.
            return installedInfo.signatures != null
                    && new HashSet<>(Arrays.asList(installedInfo.signatures))
                    .equals(new HashSet<>(Arrays.asList(archiveInfo.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android N on, a FileProvider content URI with a read grant is used; below that, a
        // plain file URI is used. In each branch setFlags replaces any flags rather than adding to
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(activity, "app.zalletix.wutela.updateProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        activity.startActivity(intent);
    }

    /**
     * 务必释放资源，不然内存泄露
     */
    public void onDestroy(){
        // Nulling these makes mHandler drop later messages and stops version callbacks from
        // reaching the listener.
        activity = null;
        versionUpdateListener = null;
        if(pd != null){
            if(pd.isShowing()) {
                pd.dismiss();
            }
            pd = null;
        }
    }
}
