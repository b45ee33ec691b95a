/*
 * Lists point-earning tasks for the logged-in customer in a list that cannot be pulled.
 * onDataPrepare requests the task list. standardCallback parses the JSON into
 * IntegralTaskListBean, keeps downLoadPointNum for the share tip, and reorders the tasks before
 * handing them to executeOnLoadDataSuccess. onGetView styles each row by taskType and isCompleted.
 * The row button starts sign-in, the profile screen or sharing for types 0 to 2, and a row click
 * opens the main screen or the evaluation center for types 3 and 4. Two broadcast actions reload
 * the list through getData(true).
 */
package app.zalletix.view.integral;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.SharePlatformCenter;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.integral.IntegralTaskListBean;
import app.zalletix.model.modelWork.H5.H5UrlCommonParams;
import app.zalletix.view.MainActivity;
import app.zalletix.view.customer.MyInfoActivity;
import app.zalletix.view.evaluate.EvaluatsCenterActivity;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshBase;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ListUtils;
import com.sylarix.module.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import welrevio.umengcenter.share.Platform;
import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCenter;
import welrevio.umengcenter.share.engine.QRCodeExtra;
import welrevio.umengcenter.share.view.SingleTipsShareDialog;

/**
 * 积分任务
 */
public class IntegralTaskActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener {
    /**
     * Set by onDataPrepare and forwarded by standardCallback to executeOnLoadDataSuccess.
     */
    private boolean isDrawDown = true;//下拉刷新
    /**
     * Filled from the task-list response and inserted into the share dialog's tip text.
     */
    private String downLoadPointNum;//通过下载赚取积分数额
    private DisplayImageOptions displayImageOptions = SimpleImageOption.create(R.drawable.list_loading_goods2, ImageScaleType.NONE);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        // The base-class overload sets the page layout and the default title bar.
        onCreate(savedInstanceState, R.layout.activity_integral_task, R.layout.title_default);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.clearActivity(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Registers both refresh actions with the base class; onReceiveBroadCast reloads the list
        // when either arrives, for example after a successful sign-in.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_SIGNINSUCCESS_REFRESH");
        intentFilter.addAction("ACTION_REFRESH_INTEGRAL_TASK");
        setIntentFilter(intentFilter);
        initTopBar();
        initAdapter();
        // Pulling is disabled, so reloads come only from getData, for example through the
        // broadcasts.
        pullToRefreshAdapterViewBase.setMode(PullToRefreshBase.Mode.DISABLED);
        pullToRefreshAdapterViewBase.getRefreshableView().setOnItemClickListener(this);
        // An empty TextView is passed to setFooter as the list footer.
        TextView footerView = new TextView(this);
        setFooter(footerView);
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        if (Constants.hasLogined()) {
            RequestApi.getInstance().getPointNumTaskList(Constants.getCustomerId() + "", standardCallback);
        }

    }

