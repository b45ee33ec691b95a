/*
 * Shows a home-page module as a swipeable carousel of goods, one page per item, under a header
 * with an icon, a title, an optional "more" button and a page indicator. A host uses either
 * showView then setData, or getItemView then setModel. Both paths read the same shared fields: the
 * module model, the page height and the cache of page views. The inner pager adapter builds each
 * page once from the model's inner list and keeps it in that cache. Tapping the header opens
 * NationalPavilionActivity with the module id.
 */
package app.zalletix.view.homepage.view.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.CommonUtil;
import app.zalletix.utils.ImageTools;
import app.zalletix.view.homepage.NationalPavilionActivity;
import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.tradingAreaModel.HomeGoodsModulesModel;
import app.zalletix.view.homepage.tradingAreaModel.ModularData;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.utils.imageUtils.SimpleImageOption;
import com.viewpagerindicator.LinePageIndicator;

import java.text.DecimalFormat;

/**
 * @Description:单品轮播
 */

public class SingleGoodsCarouselView implements IDynamicRecyleItemView {

    private ViewPager viewPager;
    private LinePageIndicator indicator;
    private TextView moreBtn;
    private Context mContext;
    private LayoutInflater mInflater;
    private SingleGoodsCarouselPagerAdapter mPageAdapter;
    /**
     * Display options for every image loaded here; R.drawable.list_loading_special_banner is set
     * as the placeholder while the load runs.
     */
    private DisplayImageOptions mOptions = SimpleImageOption.create(R.drawable.list_loading_special_banner);
    private HomeGoodsModulesModel mHomeGoodsModulesModel;
    /**
     * Prices are printed with two decimals, so "12.5" shows as "12.50" and "8" as "8.00".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    private RelativeLayout goodsMore;
    private ImageView modularIconIv;
    private TextView modularTitleIv;
    /**
     * Fetched lazily on the first page build through GoodsTagModelWork.getInstance and then reused
     * for every page.
     */
    private GoodsTagModelWork goodsTagModelWork;
    private View singleGoodsCarouselView;


