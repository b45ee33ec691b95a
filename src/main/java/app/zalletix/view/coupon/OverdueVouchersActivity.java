/*
 * Shows a paged, pull-to-refresh list of soon-to-expire coupons of one type, taken from the
 * launching intent's "CouponType" extra. onDataPrepare saves whether the load is a pull-down and
 * asks RequestApi for page indexPage, 20 per page, for the current customer. The shared callback
 * wraps the reply in CashAddValueCouponAnalysis and hands the list, the total and the saved
 * isDrawDown flag to the base class, or only ends the refresh indicator on failure. onGetView
 * fills a row layout holding four coupon sections and shows the one matching couponType. Tapping a
 * row opens VoucherDetailNewActivity for that coupon.
 */
package app.zalletix.view.coupon;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.coupon.CashAddValueCouponBean;
import app.zalletix.model.jsonanalyis.coupon.CashAddValueCouponAnalysis;
import app.zalletix.view.login.WelcomeActivity;

import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseAbsActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

/**
 * 即将过期的代金券/立减券/有赏券/福利券
 */

public class OverdueVouchersActivity extends BaseAbsActivity<PullToRefreshListView> implements View.OnClickListener, AdapterView.OnItemClickListener{

    /**
     * Saved in onDataPrepare and read later by the asynchronous callback, so
     * executeOnLoadDataSuccess knows whether the reply belongs to a pull-down load; it must be set
     * before the request goes out.
     */
    private boolean isDrawDown; // 是否下拉 (加载数据成功后  Adapter添加数据 判断condition)
    private CouponDialog couponDialog; // 福利卷指定类目弹窗
    private StandardCodeDialog codeDialog; // 查看二维码弹窗
    /**
     * Read once in initView with default 0; it is sent with every request and chooses the visible
     * row section, where only 1, 3, 4 and 5 have a case, so any other value leaves section
     * visibility as the layout or recycled row had it.
     */
    private int couponType; // 卡卷类型
    private ImageView codeImage;
    private TextView code;
    private int fromType = 0;

    /**
     * One callback serves every page request; on an unsuccessful reply or an error it only calls
     * onRefreshComplete and passes no data on.
     */
    private StandardCallback callback = new StandardCallback(this) {

        @Override
        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            CashAddValueCouponAnalysis analysis = new CashAddValueCouponAnalysis(baseAnalysis);
            if (baseAnalysis.success()){
                executeOnLoadDataSuccess(analysis.getList(), analysis.getTotal(), isDrawDown);
            }else {
                pullToRefreshAdapterViewBase.onRefreshComplete();
            }
        }

