/*
 * A bottom-anchored dialog listing the coupons for one item. setCouponListData flattens an
 * available list and an unavailable list into header rows and coupon rows, sizes the RecyclerView
 * and installs a fresh adapter. The adapter renders each coupon row by type, availability and
 * received state. A tap on an unreceived available coupon calls submitCoupon, which sends the
 * claim with the itemId and storeId saved earlier and, on success, marks the coupon received and
 * redraws the list. The done button closes the dialog.
 */
package app.zalletix.view.productDetail;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.productDetail.ProDetailCouponBean;

import butterknife.ButterKnife;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.sylarix.module.widget.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class ProDetailCouponListDialog extends BaseDialog {
    private RecyclerView recyclerView;
    private CouponListRecycleAdapter adapter;
    private LinearLayout dialogMainll;
    private TextView dialogDoneView;

    /**
     * These are the view types stored on each ProDetailCouponBean and returned by getItemViewType.
     * onCreateViewHolder and onBindViewHolder switch on the same three values, so the values must
     * stay distinct.
     */
    private static final int AVAILABLE_HEADER = 1;
    private static final int IN_AVAILABLE_HEADER = 2;
    private static final int ITEM_TYPE = 3;
    /**
     * Saved by setCouponListData and read by submitCoupon, so claims made from the list go to the
     * item and store of the latest call.
     */
    private String itemId, storeId;

    /**
     * Anchors the window to the bottom of the screen at full width, with its height following its
     * content, before views are bound.
     */
    public ProDetailCouponListDialog(Activity context, int resId) {
        super(context, resId);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Finds the list and done views. The done view uses this dialog as its click listener, which
     * is what sends its taps to onClick below.
     */
    @Override
    public void initView() {
        super.initView();
        recyclerView = (RecyclerView) findViewById(R.id.pro_coupon_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        dialogMainll = (LinearLayout) findViewById(R.id.dialog_main_ll);
        dialogDoneView = (TextView) findViewById(R.id.dialog_done_tv);
        dialogDoneView.setOnClickListener(this);
    }

    /**
     * 设置可领取与不可领取的优惠券列表
     */
    public void setCouponListData(List<CashCouponBean> availableCouponList, List<CashCouponBean> inAvailableCouponList, String itemId, String storeId) {
        // recyclerView must already have been found by initView, because its layout params are set
        // below. Each non-empty list adds one header row followed by one row per coupon, with
        // couponAvailable set to 1 for the first list and 2 for the second. A null or empty list
        // adds neither a header nor rows. Example: two available coupons and one unavailable
        // coupon give five rows: header, two coupons, header, one coupon.
        this.itemId = itemId;
        this.storeId = storeId;
        List<ProDetailCouponBean> list = new ArrayList<>();
        if (availableCouponList != null && availableCouponList.size() != 0) {
            ProDetailCouponBean availableBean = new ProDetailCouponBean();
            availableBean.setCouponAvailable(1);
            availableBean.setItemType(AVAILABLE_HEADER);
            availableBean.setList(null);
            list.add(availableBean);
            for (CashCouponBean cashCouponBean : availableCouponList) {
                ProDetailCouponBean bean = new ProDetailCouponBean();
                bean.setItemType(ITEM_TYPE);
                bean.setCouponAvailable(1);
                bean.setCashCouponBean(cashCouponBean);
                list.add(bean);
            }
        }
        if (inAvailableCouponList != null && inAvailableCouponList.size() != 0) {
            ProDetailCouponBean inBean = new ProDetailCouponBean();
            inBean.setItemType(IN_AVAILABLE_HEADER);
            list.add(inBean);
            for (CashCouponBean cashCouponBean : inAvailableCouponList) {
                ProDetailCouponBean inProBean = new ProDetailCouponBean();
                inProBean.setItemType(ITEM_TYPE);
                inProBean.setCouponAvailable(2);
                inProBean.setCashCouponBean(cashCouponBean);
                list.add(inProBean);
            }
        }
        // The list takes the full screen width and a share of the screen height: more than three
        // rows, headers included, get three fifths, and otherwise one half. Integer division runs
        // first, so on a 1920 pixel tall screen five rows give 1920 / 5 * 3 = 1152, and three rows
        // give 960.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
        lp.width = width;
        if (list.size() > 3) {
            lp.height = height / 5 * 3;
        } else {
            lp.height = height / 2;
        }
        recyclerView.setLayoutParams(lp);
        // Each call replaces both the adapter and its rows.
        adapter = new CouponListRecycleAdapter(list);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 领取优惠券
     */
    private void submitCoupon(final CashCouponBean bean) {
        // Sends the claim for the coupon's record id together with the current customer id and the
        // saved item and store ids.
        RequestApi.getInstance().submitItemCoupon(Constants.getCustomerId(), bean.getRecordId(), itemId, storeId, new StandardCallback(context, true, true) {
            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                // On success the bean is marked received and the whole list is redrawn, so the
                // coupon's row is bound again from the updated bean.
                bean.setIsRecive("1");
                adapter.notifyDataSetChanged();
            }

            // A failure does nothing here, so the button keeps its claim text and its listener and
            // can be tapped again.
            @Override
            public void onError(int type) {
            }
        });
    }

    /**
     * initView registers the done view with this listener, so tapping it closes the dialog.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }

    class CouponListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<ProDetailCouponBean> list;

        public CouponListRecycleAdapter(List<ProDetailCouponBean> list) {
            this.list = list;
        }

        /**
         * Returns the stored row type, which onCreateViewHolder uses to choose the layout and
         * holder.
         */
        @Override
        public int getItemViewType(int position) {
            return list.get(position).getItemType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // Each row type gets its own layout and holder, so a recycled holder is only rebound
            // to a row of the same type. That is what keeps the CouponItemHolder casts in
            // onBindViewHolder valid.
            switch (viewType) {
                case AVAILABLE_HEADER:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.type_available__header, parent, false);
                    holder = new AvailableHeaderHolder(view);
                    break;
                case IN_AVAILABLE_HEADER:
                    View inView = LayoutInflater.from(parent.getContext()).inflate(R.layout.type_in_available_header, parent, false);
                    holder = new InAvailableHeaderHolder(inView);
                    break;
                case ITEM_TYPE:
                    View couponView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pro_coupon, parent, false);
                    holder = new CouponItemHolder(couponView);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final ProDetailCouponBean bean = list.get(position);
            final CashCouponBean cashCouponBean = bean.getCashCouponBean();
            // Header rows need no binding, and only coupon rows are filled in. setCouponListData
            // sets a cashCouponBean on every coupon row.
            switch (bean.getItemType()) {
                case ITEM_TYPE:
                    // The value is cast to int, which drops any fraction, so a 9.9 coupon shows as
                    // 9. The coupon type then adds its name, and type 5 also adds the extra
                    // amount, giving for example "¥ 10 + 5 福利券".
                    StringBuilder stringBuilder = new StringBuilder("¥ ");
                    stringBuilder.append((int) cashCouponBean.getCouponValue());
                    // 1-代金券,3-优惠券,4-礼品券,5-福利券
                    if (cashCouponBean.getCouponType() == 1) {
                        stringBuilder.append(" 代金券");
                        ((CouponItemHolder) holder).couponBg.setBackgroundResource(R.drawable.img_pro_coupon_welfare);
                        ((CouponItemHolder) holder).couponTerminalView.setVisibility(View.GONE);
                    } else if (cashCouponBean.getCouponType() == 3) {
                        stringBuilder.append(" 优惠券");
                        ((CouponItemHolder) holder).couponBg.setBackgroundResource(R.drawable.img_pro_coupon_discount);
                        ((CouponItemHolder) holder).couponTerminalView.setVisibility(View.VISIBLE);
                        ((CouponItemHolder) holder).couponTerminalView.setText(cashCouponBean.getCouponTitle());
                    } else if (cashCouponBean.getCouponType() == 4) {
                        stringBuilder.append(" 礼品券");
                        ((CouponItemHolder) holder).couponBg.setBackgroundResource(R.drawable.img_pro_coupon_discount);
                        ((CouponItemHolder) holder).couponTerminalView.setVisibility(View.VISIBLE);
                        ((CouponItemHolder) holder).couponTerminalView.setText(cashCouponBean.getTitle());
                    } else if (cashCouponBean.getCouponType() == 5) {
                        stringBuilder.append(" + ").append((int) BaseParser.parseDouble(0.0, cashCouponBean.getAddCouponMoney()));
                        stringBuilder.append(" 福利券");
                        ((CouponItemHolder) holder).couponBg.setBackgroundResource(R.drawable.img_pro_coupon_welfare);
                        ((CouponItemHolder) holder).couponTerminalView.setVisibility(View.VISIBLE);
                        ((CouponItemHolder) holder).couponTerminalView.setText(cashCouponBean.getCouponTitle());
                    }
                    // Size 60 and bold are applied from index 1 up to the length minus 3. This
                    // leaves out the leading ¥ and the three-character coupon name. For "¥ 10
                    // 代金券", which has 8 characters, the range runs from 1 to 5, around the amount
                    // and its spaces.
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuilder);
                    SpannableStringUtil.getDifferentSizeText(spannableStringBuilder, 60, 1, stringBuilder.length() - 3);
                    SpannableStringUtil.getBoldText(spannableStringBuilder, 1, stringBuilder.length() - 3);
                    ((CouponItemHolder) holder).couponValueView.setText(spannableStringBuilder);
                    // Available coupons get a shadowed button and more top padding. Unavailable
                    // coupons show a cover image and a title, taken from the receive title or,
                    // when that is empty, from the coupon title.
                    if (bean.getCouponAvailable() == 1) {
                        ((CouponItemHolder) holder).couponGetBtnView.setShadowLayer(2, 0, 2, Color.parseColor("#FF000000"));
                        ((CouponItemHolder) holder).noReceiveBgView.setVisibility(View.GONE);
                        ((CouponItemHolder) holder).receiveTitleView.setVisibility(View.GONE);
                        ((CouponItemHolder) holder).couponValueView.setPadding(0, DimensUtil.dpToPixels(context, 20), 0, DimensUtil.dpToPixels(context, 15));
                        ((CouponItemHolder) holder).couponUseTimeView.setPadding(0, DimensUtil.dpToPixels(context, 6), 0, DimensUtil.dpToPixels(context, 15));
                    } else {
                        ((CouponItemHolder) holder).couponGetBtnView.setShadowLayer(0, 0, 0, 0);
                        ((CouponItemHolder) holder).noReceiveBgView.setVisibility(View.VISIBLE);
                        ((CouponItemHolder) holder).receiveTitleView.setVisibility(View.VISIBLE);
                        ((CouponItemHolder) holder).couponValueView.setPadding(0, DimensUtil.dpToPixels(context, 15), 0, DimensUtil.dpToPixels(context, 15));
                        ((CouponItemHolder) holder).receiveTitleView.setText(StringUtils.isEmpty(cashCouponBean.getRecieveCouponTitle()) ? cashCouponBean.getTitle() : cashCouponBean.getRecieveCouponTitle());
                        ((CouponItemHolder) holder).couponUseTimeView.setPadding(0, DimensUtil.dpToPixels(context, 6), 0, DimensUtil.dpToPixels(context, 6));
                    }
                    ((CouponItemHolder) holder).couponGetBtnView.setOnClickListener(null);
                    // The listener was cleared just before this because holders are recycled;
                    // without that, a row could keep a handler from a coupon bound to it earlier.
                    // A handler is added back only for unclaimed coupons in the available group,
                    // so unclaimed unavailable coupons show the claim text but ignore taps.
                    if (cashCouponBean.getIsRecive() == 0) {
                        ((CouponItemHolder) holder).couponGetBtnView.setText("立即领取");
                        if (bean.getCouponAvailable() == 1) {
                            ((CouponItemHolder) holder).couponGetBtnView.setOnClickListener(new receiveOnclick(cashCouponBean));
                        }
                    } else {
                        changeGetViewText(((CouponItemHolder) holder).couponGetBtnView);
                    }
                    // Builds the validity text. Without a start time it is the effective-day text,
                    // or 永久 when that is empty too. With a start time, both ends are formatted as
                    // yyyy-MM-dd and shown with dots, as yyyy.MM.dd - yyyy.MM.dd.
                    String useTimeStr;
                    if (StringUtils.isEmpty(cashCouponBean.getStartTime())) {
                        if (StringUtils.isEmpty(cashCouponBean.getUseEffectiveDay())) {
                            useTimeStr = "永久";
                        } else {
                            useTimeStr = cashCouponBean.getUseEffectiveDay();
                        }
                    } else {
                        useTimeStr = StringUtils.format(cashCouponBean.getStartTime(), "yyyy-MM-dd").replace("-", ".") + " - "
                                + StringUtils.format(cashCouponBean.getEndTime(), "yyyy-MM-dd").replace("-", ".");
                    }
                    ((CouponItemHolder) holder).couponUseTimeView.setText("有效期: " + useTimeStr);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class AvailableHeaderHolder extends RecyclerView.ViewHolder {

            public AvailableHeaderHolder(View itemView) {
                super(itemView);
            }
        }


        class InAvailableHeaderHolder extends RecyclerView.ViewHolder {
            private TextView receiveLevelTipsView;

            public InAvailableHeaderHolder(View itemView) {
                super(itemView);
                receiveLevelTipsView = (TextView) itemView.findViewById(R.id.receive_level_tips_tv);
            }
        }

        class CouponItemHolder extends RecyclerView.ViewHolder {
            private TextView couponGetBtnView, couponValueView, couponTerminalView, couponUseTimeView, receiveTitleView;
            private RelativeLayout couponBg;
            private ImageView noReceiveBgView;

            public CouponItemHolder(View itemView) {
                super(itemView);
                couponBg = (RelativeLayout) itemView.findViewById(R.id.item_coupon_bg);
                couponGetBtnView = (TextView) itemView.findViewById(R.id.item_get_coupon_tv);
                couponValueView = (TextView) itemView.findViewById(R.id.coupon_value_tv);
                couponTerminalView = (TextView) itemView.findViewById(R.id.coupon_use_terminal_tv);
                couponUseTimeView = (TextView) itemView.findViewById(R.id.coupon_time_tv);
                noReceiveBgView = (ImageView) itemView.findViewById(R.id.no_receive_bg_iv);
                receiveTitleView = (TextView) itemView.findViewById(R.id.receive_level_title_tv);
            }
        }

        /**
         * Keeps the coupon bean from the bind that created this listener, so a tap claims that
         * coupon. If the holder is reused for another row, rebinding replaces the listener.
         */
        class receiveOnclick implements View.OnClickListener {
            private CashCouponBean bean;

            public receiveOnclick(CashCouponBean bean) {
                this.bean = bean;
            }

            @Override
            public void onClick(View v) {
                submitCoupon(bean);
            }
        }
    }

    /**
     * 改变领取为已领取
     */
    private void changeGetViewText(TextView textView) {
        // Removes the shadow and dims the view to 40% opacity, so a claimed button looks different
        // from active ones.
        textView.setShadowLayer(0, 0, 0, 0);
        textView.setText("已领取 ");
        textView.setAlpha(0.4f);
    }

}