    /**
     * 初始化顶部标题
     */
    private void initTopBar() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("积分任务");
        // setTextSize(float) takes scaled pixels, so the title is 20sp.
        title.setTextSize(20);
        ImageButton backBtn = (ImageButton) findViewById(R.id.ibt_back);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibt_back:
                this.finishAnimation();
                break;
        }
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this).inflate(R.layout.item_integral_task_list, null);
        }
        final IntegralTaskListBean.PointNumTask model = (IntegralTaskListBean.PointNumTask) adapter.getModels().get(position);
        TextView title = ViewHolder.get(convertView, R.id.title);
        TextView subtitle = ViewHolder.get(convertView, R.id.subtitle);
        ImageView icon = ViewHolder.get(convertView, R.id.icon);
        TextView getIntegralBtn = ViewHolder.get(convertView, R.id.get_integral_btn);
        TextView line = ViewHolder.get(convertView, R.id.line);
        final ImageView arrowRight = ViewHolder.get(convertView, R.id.arrow_right);
        LinearLayout rootView = ViewHolder.get(convertView, R.id.root_view);
        TextView todayGetNumTv = ViewHolder.get(convertView, R.id.today_get_num_tv);
        if (!StringUtils.isEmpty(model.getTitle())) {
            title.setText(model.getTitle());

        }
        // The point amount is highlighted only for tasks outside types 3 to 6 that are not
        // completed. The subtitle is split around the amount's text, for example "签到送5积分" with
        // amount 5 gives ["签到送","积分"] and renders "签到送" + orange "+5" + "积分". Limit -1 keeps a
        // trailing empty piece, so "送5" still yields two parts. If the amount is absent, there is
        // one part and the plain subtitle is shown.
        if (!StringUtils.isEmpty(model.getSubTitle()) && !StringUtils.isEmpty(model.getSendPointNum() + "") && (model.getTaskType() < 3 || model.getTaskType() > 6) && model.getIsCompleted() != 1) {
            String[] split = model.getSubTitle().split(model.getSendPointNum() + "", -1);
            if (split.length > 1) {
                subtitle.setText(Html.fromHtml(split[0] + "<font color='#fe8900'>+" + model.getSendPointNum() + "</font>" + split[1]));
            } else {
                subtitle.setText(model.getSubTitle());
            }
        } else {
            subtitle.setText(model.getSubTitle());
        }
        if (!StringUtils.isEmpty(model.getPicUrl())) {
            WelreVioImageLoader.getInstance().loadImage(model.getPicUrl(), R.drawable.list_loading_goods2, icon);
        }
        // Only type 3 rows show the divider line.
        if (!StringUtils.isEmpty(model.getTaskType() + "") && model.getTaskType() == 3) {

            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
        // Types 5 and 6 show how many points the task earned today instead of a button.
        if (!StringUtils.isEmpty(model.getTaskType() + "") && (model.getTaskType() == 5 || model.getTaskType() == 6)) {
            todayGetNumTv.setVisibility(View.VISIBLE);
            todayGetNumTv.setText("今日+" + model.getSendPointNum());
        } else {
            todayGetNumTv.setVisibility(View.GONE);
        }
        // Types 3 and 4 are opened by tapping the row, so they get an arrow and no button; types 5
        // and 6 hide the button; all other types show it.
        if (!StringUtils.isEmpty(model.getTaskType() + "")) {
            if (model.getTaskType() == 3 || model.getTaskType() == 4) {
                arrowRight.setVisibility(View.VISIBLE);
                getIntegralBtn.setVisibility(View.GONE);
            } else if (model.getTaskType() == 5 || model.getTaskType() == 6) {
                getIntegralBtn.setVisibility(View.GONE);
            } else {
                arrowRight.setVisibility(View.GONE);
                getIntegralBtn.setVisibility(View.VISIBLE);
            }
        } else {
            arrowRight.setVisibility(View.GONE);
            getIntegralBtn.setVisibility(View.VISIBLE);
        }
        // isCompleted 1 makes the button a disabled "已完成", and 0 makes it an enabled "赚积分" in the
        // main colour.
        if (!StringUtils.isEmpty(model.getIsCompleted() + "") && model.getIsCompleted() == 1) {
            getIntegralBtn.setText("已完成");
            getIntegralBtn.setBackgroundResource(R.drawable.bg_border_ffffff);
            getIntegralBtn.setTextColor(getResources().getColor(R.color.dark_text_color));
            getIntegralBtn.setEnabled(false);
        } else if (!StringUtils.isEmpty(model.getIsCompleted() + "") && model.getIsCompleted() == 0) {
            getIntegralBtn.setBackgroundResource(R.drawable.bg_frame_main_color);
            getIntegralBtn.setText("赚积分");
            getIntegralBtn.setTextColor(getResources().getColor(R.color.viewpage_tab_text_and_line_c));
            getIntegralBtn.setEnabled(true);

        }

        // A new listener is attached on each bind so it captures this position's model. Types 0, 1
        // and 2 go to sign-in, the profile screen and sharing; other types do nothing.
        getIntegralBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (model.getTaskType()) {
                    case 0:
                        startActivity(new Intent(IntegralTaskActivity.this, SignInActivity.class), false);
                        break;
                    case 1:
                        startActivity(new Intent(IntegralTaskActivity.this, MyInfoActivity.class), false);
                        break;
                    case 2:
                        share();
                        break;

                }
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isEmpty(model.getTaskType() + "")) {
                    // Type 3 opens MainActivity and then broadcasts ACTION_TO_GOODS_FRAGMENT; type
                    // 4 opens the evaluation center.
                    if (model.getTaskType() == 3) {
                        Intent intent = new Intent();
                        intent.setClass(IntegralTaskActivity.this, MainActivity.class);
                        startActivity(intent, false);
                        Intent intent1 = new Intent();
                        intent1.setAction("ACTION_TO_GOODS_FRAGMENT");
                        sendBroadcast(intent1);
                    } else if (model.getTaskType() == 4) {
                        Intent intent = new Intent();
                        intent.setClass(IntegralTaskActivity.this, EvaluatsCenterActivity.class);
                        startActivity(intent, false);
                    }

                }

            }
        });
        return convertView;
    }

    /**
     * 分享
     */
    private void share() {
        String imageurl = Constants.getDefaultImageUrl();
        // Starts reloading the customer when it or its guide bean is missing, before the share
        // data is built.
        if (Constants.cust == null || Constants.cust.getGuideBean() == null) {
            Constants.getCustomer(IntegralTaskActivity.this);
        }
        //分享标题
        String title = "重要的事只说一遍！“" + App.getContext().getString(R.string.SHARE_NAME) + "”会员身份限量领取啦！";
        //分享链接
        String targeturl = Constants.getLdyH5Url() + "/downShare?share=1&easyAgentId=" + Constants.getCustomerId();
        //分享描述
        String summary = "领特殊身份，享会员特权，还能召唤暖暖的专属导购哦！";
        ShareBean shareData = new ShareBean();
        shareData.setTitle(title);
        shareData.setContent(summary);
        shareData.setImageDesc(imageurl);
        // The invite link carries the customer id as easyAgentId and gets the common customer
        // share parameters added.
        shareData.setTargetUrl(H5UrlCommonParams.withCustomerShareCommonParams(targeturl));

        // The QR code variant of the share shows this caption.
        QRCodeExtra qrCodeExtra = new QRCodeExtra();
        qrCodeExtra.setQrName("扫码限量领取会员身份");
        shareData.setExtra(qrCodeExtra);
        //提示语
        String shareFriendsTips = "成功邀请好友并下载即可获得 " + downLoadPointNum + " 积分哦~";
        // Chooses the share platforms from the prepared share data.
        Platform[] platforms = SharePlatformCenter.getSharePlatform(shareData);
        // The anonymous subclass supplies only the dialog's background and colours.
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
        // The tip is parsed as HTML before it is set on the dialog.
        singleTipsShareDialog.setTip(Html.fromHtml(shareFriendsTips));
        ShareCenter shareCenter = ShareCenter.getInstance();
        shareCenter.share(this, shareData, platforms, singleTipsShareDialog, null);
    }

    StandardCallback standardCallback = new StandardCallback(this) {
        @Override
        public void onResult(BaseAnalysis analysis) {
            // Parses the raw result JSON into IntegralTaskListBean.
            JsonAnalysis<IntegralTaskListBean> jsonAnalysis = new JsonAnalysis<>();
            IntegralTaskListBean taskListModel = jsonAnalysis.fromJson(analysis.getResult(), IntegralTaskListBean.class);
            // The previous downLoadPointNum is kept when the response has no model.
            if (taskListModel != null && !StringUtils.isEmpty(taskListModel.getDownLoadPointNum() + "")) {
                downLoadPointNum = taskListModel.getDownLoadPointNum();
            }
            // With no model or no task list, nothing is handed to the adapter.
            if (taskListModel != null && taskListModel.getPointNumTaskList() != null) {
                List<IntegralTaskListBean.PointNumTask> taskList = new ArrayList<>();
                //赚积分的列表
                List<IntegralTaskListBean.PointNumTask> Alist = new ArrayList<IntegralTaskListBean.PointNumTask>();
                List<IntegralTaskListBean.PointNumTask> Blist = new ArrayList<IntegralTaskListBean.PointNumTask>();
                List<IntegralTaskListBean.PointNumTask> Clist = new ArrayList<IntegralTaskListBean.PointNumTask>();
                int size = taskListModel.getPointNumTaskList().size();
                for (int i = 0; i < size; i++) {
                    // Tasks are split into three groups: types 3 to 6 go to Blist whether or not
                    // they are done, completed tasks go to Clist, and open tasks go to Alist. For
                    // example, [A type 0 done, B type 2 open, C type 4, D type 1 open] gives Alist
                    // [B, D], Clist [A] and Blist [C], which become [B, D, A, C]. Each group keeps
                    // its original order.
                    if (taskListModel.getPointNumTaskList().get(i).getTaskType() >= 3 && taskListModel.getPointNumTaskList().get(i).getTaskType() <= 6) {
                        Blist.add(taskListModel.getPointNumTaskList().get(i));
                    } else if (taskListModel.getPointNumTaskList().get(i).getIsCompleted() == 1) {
                        Clist.add(taskListModel.getPointNumTaskList().get(i));
                    } else {
                        Alist.add(taskListModel.getPointNumTaskList().get(i));
                    }
                }
                if (!ListUtils.isEmpty(Clist)) {
                    Alist.addAll(Clist);
                }
                taskList.addAll(Alist);
                taskList.addAll(Blist);
                // The server total and the stored pull-down flag go to the base class together
                // with the reordered list.
                executeOnLoadDataSuccess(taskList, analysis.getTotal(), isDrawDown);
            }
        }

        @Override
        public void onError(int type) {
            // Stops the refresh state and shows the generic error toast when the request fails.
            pullToRefreshAdapterViewBase.onRefreshComplete();
            ToastUtil.showErrorToast(IntegralTaskActivity.this);
        }
    };

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        String action = intent.getAction();
        // Both registered actions reload the list with the pull-down flag set.
        if (action.equals("ACTION_SIGNINSUCCESS_REFRESH") || action.equals("ACTION_REFRESH_INTEGRAL_TASK")) {
            getData(true);
        }
    }

    @Override
    public void onResume() {
        // Reports the start of the page to the Baidu statistics service; onPause reports its end.
        super.onResume();
        //页面统计
        StatService.onPageStart(IntegralTaskActivity.this, "积分任务");
    }

    @Override
    public void onPause() {
        super.onPause();
        //页面统计
        StatService.onPageEnd(IntegralTaskActivity.this, "积分任务");
    }
}
