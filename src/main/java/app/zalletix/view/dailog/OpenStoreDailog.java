/*
 * Shows a small centered dialog that animates three dot images. Two seconds after show(), it
 * dismisses itself, posts RefreshStoreHomeEvent and RefreshGoodsClassEvent on the default
 * EventBus, and reopens MainActivity on tab 0. Both constructors keep the context and call init.
 * init sizes and centers the window and creates mHandler before handing over to super.init().
 * initView inflates the layout, binds the dots and starts mPointsLoop on mHandler. The loop then
 * reposts itself every 300 ms until dismiss() removes it.
 */
package app.zalletix.view.dailog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import app.zalletix.R;
import app.zalletix.event.RefreshGoodsClassEvent;
import app.zalletix.event.RefreshStoreHomeEvent;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.MainActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.module.widget.BaseDialog;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class OpenStoreDailog extends BaseDialog {

    private View mView;
    @Bind(R.id.mIvOne)
    ImageView mIvOne;
    @Bind(R.id.mIvTwo)
    ImageView mIvTwo;
    @Bind(R.id.mIvThree)
    ImageView mIvThree;
    private int mStoreId;
    private ImageView mImageViews[];
    private Handler mHandler;
    private int mPoint = 0;

    private Context mContext;
    private LoadingCall mCall;


    public OpenStoreDailog(Activity context) {
        super(context);
        this.mContext = context;
        init();
    }

    public OpenStoreDailog(Activity context, LoadingCall call) {
        super(context);
        this.mContext = context;
        this.mCall = call;
        init();
    }

    /**
     * Keeps the id on the dialog and also hands it to SysHelper.saveCurrentStoreId with the
     * dialog's context.
     */
    public void setStoreId(int storeId) {
        mStoreId = storeId;
        SysHelper.saveCurrentStoreId(mContext, mStoreId);
    }

    @Override
    public void init() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.CENTER);

        // Handler() attaches to the Looper of the constructing thread, so the dot loop runs there.
        // It has to exist before initView posts mPointsLoop.
        mHandler = new Handler();

        super.init();

    }

    @Override
    public void initView() {
        this.mView = LayoutInflater.from(mContext).inflate(R.layout.dailog_open_store, null);
        setContentView(mView);
        ButterKnife.bind(this);

        // Array order fixes which view is slot 0, 1 and 2 in showPoints.
        mImageViews = new ImageView[]{mIvOne, mIvTwo, mIvThree};
        // The first frame is drawn 100 ms after the view is set up; after that, the loop keeps its
        // own 300 ms pace.
        mHandler.postDelayed(mPointsLoop, 100);

    }

    /**
     * Each tick draws the current pattern, advances mPoint modulo 3 (0 to 1, 1 to 2, 2 back to 0)
     * and reschedules itself.
     */
    private Runnable mPointsLoop = new Runnable() {
        @Override
        public void run() {
            showPoints(mPoint);
            mPoint++;
            mPoint = mPoint % 3;
            mHandler.postDelayed(mPointsLoop, 300);
        }
    };


    private void showPoints(int currentPoint) {
        int i = currentPoint % 3;
        // img_round3 always lands at index i and the other two drawables rotate with it, so the
        // highlighted dot steps one slot right per tick and wraps around.
        if (i == 0) {
            mImageViews[0].setImageResource(R.drawable.img_round3);
            mImageViews[1].setImageResource(R.drawable.img_round1);
            mImageViews[2].setImageResource(R.drawable.img_round2);
        } else if (i == 1) {
            mImageViews[0].setImageResource(R.drawable.img_round2);
            mImageViews[1].setImageResource(R.drawable.img_round3);
            mImageViews[2].setImageResource(R.drawable.img_round1);
        } else if (i == 2) {
            mImageViews[0].setImageResource(R.drawable.img_round1);
            mImageViews[1].setImageResource(R.drawable.img_round2);
            mImageViews[2].setImageResource(R.drawable.img_round3);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void show() {
        super.show();
        // Timer(true) runs on a daemon background thread, and the task fires once, 2000 ms after
        // show(), off the main thread.
        Timer timer = new Timer(true);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                dismiss();
                EventBus.getDefault().post(new RefreshStoreHomeEvent());
                EventBus.getDefault().post(new RefreshGoodsClassEvent());
                MainActivity.lastTabCurrent = 0;
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra(MainActivity.INTENTPARAMS_SELECTTAB, 0);
                // CLEAR_TOP finishes any activities above an existing MainActivity in the task, so
                // that instance is reused rather than stacked.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
            }
        };

        timer.schedule(task, 2000);

    }

    @Override
    public void dismiss() {
        // Removing the callback first stops mPointsLoop from reposting and updating the dots once
        // the dialog is gone.
        mHandler.removeCallbacks(mPointsLoop);
        super.dismiss();
    }

    public interface LoadingCall {
        void onLoading();

        void onDismiss();
    }


}
