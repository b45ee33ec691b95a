package app.zalletix.utils;

import app.zalletix.model.javabean.productList.GoodsAllBrandBean;

import java.util.Comparator;

/**
 * 按首字母排序，"#" 排在最后
 */
public class PinyinComparator implements Comparator<GoodsAllBrandBean> {

	public int compare(GoodsAllBrandBean o1, GoodsAllBrandBean o2) {
		if (o1.getSortLetters().equals("#")) {
			return o2.getSortLetters().equals("#") ? 0 : 1;
		} else if (o2.getSortLetters().equals("#")) {
			return -1;
		}
		return o1.getSortLetters().compareTo(o2.getSortLetters());
	}
}
