/*
 * Shows the signed-in customer's profile and saves edits to it. getUserInfoFromNet fills
 * myInfoBean from the server and writes its fields into the views. Each profile row opens
 * MyInfoEditActivity; onActivityResult writes the returned value into myInfoBean and resubmits the
 * whole bean through saveUserInfoDetail. The avatar is picked or shot with PictureTaker and
 * uploaded by postImage, which stores the resulting URL in photoUrl and then saves. isUploading
 * and photoUrl are shared across these paths, and a successful save also updates the local
 * CustomerInfo table and broadcasts a refresh.
 */
package app.zalletix.view.customer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.model.javabean.customer.MyInfoBean;
import app.zalletix.view.RealBaseActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.file.image.ImageTransfer;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.dialog.LoadingDialog;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.businessframe.Component.pictureTaker.PictureTakeDialog;
import com.sylarix.businessframe.Component.pictureTaker.PictureTaker;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.text.DecimalFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的资料
 */
public class MyInfoActivity extends RealBaseActivity implements View.OnClickListener {

    /**
     * These codes are sent as the EditType extra and as the request code when opening the edit
     * screen. onActivityResult matches them against the result code, so the edit screen must
     * return the same constant as its result code.
     */
    public static final int EDIT_NAME = 111;

    public static final int EDIT_REALNAME = 222;

    public static final int EDIT_BIRTH = 333;

    public static final int EDIT_SEX = 444;

    public static final int EDIT_MOBILE_PUONE = 555;

    public static final int EDIT_ID_CARD = 666;

    public static final int EDIT_PROFISSION = 777;

    /** 图片上传对话框 */
    private PictureTakeDialog pictureTakeDialog;
    /** 头像拍照/选图 */
    private PictureTaker pictureTaker;
    private LoadingDialog loadingDialog;
    // 头像
    private ImageView myInfoImage;
    //昵称
    private TextView tvName;

    private TextView tvMyPhone;

    private RelativeLayout showCity;

    private RelativeLayout rlCompleteInfo;

    private TextView tvCompleteInfo;

    private ImageView ivCompleteInfoClose;

    private TextView tvRealName;
    // 生日
    private TextView tvBirthday;
    // 性别
    private TextView tvGender;
    // 请求的实体类，用来收集编辑的数据并提交保存
    private MyInfoBean myInfoBean = null;

    /**
     * Empty means no new avatar in this session. postImage sets it from the upload response, and a
     * cancelled pick resets it to empty, so saveUserInfoDetail only sends and stores a logo after
     * a successful upload.
     */
    private String photoUrl = "";
    // 当正在上传图片的时候，保存无效并提示
    private boolean isUploading = false;

