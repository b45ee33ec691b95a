/*
 * Handles the text read by the barcode/QR scanner. URLs are parsed into parameters: for a
 * logged-in user, a "type" parameter selects between opening a goods detail page through one of
 * three lookups, following a guide's store, or switching to a scanned store; any other URL opens
 * as a web page, with agent and guide parameters rewritten when it is one of the app's own H5
 * pages. Text that is not a URL goes to the scan-pay listener when scan pay is on, otherwise it is
 * looked up as a product barcode. Every failure path calls resumeBarCodeView so the scanner screen
 * can scan again. One shared instance holds the context until onDestroy clears it.
 */
package app.zalletix.model.modelWork.productList;

import android.app.Activity;
import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.utils.ScanCodeParseHelper;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.productList.ScannerCameraActivity;
import app.zalletix.view.productList.scanerbuy.model.ScanStoreModel;
import app.zalletix.view.productList.scanerbuy.scannerutils.CaptureActivity;

import com.sylarix.androidframe.common.baseData.ArrayUtils;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.HashMap;
import java.util.Map;

public class ScanGoodsModelWork {
    /**
     * Values of the QR code's "type" parameter: 1 store, 2 goods, 3 guide.
     */
    public final static int SCAN_STORE_TYPE = 1;
    public final static int SCAN_GOOD_TYPE = 2;
    public final static int SCAN_GUIDER_TYPE = 3;
    /**
     * Set by setIsScanPay together with isOpenScanPay; both are cleared by onDestroy.
     */
    private ScanBarCodePayListener mScanPayListener;
    private boolean isOpenScanPay;
    private static final String TAG = "ScanGoodsModelWork";
    private static ScanGoodsModelWork scanGoodsModelWork;
    private Context context;

    private ScanGoodsModelWork(Context context) {
        this.context = context;
    }

    /**
     * Created only once, so the context passed later is ignored until onDestroy clears the
     * instance and the next call builds a new one.
     */
    public static ScanGoodsModelWork getInstance(Context context) {
        if (scanGoodsModelWork == null) {
            scanGoodsModelWork = new ScanGoodsModelWork(context);
        }
        return scanGoodsModelWork;
    }

