package app.zalletix.view.liveShow;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.module.widget.BaseDialog;

/**
 * 作用：被踢出弹窗
 */

public class KickOutDialog extends BaseDialog{
    private Activity activity;
    /**
     * The dialog has no cancel button and ignores outside taps and the back key, so the only way
     * out is the confirm button, which also closes the activity.
     */
    public KickOutDialog(Activity context) {
        super(context, R.layout.dialog_confirm);
        activity=context;
        // Binding must come before init() because initView reads the bound fields.
        ButterKnife.bind(this, this);
        init();
        setCanceledOnTouchOutside(false);
        setCancelable(false);

    }

    @Override
    public void initView() {
        super.initView();
        dialogConfirmCancelTv.setVisibility(View.GONE);
        dialogConfirmTitle.setText("您已被踢出直播间");
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.dialog_confirm_tv)
    public void onViewClicked() {
        dismiss();
        // The dismiss happens first so the dialog is not left attached to a finishing activity.
        activity.finish();
    }

    @Bind(R.id.dialog_confirm_title)
    TextView dialogConfirmTitle;
    @Bind(R.id.tv_line)
    View tvLine;
    @Bind(R.id.dialog_confirm_cancel_tv)
    TextView dialogConfirmCancelTv;
}
