package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.model.javabean.productList.TakeAwaySearchConfigBean;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.module.base.RemoteClient;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求类的封装
 */
public class RequestApi {

    //访问网络相关
    private RemoteClient remoteClient = new RemoteClient(App.getContext(),
            new SystemUtil().getVersionName(App.getContext()));

    //获取品牌列表
    public void getAllBrandList(String customerId, String brandClassId, String storeId, StandardCallback callBack) {
        // In every method a JSONException is only printed, and the request is still sent with
        // whatever fields were put before the failure.
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("StoreId", storeId);
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("BrandClassId", brandClassId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetAllBrandList", jsonRequest, callBack);
    }

    /**
     * 获取供应商列表
     */
    public void getSupplierList(String customerID, String supplierType, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerID);
            jsonRequest.put("SupplierType", supplierType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetSupplierList", jsonRequest, callBack);
    }

    /**
     * 获取拼团详情
     *
     */
    public void getGroupOnItemDetail(String customerId, String itemId, boolean isMySelf, HttpCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        String method;
        // isMySelf selects both the method name and the id key below, so the two choices must stay
        // in step: GetCustomerGroupDetail goes with GroupDetailId, and
        // GetCustomerAttendGroupDetail goes with GroupId.
        if (isMySelf) {
            method = "EasySupport.GetCustomerGroupDetail";
        } else {
            method = "EasySupport.GetCustomerAttendGroupDetail";
        }
        try {
            jsonObject.put("CustomerId", customerId);
            if (isMySelf) {
                jsonObject.put("GroupDetailId", itemId);
            } else {
                jsonObject.put("GroupId", itemId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonObject, callBack);
    }

    /**
     * 获取拼团人员列表
     *
     */
    public void getGroupOnMembers(String customerId, String itemId, String pageIndex, String pageSize, boolean isMyself, HttpCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            // Both ids are always sent and the unused one is set to the number 0, so the server
            // gets exactly one real id. With isMyself true, itemId is a group detail id; otherwise
            // it is a group id.
            if (isMyself) {
                jsonObject.put("GroupDetailId", itemId);
                jsonObject.put("GroupId", 0);
            } else {
                jsonObject.put("GroupId", itemId);
                jsonObject.put("GroupDetailId", 0);
            }
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetGroupCustomerList", jsonObject, callBack);
    }

    /**
     * 更新会员登陆时间
     *
     * @param customerId
     * @param callBack
     */
    public void updateCustomerLoginTime(String customerId, HttpCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.UpdateCustomerLoginTime"
                , jsonObject, callBack);
    }

    /**
     * 获取订单详情
     */
    public void getCustomerStoreOrderDetail(String customerID, String recordId, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerID);
            jsonObject.put("RecordId", recordId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetCustomerStoreOrderDetail", jsonObject, callBack);
    }


    /**
     * 获取热修复包信息
     *
     */
    public void getHotfix(String customerId, String version, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        // callback.start() runs before the request is built and before remoteClient.request is
        // called, so the caller sees the start hook even if building the JSON fails.
        callback.start();
        String method = "EasySupport.GetAppHotFix";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("Version", version);
            // AppType is fixed to "android" in this client. Version comes from the caller, not
            // from the version name given to remoteClient.
            jsonRequest.put("AppType", "android");
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    /**
     * 获取闪屏信息
     *
     * @param customerId
     * @param callBack
     */
    public void getAppAdvertisementInfo(String customerId, StandardCallback callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetAppAdvertisementInfo", jsonObject, callBack);
    }

    /**
     * 提交修改后的手机号
     *
     * @param customerId
     * @param mobile
     * @param httpCallBack
     */
    public void submitModifyMobile(String customerId, String mobile, StandardCallback httpCallBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.SubmitModifyMobile", jsonObject, httpCallBack);
    }


    /**
     * @param customerId
     * @param type
     * @param mobile
     * @param httpCallBack
     */
    public void getModifyMobileVerifyCode(int customerId, int type, String mobile, HttpCallBack httpCallBack) {
        JSONObject jsonRequest = new JSONObject();
        // Unlike most methods here, the start hook is called directly before the request is sent.
        httpCallBack.start();
        String method = "EasySupport.GetModifyMobileVerifyCode";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("Type", type);
            jsonRequest.put("Mobile", mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, httpCallBack);
    }


    /**
     * 根据百科分类id获取对应的商品列表
     *
     * @param customerId
     * @param itemWikipediaId
     * @param pageIndex
     * @param pageSize
     * @param httpCallBack
     */
    //根据百科分类id获取对应的商品列表
    public void getItemListByItemWikipediaId(String customerId, String itemWikipediaId,
                                             int pageIndex, int pageSize, StandardCallback httpCallBack) {
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.GetItemListByItemWikipediaId";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("ItemWikipediaId", itemWikipediaId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, httpCallBack);
    }


    //文章关联商品测试方法
    public List<GoodsBean> testArticleGoods() {
        List<GoodsBean> goodsBeen = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setLocalItemId("86");
            goodsBean.setPicUrl("https://img.alicdn.com/imgextra/i4/627032304/TB2RFW7epXXXXXsXpXXXXXXXXXX_!!627032304-0-sitemanager.jpg");
            goodsBean.setTitle("韩国纯棉格子衬衫女装2015夏秋韩版潮装宽松七分中袖长袖学生衬衣");
            goodsBeen.add(goodsBean);
        }

        return goodsBeen;
    }

    /**
     * 获取修改余额支付密码短信
     *
     * @param customerId
     * @param mobile
     * @param httpCallBack
     */
    public void getModifyAccountBalancePwdVerifyCode(int customerId, String mobile, HttpCallBack httpCallBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("Mobile", mobile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetModifyAccountBalancePwdVerifyCode", jsonRequest, httpCallBack);
    }

    /**
     * 提交修改余额支付密码
     *
     * @param customerId
     * @param accountBalancePwd
     * @param httpCallBack
     */
    public void submitModifyAccountBalancePwd(int customerId, String accountBalancePwd, HttpCallBack httpCallBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("AccountBalancePwd", accountBalancePwd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, "EasySupport.SubmitModifyAccountBalancePwd", jsonRequest, httpCallBack);
    }

    /***
     * 获取满减商品信息
     *
     * @param customerId
     * @param PageIndex
     * @param PageSize
     * @param fullReduceId
     * @param StoreId
     * @param httpCallBack
     */

    public void getFullReduceItemList(String customerId, int PageIndex, int PageSize, String fullReduceId, String StoreId,
                                      HttpCallBack httpCallBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("PageIndex", PageIndex);
            jsonRequest.put("PageSize", PageSize);
            jsonRequest.put("FullReduceId", fullReduceId);
            jsonRequest.put("StoreId", StoreId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetFullReduceItemList", jsonRequest, httpCallBack);
    }

    /**
     * 商品优惠券列表
     *
     * @param customerId
     * @param localItemId
     * @param storeId
     * @param callback
     */
    public void getItemCouponList(String customerId, String localItemId, String storeId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("LocalItemId", localItemId);
            jsonRequest.put("StoreId", storeId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetItemCouponList", jsonRequest, callback);
    }

    /**
     * 批量添加购物车
     *
     * @param customerId
     * @param JsonItemIds
     * @param StoreId
     * @param httpCallBack
     */
    public void batchAddShoppingCart(int customerId, String JsonItemIds, String StoreId, HttpCallBack httpCallBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("JsonItemIds", JsonItemIds);
            jsonRequest.put("StoreId", StoreId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.BatchAddShoppingCart", jsonRequest, httpCallBack);
    }

    /**
     * 售后初始商品
     *
     * @param customerId
     * @param orderId
     * @param httpCallBack
     */
    public void getReturnGoodsListByOrderId(int customerId, String orderId, HttpCallBack httpCallBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("OrderId", orderId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetReturnGoodsListByOrderId", jsonRequest, httpCallBack);
    }

    /**
     * 售后提交原因接口
     *
     * @param customerId
     * @param orderId
     * @param reasonId
     * @param reasonRemark
     * @param jsonItemInfo
     * @param picInfo
     * @param returnType
     * @param returnGoodsId
     * @param businessId
     * @param refundAccountBean
     * @param httpCallBack
     */
    public void submitNewApplyReturnGoods(int customerId, String orderId, String reasonId, String reasonRemark, String jsonItemInfo, String picInfo, String returnType, String returnGoodsId, String businessId, RefundAccountBean refundAccountBean, HttpCallBack httpCallBack) {
        // Every field of refundAccountBean is read inside the try, so a null bean throws there,
        // the remaining puts are skipped, and the request still goes out with only the fields set
        // before the failure.
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.SubmitNewApplyReturnGoods";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("OrderId", orderId);
            jsonRequest.put("ReasonId", reasonId);
            jsonRequest.put("PicInfo", picInfo);
            jsonRequest.put("ReturnType", returnType);
            jsonRequest.put("ReturnGoodsId", returnGoodsId);
            jsonRequest.put("BusinessId", businessId);
            jsonRequest.put("RefundAccountType", refundAccountBean.getAccountType());
            jsonRequest.put("AlipayAccount", refundAccountBean.getAlipayAccount());
            jsonRequest.put("AlipayRealName", refundAccountBean.getAlipayRealName());
            jsonRequest.put("BankRealName", refundAccountBean.getBankRealName());
            jsonRequest.put("BankName",refundAccountBean.getBankName());
            jsonRequest.put("BankCardNo", refundAccountBean.getBankCardNo());
            // The token is computed at this point, so it covers only the fields already in the
            // object; JsonItemInfo and ReasonRemark are added after and stay outside it. Moving
            // either put above this call, or another field below it, changes what the token is
            // built from.
            remoteClient.encryptToken(jsonRequest,  method);
            jsonRequest.put("JsonItemInfo", jsonItemInfo);
            jsonRequest.put("ReasonRemark", reasonRemark);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This uses requestAfterEncrypt rather than request because encryptToken has already been
        // applied to jsonRequest above; the two calls go together.
        remoteClient.requestAfterEncrypt(Constants.SERVER_URL, method, jsonRequest, httpCallBack);
    }

    /*
    *查询查询顾客发现作品主界面
    *
    * @param customerId
    * @param longitude
    * @param latitude
    * @param currentCity
    * @param pageIndex
    * @param pageSize
    * @param callback
    *
    * */
    public void getUpdateCustomerFound(String customerId, String longitude, String latitude, String currentCity, int pageIndex, int pageSize, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {

            jsonRequest.put("CustomerId", customerId);
            // When both coordinates parse to 0, empty strings are sent instead of the raw values,
            // so an unset location and a real 0,0 are sent the same way. If only one parses to 0,
            // both raw strings are sent unchanged.
            if ((BaseParser.parseDouble(longitude) == 0 && BaseParser.parseDouble(latitude) == 0)) {
                jsonRequest.put("Longitude", "");
                jsonRequest.put("Latitude", "");
            } else {
                jsonRequest.put("Longitude", longitude);
                jsonRequest.put("Latitude", latitude);
            }
            jsonRequest.put("CurrentCity", currentCity);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetUpdateCustomerFound", jsonRequest, callback);
    }

    /**
     * 顾客分享相关接口
     *
     * @param customerId
     * @param platformId
     * @param shareTypeId
     * @param shareType
     * @param callBack
     */
    public void submitSendPointByShare(String customerId,
                                       int platformId,
                                       String shareTypeId,
                                       int shareType,
                                       StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {

            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("PlatformId", platformId);
            jsonRequest.put("ShareTypeId", shareTypeId);
            jsonRequest.put("ShareType", shareType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.SubmitSendPointByShare", jsonRequest, callBack);
    }

    /**
     * 获取外带表单商品列表
     *
     * @param takeAwayConfigBean
     * @param callBack
     */
    public void getTakeAwayFormItemList(TakeAwayConfigBean takeAwayConfigBean, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // CustomerId is read from the global Constants.cust and not from the bean, and ""
            // turns it into a string. If Constants.cust is null this throws, the exception is
            // caught, and the request is sent with no fields at all.
            jsonRequest.put("CustomerId", Constants.cust.getCustomerId() + "");
            jsonRequest.put("StoreId", takeAwayConfigBean.getStoreId());
            jsonRequest.put("OrderType", takeAwayConfigBean.getOrderType());
            jsonRequest.put("OrderTypeIndex", takeAwayConfigBean.getOrderTypeIndex());
            jsonRequest.put("JsonItemCategoryId", takeAwayConfigBean.getJsonItemCategoryId());
            jsonRequest.put("PageIndex", takeAwayConfigBean.getPageIndex());
            jsonRequest.put("PageSize", takeAwayConfigBean.getPageSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetTakeAwayFormItemList", jsonRequest, callBack);
    }

    /**
     * 外带表单根据关键字搜索商品
     *
     * @param takeAwaySearchConfigBean
     * @param callBack
     */
    public void getTakeAwayFormItemListByKeyWord(TakeAwaySearchConfigBean takeAwaySearchConfigBean, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // Unlike getTakeAwayFormItemList, the customer id here is taken from the bean.
            jsonRequest.put("CustomerId", takeAwaySearchConfigBean.getCustomerId());
            jsonRequest.put("StoreId", takeAwaySearchConfigBean.getStoreId());
            jsonRequest.put("KeyWord", takeAwaySearchConfigBean.getKeyword());
            jsonRequest.put("PageIndex", takeAwaySearchConfigBean.getPageIndex());
            jsonRequest.put("PageSize", takeAwaySearchConfigBean.getPageSize());
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetTakeAwayFormItemListByKeyWord", jsonRequest, callBack);
    }

    /**
     * 根据卡号和验证码获取储值卡信息
     *
     */
    public void getRechargeableCardInfo(String customerId, String cardNo, String verifyCode, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("CardNo", cardNo);
            jsonRequest.put("VerifyCode", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetRechargeableCardInfo", jsonRequest, callBack);
    }

    /**
     * 储值卡验证并充值
     */
    public void submitRechargeableCardToAccountBalance(String customerId, String cardNo, String verifyCode, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("CardNo", cardNo);
            jsonRequest.put("VerifyCode", verifyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.SubmitRechargeableCardToAccountBalance", jsonRequest, callBack);
    }

    /**
     * 用户获取线上充值信息
     */
    public void getOnlineRechargeInfo(String customerId, String rechargeAmount, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("RechargeAmount", rechargeAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetOnlineRechargeInfo", jsonRequest, callBack);
    }

    /**
     * 用户发起充值
     */
    public void submitPayOnlineRecharge(String customerId, String rechargeAmount, String payMethod, String isSecondConfirm, String isFromRechargeGuide, String guideLevelRuleId,
                                        String guideApplicationInfoId, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("RechargeAmount", rechargeAmount);
            jsonRequest.put("PayMethod", payMethod);
            jsonRequest.put("IsSecondConfirm", isSecondConfirm);
            jsonRequest.put("IsFromRechargeGuide", isFromRechargeGuide);
            jsonRequest.put("GuideLevelRuleId", guideLevelRuleId);
            jsonRequest.put("GuideApplicationInfoId", guideApplicationInfoId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.SubmitPayOnlineRecharge", jsonRequest, callBack);
    }

    /**
     * 获取充值成功信息
     */
    public void getRechargeSuccessInfo(String customerId, String rechargeOrderId, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("RechargeOrderId", rechargeOrderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetRechargeSuccessInfo", jsonRequest, callBack);
    }


    /**
     * 获取供应商商品列表
     */

    public void getSupplierItemList(String customerId, String storeId, String supplierId, int pageIndex, int pageSize
            , int orderType, int orderTypeIndex, String JsonItemCategoryId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("SupplierId", supplierId);
            jsonRequest.put("StoreId", storeId);
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("OrderType", orderType);
            jsonRequest.put("OrderTypeIndex", orderTypeIndex);
            jsonRequest.put("JsonItemCategoryId", JsonItemCategoryId);
            // addCurrentCity is called inside the try after the other fields, so a failure in it
            // still sends everything already put.
            addCurrentCity(jsonRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetSupplierItemList", jsonRequest, callback);
    }

    /**
     * 获取门店配送方式接口
     */
    public void getDeliveryTypeList(String customerId, String storeId, StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetDeliveryTypeList", jsonRequest, callBack);
    }
    /**
     * 获取商圈数据
     * @param customerId
     * @param longitude
     * @param latitude
     * @param callBack
     */
    public void getDeliveryBusinessList(String customerId,
                                        String longitude,
                                        String latitude,
                                        String sortType,
                                        StandardCallback callBack){

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            // Same rule as in getUpdateCustomerFound: both coordinates must parse to 0 for the
            // empty strings to be sent. The sortType parameter is never put into this request.
            if ((BaseParser.parseDouble(longitude) == 0 && BaseParser.parseDouble(latitude) == 0)) {
                jsonRequest.put("Longitude", "");
                jsonRequest.put("Latitude", "");
            } else {
                jsonRequest.put("Longitude", longitude);
                jsonRequest.put("Latitude", latitude);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetDeliveryBusinessList", jsonRequest, callBack);

    }

    /**
     * 返回用户下单成功之后 已有的 外带表单内的商品列表数量信息
     *
     * @param CustomerId
     * @param ItemId
     * @param SkuId
     * @param ItemNum
     * @param CountType
     * @param StoreId
     * @param stockType
     * @param callback
     */
    public void getTakeAwayFormCartItemCountInfo(String CustomerId, String ItemId, String SkuId, String ItemNum, int CountType,
                                                 String StoreId, int stockType,
                                                 StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", CustomerId);

            // The stockType parameter is never sent.
            jsonRequest.put("StoreId", StoreId);
            jsonRequest.put("ItemId", ItemId);
            jsonRequest.put("SkuId", SkuId);
            jsonRequest.put("ItemNum", ItemNum);

            jsonRequest.put("CountType", CountType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetTakeAwayFormCartItemCountInfo", jsonRequest, callback);
    }

}
