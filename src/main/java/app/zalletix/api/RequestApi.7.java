package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.Constants;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.RemoteClient;
import com.sylarix.module.common.HomeCallback;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.StandardCallback;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

// Builds JSON request bodies for live, store, item, guider, baby and home-template calls
// and sends them through the shared remote client.
public class RequestApi {

    /**
     * A single client is shared by every request method in this class. It is built from the
     * application context and the app's version name.
     */
    private RemoteClient remoteClient = new RemoteClient(App.getContext(),
            new SystemUtil().getVersionName(App.getContext()));

    public void getCustomFoundList(String customerId,
                                   String lon,
                                   String lat,
                                   int pageIndex,
                                   int pageSize,
                                   String version,
                                   StandardCallback callback) {
        // JSONObject.put throws only when given a null key or a non-finite number. Every failure
        // is printed and the request is still sent with whatever fields were added before it.
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", customerId);

            // A zero pair from parseDouble means no location fix; both fields are then sent as
            // empty strings. This also covers unparseable input, assuming parseDouble yields 0 for
            // it. A single zero coordinate (for example 0 and 31.2) is sent as given, because both
            // must be zero to count as missing.
            if (BaseParser.parseDouble(lon) == 0 && BaseParser.parseDouble(lat) == 0) {
                request.put("Longitude", "");
                request.put("Latitude", "");
            } else {
                request.put("Longitude", lon);
                request.put("Latitude", lat);
            }
            request.put("PageIndex", pageIndex);
            request.put("PageSize", pageSize);
            request.put("Version", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetCustomFoundList", request, callback);
    }

    public void getLiveInfo(String customerId, String liveId,StandardCallback callback){
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", customerId);
            request.put("LiveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetLiveInfo", request, callback);
    }

    public void getUpdateItemDetail(String customerId,String itemId,double lon,double lat,String storeId,String StockType,StandardCallback callback){
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", customerId);
            // The doubles are compared directly against 0; only the exact pair (0.0, 0.0) is
            // treated as missing. Otherwise they are sent as strings, so 120.5 goes out as
            // "120.5".
            if(lon==0&&lat==0){
                request.put("Longitude", "");
                request.put("Latitude","");
            }else {
                request.put("Longitude", "" + lon);
                request.put("Latitude", "" + lat);
            }
            request.put("ItemId", itemId);
            request.put("StoreId", storeId);
            // StockType is parsed with 0 as the fallback and sent as a string, so "2" goes out as
            // "2". An empty or non-numeric value goes out as "0".
            request.put("StockType","" + BaseParser.parseInt(0,StockType));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetUpdateItemDetail", request, callback);
    }


    public void getItemLiveInfo(int customerId,String itemId,StandardCallback callback){
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", customerId);
            request.put("ItemId",itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetItemLiveInfo", request, callback);
    }

    public void getItemSkuInfo(String storeId,String itemId,String packageId,String StockType,StandardCallback callback){
        JSONObject request = new JSONObject();
        try {
            request.put("StoreId", storeId);
            // The customer id is taken from the shared Constants.cust, not from a parameter, so a
            // caller cannot request SKU info for another customer.
            request.put("CustomerId", "" + Constants.cust.getCustomerId());
            request.put("ItemId", itemId);
            // The same StockType parse is used here, but it is sent as a JSON number rather than
            // the string form that getUpdateItemDetail sends.
            request.put("StockType",BaseParser.parseInt(0,StockType));
            // PackageId is left out entirely when it is null or empty, rather than being sent as
            // an empty value.
            if(!StringUtils.isEmpty(packageId))
                request.put("PackageId", packageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetItemSkuInfo", request, callback);
    }

    public void getItemEvaluationInfo(int customerId,String itemId,StandardCallback callback){
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", customerId);
            request.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetItemEvaluationInfo", request, callback);
    }

    public void getLiveChannelList(int CustomerId,int pageIndex,StandardCallback callback){
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", CustomerId);
            request.put("PageIndex",pageIndex);
            // The page size is fixed at 20 for the channel list, and callers choose only the page
            // index.
            request.put("PageSize",20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetLiveChannelList", request, callback);
    }

    public void getLiveAdvanceNoticeList(int CustomerId,int pageIndex,StandardCallback callback){
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", CustomerId);
            request.put("PageIndex",pageIndex);
            // The advance-notice list uses a fixed page size of 10, unlike the channel list.
            request.put("PageSize",10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetLiveAdvanceNoticeList", request, callback);
    }

    /**
     * 通过商品编码获取商品信息
     * @param customerId
     * @param productCode
     * @param storeNo
     * @param callBack
     */
    public void getItemInfoByProductCode(String customerId,String productCode,String storeNo,StandardCallback callBack){
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", customerId);
            request.put("ProductCode",productCode);
            request.put("StoreNo",storeNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetItemInfoByProductCode", request, callBack);

    }

    /**
     * 单个获取商品信息
     * @param customerId
     * @param itemId
     * @param storeNo
     * @param callBack
     */
    public void getItemInfoByQrCode(String customerId,String itemId,String storeNo,StandardCallback callBack){
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", customerId);
            request.put("ItemId",itemId);
            request.put("StoreNo",storeNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetItemInfoByQrCode", request, callBack);

    }


    /**
     * 直播链接拼接接口
     *
     * @param customerId
     * @param tmallShopId
     * @param liveId
     * @param callBack
     */
    public void getRTMPPlayURL(String customerId, String tmallShopId, String liveId, StandardCallback callBack) {
        JSONObject request = new JSONObject();
        try {
            // Calls to the live-show server use lowerCamel field names, while the EasySupport
            // calls use PascalCase. Keep the casing when adding fields.
            request.put("customerId", customerId);
            request.put("tmallShopId", tmallShopId);
            request.put("liveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The endpoint name is appended to LIVE_SHOW_SERVER_URL, and no method name is passed
        // separately as it is for EasySupport calls.
        remoteClient.request(Constants.LIVE_SHOW_SERVER_URL + "getRTMPPlayURL", request, callBack);
    }

    /**
     * 直播回看MP4
     *
     * @param customerId
     * @param tmallShopId
     * @param liveId
     * @param callBack
     */
    public void getVODPlayURL(String customerId, String tmallShopId, String liveId, StandardCallback callBack) {
        JSONObject request = new JSONObject();
        try {
            request.put("customerId", customerId);
            request.put("tmallShopId", tmallShopId);
            request.put("liveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This uses the same three fields as getRTMPPlayURL but a different endpoint path.
        remoteClient.request(Constants.LIVE_SHOW_SERVER_URL + "getMP4VODPlayURL", request, callBack);
    }

    public void getLiveItemList(String CustomerId, String liveId, HttpCallBack callback){
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", CustomerId);
            request.put("LiveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetLiveItemList", request, callback);
    }

    public void submitLiveAdvanceNoticePush(String liveId, int type, HttpCallBack callBack){
        JSONObject request = new JSONObject();
        try {
            // The customer id comes from Constants.getCustomerId(), not from the caller.
            request.put("CustomerId", Constants.getCustomerId());
            request.put("LiveId", liveId);
            request.put("Type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.SubmitLiveAdvanceNoticePush", request, callBack);
    }
    public void submitCustomerLeaveLiveChannel(String customerId, String liveId, StandardCallback standardCallback) {
        JSONObject request = new JSONObject();
        try {
            request.put("customerId", customerId);
            request.put("liveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The leave notification goes to the live-show server with lowerCamel keys, like the
        // play-URL calls.
        remoteClient.request(Constants.LIVE_SHOW_SERVER_URL + "submitCustomerLeaveLiveChannel", request, standardCallback);

    }
    public void getStorePickList(String customerId,String storeId,String longitude,
                                 String latitude,String pageIndex,String pageSize,
                                 StandardCallback callback){
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", customerId);
            // The coordinates arrive as strings, and a zero pair after parsing is sent as empty
            // strings. Any other pair is forwarded as the original, unparsed text.
            if (BaseParser.parseDouble(longitude) == 0 && BaseParser.parseDouble(latitude) == 0) {
                request.put("Longitude", "");
                request.put("Latitude", "");
            } else {
                request.put("Longitude", longitude);
                request.put("Latitude", latitude);
            }
            request.put("StoreId",storeId);
            // PageIndex and PageSize are forwarded as strings here, while most other list calls
            // send integers.
            request.put("PageIndex",pageIndex);
            request.put("PageSize",pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetStorePickList", request, callback);
    }

    /**
     * 根据版本号获取访客信息
     * @param version
     * @param businessId
     * @param moreStoreId
     * @param callback
     */
    public void getVisitorInfoByVersion(String  version,String businessId,
                                        String moreStoreId,HttpCallBack callback){
        JSONObject request = new JSONObject();
        try {

            request.put("Version", version);
            request.put("BusinessId", businessId);
            request.put("MoreStoreId", moreStoreId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetVisitorInfoByVersion", request, callback);
    }

    public void getItemBrandFilterList(String storeId,int customerId,String categoryType,String categoryLevelId,
                                       HttpCallBack callback){
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", customerId);
            request.put("CategoryType", categoryType);
            request.put("CategoryLevelId", categoryLevelId);
            request.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetItemBrandFilterList", request, callback);
    }

    public void getItemCategoryFilterList(int customerId, String categoryType, String categoryLevelId,
                                          String storeId, HttpCallBack callback) {
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", customerId);
            request.put("CategoryType", categoryType);
            // An empty or null level id is sent as "0"; the brand filter call forwards it
            // unchanged.
            request.put("CategoryLevelId", StringUtils.isEmpty(categoryLevelId)?"0":categoryLevelId);
            request.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetItemCategoryFilterList", request, callback);
    }
    /**
     * 获取未读消息数
     *
     * @param customerId
     * @param callBack
     */
    public void getGetUnReadMessageNum(int customerId, HttpCallBack callBack) {
        JSONObject request = new JSONObject();
        // start() is called on the callback before the body is built, so the callback's start hook
        // runs even if building the body fails.
        callBack.start();
        String method = "EasySupport.GetUnReadMessageNum";
        try {
            request.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, method, request, callBack);
    }

    public void getStoreListData(Map<String, String> dataClass, StandardCallback callback) {
        // This JSONObject is never used; the work is delegated to the overload below. A missing or
        // non-numeric page entry is passed through BaseParser.parseInt.
        JSONObject request =new JSONObject();
        // The map must hold the keys CustomerId, StoreName, IsAttention, PageIndex and PageSize. A
        // missing key yields null for the string fields.
        getStoreListData(dataClass.get("CustomerId"),dataClass.get("StoreName"),dataClass.get("IsAttention"),
                BaseParser.parseInt(dataClass.get("PageIndex")),
                BaseParser.parseInt(dataClass.get("PageSize")),callback);
    }
    /**
     * 获取店铺信息
     */
    public void getStoreListData(String customerId,String storeName,String isAttention,int pageIndex,int pageSize, StandardCallback callBack) {
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", customerId);
            request.put("StoreName", storeName);
            request.put("IsAttention", isAttention);
            request.put("PageIndex", pageIndex);
            request.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This shares the EasySupport.GetStoreList method with getStoreList, but sends StoreName
        // where that method sends CategoryId.
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetStoreList", request, callBack);
    }

    /**
     * 店铺计入关注
     *
     * @param customerId
     * @param storeId
     * @param isAttention
     * @param guiderId
     * @param callBack
     */
    public void setIsAttention(String customerId, int storeId, String isAttention,String guiderId, StandardCallback callBack) {
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", customerId);
            request.put("StoreId", storeId);
            request.put("GuiderId", guiderId);
            // The isAttention argument is sent under the key AttentionStatus.
            request.put("AttentionStatus", isAttention);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.SubmitStoreAttentionStatus", request, callBack);
    }
    /**
     * 获取店铺列表
     *
     * @param customerId
     * @param isAttention
     * @param categoryId
     * @param pageIndex
     * @param pageSize
     * @param callBack
     */
    public void getStoreList(String customerId, String isAttention, String categoryId, int pageIndex, int pageSize, StandardCallback callBack) {
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", customerId);
            request.put("CategoryId", categoryId);
            request.put("IsAttention", isAttention);
            request.put("PageIndex", pageIndex);
            request.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetStoreList", request, callBack);
    }

    /**
     * 获取店铺列表目录
     *
     * @param callBack
     */
    public void getCategoryListData(StandardCallback callBack) {
        JSONObject request = new JSONObject();
        // An empty JSON object is sent because this call takes no parameters.
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetStoreCategory", request, callBack);
    }

    /**
     * 收藏
     *  @param customerId
     * @param favorId 收藏id
     * @param favorType 收藏类型
     * @param storeId  店铺id
     * @param type
     * @param callBack*/
    public void submitFavor(int customerId, String favorId,String favorType,
                            int storeId,String type,StandardCallback callBack) {
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", customerId);
            request.put("StoreId", storeId);
            request.put("FavorId", favorId);
            // favorType is sent with a lowercase key, unlike the other PascalCase fields in this
            // body.
            request.put("favorType", favorType);
            request.put("Type", type);
        } catch (Exception e) {
            e.printStackTrace();

        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.SubmitFavor", request, callBack);
    }

    /**
     * 获取店铺导购信息
     */
    public void getGuiderInfoByGuiderId(int guiderId, StandardCallback callback) {
        // An empty GuiderNo means the lookup relies on the id alone.
        this.getGuiderInfoByGuiderIdOrGuiderNo(guiderId, "", callback);
    }

    /**
     * 获取店铺导购信息
     */
    public void getGuiderInfoByGuiderIdOrGuiderNo(int guiderId, String guiderNo, StandardCallback callback) {
        JSONObject request = new JSONObject();
        try {
            // GuiderId is sent as a string, so 12 goes out as "12", and the customer id comes from
            // Constants.
            request.put("GuiderId", "" + guiderId);
            request.put("CustomerId", Constants.getCustomerId());
            request.put("GuiderNo", guiderNo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetGuiderInfoByGuiderId", request, callback);

    }
    /**
     * 保存宝宝信息
     */
    public void saveBabyInfo(int easyAgentBabyId, int CustomerId, String babyName, int babySex, String birthday, String preBorn, int bornStatus, StandardCallback callback) {
        JSONObject request = new JSONObject();
        try {
            request.put("EasyAgentBabyId", easyAgentBabyId);
            // CustomerId and BabySex are sent as strings, while EasyAgentBabyId and BornStatus
            // stay integers.
            request.put("CustomerId", "" + CustomerId);
            request.put("BabyName", babyName);
            request.put("BabySex", "" + babySex);
            request.put("Birthday", birthday);
            request.put("PreBorn", preBorn);
            request.put("BornStatus", bornStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.SubmitCustomerBabyInfo", request, callback);
    }

    /**
     * 删除宝宝信息
     */
    public void deleteBabyInfo(int EasyAgentBabyId, StandardCallback callback) {
        JSONObject request = new JSONObject();
        try {
            request.put("EasyAgentBabyId", EasyAgentBabyId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.DeleteCustomerBaby", request, callback);

    }

    /**
     *  根据顾客id获取宝宝信息
     */
    public void getCustomerBabyList(int customerId,StandardCallback callBack){
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetCustomerBabyList", request, callBack);
    }

    /**
     * 查询首页标题
     */
    public void getHomeTemplateTitleList(int customerId,int storeId,String isBusinessPage,StandardCallback callBack) {
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", customerId);
            // StoreId is sent as a string here; CustomerId and TemplateType are forwarded without
            // conversion.
            request.put("StoreId", "" + storeId);
            request.put("TemplateType",isBusinessPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetHomeTemplateTitleList", request, callBack);
    }
    /**
     * 获取妈宝部落-首页
     */
    public void getMaBaoCommunityHome(int storeId, int customerId, int pageIndex, int pageSize, int type,StandardCallback callBack) {
        JSONObject request = new JSONObject();
        try {
            request.put("StoreId", storeId);
            request.put("CustomerId", customerId);
            request.put("PageIndex", pageIndex);
            request.put("PageSize", pageSize);
            request.put("Type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetMaBaoCommunityHome", request, callBack);
    }

    /**
     * 获取商品年龄分类列表
     *
     * @param customerId
     * @param storeId
     * @param callback
     */
    public void getAgeCategoryList(int customerId, int storeId, StandardCallback callback) {
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", customerId);
            request.put("StoreId", storeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetItemAgeTypeList", request, callback);
    }

    /**
     * 注册
     *  @param openId
     * @param nickName
     * @param avaterUrl
     * @param phone
     * @param type
     * @param encryptPWD
     * @param businessId
     * @param moreStoreId
     * @param deviceId
     * @param registerCallBack
     */
    public void register(String openId, String nickName, String avaterUrl, String phone,
                                int type, String encryptPWD, String businessId, String moreStoreId,
                                 String deviceId, StandardCallback registerCallBack) {
        JSONObject request = new JSONObject();
        try {
            // GuiderCode is always sent as an empty string.
            request.put("GuiderCode", "");
            request.put("Type",type);
            request.put("Mobile", phone);
            request.put("Password", encryptPWD);
            request.put("BusinessId", businessId);
            request.put("MoreStoreId", moreStoreId);
            request.put("OpenId", openId);
            request.put("NickName", nickName);
            request.put("AvatarUrl", avaterUrl);
            // The device id is sent under the key DeviceCode.
            request.put("DeviceCode", deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.Register", request, registerCallBack);
    }
/***
 *
 * @param templateId
 * @param customerId
 * @param storeId
 * @param version
 * @param pageIndex
 * @param pageSize
 * @param longitude
 * @param latitude
 * @param templateType
 * @param callback
 */
    public void getTemplateHome(long templateId, int customerId, int storeId, String version, int pageIndex, int pageSize,
                                double longitude, double latitude, int templateType, HomeCallback callback) {
        JSONObject request = new JSONObject();
        try {
            // The template id is a long, so it is sent as a JSON number without truncation.
            request.put("AppHomeTemplateId", templateId);
            request.put("CustomerId", customerId);
            request.put("StoreId", storeId);
            request.put("Version", version);
            request.put("PageIndex", pageIndex);
            request.put("PageSize", pageSize);

            // A (0, 0) location is sent as empty strings. Any other pair is sent as JSON numbers,
            // not strings.
            if (longitude == 0 && latitude == 0) {
                request.put("Longitude", "");
                request.put("Latitude", "");
            } else {
                request.put("Longitude", longitude);
                request.put("Latitude", latitude);
            }
            request.put("TemplateType", templateType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Home templates use EasySupport.GetStoreHome, and the response goes to a HomeCallback
        // rather than a StandardCallback.
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetStoreHome", request, callback);
    }

    public void GetCustomerCardHomeInfo(int customerId, StandardCallback callback) {
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetCustomerCardHomeInfo", request, callback);
    }

}
