/*
 * Renders one home-page module as a swipeable carousel of single goods. setData reads a
 * HomeGoodsModulesBean, fills the header (icon, title, optional more link) and the indicator,
 * passes the cart flag to the pager adapter and asks the adapter to redraw. The inner adapter
 * inflates one page per item on demand and caches it in layouts by position. Each page's buy
 * button either opens the add-to-cart view or the goods detail screen. The constructor must run
 * first because it binds the views and attaches the adapter and indicator, and setData clears the
 * page cache so a new bean rebuilds every page.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.CommonUtil;
import app.zalletix.view.homepage.NationalPavilionActivity;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;
import app.zalletix.view.productDetail.widget.ProductListAddCarView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.BannerViewPager;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.module.common.Debug;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.LinePageIndicator;

import java.text.DecimalFormat;

public class SingleGoodCarouseHolder {
    @Bind(R.id.modular_icon)
    ImageView modularIcon;
    @Bind(R.id.modular_title)
    TextView modularTitle;
    @Bind(R.id.more_btn)
    TextView moreBtn;
    @Bind(R.id.goods_more)
    RelativeLayout goodsMore;
    @Bind(R.id.view_pager)
    BannerViewPager viewPager;
    @Bind(R.id.indicator)
    LinePageIndicator indicator;
    /**
     * 根据位置缓存当前显示的层数
     */
    private final SparseArray<View> layouts = new SparseArray<>();
    /**
     * Formats both member and original prices with exactly two decimals, e.g. 12.5 becomes 12.50.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private Context mContext;
    private SingleGoodsCarouselPagerAdapter mPageAdapter;
    private LayoutInflater mInflater;
    /**
     * Null until the first setData call, and while it is null the adapter's getCount reports zero
     * pages.
     */
    private HomeGoodsModulesBean mHomeGoodsModulesBean;
    /**
     * Passed unchanged as the pageType extra when the more link opens the next screen.
     */
    private int mPageType;
    private int isCenter;

    /**
     * Views are bound before the adapter and indicator calls that use them. The adapter is created
     * after mContext is set because its ProductListAddCarView field is built from mContext when
     * the adapter is constructed. The indicator is attached last, after the pager already has its
     * adapter.
     */
    public SingleGoodCarouseHolder(View view, int pageType, int isCenter) {
        mPageType = pageType;
        this.isCenter = isCenter;
        ButterKnife.bind(this, view);
        mContext = view.getContext();
        mInflater = LayoutInflater.from(mContext);
        goodsTagModelWork = GoodsTagModelWork.getInstance(mContext);
        mPageAdapter = new SingleGoodsCarouselPagerAdapter();
        viewPager.setAdapter(mPageAdapter);
        viewPager.setCurrentItem(0);
        indicator.setViewPager(viewPager);
    }

    /**
     * Logs an analytics event and opens NationalPavilionActivity with the module ID, page type and
     * store ID. The store ID is sent as a string by concatenation, e.g. 42 becomes "42". setData
     * turns off clicks on goods_more when the module hides its more link.
     */
    @OnClick(R.id.goods_more)
    public void onViewClicked() {
        MobclickAgent.onEvent(mContext, "CustomHomePageCarouselForMoreClickEvent");
        Intent intent = new Intent();
        intent.putExtra("ModularId", mHomeGoodsModulesBean.getModularId());
        intent.putExtra("pageType", mPageType);
        intent.putExtra("storeId", "" + mHomeGoodsModulesBean.getStoreId());

        Debug.e("" + mHomeGoodsModulesBean.getModularId());
        intent.setClass(mContext, NationalPavilionActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * Expects data.getData() to be non-null, since every step below dereferences it. The page
     * cache is cleared first so that pages built for the previous module are not reused.
     */
    public void setData(BaseDataBean<HomeGoodsModulesBean> data) {
        layouts.clear();
        // The bean is also kept as a tag on the more area under R.id.senTag, for any code that
        // reads it from the view.
        goodsMore.setTag(R.id.senTag, data.getData());
        mHomeGoodsModulesBean = data.getData();
        //是否显示更多
        if (mHomeGoodsModulesBean.getIsShowMore() == 1) {
            //更多图标
            moreBtn.setVisibility(View.VISIBLE);
            //更多区域点击
            goodsMore.setClickable(true);
        } else {
            //更多图标
            moreBtn.setVisibility(View.GONE);
            //更多区域点击
            goodsMore.setClickable(false);
        }
        //指示器, 个数
        if (mHomeGoodsModulesBean.getItemTotal() > 1) {
            // The indicator is shown only for two or more items; an itemTotal of 1 or 0 hides it.
            indicator.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space, so the carousel height is
            // the same whether there is one item or many.
            indicator.setVisibility(View.INVISIBLE);
        }
        //组件图标
        WelreVioImageLoader.getInstance().loadImage(mHomeGoodsModulesBean.getModularIcon(), R.drawable.img_news_arrival_title, modularIcon);

        //显示title
        if (!StringUtils.isEmpty(mHomeGoodsModulesBean.getModularTitle())) {
            modularTitle.setText(mHomeGoodsModulesBean.getModularTitle());
            modularTitle.setVisibility(View.VISIBLE);
        }else{
            // An empty title is hidden with INVISIBLE, which keeps its space so the header layout
            // does not collapse.
            modularTitle.setVisibility(View.INVISIBLE);
        }

        // The cart flag is stored before the notify, since pages may be rebuilt during it and
        // must see this new value.
        mPageAdapter.setIsShowShoppingCart(mHomeGoodsModulesBean.getIsShowCart());
        // Because getItemPosition returns POSITION_NONE, this makes the pager drop all current
        // pages and call instantiateItem again. Those calls find the cache cleared and inflate
        // fresh pages from the new bean.
        mPageAdapter.notifyDataSetChanged();
    }

    /**
     * Obtained in the constructor. It supplies the bonded and direct-mail tag icon URLs and their
     * sizes for each page.
     */
    private GoodsTagModelWork goodsTagModelWork;

    /**
     * Pages are the views themselves, so isViewFromObject compares by identity. Each page view is
     * kept in the outer layouts cache, so swiping back to a position reuses it instead of
     * inflating again.
     */
    class SingleGoodsCarouselPagerAdapter extends PagerAdapter {
        /**
         * Read both when a page is built and when its buy button is clicked. A value of 1 makes
         * the button add to the cart, and any other value makes it open the goods detail screen.
         */
        private int isShowShoppingCart;
        /**
         * A single add-to-cart view shared by every page, built from mContext when the adapter is
         * created.
         */
        public ProductListAddCarView productListAddCarView = new ProductListAddCarView(mContext);

        public void setIsShowShoppingCart(int isShowShoppingCart) {
            this.isShowShoppingCart = isShowShoppingCart;
        }

        @Override
        public int getCount() {
            // Uses itemTotal, not the size of the modular data list. instantiateItem indexes that
            // list by position, so itemTotal must not exceed the list size.
            return mHomeGoodsModulesBean != null ? mHomeGoodsModulesBean.getItemTotal() : 0;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged rebuilds
            // all pages instead of keeping the old views.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {

            // A page is built only when the cache has none for this position. A cached page keeps
            // the data it was built with until setData clears the cache.
            if (layouts.get(position) == null) {
                // Inflated with a null parent, so the root layout attributes from the XML are not
                // applied; the pager supplies its own layout params when the view is added.
                View contentLayout = mInflater.inflate(R.layout.item_single_goods_carousel, null);
                TextView memberPriceTv = (TextView) contentLayout.findViewById(R.id.member_price);
                TextView priceTv = (TextView) contentLayout.findViewById(R.id.price);
                ImageView goodsPicIv = (ImageView) contentLayout.findViewById(R.id.goods_pic);
                TextView titleTv = (TextView) contentLayout.findViewById(R.id.title);
                TextView buyBtn = (TextView) contentLayout.findViewById(R.id.buy_btn);
                TextView discountTV = (TextView) contentLayout.findViewById(R.id.discount);
                TextView preSaletv = (TextView) contentLayout.findViewById(R.id.is_pre_sale);
                ImageView goodsAttributeIv = (ImageView) contentLayout.findViewById(R.id.goods_attribute);
                ImageView goodsStateIv = (ImageView) contentLayout.findViewById(R.id.goods_state);


                // The item for this page, captured as final so that the buy button's listener acts
                // on this page's goods even after other pages are built.
                final HomeGoodsModulesBean.ModularData modularData = mHomeGoodsModulesBean.getModularDataList().get(position);

                // With the cart flag on, only goods with status 0 that are not presale (presale
                // flag 0) open the add-to-cart view. Otherwise a toast is shown: any non-zero
                // status gives the stock message, even for a presale item, and a presale item with
                // status 0 gives the presale message. With the cart flag off, the button opens the
                // goods detail screen.
                buyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isShowShoppingCart == 1) {//弹出加入购物车
                            if (modularData.getIsPreSale() == 0 && modularData.getItemStatus() == 0) {//商品是否正常并且为非预售商品
                                // Casts mContext to Activity, so the holder must be built from a
                                // view whose context is an Activity. The local item ID is sent as
                                // a string.
                                productListAddCarView.requestItemSkuInfo((Activity) mContext, view, modularData.getStoreId(), modularData.getLocalItemId() + "", "");
                            } else {
                                if (modularData.getItemStatus() != 0) {//商品上下架
                                    ToastUtil.showToast(mContext, "商品库存不足");
                                } else {
                                    ToastUtil.showToast(mContext, "预售商品暂无法加入购物车");
                                }
                            }
                        } else {//跳转到商品详情页
                            MobclickAgent.onEvent(mContext, "CustomHomePageCarouselForGoodsClickEvent");
                            UIHelper.startGoodsDetail((Activity) mContext, String.valueOf((modularData.getLocalItemId())), modularData.getStoreId() + "");
                        }
                        MobclickAgent.onEvent(mContext, "CustomHomePageCarouselForGoodsClickEvent");
                    }
                });
                // The label is set once, when the page is built. setData stores the flag before
                // the rebuild, so the label matches what the click handler reads.
                if (isShowShoppingCart == 1) {
                    buyBtn.setText("加入购物车");
                } else {
                    buyBtn.setText("立即购买");
                }

                //商品图片
                if (!StringUtils.isEmpty(modularData.getPicUrl())) {
                    // The URL is passed through PictureSpaceCenter with 400 before loading. When
                    // the URL is empty, the image view keeps what the layout gives it.
                    String handledUrl = PictureSpaceCenter.getHandledUrl(mContext, modularData.getPicUrl(), 400);
                    ImageLoader.getInstance().displayImage(handledUrl, goodsPicIv);
                }
                //商品名称
                if (!StringUtils.isEmpty(modularData.getTitle())) {
                    if (modularData.getIsPreSale() == 1)
                        titleTv.setText(modularData.getTitle());
                    else if (modularData.getIsPreSale() == 0)
                        titleTv.setText(modularData.getTitle());
                }
                //会员价
                if (modularData.getMemberPrice() != null) {
                    // For example, a member price of 99.9 shows as ￥99.90.
                    memberPriceTv.setText("￥" + df.format(modularData.getMemberPrice()));
                }
                //原价
                if (modularData.getPrice() != null && modularData.getMemberPrice() != null && modularData.getPrice().compareTo(modularData.getMemberPrice()) != 0) {
                    // The original price appears struck through only when both prices exist and
                    // differ, e.g. 120 against 99.9. Equal prices, or a missing price, hide it
                    // with INVISIBLE, which keeps its space.
                    priceTv.setText("¥" + df.format(modularData.getPrice()));
                    // setFlags replaces all paint flags with exactly strike-through plus
                    // anti-alias.
                    priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                    priceTv.setVisibility(View.VISIBLE);
                } else if (modularData.getPrice() == null || modularData.getMemberPrice() == null || modularData.getPrice().compareTo(modularData.getMemberPrice()) == 0) {
                    priceTv.setVisibility(View.INVISIBLE);
                }
                //折扣
                if (!StringUtils.isEmpty(modularData.getDiscount())) {
                    // CommonUtil.formatDiscount may return an empty result, in which case the
                    // badge is hidden. When the raw discount is empty, the badge keeps the
                    // visibility set in the layout.
                    String basisDiscount = CommonUtil.formatDiscount(modularData.getDiscount());
                    if (!StringUtils.isEmpty(basisDiscount)) {
                        discountTV.setText(basisDiscount + "折");
                        discountTV.setVisibility(View.VISIBLE);
                    } else {
                        discountTV.setVisibility(View.GONE);
                    }
                }
                 //商品是否为预售商品
                if (!StringUtils.isEmpty(modularData.getIsPreSale() + "")) {
                    if (modularData.getIsPreSale() == 1) {//预售商品
                        preSaletv.setVisibility(View.VISIBLE);
                    } else if (modularData.getIsPreSale() == 0) {
                        preSaletv.setVisibility(View.GONE);
                    }
                }
                //商品属性
                if(!StringUtils.isEmpty(modularData.getItemTradeType() + "")){
                    // Icon URLs are read from goodsTagModelWork for every page. Trade type 1 uses
                    // the bonded icon and type 2 the direct-mail icon; for each, goodsTagModelWork
                    // adjusts the view's existing layout params in place before the icon loads.
                    String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
                    String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();
                    if(modularData.getItemTradeType() == 1){//1保税，2直邮
                        goodsAttributeIv.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams params = goodsAttributeIv.getLayoutParams();
                        goodsTagModelWork.getBondedIconLayoutParams(params);
                        WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, R.drawable.list_loading_goods2, goodsAttributeIv);
                    }else if(modularData.getItemTradeType() == 2){
                        goodsAttributeIv.setVisibility(View.VISIBLE);
                        ViewGroup.LayoutParams params = goodsAttributeIv.getLayoutParams();
                        goodsTagModelWork.getDirectMailIconLayoutParams(params);
                        WelreVioImageLoader.getInstance().loadImage(directMailIconUrl, R.drawable.list_loading_goods2, goodsAttributeIv);
                    }else{
                        goodsAttributeIv.setVisibility(View.GONE);
                    }
                }
                //商品是否有库存
                if (!StringUtils.isEmpty(modularData.getItemStatus() + "")) {
                    // Status 1 shows the delisted badge, status 2 shows the sold-out badge, and
                    // any other status hides it. The buy button treats every non-zero status as
                    // unavailable.
                    if (modularData.getItemStatus() == 1) {//商品下架
                        goodsStateIv.setImageResource(R.drawable.ic_yixiajia);
                        goodsStateIv.setVisibility(View.VISIBLE);
                    } else if (modularData.getItemStatus() == 2) {//售完
                        goodsStateIv.setImageResource(R.drawable.ic_sale_out);
                        goodsStateIv.setVisibility(View.VISIBLE);
                    } else {     //正常
                        goodsStateIv.setVisibility(View.GONE);
                    }
                }
                // Cached before the add below, so repeated calls for the same position return the
                // same view.
                layouts.put(position, contentLayout);
            }
            //防止重复添加
            if (container.indexOfChild(layouts.get(position)) == -1) {
                // indexOfChild returns -1 when the view is not yet a child, e.g. when the pager
                // instantiates a cached page again after destroying it.
                container.addView(layouts.get(position));
            }
            // The view itself serves as the page key, which matches the identity check in
            // isViewFromObject.
            return layouts.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view;
            // Removes the page view that the pager passes in, whether or not it is still cached.
            if (layouts.size() > position && null != layouts.get(position)) {
                view = (View) object;
                container.removeView(view);
            } else {
                container.removeView((View) object);
            }
        }

    }
}
