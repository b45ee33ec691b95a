/*
 * Shows a paged pull-to-refresh list of a customer's historical coupons and opens a detail screen
 * when a row is tapped. onDataPrepare asks the CouponPresenter for one page using the customer id,
 * page index, page size and the current coupon type. The presenter answers through showCouponList,
 * which hands the list and the parsed total to the base fragment's paging logic. Each row is bound
 * in onGetView, where setCouponData shows one of four sub-layouts chosen by the item's numeric
 * coupon type and fills its texts and images. A sticky CouponEvent from EventBus replaces the
 * coupon type filter and triggers a reload. The registration made in initView is undone in
 * onDestroy.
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
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.coupon.NewCouponBean;
import app.zalletix.presenter.coupon.CouponContract;
import app.zalletix.presenter.coupon.CouponPresenter;

import butterknife.ButterKnife;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseAbsFragment;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.pulltorefresh.PullToRefreshListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View side of CouponContract. The base fragment drives paging and row creation
 * through onDataPrepare and onGetView, while the presenter calls back into getAppContext, toast
 * and showCouponList.
 */
public class NewHistoryCouponFragment extends BaseAbsFragment<PullToRefreshListView> implements
        CouponContract.View {

    /**
     * Created in initView and used by every page request; it is null until initView runs.
     */
    private CouponContract.Presenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, R.layout.fragment_vouchers_list, false, true);
    }

    /**
     * Coupon type filter sent as the last request argument. It starts from the host activity's
     * "couponType" intent extra, which is 0 when the extra is absent, and each CouponEvent
     * replaces it.
     */
    private int mCouponType;

    @Override
    public void initView() {
        // The presenter is created and the fragment registered before super.initView. When
        // register runs on the main thread, EventBus hands any sticky CouponEvent already posted
        // straight to onEvent, so onEvent and its getData call can run at this point and need
        // mPresenter to be set.
        mPresenter = new CouponPresenter(this);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);

        super.initView();

        // This read comes after registration, so a type set by a sticky CouponEvent delivered
        // during register is replaced here by the intent value.
        mCouponType = getActivity().getIntent().getIntExtra("couponType", 0);


        setFooterViewBgColor(R.color.background_color);
        initAdapter();
        bindEvent();
    }

    @Override
    protected void onDataPrepare(boolean isDrawDown) {
        // Every argument is sent as text: each number is turned into a string by appending an
        // empty string. With page index 2, page size 10 and type 0, the call passes "2", "10" and
        // "0". The "1" argument is the same for every request.
        mPresenter.getCouponList(Constants.getCustomerId() + "", "1", getIndexPage() + "", getPageSize() + "", mCouponType + "");
    }

    @Override
    public void onRefresh() {

    }

    private void bindEvent() {
        // Tapping a row opens the detail screen for that coupon. Rows are read from the adapter's
        // model list, which the base fragment fills from the results passed to showCouponList.
        getPullToRefreshAdapterViewBase().getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // list positions are offset by one for the pull-to-refresh header
                int size = getAdapter().getModels().size();
                // The header at position 0 and footer rows past the last model are ignored.
                if (position >= 1 && position - 1 < size) {
                    // With five models, a tap at list position 3 reads model index 2, while
                    // positions 0 and 6 or higher fail the guard above and do nothing.
                    NewCouponBean.CouponItemBean itemBean = (NewCouponBean.CouponItemBean) getAdapter().getModels().get(position - 1);
                    Intent intent = new Intent();
                    // The type and terminal fields arrive as strings and are parsed with
                    // BaseParser before being stored as int extras. isHistoryCoupon is always set
                    // to true from this list.
                    intent.putExtra("CouponType", BaseParser.parseInt(itemBean.getCouponType()));
                    intent.putExtra("recordId", itemBean.getRecordId());
                    intent.putExtra("couponCode", itemBean.getCouponCode());
                    intent.putExtra("useCouponTerminal", BaseParser.parseInt(itemBean.getUseCouponTerminal()));
                    intent.putExtra("isHistoryCoupon", true);
                    intent.setClass(getActivity(), VoucherDetailNewActivity.class);
                    startActivity(intent, false);
                }
            }
        });
    }


    @Override
    public View onGetView(int position, View convertView, ViewGroup parent) {
        mContext = parent.getContext();
        // Recycled rows are reused as they are, so setCouponData must overwrite each field it
        // shows, or a row can keep values from the coupon it showed before. Inflating with a null
        // parent means the item layout's root layout params are not applied.
        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_coupon_all_history, null);
        }
        // position is used directly as the model index here, with no header offset.
        NewCouponBean.CouponItemBean itemBean = (NewCouponBean.CouponItemBean) getAdapter().getModels().get(position);
        setCouponData(convertView, itemBean);
        return convertView;
    }
    private Context mContext;

    /**
     * Binds one coupon to its row. showCouponView first reveals the sub-layout for the item's
     * type, then the matching case looks up views inside that sub-layout only, so each of the four
     * layouts carries its own copies of the shared view ids. Types other than 1, 3, 4 and 5 match
     * no case, and the row's views stay as they were.
     */
    private void setCouponData(final View convertView, NewCouponBean.CouponItemBean itemBean) {
        LinearLayout daiLl = ButterKnife.findById(convertView, R.id.dai_coupon_ll);
        LinearLayout youLl = ButterKnife.findById(convertView, R.id.you_coupon_ll);
        LinearLayout liLl = ButterKnife.findById(convertView, R.id.li_coupon_ll);
        LinearLayout fuLl = ButterKnife.findById(convertView, R.id.fu_coupon_ll);
        // The type is parsed once and used for both the visibility switch and the data switch, so
        // the two always agree.
        int couponType = BaseParser.parseInt(itemBean.getCouponType());
        showCouponView(couponType, daiLl, youLl, liLl, fuLl);
        switch (couponType) {
            case 1:
                TextView couponValueTv = ButterKnife.findById(daiLl, R.id.coupon_value_tv);
                TextView titleTv = ButterKnife.findById(daiLl, R.id.title_tv);
                TextView limitDateTv = ButterKnife.findById(daiLl, R.id.limit_date_tv);
                TextView limitRangeTv = ButterKnife.findById(daiLl, R.id.limit_range_tv);
                ImageView couponFromIv = ButterKnife.findById(daiLl, R.id.coupon_from_iv);
                ImageView statusIv = ButterKnife.findById(daiLl, R.id.coupon_status_iv);
                // A blank value is written as empty text rather than skipped, so a recycled row
                // does not keep the previous coupon's value.
                if (!StringUtils.isBlank(itemBean.getCouponValue())) {
                    couponValueTv.setText(itemBean.getCouponValue());
                } else {
                    couponValueTv.setText("");
                }
                if (!StringUtils.isBlank(itemBean.getTitle())) {
                    titleTv.setText(itemBean.getTitle());
                } else {
                    titleTv.setText("");
                }
                // The range is shown only when both ends are present, with each dash turned into a
                // dot, so YYYY-MM-DD and YYYY-MM-DD become YYYY.MM.DD-YYYY.MM.DD. If either end is
                // blank, the fixed permanent-validity text is shown instead.
                if (!StringUtils.isBlank(itemBean.getStartTime()) && !StringUtils.isBlank(itemBean.getEndTime())) {
                    limitDateTv.setText("有效期：" + itemBean.getStartTime().replace("-", ".") + "-" + itemBean.getEndTime().replace("-", "."));
                } else {
                    limitDateTv.setText("使用期限：永久");
                }
                if (!StringUtils.isBlank(itemBean.getUseCouponTerminalTips())) {
                    limitRangeTv.setText(itemBean.getUseCouponTerminalTips());
                } else {
                    limitRangeTv.setText("");
                }
                // Appending an empty string turns a null couponFrom into the text "null". The
                // emptiness test then passes, both equals checks fail, and the badge becomes
                // INVISIBLE, which keeps its space but draws nothing. "4" selects one badge, and
                // "6" or "7" selects the other.
                if (!StringUtils.isEmpty(itemBean.getCouponFrom() + "") && "4".equals(itemBean.getCouponFrom())) {
                    couponFromIv.setImageResource(R.drawable.ic_shengri);
                    couponFromIv.setVisibility(View.VISIBLE);
                } else if (!StringUtils.isEmpty(itemBean.getCouponFrom() + "") && ("6".equals(itemBean.getCouponFrom())||"7".equals(itemBean.getCouponFrom()))) {
                    couponFromIv.setImageResource(R.drawable.ic_daogou);
                    couponFromIv.setVisibility(View.VISIBLE);
                } else {
                    couponFromIv.setVisibility(View.INVISIBLE);
                }
                // Statuses "1" to "4" each pick a stamp image. For an empty or unknown status,
                // this image view is not touched, so it keeps whatever it showed before in this
                // row.
                if (!StringUtils.isEmpty(itemBean.getStatus())) {
                    if (itemBean.getStatus().equals("1")) {
                        statusIv.setImageResource(R.drawable.ic_coupon_already_used);
                    } else if (itemBean.getStatus().equals("2")) {
                        statusIv.setImageResource(R.drawable.img_overdue);
                    } else if (itemBean.getStatus().equals("3")) {
                        statusIv.setImageResource(R.drawable.img_failure);
                    } else if (itemBean.getStatus().equals("4")) {
                        statusIv.setImageResource(R.drawable.ic_zhuanzeng);
                    }
                }
                break;

            // Uses the same fields as type 1 plus a subtitle line. Unlike type 1, the status image
            // is cleared before the status check, and status "4" has no image here.
            case 3:
                TextView couponValueTv3 = ButterKnife.findById(youLl, R.id.coupon_value_tv);
                TextView titleTv3 = ButterKnife.findById(youLl, R.id.title_tv);
                TextView limitDateTv3 = ButterKnife.findById(youLl, R.id.limit_date_tv);
                TextView limitRangeTv3 = ButterKnife.findById(youLl, R.id.limit_range_tv);
                ImageView couponFromIv3 = ButterKnife.findById(youLl, R.id.coupon_from_iv);
                TextView limitConditionTv = ButterKnife.findById(youLl, R.id.limit_condition_tv);
                ImageView statusIv3 = ButterKnife.findById(youLl, R.id.coupon_status_iv);
                if (!StringUtils.isBlank(itemBean.getCouponValue())) {
                    couponValueTv3.setText(itemBean.getCouponValue());
                } else {
                    couponValueTv3.setText("");
                }
                if (!StringUtils.isBlank(itemBean.getTitle())) {
                    titleTv3.setText(itemBean.getTitle());
                } else {
                    titleTv3.setText("");
                }
                if (!StringUtils.isBlank(itemBean.getStartTime()) && !StringUtils.isBlank(itemBean.getEndTime())) {
                    limitDateTv3.setText("有效期：" + itemBean.getStartTime().replace("-", ".") + "-" + itemBean.getEndTime().replace("-", "."));
                } else {
                    limitDateTv3.setText("使用期限：永久");
                }
                if (!StringUtils.isBlank(itemBean.getUseCouponTerminalTips())) {
                    limitRangeTv3.setText(itemBean.getUseCouponTerminalTips());
                } else {
                    limitRangeTv3.setText("");
                }
                if (!StringUtils.isEmpty(itemBean.getCouponFrom() + "") && "4".equals(itemBean.getCouponFrom())) {
                    couponFromIv3.setImageResource(R.drawable.ic_shengri);
                    couponFromIv3.setVisibility(View.VISIBLE);
                } else if (!StringUtils.isEmpty(itemBean.getCouponFrom() + "") && ("6".equals(itemBean.getCouponFrom())||"7".equals(itemBean.getCouponFrom()))) {
                    couponFromIv3.setImageResource(R.drawable.ic_daogou);
                    couponFromIv3.setVisibility(View.VISIBLE);
                } else {
                    couponFromIv3.setVisibility(View.INVISIBLE);
                }
                // The subtitle is written only when it is not blank, so a blank subtitle leaves
                // the text view's previous contents.
                if (!StringUtils.isBlank(itemBean.getSubTitle())) {
                    limitConditionTv.setText(itemBean.getSubTitle());
                }
                // Clearing first makes an empty or unknown status show no stamp instead of one
                // left by an earlier binding.
                statusIv3.setImageDrawable(null);
                if (!StringUtils.isEmpty(itemBean.getStatus())) {
                    if (itemBean.getStatus().equals("1")) {
                        statusIv3.setImageResource(R.drawable.ic_coupon_already_used);
                    } else if (itemBean.getStatus().equals("2")) {
                        statusIv3.setImageResource(R.drawable.img_overdue);
                    } else if (itemBean.getStatus().equals("3")) {
                        statusIv3.setImageResource(R.drawable.img_failure);
                    }
                }
                break;

            // Type 4 has no value field and shows a remote picture instead.
            case 4:
                TextView titleTv4 = ButterKnife.findById(liLl, R.id.title_tv);
                TextView limitDateTv4 = ButterKnife.findById(liLl, R.id.limit_date_tv);
                TextView limitRangeTv4 = ButterKnife.findById(liLl, R.id.limit_range_tv);
                ImageView couponFromIv4 = ButterKnife.findById(liLl, R.id.coupon_from_iv);
                ImageView couponGoodsRiv = ButterKnife.findById(liLl, R.id.coupon_goods_riv);
                ImageView statusIv4 = ButterKnife.findById(liLl, R.id.coupon_status_iv);
                if (!StringUtils.isBlank(itemBean.getTitle())) {
                    titleTv4.setText(itemBean.getTitle());
                } else {
                    titleTv4.setText("");
                }
                if (!StringUtils.isBlank(itemBean.getStartTime()) && !StringUtils.isBlank(itemBean.getEndTime())) {
                    limitDateTv4.setText("有效期：" + itemBean.getStartTime().replace("-", ".") + "-" + itemBean.getEndTime().replace("-", "."));

                } else {
                    limitDateTv4.setText("使用期限：永久");
                }
                if (!StringUtils.isBlank(itemBean.getUseCouponTerminalTips())) {
                    limitRangeTv4.setText(itemBean.getUseCouponTerminalTips());
                } else {
                    limitRangeTv4.setText("");
                }
                if (!StringUtils.isEmpty(itemBean.getCouponFrom() + "") && "4".equals(itemBean.getCouponFrom())) {
                    couponFromIv4.setImageResource(R.drawable.ic_shengri);
                    couponFromIv4.setVisibility(View.VISIBLE);
                } else if (!StringUtils.isEmpty(itemBean.getCouponFrom() + "") && ("6".equals(itemBean.getCouponFrom())||"7".equals(itemBean.getCouponFrom()))) {
                    couponFromIv4.setImageResource(R.drawable.ic_daogou);
                    couponFromIv4.setVisibility(View.VISIBLE);
                } else {
                    couponFromIv4.setVisibility(View.INVISIBLE);
                }
                // The picture is loaded with border arguments 2.0 and the white colour only when a
                // URL is present. With a blank URL, the image view is left as it was.
                if (!StringUtils.isBlank(itemBean.getBackPic())) {
                    WelreVioImageLoader.getInstance().loadBorderRoundImage(itemBean.getBackPic(), couponGoodsRiv, 2.0F, R.color.white);
                }

                // Clearing first makes an empty or unknown status show no stamp instead of one
                // left from the recycled row.
                statusIv4.setImageDrawable(null);
                if (!StringUtils.isEmpty(itemBean.getStatus())) {
                    if (itemBean.getStatus().equals("1")) {
                        statusIv4.setImageResource(R.drawable.ic_coupon_already_used);
                    } else if (itemBean.getStatus().equals("2")) {
                        statusIv4.setImageResource(R.drawable.img_overdue);
                    } else if (itemBean.getStatus().equals("3")) {
                        statusIv4.setImageResource(R.drawable.img_failure);
                    }
                }
                break;
            // Type 5 adds a share line built from three counters.
            case 5:
                TextView couponValueTv5 = ButterKnife.findById(fuLl, R.id.coupon_value_tv);
                TextView titleTv5 = ButterKnife.findById(fuLl, R.id.title_tv);
                TextView limitDateTv5 = ButterKnife.findById(fuLl, R.id.limit_date_tv);
                TextView limitRangeTv5 = ButterKnife.findById(fuLl, R.id.limit_range_tv);
                ImageView couponFromIv5 = ButterKnife.findById(fuLl, R.id.coupon_from_iv);
                TextView shareInfoTv = ButterKnife.findById(fuLl, R.id.share_info_tv);
                ImageView statusIv5 = ButterKnife.findById(fuLl, R.id.coupon_status_iv);
                if (!StringUtils.isBlank(itemBean.getCouponValue())) {
                    couponValueTv5.setText(itemBean.getCouponValue());
                } else {
                    couponValueTv5.setText("");
                }
                if (!StringUtils.isBlank(itemBean.getTitle())) {
                    titleTv5.setText(itemBean.getTitle());
                } else {
                    titleTv5.setText("");
                }
                if (!StringUtils.isBlank(itemBean.getStartTime()) && !StringUtils.isBlank(itemBean.getEndTime())) {
                    limitDateTv5.setText("有效期：" + itemBean.getStartTime().replace("-", ".") + "-" + itemBean.getEndTime().replace("-", "."));
                } else {
                    limitDateTv5.setText("使用期限：永久");
                }
                if (!StringUtils.isBlank(itemBean.getUseCouponTerminalTips())) {
                    limitRangeTv5.setText(itemBean.getUseCouponTerminalTips());
                } else {
                    limitRangeTv5.setText("");
                }
                if (!StringUtils.isEmpty(itemBean.getCouponFrom() + "") && "4".equals(itemBean.getCouponFrom())) {
                    couponFromIv5.setImageResource(R.drawable.ic_shengri);
                    couponFromIv5.setVisibility(View.VISIBLE);
                } else if (!StringUtils.isEmpty(itemBean.getCouponFrom() + "") && ("6".equals(itemBean.getCouponFrom())||"7".equals(itemBean.getCouponFrom()))) {
                    couponFromIv5.setImageResource(R.drawable.ic_daogou);
                    couponFromIv5.setVisibility(View.VISIBLE);
                } else {
                    couponFromIv5.setVisibility(View.INVISIBLE);
                }
                // Clearing first makes an empty or unknown status show no stamp instead of one
                // left from the recycled row.
                statusIv5.setImageDrawable(null);
                if (!StringUtils.isEmpty(itemBean.getStatus())) {
                    if (itemBean.getStatus().equals("1")) {
                        statusIv5.setImageResource(R.drawable.ic_coupon_already_used);
                    } else if (itemBean.getStatus().equals("2")) {
                        statusIv5.setImageResource(R.drawable.img_overdue);
                    } else if (itemBean.getStatus().equals("3")) {
                        statusIv5.setImageResource(R.drawable.img_failure);
                    }
                }
                // The line joins the claimed count, the total and the per-share increase, so 3, 10
                // and 5 give text containing "3/10" and "5". A null counter appears as the text
                // "null" because of string concatenation. The result goes through Html.fromHtml,
                // so any markup in these values is interpreted.
                String shareInfoHtml = "已有 " + itemBean.getAlreadyIncrementCoupon() + "/" + itemBean.getTotalIncrementCoupon() +
                        "人领取福利，每次增值" + itemBean.getShareAddValue() + "元";
                shareInfoTv.setText(Html.fromHtml(shareInfoHtml));
                break;
        }
    }



    /**
     * Makes one of the four sub-layouts VISIBLE and the other three GONE. GONE also takes them out
     * of layout, so the row's height follows the visible card. An unmatched type changes nothing,
     * so a recycled row keeps the sub-layout of its previous item visible.
     */
    private void showCouponView(int couponType, LinearLayout daiLl, LinearLayout youLl, LinearLayout liLl, LinearLayout fuLl) {
        switch (couponType) {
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

    @Override
    public BaseActivity getAppContext() {
        // Casts the host activity. A host that is not a BaseActivity throws ClassCastException,
        // and before the fragment is attached, getActivity returns null.
        return (BaseActivity) getActivity();
    }

    @Override
    public void toast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void showCouponList(NewCouponBean bean) {
        // A null bean is dropped without calling executeOnLoadDataSuccess, so the base fragment
        // gets no result for that request. The total arrives as text and is parsed before being
        // passed along with the current pull direction.
        if(bean!=null){
        executeOnLoadDataSuccess(bean.getAvailableCouponList() , BaseParser.parseInt(bean.getTotal()), isDrawDown());}
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with register in initView, so the bus keeps no reference to a
        // destroyed fragment. The ButterKnife bindings are released too.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    /**
     * The subscription is sticky with MAIN delivery, so an event posted before this fragment
     * registers is still delivered at registration, and always on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(CouponEvent event) {
        mCouponType = event.getCouponType();
        // The reload runs with the new mCouponType, which onDataPrepare reads for every later
        // request.
        getData(true);
    }
}
