/*
 * Builds a home-page module that shows goods in a ViewPager with a line indicator, a module icon
 * and title, and a "more" area that opens NationalPavilionActivity for the module. showView must
 * run first: it inflates the root layout that setData searches, and it clears the page cache.
 * setData stores the module bean and page type, fills the header and attaches a new adapter. The
 * adapter builds each goods page once from the bean's data list, filling price, discount,
 * pre-sale, trade-type and status markers. It keeps each page in the shared SparseArray, so later
 * requests only attach it again.
 */
package app.zalletix.view.customizedView;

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
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.CommonUtil;
import app.zalletix.view.homepage.NationalPavilionActivity;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.Debug;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.LinePageIndicator;

import java.text.DecimalFormat;

public class SingleGoodsCarouselView {


    private View singleGoodsCarouselView;
    private HomeGoodsModulesBean mHomeGoodsModulesBean;
    private LayoutInflater mInflater;
    private Context mContext;
    private SingleGoodsCarouselPagerAdapter mPageAdapter;
    private String mPageType;
    /**
     * The pattern always gives two decimals and at least one integer digit, e.g. 0.5 becomes 0.50
     * and 3 becomes 3.00.
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    private GoodsTagModelWork goodsTagModelWork;

    /**
     * Built page views keyed by adapter position. instantiateItem fills it, destroyItem reads it,
     * and each showView clears it so that a newly inflated root gets freshly built pages.
     */
    private final SparseArray<View> layouts = new SparseArray<>();


    private int height;

    public SingleGoodsCarouselView(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        goodsTagModelWork= GoodsTagModelWork.getInstance(context);

    }

    public View showView() {
        singleGoodsCarouselView = mInflater.inflate(R.layout.item_custom_page_single_goods_carousel, null);
        // Half the screen width after 30 dp is taken off; on a 1080 px screen where 30 dp is 90
        // px, that gives (1080 - 90) / 2 = 495 px.
        height = (DimensUtil.getDisplayWidth(mContext) - DimensUtil.dpToPixels(mContext, 30)) / 2;
        layouts.clear();
        return singleGoodsCarouselView;
    }

    public void setData(HomeGoodsModulesBean homeGoodsModulesBean, String pageType) {
        this.mHomeGoodsModulesBean = homeGoodsModulesBean;
        this.mPageType = pageType;
        // These lookups search the root from showView, so setData needs showView to have been
        // called first.
        RelativeLayout goodsMore = (RelativeLayout) singleGoodsCarouselView.findViewById(R.id.goods_more);
        TextView moreBtn = (TextView) singleGoodsCarouselView.findViewById(R.id.more_btn);
        ImageView modularIconIv = (ImageView) singleGoodsCarouselView.findViewById(R.id.modular_icon);
        TextView modularTitleIv = (TextView) singleGoodsCarouselView.findViewById(R.id.modular_title);
        LinePageIndicator indicator = (LinePageIndicator) singleGoodsCarouselView.findViewById(R.id.indicator);
        ViewPager viewPager = (ViewPager) singleGoodsCarouselView.findViewById(R.id.view_pager);

        // The pager height is forced to 130 dp here, whatever height the layout file gives it.
        viewPager.getLayoutParams().height =DimensUtil.dpToPixels(mContext,130);

        // The adapter reads mHomeGoodsModulesBean through the outer instance, so getCount and
        // instantiateItem see the bean assigned above.
        mPageAdapter = new SingleGoodsCarouselPagerAdapter();
        viewPager.setAdapter(mPageAdapter);
        viewPager.setCurrentItem(0);
        indicator.setViewPager(viewPager);
        // isShowMore 1 shows the button and turns off clicking on the area, and 0 hides the button
        // and makes the area clickable. Any other value leaves both as they are.
        if (homeGoodsModulesBean.getIsShowMore() == 1) {  //显示更多
            moreBtn.setVisibility(View.VISIBLE);
            goodsMore.setClickable(false);
        } else if (homeGoodsModulesBean.getIsShowMore() == 0) {  //不显示更多
            moreBtn.setVisibility(View.GONE);
            goodsMore.setClickable(true);
        }
        // The indicator shows only when there is more than one item; INVISIBLE keeps its space in
        // the layout so the header does not shift.
        if (homeGoodsModulesBean.getItemTotal() > 1) {  //显示指示器
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.INVISIBLE);
        }
        if (!StringUtils.isEmpty(homeGoodsModulesBean.getModularIcon())) {
            //设置模块商品图标
            WelreVioImageLoader.getInstance().loadImage(homeGoodsModulesBean.getModularIcon(), R.drawable.list_loading_special_banner, modularIconIv);
        }
        if (!StringUtils.isEmpty(homeGoodsModulesBean.getModularTitle())) {
            //设置模块商品标题
            modularTitleIv.setText(homeGoodsModulesBean.getModularTitle());
        }

