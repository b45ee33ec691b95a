/*
 * Static helpers that start system intents for the dialer, the SMS app and package uninstall or
 * package-added, and that send SMS directly through SmsManager.
 */
package com.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.telephony.SmsManager;
import android.text.TextUtils;

import com.sylarix.module.common.Debug;

import java.util.List;

public class IntentUtil {

    private IntentUtil() {
    }

    /**
     * 转向拨号界面
     *
     * @param context
     * @param args
     */
    public static void gotodial(Context context, String args) {
        // A null number throws from trim(). A blank one throws the explicit NullPointerException.
        // Both checks sit outside the try, so they reach the caller.
        if (TextUtils.isEmpty(args.trim())) {
            throw new NullPointerException(" 号码不能为空");
        }
        Intent it = null;
        try {
            Uri uri = Uri.parse("tel:" + args.trim());
            it = new Intent(Intent.ACTION_DIAL, uri);
            // Failures to start the activity, such as no app handling it, are only logged.
            context.startActivity(it);
        } catch (Exception e) {
            Debug.e("gotodial", e);
        }
    }

    /**
     * 拨打电话
     */
    public static void CallPhone(Context context, String args) {
        if (TextUtils.isEmpty(args.trim())) {
            throw new NullPointerException(" 号码不能为空");
        }
        Intent it = null;
        try {
            Uri uri = Uri.parse("tel:" + args.trim());
            it = new Intent(Intent.ACTION_DIAL, uri);
            // Without CALL_PHONE granted, nothing is started and the caller gets no signal.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                context.startActivity(it);
            }
        } catch (Exception e) {
            Debug.e("CallPhone", e);
        }
    }

    /**
     * 转向短信发送
     *
     * @param context
     * @param msgContent
     */
    public static void gotoSMS(Context context, String msgContent) {
        try {
            // The messaging app is picked by MIME type, and only the body is prefilled; no
            // recipient is set.
            Intent it = new Intent(Intent.ACTION_VIEW);
            it.putExtra("sms_body", msgContent);
            // 发送sms/mms类型的数据
            it.setType("vnd.android-dir/mms-sms");
            context.startActivity(it);
        } catch (Exception e) {
            Debug.e("gotoSMS", e);
        }
    }

    /**
     * 发送短信
     *
     * @param msgContent  内容
     * @param phoneNumber 接收方号码
     * @throws NullPointerException
     */
    public static void sendSMSTextMsg(Context context, String msgContent, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber.trim())) {
            throw new NullPointerException(" 号码不能为空");
        }
        // TODO 权限判断

        SmsManager smsManager = SmsManager.getDefault();
        // divideMessage splits long text into parts that fit one SMS each, and each part is sent
        // as a separate message with no sent or delivery callbacks. Errors here are not caught.
        List<String> divideContents = smsManager.divideMessage(msgContent);
        for (String content : divideContents) {
            smsManager.sendTextMessage(phoneNumber, null, content, null, null);
        }
    }


    public static void deleteAPK(Context context, String pkgName) throws NullPointerException {
        if (TextUtils.isEmpty(pkgName.trim())) {
            throw new NullPointerException(" 包名不能为空");
        }
        // The name is checked after trimming but used untrimmed in the package: URI.
        Uri uri = Uri.fromParts("package", pkgName, null);
        Intent it = new Intent("android.intent.action.DELETE", uri);
        context.startActivity(it);
    }

    /**
     * 以包名启动ACTION_PACKAGE_ADDED隐式Intent
     *
     * @param context
     * @param pkgName 包含APP包名的字符串
     */
    public static void installAPK(Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName.trim())) {
            throw new NullPointerException(" 包名不能为空");
        }
        Uri installUri = Uri.fromParts("package", pkgName, null);
        Intent it = new Intent(Intent.ACTION_PACKAGE_ADDED, installUri);
        context.startActivity(it);
    }

}
