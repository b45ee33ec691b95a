/*
 * Defines a generic cache contract that writes and reads back raw JSON strings, single objects of
 * type M and lists of M, each located by a config object passed to both the write and the matching
 * read.
 */
package com.sylarix.androidframe.framework.model.cache;

import java.util.List;

/**
 * @function: 缓存抽象类
 */
public interface BaseCache<M> {

	//////////////////////////cache begin/////////////////////////////
	public void cacheJson(BaseCacheConfig baseCacheConfig, String json);

	public void cacheDataObject(final BaseCacheConfig baseCacheConfig, M data);

	/**
	 * Lists are written and read through BaseListCacheConfig rather than BaseCacheConfig, so a
	 * list's read must use the list config type.
	 */
	public void cacheDataList(final BaseListCacheConfig baseListCacheConfig, List<M> data);
	//////////////////////////cache end/////////////////////////////

	//////////////////////////get begin/////////////////////////////
	public String getJson(BaseCacheConfig baseCacheConfig);

	public M getDataObject(BaseCacheConfig baseCacheConfig);

	public List<M> getDataList(BaseListCacheConfig baseListCacheConfig);
	//////////////////////////get end/////////////////////////////
}
