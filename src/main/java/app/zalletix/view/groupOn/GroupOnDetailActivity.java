/*
 * Shows one group-buy detail screen with a three-step progress bar, the goods list, a status panel
 * with a countdown and a collapsible member list, for either the current customer's own group or
 * another customer's group. initData reads the intent into groupOnItemId, customerId and role,
 * then requestGroupOnInfo loads a GroupOnDetailBean. Its callback redraws the progress bar, then
 * the goods, then the status panel. The role, read through isMyself, decides which buttons and
 * click targets appear and whether the join or the reopen flow runs. requestNum counts requests in
 * flight so the loading indicator stops only after the last one ends, and the needFlush flags make
 * onStart and the member toggle reload data after the user returns from checkout or payment.
 */
package app.zalletix.view.groupOn;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.groupOn.GroupOnCustomerBean;
import app.zalletix.model.javabean.groupOn.GroupOnDetailBean;
import app.zalletix.model.javabean.groupOn.GroupOnGoodBean;
import app.zalletix.model.javabean.order.OrderBean;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.presenter.groupOn.GroupOperator;
import app.zalletix.utils.CountDownUtil;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.U1TextView;
import app.zalletix.view.order.OrderDetailActivity;
import app.zalletix.view.productDetail.ProDetailActivity;

import com.baidu.mobstat.StatService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.widget.BaseDialog;

import java.util.List;

/**
 * 拼团详情
 */

public class GroupOnDetailActivity extends RealBaseActivity implements View.OnClickListener{
    /**
     * Tag passed to Debug when the join parameters are logged in generateJoinGroupParams.
     */
    private static final String TAG = "GroupOnDetailActivity";

    private static final boolean DEBUG_OTHERS = false;
    private static final String DEBUG_OTHERS_GROUP_ITEM_ID = "926";
    /**
     * Sent as the page size together with page 1, so the member request asks for every member in a
     * single page.
     */
    private static final int MAX_CUS_NUM = Integer.MAX_VALUE;

    /**
     * Role descriptions compared with equals across the class; isMyself treats any desc other than
     * ROLE_DESC_MYSELF as another customer's group.
     */
    public static final String ROLE_DESC_OTHERS   = "others";
    public static final String ROLE_DESC_MYSELF   = "myself";
    /**
     * Keys shared by the launching intent and the saved instance state bundle.
     */
    public static final String GROUP_ON_ITEM_ID = "groupOnItemId";
    public static final String KEY_ROLE         = "role";
    public static final String IS_INVITATION    = "isInvitation";

    /**
     * Step states understood by ProgressHolder.setProgress; onFreshProgress maps the server status
     * onto these values with matching literals 3, 1 and 2.
     */
    private static final int PROGRESS_FAILDE    = 2;
    private static final int PROGRESS_SUCCESS   = 1;
    private static final int PROGRESS_WAITTING  = 3;


    /**
     * Customer id plus role description, carried through the KEY_ROLE intent extra and the saved
     * state; the desc decides whether the screen treats the group as the viewer's own.
     */
    public static class Role implements Parcelable {
        private String id;
        private String desc;

        /**
         * Reads id and then desc, the same order writeToParcel writes them; changing one order
         * without the other swaps the fields.
         */
        protected Role(Parcel in) {
            id = in.readString();
            desc = in.readString();
        }

        public void setDesc(String desc){
            this.desc = desc;
        }

        public String getDesc(){
            return this.desc;
        }

        public void setId(String id){
            this.id = id;
        }

        public String getId(){
            return id;
        }

        public Role(String id, String desc){
            this.id = id;
            this.desc = desc;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(desc);
        }

        /**
         * Used by the platform when getParcelableExtra or Bundle.getParcelable rebuilds a Role.
         */
        public static final Creator<Role> CREATOR = new Creator<Role>() {
            @Override
            public Role createFromParcel(Parcel in) {
                return new Role(in);
            }

            @Override
            public Role[] newArray(int size) {
                return new Role[size];
            }
        };
    }

    /**
     * 拼图详情进度条布局持有者
     */
    private class ProgressHolder{
        private FrameLayout flProgress;
        private View vLine1,vLine2;
        private TextView tvStart, tvInvitation, tvComplete;
        private LinearLayout llLineContainer, llDesContainer;

        /**
         * Text colors are gray for inactive steps and red for active ones; the connecting lines
         * use light gray while waiting and the same red once completed.
         */
        private int failedTextColor = Color.argb(255, 153, 153, 153);
        private int successTextColor = Color.argb(255, 255, 82, 82);
        private int waittingLineBg = Color.argb(255, 221, 221, 221);
        private int completeLineBg = Color.argb(255, 255, 82, 82);
        /**
         * Looks up views through the activity's findViewById, so it must be built after the
         * content view exists; initProgress builds it from initView.
         */
        public ProgressHolder(){
            flProgress  = (FrameLayout)findViewById(R.id.rl_group_progress);
            vLine1 = flProgress.findViewById(R.id.v_line1);
            vLine2 = flProgress.findViewById(R.id.v_line2);

            llLineContainer = (LinearLayout)flProgress.findViewById(R.id.ll_line_container);
            llDesContainer = (LinearLayout)flProgress.findViewById(R.id.ll_des_container);
            tvStart = (TextView) flProgress.findViewById(R.id.tv_start);
            tvComplete = (TextView)flProgress.findViewById(R.id.tv_complete);
            tvInvitation = (TextView) flProgress.findViewById(R.id.tv_invitation);
        }

