/*
 * Loads the product-detail data for one item and hands each parsed response to listening
 * contracts. Each request method passes a StandardCallback to ProductDetailDataWork or RequestApi,
 * and that callback parses the JSON result into a bean. The detail, coupon, evaluation and package
 * loaders send their result to every contract in listContract. The refresh and live-info loaders
 * report only to detailContract, and cart submission reports to proDialogContract, so those
 * setters must be called before such a response arrives. The coupon, live, evaluation and package
 * loaders deliver null on failure, so listeners must treat null as "section unavailable".
 */
package app.zalletix.presenter.productDetail;

import android.app.Activity;
import android.view.View;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.model.javabean.productDetail.ProEvaluationInfoBean;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductPresenterForHemao {
    /**
     * Activity given to every StandardCallback this class creates.
     */
    private Activity context;
    /**
     * Broadcast listeners, notified in insertion order; the list is created here, so adding works
     * before any other setup.
     */
    private List<ProductDetailContract> listContract = new ArrayList<>();
    /**
     * Backs the detail, refresh, coupon, live and evaluation requests; package info and cart
     * submission go to RequestApi instead.
     */
    private ProductDetailDataWork dataWork;
    /**
     * Single listener, separate from listContract; only getUpdateItemDetail and getItemLiveInfo
     * report to it.
     */
    private ProductDetailContract detailContract;
    /**
     * Receives the add-to-cart result from submitShopCart.
     */
    private ProSkuDialogContract proDialogContract;

    public ProductPresenterForHemao(Activity context) {
        this.context = context;
        dataWork = new ProductDetailDataWork();
    }

    /**
     * No check for an existing entry, so a contract added twice receives every broadcast twice.
     */
    public void addProductDetailContract(ProductDetailContract bean) {
        listContract.add(bean);
    }

    /**
     * Removes every broadcast listener; responses arriving afterwards are still parsed but reach
     * no one until contracts are added again.
     */
    public void clearListContract() {
        if (listContract != null) {
            listContract.clear();
        }
    }

    public void setDetailContract(ProductDetailContract detailContract) {
        this.detailContract = detailContract;
    }

    public void setProDialogContract(ProSkuDialogContract proDialogContract) {
        this.proDialogContract = proDialogContract;
    }

    /**
     * Requests the full item detail, with coordinates passed as strings here but as doubles in
     * getUpdateItemDetail; mSafeBtn is attached to the callback through setSafeBtn.
     */
    public void getProductDetailData(String customerId, String itemId, String itemType, String storeId,
                                     String lon, String lat, String stockType, View mSafeBtn) {

        dataWork.getProductDetailBean(customerId, itemId, itemType, storeId, lon, lat, stockType, new StandardCallback(context, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                JsonAnalysis<ProDetailBean> jsonAnalysis = new JsonAnalysis<>();
                // The whole result becomes one ProDetailBean, and that same instance is handed to
                // every listener, so a change one listener makes is seen by the others.
                ProDetailBean proDetailModel = jsonAnalysis.fromJson(baseAnalysis.getResult(), ProDetailBean.class);
                for (ProductDetailContract detailContract : listContract) {
                    detailContract.getProductDetailBean(proDetailModel);
                }
            }

            // A numeric-code failure reaches listeners as error(null), while a BaseAnalysis
            // failure passes the analysis, so error() must accept null.
            @Override
            public void onError(int i) {
                for (ProductDetailContract detailContract : listContract) {
                    detailContract.error(null);
                }
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                // The base handling runs before any listener is told about the failure.
                super.onError(baseAnalysis);
                for (ProductDetailContract detailContract : listContract) {
                    detailContract.error(baseAnalysis);
                }
            }
        }.setSafeBtn(mSafeBtn));
    }

    /**
     * Re-fetches the item detail for detailContract alone; a numeric-code failure is ignored here,
     * so that listener hears nothing in that case.
     */
    public void getUpdateItemDetail(String customerId, String itemId, double lon, double lat, String storeId, String stockType) {

        dataWork.getUpdateItemDetail(customerId, itemId, lon, lat, storeId, stockType, new StandardCallback(context, false, false) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                JsonAnalysis<ProDetailBean> jsonAnalysis = new JsonAnalysis<>();
                ProDetailBean proDetailModel = jsonAnalysis.fromJson(baseAnalysis.getResult(), ProDetailBean.class);
                detailContract.getProductDetailBean(proDetailModel);
            }

            @Override
            public void onError(int i) {
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                detailContract.error(baseAnalysis);
            }
        });
    }


    public void getItemCouponList(String customerId, String localItemId, String storeId) {

        dataWork.getItemCouponList(customerId, localItemId, storeId, new StandardCallback(context, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                JsonAnalysis<CashCouponBean> jsonAnalysis = new JsonAnalysis<>();

                // The two lists come from separate keys of the same result, "availableCouponList"
                // and "inAvailableCouponList".
                List<CashCouponBean> availableCouponList = jsonAnalysis.listFromJson(baseAnalysis.getStringFromResult("availableCouponList"), CashCouponBean.class);
                List<CashCouponBean> inAvailableCouponList = jsonAnalysis.listFromJson(baseAnalysis.getStringFromResult("inAvailableCouponList"), CashCouponBean.class);
                for (ProductDetailContract detailContract : listContract) {
                    detailContract.itemCouponList(availableCouponList, inAvailableCouponList);
                }
            }

            // Both failure paths deliver (null, null), so listeners cannot tell the two kinds of
            // error apart.
            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                for (ProductDetailContract detailContract : listContract) {
                    detailContract.itemCouponList(null, null);
                }
            }

            @Override
            public void onError(int i) {
                for (ProductDetailContract detailContract : listContract) {
                    detailContract.itemCouponList(null, null);
                }
            }
        });
    }

    /**
     * customerId is an int here, whereas the detail and coupon loaders take it as a String.
     */
    public void getItemLiveInfo(int customerId, String localItemId) {

        dataWork.getItemLiveInfo(customerId, localItemId, new StandardCallback(context, false, false) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                JsonAnalysis<LiveInfoBean> jsonAnalysis = new JsonAnalysis<>();

                List<LiveInfoBean> liveInfoBeenList = jsonAnalysis.listFromJson(baseAnalysis.getStringFromResult("liveList"), LiveInfoBean.class);

                // Live info goes only to detailContract, never to the broadcast list.
                detailContract.itemLiveInfo(liveInfoBeenList);
            }

            @Override
            public void onError(int i) {
                detailContract.itemLiveInfo(null);
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                detailContract.itemLiveInfo(null);

            }
        });
    }

    public void getItemEvaluationInfo(int customerId, String localItemId) {

        dataWork.getItemEvaluationInfo(customerId, localItemId, new StandardCallback(context, false, false) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                JsonAnalysis<ProEvaluationInfoBean> jsonAnalysis = new JsonAnalysis<>();
                // The evaluation summary is parsed from the whole result; both error paths below
                // broadcast null in its place.
                ProEvaluationInfoBean evaluationInfoBean = jsonAnalysis.fromJson(baseAnalysis.getResult(), ProEvaluationInfoBean.class);
                for (ProductDetailContract detailContract : listContract) {
                    detailContract.itemEvaluationInfo(evaluationInfoBean);
                }
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                for (ProductDetailContract detailContract : listContract) {
                    detailContract.itemEvaluationInfo(null);
                }
            }

            @Override
            public void onError(int i) {
                for (ProductDetailContract detailContract : listContract) {
                    detailContract.itemEvaluationInfo(null);
                }
            }
        });
    }

    /**
     * The customer id is read from Constants.cust rather than passed in, and is turned into a
     * String by concatenating it with "".
     */
    public void getPackageItemInfo(String storeId, String sItemId) {

        RequestApi.getInstance().getItemPackageInfo(Constants.cust.getCustomerId() + "", storeId, sItemId, new StandardCallback(context, false, false) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                JsonAnalysis<ProDetailPackageInfoBean> jsonAnalysis = new JsonAnalysis<>();
                ProDetailPackageInfoBean packageInfoBean = jsonAnalysis.fromJson(baseAnalysis.getResult(), ProDetailPackageInfoBean.class);
                for (ProductDetailContract detailContract : listContract) {
                    detailContract.packageItemInfoCallback(packageInfoBean);
                }
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                for (ProductDetailContract detailContract : listContract) {
                    detailContract.packageItemInfoCallback(null);
                }
            }

            @Override
            public void onError(int i) {
                for (ProductDetailContract detailContract : listContract) {
                    detailContract.packageItemInfoCallback(null);
                }
            }
        });
    }

    /**
     * addCartParamMap is both the request parameters and the source of the count reported on
     * success.
     */
    public void submitShopCart(View mSafeBtn, Map<String, String> addCartParamMap) {
        RequestApi.getInstance().addProCart(addCartParamMap, new StandardCallback(context, true, true) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // The count comes from the "ItemCount" entry of the map that was sent, not from
                // the server response, so the reported number is the one requested.
                proDialogContract.addCartSuccess(BaseParser.parseInt(0, addCartParamMap.get("ItemCount")));
            }

            // A numeric-code failure does nothing here.
            @Override
            public void onError(int i) {
            }
        }.setSafeBtn(mSafeBtn));
    }
}
