/*
 * Presenter for the product detail screen. Each public method starts one request, through
 * ProductDetailDataWork or directly through RequestApi, parses the JSON result with JsonAnalysis
 * into beans and pushes them to a contract. detailContract receives the detail, coupon, live,
 * evaluation and package data; proDialogContract receives only the add-to-cart success. Both
 * contracts are supplied by setters after construction, and the callbacks call them directly, so
 * the matching setter must run before any request that reports to that contract. Failure paths
 * mostly report null to the contract, so contract implementations must accept null.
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
import app.zalletix.view.productList.ScannerCameraActivity;
import app.zalletix.view.productList.scanerbuy.scannerutils.CaptureActivity;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;
import java.util.Map;

public class ProductPresenter {

    /**
     * Handed to every StandardCallback. submitShopCart also checks its runtime type to resume
     * barcode scanning after a failure.
     */
    private Activity context;
    /**
     * Created once in the constructor and used by every fetch except the package info and cart
     * calls, which go through RequestApi directly.
     */
    private ProductDetailDataWork dataWork;
    private ProductDetailContract detailContract;
    private ProSkuDialogContract proDialogContract;

    public ProductPresenter(Activity context) {
        this.context = context;
        dataWork = new ProductDetailDataWork();
    }

    /**
     * 设置详情契约
     * @param detailContract
     */
    public void setDetailContract(ProductDetailContract detailContract) {
        this.detailContract = detailContract;
    }

    /**
     * 设置弹窗契约
     * @param proDialogContract
     */
    public void setProDialogContract(ProSkuDialogContract proDialogContract) {
        this.proDialogContract = proDialogContract;
    }

    //================================商品详情数据=====================================//

    /**
     * 获取商品详情数据
     * @param CustomerId 用户Id
     * @param ItemId 商品id
     * @param ItemType 商品类型
     * @param StoreId 门店id
     * @param Longitude 经度
     * @param Latitude 纬度
     * @param StockType 库存类型
     */
    public void getProductDetailData(String CustomerId,String ItemId,String ItemType,
                                     String StoreId,String Longitude,String Latitude,
                                     String  StockType,View view){
        // The callback is built and then chained through setSafeBtn(view), and the value that call
        // returns is what dataWork receives.
        dataWork.getProductDetailBean(CustomerId, ItemId, ItemType, StoreId, Longitude, Latitude,
                StockType, new StandardCallback(context,true){

                    @Override
                    public void onResult(BaseAnalysis analysis) throws Exception {
                        JsonAnalysis<ProDetailBean> jsonAnalysis = new JsonAnalysis<>();
                        // The whole result is parsed as one ProDetailBean. onResult is declared
                        // throws Exception, so a parse failure leaves this method and the contract
                        // is not called.
                        ProDetailBean proDetailModel = jsonAnalysis.fromJson(analysis.getResult(),
                                ProDetailBean.class);
                        detailContract.getProductDetailBean(proDetailModel);
                    }

                    @Override
                    public void onError(int type) {
                        // A numeric error reports null to error(). A server-side error first runs
                        // the base handling and then passes the analysis object.
                        detailContract.error(null);
                    }

                    @Override
                    public void onError(BaseAnalysis baseAnalysis) {
                        super.onError(baseAnalysis);
                        detailContract.error(baseAnalysis);
                    }
                }.setSafeBtn(view));
    }

    /**
     * 更新商品详情
     * @param customerId
     * @param itemId
     * @param lon
     * @param lat
     * @param storeId
     * @param StockType
     */
    public void getUpdateItemDetail(String customerId,String itemId,double lon,double lat,
                                    String storeId,String StockType){
        // A refresh delivers through the same getProductDetailBean as the first load, so the
        // contract cannot tell the two apart. Coordinates are doubles here but strings in
        // getProductDetailData, and numeric errors are dropped without notifying the contract.
        dataWork.getUpdateItemDetail(customerId, itemId, lon, lat, storeId, StockType, new StandardCallback(context,false,false) {

            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {

                JsonAnalysis<ProDetailBean> jsonAnalysis = new JsonAnalysis<>();
                ProDetailBean proDetailModel = jsonAnalysis.fromJson(analysis.getResult(),
                        ProDetailBean.class);
                detailContract.getProductDetailBean(proDetailModel);
            }

            @Override
            public void onError(int type) {

            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                detailContract.error(baseAnalysis);
            }
        });
    }

    /**
     * 获取商品优惠券列表
     * @param customerId
     * @param localItemId
     * @param storeId
     */
    public void getItemCouponList(String customerId,String localItemId,String storeId){
        dataWork.getItemCouponList(customerId, localItemId, storeId, new StandardCallback(context,true) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // Both lists come from named keys of one result. Either failure path delivers
                // (null, null), and the server-error path here skips super.onError.
                JsonAnalysis<CashCouponBean> jsonAnalysis = new JsonAnalysis<>();
                List<CashCouponBean> availableCouponList = jsonAnalysis.listFromJson(analysis
                                .getStringFromResult("availableCouponList"),
                        CashCouponBean.class);

                List<CashCouponBean>inAvailableCouponList = jsonAnalysis.listFromJson(analysis
                        .getStringFromResult("inAvailableCouponList"),CashCouponBean.class);
                detailContract.itemCouponList(availableCouponList,inAvailableCouponList);
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                detailContract.itemCouponList(null,null);
            }

            @Override
            public void onError(int type) {
                detailContract.itemCouponList(null,null);
            }
        });
    }

    /**
     * 商品直播信息
     * @param customerId 用户Id
     * @param itemId 商品Id
     */
    public void getItemLiveInfo(int customerId,String itemId){
        dataWork.getItemLiveInfo(customerId, itemId, new StandardCallback(context,false,false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                JsonAnalysis<LiveInfoBean> jsonAnalysis = new JsonAnalysis<>();
                // Only the liveList key is read; every failure reports null.
                List<LiveInfoBean> liveInfoBeenList = jsonAnalysis.listFromJson(analysis.
                                getStringFromResult("liveList"),
                        LiveInfoBean.class);
                detailContract.itemLiveInfo(liveInfoBeenList);
            }

            @Override
            public void onError(int type) {
                detailContract.itemLiveInfo(null);
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                detailContract.itemLiveInfo(null);
            }
        });
    }

    /**
     * 获取商品评论信息
     * @param customerId 用户Id
     * @param itemId 商品Id
     */
    public void getItemEvaluationInfo(int customerId,String itemId){
        dataWork.getItemEvaluationInfo(customerId, itemId, new StandardCallback(context,false,false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                JsonAnalysis<ProEvaluationInfoBean> jsonAnalysis = new JsonAnalysis<>();
                // The whole result maps to a single evaluation bean; both error paths hand the
                // contract null.
                ProEvaluationInfoBean evaluationInfoBean = jsonAnalysis.fromJson(analysis.getResult(),
                        ProEvaluationInfoBean.class);
                detailContract.itemEvaluationInfo(evaluationInfoBean);
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                detailContract.itemEvaluationInfo(null);
            }

            @Override
            public void onError(int type) {
                detailContract.itemEvaluationInfo(null);
            }
        });

    }

    /**
     * 获取组合商品包含的商品
     * @param storeId 门店Id
     * @param itemId 商品Id
     */
    public void getPackageItemInfo(String storeId,String itemId){
        // The customer id comes from the global Constants.cust, turned into a string by
        // concatenation, not from a parameter as in the other fetches.
        RequestApi.getInstance().getItemPackageInfo(Constants.cust.getCustomerId() + "", storeId, itemId, new StandardCallback(context,false,false) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                JsonAnalysis<ProDetailPackageInfoBean> jsonAnalysis = new JsonAnalysis<>();
                ProDetailPackageInfoBean packageInfoBean = jsonAnalysis.fromJson(analysis.getResult(),
                        ProDetailPackageInfoBean.class);
                detailContract.packageItemInfoCallback(packageInfoBean);
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                detailContract.packageItemInfoCallback(null);
            }

            @Override
            public void onError(int type) {
                detailContract.packageItemInfoCallback(null);
            }
        });

    }

    //===============================商品操作详情数据=======================================//

    /**
     * 提交购物车
     * @param view
     */
    public void submitShopCart(View view, final Map<String,String>addCartParamMap){

        RequestApi.getInstance().addProCart(addCartParamMap, new StandardCallback(context,true,true){
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // The count reported is the ItemCount read back from the map that was sent, not a
                // value from the response. This is why the map parameter is final.
                proDialogContract.addCartSuccess(BaseParser.parseInt(0,addCartParamMap.get("ItemCount")));
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                // After a server error, either scanner activity resumes its barcode view so the
                // user can scan again.
                if(context instanceof ScannerCameraActivity){//扫描购物车需要恢复扫码
                    ((ScannerCameraActivity)context).resumeBarCodeView();
                }
                if(context instanceof CaptureActivity){//扫码购需要重新激活
                    ((CaptureActivity)context).resumeBarCodeView();
                }
            }

            @Override
            public void onError(int type) {
                // A numeric error resumes only ScannerCameraActivity, and it does not call the
                // base handler.
                if(context instanceof ScannerCameraActivity){//扫描购物车需要恢复扫码
                    ((ScannerCameraActivity)context).resumeBarCodeView();
                }
            }
        }.setSafeBtn(view));


    }



}