        /**
         * Measures the progress frame before any layout pass so the step labels have measured
         * sizes, then sets the line container's margins so the line runs from the center of the
         * start label to the center of the complete label, at the vertical middle of the step
         * icons. A WRAP_CONTENT dimension is measured AT_MOST, and any other value is passed as an
         * EXACTLY size.
         */
        public void reLayout(){
            int w = 0, h = 0;
            ViewGroup.LayoutParams params = flProgress.getLayoutParams();

            int wm, hm;
            if(params.width == ViewGroup.LayoutParams.WRAP_CONTENT){
                wm = View.MeasureSpec.AT_MOST;
            }else{
                wm = View.MeasureSpec.EXACTLY;
            }
            if(params.height == ViewGroup.LayoutParams.WRAP_CONTENT){
                hm = View.MeasureSpec.AT_MOST;
            }else{
                hm = View.MeasureSpec.EXACTLY;
            }

            if(wm == View.MeasureSpec.EXACTLY){
                w = params.width;
            }else{
                // For AT_MOST the bound is the parent's measured width, and the screen width is
                // used when there is no parent or the parent has not been measured yet and reports
                // 0.
                ViewParent parent = flProgress.getParent();
                if(parent != null){
                    ViewGroup vg = (ViewGroup)parent;
                    w = vg.getMeasuredWidth();
                }

                if(w == 0){
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    w = dm.widthPixels;
                }
            }

            if(hm == View.MeasureSpec.EXACTLY){
                h = params.height;
            }else{
                // Same fallback for the height: parent measured height first, then screen height.
                ViewParent parent = flProgress.getParent();
                if(parent != null){
                    ViewGroup vg = (ViewGroup)parent;
                    h = vg.getMeasuredHeight();
                }

                if(h == 0){
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    h = dm.heightPixels;
                }
            }
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(w, wm);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(h, hm);
            // This measure call is what fills the measured widths read just below; without it they
            // would be 0 in initView.
            flProgress.measure(widthMeasureSpec, heightMeasureSpec);

            // 调整线和起始、完成状态文字描述的距离
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)tvStart.getLayoutParams();
            // Example: a start label 60px wide, container left padding 10 and left margin 5 give
            // ml = 30 + 10 + 5 = 45, so the line begins under the label's center.
            int ml = tvStart.getMeasuredWidth() / 2 + llDesContainer.getPaddingLeft() + lp.leftMargin;

            lp = (ViewGroup.MarginLayoutParams)tvComplete.getLayoutParams();
            // lp now holds tvComplete's params and is used again for mt below.
            int mr = tvComplete.getMeasuredWidth() / 2 + llDesContainer.getPaddingRight() + lp.rightMargin;

            // Index 1 is the top compound drawable, which holds the step icon; without one, dh
            // stays 0.
            Drawable[] ds = tvStart.getCompoundDrawables();
            int dh = 0;
            if(ds[1] != null){
                Rect rect = ds[1].getBounds();
                dh = rect.bottom - rect.top;
            }
            // Example: a 40px tall icon, top padding 4 and top margin 0 give mt = 20 + 4 + 0 = 24.
            int mt = dh / 2 + tvStart.getPaddingTop() + lp.topMargin;

            // The margins are written into the existing params object and take effect when the
            // frame is next laid out.
            lp = (ViewGroup.MarginLayoutParams)llLineContainer.getLayoutParams();
            lp.leftMargin = ml;
            lp.rightMargin = mr;
            lp.topMargin = mt;
        }

        /**
         * A value other than the three constants leaves the bar as it was.
         */
        public void setProgress(int progress){
            switch (progress){
                case PROGRESS_FAILDE:
                    setFailed();
                    break;
                case PROGRESS_SUCCESS:
                    setSuccess();
                    break;
                case PROGRESS_WAITTING:
                    setWaitting();
                    break;
            }
        }

