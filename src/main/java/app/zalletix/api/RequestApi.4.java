package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.utils.SysHelper;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.module.base.RemoteClient;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.StandardCallback;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method builds one JSON body keyed by the server's field names and sends it to
 * Constants.SERVER_URL under an "EasySupport.*" method name. Field names are case sensitive and
 * must match the server exactly.
 */
public class RequestApi {

    /**
     * The client is built once per instance with the app context and its version name, so every
     * request from this object shares it.
     */
    private RemoteClient remoteClient = new RemoteClient(App.getContext(),
            new SystemUtil().getVersionName(App.getContext()));

    // 提交退款到帐户
    public void submitRefundAccountByMoneyId(String customerId, String orderId, String moneyId, RefundAccountBean model, HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        // start() is called before the body is built, so the callback sees a start even if
        // building fails. Several methods below, such as the cart and evaluation submits, do not
        // call it at all.
        callBack.start();
        String method = "EasySupport.SubmitRefundAccountByMoneyId";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("OrderId",orderId);
            jsonRequest.put("MoneyId", moneyId);
            // model must not be null, since its getters are read here; a null model throws outside
            // the JSON exception path only if it is not caught, and here the catch takes any
            // Exception, so a partial body is sent.
            jsonRequest.put("RefundAccountType", model.getAccountType() );
            jsonRequest.put("AlipayAccount", model.getAlipayAccount() );
            jsonRequest.put("AlipayRealName", model.getAlipayRealName());
            jsonRequest.put("BankRealName", model.getBankRealName());
            jsonRequest.put("BankName", model.getBankName());
            jsonRequest.put("BankCardNo", model.getBankCardNo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    // 获退款信息
    public void getRefundInfoByMoneyId(String customerId, String moneyId, HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetRefundInfoByMoneyId";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("MoneyId", moneyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL,method,jsonRequest,callBack);
    }

    // 获取退货单信息
    public void getReturnGoodsInfoByGoodsId(String customerId, String goodsId, HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetReturnGoodsInfoByGoodsId";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("GoodsId", goodsId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    // 获取快递公司信息
    public void getExpressNameList(String customerId,  HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetExpressNameList";
        try {
            jsonRequest.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    // 获取账户验证码
    public  void getAccountVerifyCode(int customerId, String orderId,  HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetAccountVerifyCode";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("OrderId", orderId);
            // IsTabaoOrder is always sent as 0 by this method, whatever the order.
            jsonRequest.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    // 获取门店已开通支付方式
    public  void getBusinessPayMethod(int customerId, int orderId,  HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetBusinessPayMethod";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    // 订单支付
    public  void submitPayOrderByOrderId(int customerId, int orderId, int payType, HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.SubmitPayOrderByOrderId";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("OrderId", orderId);
            jsonRequest.put("PayType", payType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    // 根据订单号获取订单信息
    public void getOrderInfoByOrderNo(int type,String orderNo,HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetOrderInfoByOrderNo";
        try {
            jsonRequest.put("Type",type);
            jsonRequest.put("OrderNo", orderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    // 返回订单支付成功信息
    public  void getPaySuccessInfo(int customerId, String orderId, String orderNo, HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetPaySuccessInfo";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("OrderNo", orderNo);
            jsonRequest.put("OrderId", orderId);
            // OrderType depends on the global SysHelper.isEWaterOrder flag at call time, not on
            // any argument: "1" when set, "0" otherwise, sent as strings.
            if (SysHelper.isEWaterOrder) {
                jsonRequest.put("OrderType", "1");
            } else {
                jsonRequest.put("OrderType", "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    // 获取待支付订单信息
    public  void getWaitPayOrderInfoByOrderId(int customerId, String orderId,
                                              HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetWaitPayOrderInfoByOrderId";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("OrderId", orderId);
            // IsTabaoOrder is fixed at 0 here too.
            jsonRequest.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    //获取购物车汇总数和库存
    public void getCartItemCountInfo(String customerId, String itemCartId, String itemNum, int storeId,
                                     String stockType, HttpCallBack callBack) {
        // No start() call here, so callers must not rely on a start event for this request.
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.GetCartItemCountInfo";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("ItemCartId", itemCartId);
            jsonRequest.put("ItemNum", itemNum);
            jsonRequest.put("StoreId", storeId);
            jsonRequest.put("StockType", stockType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }


    //删除购物车商品
    public void deleteCartItem(String customerId, String itemCartIds, HttpCallBack callBack) {
        // This request also skips start().
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.DeleteCartItem";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("ItemCartIds", itemCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 获取收藏的门店
     */
    public void getCustomerTmallShopInfo(int customerId, int businessId, int pageIndex, int pageSize,String longitude,String latitude, HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetCustomerTmallShopInfo";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("BusinessId", businessId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            // The pair "0","0" is sent as two empty strings, so both must be exactly "0" to drop
            // the location; a single "0" coordinate, or "0.0", is sent as given.
            if ("0".equals(longitude) && "0".equals(latitude)) {
                jsonRequest.put("Longitude", "");
                jsonRequest.put("Latitude", "");
            } else {
                jsonRequest.put("Longitude", longitude);
                jsonRequest.put("Latitude", latitude);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 获取门店购物车数量
     */
    public void getShopCartCount(String customerId, String businessId, String storeId, HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetShopCartCount";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("BusinessId", businessId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * VIP升级获取信息
     */
    public void getUpdateCustomerPrivilegeInfo(int customerId, HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetUpdateCustomerPrivilegeInfo";
        try {
            jsonRequest.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * VIP升级购买套餐
     */
    public void getPackageByLevelList(int customerId, int vipLevel, HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetPackageByLevelList";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("VIPLevel", vipLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * VIP升级提交信息
     */
    public void submitUpdateLevelByPoint(int customerId, int vipLevel, HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.SubmitUpdateLevelByPoint";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("VIPLevel", vipLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 提交到结算
     */
    public void submitShoppingCartCalc(String CustomerId,String ItemCartIds , int storeId,HttpCallBack callBack) {
        // No start() here either, unlike most of the other calls.
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.SubmitShoppingCartCalc";
        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("ItemCartIds", ItemCartIds);
            jsonRequest.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 新提交到结算
     */
    public void submitNewShoppingCartCalc(String customerId, String jsonItemCartIds, String businessId, String storeId, String deliveryTypeId, String pickStoreId,
                                          StandardCallback callBack) {
        // Uses StandardCallback and no start(); the callback's first event comes from the client.
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.SubmitNewShoppingCartCalc";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("BusinessId", businessId);
            jsonRequest.put("StoreId", storeId);
            jsonRequest.put("DeliveryTypeId", deliveryTypeId);
            jsonRequest.put("PickStoreId", pickStoreId);
            // Fields put before encryptToken are the ones passed to it; JsonItemCartIds is added
            // afterwards, so it is sent with the request but is not part of what encryptToken
            // receives. Moving a put across this call changes which fields encryptToken sees.
            remoteClient.encryptToken(jsonRequest, method);
            jsonRequest.put("JsonItemCartIds" , jsonItemCartIds);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Encrypted calls go through requestAfterEncrypt, never plain request, and must have
        // called encryptToken on the same object and method name first.
        remoteClient.requestAfterEncrypt(Constants.SERVER_URL,method,jsonRequest,callBack);
    }

    /**
     * 获取商品评价订单列表
     */
    public void getItemOrderEvaluationList(String CustomerId, int EvaluationType, int PageSize, int PageIndex, HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetItemOrderEvaluationList";
        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("EvaluationType", EvaluationType);
            jsonRequest.put("PageSize", PageSize);
            jsonRequest.put("PageIndex", PageIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 提交商品评价
     */
    public void submitItemEvaluation(String CustomerId, String LocalItemId, String ItemOrderId, String EvaluationContent, String PicUrls, HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.SubmitItemEvaluation";
        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("LocalItemId", LocalItemId);
            jsonRequest.put("ItemOrderId", ItemOrderId);
            jsonRequest.put("PicUrls", PicUrls);
            // EvaluationContent is deliberately put after encryptToken, so only CustomerId,
            // LocalItemId, ItemOrderId and PicUrls are handed to it. Keep this order when adding
            // fields.
            remoteClient.encryptToken(jsonRequest,method);
            jsonRequest.put("EvaluationContent", EvaluationContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.requestAfterEncrypt(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 根据关键字查找商品
     */
    public void GetUpdateSearchProductListByKeyword(String customerId, int businessId, String keyWord, int pageIndex, int pageSize, int orderType, int orderTypeIndex, int parentTypeId, int childTypeId ,HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("BusinessId", businessId);
            jsonRequest.put("KeyWord", keyWord);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("OrderType", orderType);
            jsonRequest.put("OrderTypeIndex", orderTypeIndex);
            // parentTypeId is sent under BusinessType and childTypeId under TypeId, so the JSON
            // names differ from the parameter names.
            jsonRequest.put("BusinessType", parentTypeId);
            jsonRequest.put("TypeId", childTypeId);
            // Adds the current city to the same body before sending.
            addCurrentCity(jsonRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The method name is passed inline instead of through a local variable; keep it in step
        // with this method if renamed.
        remoteClient.request(Constants.SERVER_URL,"EasySupport.GetUpdateSearchProductListByKeyword",jsonRequest,callBack);
    }

    /**
     * 获取商品详情
     */
    public void getProDetailInfo(Map<String , String> params , StandardCallback standardCallback){
        // Params are sent as given by requestService, so callers must use the server's field names
        // as map keys.
        requestService("EasySupport.GetNewItemDetail" , params , standardCallback);
    }

    /**
     * 获取商品评价列表
     */
    public void getItemEvaluationList(Map<String, String> params, StandardCallback standardCallback) {
        requestService("EasySupport.GetItemEvaluationList", params, standardCallback);
    }

    /**
     * 添加购物车
     */
    public void addProCart(Map<String, String> params, StandardCallback standardCallback) {
        requestService("EasySupport.AddShoppingCart" , params , standardCallback);
    }

    /**
     * 单品购买
     */
    public void submitBuyItem(Map<String , String> params , StandardCallback standardCallback){
        requestService("EasySupport.SubmitBuyItem" , params , standardCallback);
    }

    /**
     * 通用request
     */
    public void requestService(String interfaceName, Map<String, String> params, StandardCallback standardCallback) {
        // A null map or callback returns silently: no request is sent and the callback is never
        // notified, so callers get no start or failure event.
        if (params == null || standardCallback == null)
            return;
        JSONObject jsonRequest = new JSONObject();
        try {
            // Each map entry becomes a top-level JSON field of the same name; a null value is
            // passed straight to put, and an exception here stops copying the remaining entries
            // but the partial object is still sent.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                jsonRequest.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, interfaceName, jsonRequest, standardCallback);
    }

    /**
     * 通用post
     */
    public void postService(String interfaceName, Map<String, String> params, StandardCallback standardCallback) {
        // Same null guard as requestService; here the map goes to post unchanged instead of being
        // converted to JSON.
        if (params == null || standardCallback == null)
            return;
        remoteClient.post(Constants.SERVER_URL, interfaceName, params, standardCallback);
    }

    /**
     * 获取购物车商品
     */
    public void getNewCartItemList(String customerId, String businessId, String storeId, String JsonItemCartIds, StandardCallback standardCallback) {
        // Here the body is named params but is a JSONObject, not the Map used by requestService.
        JSONObject params = new JSONObject();
        String method = "EasySupport.GetNewCartItemList";
        try {
            params.put("CustomerId", customerId);
            params.put("BusinessId", businessId);
            params.put("StoreId", storeId);

            // Only CustomerId, BusinessId and StoreId are in the object when encryptToken runs;
            // the cart ids are appended after it, as in the other encrypted cart calls.
            remoteClient.encryptToken(params, method);

            params.put("JsonItemCartIds", JsonItemCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.requestAfterEncrypt(Constants.SERVER_URL, method, params, standardCallback);
    }

    /**
     * 更新购物车商品
     *
     * @param customerId   用户id
     * @param storeId      门店id
     * @param jsonItemCartIds  选择的购物车商品
     * @param deliveryTypeId  配送方式
     * @param pickStoreId      自提门店id
     * @param scanPurchaseStoreId  扫货的门店id
     */
    public void getUpdateCartItemList(String customerId, String storeId, String jsonItemCartIds, String deliveryTypeId,
                                      String pickStoreId, String scanPurchaseStoreId, StandardCallback standardCallback) {
        JSONObject params = new JSONObject();
        String method = "EasySupport.GetUpdateCartItemList";
        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("DeliveryTypeId", deliveryTypeId);
            params.put("PickStoreId", pickStoreId);
            params.put("ScanPurchaseStoreId", scanPurchaseStoreId);
            // The five fields above are in the object at this point; JsonItemCartIds is put only
            // after encryptToken returns.
            remoteClient.encryptToken(params, method);
            params.put("JsonItemCartIds", jsonItemCartIds);
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.requestAfterEncrypt(Constants.SERVER_URL, method, params, standardCallback);
    }

    /**
     * 获取订单详情
     */
    public void getOrderDetailByOrderId(String CustomerId,String orderId,StandardCallback callBack){
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetOrderDetailByOrderId";
        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("OrderId",orderId);
            // Fixed 0 for IsTabaoOrder, as in the other order queries.
            jsonRequest.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL,method,jsonRequest,callBack);
    }

    /**
     * 查看二维码
     */
    public void getQRCodeUrl(String CustomerId,String QRCode,StandardCallback callBack){
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetQRCodeUrl";
        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("QRCode", QRCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL,method,jsonRequest,callBack);
    }

    /**
     * 获取朋友圈动态
     */
    public void getDynamicDetail(Map<String , String> params ,StandardCallback standardCallback){
        requestService("EasySupport.GetDynamicDetail" ,params , standardCallback);
    }

    /**
     * 是否存在IM账户
     */
    public void IsExistIMAccount(int CustomerId ,StandardCallback callBack){
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.IsExistIMAccount";
        try {
            jsonRequest.put("CustomerId", CustomerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL,method,jsonRequest,callBack);
    }

    /**
     * 朋友圈首页
     */
    public void getNewCustomerFound(String CustomerId, String BusinessId, String longitude, String latitude, String CurrentCity, int PageIndex, int PageSize, StandardCallback callBack) {
        // CurrentCity is sent as passed, separately from the coordinate rule above.
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetNewCustomerFound";
        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("BusinessId", BusinessId);
            // Same rule as the shop list: only when both strings equal "0" are empty coordinates
            // sent.
            if ("0".equals(longitude) && "0".equals(latitude)) {
                jsonRequest.put("Longitude", "");
                jsonRequest.put("Latitude", "");
            } else {
                jsonRequest.put("Longitude", longitude);
                jsonRequest.put("Latitude", latitude);
            }
            jsonRequest.put("CurrentCity", CurrentCity);
            jsonRequest.put("PageIndex", PageIndex);
            jsonRequest.put("PageSize", PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 签到
     */
    public void submitCustomerSignPoint(int CustomerId, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.SubmitCustomerSignPoint";
        try {
            jsonRequest.put("CustomerId", CustomerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }


    /**
     * 收藏
     */
    public void submitFavorBusiness(int CustomerId, int BusinessId, int Type, int storeId, StandardCallback callBack) {
        // Type selects the favourite action and is sent unchanged; storeId goes under StoreId.
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.SubmitFavorBusiness";
        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("BusinessId", BusinessId);
            jsonRequest.put("Type", Type);
            jsonRequest.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);

    }

    /**
     * 获取用户钱包信息
     */
    public void getCustomerWallet(String CustomerId, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetCustomerWallet";
        try {
            jsonRequest.put("CustomerId", CustomerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }
}
