/*
 * Shows the points screen: a header with the user's available points, the sign-in, review and
 * invite tiles and several shortcut buttons, above a staggered grid of items that can be exchanged
 * for points. The base activity calls onDataPrepare, which requests a page of data only for a
 * logged-in user. standardCallback parses the reply, shows or hides the tiles, fills the header
 * texts and passes the item array to executeOnLoadDataSuccess, after which onGetView renders each
 * item and viewHandler picks the footer. The sign-in and task refresh broadcasts reload from the
 * first page. The invite tile opens a share dialog that reuses the per-invite point count stored
 * by the callback.
 */
package app.zalletix.view.integral;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.integral.IntegralExchangeBean;
import app.zalletix.model.javabean.integral.IntegralExchangePageBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.view.customView.HMBottomTabSwitch;
import app.zalletix.view.customer.RechargeActivity;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;
import app.zalletix.view.login.WelcomeActivity;
import app.zalletix.view.productDetail.IntegralExchangeProDetailActivity;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshStaggeredGridView;
import com.sylarix.module.util.ViewHolder;

import java.util.Arrays;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.engine.QRCodeExtra;
import welrevio.umengcenter.share.view.SingleTipsShareDialog;

/**
 * 功能：积分乐园
 */
public class IntegralParadiseActivity extends BaseAbsActivity<PullToRefreshStaggeredGridView> implements View.OnClickListener {
    /**
     * Holds the flag last passed to onDataPrepare, so the asynchronous callback can forward it to
     * executeOnLoadDataSuccess with the reply it belongs to.
     */
    private boolean isDrawDown = false;
    private TextView evaluatePointNumTxt, signPointNumTxt, downLoadPointNumTxt, totalPointTxt;
    /**
     * Set only when the reply has a non-empty invite point count and getIsMaxDownLoad() is not 1;
     * otherwise it keeps its earlier value, which is null before any such reply. share() puts it
     * into the dialog tip.
     */
    private String downLoadPointNum;
    private TextView signature;
    private RelativeLayout signRl, evaluateRl, shareRl;
    private View line1, line2;
    /**
     * Replaced by every successful reply; onResult reads all of its header fields from this
     * object.
     */
    private IntegralExchangePageBean integralExchangePageBean;

    private HMBottomTabSwitch hmBottomTabSwitch;
    LinearLayout hm_bottom_tab;