        /**
         * Every label and both lines turn inactive, and the final step's text and icon switch to
         * the failure state.
         */
        private void setFailed(){
            tvStart.setTextColor(failedTextColor);
            tvComplete.setTextColor(failedTextColor);
            tvInvitation.setTextColor(failedTextColor);
            tvComplete.setText("拼团失败");
            vLine2.setBackgroundColor(waittingLineBg);
            vLine1.setBackgroundColor(waittingLineBg);
            tvStart.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_start_gray, 0, 0);
            tvInvitation.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_invitation_gray, 0, 0);
            tvComplete.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_failure3, 0, 0);
        }

        /**
         * The first line and the invitation step turn active while the second line and the
         * complete step stay inactive.
         */
        private void setWaitting(){
            tvStart.setTextColor(failedTextColor);
            tvComplete.setTextColor(failedTextColor);
            tvInvitation.setTextColor(successTextColor);
            vLine2.setBackgroundColor(waittingLineBg);
            vLine1.setBackgroundColor(completeLineBg);
            tvStart.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_group_start, 0, 0);
            tvInvitation.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_invitation, 0, 0);
            tvComplete.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_successful, 0, 0);
        }

        /**
         * All three steps and both lines are drawn active.
         */
        private void setSuccess(){
            tvStart.setTextColor(successTextColor);
            tvComplete.setTextColor(successTextColor);
            tvInvitation.setTextColor(successTextColor);
            vLine2.setBackgroundColor(completeLineBg);
            vLine1.setBackgroundColor(completeLineBg);
            tvStart.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_group_start, 0, 0);
            tvInvitation.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_invitation, 0, 0);
            tvComplete.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_successful_red, 0, 0);
        }
    }

    /**
     * Outer-activity reference for use inside anonymous listeners and callbacks, where this would
     * refer to the listener.
     */
    private GroupOnDetailActivity self;
    private View loadingView;
    private String groupOnItemId;
    private String customerId;
    private ProgressHolder progressHolder;
    private GroupOnDetailBean groupOnDetailBean;
    /**
     * tvInvitation is the bottom action button; onFreshGroupOnStatusInfo sets its text, visibility
     * and click handler according to the status and the role.
     */
    private TextView tvInvitation, tvGroupOnDetail;

    private LinearLayout llMemberContainer;
    /**
     * Tracks whether the member list is expanded; showMembersList flips it on each call.
     */
    private boolean isExpandMember;
    /**
     * Replaced on every detail refresh and stopped in onDestroy.
     */
    private TimeSchedule endTimeSchedule;
    private boolean isShowInvitation; // 是否显示分享邀请页面
    private Role role;
    /**
     * Both are assigned during the status refresh; updateEndTime writes countdown text only when
     * they exist and the waiting panel is visible.
     */
    private LinearLayout llWaitting;
    private TextView tvEndTime;
    /**
     * Re-entry guards: each request is skipped while one of the same kind is still in flight.
     */
    private boolean isRequesttingGroupOnInfo;
    private boolean isRequesttingGroupMembers;
    private boolean needFlushGroupInfo; // 在转入下一个activity开启拼团、参团、或支付成功，需要刷新一次详情数据
    /**
     * Marks the loaded member list as stale so the next expand requests it again.
     */
    private boolean needFlushMemberList;
    private boolean isRequesttingProDetialInfo; // 是否正在请求商品数据

    private DisplayImageOptions avatarOptions = SimpleImageOption.create(R.drawable.img_default_customer);
    private DisplayImageOptions goodsOptions = SimpleImageOption.create(R.drawable.list_loading_goods2);

    /**
     * Number of requests in flight; the loading indicator stops when it returns to 0 in
     * onRequestCompleteEnd.
     */
    private int requestNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base overload that takes the layout ids sets the screen content and the title bar.
        super.onCreate(savedInstanceState, R.layout.activity_groupon_detail, R.layout.title_default);
        self = this;
    }

    /**
     * customerId is not saved; onRestoreInstanceState derives it again from the saved role.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(GROUP_ON_ITEM_ID, groupOnItemId);
        outState.putParcelable(KEY_ROLE, role);
        outState.putBoolean(IS_INVITATION, isShowInvitation);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        groupOnItemId = savedInstanceState.getString(GROUP_ON_ITEM_ID);
        isShowInvitation = savedInstanceState.getBoolean(IS_INVITATION);
        role = savedInstanceState.getParcelable(KEY_ROLE);
        // For another customer's group the request uses the role's id; for the viewer's own group,
        // or when no role was saved, it uses the logged-in customer's id.
        if(role != null && !role.getDesc().equals(ROLE_DESC_MYSELF)){
            customerId = role.getId();
        }else{
            customerId = String.valueOf(Constants.getCustomerId(this));
        }
        // Nothing from the detail response is kept in the bundle, so the detail is fetched again.
        requestGroupOnInfo();
    }

    @Override
    public void initData() {
        super.initData();
        // The intent must be read first because the request needs groupOnItemId, customerId and
        // the role.
        collectIntentData();
        requestGroupOnInfo();
    }

    @Override
    public void initView() {
        super.initView();
        initProgress();
        initTitle();
        tvInvitation = (TextView)findViewById(R.id.tv_reopen_group);
        findViewById(R.id.iv_help).setOnClickListener(this);
        llMemberContainer = (LinearLayout)findViewById(R.id.ll_member_container);
        // The list starts collapsed, matching isExpandMember's initial false.
        llMemberContainer.setVisibility(View.GONE);
        tvGroupOnDetail = (TextView)findViewById(R.id.tv_group_detail);
        tvGroupOnDetail.setOnClickListener(this);
        loadingView = findViewById(R.id.vw_loading);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set after launching checkout or payment; the flag is cleared even when the request is
        // skipped because one is already running.
        if(needFlushGroupInfo){
            requestGroupOnInfo();
            needFlushGroupInfo = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Page timing starts here and ends in onPause under the same label.
        StatService.onPageStart(this, "拼图详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "拼图详情");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so its ticks stop updating this screen's views.
        if(endTimeSchedule != null){
            endTimeSchedule.stopSchedule();
        }
    }

    public GroupOnDetailBean getGroupOnDetailBean() {
        return groupOnDetailBean;
    }

    /**
     * True while at least one request counted in requestNum has not completed.
     */
    public boolean isRequestting(){
        return requestNum > 0;
    }

    private void initTitle() {
        TextView tvCenter   = (TextView) findViewById(R.id.tv_title);
        tvCenter.setText("拼团详情");
        findViewById(R.id.ibt_back).setOnClickListener(this);
    }

    private void requestGroupOnInfo(){
        // A null or empty id means there is nothing to load, so no counter is taken.
        if(isRequesttingGroupOnInfo || groupOnItemId == null || groupOnItemId.equals("")){
            return;
        }

        requestNum++;
        isRequesttingGroupOnInfo = true;
        startLoading();
        GroupOperator operator = GroupOperator.getInstance(this);
        operator.requestGroupOnDetailInfo(customerId, groupOnItemId, isMyself(), new GroupOperator.ReqGroupDetailInfoCallback() {
            @Override
            public void onReqComplete(int code, GroupOnDetailBean model) {
                isRequesttingGroupOnInfo = false;
                onRequestCompleteEnd();
                if(code != 2){
                    loadingView.setVisibility(View.GONE);
                    groupOnDetailBean = model;
                    onFreshProgress(model);
                    onFreshGoodsInfo(model);
                    onFreshGroupOnStatusInfo(model);
                }
            }

            @Override
            public void onPreRequestAgain(String groupDetailId) {
                role.setDesc(ROLE_DESC_MYSELF);
                groupOnItemId = groupDetailId;
            }
        });
    }

    private void requestGroupOnMembers() {
        if(isRequesttingGroupMembers){
            return;
        }
        requestNum++;
        isRequesttingGroupMembers = true;
        startLoading();
        // Page "1" with a page size of Integer.MAX_VALUE asks for the whole list at once; isMyself
        // tells the server which role's view is wanted.
        RequestApi.getInstance().getGroupOnMembers(customerId, groupOnItemId, String.valueOf(1),
                String.valueOf(MAX_CUS_NUM), isMyself(), new StandardCallback(this) {
                    @Override
                    public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                        isRequesttingGroupMembers = false;
                        JsonAnalysis<GroupOnCustomerBean> jsonAnalysis = new JsonAnalysis<>();
                        // The member array is read from the result's groupCustomerList field and
                        // rendered before the counter is released.
                        List<GroupOnCustomerBean> models = jsonAnalysis.listFromJson( baseAnalysis.getStringFromResult("groupCustomerList"), GroupOnCustomerBean.class);
                        onFreshMembersInfo(models);
                        onRequestCompleteEnd();
                    }

                    @Override
                    public void onError(int i) {
                        isRequesttingGroupMembers = false;
                        onRequestCompleteEnd();
                    }
                });
    }

    /**
     * Example: with two requests in flight requestNum is 2; the first completion leaves 1 and the
     * indicator keeps running, the second reaches 0 and stops it. Clamping to 0 keeps an extra
     * completion from driving the count negative.
     */
    private void onRequestCompleteEnd(){
        requestNum--;
        if(requestNum <= 0){
            stopLoading();
            requestNum = 0;
        }
    }

    private void onFreshProgress(GroupOnDetailBean model){
        String status = model.getGroupStauts();
        // A missing status is treated as "3", which falls through to the failed step.
        status = status == null ? "3":status;
        int progress;
        // Example: "1" maps to 3 (waiting), "2" maps to 1 (success), and "3" or any other value
        // maps to 2 (failed).
        switch (status){
            case "1":
                progress = 3;
                break;
            case "2":
                progress = 1;
                break;
            default:
                progress = 2;
                break;
        }

        if(role != null &&  role.getDesc().equals(ROLE_DESC_OTHERS)){
            // 他人的拼团详情不会出现拼团等待中界面
            progress = 1;
        }

        progressHolder.setProgress(progress);
    }

    private void onFreshGroupOnStatusInfo(final GroupOnDetailBean model){
        // The countdown is rebuilt from each model's server and end times, so a refresh for
        // another group uses that group's end time. The previous countdown is stopped first.
        if(endTimeSchedule != null){
            endTimeSchedule.stopSchedule();
        }
        // A schedule is built for every status; the branches below start it only for a waiting
        // group and stop it otherwise.
        endTimeSchedule = new TimeSchedule(model.getServerTime(), model.getEndTime());
        TextView tvSuccess = (TextView)findViewById(R.id.tv_success);
        LinearLayout llFailed = (LinearLayout)findViewById(R.id.ll_failed);
        llWaitting = (LinearLayout)findViewById(R.id.ll_waitting);
        String status = model.getGroupStauts();

        status = status == null ? "3":status;
        // Status "1" means the group is still waiting for members; this flag drives the buttons,
        // the more-groups link and the final override below.
        boolean isWaitting = status.equals("1");

        if(isWaitting){
            String groupDetailStatus = model.getGroupDetailStatus();
            // A missing detail status counts as valid, so the action button still shows.
            boolean isValid = groupDetailStatus == null || groupDetailStatus.equals("1");

            if(isValid){
                tvInvitation.setVisibility(View.VISIBLE);
                if (isMyself()) {
                    tvInvitation.setText("邀请好友参团");
                } else {
                    tvInvitation.setText("立即参团");
                }
                // isMyself is read again at click time, so a role switch made after this point,
                // such as the already-joined case, changes which action runs.
                tvInvitation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isMyself()) {
                            invitationFriends(model);
                        } else {
                            joinGroupImmediately(model);
                        }
                    }
                });
            }else{
                tvInvitation.setVisibility(View.GONE);
            }
            endTimeSchedule.startSchedule();
        }else{
            endTimeSchedule.stopSchedule();
            String groupActivityStatus = model.getGroupActivityStatus();
            // The restart button is shown while the activity is open and hidden otherwise.
            if(groupActivityStatus != null && groupActivityStatus.equals("1")) {
                tvInvitation.setVisibility(View.VISIBLE);
                tvInvitation.setText("重新开团");
                tvInvitation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(isMyself()){
                            // For the viewer's own group, reopening leads to the product page of
                            // the first item; for another customer's group it runs the open-group
                            // flow in openGroupAgain.
                            GroupOnGoodBean goodModel = model.getItemList().get(0);
                            toProDetail(goodModel.getLocalItemId(), Constants.cust.getShopId());
                        }else{
                            openGroupAgain(model);
                        }
                    }
                });
            }else{
                tvInvitation.setVisibility(View.GONE);
            }
        }

        // 显示更多拼图
        View morGroupOn = findViewById(R.id.tv_more_group_on);
        // A missing or non-numeric count leaves 0, which hides the more-groups link for other
        // customers' groups.
        int groupOnActivityNum = 0;
        try{
            groupOnActivityNum = Integer.parseInt(model.getGroupActivityNum());
        }catch (Exception e){}
        // The action button gets a 16dp left margin only while the more-groups link is shown next
        // to it.
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams)tvInvitation.getLayoutParams();
        // Own group: the link shows when there are other activities or the group is waiting.
        // Another customer's group: it shows only when there are activities and the group is not
        // waiting. Example: someone else's waiting group with a count of 3 hides it.
        if(isMyself()) {
            if (groupOnActivityNum > 0 || isWaitting) {
                mp.leftMargin = DimensUtil.dpToPixels(self, 16);
                morGroupOn.setVisibility(View.VISIBLE);
                morGroupOn.setOnClickListener(this);
            } else {
                mp.leftMargin = 0;
                morGroupOn.setVisibility(View.GONE);
            }
        }else{
            if(groupOnActivityNum <= 0 || isWaitting) {
                mp.leftMargin = 0;
                morGroupOn.setVisibility(View.GONE);
            }else{
                mp.leftMargin = DimensUtil.dpToPixels(self, 16);
                morGroupOn.setVisibility(View.VISIBLE);
                morGroupOn.setOnClickListener(this);
            }
        }

        // 调整底部分割线的样式
        View divLine = findViewById(R.id.vw_div_bottom_line);
        if(morGroupOn.getVisibility() == View.VISIBLE
                || tvInvitation.getVisibility() == View.VISIBLE){
            divLine.setVisibility(View.VISIBLE);
        }else{
            divLine.setVisibility(View.GONE);
        }


        // Exactly one of the success text, failed panel and waiting panel is made visible by this
        // switch.
        switch (status){
            case "1":
                tvSuccess.setVisibility(View.GONE);
                llFailed.setVisibility(View.GONE);
                llWaitting.setVisibility(View.VISIBLE);
                // 设置已参团成员的头像
                LinearLayout llAvatarContainer =  (LinearLayout)llWaitting.findViewById(R.id.ll_avatar_container);
                llAvatarContainer.removeAllViews();
                final List<GroupOnDetailBean.CustomerModel> cmodels = model.getGroupCustomerList();
                // Example: with seven joined customers the first four get avatars, the fifth slot
                // gets the more icon and the loop breaks, so at most five views are added.
                for(int i=0; cmodels != null && i< cmodels.size(); i++){
                    final GroupOnDetailBean.CustomerModel customer = cmodels.get(i);
                    final ImageView rIv = new ImageView(this);
                    LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lparams.width   = lparams.height = DimensUtil.dpToPixels(this, 35);
                    lparams.leftMargin = DimensUtil.dpToPixels(this, 15);
                    rIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if(i >= 4) {  // 从第5个起不再显示头像，显示更多按钮即可
                        rIv.setImageResource(R.drawable.ic_more);
                        rIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clicking the more icon loads the fifth customer's avatar into
                                // that slot, replacing the icon, and then toggles the member list.
                                WelreVioImageLoader.getInstance().loadCircleImage(customer.getPicUrl(), R.drawable.img_default_customer, rIv);
                                showMembersList();
                            }
                        });
                        llAvatarContainer.addView(rIv, lparams);
                        break;
                    }else{
                        WelreVioImageLoader.getInstance().loadCircleImage(customer.getPicUrl(), R.drawable.img_default_customer, rIv);
                        llAvatarContainer.addView(rIv, lparams);
                    }
                }

                TextView tvMsg = (TextView) llWaitting.findViewById(R.id.tv_waitting_msg);
                String msg = String.format("待成团，距拼团成功还差%s人", model.getSurplusNum());
                // The prefix before the number is 11 characters long, so the span from 11 to
                // length − 1 colors just the surplus count. Example: with "3" the message is 13
                // characters and index 11 to 12 covers "3".
                CharSequence text = SpannableStringUtil.getColoredText(msg, Color.RED, 11, msg.length() - 1);
                tvMsg.setText(text);
                // Kept in a field so updateEndTime can write each countdown tick into it.
                tvEndTime = (TextView)llWaitting.findViewById(R.id.tv_end_time);

                View otherTip = llWaitting.findViewById(R.id.tv_other_tip);
                if(isMyself()){
                    otherTip.setVisibility(View.GONE);
                }else{
                    otherTip.setVisibility(View.VISIBLE);
                }

                // The invitation requested by the intent opens once, after the first load in the
                // waiting state; clearing the flag stops later reloads from reopening the share
                // dialog.
                if(isShowInvitation){
                    isShowInvitation = false;
                    invitationFriends(model);
                }
                break;
            case "2":
                tvSuccess.setVisibility(View.VISIBLE);
                llFailed.setVisibility(View.GONE);
                llWaitting.setVisibility(View.GONE);

                tvSuccess.setText(model.getGroupStatusContent());
                break;
            case "3":
            default:
                tvSuccess.setVisibility(View.GONE);
                llFailed.setVisibility(View.VISIBLE);
                llWaitting.setVisibility(View.GONE);

                TextView tvFailedOverview = (TextView) llFailed.findViewById(R.id.tv_failed_overview);
                TextView tvReason = (TextView) llFailed.findViewById(R.id.tv_failed_reason);

                tvFailedOverview.setText(model.getGroupStautsLabel());
                tvReason.setText(model.getGroupStatusContent());

                break;
        }

        // Runs after the switch so it overrides it: a viewer of another customer's finished group
        // sees the failed panel with an invitation to open a new group while the activity is open,
        // and a late-arrival message in the success text otherwise.
        if(!isMyself() && !isWaitting){
            String groupActivityStatus = model.getGroupActivityStatus();
            if(groupActivityStatus != null && groupActivityStatus.equals("1")) {
                tvSuccess.setVisibility(View.GONE);  // 拼团成功显示的用户提示
                llFailed.setVisibility(View.VISIBLE);  // 拼团失败显示的用户提示
                llWaitting.setVisibility(View.GONE);
                TextView tvFailedOverview = (TextView) llFailed.findViewById(R.id.tv_failed_overview);
                TextView tvReason = (TextView) llFailed.findViewById(R.id.tv_failed_reason);
                tvFailedOverview.setText("您来晚了，此团已结束~");
                tvReason.setText("立即开团，您一看就是当团长的料子！");
            }else{
                tvSuccess.setVisibility(View.VISIBLE);
                llFailed.setVisibility(View.GONE);
                llWaitting.setVisibility(View.GONE);

                tvSuccess.setText("您来晚了，该团已结束~");
            }
        }
    }

    private void onFreshGoodsInfo(GroupOnDetailBean model){
        LinearLayout llGoodsContainer = (LinearLayout)findViewById(R.id.ll_goods_container);
        // The goods are rebuilt from scratch on each refresh so rows from an earlier model do not
        // remain.
        llGoodsContainer.removeAllViews();
        List<GroupOnGoodBean> models = model.getItemList();
        for(int i=0; models != null && i< models.size(); i++){
            View view = createGoodView(model, i);
            llGoodsContainer.addView(view);
        }
    }

    private void onFreshMembersInfo(List<GroupOnCustomerBean> models){
        llMemberContainer.removeAllViews();
        // One params object is reused for every divider; each member row is followed by a 0.5dp
        // divider with 8dp side margins.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DimensUtil.dpToPixels(self, 0.5f));
        for(int i=0; models != null && i< models.size(); i++){
            // 成员
            llMemberContainer.addView(createMemberView(models.get(i)));
            // 分割线
            View div = new View(self);
            div.setBackgroundResource(R.color.group_goods_bg);
            lp.leftMargin = DimensUtil.dpToPixels(self, 8);
            lp.rightMargin = DimensUtil.dpToPixels(self, 8);
            llMemberContainer.addView(div, lp);
        }
    }

    /**
     * Builds one member row in code: circular avatar, nickname, a weight-1 spacer that pushes the
     * join time to the right edge, then the time.
     */
    private View createMemberView(GroupOnCustomerBean model){
        LinearLayout llRoot = new LinearLayout(this);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llRoot.setLayoutParams(rootParams);
        llRoot.setOrientation(LinearLayout.HORIZONTAL);
        llRoot.setGravity(Gravity.CENTER_VERTICAL);
        llRoot.setPadding(DimensUtil.dpToPixels(this, 8), DimensUtil.dpToPixels(this, 15),
                DimensUtil.dpToPixels(this, 8), DimensUtil.dpToPixels(this, 15));

        // 头像
        ImageView avatar = new ImageView(this);
        ViewGroup.LayoutParams avatarParams = new ViewGroup.LayoutParams(0,0);
        avatarParams.width = avatarParams.height = DimensUtil.dpToPixels(this, 32);
        avatar.setLayoutParams(avatarParams);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);

        WelreVioImageLoader.getInstance().loadCircleImage(model.getPicUrl(), R.drawable.img_default_customer, avatar);
        llRoot.addView(avatar);

        // 昵称
        U1TextView tvNickName = new U1TextView(this);
        tvNickName.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams nickParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        nickParams.leftMargin = DimensUtil.dpToPixels(this, 8);
        tvNickName.setLayoutParams(nickParams);
        tvNickName.setTextColor(getResources().getColor(R.color.normal_text_color));
        tvNickName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvNickName.setGravity(Gravity.CENTER);
        // The bounds-only decode fills outWidth and outHeight, which become the badge's bounds
        // because setCompoundDrawables uses bounds as given; the name width cap drops from 110dp
        // to 90dp to leave room for the badge.
        if(model.isColonel()){
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), R.drawable.img_captain, opts);
            opts.inSampleSize = 1;
            opts.inJustDecodeBounds = false;
            BitmapFactory.decodeResource(getResources(), R.drawable.img_captain, opts);
            int w = opts.outWidth;
            int h = opts.outHeight;
            Drawable d = getResources().getDrawable(R.drawable.img_captain);
            if(d != null){
                d.setBounds(0, 0, w, h);
                tvNickName.setCompoundDrawablePadding(DimensUtil.dpToPixels(this, 4));
                tvNickName.setCompoundDrawables(null, null, d, null);
            }
            tvNickName.setMaxPxLength(DimensUtil.dpToPixels(self, 90));
        }else{
            tvNickName.setMaxPxLength(DimensUtil.dpToPixels(self, 110));
        }
        tvNickName.setText(model.getCustomerName());
        llRoot.addView(tvNickName);

        View view = new View(this);
        LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        spacerParams.weight = 1;
        view.setLayoutParams(spacerParams);
        llRoot.addView(view);

        // 参团时间
        TextView tvTime = new TextView(this);
        LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        timeParams.rightMargin = DimensUtil.dpToPixels(this, 8);
        tvTime.setLayoutParams(timeParams);
        tvTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvTime.setTextColor(getResources().getColor(R.color.aliwx_color_gray_01));
        // Shows the pay time followed by the opened or joined label, chosen by isColonel.
        tvTime.setText(String.format("%s %s", model.getPayTime(), model.isColonel() ? "开团":"参团"));

        // Ids are compared as strings; the current customer's own row is drawn in the theme color.
        if(model.getCustomerId().equals(String.valueOf(Constants.getCustomerId()))){
            // 当前用户自己的记录，文字设置为主题色
            tvNickName.setTextColor(getResources().getColor(R.color.main_color));
            tvTime.setTextColor(getResources().getColor(R.color.main_color));
        }
        llRoot.addView(tvTime);

        return llRoot;
    }

    /**
     * Inflates one goods row and fills its image, title and a price line made of the group size
     * label followed by a bold, theme-colored price.
     */
    private View createGoodView(final GroupOnDetailBean model, int position){
        final List<GroupOnGoodBean> models = model.getItemList();
        final GroupOnGoodBean goodModel = models.get(position);
        View view = LayoutInflater.from(this).inflate(R.layout.group_detail_good_item, null);

        ImageView ivGood = (ImageView)view.findViewById(R.id.iv_good_pic);
        WelreVioImageLoader.getInstance().loadImage(goodModel.getPicUrl(), R.drawable.list_loading_goods2, ivGood);
        TextView tvTitle = (TextView)view.findViewById(R.id.tv_good_title);
        tvTitle.setText(goodModel.getTitle());

        TextView tvSku = (TextView)view.findViewById(R.id.tv_good_sku);
        TextView tvOrder = (TextView) view.findViewById(R.id.tv_order_detail);
        // 商品价格
        SpannableStringBuilder text = new SpannableStringBuilder(model.getGroupNum() + "人成团价：");
        String rawPrice = "¥" + model.getGroupPrice();
        SpannableStringBuilder price = SpannableStringUtil.getColoredText(rawPrice, getResources().getColor(R.color.main_color), 0, rawPrice.length());
        price = SpannableStringUtil.getBoldText(price, 0, price.length());
        text.append(price);
        tvSku.setText(text);

        // Example: with three items only index 2 shows the order link, and only for the viewer's
        // own group; other rows use INVISIBLE, which keeps their space.
        if(position + 1 == models.size() && isMyself()){
            tvOrder.setVisibility(View.VISIBLE);
            tvOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(self, OrderDetailActivity.class);
                    intent.putExtra("order_id", model.getOrderId());
                    startActivity(intent);
                }
            });
        }else{
            tvOrder.setVisibility(View.INVISIBLE);
        }
        // Other customers' goods rows get no click handler.
        if(isMyself()) {
            // 只有显示自己的拼图的团详情时，商品才允许点击进入商品详情
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(self, ProDetailActivity.class);
                    intent.putExtra("itemId", goodModel.getLocalItemId());
                    intent.putExtra("storeId", Constants.cust.getShopId());
                    intent.putExtra("ItemType", 1);
                    startActivity(intent);
                }
            });
        }
        return view;
    }

    private void collectIntentData() {
        // customerId starts as the logged-in customer even when viewing another customer's group.
        customerId = String.valueOf(Constants.getCustomerId(this));

        Intent intent = getIntent();
        groupOnItemId = intent.getStringExtra(GROUP_ON_ITEM_ID);
        isShowInvitation = intent.getBooleanExtra(IS_INVITATION, false);
        role = intent.getParcelableExtra(KEY_ROLE);
        // An own-group launch without a role gets a default own role; for another customer's group
        // the role's id is replaced with the logged-in customer's id.
        if(isMyself()){
            if(role == null){
                role = new Role(customerId, ROLE_DESC_MYSELF);
            }
        }else{
            role.id = customerId;
        }
    }

    private void initProgress() {
        progressHolder = new ProgressHolder();
        // Measured and positioned once at startup; setProgress later changes only colors and
        // icons.
        progressHolder.reLayout();
    }

    @Override
    public void onClick(View v) {
        // One handler serves back, the member toggle, the more-groups link and the help page.
        switch (v.getId()){
            case R.id.ibt_back:
                self.finishAnimation();
                break;
            case R.id.tv_group_detail:
                showMembersList();
                break;
            case R.id.tv_more_group_on:
                Intent intent = new Intent(self, GroupOnActivity.class);
                self.startActivity(intent);
                break;
            case R.id.iv_help:
                WebPageHandlePresenter webPresenter = new WebPageHandlePresenter(this);
                webPresenter.startGroupOnIntroductionPage();
                break;
        }
    }

    /**
     * 显示/隐藏组员列表
     */
    private void showMembersList(){
        if(isExpandMember){
            isExpandMember = false;
            Drawable[] ds = tvGroupOnDetail.getCompoundDrawables();
            if(ds[2] != null){
                Drawable dv = getResources().getDrawable(R.drawable.ic_down);
                if(dv != null){
                    dv.setBounds(ds[2].getBounds());
                    tvGroupOnDetail.setCompoundDrawables(null, null, dv, null);
                }
            }
            llMemberContainer.setVisibility(View.GONE);
        }else{
            isExpandMember = true;
            // Members are requested only when the list is empty or marked stale; example: on the
            // first expand childCount is 0, so a request is made.
            boolean isReqed = llMemberContainer.getChildCount() > 0 && !needFlushMemberList;
            if(!isReqed){
                requestGroupOnMembers();
                needFlushMemberList = false;
            }
            // Index 2 is the right drawable; the new arrow copies the old one's bounds because
            // setCompoundDrawables does not size it.
            Drawable[] ds = tvGroupOnDetail.getCompoundDrawables();
            if(ds[2] != null){
                Drawable dv = getResources().getDrawable(R.drawable.ic_upward);
                if(dv != null){
                    dv.setBounds(ds[2].getBounds());
                    tvGroupOnDetail.setCompoundDrawables(null, null, dv, null);
                }
            }
            llMemberContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 作用：检查是否显示的自己的拼团信息，不是则判断为别人的拼团信息
     */
    private boolean isMyself(){
        // A null role counts as the viewer's own group.
        return role == null || role.getDesc().equals(ROLE_DESC_MYSELF);
    }

    /**
     * On finish the detail is reloaded so the status reflects the expired group; ticks are written
     * only while the waiting panel is visible.
     */
    private void updateEndTime(CharSequence msg, boolean isFinish) {
        if(isFinish){
            requestGroupOnInfo();
        }else if(llWaitting != null && llWaitting.getVisibility() == View.VISIBLE && tvEndTime != null){
            tvEndTime.setText(msg);
        }
    }


    /************************************************************************************************
     ************************************************************************************************ 需要跳转的功能of模块
     ************************************************************************************************/
    private void invitationFriends(GroupOnDetailBean model) {
        // Sharing is offered only for the viewer's own group and only when logged in.
        if (!isMyself() || !Constants.hasLogined()) {
            return;
        }

        List<GroupOnGoodBean> goods = model.getItemList();
        // The share dialog uses the first goods entry's store id, title and picture, and is
        // skipped when there are no goods or the store id is empty.
        if(goods != null && goods.size() > 0){
            String storeId = goods.get(0).getStoreId();
            if(!StringUtils.isEmpty(storeId)){
                UIHelper.shareGroupDetailDialog(this, model.getGroupDetailId(), model.getSurplusNum(), "", storeId, goods.get(0).getTitle(), goods.get(0).getPicUrl());
            }
        }
    }


    /**
     * 重新开团
     */
    private void openGroupAgain(GroupOnDetailBean bean){
        // Runs only for another customer's group and not while a product info request is still
        // running.
        if(role == null ||  role.getDesc().equals(ROLE_DESC_MYSELF) || isRequesttingProDetialInfo){
            return;
        }

        GroupOperator.JoinGroupCallback callback = new GroupOperator.JoinGroupCallback() {
            @Override
            public void onStartReqProInfo() {
                GroupOnDetailActivity.this.isRequesttingProDetialInfo = true;
                startLoading();
                requestNum++;
            }

            @Override
            public void onReqProInfoComplete(int code, ContentValues values) {
                GroupOnDetailActivity.this.isRequesttingProDetialInfo = false;
                onRequestCompleteEnd();
            }

            @Override
            public void onStartReqBuyPro() {
                startLoading();
                requestNum++;
                onRequestCompleteEnd();
            }

            /**
             *  拦截后的处理统一放在这里
             */
            @Override
            public void onJoinIntercepte(int code, ContentValues values) {
                if(code == 2){
                    ToastUtil.showToast(self, "活动已结束~");
                    requestGroupOnInfo();
                }else if(code == 5){
                    notifyWaittingComplete();
                }else if(code == 4) {
                    String orderParams = values.getAsString("orderParams");
                    String proType = values.getAsString("proType");
                    String noPayOrderId = values.getAsString("orderId");
                    String noPayOrderNo = values.getAsString("orderNo");
                    notifyHasNotPayOrder(orderParams, proType, noPayOrderId, noPayOrderNo, false);
                }else if(code == 0){
                    String h5Params = values.getAsString("orderParams");
                    UIHelper.startCheckOrder(self, h5Params);
                    self.finish();
                }
            }
        };

        // false builds open-group parameters, with the head detail id and group id set to "0".
        GroupOperator.JoinGroupOnParams joinGroupOnParams = generateJoinGroupParams(bean, false);
        buyProductJoinOrOpenGroup(joinGroupOnParams, callback);
    }

    /**
     * 购买商品，邮寄或开团或参团
     * @param jParams 跳转路由要用的参数
     * @param callback 购买商品所需用的结果通知
     */
    private void buyProductJoinOrOpenGroup(GroupOperator.JoinGroupOnParams jParams,
                                           GroupOperator.JoinGroupCallback callback){
        // Delegates the whole buy, join or open flow to the GroupOperator instance; progress and
        // interceptions come back through the callback.
        GroupOperator operator = GroupOperator.getInstance(self);
        operator.joinGroupOn(jParams, callback);
    }

    /**
     * 立即参加拼团
     */
    private void joinGroupImmediately(GroupOnDetailBean model){
        // Same guard as openGroupAgain: joining only applies to another customer's group, one
        // product request at a time.
        if(role == null || role.getDesc().equals(ROLE_DESC_MYSELF) || isRequesttingProDetialInfo){
            return;
        }

        GroupOperator.JoinGroupCallback callback = new GroupOperator.JoinGroupCallback() {
            @Override
            public void onStartReqProInfo() {
                requestNum++;
                isRequesttingProDetialInfo = true;
                startLoading();
            }

            @Override
            public void onReqProInfoComplete(int code, ContentValues values) {
                isRequesttingProDetialInfo = false;
                onRequestCompleteEnd();
            }

            @Override
            public void onStartReqBuyPro() {
                requestNum++;
                startLoading();
            }

            @Override
            public void onJoinIntercepte(int code, ContentValues values) {
                // The counter is released before any code is handled, so every interception ends
                // the loading started in onStartReqBuyPro.
                onRequestCompleteEnd();
                if(code == 1){
                    ToastUtil.showToast(self, "该团已结束，您可直接开团~");
                    requestGroupOnInfo();
                }else if(code == 2){
                    ToastUtil.showToast(self, "活动已结束~");
                    requestGroupOnInfo();
                }else if(code == 5){
                    notifyWaittingComplete();
                }else if(code == 4) {
                    String orderParams = values.getAsString("orderParams");
                    String proType = values.getAsString("proType");
                    String noPayOrderId = values.getAsString("orderId");
                    String noPayOrderNo = values.getAsString("orderNo");
                    notifyHasNotPayOrder(orderParams, proType, noPayOrderId, noPayOrderNo, true);
                }else if(code == 3){
                    // Code 3 means the viewer is already in this group: the screen switches to
                    // their own detail id and role, then reloads.
                    groupOnItemId = values.getAsString("groupDetailId");
                    role.setDesc(ROLE_DESC_MYSELF);
                    role.setId(String.valueOf(Constants.getCustomerId()));
                    requestGroupOnInfo();
                    ToastUtil.showToast(self, "您已参与该团！");
                }else if(code == 0){
                    // These flags make onStart reload the detail and the next expand reload the
                    // members after checkout returns.
                    needFlushGroupInfo = true;
                    needFlushMemberList = true;
                    String h5Params = values.getAsString("orderParams");
                    String proType = values.getAsString("proType");
                    UIHelper.startCheckOrder(self, h5Params);
                }
            }
        };

        GroupOperator.JoinGroupOnParams jParams = generateJoinGroupParams(model, true);
        buyProductJoinOrOpenGroup(jParams, callback);
    }

    /**
     * 产生参团、开团所需的参数
     * @param bean
     * @param isJoin 参团 - true ，开团 — false
     */
    private GroupOperator.JoinGroupOnParams generateJoinGroupParams(GroupOnDetailBean bean, boolean isJoin){
        // Item and activity come from the detail's first goods entry; location comes from the app
        // context and the store from the current store id.
        GroupOperator.JoinGroupOnParams params = new GroupOperator.JoinGroupOnParams();
        params.customerId = String.valueOf(Constants.getCustomerId());
        params.groupActivityId = bean.getGroupActivityId();
        params.itemId = bean.getItemList().get(0).getLocalItemId();
        params.itemType = "1";
        params.longitude = String.valueOf(App.getContext().customerLng);
        params.latitude = String.valueOf(App.getContext().customerLat);
        params.storeId = String.valueOf(SysHelper.getCurrentStoreId(self));
        // Joining targets the viewed group through its head detail id and the current
        // groupOnItemId.
        if(isJoin){
            params.headGroupDetailId = bean.getHeadGroupDetailId();
            params.groupId = this.groupOnItemId;
        }else {
            params.headGroupDetailId = "0";
            params.groupId = "0";
        }
        Debug.d(TAG, "headGroupDetailId = " + params.headGroupDetailId);
        return params;
    }


    private void notifyWaittingComplete() {
        // A single-button dialog that acts as its own click listener and dismisses on that button.
        BaseDialog d = new BaseDialog(this, R.layout.dialog_waitting_group_complete) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_i_known:
                        dismiss();
                        break;
                }
            }
        };
        d.findViewById(R.id.tv_i_known).setOnClickListener(d);
        d.show();
    }

    /**
     * Offers the pending unpaid order; the join or open button and its divider are hidden here,
     * leaving only the pay action visible.
     */
    private void notifyHasNotPayOrder(final String orderParams,
                                      final String proType,
                                      final String noPayOrderId,
                                      final String nPayOrderNo, final boolean isJoin) {
        BaseDialog d = new BaseDialog(this, R.layout.dialog_has_not_pay_order) {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_go_join_group:
                        UIHelper.startCheckOrder(self, orderParams);
                        // Both actions set the flush flags so the detail and members reload when
                        // the user comes back.
                        needFlushGroupInfo = true;
                        needFlushMemberList = true;
                        dismiss();
                        break;
                    case R.id.tv_go_pay:
                        OrderBean orderBean = new OrderBean();
                        orderBean.setTid(noPayOrderId);
                        orderBean.setTaobaoTradeId(nPayOrderNo);
                        UIHelper.startPayOrder(self, orderBean, false);
                        dismiss();
                        needFlushGroupInfo = true;
                        needFlushMemberList = true;
                        break;
                }
            }
        };

        TextView toPay = (TextView)d.findViewById(R.id.tv_go_pay);
        TextView toJoinOrOpenGroup = (TextView)d.findViewById(R.id.tv_go_join_group);
        View vmVDiv = d.findViewById(R.id.vw_v_div);
        toJoinOrOpenGroup.setVisibility(View.GONE);
        vmVDiv.setVisibility(View.GONE);

        toJoinOrOpenGroup.setOnClickListener(d);
        toPay.setOnClickListener(d);
        d.show();
    }

    public void toProDetail(String itemId, String storeId) {
        // Opens the product page for the given item in the given store.
        UIHelper.startGoodsDetail(this, itemId, storeId);
    }


    /** 计时调度器 */
    private class TimeSchedule implements CountDownUtil.CountdownListener{
        private final long SCHEDULE_TIME = 1000;
        private CountDownUtil countDownUtil;
        private boolean finished;
        private boolean inited;

        TimeSchedule(String startTime, String endTime){
            try {
                countDownUtil = new CountDownUtil(startTime, endTime, SCHEDULE_TIME, 4);
                // Example: if the server time is already at or past the end time the difference is
                // ≥ 0, so the schedule starts out finished.
                finished = countDownUtil.timeStamp2MilliSeconds(startTime)
                        - countDownUtil.timeStamp2MilliSeconds(endTime)
                        >= 0;
            } catch (Exception e) {
                e.printStackTrace();
                countDownUtil = null;
            }
            if (countDownUtil != null) {
                countDownUtil.setCountdownListener(this);
                inited = true;
            } else {
                inited = false;
            }
        }

        public void startSchedule(){
            // A finished or failed countdown is not started; it shows a zero time instead.
            if(!finished && countDownUtil != null) {
                countDownUtil.start();
            }else{
                // The zero display goes through onTick so it follows the same update path as a
                // live tick.
                CountDownUtil.GODResultFormat format = new CountDownUtil.GODResultFormat();
                CharSequence result = format.format(0, 0, 0, 0);
                onTick(result);
            }
        }

        public void stopSchedule(){
            if(countDownUtil != null){
                countDownUtil.cancel();
            }
        }

        public boolean isInited(){
            return inited;
        }


        @Override
        public void onTick(CharSequence countDownText) {
            updateEndTime(countDownText, false);
        }


        @Override
        public void onFinish() {
            // Reloads the detail when time runs out; setting finished afterwards makes a later
            // startSchedule on this instance show zero.
            updateEndTime("", true);
            finished = true;
        }
    }
}
