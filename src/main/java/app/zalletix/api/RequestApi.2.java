package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.utils.SysHelper;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.RemoteClient;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.StandardCallback;
import org.json.JSONObject;

/**
 * Each method builds a JSON body whose key names must match the server exactly, then sends it to
 * Constants.SERVER_URL under the named EasySupport method. The callback receives the response.
 */
public class RequestApi {

    /**
     * There is one client per RequestApi instance. It is built from the application context and
     * the app's version name at construction time, so the App context must already exist when this
     * class is created.
     */
    private RemoteClient remoteClient = new RemoteClient(App.getContext(), new SystemUtil().getVersionName(App.getContext()));

    /**
     * 根据导购二维码获取导购信息
     * @param customerId
     * @param guiderId
     * @param callback
     */
    public void GetGuiderInfoByGuiderId(String customerId, String guiderId, HttpCallBack callback) {
        // Any exception from put is only printed, and the request on the last line is still sent
        // with whatever fields were added before the failure. The same pattern holds in every
        // method below except bindNickAndMobile.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("GuiderId", guiderId);
        } catch(Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetGuiderInfoByGuiderId", jsonObject, callback);
    }

    /**
     * easysupport 获取最新活动列表
     * @param customerId
     * @param businessId
     * @param pageIndex
     * @param pageType
     * @param storeId
     * @param callback
     */
    public void getActiveInfomationList(int customerId, String businessId, int pageIndex, int pageType, int storeId, HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            // The page size is fixed at 20 here, and callers cannot change it.
            jsonObject.put("PageSize", 20);
            jsonObject.put("PageType", pageType);
            jsonObject.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetActiveInfomationList", jsonObject, callback);
    }

