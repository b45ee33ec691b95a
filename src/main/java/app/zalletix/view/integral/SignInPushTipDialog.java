/*
 * Centered, non-cancelable tip dialog that is 110dp narrower than the screen and closes only
 * through its confirm area.
 */
package app.zalletix.view.integral;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.zalletix.R;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.widget.BaseDialog;

/**
 * 签到提醒发送tips
 */
public class SignInPushTipDialog extends BaseDialog {

    private View customView;

    public SignInPushTipDialog(BaseActivity context) {
        super(context);
        // The back key does not close it; llytSureTip is the way out.
        setCancelable(false);
        customView = LayoutInflater.from(getContext()).inflate(
                R.layout.dialog_signinpushtip, null);
        setContentView(customView);
        getWindow().setGravity(Gravity.CENTER);

        // 设置对话框宽度
        WindowManager m = getWindow().getWindowManager();
        m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // For example, on a 1080px screen at 3x density the width is 1080 - 330 = 750px.
        p.width = DimensUtil.getDisplayWidth(context) - DimensUtil.dpToPixels(context, 110);
        getWindow().setAttributes(p);

        // The dialog itself is the click listener, handled in onClick below.
        customView.findViewById(R.id.llytSureTip).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llytSureTip:
                dismiss();
                break;
        }
    }
}
