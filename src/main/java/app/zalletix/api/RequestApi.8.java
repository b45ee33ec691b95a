package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.Constants;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.module.base.RemoteClient;
import com.sylarix.module.common.StandardCallback;
import java.util.Map;
import org.json.JSONObject;

/**
 * API client: builds and sends the remote requests for stores, packages, gifts,
 * payment codes, water accounts and coupons.
 */
public class RequestApi {

    /**
     * This client is created when RequestApi is constructed, so App.getContext() must already be
     * available at that point.
     */
    private RemoteClient remoteClient = new RemoteClient(App.getContext(),
            new SystemUtil().getVersionName(App.getContext()));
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

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("AppHomeTemplateId", appHomeTemplateId);
            jsonObject.put("CustomerId", customerId);
            // The server always receives this fixed string; the version argument is not read here.
            jsonObject.put("Version", "1.0.6");
            jsonObject.put("StoreId", storeId);
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
            // A position of exactly 0,0 is treated as "no location", so both fields go out as
            // empty strings rather than numbers. A real fix at 0,0 is sent the same way as no fix
            // at all.
            if (longitude == 0 && latitude == 0) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                // JSONObject rejects NaN and infinite doubles with a JSONException. The catch
                // below then sends the request without the coordinate fields and without
                // TemplateType.
                jsonObject.put("Longitude", longitude);
                jsonObject.put("Latitude", latitude);
            }
            jsonObject.put("TemplateType", templateType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every call goes through the one shared RemoteClient, built with the app context and the
        // installed version name. Results arrive only through the callback.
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
            // Concatenating with "" sends the customer id as a JSON string, not a number. For
            // example, 123 becomes "123".
            jsonObject.put("CustomerId", "" + Constants.getCustomerId());
            // In org.json, put with a null value removes the key. A null storeId or storeCode
            // therefore leaves that field out of the request instead of sending null.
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
            jsonObject.put("CustomerId", String.valueOf(Constants.getCustomerId()));
            // String.valueOf turns a null storeId into the text "null", so this field is always
            // present.
            jsonObject.put("StoreId", String.valueOf(storeId));
            // The int guider id is sent as a string. For example, 7 becomes "7".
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
            // This is the only field sent; the server looks up the pay code for this customer.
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
            // Only the pay code is sent, with no customer id, so the status is looked up by code
            // alone.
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
            jsonObject.put("CustomerId", "" + Constants.getCustomerId());
            // The paging values are sent as strings, for example "1" and "20", unlike the numeric
            // paging in getStoreSecondHome.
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
            // A null OpenId or CheckType drops that key from the request instead of sending null.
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
            // The customer id is taken from the caller here, not from Constants, so the caller
            // decides which customer is queried.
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
            jsonRequest.put("CustomerId", customerId);
            jsonRequest.put("StoreId", storeId);
            jsonRequest.put("PackageId", packageId);
            jsonRequest.put("PackageNum", packageNum);
            // This value is put in as a string, so the server receives nested JSON as escaped
            // text, not as an embedded object.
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
            // The customer id comes from the current Constants.cust at call time, not from a
            // parameter.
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

            // Any key missing from the map yields null, which removes that field from the request.
            // The map itself must not be null, or the catch below is reached and an empty object
            // is sent.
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
            // This uses the same 0,0 means "no location" rule as the other location calls.
            if (customerLng == 0 && customerLat == 0) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                // In this call the coordinates are sent as strings, for example 120.5 becomes
                // "120.5". Other calls send them as JSON numbers.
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
            jsonObject.put("CustomerId", "" + Constants.cust.getCustomerId());
            jsonObject.put("CityPhoneCode", cityPhoneCode);
            jsonObject.put("RegionCode", regionCode);
            // If there is no location, empty strings are sent, so the server is left with the city
            // and region codes.
            if (customerLng == 0 && customerLat == 0) {
                jsonObject.put("Longitude", "");
                jsonObject.put("Latitude", "");
            } else {
                // These are sent as JSON numbers; NaN or infinity would throw and skip the
                // remaining puts.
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
            // The numeric customer id is sent as a string, while PurchaseStoreId stays a JSON
            // number.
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
            jsonObject.put("CustomerId", "" + customerId);
            // The server field is named ScanPurchaseStoreId even though the parameter is
            // purchaseStoreId. Both ids are sent as strings.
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
            // Every profile field is passed through unchanged. Nulls drop their keys, so partly
            // filled forms send only the filled fields.
            jsonObject.put("CustomerId", customerId);
            jsonObject.put("NickName", nickName);
            jsonObject.put("Name", name);
            jsonObject.put("Phone", phone);
            jsonObject.put("IdCard", idCard);
            // The key is spelled BirdthDay. The server reads it under this exact name.
            jsonObject.put("BirdthDay", birdthDay);
            jsonObject.put("Sex", sex);
            jsonObject.put("Education", education);
            // The salary argument goes out under the key MonthlySalary.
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
        // This request carries an empty JSON object; the rule list does not depend on the
        // customer.
        JSONObject jsonObject = new JSONObject();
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
            // The location is read from the shared app context when the request is made, not
            // passed in. It can change between calls.
            double customerLng = App.getContext().customerLng;
            double customerLat = App.getContext().customerLat;
            // Here too, 0,0 means "no location" and is sent as empty strings.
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
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            // The key is spelled ProviceCode. The server reads it under this exact name.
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
            // Only the customer id is sent; the popups returned depend on the server side.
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
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            // The paging values are passed through as the caller's strings, not as numbers.
            jsonObject.put("PageIndex", pageIndex);
            jsonObject.put("PageSize", pageSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The water-account calls use the WaterSupport method prefix on the same server URL.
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
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            // The delivery record is sent as a JSON text string inside the request.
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
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            jsonObject.put("WaterAccountName", name);
            jsonObject.put("WaterAccountNo", accountNo);
            jsonObject.put("WaterAccountPhone", phone);
            // The verification code is sent together with the account data in one request, so the
            // bind and the code check happen in one call.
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
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            // Unlike the other water-account list calls, the paging values here are ints and go
            // out as JSON numbers.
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
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            // Only the phone number and the JSON text are sent; the name argument is not added to
            // the request.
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
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            jsonObject.put("WaterAccountId", waterAccountId);
            // The same call serves both add and update. Which one happens depends on the
            // AccountRecipientId value sent to the server.
            jsonObject.put("AccountRecipientId", accountRecipientId);
            jsonObject.put("RecipientPhone", phone);
            jsonObject.put("RecipientName", name);
            // IsDefault is sent as the caller's string unchanged.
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
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            // Only the recipient id and the customer id identify the record to delete.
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
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            jsonObject.put("WaterOrderDeliveryRecordId", waterOrderDeliveryRecordId);
            // The status is passed through as a string, so the caller must use the values the
            // server expects.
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
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            // The customer id is sent along with the order id, so the lookup is made for the
            // current customer.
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
            jsonObject.put("CustomerId", Constants.cust.getCustomerId());
            // This is the only request here that also sends the business id from Constants.
            jsonObject.put("BusinessId", Constants.getBusinessId());
            jsonObject.put("CouponDetailId", couponDetailId);
            // The recipient is identified by mobile number, taken from the phone argument.
            jsonObject.put("Mobile", phone);
        } catch (Exception e) {
            e.printStackTrace();
        }

        remoteClient.request(Constants.SERVER_URL, "EasySupport.SubmitTransferCoupon", jsonObject, callback);
    }
}
