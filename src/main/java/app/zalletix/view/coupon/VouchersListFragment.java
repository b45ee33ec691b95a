/*
 * Shows one paged, pull-to-refresh list of a customer's coupons. The coupon type (0, 1, 3, 4 or 5)
 * comes from the host activity's intent or from an ACTION_REFRESH_VOUCHERS broadcast, and it picks
 * the empty text, the row sub-layout and the header extras. A load starts in onDataPrepare, which
 * passes customer id, page, page size and type to the presenter. Results come back through
 * showCouponList or couponListCallback; both rebuild the list headers with setVisiao then
 * initHeadView before handing the items to the base class's executeOnLoadDataSuccess. The index
 * from setPage must be set before results arrive, since it decides the spacer header, the position
 * offset in onItemClick and the empty-view padding.
 */
package app.zalletix.view.coupon;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.coupon.NewCouponBean;
import app.zalletix.model.jsonanalyis.coupon.CashAddValueCouponAnalysis;
import app.zalletix.presenter.coupon.CouponContract;
import app.zalletix.presenter.coupon.CouponPresenter;
import app.zalletix.view.customer.MyInfoActivity;

import butterknife.ButterKnife;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ViewHolder;
import com.sylarix.module.widget.BaseDialog;

/**
 * Serves as the list host from ScrollTabHolderFragment and as the presenter's view:
 * CouponPresenter, created in initView with this, calls back into showCouponList, toast and
 * getAppContext.
 */
public class VouchersListFragment extends ScrollTabHolderFragment implements View.OnClickListener, CouponContract.View {

    /**
     * Head-view label that both shows the count of soon-to-expire coupons and opens
     * OverdueVouchersActivity on tap; like the other head-view fields it is re-found each time
     * initHeadView inflates a new head view.
     */
    private TextView overdueVouchersNum;
    private RelativeLayout headerTopLayout;
    private RelativeLayout valueVoucherLayout;
    private RelativeLayout valueVoucherHeadView;
    private TextView valueVoucherTips;
    /**
     * Shares the id fu_coupon_enter_tips_tv with valueVoucherTips, but is looked up in the
     * fragment's own layout rather than the head view; couponListCallback gives both the same
     * text.
     */
    private TextView valueVoucherHeadViewTips;

    /**
     * Info dialog built once in initView and reused by dialogShow; its content and button views
     * are held in the fields below.
     */
    private BaseDialog dialog;
    private TextView dialogOkButton;
    private TextView dialogContentView;
    private ImageView dialogCloseView;

    /**
     * Alias of the base class's pullToRefreshAdapterViewBase, assigned in initView; it is null
     * before that runs.
     */
    private PullToRefreshListView mListView;

    private int couponType;//是否是代金券，优惠券，礼品劵。
    /**
     * Set by setPage. A value of -1 adds no spacer header and shifts item positions by 2 instead
     * of 3. A value of 5 uses the taller max_header_height spacer and a 150dp empty-view top
     * padding. Any other value uses the common_header_height spacer.
     */
    private int index;
    private int type;

    public String TAG = VouchersListFragment.class.getSimpleName();

    private View headView;
    /**
     * Last non-null bean delivered to showCouponList.
     */
    private NewCouponBean mBean;
    /**
     * Same view as emptyTextView in initView (same id); couponListCallback later overwrites the
     * text set there.
     */
    private TextView emptyView;

    /**
     * Stored by onDataPrepare so the result handler can pass it on to executeOnLoadDataSuccess;
     * broadcast reloads set it to true.
     */
    private boolean isDrawDown;

    private int fromType = 0;

    /**
     * Replaced with a fresh dialog on each showCodeDialog call.
     */
    private StandardCodeDialog codeDialog;

