/*
 * Plain holder for a cache name, extended by the paged list config.
 */
package com.sylarix.androidframe.framework.model.cache;

/**
 * 缓存配置：缓存名
 */
public class BaseCacheConfig {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
