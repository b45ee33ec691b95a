package app.zalletix.utils;

import java.util.HashMap;

/**
 * 键值对：Kv.create(k, v).set(k2, v2)
 */
public class Kv extends HashMap<Object, Object> {

    public static Kv create(Object key, Object value) {
        return new Kv().set(key, value);
    }

    public Kv set(Object key, Object value) {
        put(key, value);
        return this;
    }
}
