/*
 * Builds the member-center screen. getData fetches the customer's summary through RequestApi, or
 * reads the SQLite cache when offline, and loadMineInfo fills the profile, wallet, points, coupon
 * counts and order badges, then caches the raw JSON and the guider data. Data reloads on every
 * onResume and on the broadcast actions registered in onCreateView. initView scales a header image
 * to the screen width, and a touch listener on the ScrollView stretches it while the user pulls
 * down at the top; replyImage animates it back on release. onClick routes each tile to its
 * activity, coupon type or order tab, and a rise in the stored member level starts a gift dialog
 * request.
 */
package app.zalletix.view.customer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.core.SqliteUtils;
import app.zalletix.model.javabean.customer.GiftBean;
import app.zalletix.model.javabean.customer.NewCustomerMineInfoBean;
import app.zalletix.model.javabean.login.GuideBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.sdk.IM.IMHelper;
import app.zalletix.sdk.IM.UnifiedCustomerService;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.MainActivity;
import app.zalletix.view.MemberCodeDialog;
import app.zalletix.view.baby.BabyInformationActivity;
import app.zalletix.view.coupon.NewCouponActivity;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.view.groupOn.GroupOnListActivity;
import app.zalletix.view.integral.IntegralParadiseActivity;
import app.zalletix.view.message.SystemMsgActivity;
import app.zalletix.view.order.OrdersActivity;
import app.zalletix.view.order.RefundListActivity;
import app.zalletix.view.productList.MyLikeNewActivity;
import app.zalletix.view.sendgift.SendGiftActivity;
import app.zalletix.view.settings.SettingActivity;

import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.BaseFragment;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.util.NetUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.engine.QRCodeExtra;
import welrevio.umengcenter.share.view.SingleTipsShareDialog;

import org.json.JSONObject;

/**
 * 会员中心
 */
