/*
 * Builds request bodies and sends them to remote services on behalf of the app's screens. Each
 * public method copies its arguments, and sometimes shared static state such as the stored
 * customer id or last known position, into a fresh JSON object or string map under the server's
 * key names. It then passes that body, a service name and the caller's callback to the one
 * RemoteClient this class holds. Most calls go to Constants.SERVER_URL with a dotted service name;
 * live-stream calls append a path to Constants.LIVE_SHOW_SERVER_URL instead. Methods that call
 * encryptToken part-way through must send with the matching AfterEncrypt method.
 */
package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.customer.CityBean;
import app.zalletix.model.javabean.customer.ProvinceBean;
import app.zalletix.model.javabean.order.RefundAccountBean;
import app.zalletix.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.model.javabean.productList.TakeAwaySearchConfigBean;
import app.zalletix.utils.SysHelper;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.module.base.RemoteClient;
import com.sylarix.module.common.HomeCallback;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The only state is the shared instance and its client. Every request method builds a new body per
 * call, so concurrent calls share no request data, only the RemoteClient they are sent through.
 */
public class RequestApi {
	/**
	 * Null until the first getInstance call, and never reset afterwards, so later calls reuse the
	 * same object and the same client.
	 */
	private static RequestApi requestApi = null;
	/**
	 * Built once per RequestApi from the application context and the version name read at that
	 * moment. Every method in this class sends through this client, and cancleAll forwards its tag
	 * to it.
	 */
	private RemoteClient remoteClient = new RemoteClient(App.getContext(),
			new SystemUtil().getVersionName(App.getContext()));

	/**
	 * 获取实例
	 * 
	 * @return RequestApi
	 */
	public static RequestApi getInstance() {
		// The first null check avoids taking the class lock once the instance exists. The second
		// check inside the lock stops two threads that both saw null from each building a
		// RequestApi with its own client.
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
		// Keys here are lower camel case, as in the other live-show calls further down
		// (getRTMPPlayURL, getVODPlayURL, submitCustomerLeaveLiveChannel). The SERVER_URL services
		// use capitalised keys instead.
		JSONObject jsonRequest = new JSONObject();

		// JSONObject.put only throws for a null key or a non-finite number, so with two string
		// values this catch is rarely reached. If it is, the stack trace is printed and the body
		// is sent with whatever keys were already set.
		try {

			jsonRequest.put("customerId", customerId);
			jsonRequest.put("liveId", liveId);

		} catch (Exception e) {
			e.printStackTrace();
		}

		// This is the three-argument form of request: the full endpoint is the live-show base URL
		// with "sendHeartBeatMessage" appended, rather than a base URL plus a separate service
		// name.
		remoteClient.request(
				Constants.LIVE_SHOW_SERVER_URL + "sendHeartBeatMessage",
				jsonRequest, callBack);
	}

	/**
	 * A null tag is ignored. Otherwise the tag's toString() is what the client receives, so
	 * cancellation matches on the string form of the tag, not on the object itself.
	 */
	public void cancleAll(Object tag) {
        if(tag != null)
           remoteClient.cancleAll(tag.toString());
    }


	public void getUpdateCustomerHome(int customerId, String businessId, int guiderId, double longitude, double latitude, HttpCallBack callBack) {
		// Ids go out as JSON numbers because the int overloads of put are used; BusinessId stays a
		// string. The service is EasySupport.GetUpdateCustomerHome.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("BusinessId", businessId);
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("GuiderId", guiderId);

			// Only an exact 0,0 pair counts as no location, and then both keys are sent as empty
			// strings. A pair like (0, 31.2) is sent unchanged. A NaN value makes put throw
			// JSONException; the catch prints it and the request goes out without coordinates.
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


		// Two-part form of request: base URL plus service name. The client combines them, and the
		// callback receives the result.
		remoteClient.request(Constants.SERVER_URL, "EasySupport.GetUpdateCustomerHome", jsonRequest, callBack);
	}



