/*
 * Holds only compile-time constants (String key texts, String display values and int codes),
 * grouped under the existing feature notes, with no methods, state or behaviour of its own. Every
 * field is a static final primitive or String set from a literal, so javac copies each value into
 * the classes that read it, and changing a value requires recompiling all of them. Several int
 * groups reuse the same small numbers, and some names within one group share a value, so a code
 * means something only against the group it is compared with. Some String constants also share
 * identical text, so they name the same slot wherever they serve as keys.
 */
package app.zalletix.center;

/**
 * @description: (字符串常量)
 */
public class StringConstantUtils {

    /**
     * Holds key text rather than a flag; the existing note gives true and false as the values kept
     * under it. As with the three keys below, the text equals the field's own name, so renaming
     * the field in code leaves the key unchanged, while editing the literal changes which entry is
     * read.
     */
    public static final String IS_OPEN_NATIVE_PAY = "IS_OPEN_NATIVE_PAY";//是否开启支付宝原生支付（true：开启  false：不开启）
    public static final String IS_OPEN_SCAN_PURCHASE = "IS_OPEN_SCAN_PURCHASE";//是否开启扫码购
    public static final String IS_OPEN_FOUND = "IS_OPEN_FOUND";//是否开启瞅
    public static final String IS_OPEN_SCAN_PAY = "IS_OPEN_SCAN_PAY";//是否开启扫码支付
    //微信分享确认订单页商品图片集合
    public static final String MULTI_PACKAGE = "multi_package";
    /**
     * HOME_REFRESH_MIN and FOUND_REFRESH_MIN are key names only; this class defines no interval
     * value or default for either.
     */
    public static final String HOME_REFRESH_MIN = "HOME_REFRESH_MIN";
    public static final String FOUND_REFRESH_MIN = "FOUND_REFRESH_MIN";
    public static final String FIRST_INDEX_STOREHOTNEWS = "FIRST_INDEX_STOREHOTNEWS";
    public static final String IS_ORDERLIST_INTO_PAY = "IS_ORDERLIST_INTO_PAY";//订单完成补充信息后直接进入支付

    /**
     * 添加和修改品牌商成功
     */
    public static final String ACTION_ADD_BRAND_SUCCESS = "action_add_brand_success";

    /**
     * 分享配置缓存
     */
    public static final String SHARE_BUSINESS_CONFIG = "SHARE_CONFIG";

    /**
     * 后台广告是否需要弹框
     */
    public static final String ADSHOWDIALOG = "ADSHOWDIALOG";

    /**
     * SupplierID
     */
    public static final String SUPPLIER_ID = "SUPPLIER_ID";

    /**
     * 是否是申请成为导购页面广告
     */
    public static final String RECRUITADVERTISINGURL = "RECRUITADVERTISINGURL";

    /**
     * 导购站租户编号
     */
    public static final String GUIDE_STATION_STOREID_KEY = "guide_station_id";

    /**
     * 微信扫一扫后以代码换购登录扫码端(商品二维码),用于登录完后跳转回商品详情
     */
    public static final String EXTRA_PRO_ID = "EXTRA_PRO_ID";
    /**
     * The field name carries an EXTRA_ prefix that its text does not, so a search for the stored
     * key text must leave the prefix out.
     */
    public static final String EXTRA_IS_OPEN_CUSTOMER_SERVICE = "IS_OPEN_CUSTOMER_SERVICE";

    /**
     * HAS_SIGNED and HAS_GUIDED are Strings, not ints, so a match needs String.equals against "-1"
     * or "1"; an int, or text such as "01", never equals them.
     */
    public static final String HAS_SIGNED = "-1";//已经签到
    public static final String HAS_GUIDED = "1";//已经是导购

    /**
     * 是否注册 IM 账号
     */
    public static final String IM_ACCOUNT_HAS_CREATE = "IM_ACCOUNT_HAS_CREATE";

    /**
     * 首页当前选择的营业点ID
     */
    public static final String CURRENT_STORE_ID = "CURRENT_STORE_ID";

    /**
     * 首页选择的品牌商ID
     */
    public static final String CURRENT_BRAND_ID = "CURRENT_BRAND_ID";

    /**
     * 首页选择营业点对应的品牌商id
     */
    public static final String CURRENT_BRAND_STOREID = "CURRENT_BRAND_STOREID";

    public static final String WEB_PAGE_BEAN = "WEB_PAGE_BEAN";

    /**
     * These literals are camelCase while most keys in this class are upper case; key matching on
     * Strings is case-sensitive, so "businessMobile" and "BUSINESSMOBILE" are different keys.
     */
    public static final String CURRENT_BUSINESS_MOBILE = "businessMobile";//当前营业点手机号
    public static final String CURRENT_GUIDERALIAS = "guiderAlias";   // 当前导购昵称

    //修改导购账户账户类型标题
    public static final String UPDATE_REFUND_ACCOUNT_TYPE = "refund_type_from";  //标题
    /**
     * Written in hex, 0x001 is 1 and 0x002 is 2. This pair numbers refund-only first, while the
     * REFUND_APPLY_TYPE group below gives return-with-refund 0 and refund-only 1, so a value from
     * one group must not be passed where the other is expected.
     */
    public static final int UPDATE_REFUND_ACCOUNT_TYPE_FROM_REFUND = 0x001; //退款
    public static final int UPDATE_REFUND_ACCOUNT_TYPE_FROM_RETURN_GOODS = 0x002;//退货退款
    /**
     * Despite the shared note, this text and UPDATE_REFUND_ACCOUNT_TYPE's text differ, so they are
     * separate keys.
     */
    public static final String UPDATE_REFUND_ACCOUNT_MODEL = "refund_account_model";  //标题
    /**
     * These three texts are identical to EXTRA_MONEY_ID, EXTRA_RETURN_GOODS_ID and EXTRA_ORDER_ID
     * further down; Strings compare by content, so a value written under one name is read back
     * under its twin, and two different values cannot be kept under both names at once.
     */
    public static final String UPDATE_REFUND_ACCOUNT_MONEYID = "money_id"; //退款金额
    public static final String UPDATE_REFUND_ACCOUNT_GOODSID = "return_goods_id";//商品id
    public static final String UPDATE_REFUND_ACCOUNT_ORDERID = "order_id";//订单id

