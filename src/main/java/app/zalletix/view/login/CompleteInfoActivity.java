/*
 * Screen where the user enters a name, sex, age group and region, then submits them and is sent to
 * the main screen. After the views are bound, a timer posts a sticky CheckInfoEvent every second,
 * and the subscriber re-runs getInfo to enable or grey out the commit button. getInfo both
 * validates and copies the entered text into the name, age and province, city and district fields.
 * The commit click sends those fields together with the codes saved by the region picker. The
 * region list is fetched over the network on the first tap, and the picker dialog is kept and
 * reused on later taps.
 */
package app.zalletix.view.login;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.event.CheckInfoEvent;
import app.zalletix.model.javabean.customer.ProvinceBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.PaddingDataCityChoose;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ClearEditText;
import com.sylarix.businessframe.Component.wheelview.DateOrCityChooseLdy;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.model.ProvinceModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 完善信息页面
 */
public class CompleteInfoActivity extends RealBaseActivity {

    @Bind(R.id.ed_name)
    ClearEditText edName;
    @Bind(R.id.iv_man)
    ImageView ivMan;
    @Bind(R.id.iv_women)
    ImageView ivWomen;
    @Bind(R.id.ll_man)
    LinearLayout ll_man;
    @Bind(R.id.ll_women)
    LinearLayout ll_women;

