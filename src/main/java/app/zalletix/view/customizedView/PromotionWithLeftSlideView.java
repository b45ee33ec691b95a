/*
 * Shows a promotion module as a header with title, alarm icon and remaining-time text, above a
 * horizontal list of goods cards. createView inflates and binds the layout, and setData then
 * stores the bean, fills the header and starts or replaces a once-per-second countdown while the
 * promotion is running. setData also attaches a fresh adapter. That adapter reads mBean for its
 * count and view types and calls back into setNormalViewData and setMoreViewData, which fill the
 * cards and open goods-detail or promotion pages on click. createView must run before setData,
 * because setData writes to the bound views.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.customizedView.PromotionpBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.CommonUtil;
import app.zalletix.utils.SysHelper;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 横向滑动商品列表
 */

public class PromotionWithLeftSlideView implements ICustomPageView<PromotionpBean> {
    /**
     * View-type codes returned by the adapter's getItemViewType: MORE_VIEW marks the trailing link
     * cell and NORMAL_VIEW marks each goods card.
     */
    public static final int MORE_VIEW = 2;

    public static final int NORMAL_VIEW = 1;
    private Context mContext;
    private View mRootView;
    private LayoutInflater mInflater;
    /*标题图标*/
    @Bind(R.id.module_icon_iv)
    ImageView mModuleIconIv;
    @Bind(R.id.module_title_tv)
    TextView mModuleTitleTv;
    /*更多*/
    @Bind(R.id.module_more_tv)
    TextView mModuleMoreTv;
    /*剩余时间或开宝时间*/
    @Bind(R.id.remain_time_tv)
    TextView mRemainTimeTv;
    @Bind(R.id.module_head_rl)
    LinearLayout mModuleHeadRl;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Last bean passed to setData; the adapter and click listeners read it when they run, so
     * replacing it changes what later binds and clicks see.
     */
    private PromotionpBean mBean;
    private String pageType ;
    private GoodsTagModelWork goodsTagModelWork;
    /**
     * The running countdown, kept so the next setData can cancel it before it may start another;
     * it is null when none is running.
     */
    private Subscription mCountDownSubscription;

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * The tag helper is fetched once here and reused for every card's trade-type icon.
     */
    public PromotionWithLeftSlideView(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        goodsTagModelWork=GoodsTagModelWork.getInstance(context);
    }

