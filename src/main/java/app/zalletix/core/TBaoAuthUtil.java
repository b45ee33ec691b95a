/*
 * Turns a login response into a saved customer record and reports a result code to the caller. It
 * also wraps the share-tip lookup, TaeSDK logout and the jump after login. loadCustomerInfo parses
 * the JSON with CustomerAnalysis and adds either the Taobao nickname and avatar or the phone and
 * password. insertCustomerInfo then writes the bean to SQLite, calls Constants.getCustomer and
 * maps isGuiderActive to the code it passes to TAuthCallBack.onSucess. The class keeps no state,
 * and all its helpers are static.
 */
package app.zalletix.core;

import android.content.Intent;
import android.util.Log;

import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.jsonanalyis.login.CustomerAnalysis;
import app.zalletix.view.MainActivity;
import app.zalletix.view.login.GuiderCodeActivity;

import com.android.volley.VolleyError;
import com.taobao.tae.sdk.TaeSDK;
import com.taobao.tae.sdk.callback.LogoutCallback;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.HttpCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 淘宝授权工具类
 */

public class TBaoAuthUtil {


    public static final String TAG = "TBaoAuthUtil";


    public interface TAuthCallBack {
        void onSucess(int isExistCustomer);

        void onFailure();
    }

    /***
     * 解析登录结果并保存用户信息
     *
     * @param baseActivity
     * @param tAuthCallBack       保存成功后回调
     * @param authenticated
     * @param response
     * @param phoneNumber
     * @param password
     * @param isTBLogin           是否为淘宝登录，否则为手机登录
     * @param tBaoUserName        淘宝名称
     * @param tBaoUserHeaderImage 淘宝头像地址
     */
    public static void loadCustomerInfo(final BaseActivity baseActivity, final TAuthCallBack tAuthCallBack, final String authenticated, final JSONObject response, final String phoneNumber, final String password, final boolean isTBLogin, final String tBaoUserName, final String tBaoUserHeaderImage) {
        // The bean is read and stored only when success() is true. Otherwise a long failure toast
        // is shown and the callback is never invoked.
        CustomerAnalysis customerAnalysis = new CustomerAnalysis(response);
        if (customerAnalysis.success()) {
            CustomerBean customeModel = customerAnalysis.getCustomerBean();
            int isBusinessActive = customeModel.getIsBusinessActive(); //已成为导购
            int isGuiderActive = customeModel.getIsGuiderActive();     //有导购激活码
            int customerId = customeModel.getCustomerId();
            Log.v("TBaoAuthUtil", "authenticated:" + authenticated);
            customeModel.setAuthenticated(authenticated);
            // Only one credential pair is set. A Taobao login fills the nickname and avatar URL,
            // and a phone login fills the mobile and password, so the other pair keeps whatever
            // CustomerAnalysis parsed.
            if (isTBLogin) {
                customeModel.setUserNick(tBaoUserName);
                customeModel.setLogourl(tBaoUserHeaderImage);
            } else {
                customeModel.setMobile(phoneNumber);
                customeModel.setPassword(password);
            }
            insertCustomerInfo(baseActivity, tAuthCallBack, customeModel, isBusinessActive, isGuiderActive, customerId);
        } else {
            ToastUtil.showToastLong(baseActivity, "登录失败");
        }
    }

    private static void insertCustomerInfo(BaseActivity baseActivity, TAuthCallBack tAuthCallBack, CustomerBean customeModel, int isBusinessActive, int isGuiderActive, int customerId) {
        // The bean is written to SQLite before Constants.getCustomer runs. isBindingTaobao keeps
        // the same write-then-get order after updating isShareTips.
        SqliteUtils.getInstance(baseActivity).insertCustomerInfo(customeModel);
        Constants.getCustomer(baseActivity);

        Debug.d(TAG, "phone:" + customeModel.getMobile());

        Debug.d(TAG, "customerId:" + customerId + " -- isBusinessActive:" + isBusinessActive + " -- isGuiderActive:" + isGuiderActive);
        // isGuiderActive 0 gives -1 and 1 gives 1. Any other value, for example 2, gives -2, so
        // the starting -1 is always replaced by one of the branches.
        int type = -1;

        if (isGuiderActive == 0) {
            type = -1;
        } else if (isGuiderActive == 1) {
            Debug.d(TAG, "update sql");
            type = 1;
        } else {
            type = -2;
        }
        // A null callback is allowed: the record is still saved and only the notice is skipped.
        if (tAuthCallBack != null) {
            tAuthCallBack.onSucess(type);
        }
    }

    /**
     * 查询分享提示设置并保存到用户信息
     *
     * @param baseActivity
     */
    public static void isBindingTaobao(final BaseActivity baseActivity, final CustomerBean customerBean, int customerId) {

        RequestApi.getInstance().getShareTips(customerId, new HttpCallBack(baseActivity) {
            @Override
            public void onSuccess(JSONObject response) {
                String isShareTips = null;
                try {
                    JSONObject rs = null;
                    // Result holds a JSON string that is parsed a second time. If it or
                    // isShareTips is missing or malformed, the JSONException skips both the setter
                    // and the save, so the stored record stays unchanged.
                    rs = new JSONObject(response.getString("Result"));
                    isShareTips = rs.getString("isShareTips");
                    customerBean.setIsShareTips(isShareTips);
                    SqliteUtils.getInstance(baseActivity).insertCustomerInfo(customerBean);
                    Constants.getCustomer(baseActivity);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.d("tag", "msg");
            }

            @Override
            public void onFailure(VolleyError error) {
                Log.d("tag", "msg");
            }
        });


    }


    /**
     * 退出淘宝登录
     */
    public static void outLogTBao(final BaseActivity baseActivity) {
        // The logout runs on a new thread, so outLogTBao returns at once. The toast appears only
        // on the SDK's success callback, and onFailure shows nothing.
        new Thread(new Runnable() {

            @Override
            public void run() {
                TaeSDK.logout(baseActivity, new LogoutCallback() {

                    @Override
                    public void onSuccess() {
                        ToastUtil.showToast(baseActivity, "退出成功");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });


            }
        }).start();
    }


    /***
     * 登录后跳转首页
     * @param isExistCustomer
     * @param baseActivity
     * @param type
     */
    public static void loginMainOrLoginGuiderCode(int isExistCustomer, BaseActivity baseActivity, int type) {
        UIHelper.startMainActivity(baseActivity);
    }

    /***
     * 跳转MainActivity
     *
     * @param baseActivity
     */
    private static void startMainActivity(BaseActivity baseActivity) {
        // Calling finish() after starting the next screen takes this activity off the back stack,
        // so Back does not return to it.
        Intent intent = new Intent(baseActivity, MainActivity.class);
        baseActivity.startActivity(intent);
        baseActivity.finish();
    }

    /***
     * 跳转导购码页面
     *
     * @param baseActivity
     */
    private static void startLoginActivity(BaseActivity baseActivity, int type) {
        Intent intent = new Intent(baseActivity, GuiderCodeActivity.class);
        // The code reaches GuiderCodeActivity under the extra key "Type".
        intent.putExtra("Type", type);
        baseActivity.startActivity(intent);
        baseActivity.finish();
    }


}
