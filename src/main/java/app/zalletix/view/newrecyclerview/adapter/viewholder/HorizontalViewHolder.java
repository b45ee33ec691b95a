/*
 * Renders one home-page module as a horizontal strip of goods cells, optionally topped by an
 * advertisement image or a title bar. setData picks ad mode or title mode from the module's style
 * and type, sizes and loads the ad image, then hands the module to the inner HorizontalAdapter.
 * The adapter's onBindViewHolder fills each goods cell through setItemDatas and tags each cell
 * with the module and its index. Taps in the cells come back to this class through the
 * HorizontalViewHolderClick methods, which add to the cart, open goods detail or open the module's
 * full list. isWithAdLeftslideView is state shared between setData and the per-cell rendering.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import app.zalletix.core.App;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.CommonUtil;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customizedView.SpaceItemDecoration;
import app.zalletix.view.homepage.NationalPavilionActivity;
import app.zalletix.view.newrecyclerview.adapter.listener.HorizontalViewHolderClick;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;
import app.zalletix.view.productDetail.widget.ProductListAddCarView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class HorizontalViewHolder implements HorizontalViewHolderClick {
    @Bind(R.id.modular_title)
    TextView modularTitle;
    @Bind(R.id.ad_image_view)
    ImageView adIv;
    @Bind(R.id.ad_image_rl)
    RelativeLayout adRl;
    @Bind(R.id.recy)
    RecyclerView recyclerView;
    @Bind(R.id.modular_title_ll)
    LinearLayout titleLl;

    /**
     * Taken from itemView's context in the constructor. The click handlers cast it to Activity or
     * BaseActivity, so the item view must live in an activity context.
     */
    private Context mContext;
    /**
     * A value of 1 makes onMoreClick send modularType 1; any other value sends 0. The raw value is
     * forwarded as well.
     */
    private int pageType;
    private int isCenter;
    private GoodsTagModelWork goodsTagModelWork;
    private ProductListAddCarView productListAddCarView;

    /**
     * Holds the module last passed to setData; it is null until then, which getData reports.
     */
    private BaseDataBean<HomeGoodsModulesBean> data;

    /**
     * Set by setData and read by setItemDatas, so cells bound after setData follow the current
     * mode. A module with any other style/type pair keeps the previous value.
     */
    private boolean isWithAdLeftslideView = false;

    private HorizontalAdapter adapter;

    /**
     * Formats with exactly two decimals, e.g. 12.5 becomes "12.50"; used for the member price.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public HorizontalViewHolder(Context context, View itemView, int pageType, int isCenter) {
        this.pageType = pageType;
        this.isCenter = isCenter;
        // Binding must come first: the @Bind fields, recyclerView included, stay null until
        // ButterKnife.bind fills them from itemView.
        ButterKnife.bind(this, itemView);
        this.mContext = itemView.getContext();
        goodsTagModelWork = GoodsTagModelWork.getInstance(mContext);
        // Sets a horizontal, non-reversed list that never scrolls vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        productListAddCarView = new ProductListAddCarView(mContext);
        recyclerView.setHasFixedSize(true);
        adapter = new HorizontalAdapter();
        // Registers this holder as the listener. The adapter hands it to every cell it creates,
        // which is how cell taps reach onGoodClick and onMoreClick.
        adapter.setClick(this);
        recyclerView.addItemDecoration(new SpaceItemDecoration(3));
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);
    }

    /**
     * Returns true once setData has stored a non-null module.
     */
    public boolean getData() {
        return data != null;
    }

    /**
     * list and list.getData() must be non-null, because both are dereferenced at once.
     */
    public void setData(final BaseDataBean<HomeGoodsModulesBean> list) {
        this.data = list;
        //如果是有广告位的，那么就要处理广告位的相关信息
        if (list.getData().getModularStyle() == 0 && list.getData().getModularType() == 1) {
            // Ad mode: the ad image replaces the title bar, and setItemDatas switches cells to the
            // two-line title style.
            isWithAdLeftslideView = true;
            adRl.setVisibility(View.VISIBLE);
            titleLl.setVisibility(View.GONE);

            adIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When SysHelper's show-more switch is off, the ad opens its own link, which
                    // needs both a link type (parsed to an int) and a link value. Otherwise the
                    // tap behaves like the more cell and opens the module list.
                    if (!SysHelper.isClickToShowMore()) {

                        if (!StringUtils.isEmpty(list.getAdLinkType()) && !StringUtils.isEmpty(list.getAdLinkValue())) {
                            BaseModel model = new BaseModel();
                            model.setType(BaseParser.parseInt(list.getAdLinkType()));
                            model.setLinkId(list.getAdLinkValue());
                            UIHelper.startADDetail((BaseActivity) mContext, model);
                        }
                    } else if (data != null && data.getData() != null) {
                        // The position is -1 because no cell was tapped; onMoreClick does not read
                        // it.
                        onMoreClick(data.getData(), -1);
                    }
                }
            });
        } else if (list.getData().getModularStyle() == 3 && list.getData().getModularType() == 1) {
            // Title mode: there is no ad, and the title bar shows only when the module has a
            // non-empty title.
            isWithAdLeftslideView = false;
            adRl.setVisibility(View.GONE);
            if (!StringUtils.isEmpty(list.getData().getModularTitle())) {
                modularTitle.setText(list.getData().getModularTitle());
                titleLl.setVisibility(View.VISIBLE);
            } else {
                titleLl.setVisibility(View.GONE);
            }
        }

        //图片地址
        if (!StringUtils.isEmpty(list.getData().getAdvertisementPicUrl())) {
            final String url = PictureSpaceCenter.getHandledUrl(App.getContext(), list.getData().getAdvertisementPicUrl(), 800);
            // Glide loads from a layout-change listener, so the image is requested once adIv has
            // been laid out at its new height, and again on later layout changes.
            adIv.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Glide.with(view.getContext())
                            .load(url)
                            .placeholder(R.drawable.list_loading_goods2)
                            .centerCrop()
                            .into(adIv);
                }
            });
        } else {
            // This check runs after the mode choice, so a module with no picture URL hides the ad
            // area even in ad mode.
            adRl.setVisibility(View.GONE);
        }

        //宽高
        if (!StringUtils.isEmpty("" + list.getData().getAdvertisementHeight())) {
            // Heights are given for a 750-unit-wide design and scaled to the screen. For example,
            // on a 1080-pixel display the rate is 1.44, so a height of 300 becomes 432 pixels
            // after truncation.
            float rate = DimensUtil.getDisplayWidth(mContext) / 750f;
            int newHeight = (int) (list.getData().getAdvertisementHeight() * rate);
            adIv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, newHeight));
            adIv.requestLayout();
        }

        // Only a value of exactly 1 turns on the trailing more cell.
        if (!StringUtils.isEmpty("" + list.getData().getIsShowMore()) && list.getData().getIsShowMore() == 1) {
            adapter.isShowMore(true);
        } else {
            adapter.isShowMore(false);
        }

        // Both adapter flags are set before adapter.setData, because its notifyDataSetChanged
        // rebinds every cell using them.
        adapter.setIsShowShoppingCart(data.getData().getIsShowCart());
        adapter.setData(data);
    }

    @Override
    public void onGoodClick(View view, HomeGoodsModulesBean data, int position) {
        // iv_add_car is the cart icon; a tap on any other view, the cell layout, opens goods
        // detail.
        if (view.getId() == R.id.iv_add_car) {
            // Adding needs an item that is both not pre-sale and in status 0. A non-zero status is
            // checked before pre-sale, so a pre-sale item that is also unavailable gets the stock
            // toast.
            if (data.getModularDataList().get(position).getIsPreSale() == 0 && data.getModularDataList().get(position).getItemStatus() == 0) {
                //非预售可以加入购物车
                productListAddCarView.requestItemSkuInfo((Activity) mContext, view, data.getModularDataList().get(position).getStoreId(),
                        data.getModularDataList().get(position).getLocalItemId() + "", "");
            } else if (data.getModularDataList().get(position).getItemStatus() != 0) {
                //下架或售罄的商品
                ToastUtil.showToast(mContext, "商品库存不足");//预售商品没库存，不是正在卖的都不能加入购物车
            } else {
                ToastUtil.showToast(mContext, "预售商品暂无法加入购物车");
            }
        } else {
            if (data.getModularStyle() == 0 && data.getModularType() == 1) {
                //广告位+商品
                MobclickAgent.onEvent(mContext, "CustomHomePageAdAndGoodsForGoodsClickEvent");
            } else if (data.getModularStyle() == 3 && data.getModularType() == 1) {
                //滑动
                MobclickAgent.onEvent(mContext, "CustomHomePageSlideForGoodsClickEvent");
            }
            // Whichever analytics event fired, every non-cart tap opens detail with the item's
            // local id and store id as strings.
            UIHelper.startGoodsDetail((Activity) mContext, String.valueOf(data.getModularDataList().get(position).getLocalItemId()), "" + data.getModularDataList().get(position).getStoreId());
        }
    }

    @Override
    public void onMoreClick(HomeGoodsModulesBean data, int position) {
        //广告位+商品
        MobclickAgent.onEvent(mContext, "CustomHomePageAdAndGoodsForAdClickEvent");
        if (data.getIsShowMore() == 1) {
            Intent intent = new Intent();
            // NationalPavilionActivity receives the module id, modularType, the raw pageType, the
            // store id as a string and the cart flag.
            intent.putExtra("ModularId", data.getModularId());
            if (pageType == 1) {
                intent.putExtra("modularType", 1);
            } else {
                intent.putExtra("modularType", 0);
            }
            intent.putExtra("pageType", pageType);
            intent.putExtra("storeId", "" + data.getStoreId());
            intent.putExtra("isShowCart", data.getIsShowCart());
            Debug.e("" + data.getModularId());
            intent.setClass(mContext, NationalPavilionActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * The goods cell is static, so it holds no reference to the outer holder and reaches it only
     * through mListener.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.goods_pic)
        ImageView goodsPic;
        @Bind(R.id.goods_attribute)
        ImageView goodsAttribute;
        @Bind(R.id.goods_state)
        ImageView goodsState;
        @Bind(R.id.discount)
        TextView discount;
        @Bind(R.id.iv_add_car)
        ImageView iv_add_cart;
        @Bind(R.id.is_pre_sale)
        TextView isPreDale;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.member_price)
        TextView memberPrice;
        @Bind(R.id.price)
        TextView price;
        @Bind(R.id.left_slide_goods_ll)
        LinearLayout leftSlideGoodsLl;

        HorizontalViewHolderClick mListener;

        ViewHolder(View view, HorizontalViewHolderClick lis) {
            super(view);
            ButterKnife.bind(this, view);
            this.mListener = lis;
        }

        /**
         * Stores the module and cell index as tags on both clickable views so onViewClicked can
         * recover them. This must run on every bind, because recycled cells are reused for other
         * positions.
         */
        public void setPosition(HomeGoodsModulesBean data, int i) {
            leftSlideGoodsLl.setTag(R.id.indexTag, i);
            leftSlideGoodsLl.setTag(R.id.senTag, data);
            iv_add_cart.setTag(R.id.indexTag, i);
            iv_add_cart.setTag(R.id.senTag, data);
        }

        @OnClick({R.id.left_slide_goods_ll, R.id.iv_add_car})
        public void onViewClicked(View view) {
            switch (view.getId()) {
                case R.id.left_slide_goods_ll:
                    // Either view hands over the whole module plus this cell's index; the listener
                    // looks the item up in getModularDataList by that index.
                    if (mListener != null)
                        mListener.onGoodClick(view, (HomeGoodsModulesBean) leftSlideGoodsLl.getTag(R.id.senTag), (int) leftSlideGoodsLl.getTag(R.id.indexTag));
                    break;
                case R.id.iv_add_car:
                    if (mListener != null)
                        mListener.onGoodClick(view, (HomeGoodsModulesBean) iv_add_cart.getTag(R.id.senTag), (int) iv_add_cart.getTag(R.id.indexTag));
                    break;
            }
        }
    }

    /**
     * The trailing more cell keeps the module and index as tags and reports a tap through
     * onMoreClick.
     */
    class MoreViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.textView8)
        TextView textView8;
        @Bind(R.id.layout_main)
        LinearLayout layout_main;

        HorizontalViewHolderClick mListener;

        MoreViewHolder(View view, HorizontalViewHolderClick lis) {
            super(view);
            ButterKnife.bind(this, view);
            this.mListener = lis;
        }

        public void setPosition(HomeGoodsModulesBean data, int i) {
            layout_main.setTag(R.id.indexTag, i);
            layout_main.setTag(R.id.senTag, data);
        }

        @OnClick(R.id.layout_main)
        public void onViewClicked() {
            // The tags come from setPosition, which onBindViewHolder calls before the cell can be
            // tapped.
            if (mListener != null)
                mListener.onMoreClick((HomeGoodsModulesBean) layout_main.getTag(R.id.senTag), (int) layout_main.getTag(R.id.indexTag));
        }
    }

    /**
     * Fills one goods cell from modularData. isShowShoppingCart is the module's cart flag, and
     * only 1 shows the cart icon.
     */
    private void setItemDatas(int isShowShoppingCart, ViewHolder holder, HomeGoodsModulesBean.ModularData modularData) {
        // Ad mode gives a white cell with a fixed 30dp, two-line title; title mode uses the theme
        // background and a single line.
        if (isWithAdLeftslideView) {
            holder.title.setMaxLines(2);
            holder.title.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimensUtil.dpToPixels(mContext, 30)));
            holder.leftSlideGoodsLl.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.title.setMaxLines(1);
            holder.leftSlideGoodsLl.setBackgroundColor(App.getContext().getResources().getColor(R.color.background_color));
        }

        if (1 == isShowShoppingCart) {
            holder.iv_add_cart.setVisibility(View.VISIBLE);
            // The red icon marks an item that can be added (not pre-sale, status 0), matching the
            // rule in onGoodClick; any other item gets the gray icon.
            if (modularData.getIsPreSale() == 0 && modularData.getItemStatus() == 0) {
                holder.iv_add_cart.setImageResource(R.drawable.ic_shopping_car_red);
            } else {
                holder.iv_add_cart.setImageResource(R.drawable.ic_shopping_car_gray);
            }
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the cell's layout stays the
            // same whether or not the cart shows.
            holder.iv_add_cart.setVisibility(View.INVISIBLE);
        }

        // The original price is struck through only when it is above the member price. If it is
        // lower, the price view keeps its previous visibility. A null price or member price hides
        // it.
        if (modularData.getPrice() != null && modularData.getMemberPrice() != null && modularData.getPrice().compareTo(modularData.getMemberPrice()) > 0) {
            holder.price.setText("¥" + modularData.getPrice());
            holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.price.setVisibility(View.VISIBLE);
        } else if (modularData.getPrice() == null || modularData.getMemberPrice() == null || modularData.getPrice().compareTo(modularData.getMemberPrice()) == 0) {
            holder.price.setVisibility(View.INVISIBLE);
        }


        String url = PictureSpaceCenter.getHandledUrl(App.getContext(), modularData.getPicUrl(), 300);
        WelreVioImageLoader.getInstance().loadImage(url, holder.goodsPic);

        if (!StringUtils.isEmpty(modularData.getTitle())) {
            holder.title.setText(modularData.getTitle());
        }

        if (!StringUtils.isEmpty(modularData.getTitle())) {
            // Pre-sale titles start with two ideographic spaces (U+3000). Any other isPreSale
            // value leaves the text set just above.
            if (modularData.getIsPreSale() == 1) {
                holder.title.setText("\u3000\u3000" + modularData.getTitle());
            } else if (modularData.getIsPreSale() == 0) {
                holder.title.setText(modularData.getTitle());
            }
        }
        // A null member price clears the text and hides the view while keeping its space.
        if (modularData.getMemberPrice() != null) {
            holder.memberPrice.setText("¥" + df.format(modularData.getMemberPrice()));
            holder.memberPrice.setVisibility(View.VISIBLE);
        } else {
            holder.memberPrice.setText("");
            holder.memberPrice.setVisibility(View.INVISIBLE);
        }


        // The formatted discount is shown only when it is non-empty and not "0", followed by a
        // two-line suffix.
        if (!StringUtils.isEmpty(modularData.getDiscount())) {
            String afterDiscount = CommonUtil.formatDiscount(modularData.getDiscount());
            if (!StringUtils.isEmpty(afterDiscount) && !afterDiscount.equalsIgnoreCase("0")) {
                holder.discount.setText(afterDiscount + "折\n" + "特惠");
                holder.discount.setVisibility(View.VISIBLE);
            } else {
                holder.discount.setVisibility(View.GONE);
            }
        } else {
            holder.discount.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty("" + modularData.getIsPreSale())) {
            // isPreSale 1 shows the pre-sale label and 0 hides it. Any other value leaves the
            // label as the recycled cell had it.
            if (modularData.getIsPreSale() == 1) {
                holder.isPreDale.setVisibility(View.VISIBLE);
            } else if (modularData.getIsPreSale() == 0) {
                holder.isPreDale.setVisibility(View.GONE);
            }
        } else {
            holder.isPreDale.setVisibility(View.GONE);
        }


        if (!StringUtils.isEmpty("" + modularData.getItemTradeType())) {

            String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
            String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();

            // Trade type 1 shows the bonded icon and type 2 the direct-mail icon; both URLs come
            // from goodsTagModelWork. The icon's layout params are handed to goodsTagModelWork
            // before loading. Any other type hides the icon.
            if (modularData.getItemTradeType() == 1) {
                holder.goodsAttribute.setVisibility(View.VISIBLE);
                goodsTagModelWork.getBondedIconLayoutParams(holder.goodsAttribute.getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, holder.goodsAttribute);
            } else if (modularData.getItemTradeType() == 2) {
                holder.goodsAttribute.setVisibility(View.VISIBLE);
                goodsTagModelWork.getDirectMailIconLayoutParams(holder.goodsAttribute.getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(directMailIconUrl, holder.goodsAttribute);
            } else {
                holder.goodsAttribute.setVisibility(View.GONE);
            }
        } else {
            holder.goodsAttribute.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty("" + modularData.getItemStatus())) {
            // Status 1 and status 2 each show their own overlay drawable; any other status,
            // including 0 for items on sale, hides it.
            if (modularData.getItemStatus() == 1) {
                holder.goodsState.setImageResource(R.drawable.ic_yixiajia);
                holder.goodsState.setVisibility(View.VISIBLE);
            } else if (modularData.getItemStatus() == 2) {
                holder.goodsState.setImageResource(R.drawable.ic_sale_out);
                holder.goodsState.setVisibility(View.VISIBLE);
            } else {
                holder.goodsState.setVisibility(View.GONE);
            }
        } else {
            holder.goodsState.setVisibility(View.GONE);
        }
    }

    /**
     * The strip's adapter reads the module from list. The outer setData sets its flags and then
     * calls setData here; the constructor sets its click listener.
     */
    class HorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private BaseDataBean<HomeGoodsModulesBean> list;
        private HorizontalViewHolderClick viewHolderClick;
        /**
         * These are the view types returned by getItemViewType and checked in onCreateViewHolder.
         */
        private static final int NORMALVIEW = 0;
        private static final int MOREVIEW = 1;
        private boolean showMore = false;
        private int isShowShoppingCart;
        private Context context;

        public HorizontalAdapter() {
        }

        public void setIsShowShoppingCart(int isShowShoppingCart) {
            this.isShowShoppingCart = isShowShoppingCart;
        }

        public void setClick(HorizontalViewHolderClick click) {
            this.viewHolderClick = click;
        }

        public void setData(BaseDataBean<HomeGoodsModulesBean> data) {
            // data.getData() is dereferenced for logging, so a null module throws here.
            Debug.e(data.getData().toString());
            this.list = data;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            context = parent.getContext();
            // Both cell kinds are squares one third of the display wide, e.g. 360 pixels on a
            // 1080-pixel screen, so about three cells show at a time.
            double width = DimensUtil.getDisplayWidth(parent.getContext()) / 3;

            if (viewType == NORMALVIEW) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_left_slide_goods_view, parent, false);
                RelativeLayout mRoot = (RelativeLayout) view.findViewById(R.id.mRoot);
                ViewGroup.LayoutParams layoutParams = mRoot.getLayoutParams();
                layoutParams.width = (int) width;
                layoutParams.height = (int) width;
                mRoot.requestLayout();
                holder = new ViewHolder(view, viewHolderClick);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_more, parent, false);
                RelativeLayout mRoot = (RelativeLayout) view.findViewById(R.id.mRoot);
                ViewGroup.LayoutParams layoutParams = mRoot.getLayoutParams();
                layoutParams.width = (int) width;
                layoutParams.height = (int) width;
                mRoot.requestLayout();
                holder = new MoreViewHolder(view, viewHolderClick);
            }
            return holder;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Goods cells take their item from getModularDataList at the same position; the more
            // cell needs only the module and index.
            if (holder instanceof ViewHolder) {
                ((ViewHolder) holder).setPosition(list.getData(), position);
                setItemDatas(isShowShoppingCart, ((ViewHolder) holder), list.getData().getModularDataList().get(position));
            } else if (holder instanceof MoreViewHolder) {
                ((MoreViewHolder) holder).setPosition(list.getData(), position);
            }
        }

        public void isShowMore(boolean is) {
            showMore = is;
        }

        @Override
        public int getItemViewType(int position) {
            // With show-more on, the last position is the more cell: for an item total of 6,
            // positions 0 to 4 are goods and 5 is more.
            if (showMore) {
                if (position == getItemCount() - 1) {
                    return MOREVIEW;
                }
            }
            return NORMALVIEW;
        }

        @Override
        public int getItemCount() {
            // The count comes from the module's getItemTotal; it is zero until setData is called.
            return list != null ? list.getData().getItemTotal() : 0;
        }
    }
}
