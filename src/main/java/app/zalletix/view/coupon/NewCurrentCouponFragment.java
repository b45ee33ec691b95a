/*
 * Shows a user's coupons as a pull-to-refresh list with a header that holds expiring coupons,
 * count texts and an entry to type-5 coupons. onDataPrepare asks the presenter for a page, and the
 * presenter answers through showCouponList, which refills the header's own adapter and hands the
 * available coupons to executeOnLoadDataSuccess with the refresh direction saved earlier. Both
 * main rows and header rows are drawn by setCouponData, which picks one of two renderers and then
 * shows one of four sub-layouts by coupon type. mCouponType comes from the launching intent and
 * can be replaced by a sticky CouponEvent, whose handler calls getData.
 */
package app.zalletix.view.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.coupon.NewCouponBean;
import app.zalletix.presenter.coupon.CouponContract;
import app.zalletix.presenter.coupon.CouponPresenter;
import app.zalletix.utils.SysHelper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.module.util.ListUtils;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ExactlyListView;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 优惠券列表
 */
public class NewCurrentCouponFragment extends BaseAbsFragment<PullToRefreshListView> implements CouponContract.View {
    /**
     * Filled by ButterKnife.bind in initView from the root view. It is an entry panel that
     * showCouponList shows only for type 0 when both coupon lists are empty.
     */
    @Bind(R.id.fu_coupon_enter_rl)
    RelativeLayout mFuCouponEnterRl;
    /**
     * Found in the separately inflated header by initHeadView, not by ButterKnife.bind on the root
     * view. Its text is set by showCouponList.
     */
    TextView mToFuCouponTipsTv;
    RelativeLayout mToFuCouponRl;
    @Bind(R.id.fu_coupon_enter_tips_tv)
    TextView mFuCouponEnterTipsRl;
    
    /**
     * Created in initView with this fragment as its view, so results from getCouponList come back
     * through showCouponList or toast.
     */
    private CouponContract.Presenter mPresenter;

