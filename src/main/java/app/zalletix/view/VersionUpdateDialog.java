/*
 * Shows a dialog with a new version's code and description that the user cannot dismiss by touch
 * or Back. It offers Update and, unless the update is forced, Cancel. Cancel reports onCancel to
 * the optional listener and closes the dialog. Update first asks for permission to write external
 * storage and reports onUpdate with the same info model only if that permission is granted. A null
 * listener is skipped in both paths.
 */
package app.zalletix.view;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.ShapeUtil;

import com.sylarix.androidframe.common.permission.PermissionCallBack;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.common.permission.PermissionCenter;
import com.sylarix.businessframe.framework.model.javabean.UpdataInfoModel;
import com.sylarix.module.widget.BaseDialog;

public class VersionUpdateDialog extends BaseDialog {

    private UpdataInfoModel updateInfoBean;
    private Activity activity;

    public OnUpdateListener getOnUpdateListener() {
        return onUpdateListener;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    private OnUpdateListener onUpdateListener;

    public VersionUpdateDialog(Activity context,UpdataInfoModel updateInfoBean) {
        super(context, R.layout.dialog_version_update, R.style.dialog_common);
        activity=context;
        this.updateInfoBean=updateInfoBean;
        // Neither outside taps nor Back close the dialog, so the user closes it with its buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // init runs after both fields are set because it reads updateInfoBean.
        init();
    }

    @Override
    public void init() {
        super.init();
        ImageView closeIv = (ImageView) findViewById(R.id.dialog_version_update_close_iv);

        TextView versionTv = (TextView) findViewById(R.id.dialog_version_update_version_tv);
        // Appending "" makes the value a String, so setText shows it as text rather than, for an
        // int, looking it up as a string resource id.
        versionTv.setText(updateInfoBean.getVersionCode() + "");

        TextView contentTv = (TextView) findViewById(R.id.dialog_version_update_content_tv);
        StringUtils.setText(contentTv, updateInfoBean.getDescription());


        Button cancelBtn = (Button) findViewById(R.id.dialog_version_update_cancel_btn);
        cancelBtn.setOnClickListener(this);
        ShapeUtil.getInstance().setMainColorStroke(cancelBtn);

        // For a forced update the Cancel button is removed from the layout, and since the dialog
        // cannot be canceled, Update is left as the way out.
        if(updateInfoBean.isForceUpdate()){
            cancelBtn.setVisibility(View.GONE);
        }

        Button updateBtn = (Button) findViewById(R.id.dialog_version_update_btn);
        updateBtn.setOnClickListener(this);
        ShapeUtil.getInstance().setMainColorFull(updateBtn);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_version_update_close_iv:
            case R.id.dialog_version_update_cancel_btn:
                if(onUpdateListener!=null)
                    onUpdateListener.onCancel();
                dismiss();
                break;
            case R.id.dialog_version_update_btn:
                // onUpdate waits for the permission answer. On denial, onfail does nothing, so no
                // listener method runs.
                PermissionCenter.getInstance().checkPermission(activity, new PermissionCallBack() {
                    @Override
                    public void onSuccess(String permission) {
                        if(onUpdateListener!=null)
                            onUpdateListener.onUpdate(updateInfoBean);

                    }

                    @Override
                    public void onfail(String permission) {

                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

                // dismiss runs as soon as the request starts, not after the answer, so the dialog
                // closes either way.
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * One callback for each outcome; onUpdate receives the model the dialog was built with.
     */
    public interface OnUpdateListener{
            void onCancel();
            void onUpdate(UpdataInfoModel updataInfoModel);
    }
}
