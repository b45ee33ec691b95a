/*
 * Turns a scanned code string into a guide lookup request and hands the parsed GuideBean to the
 * caller. decodeUrl chooses which query parameter to send by a fixed order of preference. The
 * shared StandardCallback then saves the guide alias, parses the result and calls doCall. On
 * either kind of error, a caller that is a ScannerCameraActivity has its barcode view resumed so
 * scanning can continue.
 */
package app.zalletix.model.modelWork.login;

import android.app.Activity;
import android.net.Uri;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.productList.ScannerCameraActivity;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

/****
 * modelWork for RegisterScan
 */
public class RegisterScanModelWork {

    public static void decodeUrl(final Activity act, final String Url, RequestGuiderInfoCallBack callBack) {

        StandardCallback callback = new StandardCallback(act, true) {

            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // The alias is saved before parsing, so it is stored even when the bean comes back
                // null and doCall is skipped.
                SysHelper.saveGuiderAlias(act, analysis.getStringFromResult("guiderAlias"));

                JsonAnalysis<GuideBean> guiderModelAnalysis = new JsonAnalysis<GuideBean>();
                GuideBean guideBean = guiderModelAnalysis.fromJson(analysis.getResult(), GuideBean.class);
                if (guideBean != null && callBack != null) {

                    callBack.doCall(guideBean);
                }

            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                if (act instanceof ScannerCameraActivity) {
                    ((ScannerCameraActivity) act).resumeBarCodeView();
                }
            }

            @Override
            public void onError(int statusCode) {
                if (act instanceof ScannerCameraActivity) {
                    ((ScannerCameraActivity) act).resumeBarCodeView();
                }
            }
        };


        // A null Url sends no request and calls neither beforeRequest nor doCall.
        if (Url != null) {
            Uri uri = Uri.parse(Url);
            if (callBack != null) {
                callBack.beforeRequest();
            }

            // The order is fixed: guideId is looked up by id, otherwise guideCode and then code
            // are looked up by code, so "...?code=AB12" sends "AB12". If none of these is present,
            // the whole scanned string is sent as the code.
            if (!StringUtils.isEmpty(uri.getQueryParameter("guideId"))) {
                RequestApi.getInstance().GetGuiderInfoByGuiderId("", uri.getQueryParameter("guideId"), callback);
            } else if (!StringUtils.isEmpty(uri.getQueryParameter("guideCode"))) {
                RequestApi.getInstance().getGuiderInfoByGuiderCode(uri.getQueryParameter("guideCode"), "", callback);
            } else if(!StringUtils.isEmpty(uri.getQueryParameter("code"))){
                RequestApi.getInstance().getGuiderInfoByGuiderCode(uri.getQueryParameter("code"), "", callback);
            }else {
                RequestApi.getInstance().getGuiderInfoByGuiderCode(Url, "", callback);
            }
        }


    }

    /**
     * beforeRequest runs just before a request is sent, and doCall runs only after a successful
     * parse that yields a non-null bean.
     */
    public interface RequestGuiderInfoCallBack {

        void beforeRequest();

        void doCall(GuideBean guideBean);
    }
}