    @Bind(R.id.tv_age)
    TextView tvAge;
    @Bind(R.id.tv_city)
    TextView tvCity;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.ibt_back)
    ImageButton ibtBack;
    private String name;
    /**
     * Holds "y" after the man image is chosen and "x" after the woman image, as set by
     * switchSexBG. On success the commit handler maps "y" to 男 and any other value to 女.
     */
    private String sex = "y";
    private String age = "";
    /**
     * These three codes are set only in the region picker's onConfirm, so they stay null until a
     * region is chosen there. They are sent as they are on commit.
     */
    private String provice_Code;   //省的code
    private String city_Code;   //市的code
    private String district_Code;  //区县的Code
    /**
     * The three names are filled by getInfo from the space-separated text of tvCity, not from the
     * picker callback.
     */
    private String provice;    //省
    private String city;    //市
    private String district;   //区县
    private String address;
    /**
     * Last date confirmed in showBirthdayDialog. It is read back as year-month-day to preset that
     * dialog.
     */
    private String myInfo;
    /**
     * Created in checkInfo and cancelled together in onDestroy.
     */
    private TimerTask task;
    private Timer timer;
    @Bind(R.id.tv_title)
    TextView tvTitle;


    /**
     * Choices for the age picker. The picked label itself becomes the age text that is submitted.
     */
    String[] ageList = {"70后","80后","90后","00后","其它"};

    /**
     * Created on the first age tap and reused afterwards, so its last selection persists between
     * openings.
     */
    SinglePicker picker;
    private String gender="";
    /**
     * One instance guards both the region tap and the commit tap.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the content layout and the title bar layout to the base activity.
        super.onCreate(savedInstanceState, R.layout.activity_complete_info, R.layout.title_default2);

    }

    @Override
    public void initView() {
        // Views must be bound before initTitle and the event subscriber use tvTitle, ivMan,
        // ivWomen and btnCommit. The activity also registers with EventBus before checkInfo starts
        // posting, so the first event reaches onEvent.
        ButterKnife.bind(this);
        //注册事件订阅
        EventBus.getDefault().register(this);
        super.initView();
        initTitle();
        // Starts the repeating completeness check that drives the commit button's state.
        checkInfo();
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        tvTitle.setText("完善信息");
        /**
         * 初始化性别
         */
        gender = getIntent().getStringExtra("gender");
        // The caller's gender extra presets the sex choice. "男" selects the man image and sex "y",
        // and any other value selects the woman image and "x".
        if(gender.equals("男")){
            switchSexBG(ivMan);
        }else {
            switchSexBG(ivWomen);
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        //取消事件订阅
        EventBus.getDefault().unregister(this);

        // Stops the once-per-second posts so the timer thread does not keep running after the
        // screen is destroyed.
        timer.cancel();
        task.cancel();
        super.onDestroy();

    }


    @Override
    protected void onResume() {
        super.onResume();
        stopLoading();
    }

    /**
     * 隔1s 检测一下信息是否完善
     */
    public void checkInfo() {
        // A Timer runs its task on its own background thread. The task only posts an event, and
        // the MAIN thread mode of onEvent moves the view work back to the UI thread.
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                EventBus.getDefault().postSticky(new CheckInfoEvent());
            }
        };
        // Delay 0 and period 1000 ms give a first check right away, then one per second until the
        // timer is cancelled.
        timer.schedule(task, 0, 1000);

    }

    /**
     * Because the event is sticky, EventBus keeps the latest one after delivery and hands it again
     * to a subscriber when it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CheckInfoEvent event) {
        // getInfo also refreshes the name, age and region fields on each tick. The button state
        // therefore follows edits with up to about one second of lag.
        if (getInfo()) {
            btnCommit.setBackgroundResource(R.drawable.bg_btn_corners_main_color);
            btnCommit.setTextColor(getResources().getColor(R.color.white));
            btnCommit.setEnabled(true);
        } else {
            btnCommit.setBackgroundResource(R.drawable.bg_btn_corners_gray_color);
            btnCommit.setTextColor(getResources().getColor(R.color.no_complete_text_color));
            btnCommit.setEnabled(false);
        }

    }

    @OnClick({R.id.tv_age, R.id.tv_city, R.id.btn_commit, R.id.ibt_back, R.id.ll_man, R.id.ll_women})
    public void onViewClicked(View view) {
        // Dispatches on the id of the clicked view. Each of the six views bound with a listener
        // has its own case.
        switch (view.getId()) {
            case R.id.ll_man:
                switchSexBG(ivMan);
                break;
            case R.id.ll_women:
                switchSexBG(ivWomen);
                break;
            case R.id.tv_age://选择年龄
                showDataGroup();
                break;
            case R.id.tv_city://选择地区
                // A fast repeat tap returns without starting a second region request or opening
                // the dialog again.
                if(fastClickAvoider.isFastClick()){
                    return;
                }else {
                    showCityChooseDialog();
                }
                break;
            case R.id.btn_commit:
                if(fastClickAvoider.isFastClick()){
                    return;
                }else {
                    // The check is repeated at tap time, so the request uses the text as it is now
                    // rather than as it was at the last timer tick.
                    if (getInfo()) {
                        // Arguments are positional: customer id, sex code, the three region codes
                        // and the cached mobile number, then name and age placed among empty
                        // strings.
                        RequestApi.getInstance().updateCustomerInfo(Constants.getCustomerId() + "", sex, provice_Code, city_Code, district_Code, Constants.cust.getMobile() + "", "", "", name, "", "", age, new HttpCallBack(this) {
                            @Override
                            public void onSuccess(JSONObject response) {
                                BaseAnalysis analysis = new BaseAnalysis(response);
                                // Only on a success result is the cached customer updated, in
                                // memory and through SqliteUtils, and the main screen opened.
                                // Otherwise the server message is shown and the user stays on this
                                // screen.
                                if (analysis.success()) {
                                    if (Constants.cust != null) {
                                        Constants.cust.setProvice(provice);
                                        Constants.cust.setCity(city);
                                        Constants.cust.setArea(district);
                                        Constants.cust.setName(name + "");
                                        // Converts the "y"/"x" code back to the gender text stored
                                        // on the customer.
                                        if (sex.equals("y")) {
                                            Constants.cust.setGender("男");
                                        } else {
                                            Constants.cust.setGender("女");
                                        }
                                        //改变Customer的缓存
                                        SqliteUtils.getInstance(CompleteInfoActivity.this).updateCustomerInfo(Constants.cust);
                                    }
                                    ToastUtil.showToast(CompleteInfoActivity.this, "提交成功！");
                                    UIHelper.startMainActivity(CompleteInfoActivity.this);
                                } else {
                                    ToastUtil.showToast(CompleteInfoActivity.this, analysis.msg() + "");
                                }
                            }

                            @Override
                            public void onFailure(VolleyError error) {
                                // A network-level failure shows a fixed message. The entered
                                // values stay on screen, so the user can tap commit again.
                                ToastUtil.showToast(CompleteInfoActivity.this, "保存失败!");
                            }
                        });
                    }
                }
                break;
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    /**
     * Returns true only if the name, region text and age text are all non-empty. For example,
     * region text "A B C" gives provice A, city B and district C.
     */
    public boolean getInfo() {
        boolean boo = true;
        name = edName.getText().toString();
        address = tvCity.getText().toString();
        age = tvAge.getText().toString();
        if (!StringUtils.isEmpty(address) && !StringUtils.isEmpty(name) && !StringUtils.isEmpty(age)) {
            // Relies on the region text being three names joined by single spaces, the format that
            // showCityChooseDialog's onConfirm writes.
            String[] areas = tvCity.getText().toString().trim().split(" ");
            provice = areas[0];
            city = areas[1];
            district = areas[2];
        } else {
            boo = false;
        }
        return boo;
    }

    /**
     * Chooses by the image's id, so only ivMan and ivWomen have an effect. Any other view leaves
     * sex and both images unchanged.
     */
    public void switchSexBG(ImageView iv) {
        switch (iv.getId()) {
            case R.id.iv_man:
                sex = "y";
                ivMan.setImageResource(R.drawable.ic_choose);
                ivWomen.setImageResource(R.drawable.ic_choose_no);
                break;
            case R.id.iv_women:
                sex = "x";
                ivMan.setImageResource(R.drawable.ic_choose_no);
                ivWomen.setImageResource(R.drawable.ic_choose);
                break;
        }
    }
    //选择年龄
    public void showDataGroup(){
        // The first call builds and configures the picker, and later calls only show the same
        // instance.
        if (picker == null) {
            picker = new SinglePicker<String>(this, ageList);
            picker.setCanceledOnTouchOutside(true);
            picker.setDividerRatio(0);
            picker.setShadowColor(Color.GRAY, 40);
            // Preselects index 2, the third label in ageList.
            picker.setSelectedIndex(2);
            picker.setCycleDisable(true);
            picker.setTextSize(15);
            picker.setGravity(Gravity.BOTTOM);
            picker.setCancelTextColor(getResources().getColor(R.color.dark_text_color));
            picker.setSubmitTextColor(getResources().getColor(R.color.dark_text_color));
            picker.setTextColor(getResources().getColor(R.color.dark_text_color));
            picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                @Override
                public void onItemPicked(int index, String item) {
                    // The label becomes tvAge's text, which getInfo later reads as the age.
                    tvAge.setText(item);
                }
            });

            picker.show();
        } else {
            picker.show();
        }
    }
    //选择年龄
    private void showBirthdayDialog() {
        // Passing true as the last argument puts the dialog in date mode. It starts at today's
        // date unless myInfo holds an earlier confirmed date.
        DateOrCityChooseLdy datePickerDialog = new DateOrCityChooseLdy(CompleteInfoActivity.this, R.style.FullScreenDialog, 0, true);
        if (StringUtils.isEmpty(myInfo)) {
            Calendar c = Calendar.getInstance();

            datePickerDialog.setYear(c.get(Calendar.YEAR));
            // Calendar months are zero-based, so 1 is added to give the range 1 to 12.
            datePickerDialog.setMonth(c.get(Calendar.MONTH) + 1);
            datePickerDialog.setDay(c.get(Calendar.DAY_OF_MONTH));
        } else {
            // myInfo is split on "-" and read as year, month and day, for example "1990-5-3" gives
            // 1990, 5 and 3.
            String[] dates = myInfo.split("-");

            datePickerDialog.setYear(Integer.valueOf(dates[0]));
            datePickerDialog.setMonth(Integer.valueOf(dates[1]));
            datePickerDialog.setDay(Integer.valueOf(dates[2]));
        }
        datePickerDialog.setDateOrCityChooseListener(new DateOrCityChooseLdy.DateOrCityChooseListener() {
            @Override
            public void onCancel(DateOrCityChooseLdy dateChooseLdy) {
                dateChooseLdy.dismiss();
            }

            @Override
            public void onConfirm(String date, DateOrCityChooseLdy dateChooseLdy) {
                tvAge.setText(date);
                // Stores the confirmed date so that the next opening of the dialog starts from it.
                myInfo = date;
                dateChooseLdy.dismiss();
            }
        });
        // Anchors the dialog at the bottom, full width and content height, with no decor padding.
        // The two region dialogs repeat the same window setup.
        Window window = datePickerDialog.getWindow();
        window.setWindowAnimations(R.style.PopupAnimation);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        datePickerDialog.show();
    }

    DateOrCityChooseLdy cityPickerDialog;
    List<ProvinceModel> provinceBeen;
    //选择区域
    public void showCityDialog() {
        // The dialog is reused only when both the parsed list and the dialog already exist.
        // Otherwise the area list is fetched and both are built.
        if (provinceBeen != null && cityPickerDialog != null) {
            Window window = cityPickerDialog.getWindow();
            window.setWindowAnimations(R.style.PopupAnimation);
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            cityPickerDialog.show();
        } else {
            RequestApi.getInstance().getAreaList(Constants.getCustomerId(this), new StandardCallback(this) {
                @Override
                public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                    provinceBeen = new ArrayList<>();
                    String info = baseAnalysis.getResult();
                    // The result is a JSON object whose areaList string is both saved through
                    // SysHelper and parsed into ProvinceModel items.
                    String myinfo = new JSONObject(info).optString("areaList");
                    SysHelper.saveSpeedinessAddress(myinfo);
                    JsonAnalysis<ProvinceModel> jsonAnalysis = new JsonAnalysis<>();
                    provinceBeen = jsonAnalysis.listFromJson(myinfo, ProvinceModel.class);
                    // Passing false as the last argument selects region mode. The dialog is fed
                    // the fetched list instead of its own data.
                    cityPickerDialog = new DateOrCityChooseLdy(CompleteInfoActivity.this, R.style.FullScreenDialog, 0, false);
                    cityPickerDialog.setDataFromNet(true);
                    cityPickerDialog.setFromOutSideCityData(provinceBeen);
                    cityPickerDialog.initDates();
                    cityPickerDialog.setDateOrCityChooseListener(new DateOrCityChooseLdy.DateOrCityChooseListener() {
                        @Override
                        public void onCancel(DateOrCityChooseLdy dateChooseLdy) {
                            dateChooseLdy.dismiss();
                        }

                        @Override
                        public void onConfirm(String date, DateOrCityChooseLdy dateChooseLdy) {
                            // Writes only the confirmed text to tvCity.
                            tvCity.setText(date);
                            dateChooseLdy.dismiss();
                        }
                    });
                    Window window = cityPickerDialog.getWindow();
                    window.setWindowAnimations(R.style.PopupAnimation);
                    window.setGravity(Gravity.BOTTOM);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    cityPickerDialog.show();

                }

                @Override
                public void onError(int errorCode) {
                }
            });

        }
    }

    PaddingDataCityChoose cityPickerDialogNew;

    List<ProvinceBean> provinceBeanList;

    //选择区域
    private void showCityChooseDialog() {

        // Same reuse rule as showCityDialog: the cached dialog is shown only when both the list
        // and the dialog exist.
        if (provinceBeanList!= null && cityPickerDialogNew != null) {
            Window window = cityPickerDialogNew.getWindow();
            window.setWindowAnimations(R.style.PopupAnimation);
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            cityPickerDialogNew.show();
        } else {

            // The network path runs on the first tap, and again on later taps if an earlier
            // request did not produce the list and the dialog.
            RequestApi.getInstance().getAreaList(Constants.getCustomerId(this), new StandardCallback(this) {
                @Override
                public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                    String info = baseAnalysis.getResult();
                    String myinfo = new JSONObject(info).optString("areaList");
                    SysHelper.saveSpeedinessAddress(myinfo);
                    JsonAnalysis<ProvinceBean> jsonAnalysis = new JsonAnalysis<>();
                    // The areaList string is saved and then parsed into ProvinceBean items, which
                    // are passed straight to the dialog.
                    provinceBeanList = jsonAnalysis.listFromJson(myinfo, ProvinceBean.class);
                    cityPickerDialogNew = new PaddingDataCityChoose(CompleteInfoActivity.this, R.style.FullScreenDialog, null, provinceBeanList);
                    cityPickerDialogNew.setCityChooseListener(new PaddingDataCityChoose.CityChooseListener() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm(String provinces, String cities, String areas, String province_code, String city_code, String area_code) {
                            // Records both the display text and the three codes. getInfo later
                            // splits this text, so the single-space joins and the order of
                            // province, city and district must stay in step with it.
                            tvCity.setText(provinces + " " + cities + " " + areas);
                            provice_Code = province_code;
                            city_Code = city_code;
                            district_Code = area_code;
                            cityPickerDialogNew.dismiss();
                        }
                    });
                    Window window = cityPickerDialogNew.getWindow();
                    window.setWindowAnimations(R.style.PopupAnimation);
                    window.setGravity(Gravity.BOTTOM);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    cityPickerDialogNew.show();
                    // Called only after the dialog has been shown.
                    stopLoading();
                }

                @Override
                public void onError(int errorCode) {

                }
            });
        }

    }
}
