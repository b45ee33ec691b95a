/*
 * Adds a page index and a page size to the cache name so each page of a list is configured on its
 * own; both start at zero.
 */
package com.sylarix.androidframe.framework.model.cache;

/**
 * 列表缓存配置：按页缓存
 */
public class BaseListCacheConfig extends BaseCacheConfig {

    private int pageIndex;
    private int pageSize;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
