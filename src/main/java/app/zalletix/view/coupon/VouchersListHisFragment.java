/*
 * Shows a paged, pull-to-refresh list of history coupons for one coupon type, loading pages of 20
 * from RequestApi and drawing each coupon as one of four card layouts. The type starts from the
 * host activity's "CouponType" extra in initView, and an ACTION_REFRESH_VOUCHERS broadcast can
 * replace it, reset the page and reload. Each successful response sets the empty-state text for
 * the type, rebuilds the blank header rows through setVisiao, then hands the list to the base
 * class. List scrolls and header drags are passed to scrollTabHolder with this fragment's id.
 * adjustScroll and the item-click offset both assume the placeholder header rows sit before the
 * coupon rows.
 */
package app.zalletix.view.coupon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.coupon.CashAddValueCouponBean;
import app.zalletix.model.jsonanalyis.coupon.CashAddValueCouponAnalysis;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;
import com.sylarix.module.util.ViewHolder;

/**
 * 历史券列表
 */
public class VouchersListHisFragment extends ScrollTabHolderFragment {

    /**
     * Coupon category sent with every request and used to pick the card section and the
     * empty-state text; it is -2 only until initView reads the activity extra, and the switches
     * handle 0 (all), 1, 3, 4 and 5.
     */
    private int couponType = -2;

    /**
     * Blank header used when index is neither -1 nor 5; it is kept in a field so removeAllHolder
     * can take it out again.
     */
    private LinearLayout commonHolderView;
    /**
     * Taller blank header used when index is 5; after setVisiao, at most one of the two header
     * fields is non-null.
     */
    private View placeHolderView;
    /**
     * Row source for the list; onItemClick reads the clicked coupon back from it.
     */
    private VouchersAdapter mAdapter;
    private PullToRefreshListView mListView;

    /**
     * Kept so the callback can change the empty-state message to match the requested coupon type.
     */
    private TextView emptyView;


