/*
 * Shows a member-code dialog with one or two code images, raising the screen to full brightness
 * while it is open and restoring it on dismiss. A single shared instance comes from getInstance,
 * and each showCodeDialog call builds a fresh AlertDialog. That dialog's dismiss listener puts
 * back the brightness and automatic mode saved before raising it. The context must be an Activity
 * for the brightness calls and a BaseActivity for the balance link, since it is cast to both.
 */
package app.zalletix.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.system.BrightnessTools;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;

public class MemberCodeDialog {
    private AlertDialog dialogCode;
    private int originBrightness;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private volatile static MemberCodeDialog instance;

    /**
     * Set on each showCodeDialog call and read by the dismiss listener to decide whether to switch
     * automatic brightness back on.
     */
    private boolean isAutoBright;

    public static MemberCodeDialog getInstance() {
        if (instance == null) {
            synchronized (MemberCodeDialog.class) {
                if (instance == null) {
                    instance = new MemberCodeDialog();
                }
            }
        }
        return instance;
    }

    public void showCodeDialog(final Context context, String codeUrl, String braCodeUrl) {
        // The starting brightness is captured in a final local before it is raised to 255, so the
        // dismiss listener can restore exactly this value.
        final int originBrightness = BrightnessTools.getScreenBrightness((Activity) context);
        isAutoBright = BrightnessTools.isAutoBrightness(context);
        BrightnessTools.saveBrightness((Activity) context, 255);
        dialogCode = null;
        dialogCode = new AlertDialog.Builder(context).create();
        if (!dialogCode.isShowing()) {
            dialogCode.show();
        }
        // The content view is set on the window after show(), because AlertDialog installs its own
        // layout when first shown and would replace an earlier one.
        dialogCode.getWindow().setContentView(R.layout.dialog_integral_record_code);
        dialogCode.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                BrightnessTools.saveBrightness((Activity) context, originBrightness);
                if (isAutoBright) {
                    BrightnessTools.startAutoBrightness((Activity) context);
                }
            }
        });

        ImageView codeImage = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_code_image);
        ImageView braCode = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_code2_image);

        // An empty URL leaves its image view as laid out; the second code view is made visible
        // only when its URL is present.
        if (!StringUtils.isEmpty(codeUrl)) {
            WelreVioImageLoader.getInstance().loadImage(codeUrl, R.drawable.list_loading_goods2, codeImage);
        }
        if (!StringUtils.isEmpty(braCodeUrl)) {
            braCode.setVisibility(View.VISIBLE);
            WelreVioImageLoader.getInstance().loadImage(braCodeUrl, R.drawable.list_loading_goods2, braCode);
        }

        TextView tv_title = (TextView) dialogCode.getWindow().findViewById(R.id.dialog_code_title_tv);
        tv_title.setText("我的会员码");

        TextView exchangeCode = (TextView) dialogCode.getWindow().findViewById(R.id.tv_dialog_exchange_code);
        exchangeCode.setPadding(0,20,0,0);
        // The member code text is the logged-in customer's mobile number and is blank otherwise.
        if (Constants.hasLogined()) {
            exchangeCode.setText("会员码：" + Constants.cust.getMobile());
        }else {
            exchangeCode.setText("");
        }
        TextView tv_tag = (TextView) dialogCode.getWindow().findViewById(R.id.tv_dialog_tag);
        tv_tag.setText("结算时向店员出示二维码，立即享受会员权益");


        ImageView closeImage = (ImageView) dialogCode.getWindow().findViewById(R.id.iv_dialog_close);
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogCode.dismiss();
            }
        });
        final TextView tv_to_balance = (TextView) dialogCode.getWindow().findViewById(R.id.tv_to_balance);
        tv_to_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen for type 57, then closes the dialog, which also restores
                // brightness through the dismiss listener.
                BaseModel model = new BaseModel();
                model.setType(57);
                UIHelper.startADDetail((BaseActivity) context, model);
                dialogCode.dismiss();
            }
        });
        // The balance link is shown only when the stored IS_OPEN_SCAN_PAY value is exactly "1"; a
        // missing value hides it.
        String codepay = PreferencesUtils.getStringValue(context, "IS_OPEN_SCAN_PAY");
        if (codepay!=null&&codepay.equals("1")){
            tv_to_balance.setVisibility(View.VISIBLE);
        }else {
            tv_to_balance.setVisibility(View.GONE);
        }

    }
}