    //导购，退货申请类型参数
    public static final String EXTRA_REFUND_APPLY_TYPE = "REFUND_APPLY_TYPE";
    /**
     * Five codes running 0 through 4 with no gaps; each modify code sits two above its matching
     * apply code (0 to 2, 1 to 3).
     */
    public static final int REFUND_APPLY_TYPE_RETURN_GOODS      =   0;//退货退款 申请
    public static final int REFUND_APPLY_TYPE_REFUND            =   1;//仅退款 申请
    public static final int REFUND_APPLY_TYPE_MODIFY_RETURN_GOODS       =   2;//修改退货退款
    public static final int REFUND_APPLY_TYPE_MODIFY_REFUND             =   3;//修改仅退款
    public static final int REFUND_APPLY_TYPE_IMPROVE_ACCOUNT           =   4;//完善账户信息
    //获取验证码的类型
    public static final int EXTRA_GET_VERIFY_CODE_REGISTER_TYPE = 0;//注册
    public static final int EXTRA_GET_VERIFY_CODE_FORGET_PWD_TYPE = 1;//忘记密码
    /**
     * DYNAMIC_TYPE and MODIFY_ACCOUNT_TYPE both equal 2, so a received 2 cannot tell them apart,
     * and a switch over these codes can carry only one of them as a case label, since duplicate
     * case constants do not compile.
     */
    public static final int EXTRA_GET_VERIFY_CODE_DYNAMIC_TYPE = 2;
    public static final int EXTRA_GET_VERIFY_CODE_MODIFY_ACCOUNT_TYPE = 2;
    /**
     * Follows the shared 2, making the distinct values 0 to 3 across five names.
     */
    public static final int EXTRA_GETVERIFY_CODE_E_WATER_REGISTE = 3;
    //商品的几种类型
    public static final int GOODS_TYPE_OTHERS = 0;//其他
    /**
     * Goods types run 0 through 8 without gaps, with OTHERS at 0, which is also the default of an
     * unassigned int field.
     */
    public static final int GOODS_TYPE_HOT_SAILE = 1;//热卖
    public static final int GOODS_TYPE_NATIONAL_PAVILION = 2;//国家馆
    public static final int GOODS_TYPE_PRONEWARRIVAL = 3;//上市商品
    public static final int GOODS_TYPE_LIKE = 4;//猜你喜欢
    public static final int GOODS_TYPE_SHOPING = 5;//折扣商品
    public static final int GOODS_TYPE_SEARCH = 6;//搜索商品
    public static final int GOODS_TYPE_SECONDARY = 7;
    public static final int GOODS_TYPE_FULLCUT = 8;
    /**
     * This group runs 0 to 3, where 0 stands for all records; 1 to 3 reuse the numbers of the
     * GROUPONSTATUS group below (waiting, success, fail), but 0 has no status counterpart there.
     */
    public static final int TYPE_GROUP_ON_ALL = 0;//获取所有的退货退款记录
    public static final int TYPE_GROUP_ON_WAITTING = 1;//待成团的退货微信拼团
    public static final int TYPE_GROUP_ON_SUCCEED = 2;//拼团成功的退货微信拼团
    public static final int TYPE_GROUP_ON_FAILED = 3;//拼团失败的退货微信拼团
    //拼团状态
    public static final int GROUPONSTATUS_WAIT_START = 1;
    public static final int GROUPONSTATUS_SUCCESS = 2;
    public static final int GROUPONSTATUS_FAIL = 3;
    //商品分类GOODS_TYPE_SELECT_TYPENAME
    public static final String GOODS_TYPE_SELECT_TYPENAME = "GOODS_TYPE_SELECT_TYPENAME";
    public static final String GOODS_TYPE_SELECT_POSITION = "GOODS_TYPE_SELECT_POSITION";
    //商品所选择的typeID
    public static final String GOODS_TYPE_SELECT_PARENTID = "GOODS_TYPE_SELECT_PARENTID";
    //商品所选择的子typeID
    public static final String GOODS_TYPE_SELECT_CHILDID = "GOODS_TYPE_SELECT_CHILDID";
    //商品状态
    public static final int ITEMSTATUS_OFF_SALE = 1;
    /**
     * Only 1 and 2 are named for item status; no constant here names 0 or any other value.
     */
    public static final int ITEMSTATUS_SALE_OUT = 2;
    //商品贸易类型
    public static final int ITEMTRADETYPE_BONDED = 1;
    public static final int ITEMTRADETYPE_DIRECT_MAIL = 2;
    //广告模块的类型
    public static final int MODULAR_TYPE_GOODS = 1;//图片格式
    //人气推荐样式
    public static final int MODULAR_STYLE_AD_AND_GOODS = 0;
    /**
     * Styles run 0 through 3; the advertisement-plus-goods style takes 0, the value an int field
     * holds before it is assigned.
     */
    public static final int MODULAR_STYLE_TWO_SMALL_IMAGE = 1;
    public static final int MODULAR_STYLE_SINGLE_GOODS_SLIDE = 2;
    public static final int MODULAR_STYLE_SMALL_IMAGE_SLIDE = 3;
    public static final String EXTRA_DISTANCE = "distance";//距离
    /**
     * EXTRA_GIFT_LIST_MODEL and PREFERENCES_GIFT_LIST_MODEL have different texts, so an entry
     * written under one is not found under the other, even though both refer to the gift list
     * model.
     */
    public static final String EXTRA_GIFT_LIST_MODEL = "EXTRA_GIFT_LIST_MODEL"; //礼品主页刷新
    public static final String PREFERENCES_GIFT_LIST_MODEL = "PREFERENCES_GIFT_LIST_MODEL";
    //活动的状态
    public static final int ACTIVITY_NOT_START = 1;//未开始
    /**
     * Activity states run 1 to 4 with no 0, so an int left at its default 0 matches none of them.
     */
    public static final int ACTIVITY_GOING = 2;//进行中
    public static final int ACTIVITY_PAUSE = 3;//已暂停
    public static final int ACTIVITY_END = 4;//已结束
    //用于SharedPreferences
    public static final String PROSKU_CHANGESKUSTATE = "PROSKU_CHANGESKUSTATE";

