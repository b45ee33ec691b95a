/*
 * Drives the group-buy join flow and the group detail lookup. joinGroupOn requests product details
 * and shows a ProSkuDialog with a ProSkuOperatorListener attached. When the user buys, the
 * listener builds BuyProParams, hands them to ProductOperator.buyProduct and translates its result
 * code into a JoinGroupCallback code. requestGroupOnDetailInfo fetches a GroupOnDetailBean and
 * fills null status fields with defaults; when the server answers "001" for another user's record,
 * it repeats the request once for the returned detail id. The only shared state is the
 * BaseActivity, which is used for requests, dialogs and the ProductOperator.
 */
package app.zalletix.presenter.groupOn;

import android.content.ContentValues;
import android.util.Log;
import android.widget.Button;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.groupOn.GroupOnDetailBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.presenter.productDetail.ProductOperator;
import app.zalletix.view.productDetail.ProSkuDialog;

import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class GroupOperator {
    private static final String TAG = "GroupOperator";

    private BaseActivity context;

    /**
     * Result codes for both phases: onReqProInfoComplete only ever receives ERROR or SUCCESS,
     * while onJoinIntercepte receives SUCCESS or one of the codes 1 to 6, never ERROR. Within one
     * join the calls arrive as onStartReqProInfo, then onReqProInfoComplete, then, after the user
     * taps buy, onStartReqBuyPro and onJoinIntercepte.
     */
    public interface JoinGroupCallback {
        public static final int ERROR = -1;           //请求商品详情出错
        public static final int SUCCESS = 0;         //可购买
        public static final int GROUP_COMPLETE = 1;         //该团已满
        public static final int GROUP_ACTIVITY_FINISHE = 2; //团活动已结束
        public static final int JOIN_GROUP_YET = 3;      //已经参与该团活动
        public static final int HAS_ORDER_NOT_PAY = 4;   //已有订单未支付
        public static final int WAITTING_GROUP_COMPLETE = 5;      //该团正在完成
        public static final int UNKNOWN_ERROR = 6;         //未知错误

        public void onStartReqProInfo();

        public void onReqProInfoComplete(int code, ContentValues extra);

        public void onStartReqBuyPro();

        public void onJoinIntercepte(int code, ContentValues extra);
    }

    /**
     * Inputs for a join. The first six fields go into the product detail request, while
     * headGroupDetailId, groupId, storeId, stockType and customerId are reused when building the
     * purchase and order parameters. groupActivityId is not read here; the purchase takes the
     * activity id from the product detail instead.
     */
    public static class JoinGroupOnParams {
        //拼团公共参数
        public String customerId;
        public String itemId;
        public String itemType;
        public String storeId;
        public String longitude;
        public String latitude;

        //团购商品参数
        public String headGroupDetailId;
        public String groupId;

        //购买商品参数
        public String stockType;
        public String groupActivityId;

    }

    /**
     * onReqComplete gets CODE_SUCCESS with a bean whose null statuses have been defaulted, or
     * CODE_ERROR with null; onPreRequestAgain fires just before the single repeat request.
     */
    public interface ReqGroupDetailInfoCallback {
        public static final int CODE_SUCCESS = 1;
        public static final int CODE_ERROR = 2;

        public void onReqComplete(int code, GroupOnDetailBean groupOnDetailBean);

        //当重新再请求时回调此方法
        public void onPreRequestAgain(String tempReqHeadGroupDetailId);
    }

    /**
     * Returns a new operator on every call rather than a shared one; the synchronized factory only
     * serializes construction.
     */
    public static GroupOperator getInstance(BaseActivity context){
        return createOperator(context);
    }

    private static synchronized GroupOperator createOperator(BaseActivity context){
        return new GroupOperator(context);
    }

    private GroupOperator(BaseActivity context){
        this.context = context;
    }

    //处理选择规格后的点击事件
    private class ProSkuOperatorListener implements ProSkuDialog.IProSkuOperatorListener{
        JoinGroupCallback joinCallback;
        JoinGroupOnParams jParams;
        ProDetailBean proDetailBean;

        ProSkuOperatorListener(ProDetailBean proDetailBean, JoinGroupOnParams jParams, JoinGroupCallback callback){
            this.joinCallback = callback;
            this.jParams = jParams;
            this.proDetailBean = proDetailBean;
        }

        @Override
        public void buyNow(final Map<String, String> selectValue, Button btn) {
            // The operator is fetched once here so the interceptor below can use it to build order
            // parameters after the purchase check returns.
            final ProductOperator operator = ProductOperator.getInstance(context);

            if(joinCallback != null){
                joinCallback.onStartReqBuyPro();
            }


            ProductOperator.BuyProParams bParams = generateBuyProParams(proDetailBean, selectValue, jParams);

            //立即购买商品
            operator.buyProduct(bParams, new ProductOperator.BuyProIntercetor() {
                @Override
                public void onIntercepte(int code, ContentValues extra) {
                    // Maps ProductOperator result codes onto JoinGroupCallback codes: 0 to
                    // SUCCESS, 12 to JOIN_GROUP_YET, 6 or 7 to HAS_ORDER_NOT_PAY, 9 to
                    // WAITTING_GROUP_COMPLETE, 11 to GROUP_ACTIVITY_FINISHE, 10 to GROUP_COMPLETE
                    // and anything else to UNKNOWN_ERROR. For example, code 7 becomes 4 and still
                    // carries orderParams and proType in extra.
                    int jCode;
                    if(code == 0){
                        jCode = JoinGroupCallback.SUCCESS;

                        // extra must be non-null for codes 0, 6 and 7, because order parameters
                        // and the item type are written into it before it is forwarded.
                        extra.put("orderParams", operator.generateOrderParams(proDetailBean, selectValue, jParams.headGroupDetailId, jParams.storeId, true));
                        extra.put("proType", proDetailBean.getItemType());
                    }else if(code == 12){
                        jCode = JoinGroupCallback.JOIN_GROUP_YET;
                    }else if(code == 7 || code == 6){
                        jCode = JoinGroupCallback.HAS_ORDER_NOT_PAY;

                        extra.put("orderParams", operator.generateOrderParams(proDetailBean, selectValue, jParams.headGroupDetailId, jParams.storeId, true));
                        extra.put("proType", proDetailBean.getItemType());
                    }else if(code == 9){
                        jCode = JoinGroupCallback.WAITTING_GROUP_COMPLETE;
                    }else if(code == 11){
                        jCode = JoinGroupCallback.GROUP_ACTIVITY_FINISHE;

                    }else if(code == 10){
                        jCode = JoinGroupCallback.GROUP_COMPLETE;
                    }else{
                        jCode = JoinGroupCallback.UNKNOWN_ERROR;
                    }

                    if(joinCallback != null){
                        joinCallback.onJoinIntercepte(jCode, extra);
                    }
                }
            });
        }

        @Override
        public void addCart(Map<String, String> selectValue, Button btn) {

        }

        @Override
        public void onClose() {

        }
    }

    //构造购买商品请求参数
    private ProductOperator.BuyProParams generateBuyProParams(ProDetailBean proDetailBean, Map<String, String> skuData, JoinGroupOnParams jParams){
        // Builds purchase parameters from three sources. Customer, group, store and stock type
        // come from jParams; activity id, product id and type come from the fetched product
        // detail; count and SKU come from the dialog's selection map under the keys PRONNUM and
        // SELECTSKUID. A missing key leaves that field null.
        ProductOperator.BuyProParams bParams = new ProductOperator.BuyProParams();

        bParams.customerId = jParams.customerId;
        bParams.groupActivityId = proDetailBean.getGroupActivityId();
        bParams.groupId = jParams.groupId;
        // Fixed at "1" for every group purchase built here.
        bParams.isVerifyExistGroupOrder = "1";
        bParams.proCount = skuData.get("PRONNUM");
        bParams.proId = proDetailBean.getLocalItemId();
        bParams.proType = String.valueOf(proDetailBean.getItemType());
        bParams.skuId = skuData.get("SELECTSKUID");
        bParams.storeId = jParams.storeId;
        bParams.stockType = jParams.stockType;

        return bParams;
    }


    /**
     * 参与拼团：请求商品详情后弹出规格选择框
     * */
    public void joinGroupOn(final JoinGroupOnParams jParams, final JoinGroupCallback callback){

        // Request keys for the product detail call are copied straight from jParams; a null field
        // is put into the map as a null value.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("CustomerId", jParams.customerId);
        params.put("ItemId", jParams.itemId);
        params.put("ItemType", jParams.itemType);
        params.put("StoreId", jParams.storeId);
        params.put("Longitude", jParams.longitude);
        params.put("Latitude", jParams.latitude);

        StandardCallback reqProCallback = new StandardCallback(context) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) {
                JsonAnalysis<ProDetailBean> jsonAnalysis = new JsonAnalysis<ProDetailBean>();
                // The parsed bean is captured by the listener, so the later purchase uses exactly
                // this product data.
                final ProDetailBean proDetailModel = jsonAnalysis.fromJson(baseAnalysis.getResult(), ProDetailBean.class);
                ProSkuDialog dialog = new ProSkuDialog(context);
                dialog.setProData(proDetailModel, 0);
                dialog.setIProSkuOperatorListener(new ProSkuOperatorListener(proDetailModel, jParams, callback));
                dialog.setBtnState(3);
                dialog.show();

                // SUCCESS is reported only after the dialog is shown, and the extra is always null
                // in this phase.
                if(callback != null){
                    callback.onReqProInfoComplete(JoinGroupCallback.SUCCESS, null);
                }
            }

            @Override
            public void onError(int errorType) {
                // Both error overloads report ERROR with a null extra, and no dialog is shown.
                if(callback != null){
                    callback.onReqProInfoComplete(JoinGroupCallback.ERROR, null);
                }
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                if(callback != null){
                    callback.onReqProInfoComplete(JoinGroupCallback.ERROR, null);
                }
            }
        };

        // onStartReqProInfo fires before the request is sent, so it always precedes
        // onReqProInfoComplete.
        if(callback != null){
            callback.onStartReqProInfo();
        }
        RequestApi.getInstance().getProDetailInfo(params, reqProCallback);
    }

    public void requestGroupOnDetailInfo(final String customerId, final String groupOnId, final boolean isMyself, final ReqGroupDetailInfoCallback callback){
        RequestApi.getInstance().getGroupOnItemDetail(customerId, groupOnId, isMyself, new StandardCallback(context, false, false) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // When callback is null, the response is neither parsed nor checked.
                if(callback != null){
                    JsonAnalysis<GroupOnDetailBean> jsonAnalysis = new JsonAnalysis<GroupOnDetailBean>();
                    GroupOnDetailBean groupOnDetailBean = jsonAnalysis.fromJson(baseAnalysis.getResult(), GroupOnDetailBean.class);
                    Debug.d(TAG, "groupOnDetailBean = " + groupOnDetailBean);

                    // Defaults are filled in before the bean reaches the callback, so receivers
                    // see a non-null group status.
                    checkGroupOnDetailBean(groupOnDetailBean, isMyself);

                    callback.onReqComplete(ReqGroupDetailInfoCallback.CODE_SUCCESS, groupOnDetailBean);
                }
            }

            @Override
            public void onError(int errorType) {
                if(callback != null){
                    callback.onReqComplete(ReqGroupDetailInfoCallback.CODE_ERROR, null);
                }
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                //状态为001且不是请求本人拼团记录时，用返回的groupDetailId重新请求详情
                if(baseAnalysis.getStatus().equals("001") && isMyself == false){
                    // If the result has no groupDetailId, the exception is only logged, and null
                    // is passed on to onPreRequestAgain and to the repeat request.
                    String groupDetailId = null;
                    try {
                        groupDetailId = baseAnalysis.getStringFromResult("groupDetailId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.w(TAG, "没有返回groupDetailId！");
                    }

                    if(callback != null){
                        callback.onPreRequestAgain(groupDetailId);
                    }
                    //重新请求当前活动最新数据
                    requestGroupOnDetailInfo(customerId, groupDetailId, true, callback);

                }else{
                    if(callback != null){
                        callback.onReqComplete(ReqGroupDetailInfoCallback.CODE_ERROR, null);
                    }
                }
            }
        });
    }

    /**
     * Fills defaults in place: a null group status becomes "3", and a null detail status becomes
     * "1" only for another user's record. For the customer's own record the detail status stays
     * null and is only logged as an error.
     */
    private void checkGroupOnDetailBean(GroupOnDetailBean groupOnDetailBean, boolean isMyself){
        if(groupOnDetailBean.getGroupStauts() == null){
            groupOnDetailBean.setGroupStauts("3");
            Log.w(TAG, "groupStatus 为null");
        }

        if(groupOnDetailBean.getGroupDetailStatus() == null){
            if(isMyself == false){
                groupOnDetailBean.setGroupDetailStatus("1");
                Log.w(TAG, "groupDetailStatus 为null");
            }else{
                Log.e(TAG, "groupDetailStatus不可为null");
            }
        }
    }


}