    private DisplayImageOptions displayImageOptions = SimpleImageOption.create(R.drawable.list_loading_goods2, ImageScaleType.NONE);
    //初始化数据
    StandardCallback standardCallback = new StandardCallback(this) {
        // Runs with each reply from getNewPointExchaneList: it parses the JSON, sets tile
        // visibility and header texts, updates the sign button, and then hands the item array to
        // the paging base class.
        @Override
        public void onResult(BaseAnalysis analysis) {
            JsonAnalysis<IntegralExchangePageBean> analysisList = new JsonAnalysis<IntegralExchangePageBean>();
            // The whole header depends on this parsed object, so every branch below reads from it
            // rather than from the raw result.
            integralExchangePageBean = analysisList.fromJson(analysis.getResult(), IntegralExchangePageBean.class);

            //签到
            if (!StringUtils.isEmpty(integralExchangePageBean.getIsOpenSign() + "") && integralExchangePageBean.getIsOpenSign().equals("1")) {
                // The sign-in flag is compared as the string "1", while the review and invite
                // flags below are compared as the int 1.
                signRl.setVisibility(View.VISIBLE);
            } else {
                // line1 is hidden when either the sign tile or the review tile is hidden. Nothing
                // in this callback sets line1 or line2 back to VISIBLE, so once hidden they stay
                // hidden on later reloads of this activity.
                signRl.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            }
            //评价赠送积分
            if (!StringUtils.isEmpty(integralExchangePageBean.getIsOpenEvaluateItem() + "") && integralExchangePageBean.getIsOpenEvaluateItem() == 1) {
                evaluateRl.setVisibility(View.VISIBLE);
            } else {
                evaluateRl.setVisibility(View.GONE);
                line1.setVisibility(View.GONE);
            }
            //推荐好友赠送积分
            if (!StringUtils.isEmpty(integralExchangePageBean.getIsDownLoadPointNum() + "") && integralExchangePageBean.getIsDownLoadPointNum() == 1) {
                shareRl.setVisibility(View.VISIBLE);
            } else {
                shareRl.setVisibility(View.GONE);
                // line2 goes with the invite tile and is hidden together with it.
                line2.setVisibility(View.GONE);
            }

            //积分总数
            if (!StringUtils.isEmpty(integralExchangePageBean.getAvailablePoint() + ""))
                totalPointTxt.setText(integralExchangePageBean.getAvailablePoint() + "");
            //签到积分
            if (!StringUtils.isEmpty(integralExchangePageBean.getSignPointNum()))
                signPointNumTxt.setText("+" + integralExchangePageBean.getSignPointNum());
            //评价积分
            if (!StringUtils.isEmpty(integralExchangePageBean.getEvaluatePointNum()))
                evaluatePointNumTxt.setText("+" + integralExchangePageBean.getEvaluatePointNum());
            //推荐好友积分
            if (!StringUtils.isEmpty(integralExchangePageBean.getDownLoadPointNum()) && integralExchangePageBean.getIsMaxDownLoad() != 1) {
                // When getIsMaxDownLoad() is 1, neither the field nor the text view is updated, so
                // both keep whatever they held before.
                downLoadPointNum = integralExchangePageBean.getDownLoadPointNum();
                downLoadPointNumTxt.setText("+" + integralExchangePageBean.getDownLoadPointNum());
            }

            // isSigned 1 disables the sign button and 0 enables it; both cases use the same icon.
            // Any other value, or one that parses to neither, leaves the button as it was.
            if (!StringUtils.isEmpty(integralExchangePageBean.getIsSigned() + "") && BaseParser.parseInt(integralExchangePageBean.getIsSigned()) == 1) {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_no_signature);
                // setCompoundDrawables draws the drawable using its current bounds, so they must
                // be set first; without them the icon would have zero size and not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                signature.setCompoundDrawables(null, drawable, null, null);
                signature.setEnabled(false);
            } else if (!StringUtils.isEmpty(integralExchangePageBean.getIsSigned() + "") && BaseParser.parseInt(integralExchangePageBean.getIsSigned()) ==0) {
                Drawable drawable = getResources().getDrawable(R.drawable.ic_no_signature);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                signature.setCompoundDrawables(null, drawable, null, null);
                signature.setEnabled(true);
            }

            // If the list is null, executeOnLoadDataSuccess is not called, so the grid, the total
            // count and the footer keep their previous state while the header has already been
            // updated.
            if (integralExchangePageBean.getAvailableExchageList() != null)
                executeOnLoadDataSuccess(Arrays.asList(integralExchangePageBean.getAvailableExchageList()),
                        analysis.getTotal(), isDrawDown);
        }

