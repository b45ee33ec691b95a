/*
 * Toggles the favourite state of the store or business shown in the web view activity.
 * submitFavorBusiness needs a logged-in user and ignores rapid repeat taps. It then sends the
 * request and, on success, flips the bean's store flag and asks the activity to redraw the like
 * state.
 */
package app.zalletix.presenter.H5;

import android.net.Uri;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.view.H5.U1CityWebViewActivity;

import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class WebPagePresenter {
    /**
     * One avoider per presenter, so repeat taps are filtered across calls on the same instance.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();
    private U1CityWebViewActivity activity;

    public WebPagePresenter(U1CityWebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * 收藏商家
     */
    public void submitFavorBusiness(final WebPageBean webPageBean) {
        if (!Constants.hasLogined()) {
            return;
        }
        if (fastClickAvoider.isFastClick()) {
            return;
        }
        int customerId = Constants.getCustomerId();
        int businessId = BaseParser.parseInt(webPageBean.getId());
        // A store is sent as business type 0, anything else as 1.
        int businessType = webPageBean.isStore() ? 0 : 1;
        int storeId = 0;
        try {
            // storeId is read from the page URL's "storeId" query parameter, so "...?storeId=12"
            // gives 12; if parsing throws, storeId stays 0.
            storeId = BaseParser.parseInt(Uri.parse(webPageBean.getWebPageUrl()).getQueryParameter("storeId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestApi.getInstance().submitFavorBusiness(customerId, businessId, businessType, storeId, new StandardCallback(activity) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // The store flag is flipped and the new value is what updateLike receives, so two
                // successful calls return both the bean and the view to where they started.
                webPageBean.setStore(!webPageBean.isStore());
                WebPagePresenter.this.activity.updateLike(webPageBean.isStore());
            }

            // Errors are ignored, leaving the bean and the view unchanged.
            @Override
            public void onError(int errorCode) {
            }
        });
    }

}