    public SingleGoodsCarouselView(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Page views cached by pager position. A page is inflated and bound only when its slot is
     * empty, so this must be cleared whenever the model changes, or pages from the old model would
     * be shown again.
     */
    private final SparseArray<View> layouts = new SparseArray<>();

    /**
     * Inflates the module root and works out the page height but does not look up child views;
     * setData does that, so setData must follow.
     */
    public View showView() {
        singleGoodsCarouselView = mInflater.inflate(R.layout.layout_single_goods_carousel_view, null);
        // Half of the screen width after 30dp is taken off. Example: a 1080px screen at density 3
        // gives (1080 - 90) / 2 = 495px.
        height = (DimensUtil.getDisplayWidth(mContext) - DimensUtil.dpToPixels(mContext, 30)) / 2;
        // Starts with an empty cache so the new adapter binds every page from scratch.
        layouts.clear();
        return singleGoodsCarouselView;
    }

    /**
     * Binds the header, pager and indicator to the given model, or hides the whole module when
     * there is nothing to show. The header click reads tradingAreaBaseModel, which only setModel
     * assigns.
     */
    public void setData(final HomeGoodsModulesModel homeGoodsModulesModel) {
        this.mHomeGoodsModulesModel = homeGoodsModulesModel;

        // A null model or an item total of 0 falls through to the else branch and hides the root
        // view.
        if (mHomeGoodsModulesModel != null && mHomeGoodsModulesModel.getItemTotal() > 0) {
            goodsMore = (RelativeLayout) singleGoodsCarouselView.findViewById(R.id.goods_more);
            moreBtn = (TextView) singleGoodsCarouselView.findViewById(R.id.more_btn);
            modularIconIv = (ImageView) singleGoodsCarouselView.findViewById(R.id.modular_icon);
            modularTitleIv = (TextView) singleGoodsCarouselView.findViewById(R.id.modular_title);
            indicator = (LinePageIndicator) singleGoodsCarouselView.findViewById(R.id.indicator);
            viewPager = (ViewPager) singleGoodsCarouselView.findViewById(R.id.view_pager);
            // Uses the same half-width formula as the height field, so pager and pictures match.
            viewPager.getLayoutParams().height = (DimensUtil.getDisplayWidth(mContext) - DimensUtil.dpToPixels(mContext, 30)) / 2;
            mPageAdapter = new SingleGoodsCarouselPagerAdapter();
            viewPager.setAdapter(mPageAdapter);
            viewPager.setCurrentItem(0);
            indicator.setViewPager(viewPager);

            // isShowMore 1 shows the more button and 0 hides it; any other value leaves both views
            // as they were.
            if (homeGoodsModulesModel.getIsShowMore() == 1) {
                moreBtn.setVisibility(View.VISIBLE);
                goodsMore.setClickable(false);
            } else if (homeGoodsModulesModel.getIsShowMore() == 0) {
                moreBtn.setVisibility(View.GONE);
                goodsMore.setClickable(true);
            }

            // A single page gets no indicator; INVISIBLE rather than GONE keeps its space in the
            // layout.
            if (homeGoodsModulesModel.getItemTotal() > 1) {
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.INVISIBLE);
            }

            if (!StringUtils.isEmpty(homeGoodsModulesModel.getModularIcon())) {
                ImageLoader.getInstance().displayImage(homeGoodsModulesModel.getModularIcon(), modularIconIv, mOptions);
            }

            if (!StringUtils.isEmpty(homeGoodsModulesModel.getModularTitle())) {
                modularTitleIv.setText(homeGoodsModulesModel.getModularTitle());
            }

            goodsMore.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("ModularId", tradingAreaBaseModel.getModularId());
                    Debug.e(tradingAreaBaseModel.getModularId()+"");
                    intent.setClass(mContext,NationalPavilionActivity.class);
                    mContext.startActivity(intent);
                }
            });

        } else {
            // Needs showView to have run first, since singleGoodsCarouselView is dereferenced
            // here.
            singleGoodsCarouselView.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the root and looks up its children only on the first call; later calls return the
     * same view, so one instance serves one row view.
     */
    @Override
    public View getItemView() {
        if (singleGoodsCarouselView == null){
            singleGoodsCarouselView = mInflater.inflate(R.layout.layout_single_goods_carousel_view, null);
            height = (DimensUtil.getDisplayWidth(mContext) - DimensUtil.dpToPixels(mContext, 30)) / 2;
            goodsMore = (RelativeLayout) singleGoodsCarouselView.findViewById(R.id.goods_more);
            moreBtn = (TextView) singleGoodsCarouselView.findViewById(R.id.more_btn);
            modularIconIv = (ImageView) singleGoodsCarouselView.findViewById(R.id.modular_icon);
            modularTitleIv = (TextView) singleGoodsCarouselView.findViewById(R.id.modular_title);
            indicator = (LinePageIndicator) singleGoodsCarouselView.findViewById(R.id.indicator);
            viewPager = (ViewPager) singleGoodsCarouselView.findViewById(R.id.view_pager);
            viewPager.getLayoutParams().height = height;
        }
        return singleGoodsCarouselView;
    }

    /**
     * Page height in pixels, set by showView or getItemView and applied to the pager and to each
     * page's picture.
     */
    private int height;
    /**
     * Starts at -1 so the first setModel call always binds, whatever position it receives.
     */
    private int mCurrentPosition =-1;
    /**
     * Rebinds only when the row position changes or isFresh is true; calling again for the same
     * position without isFresh changes nothing. getItemView must have run first, since this uses
     * the looked-up views.
     */
    @Override
    public void setModel(TradingAreaBaseModel model, int position, boolean isFresh) {
        if(mCurrentPosition != position||isFresh){
            mCurrentPosition = position;

            // Kept for the header click, which reads the module id from this field.
            this.tradingAreaBaseModel = model;
            viewPager.setCurrentItem(0);

            // The model is null while the new adapter is attached, so the pager sees zero pages at
            // that moment; once the model is set, notifyDataSetChanged makes it read the real
            // count.
            mHomeGoodsModulesModel = null;
            layouts.clear();
            mPageAdapter = new SingleGoodsCarouselPagerAdapter();
            viewPager.setAdapter(mPageAdapter);
            mHomeGoodsModulesModel = (HomeGoodsModulesModel) model;
            mPageAdapter.notifyDataSetChanged();
            // Re-linked after the adapter swap so the indicator follows the new adapter.
            indicator.setViewPager(viewPager);

            if (mHomeGoodsModulesModel.getIsShowMore() == 1) {
                moreBtn.setVisibility(View.VISIBLE);
                goodsMore.setClickable(false);
            } else if (mHomeGoodsModulesModel.getIsShowMore() == 0) {
                moreBtn.setVisibility(View.GONE);
                goodsMore.setClickable(true);
            }

            if (mHomeGoodsModulesModel.getItemTotal() > 1) {
                indicator.setVisibility(View.VISIBLE);
            } else {
                indicator.setVisibility(View.INVISIBLE);
            }

            if (!StringUtils.isEmpty(mHomeGoodsModulesModel.getModularIcon())) {
                ImageLoader.getInstance().displayImage(mHomeGoodsModulesModel.getModularIcon(), modularIconIv, mOptions);
            }

            if (!StringUtils.isEmpty(mHomeGoodsModulesModel.getModularTitle())) {
                modularTitleIv.setText(mHomeGoodsModulesModel.getModularTitle());
            }

            // A new listener replaces the old one on each rebind; it reads tradingAreaBaseModel
            // when tapped, so it picks up the current model.
            goodsMore.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("ModularId", tradingAreaBaseModel.getModularId());
                    Debug.e(tradingAreaBaseModel.getModularId()+"");
                    intent.setClass(mContext,NationalPavilionActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Set only by setModel; the header click listeners read the module id from here.
     */
    private TradingAreaBaseModel tradingAreaBaseModel;

    /**
     * Serves one page per item in the module model, building views into the shared layouts cache
     * rather than rebuilding them on every swipe.
     */
    class SingleGoodsCarouselPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Zero pages while no model is set; otherwise the model's item total.
            return mHomeGoodsModulesModel == null ? 0 : mHomeGoodsModulesModel.getItemTotal();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflates and binds a page only when its position has no cached view; a cached page
            // is reused as it is, with no rebinding.
            if (layouts.get(position) == null) {
                final View layout = mInflater.inflate(R.layout.item_single_goods_carousel, null);
                TextView memberPriceTv = (TextView) layout.findViewById(R.id.member_price);
                TextView priceTv = (TextView) layout.findViewById(R.id.price);
                ImageView goodsPicIv = (ImageView) layout.findViewById(R.id.goods_pic);
                TextView titleTv = (TextView) layout.findViewById(R.id.title);
                TextView buyBtn = (TextView) layout.findViewById(R.id.buy_btn);
                TextView discountTV = (TextView) layout.findViewById(R.id.discount);
                TextView preSaletv = (TextView) layout.findViewById(R.id.is_pre_sale);
                RelativeLayout discountRl = (RelativeLayout) layout.findViewById(R.id.discount_rl);
                ImageView goodsAttributeIv = (ImageView) layout.findViewById(R.id.goods_attribute);
                ImageView goodsStateIv = (ImageView) layout.findViewById(R.id.goods_state);

                // Assumes the inner list holds at least getItemTotal entries, since the pager asks
                // for positions up to that count minus one.
                final ModularData modularData = mHomeGoodsModulesModel.getInnerModelList().get(position);

                buyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The context is cast to BaseActivity, so the view must have been created
                        // with one; the item and store ids are passed as strings.
                        UIHelper.startGoodsDetailNew((BaseActivity) mContext, modularData.getLocalItemId() + "", modularData.getStoreId() + "");
                    }
                });

                // The picture gets the same height as the pager, the half-width value worked out
                // earlier.
                goodsPicIv.getLayoutParams().height = height;
                if (!StringUtils.isEmpty(modularData.getPicUrl())) {
                    String url = ImageTools.appendImageParams(modularData.getPicUrl(), 400);
                    ImageLoader.getInstance().displayImage(url, goodsPicIv, mOptions);
                }

                if (!StringUtils.isEmpty(modularData.getTitle())) {
                    // Pre-sale titles start with three ideographic spaces (U+3000); the same flag
                    // makes the pre-sale label visible further below.
                    if (modularData.getIsPreSale() == 1) {
                        titleTv.setText("\u3000\u3000\u3000" + modularData.getTitle());
                    } else if (modularData.getIsPreSale() == 0) {
                        titleTv.setText(modularData.getTitle());
                    }
                }

                // Double.parseDouble throws NumberFormatException on a non-numeric member price,
                // which would break page creation.
                if (!StringUtils.isEmpty(modularData.getMemberPrice())) {
                    memberPriceTv.setText(df.format(Double.parseDouble(modularData.getMemberPrice())));
                }

                // The struck-through original price shows only when it differs from the member
                // price as a string, so "10" against "10.00" still counts as different and is
                // shown. It is hidden when empty or exactly equal.
                if (!StringUtils.isEmpty(modularData.getPrice())
                        && !modularData.getPrice().equals(modularData.getMemberPrice())) {
                    double price = Double.parseDouble(modularData.getPrice());
                    priceTv.setText("原价：￥" + df.format(price));
                    priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    priceTv.setVisibility(View.VISIBLE);
                } else if (StringUtils.isEmpty(modularData.getPrice())
                        || modularData.getPrice().compareTo(modularData.getMemberPrice()) == 0) {
                    priceTv.setVisibility(View.INVISIBLE);
                }

                // An empty discount leaves the badge as the layout sets it; a non-empty discount
                // that formats to empty hides the badge.
                if (!StringUtils.isEmpty(modularData.getDiscount())) {

                    String discount = CommonUtil.formatDiscount(modularData.getDiscount());
                    if (!StringUtils.isEmpty(discount)) {
                        discountTV.setText(discount + "折" + "\n" + "特惠");
                        discountRl.setVisibility(View.VISIBLE);
                    } else {
                        discountRl.setVisibility(View.GONE);
                    }
                }

                // Adding "" to an int never gives an empty string, so this check always passes;
                // pre-sale 1 shows the label and 0 hides it.
                if (!StringUtils.isEmpty(modularData.getIsPreSale() + "")) {
                    if (modularData.getIsPreSale() == 1) {
                        preSaletv.setVisibility(View.VISIBLE);
                    } else if (modularData.getIsPreSale() == 0) {
                        preSaletv.setVisibility(View.GONE);
                    }
                }

                if (goodsTagModelWork == null) {
                    goodsTagModelWork = GoodsTagModelWork.getInstance(mContext);
                }

                // Trade type 1 shows the bonded icon and type 2 the direct-mail icon, each sized
                // by GoodsTagModelWork through the icon's layout params; any other type hides the
                // icon.
                if (!StringUtils.isEmpty(modularData.getItemTradeType() + "")) {
                    String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
                    String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();
                    if (modularData.getItemTradeType() == 1) {
                        goodsAttributeIv.setVisibility(View.VISIBLE);
                        goodsTagModelWork.getBondedIconLayoutParams(goodsAttributeIv.getLayoutParams());
                        ImageLoader.getInstance().displayImage(bondedIconUrl, goodsAttributeIv);
                    } else if (modularData.getItemTradeType() == 2) {
                        goodsAttributeIv.setVisibility(View.VISIBLE);
                        goodsTagModelWork.getDirectMailIconLayoutParams(goodsAttributeIv.getLayoutParams());
                        ImageLoader.getInstance().displayImage(directMailIconUrl, goodsAttributeIv);
                    } else {
                        goodsAttributeIv.setVisibility(View.GONE);
                    }
                }

                // Status 1 shows ic_yixiajia, status 2 shows ic_sale_out, and any other status
                // hides the state image.
                if (!StringUtils.isEmpty(modularData.getItemStatus() + "")) {
                    if (modularData.getItemStatus() == 1) {
                        goodsStateIv.setImageResource(R.drawable.ic_yixiajia);
                        goodsStateIv.setVisibility(View.VISIBLE);
                    } else if (modularData.getItemStatus() == 2) {
                        goodsStateIv.setImageResource(R.drawable.ic_sale_out);
                        goodsStateIv.setVisibility(View.VISIBLE);
                    } else {
                        goodsStateIv.setVisibility(View.GONE);
                    }
                }

                // Cached under its position so later instantiate calls for this slot skip all of
                // the binding above.
                layouts.put(position, layout);
            }

            // A cached view may still be attached to the pager, and adding it a second time would
            // throw, so it is only added when absent.
            if (container.indexOfChild(layouts.get(position)) == -1) {
                container.addView(layouts.get(position));
            }

            View layoutView = layouts.get(position);
            return layoutView;
        }

        /**
         * Detaches the cached view but keeps it in layouts for reuse. SparseArray.size() counts
         * stored entries, not the highest key.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (layouts.size() > position && layouts.get(position) != null) {
                container.removeView(layouts.get(position));
            } else {
                // When no cached view is found, the child at index position in the container is
                // removed, which may not be the page at that pager position.
                if (container.getChildAt(position) != null) {
                    container.removeViewAt(position);
                }
            }
        }

    }
}