public class MeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Labels written by loadMineInfo; the five order-count views at the end are the corner badges
     * that loadMineInfo resizes, recolors and hides depending on each count.
     */
    private TextView pointNum, favorNum, shareNum, currentVIPLevel, levelTv, tvWallet,
            daiVouchersNum, liVouchersNum, youVouchersNum, fuVouchersNum,
            shopCarNumTv, memberVipLevelRemark,
            waitPaymentNum, waitSendNum, deliveryNum, refundNum, evaluateNum;
    private TextView userName;
    private ImageView userImage;
    private ImageView unread;
    private ImageView unreadSystemMsg;
    private DisplayImageOptions imageOptions = SimpleImageOption.create(R.drawable.img_default_customer);
    /**
     * Formats the wallet balance with exactly two decimals, so an amount of 12.5 is shown as
     * "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Most recent successfully parsed summary, from the network or the cache; it stays null until
     * the first parse succeeds, and the QR-code click and showMemberLevelUpDialog both read it.
     */
    private NewCustomerMineInfoBean newCustomerMineInfo;
    protected static final String TAG = "MeFragment";
    /**
     * Tip text for the share dialog, set by loadMineInfo only when point-for-share is enabled and
     * left empty otherwise, in which case onClick does not override the dialog's tip.
     */
    private String shareFriendsTips;

    /**
     * ScrollView and header image used for the pull-to-stretch effect set up at the end of
     * initView.
     */
    private ScrollView sv_anim_scroll;
    private ImageView iv_anim_scroll;

    /**
     * After initView these hold the resting size of the header image: the display width and that
     * width times ratio. replyImage animates back to them after each stretch.
     */
    private float imgWidth;
    private float imgHeight;

    //图片壁纸的高宽比
    private float ratio;

    /**
     * Y coordinate where the current stretch gesture was anchored; each move's stretch distance is
     * measured from it.
     */
    private float mFirstPosition = 0;
    /**
     * True from the first downward move made while the ScrollView is at the top until ACTION_UP.
     * While it is true, moves keep resizing the image even if the scroll position has left 0.
     */
    private Boolean mScaling = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // These three actions are the ones onReceiveBroadCast reacts to; setGuider also sends
        // ACTION_REFRESH_MAINACTIVITY, so this fragment receives its own broadcast.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_ME");
        intentFilter.addAction("ACTION_REFRESH_FAVOR_NUM");
        intentFilter.addAction("ACTION_REFRESH_MAINACTIVITY");
        setIntentFilter(intentFilter);
        // Inflates fragment_me through the BaseFragment overload, which also takes the intent
        // filter set just above.
        return super.onCreateView(inflater, container, R.layout.fragment_me, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        // Fixes which panels show at start; the wallet row shown here is shown or hidden again by
        // loadMineInfo according to isOpenWallet.
        findViewById(R.id.ll_baby).setVisibility(View.GONE);
        findViewById(R.id.mCoupon).setVisibility(View.VISIBLE);
        findViewById(R.id.mMemberLl).setVisibility(View.GONE);
        findViewById(R.id.ll_wallet).setVisibility(View.VISIBLE);//我的账户
        findViewById(R.id.ll_point).setVisibility(View.VISIBLE);// 我的积分

        memberVipLevelRemark = (TextView) findViewById(R.id.tv_member_vip_level_remark);
        userName = (TextView) findViewById(R.id.tv_user_name);
        userImage = (ImageView) findViewById(R.id.riv_user_image);
        pointNum = (TextView) findViewById(R.id.tv_point_num);
        favorNum = (TextView) findViewById(R.id.tv_favor_num);
        currentVIPLevel = (TextView) findViewById(R.id.tv_user_vip_level);
        shareNum = (TextView) findViewById(R.id.tv_share_num);
        unread = (ImageView) findViewById(R.id.iv_unread);
        shopCarNumTv = (TextView) findViewById(R.id.fragment_me_message_note_tv);
        levelTv = (TextView) findViewById(R.id.tv_level);
        tvWallet = (TextView) findViewById(R.id.tv_wallet);
        daiVouchersNum = (TextView) findViewById(R.id.tv_dai_vouchers_num);
        liVouchersNum = (TextView) findViewById(R.id.tv_li_vouchers_num);
        youVouchersNum = (TextView) findViewById(R.id.tv_you_vouchers_num);
        fuVouchersNum = (TextView) findViewById(R.id.tv_fu_vouchers_num);
        unreadSystemMsg = (ImageView) findViewById(R.id.iv_unread_system_msg);
        waitPaymentNum = (TextView) findViewById(R.id.tv_payment_num);//待付款
        waitSendNum = (TextView) findViewById(R.id.tv_waiting_send_num);//待发货
        deliveryNum = (TextView) findViewById(R.id.tv_delivery_num);//待收货
        refundNum = (TextView) findViewById(R.id.tv_refund_num);//待退货
        evaluateNum = (TextView) findViewById(R.id.tv_nocommend_num);//待评价


        // Every view registered here sends its clicks to onClick, which picks the action from the
        // view id.
        findViewById(R.id.mCouponShowAllRl).setOnClickListener(this);
        findViewById(R.id.mBanlanceLl).setOnClickListener(this);
        findViewById(R.id.mCouponLl).setOnClickListener(this);//我的优惠券选项
        findViewById(R.id.mIntegralLl).setOnClickListener(this);
        findViewById(R.id.mYouleLl).setOnClickListener(this);
        findViewById(R.id.ll_wallet).setOnClickListener(this);//我的账户
        findViewById(R.id.mMemberCardTv).setOnClickListener(this);// 会员卡

        findViewById(R.id.ll_gift).setOnClickListener(this);//赠礼
        findViewById(R.id.ll_groupon).setOnClickListener(this);//超划算

        findViewById(R.id.ll_baby).setOnClickListener(this);//宝宝
        findViewById(R.id.ll_level).setOnClickListener(this);
        findViewById(R.id.ll_point).setOnClickListener(this);// 我的积分
        findViewById(R.id.rl_order).setOnClickListener(this);
        findViewById(R.id.ll_favor).setOnClickListener(this);
        findViewById(R.id.ll_share).setOnClickListener(this);
        findViewById(R.id.ll_more).setOnClickListener(this);
        findViewById(R.id.rl_my_info).setOnClickListener(this);
        findViewById(R.id.iv_code).setOnClickListener(this);
        findViewById(R.id.iv_wangwang).setOnClickListener(this);
        findViewById(R.id.iv_message).setOnClickListener(this);
        findViewById(R.id.iv_cart).setOnClickListener(this);

        findViewById(R.id.ll_dai_vouchers).setOnClickListener(this);
        findViewById(R.id.ll_you_vouchers).setOnClickListener(this);
        findViewById(R.id.ll_li_vouchers).setOnClickListener(this);
        findViewById(R.id.ll_fu_vouchers).setOnClickListener(this);

        findViewById(R.id.rl_payment).setOnClickListener(this);
        findViewById(R.id.rl_waiting_send).setOnClickListener(this);
        findViewById(R.id.rl_delivery).setOnClickListener(this);
        findViewById(R.id.rl_to_evaluate).setOnClickListener(this);
        findViewById(R.id.rl_reimbursed).setOnClickListener(this);

        // Must run after setContentView-style inflation, since it looks up the customer-service
        // row and its unread label by id.
        initUnifiedCustomerCenter();

        sv_anim_scroll = (ScrollView) findViewById(R.id.sv_anim_scroll);
        iv_anim_scroll = (ImageView) findViewById(R.id.iv_anim_scroll);

        // 获取原图宽高
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        iv_anim_scroll.measure(w, h);

        imgWidth = iv_anim_scroll.getMeasuredWidth();
        imgHeight = iv_anim_scroll.getMeasuredHeight();

        // Keeps the natural aspect ratio and stretches the width to the screen; for a 750x400
        // image on a 1080-pixel display, ratio is about 0.533 and the height becomes about 576.
        ratio = imgHeight / imgWidth;
        imgWidth = DimensUtil.getDisplayWidth(getActivity());
        imgHeight = (imgWidth) * ratio;

        // Decodes the background at roughly the display size so the full-size resource is not held
        // in memory, then fixes the view to the computed size so the stretch and the spring-back
        // both start from these values.
        Bitmap bitmap = resizeBitMap(R.drawable.img_background_me, (int) (imgWidth), (int) (imgHeight));
        iv_anim_scroll.setImageBitmap(bitmap);
        setImageLayoutParams(iv_anim_scroll, (int) (imgWidth), (int) (imgHeight));
        // Pulling down while the ScrollView is at its top enlarges the header image instead of
        // scrolling; releasing springs it back.
        sv_anim_scroll.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint({"ClickableViewAccessibility", "NewApi"})
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Release ends the gesture: the flag is cleared so the next pull must start at
                    // the top again, and the image animates back to its resting size.
                    case MotionEvent.ACTION_UP:
                        mScaling = false;
                        Debug.i(TAG, "onTouchup");
                        replyImage(iv_anim_scroll);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A new stretch may only begin when the content is scrolled to the very
                        // top; otherwise the event is not consumed and the ScrollView scrolls
                        // normally.
                        if (!mScaling) {
                            if (sv_anim_scroll.getScrollY() == 0) {
                                // The anchor is reset on every move until stretching begins, so
                                // the first qualifying move yields distance 0 and only later moves
                                // enlarge the image.
                                mFirstPosition = event.getY();
                            } else {
                                break;
                            }
                        }
                        Debug.i(TAG, "onMove");

                        // Damps the finger travel to 60 percent: a 100-pixel pull gives distance
                        // 60, so the width becomes imgWidth + 60 and the height (imgWidth + 60) *
                        // ratio.
                        int distance = (int) ((event.getY() - mFirstPosition) * 0.6);
                        // A drag upward gives a negative distance, which skips the resize and
                        // falls through to return false so the ScrollView handles it.
                        if (distance >= 0) {
                            mScaling = true;
                            setImageLayoutParams(iv_anim_scroll, (int) imgWidth + distance, (int) ((imgWidth + distance) * ratio));
                            // Consuming the event stops the ScrollView from scrolling while the
                            // image is being stretched.
                            return true;
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Shows the customer-service row only when unified customer service is enabled, and labels it
     * with the unread count from IMHelper.
     */
    private void initUnifiedCustomerCenter() {
        LinearLayout unifiedCustomerCenterLl = (LinearLayout) findViewById(R.id.unified_customer_center_ll);
        if (UnifiedCustomerService.isEnableCustomerService()) {
            unifiedCustomerCenterLl.setVisibility(View.VISIBLE);

            int unReadCount = IMHelper.getInstance().getUnreadMsgCount(1);
            TextView unReadCountTv = (TextView) findViewById(R.id.unified_customer_center_unread_tv);
            if (unReadCount > 0) {
                String unReadCountText = unReadCount + "";
                // Colors just the digits: with 3 unread messages the text is "3条未读" and characters
                // 0 to 1 get the main color.
                unReadCountTv.setText(SpannableStringUtil.getColoredText(unReadCountText +
                        "条未读", getResources().getColor(R.color.main_color), 0, unReadCountText.length()));
            } else {
                // Clears the label when there is nothing unread, so a count left over from an
                // earlier call does not stay on screen.
                unReadCountTv.setText("");
            }
        } else {
            unifiedCustomerCenterLl.setVisibility(View.GONE);
        }
        // The listener is attached even when the row is hidden, so clicks resume as soon as the
        // row is shown.
        unifiedCustomerCenterLl.setOnClickListener(this);
    }

    /**
     * Decodes a drawable resource downsampled toward targetWidth x targetHeight. It first reads
     * only the bounds, picks a power-of-two sample size from the dimension that differs most from
     * the target, then decodes, doubling the sample size after each failed attempt.
     */
    private Bitmap resizeBitMap(int resid, final int targetWidth, final int targetHeight) {
        android.graphics.BitmapFactory.Options opts = new android.graphics.BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeResource fills only outWidth and outHeight and
        // returns no pixels.
        opts.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(getResources(), resid, opts);

        double sampleSize = 0;
        // Scales by whichever dimension is further from its target: for a 3000x1600 source and a
        // 1080x576 target, 1024 < 1920, so the width is used.
        Boolean scaleByHeight = Math.abs(opts.outHeight - targetHeight) >= Math.abs(opts.outWidth - targetWidth);
        // Sampling is only computed when outHeight * outWidth * 2 is at least 1638; below that,
        // sampleSize stays 0.
        if (opts.outHeight * opts.outWidth * 2 >= 1638) {
            // Both operands are int, so the division truncates before it becomes a double: 3000 /
            // 1080 gives 2, and a 1500-wide source with a 1080 target gives 1.
            sampleSize = scaleByHeight ? opts.outHeight / targetHeight : opts.outWidth / targetWidth;
            // Rounds down to a power of two, the form inSampleSize is meant to take: 2 stays 2, 3
            // becomes 2, and 1 becomes 2^0 = 1.
            sampleSize = (int) Math.pow(2.0D, Math.floor(Math.log(sampleSize) / Math.log(2.0D)));
        }

        opts.inJustDecodeBounds = false;
        // Gives the decoder a 128-byte scratch buffer for this decode.
        opts.inTempStorage = new byte[128];

        // Keeps decoding until one succeeds; each caught exception doubles the sample size, so the
        // next try decodes a smaller bitmap.
        while (true) {
            try {
                opts.inSampleSize = (int) sampleSize;
                return BitmapFactory.decodeResource(getResources(), resid, opts);
            } catch (Exception e) {
                sampleSize *= 2;
            }
        }
    }


    /**
     * Writes the guider to the local database first, then, for a logged-in customer whose cached
     * guider id does not match the new one by !=, broadcasts an IM re-init and a main-screen
     * refresh.
     */
    private void setGuider(GuideBean guideBean) {
        // 缓存导购信息到本地
        SqliteUtils.getInstance(getActivity()).updateGuideInfo(guideBean);
        if ((Constants.hasLogined()) && (guideBean.getGuiderId() != Constants.cust.getGuideBean().getGuiderId())) {
            getActivity().sendBroadcast(new Intent("ACTION_IM_REINIT"));
            getActivity().sendBroadcast(new Intent("ACTION_REFRESH_MAINACTIVITY"));
        }
        // Runs whether or not the guider changed, after the database update, so it works from the
        // freshly stored guider.
        Constants.getCustomer(getActivity());
    }

    @Override
    public void initData() {

        // Initial load simply reuses getData, which onResume and the refresh broadcasts also call.
        getData();
    }

    /**
     * Loads the summary: offline it shows a toast, stops the loading indicator and falls back to
     * the cache; online it requests fresh data, but only when a customer object is present.
     */
    public void getData() {
        if (!NetUtil.isNetworkConnected(getActivity())) {
            ToastUtil.showNotNetToast(getActivity());
            stopLoading();
            getCache();
            return;
        }

        // Without a customer object no request is made and the screen keeps whatever it last
        // showed.
        if (null != Constants.cust) {
            RequestApi.getInstance().getNewCustomerMineInfo(Constants.getCustomerId(), standardCallback);
        }
    }

    // 无网络时读取上次缓存的数据
    private void getCache() {
        // Reads the last JSON stored by loadMineInfo; if nothing was ever cached, the screen is
        // left unchanged.
        JSONObject mineInfo = SqliteUtils.getInstance(App.getContext()).getMeFragmentCache();
        if (mineInfo != null) {
            Debug.d(TAG, "getCache:" + mineInfo.toString());
            loadMineInfo(mineInfo);
        }
    }

    /**
     * Handles the summary response: it stores the guider alias, brand, share-business,
     * super-guider and IM settings, then renders the data.
     */
    private StandardCallback standardCallback = new StandardCallback(getActivity()) {
        @Override

        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            try {
                // The settings are saved before loadMineInfo so that values read later, such as
                // the guider alias in the share text, come from this response.
                SysHelper.saveGuiderAlias(App.getContext(), baseAnalysis.getStringFromResult("guiderAlias"));
                SysHelper.saveOpenBrand(baseAnalysis);
                SysHelper.setShareBusinessConfig(baseAnalysis);
                SysHelper.setSuperGuiderConfig(baseAnalysis);
                IMHelper.getInstance().setGuiderIMParams(baseAnalysis);
                loadMineInfo(baseAnalysis.getJson());
            } catch (Exception e) {
                // Any failure while saving settings or rendering is only logged; onError(1) runs
                // the empty override below, so the user sees no message.
                e.printStackTrace();
                onError(1);
            }
        }

        @Override

        public void onError(int errorCode) {

        }
    };

    /**
     * Parses the "Result" field into the summary bean, caches the full response, refreshes the
     * guider and fills every panel; it returns before caching when the bean cannot be parsed or no
     * customer is loaded, so bad data never replaces the cache.
     */
    private void loadMineInfo(JSONObject result) {
        JsonAnalysis<NewCustomerMineInfoBean> jsonAnalysis = new JsonAnalysis<NewCustomerMineInfoBean>();
        // The parsed bean is stored in the field, so later clicks and the level-up dialog work
        // from this latest response.
        newCustomerMineInfo = jsonAnalysis.fromJson(result.optString("Result"), NewCustomerMineInfoBean.class);
        if (newCustomerMineInfo == null || Constants.cust == null) {
            return;
        }
        // 缓存信息到本地
        SqliteUtils.getInstance(getActivity()).cacheMeFragment(result);
        // 更新导购信息
        updateGuider(newCustomerMineInfo);
        // 我的账户（展示：根据isOpenWallet(0关闭/1打开) 控制是否隐藏）
        if (newCustomerMineInfo.getIsOpenWallet() == 1) {
            // isOpenWallet 1 shows the wallet row and its divider; any other value hides both.
            findViewById(R.id.ll_wallet).setVisibility(View.VISIBLE);
            findViewById(R.id.view_line).setVisibility(View.VISIBLE);
            // Coloring starts at index 5, the space after the full-width colon, so the currency
            // sign and the amount get the main color while the label does not.
            SpannableStringBuilder builder = SpannableStringUtil.getColoredText(
                    "账户余额： ¥" + df.format(newCustomerMineInfo.getAccountAmount()),
                    getResources().getColor(R.color.main_color), 5);
            tvWallet.setText(builder);
        } else {
            findViewById(R.id.view_line).setVisibility(View.GONE);
            findViewById(R.id.ll_wallet).setVisibility(View.GONE);
        }
        // 会员备注
        if (!StringUtils.isEmpty(newCustomerMineInfo.getCurrentVIPLevelRemark())) {
            memberVipLevelRemark.setText(newCustomerMineInfo.getCurrentVIPLevelRemark());
            // The remark text always updates, but its badge background is applied only when
            // SysHelper.isMabao() is false.
            if (!SysHelper.isMabao()) {
                memberVipLevelRemark.setBackgroundResource(R.drawable.mine_level_type_bg);
            }
        }
        // 头像
        if (!StringUtils.isEmpty(Constants.cust.getCustomerLogo())) {
            // The avatar comes from the locally held customer rather than the summary, and is
            // drawn as a circle.
            WelreVioImageLoader.getInstance().loadCircleImage(Constants.cust.getCustomerLogo(), userImage);
        }
        // 昵称
        if (!StringUtils.isEmpty(newCustomerMineInfo.getNickName())) {
            // The name falls back in order: nickname from the summary, then the customer's
            // customerName, then name, and finally the mobile number.
            userName.setText(newCustomerMineInfo.getNickName());
        } else if (!StringUtils.isEmpty(Constants.cust.getCustomerName())) {
            userName.setText(Constants.cust.getCustomerName());
        } else if (!StringUtils.isEmpty(Constants.cust.getName())) {
            userName.setText(Constants.cust.getName());
        } else {
            userName.setText(Constants.cust.getMobile());
        }
        // 等级
        if (!StringUtils.isEmpty(newCustomerMineInfo.getCurrentVIPLevel() + "")
                && !StringUtils.isEmpty(newCustomerMineInfo.getCurrentVIPLevelRemark())) {
            // Combines the level number and its remark, for example level 3 gives "Lv.3 " followed
            // by the remark text.
            levelTv.setText("Lv." + newCustomerMineInfo.getCurrentVIPLevel() + " " + newCustomerMineInfo.getCurrentVIPLevelRemark());
        }

        // 积分
        if (!StringUtils.isEmpty(newCustomerMineInfo.getPointNum())) {
            // Only the number is colored: a point count of "120" gives "120 积分" with characters 0
            // to 3 colored.
            String pointStr = newCustomerMineInfo.getPointNum() + " 积分";
            pointNum.setText(SpannableStringUtil.getColoredText(pointStr, getResources().getColor(R.color.main_color), 0, newCustomerMineInfo.getPointNum().length()));
        }
        // 收藏
        if (!StringUtils.isEmpty(newCustomerMineInfo.getFavorCount() + "")) {
            favorNum.setText("");
        } else {
            favorNum.setText("");
        }
        // 会员等级
        if (!StringUtils.isEmpty(newCustomerMineInfo.getCurrentVIPLevel() + "")) {
            currentVIPLevel.setVisibility(View.VISIBLE);
            // The header badge shows just the level number, for example "Lv.3".
            currentVIPLevel.setText("Lv." + newCustomerMineInfo.getCurrentVIPLevel());
        }
        // 分享
        if (!StringUtils.isEmpty(newCustomerMineInfo.getDownLoadPointNum() + "") && newCustomerMineInfo.getDownLoadPointNum() != 0) {
            // The prefix "邀请新用户即可获得 " is 10 characters, so the number starts at index 10; for 50
            // points, characters 10 to 12 are colored. A count of 0 leaves the label unchanged.
            String num = newCustomerMineInfo.getDownLoadPointNum() + "";
            SpannableStringBuilder text = SpannableStringUtil.getColoredText("邀请新用户即可获得 " + num + " 个积分",
                    getResources().getColor(R.color.main_color), 10, (10 + num.length()));
            shareNum.setText(text);
        }

        /*
        * 优惠券面板
        * */
        //代金券
        if (!StringUtils.isEmpty(newCustomerMineInfo.getCashCouponNum() + "")) {
            // Each coupon count is shown as a plain number, one per coupon type.
            daiVouchersNum.setText(newCustomerMineInfo.getCashCouponNum() + "");
        }
        //礼品券
        if (!StringUtils.isEmpty(newCustomerMineInfo.getGiftCouponNum() + "")) {
            liVouchersNum.setText(newCustomerMineInfo.getGiftCouponNum() + "");
        }
        //现金优惠券
        if (!StringUtils.isEmpty(newCustomerMineInfo.getDisCountCouponNum() + "")) {
            youVouchersNum.setText(newCustomerMineInfo.getDisCountCouponNum() + "");
        }
        //福利券
        if (!StringUtils.isEmpty(newCustomerMineInfo.getWelfareCouponNum() + "")) {
            fuVouchersNum.setText(newCustomerMineInfo.getWelfareCouponNum() + "");
        }

        /*
        * 我的大订单
        * */
        // 待付款订单个数
        if (!StringUtils.isEmpty(newCustomerMineInfo.getWaitBuyerPayNum() + "")
                && newCustomerMineInfo.getWaitBuyerPayNum() != 0) {
            // Badge rule, repeated for each order count: above 99 the text is "99+" in a
            // wrap-content box with 2dp padding; 1 to 99 use a fixed 15dp square showing the exact
            // number. Zero hides the badge.
            if (newCustomerMineInfo.getWaitBuyerPayNum() > 99) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_payment);
                // The negative left margin pulls the badge back over the right edge of its order
                // icon so it overlaps the icon's corner.
                layoutParams.setMargins(DimensUtil.dpToPixels(getActivity(), -15), 0, 0, 0);
                waitPaymentNum.setLayoutParams(layoutParams);
                waitPaymentNum.setPadding(DimensUtil.dpToPixels(getActivity(), 2),
                        DimensUtil.dpToPixels(getActivity(), 2),
                        DimensUtil.dpToPixels(getActivity(), 2),
                        DimensUtil.dpToPixels(getActivity(), 2));
                waitPaymentNum.setText("99+");
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensUtil.dpToPixels(getActivity(), 15),
                        DimensUtil.dpToPixels(getActivity(), 15));
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_payment);
                layoutParams.setMargins(DimensUtil.dpToPixels(getActivity(), -15), 0, 0, 0);
                waitPaymentNum.setLayoutParams(layoutParams);
                waitPaymentNum.setText(newCustomerMineInfo.getWaitBuyerPayNum() + "");//待付款订单个数
            }
            // Counts above 10 switch to the alternate background, so 12 shows "12" on
            // bg_me_order_num_1 while 10 keeps bg_me_order_num.
            if (newCustomerMineInfo.getWaitBuyerPayNum() > 10) {
                waitPaymentNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                waitPaymentNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            waitPaymentNum.setVisibility(View.VISIBLE);
        } else {
            // Hidden when the count is 0, so a badge from an earlier response disappears once its
            // orders clear.
            waitPaymentNum.setVisibility(View.GONE);
        }

        // 待发货订单个数
        if (!StringUtils.isEmpty(newCustomerMineInfo.getWaitSellerSendGoodsNum() + "")
                && newCustomerMineInfo.getWaitSellerSendGoodsNum() != 0) {
            // Same badge rule as the pending-payment count, anchored to the awaiting-shipment
            // icon.
            if (newCustomerMineInfo.getWaitSellerSendGoodsNum() > 99) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_waiting_send);
                layoutParams.setMargins(DimensUtil.dpToPixels(getActivity(), -15), 0, 0, 0);
                waitSendNum.setLayoutParams(layoutParams);
                waitSendNum.setPadding(DimensUtil.dpToPixels(getActivity(), 2),
                        DimensUtil.dpToPixels(getActivity(), 2),
                        DimensUtil.dpToPixels(getActivity(), 2),
                        DimensUtil.dpToPixels(getActivity(), 2));
                waitSendNum.setText("99+");
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensUtil.dpToPixels(getActivity(), 15),
                        DimensUtil.dpToPixels(getActivity(), 15));
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_waiting_send);
                layoutParams.setMargins(DimensUtil.dpToPixels(getActivity(), -15), 0, 0, 0);
                waitSendNum.setLayoutParams(layoutParams);
                waitSendNum.setText(newCustomerMineInfo.getWaitSellerSendGoodsNum() + "");//待发货订单个数
            }
            if (newCustomerMineInfo.getWaitSellerSendGoodsNum() > 10) {
                waitSendNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                waitSendNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            waitSendNum.setVisibility(View.VISIBLE);
        } else {
            waitSendNum.setVisibility(View.GONE);
        }
        // 待收货订单个数
        if (!StringUtils.isEmpty(newCustomerMineInfo.getWaitBuyerConfirmGoodsNum() + "")
                && newCustomerMineInfo.getWaitBuyerConfirmGoodsNum() != 0) {
            // Same badge rule, anchored to the awaiting-receipt icon.
            if (newCustomerMineInfo.getWaitBuyerConfirmGoodsNum() > 99) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_delivery);
                layoutParams.setMargins(DimensUtil.dpToPixels(getActivity(), -15), 0, 0, 0);
                deliveryNum.setLayoutParams(layoutParams);
                deliveryNum.setPadding(DimensUtil.dpToPixels(getActivity(), 2),
                        DimensUtil.dpToPixels(getActivity(), 2),
                        DimensUtil.dpToPixels(getActivity(), 2),
                        DimensUtil.dpToPixels(getActivity(), 2));
                deliveryNum.setText("99+");
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensUtil.dpToPixels(getActivity(), 15),
                        DimensUtil.dpToPixels(getActivity(), 15));
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_delivery);
                layoutParams.setMargins(DimensUtil.dpToPixels(getActivity(), -15), 0, 0, 0);
                deliveryNum.setLayoutParams(layoutParams);
                deliveryNum.setText(newCustomerMineInfo.getWaitBuyerConfirmGoodsNum() + "");//待收货订单个数
            }
            if (newCustomerMineInfo.getWaitBuyerConfirmGoodsNum() > 10) {
                deliveryNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                deliveryNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            deliveryNum.setVisibility(View.VISIBLE);
        } else {
            deliveryNum.setVisibility(View.GONE);
        }
        // 待评价订单个数
        if (!StringUtils.isEmpty(newCustomerMineInfo.getUnEvaluationItemNum() + "")
                && newCustomerMineInfo.getUnEvaluationItemNum() != 0) {
            // Same badge rule, anchored to the to-evaluate icon.
            if (newCustomerMineInfo.getUnEvaluationItemNum() > 99) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_to_evaluate);
                layoutParams.setMargins(DimensUtil.dpToPixels(getActivity(), -15), 0, 0, 0);
                evaluateNum.setLayoutParams(layoutParams);
                evaluateNum.setPadding(DimensUtil.dpToPixels(getActivity(), 2),
                        DimensUtil.dpToPixels(getActivity(), 2),
                        DimensUtil.dpToPixels(getActivity(), 2),
                        DimensUtil.dpToPixels(getActivity(), 2));
                evaluateNum.setText("99+");
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensUtil.dpToPixels(getActivity(), 15),
                        DimensUtil.dpToPixels(getActivity(), 15));
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_to_evaluate);
                layoutParams.setMargins(DimensUtil.dpToPixels(getActivity(), -15), 0, 0, 0);
                evaluateNum.setLayoutParams(layoutParams);
                evaluateNum.setText(newCustomerMineInfo.getUnEvaluationItemNum() + "");//待评价订单个数
            }
            if (newCustomerMineInfo.getUnEvaluationItemNum() > 10) {
                evaluateNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                evaluateNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            evaluateNum.setVisibility(View.VISIBLE);
        } else {
            evaluateNum.setVisibility(View.GONE);
        }
        // 待退货订单个数
        if (!StringUtils.isEmpty(newCustomerMineInfo.getReturnGoodsNum() + "")
                && newCustomerMineInfo.getReturnGoodsNum() != 0) {
            // Same badge rule for returns, except the margin here is -25dp instead of -15dp.
            if (newCustomerMineInfo.getReturnGoodsNum() > 99) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_refund);
                layoutParams.setMargins(DimensUtil.dpToPixels(getActivity(), -25), 0, 0, 0);
                refundNum.setLayoutParams(layoutParams);
                refundNum.setPadding(DimensUtil.dpToPixels(getActivity(), 2),
                        DimensUtil.dpToPixels(getActivity(), 2),
                        DimensUtil.dpToPixels(getActivity(), 2),
                        DimensUtil.dpToPixels(getActivity(), 2));
                refundNum.setText("99+");
            } else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensUtil.dpToPixels(getActivity(), 15),
                        DimensUtil.dpToPixels(getActivity(), 15));
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.tv_refund);
                layoutParams.setMargins(DimensUtil.dpToPixels(getActivity(), -25), 0, 0, 0);
                refundNum.setLayoutParams(layoutParams);
                refundNum.setText(newCustomerMineInfo.getReturnGoodsNum() + "");//待退货订单个数
            }
            if (newCustomerMineInfo.getReturnGoodsNum() > 10) {
                refundNum.setBackgroundResource(R.drawable.bg_me_order_num_1);
            } else {
                refundNum.setBackgroundResource(R.drawable.bg_me_order_num);
            }
            refundNum.setVisibility(View.VISIBLE);
        } else {
            refundNum.setVisibility(View.GONE);
        }

        // The unread dot on the message icon follows the system-message count: any nonzero value
        // shows it.
        if (newCustomerMineInfo.getUnReadSystemMsg() != 0) {
            unread.setVisibility(View.VISIBLE);
        } else {
            unread.setVisibility(View.GONE);
        }
        // 分享返积分信息
        if (newCustomerMineInfo.getIsOpenSendPoint() == 1) {
            // Tip shown in the share dialog, naming the points earned for each download; the count
            // is the same downLoadPointNum used in the share label above.
            shareFriendsTips = "成功邀请好友并下载即可获得 " + newCustomerMineInfo.getDownLoadPointNum() + " 积分哦~";
        } else {
            shareFriendsTips = "";
        }
        // 会员等级变化信息
        if (!StringUtils.isEmpty(newCustomerMineInfo.getCurrentVIPLevel() + "")) {
            // A stored value of 0 means no level has been saved yet, so the first response only
            // records the level. After that, a higher new level (stored 2, new 3) opens the
            // level-up gift dialog, and the new level is always saved, so the dialog shows once
            // per increase.
            if (PreferencesUtils.getIntPreferences(getActivity(), "currentMemberLevel", 0) == 0) {
                PreferencesUtils.putIntPreferences(getActivity(), "currentMemberLevel", newCustomerMineInfo.getCurrentVIPLevel());
            } else {
                int currentMemberLevel = PreferencesUtils.getIntPreferences(getActivity(), "currentMemberLevel", 1);
                if (currentMemberLevel < newCustomerMineInfo.getCurrentVIPLevel()) {
                    showMemberLevelUpDialog();
                }
                PreferencesUtils.putIntPreferences(getActivity(), "currentMemberLevel", newCustomerMineInfo.getCurrentVIPLevel());
            }
        }
    }

    /**
     * 更新导购信息
     */
    private void updateGuider(NewCustomerMineInfoBean newCustomerMineInfo) {
        // Copies the guider and business fields from the summary into a GuideBean, turning guider
        // and store ids into strings, and hands it to setGuider for caching and change detection.
        GuideBean guideBean = new GuideBean();
        guideBean.setGuiderLogo(newCustomerMineInfo.getGuiderLogo());
        guideBean.setGuiderNick(newCustomerMineInfo.getGuiderNick());
        guideBean.setGuiderBack(newCustomerMineInfo.getGuiderBack());
        guideBean.setBusinessId(newCustomerMineInfo.getBusinessId());
        guideBean.setBusinessName(newCustomerMineInfo.getBusinessName());
        guideBean.setBusinessLogo(newCustomerMineInfo.getBusinessLogo());
        guideBean.setGuiderId(newCustomerMineInfo.getGuiderId() + "");
        guideBean.setStoreId(newCustomerMineInfo.getStoreId() + "");
        // 缓存导购信息
        setGuider(guideBean);
    }

    @Override
    public void onClick(View v) {
        // Shared intent used by the coupon cases, which each set its class and couponType before
        // starting it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_message://系统消息
                MobclickAgent.onEvent(getActivity(), "memberSysMessageEvent");
                // Resets the current guide bean to an empty one before opening system messages.
                Constants.setCurrentGuidebean(new GuideBean());
                startActivity(new Intent(getActivity(), SystemMsgActivity.class), false);
                break;
            case R.id.iv_cart:
                MobclickAgent.onEvent(getActivity(), "memberShopCarEvent");
                UIHelper.startShoppingCart((BaseActivity) getActivity());
                break;
            case R.id.iv_code:
                // Does nothing until a summary has loaded with a non-empty QR-code URL; the dialog
                // receives both the QR and barcode URLs.
                if (newCustomerMineInfo != null && !StringUtils.isEmpty(newCustomerMineInfo.getQrCodeUrl())) {
                    MobclickAgent.onEvent(getActivity(), "memberQRcodeEvent");
                    MemberCodeDialog.getInstance().showCodeDialog(getActivity(),
                            newCustomerMineInfo.getQrCodeUrl(), newCustomerMineInfo.getBarCodeUrl());
                }
                break;
            case R.id.rl_my_info:
                MobclickAgent.onEvent(getActivity(), "memberHeadEvent");
                startActivity(new Intent(getActivity(), MyInfoActivity.class), false);
                break;
            case R.id.rl_order://全部订单
                startActivity(new Intent(getActivity(), OrdersActivity.class), false);
                break;
            case R.id.rl_payment://待付款
                MobclickAgent.onEvent(getActivity(), "memberWaitPayEvent");
                // Each order shortcut opens OrdersActivity on its own tab id through startOrder:
                // 1, 2 and 3 here.
                startOrder(1);
                break;
            case R.id.rl_waiting_send://待发货
                MobclickAgent.onEvent(getActivity(), "memberWaitSendEvent");
                startOrder(2);
                break;
            case R.id.rl_delivery://待收货
                MobclickAgent.onEvent(getActivity(), "memberAlreadySendEvent");
                startOrder(3);
                break;
            case R.id.rl_to_evaluate://待评价
                MobclickAgent.onEvent(getActivity(), "memberToEvaluate");
                Intent it = new Intent(getActivity(), EvaluatsCenterActivity.class);
                startActivity(it, false);
                break;
            case R.id.rl_reimbursed://退货
                MobclickAgent.onEvent(getActivity(), "memberRefundReturndEvent");
                startActivity(new Intent(getActivity(), RefundListActivity.class), false);
                break;
            case R.id.mCouponShowAllRl://我的优惠券
            case R.id.mCouponLl:
                MobclickAgent.onEvent(getActivity(), "memberMoneyTicEvent");
                intent.setClass(getActivity(), NewCouponActivity.class);
                // All coupon entries open the same screen and differ only in couponType: 0 for the
                // full list and coupon row, then 1, 3, 4 and 5 for the four coupon-type tiles.
                intent.putExtra("couponType", 0);
                startActivity(intent);
                break;
            case R.id.ll_dai_vouchers://代金券
                MobclickAgent.onEvent(getActivity(), "memberMoneyTicEvent");
                intent.setClass(getActivity(), NewCouponActivity.class);
                intent.putExtra("couponType", 1);
                startActivity(intent);
                break;
            case R.id.ll_you_vouchers://优惠券
                MobclickAgent.onEvent(getActivity(), "memberFavorableTicEvent");
                intent.setClass(getActivity(), NewCouponActivity.class);
                intent.putExtra("couponType", 3);
                startActivity(intent);
                break;
            case R.id.ll_li_vouchers://礼品券
                MobclickAgent.onEvent(getActivity(), "memberPresentTicEvent");
                intent.setClass(getActivity(), NewCouponActivity.class);
                intent.putExtra("couponType", 4);
                startActivity(intent);
                break;
            case R.id.ll_fu_vouchers://福利券
                MobclickAgent.onEvent(getActivity(), "memberWearfareTicEvent");
                intent.setClass(getActivity(), NewCouponActivity.class);
                intent.putExtra("couponType", 5);
                startActivity(intent);
                break;
            case R.id.mMemberCardTv://会员卡
                MobclickAgent.onEvent(getActivity(), "CustomerMemberCard");
                UIHelper.startMemberShipCardDetail(getActivity());
                break;
            case R.id.mBanlanceLl:
            case R.id.ll_wallet:
                startActivity(new Intent(getActivity(), MyWalletActivity.class), false);
                break;
            case R.id.mIntegralLl:
            case R.id.ll_point://我的积分
                MobclickAgent.onEvent(getActivity(), "memberMyIntegralEvent");
                startActivity(new Intent(getActivity(), IntegralParadiseActivity.class), false);
                break;
            case R.id.mYouleLl:
                // This tile only shows a toast and opens no screen.
                ToastUtil.showToast(getActivity(), "等待开放");
                break;

            case R.id.ll_gift:
                //发礼物
                startActivity(new Intent(getActivity(), SendGiftActivity.class), false);

                break;

            case R.id.ll_baby:
                //宝宝
                startActivity(new Intent(getActivity(), BabyInformationActivity.class), false);

                break;

            case R.id.ll_groupon:
                //超划算
                startActivity(new Intent(getActivity(), GroupOnListActivity.class), false);

                break;
            case R.id.ll_level:
                MobclickAgent.onEvent(getActivity(), "memberLevelEvent");
                startActivity(new Intent(getActivity(), MyPrivilegeActivity.class), false);
                break;
            case R.id.ll_favor:
                // 收藏
                startActivity(new Intent(getActivity(), MyLikeNewActivity.class), false);
                break;
            case R.id.unified_customer_center_ll:
                MobclickAgent.onEvent(getActivity(), "CustomerServerIMEvent");
                // Opens the customer-service conversation through IMHelper.
                IMHelper.getInstance().contactEService(getActivity(), false);
                break;
            case R.id.ll_share: {// 分享
                MobclickAgent.onEvent(getActivity(), "memberMyShareEvent");
                // Builds the member-invite share: title, summary, default image and an invite link
                // carrying the customer id, plus a QR-code extra, then shows it in a styled tip
                // dialog.
                String imageurl = Constants.getDefaultImageUrl();
                // Reloads the customer when it or its guide bean is missing, before the customer
                // id and guider alias are read below.
                if (null == Constants.cust || null == Constants.cust.getGuideBean()) {
                    Constants.getCustomer(getActivity());
                }

                String title = "重要的事只说一遍！“" + App.getContext().getString(R.string.SHARE_NAME) + "”会员身份限量领取啦！";
                // The invite link carries share=1 and this customer's id as easyAgentId, and is
                // passed through H5UrlCommonParams before use.
                String targeturl = Constants.getLdyH5Url() + "/downShare?share=1&easyAgentId=" + Constants.getCustomerId();
                String summary = "领特殊身份，享会员特权，还能召唤暖暖的专属" + SysHelper.getGuiderAlias(getActivity()) + "哦！";
                ShareBean shareData = new ShareBean();
                shareData.setTitle(title);
                shareData.setContent(summary);
                shareData.setImageDesc(imageurl);
                shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));
                QRCodeExtra qrCodeExtra = new QRCodeExtra();
                qrCodeExtra.setQrName("扫码限量领取会员身份");
                shareData.setExtra(qrCodeExtra);
                // The platforms offered depend on the share data, as chosen by
                // SharePlatformCenter.
                Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);

                // Anonymous subclass that only supplies the dialog's background, tip color and
                // confirm-button colors.
                SingleTipsShareDialog singleTipsShareDialog = new SingleTipsShareDialog(getActivity()) {
                    @Override
                    public int getBackgroundDrawableResource() {
                        return R.drawable.share_dialog_bg;
                    }

                    @Override
                    public int getTipColorResource() {
                        return R.color.dark_text_color;
                    }

                    @Override
                    public int getCofirmBtnColor() {
                        return R.color.main_color;
                    }

                    @Override
                    public int getCofirmBtnTextColor() {
                        return R.color.white;
                    }
                };
                // The tip is set only when shareFriendsTips is non-empty, and it goes through
                // Html.fromHtml, so any HTML in it is rendered.
                if (!StringUtils.isEmpty(shareFriendsTips)) {
                    singleTipsShareDialog.setTip(Html.fromHtml(shareFriendsTips));
                }
                ShareCenter.getInstance().share(getActivity(), shareData, platforms, singleTipsShareDialog, null);
                break;
            }
            case R.id.ll_more:// 设置
                startActivity(new Intent(getActivity(), SettingActivity.class), false);
                break;
        }
    }

    /**
     * Opens the order list on the given tab through the EXTRA_ORDER_TAB_ID extra.
     */
    private void startOrder(int orderTab) {
        Intent it = new Intent(getActivity(), OrdersActivity.class);
        it.putExtra("EXTRA_ORDER_TAB_ID", orderTab);
        startActivity(it, false);
    }

    @Override
    @Deprecated
    public void onRefresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the summary on every resume, so returning from any screen opened here shows
        // current counts; the statistics page start is paired with the page end in onPause.
        getData();
        StatService.onPageStart(getActivity(), "会员中心");
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);

        String action = intent.getAction();
        // Both refresh actions reload the summary unconditionally.
        if ("ACTION_REFRESH_ME".equals(action) ||
                "ACTION_REFRESH_FAVOR_NUM".equals(action)) {
            getData();
        }
        boolean refreshMainActivity = action.equals("ACTION_REFRESH_MAINACTIVITY");
        if (refreshMainActivity) {
            // The main-screen refresh reloads only when the main activity's current tab is not 3.
            // This assumes the fragment is hosted in MainActivity, since the cast would fail
            // otherwise.
            if (((MainActivity) getActivity()).getCurrentTab() != 3) {
                getData();
            }
        }

    }

    /**
     * Requests the gift packages for the customer's new level and shows them in GiftDialogShower;
     * the level is read from newCustomerMineInfo again when the response arrives.
     */
    protected synchronized void showMemberLevelUpDialog() {
        RequestApi.getInstance().getPackageByLevelList(Constants.getCustomerId(), newCustomerMineInfo.getCurrentVIPLevel(), new HttpCallBack(getActivity()) {
            @Override
            public void onSuccess(JSONObject json) {
                BaseAnalysis bAnalysis = new BaseAnalysis(json);
                Debug.i(TAG, json.toString());
                if (bAnalysis.success()) {
                    try {
                        JsonAnalysis<GiftBean> analysis = new JsonAnalysis<GiftBean>();
                        // Parsing errors in packageList are only logged and no dialog opens.
                        List<GiftBean> giftBeen = analysis.listFromJson(bAnalysis.getStringFromResult("packageList"), GiftBean.class);
                        GiftDialogShower giftDialogShower = new GiftDialogShower((BaseActivity) getActivity(), newCustomerMineInfo.getCurrentVIPLevel());
                        giftDialogShower.showGiftDialog(giftBeen);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (bAnalysis.isErrorCodeOne()) {
                    // When the response carries error code one, the dialog still opens, with a
                    // null gift list.
                    new GiftDialogShower((BaseActivity) getActivity(), newCustomerMineInfo.getCurrentVIPLevel()).showGiftDialog(null);
                }
            }

            // Network failures are ignored, so no dialog appears.
            @Override
            public void onFailure(VolleyError error) {

            }
        });
    }

    @SuppressLint("NewApi")
    public void replyImage(final ImageView imageView) {
        // Animates the image from its current layout size back to imgWidth x imgHeight over 200 ms
        // by interpolating both dimensions with one 0-to-1 animator.
        final float w = imageView.getLayoutParams().width;
        final float h = imageView.getLayoutParams().height;

        final float newW = imgWidth;
        final float newH = imgHeight;

        final ValueAnimator anim = ObjectAnimator.ofFloat(0.0f, 1.0f).setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                // Linear interpolation: starting at width 1140 with a resting width of 1080,
                // halfway (cVal 0.5) gives 1140 - 60 * 0.5 = 1110.
                setImageLayoutParams(imageView, (int) (w - (w - newW) * cVal), (int) (h - (h - newH) * cVal));
            }
        });

        anim.start();
        Debug.i(TAG, "Resize");
    }

    /**
     * Changes only width and height on the view's existing LayoutParams and reassigns them, so the
     * layout is requested again and other layout settings are kept.
     */
    public void setImageLayoutParams(ImageView imageView, int width, int height) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        imageView.setLayoutParams(lp);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the statistics page started in onResume, so page duration is measured only while
        // the fragment is visible.
        StatService.onPageEnd(getActivity(), "会员中心");
    }

}
