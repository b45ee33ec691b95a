/*
 * Holds app-wide settings read from string resources, plus the cached login state. Most fields are
 * set in static initializers through App.getContext(), so this class must not be loaded before
 * App.onCreate assigns App.context, or initialization throws a NullPointerException. getCustomer
 * loads the logged-in customer into the static cust field from the first customerinfo row.
 * getCustomerId, hasLogined, hasTaobaoLogined and getGuideId load it only when cust is null, while
 * getCustomer and isVisitor always reread the table. Static fields also hold the guide selected
 * for the current screen, for orders and for the home store.
 */
package app.zalletix.core;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;

import app.zalletix.R;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.utils.SysHelper;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.module.common.Debug;

public class Constants {
    private static final String LDY_H5_URL = "LDY_H5_URL";
    /**
     * SERVER_URL and LIVE_SHOW_SERVER_URL are not final, so other code can reassign them at
     * runtime; both start from the _Test resources.
     */
    public static String SERVER_URL = App.getContext().getString(R.string.SERVEL_URL_Test);
    public static String LIVE_SHOW_SERVER_URL = App.getContext().getString(R.string.LIVE_SHOW_SERVER_URL_Test);


    private static String DEFAULT_LDY_H5_URL = App.getContext().getString(R.string.DEFAULT_LAY_H5_URL_Test);

    public static final String TEMP_DIR = "/LDY";
    public static String DEFAULT_CUSTOMER_LOGO = "http://media.cdn.example/ldy/2016/fa910f65-df93-4934-a05a-6bc0ff8c9fd5.png"; // 顾客默认头像
    public static String DEFAULT_GUIDER_LOGO = "http://media.cdn.example/ldy/2016/66722fd9-d6ef-4da3-ad25-ab05e5aea2f4.png"; // 导购默认头像

    public static int MESSAGENUM = 0;

    /**
     * Returns a fixed H5 address when SysHelper.getSysType() is 2 and the API level is below 21,
     * otherwise the resource default; getDefaultLogoUrl appends its path to whichever is returned.
     */
    public static String getLdyH5Url() {
        if (SysHelper.getSysType() == 2 && Build.VERSION.SDK_INT < 21)
            return "http://fresh-h5.shop.example";
        return DEFAULT_LDY_H5_URL;
    }

    /**
     * Writes under the LDY_H5_URL preference key; an empty value leaves the stored preference as
     * it was.
     */
    public static void setLdyH5Url(String ldyH5Url) {
        if (!StringUtils.isEmpty(ldyH5Url)) {
            PreferencesUtils.putStringPreferences(App.getContext(),
                    LDY_H5_URL, ldyH5Url);
        }
    }

    // 默认头像
    public static String getDefaultLogoUrl() {
        return getLdyH5Url() + "/resources/images/logo_144_android.png";
    }

    private static String TAG = Constants.class.getName();

    public static final String APP_ID = App.getContext().getString(
            R.string.APP_ID);

    public static final String WEICHAT_SECRET = App.getContext().getString(R.string.WEICHAT_SECRET);

    public static final String QQ_APP_KEY = App.getContext().getString(R.string.QQ_APP_KEY);

    public static final String QZ_APP_ID = App.getContext().getString(R.string.QZ_APP_ID);

    public static final String XL_APPKEY = App.getContext().getString(R.string.XL_APPKEY);

    public static final String XL_SECRET = App.getContext().getString(R.string.XL_SECRET);

    public static String getRawAppVersion() {
        return App.getContext().getResources().getString(R.string.APP_VERSION);
    }

    /**
     * getCustomer sets this to null before each read, so an empty table leaves no stale customer
     * behind.
     */
    public static CustomerBean cust = null;
    public static String shopName = "";