	/*
     * 获取首页
     */
	public void getCustomerHome(String customerId, int storeId,String longitude, String latitude, String version, int pageIndex, int pageSize, StandardCallback callBack) {
		// Body for EasySupport.GetStoreHome. getTemplateHome further down posts to the same
		// service with a template id, numeric coordinates and a template type, and uses a
		// HomeCallback instead of a StandardCallback.
		JSONObject jsonRequest = new JSONObject();
		try{
			jsonRequest.put("CustomerId", customerId);
			jsonRequest.put("StoreId", storeId);

			// Coordinates arrive as strings and are compared to the literal "0". A pair like
			// "0.0","0.0" is therefore sent as given rather than blanked. A null longitude throws
			// NullPointerException, which the JSONException handler does not catch, so it leaves
			// the method before any request is made.
			if(longitude.equals("0")&&latitude.equals("0")){
				jsonRequest.put("Longitude", "");
				jsonRequest.put("Latitude", "");
			}else {
				jsonRequest.put("Longitude", longitude);
				jsonRequest.put("Latitude", latitude);
			}
			// Version, PageIndex and PageSize are added after the location branch, so an exception
			// inside that branch also drops these three keys.
			jsonRequest.put("Version", version);
			jsonRequest.put("PageIndex", pageIndex);
			jsonRequest.put("PageSize", pageSize);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		// Same service as getTemplateHome, so any change to the key names here has to be mirrored
		// there.
		remoteClient.request(Constants.SERVER_URL,"EasySupport.GetStoreHome", jsonRequest, callBack);
	}
	public void getIsNewHome(int customerId,StandardCallback callback) {
		// Smallest form of the pattern: one numeric CustomerId sent to EasySupport.GetIsNewHome
		// with a StandardCallback.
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

		// The position is not passed in. It is read from the static App.context customerLng and
		// customerLat fields, so the result follows whatever location was last stored there.
		JSONObject jsonRequest = new JSONObject();
		try
		{
			jsonRequest.put("GuiderId",guiderId);
			jsonRequest.put("CustomerId",customerId);
			// Same 0,0 rule as the other location calls: both stored values being exactly zero
			// sends empty strings; any other pair is sent as numbers.
			if (App.context.customerLng == 0 && App.context.customerLat == 0) {

				jsonRequest.put("Longitude","");
				jsonRequest.put("Latitude","");
			}
			else {

				jsonRequest.put("Longitude", App.context.customerLng);
				jsonRequest.put("Latitude", App.context.customerLat);
			}
			jsonRequest.put("PageIndex",pageIndex);
			// Page size is fixed at 20 here, so callers control only the page index.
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
		// Numeric GuiderId and CustomerId with a fixed page size of 20, sent to
		// EasySupport.GetGuiderAlbumList.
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

		// Only the page index varies; PageSize is fixed at 20 and CustomerId is sent as a number.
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

		// BusinessCode is sent as the caller's string; a null code removes the key, because
		// org.json's put with a null value removes the mapping.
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

		// Single numeric CustomerId for EasySupport.GetCustomerIncome; no paging.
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

		// The service name, EasySupport.GetCustomerOrderIncomeList, differs from the method name.
		// Page size is fixed at 20.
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
		// The body is built around a client-side encryptToken step, so it must be sent with
		// requestAfterEncrypt rather than request.
		JSONObject jsonRequest = new JSONObject();

		String serviceName = "EasySupport.IsExistCustomer";
		try {
			// encryptToken runs on the body while it is still empty, and UserNick is added
			// afterwards. Moving the put above this call would change which fields are present
			// when encryptToken works on the body.
			remoteClient.encryptToken(jsonRequest,serviceName);
			jsonRequest.put("UserNick", userNick);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// requestAfterEncrypt is the send used with every body passed through encryptToken in this
		// class. The plain request form is used everywhere else.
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
		// The first argument is the guider code and the second the nick, which is the reverse of
		// the parameter order in the comment above.
		JSONObject jsonRequest = new JSONObject();
		String serviceName = "EasySupport.GetCustomerLogin";

		try
		{
			jsonRequest.put("GuiderCode", guideCode);
			jsonRequest.put("AuthStatus", authStatus);
			jsonRequest.put("Avatar", avatar);
			jsonRequest.put("BusinessId", businessId);

			// GuiderCode, AuthStatus, Avatar and BusinessId are already present when encryptToken
			// runs; UserNick alone is added after it.
			remoteClient.encryptToken(jsonRequest,serviceName);
			jsonRequest.put("UserNick", userNick);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// The service name is repeated as a literal here instead of using serviceName, so a rename
		// has to change both strings.
		remoteClient.requestAfterEncrypt(Constants.SERVER_URL, "EasySupport.GetCustomerLogin", jsonRequest, callBack);
	}


    /*
     * 获取版本更新信息
     */
	public void getCustomerVersionInfo(String businessId, String version,String moreStoreId, HttpCallBack callBack) {
		// AppType is always the literal "android". BusinessId, Version and MoreStoreId come from
		// the caller, and a null one drops its key.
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

		// The callback gets the response for EasySupport.GetCustomerVersionInfo. The Test variant
		// below builds the same body for a different service.
		remoteClient.request(Constants.SERVER_URL,
				"EasySupport.GetCustomerVersionInfo",
				jsonRequest, callBack);
	}

	public void getCustomerVersionInfoTest(String businessId, String version,String moreStoreId, HttpCallBack callBack) {
		// Same body as getCustomerVersionInfo, key for key; only the service name,
		// GetCustomerVersionInfoTest, differs.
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

		// Five numeric ids in, all sent as JSON numbers to the IMiniApp.GetTaoCoin service, which
		// uses a different service prefix from the EasySupport calls.
		JSONObject jsonRequest = new JSONObject();
		// start() is called on the callback before the body is even built, so callBack must not be
		// null. Many methods below do the same; the others never call start themselves.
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

		// IMiniApp is the service prefix here, unlike the EasySupport and WaterSupport prefixes
		// used elsewhere in this class.
		remoteClient.request(Constants.SERVER_URL, "IMiniApp.GetTaoCoin",
				jsonRequest, callBack);
	}


	/**
	 * 添加定位信息接口
	 * @param jsonRequest
	 * @throws JSONException
	 */
	private void addCurrentCity(JSONObject jsonRequest)throws JSONException {

		// Reads the "currentCity" preference, falling back to "000000" when nothing is stored.
		// That fallback, or an empty stored value, is sent as an empty CurrentCity; any other
		// stored id, such as "330100", is sent unchanged. The match is case-insensitive.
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
		// The first keyword-search overload: paging and ordering only, with the city from the
		// preference helper appended.
		JSONObject jsonRequest = new JSONObject();
		try {
			jsonRequest.put("CustomerId",customerId);
			jsonRequest.put("GuiderId", guiderId);
			jsonRequest.put("KeyWord", keyWord);
			jsonRequest.put("PageIndex", pageIndex);
			jsonRequest.put("PageSize", pageSize);
			jsonRequest.put("OrderType", orderType);
			jsonRequest.put("OrderTypeIndex", orderTypeIndex);

			// Callers add the city last, so if the helper throws, only CurrentCity is lost; the
			// earlier keys are already in the body.
			addCurrentCity(jsonRequest);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// The response for EasySupport.GetNewSearchProductListByKeyword goes to the callback. The
		// overload below hits the same service with extra filters.
		remoteClient.request(Constants.SERVER_URL,
				"EasySupport.GetNewSearchProductListByKeyword",
				jsonRequest, callBack);
	}
	public void getNewSearchProductListByKeyword(String customerId,int guiderId, String keyWord, int pageIndex, int pageSize,
                                                 int orderType, int orderTypeIndex, String jsonBrandId,String jsonItemCategoryId,
                                                 int categoryPlatformType,int storeId ,HttpCallBack callBack) {
        // Adds brand, category, platform-type and store filters to the same search service.
        // JsonBrandId and JsonItemCategoryId are stored as plain string values, not nested JSON,
        // so the caller supplies them already formatted.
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
            // The city is appended after the filters, matching the other search overload, so both
            // bodies carry the same keys except for the four filters.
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
        // Coupon-filtered item list: RecordId picks the coupon, and JsonBrandId and JsonStoreId
        // narrow the items. Both are strings passed through as they are.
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
            // CurrentCity comes from the stored preference, not from a parameter, so a caller
            // cannot override it per request.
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
        // BrandId is a string while StoreId is sent as a number. JsonItemCategoryId is passed
        // through as a plain string value.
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
            // Same preference-driven CurrentCity as the search calls.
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
        // MessageFrom selects the message source as a caller string. PageSize and PageIndex come
        // from the caller here, unlike the fixed-20 lists above.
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
		// Numeric CustomerId and StoreId only, for EasySupport.GetHotSearchWordList.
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
        // Both ids are strings here. The city comes from the stored preference via addCurrentCity,
        // added last.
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
		// All three ids are sent as caller strings; a null one drops its key.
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
		// PageSize is fixed at 20. OrderType is the only numeric field besides PageIndex, and
		// BusinessType and TypeId are strings.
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
		// Single MessageId string for EasySupport.GetCustomerMessageDetail.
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
		// Numeric CustomerId and GuiderId, string BusinessId, and caller-chosen paging, sent to
		// EasySupport.GetUpdateCustomerInfoHome.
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
		// The first overload takes the customer and business ids as arguments; the second, below,
		// reads them from Constants.
		JSONObject jsonRequest = new JSONObject();
		try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("BusinessId", businessId);
            // "0".equals is null-safe. A null longitude or latitude falls to the else branch,
            // where putting null removes that key, so the body then has no entry for it.
            if("0".equals(longitude)&&"0".equals(latitude))
            {
				jsonRequest.put("Longitude", "");
				jsonRequest.put("Latitude", "");
            }
            else {
				jsonRequest.put("Longitude", longitude);
				jsonRequest.put("Latitude", latitude);
            }
            // The parameter spelt easyChannleId is sent under the key EasyChannelId.
            jsonRequest.put("EasyChannelId", easyChannleId);
            jsonRequest.put("CurrentCity", currentCity);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("Distance", distance);
            // The int is converted to a string before sending: 1 goes out as "1".
            jsonRequest.put("IsScanStore", isScanStore + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetStoreListByLocation",
                jsonRequest, callBack);
    }

    public void getStoreListByLocation( String easyChannleId,String provinceCode,String cityCode,String regionCode,String longitude, String latitude,String currentCity,  int pageIndex, int pageSize,String distance,String storeName,String couponDetailId,String isScanStore,StandardCallback callBack) {
        // Overload that pulls CustomerId and BusinessId from Constants and adds province, city and
        // region codes. Here isScanStore is already a string.
        JSONObject jsonRequest = new JSONObject();
        try {
            // The customer id is turned into a string by appending "", so it is sent as text, not
            // a number.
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
            // The key is spelt ProviceCode; the server reads that spelling, so it must not be
            // corrected on one side only.
            jsonRequest.put("ProviceCode", provinceCode);
            jsonRequest.put("CityCode", cityCode);
            jsonRequest.put("RegionCode", regionCode);
            jsonRequest.put("EasyChannelId", easyChannleId);
            jsonRequest.put("CurrentCity", currentCity);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("Distance", distance);
            jsonRequest.put("IsScanStore", isScanStore);
            // StoreName and CouponDetailId are included only when non-empty, so an empty filter
            // sends no key at all rather than an empty value.
            if(!StringUtils.isEmpty(storeName)){
                jsonRequest.put("StoreName", storeName);

            }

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
		// Both values are caller strings. MoreStoreId is put first, but key order in a JSONObject
		// carries no meaning.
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


    /**
     * 根据导购二维码获取导购信息
     * @param customerId
     * @param guiderId
     * @param callback
     */
    public void GetGuiderInfoByGuiderId(String customerId, String guiderId, HttpCallBack callback) {
        // Despite the capital G, this is an instance method like the rest.
        // getGuiderInfoByGuiderIdOrGuiderNo further down posts to the same service with a GuiderNo
        // added.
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
        // PageSize is fixed at 20. PageType and StoreId are sent as numbers, BusinessId as a
        // string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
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
        // The device and app fields are supplied by the caller, not read here, so they describe
        // whatever the caller collected.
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
        // Numeric CustomerId and GuiderId for EasySupport.GetCustomerInfo.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("GuiderId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetCustomerInfo", jsonObject, callback);
    }


    public void updateCustomerInfo(String customerId, String sex, String province, String city, String area, String mobile, String address, String nickName, String realName, String birthday, String logo, String ageGroup, HttpCallBack callback) {
        // Every field is a caller string. ProvinceCode, CityCode and RegionCode take the province,
        // city and area arguments in that order.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("RealName", realName);
            jsonObject.put("NickName", nickName);
            // A number is only sent when it is present, not blank and contains no '*'. A masked
            // value like "138****0000" is left out, so the stored number is not overwritten.
            if (mobile != null && !mobile.contains("*") && !StringUtils.isBlank(mobile)){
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
        // Paging arrives as strings here, so PageIndex and PageSize go out as JSON strings, not
        // numbers.
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetNewCustomerFavorList", jsonObject, callback);
    }

    /**
     *获取品牌列表
     * @param customerId
     * @param pageIndex
     * @param callback
     */
    public void getBrandFavorList(String customerId, String pageIndex, String pageSize, HttpCallBack callback){
        // Same shape as getNewCustomerFavorList but for EasySupport.GetBrandFavorList; paging is
        // again sent as strings.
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
        // FavorType is a caller string that selects between adding and removing the brand
        // preference.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("BrandId", brandId);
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
        // All five values are strings, including paging.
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
        // ModularType and StoreId are numbers, while the ids and paging are strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ModularType", modularType);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("ModularId", modularId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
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
        // ItemType, FavorType and StoreId are numbers; FavorTypeId is the string id of the thing
        // being followed.
        JSONObject jsonObject = new JSONObject();
        try {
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
        // Item detail by local item id. All three values are strings, and the result goes to a
        // StandardCallback.
        JSONObject jsonObject = new JSONObject();
        try {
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
        // BarCode is passed through unchanged; lookup happens on the server.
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
        // PageSize is fixed at 20 in this overload. The primitive doubles cannot be null, so only
        // the exact 0,0 pair is blanked.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("StoreId", storeId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", 20);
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
     * This overload takes boxed Doubles and a caller page size.
     */
    public void getStoreSaleInfoList(String storeId, String pageIndex, String pageSize, Double longitude, Double latitude, String currentCity, HttpCallBack callback){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("StoreId", storeId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            // Comparing a Double to 0 unboxes it. A null coordinate throws NullPointerException,
            // which the catch prints, and the request then goes out without Longitude, Latitude or
            // CurrentCity.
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
        // StartTime and EndTime are sent as given; any date format is decided by the caller.
        // PageIndex is a number, PageSize a string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PointType", pointType);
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
        // Numeric ids with page size fixed at 20; the callback parameter is final but otherwise
        // used as in the other methods.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("PageIndex", pageIndex);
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
        // Same body as getNewPromotionProductList; only the service,
        // EasySupport.GetUpdateProductList, differs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("GuiderId", guiderId);
            jsonObject.put("PageIndex", pageIndex);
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
        // Reads sign-in points. submitCustomerSignPoint further down posts to a different service
        // to perform the sign-in.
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
        // Numeric CustomerId, string CouponId; submitCoupon below sends the identical body to
        // EasySupport.SubmitCoupon.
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
        // Same two keys as getCouponInfo but for EasySupport.SubmitCoupon.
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
        // Adds LocalItemId and StoreId to the coupon body, tying the coupon to a single item in a
        // store.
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
        // The method name has "New" but the service is EasySupport.GetCustomerMineInfo.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
        // Sends BusinessId and a numeric StoreId. removeStore further down sends only BusinessId
        // and CustomerId, with no StoreId.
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
        // The service name is spelt GetNewPointExchaneList and must match the server's spelling.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient. request(Constants.SERVER_URL, "EasySupport.GetNewPointExchaneList", jsonObject, callback);
    }

    /**
     * 积分兑换商品
     * @param customerId
     * @param exchageId
     * @param callback
     */
    public void submitPointExchane(String customerId, String exchageId, StandardCallback callback){
        // The key is spelt ExchageId, which is the server's spelling.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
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
        // String coordinates compared to "0", as in getStoreListByLocation: "0.0" pairs are sent
        // as given.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            if ("0".equals(longitude) && ("0".equals(latitude))){
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            }else{
                jsonObject.put("Longitude", longitude);
                jsonObject.put("Latitude", latitude);
            }
            jsonObject.put("CurrentCity", currentCity);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetMoreStoreList", jsonObject, callback);
    }

	public void getMobileLogin(String guiderCode, String mobile, int type, String password, String businessId, String moreStoreId, HttpCallBack callback){
    	// Login body: Mobile, Password, Type, GuiderCode, BusinessId and MoreStoreId are all set
    	// before the location decision.
    	JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("GuiderCode", guiderCode);
			jsonObject.put("Mobile", mobile);
			jsonObject.put("Password", password);
			jsonObject.put("Type", type);
			jsonObject.put("BusinessId", businessId);
			jsonObject.put("MoreStoreId", moreStoreId);
            // The number is saved locally before the request is sent, so it is stored even when
            // the login later fails or throws.
            SysHelper.saveLoginMobile(mobile);
            // Location fields are added only for type 0 logins, taken from the stored App context
            // position with the usual 0,0 blanking. Other types send no coordinates.
            if (type == 0){
                if (!"000".equals(businessId) || !"0".equals(businessId)){
                    double longitude = App.getContext().customerLng;
                    double latitude = App.getContext().customerLat;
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
		// Sent to EasySupport.Login with the plain request form; no encryptToken step is involved.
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
        // OpenId is put last and drops out when null. Type is numeric; the rest are strings.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Mobile", mobile);
            jsonObject.put("Type", type);
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("MoreStoreId", moreStoreId);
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
        // The service name is kept in a variable because it is used both by encryptToken and by
        // the send when a nick is given.
        String method = "EasySupport.BindNickAndMobile";
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Mobile", mobile);
            // An avatar is only sent when it is not blank, so an empty avatar leaves the stored
            // one unchanged on the server side of this call.
            if (!StringUtils.isBlank(avatar)) {
                jsonObject.put("Avatar", avatar);
            }
            jsonObject.put("Password", password);
            // With a non-blank nick the body goes through encryptToken, gains UserNick, and is
            // sent with requestAfterEncrypt. Without one it is sent plainly with no UserNick key.
            if (!StringUtils.isBlank(userNick)){
                remoteClient.encryptToken(jsonObject, method);
                jsonObject.put("UserNick", userNick);
                remoteClient.requestAfterEncrypt(Constants.SERVER_URL, method, jsonObject, callback);
            }else{
                // Unlike most methods here, both sends are inside the try block, so an exception
                // while building the body means no request is made at all.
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
        // The four-argument form adds BusinessId and MoreStoreId; both overloads use
        // EasySupport.GetMobileUpatePwd.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Mobile", mobile);
            jsonObject.put("Password", password);
            jsonObject.put("BusinessId", businessId);
            jsonObject.put("MoreStoreId", moreStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetMobileUpatePwd", jsonObject, callback);
    }

    /**
     * 修改密码
     * @param mobile
     * @param password
     * @param callback
     */
    public void getMobileUpatePwd(String mobile, String password, HttpCallBack callback){
        // Two-field form for callers without business or store context.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Mobile", mobile);
            jsonObject.put("Password", password);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetMobileUpatePwd", jsonObject, callback);
    }

    /**
     * 获取随机分享提示语
     * @param customerId
     * @param callback
     */
    public void getShareTips(int customerId, HttpCallBack callback){
        // Single numeric CustomerId for EasySupport.GetShareTips.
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
        // No StoreId key, unlike addStore, so only the business and customer identify what is
        // removed.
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
        // MessageId is numeric while CustomerId is a string.
        JSONObject jsonObject = new JSONObject();
        String method = "EasySupport.DeleteCustomerMessage";
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("MessageId", messageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonObject, callback);
    }


    /**
     * 根据优惠券ID获取适用门店列表
     * @param couponId 优惠券ID
     * @param businessId 商家ID
     * @param longitude 经度，0表示系统自带
     * @param latitude 纬度，0表示系统自带
     * @param customerId 顾客ID
     * @param callBack  请求的回调
     */
    public void getStoreListByCoupon(String couponId, String businessId, Double longitude,
                                     Double latitude, String customerId, HttpCallBack callBack) {
        // Boxed Double coordinates: a null value throws on unboxing in the comparison, and the
        // catch leaves CustomerId unset as well, since it is put after the branch.
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.GetStoreListByCoupon";
        try {
            jsonRequest.put("CouponId", couponId);
            jsonRequest.put("BusinessId", businessId);
            if(longitude == 0 && latitude == 0){
                jsonRequest.put("Longitude", "");
                jsonRequest.put("Latitude", "");
            }else {
                jsonRequest.put("Longitude", longitude);
                jsonRequest.put("Latitude", latitude);
            }
            jsonRequest.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 获取适用的配送门店列表
     * @param storeId
     * @param longitude 经度，0表示系统自带
     * @param latitude 纬度，0表示系统自带
     */
    public void getStoreListByBusinessId(String storeId, String businessId,String longitude, String latitude,
                                                           StandardCallback callBack) {
        // Compared as strings against "0", so "0.0" is not treated as missing.
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.GetStoreListByBusinessId";
        try {
            jsonRequest.put("StoreId", storeId);
            jsonRequest.put("BusinessId", businessId);

            if("0".equals(longitude) && "0".equals(latitude)){
                jsonRequest.put("Longitude", "");
                jsonRequest.put("Latitude", "");
            }else {
                jsonRequest.put("Longitude", longitude);
                jsonRequest.put("Latitude", latitude);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 返回新优惠券列表
     * @param customerId
     * @param couponType 1：一般优惠券列表；2：拆红包列表;3:现金优惠券列表;4:分享类优惠券
     * @param pageIndex
     * @param pageSize
     * @param callBack
     */
    public void getNewCouponList(String customerId, int couponType, int pageIndex, int pageSize, HttpCallBack callBack) {
        // CouponType is a caller int chosen from the values listed in the comment above.
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.GetNewCouponList";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("CouponType", couponType);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 获取顾客现金红包信息
     * @param customerId 顾客ID
     */
    public void getCustomerNewCouponInfo(int customerId, HttpCallBack callBack) {
        // Single numeric CustomerId for EasySupport.GetCustomerNewCouponInfo.
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.GetCustomerNewCouponInfo";
        try {
            jsonRequest.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 获取顾客手机验证信息
     * @param customerId
     */
    public void isCustomerBindMobile(int customerId, HttpCallBack callBack) {
        // Single numeric CustomerId for EasySupport.IsCustomerBindMobile.
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.IsCustomerBindMobile";
        try {
            jsonRequest.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 上传文件（图片）
     * @param imageData 图片数据
     * @param imageName 图片名称
     */
    public void postEasyPostImageTwoUrl(String imageData, String imageName, HttpCallBack callBack) {
        // A string map rather than a JSONObject, because the upload goes through the client's post
        // path, which takes a map.
        Map<String, String> jsonRequest = new HashMap<String, String>();
        String method = "EasySupport.PostEasyPostImageTwoUrl";
        try {
            jsonRequest.put("ImageName", imageName);
            // ImageName is present when encryptToken runs, and ImageData is added after it. This
            // is the same split as in the JSON methods, but on the map overload.
            remoteClient.encryptToken(jsonRequest, method);
            jsonRequest.put("ImageData", imageData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // postAfterEncrypt is the map counterpart of requestAfterEncrypt and is used only here.
        remoteClient.postAfterEncrypt(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    public void getGuiderMobile(int guiderId, HttpCallBack callBack) {
        // Single numeric GuiderId, with no customer id, for EasySupport.GetGuiderMobile.
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.GetGuiderMobile";
        try {
            jsonRequest.put("GuiderId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    public void getConponaWelfareList(String customerId, int pageIndex, int pageSize, HttpCallBack callBack)
    {
        // String customer id with numeric paging for EasySupport.GetConponaWelfareList, spelt as
        // on the server.
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.GetConponaWelfareList";
        try {
            jsonRequest.put("CustomerId",customerId);
            jsonRequest.put("PageIndex",pageIndex);
            jsonRequest.put("PageSize",pageSize);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL,method,jsonRequest,callBack);
    }

    /**
     * 查询优惠券详情
     * @param customerId
     * @param recordId
     * @param callBack
     */
    public void getCouponDetail(int customerId, int recordId, double longitude, double latitude,
                                HttpCallBack callBack)
    {
        // Numeric RecordId; coordinates are primitive doubles, so only the exact 0,0 pair becomes
        // empty strings.
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.GetCouponDetail";
        try {
            jsonRequest.put("CustomerId",customerId);
            jsonRequest.put("RecordId", recordId);
            if(longitude == 0 && latitude == 0){
                jsonRequest.put("Longitude","");
                jsonRequest.put("Latitude","");
            }else {
                jsonRequest.put("Longitude",longitude);
                jsonRequest.put("Latitude",latitude);
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL,method,jsonRequest,callBack);
    }

    public void getUpdateCouponList(String customerId, int type, int couponType,
                                    int pageIndex, int pageSize, HttpCallBack callBack)
    {
        // Type and CouponType are numbers here; getCustomerCouponList below sends the same keys as
        // strings.
        JSONObject jsonRequset = new JSONObject();
        String method = "EasySupport.GetUpdateCouponList";
        try{
            jsonRequset.put("CustomerId",customerId);
            jsonRequset.put("Type",type);
            jsonRequset.put("CouponType", couponType);
            jsonRequset.put("PageIndex",pageIndex);
            jsonRequset.put("PageSize", pageSize);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL,method,jsonRequset,callBack);
    }


    public void getCustomerCouponList(String customerId, String type, String couponType, String pageIndex, String pageSize, StandardCallback callBack) {
        // Every value, paging included, is a string. The second getSendGiftList overload builds
        // the identical body for the same service.
        JSONObject jsonRequset = new JSONObject();
        String method = "EasySupport.GetCustomerCouponList";
        try {
            jsonRequset.put("CustomerId", customerId);
            jsonRequset.put("Type", type);
            jsonRequset.put("CouponType", couponType);
            jsonRequset.put("PageIndex", pageIndex);
            jsonRequset.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequset, callBack);
    }


    public void getSendGiftList(String CustomerId,String GiftType,String PageIndex,String PageSize,StandardCallback callBack) {
        // Despite the name, this overload posts to EasySupport.GetGiftOrderList, keyed by
        // GiftType.
        JSONObject jsonRequset = new JSONObject();
        String method = "EasySupport.GetGiftOrderList";
        try {
            jsonRequset.put("CustomerId", CustomerId);
            jsonRequset.put("GiftType", GiftType);
            jsonRequset.put("PageIndex", PageIndex);
            jsonRequset.put("PageSize", PageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequset, callBack);
    }

    /**
     * 获取赠送红包礼品卡详情
     * @param CustomerId
     * @param GiftType
     * @param TradeId
     * @param callBack
     */
    public void getSendGiftDeatilList(String CustomerId,String GiftType,String TradeId,StandardCallback callBack) {
        // Detail for one gift order, identified by TradeId together with GiftType.
        JSONObject jsonRequset = new JSONObject();
        String method = "EasySupport.GetGiftOrderDetailInfo";
        try {
            jsonRequset.put("CustomerId", CustomerId);
            jsonRequset.put("GiftType", GiftType);
            jsonRequset.put("TradeId", TradeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequset, callBack);
    }

    /**
     * This overload takes five strings and posts to EasySupport.GetCustomerCouponList, exactly as
     * getCustomerCouponList does.
     */
    public void getSendGiftList(String customerId, String type, String couponType, String pageIndex, String pageSize, StandardCallback callBack) {
        JSONObject jsonRequset = new JSONObject();
        String method = "EasySupport.GetCustomerCouponList";
        try {
            jsonRequset.put("CustomerId", customerId);
            jsonRequset.put("Type", type);
            jsonRequset.put("CouponType", couponType);
            jsonRequset.put("PageIndex", pageIndex);
            jsonRequset.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequset, callBack);
    }



    /**
     * 获取用户所有门店订单列表
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callBack
     */
    public void getCustomerAllOrderList(int customerId, int pageIndex, int pageSize, int dataType, String orderId, HttpCallBack callBack)
    {
        // DataType is numeric and OrderId a string. The service is
        // EasySupport.GetNewCustomerAllOrderList.
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.GetNewCustomerAllOrderList";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("DataType", dataType);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("OrderId", orderId);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }


    /**
     * 获取顾客门店订单
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param callBack
     */
    public void getCustomerStoreOrderList(int customerId, int pageIndex, int pageSize, HttpCallBack callBack)
    {
        // Numeric CustomerId and caller paging, sent to EasySupport.GetCustomerStoreOrderList.
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.GetCustomerStoreOrderList";
        try {
            jsonRequest.put("CustomerId",customerId);
            jsonRequest.put("PageIndex",pageIndex);
            jsonRequest.put("PageSize",pageSize);
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL,method,jsonRequest,callBack);
    }



    /**
     * 顾客取消订单
     * @param customerId
     * @param orderId
     * @param callBack
     */
    public void submitCancleOrder(int customerId, String orderId, HttpCallBack callBack)
    {
        // The service is spelt SubmitCancleOrder, matching the server.
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.SubmitCancleOrder";
        try {
            jsonRequest.put("CustomerId",customerId);
            jsonRequest.put("OrderId",orderId);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL,method,jsonRequest,callBack);
    }

    /**
     * 获取快递物流信息
     * @param customerId
     * @param orderId
     * @param callBack
     */
    public void getExpressInfoList(int customerId, String orderId, HttpCallBack callBack)
    {
        // Always sends an empty PackageId. getMultiExpressInfoList below uses the same service
        // with a caller-chosen package id.
        JSONObject jsonRequset = new JSONObject();
        String method = "EasySupport.GetExpressInfoList";
        try {
            jsonRequset.put("CustomerId",customerId);
            jsonRequset.put("OrderId",orderId);
            //包裹id
            jsonRequset.put("PackageId", "");
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL,method,jsonRequset,callBack);
    }

    public void getMultiExpressInfoList(int customerId, String orderId, String packageId,StandardCallback callback) {
        // Same service as getExpressInfoList, but the caller picks PackageId and gets a
        // StandardCallback.
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.GetExpressInfoList";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("OrderId", orderId);
            jsonRequest.put("PackageId",packageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callback);
    }
    /**
     * 用户上传快递信息
     * @param customerId   用户ID
     * @param orderId     订单ID
     * @param expressName  快递名称
     * @param expressNo   快递单号
     * @param expressId   快递ID
     * @param callBack
     */
    public void submitReturnGoodExpressInfo(int customerId, String orderId, String expressName,
                                            String expressNo, String remark, int expressId, String returnGoodsId, HttpCallBack callBack)
    {
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.SubmitReturnGoodExpressInfo";
        try {
            jsonRequest.put("CustomerId",customerId);
            jsonRequest.put("OrderId",orderId);
            jsonRequest.put("ExpressName",expressName);
            jsonRequest.put("ExpressNo",expressNo);
            jsonRequest.put("ReturnGoodsId", returnGoodsId);
            jsonRequest.put("ExpressId", expressId);
            // Order, express and return ids are present when encryptToken runs; ExpressRemark is
            // added only afterwards.
            remoteClient.encryptToken(jsonRequest, method);
            jsonRequest.put("ExpressRemark", remark);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // The literal service name repeats method, so both must change together.
        remoteClient.requestAfterEncrypt(Constants.SERVER_URL,"EasySupport.SubmitReturnGoodExpressInfo",jsonRequest,callBack);
    }

    /**
     * 退货理由列表
     * @param customerId
     * @param reasonType 取消原因类型=1:退货;=2:退款
     * @param callBack
     */
    public void getReasonList(int customerId,int reasonType,HttpCallBack callBack)
    {
        // Numeric ReasonType selects the reason list, using the values given in the comment above.
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.GetReasonList";
        try {
            jsonRequest.put("CustomerId",customerId);
            jsonRequest.put("ReasonType",reasonType);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL,method,jsonRequest,callBack);
    }
    /**
     * 提交退货申请
     * @param customerId 用户ID
     * @param orderId   订单ID
     * @param reasonId  退货原因类型ID
     * @param reasonRemark
     * @param jsonItemInfo 退货商品信息
     * @param picInfo    上传退货图片名称,图片名称之间用逗号隔开
     * @param returnType  3·退款 4·退货
     * @param returnGoodsId
     * @param businessId
     * @param callBack
     */
    public void submitApplyReturnGoods(int customerId, String orderId, String reasonId, String reasonRemark, String jsonItemInfo,
                                       String picInfo, String returnType, String returnGoodsId, String businessId, RefundAccountBean refundAccountBean,HttpCallBack callBack)
    {
        // The service string is spelt submitNewApplyReturnGoods with a lower-case s.
        // submitNewApplyReturnGoods further down uses SubmitNewApplyReturnGoods; both build the
        // same fields.
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.submitNewApplyReturnGoods";
        try {
            jsonRequest.put("CustomerId",customerId);
            jsonRequest.put("OrderId",orderId);
            jsonRequest.put("ReasonId",reasonId);
            jsonRequest.put("PicInfo",picInfo);
            jsonRequest.put("ReturnType", returnType);
            jsonRequest.put("ReturnGoodsId", returnGoodsId);
            jsonRequest.put("BusinessId", businessId);
            //退款账号设置
            jsonRequest.put("RefundAccountType",refundAccountBean.getAccountType());//账号类型：1=支付宝；2=微信；3=银行卡;4=赊账;5=原支付账号
            // The refund bean is read field by field, so it must be non-null. A null bean throws
            // here, and the later encryptToken and free-text puts are skipped, yet the request
            // below is still sent.
            jsonRequest.put("AlipayAccount",refundAccountBean.getAlipayAccount());//支付宝账号
            jsonRequest.put("AlipayRealName",refundAccountBean.getAlipayRealName());//支付宝用户名
            jsonRequest.put("BankRealName",refundAccountBean.getBankRealName());//银行卡开户人姓名
            jsonRequest.put("BankName",refundAccountBean.getBankName());//银行名称
            jsonRequest.put("BankCardNo",refundAccountBean.getBankCardNo());//银行卡号

            // The ids and account fields are already present when encryptToken runs; JsonItemInfo
            // and ReasonRemark are added after it.
            remoteClient.encryptToken(jsonRequest,method);
            jsonRequest.put("JsonItemInfo", jsonItemInfo);
            jsonRequest.put("ReasonRemark", reasonRemark);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        remoteClient.requestAfterEncrypt(Constants.SERVER_URL,method,jsonRequest,callBack);
    }

    /**
     * 提交退款申请
     * @param customerId 用户ID
     * @param orderId  订单Id
     * @param reasonId 退款原因ID
     * @param reasonRemark
     * @param refundType  订单取消类型  3·退款 4·退货
     * @param moneyId 钱的类型  1=易分期金额;2=利豆金额
     * @param refundAccountBean 退款账号相关信息
     * @param callBack
     */
    public void submitApplyRefund(String customerId, String orderId, String reasonId, String reasonRemark, String refundType,
                                  String moneyId,RefundAccountBean refundAccountBean, HttpCallBack callBack)
    {
        JSONObject jsonRequest = new JSONObject();
        // start() is signalled before any field is set, so the callback must not be null.
        callBack.start();
        String method = "EasySupport.SubmitApplyRefund";
        try {
            jsonRequest.put("CustomerId",customerId);
            jsonRequest.put("OrderId",orderId);
            jsonRequest.put("ReasonId",reasonId);
            jsonRequest.put("RefundType",refundType);
            // 退款类型
            jsonRequest.put("MoneyId", moneyId);

            //退款账号设置
            jsonRequest.put("RefundAccountType",refundAccountBean.getAccountType());//账号类型：1=支付宝；2=微信；3=银行卡;4=赊账;5=原支付账号
            jsonRequest.put("AlipayAccount",refundAccountBean.getAlipayAccount());//支付宝账号
            jsonRequest.put("AlipayRealName",refundAccountBean.getAlipayRealName());//支付宝用户名
            jsonRequest.put("BankRealName",refundAccountBean.getBankRealName());//银行卡开户人姓名
            jsonRequest.put("BankName",refundAccountBean.getBankName());//银行名称
            jsonRequest.put("BankCardNo",refundAccountBean.getBankCardNo());//银行卡号

            // Everything except ReasonRemark is present when encryptToken runs; the remark is
            // added after it.
            remoteClient.encryptToken(jsonRequest, method);
            jsonRequest.put("ReasonRemark", reasonRemark);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        remoteClient.requestAfterEncrypt(Constants.SERVER_URL, method, jsonRequest, callBack);
    }


    /**
     *  提交退款申请，退回原支付账号
     * */
    public void submitApplyRefund(String customerId, String orderId, String reasonId, String reasonRemark, String refundType,
                                  String moneyId, HttpCallBack callBack)
    {
        // Convenience overload that needs no account bean: it fixes the account type and blanks
        // every account field instead of reading them.
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.SubmitApplyRefund";
        try {
            jsonRequest.put("CustomerId",customerId);
            jsonRequest.put("OrderId",orderId);
            jsonRequest.put("ReasonId",reasonId);
            jsonRequest.put("RefundType",refundType);
            // 退款类型
            jsonRequest.put("MoneyId", moneyId);

            //退款账号设置
            jsonRequest.put("RefundAccountType", 5);//账号类型：1=支付宝；2=微信；3=银行卡;4=赊账;5=原支付账号
            jsonRequest.put("AlipayAccount", "");//支付宝账号
            jsonRequest.put("AlipayRealName", "");//支付宝用户名
            jsonRequest.put("BankRealName", "");//银行卡开户人姓名
            jsonRequest.put("BankName", "");//银行名称
            jsonRequest.put("BankCardNo", "");//银行卡号

            // Same encryption split as the bean overload: the remark is added after encryptToken.
            remoteClient.encryptToken(jsonRequest, method);
            jsonRequest.put("ReasonRemark", reasonRemark);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        remoteClient.requestAfterEncrypt(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * 退货 退款成功 页面展示接口
     * @param customerId
     * @param orderId
     * @param returnGoodsId
     * @param callBack
     */
    public void getRefundInfoByOrder(String customerId, String orderId, String returnGoodsId, HttpCallBack callBack)
    {
        // Three string ids; start() is called before the body is built.
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetRefundInfoByOrder";
        try {
            jsonRequest.put("CustomerId",customerId);
            jsonRequest.put("OrderId",orderId);
            jsonRequest.put("ReturnGoodsId",returnGoodsId);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL,method,jsonRequest,callBack);
    }

    /**
     * 获取退货 更新物流地址接口
     * @param customerId
     * @param orderId
     * @param returnGoodsId
     * @param callBack
     */
    public void getExpressInfoByOrderId(String customerId, String orderId, String returnGoodsId, HttpCallBack callBack)
    {
        // Same three keys as getRefundInfoByOrder but for EasySupport.GetExpressInfoByOrderId.
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetExpressInfoByOrderId";
        try {
            jsonRequest.put("CustomerId",customerId);
            jsonRequest.put("OrderId",orderId);
            jsonRequest.put("ReturnGoodsId",returnGoodsId);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL,method,jsonRequest,callBack);
    }

    /**
     * 获取退款申请详情接口
     * @param customerId
     * @param moneyId 退款编号
     * @param callBack
     */
    public void getReturnGoodsInfoByMoneyId(String customerId, String moneyId, HttpCallBack callBack)
    {
        // Looks up a refund by MoneyId; start() fires first.
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetReturnGoodsInfoByMoneyId";
        try {
            jsonRequest.put("CustomerId",customerId);
            jsonRequest.put("MoneyId",moneyId);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL,method,jsonRequest,callBack);
    }

    /**
     * 退货 退款设置
     * @param customerId  顾客ID
     * @param orderType 订单类型 1=服务订单退款 2=订单商品退货
     * @param typeId 根据上参，传退货单号或者是退款编号
     * @param callBack
     */
    public void getNewCustomerRefundAccount(String customerId,int orderType,String typeId,String jsonItemInfo,HttpCallBack callBack)
    {
        // OrderType selects whether TypeId is a return number or a refund number, as the comment
        // above lists.
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetNewCustomerRefundAccount";
        try {
            jsonRequest.put("CustomerId",customerId);
            jsonRequest.put("OrderType",orderType);
            jsonRequest.put("TypeId",typeId);

            // JsonItemInfo is the only field added after encryptToken; CustomerId, OrderType and
            // TypeId are already set.
            remoteClient.encryptToken(jsonRequest,method);
            jsonRequest.put("JsonItemInfo",jsonItemInfo);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        remoteClient.requestAfterEncrypt(Constants.SERVER_URL,method,jsonRequest,callBack);
    }

    /**
     * 保存顾客最新的退款账号信息
     * @param customerId 顾客ID
     * @param model 退款账号信息类
     * @param callBack
     */
    public void submitCustomerRefundAccount(String customerId,RefundAccountBean model,HttpCallBack callBack)
    {
        // Stores the account without an encryptToken step, so it uses the plain request. The bean
        // must be non-null, or only CustomerId is sent.
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.SubmitCustomerRefundAccount";
        try {
            jsonRequest.put("CustomerId",customerId);
            jsonRequest.put("RefundAccountType",model.getAccountType());
            jsonRequest.put("AlipayAccount",model.getAlipayAccount());
            jsonRequest.put("AlipayRealName",model.getAlipayRealName());
            jsonRequest.put("BankRealName",model.getBankRealName());
            jsonRequest.put("BankName",model.getBankName());
            jsonRequest.put("BankCardNo",model.getBankCardNo());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL,method,jsonRequest,callBack);
    }

    /**
     * 保存退货退款账号(退货单变成退款)
     * @param customerId 顾客ID
     * @param orderId 订单ID
     * @param returnGoodsId 退货单ID
     * @param model 退款账号信息
     * @param callBack
     */
    public void submitRefundAccountByGoodsId(String customerId,String orderId,String returnGoodsId,RefundAccountBean model,HttpCallBack callBack)
    {
        // Same account keys as submitCustomerRefundAccount, plus OrderId and ReturnGoodsId.
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.SubmitRefundAccountByGoodsId";
        try {
            jsonRequest.put("CustomerId",customerId);
            jsonRequest.put("OrderId",orderId);
            jsonRequest.put("ReturnGoodsId",returnGoodsId);
            jsonRequest.put("RefundAccountType",model.getAccountType());
            jsonRequest.put("AlipayAccount",model.getAlipayAccount());
            jsonRequest.put("AlipayRealName",model.getAlipayRealName());
            jsonRequest.put("BankRealName",model.getBankRealName());
            jsonRequest.put("BankName",model.getBankName());
            jsonRequest.put("BankCardNo",model.getBankCardNo());
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL,method,jsonRequest,callBack);
    }


    // 提交退款到帐户
    public void submitRefundAccountByMoneyId(String customerId, String orderId, String moneyId, RefundAccountBean model, HttpCallBack callBack) {
        // The account is tied to a refund by MoneyId instead of a return id.
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.SubmitRefundAccountByMoneyId";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("OrderId",orderId);
            jsonRequest.put("MoneyId", moneyId);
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
        // Two string ids; start() runs before the body is built.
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
        // GoodsId here names the return record to look up.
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
        // Only the customer id is sent; the callback receives the express company list.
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
        // IsTabaoOrder is always 0 in this method, as in getWaitPayOrderInfoByOrderId and
        // getOrderDetailByOrderId.
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetAccountVerifyCode";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("OrderId", orderId);
            jsonRequest.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    // 获取门店已开通支付方式
    public  void getBusinessPayMethod(int customerId, int orderId,  HttpCallBack callBack) {
        // Both ids are numbers here, unlike the string OrderId used by most order calls.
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
        // PayType is a caller int; this class does not check it.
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
        // Type is a caller int that goes with the order number; no customer id is sent.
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
        // OrderType is derived, not passed in.
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetPaySuccessInfo";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("OrderNo", orderNo);
            jsonRequest.put("OrderId", orderId);
            // The static SysHelper.isEWaterOrder flag is read at call time: true sends "1", false
            // sends "0". A stale flag therefore changes which order kind the server is asked
            // about.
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
        // IsTabaoOrder is fixed at 0; OrderId is a string.
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetWaitPayOrderInfoByOrderId";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("OrderId", orderId);
            jsonRequest.put("IsTabaoOrder", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    //获取购物车汇总数和库存
    public void getCartItemCountInfo(String customerId, String itemCartId, String itemNum, int storeId,
                                     String stockType, HttpCallBack callBack) {
        // ItemNum and StockType are strings and StoreId a number, as the callers supply them.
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
        // ItemCartIds is a single string, so several cart ids must already be joined by the
        // caller.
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
        // Numeric business and customer ids. The string coordinates are compared with "0" as in
        // the other string-location calls.
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetCustomerTmallShopInfo";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("BusinessId", businessId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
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
        // Only CustomerId and BusinessId are sent; start() fires first.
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
        // Single numeric CustomerId, with start() signalled first.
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
        // The key is VIPLevel, in capitals as the server spells it.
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
        // Same two keys as getPackageByLevelList but for EasySupport.SubmitUpdateLevelByPoint.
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
        // A plain request without start(); ItemCartIds is one caller string.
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
        // The ids and delivery choices are present when encryptToken runs; the cart id list is
        // added after it.
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.SubmitNewShoppingCartCalc";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("BusinessId", businessId);
            jsonRequest.put("StoreId", storeId);
            jsonRequest.put("DeliveryTypeId", deliveryTypeId);
            jsonRequest.put("PickStoreId", pickStoreId);
            // This is the only split point in the body: moving a put across it changes what
            // encryptToken sees.
            remoteClient.encryptToken(jsonRequest, method);
            jsonRequest.put("JsonItemCartIds" , jsonItemCartIds);

        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.requestAfterEncrypt(Constants.SERVER_URL,method,jsonRequest,callBack);
    }

    /**
     * 获取商品评价订单列表
     */
    public void getItemOrderEvaluationList(String CustomerId, int EvaluationType, int PageSize, int PageIndex, HttpCallBack callBack) {
        // Numeric evaluation type and paging; start() is called first.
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
        // PicUrls is one caller string, so several URLs must already be joined.
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.SubmitItemEvaluation";
        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("LocalItemId", LocalItemId);
            jsonRequest.put("ItemOrderId", ItemOrderId);
            jsonRequest.put("PicUrls", PicUrls);
            // The review text is added after encryptToken; the ids and picture list come before
            // it.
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
        // parentTypeId is sent as BusinessType and childTypeId as TypeId. BusinessId is numeric
        // here, unlike most calls.
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("BusinessId", businessId);
            jsonRequest.put("KeyWord", keyWord);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("OrderType", orderType);
            jsonRequest.put("OrderTypeIndex", orderTypeIndex);
            jsonRequest.put("BusinessType", parentTypeId);
            jsonRequest.put("TypeId", childTypeId);
            // Preference city is added last, as in the other search calls.
            addCurrentCity(jsonRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL,"EasySupport.GetUpdateSearchProductListByKeyword",jsonRequest,callBack);
    }

    /**
     * 获取商品详情
     */
    public void getProDetailInfo(Map<String , String> params , StandardCallback standardCallback){
        // Forwards to requestService, so a null map or callback silently sends nothing.
        requestService("EasySupport.GetNewItemDetail" , params , standardCallback);
    }

    /**
     * 获取商品评价列表
     */
    public void getItemEvaluationList(Map<String, String> params, StandardCallback standardCallback) {
        // Map-based like getProDetailInfo; every value goes out as a string.
        requestService("EasySupport.GetItemEvaluationList", params, standardCallback);
    }

    /**
     * 添加购物车
     */
    public void addProCart(Map<String, String> params, StandardCallback standardCallback) {
        // Service EasySupport.AddShoppingCart, with the caller's map copied key for key.
        requestService("EasySupport.AddShoppingCart" , params , standardCallback);
    }

    /**
     * 单品购买
     */
    public void submitBuyItem(Map<String , String> params , StandardCallback standardCallback){
        // Service EasySupport.SubmitBuyItem through the generic path.
        requestService("EasySupport.SubmitBuyItem" , params , standardCallback);
    }

    /**
     * 通用request
     */
    public void requestService(String interfaceName, Map<String, String> params, StandardCallback standardCallback) {
        // Returns without sending, and without touching the callback, when either the map or the
        // callback is null.
        if (params == null || standardCallback == null)
            return;
        JSONObject jsonRequest = new JSONObject();
        try {
            // Each entry is copied as a string value. An entry whose value is null is removed by
            // put, so {"StoreId": null} yields a body without StoreId.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                jsonRequest.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Plain request with no encryption, used by the map-driven wrappers above.
        remoteClient.request(Constants.SERVER_URL, interfaceName, jsonRequest, standardCallback);
    }

    /**
     * 通用post
     */
    public void postService(String interfaceName, Map<String, String> params, StandardCallback standardCallback) {
        // Same null guard as requestService, but the map is handed to the client's post path as
        // is, without a JSON body.
        if (params == null || standardCallback == null)
            return;
        remoteClient.post(Constants.SERVER_URL, interfaceName, params, standardCallback);
    }

    /**
     * 获取购物车商品
     */
    public void getNewCartItemList(String customerId, String businessId, String storeId, String JsonItemCartIds, StandardCallback standardCallback) {
        // The variable is named params but is a JSONObject, like the other bodies.
        JSONObject params = new JSONObject();
        String method = "EasySupport.GetNewCartItemList";
        try {
            params.put("CustomerId", customerId);
            params.put("BusinessId", businessId);
            params.put("StoreId", storeId);

            // Ids are set before encryptToken; JsonItemCartIds is added after it and must be sent
            // with requestAfterEncrypt.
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
        // Delivery type, pickup store and scan-purchase store are present when encryptToken runs;
        // the cart id list comes after it.
        JSONObject params = new JSONObject();
        String method = "EasySupport.GetUpdateCartItemList";
        try {
            params.put("CustomerId", customerId);
            params.put("StoreId", storeId);
            params.put("DeliveryTypeId", deliveryTypeId);
            params.put("PickStoreId", pickStoreId);
            params.put("ScanPurchaseStoreId", scanPurchaseStoreId);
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
        // IsTabaoOrder is fixed at 0 and start() is signalled first.
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetOrderDetailByOrderId";
        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("OrderId",orderId);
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
        // Two strings for EasySupport.GetQRCodeUrl; start() is called on the callback first.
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
        // Generic map path, so null params or callback send nothing.
        requestService("EasySupport.GetDynamicDetail" ,params , standardCallback);
    }

    /**
     * 是否存在IM账户
     */
    public void IsExistIMAccount(int CustomerId ,StandardCallback callBack){
        // Numeric CustomerId only; start() is signalled before the body is built.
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
        // String coordinates compared to "0", so "0.0" pairs are sent unchanged.
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetNewCustomerFound";
        try {
            jsonRequest.put("CustomerId", CustomerId);
            jsonRequest.put("BusinessId", BusinessId);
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
        // Performs the sign-in; getCustomerSignPoint reads points through a different service.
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
        // Type is a caller int that distinguishes the favourite action; all four values are
        // numbers.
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
        // Single string customer id, with start() first.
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


    /**
     * 提交订单（封装全部类型）
     */
    public void submitNewPayOrderByOrderId(int customerId,String orderNo, int pageFrom, int payType,String accountBalancePwd,HttpCallBack callBack) {
        // All payment types go through this one service, told apart by PayType and PageFrom. The
        // balance password is whatever string the caller passes.
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.SubmitNewPayOrderByOrderId";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("OrderNo", orderNo);
            jsonRequest.put("PageFrom", pageFrom);
            jsonRequest.put("PayType", payType);
            jsonRequest.put("AccountBalancePwd", accountBalancePwd);
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);

    }

    /**
     * StartTime and EndTime are passed through as caller strings.
     */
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
     * Same keys as getAccountConsumptionList, different service.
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
     * Numeric CouponId with caller paging; start() fires first.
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
    /**
     * GuiderId is a string here while CustomerId is numeric.
     */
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

    /**
     * Numeric paging; start() runs before the body is built.
     */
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
     * HttpCallBack overload: it does not call start() and names the service inline. The
     * StandardCallback overload below does both differently.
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
     * Same body as the HttpCallBack overload, but start() is called first and the callback type
     * differs.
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

    /**
     * The reply target goes out under the key ReplyedId as a long; deleteDynamicReply uses the key
     * ReplyId.
     */
    public void submitDynamicReply(String customerId, long replyId, int replyType, String replyContent, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.SubmitDynamicReply";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("ReplyedId", replyId);
            jsonRequest.put("ReplyType", replyType);
            // The reply text is added after encryptToken; the ids and type are already present.
            remoteClient.encryptToken(jsonRequest,method);
            jsonRequest.put("ReplyContent", replyContent);

        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.requestAfterEncrypt(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    /**
     * The parameter replyedId is sent under ReplyId.
     */
    public void deleteDynamicReply(String customerId, String replyedId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.DeleteDynamicReply";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("ReplyId", replyedId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    /**
     * DynamicId selects the post, and paging comes from the caller.
     */
    public void getDynamicCommentList(String customerId, int pageSize, int pageIndex, String dynamicId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.GetDynamicCommentList";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("DynamicId", dynamicId);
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
            // The comment text is added after encryptToken, mirroring submitDynamicReply.
            remoteClient.encryptToken(jsonRequest,method);
            jsonRequest.put("CommentContent", content);

        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.requestAfterEncrypt(Constants.SERVER_URL, method, jsonRequest, callback);
    }

    /**
     * CommentId identifies the comment to delete.
     */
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

    /**
     * Two string ids; start() is called first.
     */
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
        // Numeric CustomerId only; the full area list comes back in the callback.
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
        // DeliveryIds is a single caller string, so several ids must already be joined.
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.DeleteDeliveryDetail";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("DeliveryIds", deliveryIds);
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * IsDefault is a caller int; this class does not limit it to 0 or 1.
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

        // No start() call here, unlike the neighbouring delivery methods.
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.SubmitDeliveryDetail";

        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("ProvinceCode", provinceCode);
//            从缓存的快速配送地址中取匹配的完整城市编码
            String myinfo = SysHelper.getSpeedinessAddress();
            // When no cached address list is stored, the matching step is skipped and the body
            // carries no CityCode key at all.
            if (!StringUtils.isEmpty(myinfo)) {
                JsonAnalysis<ProvinceBean> jsonAnalysis = new JsonAnalysis<>();
                List<ProvinceBean> provinceBeen = jsonAnalysis.listFromJson(myinfo, ProvinceBean.class);
                // Walks every cached province. Only one whose code equals provinceCode exactly has
                // its cities examined.
                for (ProvinceBean b : provinceBeen) {
                    if (b.getProvinceCode().equals(provinceCode)) {
                        for (CityBean s : b.getCityList()) {
                            // This is a substring test: a cityCode of "3301" matches a cached
                            // "330100". The full cached code is sent, and if several cities match,
                            // the last one put wins.
                            if (s.getCityCode().contains(cityCode)) {
                                jsonRequest.put("CityCode", s.getCityCode());
                            }
                        }
                    }
                }
            }
            jsonRequest.put("RegionCode", regionCode);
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

            // Coordinates are converted with "" + value, so 120.15 goes out as the string
            // "120.15". NaN becomes the string "NaN" here instead of making put throw.
            if (longitude == 0d && latitude == 0d) {
                jsonRequest.put("Longitude", "");
                jsonRequest.put("Latitude", "");
            } else {
                jsonRequest.put("Longitude", "" + longitude);
                jsonRequest.put("Latitude", "" + latitude);
            }
            jsonRequest.put("AddressType", addressType);

        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callback);

    }

    public void getDeliveryDetailList(int CustomerId,
                                      int PageIndex,
                                      int PageSize,
                                      StandardCallback callback) {
        // Numeric paging; start() is signalled first.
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
        // Single string customer id for EasySupport.GetMessageCenter.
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
        // Numeric paging with a string customer id; start() fires first.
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

        // Single string customer id; start() runs before the body.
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
        // Upper-case method name, but an ordinary instance call like the rest.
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
        // PushType is a caller int that sets the reminder preference.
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
        // PageSize is fixed at 20 and no start() is called.
        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", 20);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetHotSaleProductList", jsonRequest, callBack);
    }

    public void GetOrderStatusByOrderId(int customerId, int orderId, HttpCallBack callBack) {
        // Both ids are numbers for EasySupport.GetOrderStatusByOrderId.
        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetOrderStatusByOrderId", jsonRequest, callBack);
    }
    
    public void GetPromotionItemList(String  customerId,int PageIndex,int PageSize,String PromotionId,String StoreId, StandardCallback callBack){
        // PromotionId and StoreId are strings; paging is numeric.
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
        // Single numeric CustomerId.
        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetCustomerDetailInfo", jsonRequest, callBack);
    }

    public void getAllGroupActivityList(String  customerId, String storeId, int PageIndex, int PageSize, HttpCallBack callBack) {
        // StoreId is put first; key order does not matter in the body.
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
        // The service is EasySupport.GetCustomerGroupList, not a name matching the method.
        // GroupStatus filters the list.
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
        // IsShowAllianceCategoryType is numeric; the ids are strings.
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("StoreId", storeId);
            jsonRequest.put("FirstLevelId", firstLevelId);
            jsonRequest.put("IsShowAllianceCategoryType", isShowAllianceCategoryType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetItemCategoryList", jsonRequest, callBack);
    }

    // 快速配送分类列表接口
    public void getQuickDeliveryCategoryList(String customerId,StandardCallback callBack){
        // Single string CustomerId for the quick-delivery category list.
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
        // Paging arrives and is sent as strings.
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
        // Every value, including ordering and paging, is a string here. KeyWord narrows the
        // category list.
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("StoreId", storeId);
            jsonRequest.put("OrderType", orderType);
            jsonRequest.put("OrderTypeIndex", orderTypeIndex);
            jsonRequest.put("JsonItemCategoryId", jsonItemCategoryId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("KeyWord", keyWord);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetQuickDeliveryItemList", jsonRequest, callBack);
    }

	/**
	 * 网络请求类的封装
	 */

    //获取品牌列表
    public void getAllBrandList(String customerId, String brandClassId, String storeId, StandardCallback callBack) {
        // BrandClassId picks the class; a null one drops the key.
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
        // SupplierType is a caller string.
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
        // The flag picks both the service and the id key.
        JSONObject jsonObject = new JSONObject();
        String method;
        // true queries GetCustomerGroupDetail with GroupDetailId; false queries
        // GetCustomerAttendGroupDetail with GroupId, using the same itemId value in both cases.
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
            // Whichever id is not used is sent as 0, so the body always has both keys: true gives
            // GroupDetailId=itemId and GroupId=0.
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
        // Only the customer id is sent; the callback learns whether the update succeeded.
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
        // RecordId names the store order to fetch.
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
        // AppType is fixed to "android", as in the version-info calls.
        JSONObject jsonRequest = new JSONObject();
        callback.start();
        String method = "EasySupport.GetAppHotFix";
        try {
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("Version", version);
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
        // Only CustomerId; the splash-screen data comes back in the callback.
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
        // No encryption step; the mobile string is sent as given.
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
        // Type is a caller int; start() is signalled first.
        JSONObject jsonRequest = new JSONObject();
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
        // Numeric paging with string ids; no start() call.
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
        // Makes no request. It returns a new list of ten beans that share the same fixed item id,
        // picture and title.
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
        // Numeric CustomerId and string Mobile, with no start() call.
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
        // The new password string is sent as given.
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
        // Paging is numeric; the full-reduction id and store id are strings.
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
        // Three strings select the item's coupons in a store.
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
        // JsonItemIds is one caller string, passed through as a plain value.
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
        // Numeric CustomerId and string OrderId.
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
        // Same fields as submitApplyReturnGoods, under the service spelt with a capital S.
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
            // The ids and account fields are present when encryptToken runs; JsonItemInfo and
            // ReasonRemark are added after it.
            remoteClient.encryptToken(jsonRequest,  method);
            jsonRequest.put("JsonItemInfo", jsonItemInfo);
            jsonRequest.put("ReasonRemark", reasonRemark);

        } catch (Exception e) {
            e.printStackTrace();
        }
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
            // Coordinates are parsed before comparing, so any pair that parses to zero, "0.0"
            // included, is blanked. The original strings are sent otherwise.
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

            // PlatformId and ShareType are numbers; ShareTypeId is a string.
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
            // The customer id comes from Constants, not from the bean; the bean supplies store,
            // ordering and paging.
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
            // Every value comes from the search bean, including the customer id.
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
            // Card number and verify code are both strings passed through.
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
            // Same keys as getRechargeableCardInfo, but this service performs the top-up.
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
            // RechargeAmount is a string, so the caller's formatting is what reaches the server.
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
            // Every field is a caller string; the guide fields link the recharge to a guide
            // application when set.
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
            // RechargeOrderId names the recharge to report on.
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
            // Numeric ordering and paging; JsonItemCategoryId is passed as a plain string.
            jsonRequest.put("SupplierId", supplierId);
            jsonRequest.put("StoreId", storeId);
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("PageIndex", pageIndex);
            jsonRequest.put("PageSize", pageSize);
            jsonRequest.put("OrderType", orderType);
            jsonRequest.put("OrderTypeIndex", orderTypeIndex);
            jsonRequest.put("JsonItemCategoryId", JsonItemCategoryId);
            // Preference city appended last, as in the search calls.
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
            // Two strings identify the store whose delivery types are wanted.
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
            // Parsed comparison, so "0.0" pairs count as no location.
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
            // CountType is numeric; the item, sku and quantity are strings.
            jsonRequest.put("CustomerId", CustomerId);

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

	// Builds JSON request bodies for live, store, item, guider, baby and home-template calls
	// and sends them through the shared remote client.

    public void getCustomFoundList(String customerId,
                                   String lon,
                                   String lat,
                                   int pageIndex,
                                   int pageSize,
                                   String version,
                                   StandardCallback callback) {
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", customerId);

            // Parsing treats "0.0" and "0" alike; the unparsed strings are sent when not both
            // zero.
            if (BaseParser.parseDouble(lon) == 0 && BaseParser.parseDouble(lat) == 0) {
                request.put("Longitude", "");
                request.put("Latitude", "");
            } else {
                request.put("Longitude", lon);
                request.put("Latitude", lat);
            }
            request.put("PageIndex", pageIndex);
            request.put("PageSize", pageSize);
            // Version is put last, after the paging keys.
            request.put("Version", version);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetCustomFoundList", request, callback);
    }

    public void getLiveInfo(String customerId, String liveId,StandardCallback callback){
        // String customer and live ids for EasySupport.GetLiveInfo.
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
            // Doubles are compared directly, and non-zero values are sent as strings via "" +
            // value, unlike the numeric puts elsewhere.
            if(lon==0&&lat==0){
                request.put("Longitude", "");
                request.put("Latitude","");
            }else {
                request.put("Longitude", "" + lon);
                request.put("Latitude", "" + lat);
            }
            request.put("ItemId", itemId);
            request.put("StoreId", storeId);
            // StockType is run through BaseParser.parseInt with 0 as its first argument and then
            // sent as a string.
            request.put("StockType","" + BaseParser.parseInt(0,StockType));
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetUpdateItemDetail", request, callback);
    }


    public void getItemLiveInfo(int customerId,String itemId,StandardCallback callback){
        // CustomerId is numeric and ItemId a string.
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
            request.put("CustomerId", "" + Constants.cust.getCustomerId());
            request.put("ItemId", itemId);
            // StockType goes through BaseParser.parseInt and is sent as a number here, unlike
            // getUpdateItemDetail.
            request.put("StockType",BaseParser.parseInt(0,StockType));
            // PackageId is only added when non-empty, so an empty value omits the key.
            if(!StringUtils.isEmpty(packageId))
                request.put("PackageId", packageId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetItemSkuInfo", request, callback);
    }

    public void getItemEvaluationInfo(int customerId,String itemId,StandardCallback callback){
        // Numeric CustomerId with a string ItemId.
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
            // Page size is fixed at 20 for live channels.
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
            // Page size is fixed at 10 for advance notices, not the 20 used by the channel list.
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
            // ProductCode and StoreNo identify the item in a store.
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
            // Same keys as the product-code lookup, with ItemId in place of ProductCode.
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
            // Lower camel case keys, matching the other live-show calls.
            request.put("customerId", customerId);
            request.put("tmallShopId", tmallShopId);
            request.put("liveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Endpoint is the live-show base URL with "getRTMPPlayURL" appended.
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
        // Same body as getRTMPPlayURL, but the path suffix is "getMP4VODPlayURL".
        remoteClient.request(Constants.LIVE_SHOW_SERVER_URL + "getMP4VODPlayURL", request, callBack);
    }

    public void getLiveItemList(String CustomerId, String liveId, HttpCallBack callback){
        // Capitalised keys because this goes to SERVER_URL, not the live-show server.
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
            // The customer id comes from Constants.getCustomerId, not from a parameter.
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
            // Lower camel case keys for the live-show endpoint "submitCustomerLeaveLiveChannel".
            request.put("customerId", customerId);
            request.put("liveId", liveId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.LIVE_SHOW_SERVER_URL + "submitCustomerLeaveLiveChannel", request, standardCallback);

    }
    public void getStorePickList(String customerId,String storeId,String longitude,
                                 String latitude,String pageIndex,String pageSize,
                                 StandardCallback callback){
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", customerId);
            // Parsed zero check, so "0.0" strings are blanked.
            if (BaseParser.parseDouble(longitude) == 0 && BaseParser.parseDouble(latitude) == 0) {
                request.put("Longitude", "");
                request.put("Latitude", "");
            } else {
                request.put("Longitude", longitude);
                request.put("Latitude", latitude);
            }
            request.put("StoreId",storeId);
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

            // Visitor info is keyed by app version plus business and store ids; no customer id is
            // sent.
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
            // CategoryType and CategoryLevelId are strings; CustomerId is numeric.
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
            // An empty or null level id is replaced by "0", so the server always receives a value.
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
        // start() is called before the body is built.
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
        JSONObject request =new JSONObject();
        // Unpacks the map and delegates to the typed overload, parsing PageIndex and PageSize with
        // BaseParser. A null map throws before any request is made.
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
            // A null storeName or isAttention removes that key from the body.
            request.put("CustomerId", customerId);
            request.put("StoreName", storeName);
            request.put("IsAttention", isAttention);
            request.put("PageIndex", pageIndex);
            request.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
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
            // The isAttention argument is sent under AttentionStatus, the same service
            // submitStoreAttentionStatus uses.
            request.put("CustomerId", customerId);
            request.put("StoreId", storeId);
            request.put("GuiderId", guiderId);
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
            // Same service as getStoreListData, filtered by CategoryId instead of StoreName.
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
        // Sends an empty body, which the store-category service accepts.
        JSONObject request = new JSONObject();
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
            // The key favorType is lower camel case, unlike the other keys here.
            request.put("CustomerId", customerId);
            request.put("StoreId", storeId);
            request.put("FavorId", favorId);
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
        // Delegates with an empty GuiderNo, so lookup is by id alone.
        this.getGuiderInfoByGuiderIdOrGuiderNo(guiderId, "", callback);
    }

    /**
     * 获取店铺导购信息
     */
    public void getGuiderInfoByGuiderIdOrGuiderNo(int guiderId, String guiderNo, StandardCallback callback) {
        JSONObject request = new JSONObject();
        try {
            // GuiderId is sent as a string via "" + guiderId; the customer id comes from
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
            // EasyAgentBabyId is numeric, while CustomerId and BabySex are converted to strings.
            request.put("EasyAgentBabyId", easyAgentBabyId);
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
            // Only the baby id is sent; no customer id accompanies the delete.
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
            // Numeric CustomerId for EasySupport.GetCustomerBabyList.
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
            // StoreId is turned into a string, and isBusinessPage is sent as TemplateType.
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
            // All five values are numbers.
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
            // The service is EasySupport.GetItemAgeTypeList, not a name matching the method.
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
            // GuiderCode is always empty for registration; the device id goes under DeviceCode.
            request.put("GuiderCode", "");
            request.put("Type",type);
            request.put("Mobile", phone);
            request.put("Password", encryptPWD);
            request.put("BusinessId", businessId);
            request.put("MoreStoreId", moreStoreId);
            request.put("OpenId", openId);
            request.put("NickName", nickName);
            request.put("AvatarUrl", avaterUrl);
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
            // AppHomeTemplateId is a long. The service is GetStoreHome, shared with
            // getCustomerHome.
            request.put("AppHomeTemplateId", templateId);
            request.put("CustomerId", customerId);
            request.put("StoreId", storeId);
            request.put("Version", version);
            request.put("PageIndex", pageIndex);
            request.put("PageSize", pageSize);

            // Primitive doubles, so only an exact 0,0 pair is blanked.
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
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetStoreHome", request, callback);
    }

    public void GetCustomerCardHomeInfo(int customerId, StandardCallback callback) {
        // Numeric CustomerId for the card home info.
        JSONObject request = new JSONObject();
        try {
            request.put("CustomerId", customerId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.remoteClient.request(Constants.SERVER_URL, "EasySupport.GetCustomerCardHomeInfo", request, callback);
    }

	/**
	 * API client: builds and sends the remote requests for stores, packages, gifts,
	 * payment codes, water accounts and coupons.
	 */
    /**
     * 获取店铺二级页面
     *
     * @param appHomeTemplateId 模板Id
     * @param customerId        客户Id
     * @param storeId           门店Id
     * @param version           APP版本号
     * @param pageIndex         页面索引
     * @param pageSize          页面大小
     * @param longitude
     * @param latitude
     * @param templateType
     * @param callback
     */
    public void getStoreSecondHome(long appHomeTemplateId, int customerId, int storeId, String version, int pageIndex,
                                   int pageSize, double longitude, double latitude, int templateType, StandardCallback callback) {

        // PageIndex and PageSize are numbers; coordinates are blanked only at exact 0,0.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AppHomeTemplateId", appHomeTemplateId);
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("Version", "1.0.6");
            jsonObject.put("StoreId", storeId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            if (longitude == 0 && latitude == 0) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                jsonObject.put("Longitude", longitude);
                jsonObject.put("Latitude", latitude);
            }
            jsonObject.put("TemplateType", templateType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetStoreSecondHome", jsonObject,
                callback);
    }

    /**
     * 通过storeId或storeCode获取店铺信息
     *
     * @param storeId
     * @param storeCode
     * @param callback
     */
    public void getStoreInfoByStoreIdOrStoreCode(String storeId, String storeCode,
                                                 StandardCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The customer id comes from Constants and is sent as a string. StoreId and StoreNo
            // are both sent, so the server can use either.
            jsonObject.put("CustomerId", "" + Constants.getCustomerId());
            jsonObject.put("StoreId", storeId);
            jsonObject.put("StoreNo", storeCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetStoreInfoByStoreIdOrStoreCode", jsonObject,
                callback);
    }

    /**
     * 关注导购员或门店接口
     *
     * @param storeId         门店Id
     * @param guiderId        导购ID
     * @param attentionStatus 关注状态
     * @param fromType        关注类型
     * @param callback
     */
    public void submitStoreAttentionStatus(String storeId, int guiderId, String attentionStatus,
                                           String fromType, final StandardCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Every id is converted with String.valueOf, so all values here are JSON strings.
            jsonObject.put("CustomerId", String.valueOf(Constants.getCustomerId()));
            jsonObject.put("StoreId", String.valueOf(storeId));
            jsonObject.put("GuiderId", String.valueOf(guiderId));
            jsonObject.put("AttentionStatus", attentionStatus);
            jsonObject.put("FromType", fromType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.SubmitStoreAttentionStatus",
                jsonObject, callback);
    }

    /**
     * 获取支付码信息
     */
    public void getPayCodeInfo(StandardCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The customer id comes from Constants; no other input is needed.
            jsonObject.put("CustomerId", String.valueOf(Constants.getCustomerId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetPayCodeInfo", jsonObject,
                callback);
    }

    /**
     * 获取支付码状态
     *
     * @param payCode
     * @param callback
     */
    public void selectPayCodeInfo(String payCode, StandardCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the pay code is sent, to the service EasySupport.QueryPayStatus.
            jsonObject.put("PayCode", payCode);
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, "EasySupport.QueryPayStatus", jsonObject,
                callback);
    }

    /**
     * 获取赠品列表
     *
     * @param pageIndex
     * @param pageSize
     * @param storeId
     * @param callback
     */
    public void getGiftPromotionItemList(final int pageIndex, final int pageSize,
                                         final String storeId, StandardCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Paging is converted to strings before sending.
            jsonObject.put("CustomerId", "" + Constants.getCustomerId());
            jsonObject.put("PageIndex", "" + pageIndex);
            jsonObject.put("PageSize", "" + pageSize);
            jsonObject.put("StoreId", storeId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetGiftPromotionItemList",
                jsonObject, callback);

    }

    /**
     * @param OpenId     openId
     * @param CheckType  CheckType
     * @param callback
     */
    public void getCheckUserThreeLoginInfo(final String OpenId, final String CheckType,
                                           StandardCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The service is EasySupport.CheckThreeLoginIsBind; both values are strings.
            jsonObject.put("OpenId", OpenId);
            jsonObject.put("CheckType", CheckType);
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, "EasySupport.CheckThreeLoginIsBind", jsonObject, callback);
    }

    /**
     * 根据商品ID获取套餐列表
     *
     * @param customerId
     * @param storeId
     * @param itemId
     * @param callback
     */
    public void getItemPackageList(final String customerId, final String storeId,
                                   final String itemId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // Three strings select the item's package list.
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("StoreId", storeId);
            jsonRequest.put("ItemId", itemId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetItemPackageList", jsonRequest, callback);
    }

    /**
     * 获取套餐商品列表
     *
     * @param customerId
     * @param storeId
     * @param packageId
     * @param packageNum
     * @param callback
     */
    public void getPackageItemList(final String customerId, final String storeId,
                                   final String packageId, final String packageNum, final String jsonPackageItemInfo, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // JsonPackageItemInfo is passed through as a plain string.
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("StoreId", storeId);
            jsonRequest.put("PackageId", packageId);
            jsonRequest.put("PackageNum", packageNum);
            jsonRequest.put("JsonPackageItemInfo", jsonPackageItemInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetPackageItemList", jsonRequest, callback);
    }

    /**
     * 套餐购买
     *
     * @param packageId
     * @param storeId
     * @param packageNum
     * @param jsonPackageItemInfo
     * @param callback
     */
    public void submitBuyPackageItem(final String packageId, final String storeId,
                                     final String packageNum, final String jsonPackageItemInfo,
                                     StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // The customer id is read from Constants, with no string conversion.
            jsonRequest.put("CustomerId", Constants.cust.getCustomerId());
            jsonRequest.put("StoreId", storeId);
            jsonRequest.put("PackageId", packageId);
            jsonRequest.put("PackageNum", packageNum);
            jsonRequest.put("JsonPackageItemInfo", jsonPackageItemInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, "EasySupport.SubmitBuyPackageItem", jsonRequest, callback);
    }

    /**
     * 获取商品已有套餐
     *
     * @param storeId
     * @param customerId
     * @param itemId
     * @param callback
     */
    public void getItemPackageInfo(final String customerId, final String storeId, final String itemId, StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {
            // Same three keys as getItemPackageList, but for EasySupport.GetItemPackageInfo.
            jsonRequest.put("StoreId", storeId);
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("ItemId", itemId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetItemPackageInfo", jsonRequest, callback);
    }

    /**
     * 发现搜索
     */
    public void getStoreAndGoodsListByKey(final Map<String, String> requestParams,
                                          StandardCallback callback) {
        JSONObject jsonRequest = new JSONObject();
        try {

            // Reads four known keys from the map; other entries are ignored and missing ones drop
            // their keys.
            jsonRequest.put("CustomerId", requestParams.get("CustomerId"));
            jsonRequest.put("KeyWord", requestParams.get("KeyWord"));
            jsonRequest.put("PageIndex", requestParams.get("PageIndex"));
            jsonRequest.put("PageSize", requestParams.get("PageSize"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetStoreAndGoodsListByKey", jsonRequest, callback);
    }

    /**
     * 获取最近访问店铺
     *
     * @param customerId
     * @param pageIndex
     * @param pageSize
     * @param customerLng
     * @param customerLat
     * @param callback
     */
    public void getRecentlyBrowseStoreList(String customerId, int pageIndex, int pageSize, double customerLng, double customerLat, StandardCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            // Non-zero coordinates are sent as strings via "" + value.
            if (customerLng == 0 && customerLat == 0) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                jsonObject.put("Longitude", "" + customerLng);
                jsonObject.put("Latitude", "" + customerLat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetRecentlyBrowseStoreList", jsonObject, callback);
    }

    /**
     * 获取扫码购门店列表
     *
     * @param cityPhoneCode
     * @param regionCode
     * @param customerLat
     * @param customerLng
     * @param standardCallback
     */
    public void getStoreListByLocationInfo(final String cityPhoneCode, final String regionCode, double customerLat, double customerLng, final StandardCallback standardCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The service is EasySupport.GetScanPurchaseStoreList; the customer id is taken from
            // Constants.
            jsonObject.put("CustomerId", "" + Constants.cust.getCustomerId());
            jsonObject.put("CityPhoneCode", cityPhoneCode);
            jsonObject.put("RegionCode", regionCode);
            if (customerLng == 0 && customerLat == 0) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                jsonObject.put("Longitude", customerLng);
                jsonObject.put("Latitude", customerLat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetScanPurchaseStoreList", jsonObject, standardCallback);
    }

    /**
     * 商品条码查询 商品列表
     *
     * @param purchaseStoreId
     * @param barCode
     * @param standardCallback
     */
    public void getItemListByBarCode(final int purchaseStoreId, final String barCode, final StandardCallback standardCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // PurchaseStoreId is numeric; the customer id comes from Constants as a string.
            jsonObject.put("CustomerId", "" + Constants.cust.getCustomerId());
            jsonObject.put("PurchaseStoreId", purchaseStoreId);
            jsonObject.put("BarCode", barCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetItemListByBarCode", jsonObject, standardCallback);
    }

    /**
     * 获得扫码购统计
     *
     * @param customerId
     * @param purchaseStoreId
     * @param standardCallback
     */
    public void GetScanPurchaseStatistics(final int customerId, final int purchaseStoreId, final StandardCallback standardCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Both ids are converted to strings; purchaseStoreId is sent as ScanPurchaseStoreId.
            jsonObject.put("CustomerId", "" + customerId);
            jsonObject.put("ScanPurchaseStoreId", "" + purchaseStoreId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetScanPurchaseStatistics", jsonObject, standardCallback);
    }

    /**
     * 提交充值引导信息
     *
     * @param customerId
     * @param nickName
     * @param name
     * @param phone
     * @param idCard
     * @param birdthDay
     * @param sex
     * @param education
     * @param salary
     * @param occupation
     * @param provinceCode
     * @param cityCode
     * @param DistrictCode
     * @param standCallback
     */
    public void submitRechargeGuideInfo(final String customerId, final String nickName, final String name,
                                        final String phone, final String idCard, final String birdthDay,
                                        final String sex, final String education, final String salary,
                                        final String occupation, final String provinceCode,
                                        final String cityCode, final String DistrictCode,
                                        final StandardCallback standCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("NickName", nickName);
            jsonObject.put("Name", name);
            jsonObject.put("Phone", phone);
            jsonObject.put("IdCard", idCard);
            jsonObject.put("BirdthDay", birdthDay);
            jsonObject.put("Sex", sex);
            jsonObject.put("Education", education);
            // The salary argument is sent under MonthlySalary; the other keys follow the parameter
            // names.
            jsonObject.put("MonthlySalary", salary);
            jsonObject.put("Occupation", occupation);
            jsonObject.put("ProvinceCode", provinceCode);
            jsonObject.put("CityCode", cityCode);
            jsonObject.put("DistrictCode", DistrictCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.SubmitRechargeGuideInfo", jsonObject, standCallback);
    }

    /**
     * 获取导购员级别
     *
     * @param callback
     */
    public void getGuideLevelRule(final StandardCallback callback) {
        JSONObject jsonObject = new JSONObject();
        // Sends an empty body; the guide level rules need no input.
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetGuideLevelRule", jsonObject, callback);
    }

    /**
     * 获取可选择区域列表
     *
     * @param callback
     */
    public void getEnableSwitchStoreAreaList(final StandardCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            // Position comes from the stored App context fields, with the usual 0,0 blanking.
            double customerLng = App.getContext().customerLng;
            double customerLat = App.getContext().customerLat;
            if (customerLng == 0 && customerLat == 0) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                jsonObject.put("Longitude", customerLng);
                jsonObject.put("Latitude", customerLat);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetEnableSwitchStoreAreaList", jsonObject, callback);
    }

    /**
     * 根据地区Code获取可切换的频道列表
     *
     * @param proviceCode
     * @param cityCode
     * @param districtCode
     * @param callback
     */
    public void getEnableSwitchChannelListByAreaCode(final String proviceCode, final String cityCode,
                                                     final String districtCode, final StandardCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The key is spelt ProviceCode here too, as in getStoreListByLocation.
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            jsonObject.put("ProviceCode", proviceCode);
            jsonObject.put("CityCode", cityCode);
            jsonObject.put("DistrictCode", districtCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetEnableSwitchChannelListByAreaCode", jsonObject, callback);
    }

    /**
     * 获取APP首页弹窗
     *
     * @param callback
     */
    public void getAppHomePopups(final StandardCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the stored customer id is sent.
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, "EasySupport.GetAppHomePopups", jsonObject, callback);
    }

    /**
     * 获取数水订单基本信息
     *
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void getWaterAccountCanDeliveryOrderList(String pageIndex, String pageSize, StandardCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // WaterSupport services share this pattern: the customer id comes from Constants and
            // paging is sent as strings.
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, "WaterSupport.GetWaterAccountCanDeliveryOrderList", jsonObject, callback);
    }

    /**
     * 获取数水订单送水记录列表
     *
     * @param pageIndex
     * @param pageSize
     * @param state
     * @param callback
     */
    public void getWaterAccountDeliveryRecordList(String pageIndex, String pageSize, String state, StandardCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // State filters the delivery records and is passed as a caller string.
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            jsonObject.put("State", state);
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, "WaterSupport.GetWaterAccountDeliveryRecordList", jsonObject, callback);
    }

    /**
     * 生成数水订单送货记录
     *
     * @param jsonStr
     * @param callback
     */
    public void generateWaterOrderDeliveryRecord(String jsonStr, StandardCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // DeliveryRecordJson is one caller string, sent as a plain value.
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            jsonObject.put("DeliveryRecordJson", jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, "WaterSupport.GenerateWaterOrderDeliveryRecord", jsonObject, callback);
    }

    /**
     * 绑定用户桶装水账号
     *
     * @param accountNo
     * @param bandCallback
     */
    public void bandCustomerWaterAccount(String name, String accountNo, String phone, String code, StandardCallback bandCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Name, number, phone and verification code go under WaterAccount-prefixed keys.
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            jsonObject.put("WaterAccountName", name);
            jsonObject.put("WaterAccountNo", accountNo);
            jsonObject.put("WaterAccountPhone", phone);
            jsonObject.put("WaterAccountPhoneVerificationCode", code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "WaterSupport.BandCustomerWaterAccount", jsonObject, bandCallback);
    }

    /**
     * 获取数水订单列表
     *
     * @param indexPage
     * @param pageSize
     * @param eWaterOrderListCallback
     */
    public void getWaterOrderList(int indexPage, int pageSize, StandardCallback eWaterOrderListCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Numeric paging for the water order list.
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            jsonObject.put("PageIndex", indexPage);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "WaterSupport.GetCustomerWaterOrderList", jsonObject, eWaterOrderListCallback);
    }

    /**
     * 更新用户送水账号信息
     *
     * @param name
     * @param phone
     * @param jsonStr
     * @param bandCallback
     */
    public void updateCustomerWaterAccount(String name, String phone, String jsonStr, StandardCallback bandCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The phone and update JSON string are sent; the customer id comes from Constants.
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            jsonObject.put("WaterAccountPhone", phone);
            jsonObject.put("UpdateWaterAccountInfoJson", jsonStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "WaterSupport.UpdateCustomerWaterAccount", jsonObject, bandCallback);
    }

    /**
     * 获取用户送水账号配送人列表
     *
     * @param waterAccountId
     * @param pageIndex
     * @param pageSize
     * @param bandCallback
     */
    public void getCustomerWaterAccountRecipientList(String waterAccountId, String pageIndex, String pageSize, StandardCallback bandCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // WaterAccountId scopes the recipient list; paging is in strings.
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            jsonObject.put("WaterAccountId", waterAccountId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "WaterSupport.GetCustomerWaterAccountRecipientList", jsonObject, bandCallback);
    }

    /**
     * 新增或更新
     *
     * @param waterAccountId
     * @param accountRecipientId
     * @param name
     * @param phone
     * @param isDefault
     * @param bandCallback
     */
    public void addOrUpdateCustomerWaterAccountRecipient(String waterAccountId, String accountRecipientId, String name, String phone, String isDefault, StandardCallback bandCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // AccountRecipientId decides between adding and updating; IsDefault is a caller
            // string.
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            jsonObject.put("WaterAccountId", waterAccountId);
            jsonObject.put("AccountRecipientId", accountRecipientId);
            jsonObject.put("RecipientPhone", phone);
            jsonObject.put("RecipientName", name);
            jsonObject.put("IsDefault", isDefault);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "WaterSupport.AddOrUpdateCustomerWaterAccountRecipient", jsonObject, bandCallback);
    }

    /**
     * 删除送货人
     *
     * @param accountRecipientId
     * @param bandCallback
     */

    public void deleteCustomerWaterAccountRecipient(String accountRecipientId, StandardCallback bandCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only the recipient id and stored customer id are sent.
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            jsonObject.put("AccountRecipientId", accountRecipientId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "WaterSupport.DeleteCustomerWaterAccountRecipient", jsonObject, bandCallback);
    }

    /**
     * 修改配送订单状态
     *
     * @param waterOrderDeliveryRecordId
     * @param waterOrderDeliveryStatus
     * @param bandCallback
     */
    public void updateWaterOrderDeliveryRecordStatus(String waterOrderDeliveryRecordId, String waterOrderDeliveryStatus, StandardCallback bandCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The new status is a caller string; this class does not check it.
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            jsonObject.put("WaterOrderDeliveryRecordId", waterOrderDeliveryRecordId);
            jsonObject.put("WaterOrderDeliveryStatus", waterOrderDeliveryStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "WaterSupport.UpdateWaterOrderDeliveryRecordStatus", jsonObject, bandCallback);
    }

    /**
     * 获取送水订单详情
     *
     * @param waterOrderDeliveryRecordId
     * @param bandCallback
     */
    public void getWaterAccountDeliveryRecordDetail(String waterOrderDeliveryRecordId, StandardCallback bandCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The record id names the delivery to fetch.
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            jsonObject.put("WaterOrderDeliveryRecordId", waterOrderDeliveryRecordId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "WaterSupport.GetWaterAccountDeliveryRecordDetail", jsonObject, bandCallback);
    }

    /**
     * 获取送水账号信息
     *
     * @param pageIndex
     * @param pageSize
     * @param bandCallback
     */
    public void getCustomerWaterAccountList(String pageIndex, String pageSize, StandardCallback bandCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // String paging with the stored customer id.
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "WaterSupport.GetCustomerWaterAccountList", jsonObject, bandCallback);
    }

    /**
     * 获取订单详情
     *
     * @param orderId
     * @param bandCallback
     */

    public void getCustomerWaterOrderDetail(String orderId, StandardCallback bandCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // OrderId names the water order; the customer id comes from Constants.
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            jsonObject.put("OrderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, "WaterSupport.GetCustomerWaterOrderDetail", jsonObject, bandCallback);
    }
    /**
     * 提交优惠券转赠信息
     */
    public void submitTransferCoupon(final String couponDetailId, final String phone, StandardCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Both the customer and business ids come from Constants; the coupon and target mobile
            // come from the caller.
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            jsonObject.put("BusinessId", Constants.getBusinessId());
            jsonObject.put("CouponDetailId", couponDetailId);
            jsonObject.put("Mobile", phone);
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, "EasySupport.SubmitTransferCoupon", jsonObject, callback);
    }
}
