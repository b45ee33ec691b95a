/*
 * Shows a placeholder image for an unsupported item type, and tapping it asks the version
 * presenter for update info. The holder is the presenter's listener. onUpgrade opens an update
 * dialog, and confirming that dialog starts the download through the same presenter. onNormal
 * shows a toast reporting either a failed lookup or that the installed version is current.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.presenter.VersionUpgradePresenter;
import app.zalletix.view.VersionUpdateDialog;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.framework.model.javabean.UpdataInfoModel;
import com.sylarix.module.base.BaseActivity;

/**
 * 未知类型
 */

public class UnknowTypeHolder implements VersionUpgradePresenter.VersionUpdateListener {

    @Bind(R.id.un_know_type_iv)
    ImageView unKnowView;

    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private VersionUpgradePresenter versionUpgradePresenter;
    protected View itemView;
    private Activity activity;

    public UnknowTypeHolder(View itemView, final Activity activity) {

        this.activity = activity;
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
        // The activity must be a BaseActivity, because the presenter is built with that cast.
        versionUpgradePresenter = new VersionUpgradePresenter((BaseActivity) activity, this);

        unKnowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps that come close together are ignored, so repeated taps do not start
                // overlapping version checks.
                if (!fastClickAvoider.isFastClick()) {

                    // Results arrive through onUpgrade or onNormal.
                    versionUpgradePresenter.getVersionInfo(false);
                }
            }
        });
    }

    @Override
    public void onUpgrade(UpdataInfoModel updataInfoModel) {
        VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog(activity, updataInfoModel);
        versionUpdateDialog.setOnUpdateListener(new VersionUpdateDialog.OnUpdateListener() {
            @Override
            public void onUpdate(UpdataInfoModel updateInfoBean) {
                // Confirming hands the dialog's model to the presenter to download the package.
                versionUpgradePresenter.downLoadApk(updateInfoBean);
            }

            @Override
            public void onCancel() {

            }
        });
        if (!versionUpdateDialog.isShowing())
            versionUpdateDialog.show();
    }

    @Override
    public void onNormal(boolean netError) {
        // netError separates a failed lookup from a version that is already current.
        if (netError) {
            ToastUtil.showToastLong(activity, "获取版本信息失败，请重新操作");
        } else {
            ToastUtil.showToastLong(activity, "当前安装版本已是最新版本");
        }
    }

    public View getItemView() {
        return itemView;
    }

}