    //朋友圈
    public static final String PREFERENCES_TOTAL_DYNAMIC_NUM = "total_dynamic_num";//消息总数
    //流行的前缀
    public static final String EXTRA_REFRESH_WEB_VIEW = "REFRESH_WEB_VIEW";//此参数用于，H5需要处理流行的时候，需要加的前缀
    public static final String EXTRA_COUPON_TYPE = "CouponType";
    //优惠券类型
    public static final int COUPON_TYPE_ALL = 0;
    /**
     * Coupon codes are 0, 1, 3, 4 and 5; 2 has no name here, and 0 stands for all types rather
     * than for one kind.
     */
    public static final int COUPON_TYPE_DAIJIN = 1;
    public static final int COUPON_TYPE_YOUHUI = 3;
    public static final int COUPON_TYPE_LIPIN = 4;
    public static final int COUPON_TYPE_FULI = 5;
    //商品标签路径
    public static final String EXTRA_GOODS_TAG = "EXTRA_GOODS_TAG";
    public static final String EXTRA_CUSTOMER_ID = "EXTRA_CUSTOMER_ID";
    //消息接受到广播的标记
    public static final String EXTRA_BROADCAST_TYPE = "extra_broadcast_type";
    //消息跳转参数
    public static final String EXTRA_COUPON_ID = "couponId";
    public static final String EXTRA_COUPON_RECORD_ID = "recordId";
    public static final String EXTRA_RETURN_GOODS_ID = "return_goods_id";
    public static final String EXTRA_ORDER_ID = "order_id";
    public static final String EXTRA_MONEY_ID = "money_id";//优惠券金额
    public static final String PREFERENCES_IS_FIRST_VISIT = "is_first_visit";//判断是否是第一次访问app
    //前后台标识
    public static final String EXTRA_INTENT_FROM = "EXTRA_INTENT_FROM";
    public static final String EXTRA_FROM_H5 = "EXTRA_FROM_H5";
    //门店模板
    public static final String STORE_TEMPLATES = "STORE_TEMPLATES";
    //结算页的提货方式
    public static final String SPEEDINESS_ADDRESS = "SPEEDINESS_ADDRESS";
    /**
     * SPEEDINESS_ADDRESS_TYPE's text only begins with SPEEDINESS_ADDRESS's text; the two are
     * unrelated, separate keys rather than a key and a sub-key.
     */
    public static final String SPEEDINESS_ADDRESS_TYPE = "SPEEDINESS_ADDRESS_TYPE";
    //定位地址
    public static final String CACHE_ADDRESS = "CACHE_ADDRESS";
    public static final String CACHE_LOCATION = "CACHE_LOCATION";//定位
    //个人提交退货退款申请标识
    public static final String ORDER_REFUND_ID = "ORDER_REFUND_ID";
    public static final String ORDER_REFUND_TYPE = "ORDER_REFUND_TYPE";
    //导购提交退货退款成功
    public static final String ORDER_REFUND_APPLY_SUCCESS = "ORDER_REFUND_APPLY_SUCCESS";
    public static final String EXTRA_IS_FROM_REFUND_ORDER = "IS_FROM_REFUND_ORDER";
    //取消/修改申请
    public static final String CANCEL_APPLY_PAGE_TYPE = "CANCEL_APPLY_PAGE_TYPE";
    /**
     * Cancel is 0 and modify is 1, so an int never set reads as cancel.
     */
    public static final int CANCEL_APPLY_TYPE_CANCEL = 0;
    public static final int CANCEL_APPLY_TYPE_MODIFY = 1;
    //页面资源
    public static final int CACHE_CUSTOMER = 0;//顾客筛选数据
    public static final int CACHE_CUSTOMER_INFO = 1;//顾客信息
    /**
     * CACHE_GOODS and CACHE_GOODS_TYPE reuse 0 and 1 from the customer pair above, so these codes
     * are unique only within their own pair.
     */
    public static final int CACHE_GOODS = 0;
    public static final int CACHE_GOODS_TYPE = 1;
    //公共
    public static final String EXTRA_GUIDER_PHONE = "guider_phone";//导购员手机号码
    public static final String EXTRA_LOGIN_PHONE = "login_phone";//登录用户手机号
    public static final String EXTRA_TICKET_DETAIL = "ticketDetail";  //优惠券明细
    public static final String EXTRA_DEFAULT_ITEM_LIST_SHOW_TYPE = "DEFAULT_ITEM_LIST_SHOW_TYPE";//系统需要的展示方式
    /**
     * The existing note gives 1 for store and 2 for guide as the values kept under this key; no
     * int constants for those two values are defined in this class.
     */
    public static final String EXTRA_DEFAULT_CONTACT_TYPE = "DEFAULT_CONTACT_TYPE";//联系人类型1门店 2导购
    public static final String EXTRA_ITEM_LIST_SHOW_TYPE = "ITEM_LIST_SHOW_TYPE";//商品展示模式
    //客服
    public static final String EXTRA_CUSTOMER_SERVICE_NICK = "CUSTOMER_SERVICE_NICK";
    public static final String EXTRA_CUSTOMER_SERVICE_PHONE = "CUSTOMER_SERVICE_PHONE";
    public static final String EXTRA_GUIDER_USE_UNION_SERVICE_ONLY = "GUIDER_USE_UNION_SERVICE_ONLY";
    public static final int IN_AUTO_REPLY_DURATION = 1;
    //商品详情
    public static final String EXTRA_GUIDER_APP_KEY = "EXTRA_GUIDER_APP_KEY";//导购触发的销售工具
    /**
     * The text reads LASTEST_VISIT_GOODS, worded differently from the field name, so searching the
     * code for the field name's wording does not find the stored key.
     */
    public static final String EXTRA_LATEST_VISIT_GOODS = "LASTEST_VISIT_GOODS";//最新浏览的商品
    public static final String APPLYSTOREBUSINESSTYPE = "APPLYSTOREBUSINESSTYPE";
    /**
     * 0 is the other case and 1 the product-detail case; an unset int therefore reads as the other
     * case.
     */
    public static final int APPLYSTOREBUSINESSTYPE_OTHER = 0;
    public static final int APPLYSTOREBUSINESSTYPE_PRODETAIL = 1;
    //积分
    public static final String EXTRA_UN_READ_COUNT = "UN_READ_COUNT";//消息未读数量
    public static final int INTEGRAL_EXCHANGE_CASH_TYPE = 1;
    public static final int INTEGRAL_EXCHANGE_GOODS_TYPE = 2;
    //兑换记录
    public static final int TYPE_VOUCHER = 1;
    /**
     * TYPE_VOUCHER and TYPE_EXCHARGE_COUPON are both 1, so a record type of 1 matches both names;
     * exchanged goods, coupon and integral take 2, 3 and 4.
     */
    public static final int TYPE_EXCHARGE_COUPON = 1;
    public static final int TYPE_EXCHARGE_GOODS = 2;
    public static final int TYPE_COUPON = 3;
    public static final int TYPE_INTEGRAL = 4;
    /**
     * OVERDUE and DEPRECATED both equal 2, so a coupon status of 2 passes a check for either, and
     * only one of them can be a case label in a switch; FAILURE follows at 3.
     */
    public static final int STATUS_EXCHARGE_COUPON_UNUSED = 0;
    public static final int STATUS_EXCHARGE_COUPON_USED = 1;
    public static final int STATUS_EXCHARGE_COUPON_OVERDUE = 2;
    public static final int STATUS_EXCHARGE_COUPON_DEPRECATED = 2;
    public static final int STATUS_EXCHARGE_COUPON_FAILURE = 3;
    /**
     * Goods exchange statuses reuse 0 to 2 on their own scale, so the same number means different
     * things for a coupon record and a goods record.
     */
    public static final int STATUS_EXCHARGE_GOODS_UNVERIFIED = 0;
    public static final int STATUS_EXCHARGE_GOODS_VERIFIED = 1;
    public static final int STATUS_EXCHARGE_GOODS_CANCELED = 2;
    //导购账户信息修改后的动作
    public static final String REFUND_ACCOUNT_UPDATE_SUCCESS = "REFUND_ACCOUNT_UPDATE_SUCCESS";
    //未读数量显示
    public static final int NUM_MAX_UN_READ_SHOWN = 99;//显示最大值
    /**
     * The text is the digits of NUM_MAX_UN_READ_SHOWN followed by a plus sign; the two are
     * separate literals, so raising the cap to 999 leaves this text at "99+" unless it is edited
     * too.
     */
    public static final String NUM_UN_READ_MAX_PLUS = "99+";//超出最大值显示
    public static final int NUM_MAX_UN_READ_SHOWN_NINE = 9;//9+显示
    /**
     * The same pairing holds for the smaller cap: the int 9 and the text "9+" are kept in step
     * only by hand.
     */
    public static final String NUM_UN_READ_NINE_PLUS = "9+";//超出9+显示
    //推荐信息
    public static final String EXTRA_RECOMMEND_END_TIME = "recommend_end_time";//推荐截止时间
    public static final String EXTRA_RECOMMEND_START_TIME = "recommend_start_time";//推荐开始时间
    //消息
    public static final int PAGE_SIZE = 20;// 每个页面的条目个数
    public static final int PAGE_SIZE_STORELIST = 8;// 每个页面的条目个数
    /**
     * A six-character String of zeros, not a number; a match needs String.equals, so neither the
     * int 0 nor the text "0" equals it.
     */
    public static final String DATA_EMPTY = "000000";
    //消息类型
    public static final String NOTI_TYPE_GET_INTEGRAL = "getIntegral";
    /**
     * Notification type texts are camelCase and match only as exact, case-sensitive Strings.
     */
    public static final String NOTI_TYPE_SENDCOUPON = "sendCoupon";
    public static final String NOTI_TYPE_COUPONEXIPRE = "couponExipre";
    public static final String NOTI_TYPE_BIRTHDAY = "birthday";
    //系统消息类型
    public static final int TYPE_SYSTEM_MESSGE_NORMAL = 0;//普通消息
    /**
     * System message types run 0 to 3, with the ordinary message at 0.
     */
    public static final int TYPE_SYSTEM_MESSGE_FEED_BACK = 1;//反馈跟踪
    public static final int TYPE_SYSTEM_MESSGE_INVITE_NEWPERSON = 2;//邀请码
    public static final int TYPE_SYSTEM_MESSGE_TICKET_EXPIRE = 3;//优惠券即将过期
    //订单
    public static final String MODEL_STORE_ORDER = "store_order";//门店订单
    /**
     * The texts store_order and model_order tell the store-order and B2C flows apart only by exact
     * String value.
     */
    public static final String MODEL_ORDER = "model_order";//B2C模式
    public static final String ORDER_TYPE = "order_type";
    public static final String ORDER_PAY_PARAM_PAGETYPE = "ORDER_PAY_PARAM_PAGETYPE";
    //订单状态
    public static final int ORDER_STATUS_TO_PAY = 1;//待付款
    /**
     * Order statuses run 1 to 6 in sequence, then jump to 10, 11 and 12; nothing here names 7 to
     * 9.
     */
    public static final int ORDER_STATUS_DELIVERY_COMPILIMT = 2;//待配送
    public static final int ORDER_STATUS_TO_SEND = 3;//待发货
    public static final int ORDER_STATUS_APPLY_REFUND = 4;//申请退款
    public static final int ORDER_STATUS_IS_SENDED = 5;//已发货
    public static final int ORDER_STATUS_COMPLETE = 6;//交易完成
    public static final int ORDER_STATUS_CLEARANCE = 10;
    public static final int ORDER_STATUS_WAIT_GROUP_ON = 11;//待成团
    public static final int ORDER_STATUS_PART_IS_SENDED = 12;//部分已发货
    /**
     * Shares the value 2 with ORDER_STATUS_DELIVERY_COMPILIMT, so a status of 2 matches both
     * names, and a switch over order statuses can list only one of them.
     */
    public static final int ORDER_STATUS_CANCEL = 2;//交易关闭
    //订单状态的标记
    public static final int ORDER_TYPE_ALL = 0;//全部订单
    /**
     * These tab flags reuse the status numbers 1, 3 and 5 for to-pay, to-send and sent, while 0, 8
     * and 9 have no order status of the same number.
     */
    public static final int ORDER_TYPE_TO_PAY = 1;//待付款
    public static final int ORDER_TYPE_TO_SEND = 3;//待发货
    public static final int ORDER_TYPE_RETURN_GOODS = 8;//退款审核
    public static final int ORDER_TYPE_IS_SENDED = 5;//已发货
    public static final int ORDER_TYPE_REFUND = 9;//退款
    /**
     * A second scale reuses 0 to 2 for collection records, in-store and online, so
     * ORDER_TYPE_E_WARTER equals ORDER_TYPE_ALL and ORDER_TYPE_OFF_LINE equals ORDER_TYPE_TO_PAY.
     */
    public static final int ORDER_TYPE_E_WARTER = 0;//电子水收款记录
    public static final int ORDER_TYPE_OFF_LINE = 1;//到店消费
    public static final int ORDER_TYPE_ON_LINE = 2;//在线
    /**
     * A third scale: 0 not evaluated and 1 evaluated, again overlapping the values above.
     */
    public static final int ORDER_TYPE_NOEVALUATE = 0;//未评价
    public static final int ORDER_TYPE_EVALUATETD = 1;//已评价
    // 待收货（未完全发货 包括备货中、未配送、配送中）
    public static final int ORDER_STATUS_ON_DELIVERY = 1;
    //订单退款、订单退货状态
    public static final int REFUND_STATUS_REFUNDING = 0; //退款中
    public static final int REFUND_STATUS_SUCCESS = 1; //退款成功
    public static final int REFUND_STATUS_CANCELED = 2; //取消退款
    public static final int REFUND_STATUS_WAITING = 3; //等待退款
    /**
     * Return-goods statuses follow a different order from the refund scale just above: success is
     * 2 here but 1 there, and canceled is 3 here but 2 there, so a status of 2 means canceled for
     * a refund and success for a return.
     */
    public static final int RETURN_GOODS_STATUS_WATING = 0; //待处理
    public static final int RETURN_GOODS_STATUS_RETURNING = 1; //待退款
    public static final int RETURN_GOODS_STATUS_SUCCESS = 2; //退款成功
    public static final int RETURN_GOODS_STATUS_CANCELED = 3; //取消退款
    /**
     * IS_FREE_EXPRESS is the single value 1; no constant here names the non-free case.
     */
    public static final int IS_FREE_EXPRESS = 1;//包邮
    //E-water
    public static final int E_WATER_RECORD = 1;//收款记录
    public static final int E_WATER_SEND = 2;//发送消息
    public static final int E_WATER_HISTROY = 3;//收款记录二级页面
    //电子水订单状态
    public static final int WATER_ORDER_STATUS_WAIT_TO_PAY = 1;
    /**
     * Water order statuses run 1 to 4 for pay, distribution, done and cancel; cancel is 4 here,
     * while ORDER_STATUS_CANCEL is 2.
     */
    public static final int WATER_ORDER_STATUS_WAIT_TO_DISTRIBUTION = 2;
    public static final int WATER_ORDER_STATUS_DONE = 3;
    public static final int WATER_ORDER_STATUS_CANCEL = 4;
    public static final String IS_FROM_H5_ORDER_CHECK = "IS_FROM_H5_ORDER_CHECK";//由H5直接跳转到订单结算页
    //提醒
    public static final String ME_GIFT_TO = "TO";
    /**
     * Gift direction values are short upper-case Strings compared exactly.
     */
    public static final String ME_GIFT_SEND_HIM = "SEND_HIM";
    public static final String ME_GIFT_HIM_SEND = "HIM_SEND";
    public static final String ME_GIFT_SELF = "SELF";
    //系统提示语句
    public static final String RMB_SIGN = "¥";
    /**
     * 电子水相关产品类型
     */
    public static final int ACCOUNT_TYPE_ALIPAY = 0;
    /**
     * Account types 0 to 14 are consecutive, then jump to 25 and 26; an array indexed by these
     * codes would need 27 slots to hold the 17 names.
     */
    public static final int ACCOUNT_TYPE_BANKPAY = 1;
    public static final int ACCOUNT_TYPE_WALLETPAY = 2;
    public static final int ACCOUNT_TYPE_WALLET_ALI = 3;
    public static final int ACCOUNT_TYPE_WALLET_BANK = 4;
    public static final int ACCOUNT_TYPE_NONE = 5;
    public static final int ACCOUNT_TYPE_WALLET_WXPAY = 6;
    public static final int ACCOUNT_TYPE_WXPAY = 7;
    public static final int ACCOUNT_TYPE_WALLET_LAKALAPAY = 8;
    public static final int ACCOUNT_TYPE_LAKALAPAY = 9;
    public static final int ACCOUNT_TYPE_NET_BANK = 10;
    public static final int ACCOUNT_TYPE_WALLET_NET_BANK = 11;
    public static final int ACCOUNT_TYPE_UNION_BANK = 12;
    public static final int ACCOUNT_TYPE_WALLET_UNION_BANK = 13;
    public static final int ACCOUNT_TYPE_INTEGRAL = 14;
    /**
     * Because 25 and 26 follow 14 with a gap, a number from 15 to 24 matches no constant in this
     * group.
     */
    public static final int ACCOUNT_WING_PAY = 25;
    public static final int ACCOUNT_TYPE_WALLET_WING = 26;
    /**
     * 外部参数
     */
    public static final String EXTRA_IS_NEW_HOME = "IS_NEW_HOME";