    /**
     * The pattern "0" prints no decimal places, so a reward of 50 shows as "50" in the completion
     * banner.
     */
    private DecimalFormat df = new DecimalFormat("0");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState, R.layout.activity_my_info, R.layout.title_default);
        this.setTheme(android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);

        // Registers the action that onReceiveBroadCast reacts to.
        setIntentFilter(new IntentFilter("app.zalletix.MyInfoActivity"));
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        // Re-runs the base init() so the screen reloads when another screen broadcasts the action
        // registered in onCreate.
        init();
    }

    /**
     * 加载视图
     */
    @Override
    public void initView() {
        super.initView();
        // Loads the customer into Constants.cust first, because the phone text below and the
        // picture listener read fields from it.
        Constants.getCustomer(this);
        initTitle();
        //头像
        myInfoImage = (ImageView) findViewById(R.id.my_info_image);
        //头像选择
        this.findViewById(R.id.my_info_image_rl).setOnClickListener(this);
        //性别选择
        this.findViewById(R.id.rtlt_gender).setOnClickListener(this);
        //昵称
        tvName = (TextView) findViewById(R.id.tv_name);

        tvMyPhone = (TextView) findViewById(R.id.tv_my_phone);
        // The phone number comes from the cached customer, not from the server profile, and is
        // never changed on this screen.
        tvMyPhone.setText(Constants.cust.getMobile());

        //昵称编辑
        this.findViewById(R.id.rtlt_name).setOnClickListener(this);
        //真实姓名编辑
        tvRealName = (TextView) findViewById(R.id.tv_real_name);
        this.findViewById(R.id.rtlt_real_name).setOnClickListener(this);
        //性别
        tvGender = (TextView) findViewById(R.id.tv_gender);
        //省市区
        showCity = (RelativeLayout) findViewById(R.id.rtlt_city);
        showCity.setOnClickListener(this);
        //生日
        tvBirthday = (TextView) findViewById(R.id.tv_birthday);
        this.findViewById(R.id.rtlt_birthday).setOnClickListener(this);

        initCompleteReward();

        //初始化头像选择功能
        pictureTaker = new PictureTaker(this, "/LDY");
        // Cropping is turned on, so the bitmap passed to the listener is the cropped image.
        pictureTaker.setEnableCrop(true);
        pictureTaker.setOnTakePictureListener(new PictureTaker.OnTakePictureListener() {
            @Override
            public void onPictureTaked(Bitmap bitmap) {
                // A null bitmap means the pick was cancelled. The last saved logo is shown again
                // and photoUrl is cleared, so the next save does not send an avatar.
                if (bitmap == null) {
                    //取消
                    if (!StringUtils.isEmpty(Constants.cust.getCustomerLogo()))
                        WelreVioImageLoader.getInstance().loadCircleImage(Constants.cust.getCustomerLogo(), R.drawable.img_default_customer, myInfoImage);
                    photoUrl = "";
                } else {
                    postImage(bitmap);
                }
            }
        });
    }

    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    /**
     * Looks up the views of the reward banner that invites the user to complete the profile. Only
     * the close icon gets a click handler.
     */
    private void initCompleteReward() {

        rlCompleteInfo = (RelativeLayout) findViewById(R.id.rl_complete_myInfo);
        tvCompleteInfo = (TextView) findViewById(R.id.tv_complete_myInfo);
        ivCompleteInfoClose = (ImageView) findViewById(R.id.iv_complete_myInfo_close);

        ivCompleteInfoClose.setOnClickListener(this);
    }

    private void initTitle() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("个人资料");
        title.setTextSize(20);
        ImageButton backBtn = (ImageButton) findViewById(R.id.ibt_back);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // 获取头像
        WelreVioImageLoader.getInstance().loadCircleImage(Constants.cust.getCustomerLogo(), R.drawable.img_default_customer, myInfoImage);
        // The cached logo is shown at once; getUserInfoFromNet replaces it with the server's logo
        // when the response arrives.
        getUserInfoFromNet();
    }

    public void showPicturePckDialog() {
        // The dialog is created once and reuses the same PictureTaker, so its results still reach
        // the listener set in initView.
        if (pictureTakeDialog == null) {
            pictureTakeDialog = new PictureTakeDialog(this, pictureTaker);
        }

        pictureTakeDialog.show();
    }

    /**
     * 从网络获取用户详细信息
     */
    public void getUserInfoFromNet() {
        // The response replaces myInfoBean. The edit rows and saveUserInfoDetail read this bean,
        // so they depend on this request having succeeded.
        RequestApi.getInstance().getCustomerInfo(Constants.getCustomerId(), Constants.cust.getGuideBean().getGuiderId(), new StandardCallback(this) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // 解析json字符串
                JsonAnalysis<MyInfoBean> jsonAnalysis = new JsonAnalysis<MyInfoBean>();
                myInfoBean = jsonAnalysis.fromJson(baseAnalysis.getResult(), MyInfoBean.class);

                // Reads the per-customer flag that the banner's close button stores in onClick.
                String completeMyInfoTag = PreferencesUtils.getStringValue(MyInfoActivity.this, "closeCompleteMyInfoTag" + Constants.getCustomerId());

                // A banner closed earlier stays hidden. Otherwise a zero reward also hides it, and
                // the else branch shows the reward amount formatted by df.
                if ("true".equals(completeMyInfoTag)) {
                    rlCompleteInfo.setVisibility(View.GONE);
                } else {
                    if (StringUtils.isEmpty(myInfoBean.getIntegralNum() + "") || myInfoBean.getIntegralNum() == 0) {
                        if (myInfoBean.getIntegralNum() == 0 || (!StringUtils.isEmpty(myInfoBean.getNickName()) && !StringUtils.isEmpty(myInfoBean.getAddress()) && !StringUtils.isEmpty(myInfoBean.getSex()) && !StringUtils.isEmpty(myInfoBean.getPhone()) && !StringUtils.isEmpty(myInfoBean.getBirthDay()))) {
                            rlCompleteInfo.setVisibility(View.GONE);
                        }
                    } else {
                        rlCompleteInfo.setVisibility(View.VISIBLE);
                        tvCompleteInfo.setText(Html.fromHtml("完善个人资料可获得<font color='#ff5d5b'>“" + df.format(myInfoBean.getIntegralNum()) + "”</font>个积分奖励哟~"));
                    }
                }

                // 昵称
                if (StringUtils.isEmpty(myInfoBean.getNickName())) {
                    tvName.setHint("请填写昵称");
                    // Empty fields are set to "" so later saves and edit screens get an empty
                    // string rather than the server's empty value.
                    myInfoBean.setNickName("");
                } else {
                    tvName.setText(myInfoBean.getNickName().trim());
                }
                if (StringUtils.isEmpty(myInfoBean.getFullName())) {
                    tvRealName.setHint("请填写姓名");
                    myInfoBean.setFullName("");
                } else {
                    tvRealName.setText(myInfoBean.getFullName().trim());
                }
                // 性别
                if (!StringUtils.isEmpty(myInfoBean.getSex())) {
                    // The server sends sex as a letter code (case is ignored via toUpperCase): "Y"
                    // becomes 男 and "X" becomes 女, and the bean keeps the Chinese form.
                    // saveUserInfoDetail maps it back to lowercase "y" or "x". Any other value is
                    // shown and kept unchanged.
                    if (myInfoBean.getSex().toUpperCase().equals("Y")) {
                        tvGender.setText("男");
                        myInfoBean.setSex("男");
                    } else if (myInfoBean.getSex().toUpperCase().equals("X")) {
                        tvGender.setText("女");
                        myInfoBean.setSex("女");
                    } else {
                        tvGender.setText(myInfoBean.getSex());
                    }
                }
                // 获取头像
                WelreVioImageLoader.getInstance().loadCircleImage(myInfoBean.getLogo(), R.drawable.img_default_customer, myInfoImage);
                // 生日
                if (StringUtils.isEmpty(myInfoBean.getBirthDay())) {
                    tvBirthday.setHint("请填写生日");
                    myInfoBean.setBirthDay("");
                } else {
                    tvBirthday.setText(myInfoBean.getBirthDay());
                }
                // The shade layout stays over the screen until profile data has loaded. onError
                // does nothing, so it stays visible when the request fails.
                findViewById(R.id.layout_shade).setVisibility(View.GONE);
            }

            @Override
            public void onError(int status) {

            }
        });
    }

    /**
     * 最后保存用户详细信息
     */
    private void saveUserInfoDetail() {
        // A save during an avatar upload is rejected with a toast, so the request never goes out
        // with an incomplete photoUrl.
        if (isUploading) {
            ToastUtil.showToastLong(this, "头像上传中，请稍后保存!");
            return;
        }

        // Converts the display gender back to the server code. For example, 男 becomes "y". An
        // empty sex is sent as "".
        String sex = "";
        if (!StringUtils.isEmpty(myInfoBean.getSex())) {
            if (myInfoBean.getSex().equals("男")) {
                sex = "y";
            } else if (myInfoBean.getSex().equals("女")) {
                sex = "x";
            } else {
                sex = myInfoBean.getSex();
            }
        }

        // Always sends the whole bean, not just the changed field, together with the cached mobile
        // and photoUrl.
        RequestApi.getInstance().updateCustomerInfo(Constants.getCustomerId() + "", sex, "1", "1", "1", Constants.cust.getMobile(), myInfoBean.getAddress(), myInfoBean.getNickName()
                , myInfoBean.getFullName(), myInfoBean.getBirthDay(), photoUrl, "", new HttpCallBack(this) {
            @Override
            public void onSuccess(JSONObject t) {
                BaseAnalysis baseAnalysis = new BaseAnalysis(t);
                if (baseAnalysis.success()) {
                    try {
                        int integralNum = baseAnalysis.getIntFromResult("integralNum");
                        Log.i(BaseActivity.TAG, "积分数：" + integralNum);

                        // The local row is updated from Constants.cust, not from myInfoBean.
                        // customerLogo is written only when a new avatar URL exists.
                        if (StringUtils.isEmpty(photoUrl)) {
                            SqliteUtils.getInstance(getApplication()).getDb().execSQL(
                                    "update  CustomerInfo set name=?,mobile=?,gender=?",
                                    new Object[]{Constants.cust.getName(), Constants.cust.getMobile(), Constants.cust.getGender()});
                        } else {
                            SqliteUtils.getInstance(getApplication()).getDb().execSQL(
                                    "update  CustomerInfo set name=?,mobile=?,gender=?,customerLogo=?"
                                    , new Object[]{Constants.cust.getName(), Constants.cust.getMobile(), Constants.cust.getGender(), photoUrl});
                        }

                        // A positive integralNum from the save means the completion reward was
                        // granted. The banner is then hidden and listeners of
                        // ACTION_REFRESH_INTEGRAL_TASK are told to refresh.
                        if (integralNum > 0) {
                            ToastUtil.showToastLong(MyInfoActivity.this, "完善个人资料  +" + integralNum + "  积分");
                            sendBroadcast(new Intent("ACTION_REFRESH_INTEGRAL_TASK"));
                            rlCompleteInfo.setVisibility(View.GONE);
                        } else {
                            ToastUtil.showToast(MyInfoActivity.this, "保存成功!");
                        }
                        // The views are updated only after the server accepts the save, so until
                        // then they keep showing the last saved values.
                        StringUtils.setText(tvName, myInfoBean.getNickName());
                        StringUtils.setText(tvRealName, myInfoBean.getFullName());
                        StringUtils.setText(tvBirthday, myInfoBean.getBirthDay());
                        StringUtils.setText(tvGender, myInfoBean.getSex());

                        Constants.cust.setUserNick(myInfoBean.getNickName());
                        // The nickname is copied to the cached customer before ACTION_REFRESH_ME
                        // is sent, so receivers read the new nick.
                        sendBroadcast(new Intent("ACTION_REFRESH_ME"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToast(MyInfoActivity.this, baseAnalysis.msg());

                    // When the server rejects the save, the bean is reset from the views, which
                    // still hold the last accepted values. Gender comes back in its display form,
                    // which the next save maps to its code again.
                    myInfoBean.setNickName(tvName.getText().toString());
                    myInfoBean.setFullName(tvRealName.getText().toString());
                    myInfoBean.setBirthDay(tvBirthday.getText().toString());
                    myInfoBean.setSex(tvGender.getText().toString());
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                // Network failure only shows a toast and leaves the bean holding the unsaved
                // value.
                ToastUtil.showToast(MyInfoActivity.this, "保存失败!");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // One intent is built for every row. The city row swaps its target class and sends no
        // extras.
        Intent intent = new Intent();
        intent.setClass(this, MyInfoEditActivity.class);
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;

            case R.id.iv_complete_myInfo_close:
                rlCompleteInfo.setVisibility(View.GONE);
                // The key includes the customer id, so closing the banner affects only this
                // customer on this device.
                PreferencesUtils.putStringPreferences(MyInfoActivity.this, "closeCompleteMyInfoTag" + Constants.getCustomerId(), "true");
                break;

            case R.id.my_info_image_rl:
                showPicturePckDialog();
                break;

            case R.id.rtlt_name:
                intent.putExtra("EditType", EDIT_NAME);
                // The current value goes in the MyInfo extra so the edit screen can prefill it.
                intent.putExtra("MyInfo", myInfoBean.getNickName());
                startActivityForResult(intent, EDIT_NAME, false);
                break;

            case R.id.rtlt_real_name:
                intent.putExtra("EditType", EDIT_REALNAME);
                intent.putExtra("MyInfo", myInfoBean.getFullName());
                startActivityForResult(intent, EDIT_REALNAME, false);
                break;

            case R.id.rtlt_birthday:
                intent.putExtra("EditType", EDIT_BIRTH);
                intent.putExtra("MyInfo", myInfoBean.getBirthDay());
                startActivityForResult(intent, EDIT_BIRTH, false);
                break;

            case R.id.rtlt_gender:
                intent.putExtra("EditType", EDIT_SEX);
                intent.putExtra("MyInfo", myInfoBean.getSex());
                startActivityForResult(intent, EDIT_SEX, false);
                break;

            case R.id.rtlt_city:
                intent.setClass(this, AddressManageActivity.class);
                startActivity(intent, false);
                break;

        }

    }

    /**
     * 从编辑界面返回数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switch is on resultCode, not requestCode. The returned extra name differs per
        // field: "name", "realname", "birth" or "sex".
        switch (resultCode) {
            case EDIT_NAME:
                // Each case changes one bean field and then saves the whole bean to the server.
                myInfoBean.setNickName(data.getStringExtra("name"));
                // 保存到服务器
                saveUserInfoDetail();
                // The nickname is written to the cached customer and local database at once,
                // without waiting for the server's answer.
                Constants.cust.setUserNick(myInfoBean.getNickName());
                SqliteUtils.getInstance(this).updateCustomerInfo(Constants.cust);
                break;
            case EDIT_REALNAME:
                myInfoBean.setFullName(data.getStringExtra("realname"));
                // 保存到服务器
                saveUserInfoDetail();
                break;
            case EDIT_BIRTH:
                myInfoBean.setBirthDay(data.getStringExtra("birth"));
                // 保存到服务器
                saveUserInfoDetail();
                break;
            case EDIT_SEX:
                myInfoBean.setSex(data.getStringExtra("sex").trim());
                // 保存到服务器
                saveUserInfoDetail();
                break;
            case EDIT_PROFISSION:
                // No row opens the edit screen with EDIT_PROFISSION; this branch acts only if that
                // code comes back as a result code.
                myInfoBean.setOccupation(data.getStringExtra("profission").trim());
                // 保存到服务器
                saveUserInfoDetail();
                break;
            default:
                break;
        }
        // Every result, whatever its code, is passed on after the switch, so PictureTaker can
        // handle its own camera, gallery and crop requests.
        pictureTaker.onActivityResult(data, requestCode);
    }

    /**
     * 上传图片
     */
    private void postImage(final Bitmap bitmap) {
        Constants.getCustomer(this);
        // Cancels every request this activity still has pending before the upload starts.
        RequestApi.getInstance().cancleAll(this);
        // The name joins the cached mobile number, the current time in milliseconds and a fixed
        // suffix, giving "<mobile>_<millis>_self_photo.jpg", so each upload gets a distinct name.
        String imageName = Constants.cust.getMobile() + "_" + new Date().getTime() + "_self_photo.jpg";
        isUploading = true;
        showLoadingDialog();
        // The bitmap is encoded to a string at quality 75 before it is sent.
        RequestApi.getInstance().postEasyPostImageTwoUrl(ImageTransfer.bitmap2String(bitmap, 75), imageName, new HttpCallBack(this) {
            @Override
            public void onSuccess(JSONObject t) {
                // isUploading is cleared before saveUserInfoDetail runs below; otherwise that save
                // would be rejected as still uploading.
                isUploading = false;
                loadingDialog.dismiss();
                BaseAnalysis baseAnalysis = new BaseAnalysis(t);
                Debug.d(BaseActivity.TAG, "response:" + t);
                if (baseAnalysis.success()) {
                    ToastUtil.showToastLong(MyInfoActivity.this, "上传头像成功");
                    try {
                        // The result's "all" field holds the new avatar URL. photoUrl keeps it, so
                        // this save and any later one in this session send it.
                        photoUrl = baseAnalysis.getStringFromResult("all");
                        // 获取头像
                        WelreVioImageLoader.getInstance().loadCircleImage(photoUrl, R.drawable.img_default_customer, myInfoImage);
                        // The cached customer and local database get the new logo before the
                        // profile save, so the image reloaded below already uses it.
                        Constants.cust.setCustomerLogo(photoUrl);
                        SqliteUtils.getInstance(MyInfoActivity.this).updateCustomerInfo(Constants.cust);
                        saveUserInfoDetail();

                        WelreVioImageLoader.getInstance().loadCircleImage(Constants.cust.getCustomerLogo(), R.drawable.img_default_customer, myInfoImage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToast(MyInfoActivity.this, "上传头像失败，请重试");
                }
            }

            @Override
            public void onFailure(VolleyError error) {
                isUploading = false;
                loadingDialog.dismiss();
                // After a failed upload the last saved logo is shown again. photoUrl keeps
                // whatever value it had.
                WelreVioImageLoader.getInstance().loadCircleImage(Constants.cust.getCustomerLogo(), R.drawable.img_default_customer, myInfoImage);
                ToastUtil.showToastLong(MyInfoActivity.this, "上传头像失败，请重试");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page timing under the label "个人资料". onPause ends it with the same label, so the
        // two calls must stay paired.
        StatService.onPageStart(this, "个人资料");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "个人资料");
    }
}
