package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.CityBean;
import app.zalletix.model.javabean.customer.ProvinceBean;
import app.zalletix.utils.SysHelper;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.RemoteClient;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method builds one JSON body and sends it to Constants.SERVER_URL with an "EasySupport."
 * method name through one shared RemoteClient. The callback receives the outcome.
 */
public class RequestApi {
    /**
     * The client is created once per RequestApi instance with the app context and the app version
     * name.
     */
    private RemoteClient remoteClient = new RemoteClient(App.getContext(),
            new SystemUtil().getVersionName(App.getContext()));

    /**
     * 提交订单（封装全部类型）
     */
    public void submitNewPayOrderByOrderId(int customerId,String orderNo, int pageFrom, int payType,String accountBalancePwd,HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        // start() is called before the body is built, so the callback sees the start even if
        // building fails.
        callBack.start();
        String method = "EasySupport.SubmitNewPayOrderByOrderId";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("OrderNo", orderNo);
            jsonRequest.put("PageFrom", pageFrom);
            jsonRequest.put("PayType", payType);
            // The balance password is placed in the body as given. This method does not apply the
            // encryptToken step.
            jsonRequest.put("AccountBalancePwd", accountBalancePwd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sent even when the body is incomplete, because the catch above does not return.
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);

    }

    public void getAccountConsumptionList(int customerId, int pageIndex, int pageSize,String starttime,String endtime,HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetAccountConsumptionList";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("StartTime", starttime);
            jsonRequest.put("EndTime", endtime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);

    }

    /**
     * Same fields as getAccountConsumptionList, but with a different server method. StartTime and
     * EndTime are sent as the caller formats them.
     */
    public void getRechargeAccountList( int customerId, int pageIndex, int pageSize,String starttime,String endtime,HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetRechargeAccountList";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("StartTime", starttime);
            jsonRequest.put("EndTime", endtime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);

    }

    /**
     * Paging is by pageIndex and pageSize, with the coupon identified by couponId.
     */
    public void getReceiveWalfCouponCustomerList(int customerId,int couponId, int pageIndex, int pageSize,StandardCallback callBack){
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetReceiveWalfCouponCustomerList";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("CouponId", couponId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }
    public void getGuiderAutoReplyMessage(int customerId, String guiderId, StandardCallback callback){
        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.GetGuiderAutoReplyMessage";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("GuiderId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callback);

    }