    /**
     * 常量
     */
    public static final int SELECT_CITY_RESULT = 14;//城市选择
    /**
     * Result codes are not unique: LOGIN_ACTIVITY_RESULT and ARTICLE_DETAIL_RESULT are both 5, and
     * GAME_H5_RESULT and RESULT_REFRESH_WELFARE are both 11, so code alone cannot tell those pairs
     * apart.
     */
    public static final int BRAND_ACTIVITY_RESULT = 2;//品牌商返回
    public static final int ORDER_REFUND_RESULT = 1;//待退款申请
    public static final int LOGIN_ACTIVITY_RESULT = 5;//登录跳转
    public static final int NOTICE_DETAIL_RESULT = 4;//消息详情
    public static final int PRODUCT_DETAIL_RESULT = 6;//商品详情
    public static final int ARTICLE_DETAIL_RESULT = 5;//分享
    public static final int GAME_H5_RESULT = 11;// 游戏回调
    public static final int RESULT_CODE_REFRESH_REJECT = 9;
    public static final int RESULT_CLOSE_ACTIVITY = 10;
    public static final int RESULT_REFRESH_WELFARE = 11;

    public static final String ACTION_CLOSE_PROGRESSBAR = "ACTION_CLOSE_PROGRESSBAR";
    //导购提交
    public static final String ACTION_CLOSE_GUIDER_CODE = "ACTION_CLOSE_GUIDER_CODE";
    //退款退货跳转
    public static final String EXTRA_FROM_RETURN_GOODS_DETAIL = "FROM_RETURN_GOODS_DETAIL";
    //支付通知
    public static final String LIVE_PAY_DATA = "LIVE_PAY_DATA";
    public static final String EXTRA_FROM_PAY_FAIL = "FROM_PAY_FAIL";
    //订单支付成功通知
    public static final String ORDER_PAY_SUCCEED_PARAM_ORDERNO = "ORDER_PAY_SUCCEED_PARAM_ORDERNO";
    //订单状态刷新
    public static final String ACTION_ORDER_STATE_CHANGE_REFRESH = "ACTION_ORDER_STATE_CHANGE_REFRESH";

