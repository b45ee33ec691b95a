/*
 * Keeps two repeating timers running while the service is started, and each posts a sticky
 * EventBus event. PayForCodeEvent is posted at once and then every 57 seconds;
 * PayForSelectCodeEvent is posted at once and then every 2 seconds. Each onStartCommand calls
 * startTask, which first stops any running timers, so repeated starts restart both schedules
 * instead of stacking them; onDestroy stops them. onBind returns null, so the service can only be
 * started, not bound.
 */
package app.zalletix.view.customer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import app.zalletix.event.PayForCodeEvent;
import app.zalletix.event.PayForSelectCodeEvent;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class PayForServer extends Service {

    private Timer timerReqCode;
    private TimerTask taskCode;

    private Timer timerReqSelect;
    private TimerTask taskSelect;

    public PayForServer() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startTask();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 轮循
     */
    public void startTask() {
        //先判断开启定时器之前是否关闭了
        stopTimerTask();


        //实例化
        timerReqCode = new Timer();
        taskCode = new TimerTask() {
            public void run() {
                //code在子线程
                EventBus.getDefault().postSticky(new PayForCodeEvent());
            }
        };//每次经过period毫秒后执行该线程
        timerReqCode.schedule(taskCode, 0, 57*1000);

        //实例化
        timerReqSelect = new Timer();
        taskSelect = new TimerTask() {
            public void run() {
                //code在子线程
                EventBus.getDefault().postSticky(new PayForSelectCodeEvent());
            }
        };//每次经过period毫秒后执行该线程
        timerReqSelect.schedule(taskSelect, 0, 2000);
    }

    @Override
    public void onDestroy() {
        stopTimerTask();
        super.onDestroy();
    }

    /**
     * Each reference is nulled after cancel, so a second call, as startTask and onDestroy both
     * make, finds nothing left to cancel.
     */
    public void stopTimerTask() {
        if (null != timerReqCode) {
            timerReqCode.cancel();
            timerReqCode = null;
        }

        if (null != taskCode) {
            taskCode.cancel();
            taskCode = null;
        }

        if (null != timerReqSelect) {
            timerReqSelect.cancel();
            timerReqSelect = null;
        }

        if (null != taskSelect) {
            taskSelect.cancel();
            taskSelect = null;
        }
    }
}