    /**
     * 功能描述:处理扫码结果
     */
    public void setAnalysis(String captureData,ScanStoreModel storeModel) {
        Debug.d("captureData:" + captureData);
        if (!StringUtils.isEmpty(captureData)) {
            // Matches both http and https links; anything else is treated as a payment or product
            // barcode.
            if (captureData.startsWith("http")) {
                Map<String, String> qrCodeMap = ScanCodeParseHelper.parse(captureData);
                // Without a "type" parameter, or when not logged in, the URL goes to the web page
                // branch below instead.
                if (!StringUtils.isEmpty(qrCodeMap.get("type")) && Constants.hasLogined()) {
                    // A type other than 1, 2 or 3 matches no case, so nothing happens and the
                    // scanner is not resumed.
                    int type = BaseParser.parseInt(qrCodeMap.get("type"));
                    String storeId = qrCodeMap.get("storeId");
                    switch (type) {
                        case SCAN_GOOD_TYPE: //扫描商品码
                            // businessItemId is preferred; localItemId is used only when
                            // businessItemId is empty.
                            if (!StringUtils.isEmpty(qrCodeMap.get("businessItemId")) || !StringUtils.isEmpty(qrCodeMap.get("localItemId"))) {
                                String itemId = qrCodeMap.get("businessItemId");
                                if (StringUtils.isEmpty(itemId)) {
                                    itemId = qrCodeMap.get("localItemId");
                                }
                                // 判断，店铺码信息
                                if (!StringUtils.isEmpty(qrCodeMap.get("storeNo"))) {
                                    String storeCode = qrCodeMap.get("storeNo");
                                    getItemInfoByQrCode(itemId, storeCode);
                                } else {
                                    String customerId = qrCodeMap.get("customerId");
                                    if (StringUtils.isEmpty(customerId)) {
                                        customerId = Constants.getCustomerId() + "";
                                    }
                                    String itemType = "";
                                    if (!StringUtils.isEmpty(qrCodeMap.get("itemType"))) {
                                        itemType = qrCodeMap.get("itemType");
                                    }
                                    getTwoCodeData(itemId, storeId, customerId, itemType);
                                    Debug.d(BaseActivity.TAG, "ProductInfoBean localItemId=" + itemId + ";storeId=" + storeId + ";customerId=" + customerId);
                                }
                            } else if (!StringUtils.isEmpty(qrCodeMap.get("productCode"))) {// 判断，是否是产品码信息
                                String productCode = qrCodeMap.get("productCode");
                                String storeNo = qrCodeMap.get("storeNo");
                                getItemInfoByProductCode(productCode, storeNo);
                            }
                            break;
                        case SCAN_GUIDER_TYPE://扫描导购码
                            String guideNo = "";
                            String guideId = qrCodeMap.get("guideId");
                            guideNo = qrCodeMap.get("guideNo");
                            // Either a guideId or a guideNo is enough; guideId is parsed to int,
                            // guideNo is sent as text.
                            if (!StringUtils.isEmpty(guideId) || !StringUtils.isEmpty(guideNo)) {
                                RequestApi.getInstance().getGuiderInfoByGuiderIdOrGuiderNo(BaseParser.parseInt(guideId), qrCodeMap.get("guideNo"), new StandardCallback((Activity) context) {
                                    @Override
                                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                                        JsonAnalysis<GuideBean> guiderAnalysis = new JsonAnalysis<>();
                                        final GuideBean guideBean = guiderAnalysis.fromJson(baseAnalysis.getResult(), GuideBean.class);
                                        // After the guide is found, the guide's store is followed
                                        // and then made the current store; a failure at either
                                        // step shows the same toast.
                                        RequestApi.getInstance().submitStoreAttentionStatus(guideBean.getStoreId(), guideBean.getGuiderId(), "1", "1", new StandardCallback(context) {
                                            @Override
                                            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                                                BusinessCommon.changeStore(context, BaseParser.parseInt(guideBean.getStoreId()));
                                            }

                                            @Override
                                            public void onError(int baseAnalysis) {
                                                resumeBarCodeView();
                                                ToastUtil.showToast(context, "获取导购信息失败！");
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(int baseAnalysis) {
                                        resumeBarCodeView();
                                        ToastUtil.showToast(context, "获取导购信息失败！");
                                    }
                                });
                            } else {
                                resumeBarCodeView();
                                ToastUtil.showToast(context, "没有扫描到导购标识！");
                            }
                            break;
                        case SCAN_STORE_TYPE://扫码店铺码
                            String storeNo = qrCodeMap.get("storeNo");
                            // storeId comes from the QR code and storeNo from its "storeNo"
                            // parameter; either may be null.
                            RequestApi.getInstance().getStoreInfoByStoreIdOrStoreCode(storeId, storeNo, new StandardCallback((Activity) context) {
                                @Override
                                public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                                    String storeIdScan = baseAnalysis.getStringFromResult("storeId");
                                    // A missing or non-positive storeId in the answer counts as a
                                    // failed scan, e.g. "0" or "".
                                    if (StringUtils.isEmpty(storeIdScan) || BaseParser.parseInt(storeIdScan) <= 0) {
                                        resumeBarCodeView();
                                        ToastUtil.showToast(context, "扫描失败！");
                                    } else {
                                        BusinessCommon.changeStore(context, BaseParser.parseInt(storeIdScan));
                                    }
                                }

                                @Override
                                public void onError(int baseAnalysis) {
                                    resumeBarCodeView();
                                    ToastUtil.showToast(context, "扫描失败！");
                                }
                            });
                            break;
                    }
                } else {//其他的跳转
                    boolean isAddRecommendAgentId = false;
                    WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(context);
                    WebPageBean webPageBean = new WebPageBean();
                    // Only links to the app's own H5 pages are rewritten; other links open
                    // unchanged.
                    if (captureData.contains(Constants.getLdyH5Url())) {

                        //扫描的是本应用的h5二维码，如果包含shareAgentId或easyAgentId，则改为带上当前登录用户id
                        if (captureData.contains("easyAgentId") || captureData.contains("shareAgentId")) {
                            // Remembered before the parameters are stripped, so the current user
                            // can be added back as easyAgentId at the end.
                            isAddRecommendAgentId = true;
                        }
                        //去掉代理人和导购参数
                        captureData = removeParams(captureData, "&shareAgentId");
                        captureData = removeParams(captureData, "shareAgentId");
                        captureData = removeParams(captureData, "&easyAgentId");
                        captureData = removeParams(captureData, "easyAgentId");
                        captureData = removeParams(captureData, "&guideId");
                        captureData = removeParams(captureData, "guideId");
                        // Adds app=1 with "?" when the link has no query yet, otherwise with "&".
                        if (!captureData.contains("?")) {
                            captureData += "?app=1";
                        } else {
                            captureData += "&app=1";
                        }
                        if (isAddRecommendAgentId) {
                            captureData += "&easyAgentId=" + Constants.getCustomerId();
                        }

                    }
                    webPageBean.setWebPageUrl(captureData);
                    webPageHandlePresenter.startWebPage(webPageBean);
                }
            } else{
                // 开启了扫码支付时，扫描结果不为URL，直接就是用户的付款码
                if (isOpenScanPay && mScanPayListener != null&&storeModel!=null) {
                    mScanPayListener.onGetBarCode(captureData);
                } else {
                    // 未开启扫码支付，则按条形码跳转详情
                    getBarCodeData(captureData, SysHelper.getCurrentStoreId(context) + "");
                }
            }

        } else {
            ToastUtil.showToast(context, "扫描失败！");
            resumeBarCodeView();
        }
    }

    /**
     * Resumes scanning only when the context is one of the two scanner activities; for any other
     * context this does nothing.
     */
    private void resumeBarCodeView() {
        if (context instanceof ScannerCameraActivity) {
            ((ScannerCameraActivity) context).resumeBarCodeView();
        }
        if (context instanceof CaptureActivity) {
            ((CaptureActivity) context).resumeBarCodeView();
        }
    }

    /**
     * Cuts from the name up to the next "&" and puts "&" in its place, or cuts to the end when no
     * "&" follows, e.g. "x?a=1&shareAgentId=5" with "&shareAgentId" becomes "x?a=1", and
     * "x?shareAgentId=5&b=2" with "shareAgentId" becomes "x?&b=2".
     */
    private String removeParams(String captureData, String shareAgentId) {
        if(captureData.contains(shareAgentId)){
            int index = captureData.indexOf("&", captureData.indexOf(shareAgentId) + shareAgentId.length());
            if(index!=-1){
                String data = captureData.substring(captureData.indexOf(shareAgentId), index);
                captureData = captureData.replace(data, "&");
            }else{
                captureData = captureData.substring(0, captureData.indexOf(shareAgentId));
            }
        }
        return captureData;
    }

    /**
     * 功能描述:获取商品信息 《通过二维码》
     *
     * @param ItemId:
     * @param storeCode:
     */
    public void getItemInfoByQrCode(String ItemId, String storeCode) {
        // On success the server's localItemId and storeId open the goods detail page; both error
        // paths resume the scanner.
        RequestApi.getInstance().getItemInfoByQrCode(Constants.getCustomerId() + "", ItemId, storeCode, new StandardCallback((BaseActivity) context, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                String itemId = baseAnalysis.getStringFromResult("localItemId");
                String storeId = baseAnalysis.getStringFromResult("storeId");
                UIHelper.startGoodsDetail(context,itemId, storeId);
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                resumeBarCodeView();
                super.onError(baseAnalysis);
            }

            @Override
            public void onError(int baseAnalysis) {
                resumeBarCodeView();
            }
        });
    }

