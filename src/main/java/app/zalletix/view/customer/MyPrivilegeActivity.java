/*
 * Shows the customer's membership level screen: a header with level, growth value, points, gift
 * button and current privileges, placed above a list of all privilege levels. initData requests
 * privilege info for the current customer, parses it into customerPrivilegeBean and hands it to
 * setDataToView, which relies on the views that initView assigned. Current privileges are laid out
 * in one of two ways depending on SysHelper.isMabao(): a row of inflated icon views, or a 3-column
 * RecyclerView backed by listRV. Both lead to showMyPrivilegeDialog on tap. Gift availability
 * lives in shared preferences under "PREFERENCES_GIFT_LIST_MODEL" as JSON; showGift writes or
 * clears it, and hasCurrentLevelGift compares its level with the current one.
 */
package app.zalletix.view.customer;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.customer.AllPrivilegeBean;
import app.zalletix.model.javabean.customer.CurrentPrivilegeBean;
import app.zalletix.model.javabean.customer.CustomerPrivilegeBean;
import app.zalletix.model.javabean.customer.GiftListBean;
import app.zalletix.presenter.H5.WebPageHandlePresenter;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.RealBaseActivity;
import app.zalletix.view.customView.SimpleCloseableDialog;
import app.zalletix.view.integral.IntegralParadiseActivity;

import com.baidu.mobstat.StatService;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.androidframe.framework.model.sharedPreference.PreferencesUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A single onClick handles the back button, gift button, growth value, points and level-rule views
 * by switching on the view id.
 */
public class MyPrivilegeActivity extends RealBaseActivity implements View.OnClickListener{
    private View headView;
    private TextView levelNumTv;
    private TextView levelNumDesTv;
    private TextView levelNameTv;
    private TextView growthValueTv;
    private TextView currentPointTv;
    private ImageView ImageViewHeadBG;
    private LinearLayout myPrivilegeHsvLl;
    private ListView listView;
    private ImageButton giftIb;
    /**
     * Lists every privilege level under the header; it is given the current level, points and
     * growth value before its models.
     */
    private PrivilegeAdapter privilegeAdapter;

    /**
     * Last parsed response; null until the request returns, so every reader checks it for null
     * first.
     */
    private CustomerPrivilegeBean customerPrivilegeBean;
    /**
     * Created lazily on first use and reused afterwards; its content views are refilled on each
     * show.
     */
    private SimpleCloseableDialog myPrivilegeDialog;

    private ImageView head_my_bg;

    private RecyclerView recyclerView;
    private GridLayoutManager mLayoutManager;
    private MPrivilegeAdapter mAdapter;
    /**
     * Backing list for the grid adapter, filled only in the non-Mabao branch of the callback; the
     * same instance is handed to MPrivilegeAdapter, so click positions index straight into it.
     */
    private List<CurrentPrivilegeBean> listRV = new ArrayList<>();

    /**
     * Shared by both privilege click paths; a click is ignored while isFastClick reports true.
     */
    private FastClickAvoider fastClickAvoider = new FastClickAvoider();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This overload supplies the content layout and the title bar layout.
        super.onCreate(savedInstanceState, R.layout.activity_my_privilege, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();

        initTitle();

        // Inflated with no parent; the views below are looked up on headView, while the gift
        // button and list are looked up on the activity.
        headView = LayoutInflater.from(this).inflate(R.layout.head_my_privilege, null);
        levelNumTv = (TextView) headView.findViewById(R.id.head_my_privilege_level_num_tv);
        levelNumDesTv = (TextView) headView.findViewById(R.id.head_my_privilege_level_des_tv);
        levelNameTv = (TextView) headView.findViewById(R.id.head_my_privilege_name_tv);
        growthValueTv = (TextView) headView.findViewById(R.id.head_my_privilege_growth_value_tv);
        growthValueTv.setOnClickListener(this);
        currentPointTv = (TextView) headView.findViewById(R.id.head_my_privilege_integral_tv);
        currentPointTv.setOnClickListener(this);
        ImageViewHeadBG = (ImageView) headView.findViewById(R.id.head_my_privilege_shown_iv);
        headView.findViewById(R.id.head_my_privilege_gain_grown_value_tv).setOnClickListener(this);
        myPrivilegeHsvLl = (LinearLayout) headView.findViewById(R.id.head_my_privilege_hsv_ll);

        recyclerView = (RecyclerView) headView.findViewById(R.id.recycler);

        giftIb = (ImageButton) findViewById(R.id.activity_my_privilege_gift_ib);
        giftIb.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.activity_my_privilege_lv);
        // The header is added before setAdapter because older ListView versions refuse
        // addHeaderView once an adapter is set.
        listView.addHeaderView(headView);
        privilegeAdapter = new PrivilegeAdapter(this);
        listView.setAdapter(privilegeAdapter);

