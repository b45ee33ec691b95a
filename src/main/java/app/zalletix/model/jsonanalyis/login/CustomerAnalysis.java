/*
 * Builds a CustomerBean and a nested GuideBean from the reparsed "Result" object of a login
 * response. Both beans take their fields from the same flat JSON object. Numeric fields read with
 * optInt are turned into strings, so an absent or non-numeric value becomes "0".
 */
package app.zalletix.model.jsonanalyis.login;

import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.javabean.login.GuideBean;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息解析类
 */
public class CustomerAnalysis extends BaseAnalysis{

	private CustomerBean customerBean;

	public CustomerAnalysis(JSONObject object) {
		super(object);
		// Created before the try, so getCustomerBean returns a bean even when parsing fails. It
		// then holds only the fields set before the failing call.
		customerBean = new CustomerBean();
		try {
			JSONObject userObj = new JSONObject(
					object.getString("Result").toString());
			customerBean.setStoreId(userObj.optInt("storeId"));
			customerBean.setAppLogo(userObj.optString("appLogo"));
			customerBean.setCustomerId(userObj.optInt("customerId") + "");
			customerBean.setCustomerLogo(userObj.optString("customerLogo"));
			customerBean.setCustomerName(userObj.optString("customerName"));
			// Falls back to customerName when nickName is empty, e.g.
			// {"customerName":"Li","nickName":""} gives the nick "Li".
			customerBean.setUserNick(StringUtils.isEmpty(userObj.optString("nickName"))?userObj.optString("customerName"):userObj.optString("nickName"));
			customerBean.setIsBusinessActive(userObj.optInt("isBusinessActive")
					+ "");
			customerBean.setIsGuiderActive(userObj.optInt("isGuiderActive") + "");
			customerBean.setRegisterTime(userObj.optString("registerTime"));
			customerBean.setRegisterType(userObj.optInt("registerType"));
			// guiderId is read twice. It becomes both this link to the guide and the GuideBean's
			// own id below.
			customerBean.setmBelongGuideId(userObj.optInt("guiderId") + "");

			GuideBean guideBean = new GuideBean();

			guideBean.setGuiderCode(userObj.optString("guiderCode"));
			guideBean.setGuiderId(userObj.optInt("guiderId") + "");
			guideBean.setGuiderShopBack(userObj.optString("guiderShopBack"));
			guideBean.setGuiderShopID(userObj.optString("guiderShopId"));
			// storeId is read as text here but as an int for the customer. For 12 that gives "12"
			// and 12; when absent, "" and 0.
			guideBean.setStoreId(userObj.optString("storeId"));
			guideBean.setGuiderShopLogo(userObj.optString("guiderShopLogo"));
			guideBean.setGuiderShopName(userObj.optString("guiderShopName"));
			guideBean.setGuiderShopNotice(userObj.optString("guiderShopNotice"));
			guideBean.setGuiderLogo(userObj.optString("guiderLogo"));
			guideBean.setGuiderBack(userObj.optString("guiderBack"));
			guideBean.setGuiderNick(userObj.optString("guiderNick"));
			guideBean.setGuiderNotice(userObj.optString("guiderNotice"));
			guideBean.setBusinessId(userObj.optString("businessId"));
			guideBean.setBusinessLogo(userObj.optString("businessLogo"));
			guideBean.setBusinessName(userObj.optString("businessName"));
			guideBean.setBusinessCode(userObj.optString("businessCode"));
			// The GuideBean is attached only if every earlier read succeeded.
			customerBean.setGuideBean(guideBean);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	public CustomerBean getCustomerBean() {
		return customerBean;
	}
	
}