    /**
     * Inflated once and added as a list header. showCouponList looks up the expiring-count text
     * and the other-coupon label inside it on every response.
     */
    private View mHeadView;
    /**
     * Backing list of overdueCouponAdapter. It is cleared and refilled in place, so the adapter
     * keeps pointing at the same list instance.
     */
    private List<NewCouponBean.CouponItemBean> mOverdueCouponList = new ArrayList<>();
    private CommonAdapter<NewCouponBean.CouponItemBean> overdueCouponAdapter;
    /**
     * Refresh direction of the pending request. onDataPrepare stores it because the response
     * arrives later in showCouponList, which passes it to executeOnLoadDataSuccess.
     */
    private boolean isDrawDown;
    /**
     * Type filter sent with every request. Only the value 0 lets showCouponList show either type-5
     * entry panel.
     */
    private int mCouponType;
    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_vouchers_list, false, true);
    }

    @Override
    public void initView() {
        // The presenter exists before EventBus registration. A sticky CouponEvent can be delivered
        // during register, and its handler calls getData at once.
        mPresenter = new CouponPresenter(this);

        EventBus.getDefault().register(this);
        // Fills mFuCouponEnterRl and mFuCouponEnterTipsRl from the root view. bindEvent below
        // subscribes to clicks on mFuCouponEnterRl, so binding must come first.
        ButterKnife.bind(this,view);

        super.initView();

        // When the launching intent has no couponType extra, the filter becomes 0.
        mCouponType = getActivity().getIntent().getIntExtra("couponType", 0);

        setFooterViewBgColor(R.color.background_color);
        // initHeadView must run before bindEvent, because bindEvent subscribes to mToFuCouponRl,
        // which is found only inside the header.
        initHeadView();
        initAdapter();

        bindEvent();
    }

    private void bindEvent() {
        // The listener sits on the inner ListView of the pull-to-refresh wrapper, so click
        // positions count the rows placed before the coupons.
        getPullToRefreshAdapterViewBase().getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first two positions are not coupon rows, so position p maps to model index p
                // - 2. For example, position 2 opens index 0 and position 5 opens index 3.
                if (position >= 2 && position - 1 <= getAdapter().getCount()) {
                    final NewCouponBean.CouponItemBean itemBean = (NewCouponBean.CouponItemBean) getAdapter().getModels().get(position - 2);
                    Intent intent = new Intent();
                    intent.putExtra("CouponType", BaseParser.parseInt(itemBean.getCouponType()));
                    intent.putExtra("recordId", itemBean.getRecordId());
                    intent.putExtra("couponCode", itemBean.getCouponCode());
                    intent.putExtra("useCouponTerminal", BaseParser.parseInt(itemBean.getUseCouponTerminal()));
                    intent.putExtra("isHistoryCoupon", false);
                    intent.setClass(getActivity(), VoucherDetailNewActivity.class);
                    startActivity(intent, false);
                }
            }
        });

        // throttleFirst lets through only the first click in each one-second window, so a quick
        // double tap opens a single screen.
        RxView.clicks(mFuCouponEnterRl).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), NewCouponActivity.class);
                        // Type 5 is the type that setCouponData draws in the fu_coupon_ll
                        // sub-layout. The header entry below opens the same screen with the same
                        // extras.
                        intent.putExtra("couponType", 5);
                        intent.putExtra("onlyFuCouponType", 1);
                        startActivity(intent, false);
                    }
                });

        // Entry inside the header. showCouponList makes it visible when the response reports more
        // than zero type-5 coupons and the filter is 0.
        RxView.clicks(mToFuCouponRl).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), NewCouponActivity.class);
                        intent.putExtra("couponType", 5);
                        intent.putExtra("onlyFuCouponType", 1);
                        startActivity(intent, false);
                    }
                });
    }

    private void initHeadView() {
        // Inflated with no parent and added as a header, so it scrolls together with the coupon
        // rows.
        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_coupon_list_head, null);
        getPullToRefreshAdapterViewBase().getRefreshableView().addHeaderView(mHeadView);

        mToFuCouponRl = ButterKnife.findById(mHeadView, R.id.to_fu_coupon_rl);
        mToFuCouponTipsTv = ButterKnife.findById(mHeadView,R.id.to_fu_coupon_tips_tv);
        
        // The inner list of expiring coupons uses the same row layout as the main list and renders
        // through the same setCouponData.
        ExactlyListView overdueCouponElv = (ExactlyListView) mHeadView.findViewById(R.id.overdue_coupon_elv);
        overdueCouponAdapter = new CommonAdapter<NewCouponBean.CouponItemBean>(getActivity(), R.layout.item_coupon_all, mOverdueCouponList) {
            @Override
            protected void convert(ViewHolder viewHolder, NewCouponBean.CouponItemBean item, int position) {
                setCouponData(viewHolder.getConvertView(), item);
            }
        };
        overdueCouponElv.setAdapter(overdueCouponAdapter);
        overdueCouponElv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This inner list has no header rows, so its click position indexes
                // mOverdueCouponList directly.
                NewCouponBean.CouponItemBean bean = mOverdueCouponList.get(position);

                Intent intent = new Intent();
                intent.putExtra("CouponType", BaseParser.parseInt(bean.getCouponType()));
                intent.putExtra("recordId", bean.getRecordId());
                intent.putExtra("couponCode", bean.getCouponCode());
                intent.putExtra("useCouponTerminal", BaseParser.parseInt(bean.getUseCouponTerminal()));
                intent.putExtra("is_history_coupon", false);
                intent.setClass(getActivity(), VoucherDetailNewActivity.class);
                startActivity(intent, false);
            }
        });
    }

	@Override
	public void onRefresh() {
		
	}

    @Override
    protected void onDataPrepare(final boolean isDrawDown) {
        // Saved for showCouponList, which runs when the presenter answers.
        this.isDrawDown = isDrawDown;
        // All arguments go as strings: the customer id, a fixed "0", the page index and page size
        // from the base fragment, and the current type filter.
        mPresenter.getCouponList(Constants.getCustomerId() + "", "0", getIndexPage() + "", getPageSize() + "",mCouponType+"");
    }

    /**
     * Builds a main-list row and reuses convertView when one is given. Every row layout holds all
     * four type sub-layouts, and setCouponData switches among them.
     */
    @Override
    public View onGetView(final int position, View convertView, final ViewGroup parent) {
        mContext = parent.getContext();
        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_coupon_all, null);
        }
        // Here the position indexes the models directly, unlike the click handler, which subtracts
        // 2.
        final NewCouponBean.CouponItemBean itemBean = (NewCouponBean.CouponItemBean) getAdapter().getModels().get(position);
        setCouponData(convertView,itemBean);

        return convertView;
    }

    /**
     * The two renderers differ in the custom coupon name: only setOthersCouponData sets it, when
     * SysHelper.isShowCustomCouponName is true.
     */
    private void setCouponData(View convertView, NewCouponBean.CouponItemBean itemBean) {
        if (SysHelper.isMabao()){//适配码包客户端个性化优惠券样式
            setMabaoCouponData(convertView,itemBean);
        }else{
            setOthersCouponData(convertView,itemBean);
        }
    }

    /**
     * Finds the four type sub-layouts in the row, lets showCouponView leave one visible, then
     * fills only that one's children. Only types 1, 3, 4 and 5 are handled. Any other parsed value
     * changes neither the visibility nor the texts left by an earlier bind of a recycled row.
     */
    private void setOthersCouponData(View convertView, NewCouponBean.CouponItemBean itemBean) {
        //代金券
        LinearLayout daiLl = (LinearLayout) ButterKnife.findById(convertView, R.id.dai_coupon_ll);
        //优惠券
        LinearLayout youLl = (LinearLayout) ButterKnife.findById(convertView, R.id.you_coupon_ll);
        //礼品券
        LinearLayout liLl = (LinearLayout) ButterKnife.findById(convertView, R.id.li_coupon_ll);
        //福利券
        LinearLayout fuLl = (LinearLayout) ButterKnife.findById(convertView, R.id.fu_coupon_ll);

        // Each case looks up its views inside its own sub-layout, because the four sub-layouts
        // reuse the same child ids, such as title_tv and limit_date_tv.
        int couponType = BaseParser.parseInt(itemBean.getCouponType());
        //根据类型控制界面
        showCouponView(couponType,daiLl,youLl,liLl,fuLl);
        switch (couponType) {
            case 1:
                TextView couponValueTv = (TextView) ButterKnife.findById(daiLl, R.id.coupon_value_tv);
                TextView titleTv = (TextView) ButterKnife.findById(daiLl, R.id.title_tv);
                TextView limitDateTv = (TextView) ButterKnife.findById(daiLl, R.id.limit_date_tv);
                TextView limitRangeTv = (TextView) ButterKnife.findById(daiLl, R.id.limit_range_tv);
                ImageView couponFromIv = (ImageView) ButterKnife.findById(daiLl, R.id.coupon_from_iv);
                TextView couponNameTv = (TextView) ButterKnife.findById(daiLl, R.id.tv_coupon_name);
                //优惠券面值
                if (!StringUtils.isBlank(itemBean.getCouponValue())) {
                    // Texts are written only when the value is not blank. A reused row therefore
                    // keeps the earlier coupon's text in any field this coupon leaves blank.
                    couponValueTv.setText(itemBean.getCouponValue());
                }
                //店铺名称
                if (!StringUtils.isBlank(itemBean.getTitle())) {
                    titleTv.setText(itemBean.getTitle());
                }
                //使用期限
                if (!StringUtils.isBlank(itemBean.getStartTime()) && !StringUtils.isBlank(itemBean.getEndTime())) {
                    // Every '-' in both dates becomes '.', so yyyy-MM-dd is shown as yyyy.MM.dd
                    // with a '-' joining start and end. If either end is blank, the
                    // permanent-validity text is shown instead.
                    limitDateTv.setText("有效期：" + itemBean.getStartTime().replace("-", ".") + "-" + itemBean.getEndTime().replace("-", "."));
                } else {
                    limitDateTv.setText("使用期限：永久");
                }
                //使用范围
                if (!StringUtils.isBlank(itemBean.getUseCouponTerminalTips())) {
                    limitRangeTv.setText(itemBean.getUseCouponTerminalTips());
                }
                //生日券标签
                if (!StringUtils.isEmpty(itemBean.getCouponFrom() + "") && "4".equals(itemBean.getCouponFrom())) {
                    // Source "4" picks one badge, "6" or "7" picks the other, and any other source
                    // hides the badge with INVISIBLE so it still keeps its space. For a null
                    // source, the isEmpty test sees the text "null", so only the equals checks
                    // decide.
                    couponFromIv.setImageResource(R.drawable.ic_shengri);
                    couponFromIv.setVisibility(View.VISIBLE);
                } else if (!StringUtils.isEmpty(itemBean.getCouponFrom() + "") && ("6".equals(itemBean.getCouponFrom()) || "7".equals(itemBean.getCouponFrom()))) {
                    couponFromIv.setImageResource(R.drawable.ic_daogou);
                    couponFromIv.setVisibility(View.VISIBLE);
                }else{
                    couponFromIv.setVisibility(View.INVISIBLE);
                }
                // The custom name gets a per-type icon as its left compound drawable; type 1 uses
                // daijin_c.
                if (SysHelper.isShowCustomCouponName()) {
                    couponNameTv.setText(itemBean.getCouponName());
                    couponNameTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.daijin_c, 0, 0, 0);
                }
                break;
            // Type 3 fills the same fields as type 1, plus the subtitle in limit_condition_tv.
            case 3:
                TextView couponValueTv2 = (TextView) ButterKnife.findById(youLl, R.id.coupon_value_tv);
                TextView titleTv2 = (TextView) ButterKnife.findById(youLl, R.id.title_tv);
                TextView limitDateTv2 = (TextView) ButterKnife.findById(youLl, R.id.limit_date_tv);
                TextView limitRangeTv2 = (TextView) ButterKnife.findById(youLl, R.id.limit_range_tv);
                ImageView couponFromIv2 = (ImageView) ButterKnife.findById(youLl, R.id.coupon_from_iv);
                TextView limitConditionTv2 = (TextView) ButterKnife.findById(youLl, R.id.limit_condition_tv);
                TextView couponNameTv2 = (TextView) ButterKnife.findById(youLl, R.id.tv_coupon_name);
                //优惠券面值
                if (!StringUtils.isBlank(itemBean.getCouponValue())) {
                    couponValueTv2.setText(itemBean.getCouponValue());
                }
                //店铺名称
                if (!StringUtils.isBlank(itemBean.getTitle())) {
                    titleTv2.setText(itemBean.getTitle());
                }
                //使用期限
                if (!StringUtils.isBlank(itemBean.getStartTime()) && !StringUtils.isBlank(itemBean.getEndTime())) {
                    limitDateTv2.setText("有效期：" + itemBean.getStartTime().replace("-", ".") + "-" + itemBean.getEndTime().replace("-", "."));
                } else {
                    limitDateTv2.setText("使用期限：永久");
                }
                //使用范围
                if (!StringUtils.isBlank(itemBean.getUseCouponTerminalTips())) {
                    limitRangeTv2.setText(itemBean.getUseCouponTerminalTips());
                }
                //生日券标签
                if (!StringUtils.isEmpty(itemBean.getCouponFrom() + "") && "4".equals(itemBean.getCouponFrom())) {
                    couponFromIv2.setImageResource(R.drawable.ic_shengri);
                    couponFromIv2.setVisibility(View.VISIBLE);
                } else if (!StringUtils.isEmpty(itemBean.getCouponFrom() + "") && ("6".equals(itemBean.getCouponFrom()) || "7".equals(itemBean.getCouponFrom()))) {
                    couponFromIv2.setImageResource(R.drawable.ic_daogou);
                    couponFromIv2.setVisibility(View.VISIBLE);
                }else{
                    couponFromIv2.setVisibility(View.INVISIBLE);
                }
                //使用条件设置
                if (!StringUtils.isBlank(itemBean.getSubTitle())) {
                    limitConditionTv2.setText(itemBean.getSubTitle());
                }
                if (SysHelper.isShowCustomCouponName()) {
                    couponNameTv2.setText(itemBean.getCouponName());
                    couponNameTv2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.youhui_c, 0, 0, 0);
                }
                break;
            // Type 4 has no value text. It shows the back picture in coupon_goods_riv instead.
            case 4:
                TextView titleTv3 = (TextView) ButterKnife.findById(liLl, R.id.title_tv);
                TextView limitDateTv3 = (TextView) ButterKnife.findById(liLl, R.id.limit_date_tv);
                TextView limitRangeTv3 = (TextView) ButterKnife.findById(liLl, R.id.limit_range_tv);
                ImageView couponFromIv3 = (ImageView) ButterKnife.findById(liLl, R.id.coupon_from_iv);
                ImageView couponGoodsRiv = (ImageView) ButterKnife.findById(liLl, R.id.coupon_goods_riv);
                TextView couponNameTv3 = (TextView) ButterKnife.findById(liLl, R.id.tv_coupon_name);
                //店铺名称
                if (!StringUtils.isBlank(itemBean.getTitle())) {
                    titleTv3.setText(itemBean.getTitle());
                }
                //使用期限
                if (!StringUtils.isBlank(itemBean.getStartTime()) && !StringUtils.isBlank(itemBean.getEndTime())) {
                    limitDateTv3.setText("有效期：" + itemBean.getStartTime().replace("-", ".") + "-" + itemBean.getEndTime().replace("-", "."));
                } else {
                    limitDateTv3.setText("使用期限：永久");
                }
                //使用范围
                if (!StringUtils.isBlank(itemBean.getUseCouponTerminalTips())) {
                    limitRangeTv3.setText(itemBean.getUseCouponTerminalTips());
                }
                //生日券标签
                if (!StringUtils.isEmpty(itemBean.getCouponFrom() + "") && "4".equals(itemBean.getCouponFrom())) {
                    couponFromIv3.setImageResource(R.drawable.ic_shengri);
                    couponFromIv3.setVisibility(View.VISIBLE);
                } else if (!StringUtils.isEmpty(itemBean.getCouponFrom() + "") && ("6".equals(itemBean.getCouponFrom()) || "7".equals(itemBean.getCouponFrom()))) {
                    couponFromIv3.setImageResource(R.drawable.ic_daogou);
                    couponFromIv3.setVisibility(View.VISIBLE);
                }else{
                    couponFromIv3.setVisibility(View.INVISIBLE);
                }
                //商品图
                if (!StringUtils.isBlank(itemBean.getBackPic())) {
                    // Loaded with a round border 2f wide in the white color, and only when a
                    // picture address is present.
                    WelreVioImageLoader.getInstance().loadBorderRoundImage(itemBean.getBackPic(), couponGoodsRiv, 2f, R.color.white);
                }
                //显示自定义优惠券名称
                if (SysHelper.isShowCustomCouponName()){
                    couponNameTv3.setText(itemBean.getCouponName());
                    couponNameTv3.setCompoundDrawablesWithIntrinsicBounds(R.drawable.lipin_c,0,0,0);
                }
                break;
            // Type 5 builds its share and value texts as HTML font spans and renders them with
            // Html.fromHtml.
            case 5:
                TextView shareInfoTv = (TextView) ButterKnife.findById(fuLl, R.id.share_info_tv);
                TextView valueInfoTv = (TextView) ButterKnife.findById(fuLl, R.id.value_info_tv);
                TextView limitDateTv4 = (TextView) ButterKnife.findById(fuLl, R.id.limit_date_tv);
                TextView limitRangeTv4 = (TextView) ButterKnife.findById(fuLl, R.id.limit_range_tv);
                TextView limitConditionTv4 = (TextView) ButterKnife.findById(fuLl, R.id.limit_condition_tv);
                RelativeLayout shareCouponTv = (RelativeLayout) ButterKnife.findById(fuLl, R.id.share_coupon_rl);
                //分享信息设置
                String shareInfoHtml = "<font color='#FFFFFF'>已有 " + itemBean.getAlreadyIncrementCoupon() + "/" + itemBean.getTotalIncrementCoupon() +
                        "人领取福利，每次增值</font><font color='#FCC46B'>" + itemBean.getShareAddValue() + "</font>元";
                // Shows already/total with the per-share added value in a second color. Values are
                // put in unescaped, exactly as the bean returns them.
                shareInfoTv.setText(Html.fromHtml(shareInfoHtml));
                //福利券面值设置
                String valueInfoHtml = "<font color='#FFFFFF' style='font-size:75px;'>" + itemBean.getCouponValue()+"</font>" +
                        "<font color='#ffffff' style='font-size:24px;'> + </font>" +
                        "<font color='#FAE96F' style='font-size:75px;'>" + ("0".equals(itemBean.getTotalIncrementValue())?"?":itemBean.getTotalIncrementValue()) +
                        "</font><font color='#ffffff' style='font-size:30px'>元</font>";
                // The increment part shows "?" only when the total increment is exactly "0". For
                // example, a value of 10 with increment "0" renders as 10 + ? followed by the
                // currency character.
                valueInfoTv.setText(Html.fromHtml(valueInfoHtml));
                //使用期限
                if (!StringUtils.isBlank(itemBean.getStartTime()) && !StringUtils.isBlank(itemBean.getEndTime())) {
                    // Unlike the other types, this date range has no leading label, but the
                    // permanent-validity text still applies when either end is blank.
                    limitDateTv4.setText(itemBean.getStartTime().replace("-", ".") + "-" + itemBean.getEndTime().replace("-", "."));
                } else {
                    limitDateTv4.setText("使用期限：永久");
                }
                //使用范围
                if (!StringUtils.isBlank(itemBean.getUseCouponTerminalTips())) {
                    limitRangeTv4.setText(itemBean.getUseCouponTerminalTips());
                }
                //使用条件设置
                if (!StringUtils.isBlank(itemBean.getSubTitle())) {
                    limitConditionTv4.setText(itemBean.getSubTitle());
                }
                //点击显示分享界面  需防重
                RxView.clicks(shareCouponTv).throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // Clicks pass through throttleFirst at 500 ms. Each bind of the
                                // row makes a new subscription, capturing the bean bound at that
                                // time.
                                shareFuCoupon(itemBean);
                            }
                        });
                break;
        }
    }

    /**
     * Mirrors setOthersCouponData case by case but leaves out the custom coupon-name lines, so a
     * change to a shared field has to be made in both renderers.
     */
    private void setMabaoCouponData(View convertView, NewCouponBean.CouponItemBean itemBean) {
        //代金券
        LinearLayout daiLl = (LinearLayout) ButterKnife.findById(convertView, R.id.dai_coupon_ll);
        //优惠券
        LinearLayout youLl = (LinearLayout) ButterKnife.findById(convertView, R.id.you_coupon_ll);
        //礼品券
        LinearLayout liLl = (LinearLayout) ButterKnife.findById(convertView, R.id.li_coupon_ll);
        //福利券
        LinearLayout fuLl = (LinearLayout) ButterKnife.findById(convertView, R.id.fu_coupon_ll);

        int couponType = BaseParser.parseInt(itemBean.getCouponType());
        //根据类型控制界面
        showCouponView(couponType,daiLl,youLl,liLl,fuLl);
        switch (couponType) {
            case 1:
                TextView couponValueTv =(TextView) ButterKnife.findById(daiLl,R.id.coupon_value_tv);
                TextView titleTv = (TextView) ButterKnife.findById(daiLl,R.id.title_tv);
                TextView limitDateTv =(TextView) ButterKnife.findById(daiLl,R.id.limit_date_tv);
                TextView limitRangeTv = (TextView) ButterKnife.findById(daiLl,R.id.limit_range_tv);
                ImageView couponFromIv = (ImageView) ButterKnife.findById(daiLl,R.id.coupon_from_iv);
                //优惠券面值
                if (!StringUtils.isBlank(itemBean.getCouponValue())){
                    couponValueTv.setText(itemBean.getCouponValue());
                }
                //店铺名称
                if (!StringUtils.isBlank(itemBean.getTitle())){
                    titleTv.setText(itemBean.getTitle());
                }
                //使用期限
                if (!StringUtils.isBlank(itemBean.getStartTime())&& !StringUtils.isBlank(itemBean.getEndTime())){
                    limitDateTv.setText("有效期："+itemBean.getStartTime().replace("-",".")+"-"+itemBean.getEndTime().replace("-","."));
                }else{
                    limitDateTv.setText("使用期限：永久");
                }
                //使用范围
                if (!StringUtils.isBlank(itemBean.getUseCouponTerminalTips())){
                    limitRangeTv.setText(itemBean.getUseCouponTerminalTips());
                }
                //生日券标签
                if(!StringUtils.isEmpty(itemBean.getCouponFrom()+"") && "4".equals(itemBean.getCouponFrom())){
                    couponFromIv.setImageResource(R.drawable.ic_shengri);
                    couponFromIv.setVisibility(View.VISIBLE);
                }else if(!StringUtils.isEmpty(itemBean.getCouponFrom()+"") && ("6".equals(itemBean.getCouponFrom()) || "7".equals(itemBean.getCouponFrom()))){
                    couponFromIv.setImageResource(R.drawable.ic_daogou);
                    couponFromIv.setVisibility(View.VISIBLE);
                }else{
                    couponFromIv.setVisibility(View.INVISIBLE);
                }
                break;
            // As in the other renderer, type 3 adds the subtitle to the type-1 fields.
            case 3:
                TextView couponValueTv2 =(TextView) ButterKnife.findById(youLl,R.id.coupon_value_tv);
                TextView titleTv2 = (TextView) ButterKnife.findById(youLl,R.id.title_tv);
                TextView limitDateTv2 =(TextView) ButterKnife.findById(youLl,R.id.limit_date_tv);
                TextView limitRangeTv2 = (TextView) ButterKnife.findById(youLl,R.id.limit_range_tv);
                ImageView couponFromIv2 = (ImageView) ButterKnife.findById(youLl,R.id.coupon_from_iv);
                TextView limitConditionTv2 = (TextView) ButterKnife.findById(youLl,R.id.limit_condition_tv);
                //优惠券面值
                if (!StringUtils.isBlank(itemBean.getCouponValue())){
                    couponValueTv2.setText(itemBean.getCouponValue());
                }
                //店铺名称
                if (!StringUtils.isBlank(itemBean.getTitle())){
                    titleTv2.setText(itemBean.getTitle());
                }
                //使用期限
                if (!StringUtils.isBlank(itemBean.getStartTime())&& !StringUtils.isBlank(itemBean.getEndTime())){
                    limitDateTv2.setText("有效期："+itemBean.getStartTime().replace("-",".")+"-"+itemBean.getEndTime().replace("-","."));
                }else{
                    limitDateTv2.setText("使用期限：永久");
                }
                //使用范围
                if (!StringUtils.isBlank(itemBean.getUseCouponTerminalTips())){
                    limitRangeTv2.setText(itemBean.getUseCouponTerminalTips());
                }
                //生日券标签
                if(!StringUtils.isEmpty(itemBean.getCouponFrom()+"") && "4".equals(itemBean.getCouponFrom())){
                    couponFromIv2.setImageResource(R.drawable.ic_shengri);
                    couponFromIv2.setVisibility(View.VISIBLE);
                }else if(!StringUtils.isEmpty(itemBean.getCouponFrom()+"") && ("6".equals(itemBean.getCouponFrom()) || "7".equals(itemBean.getCouponFrom()))){
                    couponFromIv2.setImageResource(R.drawable.ic_daogou);
                    couponFromIv2.setVisibility(View.VISIBLE);
                }else{
                    couponFromIv2.setVisibility(View.INVISIBLE);
                }
                //使用条件设置
                if (!StringUtils.isBlank(itemBean.getSubTitle())){
                    limitConditionTv2.setText(itemBean.getSubTitle());
                }
                break;
            // Type 4 loads the back picture in place of a value text.
            case 4:
                TextView titleTv3 = (TextView) ButterKnife.findById(liLl,R.id.title_tv);
                TextView limitDateTv3 =(TextView) ButterKnife.findById(liLl,R.id.limit_date_tv);
                TextView limitRangeTv3 = (TextView) ButterKnife.findById(liLl,R.id.limit_range_tv);
                ImageView couponFromIv3 = (ImageView) ButterKnife.findById(liLl,R.id.coupon_from_iv);
                ImageView couponGoodsRiv = (ImageView) ButterKnife.findById(liLl,R.id.coupon_goods_riv);
                //店铺名称
                if (!StringUtils.isBlank(itemBean.getTitle())){
                    titleTv3.setText(itemBean.getTitle());
                }
                //使用期限
                if (!StringUtils.isBlank(itemBean.getStartTime())&& !StringUtils.isBlank(itemBean.getEndTime())){
                    limitDateTv3.setText("有效期："+itemBean.getStartTime().replace("-",".")+"-"+itemBean.getEndTime().replace("-","."));
                }else{
                    limitDateTv3.setText("使用期限：永久");
                }
                //使用范围
                if (!StringUtils.isBlank(itemBean.getUseCouponTerminalTips())){
                    limitRangeTv3.setText(itemBean.getUseCouponTerminalTips());
                }
                //生日券标签
                if(!StringUtils.isEmpty(itemBean.getCouponFrom()+"") && "4".equals(itemBean.getCouponFrom())){
                    couponFromIv3.setImageResource(R.drawable.ic_shengri);
                    couponFromIv3.setVisibility(View.VISIBLE);
                }else if(!StringUtils.isEmpty(itemBean.getCouponFrom()+"") && ("6".equals(itemBean.getCouponFrom()) || "7".equals(itemBean.getCouponFrom()))){
                    couponFromIv3.setImageResource(R.drawable.ic_daogou);
                    couponFromIv3.setVisibility(View.VISIBLE);
                }else{
                    couponFromIv3.setVisibility(View.INVISIBLE);
                }
                //商品图
                if (!StringUtils.isBlank(itemBean.getBackPic())) {
                    WelreVioImageLoader.getInstance().loadBorderRoundImage(itemBean.getBackPic(), couponGoodsRiv, 2f, R.color.white);
                }
                break;
            // Type 5 is drawn identically in both renderers, HTML texts and throttled share button
            // included.
            case 5:
                TextView shareInfoTv = (TextView) ButterKnife.findById(fuLl,R.id.share_info_tv);
                TextView valueInfoTv = (TextView) ButterKnife.findById(fuLl,R.id.value_info_tv);
                TextView limitDateTv4 =(TextView) ButterKnife.findById(fuLl,R.id.limit_date_tv);
                TextView limitRangeTv4 = (TextView) ButterKnife.findById(fuLl,R.id.limit_range_tv);
                TextView limitConditionTv4 = (TextView) ButterKnife.findById(fuLl,R.id.limit_condition_tv);
                RelativeLayout shareCouponTv = (RelativeLayout) ButterKnife.findById(fuLl,R.id.share_coupon_rl);
                //分享信息设置
                String shareInfoHtml = "<font color='#FFFFFF'>已有 "+itemBean.getAlreadyIncrementCoupon()+"/"+itemBean.getTotalIncrementCoupon()+
                        "人领取福利，每次增值</font><font color='#FCC46B'>"+itemBean.getShareAddValue()+"</font>元";
                shareInfoTv.setText(Html.fromHtml(shareInfoHtml));
                //福利券面值设置
                String valueInfoHtml = "<font color='#FFFFFF' style='font-size:75px;'>" + itemBean.getCouponValue()+"</font>" +
                        "<font color='#ffffff' style='font-size:24px;'> + </font>" +
                        "<font color='#FAE96F' style='font-size:75px;'>" + ("0".equals(itemBean.getTotalIncrementValue())?"?":itemBean.getTotalIncrementValue()) +
                        "</font><font color='#ffffff' style='font-size:30px'>元</font>";
                valueInfoTv.setText(Html.fromHtml(valueInfoHtml));
                //使用期限
                if (!StringUtils.isBlank(itemBean.getStartTime())&& !StringUtils.isBlank(itemBean.getEndTime())){
                    limitDateTv4.setText(itemBean.getStartTime().replace("-",".")+"-"+itemBean.getEndTime().replace("-","."));
                }else{
                    limitDateTv4.setText("使用期限：永久");
                }
                //使用范围
                if (!StringUtils.isBlank(itemBean.getUseCouponTerminalTips())){
                    limitRangeTv4.setText(itemBean.getUseCouponTerminalTips());
                }
                //使用条件设置
                if (!StringUtils.isBlank(itemBean.getSubTitle())){
                    limitConditionTv4.setText(itemBean.getSubTitle());
                }
                //点击显示分享界面  需防重
                RxView.clicks(shareCouponTv).throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Void>() {
                            @Override
                            public void call(Void aVoid) {
                                // Same 500 ms throttled share as in setOthersCouponData.
                                shareFuCoupon(itemBean);
                            }
                        });
                break;
        }
    }

    /**
     * For a known type, shows its one sub-layout and hides the other three with GONE so they take
     * no space. An unknown type changes nothing.
     */
    private void showCouponView(int couponType,LinearLayout daiLl,LinearLayout youLl,LinearLayout liLl,LinearLayout fuLl) {
        switch (couponType){
            case 1:
                daiLl.setVisibility(View.VISIBLE);
                youLl.setVisibility(View.GONE);
                liLl.setVisibility(View.GONE);
                fuLl.setVisibility(View.GONE);
                break;
            case 3:
                daiLl.setVisibility(View.GONE);
                youLl.setVisibility(View.VISIBLE);
                liLl.setVisibility(View.GONE);
                fuLl.setVisibility(View.GONE);
                break;
            case 4:
                daiLl.setVisibility(View.GONE);
                youLl.setVisibility(View.GONE);
                liLl.setVisibility(View.VISIBLE);
                fuLl.setVisibility(View.GONE);
                break;
            case 5:
                daiLl.setVisibility(View.GONE);
                youLl.setVisibility(View.GONE);
                liLl.setVisibility(View.GONE);
                fuLl.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Called from the type-5 share button in both renderers, with the host activity and the bean
     * bound to that row.
     */
    private void shareFuCoupon(NewCouponBean.CouponItemBean itemBean) {
        new FuliCouponShareAction(getActivity(),itemBean).share();
    }

    /**
     * The cast throws ClassCastException unless the host activity is a BaseActivity.
     */
    @Override
    public BaseActivity getAppContext() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String msg) {

        ToastUtil.showToast(getActivity(),msg);
    }

    /**
     * Presenter callback for one loaded page. It updates the header from the response first, then
     * passes the available coupons and the parsed total to the base list.
     */
    @Override
    public void showCouponList(NewCouponBean bean) {
        //过期券数量
        TextView overdueNumTv = (TextView) mHeadView.findViewById(R.id.overdue_vouchers_num_tv);
        // The count comes from getExpireTotal, while the header rows come from
        // getExpireCouponList. This text is hidden below whenever that list is empty.
        overdueNumTv.setText("您有" + bean.getExpireTotal() + "张即将过期的券！");

        if (mCouponType == 0 && BaseParser.parseInt(bean.getIncrementCouponTotal()) > 0) {
            mToFuCouponRl.setVisibility(View.VISIBLE);
            // The colored range starts at index 2, right after the two leading characters, and
            // ends at 2 + length + 1. For a count of "12" the range passed is 2 to 5.
            mToFuCouponTipsTv.setText(SpannableStringUtil.getColoredText("现有" + bean.getIncrementCouponTotal() + "张福利券哦！", getResources().getColor(R.color.shape_rectangle_org),2, 2 + bean.getIncrementCouponTotal().length() + 1));
        } else {
            mToFuCouponRl.setVisibility(View.GONE);
        }

        //刷新过期券数据
        mOverdueCouponList.clear();
        // The list is cleared first and refilled in place, so the adapter that holds it shows the
        // new rows after notifyDataSetChanged.
        if (!ListUtils.isEmpty(bean.getExpireCouponList())) {
            mOverdueCouponList.addAll(bean.getExpireCouponList());
            overdueNumTv.setVisibility(View.VISIBLE);
        } else {
            overdueNumTv.setVisibility(View.GONE);
        }
        overdueCouponAdapter.notifyDataSetChanged();

        //可用优惠券和过期优惠券都存在 显示其他优惠券
        if (!ListUtils.isEmpty(bean.getAvailableCouponList()) && !ListUtils.isEmpty(bean.getExpireCouponList())) {
            // The other-coupon label appears only when both the available and the expiring lists
            // have items.
            mHeadView.findViewById(R.id.other_coupon_tv).setVisibility(View.VISIBLE);
        } else {
            mHeadView.findViewById(R.id.other_coupon_tv).setVisibility(View.GONE);
        }

        //如果存在过期优惠券，则显示headview
        if (!ListUtils.isEmpty(bean.getExpireCouponList())){
            // The flag passed to the base class is true exactly when expiring coupons exist.
            setShowHeadViewOrFootView(true);
        }else{
            setShowHeadViewOrFootView(false);
        }
        //如果可用优惠券和过期优惠券都不存在 福利券入口显示
        if(mCouponType == 0 && ListUtils.isEmpty(bean.getAvailableCouponList()) 
                && ListUtils.isEmpty(bean.getExpireCouponList())){
            // Shown only for type 0 with both lists empty. It uses the same colored text as the
            // header entry, but the count is not compared with zero here.
            mFuCouponEnterRl.setVisibility(View.VISIBLE);
            mFuCouponEnterTipsRl.setText(SpannableStringUtil.getColoredText("现有" + bean.getIncrementCouponTotal() + "张福利券哦！", getResources().getColor(R.color.shape_rectangle_org),2, 2 + bean.getIncrementCouponTotal().length() + 1));
        }else{
            mFuCouponEnterRl.setVisibility(View.GONE);
        }

        //刷新可用优惠券
        executeOnLoadDataSuccess(bean.getAvailableCouponList(), BaseParser.parseInt(bean.getTotal()), isDrawDown);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops CouponEvents from reaching this fragment after destroy.
        // ButterKnife.unbind then nulls the two bound fields through the view binder.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * Sticky, so a CouponEvent posted before registration is still delivered when initView
     * registers. It arrives on the main thread, replaces the type filter, then calls
     * getData(true).
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void onEvent(CouponEvent event){
        mCouponType = event.getCouponType();
        getData(true);
    }
}
