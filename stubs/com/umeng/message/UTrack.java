// Stand-in for Umeng push: message statistics. Nothing is reported anywhere; clicks are dropped.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static final UTrack INSTANCE = new UTrack();

    public static UTrack getInstance(Context context) {
        return INSTANCE;
    }

    public void trackMsgClick(UMessage msg) {
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
