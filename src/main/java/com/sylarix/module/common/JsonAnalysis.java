/*
 * Converts between JSON text and objects of type T with one of two libraries chosen by jsonType: 1
 * selects fastjson, and any other value uses a shared static Gson instance.
 */
package com.sylarix.module.common;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * json 与对象互转；jsonType 0 用 Gson，1 用 fastjson
 */
public class JsonAnalysis<T> {
	private static final Gson GSON = new Gson();
	private int jsonType = 0;

	public void setJsonType(int jsonType) {
		this.jsonType = jsonType;
	}

	public T fromJson(String json, Class<T> clazz) {
		if (jsonType == 1) {
			return JSON.parseObject(json, clazz);
		}
		return GSON.fromJson(json, clazz);
	}

	public List<T> listFromJson(String json, Class<T> clazz) {
		if (jsonType == 1) {
			return JSON.parseArray(json, clazz);
		}
		// The parameterized List type makes Gson build elements of clazz; a null result, as for
		// empty input, becomes an empty list.
		List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
		return list == null ? new ArrayList<T>() : list;
	}

	public String toJson(Object object) {
		return jsonType == 1 ? JSON.toJSONString(object) : GSON.toJson(object);
	}
}
