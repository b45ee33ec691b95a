/*
 * Renders one promotion module of a custom page: a header with a status line or a live countdown,
 * and a horizontal list of goods whose last cell leads to the full promotion. createView inflates
 * the layout once and binds the annotated fields, so it must run before setData, which reads those
 * fields. setData stores the bean, cancels any running countdown, then either shows the status
 * text or starts a one-second countdown that parseTime formats. It then builds a fresh adapter for
 * the item list. The inner adapter fills goods cells field by field and leaves the more cell as
 * laid out.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.customizedView.PromotionpBean;
import app.zalletix.utils.CommonUtil;
import app.zalletix.utils.SysHelper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PromotionWithBigPicLeftSlideView implements ICustomPageView<PromotionpBean> {
    /**
     * Item type keys: the adapter maps each one to its own cell layout, and convert branches on
     * them.
     */
    public static final int NORMAL_VIEW = 1;
    public static final int MORE_VIEW = 2;
    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    @Bind(R.id.remain_time_tv)
    TextView mRemainTimeTv;
    @Bind(R.id.module_head_rl)
    LinearLayout mModuleHeadRl;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private View mRootView;
    private Context mContext;
    private LayoutInflater mInflater;
    private PromotionpBean bean;
    /**
     * Kept so that the next setData can unsubscribe the previous countdown before starting
     * another.
     */
    private Subscription mCountDownSubscription;

    public PromotionWithBigPicLeftSlideView(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View createView() {
        // The root view is inflated once and reused; binding still runs on each call and points
        // the fields at the same views again.
        if (mRootView == null)
            mRootView = mInflater.inflate(R.layout.item_custom_page_promotion_with_left_slide, null);
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void setData(final PromotionpBean bean) {
        // bean must not be null, because its toString is called before anything else.
        Debug.e("PromotionWithBigPicLeftSlideView:" + bean.toString());
        this.bean=bean;
        // Header state is reset first: every bean gets the remaining-time line shown and the more
        // label hidden.
        mRemainTimeTv.setVisibility(View.VISIBLE);
        mModuleMoreTv.setVisibility(View.GONE);
        // Cancels an older countdown so that two tickers never write to the same text view.
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
        }
        // Statuses 1, 3 and 4 show the server's status text, and status 2 starts a countdown. Any
        // other status keeps whatever the text view already holds.
        if (bean.getPromotionStatus() == 1 || bean.getPromotionStatus() == 3 || bean.getPromotionStatus() == 4) {
            mRemainTimeTv.setText(bean.getPromotionStatusInfo());
        } else if (bean.getPromotionStatus() == 2) {
            countDownRemainTime(bean);
        }
        // A new adapter is built on every setData, directly over the bean's list.
        PromotionWithBigPicLeftSlideAdapter adapter = new PromotionWithBigPicLeftSlideAdapter(bean.getModularDataList());
        mRecyclerView.setHasFixedSize(true);
        // Caps the recycled pool for view type 0 at 10 holders.
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(5));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PromotionpBean.PromotionpItemBean> list=bean.getModularDataList();
                // Every position but the last opens goods detail, and the last cell opens the
                // promotion's full item list. With four items, positions 0 to 2 open goods and
                // position 3 opens the list. A storeId of 0 falls back to the current store.
                if (position<list.size()-1) {
                    int storeId = list.get(position).getStoreId();
                    if (storeId == 0) {
                        storeId = SysHelper.getCurrentStoreId(mContext);
                    }
                    // The context given to the constructor must be a BaseActivity, or this cast
                    // throws ClassCastException on click.
                    UIHelper.startGoodsDetail((BaseActivity) mContext, String.valueOf(list.get(position).getLocalItemId()),
                            storeId + "");
                }else{
                    //点击查看更多
                    UIHelper.startPromotionItemActivity((BaseActivity) mContext,bean.getPromotionId(),SysHelper.getCurrentStoreId(mContext)+"");
                }
            }
        });
    }

    private void countDownRemainTime(PromotionpBean bean) {
        // Both times must match the pattern yyyy-MM-dd HH:mm:ss and are both read in the device's
        // default time zone, so their difference does not depend on that zone.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // If either time is missing or fails to parse, no countdown is started.
        if (StringUtils.isEmpty(bean.getEndTime()) || StringUtils.isEmpty(bean.getServerTime())) {
            return;
        }
        Date endTime = null, serverTime = null;
        try {
            endTime = df.parse(bean.getEndTime());
            serverTime = df.parse(bean.getServerTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        // Looked up once and captured, so the ticker holds a direct reference to the view instead
        // of reading the bound field.
        final TextView remainTimeTv = ButterKnife.findById(mRootView, R.id.remain_time_tv);
        // Seconds between end and server time, for example a 90 s gap gives 90. A negative gap
        // starts no countdown.
        final int diffTime = (int) ((endTime.getTime() - serverTime.getTime()) / 1000);
        if (diffTime < 0) {
            return;
        }
        // interval emits 0, 1, 2 and so on, one per second, starting at once. take(diffTime + 1)
        // stops after the tick that reaches 0, and map turns tick n into diffTime minus n. With
        // diffTime 3 the text shows 3, 2, 1 and 0 seconds, and then the stream completes.
        mCountDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS).take(diffTime + 1).map(new Func1<Long, Long>() {
            @Override
            public Long call(Long aLong) {
                return diffTime - aLong;
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // Ticks are produced on the computation scheduler but delivered on the main
                // thread, which this text update on a view requires.
                remainTimeTv.setText(SpannableStringUtil.getColoredText(parseTime(aLong), mContext.getResources().getColor(R.color.main_color), 4));
            }
        });
    }

    @Override
    public void setParams(Map params) {

    }

    @Override
    public void destoryView() {
        // Nulls the six bound fields; a later setData needs createView to bind them again first.
        ButterKnife.unbind(this);
    }

    /**
     * 格式化时间输出格式
     */
    private String parseTime(Long diffTime) {
        // Splits the seconds into hours, minutes and seconds; 3725 gives 1, 2 and 5. Minutes get a
        // leading zero only when hours are non-zero, and seconds only when minutes are non-zero.
        // So 3725 prints 1:02:05 and 65 prints 0:1:05.
        long hours = diffTime / 3600;
        long minutes = (diffTime - 3600 * hours) / 60;
        long senconds = diffTime - 3600 * hours - 60 * minutes;
        StringBuffer sb = new StringBuffer();
        sb.append(hours + ":");
        if (hours > 0 && minutes <= 9) {
            sb.append("0" + minutes + ":");
        } else {
            sb.append(minutes + ":");
        }
        if (minutes > 0 && senconds <= 9) {
            sb.append("0" + senconds);
        } else {
            sb.append(senconds);
        }
        // A fixed label is put in front of the clock text.
        return "剩余时间 " + sb.toString();
    }

    /**
     * Cells come from two layouts registered under NORMAL_VIEW and MORE_VIEW. The layout each item
     * gets depends on the item type its bean reports.
     */
    public  class PromotionWithBigPicLeftSlideAdapter extends BaseMultiItemQuickAdapter<PromotionpBean.PromotionpItemBean, BaseViewHolder> {
        public PromotionWithBigPicLeftSlideAdapter(List<PromotionpBean.PromotionpItemBean> data) {
            super(data);
            addItemType(NORMAL_VIEW, R.layout.item_big_pic_left_slide_goods_view);
            addItemType(MORE_VIEW, R.layout.item_promotion_more);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PromotionpBean.PromotionpItemBean item) {
            // Views are looked up on every bind rather than kept in the holder.
            switch (helper.getItemViewType()) {
                case NORMAL_VIEW:
                    View childView = helper.getConvertView();
                    ImageView goodsPicIv = ButterKnife.findById(childView, R.id.goods_pic);
                    TextView titleTv = ButterKnife.findById(childView, R.id.title);
                    TextView memberPriceTv = ButterKnife.findById(childView, R.id.member_price_2);
                    TextView priceTv = ButterKnife.findById(childView, R.id.price);
                    TextView discountTV = ButterKnife.findById(childView, R.id.discount);
                    ImageView goodsState = ButterKnife.findById(childView, R.id.goods_state);
                    TextView preSaleTv = ButterKnife.findById(childView, R.id.is_pre_sale);
                    // Empty title, price, picture, discount and status values reset their fields,
                    // so recycled holders do not keep an earlier item's content.
                    if (!StringUtils.isEmpty(item.getTitle())) {
                        titleTv.setText(item.getTitle());
                    } else {
                        titleTv.setText("");
                    }
                    if (!StringUtils.isEmpty(item.getMemberPrice())) {
                        memberPriceTv.setText("￥" + item.getMemberPrice());
                    } else {
                        memberPriceTv.setText("");
                    }
                    if (!StringUtils.isEmpty(item.getPrice())) {
                        priceTv.setText("原价：￥" + item.getPrice());
                        // setFlags replaces the paint's flags with strike-through alone, so the
                        // original price is drawn crossed out.
                        priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        priceTv.setText("");
                    }
                    if (!StringUtils.isEmpty(item.getPicUrl())) {
                        WelreVioImageLoader.getInstance().loadImage(item.getPicUrl(), R.drawable.list_loading_special_banner, goodsPicIv);
                    } else {
                        goodsPicIv.setImageResource(R.drawable.list_loading_special_banner);
                    }
                    if (!StringUtils.isEmpty(item.getDiscount())) {
                        // The discount is shown with its suffix only when the formatted value is
                        // non-empty and parses to a non-zero number; otherwise the badge is
                        // hidden.
                        String discount = CommonUtil.formatDiscount(item.getDiscount());
                        if (!StringUtils.isEmpty(discount) && BaseParser.parseDouble(discount) != 0) {
                            discountTV.setText(discount + "折");
                            discountTV.setVisibility(View.VISIBLE);
                        } else {
                            discountTV.setVisibility(View.GONE);
                        }
                    } else {
                        discountTV.setVisibility(View.GONE);
                    }
                    if (!StringUtils.isEmpty(item.getItemStatus())) {
                        // Status 0 hides the state badge, and any other non-empty status shows it.
                        if (item.getItemStatus().equals("0")) {
                            goodsState.setVisibility(View.GONE);
                        } else {
                            goodsState.setVisibility(View.VISIBLE);
                        }
                    } else {
                        goodsState.setVisibility(View.GONE);
                    }
                    // Unlike the fields above, an empty pre-sale value leaves the label's
                    // visibility as the recycled holder had it.
                    if (!StringUtils.isEmpty(item.getIsPreSale())) {
                        if (item.getIsPreSale().equals("1")) {
                            preSaleTv.setVisibility(View.VISIBLE);
                        } else {
                            preSaleTv.setVisibility(View.GONE);
                        }
                    }
                    break;
                case MORE_VIEW:
                    // The more cell's layout takes no item data, so nothing is bound here.
                    break;
            }
        }
    }
}
