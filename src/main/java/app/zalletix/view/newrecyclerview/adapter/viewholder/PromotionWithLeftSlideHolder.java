/*
 * Shows one promotion module: a header with a title, a clock icon and a status or countdown line,
 * above a horizontal RecyclerView of product tiles that can end in a "more" tile. The constructor
 * binds the views and installs the inner adapter, which reads mBean on every call, so setData must
 * store a bean before the list asks for counts. setData refreshes the header and, for status 2 on
 * data not flagged by isChche, starts an Rx countdown that updates the header once a second on the
 * main thread. Tapping a tile opens goods detail, the promotion page or the add-to-cart flow.
 * destoryView stops the timer and unbinds the views.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.app.Activity;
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
import app.zalletix.model.javabean.customizedView.PromotionpBean.PromotionpItemBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.CommonUtil;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customizedView.SpaceItemDecoration;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;
import app.zalletix.view.productDetail.widget.ProductListAddCarView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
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

public class PromotionWithLeftSlideHolder {

    /**
     * View types returned by getItemViewType; onCreateViewHolder treats every value other than
     * NORMAL_VIEW as MORE_VIEW.
     */
    public static final int NORMAL_VIEW = 1;
    public static final int MORE_VIEW = 2;

    private Context mContext;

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

    private PromotionpBean mBean;
    private DisplayImageOptions mOptions = SimpleImageOption.create(R.drawable.list_loading_special_banner);
    private ProductListAddCarView productListAddCarView;
    private GoodsTagModelWork goodsTagModelWork;
    /**
     * The running countdown. countDownRemainTime and destoryView unsubscribe it before replacing
     * or dropping it, so at most one timer writes mRemainTimeTv.
     */
    private Subscription mCountDownSubscription;

    public PromotionWithLeftSlideHolder(Context context, View view) {
        mContext = context;
        // Binding must come first because the RecyclerView setup below dereferences mRecyclerView.
        ButterKnife.bind(this, view);
        goodsTagModelWork = GoodsTagModelWork.getInstance(context);

        PromotionWithLeftSlideAdapter adapter = new PromotionWithLeftSlideAdapter();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 10);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(5));
        // A horizontal, non-reversed layout makes the tiles scroll sideways in item order.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setFocusable(false);

        productListAddCarView = new ProductListAddCarView(mContext);
    }


    /**
     * isChche marks the bean as cached data. For status 2 with cached data no countdown starts,
     * and mRemainTimeTv keeps whatever text it already had.
     */
    public void setData(BaseDataBean<PromotionpBean> t, boolean isChche) {
        Debug.e("PromotionWithLeftSlideView:" + t.toString());
        mBean = t.getData();
        // Refreshing after mBean is assigned makes the adapter re-read the count, view types and
        // items from the new bean.
        mRecyclerView.getAdapter().notifyDataSetChanged();
        /*专场标题*/
        if (!StringUtils.isEmpty(mBean.getModularTitle())) {
            // Only a non-empty title replaces the text; an empty one keeps what the view already
            // showed.
            mModuleTitleTv.setText(mBean.getModularTitle());
        }
        mModuleIconIv.setImageResource(R.drawable.ic_naozhong);
        // Fixes the clock icon at 20 by 20 dp on every call.
        mModuleIconIv.setLayoutParams(new RelativeLayout.LayoutParams(DimensUtil.dpToPixels(mContext, 20), DimensUtil.dpToPixels(mContext, 20)));
        // The time line is shown and "more" hidden on each call. countDownRemainTime can hide the
        // time line again when the dates fail to parse or the end has already passed.
        mRemainTimeTv.setVisibility(View.VISIBLE);
        mModuleMoreTv.setVisibility(View.GONE);
        /*判断促销活动状态，显示状态信息或剩余时间*/
        if (mBean.getPromotionStatus() == 1 || mBean.getPromotionStatus() == 3 || mBean.getPromotionStatus() == 4) {
            // Statuses 1, 3 and 4 show the status text from the bean, status 2 counts down, and
            // any other status leaves the time text untouched.
            mRemainTimeTv.setText(mBean.getPromotionStatusInfo());
        } else if (mBean.getPromotionStatus() == 2 && !isChche) {
            countDownRemainTime(mBean);
        }
    }

    /**
     * 倒计时
     */
    private void countDownRemainTime(PromotionpBean bean) {
        // The previous timer is stopped first, so binding new data never leaves two countdowns
        // writing the same TextView.
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
            mCountDownSubscription = null;
        }
        // Both times must match this pattern. A null or malformed value lands in the catch block,
        // which hides the time line and starts no timer.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date endTime = null;
        Date serverTime = null;
        try {
            endTime = df.parse(bean.getEndTime());
            serverTime = df.parse(bean.getServerTime());
        } catch (Exception e) {
            e.printStackTrace();
            mRemainTimeTv.setVisibility(View.GONE);
            return;
        }
        // Remaining seconds are measured from the server time, not the device clock; an end of
        // 12:00:00 with a server time of 11:58:30 gives 90.
        final long diffTime = (endTime.getTime() - serverTime.getTime()) / 1000;
        // Zero or negative means the promotion has already ended, so the line is hidden.
        if (diffTime <= 0) {
            mRemainTimeTv.setVisibility(View.GONE);
            return;
        }
        if (mRemainTimeTv.getVisibility() == View.GONE) {
            mRemainTimeTv.setVisibility(View.VISIBLE);
        }
        // interval emits 0, 1, 2 and so on, starting at once and then one second apart. map turns
        // each tick into diffTime minus the tick, and take(diffTime + 1) ends on the tick that
        // reaches 0, so 90 gives 91 updates, from 90 down to 0.
        mCountDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take((int) (diffTime + 1))
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return diffTime - aLong;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // observeOn moved delivery to the main thread, so the TextView can be
                        // updated here directly.
                        mRemainTimeTv.setText(SpannableStringUtil.getColoredText(parseTime(aLong), mContext.getResources().getColor(R.color.main_color), 4));
                    }
                });
    }


    public void setParams(Map params) {
    }


    /**
     * The timer must stop before unbind, because a tick after unbind would find mRemainTimeTv
     * null.
     */
    public void destoryView() {
        if (mCountDownSubscription != null) {
            mCountDownSubscription.unsubscribe();
            mCountDownSubscription = null;
        }
        ButterKnife.unbind(this);
    }

    /*解析时间*/
    private String parseTime(Long diffTime) {
        // Splits the seconds into days, hours, minutes and seconds. For example, 90061 gives 1
        // day, 1 hour, 1 minute and 1 second, shown as "1天 1:01:01" after the label.
        long day = diffTime / (24 * 60 * 60);
        long hour = (diffTime - day * 24 * 60 * 60) / (60 * 60);
        long minute = (diffTime - day * 24 * 60 * 60 - hour * 60 * 60) / 60;
        long second = (diffTime - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60);
        StringBuffer sb = new StringBuffer();
        if (day >= 1) {
            sb.append(day + "天 ");
        }

        // Hours are never zero-padded, and the day part is left out when there are no full days.
        sb.append(hour + ":");

        // Minutes are padded only when days or hours are non-zero, and seconds only when some
        // larger unit is non-zero. So 65 seconds shows as 0:1:05 and 5 seconds as 0:0:5.
        if ((day > 0 || hour > 0) && minute <= 9) {
            sb.append("0" + minute + ":");
        } else {
            sb.append(minute + ":");
        }

        if ((day > 0 || hour > 0 || minute > 0) && second <= 9) {
            sb.append("0" + second);
        } else {
            sb.append(second);
        }

        return "剩余时间 " + sb.toString();
    }

    private void setMoreViewData(PromotionWithLeftSlideAdapter.MoreViewHolder holder) {

        // The "more" tile is set to 140 by 140 dp with a 5 dp right margin each time it is bound.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DimensUtil.dpToPixels(mContext, 140), DimensUtil.dpToPixels(mContext, 140));
        lp.setMargins(0, 0, DimensUtil.dpToPixels(mContext, 5), 0);
        holder.layout_main.setLayoutParams(lp);

        holder.layout_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the page for the whole promotion in the current store. The cast requires
                // mContext to be a BaseActivity.
                UIHelper.startPromotionItemActivity((BaseActivity) mContext, mBean.getPromotionId(), SysHelper.getCurrentStoreId(mContext) + "");
            }
        });
    }

    private void setNormalViewData(PromotionWithLeftSlideAdapter.NormalViewHolder holder, final int position) {
        // Positions map straight onto modularDataList. The "more" tile sits at index size() and
        // never reaches this method, because getItemViewType gives it MORE_VIEW.
        PromotionpItemBean itemBean = mBean.getModularDataList().get(position);
        // The item bean itself, not an index, rides on the cart icon's tag, so addCar can read it
        // without looking up a position.
        holder.iv_add_car.setTag(R.id.tag_position, itemBean);

        /*判断商品是否可加入购物车*/
        if (BaseParser.parseInt(itemBean.getIsPreSale()) != 0 || BaseParser.parseInt(itemBean.getItemStatus()) != 0) {
            // A pre-sale item or a non-zero item status greys the cart icon. addCar applies the
            // same test when it decides whether to start the cart flow.
            holder.iv_add_car.setImageResource(R.drawable.ic_shopping_car_gray);
        } else {
            holder.iv_add_car.setImageResource(R.drawable.ic_shopping_car_red);
        }

        if (!StringUtils.isEmpty(itemBean.getTitle())) {
            holder.titleTv.setText(itemBean.getTitle());
        } else {
            // Empty fields are cleared on purpose, because a recycled tile still carries the
            // previous item's text.
            holder.titleTv.setText("");
        }

        if (!StringUtils.isEmpty(itemBean.getMemberPrice())) {
            holder.memberPriceTv.setText("￥" + itemBean.getMemberPrice());
        } else {
            holder.memberPriceTv.setText("");
        }

        if (!StringUtils.isEmpty(itemBean.getPrice())) {
            holder.priceTv.setText("原价：￥" + itemBean.getPrice());
            // Strike-through marks the original price next to the member price.
            holder.priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.priceTv.setText("");
        }

        if (!StringUtils.isEmpty(itemBean.getPicUrl())) {
            WelreVioImageLoader.getInstance().loadImage(itemBean.getPicUrl(), R.drawable.list_loading_goods2, holder.goodsPicIv);
        }

        if (!StringUtils.isEmpty(itemBean.getDiscount())) {
            // The badge shows only when the formatted discount is non-empty and
            // BaseParser.parseDouble does not read it as zero; otherwise it is hidden.
            String discount = CommonUtil.formatDiscount(itemBean.getDiscount());
            if (!StringUtils.isEmpty(discount) && BaseParser.parseDouble(discount) != 0) {
                holder.discountTV.setText(discount + "折");
                holder.discountTV.setVisibility(View.VISIBLE);
            } else {
                holder.discountTV.setVisibility(View.GONE);
            }
        } else {
            holder.discountTV.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(itemBean.getItemStatus())) {
            // An empty item status leaves the sold-out mark as it was. "0" hides it, and any other
            // value shows it.
            if (itemBean.getItemStatus().equals("0")) {//商品正常展示
                holder.goodsState.setVisibility(View.GONE);
            } else {//商品买完了显示售罄
                holder.goodsState.setVisibility(View.VISIBLE);
            }
        }

        if (!StringUtils.isEmpty(itemBean.getIsPreSale())) {
            // Only "1" shows the pre-sale label. An empty value leaves its visibility unchanged.
            if (itemBean.getIsPreSale().equals("1")) {
                holder.preSaleTv.setVisibility(View.VISIBLE);//商品是预售展示
            } else {
                holder.preSaleTv.setVisibility(View.GONE);
            }
        }

        // A null trade type skips the tag icon handling.
        if (itemBean.getItemTradeType() != null) {

            // Both icon URLs come from the shared GoodsTagModelWork, but only the one matching the
            // trade type is loaded into the tile.
            String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
            String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();
            if (itemBean.getItemTradeType().equals("1")) {//保税仓商品
                holder.goodsAttributeIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.getBondedIconLayoutParams(holder.goodsAttributeIv.getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, R.drawable.list_loading_goods2, holder.goodsAttributeIv);
            } else if (itemBean.getItemTradeType().equals("2")) {//直邮仓商品
                holder.goodsAttributeIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.getDirectMailIconLayoutParams(holder.goodsAttributeIv.getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(directMailIconUrl, R.drawable.list_loading_goods2, holder.goodsAttributeIv);
            } else {//正常国内商品
                holder.goodsAttributeIv.setVisibility(View.GONE);
            }
        }

        //点击商品进入商品详情页面
        holder.leftSlideGoodsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time and the item is read again from mBean when
                // clicked. A store id of 0 falls back to the current store.
                int storeId = mBean.getModularDataList().get(position).getStoreId();
                if (storeId == 0) {
                    storeId = SysHelper.getCurrentStoreId(mContext);
                }
                // The cast requires mContext to be a BaseActivity.
                UIHelper.startGoodsDetail((BaseActivity)mContext, String.valueOf(mBean.getModularDataList().get(position).getLocalItemId()), storeId + "");
            }
        });
    }

    /**
     * Holds no data of its own. Every count, view type and item comes from the enclosing mBean, so
     * the list shows whatever setData stored last.
     */
    class PromotionWithLeftSlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // Any type other than NORMAL_VIEW inflates the "more" tile.
            if (viewType == NORMAL_VIEW) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_with_left_slide, parent, false);
                holder = new NormalViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_more, parent, false);
                holder = new MoreViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatches on the holder's class rather than the view type; each branch hands the
            // holder to the matching setter of the outer class.
            if (holder instanceof NormalViewHolder) {
                setNormalViewData((NormalViewHolder) holder, position);
            } else if (holder instanceof MoreViewHolder) {
                setMoreViewData((MoreViewHolder) holder);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // When isShowMore is 1, the extra last position is the "more" tile. For example, 6
            // items give a count of 7, and position 6 returns MORE_VIEW.
            if (mBean.getIsShowMore() == 1 && position == getItemCount() - 1) {
                return MORE_VIEW;
            }
            return NORMAL_VIEW;
        }

        @Override
        public int getItemCount() {
            // Any isShowMore value other than 1 means there is no "more" tile, and the count
            // equals the list size.
            return mBean.getIsShowMore() == 1 ? mBean.getModularDataList().size() + 1 : mBean.getModularDataList().size();
        }

        class NormalViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.left_slide_goods_ll)
            LinearLayout leftSlideGoodsLl;
            @Bind(R.id.iv_add_car)
            ImageView iv_add_car;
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

            public NormalViewHolder(View itemView) {
                super(itemView);
                // Binding in the constructor makes the views ready before onBindViewHolder passes
                // the holder to setNormalViewData.
                ButterKnife.bind(this, itemView);
            }

            @OnClick(R.id.iv_add_car)
            public void addCar(View view) {
                // Reads the bean that setNormalViewData stored on the icon. The check repeats the
                // one that chose the icon colour, so a grey icon never starts the cart flow.
                PromotionpItemBean itemBean = (PromotionpItemBean) view.getTag(R.id.tag_position);
                if ((BaseParser.parseInt(itemBean.getIsPreSale()) == 0) && (BaseParser.parseInt(itemBean.getItemStatus()) == 0)) {
                    // Only items that are neither pre-sale nor of non-zero status reach the SKU
                    // request. The cast requires mContext to be an Activity.
                    productListAddCarView.requestItemSkuInfo((Activity) mContext, view, itemBean.getStoreId(), itemBean.getLocalItemId(), "");
                } else {
                    // Item status is checked before pre-sale, so an item that is both out of stock
                    // and pre-sale shows the stock message.
                    if (BaseParser.parseInt(itemBean.getItemStatus()) != 0)
                        ToastUtil.showToast(mContext, "商品库存不足");
                    else
                        ToastUtil.showToast(mContext, "预售商品暂无法加入购物车");
                }
            }
        }

        class MoreViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.layout_main)
            LinearLayout layout_main;

            public MoreViewHolder(View itemView) {
                super(itemView);
                // Binds layout_main, which setMoreViewData sizes and makes clickable.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
