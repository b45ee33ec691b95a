/*
 * Caches customer-service settings from a server response in preferences and answers queries about
 * them. getAndSaveParams must run first, because the getters only read the stored keys. Both mode
 * checks also require the open flag, so each returns false while customer service is disabled,
 * whatever type is stored.
 */
package app.zalletix.sdk.IM;

import app.zalletix.core.App;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.module.common.BaseAnalysis;

/**
 * 客户系统的帮助类
 */
public class UnifiedCustomerService {

    /**
     * All fields are read before anything is written, so if one read throws, every stored key
     * keeps its previous value.
     */
    public static void getAndSaveParams(BaseAnalysis baseAnalysis) throws Exception {
        String businessMobile = baseAnalysis.getStringFromResult("businessMobile");
        String customerServiceNick = baseAnalysis.getStringFromResult("customerServiceNick");
        int isOpenCustomerService = baseAnalysis.getIntFromResult("isOpenCustomerService");
        int isNewHome = baseAnalysis.getIntFromResult("isNewHome");
        String customerServiceType = baseAnalysis.getStringFromResult("customerServiceType");
        int contactType = baseAnalysis.getIntFromResult("contactType");
        // An empty customerServiceType keeps the previously saved value instead of overwriting it.
        if (!StringUtils.isEmpty(customerServiceType)) {
            PreferencesUtils.putStringPreferences(App.getContext(), "GUIDER_USE_UNION_SERVICE_ONLY", customerServiceType);
        }
        PreferencesUtils.putStringPreferences(App.getContext(), "CUSTOMER_SERVICE_PHONE", businessMobile);
        PreferencesUtils.putStringPreferences(App.getContext(), "CUSTOMER_SERVICE_NICK", customerServiceNick);
        // Saved as a boolean: only 1 enables; 0 or any other number disables.
        PreferencesUtils.putBooleanPreferences(App.getContext(), "IS_OPEN_CUSTOMER_SERVICE", isOpenCustomerService == 1);
        PreferencesUtils.putIntPreferences(App.getContext(), "DEFAULT_CONTACT_TYPE", contactType);
        PreferencesUtils.putIntPreferences(App.getContext(), "IS_NEW_HOME", isNewHome);
    }

    /**
     * 是否为仅使用统一客户系统
     *
     * @return
     */
    public static boolean isUseUnionServiceOnly() {
        String isUnionServiceOnly = PreferencesUtils.getStringValue(App.getContext(), "GUIDER_USE_UNION_SERVICE_ONLY");
        // The saved type string is parsed and only 2 counts. With the open flag set, a stored "2"
        // gives true and "1" gives false.
        return isEnableCustomerService() && 2 == BaseParser.parseInt(isUnionServiceOnly);
    }

    /**
     * 是否为开通使用统一客户系统
     *
     * @return
     */
    public static boolean isEnableCustomerService() {
        return PreferencesUtils.getBooleanPreferences(App.getContext(), "IS_OPEN_CUSTOMER_SERVICE");
    }

    public static String getCustomerServicePhone() {
        return PreferencesUtils.getStringValue(App.getContext(), "CUSTOMER_SERVICE_PHONE");
    }


    public static String getCustomerNick() {
        return PreferencesUtils.getStringValue(App.getContext(), "CUSTOMER_SERVICE_NICK");
    }


    /**
     * 判断用户进入后端系统默认的方式，是走统一客服系统(true)还是空间客服系统(false)
     *
     * @return
     */
    public static boolean isUseCustomerServiceByDefault() {
        // Contact type 2 selects the unified system by default; any other stored value selects the
        // space system.
        return isEnableCustomerService() && 2 == PreferencesUtils.getIntPreferences(App.getContext(), "DEFAULT_CONTACT_TYPE");
    }

}
