/*
 * Turns a coupon response held in a BaseAnalysis into a total, a register-coupon flag string, two
 * counts, an ad picture and a list of CashAddValueCouponBean. All parsing happens in the
 * constructor, and the getters only return the results. An empty result leaves the defaults: 0 for
 * the numbers, null for the strings and an empty list. An exception stops parsing partway, keeping
 * the fields already set and the defaults for the rest.
 */
package app.zalletix.model.jsonanalyis.coupon;

import app.zalletix.model.javabean.coupon.CashAddValueCouponBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CashAddValueCouponAnalysis {
	private int total = 0;

	private List<CashAddValueCouponBean> mList = new ArrayList<CashAddValueCouponBean>();

	private String isHasRegisterCoupon = null;

	private int incrementCouponTotal = 0;

	private int expireCouponNum = 0;

	private String advisementPic = null;

	/**
	 * The scalar fields are read before couponList. If couponList is missing, getString throws and
	 * the catch runs, so the scalars keep their values but the list stays empty.
	 */
	public CashAddValueCouponAnalysis(BaseAnalysis baseAnalysis) {
		String result = baseAnalysis.getResult();

		if (!StringUtils.isEmpty(result)) {
			try {
				JSONObject jsonObject = new JSONObject(result);

				total = baseAnalysis.getTotal();

				// 是否拥有优惠券
				isHasRegisterCoupon = baseAnalysis
						.getStringFromResult("isHasRegisterCoupon");

				// 优惠券增长数
				incrementCouponTotal = baseAnalysis
						.getIntFromResult("incrementCouponTotal");

				// 即将过期优惠券
				expireCouponNum = baseAnalysis
						.getIntFromResult("expireCouponNum");

				// 广告位图片展示
				advisementPic = baseAnalysis
						.getStringFromResult("advisementPic");

				// 优惠券
				JSONArray listArray = new JSONArray(
						jsonObject.getString("couponList"));
				// An empty array keeps the initial empty list rather than replacing it.
				if (listArray.length() > 0) {
					JsonAnalysis<CashAddValueCouponBean> jsonAnalysis = new JsonAnalysis<CashAddValueCouponBean>();
					jsonAnalysis.setJsonType(1);
					mList = jsonAnalysis.listFromJson(listArray.toString(),
							CashAddValueCouponBean.class);
				}

			} catch (Exception e) {
				// The failure is only printed; callers cannot tell a failed parse from an empty
				// response.
				e.printStackTrace();
			}
		}

	}

	public int getTotal() {
		return total;
	}

	public List<CashAddValueCouponBean> getList() {
		return mList;
	}

	public String getIsHasRegisterCoupon() {
		return isHasRegisterCoupon;
	}

	public String getAdvisementPic() {
		return advisementPic;
	}

	public int getIncrementCouponTotal() {
		return incrementCouponTotal;
	}

	public int getExpireCouponNum() {
		return expireCouponNum;
	}

}