    /**
     * 功能描述:获取商品信息 《通过产品码》
     */
    private void getItemInfoByProductCode(String productCode, String storeCode) {
        RequestApi.getInstance().getItemInfoByProductCode(Constants.getCustomerId() + "", productCode, storeCode, new StandardCallback((BaseActivity) context, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                String itemId = baseAnalysis.getStringFromResult("localItemId");
                String storeId = baseAnalysis.getStringFromResult("storeId");
                UIHelper.startGoodsDetail(context,itemId,storeId);
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                resumeBarCodeView();
            }

            @Override
            public void onError(int baseAnalysis) {
                resumeBarCodeView();
            }
        });
    }

    /**
     * Returns the text after keyword in the first "&"-separated piece containing it, e.g.
     * "a=1&storeNo=9" with "storeNo=" gives "9"; null when no piece matches.
     */
    private String getParamsFromUrl(String productCodeNStoreCode, String keyword) {
        String result = null;
        String[] params = productCodeNStoreCode.split("&");
        if (!ArrayUtils.isEmpty(params)) {
            for (int i = 0; i < params.length; i++) {
                if (!StringUtils.isEmpty(params[i]) && params[i].contains(keyword)) {
                    result = params[i].substring(params[i].indexOf(keyword) + keyword.length(), params[i].length());
                    break;
                }
            }
        }
        return result;
    }

    /**
     * 二维码二次扫描回调
     */
    private void getTwoCodeData(String localItemId, String storeId, String customerId, String itemType) {
        // itemType is "" when the code has none; storeId is whatever the QR code held, possibly
        // null.
        Map<String, String> parmas = new HashMap<>();
        parmas.put("CustomerId", customerId);
        parmas.put("ItemId", localItemId);
        parmas.put("ItemType", itemType);
        parmas.put("StoreId", storeId);

        RequestApi.getInstance().getProDetailInfo(parmas, new StandardCallback((BaseActivity) context, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                JsonAnalysis<ProDetailBean> analysis = new JsonAnalysis<ProDetailBean>();
                ProDetailBean proDetailModel = analysis.fromJson(baseAnalysis.getResult(), ProDetailBean.class);
                // The store id from the detail answer, not the scanned one, is used to open the
                // page.
                UIHelper.startGoodsDetail(context,proDetailModel.getLocalItemId(), proDetailModel.getStoreId() + "");
            }

            @Override
            public void onError(int baseAnalysis) {
                //刷新
                resumeBarCodeView();
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                //刷新
                resumeBarCodeView();
                super.onError(baseAnalysis);
            }
        });
    }

    /**
     * 功能描述: 返回条形码获取商品信息
     *
     * @return: void
     */
    public void getBarCodeData(final String barCode, final String storeId) {
        // storeId is built by appending "" at its caller, so an empty string after trimming means
        // no current store; then no request is sent.
        if (StringUtils.isEmpty(storeId.trim())) {
            ToastUtil.showToast(context, "扫描失败！");
            resumeBarCodeView();
            return;
        }
        // Only the barcode and customer id are sent; storeId is used only to open the detail page.
        RequestApi.getInstance().getItemInfoByBarCode(Constants.getCustomerId() + "", barCode, new StandardCallback((BaseActivity) context, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {

                Debug.d(TAG, "ProductInfoBean GetItemInfoByBarCode=" + baseAnalysis.getResult().toString());
                String localItemId = baseAnalysis.getStringFromResult("localItemId");
                UIHelper.startGoodsDetail((BaseActivity)context,localItemId,storeId);
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                resumeBarCodeView();
            }

            @Override
            public void onError(int baseAnalysis) {
                resumeBarCodeView();
            }
        });
    }

    public void setIsScanPay(ScanBarCodePayListener mScanPayListener) {
        // Scan pay stays on for this shared instance until onDestroy.
        this.isOpenScanPay = true;
        this.mScanPayListener = mScanPayListener;
    }

    public void onDestroy() {
        isOpenScanPay = false;
        mScanPayListener = null;
        this.context = null;
        // Clearing the static reference makes the next getInstance build a fresh instance with the
        // new context.
        this.scanGoodsModelWork = null;
    }
    /**
     * Receives the raw scanned text when scan pay is on and the scan is not a URL.
     */
    public interface ScanBarCodePayListener {
        void onGetBarCode(String barCode);
    }
}
