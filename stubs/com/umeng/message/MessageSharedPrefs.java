// Stand-in for Umeng push: keeps whether push is switched on (for this process only).
package com.umeng.message;

import android.content.Context;

public class MessageSharedPrefs {
    private static final MessageSharedPrefs INSTANCE = new MessageSharedPrefs();
    private boolean mEnabled;

    public static MessageSharedPrefs getInstance(Context context) {
        return INSTANCE;
    }

    public void setIsEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