    //修改退款账户通知
    public static final String EXTRA_REFUND_APPLY_REFUND_ACCOUNT_JSONITEMINFO = "REFUND_APPLY_REFUND_ACCOUNT_JSONITEMINFO";

    //消息列表刷新
    public static final String ACTION_REFRESH_MSG_LIST = "REFRESH_MSG_LIST";
    //订单刷新
    public static final String ACTION_REFRESH_ORDER = "action_refresh_order";
    public static final String ACTION_CHANGE_ORDER_TO_SEND = "ACTION_CHANGE_ORDER_TO_SEND";
    public static final String ACTION_OPEN_ORDER_LIST = "ACTION_OPEN_ORDER_LIST";
    public static final String ACTION_OPEN_REFUND_LIST = "OPEN_REFUND_LIST";
    //商品详情刷新
    public static final String ACTION_REFRESH_PRODETAILINFO = "ACTION_REFRESH_PRODETAILINFO";
    public static final String ACTION_REFRESH_FAVOR_NUM = "ACTION_REFRESH_FAVOR_NUM";

    //我的礼品
    public static final String EXTRA_HAS_TO_CALL_REFREASH = "EXTRA_HAS_TO_CALL_REFREASH";
    public static final String EXTRA_REFUND_APPLY_SUBMITAPPLY_JSONITEMINFO = "REFUND_APPLY_SUBMITAPPLY_JSONITEMINFO";
    /**
     * The text has the form of a package-qualified class name under this app's package, unlike the
     * bare upper-case action texts around it; renaming that class does not change this string.
     */
    public static final String ACTION_REFRESH_MYINFO = "app.zalletix.MyInfoActivity";
    public static final String EXTRA_ORDER_TAB_ID = "EXTRA_ORDER_TAB_ID";
    public static final String EXTRA_IS_FROM_PRODUCT = "IS_FROM_PRODUCT";
    //流行刷新
    public static final String ACTION_SIGNINSUCCESS_REFRESH = "ACTION_SIGNINSUCCESS_REFRESH";

