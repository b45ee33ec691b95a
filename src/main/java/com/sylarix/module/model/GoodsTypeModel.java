/*
 * Serializable record of a goods category with its item count and subcategories, exposed through
 * getters only, with no setters.
 */
package com.sylarix.module.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品一级分类及其二级分类
 */
public class GoodsTypeModel implements Serializable {
	private String id;
	private String name;
	private int total;
	/**
	 * Holds SubGoodsTypeModel entries, which must be Serializable too for this object to
	 * serialize.
	 */
	private ArrayList<SubGoodsTypeModel> subGoodsTypes;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	/**
	 * 该分类下的商品数
	 */
	public int getTotal() {
		return total;
	}

	/**
	 * Returns the stored list itself, which may be null.
	 */
	public ArrayList<SubGoodsTypeModel> getSubGoodsTypes() {
		return subGoodsTypes;
	}

	public static class SubGoodsTypeModel implements Serializable {
		private String id;
		private String name;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}
}
