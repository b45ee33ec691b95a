/*
 * Holds a serializable description of a page jump requested from a web page. The caller puts an
 * int code from the constants below in webPageType, plus optional URL, title, id, flags and a POST
 * value. Each field has a plain getter and setter with no checks and no links between fields. Any
 * meaning of a field comes from whoever reads the bean.
 */
package app.zalletix.model.javabean.H5;

import java.io.Serializable;

//关于UI跳转页面调用native方法跳转
//如果是跳转本地页面的，请在这里增加一个常量type，然后在相应的跳转里增加处理即可
//webPageUrl即为页面的url，仅在跳转到外部页面的时候有数据
public class WebPageBean implements Serializable{

    /**
     * The type codes run 1 to 39 with no gaps or repeats. A new page type needs a value not
     * already used here, such as 40, or two targets become impossible to tell apart.
     */
    public final static int WEB_ARTICLE_PAGE = 1;  //文章页面
    public final static int WEB_NOTICE_PAGE = 2;  //公告页面
    public final static int WEB_HOME_SHOP_PAGE = 3;//主店铺
    public final static int WEB_ORDER_CHECK = 4;//确认订单(普通x)
    public final static int WEB_DYNAMIC_DETAIL = 5;//动态详情（h5）
    public final static int WEB_ORDER_PAY = 6;//付款
    public final static int WEB_ORDER_DETAIL = 7;//订单详情

    public final static int WEB_APPLY_REFUND = 8;//申请退款
    public final static int WEB_ORDER_PAY_SUCCESS = 9;//付款成功
    public final static int WEB_ORDER_PAY_FAILED = 10;//付款失败
    public final static int WEB_GO_TO_MAP = 11;//店铺详情（h5）
    public final static int WEB_STORE_LIST = 12;//店铺列表
    public final static int WEB_INTEGRL_EXCHANGE = 13;//积分兑换
    public final static int WEB_SELF_CUSTOM_PAGE = 14;//编辑my店商自定义页面（线上店铺）
    public final static int WEB_SHOPPING_CART = 15;//购物车
    public final static int WEB_LAKALA_PAY_PAGE = 16;//拉卡拉web跳转页面
    public final static int WEB_NET_BANK_PAY_PAGE = 17;//网银支付页面
    public final static int WEB_UNION_BANK_PAY_PAGE = 18;//银联支付页面

    public final static int WEB_PRODUCT_DETAIL = 19;//商品详情原生页
    public final static int WEB_INTEGRAL_PAY = 20;//使用积分抵付页
    public final static int WEB_REGISTER_INTRODUCTION_PAGE = 21;//注册说明页
    public final static int WEB_CASH_COUPON_INTRODUCTION_PAGE = 22;//现金券使用说明页
    public final static int WEB_INTEGRAL_POINT_INTRODUCTION_PAGE = 23;//积分说明页
    public final static int WEB_MEMBER_INTRODUCTION_PAGE = 24;//会员说明页
    public final static int WEB_GROUPON_INTRODUCTION_PAGE = 25;//团购页
    public final static int WEB_PAGE_OTHERS = 26;//其他web页面

    public final static int WEB_WALLET_FORGET_PASSWORD = 27;//钱包忘记密码页面
    public final static int WEB_OTHER_PAY_SUCCESS = 28;//其他第三方支付成功（微信b扫c）
    public final static int WEB_GET_COUPON = 29;//发放优惠券
    public final static int WEB_TELPHONE_CALL = 30;//打电话
    public final static int WEB_SEND_TO_OTHER = 31;//短信与邮箱
    public final static int WEB_INTEGRAL_TOTAL_POINT_PAGE = 32;//积分总页
    public final static int EASY_PAY_PLATFORM_PAGE = 33;//简化支付收款页
    public final static int EASY_PAY_SUCCESS = 34;//简化支付付款成功页面

    public final static int WEB_SCANORDER_CHECK = 35;//扫码订单确认页面
    public final static int WEB_SCAN_PAY_INTRODUCE_PAGE = 36;//扫码支付介绍页面
    public final static int WEB_E_WATER_ACCOUNT_MANAGER = 37;//电子流水账户管理页面
    public final static int WEB_E_WATER_PAY_PAGE = 38;//电子流水支付页面
    public final static int WEB_E_WATER_ORDER_LIST = 39;//电子流水账单列表
    /**
     * An int field starts at 0, and no constant uses 0. A bean whose setWebPageType was never
     * called therefore matches none of the page types.
     */
    private int webPageType;
    private String webPageUrl;
    private String title;
    private String id;
    /**
     * filterPageUrl is a separate field from webPageUrl with its own accessors, and nothing in
     * this class copies one into the other.
     */
    private String filterPageUrl;//拦截的H5页面
    private boolean isSharePage;
    /**
     * isStore and isStorePage are two independent flags. Setting one through setStore or
     * setStorePage leaves the other at its own value, which defaults to false.
     */
    private boolean isStore;
    private String easyPayOrderId;//简化支付订单编号
    private boolean isStorePage;

    /**
     * The accessors drop the "is" prefix (isPost/setPost, isStorePage/setStorePage). Under
     * JavaBean naming the property is therefore "post" while the field is isPost.
     */
    private boolean isPost;

    /**
     * The POST value is kept as one opaque string; this class neither splits nor encodes it.
     */
    private String postKeyValue;//post 设置值


    public boolean isPost() {
        return isPost;
    }

    public void setPost(boolean post) {
        isPost = post;
    }

    public String getPostKeyValue() {
        return postKeyValue;
    }

    public void setPostKeyValue(String postKeyValue) {
        this.postKeyValue = postKeyValue;
    }

    public boolean isStorePage() {
        return isStorePage;
    }

    public void setStorePage(boolean storePage) {
        isStorePage = storePage;
    }

    public String getFilterPageUrl() {
        return filterPageUrl;
    }

    public boolean isSharePage() {
        return isSharePage;
    }

    public void setSharePage(boolean sharePage) {
        isSharePage = sharePage;
    }

    public void setFilterPageUrl(String filterPageUrl) {
        this.filterPageUrl = filterPageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getWebPageType() {
        return webPageType;
    }

    public boolean isStore() {
        return isStore;
    }

    public void setStore(boolean store) {
        isStore = store;
    }

    /**
     * Any int is accepted, including values outside 1 to 39; nothing here checks it against the
     * constants.
     */
    public void setWebPageType(int webPageType) {
        this.webPageType = webPageType;
    }

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public void setWebPageUrl(String webPageUrl) {
        this.webPageUrl = webPageUrl;
    }

    public String getEasyPayOrderId() {
        return easyPayOrderId;
    }

    public void setEasyPayOrderId(String easyPayOrderId) {
        this.easyPayOrderId = easyPayOrderId;
    }
}