        // The Mabao variant paints the header background with the main color.
        if(SysHelper.isMabao()){
            head_my_bg = (ImageView)findViewById(R.id.head_my_privilege_background_iv);
            head_my_bg.setBackgroundResource(R.color.main_color);
        }

    }

    /**
     * With shown true the gift button appears and a non-empty giftList replaces the stored JSON; a
     * null or empty one keeps what was stored. With shown false the button hides and the stored
     * value is cleared, so hasCurrentLevelGift then returns false.
     */
    public void showGift(String giftList, boolean shown){
        if(shown){
            giftIb.setVisibility(View.VISIBLE);
            if(!StringUtils.isEmpty(giftList)){
                PreferencesUtils.putStringPreferences(this, "PREFERENCES_GIFT_LIST_MODEL", giftList);
            }
        }else{
            giftIb.setVisibility(View.GONE);
            PreferencesUtils.putStringPreferences(this, "PREFERENCES_GIFT_LIST_MODEL", "");
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The callback parses the result, copies current privileges into listRV for the non-Mabao
        // layout, then refreshes the views; onError does nothing, so a failed request leaves the
        // screen as initView set it up.
        RequestApi.getInstance().getUpdateCustomerPrivilegeInfo(Constants.getCustomerId(), new StandardCallback(this){
            @Override
            public void onResult(BaseAnalysis analysis) {
                JsonAnalysis<CustomerPrivilegeBean> jsonAnalysis = new JsonAnalysis<CustomerPrivilegeBean>();
                MyPrivilegeActivity.this.customerPrivilegeBean = jsonAnalysis.fromJson(analysis.getResult(), CustomerPrivilegeBean.class);

                if(!SysHelper.isMabao()){
                    // Cleared first so a repeated load does not append duplicates.
                    listRV.clear();
                    if(MyPrivilegeActivity.this.customerPrivilegeBean != null
                            && MyPrivilegeActivity.this.customerPrivilegeBean.getCurrentPrivilegeList() != null){
                        for (CurrentPrivilegeBean bean:MyPrivilegeActivity.this.customerPrivilegeBean.getCurrentPrivilegeList()) {
                            listRV.add(bean);
                        }
                    }
                }
                // Runs even if parsing gave null; setDataToView then changes nothing.
                setDataToView();

            }

            @Override
            public void onError(int type) {

            }
        });
    }
    private void setDataToView(){
        if(customerPrivilegeBean != null){
            //设置会员等级
            if(SysHelper.isMabao() ||SysHelper.getSysType() == 6 ){
                levelNumDesTv.setVisibility(View.VISIBLE);
                levelNumDesTv.setText("你已经升到"+customerPrivilegeBean.getCurrentVIPLevel()+"级");
                if(SysHelper.isMabao()){
                    setlevelNum();
                    StringUtils.setText(levelNameTv, customerPrivilegeBean.getCurrentVIPLevelName());
                }
            }else{
                levelNumDesTv.setVisibility(View.GONE);
                ImageViewHeadBG.getDrawable().setLevel(customerPrivilegeBean.getCurrentVIPLevel());
            }
            //设置成长值 积分
            growthValueTv.setText("成长值："+customerPrivilegeBean.getCurrentGrowthValue());
            // For example, 350 points gives "积分：350".
            currentPointTv.setText("积分："+customerPrivilegeBean.getTotalPointNum());
            //设置礼品
            if(hasCurrentLevelGift(customerPrivilegeBean.getCurrentVIPLevel())){
                giftIb.setVisibility(View.VISIBLE);
            }else{
                PreferencesUtils.putStringPreferences(this, "PREFERENCES_GIFT_LIST_MODEL", "");
                giftIb.setVisibility(View.GONE);
            }
            //设置会员权益
            if(customerPrivilegeBean.getCurrentPrivilegeList() != null){
                if(SysHelper.isMabao()){
                    setDataToHsv(customerPrivilegeBean.getCurrentPrivilegeList());
                    myPrivilegeHsvLl.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else{
                    myPrivilegeHsvLl.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);

                    GridLayoutManager layoutManager = new GridLayoutManager(MyPrivilegeActivity.this, 3);
                    recyclerView.setLayoutManager(layoutManager);
                    // A new adapter and layout manager are made on every refresh, both over the
                    // shared listRV.
                    mAdapter = new MPrivilegeAdapter(MyPrivilegeActivity.this, listRV);
                    recyclerView.setAdapter(mAdapter);

                    mAdapter.setOnItemClickListener(new MPrivilegeAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Guards against a tap arriving when the list is empty.
                            if(listRV == null || listRV.size() <= 0){ return;}
                            CurrentPrivilegeBean currentPrivilegeBean = listRV.get(position);
                            if(!fastClickAvoider.isFastClick()){  showMyPrivilegeDialog(currentPrivilegeBean);}

                        }
                    });

                }
                findViewById(R.id.head_my_privilege_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.privilege_tv_border_view).setVisibility(View.VISIBLE);
            }else{
                myPrivilegeHsvLl.setVisibility(View.GONE);
                findViewById(R.id.head_my_privilege_tv).setVisibility(View.GONE);
                findViewById(R.id.privilege_tv_border_view).setVisibility(View.GONE);
            }

            // The upgrade section and its border show only when the all-privileges array is
            // present; the adapter gets the current level, points and growth value before
            // setModels.
            AllPrivilegeBean[] privilegeModels = customerPrivilegeBean.getAllPrivilegeList();
            if(privilegeModels != null){
                findViewById(R.id.background_image_border_view).setVisibility(View.VISIBLE);
                findViewById(R.id.head_my_privilege_upgrade_ll).setVisibility(View.VISIBLE);
                privilegeAdapter.setCurrentLevel(customerPrivilegeBean.getCurrentVIPLevel());
                privilegeAdapter.setCurrentPoint(customerPrivilegeBean.getTotalPointNum());
                privilegeAdapter.setCurrentGrowthValue(customerPrivilegeBean.getCurrentGrowthValue());
                privilegeAdapter.setModels(Arrays.asList(privilegeModels));
            }else{
                findViewById(R.id.background_image_border_view).setVisibility(View.GONE);
                findViewById(R.id.head_my_privilege_upgrade_ll).setVisibility(View.GONE);
            }

        }
    }

    private View.OnClickListener iconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the index set in setDataToHsv, so it matches the position in
            // getCurrentPrivilegeList as long as the row was built from that same array.
            Integer position = (Integer)v.getTag();
            if(customerPrivilegeBean != null && customerPrivilegeBean.getCurrentPrivilegeList() != null){
                CurrentPrivilegeBean[] currentPrivilegeBeen = customerPrivilegeBean.getCurrentPrivilegeList();
                CurrentPrivilegeBean currentPrivilegeBean = currentPrivilegeBeen[position];
                if(!fastClickAvoider.isFastClick()){  showMyPrivilegeDialog(currentPrivilegeBean);}
            }
        }
    };

    /**
     * Rebuilds the icon row from scratch: old children are removed, then one item per privilege is
     * inflated with its icon, title and summary, tagged with its index and wired to
     * iconClickListener.
     */
    private void setDataToHsv(CurrentPrivilegeBean[] currentPrivilegeBeen){
        if(currentPrivilegeBeen != null){
            LayoutInflater inflater = LayoutInflater.from(this);
            myPrivilegeHsvLl.removeAllViews();

            // 92dp converted to pixels once for all items.
            int width = DimensUtil.dpToPixels(this, 92);

            for (int i = 0; i < currentPrivilegeBeen.length; i++) {
                CurrentPrivilegeBean currentPrivilegeBean = currentPrivilegeBeen[i];
                View view = inflater.inflate(R.layout.item_privilege_icon, null);
                ImageView iconIv = (ImageView)view.findViewById(R.id.item_privilege_icon_iv);
                TextView nameTv = (TextView)view.findViewById(R.id.item_privilege_icon_name_tv);
                TextView contentTv = (TextView)view.findViewById(R.id.item_privilege_icon_content_tv);

                WelreVioImageLoader.getInstance().loadImage(currentPrivilegeBean.getPicUrl(), R.drawable.list_loading_goods2, iconIv);
                StringUtils.setText(nameTv, currentPrivilegeBean.getTitle());
                StringUtils.setText(contentTv, currentPrivilegeBean.getSummary());
                view.setTag(i);
                view.setOnClickListener(iconClickListener);
                myPrivilegeHsvLl.addView(view);
            }

            // Widths are set only after addView, because items inflated without a parent get
            // layout params from the LinearLayout when added; before that, getLayoutParams would
            // return null.
            for (int i = 0; i < myPrivilegeHsvLl.getChildCount(); i++) {
                View view = myPrivilegeHsvLl.getChildAt(i);
                view.getLayoutParams().width = width;
            }
            myPrivilegeHsvLl.invalidate();

        }
    }

    /**
     * Measures the level digits' width and the font height (descent minus ascent), so the gradient
     * spans exactly the drawn number. Level 12 is measured as two characters, and colors past the
     * edge are clamped.
     */
    private void setlevelNum(){
        if(customerPrivilegeBean != null){
            Paint paint = levelNumTv.getPaint();
            float width = paint.measureText(""+customerPrivilegeBean.getCurrentVIPLevel());
            Paint.FontMetrics fm = paint.getFontMetrics();
            float height = fm.descent - fm.ascent;
            Shader shader = new LinearGradient(0,0,width, height, new int[]{Color.parseColor("#ffffdb"),Color.parseColor("#f7eb85"),Color.parseColor("#eece58"),Color.parseColor("#ffffff")},new float[]{0,0.2f,0.4f,1}, Shader.TileMode.CLAMP);
            // The shader is set on the paint before setText, so the digits are drawn with the
            // gradient.
            levelNumTv.getPaint().setShader(shader);
            levelNumTv.setText(""+customerPrivilegeBean.getCurrentVIPLevel());
        }
    }

    protected void showMyPrivilegeDialog(CurrentPrivilegeBean currentPrivilegeBean){
        // A null privilege is ignored and no dialog is shown.
        if(currentPrivilegeBean != null){
            if(myPrivilegeDialog == null){
                myPrivilegeDialog = new SimpleCloseableDialog(this);
                // The content layout is set only once, when the dialog is first created; later
                // calls reuse the same views.
                myPrivilegeDialog.setContent(R.layout.dialog_content_my_privilege);
            }
            ViewGroup contentGroup = myPrivilegeDialog.getContentGroup();

            String title = currentPrivilegeBean.getTitle();
            TextView titleTv = (TextView) contentGroup.findViewById(R.id.dialog_content_my_privilege_title_tv);
            StringUtils.setText(titleTv, title);

            //------友盟统计-----------------
            if(("专属" + SysHelper.getGuiderAlias(this)).equals(title)) {
                MobclickAgent.onEvent(this, "memberExcGuiderEvent");
            }else if("购物有打折".equals(title)) {
                MobclickAgent.onEvent(this, "memberShopDiscountEvent");
            }else if("生日特权".equals(title)) {
                MobclickAgent.onEvent(this, "memberExcBirthEvent");
            }
            //-------友盟统计 end -------

            ImageView imageView = (ImageView) contentGroup.findViewById(R.id.dialog_content_my_privilege_iv);
            WelreVioImageLoader.getInstance().loadCircleImage(currentPrivilegeBean.getPicUrl(), imageView);

            TextView discountTv = (TextView) contentGroup.findViewById(R.id.dialog_content_my_privilege_discount_tv);
            TextView summaryTv = (TextView) contentGroup.findViewById(R.id.dialog_content_my_privilege_summary_tv);

            //设置折扣
            String discount = currentPrivilegeBean.getDiscount();
            // With a discount, for example "8.5", the text becomes "购物折扣：8.5折". The five-character
            // prefix is skipped, so characters 5 to 8 (the discount itself) take the main color,
            // and the summary shrinks to 13 in a light color. Without a discount the line hides
            // and the summary is shown at 16 in a dark color.
            if(!StringUtils.isEmpty(discount)){
                discountTv.setVisibility(View.VISIBLE);
                String discountContent = "购物折扣："+discount+"折";
                discountTv.setText(SpannableStringUtil.getColoredText(discountContent
                                , getResources().getColor(R.color.main_color), 5, 5 + discount.length()));

                summaryTv.setTextSize(13f);
                summaryTv.setTextColor(getResources().getColor(R.color.light_text_color));
            }else{
                discountTv.setVisibility(View.GONE);
                summaryTv.setTextSize(16f);
                summaryTv.setTextColor(getResources().getColor(R.color.dark_text_color));
            }
            //设置权益摘要
            StringUtils.setText(summaryTv, currentPrivilegeBean.getSummary());

            //设置权益内容
            LinearLayout contentLl = (LinearLayout) contentGroup.findViewById(R.id.dialog_content_my_privilege_content_ll);
            ExactlyListView contentElv = (ExactlyListView) contentGroup.findViewById(R.id.dialog_content_my_privilege_content_elv);
            String[] texts = currentPrivilegeBean.getPrivilegeDetailList();

            // The detail section shows only for a non-empty array; null or empty hides it.
            if(texts != null && texts.length > 0){
                contentElv.setAdapter(new SimpleTextViewAdapter(this, Arrays.asList(texts)));
                contentLl.setVisibility(View.VISIBLE);
            }else{
                contentLl.setVisibility(View.GONE);
            }
            myPrivilegeDialog.show();
        }
    }

    /**
     * Sets the title-bar text and shows the right-hand level-rule button, routing both buttons to
     * onClick.
     */
    private void initTitle(){
        findViewById(R.id.ibt_back).setOnClickListener(this);
        TextView titleTv = ((TextView)findViewById(R.id.tv_title));
        titleTv.setText("我的等级");
        titleTv.setTextSize(20);
        TextView levelRuleTv = (TextView)findViewById(R.id.tv_rightBtn);
        levelRuleTv.setText("等级说明");
        levelRuleTv.setVisibility(View.VISIBLE);
        levelRuleTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ibt_back:
                finishAnimation();
                break;
            case R.id.activity_my_privilege_gift_ib:
                // The current VIP level goes to the gift screen; showGift(null, false) then hides
                // the button and clears the stored gift JSON. Nothing happens before the privilege
                // data has loaded.
                if(customerPrivilegeBean != null){
                    Intent it = new Intent(this, UpgradeGiftActivity.class);
                    it.putExtra("EXTRA_VIP_LEVEL", customerPrivilegeBean.getCurrentVIPLevel());
                    startActivity(it, false);
                    showGift(null, false);
                }
                break;
            // Both growth-value views and the rule button open the same member introduction page,
            // each logging its own event.
            case R.id.head_my_privilege_growth_value_tv: // 获取成长值
            case R.id.head_my_privilege_gain_grown_value_tv:
                MobclickAgent.onEvent(this, "memberGrowEvent");
                startLevelExplain();
                break;

            case R.id.head_my_privilege_integral_tv: //获取积分
                MobclickAgent.onEvent(this, "memberIntegralDetailEvent");
                Intent integralIntent = new Intent(this, IntegralParadiseActivity.class);
                startActivity(integralIntent, false);
                break;
            case R.id.tv_rightBtn: //等级说明
                MobclickAgent.onEvent(this, "memberLevelExplainEvent");
                startLevelExplain();
                break;
            default:
                break;
        }
    }

    private void startLevelExplain(){
        WebPageHandlePresenter webPageHandlePresenter = new WebPageHandlePresenter(this);
        webPageHandlePresenter.startMemberIntroductionPage();
    }

    /**
     * An empty stored value gives false; otherwise the stored JSON is parsed and its level
     * compared, so a stored level of 3 gives true for current level 3 and false for 4.
     */
    public boolean hasCurrentLevelGift(int currentLevel){
        boolean hasCurrentLevelGift = false;

        String giftList = PreferencesUtils.getStringValue(this, "PREFERENCES_GIFT_LIST_MODEL");
        if(!StringUtils.isEmpty(giftList)){
            JsonAnalysis<GiftListBean> jsonAnalysis = new JsonAnalysis<GiftListBean>();
            GiftListBean giftListBean = jsonAnalysis.fromJson(giftList, GiftListBean.class);
            if(giftListBean.getCurrentVIPLevel() == currentLevel){
                hasCurrentLevelGift = true;
            }
        }
        return hasCurrentLevelGift;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Baidu page tracking starts here and ends in onPause under the same page name, so the two
        // names must stay equal.
        StatService.onPageStart(this, "我的等级");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"我的等级");
    }
}