    //定位
    public static final String EXTRA_CURRENT_LOCATION = "CurrentLocation";

    //售后账户基本信息
    public static final String EXTRA_REFUND_IS_MULTI_APPLY_TYPE = "REFUND_APPLY_TYPE_IS_MULTI";//是否需要多个操作按钮
    /**
     * from_refund_list is lower case while FROM_ORDER_DETAIL beside it is upper case; each matches
     * only exactly as written.
     */
    public static final String EXTRA_FROM_REFUND_LIST = "from_refund_list";//从退款退货列表
    public static final String EXTRA_FROM_ORDER_DETAIL = "FROM_ORDER_DETAIL";//从订单详情

    /**
     * 发展导购
     */
    public static final String EXTRA_FROM_CASHONDELIVERY = "EXTRA_FROM_CASHONDELIVERY";//发展导购点击，提交订单
    public static final String ISBECOMEGUIDER = "ISBECOMEGUIDER";
    public static final String EXTRA_ISGUIDE = "isGuide";

    /**
     * 扫码购物
     */
    public static final String EXTRA_CASH_COUPON = "CashCouponBean";//优惠券

    /**
     * 2.0首页
     */
    public static final String CACHE_TRADING_HOME = "TRADING_AREA_HOME";
    /**
     * CACHE_TRADING_HOME keeps its entry under TRADING_AREA_HOME, a text unlike its field name,
     * while CACHE_NEW_HOME's text matches its name.
     */
    public static final String CACHE_NEW_HOME = "CACHE_NEW_HOME";

