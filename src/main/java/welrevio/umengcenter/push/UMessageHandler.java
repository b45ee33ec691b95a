/*
 * Extends the Umeng message handler to pass each notification message to a PushEventListener and
 * to build a custom layout for builder id 1. Custom messages are posted to the main looper, where
 * a click is tracked and the message's custom text is shown as a toast. Every other builder id
 * falls back to the default notification.
 */
package welrevio.umengcenter.push;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.Debug;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import welrevio.umengcenter.R;

/**
 * ClassName: UMessageHandler
 * Function:  定义Umeng推送消息扩展类
 */

public class UMessageHandler extends UmengMessageHandler {
    private Context context;
    private PushEventListener listener;

    public UMessageHandler(Context context, PushEventListener pushEventListener) {
        this.context = context;
        this.listener = pushEventListener;
    }

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        // Posted to the main looper so that the click tracking and the toast run on the UI thread.
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                //自定义消息的点击统计
                UTrack.getInstance(context.getApplicationContext()).trackMsgClick(msg);
                ToastUtil.showToast(context, msg.custom);
            }
        });
    }

    /**
     * 此函数用于用户自己指定通知(Notification)的展示
     * 如果要自定义，开发者需要重写props.builder_id对应的getXXXNotification(Contextxx context, UMessagexx msg)函数
     * 默认会根据props.builder_id选择相应的通知展示样式 action的处理，SDK不会给予处理
     */
    @Override
    public Notification getNotification(Context context, UMessage msg) {
        Debug.i("推送消息", msg.text + " ; builderId == " + msg.builder_id);
        // The listener is called for every notification message before it is built, including
        // those that use the default style.
        if (listener != null)
            listener.pushEvent(msg);
        switch (msg.builder_id) {
            // For builder id 1 the small icon fills both the large and small image views of the
            // layout. Auto-cancel removes the notification once it is tapped.
            case 1:
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context);
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                myNotificationView.setImageViewResource(R.id.notification_large_icon, getSmallIconId(this.context, msg));
                myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(this.context, msg));
                builder.setContent(myNotificationView);
                builder.setSmallIcon(getSmallIconId(this.context, msg))
                        .setLargeIcon(getLargeIcon(this.context, msg))
                        .setTicker(msg.ticker)
                        .setAutoCancel(true);

                return builder.build();
            // Any builder id other than 1, including 0, uses the default notification, built with
            // the constructor's context.
            default:
                //默认为0，若填写的builder_id并不存在，也使用默认。
                return super.getNotification(this.context, msg);
        }
    }
}
