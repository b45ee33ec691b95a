/*
 * Static factory for WebPageBean. Each method sets a numeric page type, plus an id or title where
 * needed, and builds the page URL from Constants.getLdyH5Url, a page path and its query. Article,
 * notice, shop home, order-check, gift, integral-exchange, coupon and scan or water pages add the
 * H5UrlCommonParams.getCommonParam suffix. Payment-gateway pages skip that suffix and set
 * filterPageUrl to the same URL. Ids pass through StringUtils.nullOrStrToEmpty before they are
 * appended.
 */
package app.zalletix.model.modelWork.H5;

import android.util.Log;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.utils.SysHelper;

import com.alibaba.mobileim.YWChannel;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;

public class WebPageModelWork {

    /**
     *
     *  WebPageBean 静态工厂模式 统一对外创建 WebPageBean
     *
     */


     //文章页
    public static WebPageBean createArticlePage(String articleId, String storeId){


        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(1);
        webPageBean.setId(articleId);
        // new StringBuffer(String) throws on null, so the base URL must already be loaded.
        StringBuffer url = new StringBuffer(Constants.getLdyH5Url());

        url.append("/articleDetail?id=").append(StringUtils.nullOrStrToEmpty(articleId));
        url.append("&storeId=" + StringUtils.nullOrStrToEmpty(storeId));
        // The URL already has "?id=", so the suffix starts with '&':
        // "…/articleDetail?id=7&storeId=3&easyAgentId=…&app=1&appType=android&appVersion=…".
        url.append(H5UrlCommonParams.getCommonParam(url.toString()));

        webPageBean.setWebPageUrl(url.toString());

        return webPageBean ;
    }

     //公告页
    public static WebPageBean createNoticePage(String noticeId){

        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(2);
        webPageBean.setId(noticeId);
        StringBuffer url = new StringBuffer(Constants.getLdyH5Url());

        url.append("/announcementDetail?id=").append(StringUtils.nullOrStrToEmpty(noticeId));
        // The same '&' suffix as for articles, because the id parameter already opens the query.
        url.append(H5UrlCommonParams.getCommonParam(url.toString()));

        webPageBean.setWebPageUrl(url.toString());

         return webPageBean ;
    }

     //店铺首页
    public static WebPageBean createHomeShopPage(String tmallShopId, String storeId, String location, boolean isStoreHome){

        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(3);
        webPageBean.setId(tmallShopId);
        // isStoreHome drives both the storePage and the store flags.
        webPageBean.setStorePage(isStoreHome);
        webPageBean.setStore(isStoreHome);
        StringBuffer url = new StringBuffer(Constants.getLdyH5Url());

        url.append("/home?tmallShopId=").append(StringUtils.nullOrStrToEmpty(tmallShopId));
        url.append("&location=");
        // The value "0,0" leaves the location parameter empty: "…&location=&storeId=5".
        if(!"0,0".equals(location)){
            url.append(location);
        }
        url.append("&storeId=" + StringUtils.nullOrStrToEmpty(storeId));

        url.append(H5UrlCommonParams.getCommonParam(url.toString()));

        webPageBean.setWebPageUrl(url.toString());

        return webPageBean ;
    }

     //拉卡拉银联支付
    public static WebPageBean createLAKALAPayPage(String orderId, String orderNum){

        WebPageBean webPageBean = new WebPageBean();

        // Types 16, 17 and 18 are the three payment gateways. Each builds tradeId and tradeNo
        // only, with no common parameters.
        webPageBean.setWebPageType(16);
        webPageBean.setId(orderId);
        StringBuffer url = new StringBuffer(Constants.getLdyH5Url());

        url.append("/pay/lakala/pay?tradeId=").append(StringUtils.nullOrStrToEmpty(orderId));
        url.append("&tradeNo=" + StringUtils.nullOrStrToEmpty(orderNum));
        webPageBean.setWebPageUrl(url.toString());
        // filterPageUrl is set to exactly the loaded URL.
        webPageBean.setFilterPageUrl(url.toString());
        return webPageBean ;
    }

     //网银支付
    public static WebPageBean createNetBankPayPage(String orderId, String orderNum){

        WebPageBean webPageBean = new WebPageBean();

        webPageBean.setWebPageType(17);
        webPageBean.setId(orderId);
        StringBuffer url = new StringBuffer(Constants.getLdyH5Url());

        url.append("/pay/bank/pay?tradeId=").append(StringUtils.nullOrStrToEmpty(orderId));
        url.append("&tradeNo=" + StringUtils.nullOrStrToEmpty(orderNum));
        webPageBean.setWebPageUrl(url.toString());
        webPageBean.setFilterPageUrl(url.toString());
        return webPageBean ;
    }