    /**
     * 场景模式/经典模式标识
     */
    public static final String SIGN_FUNCTION_OFF = "0";

    //正常
    public static final String EXIT_NOTIFICATION = "com.android.u1city.shop.exit.notification";

    //推送消息
    public static final String PUSH_NOTIFICATION = "com.android.u1city.shop.push.notification";
    //购物车
    public static final String REFRESH_SHOPPING_CART = "REFRESH_SHOPPING_CART";

    //我的成长
    public static final String ACTION_REFRESH_SHOP_STORE_LIST = "ACTION_REFRESH_SHOP_STORE_LIST";

    /**
     * Lower-case text, unlike the upper-case texts of the ACTION_ constants that follow.
     */
    public static final String ACTION_ORDER_GOTO = "action_order_goto";

    //注销后，返回主页后的刷新动作
    public static final String ACTION_REFRESH_INTEGRAL_TASK = "ACTION_REFRESH_INTEGRAL_TASK";
    public static final String ACTION_REFRESH_ME = "ACTION_REFRESH_ME";
    public static final String ACTION_REFRESH_MAINACTIVITY = "ACTION_REFRESH_MAINACTIVITY";
    public static final String ACTION_REFRESH_GOODS_CATEGORY = "ACTION_REFRESH_GOODS_CATEGORY"; //跳转商品分类
    public static final String ACTION_REFRESH_INTEGRAL_PARADISE = "ACTION_REFRESH_INTEGRAL_PARADISE";
    /**
     * Its text, action_refresh_order_water_orderlist, starts with ACTION_REFRESH_ORDER's text, but
     * the two are distinct Strings and never match each other.
     */
    public static final String ACTION_CHANGE_TO_WATER_ORDER_LIST = "action_refresh_order_water_orderlist";
    public static final String ACTION_CHANGE_ORDER_TAB = "ACTION_CHANGE_ORDER_TAB"; //跳转 订单列表
    public static final String ACTION_REFRESH_SHOP_CAR_NUM = "ACTION_REFRESH_SHOP_CAR_NUM";
    public static final String ACTION_TO_HOME_FRAGMENT = "ACTION_TO_HOME_FRAGMENT"; //跳转 首页
    public static final String ACTION_CLOSE_WELCOME = "ACTION_CLOSE_WELCOME"; //关闭欢迎页
    public static final String ACTION_REFRESH_GOODS_BRAND = "ACTION_REFRESH_GOODS_BRAND";    //跳转商品品牌商
    //首页
    public static final String ACTION_IM_REINIT = "ACTION_IM_REINIT";
    public static final String ACTION_REFRESH_CUSTOMER_HOME = "ACTION_REFRESH_CUSTOMER_HOME";
    public static final String ACTION_TO_GOODS_FRAGMENT = "ACTION_TO_GOODS_FRAGMENT";
    public static final String ACTION_REFRESH_VOUCHERS = "ACTION_REFRESH_VOUCHERS";
    public static final String ACTION_REFRESH_VOUCHERS_HIS = "ACTION_REFRESH_VOUCHERS_HIS";
    public static final String ACTION_REFRESH_FOUND = "ACTION_REFRESH_FOUND";
    public static final String ACTION_REFRESH_DELIVERYLIST = "ACTION_REFRESH_DELIVERYLIST";
    //发现
    public static final String ACTION_REFRESH_DYNAMIC_WELFARE = "ACTION_REFRESH_DYNAMIC_WELFARE";
    public static final String EXTRA_FOUND_PAGE_TYPE = "FOUND_PAGE_TYPE";
    //动态
    public static final String ACTION_REFRESH_PHOTOS_WELFARE = "ACTION_REFRESH_PHOTOS_WELFARE";
    public static final String ACTION_REFRESH_FOR_ROB_WELFARE = "ACTION_REFRESH_FOR_ROB_WELFARE";//首次点击删除动态 广播刷新
    /**
     * These three live texts lack the ACTION_ prefix their field names carry.
     */
    public static final String ACTION_LIVE_ADD_CART = "LIVE_ADD_CART";
    public static final String ACTION_LIVE_PAY_SUCCESS = "LIVE_PAY_SUCCESS";
    public static final String ACTION_LIVE_SHARE = "LIVE_SHARE";

