/*
 * Adapts ACache to the BaseCache interface. JSON strings and single objects are stored under the
 * config's name. A list is split into one entry per item, under keys built from the name, page
 * index and page size. Reading a list walks page-size slots under that exact page key and skips
 * empty ones.
 */
package com.sylarix.businessframe.framework.model.cache.simpleCache;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.model.cache.BaseCache;
import com.sylarix.androidframe.framework.model.cache.BaseCacheConfig;
import com.sylarix.androidframe.framework.model.cache.BaseListCacheConfig;

import java.util.ArrayList;
import java.util.List;

public class ASimpleCache<M> implements BaseCache<M> {

    private ACache aCache;

    public ASimpleCache(@NonNull Context context) {
        this.aCache = ACache.get(context);
    }

    @Override
    public void cacheJson(BaseCacheConfig baseCacheConfig, String json) {
        aCache.put(baseCacheConfig.getName(), json);
    }

    @Override
    public String getJson(BaseCacheConfig baseCacheConfig) {
        return aCache.getAsString(baseCacheConfig.getName());
    }

    @Override
    public void cacheDataObject(BaseCacheConfig baseCacheConfig, M object) {
        aCache.put(baseCacheConfig.getName(), object);
    }

    @Override
    public M getDataObject(BaseCacheConfig baseCacheConfig) {
        // Unchecked cast: a value stored under this name as another type fails only where the
        // caller uses it as M.
        return (M) aCache.getAsObject(baseCacheConfig.getName());
    }

    /**
     * 缓存集合
     */
    @Override
    public void cacheDataList(BaseListCacheConfig listCacheConfig, List<M> list) {
        String cacheName = listCacheConfig.getName();
        if (StringUtils.isEmpty(cacheName)) {
            throw new IllegalArgumentException("CacheName should not be empty");
        }

        // Example: name "orders", page 2, size 20 gives "orderspi:2ps:20", and item 0 is stored
        // under "orderspi:2ps:20item:0".
        cacheName = cacheName + "pi:" + listCacheConfig.getPageIndex() + "ps:" + listCacheConfig.getPageSize();

        // Only slots 0 to list.size()-1 are written; slots with higher indexes from an earlier
        // write under the same page key are not removed.
        for (int i = 0; i < list.size(); i++) {
            aCache.put(cacheName + "item:" + i, list.get(i));
        }
    }

    /**
     * 获取缓存的集合
     */
    @Override
    public List<M> getDataList(BaseListCacheConfig listCacheConfig) {
        String cacheName = listCacheConfig.getName();
        if (StringUtils.isEmpty(cacheName)) {
            throw new IllegalArgumentException("CacheName should not be empty");
        }

        cacheName = cacheName + "pi:" + listCacheConfig.getPageIndex() + "ps:" + listCacheConfig.getPageSize();

        List<M> list = new ArrayList<>();
        // Reads up to getPageSize() slots rather than a stored count and skips missing ones, so a
        // page stored with 5 of 20 items comes back as those 5, in order.
        for (int i = 0; i < listCacheConfig.getPageSize(); i++) {
            M object = (M) aCache.getAsObject(cacheName + "item:" + i);
            if (object != null) {
                list.add(object);
            }
        }
        return list;
    }
}