     //关口银联支付
    public static WebPageBean createUnionBankPayPage(String orderId, String orderNum){

        WebPageBean webPageBean = new WebPageBean();

        webPageBean.setWebPageType(18);
        webPageBean.setId(orderId);
        StringBuffer url = new StringBuffer(Constants.getLdyH5Url());

        url.append("/pay/unionForCustoms/pay?tradeId=").append(StringUtils.nullOrStrToEmpty(orderId));
        url.append("&tradeNo=" + StringUtils.nullOrStrToEmpty(orderNum));
        webPageBean.setWebPageUrl(url.toString());
        webPageBean.setFilterPageUrl(url.toString());
        return webPageBean ;
    }

     //订单确认页
    public static WebPageBean createOrderCheckPage(String params){

        // Only this order-check builder resets the EWater order flag; the water variant below
        // leaves it unchanged.
        SysHelper.setIsEWaterOrder(false);

        WebPageBean webPageBean = new WebPageBean();

        webPageBean.setWebPageType(4);
        StringBuffer url = new StringBuffer(Constants.getLdyH5Url());

        // params is appended raw after '?', so it must be "key=value&…" with no leading '?'. The
        // suffix separator then depends on what the parsed params hold.
        url.append("/pay/orderCheck?");
        url.append(params);
        String param = H5UrlCommonParams.getCommonParam(url.toString());
        url.append(param);
        // The full URL, including the customer id, is written to the debug log.
        Debug.e(url.toString());
        webPageBean.setWebPageUrl(url.toString());

        return webPageBean ;
    }
    //订水-订单确认页
    public static WebPageBean createWaterOrderCheckPage(String params){

        WebPageBean webPageBean = new WebPageBean();

        // Uses type 4, the same as the ordinary order-check page, and differs only in path.
        webPageBean.setWebPageType(4);
        StringBuffer url = new StringBuffer(Constants.getLdyH5Url());

        url.append("/barreled/waterOrderCheck?");
        url.append(params);
        String param = H5UrlCommonParams.getCommonParam(url.toString());
        url.append(param);
        Debug.e(url.toString());
        webPageBean.setWebPageUrl(url.toString());

        return webPageBean ;
    }


    //赠送好友页面
    public static WebPageBean createSendToOtherPage(String params){

        WebPageBean webPageBean = new WebPageBean();

        // Type 31; the query is built the same way as on the order-check pages.
        webPageBean.setWebPageType(31);
        StringBuffer url = new StringBuffer(Constants.getLdyH5Url());

        url.append("/pay/chooseGiftReceiverNum?");
        url.append(params);
        String param = H5UrlCommonParams.getCommonParam(url.toString());
        url.append(param);
        Debug.e(url.toString());
        webPageBean.setWebPageUrl(url.toString());

        return webPageBean ;
    }

     //自定义页
    public static WebPageBean createSelfCustomPage(String title, final String url){
        // The URL is used exactly as given, with no base URL or common parameters.
        WebPageBean webPageBean = new WebPageBean();

        webPageBean.setWebPageType(14);
        webPageBean.setWebPageUrl(url);
        webPageBean.setTitle(title);

        return webPageBean ;
    }

     //注册说明页
    public static WebPageBean createRegisterIntroductionPage(String title){

        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setTitle(title);
        webPageBean.setWebPageType(21);

        StringBuffer url = new StringBuffer(Constants.getLdyH5Url());
        // Business-pack builds add tmallShopId from Constants.getBusinessId; other builds load the
        // bare path.
        if(Constants.isBusinessPack())
            url.append("/ldyUserRegister?tmallShopId=" + StringUtils.nullOrStrToEmpty(Constants.getBusinessId()));
        else
            url.append("/ldyUserRegister");
        webPageBean.setWebPageUrl(url.toString());

        return webPageBean ;
    }


     //代金券说明页
    public static WebPageBean createCashCouponIntroductionPage(){

        WebPageBean webPageBean = new WebPageBean();

        webPageBean.setWebPageType(22);

        StringBuffer url = new StringBuffer(Constants.getLdyH5Url());

        // The shop id here comes from the BUSINESS_ID string resource read through
        // YWChannel.getResources(), not from Constants.
        url.append("/djqIntroduce?tmallShopId=" + StringUtils.nullOrStrToEmpty(YWChannel.getResources().getString(R.string.BUSINESS_ID)));
        webPageBean.setWebPageUrl(url.toString());

        return webPageBean ;
    }

     //积分说明页
    public static WebPageBean createIntegerPointIntroductionPage(){

        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(23);

        StringBuffer url = new StringBuffer(Constants.getLdyH5Url());

        // Only easyAgentId is appended, with no app or version parameters.
        url.append("/jfIntroduce?easyAgentId=" + Constants.getCustomerId());
        webPageBean.setWebPageUrl(url.toString());

        return webPageBean ;
    }