    /**
     * 商品
     */
    public static final String ACTION_REFRESH_GOODS_ALL_BRAND = "ACTION_REFRESH_GOODS_ALL_BRAND";//跳转品牌商列表
    public static final String ACTION_REFRESH_GOODS_THREE = "ACTION_REFRESH_GOODS_THREE";//跳转多品种商品
    public static final String ACTION_CLOSE_LOGIN_TAOBAO = "ACTION_CLOSE_LOGIN_TAOBAO";//登录淘宝同时需要关闭自己

    //动态
    public static final String ACTION_UPDATE_LIKE_NUM = "UPDATE_LIKE_NUM";
    public static final String ACTION_DETELE_DYNAMIC_COMMENT = "DETELE_DYNAMIC_COMMENT";
    public static final String ACTION_UPDATE_FIRST_COMMENT = "UPDATE_FIRST_COMMENT";
    public static final String ACTION_REPLY_DYNAMIC_COMMENT = "REPLY_DYNAMIC_COMMENT";
    public static final String ACTION_DETELE_DYNAMIC_REPLY = "DETELE_DYNAMIC_REPLY";
    /**
     * The text is the shorter REPLY_DYNAMIC, not REPLY_DYNAMIC_REPLY, so it differs from its field
     * name more than its neighbours do.
     */
    public static final String ACTION_REPLY_DYNAMIC_REPLY = "REPLY_DYNAMIC";
    /**
     * 导购打开类型
     */
    public static final int CUSTOMERROLETYPE_HEAD = 1;//直属
    /**
     * Role types are 1 and 2; no constant names 0.
     */
    public static final int CUSTOMERROLETYPE_OFFER = 2;//报价

    public static final String CUSTOMER_LEVEL = "CUSTOMER_LEVEL"; //顾客级别

    /**
     * 账户密码快检跳转
     */
    public static final String EXTRA_CHANGE_LOGIN = "change_login";
    public static final String ACTION_REFRESH_REFUND_DETAIL = "REFRESH_REFUND_DETAIL";

    //会员等级
    public static final String EXTRA_VIP_LEVEL = "EXTRA_VIP_LEVEL";

    /**
     * 物流信息
     */
    public static final String ACTION_REFRESH_RETURN_GOODS_DETAIL = "REFRESH_RETURN_GOODS_DETAIL";
    public static final String ACTION_REFRESH_RETURN_GOODS_EXPRESS_INFO = "REFRESH_RETURN_GOODS_EXPRESS_INFO";

    /**
     * 活动
     */
    public static final String EXTRA_SECOND_LEVEL_NAME = "secondLevelName";
    /**
     * Each level's id and name are separate camelCase keys, so one can be present without the
     * other.
     */
    public static final String EXTRA_THREE_LEVEL_ID = "threeLevelId";
    public static final String EXTRA_CURRENT_CITYCODE = "currentCityCode";
    public static final String EXTRA_CURRENT_CITY = "currentCity";
    public static final String EXTRA_FIRST_LEVEL_ID = "firstLevelId";
    public static final String EXTRA_SECOND_LEVEL_ID = "secondLevelId";
    public static final String EXTRA_FIRST_LEVEL_NAME = "firstLevelName";
    public static final String EXTRA_MEMBER_QRCODE = "EXTRA_MEMBER_QRCODE";

    /**
     * 首页
     */
    public static final String EXTRA_HAS_REQUEST_LOCATION = "EXTRA_HAS_REQUEST_LOCATION";
    public static final String EXTRA_MEMBER_BARCODE = "EXTRA_MEMBER_BARCODE";
    /**
     * Its text, detail_subbranch_info, does not follow the field name.
     */
    public static final String EXTRA_SUBBRANCH_FOR_MAP = "detail_subbranch_info";
    public static final String EXTRA_AMAP_ADDRESS = "AMAP_ADDRESS";
    /**
     * Latitude and longitude get separate keys; nothing in this class ties them into one pair.
     */
    public static final String EXTRA_AMAP_LAT = "AMAP_LAT";
    public static final String EXTRA_AMAP_LNG = "AMAP_LNG";
    public static final String EXTRA_TMALLSHOP_MESSAGE = "EXTRA_TMALLSHOP_MESSAGE";
    //业务类型：零售、外卖
    public static final int TYPE_SALE_BUSSION_TYPE_RETAIL = 1;
    /**
     * Business types are 1 retail, 2 take-out and 3 both; 3 also equals 1 | 2, the bitwise union
     * of the other two.
     */
    public static final int TYPE_SALE_BUSSION_TYPE_TAKE_OUT = 2;
    public static final int TYPE_SALE_BUSSION_TYPE_RETAIL_ADD_TAKE_OUT = 3;
    //分享工具获取方式
    public static final int TYPE_SHAREUTIL_SINGLETON = 1;
    /**
     * The two ways of getting the share tool are 1 and 2; no 0 is named, so an unset int matches
     * neither.
     */
    public static final int TYPE_SHAREUTIL_INSTANCE = 2;
    /**
     * 换购
     */
    public static final String EXTRA_ENABLE_MODIFY = "EXTRA_ENABLE_MODIFY";

    /**
     * 游戏
     */
    public static final String EXTRA_GUIDE_MESSAGE = "EXTRA_GUIDE_MESSAGE";
    /**
     * 多品种
     */
    public static final String EXTRA_TAB_STATE = "extra_tab_state";
    //拼团多品种商品
    public static final String EXTRA_IS_OPEN_BRAND = "IS_OPEN_BRAND";
    /**
     * 品牌商
     */
    public static final String EXTRA_IS_OPEN_BRAND_FILTER = "IS_OPEN_BRAND_FILTER";
    /**
     * Like IS_OPEN_BRAND_FILTER just above, its text drops the EXTRA_ prefix of its field name.
     */
    public static final String EXTRA_IS_OPEN_NEW_ITEM = "IS_OPEN_NEW_ITEM";
}
