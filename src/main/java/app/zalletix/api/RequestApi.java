package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.Constants;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.module.base.RemoteClient;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.StandardCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestApi {
	/**
	 * This holds the single shared instance, which is created lazily by getInstance.
	 */
	private static RequestApi requestApi = null;
	/**
	 * The client is built when the instance is built, using the application context and the app's
	 * version name. This means App.getContext() must already be available before the first
	 * getInstance call.
	 */
	private RemoteClient remoteClient = new RemoteClient(App.getContext(),
			new SystemUtil().getVersionName(App.getContext()));

	/**
	 * 获取实例
	 * 
	 * @return RequestApi
	 */
	public static RequestApi getInstance() {
		// The first check skips locking once the instance exists. The second check inside the lock
		// stops two threads that both saw null from each creating an instance.
		if (requestApi == null) {
			synchronized (RequestApi.class) {
				if (requestApi == null) {
					requestApi = new RequestApi();
				}
			}

		}
		return requestApi;
	}

	/**
 * 发送心跳消息
 */
	public void sendHeartBeatMessage(String customerId,String liveId,StandardCallback callBack) {
		JSONObject jsonRequest = new JSONObject();

		// If a put fails, the exception is only printed and the request below is still sent with
		// whatever fields were added before the failure. Every method here follows this pattern.
		try {

			jsonRequest.put("customerId", customerId);
			jsonRequest.put("liveId", liveId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The heartbeat goes to LIVE_SHOW_SERVER_URL with the method name appended to the URL.
		// Every other call here uses SERVER_URL with a separate service name.
		remoteClient.request(
				Constants.LIVE_SHOW_SERVER_URL + "sendHeartBeatMessage",
				jsonRequest, callBack);
	}

	public void cancleAll(Object tag) {
        // A null tag is ignored. Otherwise the tag's toString() is the key passed to
        // remoteClient.cancleAll, so a tag must produce the same string that was used when its
        // requests were tagged.
        if(tag != null)
           remoteClient.cancleAll(tag.toString());
    }


	public void getUpdateCustomerHome(int customerId, String businessId, int guiderId, double longitude, double latitude, HttpCallBack callBack) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("BusinessId", businessId);
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("GuiderId", guiderId);

			// Only when both values are exactly 0 is the location treated as unknown and sent as
			// empty strings. For example, longitude 0 with latitude 30.5 is still sent as numbers.
			if (longitude == 0 && latitude == 0) {
				jsonRequest.put("Longitude", "");
				jsonRequest.put("Latitude", "");
			} else {
				jsonRequest.put("Longitude", longitude);
				jsonRequest.put("Latitude", latitude);
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
		}


		remoteClient.request(Constants.SERVER_URL, "EasySupport.GetUpdateCustomerHome", jsonRequest, callBack);
	}



	/*
     * 获取首页
     */
	public void getCustomerHome(String customerId, int storeId,String longitude, String latitude, String version, int pageIndex, int pageSize, StandardCallback callBack) {
		JSONObject jsonRequest = new JSONObject();
		try{
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("StoreId", storeId);

			// This is a plain string comparison, so only the exact text "0" counts as no location.
			// "0.0" is sent as given. A null longitude throws NullPointerException, which the
			// JSONException catch does not handle, so callers must pass non-null strings.
			if(longitude.equals("0")&&latitude.equals("0")){
				jsonRequest.put("Longitude", "");
				jsonRequest.put("Latitude", "");
			}else {
				jsonRequest.put("Longitude", longitude);
				jsonRequest.put("Latitude", latitude);
			}
			jsonRequest.put("Version", version);
			jsonRequest.put("PageIndex", pageIndex);
			jsonRequest.put("PageSize", pageSize);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		// The method is named getCustomerHome, but the service it calls is
		// EasySupport.GetStoreHome.
		remoteClient.request(Constants.SERVER_URL,"EasySupport.GetStoreHome", jsonRequest, callBack);
	}
	public void getIsNewHome(int customerId,StandardCallback callback) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
		} catch (JSONException e) {
			e.printStackTrace();
		}


		remoteClient.request(Constants.SERVER_URL, "EasySupport.GetIsNewHome", jsonRequest, callback);
	}
	//guide center api

	/**
	 * 获取导购个人信息
	 * @param customerId
	 * @param guiderId
	 * @param pageIndex
	 * @param callBack
	 */
	public void getNewGuiderInfo(int customerId,int guiderId,int pageIndex,HttpCallBack callBack){

		JSONObject jsonRequest = new JSONObject();
		try
		{
			jsonRequest.put("GuiderId",guiderId);
			jsonRequest.put("CustomerId",customerId);
			// The coordinates come from the shared App.context fields, not from the parameters.
			// Both being 0 means no position is known, so empty strings are sent instead.
			if (App.context.customerLng == 0 && App.context.customerLat == 0) {

				jsonRequest.put("Longitude","");
				jsonRequest.put("Latitude","");
			}
			else {

				jsonRequest.put("Longitude", App.context.customerLng);
				jsonRequest.put("Latitude", App.context.customerLat);
			}
			jsonRequest.put("PageIndex",pageIndex);
			// The page size here is fixed at 20 and not taken from the caller. The same holds for
			// the album, point exchange, order income and new product list calls.
			jsonRequest.put("PageSize",20);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		remoteClient.request(Constants.SERVER_URL, "EasySupport.GetNewGuiderInfo", jsonRequest, callBack);
	}

	/**
	 * 获取导购买家秀列表
	 * @param customerId
	 * @param guiderId
	 * @param pageIndex
	 * @param callBack
	 */
	public void getGuiderAlbumList(int customerId,int guiderId,int pageIndex,HttpCallBack callBack){
		JSONObject jsonRequest = new JSONObject();
		try
		{
			jsonRequest.put("GuiderId",guiderId);
			jsonRequest.put("CustomerId",customerId);
			jsonRequest.put("PageIndex",pageIndex);
			jsonRequest.put("PageSize",20);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		remoteClient.request(Constants.SERVER_URL, "EasySupport.GetGuiderAlbumList", jsonRequest, callBack);
	}

	/**
	 * 获取各家积分兑换列表
	 * @param customerId
	 * @param pageIndex
	 * @param callBack
	 */
	public void getPointExchangeList(int customerId,int pageIndex,HttpCallBack callBack){

		JSONObject jsonRequest = new JSONObject();
		try
		{
			jsonRequest.put("CustomerId",customerId);
			jsonRequest.put("PageIndex",pageIndex);
			jsonRequest.put("PageSize",20);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		remoteClient.request(Constants.SERVER_URL, "EasySupport.GetPointExchangeList", jsonRequest, callBack);
	}

	/**
	 * 获取各家商家信息
	 * @param businessCode
	 * @param customerId
	 * @param callBack
	 */
	public void getBusinessInfoByCode(String businessCode,int customerId,HttpCallBack callBack){

		JSONObject jsonRequest = new JSONObject();
		try
		{
			jsonRequest.put("CustomerId",customerId);
			jsonRequest.put("BusinessCode",businessCode);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		remoteClient.request(Constants.SERVER_URL, "EasySupport.GetBusinessInfoByCode", jsonRequest, callBack);
	}

	//我的收益

	/**
	 * 获取收益
	 * @param customerId
	 * @param callBack
	 */
	public void getCustomerIncome(int customerId,HttpCallBack callBack){

		JSONObject jsonRequest = new JSONObject();
		try
		{
			jsonRequest.put("CustomerId",customerId);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		remoteClient.request(Constants.SERVER_URL, "EasySupport.GetCustomerIncome", jsonRequest, callBack);
	}

	/**
	 * 获取收益列表
	 * @param customerId
	 * @param pageIndex
	 * @param callBack
	 */
	public void getOrderIncomeList(int customerId,int pageIndex,HttpCallBack callBack){

		JSONObject jsonRequest = new JSONObject();
		try
		{
			jsonRequest.put("CustomerId",customerId);
			jsonRequest.put("PageSize",20);
			jsonRequest.put("PageIndex",pageIndex);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		remoteClient.request(Constants.SERVER_URL, "EasySupport.GetCustomerOrderIncomeList", jsonRequest, callBack);
	}

	/**
	 * 判断用户是否存在
	 * @param userNick
	 */
	public void isExistCustomer(String userNick, HttpCallBack callBack) {
		JSONObject jsonRequest = new JSONObject();

		String serviceName = "EasySupport.IsExistCustomer";
		try {
			// encryptToken gets the object before UserNick is added, so whatever it reads or
			// writes covers only the fields present at that point. Keep UserNick after this call.
			remoteClient.encryptToken(jsonRequest,serviceName);
			jsonRequest.put("UserNick", userNick);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// This goes through requestAfterEncrypt rather than request because the body was already
		// passed through encryptToken above. The two calls are used as a pair.
		remoteClient.requestAfterEncrypt(Constants.SERVER_URL, "EasySupport.IsExistCustomer", jsonRequest, callBack);
	}

	/**
	 * 用户登录
	 * @param userNick
	 * @param guideCode
	 * @param authStatus
	 * @param avatar
	 * @param businessId
	 * @param callBack
	 */
	public void getCustomerLogin(String guideCode, String userNick, String authStatus, String avatar, String businessId,HttpCallBack callBack)
	{
		JSONObject jsonRequest = new JSONObject();
		String serviceName = "EasySupport.GetCustomerLogin";

		try
		{
			jsonRequest.put("GuiderCode", guideCode);
			jsonRequest.put("AuthStatus", authStatus);
			jsonRequest.put("Avatar", avatar);
			jsonRequest.put("BusinessId", businessId);

			// GuiderCode, AuthStatus, Avatar and BusinessId are already in the object when
			// encryptToken runs, but UserNick is not. Reordering these puts changes what
			// encryptToken sees.
			remoteClient.encryptToken(jsonRequest,serviceName);
			jsonRequest.put("UserNick", userNick);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// This uses requestAfterEncrypt to match the encryptToken call above. The service name is
		// written out again here, so keep it equal to serviceName.
		remoteClient.requestAfterEncrypt(Constants.SERVER_URL, "EasySupport.GetCustomerLogin", jsonRequest, callBack);
	}


    /*
     * 获取版本更新信息
     */
	public void getCustomerVersionInfo(String businessId, String version,String moreStoreId, HttpCallBack callBack) {
		JSONObject jsonRequest = new JSONObject();
		try
		{
			jsonRequest.put("BusinessId", businessId);
			jsonRequest.put("Version", version);
			// AppType is always "android" for the version check. Only BusinessId, Version and
			// MoreStoreId vary with the call.
			jsonRequest.put("AppType", "android");
			jsonRequest.put("MoreStoreId",moreStoreId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		remoteClient.request(Constants.SERVER_URL,
				"EasySupport.GetCustomerVersionInfo",
				jsonRequest, callBack);
	}

	/**
	 * This builds the same body as getCustomerVersionInfo and differs only in the service name it
	 * calls.
	 */
	public void getCustomerVersionInfoTest(String businessId, String version,String moreStoreId, HttpCallBack callBack) {
		JSONObject jsonRequest = new JSONObject();
		try
		{
			jsonRequest.put("BusinessId", businessId);
			jsonRequest.put("Version", version);
			jsonRequest.put("AppType", "android");
			jsonRequest.put("MoreStoreId",moreStoreId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		remoteClient.request(Constants.SERVER_URL,
				"EasySupport.GetCustomerVersionInfoTest",
				jsonRequest, callBack);
	}

	/**
	 * 获取淘礼金
	 * @param userId
	 * @param codeId
	 * @param platformId
	 * @param shareId
	 * @param shareType
	 * @param callBack
	 */
	public void getTaoCoin(int userId,int codeId,int platformId,int shareId,int shareType,HttpCallBack callBack) {

		JSONObject jsonRequest = new JSONObject();
		// This is the only method here that calls start() on the callback itself, before the body
		// is built and the request is sent.
		callBack.start();
		try {
			jsonRequest.put("UserId", userId);
			jsonRequest.put("CodeId", codeId);
			jsonRequest.put("PlatformId", platformId);
			jsonRequest.put("ShareId", shareId);
			jsonRequest.put("ShareType", shareType);

		} catch (Exception e) {
			e.printStackTrace();
		}

		remoteClient.request(Constants.SERVER_URL, "IMiniApp.GetTaoCoin",
				jsonRequest, callBack);
	}


	/**
	 * 添加定位信息接口
	 * @param jsonRequest
	 * @throws JSONException
	 */
	private void addCurrentCity(JSONObject jsonRequest)throws JSONException {

		// A missing preference defaults to "000000". Both that default and an empty value become
		// an empty CurrentCity, so the server never receives "000000".
		String cityId = PreferencesUtils.getStringValue(App.getContext(), "currentCity", "000000");
		if (StringUtils.isEmpty(cityId)||cityId.equalsIgnoreCase("000000"))
		{
			jsonRequest.put("CurrentCity", "");
		}else {
            jsonRequest.put("CurrentCity", cityId);
        }
	}

	/**
	 * 搜索新接口
	 *
	 */
	public void getNewSearchProductListByKeyword(String customerId,int guiderId, String keyWord, int pageIndex, int pageSize,
											  int orderType, int orderTypeIndex, HttpCallBack callBack) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId",customerId);
			jsonRequest.put("GuiderId", guiderId);
			jsonRequest.put("KeyWord", keyWord);
			jsonRequest.put("PageIndex", pageIndex);
			jsonRequest.put("PageSize", pageSize);
			jsonRequest.put("OrderType", orderType);
			jsonRequest.put("OrderTypeIndex", orderTypeIndex);

			// CurrentCity is added last, from the stored preference, and not from any parameter.
			addCurrentCity(jsonRequest);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		remoteClient.request(Constants.SERVER_URL,
				"EasySupport.GetNewSearchProductListByKeyword",
				jsonRequest, callBack);
	}
	/**
	 * This overload adds brand, category, platform type and store filters to the keyword search.
	 * It posts to the same service name as the shorter version.
	 */
	public void getNewSearchProductListByKeyword(String customerId,int guiderId, String keyWord, int pageIndex, int pageSize,
                                                 int orderType, int orderTypeIndex, String jsonBrandId,String jsonItemCategoryId,
                                                 int categoryPlatformType,int storeId ,HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId",customerId);
            jsonRequest.put("GuiderId", guiderId);
            jsonRequest.put("KeyWord", keyWord);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("OrderType", orderType);
            jsonRequest.put("OrderTypeIndex", orderTypeIndex);

            jsonRequest.put("JsonBrandId", jsonBrandId);
            jsonRequest.put("JsonItemCategoryId", jsonItemCategoryId);
            jsonRequest.put("CategoryPlatformType", categoryPlatformType);
            jsonRequest.put("StoreId", storeId);
            addCurrentCity(jsonRequest);
            }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL,
                "EasySupport.GetNewSearchProductListByKeyword",
                jsonRequest, callBack);
    }

	//优惠券区分接口
	/**
	 *
	 * @param customerId 用户id
	 * @param recordId 优惠券id
	 * @param pageIndex 页码
	 * @param pageSize 页数大小
	 * @param orderType 排序类型
	 * @param orderTypeIndex 排序字段类型
	 * @param jsonBrandId 品牌id
	 * @param jsonStoreId 实体门店id
	 * @param callBack
	 *
	 * 获取优惠券详情和可用商品列表
	 */
    public void getItemListByCouponRecordId(String customerId,String recordId, int pageIndex, int pageSize,
                                            int orderType, int orderTypeIndex,String jsonBrandId,String jsonStoreId, HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId",customerId);
            jsonRequest.put("RecordId", recordId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("OrderType", orderType);
            jsonRequest.put("OrderTypeIndex", orderTypeIndex);
			jsonRequest.put("JsonBrandId", jsonBrandId);
			jsonRequest.put("JsonStoreId", jsonStoreId);
            addCurrentCity(jsonRequest);

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL,
                "EasySupport.GetItemListByCouponRecordId",
                jsonRequest, callBack);
    }


    public void getBrandItemList(String brandId, int storeId,String customerId, int pageIndex, int pageSize,
                                 int orderType, int orderTypeIndex, String jsonItemCategoryId, HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("BrandId", brandId);
			jsonRequest.put("StoreId", storeId);
            jsonRequest.put("CustomerId",customerId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("OrderType", orderType);
            jsonRequest.put("OrderTypeIndex", orderTypeIndex);

            jsonRequest.put("JsonItemCategoryId", jsonItemCategoryId);
            addCurrentCity(jsonRequest);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL,
                "EasySupport.GetBrandItemList",
                jsonRequest, callBack);
    }

	/**
     * 获取消息中心列表
     * @param customerId
     * @param businessId
     * @param messageFrom
     * @param pageIndex
     * @param pageSize
     * @param callBack
     */
    public void getCustomerMessageList(String customerId, String businessId,String messageFrom, int pageIndex, int pageSize, HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId",customerId);
            jsonRequest.put("BusinessId", businessId);
			jsonRequest.put("MessageFrom", messageFrom);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("PageIndex", pageIndex);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL,
                "EasySupport.GetCustomerMessageList",
                jsonRequest, callBack);
    }



    public void getHotSearchWordList(int customerId,int storeId, HttpCallBack callBack) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("StoreId", storeId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		remoteClient.request(Constants.SERVER_URL, "EasySupport.GetHotSearchWordList",
				jsonRequest, callBack);
	}

    /**
     * 获取消息中心主页消息列表
     * @param customerId
     * @param guiderId
     * @param callBack
     */
    public void getCustomerMessageIndexList(String customerId, String guiderId, HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId",customerId);
            jsonRequest.put("GuiderId", guiderId);
            addCurrentCity(jsonRequest);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL,
                "EasySupport.GetCustomerMessageIndexList",
                jsonRequest, callBack);
    }

    /**
     * 获取商品类别列表
     * @param storeId
     * @param customerId
     * @param businessId
     * @param callBack
     */
	public void getCustomerProTypeList(String storeId,String customerId,String businessId, HttpCallBack callBack) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("StoreId", storeId);
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("BusinessId", businessId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		remoteClient.request(Constants.SERVER_URL, "EasySupport.GetCustomerProTypeList",
				jsonRequest, callBack);
	}

	/**
	 * 获取自定义分类下商品列表
	 * @param storeId
	 * @param customerId
	 * @param pageIndex
	 * @param businessType
	 * @param typeId
	 * @param businessId
	 * @param callBack
	 */
	public void getNewCustomerProductList(String storeId, String customerId, int pageIndex, String businessType, String typeId, String businessId,int orderType, HttpCallBack callBack) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("StoreId", storeId);
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("BusinessId", businessId);
			jsonRequest.put("PageIndex", pageIndex);
			jsonRequest.put("PageSize", 20);
			jsonRequest.put("BusinessType", businessType);
			jsonRequest.put("TypeId", typeId);
			jsonRequest.put("OrderType", orderType);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		remoteClient.request(Constants.SERVER_URL, "EasySupport.GetNewCustomerProductList",
				jsonRequest, callBack);
	}


	/**
	 * 获取消息正文
	 * @param messageId
	 * @param callBack
	 */
	public void getCustomerMessageDetail(String messageId,HttpCallBack callBack){
		JSONObject jsonRequest = new JSONObject();
		try
		{
			jsonRequest.put("MessageId",messageId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		remoteClient.request(Constants.SERVER_URL, "EasySupport.GetCustomerMessageDetail", jsonRequest, callBack);


	}

	/**
	 * 获取用户信息主页
	 * @param customerId
	 * @param businessId
	 * @param guiderId
	 * @param pageIndex
	 * @param pageSize
	 * @param callBack
	 */
	public void getUpdateCustomerInfoHome(int customerId, String businessId, int guiderId, int pageIndex, int pageSize,HttpCallBack callBack) {
		JSONObject jsonRequest = new JSONObject();
		try {


            jsonRequest.put("BusinessId", businessId);
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("GuiderId", guiderId);
			jsonRequest.put("PageIndex", pageIndex);
			jsonRequest.put("PageSize", pageSize);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		remoteClient.request(Constants.SERVER_URL, "EasySupport.GetUpdateCustomerInfoHome",
				jsonRequest, callBack);


	}




	/**
	 * 获取门店列表
	 * @param customerId 用户id
	 * @param longitude 经度
	 * @param latitude 纬度
	 * @param currentCity 城市
	 * @param pageIndex 页码
	 * @param pageSize 每页大小
	 * @param distance 距离
	 * @param callBack
	 */
	public void getStoreListByLocation(int customerId,String easyChannleId,String businessId,String longitude, String latitude,String currentCity,  int pageIndex, int pageSize,String distance,int isScanStore, StandardCallback callBack) {
		JSONObject jsonRequest = new JSONObject();
		try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("BusinessId", businessId);
            // Unlike getCustomerHome, this check is written as "0".equals(...), so a null
            // coordinate falls through to the else branch instead of throwing.
            if("0".equals(longitude)&&"0".equals(latitude))
            {
				jsonRequest.put("Longitude", "");
				jsonRequest.put("Latitude", "");
            }
            else {
				jsonRequest.put("Longitude", longitude);
				jsonRequest.put("Latitude", latitude);
            }
            // The parameter is spelled easyChannleId, but the key sent to the server is
            // EasyChannelId.
            jsonRequest.put("EasyChannelId", easyChannleId);
            jsonRequest.put("CurrentCity", currentCity);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("Distance", distance);
            // IsScanStore is appended to an empty string, so it is sent as a string. For example,
            // 1 is sent as "1", matching the String overload below.
            jsonRequest.put("IsScanStore", isScanStore + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetStoreListByLocation",
                jsonRequest, callBack);
    }

    public void getStoreListByLocation( String easyChannleId,String provinceCode,String cityCode,String regionCode,String longitude, String latitude,String currentCity,  int pageIndex, int pageSize,String distance,String storeName,String couponDetailId,String isScanStore,StandardCallback callBack) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // This overload ignores any caller-supplied customer or business. It reads both from
            // Constants, so Constants.cust must be set before calling it.
            jsonRequest.put("CustomerId", Constants.cust.getCustomerId()+"");
            jsonRequest.put("BusinessId", Constants.getBusinessId());
            if("0".equals(longitude)&&"0".equals(latitude))
            {
                jsonRequest.put("Longitude", "");
                jsonRequest.put("Latitude", "");
            }
            else {
                jsonRequest.put("Longitude", longitude);
                jsonRequest.put("Latitude", latitude);
            }
            // The key is spelled ProviceCode here. Keep this spelling as it stands, because the
            // server reads the key by name.
            jsonRequest.put("ProviceCode", provinceCode);
            jsonRequest.put("CityCode", cityCode);
            jsonRequest.put("RegionCode", regionCode);
            jsonRequest.put("EasyChannelId", easyChannleId);
            jsonRequest.put("CurrentCity", currentCity);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("Distance", distance);
            jsonRequest.put("IsScanStore", isScanStore);
            // StoreName is left out of the body entirely when it is empty or null, rather than
            // being sent as an empty string.
            if(!StringUtils.isEmpty(storeName)){
                jsonRequest.put("StoreName", storeName);

            }

            // CouponDetailId is also omitted when it is empty, so the server sees no key at all.
            if(!StringUtils.isEmpty(couponDetailId)){
                jsonRequest.put("CouponDetailId", couponDetailId);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetStoreListByLocation",
                jsonRequest, callBack);
    }





    /*
     * 获取导购信息
     */
	public void getGuiderInfoByGuiderCode(String guiderCode, String moreStoreId,HttpCallBack callBack) {
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("MoreStoreId", moreStoreId);
			jsonRequest.put("GuiderCode", guiderCode);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		remoteClient.request(Constants.SERVER_URL, "EasySupport.GetGuiderInfoByGuiderCode",
				jsonRequest, callBack);
	}

}