    /**
     * Type 32; unlike the integral intro page, app=1 is written into the query directly.
     */
    public static WebPageBean createTotalPointIntroductionPage() {

        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(32);

        StringBuffer url = new StringBuffer(Constants.getLdyH5Url());

        url.append("/jfOverview?app=1&easyAgentId=" + Constants.getCustomerId());
        webPageBean.setWebPageUrl(url.toString());

        return webPageBean;
    }


     //会员页
    public static WebPageBean createMemberIntroductionPage(){


        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(24);

        StringBuffer url = new StringBuffer(Constants.getLdyH5Url());

        // As on the integral page, only easyAgentId is added.
        url.append("/hyIntroduce?easyAgentId=" + Constants.getCustomerId());
        webPageBean.setWebPageUrl(url.toString());

        return webPageBean ;
    }

     //拼团页
    public static WebPageBean createGroupOnIntroductionPage(){

        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(25);

        StringBuffer url = new StringBuffer(Constants.getLdyH5Url());

        url.append("/groupBuyingIntroduce");
        webPageBean.setWebPageUrl(url.toString());

        return webPageBean ;

    }

    //扫码购说明页
    public static WebPageBean createScanPayIntroducePage(){

        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setWebPageType(36);

        StringBuffer url = new StringBuffer(Constants.getLdyH5Url());

        url.append("/pay/scanBuyExplain");
        // The title is fixed here rather than passed in by the caller.
        webPageBean.setTitle("扫码购说明");
        webPageBean.setWebPageUrl(url.toString());

        return webPageBean ;
    }

     //积分兑换页
    public static WebPageBean createIntegralExchangePage(String couponId, String skuId){

        WebPageBean webPageBean = new WebPageBean();

        webPageBean.setWebPageType(13);

        StringBuffer url = new StringBuffer(Constants.getLdyH5Url());

        // Both ids are put into the path with String.format, so the query already exists and the
        // suffix starts with '&'.
        String path = String.format("/pay/redeemConfirm?couponId=%s&skuId=%s", StringUtils.nullOrStrToEmpty(couponId), StringUtils.nullOrStrToEmpty(skuId));
        url.append(path);
        url.append(H5UrlCommonParams.getCommonParam(url.toString()));
        webPageBean.setWebPageUrl(url.toString());

        return webPageBean ;

    }

     //优惠券领取页
    public static WebPageBean createGetCouponPage(String tmallShopId, String couponId, String storeId){


        WebPageBean webPageBean = new WebPageBean();

        webPageBean.setWebPageType(29);
        StringBuffer url = new StringBuffer(Constants.getLdyH5Url());

        // Three ids become path parameters, with null ones passed through nullOrStrToEmpty.
        String path = String.format("/coupon/getCouponPage?tmallShopId=%s&couponId=%s&storeId=%s",
                StringUtils.nullOrStrToEmpty(tmallShopId),
                StringUtils.nullOrStrToEmpty(couponId),
                StringUtils.nullOrStrToEmpty(storeId));
        url.append(path);
        url.append(H5UrlCommonParams.getCommonParam(url.toString()));
        webPageBean.setWebPageUrl(url.toString());

        return webPageBean ;
    }

     //点赞付页
    public static WebPageBean createPayForHitsPage(String title){

        WebPageBean webPageBean = new WebPageBean();
        webPageBean.setTitle(title);
        // Type 21 is also used by the register introduction page.
        webPageBean.setWebPageType(21);

        StringBuffer url = new StringBuffer(Constants.getLdyH5Url());
        url.append("/pay/scanPayDescription");
        webPageBean.setWebPageUrl(url.toString());

        return webPageBean ;
    }

    /**
     * 扫码购订单确认页面
     */
     public static WebPageBean createScanOrderCheckPage(String params){

        WebPageBean webPageBean = new WebPageBean();

        // Type 35 is shared with the water payment page below.
        webPageBean.setWebPageType(35);
        StringBuffer url = new StringBuffer(Constants.getLdyH5Url());

        url.append("/pay/scanOrderCheck?");
        url.append(params);
        String param = H5UrlCommonParams.getCommonParam(url.toString());
        url.append(param);
        Debug.e(url.toString());
        webPageBean.setWebPageUrl(url.toString());
               // The URL is logged a second time, under the "http" tag.
               Log.d("http",url.toString());
        return webPageBean ;
    }


    /***
     * 饮水支付页面
     */

    public static WebPageBean createWaterPaypage(String params){

        WebPageBean webPageBean = new WebPageBean();

        // Same type 35 and the same URL building as the scan-order check page, only the path
        // differs.
        webPageBean.setWebPageType(35);
        StringBuffer url = new StringBuffer(Constants.getLdyH5Url());

        url.append("/barreled/payWaterOrderPage?");
        url.append(params);
        String param = H5UrlCommonParams.getCommonParam(url.toString());
        url.append(param);
        Debug.e(url.toString());
        webPageBean.setWebPageUrl(url.toString());
        Log.d("http",url.toString());
        return webPageBean ;
    }

}