        // The listener reads the fields when clicked, so a later setData changes what it sends.
        // The page type string is parsed to an int by BaseParser, and the store id is sent as a
        // string.
        goodsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(mContext, "CustomHomePageCarouselForMoreClickEvent");
                Intent intent = new Intent();

                intent.putExtra("ModularId", mHomeGoodsModulesBean.getModularId());
                intent.putExtra("pageType", BaseParser.parseInt(mPageType));
                intent.putExtra("storeId", "" + mHomeGoodsModulesBean.getStoreId());
                Debug.e("" + mHomeGoodsModulesBean.getModularId());
                intent.setClass(mContext, NationalPavilionActivity.class);
                mContext.startActivity(intent);
            }
        });

    }

    class SingleGoodsCarouselPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count comes from itemTotal, not from the size of the data list. Because
            // instantiateItem indexes that list by position, the list must hold at least itemTotal
            // entries.
            return mHomeGoodsModulesBean.getItemTotal();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // A page is built only when none is cached for this position; otherwise the cached
            // view is reused as it is.
            if (layouts.get(position) == null) {
                View layout = mInflater.inflate(R.layout.item_single_goods_carousel, null);
                //根据id查找控件

                TextView memberPriceTv = (TextView) layout.findViewById(R.id.member_price);
                TextView priceTv = (TextView) layout.findViewById(R.id.price);
                ImageView goodsPicIv = (ImageView) layout.findViewById(R.id.goods_pic);
                TextView titleTv = (TextView) layout.findViewById(R.id.title);
                TextView buyBtn = (TextView) layout.findViewById(R.id.buy_btn);
                TextView discountTV = (TextView) layout.findViewById(R.id.discount);
                TextView preSaletv = (TextView) layout.findViewById(R.id.is_pre_sale);
                ImageView goodsAttributeIv = (ImageView) layout.findViewById(R.id.goods_attribute);
                ImageView goodsStateIv = (ImageView) layout.findViewById(R.id.goods_state);

                // Final so the buy-button listener captures this position's data.
                final HomeGoodsModulesBean.ModularData modularData = mHomeGoodsModulesBean.getModularDataList().get(position);

                // The click casts mContext to BaseActivity, so the context given to the
                // constructor must be one. The item and store ids are passed as strings.
                buyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(mContext, "CustomHomePageCarouselForGoodsClickEvent");
                        //跳转到商品详情页
                        UIHelper.startGoodsDetail((BaseActivity) mContext, String.valueOf(modularData.getLocalItemId()), "" + modularData.getStoreId());
                    }
                });

                // The raw picture URL goes through PictureSpaceCenter with 400 before loading, and
                // the placeholder drawable shows until the image arrives.
                if (!StringUtils.isEmpty(modularData.getPicUrl())) {
                    //设置商品图片
                    String picUrl = PictureSpaceCenter.getHandledUrl(mContext, modularData.getPicUrl(), 400);
                    WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_special_banner, goodsPicIv);

                }
                // A pre-sale flag of 1 adds a fixed three-character prefix to the title, and 0
                // shows it plain; any other flag leaves the inflated text.
                if (!StringUtils.isEmpty(modularData.getTitle())) {
                    //设置商品名称
                    if (modularData.getIsPreSale() == 1) {   //显示预售标志
                        titleTv.setText("\u3000\u3000\u3000" + modularData.getTitle());
                    } else if (modularData.getIsPreSale() == 0) {
                        titleTv.setText(modularData.getTitle());

                    }

                }
                // A missing member price leaves the text as inflated. df gives two decimals,
                // e.g. 12.5 becomes 12.50.
                if (modularData.getMemberPrice() != null) {
                    //设置会员价
                    memberPriceTv.setText("\uFFE5" + df.format(modularData.getMemberPrice()));//  会员价

                }
                //如果会员价与原价一样 就不显示原价
                if (modularData.getPrice() != null && modularData.getMemberPrice() != null && modularData.getPrice().compareTo(modularData.getMemberPrice()) != 0) {
                    //设置原价
                    priceTv.setText("\u00A5" + df.format(modularData.getPrice()));

                    // With price 99 and member price 79, the original shows as 99.00 with a line
                    // through it. Missing or equal prices hide it with INVISIBLE, so the layout
                    // keeps its space.
                    priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG
                            | Paint.ANTI_ALIAS_FLAG);// 设置中划线并加清晰
                    priceTv.setVisibility(View.VISIBLE);
                } else if (modularData.getPrice() == null || modularData.getMemberPrice() == null || modularData.getPrice().compareTo(modularData.getMemberPrice()) == 0) {
                    //不显示原价
                    priceTv.setVisibility(View.INVISIBLE);
                }

                // An empty raw discount leaves the view as inflated. An empty result from
                // formatDiscount hides it, and any other result shows with the suffix appended.
                if (!StringUtils.isEmpty(modularData.getDiscount())) {
                    String discount = CommonUtil.formatDiscount(modularData.getDiscount());
                    if (!StringUtils.isEmpty(discount)) {
                        discountTV.setText(discount + "折");
                        discountTV.setVisibility(View.VISIBLE);
                    } else {
                        discountTV.setVisibility(View.GONE);

                    }
                }

                //是否预售
                if (!StringUtils.isEmpty("" + modularData.getIsPreSale())) {
                    //设置预售状态
                    if (modularData.getIsPreSale() == 1) {   //预售商品
                        // The pre-sale label shows only for flag 1 and is hidden for 0; other
                        // values leave it as inflated.
                        preSaletv.setVisibility(View.VISIBLE);
                    } else if (modularData.getIsPreSale() == 0) {    //非预售商品
                        preSaletv.setVisibility(View.GONE);
                    }
                }
                if (!StringUtils.isEmpty("" + modularData.getItemTradeType())) {
                    // Trade type 1 uses the bonded icon and 2 the direct-mail icon. Each passes
                    // the icon view's current layout params to goodsTagModelWork before loading,
                    // and any other type hides the icon.
                    String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
                    String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();
                    if (modularData.getItemTradeType() == 1) {   //保税商品/
                        goodsAttributeIv.setVisibility(View.VISIBLE);
                        goodsTagModelWork.getBondedIconLayoutParams(goodsAttributeIv.getLayoutParams());

                        WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, goodsAttributeIv);
                    } else if (modularData.getItemTradeType() == 2) {   //直邮商品
                        goodsAttributeIv.setVisibility(View.VISIBLE);
                        goodsTagModelWork.getDirectMailIconLayoutParams(goodsAttributeIv.getLayoutParams());
                        WelreVioImageLoader.getInstance().loadImage(directMailIconUrl, goodsAttributeIv);
                    } else {
                        goodsAttributeIv.setVisibility(View.GONE);
                    }

                }
                if (!StringUtils.isEmpty("" + modularData.getItemStatus())) {
                  /*
                   *  1	已下架
                   *  2	售罄下架
                   */
                    if (modularData.getItemStatus() == 1) {   //已下架
                        goodsStateIv.setImageResource(R.drawable.ic_yixiajia);
                        goodsStateIv.setVisibility(View.VISIBLE);
                    } else if (modularData.getItemStatus() == 2) {
                        goodsStateIv.setImageResource(R.drawable.ic_sale_out);
                        goodsStateIv.setVisibility(View.VISIBLE);
                    } else {
                        // Status values other than 1 and 2 hide the status marker.
                        goodsStateIv.setVisibility(View.GONE);
                    }
                }


                // The page is cached only after it is fully bound, so a reused page shows the data
                // as it was when first built.
                layouts.put(position, layout);
            }

            // The cached view is added only when it is not already a child, because adding a view
            // that already has a parent throws IllegalStateException.
            if (container.indexOfChild(layouts.get(position)) == -1) {
                container.addView(layouts.get(position));
            }
            final View layout = layouts.get(position);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // When the cache has a view for this position, it is detached but kept for reuse.
            // Otherwise the container's child at that index is removed.
            if (layouts.size() > position && layouts.get(position) != null) {
                container.removeView(layouts.get(position));
            } else if (container.getChildAt(position) != null) {
                container.removeViewAt(position);
            }

        }
    }
}
