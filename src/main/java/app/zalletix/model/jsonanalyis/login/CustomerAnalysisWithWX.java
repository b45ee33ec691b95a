/*
 * Builds the same CustomerBean and nested GuideBean as CustomerAnalysis, but reads fields straight
 * from the given object instead of a reparsed "Result" string. Every read uses opt methods, which
 * return defaults for absent keys, so there is no try block. Unlike CustomerAnalysis, it sets
 * neither the customer's store id nor the customer's guide id.
 */
package app.zalletix.model.jsonanalyis.login;

import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.javabean.login.GuideBean;

import com.sylarix.module.common.BaseAnalysis;

import org.json.JSONObject;

/**
 * 用户信息解析类
 */
public class CustomerAnalysisWithWX extends BaseAnalysis{

	private CustomerBean customerBean;

	public CustomerAnalysisWithWX(JSONObject object) {
		super(object);
		customerBean = new CustomerBean();
		JSONObject userObj = object;

		customerBean.setAppLogo(userObj.optString("appLogo"));
		customerBean.setCustomerId(userObj.optInt("customerId") + "");
		customerBean.setCustomerLogo(userObj.optString("customerLogo"));
		customerBean.setCustomerName(userObj.optString("customerName"));
		// The nick is the customer name, except that the text "null" becomes empty. For example,
		// {"customerName":"null"} gives "", and any other name, including an absent one read as
		// "", is kept as is.
		customerBean.setUserNick(userObj.optString("customerName").equals("null")?"":userObj.optString("customerName"));
		customerBean.setIsBusinessActive(userObj.optInt("isBusinessActive")
				+ "");
		customerBean.setIsGuiderActive(userObj.optInt("isGuiderActive") + "");
		customerBean.setRegisterTime(userObj.optString("registerTime"));
		customerBean.setRegisterType(userObj.optInt("registerType"));

		GuideBean guideBean = new GuideBean();

		guideBean.setGuiderCode(userObj.optString("guiderCode"));
		// An absent or non-numeric guiderId gives "0".
		guideBean.setGuiderId(userObj.optInt("guiderId") + "");
		guideBean.setGuiderShopBack(userObj.optString("guiderShopBack"));
		guideBean.setGuiderShopID(userObj.optString("guiderShopId"));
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

		customerBean.setGuideBean(guideBean);

	}
	
	public CustomerBean getCustomerBean() {
		return customerBean;
	}
	
}
