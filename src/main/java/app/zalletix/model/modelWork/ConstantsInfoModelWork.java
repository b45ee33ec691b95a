/*
 * Reloads the current customer's details from the server and spreads them over app-wide state. On
 * success it sets the H5 base URL in Constants, merges the guide, business and store fields into
 * the cached CustomerBean, saves that bean locally, and then stores feature flags and settings
 * through SysHelper, IM and customer-service parameters, and goods tags. The cached customer
 * update runs outside the try block, so it is kept even if a later step throws. On error nothing
 * changes.
 */
package app.zalletix.model.modelWork;

import android.app.Activity;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.jsonanalyis.login.CustomerAnalysis;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.utils.SysHelper;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class ConstantsInfoModelWork {



    public void getConstantsInfo(final Activity context) {

        // Created before the request so the success callback can give it the result and then call
        // destory on it.
        final GoodsTagModelWork goodsTagModelWork = GoodsTagModelWork.getInstance(context);

        RequestApi.getInstance().getCustomerDetailInfo( Constants.getCustomerId(), new StandardCallback(context, false, false) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // Sets the base URL that every page built in WebPageModelWork starts from.
                Constants.setLdyH5Url(baseAnalysis.getStringFromResult("html5Url"));

                /***********更新到本地******************/
                CustomerAnalysis analysis = new CustomerAnalysis(baseAnalysis.getJson());
                // c is the shared cached bean and is edited in place, not copied.
                CustomerBean c = Constants.cust;
                CustomerBean updateC = analysis.getCustomerBean();
                // The belong-guide id is always copied; the guide fields below are copied only
                // when both the cached and the fresh bean have a guide bean, otherwise the cached
                // guide is left as it is.
                c.setmBelongGuideId(updateC.getmBelongGuideId());
                if (c.getGuideBean()!=null && updateC.getGuideBean()!=null){
                    // The + "" turns the guider id into the String that setGuiderId is given.
                    c.getGuideBean().setGuiderId(updateC.getGuideBean().getGuiderId() + "");
                    c.getGuideBean().setBusinessName(updateC.getGuideBean().getBusinessName());
                    c.getGuideBean().setStoreName(updateC.getGuideBean().getStoreName());
                    c.getGuideBean().setGuiderBack(updateC.getGuideBean().getGuiderBack());
                    c.getGuideBean().setBusinessId(updateC.getGuideBean().getBusinessId());
                    c.getGuideBean().setStoreId(updateC.getGuideBean().getStoreId());
                    c.getGuideBean().setBusinessLogo(updateC.getGuideBean().getBusinessLogo());
                }
                // The merged bean is written to the local database before
                // Constants.getCustomer(context) runs.
                SqliteUtils.getInstance(context).updateCustomerInfo(c);
                Constants.getCustomer(context);

                // Each save below runs in order; the first exception skips all later steps and is
                // only printed, while the customer update above stays applied.
                try {
                    // 进行本地持久化存储
                    SysHelper.saveCurrentBusinessMobile(context, baseAnalysis.getStringFromResult("businessMobile"));
                    SysHelper.saveGuiderAlias(context, baseAnalysis.getStringFromResult("guiderAlias"));
                    SysHelper.saveIsOpenFound(context, baseAnalysis.getStringFromResult("isOpenFound"));
                    SysHelper.saveIsOpenNativePay(context, baseAnalysis.getStringFromResult("isOpenNativePay"));
                    // An empty or missing isOpenScanCodePay is stored as "0"; the other flags are
                    // stored exactly as received.
                    SysHelper.saveIsOpenScanCodePay(context, StringUtils.isEmpty(baseAnalysis.getStringFromResult("isOpenScanCodePay")) ? "0" : baseAnalysis.getStringFromResult("isOpenScanCodePay"));
                    SysHelper.saveOpenBrand(baseAnalysis);
                    SysHelper.setShareBusinessConfig(baseAnalysis);
                    SysHelper.saveHomeRefreshMin(context, baseAnalysis.getIntFromResult("homeRefreshMinutes"));
                    IMHelper.getInstance().setGuiderIMParams(baseAnalysis);
                    SysHelper.setMemberQRCode(baseAnalysis);
                    SysHelper.setMemberBarCode(baseAnalysis);

                    // Tags are set from the full result object before destory is called on the
                    // same instance.
                    goodsTagModelWork.setGoodsTag(baseAnalysis.getResult());
                    goodsTagModelWork.destory();

                    UnifiedCustomerService.getAndSaveParams(baseAnalysis);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Request failures are ignored, so all values from the previous load stay in place.
            @Override
            public void onError(int errorType) {

            }
        });


    }





}
