/*
 * Builds a CategoryInfo JSON string from applicable categories by string concatenation.
 */
package app.zalletix.model.jsonanalyis.product;

import app.zalletix.model.javabean.coupon.CouponDetailBean;

import com.sylarix.androidframe.common.text.StringUtils;

import java.util.List;

public class VoucherCreateJson {
	public String createStringJson(List<CouponDetailBean.ApplicableCategory> applicableCategoryList) {
		StringBuffer childBuffer = new StringBuffer();
		String allSelect = "";
		if (applicableCategoryList != null) {
			for (CouponDetailBean.ApplicableCategory category : applicableCategoryList) {
				// Entries that lack a first or second level id are skipped.
				if (!StringUtils.isEmpty(category.getFirstLevelId()) && !StringUtils.isEmpty(category.getSecondLevelId())) {
					childBuffer.append("{\"FirstCategoryId\":\"" + category.getFirstLevelId() + "\",\"SecondCategoryId\":\""+ category.getSecondLevelId() + "\",\"ThirdCategoryId\":\""+ category.getThirdCategoryId() + "\"},");
				}
			}
		}
		// The last entry's trailing comma is replaced by "]}", which closes the array and the
		// object. If no entry qualified there is no comma, and "" is returned. Ids 1, 2, 3 give
		// {"CategoryInfo":[{"FirstCategoryId":"1","SecondCategoryId":"2","ThirdCategoryId":"3"}]}.
		int lastChar = childBuffer.lastIndexOf(",");
		if (lastChar != -1) {
			childBuffer.replace(lastChar, lastChar + 1, "]}");
			allSelect = "{\"CategoryInfo\":[" + childBuffer.toString();
		}
		return allSelect;
	}
}