    /**
     * 判断是否已登录
     */
    public static boolean getCustomer(Context context) {
        // The query returns at most one row, the one with the lowest userid, so the loop body runs
        // at most once; every column is looked up by name and must exist in the CustomerInfo
        // schema built by DBService.
        Debug.d(TAG, "get customer");
        cust = null;
        Cursor cur = SqliteUtils.getInstance(context).getDb()
                .rawQuery(" select * from customerinfo order by userid limit 0,1 ", null);
        while (cur.moveToNext()) {
            cust = new CustomerBean();
            // userid, customerId and guiderId are read with getInt and then turned into strings,
            // while the other columns are read as text.
            cust.setUserId("" + cur.getInt(cur.getColumnIndex("userid")));
            cust.setShopId(cur.getString(cur.getColumnIndex("shopid")));
            cust.setUserNick(cur.getString(cur.getColumnIndex("usernick")));
            cust.setTopUserId(cur.getString(cur.getColumnIndex("topuserid")));
            cust.setName(cur.getString(cur.getColumnIndex("name")));
            cust.setMobile(cur.getString(cur.getColumnIndex("mobile")));
            cust.setGender(cur.getString(cur.getColumnIndex("gender")));
            cust.setRefreshToken(cur.getString(cur.getColumnIndex("refreshtoken")));
            cust.setAccessToken(cur.getString(cur.getColumnIndex("accesstoken")));
            cust.setAppLogo(cur.getString(cur.getColumnIndex("appLogo")));
            cust.setmBelongGuideId(cur.getString(cur.getColumnIndex("guiderId")));
            cust.setCode(cur.getString(cur.getColumnIndex("code")));
            cust.setSession(cur.getString(cur.getColumnIndex("session")));
            cust.setLogourl(cur.getString(cur.getColumnIndex("logourl")));
            cust.setAuthenticated(cur.getString(cur.getColumnIndex("authenticated")));
            Debug.d(TAG, "Authenticated:" + cust.getAuthenticated());
            cust.setShopFrom(cur.getString(cur.getColumnIndex("shopFrom")));
            cust.setTmallShopName(cur.getString(cur.getColumnIndex("tmallShopName")));
            cust.setCustomerId("" + cur.getInt(cur.getColumnIndex("customerId")));
            cust.setCustomerLogo(cur.getString(cur.getColumnIndex("customerLogo")));
            cust.setCustomerName(cur.getString(cur.getColumnIndex("customerName")));
            cust.setIsShareTips(cur.getString(cur.getColumnIndex("isShareTips")));
            cust.setPassword(cur.getString(cur.getColumnIndex("password")));
            cust.setRegisterTime(cur.getString(cur.getColumnIndex("registerTime")));
            cust.setRegisterType(cur.getInt(cur.getColumnIndex("registerType")));
            GuideBean guideBean = new GuideBean();
            guideBean.setGuiderCode(cur.getString(cur.getColumnIndex("guiderCode")));
            guideBean.setGuiderId("" + cur.getInt(cur.getColumnIndex("guiderId")));
            guideBean.setGuiderShopBack(cur.getString(cur.getColumnIndex("guiderShopBack")));
            guideBean.setGuiderShopID(cur.getString(cur.getColumnIndex("guiderShopID")));
            guideBean.setStoreId(cur.getString(cur.getColumnIndex("storeId")));
            guideBean.setGuiderShopLogo(cur.getString(cur.getColumnIndex("guiderShopLogo")));
            guideBean.setGuiderShopName(cur.getString(cur.getColumnIndex("guiderShopName")));
            guideBean.setGuiderShopNotice(cur.getString(cur.getColumnIndex("guiderShopNotice")));
            guideBean.setGuiderBack(cur.getString(cur.getColumnIndex("guiderBack")));
            guideBean.setGuiderLogo(cur.getString(cur.getColumnIndex("guiderLogo")));
            guideBean.setGuiderNick(cur.getString(cur.getColumnIndex("guiderNick")));
            guideBean.setBusinessId(cur.getString(cur.getColumnIndex("businessId")));
            guideBean.setBusinessName(cur.getString(cur.getColumnIndex("businessName")));
            guideBean.setBusinessLogo(cur.getString(cur.getColumnIndex("businessLogo")));
            guideBean.setBusinessCode(cur.getString(cur.getColumnIndex("businessCode")));
            guideBean.setStoreName(cur.getString(cur.getColumnIndex("storeName")));
            cust.setGuideBean(guideBean);
        }

        if (!cur.isClosed())
            cur.close();

        // Logged in means a row exists and its customerId is positive; cust is already set, so
        // getCustomerId does not query again. Example: a row with customerId 0 gives false here,
        // yet hasLogined reports true for the same row.
        return cust != null && getCustomerId() > 0;
    }

    /**
     * 获取分享图片
     */
    public static String getDefaultImageUrl() {
        return App.getContext().getString(R.string.SHARE_IMAGEURL);
    }

    public static String getBusinessId() {
        String businessId = App.getContext().getString(
                R.string.BUSINESS_ID);
        return businessId;
    }

    /**
     * "morestoreid" in the resource is the unconfigured placeholder and maps to an empty string;
     * any other value is returned unchanged.
     */
    public static String getMoreStoreId() {
        String moreStoreId = App.getContext().getString(
                R.string.MORE_STORE_ID);
        if ("morestoreid".equals(moreStoreId)) {
            return "";
        } else {
            return moreStoreId;
        }
    }

