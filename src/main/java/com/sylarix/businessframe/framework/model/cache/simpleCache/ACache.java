/*
 * A file cache that stores one serialized object per key in cacheDir/ACache, with one shared
 * instance per directory path. put writes the value with Java serialization, and the getters read
 * it back, returning null for anything missing or unreadable.
 */
package com.sylarix.businessframe.framework.model.cache.simpleCache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 简单文件缓存：每个 key 一个文件，放在 cacheDir/ACache 下，值用 Java 序列化保存
 */
public class ACache {
    private static final Map<String, ACache> sInstances = new HashMap<>();
    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        ACache cache = sInstances.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            sInstances.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal, so the key "a" is stored as the file
        // "97", and keys with equal hash codes share one file.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }

    public void put(String key, Object value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            // A failed write deletes the file so that a half-written entry is never read later;
            // values must be Serializable or writeObject throws.
            file(key).delete();
        }
    }

    public Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        return value instanceof String ? (String) value : null;
    }
}