    /**
     * Fixes this fragment's id to the second tab; the same id goes with every scroll and header
     * event passed to scrollTabHolder.
     */
    public VouchersListHisFragment() {
        setFragmentId(ScrollTab.PAGE_TAB2.fragmentId);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The filter is given to the base class before the view is built; onReceiveBroadCast
        // handles this action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_REFRESH_VOUCHERS");
        setIntentFilter(intentFilter);

        // The layout inflated here holds the pull-to-refresh list and the empty views that
        // findViews looks up.
        return super.onCreateView(inflater, container, R.layout.fragment_vouchers_list_his, false, true);
    }

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this, view);
        // Takes the type from the host activity's intent, with 0 (all types) when the extra is
        // absent, and mirrors it into type.
        couponType = getActivity().getIntent().getIntExtra("CouponType", 0);
        type = couponType;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // findViews has to run before setListViewListener, because the listeners are attached to
        // the list view that findViews looks up.
        findViews();
        setListViewListener();
    }


    @SuppressLint("InflateParams")
    private void findViews() {
        mListView = (PullToRefreshListView) getView().findViewById(R.id.pull_to_refresh_adapter_view);

        //---------------多列表公用-------------------------------------------------------------
        mAdapter = new VouchersAdapter();
        initAdapter(mAdapter);
        setFooterViewBgColor(R.color.order_bg_color);
        ((ImageView) findViewById(R.id.empty_view_iv)).setImageResource(R.drawable.empty_image_article);
        // Kept so the load callback can set a per-type message.
        emptyView = (TextView) findViewById(R.id.empty_view_tv);
    }


    /**
     * Renders each coupon into one row layout that holds four card sections (voucher, gift,
     * discount, welfare). Only the section for the coupon's category is shown, but the views of
     * all four sections are filled from the same model.
     */
    public class VouchersAdapter extends U1CityAdapter<CashAddValueCouponBean> implements U1CityAdapter.OnGetViewListener {

        public VouchersAdapter() {
            // Sets itself as its own OnGetViewListener, so rows are built by onGetView below and
            // not by the fragment's onGetView.
            setOnGetViewListener(this);
        }


        @Override
        public View onGetView(final int position, View convertView, ViewGroup parent) {


            // A recycled row keeps what the previous coupon set, so any view that no branch below
            // touches still shows the earlier value.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_vouchers_list_used, null);
            }
            CashAddValueCouponBean model = mAdapter.getModels().get(position);

            LinearLayout daiLLUsed = ViewHolder.get(convertView, R.id.ll_dai_used);
            LinearLayout liLLUsed = ViewHolder.get(convertView, R.id.ll_li_used);
            LinearLayout youLLUsed = ViewHolder.get(convertView, R.id.ll_you_used);
            LinearLayout fuLLUsed = ViewHolder.get(convertView, R.id.ll_fu_used);

            // Visibility is chosen twice: first from the fragment's filter, then from the coupon's
            // own type, which wins when it is 1, 3, 4 or 5. For example, filter 0 with a coupon of
            // type 4 shows only the gift section. When neither value matches a case, visibilities
            // stay as they were inflated or recycled.
            switch (couponType) {
                case 0://默认
                    break;
                case 1://代金券
                    daiLLUsed.setVisibility(View.VISIBLE);
                    liLLUsed.setVisibility(View.GONE);
                    youLLUsed.setVisibility(View.GONE);
                    fuLLUsed.setVisibility(View.GONE);
                    break;
                case 3://优惠券
                    daiLLUsed.setVisibility(View.GONE);
                    liLLUsed.setVisibility(View.GONE);
                    youLLUsed.setVisibility(View.VISIBLE);
                    fuLLUsed.setVisibility(View.GONE);
                    break;
                case 4://礼品券
                    daiLLUsed.setVisibility(View.GONE);
                    liLLUsed.setVisibility(View.VISIBLE);
                    youLLUsed.setVisibility(View.GONE);
                    fuLLUsed.setVisibility(View.GONE);
                    break;
                case 5://福利券
                    daiLLUsed.setVisibility(View.GONE);
                    liLLUsed.setVisibility(View.GONE);
                    youLLUsed.setVisibility(View.GONE);
                    fuLLUsed.setVisibility(View.VISIBLE);
                    break;
            }

            switch (model.getCouponType()) {
                case 1://代金券
                    daiLLUsed.setVisibility(View.VISIBLE);
                    liLLUsed.setVisibility(View.GONE);
                    youLLUsed.setVisibility(View.GONE);
                    fuLLUsed.setVisibility(View.GONE);
                    break;
                case 3://优惠券
                    daiLLUsed.setVisibility(View.GONE);
                    liLLUsed.setVisibility(View.GONE);
                    youLLUsed.setVisibility(View.VISIBLE);
                    fuLLUsed.setVisibility(View.GONE);
                    break;
                case 4://礼品券
                    daiLLUsed.setVisibility(View.GONE);
                    liLLUsed.setVisibility(View.VISIBLE);
                    youLLUsed.setVisibility(View.GONE);
                    fuLLUsed.setVisibility(View.GONE);
                    break;
                case 5://福利券
                    daiLLUsed.setVisibility(View.GONE);
                    liLLUsed.setVisibility(View.GONE);
                    youLLUsed.setVisibility(View.GONE);
                    fuLLUsed.setVisibility(View.VISIBLE);
                    break;
            }
            /******************************************************代金券*****************************************************************/
            TextView daiMoney = ViewHolder.get(convertView, R.id.tv_dai_money);//金额
            TextView daiTime = ViewHolder.get(convertView, R.id.tv_dai_time);//时间
            TextView daiTag = ViewHolder.get(convertView, R.id.tv_dai_tag);//标签
            TextView daiTitle = ViewHolder.get(convertView, R.id.tv_dai_title);//标题
            ImageView daiStatus = ViewHolder.get(convertView, R.id.iv_dai_status);//状态
            ImageView daiTagPic = ViewHolder.get(convertView, R.id.dai_tag_pic);//图标

            // The amount is cast to int before display, so any fractional part is dropped.
            if (!StringUtils.isEmpty(model.getCouponValue() + "")) {
                daiMoney.setText((int) model.getCouponValue() + "");
            }
            if (!StringUtils.isEmpty(model.getTitle() + "")) {
                daiTitle.setText(model.getTitle() + "");
            }
            if (!StringUtils.isEmpty(model.getUseCouponTerminalTips() + "")) {
                daiTag.setText(model.getUseCouponTerminalTips() + "");
            }
            // If both times are empty, the permanent-term text is shown. If both are present, the
            // text is a range in which every hyphen becomes a dot, with the two ends joined by " -
            // ". If only one is present, the text is left unchanged.
            if (StringUtils.isEmpty(model.getStartTime())  && StringUtils.isEmpty(model.getEndTime())) {
                daiTime.setText("使用期限：永久");
            }else if(!StringUtils.isEmpty(model.getStartTime())  && !StringUtils.isEmpty(model.getEndTime())){
                daiTime.setText("有效期：" + model.getStartTime().replace("-", ".") + " - " + model.getEndTime().replace("-", "."));
            }
            // Status 1 shows the used stamp, 2 the overdue stamp and 3 the invalid stamp; any
            // other status leaves the image as it was.
            if (!StringUtils.isEmpty(model.getStatus() + "") && model.getStatus() == 1) {
                daiStatus.setImageResource(R.drawable.ic_coupon_already_used);
            } else if (!StringUtils.isEmpty(model.getStatus() + "") && model.getStatus() == 2) {
                daiStatus.setImageResource(R.drawable.img_overdue);
            } else if (!StringUtils.isEmpty(model.getStatus() + "") && model.getStatus() == 3) {
                daiStatus.setImageResource(R.drawable.img_failure);
            }

            // Source 4 marks a birthday coupon and 6 or 7 a shopping-guide coupon, each with its
            // own icon; every other source hides the icon.
            if (!StringUtils.isEmpty(model.getCouponFrom() + "") && model.getCouponFrom() == 4) {//生日礼
                daiTagPic.setImageResource(R.drawable.ic_shengri);
                daiTagPic.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isEmpty(model.getCouponFrom() + "") && (model.getCouponFrom() == 6 || model.getCouponFrom() == 7)) {//导购
                daiTagPic.setImageResource(R.drawable.ic_daogou);
                daiTagPic.setVisibility(View.VISIBLE);
            } else {
                daiTagPic.setVisibility(View.GONE);
            }


            /******************************************************礼品券*****************************************************************/
            TextView liTitle = ViewHolder.get(convertView, R.id.tv_li_title);//标题
            TextView liTag = ViewHolder.get(convertView, R.id.tv_li_tag);//标签
            TextView liTime = ViewHolder.get(convertView, R.id.tv_li_time);//过期时间
            ImageView liPic = ViewHolder.get(convertView, R.id.iv_li_pic);//图片
            ImageView liStatus = ViewHolder.get(convertView, R.id.iv_li_status);//状态
            ImageView liTagPic = ViewHolder.get(convertView, R.id.li_tag_pic);//图标

            // The gift section follows the same title, source-icon, tips, time and status rules as
            // the voucher section, and also loads a background picture.
            if (!StringUtils.isEmpty(model.getTitle() + "")) {
                liTitle.setText(model.getTitle() + "");
            }

            //标签
            if (!StringUtils.isEmpty(model.getCouponFrom() + "") && model.getCouponFrom() == 4) {//生日礼
                liTagPic.setImageResource(R.drawable.ic_shengri);
                liTagPic.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isEmpty(model.getCouponFrom() + "") && (model.getCouponFrom() == 6 || model.getCouponFrom() == 7)) {//导购
                liTagPic.setImageResource(R.drawable.ic_daogou);
                liTagPic.setVisibility(View.VISIBLE);
            } else {
                liTagPic.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(model.getUseCouponTerminalTips() + "")) {
                liTag.setText(model.getUseCouponTerminalTips() + "");
            }

            if (StringUtils.isEmpty(model.getStartTime())  && StringUtils.isEmpty(model.getEndTime())) {
                liTime.setText("使用期限：永久");
            }else if(!StringUtils.isEmpty(model.getStartTime())  && !StringUtils.isEmpty(model.getEndTime())){
                liTime.setText("有效期：" + model.getStartTime().replace("-", ".") + " - " + model.getEndTime().replace("-", "."));
            }

            // Loads the coupon's background picture into the gift image, with list_loading_goods2
            // as the placeholder resource.
            WelreVioImageLoader.getInstance().loadImage(model.getBackPic(), R.drawable.list_loading_goods2, liPic);

            if (!StringUtils.isEmpty(model.getStatus() + "") && model.getStatus() == 1) {
                liStatus.setImageResource(R.drawable.ic_coupon_already_used);
            } else if (!StringUtils.isEmpty(model.getStatus() + "") && model.getStatus() == 2) {
                liStatus.setImageResource(R.drawable.img_overdue);
            } else if (!StringUtils.isEmpty(model.getStatus() + "") && model.getStatus() == 3) {
                liStatus.setImageResource(R.drawable.img_failure);
            }

            /*****************************************************优惠券*****************************************************************/
            TextView youMoney = ViewHolder.get(convertView, R.id.tv_you_money);//金额
            TextView youTitle = ViewHolder.get(convertView, R.id.tv_you_title);//标题
            TextView youSubTitle = ViewHolder.get(convertView, R.id.tv_you_sub_title);//副标题
            TextView youTag = ViewHolder.get(convertView, R.id.tv_you_tag);//标签
            TextView youTime = ViewHolder.get(convertView, R.id.tv_you_time);//过期时间
            ImageView youStatus = ViewHolder.get(convertView, R.id.iv_you_status);//状态
            ImageView youTagPic = ViewHolder.get(convertView, R.id.you_tag_pic);//图标

            //标签
            if (!StringUtils.isEmpty(model.getCouponFrom() + "") && model.getCouponFrom() == 4) {//生日礼
                youTagPic.setImageResource(R.drawable.ic_shengri);
                youTagPic.setVisibility(View.VISIBLE);
            } else if (!StringUtils.isEmpty(model.getCouponFrom() + "") && (model.getCouponFrom() == 6 || model.getCouponFrom() == 7)) {//导购
                youTagPic.setImageResource(R.drawable.ic_daogou);
                youTagPic.setVisibility(View.VISIBLE);
            } else {
                youTagPic.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(model.getCouponValue() + "")) {
                youMoney.setText((int) model.getCouponValue() + "");
            }

            if (!StringUtils.isEmpty(model.getTitle() + "")) {
                youTitle.setText(model.getTitle() + "");
            }

            // A missing subtitle makes the view INVISIBLE rather than GONE, so it still takes up
            // its space and the card layout does not shift.
            if (!StringUtils.isEmpty(model.getSubTitle() + "")) {
                youSubTitle.setVisibility(View.VISIBLE);
                youSubTitle.setText(model.getSubTitle() + "");
            } else {
                youSubTitle.setVisibility(View.INVISIBLE);
            }

            if (!StringUtils.isEmpty(model.getUseCouponTerminalTips() + "")) {
                youTag.setText(model.getUseCouponTerminalTips() + "");
            }

            if (StringUtils.isEmpty(model.getStartTime())  && StringUtils.isEmpty(model.getEndTime())) {
                youTime.setText("使用期限：永久");
            }else if(!StringUtils.isEmpty(model.getStartTime())  && !StringUtils.isEmpty(model.getEndTime())){
                youTime.setText("有效期：" + model.getStartTime().replace("-", ".") + " - " + model.getEndTime().replace("-", "."));
            }

            if (!StringUtils.isEmpty(model.getStatus() + "") && model.getStatus() == 1) {
                youStatus.setImageResource(R.drawable.ic_coupon_already_used);
            } else if (!StringUtils.isEmpty(model.getStatus() + "") && model.getStatus() == 2) {
                youStatus.setImageResource(R.drawable.img_overdue);
            } else if (!StringUtils.isEmpty(model.getStatus() + "") && model.getStatus() == 3) {
                youStatus.setImageResource(R.drawable.img_failure);
            }
            /******************************************************福利券*****************************************************************/
            TextView fuMoney = ViewHolder.get(convertView, R.id.tv_fu_money);//金额
            TextView fuTitle = ViewHolder.get(convertView, R.id.tv_fu_title);//标题
            TextView fuSubTitle = ViewHolder.get(convertView, R.id.tv_fu_sub_title);//副标题
            TextView fuTag = ViewHolder.get(convertView, R.id.tv_fu_tag);//标签
            TextView fuTime = ViewHolder.get(convertView, R.id.tv_fu_time);//过期时间
            ImageView fuStatus = ViewHolder.get(convertView, R.id.iv_fu_status);//状态
            TextView receiveInfoTv = ViewHolder.get(convertView, R.id.receive_info_tv);//获取信息

            if (!StringUtils.isEmpty(model.getCouponValue() + "")) {
                fuMoney.setText((int) model.getCouponValue() + "");
            }

            // In the welfare section, the model's subtitle fills the title view and its title
            // fills the subtitle view.
            if (!StringUtils.isEmpty(model.getSubTitle() + "")) {
                fuTitle.setText(model.getSubTitle() + "");
            }

            if (!StringUtils.isEmpty(model.getTitle() + "")) {
                fuSubTitle.setVisibility(View.VISIBLE);
                fuSubTitle.setText(model.getTitle() + "");
            } else {
                fuSubTitle.setVisibility(View.INVISIBLE);
            }

            if (StringUtils.isEmpty(model.getStartTime())  && StringUtils.isEmpty(model.getEndTime())) {
                fuTime.setText("使用期限：永久");
            }else if(!StringUtils.isEmpty(model.getStartTime())  && !StringUtils.isEmpty(model.getEndTime())){
                fuTime.setText("有效期：" + model.getStartTime().replace("-", ".") + " - " + model.getEndTime().replace("-", "."));
            }

            if (!StringUtils.isEmpty(model.getStatus() + "") && model.getStatus() == 1) {
                fuStatus.setImageResource(R.drawable.ic_coupon_already_used);
            } else if (!StringUtils.isEmpty(model.getStatus() + "") && model.getStatus() == 2) {
                fuStatus.setImageResource(R.drawable.img_overdue);
            } else if (!StringUtils.isEmpty(model.getStatus() + "") && model.getStatus() == 3) {
                fuStatus.setImageResource(R.drawable.img_failure);
            }

            // Builds the claim line from three values. For example, 3 already claimed, 10 in total
            // and a share value of 5 give "已有 3/10人领取福利，每次增值5元", which is passed through
            // Html.fromHtml before display.
            if (!StringUtils.isEmpty(model.getAlreadyIncrementCoupon() + "") && !StringUtils.isEmpty(model.getTotalIncrementCoupon() + "")) {
                String tipsHtml = "已有 " + model.getAlreadyIncrementCoupon() + "/" + model.getTotalIncrementCoupon() + "人领取福利，每次增值" + model.getShareAddValue() + "元";
                receiveInfoTv.setText(Html.fromHtml(tipsHtml));
            }

            if (!StringUtils.isEmpty(model.getUseCouponTerminalTips() + "")) {
                fuTag.setText(model.getUseCouponTerminalTips() + "");
            }


            return convertView;
        }

    }


    /**
     * Sends item clicks to this fragment's onItemClick, and passes list scrolls and header drags
     * to scrollTabHolder together with this fragment's id, so the holder can tell which tab moved.
     */
    private void setListViewListener() {
        mListView.setOnItemClickListener(this);
        //---------------多列表公用-------------------------------------------------------------
        //---------列表滚动监听--------------------------------------------------------
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Until a scrollTabHolder is attached, scroll events are dropped instead of being
                // passed on.
                if (scrollTabHolder != null) {
                    scrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, getFragmentId());
                }

            }
        });
        //---------列表滚动监听--------------------------------------------------------

        //------------头部滑动监听-------------------------------------------
        mListView.setOnHeaderScrollListener(new PullToRefreshListView.OnHeaderScrollListener() {
            @Override
            public void onHeaderScroll(boolean scrollStatus, boolean istop, int value) {

                // Header drags are passed on only while istop is true.
                if (scrollTabHolder != null && istop) {
                    scrollTabHolder.onHeaderScroll(scrollStatus, value, getFragmentId());
                }
            }

        });
        //------------头部滑动监听-------------------------------------------
    }


    /**
     * Adds a blank, full-width spacer row with a height of common_header_height as a list header
     * above the coupon rows.
     */
    private void listViewAddCommonHeader() {
        commonHolderView = new LinearLayout(getActivity());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.common_header_height));
        commonHolderView.setLayoutParams(params);
        mListView.getRefreshableView().addHeaderView(commonHolderView);
    }

    /**
     * Adds a blank spacer row with a height of max_header_height, the tall variant used when index
     * is 5.
     */
    private void listViewAddHeader() {
        placeHolderView = new LinearLayout(getActivity());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.max_header_height));
        placeHolderView.setLayoutParams(params);
        mListView.getRefreshableView().addHeaderView(placeHolderView);
    }

    /**
     * Removes whichever placeholders are present and clears their fields. setVisiao can then add a
     * fresh one without headers stacking up over repeated loads.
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
    }

    @Override
    protected void viewHandler() {
        super.viewHandler();
        // After the base handling, an empty list gets its empty view offset. With index 5,
        // custom_empty_view is pushed down by 150dp converted to pixels (450px at density 3) to
        // clear the tall header; otherwise the empty view's padding is set back to zero.
        int count = adapter.getCount();//数据的长度
        if (count <= 0) {//如果数据的长度小于等于0

            View view = findViewById(R.id.custom_empty_view);
            if (index == 5) {
                final int height = DimensUtil.dpToPixels(getActivity(), 150);//设置他的高度
                view.setPadding(0, height, 0, 0);//设置他的距离
            } else {
                getCustomEmptyView().setPadding(0, 0, 0, 0);//设置他的距离

            }

        }
    }


    /**
     * Rebuilds the placeholder header from index: -1 means none, 5 means the tall header, and any
     * other value means the common one. It runs on every successful load and every refresh
     * broadcast, so removing the old header first keeps at most one placeholder in the list.
     */
    public void setVisiao() {
        Debug.d(TAG, "---------setVisiao=" + index + ";" + commonHolderView + ";" + placeHolderView);
        removeAllHolder();

        if (index != -1) {
            if (index == 5) {
                listViewAddHeader();
            } else {

                listViewAddCommonHeader();
            }
        }
    }

    /**
     * Page slot set by setPage. It starts at 0, so until setPage runs, the common header is used
     * and clicks are offset by 2.
     */
    private int index;


    @Override
    public void adjustScroll(int scrollHeight) {
        // Lines the list up with the shared header by placing row 2 scrollHeight pixels from the
        // top. When scrollHeight is 0 and row 2 or a later row is already first visible, the list
        // is left where it is, so its position is not reset.
        if (scrollHeight == 0 && mListView.getRefreshableView().getFirstVisiblePosition() >= 2) {
            return;
        }

        mListView.getRefreshableView().setSelectionFromTop(2, scrollHeight);
    }

    @Override
    public View onGetView(final int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void onDataPrepare(boolean isDrawDown) {
        // Stores whether this load came from a pull-down so the callback can pass the flag on,
        // then requests one page of 20 coupons of the current type for the current customer.
        this.isDrawDown = isDrawDown;
        RequestApi.getInstance().getUpdateCouponList(Constants.getCustomerId() + "", 1, couponType, getIndexPage(), 20, callback);
    }


    private DisplayImageOptions goodsOptions = SimpleImageOption.create(R.drawable.list_loading_goods2);

    /*******************************列表相关*********************************************************************************/

    /**
     * 刷新
     */
    @Override
    @Deprecated
    public void onRefresh() {
    }


    /**
     * Handles the coupon-list response. It parses the result, updates the empty-state text and
     * headers, then gives the rows and the total to the base class.
     */
    private StandardCallback callback = new StandardCallback(this) {

        @Override
        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            Debug.i("历史券", baseAnalysis.getResult());
            CashAddValueCouponAnalysis analysis = new CashAddValueCouponAnalysis(baseAnalysis);

            // The empty-state text follows the requested type; a type not listed here keeps the
            // previous text.
            switch (couponType) {
                case 0://默认
                    emptyView.setText("暂无相关券数据哦~");
                    break;
                case 1://代金券
                    emptyView.setText("暂无相关代金券哦~");

                    break;
                case 3://优惠券
                    emptyView.setText("暂无相关优惠券哦~");
                    break;
                case 4://礼品券
                    emptyView.setText("暂无相关礼品券哦~");
                    break;
                case 5://福利券
                    emptyView.setText("暂无相关福利券哦~");
                    break;


            }
            // Headers are rebuilt on every result before the list and total are passed on with the
            // pull-down flag saved by onDataPrepare.
            setVisiao();
            executeOnLoadDataSuccess(analysis.getList(), analysis.getTotal(), isDrawDown);
        }

        @Override
        public void onError(int code) {
            // On failure, only the refresh indicator is closed; the current rows and headers stay
            // as they were.
            pullToRefreshAdapterViewBase.onRefreshComplete();
        }
    };


    @Override
    public void onReceiveBroadCast(Context context, Intent intent) {
        super.onReceiveBroadCast(context, intent);

        String action = intent.getAction();
        // The broadcast can switch the coupon type (default 0) and the page (default 1); the
        // headers are rebuilt and getData(true) reloads with the new filter.
        if ("ACTION_REFRESH_VOUCHERS".equals(action)) {
            couponType = intent.getIntExtra("CouponType", 0);
            indexPage = intent.getIntExtra("indexPage", 1);
            setVisiao();
            getData(true);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions before count are header rows: 2 while a placeholder header is present, and 1
        // when index is -1 and none was added. For example, with index 0, position 5 maps to
        // coupon 3. Shifted positions outside 0 to getCount()-1 are ignored.
        int count = 2;
        if (index == -1) {
            count = 1;
        }

        if (position - count >= 0 && position - count <= adapter.getCount() - 1) {
            CashAddValueCouponBean bean;
            bean = mAdapter.getItem(position - count);
            if (bean != null) {
                // Opens the detail screen with the coupon's type, record id, code and usable
                // terminal, flagged as a history coupon.
                Intent intent = new Intent();
                intent.putExtra("CouponType", bean.getCouponType());
                intent.putExtra("recordId", bean.getRecordId());
                intent.putExtra("couponCode", bean.getCouponCode());
                intent.putExtra("useCouponTerminal", bean.getUseCouponTerminal());
                intent.putExtra("is_history_coupon", IS_HISTORY_COUPON);

                intent.setClass(getActivity(), VoucherDetailNewActivity.class);
                startActivity(intent, false);
            }
        }
    }


    private int type = -1;
    /**
     * Set by onDataPrepare and read by the callback, so it holds the flag of the most recent
     * request.
     */
    private boolean isDrawDown;
    private boolean isPlaceIn = true;

    /**
     * A new index takes effect on the next successful load or refresh broadcast, when setVisiao
     * rebuilds the header and viewHandler pads the empty view.
     */
    public void setPage(int pageIndex, int type) {
        this.type = type;
        index = pageIndex;
    }

    /**
     * Stays true in this class; it is sent to the detail screen so that screen treats the coupon
     * as a history coupon.
     */
    private boolean IS_HISTORY_COUPON = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes this fragment to RequestApi.cancleAll, the same fragment given to the
        // StandardCallback that handles the responses, before unbinding the ButterKnife views
        // bound in initView.
        RequestApi.getInstance().cancleAll(this);
        ButterKnife.unbind(this);
    }
}
