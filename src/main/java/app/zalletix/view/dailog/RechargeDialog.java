/*
 * A confirmation dialog with a message, a confirm button and a cancel button. Confirm runs the
 * MyClick callback and closes the dialog. Cancel only closes it. Views are looked up in onCreate,
 * so setTv_hit only works once the dialog has been created, for example after show().
 */
package app.zalletix.view.dailog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.androidframe.common.FastClickAvoider;

/**
 * 充值提示弹窗
 */
public class RechargeDialog extends Dialog {
    public Activity activity;
    private TextView tv_hit, tv_commit, tv_cancle;
    private MyClick myClick;
    /**
     * Per-dialog guard used to ignore rapid repeat taps on confirm.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    public RechargeDialog(Activity activity, int theme) {
        super(activity, theme);
        this.activity = activity;
    }

    public void setMyClick(MyClick myClick) {
        this.myClick = myClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.recharge_dialog);
        initData();
    }

    public void initData() {
        tv_hit = (TextView) findViewById(R.id.tv_hit);
        tv_commit = (TextView) findViewById(R.id.tv_commit);
        tv_cancle = (TextView) findViewById(R.id.tv_cancle);

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, or on a fast repeat tap, confirm does nothing and the
                // dialog stays open.
                if(myClick!=null && !fastClickAvoider.isFastClick()){
                    myClick.toClickSave();
                    dismiss();
                }

            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Looks the view up again on each call. The "" + str concatenation turns a null message into
     * the text "null".
     */
    public void setTv_hit(String str) {
        ((TextView) this.findViewById(R.id.tv_hit)).setText("" + str);
    }

    public interface MyClick {
        void toClickSave();
    }
}