    /**
     * 提交顾客意见
     * @param customerId
     * @param adviseContent
     * @param mobile
     * @param qQ
     * @param deviceModel
     * @param deviceSysName
     * @param deviceSysVersion
     * @param appVersion
     * @param callback
     */
    public void submitCustomerAdvise(int customerId, String adviseContent, String mobile, String qQ, String deviceModel, String deviceSysName, String deviceSysVersion, String appVersion, HttpCallBack callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("AdviseContent", adviseContent);
            jsonObject.put("Mobile", mobile);
            jsonObject.put("QQ", qQ);
            jsonObject.put("DeviceModel", deviceModel);
            jsonObject.put("DeviceSysName", deviceSysName);
            jsonObject.put("DeviceSysVersion", deviceSysVersion);
            jsonObject.put("AppVersion", appVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.SubmitCustomerAdvise", jsonObject, callback);
    }

    /**
     * 获取顾客信息
     * @param customerId
     * @param guiderId
     * @param callback
     */
    public void getCustomerInfo(int customerId, int guiderId, HttpCallBack callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("GuiderId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetCustomerInfo", jsonObject, callback);
    }


    /**
     * Every field except Mobile is sent as given, including nulls and empty strings, so callers
     * should pass the current value for any field they do not mean to change.
     */
    public void updateCustomerInfo(String customerId, String sex, String province, String city, String area, String mobile, String address, String nickName, String realName, String birthday, String logo, String ageGroup, HttpCallBack callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RealName", realName);
            jsonObject.put("NickName", nickName);
            // A mobile value containing "*" is the masked form shown to the user, and a blank
            // value carries no data. In both cases the Mobile key is left out, so the stored
            // number is not overwritten with a masked or empty one.
            if (!mobile.contains("*") && !StringUtils.isBlank(mobile)){
              //防止手机号加密之后保存
                jsonObject.put("Mobile", mobile);
            }
            jsonObject.put("Sex", sex);
            jsonObject.put("ProvinceCode", province);
            jsonObject.put("CityCode", city);
            jsonObject.put("RegionCode", area);
            jsonObject.put("Address", address);
            jsonObject.put("BirthDay", birthday);
            jsonObject.put("Logo", logo);
            jsonObject.put("AgeGroup", ageGroup);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.UpdateCustomerInfo", jsonObject, callback);
    }

    /**
     * 获取顾客已经选择品牌列表
     * @param customerId
     * @param pageIndex
     * @param callback
     */
    public void getNewCustomerFavorList(String customerId, String pageIndex, String pageSize, HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This uses GetNewCustomerFavorList, while getBrandFavorList below sends the same three
        // fields to GetBrandFavorList.
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetNewCustomerFavorList", jsonObject, callback);
    }

    /**
     *获取品牌列表
     * @param customerId
     * @param pageIndex
     * @param callback
     */
    public void getBrandFavorList(String customerId, String pageIndex, String pageSize, HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetBrandFavorList", jsonObject, callback);
    }

    /**
     * 提交或去除品牌喜好
     * @param customerId
     * @param brandId
     * @param favorType
     * @param callback
     */
    public void submitBrandFavor(String customerId, String brandId, String favorType, HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BrandId", brandId);
            // FavorType is sent as a string. The same field is a number in submitNewCustomerFavor.
            jsonObject.put("FavorType", favorType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.SubmitBrandFavor", jsonObject, callback);
    }

    /*
     *获取国家馆 /特卖项目列表
     */
    public void getCountryItemList(String customerId, String countryId, String storeId, String pageIndex, String pageSize, HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CountryId", countryId);
            jsonObject.put("StoreId", storeId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetCountryItemList", jsonObject, callback);
    }

    /*
    获取单个可用模板信息包含商品
         */
    public void getModularItemList(int modularType, String customerId, String modularId, String pageIndex, String pageSize, int storeId,  HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ModularType", modularType);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ModularId", modularId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            // StoreId is an int here and is sent as a JSON number.
            jsonObject.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetModularItemList", jsonObject, callback);
    }

     /**
     * 提交添加或取消顾客商品关注
     * @param customerId
     * @param favorTypeId
     * @param favorType
     */
    public void submitNewCustomerFavor(int itemType, String customerId, String favorTypeId, int favorType, int storeId, HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        try {
            // ItemType and FavorType are numbers, while FavorTypeId is passed through as a string.
            jsonObject.put("ItemType", itemType);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("FavorTypeId", favorTypeId);
            jsonObject.put("FavorType", favorType);
            jsonObject.put("StoreId", storeId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.SubmitNewCustomerFavor", jsonObject, callback);
    }

    /**
     * 获取商品的详细信息
     * @param customerId
     * @param localItemId
     * @param storeId
     * @param callback
     */
    public void getItemInfo(String customerId, String localItemId, String storeId, StandardCallback callback){
        JSONObject jsonObject = new JSONObject();
        try {
            // StoreId is sent as a string here, while some other methods send it as an int. The
            // JSON type therefore differs between calls.
            jsonObject.put("StoreId", storeId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("LocalItemId", localItemId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetItemInfo", jsonObject, callback);
    }

    /**
     * 条形码查询商品
     * @param customerId
     * @param barCode
     * @param callback
     */
    public void getItemInfoByBarCode(String customerId, String barCode, StandardCallback callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BarCode", barCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetItemInfoByBarCode", jsonObject, callback);
    }

    /**
     * 获取门店营销活动
     * @param storeId
     * @param pageIndex
     * @param longitude
     * @param latitude
     * @param currentCity
     * @param callback
     */
    public void getStoreSaleInfoList(String storeId, String pageIndex, double longitude, double latitude, String currentCity, HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("StoreId", storeId);
            jsonObject.put("PageIndex", pageIndex);
            // This variant always requests pages of 20.
            jsonObject.put("PageSize", 20);
            // A location of exactly 0,0 is treated as unknown and sent as empty strings. Any other
            // pair, even one with a single zero, is sent as numbers.
            if (longitude == 0 && latitude == 0){
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");                
            }else{
                jsonObject.put("Longitude", longitude);
                jsonObject.put("Latitude", latitude);
            }
            jsonObject.put("CurrentCity", currentCity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetStoreSaleInfoList", jsonObject, callback);
    }

    /**
     * This overload differs from the one above in two ways. The caller supplies the page size
     * instead of the fixed 20, and the coordinates are boxed. Both call the same server method.
     */
    public void getStoreSaleInfoList(String storeId, String pageIndex, String pageSize, Double longitude, Double latitude, String currentCity, HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("StoreId", storeId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            // These are boxed Doubles, so == 0 unboxes them. A null argument throws inside the
            // try, the exception is only printed, and the request is still sent without Longitude,
            // Latitude or CurrentCity.
            if (longitude == 0 && latitude == 0){
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            }else{
                jsonObject.put("Longitude", longitude);
                jsonObject.put("Latitude", latitude);
            }
            jsonObject.put("CurrentCity", currentCity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetStoreSaleInfoList", jsonObject, callback);
    }

    /**
     * 获取顾客的积分明细列表
     * @param customerId
     * @param pageIndex
     */
    public void getPointDetailList(String customerId, String pointType, int pageIndex, String pageSize, String starttime, String endtime, HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PointType", pointType);
            // PageIndex is an int, but PageSize, StartTime and EndTime are strings, so each goes
            // out with its own JSON type.
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("StartTime", starttime);
            jsonObject.put("EndTime", endtime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetPointDetailList", jsonObject, callback);
    }

    /**
     * 获取新品促销商品列表
     * @param customerId
     * @param guiderId
     * @param pageIndex
     * @param callback
     */
    public void getNewPromotionProductList(int customerId, int guiderId, int pageIndex,  final HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("PageIndex", pageIndex);
            // Fixed page size of 20, the same as getUpdateProductList.
            jsonObject.put("PageSize", 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetNewPromotionProductList", jsonObject, callback);
    }

    /**
     * 商品变动通知
     * @param customerId
     * @param guiderId
     * @param pageIndex
     * @param callback
     */
    public void getUpdateProductList(int customerId, int guiderId, int pageIndex,  final HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("PageIndex", pageIndex);
            // Fixed page size of 20.
            jsonObject.put("PageSize", 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetUpdateProductList", jsonObject, callback);
    }

    /**
     * 获取顾客签到获取积分
     * @param customerId
     * @param callback
     */
    public void getCustomerSignPoint(int customerId, HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetCustomerSignPoint", jsonObject, callback);
    }

    /**
     * 获取优惠券信息
     * @param customerId
     * @param couponId
     * @param callback
     */
    public void getCouponInfo(int customerId, String couponId, HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CouponId", couponId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetCouponInfo", jsonObject, callback);
    }

    /**
     * 领取优惠券
     * @param customerId
     * @param couponId
     * @param callback
     */
    public void submitCoupon(int customerId, String couponId, HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CouponId", couponId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.SubmitCoupon", jsonObject, callback);
    }

    /**
     * 领取单品优惠券
     * @param customerId
     * @param couponId
     * @param localItemId
     * @param storeId
     * @param callback
     */
    public void submitItemCoupon(int customerId, String couponId, String localItemId, String storeId, StandardCallback callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("CouponId", couponId);
            jsonObject.put("LocalItemId", localItemId);
            jsonObject.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.SubmitItemCoupon", jsonObject, callback);
    }

    /**
     * 获取顾客用户中心的信息
     * @param customerId
     * @param callback
     */
    public void getNewCustomerMineInfo(int customerId,  HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The server method name is GetCustomerMineInfo, not the "New" name used by this Java
        // method.
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetCustomerMineInfo", jsonObject, callback);
    }

    /**
     * 收藏门店
     * @param customerId
     * @param businessId
     * @param storeId
     * @param callback
     */
    public void addStore(int customerId, String businessId, int storeId,  HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient. request(Constants.SERVER_URL, "EasySupport.AddStore", jsonObject, callback);
    }

    /**
     * 顾客获取兑换类目信息
     * @param customerId
     * @param pageIndex
     * @param callback
     */
    public void getNewPointExchaneList(String customerId, int pageIndex, int pageSize, StandardCallback callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The server method and key names are spelled as the server expects, for example Exchane
        // and ExchageId. Renaming them here would break the call.
        remoteClient. request(Constants.SERVER_URL, "EasySupport.GetNewPointExchaneList", jsonObject, callback);
    }

    /**
     * 积分兑换商品
     * @param customerId
     * @param exchageId
     * @param callback
     */
    public void submitPointExchane(String customerId, String exchageId, StandardCallback callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            // The key is ExchageId, matching the server field name, not a corrected spelling.
            jsonObject.put("ExchageId", exchageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient. request(Constants.SERVER_URL, "EasySupport.SubmitPointExchane", jsonObject, callback);
    }

    /**
     * 更多门店列表
     * @param businessId
     * @param customerId
     * @param currentCity
     * @param longitude
     * @param latitude
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getMoreStoreList(String businessId, String customerId, String currentCity, String longitude, String latitude, int pageIndex, int pageSize,  HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            // This matches only the literal text "0". A value such as "0.0" or an empty string is
            // passed through unchanged rather than cleared.
            if ("0".equals(longitude) && ("0".equals(latitude))){
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            }else{
                jsonObject.put("Longitude", longitude);
                jsonObject.put("Latitude", latitude);
            }
            jsonObject.put("CurrentCity", currentCity);
            // PageSize is added after the location fields. Key order does not affect the JSON
            // content.
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetMoreStoreList", jsonObject, callback);
    }

	public void getMobileLogin(String guiderCode, String mobile, int type, String password, String businessId, String moreStoreId, HttpCallBack callback){
    	JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("GuiderCode", guiderCode);
			jsonObject.put("Mobile", mobile);
			jsonObject.put("Password", password);
			// Type is sent as a number. The coordinate block below depends on it being 0.
			jsonObject.put("Type", type);
			jsonObject.put("BusinessId", businessId);
			jsonObject.put("MoreStoreId", moreStoreId);
            // The mobile number is stored locally before the request goes out, so it is kept even
            // when the login later fails.
            SysHelper.saveLoginMobile(mobile);
            // Coordinates are attached only for type 0. Other login types never carry Longitude or
            // Latitude.
            if (type == 0){
                if (!"000".equals(businessId) || !"0".equals(businessId)){
                    // The location comes from the shared App context, not from the caller, so it
                    // is whatever was last stored there.
                    double longitude = App.getContext().customerLng;
                    double latitude = App.getContext().customerLat;
                    // Exactly 0,0 is taken to mean no location fix, and empty strings are sent
                    // instead of numbers.
                    if (longitude == 0 && latitude == 0){
                        jsonObject.put("Longitude", "");
                        jsonObject.put("Latitude", "");
                    }else{
                        jsonObject.put("Longitude", longitude);
                        jsonObject.put("Latitude", latitude);
                    }
                }
            }
		} catch (Exception e) {
			e.printStackTrace();
		}
		remoteClient.request(Constants.SERVER_URL, "EasySupport.Login", jsonObject, callback);
    }

    /**
     * 小喇叭获取验证码统一接口
     * @param mobile
     * @param type
     * @param businessId
     * @param moreStoreId
     * @param callback
     */
    public void getVerifyCode(String openId, String mobile, int type, String businessId, String moreStoreId, HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Mobile", mobile);
            jsonObject.put("Type", type);
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("MoreStoreId", moreStoreId);
            // OpenId is sent for every verification-code type, even when the caller passes null or
            // empty.
            jsonObject.put("OpenId", openId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetVerifyCode", jsonObject, callback);
    }

    /**
     * 绑定手机与微信昵称，密码
     * @param customerId
     * @param avatar
     * @param userNick
     * @param password
     * @param callback
     */
    public void bindNickAndMobile(int customerId, String mobile, String userNick, String avatar, String password,  HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        // The name is kept in a variable because the token step and requestAfterEncrypt must
        // receive the same method string.
        String method = "EasySupport.BindNickAndMobile";
        // Unlike the other methods, the request calls sit inside this try. If a put throws,
        // nothing is sent and the callback is never called.
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Mobile", mobile);
            // A blank avatar is omitted, so the server receives no Avatar key at all.
            if (!StringUtils.isBlank(avatar)) {
                jsonObject.put("Avatar", avatar);
            }
            jsonObject.put("Password", password);
            // A blank nickname is left out entirely rather than sent as an empty value.
            if (!StringUtils.isBlank(userNick)){
                // The token step runs on the object before UserNick is added, so it sees only
                // CustomerId, Mobile, Password and, if present, Avatar. Moving the UserNick put
                // above this line changes what the token step receives. The request that follows
                // must be requestAfterEncrypt, not request, because the token step has already
                // been applied.
                remoteClient.encryptToken(jsonObject, method);
                jsonObject.put("UserNick", userNick);
                remoteClient.requestAfterEncrypt(Constants.SERVER_URL, method, jsonObject, callback);
            }else{
                // With a blank nickname there is no token step and no UserNick field, and the
                // plain request call is used.
                remoteClient.request(Constants.SERVER_URL, "EasySupport.BindNickAndMobile", jsonObject, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改密码
     * 有分享门店ID的，使用
     * @param mobile
     * @param password
     * @param businessId
     * @param moreStoreId
     * @param callback
     */
    public void getMobileUpatePwd(String mobile, String password, String businessId, String moreStoreId, HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Mobile", mobile);
            jsonObject.put("Password", password);
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("MoreStoreId", moreStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is the same server method as the two-argument overload, with BusinessId and
        // MoreStoreId added for callers that have a shared store.
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetMobileUpatePwd", jsonObject, callback);
    }

    /**
     * 修改密码
     * @param mobile
     * @param password
     * @param callback
     */
    public void getMobileUpatePwd(String mobile, String password, HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Mobile", mobile);
            jsonObject.put("Password", password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only Mobile and Password are sent. The server receives no BusinessId or MoreStoreId
        // keys.
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetMobileUpatePwd", jsonObject, callback);
    }

    /**
     * 获取随机分享提示语
     * @param customerId
     * @param callback
     */
    public void getShareTips(int customerId, HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetShareTips", jsonObject, callback);
    }

    /**
     * 删除收藏门店
     * @param businessId
     * @param customerId
     * @param callback
     */
    public void removeStore(String businessId, String customerId, HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.RemoveStore", jsonObject, callback);
    }

    /**
     * 删除顾客消息
     * @param customerId
     * @param messageId
     * @param callback
     */
    public void deleteCustomerMessage(String customerId, int messageId, HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        // The method name is held in a local variable but is sent with the plain request call. No
        // token step is applied.
        String method = "EasySupport.DeleteCustomerMessage";
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("MessageId", messageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonObject, callback);
    }
}
