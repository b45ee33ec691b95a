/*
 * Daily sign-in screen: one request fetches the customer's sign-in data, and its callback fills
 * both the calendar in the header and the exchange grid below it. The response carries the
 * reminder setting, sign records for last month and this month, and a list of exchange items.
 * Marks for tomorrow and for the next reward day are built locally from the same response and
 * appended to the shared mark list before that list goes to the calendar. When the response
 * reports a first sign-in, a success dialog is shown and broadcasts are sent. The reminder toggle
 * flips a shared 0/1 flag that drives both the switch icon and the submit request, whose callback
 * may show the tip dialog.
 */
package app.zalletix.view.integral;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.BroadCastManager;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.model.javabean.integral.SignMarksBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.productDetail.IntegralExchangeProDetailActivity;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshStaggeredGridView;
import com.sylarix.module.util.ListUtils;
import com.sylarix.module.util.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * 签到页
 */
public class SignInActivity extends BaseAbsActivity<PullToRefreshStaggeredGridView> implements View.OnClickListener {

    private TextView mJifenTv;
    private ImageView mNextMonthIv;
    private ImageView mLastMonthIv;
    private TextView tvAclendarTitle;
    private SignCalendar calendar;
    private TextView tvTitle;
    /**
     * Holds the pull direction of the last load, so the asynchronous callback can pass it back to
     * executeOnLoadDataSuccess.
     */
    private boolean isDrawDown = false;
    private DisplayImageOptions displayImageOptions = SimpleImageOption.create(R.drawable.list_loading_goods2, ImageScaleType.NONE);
    private RelativeLayout rlytMore;
    private ImageView ivSignStateImg;
    private TextView tvSignState;
    private TextView tvSignStateText;
    private ImageView ivSignRemind;
    private SignInPushTipDialog signInPushTipDialog;
    /**
     * Reminder switch, 0 for off and 1 for on. It is set from the server response and toggled on
     * click, then used both as the icon's drawable level and as the value submitted.
     */
    private int isOpenSignPushTips = 0;
    /**
     * Local date in yyyy-MM-dd form, refreshed by intoData.
     */
    private String today = null;
    private String date = null;
    /**
     * Marks handed to the calendar: server records for last month and this month, plus the future
     * marks built by addSignMarksModel.
     */
    private List<SignMarksBean> marksList = new ArrayList<>();
    /**
     * Exchange items from the last successful response; null until then.
     */
    private List<IntegralExchangeBean> integralExchangeList;
    private Animation myAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes the page layout and the default title bar layout to the base-class overload.
        super.onCreate(savedInstanceState, R.layout.activity_integral_paradise, R.layout.title_default);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the onPageEnd call in onPause so the two calls pair up in the
        // statistics.
        StatService.onPageStart(this, "每日签到");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "每日签到");
    }

    @Override
    public void initView() {
        super.initView();

        findViewById(R.id.ibt_back).setOnClickListener(this);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("每日签到");

        // The header is added to the grid here, so grid position 0 is the header and item
        // positions are shifted by one.
        initHeadView();

        pullToRefreshAdapterViewBase.setMode(PullToRefreshBase.Mode.DISABLED);
        initAdapter();

        pullToRefreshAdapterViewBase.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the header, so the model index is position minus one. Clicks on
                // the header, or beyond the list, are ignored.
                if ((position - 1) < 0 || (position - 1) >= adapter.getModels().size()) return;

                IntegralExchangeBean integralExchange = (IntegralExchangeBean) adapter.getModels().get(position - 1);

                Intent intent = new Intent();
                intent.setClass(SignInActivity.this, IntegralExchangeProDetailActivity.class);
                intent.putExtra("integralExchange", integralExchange);

                startActivity(intent, false);
            }
        });
    }

    private void initHeadView() {

        View headView = LayoutInflater.from(this).inflate(R.layout.head_signin, null);
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headView);

        ivSignStateImg = (ImageView) headView.findViewById(R.id.iv_sign_state_img);
        tvSignState = (TextView) headView.findViewById(R.id.tvSignState);
        tvSignStateText = (TextView) headView.findViewById(R.id.tv_sign_state_text);
        ivSignRemind = (ImageView) headView.findViewById(R.id.iv_sign_remind);
        tvAclendarTitle = (TextView) headView.findViewById(R.id.tv_aclendar_title);
        calendar = (SignCalendar) headView.findViewById(R.id.popupwindow_calendar);
        rlytMore = (RelativeLayout) headView.findViewById(R.id.rlyt_more);

        headView.findViewById(R.id.rlyt_sign_remind).setOnClickListener(this);

        mLastMonthIv = (ImageView) headView.findViewById(R.id.mLastMonthIv);
        mNextMonthIv = (ImageView) headView.findViewById(R.id.mNextMonthIv);

        mLastMonthIv.setOnClickListener(this);
        mNextMonthIv.setOnClickListener(this);
        rlytMore.setOnClickListener(this);
        // Keeps the header title in year/month form whenever the calendar month changes, including
        // after the arrow buttons call nextMonth or lastMonth.
        calendar.setOnCalendarDateChangedListener(new SignCalendar.OnCalendarDateChangedListener() {
            // 日历改变触发
            @Override
            public void onCalendarDateChanged(int year, int month) {
                tvAclendarTitle.setText(year + "年" + month + "月");
            }
        });

    }

    @Override
    protected void viewHandler() {
        super.viewHandler();

        // Hides the list footer when there are no exchange items to show.
        if (ListUtils.isEmpty(integralExchangeList)) {
            setFooterVisible(View.GONE);
        }
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Stored because the request completes asynchronously and the callback needs this flag.
        this.isDrawDown = isDrawDown;
        RequestApi.getInstance().GetCustomerSignPointList(Constants.getCustomerId(), standardCallback);
    }

    StandardCallback standardCallback = new StandardCallback(this) {

        @Override
        public void onResult(BaseAnalysis analysis) {

            // intoData runs before the success check, so the calendar title is refreshed even when
            // the request reports failure.
            intoData();
            boolean success = analysis.success();
            try {

                if (success) {

                    // Syncs the switch icon with the server value. Passing false updates the icon
                    // without submitting the value back.
                    isOpenSignPushTips = analysis.getIntFromResult("isOpenSignPushTips");
                    turnOnOrOff(false);

                    int customerTotalPoint = analysis.getIntFromResult("totalPoint");
                    int signType = analysis.getIntFromResult("signType");//1、第一天签到，2、显示连续奖励，3、连续奖励已经发放
                    analysis.getIntFromResult("isSigned");
                    int signPointNum = analysis.getIntFromResult("signPointNum");
                    String serverDate = analysis.getStringFromResult("serverDate");
                    String signTitle = analysis.getStringFromResult("signTitle");
                    int tomorrowSignPointNum = analysis.getIntFromResult("tomorrowSignPointNum");
                    String tomorrowServerDate = analysis.getStringFromResult("tomorrowServerDate");//明天服务器日期
                    int alreadyContinueSignDay = analysis.getIntFromResult("alreadyContinueSignDay");

                    JsonAnalysis<IntegralExchangeBean> jsonAvailableExchageList = new JsonAnalysis<IntegralExchangeBean>();
                    // Starts from an empty list, so when the result string is empty, size() below
                    // gives 0.
                    integralExchangeList = new ArrayList<IntegralExchangeBean>();

                    if (!StringUtils.isEmpty(analysis.getResult())) {
                        integralExchangeList = jsonAvailableExchageList.listFromJson(analysis.getStringFromResult("availableExchageList"), IntegralExchangeBean.class);
                    }

                    if (!ListUtils.isEmpty(integralExchangeList)) {
                        // The more entry is made visible once at least one exchange item arrives.
                        rlytMore.setVisibility(View.VISIBLE);
                    }

                    // Hands the exchange items to the base-class loader, with the pull direction
                    // stored by onDataPrepare.
                    executeOnLoadDataSuccess(integralExchangeList, integralExchangeList.size(), isDrawDown);

                    JsonAnalysis<SignMarksBean> signMarksModels = new JsonAnalysis<>();
                    List<SignMarksBean> lastMonthMarksList = new ArrayList<>();
                    if (!StringUtils.isEmpty(analysis.getResult())) {
                        lastMonthMarksList = signMarksModels.listFromJson(analysis.getStringFromResult("lastMonthSignRecordList"), SignMarksBean.class);
                    }

                    // Last month's records are appended before this month's records.
                    marksList.addAll(lastMonthMarksList);
                    List<SignMarksBean> thisMonthMarksList = new ArrayList<>();
                    if (!StringUtils.isEmpty(analysis.getResult())) {
                        thisMonthMarksList = signMarksModels.listFromJson(analysis.getStringFromResult("thisMonthSignRecordList"), SignMarksBean.class);
                    }

                    marksList.addAll(thisMonthMarksList);

                    // For example, signType 1 with tomorrowSignPointNum 5 adds a single mark:
                    // dataType 1, signType 1, tomorrow's date, points 5 and signTitle.
                    if (signType == 1) {//设置只显示明天签到日期

                        addSignMarksModel(1, 1, tomorrowServerDate, tomorrowSignPointNum, signTitle);

                    } else {//根据不同的签到奖励类型设置相应的图标(普通图标、奖励图标)

                        int isTop = analysis.getIntFromResult("isTop");
                        String signSubTitle = analysis.getStringFromResult("signSubTitle");

                        // A non-top customer gets a type-2 mark for tomorrow and a second type-2
                        // mark on topDate carrying topPointNum. A top customer gets only
                        // tomorrow's mark, labelled with the subtitle.
                        if (signType == 2) {//topTitle 销冠奖励

                            int increasePointNum = analysis.getIntFromResult("increasePointNum");
                            int topDay = analysis.getIntFromResult("topDay");
                            String topDate = analysis.getStringFromResult("topDate");
                            int topPointNum = analysis.getIntFromResult("topPointNum");

                            if (isTop == 0) {//不是销冠
                                addSignMarksModel(1, 2, tomorrowServerDate, tomorrowSignPointNum, signTitle);
                                addSignMarksModel(1, 2, topDate, topPointNum, signSubTitle);
                            } else {//是销冠
                                addSignMarksModel(1, 2, tomorrowServerDate, tomorrowSignPointNum, signSubTitle);
                            }

                        } else if (signType == 3) {//连续签到奖励

                            int continueSignDay = analysis.getIntFromResult("continueSignDay");
                            String continueSignDate = analysis.getStringFromResult("continueSignDate");
                            int sendPointNum = analysis.getIntFromResult("sendPointNum");

                            // In both isTop branches, tomorrow gets a type-2 mark and the
                            // continue-sign date gets a type-3 mark carrying sendPointNum.
                            if (isTop == 0) {//不是销冠
                                addSignMarksModel(1, 2, tomorrowServerDate, tomorrowSignPointNum, signTitle);
                                addSignMarksModel(1, 3, continueSignDate, sendPointNum, signSubTitle);
                            } else {//是销冠
                                addSignMarksModel(1, 2, tomorrowServerDate, tomorrowSignPointNum, signTitle);
                                addSignMarksModel(1, 3, continueSignDate, sendPointNum, signSubTitle);
                            }
                        }
                    }

                    // Server marks and local marks reach the calendar together, in one call, after
                    // the list is complete.
                    calendar.addMarks(marksList);

                    int isFirstSigned = analysis.getIntFromResult("isFirstSigned");

                    if (isFirstSigned == 1) {//签到（1首次签到，0多次签到）
                        // 签到成功：弹窗并发送广播
                        signInSucceed(signPointNum, alreadyContinueSignDay);
                        // Sends two notifications: a plain broadcast with the refresh action
                        // string, and the app's sign-in success broadcast through
                        // BroadCastManager.
                        sendBroadcast(new Intent("ACTION_REFRESH_CUSTOMER_HOME"));
                        BroadCastManager.sendSigninSuccess(SignInActivity.this);
                    }
                }
            } catch (JSONException e) {
                // A JSON parse error is only printed. Marks or items added before the failure stay
                // in place.
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int type) {
            // On error only the refresh indicator is stopped; the grid and calendar keep their
            // previous content.
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }
    };

    /**
     * Builds one calendar mark from scalar values and appends it to marksList. Numbers are turned
     * into strings because the bean setters take text. date must be non-null because it is
     * trimmed.
     */
    public void addSignMarksModel(int dataType, int signType, String date, int pointNum, String signTitle) {
        SignMarksBean model = new SignMarksBean();
        model.setDataType("" + dataType);
        model.setSignType("" + signType);
        model.setSignPointDate(date.trim());
        model.setSignPointNum("" + pointNum);
        model.setSignTitle(signTitle);

        marksList.add(model);
    }

    private void submitSignPushTips() {
        // Sends the current switch value; turnOnOrOff has already updated the icon.
        RequestApi.getInstance().SubmitSignPushTips(Constants.getCustomerId(), isOpenSignPushTips, submitSignPushTipsCallback);
    }

    StandardCallback submitSignPushTipsCallback = new StandardCallback(this) {
        @Override
        public void onResult(BaseAnalysis analysis) {
            // The tip dialog appears only after reminders are switched on; switching them off
            // shows nothing. The dialog is created once and then reused.
            if (isOpenSignPushTips == 1) {

                if (signInPushTipDialog == null) {
                    signInPushTipDialog = new SignInPushTipDialog(SignInActivity.this);
                }

                signInPushTipDialog.show();

            }
        }

        @Override
        public void onError(int type) {

        }
    };

    public void intoData() {
        // The yyyy-MM-dd pattern matches the dash-separated form that is parsed below.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        // 获得当前时间的毫秒数
        long current = System.currentTimeMillis();

        // 将毫秒数转换成一个日期
        Date curDate = new Date(current);

        // 按照给定的形式格式化日期
        today = formatter.format(curDate);

        // The title first follows the calendar's own month; a non-null date overrides it below.
        tvAclendarTitle.setText(calendar.getCalendarYear() + "年" + calendar.getCalendarMonth() + "月");
        if (date != null) {
            // For a yyyy-MM-dd string, the text before the first dash is the year and the text
            // between the two dashes is the month. parseInt drops a leading zero, so 03 becomes 3.
            int years = Integer.parseInt(date.substring(0, date.indexOf("-")));
            int month = Integer.parseInt(date.substring(date.indexOf("-") + 1, date.lastIndexOf("-")));
            tvAclendarTitle.setText(years + "年" + month + "月");
            calendar.showCalendar(years, month);
        }
    }

    private void signInSucceed(final int signPointNum, final int signDays) {

        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.dialog_common).create();
        final Window window = alertDialog.getWindow();
        // show() comes before setContentView, so the custom layout replaces the content
        // AlertDialog creates when it is shown.
        alertDialog.show();

        // Clearing FLAG_ALT_FOCUSABLE_IM lets the window take part in soft-keyboard input, which
        // AlertDialog otherwise blocks when it has no text fields.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setContentView(R.layout.dialog_signin_succeed);

        ImageView ivSigninSucceed = (ImageView) window.findViewById(R.id.iv_signin_succeed);

        // Only this branch fills in points and streak: for example, signPointNum 5 and signDays 3
        // show "+5" and a three-day streak text. Both branches set the same image.
        if (SysHelper.isMabao()) {

            ivSigninSucceed.setImageResource(R.drawable.ic_signin_succeed);

            TextView tvSignPointNum = (TextView) window.findViewById(R.id.tv_signPointNum);
            TextView tvPointGetDescriptions = (TextView) window.findViewById(R.id.tv_point_get_descriptions);
            tvSignPointNum.setText("+" + signPointNum);
            tvPointGetDescriptions.setText("已连续签到" + signDays + "天");

        } else {
            ivSigninSucceed.setImageResource(R.drawable.ic_signin_succeed);
        }

        // Tapping rlytSigin closes the dialog.
        window.findViewById(R.id.rlytSigin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.rlyt_sign_remind:
                // Flips 0 to 1 or 1 to 0, then updates the icon and submits the new value.
                if (isOpenSignPushTips == 0) {
                    isOpenSignPushTips = 1;
                } else {
                    isOpenSignPushTips = 0;
                }
                turnOnOrOff(true);
                break;
            case R.id.mNextMonthIv:
                calendar.nextMonth();
                break;
            case R.id.mLastMonthIv:
                calendar.lastMonth();
                break;
            case R.id.rlyt_more:

                startActivity(new Intent(this, IntegralParadiseActivity.class), false);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    /**
     * 切换提醒开关图片
     *
     * @param isSet 为 true 时同时提交提醒设置
     */
    public void turnOnOrOff(boolean isSet) {
        // The flag is used directly as the drawable level, so the icon's drawable must change its
        // look by level for the switch to show its state.
        ivSignRemind.getDrawable().setLevel(isOpenSignPushTips);
        if (isSet) {
            submitSignPushTips();
        }
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {

    }

    @Override
    public View onGetView(int i, View view, ViewGroup viewGroup) {

        // Reuses the recycled view when one is passed in, and inflates a new one only otherwise.
        if (view == null) {
            view = LayoutInflater.from(this).inflate(R.layout.item_integral_exchange, null);
        }

        IntegralExchangeBean model = (IntegralExchangeBean) adapter.getItem(i);
        ImageView pic = ViewHolder.get(view, R.id.integral_exchange_pic);
        TextView title = ViewHolder.get(view, R.id.integral_exchange_title);
        TextView score = ViewHolder.get(view, R.id.integral_exchange_score);

        ViewGroup.LayoutParams lp = pic.getLayoutParams();
        // Sets the image height to half of the screen width minus 50dp. For example, a 1080px
        // screen at 3x density gives (1080 - 150) / 2 = 465px.
        lp.height = (DimensUtil.getDisplayWidth(this) - DimensUtil.dpToPixels(this, 50)) / 2;
        pic.setLayoutParams(lp);

        String picUrl = model.getPicUrl();

        // When picUrl is empty, no image load is started for this cell.
        if (!StringUtils.isEmpty(picUrl)) {

            // The URL is passed through PictureSpaceCenter with size 200, and the loading
            // placeholder shows until the image arrives.
            picUrl = PictureSpaceCenter.getHandledUrl(this, picUrl, 200);
            WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_goods2, pic);
        }

        if (!StringUtils.isEmpty(model.getTitle())) {
            title.setText(model.getTitle());
        }

        if (!StringUtils.isEmpty(model.getExchagePointNum())) {
            score.setText(model.getExchagePointNum() + "积分");
        }

        return view;
    }
}
