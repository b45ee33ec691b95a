/*
 * Computes a device UUID once per process into a static field and saves it in private
 * SharedPreferences, so later launches get the same value. A constructor call must come before
 * getDeviceUuid, which reads the static field.
 */
package com.sylarix.businessframe.common.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * 设备唯一标识：由 ANDROID_ID 生成，取不到时随机生成，保存在 SharedPreferences 中
 */
public class DeviceIDFactory {
    private static final String PREFS_FILE = "device_id.xml";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static UUID uuid;

    public DeviceIDFactory(Context context) {
        if (uuid == null) {
            synchronized (DeviceIDFactory.class) {
                if (uuid == null) {
                    SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (id != null) {
                        // A stored ID takes priority over recomputing, so the value stays fixed
                        // even if ANDROID_ID changes later.
                        uuid = UUID.fromString(id);
                    } else {
                        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        try {
                            // A name-based UUID built from ANDROID_ID is the same for the same ID.
                            // A null ID, or the one fixed value compared here, falls back to a
                            // random UUID.
                            uuid = androidId != null && !"9774d56d682e549c".equals(androidId)
                                    ? UUID.nameUUIDFromBytes(androidId.getBytes("utf8")) : UUID.randomUUID();
                        } catch (UnsupportedEncodingException e) {
                            uuid = UUID.randomUUID();
                        }
                        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).apply();
                    }
                }
            }
        }
    }

    public String getDeviceUuid() {
        return uuid.toString();
    }
}