        // Ends the refresh indicator so the list does not stay in a loading state, then shows a
        // generic error toast whatever the error type.
        @Override
        public void onError(int type) {
            pullToRefreshAdapterViewBase.onRefreshComplete();
            ToastUtil.showErrorToast(IntegralParadiseActivity.this);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The plain super.onCreate runs first and the overload that takes the content and title
        // layouts runs last, with the activity registered in App in between.
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_integral_paradise, R.layout.title_default);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the entry added by App.insertActivity in onCreate.
        App.clearActivity(this);
    }

    /**
     * The order matters: the receiver filter and the top bar are set first, and the header is
     * added to the grid before initAdapter, so the item click handler below can count the header
     * as position 0.
     */
    @Override
    public void initView() {
        super.initView();

        IntentFilter filter = new IntentFilter();
        // These two action strings must match the ones tested in onReceiveBroadCast.
        filter.addAction("ACTION_SIGNINSUCCESS_REFRESH");
        filter.addAction("ACTION_REFRESH_INTEGRAL_TASK");
        setIntentFilter(filter);

        initTopBar();
        initHeadView();
        // Pull-down refresh is off, so reloads come only from the broadcasts and from the base
        // class paging.
        pullToRefreshAdapterViewBase.setMode(PullToRefreshBase.Mode.DISABLED);//禁止下拉刷新
        initAdapter();

        pullToRefreshAdapterViewBase.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so position p maps to model p − 1 (for example,
                // tapping position 1 opens model 0). The bounds check drops header taps and any
                // position past the list.
                if ((position - 1) >= 0 && (position - 1) < adapter.getModels().size()) {
                    IntegralExchangeBean integralExchangeBean = (IntegralExchangeBean) adapter.getModels().get(position - 1);
                    Intent intent = new Intent();
                    intent.setClass(IntegralParadiseActivity.this, IntegralExchangeProDetailActivity.class);
                    intent.putExtra("integralExchange", integralExchangeBean);
                    startActivity(intent, false);
                }
            }
        });

    }

    /**
     * Inflates the header into the grid, keeps references to the views that onResult updates,
     * gives the three tiles equal widths, and routes every header button to onClick.
     */
    private void initHeadView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_integral_paradise_head, null);
        pullToRefreshAdapterViewBase.getRefreshableView().addHeaderView(headView);

        totalPointTxt = (TextView) headView.findViewById(R.id.total_point);
        signPointNumTxt = (TextView) headView.findViewById(R.id.signPointNum);
        evaluatePointNumTxt = (TextView) headView.findViewById(R.id.evaluatePointNum);
        downLoadPointNumTxt = (TextView) headView.findViewById(R.id.downLoadPointNum);

        signature = (TextView) headView.findViewById(R.id.signature);
        signRl = (RelativeLayout) headView.findViewById(R.id.rl_sign);
        evaluateRl = (RelativeLayout) headView.findViewById(R.id.rl_evaluater);
        shareRl = (RelativeLayout) headView.findViewById(R.id.rl_share);
        line1 = headView.findViewById(R.id.line_1);
        line2 = headView.findViewById(R.id.line_2);

        // Splits the screen width into three tiles after subtracting 3 px. For example, a 1080 px
        // screen gives (1080 − 3) / 3 = 359 px per tile, each 90 dp tall.
        int width = (DimensUtil.getDisplayWidth(this) - 3) / 3;

        //动态设值
        signRl.setLayoutParams(new LinearLayout.LayoutParams(width, DimensUtil.dpToPixels(this, 90)));
        evaluateRl.setLayoutParams(new LinearLayout.LayoutParams(width, DimensUtil.dpToPixels(this, 90)));
        shareRl.setLayoutParams(new LinearLayout.LayoutParams(width, DimensUtil.dpToPixels(this, 90)));

        headView.findViewById(R.id.integral_rule).setOnClickListener(this);
        headView.findViewById(R.id.integral_detail).setOnClickListener(this);
        headView.findViewById(R.id.invite_friend).setOnClickListener(this);
        // signature gets a click handler here; onResult then enables or disables it based on
        // isSigned.
        headView.findViewById(R.id.signature).setOnClickListener(this);
        headView.findViewById(R.id.product_evaluate).setOnClickListener(this);
        headView.findViewById(R.id.integral_exchange_record).setOnClickListener(this);
        headView.findViewById(R.id.online_recharge).setOnClickListener(this);
        headView.findViewById(R.id.shopping_card).setOnClickListener(this);
        headView.findViewById(R.id.all_integral_task).setOnClickListener(this);
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // The flag is stored before the request so that onResult, which runs later, uses the value
        // from this call.
        this.isDrawDown = isDrawDown;

        if (Constants.hasLogined()) {
            // Requests page indexPage with 20 items. With no login, no request is made and the
            // callback never runs, so the header and grid stay as they are.
            RequestApi.getInstance().getNewPointExchaneList(Constants.getCustomerId() + "", indexPage, 20, standardCallback);
        }
    }

    @Override
    protected void viewHandler() {
        // Chooses the footer from the paging counters after the base class has handled the views.
        super.viewHandler();
        // A total of 0 shows the "no exchange goods" footer.
        if (getTotalCount() == 0) {
            setFooter(R.layout.layout_none_exchange_goods_foot_view);
            getFooterLl().setVisibility(View.VISIBLE);
        } else {
            // Example with a page size of 20: at index page 2 and a total of 45, 40 < 45, so more
            // pages remain and the footer is hidden; with a total of 40, the "no more data" footer
            // is shown.
            if (getIndexPage() * getPageSize() < getTotalCount()) {
                getFooterLl().setVisibility(View.GONE);
            } else {
                setFooter(R.layout.footer_adapterview_none_data);
                getFooterLl().setVisibility(View.VISIBLE);
            }
        }
    }

    private void initTopBar() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("积分乐园");
        // setTextSize with a single argument is in sp.
        title.setTextSize(20);

        ImageButton backBtn = (ImageButton) findViewById(R.id.ibt_back);
        backBtn.setOnClickListener(this);
    }

    /**
     * Dispatches every click registered in initHeadView and initTopBar; the back button finishes
     * the activity with its exit animation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.tv_tosee_all://全部积分
                WebPageHandlePresenter web = new WebPageHandlePresenter(this);
                web.startTotalPointPage();
                break;
            case R.id.integral_rule://积分规则
                WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(this);
                webPageHandlePresenter.startIntegerPointIntroductionPage();
                break;
            case R.id.integral_detail://积分明细
                startActivity(new Intent(this, IntegralDetailActivity.class), false);
                break;
            case R.id.all_integral_task://积分任务
                startActivity(new Intent(this, IntegralTaskActivity.class), false);
                break;
            case R.id.signature://签到
                startActivity(new Intent(this, SignInActivity.class), false);
                break;
            case R.id.product_evaluate://商品评价
                startActivity(new Intent(this, EvaluatsCenterActivity.class), false);
                break;
            case R.id.invite_friend://邀请好友
                share();
                break;
            case R.id.integral_exchange_record://积分兑换记录
                startActivity(new Intent(this, IntegralRecordActivity.class), false);
                break;
            case R.id.online_recharge://立即充值
                Intent intent = new Intent();
                // The same RechargeActivity is opened for both entries; only the rechargeType
                // extra differs, 2 here and 1 for the shopping card.
                intent.putExtra("rechargeType", 2);
                intent.setClass(this, RechargeActivity.class);
                startActivity(intent, false);
                break;
            case R.id.shopping_card://购物卡充值
                Intent intentCard = new Intent();
                intentCard.putExtra("rechargeType", 1);
                intentCard.setClass(this, RechargeActivity.class);
                startActivity(intentCard, false);
                break;
        }
    }

    //分享
    private void share() {
        String imageurl = Constants.getDefaultImageUrl();
        // Calls Constants.getCustomer when the cached customer or its guide bean is absent. The
        // share continues right away without checking the outcome.
        if (Constants.cust == null || Constants.cust.getGuideBean() == null) {
            Constants.getCustomer(this);
        }
        String title ="重要的事只说一遍！“"+App.getContext().getString(R.string.SHARE_NAME)+"”会员身份限量领取啦！";
        String targeturl = Constants.getLdyH5Url() + "/downShare?share=1&easyAgentId=" + Constants.getCustomerId();
        String summary = "领特殊身份，享会员特权，还能召唤暖暖的专属导购哦！";
        ShareBean shareData = new ShareBean();
        shareData.setTitle(title);
        shareData.setContent(summary);
        shareData.setImageDesc(imageurl);
        shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));

        QRCodeExtra qrCodeExtra = new QRCodeExtra();
        qrCodeExtra.setQrName("扫码限量领取会员身份");
        shareData.setExtra(qrCodeExtra);
        // Uses the invite point count kept from the last reply; the text is passed through
        // Html.fromHtml before it is shown as the tip.
        String shareFriendsTips = "成功邀请好友并下载即可获得 " + downLoadPointNum + " 积分哦~";
        // The share targets are derived from the share data already filled in above, so the data
        // must be complete before this call.
        Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);

        // An anonymous subclass that supplies this app's background, tip colour and confirm button
        // colours for the share dialog.
        SingleTipsShareDialog singleTipsShareDialog = new SingleTipsShareDialog(this) {
            @Override
            public int getBackgroundDrawableResource() {
                return R.drawable.share_dialog_bg;
            }

            @Override
            public int getTipColorResource() {
                return R.color.main_color;
            }

            @Override
            public int getCofirmBtnColor() {
                return R.color.main_color;
            }

            @Override
            public int getCofirmBtnTextColor() {
                return R.color.share_dialog_cancel_btn_text_color;
            }
        };
        singleTipsShareDialog.setTip(Html.fromHtml(shareFriendsTips));

        // Hands the data, the platforms and the styled dialog to ShareCenter; the last argument is
        // passed as null.
        ShareCenter.getInstance().share(this, shareData, platforms, singleTipsShareDialog, null);
    }

    /**
     * Reuses convertView when given one and binds the model at the same position; unlike the click
     * handler, no header offset is applied here.
     */
    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_integral_exchange, null);
        }
        IntegralExchangeBean integralExchangeBean = (IntegralExchangeBean) adapter.getModels().get(position);
        ImageView pic = ViewHolder.get(convertView, R.id.integral_exchange_pic);
        TextView title = ViewHolder.get(convertView, R.id.integral_exchange_title);
        TextView score = ViewHolder.get(convertView, R.id.integral_exchange_score);

        // The image height is half of the screen width minus 50 px. For example, a 1080 px screen
        // gives (1080 − 50) / 2 = 515 px.
        int height = (DimensUtil.getDisplayWidth(this) - 50) / 2;
        pic.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        String picUrl = integralExchangeBean.getPicUrl();
        // The image, title and points are set only when their values are non-empty, so a recycled
        // view keeps the previous item's values for any empty field.
        if (!StringUtils.isEmpty(picUrl)) {
            // The URL is rewritten through PictureSpaceCenter with 200 before it is loaded, and
            // list_loading_goods2 is shown while the image loads.
            picUrl = PictureSpaceCenter.getHandledUrl(this, picUrl, 200);
            WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_goods2, pic);
        }
        if (!StringUtils.isEmpty(integralExchangeBean.getTitle()))
            title.setText(integralExchangeBean.getTitle());
        if (!StringUtils.isEmpty(integralExchangeBean.getExchagePointNum()))
            score.setText(integralExchangeBean.getExchagePointNum() + "积分");

        TextView tvSurplus = ViewHolder.get(convertView, R.id.tv_amount_limit);
        // getSurplusNum must be integer text, because Integer.parseInt throws
        // NumberFormatException on anything else. For example, "5" shows as 剩余5.
        int surplus = Integer.parseInt(integralExchangeBean.getSurplusNum());
        // -1 表示不限量
        if (surplus == -1) {
            tvSurplus.setText("无限制");
        } else {
            tvSurplus.setText(String.format("剩余%d", surplus));
        }
        return convertView;
    }

    @Override
    protected void restartActivity() {
        // Opens the welcome screen in a new task and clears the current task, so no earlier screen
        // is left behind it.
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    //广播
    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        // Both registered actions reload the data the same way with getData(true); the action is
        // compared with equals, so the intent must carry one.
        String action = intent.getAction();
        if (action.equals("ACTION_SIGNINSUCCESS_REFRESH")) {//签到成功刷新页面
            getData(true);
        } else if (action.equals("ACTION_REFRESH_INTEGRAL_TASK")) {//积分任务刷新页面
            getData(true);
        }
    }

    //字符串解析int
    public int strToInt(String str) {
        // Parses the string as a double and truncates toward zero: "12.7" gives 12 and "-3.9"
        // gives -3. Input that is not numeric throws NumberFormatException.
        double num = Double.parseDouble(str);
        return (int) num;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Records the page start under the same label that onPause uses to record the page end.
        StatService.onPageStart(this, "积分乐园");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "积分乐园");
    }

}
