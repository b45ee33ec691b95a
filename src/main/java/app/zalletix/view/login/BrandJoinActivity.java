/*
 * Shows a guide's profile, passed in through the EXTRA_GUIDE_MESSAGE extra, and lets the current
 * customer claim that guide. The join button picks a request by whether the customer cached in
 * Constants has a mobile number. Without one, getCustomerLogin is sent with the stored nick, auth
 * status and logo; with one, getMobileLogin is sent with the number and a password that depends on
 * the Type extra. Both success paths end the same way when the returned guide has a positive
 * guider id and business id: a close broadcast goes out, the stored customer is updated and
 * reloaded into Constants, MainActivity opens and this screen finishes.
 */
package app.zalletix.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.jsonanalyis.login.CustomerAnalysis;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.text.encode.MD5Util;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.StandardCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 品牌加盟
 */
public class BrandJoinActivity extends RealBaseActivity {

    /**
     * Replaced in initView by the intent extra, so it becomes null when the extra is missing;
     * initData and the join click both check for that.
     */
    private GuideBean info = new GuideBean();
    /**
     * Read from the Type extra with a default of 0 and passed to getMobileLogin; a value of 2 also
     * makes that request send an empty password.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate(savedInstanceState, R.layout.activity_brand_join, R.layout.title_default);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(SysHelper.getGuiderAlias(this) + "介绍");
        ((TextView) findViewById(R.id.brand_join_sign_tv)).setText(SysHelper.getGuiderAlias(this) + "签名");

        // The labels above are built from the guider alias, which bindingPhoneAndGuider also saves
        // from the server response.
        Intent intent = getIntent();
        info = intent.getParcelableExtra("EXTRA_GUIDE_MESSAGE");
        type = intent.getIntExtra("Type", 0);

        findViewById(R.id.ibt_back).setOnClickListener(onClickListener);

        TextView joinTv = (TextView) findViewById(R.id.tv_join);

        StringUtils.setText(joinTv, "认领专属" + SysHelper.getGuiderAlias(this));
        joinTv.setOnClickListener(onClickListener);

    }

    @Override
    public void initData() {

        if (info != null) {
            ImageView shopLogoIv = (ImageView) findViewById(R.id.iv_shopLogo);
            WelreVioImageLoader.getInstance().loadCircleImage(info.getGuiderLogo(), R.drawable.img_default_guider, shopLogoIv);


            // Fields whose values are empty keep the layout's default text.
            if (!StringUtils.isEmpty(info.getGuiderNick())) {
                ((TextView) findViewById(R.id.tv_guideNick)).setText(info.getGuiderNick());
            }

            // The prefix stays even when the business name is empty, so this label is always set.
            String shopName = "來自：";
            if (!StringUtils.isEmpty(info.getBusinessName())) {
                shopName += info.getBusinessName();
            }
            ((TextView) findViewById(R.id.tv_shopName)).setText(shopName);

            if (!StringUtils.isEmpty(info.getGuiderNotice())) {
                ((TextView) findViewById(R.id.tv_shopIntroduction)).setText(info.getGuiderNotice());
            }

        }

    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.ibt_back:

                    finishAnimation();

                    break;

                case R.id.tv_join:

                    // Without a guide, the tap does nothing.
                    if (info != null) {
                        // An empty mobile in the cached customer selects getCustomerLogin;
                        // otherwise the mobile login request is used.
                        if (StringUtils.isEmpty(Constants.cust.getMobile())) {
                            bindingTaoBaoAndGuider();
                        } else {
                            bindingPhoneAndGuider();
                        }
                    }

                    break;

                default:
                    break;
            }
        }
    };


    public void bindingTaoBaoAndGuider() {
        String guideCode = info.getGuiderCode();
        String userNick = Constants.cust.getUserNick();
        String authStatus = Constants.cust.getAuthenticated();
        Debug.d(TAG, "authStatus:" + authStatus);
        String logo = Constants.cust.getLogourl();
        // This path reads the business id from a string resource, while bindingPhoneAndGuider uses
        // Constants.getBusinessId().
        String businessId = getResources().getString(R.string.BUSINESS_ID);

        RequestApi.getInstance().getCustomerLogin(guideCode, userNick, authStatus, logo, businessId, new HttpCallBack(this) {

            @Override
            public void onSuccess(JSONObject response) {

                CustomerAnalysis analysis = new CustomerAnalysis(response);
                if (analysis.success()) {

                    CustomerBean customerBean = analysis.getCustomerBean();
                    String businessid = "";
                    int guideId = 0;

                    GuideBean guideBean = customerBean.getGuideBean();
                    if (guideBean != null) {
                        guideId = guideBean.getGuiderId();
                        businessid = guideBean.getBusinessId();
                    }
                    // Navigation needs both a positive business id and a positive guider id. If
                    // either check fails, the screen stays open with no message.
                    if (BaseParser.parseInt(businessid) > 0) {
                        if ( guideId > 0) {

                            // The close action is broadcast first. The returned customer is then
                            // written so that Constants.getCustomer reloads the updated record
                            // before MainActivity starts.
                            sendBroadcast();

                            SqliteUtils.getInstance(BrandJoinActivity.this).updateCustomerInfo(customerBean);
                            Constants.getCustomer(BrandJoinActivity.this);

                            Intent intent = new Intent(BrandJoinActivity.this, MainActivity.class);
                            startActivity(intent);

                            finishAnimation();
                        }
                    }
                }
            }

            @Override
            public void onFailure(VolleyError arg0) {
            }

        });
    }

    public void bindingPhoneAndGuider(){
        String businessId = Constants.getBusinessId();
        String moreStoreId = Constants.getMoreStoreId();

        // The cached password is hashed first; for Type 2 the hash is dropped and an empty
        // password is sent instead.
        String password= MD5Util.encrypt(Constants.cust.getPassword());

        if(type==2){
            password="";
        }

        RequestApi.getInstance().getMobileLogin(info.getGuiderCode(), Constants.cust.getMobile(), type,
                password, businessId, moreStoreId, new StandardCallback(this, true) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        // The success toast comes before the guide checks below, so it appears
                        // even when navigation is skipped.
                        ToastUtil.showToastLong(BrandJoinActivity.this,"绑定成功");
                        CustomerAnalysis analysis = new CustomerAnalysis(baseAnalysis.getJson());
                        // Session settings from the response are saved before the customer record
                        // is handled.
                        Constants.setLdyH5Url(analysis.getStringFromResult("html5Url"));
                        UnifiedCustomerService.getAndSaveParams(analysis);
                        SysHelper.saveOpenBrand(analysis);
                        SysHelper.saveGuiderAlias(BrandJoinActivity.this, analysis.getStringFromResult("guiderAlias"));
                        SysHelper.saveIsNewHome(analysis.getIntFromResult("isNewHome"));
                        SysHelper.saveHomeRefreshMin(BrandJoinActivity.this, analysis.getIntFromResult("homeRefreshMinutes"));
                        IMHelper.getInstance().setGuiderIMParams(analysis);
                        // isExistIMAccount is read only when its name appears anywhere in the
                        // response text. A JSONException there is printed, and the rest of the
                        // success path still runs.
                        if (baseAnalysis.getJson().toString().contains("isExistIMAccount")) {
                            try {
                                int isExistIMAccount = analysis.getIntFromResult("isExistIMAccount");
                                PreferencesUtils.putIntPreferences(BrandJoinActivity.this, "IM_ACCOUNT_HAS_CREATE", isExistIMAccount);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        CustomerBean customerBean = analysis.getCustomerBean();
                        String businessid = "";
                        int guideId = 0;

                        // The same guide checks as in bindingTaoBaoAndGuider decide whether this
                        // path navigates.
                        GuideBean guideBean = customerBean.getGuideBean();
                        if (guideBean != null) {
                            guideId = guideBean.getGuiderId();
                            businessid = guideBean.getBusinessId();
                        }
                        if (BaseParser.parseInt(businessid) > 0) {
                            if ( guideId > 0) {

                                sendBroadcast();

                                SqliteUtils.getInstance(BrandJoinActivity.this).updateCustomerInfo(customerBean);
                                Constants.getCustomer(BrandJoinActivity.this);

                                Intent intent = new Intent(BrandJoinActivity.this, MainActivity.class);
                                // Unlike the other path, this uses the base class's two-argument
                                // startActivity with false.
                                startActivity(intent, false);

                                finishAnimation();
                            }
                        }
                    }

                    @Override
                    public void onError(int type) {

                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press finishes with the animation; repeated key events are ignored,
        // and false is returned either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishAnimation();
        }
        return false;
    }

    /**
     * A no-argument overload of the framework's sendBroadcast that sends an intent carrying only
     * the ACTION_CLOSE_GUIDER_CODE action.
     */
    public void sendBroadcast() {
        Intent intent = new Intent();
        intent.setAction("ACTION_CLOSE_GUIDER_CODE");
        sendBroadcast(intent);
    }


}