    /**
     * Created in initView, so onDataPrepare must not run before initView.
     */
    private CouponContract.Presenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only ACTION_REFRESH_VOUCHERS is registered through the base class's setIntentFilter
        // before the view is built; matching broadcasts reach onReceiveBroadCast.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_VOUCHERS");
        setIntentFilter(intentFilter);
        return super.onCreateView(inflater, container, R.layout.fragment_vouchers_list, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        // Bound here and unbound in onDestroy.
        ButterKnife.bind(this, view);
        mPresenter = new CouponPresenter(this);
        // Makes sure Constants holds a customer before any request reads Constants.getCustomerId.
        checkCustomerIsNull();

        Intent intent = getActivity().getIntent();
        // Read from the host activity's intent; missing extras default to 0, which
        // couponListCallback treats as the all-types list with the welfare-coupon tip.
        couponType = intent.getIntExtra("CouponType", 0);
        fromType = intent.getIntExtra("fromType", 0);

        setFooterViewBgColor(R.color.order_bg_color);
        ImageView emptyImg = (ImageView) findViewById(R.id.empty_view_iv);
        emptyImg.setImageResource(R.drawable.empty_image_vouchers);

        emptyView = (TextView) findViewById(R.id.empty_view_tv);
        TextView emptyTextView = (TextView) findViewById(R.id.empty_view_tv);
        // Only types 1, 3, 4 and 5 get a text here; type 0 keeps the layout's text until
        // couponListCallback sets one.
        switch (couponType) {
            case 1:
                emptyTextView.setText("暂无相关代金券～");
                break;
            case 3:
                emptyTextView.setText("暂无相关优惠券～");
                break;
            case 4:
                emptyTextView.setText("暂无相关礼品券～");
                break;
            case 5:
                emptyTextView.setText("暂无相关福利券～");
                break;
        }

        valueVoucherHeadViewTips = (TextView) findViewById(R.id.fu_coupon_enter_tips_tv);

        // The base class owns the list; this field only shortens later access.
        mListView = pullToRefreshAdapterViewBase;

        // The base adapter must exist before listeners are attached, since onItemClick and
        // onGetView read it.
        initAdapter();
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Scroll events are forwarded with this fragment's id only while a holder is
                // attached.
                if (scrollTabHolder != null)
                    scrollTabHolder.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount, getFragmentId());
            }
        });

        mListView.setOnHeaderScrollListener(new PullToRefreshListView.OnHeaderScrollListener() {

            @Override
            public void onHeaderScroll(boolean refreashing, boolean isTop, int value) {
                // Header pull offsets are forwarded only while the list is at its top, so mid-list
                // scrolling never moves the shared header.
                if (scrollTabHolder != null && isTop)
                    scrollTabHolder.onHeaderScroll(refreashing, value, getFragmentId());
            }
        });

        // Only the know button is handled; it dismisses the dialog.
        dialog = new BaseDialog(getActivity(), R.layout.dialog_voucher_value,
                R.style.dialog_common) {

            @Override
            public void onClick(View view) {

                switch (view.getId()) {
                    case R.id.dialog_know_btn:
                        dialog.dismiss();
                        break;
                }
            }

            @Override
            public void initView() {
                super.initView();
                // These fields are only assigned in this override, so dialogShow depends on the
                // dialog having run its initView.
                dialogContentView = (TextView) findViewById(R.id.dialog_content_tv);
                dialogOkButton = (TextView) findViewById(R.id.dialog_know_btn);
                dialogOkButton.setOnClickListener(this);

            }
        };
        // Touches outside do not close it; only the know button does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.init();
    }

    private LinearLayout commonHolderView;
    private LinearLayout placeHolderView;

    /**
     * Inflates a fresh head view on every call and appends it after any spacer that setVisiao
     * added, so the spacer sits above it. setVisiao runs first in both result paths, which removes
     * the earlier head view so they do not pile up.
     */
    private void initHeadView() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_coupon_list_head, null);
        headerTopLayout = (RelativeLayout) headView.findViewById(R.id.header_top_rl);
        headerTopLayout.setOnClickListener(this);
        mListView.getRefreshableView().addHeaderView(headView);
        headView.findViewById(R.id.header_top_shut_iv).setOnClickListener(this);

        valueVoucherTips = (TextView) headView.findViewById(R.id.fu_coupon_enter_tips_tv);
        valueVoucherLayout = (RelativeLayout) headView.findViewById(R.id.to_fu_coupon_rl);
        // Welfare entry starts hidden; couponListCallback shows it only for type 0 with welfare
        // coupons.
        valueVoucherLayout.setVisibility(View.GONE);
        valueVoucherLayout.setOnClickListener(this);

        overdueVouchersNum = (TextView) headView.findViewById(R.id.tv_overdue_vouchers_num);
        overdueVouchersNum.setOnClickListener(this);
    }

    /**
     * HeadView 顶部头部高度显示
     */
    private void listViewAddCommonHeader() {
        commonHolderView = new LinearLayout(getActivity());
        // Spacer of common_header_height, used for every index other than -1 and 5.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.common_header_height));
        commonHolderView.setLayoutParams(lp);

        mListView.getRefreshableView().addHeaderView(commonHolderView);
    }

    /**
     * HeadView 顶部高度显示
     */
    private void listViewAddHeader() {
        placeHolderView = new LinearLayout(getActivity());
        // Taller spacer of max_header_height, used only when index is 5.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.max_header_height));
        placeHolderView.setLayoutParams(lp);

        mListView.getRefreshableView().addHeaderView(placeHolderView);
    }

    /**
     * Clears the spacer and head view, then re-adds one spacer chosen by index. For example, index
     * 5 adds placeHolderView, index 0 adds commonHolderView, and index -1 adds none. The head view
     * itself is added by the initHeadView call that follows.
     */
    public void setVisiao() {
        removeAllHolder();
        if (index == -1) return;
        if (index == 5) listViewAddHeader();
        else listViewAddCommonHeader();
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
        // Runs only when the adapter has no items. Index 5 pushes custom_empty_view down by 150dp
        // converted to pixels, so it shows below the taller spacer; any other index zeroes the
        // padding of getCustomEmptyView().
        if (adapter.getCount() <= 0) {
            View newEmptyView = findViewById(R.id.custom_empty_view);
            if (index == 5) {
                newEmptyView.setPadding(0, DimensUtil.dpToPixels(getActivity(), 150.0F), 0, 0);
            } else {
                getCustomEmptyView().setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Each header is removed only if present and then nulled, so calling this twice is harmless.
     * headView is cleared too, so initHeadView must follow before head-view fields are used again.
     */
    private void removeAllHolder() {
        if (commonHolderView != null) {
            mListView.getRefreshableView().removeHeaderView(commonHolderView);
            commonHolderView = null;
        }
        if (placeHolderView != null) {
            mListView.getRefreshableView().removeHeaderView(placeHolderView);
            placeHolderView = null;
        }
        if (headView != null) {
            mListView.getRefreshableView().removeHeaderView(headView);
            headView = null;
        }
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // With scrollHeight 0 and the list already past its first two rows, the position is kept.
        // Otherwise row 2 is placed scrollHeight pixels from the top; for example, 120 puts row 2
        // at y=120.
        if (scrollHeight == 0 && mListView.getRefreshableView().getFirstVisiblePosition() >= 2) {
            return;
        }

        mListView.getRefreshableView().setSelectionFromTop(2, scrollHeight);
    }

    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);
        String action = intent.getAction();
        // The broadcast's extras replace type, page and fromType; indexPage falls back to 1 when
        // absent. The list then reloads as a pull-down refresh.
        if ("ACTION_REFRESH_VOUCHERS".equals(action)) {
            couponType = intent.getIntExtra("CouponType", 0);
            indexPage = intent.getIntExtra("indexPage", 1);
            fromType = intent.getIntExtra("fromType", 0);
            onDataPrepare(true);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include header rows, so items start at position 3, or at 2 when index is
        // -1 because setVisiao adds no spacer then. For example, position 4 with index 0 maps to
        // item 1.
        int newPosition = 3;

        if (index == -1) newPosition = 2;

        // Taps on headers or past the last item map outside the adapter range and are ignored.
        if (position - newPosition < 0 || position - newPosition > adapter.getCount() - 1) return;

        NewCouponBean.CouponItemBean model = (NewCouponBean.CouponItemBean) adapter.getItem(position - newPosition);

        Intent tointent = new Intent();
        // The detail screen gets the item's own type parsed to int, plus its record id, code and
        // usable-terminal value.
        tointent.putExtra("CouponType", BaseParser.parseInt(model.getCouponType()));
        tointent.putExtra("recordId", model.getRecordId());
        tointent.putExtra("couponCode", model.getCouponCode());
        tointent.putExtra("useCouponTerminal", BaseParser.parseInt(model.getUseCouponTerminal()));

        tointent.setClass(getActivity(), VoucherDetailNewActivity.class);

        startActivity(tointent, false);
    }

    @Override
    public View onGetView(final int position, View convertView, ViewGroup parent) {
        // A null item leaves the row view untouched and returns it as is.
        final NewCouponBean.CouponItemBean model = (NewCouponBean.CouponItemBean) adapter.getItem(position);

        // Recycled rows are reused; every sub-view is fetched from the same row with
        // ViewHolder.get.
        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_vouchers_list_2, null);
        }

        if (model != null) {
            LinearLayout llDai = (LinearLayout) ViewHolder.get(convertView, R.id.ll_dai);
            LinearLayout llLi = (LinearLayout) ViewHolder.get(convertView, R.id.ll_li);
            LinearLayout llYou = (LinearLayout) ViewHolder.get(convertView, R.id.ll_you);
            RelativeLayout rlFu = (RelativeLayout) ViewHolder.get(convertView, R.id.rl_fu);

            // The first switch picks a sub-layout from the fragment's type; the second, on the
            // item's own type, overrides it whenever that is 1, 3, 4 or 5. For example, fragment
            // type 0 with item type 3 shows only ll_you. For any other item type, the fragment's
            // choice stands.
            switch (couponType) {
                case 1:
                    llDai.setVisibility(View.VISIBLE);
                    llLi.setVisibility(View.GONE);
                    llYou.setVisibility(View.GONE);
                    rlFu.setVisibility(View.GONE);
                    break;
                case 3:
                    llDai.setVisibility(View.GONE);
                    llLi.setVisibility(View.GONE);
                    llYou.setVisibility(View.VISIBLE);
                    rlFu.setVisibility(View.GONE);
                    break;
                case 4:
                    llDai.setVisibility(View.GONE);
                    llLi.setVisibility(View.VISIBLE);
                    llYou.setVisibility(View.GONE);
                    rlFu.setVisibility(View.GONE);
                    break;
                case 5:
                    llDai.setVisibility(View.GONE);
                    llLi.setVisibility(View.GONE);
                    llYou.setVisibility(View.GONE);
                    rlFu.setVisibility(View.VISIBLE);
                    break;
            }

            switch (BaseParser.parseInt(model.getCouponType())) {
                case 1:
                    llDai.setVisibility(View.VISIBLE);
                    llLi.setVisibility(View.GONE);
                    llYou.setVisibility(View.GONE);
                    rlFu.setVisibility(View.GONE);
                    break;
                case 3:
                    llDai.setVisibility(View.GONE);
                    llLi.setVisibility(View.GONE);
                    llYou.setVisibility(View.VISIBLE);
                    rlFu.setVisibility(View.GONE);
                    break;
                case 4:
                    llDai.setVisibility(View.GONE);
                    llLi.setVisibility(View.VISIBLE);
                    llYou.setVisibility(View.GONE);
                    rlFu.setVisibility(View.GONE);
                    break;
                case 5:
                    llDai.setVisibility(View.GONE);
                    llLi.setVisibility(View.GONE);
                    llYou.setVisibility(View.GONE);
                    rlFu.setVisibility(View.VISIBLE);
                    break;
            }

            TextView tvDaiMoney = (TextView) ViewHolder.get(convertView, R.id.tv_dai_money);
            TextView tvDaiTime = (TextView) ViewHolder.get(convertView, R.id.tv_dai_time);
            TextView tvDaiTag = (TextView) ViewHolder.get(convertView, R.id.tv_dai_tag);
            TextView tvDaiTitle = (TextView) ViewHolder.get(convertView, R.id.tv_dai_title);
            ImageView ivDaiImg = (ImageView) ViewHolder.get(convertView, R.id.iv_dai_img);

            // Source badge: couponFrom "4" shows ic_shengri, "6" or "7" shows ic_daogou, anything
            // else hides the badge. The same rule repeats for the other two sub-layouts.
            if (!StringUtils.isEmpty("" + model.getCouponFrom()) && "4".equals(model.getCouponFrom())) {
                ivDaiImg.setImageResource(R.drawable.ic_shengri);
                ivDaiImg.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isEmpty("" + model.getCouponFrom())
                    && ("6".equals(model.getCouponFrom()) || "7".equals(model.getCouponFrom()))) {
                ivDaiImg.setImageResource(R.drawable.ic_daogou);
                ivDaiImg.setVisibility(View.VISIBLE);
            } else {
                ivDaiImg.setVisibility(View.GONE);
            }

            // Value, title and terminal tips are written only when the model has them.
            if (!StringUtils.isEmpty("" + model.getCouponValue())) {
                tvDaiMoney.setText(model.getCouponValue());
            }

            if (!StringUtils.isEmpty("" + model.getTitle())) {
                tvDaiTitle.setText("" + model.getTitle());
            }

            if (!StringUtils.isEmpty("" + model.getUseCouponTerminalTips())) {
                tvDaiTag.setText("" + model.getUseCouponTerminalTips());
            }

            // Both dates empty gives the permanent text. Both present gives "start - end" with
            // hyphens turned into dots, e.g. yyyy-MM-dd becomes yyyy.MM.dd.
            if (StringUtils.isEmpty(model.getStartTime()) && StringUtils.isEmpty(model.getEndTime())) {
                tvDaiTime.setText("使用期限：永久");
            } else if (!StringUtils.isEmpty(model.getStartTime()) && !StringUtils.isEmpty(model.getEndTime())) {
                tvDaiTime.setText("有效期：" + model.getStartTime().replace("-", ".") + " - " + model.getEndTime().replace("-", "."));
            }

            TextView tvLiTitle = (TextView) ViewHolder.get(convertView, R.id.tv_li_title);
            TextView tvLiTag = (TextView) ViewHolder.get(convertView, R.id.tv_li_tag);
            TextView tvLiTime = (TextView) ViewHolder.get(convertView, R.id.tv_li_time);
            ImageView ivLiPic = (ImageView) ViewHolder.get(convertView, R.id.iv_li_pic);
            ImageView ivLiImg = (ImageView) ViewHolder.get(convertView, R.id.iv_li_img);

            if (!StringUtils.isEmpty("" + model.getCouponFrom()) && "4".equals(model.getCouponFrom())) {
                ivLiImg.setImageResource(R.drawable.ic_shengri);
                ivLiImg.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isEmpty("" + model.getCouponFrom())
                    && ("6".equals(model.getCouponFrom()) || "7".equals(model.getCouponFrom()))) {
                ivLiImg.setImageResource(R.drawable.ic_daogou);
                ivLiImg.setVisibility(View.VISIBLE);
            } else {
                ivLiImg.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty("" + model.getTitle())) {
                tvLiTitle.setText("" + model.getTitle());
            }

            if (!StringUtils.isEmpty(model.getUseCouponTerminalTips())) {
                tvLiTag.setText(model.getUseCouponTerminalTips());
            }

            if (StringUtils.isEmpty(model.getStartTime()) && StringUtils.isEmpty(model.getEndTime())) {
                tvLiTime.setText("使用期限：永久");
            } else if (!StringUtils.isEmpty(model.getStartTime()) && !StringUtils.isEmpty(model.getEndTime())) {
                tvLiTime.setText("有效期：" + model.getStartTime().replace("-", ".") + " - " + model.getEndTime().replace("-", "."));
            }

            // Loads the item's back picture into the gift layout, showing list_loading_goods2 as
            // the placeholder.
            WelreVioImageLoader.getInstance().loadImage(model.getBackPic(), R.drawable.list_loading_goods2, ivLiPic);


            TextView ivYouMoney = (TextView) ViewHolder.get(convertView, R.id.tv_you_money);
            TextView tvYouTitle = (TextView) ViewHolder.get(convertView, R.id.tv_you_title);
            TextView tvYouSubTitle = (TextView) ViewHolder.get(convertView, R.id.tv_you_sub_title);
            TextView tvYouTag = (TextView) ViewHolder.get(convertView, R.id.tv_you_tag);
            TextView tvYouTime = (TextView) ViewHolder.get(convertView, R.id.tv_you_time);
            ImageView ivYouImg = (ImageView) ViewHolder.get(convertView, R.id.iv_you_img);

            if (!StringUtils.isEmpty("" + model.getCouponFrom()) && "4".equals(model.getCouponFrom())) {
                ivYouImg.setImageResource(R.drawable.ic_shengri);
                ivYouImg.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isEmpty("" + model.getCouponFrom())
                    && ("6".equals(model.getCouponFrom()) || "7".equals(model.getCouponFrom()))) {
                ivYouImg.setImageResource(R.drawable.ic_daogou);
                ivYouImg.setVisibility(View.VISIBLE);
            } else {
                ivYouImg.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(model.getCouponValue())) {
                ivYouMoney.setText(model.getCouponValue());
            }

            if (!StringUtils.isEmpty(model.getTitle())) {
                tvYouTitle.setText(model.getTitle());
            }
            // INVISIBLE keeps the subtitle's space, so the discount layout does not shift when the
            // subtitle is missing.
            if (!StringUtils.isEmpty(model.getSubTitle())) {
                tvYouSubTitle.setVisibility(View.VISIBLE);
                tvYouSubTitle.setText(model.getSubTitle());
            } else {
                tvYouSubTitle.setVisibility(View.INVISIBLE);
            }
            if (!StringUtils.isEmpty(model.getUseCouponTerminalTips())) {
                tvYouTag.setText(model.getUseCouponTerminalTips());
            }

            if (StringUtils.isEmpty(model.getStartTime()) && StringUtils.isEmpty(model.getEndTime())) {
                tvYouTime.setText("使用期限：永久");
            } else if (!StringUtils.isEmpty(model.getStartTime()) && !StringUtils.isEmpty(model.getEndTime())) {
                tvYouTime.setText("有效期：" + model.getStartTime().replace("-", ".") + " - " + model.getEndTime().replace("-", "."));
            }
            //福利券
            final TextView couponCurrentTipsView = (TextView) ViewHolder.get(convertView, R.id.has_receive_nums_tv);
            final TextView seeCouponCodeView = (TextView) ViewHolder.get(convertView, R.id.voucher_value_see_number_tv);
            final TextView couponValueView = (TextView) ViewHolder.get(convertView, R.id.voucher_ticket_money_tv);
            final TextView couponUseLimitView = (TextView) ViewHolder.get(convertView, R.id.voucher_use_limit_tv);
            final TextView couponShopLimitView = (TextView) ViewHolder.get(convertView, R.id.voucher_shop_limit_tv);
            final TextView couponTimeLimitView = (TextView) ViewHolder.get(convertView, R.id.voucher_limit_time_tv);
            final TextView seeShopView = (TextView) ViewHolder.get(convertView, R.id.voucher_see_shop_tv);
            final RelativeLayout shareRl = (RelativeLayout) ViewHolder.get(convertView, R.id.rl_fu_share);

            if (model != null) {
                // Two-colour line reading already/total people received, plus the per-share
                // increase in yuan from getShareAddValue.
                String tipsHtml = "<font color='#FFFFFF'>已有 "
                        + model.getAlreadyIncrementCoupon() + "/" + model.getTotalIncrementCoupon()
                        + "人领取福利，每次增值</font><font color='#FCC46B'>" + model.getShareAddValue()
                        + "元</font>";
                couponCurrentTipsView.setText(Html.fromHtml(tipsHtml));

                String alreadyMoney;
                // The amount shows "?" only when the already-received count is exactly the string
                // "0"; otherwise it shows the total increment value.
                if ("0".equals(model.getAlreadyIncrementCoupon())) {
                    alreadyMoney = "?";
                } else {
                    alreadyMoney = "" + model.getTotalIncrementValue();
                }
                String moneyHtml = "<font color='#FFFFFF' style='font-size:75px;'>"
                        + model.getCouponValue()
                        + "</font><font color='#ffffff' style='font-size:24px;'> + </font>"
                        + "<font color='#FAE96F' style='font-size:75px;'>"
                        + alreadyMoney
                        + "</font><font color='#ffffff' style='font-size:30px'>元</font>";
                couponValueView.setText(Html.fromHtml(moneyHtml));

                // The font-size styles in the HTML are replaced with dip sizes: every character
                // but the last at 37, the last one (the unit from moneyHtml) at 15. For example,
                // "10 + 5元" has length 7, giving spans [0,6) and [6,7). The text always ends with
                // that unit, so the length is at least 1.
                int couponmoneyLenth = couponValueView.getText().length();
                Spannable sp = new SpannableString(couponValueView.getText());
                sp.setSpan(new AbsoluteSizeSpan(37, true), 0, couponmoneyLenth - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sp.setSpan(new AbsoluteSizeSpan(15, true), couponmoneyLenth - 1, couponmoneyLenth, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                couponValueView.setText(sp);

                if (!StringUtils.isEmpty(model.getTitle())) {
                    couponUseLimitView.setText(model.getTitle());
                }
                // Range text is touched only when getUseRangeTips is present. With a category, a
                // fixed label is shown with an arrow drawable bounded from (1,1) to its minimum
                // size and padded by 10px. Otherwise the drawable is cleared and the range tips
                // are shown.
                if (!StringUtils.isEmpty(model.getUseRangeTips())) {
                    if (!StringUtils.isEmpty(model.getApplicableCategory())) {
                        couponShopLimitView.setText("指定类目商品可用");
                        Drawable moreArrowDrawable = getResources().getDrawable(R.drawable.ic_left_arrow);
                        moreArrowDrawable.setBounds(1, 1, moreArrowDrawable.getMinimumWidth(), moreArrowDrawable.getMinimumHeight());
                        couponShopLimitView.setCompoundDrawablePadding(10);
                        couponShopLimitView.setCompoundDrawables(null, null, moreArrowDrawable, null);
                    } else {
                        couponShopLimitView.setCompoundDrawables(null, null, null, null);
                        couponShopLimitView.setText(model.getUseRangeTips());
                    }
                }
                // Welfare validity shows the dotted date range, or the permanent-until-redeemed
                // text when both dates are empty; a single date leaves the text unchanged.
                if (!StringUtils.isEmpty(model.getStartTime()) && !StringUtils.isEmpty(model.getEndTime())) {
                    couponTimeLimitView.setText(model.getStartTime().replace("-", ".") + " - " + model.getEndTime().replace("-", "."));
                } else if (StringUtils.isEmpty(model.getStartTime()) && StringUtils.isEmpty(model.getEndTime())) {
                    couponTimeLimitView.setText("永久有效,兑完即止");
                }
            }


            seeCouponCodeView.setVisibility(View.GONE);
            // A tap opens the code dialog for this row's coupon type and record id.
            seeCouponCodeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCodeDialog(BaseParser.parseInt(model.getCouponType()), model.getRecordId());
                }
            });

            // Sharing wraps this row's own model, captured as final.
            shareRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new FuliCouponShareAction(getActivity(), model).share();
                }
            });
            if (!StringUtils.isEmpty(model.getUseCouponTerminalTips())) {
                seeShopView.setText(model.getUseCouponTerminalTips());
            }

            couponShopLimitView.setVisibility(View.GONE);

            // A tap shows the applicable category in the info dialog, and only when a category
            // exists.
            couponShopLimitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(model.getApplicableCategory())) {
                        dialogShow(1, model.getApplicableCategory());
                    }
                }
            });

        }
        return convertView;
    }


    @Override
    public void onDataPrepare(boolean isDrawDown) {
        this.isDrawDown = isDrawDown;
        mPresenter.getCouponList(Constants.getCustomerId()+"", "0", getIndexPage()+"", getPageSize()+"", couponType+"");
    }

    /**
     * 券列表回调
     */
    private StandardCallback couponListCallback = new StandardCallback(this) {

        @Override
        public void onResult(BaseAnalysis analysis) throws Exception {
            // Wraps the raw analysis so counts and the list can be read from it.
            CashAddValueCouponAnalysis couponAnalysis = new CashAddValueCouponAnalysis(analysis);

            // Removal must come before inflation, otherwise each result would add another head
            // view.
            setVisiao();
            initHeadView();

            if (couponAnalysis.getIncrementCouponTotal() != 0) {
                // The welfare tip appears only for type 0 with a non-zero count; the same HTML
                // goes to the head-view label and the layout label.
                if (couponType == 0 && couponAnalysis.getIncrementCouponTotal() != 0) {
                    //显示福利券Tips
                    valueVoucherLayout.setVisibility(View.VISIBLE);
                    String htmlString = "<font color='#FFFFFF'>现有  </font><font color='#ffe401'> "
                            + couponAnalysis.getIncrementCouponTotal()
                            + "张 </font><font color='#FFFFFF'> 福利券哦!</font>";
                    valueVoucherTips.setText(Html.fromHtml(htmlString));
                    valueVoucherHeadViewTips.setText(Html.fromHtml(htmlString));
                } else {
                    valueVoucherLayout.setVisibility(View.GONE);
                }
            } else {
                valueVoucherLayout.setVisibility(View.GONE);
            }

            // The overdue label shows only when some coupons are expiring and the type is not 0;
            // its text comes from the switch below.
            if (couponAnalysis.getExpireCouponNum() != 0 && couponType != 0) {
                overdueVouchersNum.setVisibility(View.VISIBLE);
            } else {
                overdueVouchersNum.setVisibility(View.GONE);
            }

            // Type 0 sets no overdue text, which matches the label being hidden for it.
            switch (couponType) {
                case 0:
                    emptyView.setText("暂无相关券数据哦~");
                    break;
                case 1:
                    emptyView.setText("暂无相关代金券哦~");
                    overdueVouchersNum.setText("你有" + couponAnalysis.getExpireCouponNum() + "张代金券即将过期");
                    break;
                case 3:
                    emptyView.setText("暂无相关优惠券哦~");
                    overdueVouchersNum.setText("你有" + couponAnalysis.getExpireCouponNum() + "张优惠券即将过期");
                    break;
                case 4:
                    emptyView.setText("暂无相关礼品券哦~");
                    overdueVouchersNum.setText("你有" + couponAnalysis.getExpireCouponNum() + "张礼品券即将过期");
                    break;
                case 5:
                    emptyView.setText("暂无相关福利券哦~");
                    overdueVouchersNum.setText("你有" + couponAnalysis.getExpireCouponNum() + "张福利券即将过期");
                    break;
                default:
                    break;
            }
            // The base head/foot view is shown only for type 0 with at least one welfare coupon.
            if (couponType == 0) {
                setShowHeadViewOrFootView(couponAnalysis.getIncrementCouponTotal() > 0);
            } else {
                setShowHeadViewOrFootView(false);
            }
            // Hands the list, total and pull flag to the base class, which fills the adapter.
            executeOnLoadDataSuccess(couponAnalysis.getList(), couponAnalysis.getTotal(), isDrawDown);
        }

        @Override
        public void onError(int errorCode) {
            // Errors only end the refresh indicator; the current list stays as it was.
            mListView.onRefreshComplete();
        }
    };

    protected void showCodeDialog(int exchangeType, String recordId) {
        // A new dialog is built on every call, and the field keeps only the latest one.
        codeDialog = new StandardCodeDialog((BaseActivity) getActivity());
        codeDialog.setStandCode(exchangeType, recordId);
    }

    private void dialogShow(int showWay, String content) {
        // Uses dialogContentView from the dialog's initView, so the dialog must have been
        // initialised in initView first.
        dialogContentView.setText(content);
        dialog.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_top_rl:
                startActivity(new Intent(getActivity(), MyInfoActivity.class), false);
                break;
            case R.id.header_top_shut_iv:
                // Stays hidden only until the next initHeadView inflates a new head view.
                headerTopLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_overdue_vouchers_num:
                Intent intents = new Intent();
                intents.setClass(getActivity(), OverdueVouchersActivity.class);
                // The overdue screen receives the current list type.
                intents.putExtra("CouponType", couponType);
                startActivity(intents, false);
                break;
            case R.id.to_fu_coupon_rl://点击福利券入口
                Intent t = new Intent();
                t.setClass(getActivity(), FuVoucherActivity.class);
                // The welfare entry always opens FuVoucherActivity with type 5, whatever the
                // current type.
                t.putExtra("CouponType", 5);
                startActivity(t, false);
                break;
            default:
                break;
        }

    }

    /**
     * 检查Customer Bean 是否为空。
     */
    private void checkCustomerIsNull() {
        // Loads the customer only when none is cached.
        if (Constants.cust == null) {
            Constants.getCustomer(getActivity());
        }
    }

    @Override
    @Deprecated
    public void onRefresh() {

    }

    /**
     * Stores the tab index that setVisiao, viewHandler and onItemClick read; call it before
     * results arrive so the right spacer and offset are used.
     */
    public void setPage(int indexs, int type) {
        this.type = type;
        this.index = indexs;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests registered under this fragment before the views are unbound.
        RequestApi.getInstance().cancleAll(this);
        ButterKnife.unbind(this);
    }

    @Override
    public BaseActivity getAppContext() {
        // The host activity must be a BaseActivity, otherwise the cast throws ClassCastException.
        return (BaseActivity) getActivity();
    }


    @Override
    public void toast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void showCouponList(NewCouponBean bean) {
        Debug.e("check:" + bean);
        if (bean != null) {
            mBean = bean;

            // As in couponListCallback, setVisiao removes the earlier head view before a new one
            // is added.
            setVisiao();
            initHeadView();

            // Passes the available-coupon list and the total parsed from its string form, taking
            // the pull flag from the base class's isDrawDown() rather than the field.
            executeOnLoadDataSuccess(bean.getAvailableCouponList(), BaseParser.parseInt(bean.getTotal()), isDrawDown());
        }
    }
}
