/*
 * Shows a promotion block: a header with either a status line or a live countdown, and a
 * horizontal list of goods cards whose last item opens the promotion page. createView inflates the
 * layout once and binds the header and list views. setData must come after it, because it fills
 * the header, builds the adapter and wires the clicks. destoryView cancels the countdown and
 * unbinds. The countdown is an Rx interval held in mCountDownSubscription, so at most one runs per
 * holder, and each tick is formatted by parseTime and shown on the main thread.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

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
import app.zalletix.model.javabean.customizedView.PromotionpBean.PromotionpItemBean;
import app.zalletix.utils.CommonUtil;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customizedView.SpaceItemDecoration;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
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

public class PromotionWithBigPicLeftSlideHolder {


    private Context mContext;
    /**
     * Inflated on the first createView call and reused by later calls.
     */
    private View mRootView;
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

    private LayoutInflater mInflater;
    private DisplayImageOptions mOptions = SimpleImageOption.create(R.drawable.list_loading_special_banner);
    /**
     * The running countdown, kept so a new setData or destoryView can cancel it.
     */
    private Subscription mCountDownSubscription;

    /**
     * Item view types read by the inner adapter. Type 1 uses the goods card layout and type 2 the
     * "more" layout.
     */
    public static final int NORMAL_VIEW = 1;
    public static final int MORE_VIEW = 2;

    public PromotionWithBigPicLeftSlideHolder(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Later calls return the same root but bind the fields again, which restores them after
     * destoryView has unbound them.
     */
    public View createView() {
        if (null == mRootView) {
            // With a null parent, the root gets no layout params from a container here.
            mRootView = mInflater.inflate(R.layout.item_custom_page_promotion_with_left_slide, null);
        }
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    public void setData(BaseDataBean<PromotionpBean> dataBean) {
        Debug.e("PromotionWithBigPicLeftSlideView:" + dataBean.toString());

        final PromotionpBean data = dataBean.getData();

        // Each setData resets the header: the time line is shown and the "more" text is hidden.
        mRemainTimeTv.setVisibility(View.VISIBLE);
        mModuleMoreTv.setVisibility(View.GONE);

        // Statuses 1, 3 and 4 show the server's status text, and status 2 starts the countdown.
        // Any other status leaves whatever text the line already had.
        if (data.getPromotionStatus() == 1 || data.getPromotionStatus() == 3 || data.getPromotionStatus() == 4) {
            //预售中 抢购结束  活动结束  显示活动状态简介
            mRemainTimeTv.setText(data.getPromotionStatusInfo());
        } else if (data.getPromotionStatus() == 2) {
            //正在抢购
            countDownRemainTime(data);
        }

        // A new adapter is built on every call over the item list, so the list always reflects the
        // latest data.
        PromotionWithBigPicLeftSlideAdapter promotionWithBigPicLeftSlideAdapter = new PromotionWithBigPicLeftSlideAdapter
                (data.getModularDataList());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(5));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(promotionWithBigPicLeftSlideAdapter);
        mRecyclerView.setFocusable(false);

        // Clicks need mContext to be a BaseActivity, because it is cast to one in both branches.
        promotionWithBigPicLeftSlideAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<PromotionpItemBean> dataList = data.getModularDataList();
                // Every position but the last opens a goods detail, and the last opens the
                // promotion page. With 5 items, positions 0 to 3 open goods and position 4 opens
                // the promotion.
                if (position < dataList.size() - 1) {
                    //详情
                    int storeId = dataList.get(position).getStoreId();
                    // A store id of 0 falls back to the current store.
                    if (storeId == 0) {
                        storeId = SysHelper.getCurrentStoreId(mContext);
                    }
                    UIHelper.startGoodsDetail((BaseActivity) mContext, String.valueOf(dataList.get(position).getLocalItemId())
                            , storeId + "");
                } else {
                    //活动专区
                    UIHelper.startPromotionItemActivity(
                            (BaseActivity) mContext, data.getPromotionId(),
                            SysHelper.getCurrentStoreId(mContext) + "");
                }
            }
        });
    }

    /**
     * 秒杀倒计时
     * @param data
     */
    private void countDownRemainTime(PromotionpBean data) {
        // Both times must use exactly this pattern. If either is missing or fails to parse, no
        // countdown is started.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (StringUtils.isEmpty(data.getEndTime()) || StringUtils.isEmpty(data.getServerTime())) {
            return;
        }
        Date date = null;
        Date currentServerTime = null;
        try {
            date = df.parse(data.getEndTime());
            currentServerTime = df.parse(data.getServerTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        // Held in a final local so the subscriber can reach the view on every tick.
        final TextView remainTimeTv = ButterKnife.findById(mRootView, R.id.remain_time_tv);
        // The remaining seconds come from the server clock, not the device clock. For example, an
        // end of 12:00:30 and a server time of 12:00:00 give 30. A negative diff starts no
        // countdown.
        int diff = (int) ((date.getTime() - currentServerTime.getTime()) / 1000);
        if (diff < 0) {
            return;
        }

        final int finalDiff = diff;
        // Emits diff+1 values, counting from diff down to 0 once per second. With diff 30 the
        // values are 30, 29, ... 0. A previous countdown is cancelled first, and destoryView
        // cancels the current one.
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
        }
        // Interval ticks start at 0 right away, so the first value shown is the full diff. Ticks
        // are delivered on the main thread, which the TextView update needs.
        mCountDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(diff + 1)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        // Turns the tick index into the seconds left. With finalDiff 30, tick 0
                        // gives 30 and tick 30 gives 0, which is the last emission.
                        return (finalDiff - aLong);
                    }

                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        remainTimeTv.setText(SpannableStringUtil.getColoredText(parseTime(aLong), mContext.getResources().getColor(R.color.main_color), 4));
                    }
                });
    }


    /**
     * Clears the bound fields and cancels any running countdown.
     */
    public void destoryView() {
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
            // Cleared so a later call does not hold on to a finished subscription.
            mCountDownSubscription = null;
        }
        // After this the bound fields are null, so setData fails until createView binds again.
        ButterKnife.unbind(this);
    }


    public void setParams(Map params) {
        //do nothing
    }

    /**
     * 解析秒杀时间 回显
     * @param diffTime
     * @return
     */
    private String parseTime(Long diffTime) {
        //时
        long hour = diffTime / 3600;
        //分
        long minute = (diffTime - 3600 * hour) / 60;
        //秒
        long senconds = diffTime - 3600 * hour - 60 * minute;
        StringBuffer resultTime = new StringBuffer();
        resultTime.append(hour + ":");
        // Minutes are padded to two digits only when there is an hour part, and seconds only when
        // minutes are non-zero. 65 seconds gives "0:1:05".
        if (hour > 0 && minute <= 9) {
            resultTime.append("0" + minute + ":");
        } else {
            resultTime.append(minute + ":");
        }
        if (minute > 0 && senconds <= 9) {
            resultTime.append("0" + senconds);
        } else {
            resultTime.append(senconds);
        }
        return "剩余时间 " + resultTime.toString();
    }

    /**
     * 大卡左滑图列表适配器
     */
    public class PromotionWithBigPicLeftSlideAdapter extends BaseMultiItemQuickAdapter<PromotionpItemBean, BaseViewHolder> {
        /**
         * Each item's type picks its layout from the two registered here, so every item must
         * report NORMAL_VIEW or MORE_VIEW.
         */
        public PromotionWithBigPicLeftSlideAdapter(List<PromotionpItemBean> datas) {
            super(datas);
            addItemType(NORMAL_VIEW, R.layout.item_big_pic_left_slide_goods_view);
            addItemType(MORE_VIEW, R.layout.item_promotion_more);
        }

        @Override
        protected void convert(BaseViewHolder helper, PromotionpItemBean moduleDetail) {
            // Only goods cards are filled. MORE_VIEW has no data to bind, so its layout shows as
            // inflated.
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

                    // Each value is set only when non-empty. An empty value leaves the view as it
                    // was, which on a recycled card can be the previous item's content.
                    if (!StringUtils.isEmpty(moduleDetail.getTitle())) {
                        titleTv.setText(moduleDetail.getTitle());
                    }
                    if (!StringUtils.isEmpty(moduleDetail.getMemberPrice())) {
                        memberPriceTv.setText("￥" + moduleDetail.getMemberPrice());
                    }
                    if (!StringUtils.isEmpty(moduleDetail.getPrice())) {
                        priceTv.setText("原价：￥" + moduleDetail.getPrice());
                        // Strikes through the original price so it reads as replaced by the member
                        // price.
                        priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    }
                    if (!StringUtils.isEmpty(moduleDetail.getPicUrl())) {
                        WelreVioImageLoader.getInstance().loadImage(moduleDetail.getPicUrl(), R.drawable.list_loading_goods2, goodsPicIv);
                    }
                    if (!StringUtils.isEmpty(moduleDetail.getDiscount())) {
                        String discount = CommonUtil.formatDiscount(moduleDetail.getDiscount());
                        // The raw discount is formatted first. An empty result, or one that parses
                        // to 0, hides the label, while an empty raw discount leaves the label's
                        // visibility unchanged.
                        if (StringUtils.isEmpty(discount) || BaseParser.parseDouble(discount) == 0) {
                            discountTV.setVisibility(View.GONE);
                        } else {
                            discountTV.setText(discount + "折");
                            discountTV.setVisibility(View.VISIBLE);
                        }
                    }
                    //0正常,1下架
                    if (!StringUtils.isEmpty(moduleDetail.getItemStatus())) {
                        // Status "0" hides the state badge, and any other non-empty status shows
                        // it.
                        if (moduleDetail.getItemStatus().equals("0")) {
                            goodsState.setVisibility(View.GONE);
                        } else {
                            goodsState.setVisibility(View.VISIBLE);
                        }
                    }
                    //0普通,1预售
                    if (!StringUtils.isEmpty(moduleDetail.getIsPreSale())) {
                        // Only "1" shows the pre-sale tag. Any other non-empty value hides it.
                        if (moduleDetail.getIsPreSale().equals("1")) {
                            preSaleTv.setVisibility(View.VISIBLE);
                        } else {
                            preSaleTv.setVisibility(View.GONE);
                        }
                    }
                    break;
                case MORE_VIEW:
                    break;
            }

        }
    }
}