        @Override
        public void onError(int errorCode) {
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }
    };

    /**
     * App.insertActivity here is paired with App.clearActivity in onDestroy; the second,
     * three-argument super.onCreate supplies the content layout and the title layout.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.insertActivity(this);
        super.onCreate(savedInstanceState, R.layout.activity_overdue_vouchers, R.layout.title_default);
    }

    @Override
    public void initView() {
        super.initView();
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText("即将过期");
        title.setTextSize(20);

        findViewById(R.id.ibt_back).setOnClickListener(this);

        // couponType is sent by onDataPrepare with each request, so it has to be read here before
        // loading starts.
        couponType = getIntent().getIntExtra("CouponType", 0);

        initAdapter();
        // Built once per screen and reused by every row's category click.
        couponDialog = new CouponDialog(this);
        pullToRefreshAdapterViewBase.setOnItemClickListener(this);
    }

    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is none to recycle; a recycled row has all four
        // sections refilled from the current model, though a field is only rewritten when its
        // value passes the emptiness check.
        if (convertView == null){
            convertView = LayoutInflater.from(this).inflate(R.layout.item_vouchers_list_2, null);
        }

        final CashAddValueCouponBean model = (CashAddValueCouponBean) adapter.getItem(position);

        if (model != null){
            LinearLayout daiLL = ViewHolder.get(convertView, R.id.ll_dai); // 代金
            LinearLayout liLL = ViewHolder.get(convertView, R.id.ll_li); // 立减
            LinearLayout youLL = ViewHolder.get(convertView, R.id.ll_you); // 有赏
            RelativeLayout fuRl = ViewHolder.get(convertView, R.id.rl_fu); // 福利

            // All four sections are filled for every row; this switch only decides visibility,
            // e.g. couponType 3 leaves only the 有赏 block visible.
            switch (couponType){
                case 1: // 代金
                    daiLL.setVisibility(View.VISIBLE);
                    liLL.setVisibility(View.GONE);
                    youLL.setVisibility(View.GONE);
                    fuRl.setVisibility(View.GONE);
                    break;
                case 3: // 有赏
                    daiLL.setVisibility(View.GONE);
                    liLL.setVisibility(View.GONE);
                    youLL.setVisibility(View.VISIBLE);
                    fuRl.setVisibility(View.GONE);
                    break;
                case 4: // 立减
                    daiLL.setVisibility(View.GONE);
                    liLL.setVisibility(View.VISIBLE);
                    youLL.setVisibility(View.GONE);
                    fuRl.setVisibility(View.GONE);
                    break;
                case 5: // 福利
                    daiLL.setVisibility(View.GONE);
                    liLL.setVisibility(View.GONE);
                    youLL.setVisibility(View.GONE);
                    fuRl.setVisibility(View.VISIBLE);
                    break;
            }

            // 代金Item
            TextView dGM = ViewHolder.get(convertView, R.id.tv_dai_money);
            TextView dGTime = ViewHolder.get(convertView, R.id.tv_dai_time);
            TextView dGTag = ViewHolder.get(convertView, R.id.tv_dai_tag);
            TextView dGTitle = ViewHolder.get(convertView, R.id.tv_dai_title);
            ImageView dImg = ViewHolder.get(convertView, R.id.iv_dai_img);
            // couponFrom 4 shows the birthday badge, 6 or 7 the shopper badge, and any other value
            // hides the badge so a recycled row does not keep an old one.
            if (!StringUtils.isEmpty(""+model.getCouponFrom()) && model.getCouponFrom() == 4){ // 生日领取
                dImg.setImageResource(R.drawable.img_birthday);
                dImg.setVisibility(View.VISIBLE);
            }else if (!StringUtils.isEmpty(""+model.getCouponFrom()) && (model.getCouponFrom() == 6 || model.getCouponFrom() == 7)){ // 会员购物优惠
                dImg.setImageResource(R.drawable.img_shoppers);
                dImg.setVisibility(View.VISIBLE);
            }else {
                dImg.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(model.getCouponValue() + "")){ // 价格
                // The value is cast to int, so 5.8 is shown as 5: the fraction is cut off, not
                // rounded.
                dGM.setText(""+(int)model.getCouponValue());
            }
            if (!StringUtils.isEmpty(""+model.getTitle())){ // 标题
                dGTitle.setText(""+ model.getTitle());
            }
            if (!StringUtils.isEmpty(""+model.getUseCouponTerminalTips())){ // 标签
                dGTag.setText("" + model.getUseCouponTerminalTips());
            }
            // Both dates empty means a permanent term; with both present, dashes inside each date
            // become dots and the two are joined by a dash, keeping the separator distinct. With
            // only one date the text is left as it was.
            if (StringUtils.isEmpty(model.getStartTime()) && StringUtils.isEmpty(model.getEndTime())){ // 时间
                dGTime.setText("使用期限：永久");
            }else if (!StringUtils.isEmpty(model.getStartTime()) && !StringUtils.isEmpty(model.getEndTime())){
                dGTime.setText(model.getStartTime().replace("-", ".") + "-"+model.getEndTime().replace("-", "."));
            }

            // 立减
            TextView lTitle = ViewHolder.get(convertView, R.id.tv_li_title);
            TextView lTag = ViewHolder.get(convertView, R.id.tv_li_tag);
            TextView lTime = ViewHolder.get(convertView, R.id.tv_li_time);
            ImageView lImg = ViewHolder.get(convertView, R.id.iv_li_pic);
            if (!StringUtils.isEmpty(""+model.getTitle())){ // 标题
                lTitle.setText("" + model.getTitle());
            }
            if (!StringUtils.isEmpty(""+model.getUseCouponTerminalTips())){ // 标签
                lTag.setText("" + model.getUseCouponTerminalTips());
            }
            if (StringUtils.isEmpty(model.getStartTime()) && StringUtils.isEmpty(model.getEndTime())){ // 时间
                lTime.setText("使用期限：永久");
            }else if (!StringUtils.isEmpty(model.getStartTime()) && !StringUtils.isEmpty(model.getEndTime())){
                lTime.setText(model.getStartTime().replace("-", ".") + "-"+model.getEndTime().replace("-", "."));
            }
            // The back picture loads with list_loading_goods2 as placeholder.
            WelreVioImageLoader.getInstance().loadImage(model.getBackPic(), R.drawable.list_loading_goods2, lImg);

            // 有赏
            TextView yMoney = ViewHolder.get(convertView, R.id.tv_you_money);
            TextView yTitle = ViewHolder.get(convertView, R.id.tv_you_title);
            TextView yTag = ViewHolder.get(convertView, R.id.tv_you_tag);
            TextView yTime = ViewHolder.get(convertView, R.id.tv_you_time);
            ImageView yImg = ViewHolder.get(convertView, R.id.iv_you_img);
            TextView yOverdueDesc = ViewHolder.get(convertView, R.id.tv_you_sub_title); // 副标题
            if (!StringUtils.isEmpty(""+model.getCouponFrom()) && model.getCouponFrom() == 4){ // 生日领取
                yImg.setImageResource(R.drawable.img_birthday);
                yImg.setVisibility(View.VISIBLE);
            }else if (!StringUtils.isEmpty(""+model.getCouponFrom()) && (model.getCouponFrom() == 6 || model.getCouponFrom() == 7)){ // 会员购物优惠
                yImg.setImageResource(R.drawable.img_shoppers);
                yImg.setVisibility(View.VISIBLE);
            }else {
                yImg.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(model.getCouponValue() + "")){ // 价格
                yMoney.setText(""+(int)model.getCouponValue());
            }
            if (!StringUtils.isEmpty(""+model.getTitle())){ // 标题
                yTitle.setText(""+ model.getTitle());
            }
            // INVISIBLE rather than GONE keeps the subtitle's space, so the rest of the block does
            // not move up when there is no subtitle.
            if (StringUtils.isEmpty(model.getSubTitle())){
                yOverdueDesc.setVisibility(View.INVISIBLE);
            }else {
                yOverdueDesc.setText(model.getSubTitle());
            }
            if (!StringUtils.isEmpty(""+model.getUseCouponTerminalTips())){ // 标签
                yTag.setText(""+ model.getUseCouponTerminalTips());
            }
            if (StringUtils.isEmpty(model.getStartTime()) && StringUtils.isEmpty(model.getEndTime())){ // 时间
                yTime.setText("使用期限：永久");
            }else if (!StringUtils.isEmpty(model.getStartTime()) && !StringUtils.isEmpty(model.getEndTime())){
                yTime.setText(model.getStartTime().replace("-", ".") + "-"+model.getEndTime().replace("-", "."));
            }

            // 福利卷参数
            TextView alreadyNum = ViewHolder.get(convertView, R.id.has_receive_nums_tv); // 已领取
            TextView seeCode = ViewHolder.get(convertView, R.id.voucher_value_see_number_tv); // 查看二维码
            TextView fMoney = ViewHolder.get(convertView, R.id.voucher_ticket_money_tv);
            TextView fTitle = ViewHolder.get(convertView, R.id.voucher_use_limit_tv);
            TextView fUseScope = ViewHolder.get(convertView, R.id.voucher_shop_limit_tv);
            TextView fDate = ViewHolder.get(convertView, R.id.voucher_limit_time_tv);
            TextView seeLab = ViewHolder.get(convertView, R.id.voucher_see_shop_tv);
            RelativeLayout fShare = ViewHolder.get(convertView, R.id.rl_fu_share);

            if (model != null){
                // 已领取人数
                String str = "<font color='#FFFFFF'>"+"已有 "
                        +model.getAlreadyIncrementCoupon()+"/"
                        +model.getTotalIncrementCoupon()
                        +"人领取福利，每次增值"
                        +"</font>"
                        +"<font color='#FCC46B'>"+model.getShareAddValue()+"元</font>";
                // Built as HTML so the share value can take a second colour; Html.fromHtml turns
                // the font tags into coloured spans.
                alreadyNum.setText(Html.fromHtml(str));
                String couponValue;
                // While nobody has claimed an increment, the added amount shows as "?" instead of
                // the running total.
                if (model.getAlreadyIncrementCoupon() == 0){
                    couponValue = "?";
                }else {
                    couponValue = ""+model.getTotalIncrementValue();
                }
                // 富文本控制控件里文字大小不同
                String moneyStr = "<font color='#FFFFFF' style='font-size:75px;'>"+(int)model.getCouponValue()
                        +"</font><font color='#ffffff' style='font-size:24px;'> + </font>"+"<font color='#FAE96F' style='font-size:75px;'>"
                        +couponValue+"</font>"+"<font color='#ffffff' style='font-size:30px'>元</font>";
                fMoney.setText(Html.fromHtml(moneyStr));
                // Sizes are then set by character range on a SpannableString copy: for text of N
                // characters, positions 0 to N-2 get 37dp and the last one, the trailing 元, gets
                // 15dp; the true flag makes the size dip-based.
                int length = fMoney.getText().length();
                Spannable sp = new SpannableString(fMoney.getText());
                sp.setSpan(new AbsoluteSizeSpan(37,true),0,length-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new AbsoluteSizeSpan(15, true),length-1,length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                fMoney.setText(sp);

                if(!StringUtils.isEmpty(model.getTitle())) {
                    fTitle.setText(model.getTitle());
                }
                // The scope line changes only when use-range tips exist. With a category it shows
                // a fixed text plus a right-hand arrow and becomes the trigger for the category
                // dialog below; without one it shows the tips and drops any arrow a recycled row
                // still carries.
                if (!StringUtils.isEmpty(model.getUseRangeTips())){
                    if (!StringUtils.isEmpty(model.getApplicableCategory())){
                        fUseScope.setText("指定类目商品可用");
                        // 设置右侧指示箭头
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_left_arrow);
                        // setCompoundDrawables draws nothing without bounds, so they are set here
                        // from the drawable's minimum size.
                        drawable.setBounds(1, 1, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        fUseScope.setCompoundDrawablePadding(10);
                        fUseScope.setCompoundDrawables(null, null, drawable, null);
                    }else {
                        fUseScope.setCompoundDrawables(null, null, null, null);
                        fUseScope.setText(model.getUseRangeTips());
                    }
                }

                if (!StringUtils.isEmpty(model.getStartTime()) && !StringUtils.isEmpty(model.getEndTime())) {
                    fDate.setText(model.getStartTime().replace("-", ".") + " - " + model.getEndTime().replace("-", "."));
                }else if (StringUtils.isEmpty(model.getStartTime()) && StringUtils.isEmpty(model.getEndTime())){
                    fDate.setText("永久有效,兑完即止");
                }
            }

            // 福利卷分享
            fShare.setOnClickListener(new FuliCouponShareListener(this,model));

            // 福利卷查看二维码
            seeCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the code dialog with this row's coupon type and record id.
                    showCodeDialog(model.getCouponType(), model.getRecordId());
                }
            });

            // 福利立减可用门店
            if (!StringUtils.isEmpty(model.getUseCouponTerminalTips())){
                seeLab.setText(model.getUseCouponTerminalTips());
            }

            // 查看指定类目
            fUseScope.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Matches the arrow logic above: the dialog opens only for a coupon with a
                    // category, passing 1 and the category string to dialogShow.
                    if (!StringUtils.isEmpty(model.getApplicableCategory())){
                        couponDialog.dialogShow(1,model.getApplicableCategory());
                    }
                }
            });
        }

        return convertView;
    }

    @Override
    protected void onDataPrepare(boolean drawDown) {
        // Stored first because the callback reads it when the reply arrives. Pages of 20 start at
        // indexPage from the base class, and the customer id is sent as a string made by
        // concatenation.
        isDrawDown = drawDown;
        RequestApi.getInstance().getUpdateCouponList(""+Constants.getCustomerId(), 2, couponType, indexPage, 20, callback);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ibt_back:
                finishAnimation();
                break;
        }
    }

    /**
     * 查看二维码弹窗
     * @param type
     */
    protected void showCodeDialog(int type, String id){
        // Each call builds a new dialog and keeps only the latest in codeDialog; setStandCode
        // receives the coupon type and record id.
        codeDialog = new StandardCodeDialog(this);
        codeDialog.setStandCode(type, id);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests for this activity go to cancleAll, and the registration made in
        // onCreate is removed.
        RequestApi.getInstance().cancleAll(this);
        App.clearActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloads the customer when Constants.cust is null, since every page request sends
        // Constants.getCustomerId.
        if(Constants.cust==null)
            Constants.getCustomer(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position 0 is skipped and every other position maps to model position-1, e.g. tapping
        // position 3 opens model 2; the upper check ignores positions past the adapter's data.
        if (position >= 1 && (position - 1) < adapter.getCount()) {
            CashAddValueCouponBean cashAddValueCoupon = (CashAddValueCouponBean) adapter.getModels().get(position - 1);
            Intent intent = new Intent();
            intent.putExtra("CouponType", cashAddValueCoupon.getCouponType());
            intent.putExtra("recordId", cashAddValueCoupon.getRecordId());
            intent.putExtra("couponCode",cashAddValueCoupon.getCouponCode());
            intent.putExtra("useCouponTerminal", cashAddValueCoupon.getUseCouponTerminal());
            intent.setClass(this, VoucherDetailNewActivity.class);
            startActivity(intent,false);
        }
    }

    @Override
    protected void restartActivity() {
        // Goes back to WelcomeActivity in a new task while clearing the current one, so no screen
        // of the old stack remains behind it.
        Intent intent = new Intent(this, WelcomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