    @Override
    public View createView() {
        // The root is inflated only on the first call and reused after that; binding still runs
        // every time, so the fields point at that root again after destoryView cleared them.
        if (mRootView == null) {
            mRootView = mInflater.inflate(R.layout.item_custom_page_promotion_with_left_slide, null);
        }
        ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void setData(PromotionpBean bean) {
        // bean must not be null, because it is dereferenced here for logging before anything else.
        Debug.e("PromotionWithLeftSlideView:" + bean.toString());
        mBean = bean;
        if (!StringUtils.isEmpty(bean.getModularTitle())) {
            //标题
            mModuleTitleTv.setText(bean.getModularTitle());
        }
        /*调整图片大小*/
        mModuleIconIv.setImageResource(R.drawable.ic_naozhong);
        mModuleIconIv.setLayoutParams(new RelativeLayout.LayoutParams(DimensUtil.dpToPixels(mContext,20),
                DimensUtil.dpToPixels(mContext,20)));
        mRemainTimeTv.setVisibility(View.VISIBLE);
        mModuleMoreTv.setVisibility(View.GONE);
        // Cancels any countdown from an earlier bean first; otherwise the old timer would keep
        // overwriting the remaining-time text.
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
            mCountDownSubscription = null;
        }
        // Statuses 1, 3 and 4 show the server-supplied status text and status 2 starts the
        // countdown; any other status leaves the text as it was.
        if (bean.getPromotionStatus() == 1 || bean.getPromotionStatus() == 3|| bean.getPromotionStatus() == 4) {
            mRemainTimeTv.setText(bean.getPromotionStatusInfo());
        } else if (bean.getPromotionStatus() == 2) {
            //进行时
            countDownRemainTime(bean);
        }
        // A new adapter is created on every setData, so the item count and view types are
        // recomputed from the current mBean.
        PromotionWithLeftSlideAdapter adapter = new PromotionWithLeftSlideAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0,10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(5));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    /*倒计时*/
    private void countDownRemainTime(PromotionpBean bean) {

        // Both time strings must match this pattern; a parse failure or a null string returns
        // without starting a countdown and leaves the text unchanged.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        Date endTime = null;
        Date serverTime = null;
        try {
            endTime = df.parse(bean.getEndTime());
            serverTime = df.parse(bean.getServerTime());

        } catch (ParseException e) {
            e.printStackTrace();
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }
        final TextView remainTimeTv = ButterKnife.findById(mRootView, R.id.remain_time_tv);
        // Whole seconds from the bean's server time to its end time, so an end 90 seconds after
        // server time gives 90; a negative gap returns before anything is scheduled.
        final int   diffTime = (int) ((endTime.getTime() - serverTime.getTime()) /1000);// 秒
        if (diffTime < 0) {
            return;
        }
        // interval emits 0, 1, 2 and so on once a second, starting at once. take(diffTime+1) stops
        // after diffTime+1 ticks, and map turns tick n into diffTime-n, so diffTime 3 shows 3, 2,
        // 1, 0 and then completes. Ticks are produced on the computation scheduler and the text is
        // set on the main thread.
        mCountDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(diffTime  +1)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return diffTime - aLong;
                    }


                }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        remainTimeTv.setText(SpannableStringUtil.getColoredText(parseTime(aLong), mContext.getResources().getColor(R.color.main_color),4));
                    }
                });
    }

    @Override
    public void destoryView() {
        // Sets the bound header fields to null, so createView must run again before setData is
        // called.
        ButterKnife.unbind(this);
    }

    @Override
    public void setParams(Map params) {

    }

    /**
     * Splits a count of seconds into days, hours, minutes and seconds. For example, 90061 gives 1
     * day, 1 hour, 1 minute and 1 second and returns 剩余时间 1天 1:01:01. The day part appears only
     * when at least one whole day remains, and hours are never zero-padded.
     */
    private String parseTime(Long diffTime) {
        /**
         * 解析时间秒数
         * */
        long days = diffTime / (60 * 60 * 24);
        long hours = (diffTime - days * (60 * 60 * 24)) / (60 * 60);
        long minutes = (diffTime - days * (60 * 60 * 24) - hours * (60 * 60)) / (60);
        long senconds = diffTime - days * (60 * 60 * 24) - hours * (60 * 60) - minutes * 60;
        StringBuffer sb = new StringBuffer();
        if (days >= 1) {
            sb.append(days + "天 ");
        }
        sb.append(hours + ":");
        // Minutes get a leading zero only when hours is nonzero, and seconds only when minutes is
        // nonzero, so 65 seconds renders as 0:1:05.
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
        return "剩余时间 " + sb.toString();
    }

    private void setMoreViewData(PromotionWithLeftSlideAdapter.MoreViewHolder holder) {
        // Sizes the more cell to 140dp square with a 5dp right margin, using LinearLayout params
        // for layout_main.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DimensUtil.dpToPixels(mContext,140),DimensUtil.dpToPixels(mContext,140));
        lp.setMargins(0,0,DimensUtil.dpToPixels(mContext,5),0);
        holder.layout_main.setLayoutParams(lp);

        holder.layout_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // mContext must be a BaseActivity or this cast throws; the promotion id is read
                // from mBean at click time, and the store is the current store id.
                UIHelper.startPromotionItemActivity( (BaseActivity) mContext, mBean.getPromotionId(), "" + SysHelper.getCurrentStoreId(mContext));

            }
        });

    }

    private void setNormalViewData(PromotionWithLeftSlideAdapter.NormalViewHolder holder, final int position) {
        // position indexes the data list directly, which holds because the more cell, when
        // present, is always the last position and is never routed here.
        final PromotionpBean.PromotionpItemBean itemBean = mBean.getModularDataList().get(position);
        // Each field is written only when its value is non-empty; an empty value leaves the view
        // as it was, which for a recycled holder is the previous item's content.
        if (!StringUtils.isEmpty(itemBean.getTitle())) {
            holder.titleTv.setText(itemBean.getTitle());
        }
        if (!StringUtils.isEmpty(itemBean.getMemberPrice())) {
            holder.memberPriceTv.setText("￥" + itemBean.getMemberPrice());
        }
        if (!StringUtils.isEmpty(itemBean.getPrice())) {
            holder.priceTv.setText("原价：￥" + itemBean.getPrice());
            // setFlags sets the paint's flags to just the strike-through flag, drawn across the
            // original price.
            holder.priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //删除线
        }
        if (!StringUtils.isEmpty(itemBean.getPicUrl())) {
            WelreVioImageLoader.getInstance().loadImage(itemBean.getPicUrl(), R.drawable.list_loading_special_banner, holder.goodsPicIv);
        }
        if (!StringUtils.isEmpty(itemBean.getDiscount())) {
            String discount = CommonUtil.formatDiscount(itemBean.getDiscount());
            // A formatted discount that is empty or parses to 0 hides the badge; otherwise the
            // badge shows the value with the 折 suffix.
            if (StringUtils.isEmpty(discount) || BaseParser.parseDouble(discount) == 0) {
                holder.discountTV.setVisibility(View.GONE);
            } else {
                holder.discountTV.setText(discount + "折");
                holder.discountTV.setVisibility(View.VISIBLE);
            }
        }
        if (!StringUtils.isEmpty(itemBean.getItemStatus())) {
            if (itemBean.getItemStatus().equals("0")) {
                holder.goodsState.setVisibility(View.GONE);
            } else {
                holder.goodsState.setVisibility(View.VISIBLE);
            }
        }
        if (!StringUtils.isEmpty(itemBean.getIsPreSale())) {
            if (itemBean.getIsPreSale().equals("1")) {
                holder.preSaleTv.setVisibility(View.VISIBLE);
            } else {
                holder.preSaleTv.setVisibility(View.GONE);
            }
        }
        //商品标签处理
        if (itemBean.getItemTradeType() != null && !StringUtils.isEmpty("" + itemBean.getItemTradeType())) {
            String bondedIconUrl =  goodsTagModelWork.getBondedIconUrl();
            String directMailIconUrl =  goodsTagModelWork.getDirectMailIconUrl();
            if (itemBean.getItemTradeType().equals("1")) {
                holder.goodsAttributeIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.getBondedIconLayoutParams(holder.goodsAttributeIv.getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, holder.goodsAttributeIv);
            } else if (itemBean.getItemTradeType().equals("2")) {
                holder.goodsAttributeIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.getDirectMailIconLayoutParams(holder.goodsAttributeIv.getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(directMailIconUrl, holder.goodsAttributeIv);
            } else {
                holder.goodsAttributeIv.setVisibility(View.GONE);
            }
        }
        holder.leftSlideGoodsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read again from mBean at click time, using the position captured at
                // bind; a store id of 0 falls back to the current store.
                int storeId =  mBean.getModularDataList().get(position).getStoreId();
                if (storeId == 0){
                    storeId = SysHelper.getCurrentStoreId(mContext);
                }
                UIHelper.startGoodsDetail( (BaseActivity) mContext,
                        "" + mBean.getModularDataList().get(position).getLocalItemId(), storeId + "");
            }
        });
    }

    class PromotionWithLeftSlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // Any view type other than NORMAL_VIEW inflates the more cell.
            if (viewType == NORMAL_VIEW) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_left_slide_goods_view, parent, false);
                holder = new NormalViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_more, parent, false);
                holder = new MoreViewHolder(view);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof NormalViewHolder) {
                setNormalViewData((NormalViewHolder) holder, position);
            } else if (holder instanceof MoreViewHolder) {
                setMoreViewData((MoreViewHolder) holder);
            }

        }

        @Override
        public int getItemViewType(int position) {
            // When isShowMore is 1, the last position is the more cell; for example, 4 goods give
            // a count of 5, position 4 is MORE_VIEW and positions 0 to 3 are goods.
            return mBean.getIsShowMore() == 1 && position == getItemCount() - 1 ? MORE_VIEW : NORMAL_VIEW;
        }

        @Override
        public int getItemCount() {

            // One extra slot is added for the more cell only when isShowMore is exactly 1.
            return mBean.getIsShowMore() == 1 ? (mBean.getModularDataList().size() +1) : mBean.getModularDataList().size();
        }

        class MoreViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.layout_main)
            LinearLayout layout_main;

            public MoreViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }

        }

        class NormalViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.goods_pic)
            ImageView goodsPicIv;
            @Bind(R.id.title)
            TextView titleTv;
            @Bind(R.id.member_price_2)
            TextView memberPriceTv;
            @Bind(R.id.price)
            TextView priceTv;
            @Bind(R.id.discount)
            TextView discountTV;
            @Bind(R.id.goods_state)
            ImageView goodsState;
            @Bind(R.id.is_pre_sale)
            TextView preSaleTv;
            @Bind(R.id.goods_attribute)
            ImageView goodsAttributeIv;
            @Bind(R.id.left_slide_goods_ll)
            LinearLayout leftSlideGoodsLl;
            public NormalViewHolder(View itemView) {
                super(itemView);
                // Binding in the constructor sets every card field before onBindViewHolder first
                // fills it.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
