/*
 * Builds the query-string pieces added to H5 page URLs. getCommonParam returns a suffix holding
 * the customer id as easyAgentId, the app flags and the app version, and starts it with '?' or '&'
 * depending on whether the URL already has parameters. withCustomerShareCommonParams rewrites a
 * page URL for sharing by removing app=1 and making sure shareAgentId and storeId are present.
 */
package app.zalletix.model.modelWork.H5;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;

import com.sylarix.androidframe.common.text.StringUtils;

import java.util.Map;

/**
 * 描述：公共参数
 */
public class H5UrlCommonParams {

    public static String getCommonParam(String urlString) {
        // Null or empty input gives "", so callers append nothing.
        if (StringUtils.isEmpty(urlString)) {
            return "";
        }
        // The URL is parsed into its existing parameters only to choose the separator: "/home"
        // gets "?easyAgentId=…", while "/articleDetail?id=7" gets "&easyAgentId=…".
        Map<String, String> param = BusinessCommon.URLRequest(urlString);
        String result = "";
        if (param.size() == 0) {
            //第一个参数 不用拼接&符号
            result = "?easyAgentId=" + Constants.getCustomerId() + "&app=1" + "&appType=android"
                    + "&appVersion=" + App.getContext().getString(R.string.APP_VERSION);
        } else {
            result = "&easyAgentId=" + Constants.getCustomerId() + "&app=1" + "&appType=android"
                    + "&appVersion=" + App.getContext().getString(R.string.APP_VERSION);
        }
        return result;
    }

    /**
     * 带应用店铺分享的公共参数
     */
    public static String withCustomerShareCommonParams(String url) {
//         去除 app=1
        if (url.contains("&app=1")) {
            // Only one form is removed: "&app=1" is checked first, and "app=1&" only when the
            // first form is absent.
            url = url.replace("&app=1", "");
        } else if (url.contains("app=1&")) {
            url = url.replace("app=1&", "");
        }
//         替换 easyAgentId
        if (url.contains("easyAgentId") && !url.contains("downShare")) {
            // Renaming is skipped for URLs containing downShare, which then keep easyAgentId.
            url = url.replace("easyAgentId", "shareAgentId");
        }

        // Parameters are appended with '&' only, so the input is expected to carry a query string
        // already.
        if (!url.contains("shareAgentId=")) {
            url += "&shareAgentId=" + Constants.getCustomerId();
        }
        if (!url.contains("storeId=")) {
            // storeId is added with an empty value when the URL has none.
            url += "&storeId=";
        }
        // An empty shareAgentId in the middle is dropped: "p?a=1&shareAgentId=&storeId=" becomes
        // "p?a=1&storeId=".
        if (url.contains("&shareAgentId=&")) {
            url = url.replace("&shareAgentId=&", "&");
        }
        return url;
    }
}