    public void getDynamicFavorList(int customerId, int pageIndex, int pageSize, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetDynamicFavorList";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * This overload takes an HttpCallBack and does not call start() itself. Callers that need the
     * start notification use the StandardCallback overload below.
     */
    public void submitDynamicPraise(String customerId, String dynamicId, int praiseType, HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("DynamicId", dynamicId);
            jsonRequest.put("PraiseType", praiseType);

        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.SubmitDynamicPraise", jsonRequest, callBack);
    }



    /**
     * Same method name and fields as the HttpCallBack overload, but start() is called first.
     */
    public void submitDynamicPraise(String customerId, String dynamicId, int praiseType, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.SubmitDynamicPraise";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("DynamicId", dynamicId);
            jsonRequest.put("PraiseType", praiseType);

        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    public void submitDynamicReply(String customerId, long replyId, int replyType, String replyContent, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.SubmitDynamicReply";
        try {
            jsonRequest.put("CustomerId", customerId);
            // The field name is ReplyedId, while deleteDynamicReply sends ReplyId. The server keys
            // differ, so keep each spelling as it is.
            jsonRequest.put("ReplyedId", replyId);
            jsonRequest.put("ReplyType", replyType);
            // The token step runs before ReplyContent is added, so the reply text is not part of
            // the object that encryptToken sees. Moving the put above this call changes that
            // input.
            remoteClient.encryptToken(jsonRequest,method);
            jsonRequest.put("ReplyContent", replyContent);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This request goes through requestAfterEncrypt instead of request because encryptToken
        // has already been applied to jsonRequest above.
        remoteClient.requestAfterEncrypt(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    public void deleteDynamicReply(String customerId, String replyedId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.DeleteDynamicReply";
        try {
            jsonRequest.put("CustomerId", customerId);
            // The key here is ReplyId, not ReplyedId as in submitDynamicReply.
            jsonRequest.put("ReplyId", replyedId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    public void getDynamicCommentList(String customerId, int pageSize, int pageIndex, String dynamicId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.GetDynamicCommentList";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("DynamicId", dynamicId);
            // The parameter order is pageSize, then pageIndex, which differs from the other list
            // methods. Callers must pass them in this order.
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("PageIndex", pageIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    public void submitDynamicComment(String customerId, String dynamicId, String content, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.SubmitDynamicComment";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("DynamicId", dynamicId);
            // As with replies, the token step runs on CustomerId and DynamicId only. The comment
            // text is added afterwards, so keep this order.
            remoteClient.encryptToken(jsonRequest,method);
            jsonRequest.put("CommentContent", content);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body has already been through encryptToken, so requestAfterEncrypt is used instead
        // of request.
        remoteClient.requestAfterEncrypt(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    public void deleteDynamicComment(String customerId, String commentId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.DeleteDynamicComment";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("CommentId", commentId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    public void submitOrderConfirmReceipt(String customerId, String orderId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.SubmitOrderConfirmReceipt";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("OrderId", orderId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    /**
     * 获取所有地区的列表
     */
    public void getAreaList(int customerId, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetAreaList";
        try {
            jsonRequest.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    public void deleteDeliveryDetail(int customerId,
                                     String deliveryIds,
                                     StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.DeleteDeliveryDetail";
        try {
            jsonRequest.put("CustomerId", customerId);
            // deliveryIds is one string passed through unchanged. Any list format is left to the
            // caller.
            jsonRequest.put("DeliveryIds", deliveryIds);
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * isDefault is sent as an int flag, unchanged.
     */
    public void submitDefaultDelivery(int customerId, int deliveryId, int isDefault, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.SubmitDefaultDelivery";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("DeliveryId", deliveryId);
            jsonRequest.put("IsDefault", isDefault);

        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callback);

    }

    /**
     * This method does not call callback.start(). The body is built and sent in one step.
     */
    public void submitDeliveryDetail(int customerId,
                                     String provinceName,
                                     String cityName,
                                     String regionName,
                                     String provinceCode,
                                     String cityCode,
                                     String regionCode,
                                     String detaiAddress,
                                     int isDefault,
                                     int deleveryId,
                                     String receiverName,
                                     String receiverMobile,
                                     String realName,
                                     String cardNo,
                                     String cardPositivePic,
                                     String cardNativePic,
                                     String locationAddress,
                                     double longitude,
                                     double latitude,
                                     String addressType,
                                     StandardCallback callback) {

        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.SubmitDeliveryDetail";

        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("ProvinceCode", provinceCode);
//            从缓存的快速配送地址中取匹配的完整城市编码
            String myinfo = SysHelper.getSpeedinessAddress();
            // The cached list is read only when it is non-empty. If the cache is empty, or no
            // province and city match, CityCode is left out of the request and cityName is still
            // sent.
            if (!StringUtils.isEmpty(myinfo)) {
                JsonAnalysis<ProvinceBean> jsonAnalysis = new JsonAnalysis<>();
                List<ProvinceBean> provinceBeen = jsonAnalysis.listFromJson(myinfo, ProvinceBean.class);
                for (ProvinceBean b : provinceBeen) {
                    // If provinceCode, cityCode or a cached code is null, the exception jumps to
                    // the catch below. Every field after this point is then skipped, but the
                    // request is still sent.
                    if (b.getProvinceCode().equals(provinceCode)) {
                        for (CityBean s : b.getCityList()) {
                            // A city matches when its full code contains the cityCode passed in,
                            // so a partial code can select the full one. For example, cityCode
                            // "0571" matches a cached code "330100571". Every match overwrites
                            // CityCode, so the last matching city in the list wins.
                            if (s.getCityCode().contains(cityCode)) {
                                jsonRequest.put("CityCode", s.getCityCode());
                            }
                        }
                    }
                }
            }
            jsonRequest.put("RegionCode", regionCode);
            // The key is spelled DetailAdress, and LocationAdress below uses the same spelling.
            // These must match the server's field names.
            jsonRequest.put("DetailAdress", detaiAddress);
            jsonRequest.put("IsDefault", isDefault);
            jsonRequest.put("DeliveryId", deleveryId);
            jsonRequest.put("ReceiverName", receiverName);
            jsonRequest.put("ReceiverMobile", receiverMobile);
            jsonRequest.put("ProvinceName", provinceName);
            jsonRequest.put("CityName", cityName);
            jsonRequest.put("RegionName", regionName);
            jsonRequest.put("RealName", realName);
            jsonRequest.put("CardNo", cardNo);
            jsonRequest.put("CardPositivePic", cardPositivePic);
            jsonRequest.put("CardNativePic", cardNativePic);
            jsonRequest.put("LocationAdress", locationAddress);

            // Zero for both coordinates is treated as "no location" and is sent as empty strings.
            // If only one coordinate is zero, both values are still sent as numbers.
            if (longitude == 0d && latitude == 0d) {
                jsonRequest.put("Longitude", "");
                jsonRequest.put("Latitude", "");
            } else {
                // Coordinates are sent as strings. For example, 120.15 becomes "120.15" and 30.28
                // becomes "30.28".
                jsonRequest.put("Longitude", "" + longitude);
                jsonRequest.put("Latitude", "" + latitude);
            }
            jsonRequest.put("AddressType", addressType);

        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callback);

    }

    /**
     * The capitalised parameter names match the JSON keys and are used as they stand.
     */
    public void getDeliveryDetailList(int CustomerId,
                                      int PageIndex,
                                      int PageSize,
                                      StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.GetDeliveryDetailList";
        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("PageIndex", PageIndex);
            jsonRequest.put("PageSize", PageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callback);

    }

    public void getMessageCenter(String CustomerId,StandardCallback callback){
        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.GetMessageCenter";
        try {
            jsonRequest.put("CustomerId", CustomerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callback);

    }

    public void getCommentReplyList(String CustomerId, int PageIndex, int PageSize, StandardCallback callback){
        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.GetCommentReplyList";
        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("PageIndex",PageIndex);
            jsonRequest.put("PageSize",PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callback);

    }

    public void getPointNumTaskList(String CustomerId,StandardCallback callback) {

        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.GetPointNumTaskList";
        try {
            jsonRequest.put("CustomerId", CustomerId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callback);
    }
    /**
     * 获取签到积分规则
     * @param customerId 用户ID
     * @param callBack 回调函数
     */
    public void GetCustomerSignPointList(int customerId ,StandardCallback callBack){
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetCustomerSignPointList";
        try {
            jsonRequest.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }
    /**
     * 提交签到推送提醒设置
     * @param customerId 用户ID
     * @param pushType 推送设置
     * @param callBack 回调函数
     */
    public void SubmitSignPushTips(int customerId,int pushType, StandardCallback callBack){
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.SubmitSignPushTips";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("PushType", pushType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    public void getHotSaleProductList(int customerId, int pageIndex, HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("PageIndex", pageIndex);
            // Fixed page size. Paging in the caller assumes 20 items per page.
            jsonRequest.put("PageSize", 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetHotSaleProductList", jsonRequest, callBack);
    }

    /**
     * orderId is an int here, while submitOrderConfirmReceipt takes it as a String. Both are sent
     * under the key OrderId.
     */
    public void GetOrderStatusByOrderId(int customerId, int orderId, HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetOrderStatusByOrderId", jsonRequest, callBack);
    }
    
    /**
     * No start() is called here. Any start handling is up to the caller.
     */
    public void GetPromotionItemList(String  customerId,int PageIndex,int PageSize,String PromotionId,String StoreId, StandardCallback callBack){
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("PageIndex", PageIndex);
            jsonRequest.put("PageSize", PageSize);
            jsonRequest.put("PromotionId", PromotionId);
            jsonRequest.put("StoreId", StoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetPromotionItemList", jsonRequest, callBack);
    }
    
    public void getCustomerDetailInfo(int customerId, HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetCustomerDetailInfo", jsonRequest, callBack);
    }

    /**
     * StoreId is put before CustomerId. The key order does not change which fields are sent.
     */
    public void getAllGroupActivityList(String  customerId, String storeId, int PageIndex, int PageSize, HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("StoreId", storeId);
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("PageIndex", PageIndex);
            jsonRequest.put("PageSize", PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetAllGroupActivityList", jsonRequest, callBack);
    }

    // 社群订单列表
    public void getGroupOnItemList(String customerId, String pageIndex, String pageSize, String groupStatus, HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("GroupStatus", groupStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetCustomerGroupList", jsonRequest, callBack);
    }

    // 商品一级分类接口
    public void getItemCategoryList( String customerId, String storeId,String firstLevelId,int isShowAllianceCategoryType,StandardCallback callBack){
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("StoreId", storeId);
            jsonRequest.put("FirstLevelId", firstLevelId);
            // isShowAllianceCategoryType is sent as an int flag, unchanged.
            jsonRequest.put("IsShowAllianceCategoryType", isShowAllianceCategoryType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetItemCategoryList", jsonRequest, callBack);
    }

    // 快速配送分类列表接口
    public void getQuickDeliveryCategoryList(String customerId,StandardCallback callBack){
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetQuickDeliveryCategoryList", jsonRequest, callBack);
    }

    // 品牌种类列表接口
    public void getBrandClassList(String storeId,String customerId,String pageIndex,String pageSize,StandardCallback callBack){
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("StoreId", storeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetBrandClassList", jsonRequest, callBack);
    }

    // 快速配送分类下商品列表接口
    public void getQuickDeliveryItemList(String customerId,String storeId,String pageIndex,String pageSize,String orderType,String orderTypeIndex,String jsonItemCategoryId,String keyWord,StandardCallback callBack){
        // Keys are added in this order, and any null value leaves its key absent, following
        // JSONObject.put semantics.
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("StoreId", storeId);
            jsonRequest.put("OrderType", orderType);
            jsonRequest.put("OrderTypeIndex", orderTypeIndex);
            // jsonItemCategoryId is passed as a string, and any JSON inside it is not parsed here.
            jsonRequest.put("JsonItemCategoryId", jsonItemCategoryId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("KeyWord", keyWord);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetQuickDeliveryItemList", jsonRequest, callBack);
    }
}
