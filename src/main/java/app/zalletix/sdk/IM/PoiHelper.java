/*
 * Keeps small IM-related state in preferences: the latest visited goods as a JSON-serialised
 * IMMessageModel, and a flag for whether the user came from a product page.
 */
package app.zalletix.sdk.IM;

import app.zalletix.core.App;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;

public class PoiHelper {

	public static void saveLatestVisitGoods(IMMessageModel messageModel) {
		// Clears the stored value first, so a null model or a failed toJson leaves an empty string
		// rather than the previous goods.
		PreferencesUtils.putStringPreferences(App.getContext(),"LASTEST_VISIT_GOODS", "");
		if (messageModel != null) {
			try {
				PreferencesUtils.putStringPreferences(App.getContext(),
						"LASTEST_VISIT_GOODS", messageModel.toJson());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static IMMessageModel getLatestVisitGoods() {
		String goods = PreferencesUtils.getStringValue(App.getContext(),"LASTEST_VISIT_GOODS");
		// An empty stored value, as left by a cleared save, yields null. A JSON parse failure is
		// logged and also yields null.
		if (!StringUtils.isEmpty(goods)) {
			IMMessageModel imMessageModel = new IMMessageModel();
			try {
				return imMessageModel.fromJson(goods);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return null;
	}
	
	public static void setIsFromProductPage(boolean isFromProductPage){
		PreferencesUtils.putBooleanPreferences(App.getContext(), "IS_FROM_PRODUCT", isFromProductPage);
	}

	public static boolean isFromProductPage(){
		return PreferencesUtils.getBooleanPreferences(App.getContext(), "IS_FROM_PRODUCT");
	}
}