    public static final String OPEN_IM_APPKEY = App.getContext().getString(R.string.OPEN_IM_APPKEY);
    public static final String OPEN_IM_TARGET_APPKEY = App.getContext().getString(R.string.OPEN_IM_TARGET_APPKEY);
    public static final String ALIAS_TYPE = App.getContext().getString(R.string.ALIAS_TYPE);

    /**
     * 判断是否配置了多门店ID
     */
    public static boolean isMoreStorePack() {
        String moreStoreId = App.getContext().getString(R.string.MORE_STORE_ID);
        if ("morestoreid".equals(moreStoreId)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 判断是否配置了商户ID
     */
    public static boolean isBusinessPack() {
        // "000" is the unconfigured placeholder for BUSINESS_ID.
        String bussinessId = App.getContext().getString(R.string.BUSINESS_ID);
        if ("000".equals(bussinessId)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True when either a multi-store ID or a business ID is configured in the resources.
     */
    public static boolean isSelfPack() {
        return isMoreStorePack() || isBusinessPack();
    }

    public static int getCustomerId() {
        return getCustomerId(App.getContext());
    }

    /**
     * Reuses a cached row when present, so table changes after the first load are not seen until
     * getCustomer runs again; returns 0 when no row exists.
     */
    public static int getCustomerId(Context context) {
        if (cust == null) {
            Constants.getCustomer(context);
        }
        int customerId = cust != null ? cust.getCustomerId() : 0;
        return customerId;
    }

    /**
     * 检查是否是游客登录
     */
    public static boolean isVisitor(Context context) {
        // Starts as visitor. getCustomer returns true only for a row with a positive customerId,
        // so when hasCustomer is true this ends as false.
        boolean isVisitor = true;
        boolean hasCustomer = Constants.getCustomer(context);
        Debug.d(TAG, "hasCustomer:" + hasCustomer);
        if (hasCustomer) {
            int customerId = 0;
            Debug.d(TAG, "cust is not null:" + (cust != null));
            if (cust != null) {
                Debug.d(TAG, "guideModel is not null:"
                        + (cust.getGuideBean() != null));
            }
            if (cust != null) {
                customerId = Constants.getCustomerId();
                Debug.d(TAG, "customerId:" + customerId);
            }
            isVisitor = customerId > 0 ? false : true;
        }
        return isVisitor;
    }

    /**
     * 检查是否登录
     *
     * @return true 已登录；false 未登录
     */
    public static boolean hasLogined() {
        // Reports logged in for any loaded customer row, without checking customerId.
        if (cust == null) {
            Constants.getCustomer(App.getContext());
        }
        return cust != null ? true : false;
    }

    /**
     * 检查淘宝账号是否登录
     */
    public static boolean hasTaobaoLogined() {
        // Also requires a non-blank userNick on the loaded customer.
        if (cust == null) {
            Constants.getCustomer(App.getContext());
        }
        return cust != null && !StringUtils.isBlank(cust.getUserNick());
    }

    /**
     * 获取导购ID
     */
    public static int getGuideId(Context context) {
        // Returns 0 when no customer row exists; otherwise returns the guide ID from the loaded
        // row's GuideBean.
        if (cust == null) {
            Constants.getCustomer(context);
        }
        return cust != null ? cust.getGuideBean().getGuiderId() : 0;
    }

    private static GuideBean mCurrentGuidebean;//当前选中导购信息
    private static GuideBean mOrderCurrentGuidebean;//订单选中导购
    private static GuideBean mHomeStoreGuideBean;

    /**
     * 当前选中导购
     */
    public static void setCurrentGuidebean(GuideBean guidebean) {
        mCurrentGuidebean = guidebean;
    }

    /**
     * Never returns null: when nothing is set, each call hands back a new empty GuideBean, so
     * changes made to it are not kept.
     */
    public static GuideBean getmCurrentGuidebean() {
        return mCurrentGuidebean == null ? new GuideBean() : mCurrentGuidebean;
    }

    /**
     * 获得订单选中导购
     */
    public static GuideBean getmOrderCurrentGuidebean() {
        // Returns null until setmOrderCurrentGuidebean stores a value.
        return mOrderCurrentGuidebean;
    }

    public static void setmOrderCurrentGuidebean(GuideBean mOrderCurrentGuidebean) {
        Constants.mOrderCurrentGuidebean = mOrderCurrentGuidebean;
    }

    /**
     * 获取首页的店铺信息
     */
    public static GuideBean getmHomeStoreGuideBean() {
        // Returns null until setmHomeStoreGuideBean stores a value.
        return mHomeStoreGuideBean;
    }

    public static void setmHomeStoreGuideBean(GuideBean mHomeStoreGuideBean) {
        Constants.mHomeStoreGuideBean = mHomeStoreGuideBean;
    }
}
