package app.zalletix.api;

import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.RefundAccountBean;
import com.sylarix.androidframe.common.system.SystemUtil;
import com.sylarix.module.base.RemoteClient;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.StandardCallback;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

/**
 * One RemoteClient is built per RequestApi instance, from App.getContext() and the app's version
 * name, so the App context must already exist when this class is created. Every method below sends
 * its request through this client.
 */
public class RequestApi {
    private RemoteClient remoteClient = new RemoteClient(App.getContext(),
            new SystemUtil().getVersionName(App.getContext()));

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
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.GetStoreListByCoupon";
        try {
            jsonRequest.put("CouponId", couponId);
            jsonRequest.put("BusinessId", businessId);
            // longitude and latitude are boxed Doubles. A null in either throws on unboxing here,
            // inside the try. The catch then swallows it, and the request is sent without
            // Longitude, Latitude and CustomerId.
            if(longitude == 0 && latitude == 0){
                // Only when both coordinates are exactly 0 are they sent as empty strings, which
                // the Javadoc describes as letting the system use its own location. If only one is
                // 0, for example (0.0, 31.2), both values are sent as numbers.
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
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.GetStoreListByBusinessId";
        try {
            jsonRequest.put("StoreId", storeId);
            jsonRequest.put("BusinessId", businessId);

            // This is a plain string comparison, so only the exact text "0" in both triggers the
            // empty-string form. A value such as "0.0" or "" is sent unchanged.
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
        // couponType follows the Javadoc values 1 to 4. It is sent unchecked, so any other int
        // reaches the server as is.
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
        Map<String, String> jsonRequest = new HashMap<String, String>();
        String method = "EasySupport.PostEasyPostImageTwoUrl";
        try {
            jsonRequest.put("ImageName", imageName);
            // ImageName is in the map before encryptToken, and ImageData is added after it. So the
            // image data is not part of what encryptToken receives. This path uses a String map
            // and postAfterEncrypt instead of a JSONObject and request.
            remoteClient.encryptToken(jsonRequest, method);
            jsonRequest.put("ImageData", imageData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.postAfterEncrypt(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * This sends only GuiderId through the plain request path.
     */
    public void getGuiderMobile(int guiderId, HttpCallBack callBack) {
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.GetGuiderMobile";
        try {
            jsonRequest.put("GuiderId", guiderId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        remoteClient.request(Constants.SERVER_URL, method, jsonRequest, callBack);
    }

    /**
     * This sends a paged request keyed by CustomerId. The server method name is used as spelled.
     */
    public void getConponaWelfareList(String customerId, int pageIndex, int pageSize, HttpCallBack callBack)
    {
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
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.GetCouponDetail";
        try {
            jsonRequest.put("CustomerId",customerId);
            jsonRequest.put("RecordId", recordId);
            // Same rule as getStoreListByCoupon, but with primitive doubles, so no null can reach
            // here. A NaN or infinite value makes JSONObject.put throw. The catch swallows that,
            // and the request goes out without the coordinates.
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

    /**
     * The Type and CouponType values are passed through unchecked. Paging starts from whatever
     * pageIndex the caller uses.
     */
    public void getUpdateCouponList(String customerId, int type, int couponType,
                                    int pageIndex, int pageSize, HttpCallBack callBack)
    {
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


    /**
     * Every argument is a String and is sent as a JSON string, not a number. This differs from
     * getUpdateCouponList, which sends ints.
     */
    public void getCustomerCouponList(String customerId, String type, String couponType, String pageIndex, String pageSize, StandardCallback callBack) {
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
     * This calls EasySupport.GetGiftOrderList, even though the Java name is getSendGiftList.
     * Paging values are passed as strings.
     */
    public void getSendGiftList(String CustomerId,String GiftType,String PageIndex,String PageSize,StandardCallback callBack) {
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
     * This overload sends EasySupport.GetCustomerCouponList with the same fields as
     * getCustomerCouponList. It is not GetGiftOrderList like the other getSendGiftList. Which one
     * runs depends only on the parameter list.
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
        JSONObject jsonRequest = new JSONObject();
        String method = "EasySupport.GetNewCustomerAllOrderList";
        try {
            jsonRequest.put("CustomerId", customerId);
            // OrderId is put even when it is null. JSONObject.put with a null value removes the
            // key, so the field is then absent from the request.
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

    /**
     * This is the same server method as getExpressInfoList, but it takes an explicit packageId and
     * a StandardCallback.
     */
    public void getMultiExpressInfoList(int customerId, String orderId, String packageId,StandardCallback callback) {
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
            // Order matters here. ExpressRemark is put only after encryptToken has run, so
            // encryptToken sees every field except the remark. Moving the remark above this call
            // changes what encryptToken receives. This method then sends with requestAfterEncrypt
            // instead of request.
            remoteClient.encryptToken(jsonRequest, method);
            jsonRequest.put("ExpressRemark", remark);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // This literal is the same string as method. If the method name changes, both places must
        // change together.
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
        JSONObject jsonRequest = new JSONObject();
        // The server method name here starts with a lowercase "submit", unlike the other methods.
        // It must be kept exactly as spelled.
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
            // These values are read straight from refundAccountBean. A null bean throws on the
            // first getter, and the catch swallows it.
            jsonRequest.put("AlipayAccount",refundAccountBean.getAlipayAccount());//支付宝账号
            jsonRequest.put("AlipayRealName",refundAccountBean.getAlipayRealName());//支付宝用户名
            jsonRequest.put("BankRealName",refundAccountBean.getBankRealName());//银行卡开户人姓名
            jsonRequest.put("BankName",refundAccountBean.getBankName());//银行名称
            jsonRequest.put("BankCardNo",refundAccountBean.getBankCardNo());//银行卡号

            // JsonItemInfo and ReasonRemark are added only after encryptToken. Everything above,
            // including the refund account fields, is passed through it. If refundAccountBean is
            // null, a getter throws first and the catch below swallows it. encryptToken is then
            // skipped, and the request still goes out, carrying only the fields put before the
            // failing line.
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
        // start() is called on the callback before the body is built. A null callBack therefore
        // throws here, outside the try, and nothing is sent.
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

            // ReasonRemark is the only field put after encryptToken. The account fields above are
            // included in what encryptToken receives.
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
        JSONObject jsonRequest = new JSONObject();
        // Same early start() as the overload above. A null callBack throws before any request is
        // made.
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

            // Same order as the overload above: ReasonRemark is added after encryptToken. The
            // fixed account values above are always part of what encryptToken sees.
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
        JSONObject jsonRequest = new JSONObject();
        // start() runs before the body is built, so the callback sees its start even if building
        // the body fails.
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
        JSONObject jsonRequest = new JSONObject();
        callBack.start();
        String method = "EasySupport.GetNewCustomerRefundAccount";
        try {
            jsonRequest.put("CustomerId",customerId);
            jsonRequest.put("OrderType",orderType);
            jsonRequest.put("TypeId",typeId);

            // JsonItemInfo is put after encryptToken, so encryptToken receives only CustomerId,
            // OrderType and TypeId.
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
        // There is no encryptToken step here. All account fields are sent through the plain
        // request path, unlike the refund submission methods.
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
        // Like submitCustomerRefundAccount, this uses the plain request path, with ReturnGoodsId
        // identifying the return order.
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

}
