/*
 * Binds the rows of a list in which each row is either a store bean or a custom module bean.
 * getItemViewType maps a module's type and style strings to one of seven row layouts: store card,
 * horizontal goods strip (with or without an ad image), banner, two spacer kinds, single-item
 * carousel and goods grid. getView first stores the row's bean in mStoreData or mCustomData.
 * setLeftSlideItemData and goodsMoreView then read mCustomData and isWithAdLeftslideView instead
 * of taking them as parameters, so they are meant to run inside that same bind. Goods cells in the
 * strip, grid and carousel pages are filled by closely parallel code for price, discount, pre-sale
 * tag, trade-type icon and status icon. Click handlers log a MobclickAgent event, then open a
 * goods detail, a store detail, or NationalPavilionActivity with the module id, pageType 10 and
 * the store id.
 */
package app.zalletix.view.found;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.model.javabean.found.CustomPageBean;
import app.zalletix.model.javabean.found.NewFoundPageBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.CommonUtil;
import app.zalletix.view.homepage.NationalPavilionActivity;

import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.businessframe.common.text.TextHandleCenter;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.businessframe.framework.model.file.image.SimpleImageOption;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.base.U1CityAdapter;
import com.sylarix.module.common.Debug;
import com.sylarix.module.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.LinePageIndicator;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 描述：发现页自定义模块适配器
 */

public class CustomPageAdapter extends U1CityAdapter {
    /**
     * Created fresh on every bind of a SINGLE_CAROUSEL row. Its page count and pages come from
     * the mCustomData it was created with.
     */
    private SingleCarouselAdapter mSingleCarouselAdapter;

    /**
     * View type ids returned by getItemViewType. ALL_BRANCH is used for store beans, and the
     * others for module type/style pairs. Every id here is below the 10 reported by
     * getViewTypeCount, which ListView requires of recycled types.
     */
    public static final int ALL_BRANCH = 0;
    public static final int LEFT_SLIDE_WITH_AD = 1;
    public static final int BANNER_SINGLE_PIC = 2;
    public static final int DEFAULT_SPANCE = 3;
    public static final int CUSTOME_SPANCE = 4;
    public static final int SINGLE_CAROUSEL = 5;
    public static final int MULTITUDE_GOODS = 6;
    /**
     * Supplies the bonded and direct-mail icon URLs and their layout params. It is used by all
     * three goods binders: the strip, the grid and the carousel pages.
     */
    private GoodsTagModelWork goodsTagModelWork;

    public CustomPageAdapter(Context context) {
        super(context);
        // Obtained once per adapter through getInstance, with the adapter's context.
        goodsTagModelWork = GoodsTagModelWork.getInstance(context);
    }

    /**
     * Default image options built with the empty-shop drawable as placeholder.
     */
    private DisplayImageOptions option = SimpleImageOption.create(R.drawable.empty_image_shop);

    /**
     * Overwritten on every getView call, so they hold the most recently bound row's beans, not
     * necessarily the row a later click belongs to.
     */
    private NewFoundPageBean.StoreData mStoreData = null;
    private CustomPageBean.CustomData mCustomData = null;

    @Override
    public int getViewTypeCount() {
        // Leaves room above the seven ids in use (0 to 6). The -1 returned for unmapped modules is
        // AdapterView.ITEM_VIEW_TYPE_IGNORE, which ListView does not recycle and does not count
        // against this number.
        return 10;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts as -1, so an item that is neither bean class, or a module with an unmapped
        // type/style pair, falls through to the empty-row case.
        int type = -1;
        Object obj = getItem(position);
        if (obj instanceof CustomPageBean.CustomData) {
            CustomPageBean.CustomData bean = (CustomPageBean.CustomData) obj;
            // A missing type or style is checked first, so the equals calls below never run on an
            // empty value. For example, type "1" with style "" stays -1.
            if(StringUtils.isEmpty(bean.getModularType()) || StringUtils.isEmpty(bean.getModularStyle()))
                type = -1;
            else if(bean.getModularType().equals("1") && bean.getModularStyle().equals("0")){
                // Type "1" with style "0" and type "1" with style "3" share one layout. getView
                // checks the style again to choose the ad or title header.
                type = LEFT_SLIDE_WITH_AD;
            }
            else if(bean.getModularType().equals("1") && bean.getModularStyle().equals("3")){
                type = LEFT_SLIDE_WITH_AD;
            }
            else if(bean.getModularType().equals("1") && bean.getModularStyle().equals("1")){
                type = MULTITUDE_GOODS;
            }
            else if(bean.getModularType().equals("1") && bean.getModularStyle().equals("2")){
                type = SINGLE_CAROUSEL;
            }
            else if(bean.getModularType().equals("0") && bean.getModularStyle().equals("0")){
                // Type "0" is the banner. Type "5" with style "0" or "1" becomes a spacer row, and
                // any other style of type "5" stays -1.
                type = BANNER_SINGLE_PIC;
            }
            else if(bean.getModularType().equals("5") && bean.getModularStyle().equals("0")){
                type = DEFAULT_SPANCE;
            }
            else if(bean.getModularType().equals("5") && bean.getModularStyle().equals("1")){
                type = CUSTOME_SPANCE;
            }
        }
        // Runs after the module checks, so a store bean always ends as ALL_BRANCH regardless of
        // what was set above.
        if (obj instanceof NewFoundPageBean.StoreData) {
            type = ALL_BRANCH;
        }
        return type;
    }

    /**
     * Page cache by page index. Each SingleCarouselAdapter keeps its own cache, so the pages of a
     * carousel row are built from that row's data.
     */
    private final SparseArray<View> layouts = new SparseArray<>();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The current item is stored in a field instead of a local variable. The helper methods
        // below read mStoreData and mCustomData directly, so they must be set before the switch
        // runs. Click listeners use the final copies taken here.
        final int itemViewType = getItemViewType(position);
        Debug.e(itemViewType+"======itemViewType======");
        // Only ALL_BRANCH rows are read as store beans. Every other type, including -1, is cast to
        // CustomData, so the previous store bean remains in mStoreData.
        if(itemViewType==ALL_BRANCH)
            mStoreData = (NewFoundPageBean.StoreData)getItem(position);
        else
            mCustomData = (CustomPageBean.CustomData) getItem(position);
        final NewFoundPageBean.StoreData storeData = mStoreData;
        final CustomPageBean.CustomData customData = mCustomData;
        switch (itemViewType) {
            case -1:
                // Unmapped modules render as an empty LinearLayout with no content.
                if(null == convertView)
                    convertView = new LinearLayout(getContext());
                break;
            case ALL_BRANCH:
                if (null == convertView)
                    convertView = inflater.inflate(R.layout.item_near_store, null);

                RelativeLayout storeMainRl = (RelativeLayout)ViewHolder.get(convertView, R.id.item_header_store_rl);
                ImageView storeLogoView = (ImageView)ViewHolder.get(convertView, R.id.store_logo_iv);
                TextView storeNameView = (TextView)ViewHolder.get(convertView, R.id.store_name_tv);
                TextView storeAddressView = (TextView)ViewHolder.get(convertView, R.id.store_address_tv);
                TextView storeDistanceView = (TextView)ViewHolder.get(convertView, R.id.store_distance_tv);

                // Loads the store's banner URL into the logo view, with the loading drawable shown
                // until it arrives.
                WelreVioImageLoader.getInstance().loadImage(mStoreData.getBannerUrl(), R.drawable.list_loading_goods2, storeLogoView);
                storeNameView.setText(mStoreData.getStoreName());
                storeAddressView.setText(mStoreData.getAddress());
                // The distance string is parsed to a double and formatted by TextHandleCenter
                // before display.
                storeDistanceView.setText(TextHandleCenter.getDistanceText(BaseParser.parseDouble(mStoreData.getDistance())));

                // throttleFirst passes the first click and drops the rest within one second, so a
                // quick double tap starts the store detail once. Delivery is moved to the main
                // thread because startActivity runs in the subscriber.
                RxView.clicks(storeMainRl).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getContext(), "discoverBranchDetailEvent");
                        Intent intent = new Intent();
                        intent.setClass(getContext(), SubbranchInfoActivity.class);
                        Bundle bundle = new Bundle();
                        // Passes the row's captured store bean as a Serializable under
                        // "subbranchInfo"; the store detail screen receives the whole bean, not an
                        // id.
                        bundle.putSerializable("subbranchInfo", storeData);
                        intent.putExtras(bundle);
                        getContext().startActivity(intent);
                    }
                });
                break;
            case LEFT_SLIDE_WITH_AD:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_custom_page_left_slide_with_ad, null);
                }
                LinearLayout leftSlideContent = ButterKnife.findById(convertView, R.id.left_slide_content);
                ImageView adIv = ButterKnife.findById(convertView, R.id.ad_image_view);
                LinearLayout titleLl = ButterKnife.findById(convertView, R.id.modular_title_ll);
                RelativeLayout adRl = ButterKnife.findById(convertView, R.id.ad_image_rl);

                // The strip is rebuilt on every bind. Without clearing, a recycled row would keep
                // the previous module's goods views and append new ones after them.
                leftSlideContent.removeAllViews();

                // Sets isWithAdLeftslideView before the loop, because setLeftSlideItemData reads
                // it to lay out each goods view. Style "0" shows the ad header, and style "3"
                // shows the title header instead.
                if(mCustomData.getModularStyle().equals("0")&&mCustomData.getModularType().equals("1")) {
                    isWithAdLeftslideView = true;
                    adRl.setVisibility(View.VISIBLE);
                    titleLl.setVisibility(View.GONE);
                }
                else if(mCustomData.getModularStyle().equals("3")&&mCustomData.getModularType().equals("1")) {
                    isWithAdLeftslideView = false;
                    adRl.setVisibility(View.GONE);
                    titleLl.setVisibility(View.VISIBLE);
                }

                // Runs itemTotal times and indexes modularDataList with the same counter, so the
                // list must hold at least itemTotal entries. A total of "3" builds three goods
                // views from list indices 0, 1 and 2.
                for (int i = 0; i < BaseParser.parseInt(mCustomData.getItemTotal()); i++) {
                    LinearLayout goodsView = (LinearLayout) inflater.inflate(R.layout.item_left_slide_goods_view, null);
                    setLeftSlideItemData(goodsView, mCustomData.getModularDataList().get(i));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margins are raw pixel values: 10 on each side and 20 below each goods view.
                    lp.setMargins(10, 0, 10, 20);
                    goodsView.setLayoutParams(lp);
                    leftSlideContent.addView(goodsView);

                }
                if(!StringUtils.isEmpty(mCustomData.getAdvertisementHeight()+"")){
                    // Scales the ad height from a 750-unit design width to the screen width. On a
                    // 1080 px wide display, an advertisement height of 300 gives 1080 / 750 * 300
                    // = 432 px, with the image stretched to full width.
                    int adHeight = (int)((DimensUtil.getDisplayWidth(getContext())/750f)*BaseParser.parseInt(mCustomData.getAdvertisementHeight()));
                    adIv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, adHeight));
                }
                if (!StringUtils.isEmpty(mCustomData.getAdvertisementPicUrl())) {
                    WelreVioImageLoader.getInstance().loadImage(mCustomData.getAdvertisementPicUrl(), R.drawable.list_loading_goods2, adIv);
                }
                // The "more" tile and the ad click are set up only when isShowMore is "1".
                if(!StringUtils.isEmpty(mCustomData.getIsShowMore()+"")) {
                    if (mCustomData.getIsShowMore().equals("1")) {
                        // Added after the loop, so the "more" tile always sits at the end of the
                        // strip.
                        leftSlideContent.addView(goodsMoreView());
                        // The listener reads the final customData copy, so a click opens the
                        // module that was bound when the listener was set, even after other rows
                        // have been bound.
                        adIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MobclickAgent.onEvent(getContext(), "CustomHomePageAdAndGoodsForAdClickEvent");
                                Intent intent = new Intent();
                                intent.putExtra("ModularId", customData.getModularId()); // 模块ID
                                intent.putExtra("pageType", 10); // pageType：1发现页面，值：10
                                intent.putExtra("storeId", customData.getStoreId()); // 分店ID
                                intent.setClass(getContext(), NationalPavilionActivity.class);
                                getContext().startActivity(intent);
                            }
                        });
                    }
                }
                break;
            case BANNER_SINGLE_PIC:
                if (convertView == null) {
                    // Only the banner layout is inflated; no module fields are bound to it in this
                    // adapter.
                    convertView = inflater.inflate(R.layout.item_custom_page_banner, null);
                }
                break;
            case DEFAULT_SPANCE:
                if (null == convertView) {
                    convertView = new LinearLayout(getContext());
                }
                // Sets the spacer height from the first list entry's spacing height.
                // getSpaceHeight only returns a value when the type is "5", and returns null
                // otherwise.
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DimensUtil.pixelsToDp(getContext(), BaseParser.parseFloat(getSpaceHeight(mCustomData)))));
                break;
            case CUSTOME_SPANCE:
                if (null == convertView) {
                    convertView = new LinearLayout(getContext());
                }
                // Both spacer types come from modular type "5", so getSpaceHeight returns the
                // first entry's spacing height here. The value is parsed as a float and passed
                // through pixelsToDp before it becomes the row height.
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DimensUtil.pixelsToDp(getContext(), BaseParser.parseFloat(getSpaceHeight(mCustomData)))));
                break;
            case SINGLE_CAROUSEL:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_custom_page_single_goods_carousel, null);
                }
                // The new adapter below has its own page cache, so instantiateItem builds every
                // page from this row's mCustomData, instead of reusing pages from the last
                // carousel bound.
                layouts.clear();
                // The views are looked up again on each bind, because the row may be recycled from
                // another carousel module.
                RelativeLayout goodsMore = ButterKnife.findById(convertView, R.id.goods_more);
                TextView moreBtn = ButterKnife.findById(convertView, R.id.more_btn);
                ImageView modularIconIv = ButterKnife.findById(convertView, R.id.modular_icon);
                TextView modularTitleIv = ButterKnife.findById(convertView, R.id.modular_title);
                LinePageIndicator indicator = ButterKnife.findById(convertView, R.id.indicator);
                ViewPager viewPager = ButterKnife.findById(convertView, R.id.view_pager);

                // Sizes the pager to half the screen width minus 30 dp. If 30 dp converts to 90 px
                // on a 1080 px screen, the pager is (1080 - 90) / 2 = 495 px tall. This matches
                // the square image size used in each page.
                viewPager.getLayoutParams().height = (DimensUtil.getDisplayWidth(getContext()) - DimensUtil.dpToPixels(getContext(), 30)) / 2;
                // The adapter snapshots mCustomData when constructed, so it must be created after
                // mCustomData has been set for this row.
                mSingleCarouselAdapter = new SingleCarouselAdapter();
                viewPager.setAdapter(mSingleCarouselAdapter);
                // Resets a recycled pager to the first page. The indicator is attached only after
                // the adapter is set, so it reads the new page count.
                viewPager.setCurrentItem(0);
                indicator.setViewPager(viewPager);
                // isShowMore "1" shows the more button. For "0" it is hidden, and other values
                // leave both views as they were.
                if(mCustomData.getIsShowMore().equals("1")){
                    moreBtn.setVisibility(View.VISIBLE);
                    goodsMore.setClickable(false);
                }else if (mCustomData.getIsShowMore().equals("0")){
                    moreBtn.setVisibility(View.GONE);
                    goodsMore.setClickable(true);
                }

                // Uses INVISIBLE rather than GONE, so the indicator keeps its space and the row
                // height stays the same for one-item carousels.
                if (BaseParser.parseInt(mCustomData.getItemTotal())>1){
                    indicator.setVisibility(View.VISIBLE); //(单行商品单行轮播模块)小于等于1件商品不显示。
                }else {
                    indicator.setVisibility(View.INVISIBLE);
                }

                // The icon and title are written only when non-empty.
                if(!StringUtils.isEmpty(mCustomData.getModularIcon()))
                    WelreVioImageLoader.getInstance().loadImage(mCustomData.getModularIcon(), R.drawable.list_loading_goods2, modularIconIv);
                if(!StringUtils.isEmpty(mCustomData.getModularTitle()))
                    modularTitleIv.setText(mCustomData.getModularTitle());
                // Opens NationalPavilionActivity for the captured module, with the same extras as
                // the strip's ad click.
                goodsMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(getContext(), "CustomHomePageCarouselForMoreClickEvent");
                        Intent intent = new Intent();
                        intent.putExtra("ModularId", customData.getModularId()); // 模块ID
                        intent.putExtra("pageType", 10); // pageType：1发现页面，值：10
                        intent.putExtra("storeId", customData.getStoreId()); // 分店ID
                        Debug.e(customData.getModularId()+"");
                        intent.setClass(getContext(), NationalPavilionActivity.class);
                        getContext().startActivity(intent);
                    }
                });
                break;
            case MULTITUDE_GOODS:
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_custom_page_multitude_goods, null);
                }
                TextView goodsMoreTv = ButterKnife.findById(convertView, R.id.goods_more);
                ExactlyGridView multitudeGoodsGv = ButterKnife.findById(convertView, R.id.multitude_goods_grid_view);
                // A new grid adapter is created on each bind over this module's list, so a
                // recycled row shows the current module's goods.
                multitudeGoodsGv.setAdapter(new CommonAdapter<CustomPageBean.CustomData.modularItemData>(getContext(), R.layout.item_multitude_goods_view, mCustomData.getModularDataList()) {
                    @Override
                    protected void convert(com.zhy.adapter.abslistview.ViewHolder viewHolder, CustomPageBean.CustomData.modularItemData item, int position) {
                        // Delegates each cell to setMultitudeGoodsItemData, passing the cell's
                        // root view.
                        setMultitudeGoodsItemData(viewHolder.getConvertView(), item, position);
                    }
                });

                LinearLayout modularTitleLL = ButterKnife.findById(convertView, R.id.modular_title_ll);
                TextView modularTitle = ButterKnife.findById(convertView, R.id.modular_title);
                // The title bar is hidden when the module has no title, and shown with the title
                // otherwise.
                if(!StringUtils.isEmpty(mCustomData.getModularTitle())){
                    modularTitleLL.setVisibility(View.VISIBLE);
                    modularTitle.setText(mCustomData.getModularTitle());
                }else{
                    modularTitleLL.setVisibility(View.GONE);
                }
                // isShowMore "1" shows the more link, and "0" hides it.
                if(!StringUtils.isEmpty(mCustomData.getIsShowMore()+"")) {
                    if (mCustomData.getIsShowMore().equals("1")) {
                        goodsMoreTv.setVisibility(View.VISIBLE);
                    } else if(mCustomData.getIsShowMore().equals("0")) {
                        goodsMoreTv.setVisibility(View.GONE);
                    }
                }
                // The more link opens NationalPavilionActivity with the captured module's id,
                // pageType 10 and store id.
                goodsMoreTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(getContext(), "CustomHomePageTwoPicForMoreClickEvent");
                        Intent intent = new Intent();
                        intent.putExtra("ModularId", customData.getModularId()); // 模块ID
                        intent.putExtra("pageType", 10); // pageType：1发现页面，值：10
                        intent.putExtra("storeId", customData.getStoreId()); // 分店ID
                        Debug.e(customData.getModularId()+"");
                        intent.setClass(getContext(), NationalPavilionActivity.class);
                        getContext().startActivity(intent);
                    }
                });
                multitudeGoodsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        MobclickAgent.onEvent(getContext(), "CustomHomePageTwoPicForGoodsClickEvent");
                        // The clicked position indexes the list of the module bound to this row.
                        CustomPageBean.CustomData.modularItemData modularItemData1 = customData.getModularDataList().get(i);
                        UIHelper.startGoodsDetail((BaseActivity) getContext(), String.valueOf(modularItemData1.getLocalItemId()),
                                modularItemData1.getStoreId());
                    }
                });
                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * Fills one grid cell from a module item. Each block updates its views only when its source
     * field is non-empty, so a cell reused by the grid keeps earlier values for any field that is
     * empty now.
     */
    private void setMultitudeGoodsItemData(View convertView, CustomPageBean.CustomData.modularItemData item, int pos) {
        ImageView goodsPicIv = ButterKnife.findById(convertView, R.id.goods_pic);
        TextView discountTV = ButterKnife.findById(convertView, R.id.discount);
        RelativeLayout discountRl = ButterKnife.findById(convertView, R.id.discount_rl);
        TextView titleTv = ButterKnife.findById(convertView, R.id.title);
        TextView memberPriceTv = ButterKnife.findById(convertView, R.id.member_price);
        TextView priceTv = ButterKnife.findById(convertView, R.id.price_tv);
        ImageView goodsAttributeIv = ButterKnife.findById(convertView, R.id.goods_attribute);
        ImageView goodsStateIv = ButterKnife.findById(convertView, R.id.goods_state);
        TextView preSaletv = ButterKnife.findById(convertView, R.id.is_pre_sale);

        if (!StringUtils.isEmpty(item.getPicUrl())) {
            // Makes the goods picture a square half the screen width less 30 dp. For a 1080 px
            // screen where 30 dp is 90 px, the picture is 495 by 495 px. The image URL is
            // requested at size 400 through PictureSpaceCenter.
            int imgWidth = (DimensUtil.getDisplayWidth(getContext()) - DimensUtil.dpToPixels(getContext(), 30)) / 2;
            goodsPicIv.setLayoutParams(new RelativeLayout.LayoutParams(imgWidth, imgWidth));
            WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(getContext(), item.getPicUrl(), 400), R.drawable.list_loading_goods2, goodsPicIv);
        }
        // The discount is formatted by CommonUtil. A formatted value that is empty or "0" hides
        // the discount badge, and any other value is shown over two lines.
        if (!StringUtils.isEmpty(item.getDiscount())) {
            String discount = CommonUtil.formatDiscount(item.getDiscount());
            if (!StringUtils.isEmpty(discount) && !discount.equalsIgnoreCase("0")) {
                discountTV.setText(discount + "折\n特惠");
                discountRl.setVisibility(View.VISIBLE);
            } else discountRl.setVisibility(View.GONE);
        }
        // For pre-sale items ("1"), the title is prefixed with two ideographic spaces (U+3000).
        // This is the same case in which the pre-sale tag is made visible below.
        if (!StringUtils.isEmpty(item.getTitle()) && !StringUtils.isEmpty(item.getIsPreSale())){
            if (item.getIsPreSale().equals("1")){
                titleTv.setText("\u3000\u3000" + item.getTitle());
            }else if (item.getIsPreSale().equals("0")){
                titleTv.setText(item.getTitle());
            }
        }
        if (!StringUtils.isEmpty(item.getIsPreSale())) {
            if (item.getIsPreSale().equals("1"))
                preSaletv.setVisibility(View.VISIBLE);
            else if (item.getIsPreSale().equals("0"))
                preSaletv.setVisibility(View.GONE);
        }
        // The member price is always shown with a "¥" prefix.
        if (!StringUtils.isEmpty(item.getMemberPrice() + ""))
            memberPriceTv.setText("¥" + item.getMemberPrice());
        // Compares the prices as numbers. The strike-through original price is shown only when
        // it is higher than the member price.
        if (!StringUtils.isEmpty(item.getPrice()) && BaseParser.parseDouble(item.getPrice()) > BaseParser.parseDouble(item.getMemberPrice())) {
            priceTv.setText("¥" + item.getPrice());
            priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Trade type "1" shows the bonded icon and "2" the direct-mail icon. The matching layout
        // params come from goodsTagModelWork. Any other non-empty value hides the icon.
        if (!StringUtils.isEmpty(item.getItemTradeType())) {
            String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
            String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();

            if (item.getItemTradeType().equals("1")) {
                goodsAttributeIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.getBondedIconLayoutParams(goodsAttributeIv.getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, R.drawable.list_loading_goods2, goodsAttributeIv);
            } else if (item.getItemTradeType().equals("2")) {
                goodsAttributeIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.getDirectMailIconLayoutParams(goodsAttributeIv.getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(directMailIconUrl, R.drawable.list_loading_goods2, goodsAttributeIv);
            } else
                goodsAttributeIv.setVisibility(View.GONE);
        }
        // Status "1" and "2" each show their own drawable over the picture. Any other non-empty
        // status hides it.
        if (!StringUtils.isEmpty(item.getItemStatus())) {
            if (item.getItemStatus().equals("1")) { //下架
                goodsStateIv.setImageResource(R.drawable.ic_yixiajia);
                goodsStateIv.setVisibility(View.VISIBLE);

            } else if (item.getItemStatus().equals("2")) {//售罄
                goodsStateIv.setImageResource(R.drawable.ic_sale_out);
                goodsStateIv.setVisibility(View.VISIBLE);
            } else {
                goodsStateIv.setVisibility(View.GONE);
            }
        }
        if (!StringUtils.isEmpty(item.getIsPreSale())) {
            if (item.getIsPreSale().equals("1"))
                preSaletv.setVisibility(View.VISIBLE);
            else if (item.getIsPreSale().equals("0"))
                preSaletv.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the first list entry's spacing height only for type "5", and null otherwise. When
     * the type is "5", the list must have at least one entry.
     */
    private String getSpaceHeight(CustomPageBean.CustomData bean) {
        if (bean.getModularType().equals("5")) {
            return bean.getModularDataList().get(0).getSpacingHeight();
        }
        return null;
    }

    /**
     * Returns the first list entry's spacing color only for style "5", and null otherwise.
     */
    private String getSpaceColor(CustomPageBean.CustomData bean) {
        if (bean.getModularStyle().equals("5")) {
            return bean.getModularDataList().get(0).getSpacingColor();
        }
        return null;
    }

    /**
     * Set by the strip branch of getView just before its goods views are built. It is true for
     * style "0" and false for style "3", and it is read only by setLeftSlideItemData.
     */
    private boolean isWithAdLeftslideView = false;

    /**
     * Fills one goods view of the horizontal strip. The ad variant shows the with-ad block, a
     * two-line title 30 dp tall and a white background. The plain variant shows the no-ad block, a
     * one-line title and the app background colour. The rest of the binding follows the same field
     * rules as the grid cells.
     */
    private void setLeftSlideItemData(LinearLayout goodsView, final CustomPageBean.CustomData.modularItemData modularItemData) {
        ImageView goodsPicIv = ButterKnife.findById(goodsView, R.id.goods_pic);
        TextView discountTV = ButterKnife.findById(goodsView, R.id.discount);
        TextView titleTv = ButterKnife.findById(goodsView, R.id.title);
        TextView preSaletv = ButterKnife.findById(goodsView, R.id.is_pre_sale);
        RelativeLayout discountRl = ButterKnife.findById(goodsView, R.id.discount_rl);
        ImageView goodsAttributeIv = ButterKnife.findById(goodsView, R.id.goods_attribute);
        ImageView goodsStateIv = ButterKnife.findById(goodsView, R.id.goods_state);
        LinearLayout noAdLL = ButterKnife.findById(goodsView, R.id.no_ad_ll);
        LinearLayout withAdLL = ButterKnife.findById(goodsView, R.id.with_ad_ll);
        TextView memberPriceTv_1 = ButterKnife.findById(goodsView, R.id.member_price_1);
        TextView memberPriceTv_2 = ButterKnife.findById(goodsView, R.id.member_price_2);
        TextView priceTv = ButterKnife.findById(goodsView, R.id.price);
        LinearLayout leftSlideGoodsLl = ButterKnife.findById(goodsView, R.id.left_slide_goods_ll);

        if(isWithAdLeftslideView){
            withAdLL.setVisibility(View.VISIBLE);
            noAdLL.setVisibility(View.GONE);
            titleTv.setMaxLines(2);
            titleTv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DimensUtil.dpToPixels(getContext(), 30)));
            leftSlideGoodsLl.setBackgroundColor(Color.parseColor("#ffffff"));
        }else {
            titleTv.setMaxLines(1);
            withAdLL.setVisibility(View.GONE);
            noAdLL.setVisibility(View.VISIBLE);
            leftSlideGoodsLl.setBackgroundColor(App.getContext().getResources().getColor(R.color.background_color));
        }

        // The original and member prices are compared as strings, not numbers, so "99.00" against
        // "99" counts as different and the struck-through price is shown. The price is hidden when
        // it is empty or the strings are equal.
        if (!StringUtils.isEmpty(modularItemData.getPrice()) && !modularItemData.getPrice().equals(modularItemData.getMemberPrice())) {
            priceTv.setText("¥" + modularItemData.getPrice());
            priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            priceTv.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEmpty(modularItemData.getPrice()) || modularItemData.getPrice().compareTo(modularItemData.getMemberPrice()) == 0) {
            priceTv.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(modularItemData.getPicUrl())) {
            // Strip pictures are requested at size 300, while grid and carousel pictures use 400.
            String url = PictureSpaceCenter.getHandledUrl(App.getContext(), modularItemData.getPicUrl(), 300);
            WelreVioImageLoader.getInstance().loadImage(url, R.drawable.list_loading_goods2, goodsPicIv);
        }
        if (!StringUtils.isEmpty(modularItemData.getTitle())) {
            titleTv.setText(modularItemData.getTitle());
        }
        // Overrides the plain title set just above. Pre-sale items get the same two-space prefix
        // as in the grid.
        if (!StringUtils.isEmpty(modularItemData.getTitle()) && !StringUtils.isEmpty(modularItemData.getIsPreSale())){
            if (modularItemData.getIsPreSale().equals("1")){
                titleTv.setText("\u3000\u3000" + modularItemData.getTitle());
            }else if (modularItemData.getIsPreSale().equals("0")){
                titleTv.setText(modularItemData.getTitle());
            }
        }
        // Both member price views get the same text, whichever variant block is visible.
        if(!StringUtils.isEmpty(modularItemData.getMemberPrice())) {
            memberPriceTv_1.setText("¥" + modularItemData.getMemberPrice());
            memberPriceTv_2.setText("¥" + modularItemData.getMemberPrice());
        }
        if(!StringUtils.isEmpty(modularItemData.getDiscount())) {
            String discount = CommonUtil.formatDiscount(modularItemData.getDiscount());
            if (!StringUtils.isEmpty(discount) && !discount.equalsIgnoreCase("0")) {
                discountTV.setText(discount + "折\n特惠");
                discountRl.setVisibility(View.VISIBLE);
            } else
                discountRl.setVisibility(View.GONE);
        }
        if(!StringUtils.isEmpty(modularItemData.getIsPreSale()+"")) {
            if (modularItemData.getIsPreSale().equals("1"))
                preSaletv.setVisibility(View.VISIBLE);
            else if (modularItemData.getIsPreSale().equals("0"))
                preSaletv.setVisibility(View.GONE);
        }
        if(!StringUtils.isEmpty(modularItemData.getItemTradeType())) {
            String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
            String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();

            if (modularItemData.getItemTradeType().equals("1")) {
                goodsAttributeIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.getBondedIconLayoutParams(goodsAttributeIv.getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, R.drawable.list_loading_goods2, goodsAttributeIv);
            } else if (modularItemData.getItemTradeType().equals("2")) {
                goodsAttributeIv.setVisibility(View.VISIBLE);
                goodsTagModelWork.getDirectMailIconLayoutParams(goodsAttributeIv.getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(directMailIconUrl, R.drawable.list_loading_goods2, goodsAttributeIv);
            } else
                goodsAttributeIv.setVisibility(View.GONE);
        }
        if(!StringUtils.isEmpty(modularItemData.getItemStatus()+"")) {
            if (modularItemData.getItemStatus().equals("1")) { //下架
                goodsStateIv.setImageResource(R.drawable.ic_yixiajia);
                goodsStateIv.setVisibility(View.VISIBLE);

            } else if (modularItemData.getItemStatus().equals("2")) {//售罄
                goodsStateIv.setImageResource(R.drawable.ic_sale_out);
                goodsStateIv.setVisibility(View.VISIBLE);
            } else {
                goodsStateIv.setVisibility(View.GONE);
            }
        }
        // The click opens the goods detail for this item. The analytics event name is chosen from
        // the style of mCustomData: "0" logs the ad-and-goods event and "3" logs the slide event.
        goodsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCustomData.getModularStyle().equals("0")&&mCustomData.getModularType().equals("1"))
                    MobclickAgent.onEvent(getContext(), "CustomHomePageAdAndGoodsForGoodsClickEvent");
                else if(mCustomData.getModularStyle().equals("3")&&mCustomData.getModularType().equals("1"))
                    MobclickAgent.onEvent(getContext(), "CustomHomePageSlideForGoodsClickEvent");
                UIHelper.startGoodsDetail((BaseActivity) getContext(), String.valueOf(modularItemData.getLocalItemId()),
                        modularItemData.getStoreId());
            }
        });
    }

    /**
     * Builds the trailing "more" tile of a goods strip. It snapshots mCustomData, so it must be
     * called while the strip's module is the current one.
     */
    private View goodsMoreView() {
        View goodsMoreView = inflater.inflate(R.layout.item_promotion_more, null);
        final CustomPageBean.CustomData customData = mCustomData;
        // The tile is a 140 dp square with 5 dp side margins, set in code because the layout is
        // inflated without a parent.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DimensUtil.dpToPixels(getContext(), 140),
                DimensUtil.dpToPixels(getContext(), 140));
        lp.setMargins(DimensUtil.dpToPixels(getContext(), 5), 0, DimensUtil.dpToPixels(getContext(), 5), 0);
        goodsMoreView.setLayoutParams(lp);
        goodsMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Picks the analytics event by the captured module's style, then opens
                // NationalPavilionActivity for that module.
                if(customData.getModularStyle().equals("0")&&customData.getModularType().equals("1"))
                    MobclickAgent.onEvent(getContext(), "CustomHomePageAdAndGoodsForMoreClickEvent");
                else if(customData.getModularStyle().equals("3")&&customData.getModularType().equals("1"))
                    MobclickAgent.onEvent(getContext(), "CustomHomePageSlideForMoreClickEvent");
                Intent intent = new Intent();
                intent.putExtra("ModularId", customData.getModularId()); // 模块ID
                intent.putExtra("pageType", 10); // pageType：1发现页面，值：10
                intent.putExtra("storeId", customData.getStoreId()); // 分店ID
                Debug.e(customData.getModularId()+"");
                intent.setClass(getContext(), NationalPavilionActivity.class);
                getContext().startActivity(intent);
            }
        });
        return goodsMoreView;
    }


    /**
     * Pages for a single-item carousel. The page count and page data are read from the outer
     * adapter's mCustomData as it was when this adapter was created, and built pages are cached
     * in this adapter's layouts array.
     */
    public class SingleCarouselAdapter extends PagerAdapter {
        /**
         * Field initializers run when the adapter is constructed in getView, so carouselData is
         * the row's module. Later rows binding other modules do not change these pages.
         */
        private final CustomPageBean.CustomData carouselData = mCustomData;
        /**
         * Holds built pages by position for the life of this adapter. destroyItem detaches a page
         * but keeps it here, so returning to a page reuses the same view.
         */
        private final SparseArray<View> layouts = new SparseArray<>();

        @Override
        public int getCount() {
            // The page count is itemTotal parsed as an int, not the list size, so the list must
            // hold at least that many entries for instantiateItem.
            return BaseParser.parseInt(carouselData.getItemTotal());
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A page is built only on the first request for its position. Later requests reuse the
            // cached view.
            if (layouts.get(position) == null) {
                View layout = inflater.inflate(R.layout.item_single_goods_carousel, null);
                TextView memberPriceTv,priceTv,titleTv,buyBtn,discountTV,preSaletv;
                ImageView goodsPicIv,goodsAttributeIv,goodsStateIv;
                RelativeLayout discountRl;
                memberPriceTv = (TextView) layout.findViewById(R.id.member_price);
                priceTv = (TextView) layout.findViewById(R.id.price);
                goodsPicIv = (ImageView) layout.findViewById(R.id.goods_pic);
                titleTv = (TextView) layout.findViewById(R.id.title);
                buyBtn = (TextView) layout.findViewById(R.id.buy_btn);
                discountTV = (TextView) layout.findViewById(R.id.discount);
                preSaletv = (TextView) layout.findViewById(R.id.is_pre_sale);
                discountRl = (RelativeLayout) layout.findViewById(R.id.discount_rl);
                goodsAttributeIv = (ImageView) layout.findViewById(R.id.goods_attribute);
                goodsStateIv = (ImageView) layout.findViewById(R.id.goods_state);

                // Each page binds the list entry at its own position. The final copy is used by
                // the buy button's listener.
                final CustomPageBean.CustomData.modularItemData modularItemData = carouselData.getModularDataList().get(position);
                buyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MobclickAgent.onEvent(getContext(), "CustomHomePageCarouselForGoodsClickEvent");
                        UIHelper.startGoodsDetail((BaseActivity) getContext(), String.valueOf(modularItemData.getLocalItemId()),
                                modularItemData.getStoreId());
                    }
                });

                // Square picture, half the screen width less 30 dp, the same size the row gives
                // the pager height.
                int picWidth = (DimensUtil.getDisplayWidth(getContext()) - DimensUtil.dpToPixels(getContext(), 30)) / 2;
                goodsPicIv.setLayoutParams(new RelativeLayout.LayoutParams(picWidth, picWidth));
                if (!StringUtils.isEmpty(modularItemData.getPicUrl())) {
                    final String picUrl = PictureSpaceCenter.getHandledUrl(getContext(), modularItemData.getPicUrl(), 400);
                    WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.list_loading_goods2, goodsPicIv);
                }
                if (!StringUtils.isEmpty(modularItemData.getTitle())) {
                    // Pre-sale items get a three-space U+3000 prefix here, one more than the strip
                    // and grid cells use.
                    if (modularItemData.getIsPreSale().equals("1")){
                        titleTv.setText("\u3000\u3000\u3000" + modularItemData.getTitle());
                    }else if (modularItemData.getIsPreSale().equals("0")){
                        titleTv.setText(modularItemData.getTitle());
                    }

                }
                // Unlike the other binders, the member price is set without a "¥" prefix.
                if(!StringUtils.isEmpty(modularItemData.getMemberPrice()+""))
                memberPriceTv.setText(modularItemData.getMemberPrice());
                // The prices are compared as strings, as in the strip. Here the hidden original
                // price becomes INVISIBLE rather than GONE, so the page layout keeps its place.
                if (!StringUtils.isEmpty(modularItemData.getPrice()) && !modularItemData.getPrice().equals(modularItemData.getMemberPrice())) {
                    priceTv.setText("原价：¥" + modularItemData.getPrice());
                    priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    priceTv.setVisibility(View.VISIBLE);
                } else if (StringUtils.isEmpty(modularItemData.getPrice()) || modularItemData.getPrice().compareTo(modularItemData.getMemberPrice()) == 0) {
                    priceTv.setVisibility(View.INVISIBLE);
                }
                // Any non-empty formatted discount is shown. Only an empty result hides the badge.
                if(!StringUtils.isEmpty(modularItemData.getDiscount())) {
                    String discount = CommonUtil.formatDiscount(modularItemData.getDiscount());
                    if (!StringUtils.isEmpty(discount)) {
                        discountTV.setText(discount + "折\n特惠");
                        discountRl.setVisibility(View.VISIBLE);
                    } else
                        discountRl.setVisibility(View.GONE);
                }
                if(!StringUtils.isEmpty(modularItemData.getIsPreSale()+"")){
                    if (modularItemData.getIsPreSale().equals("1"))
                        preSaletv.setVisibility(View.VISIBLE);
                    else if (modularItemData.getIsPreSale().equals("0"))
                        preSaletv.setVisibility(View.GONE);
                }
                // Trade type "1" shows the bonded icon and "2" the direct-mail icon, each sized by
                // goodsTagModelWork. Other values hide the icon.
                if(!StringUtils.isEmpty(modularItemData.getItemTradeType())) {
                    String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
                    String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();

                    if (modularItemData.getItemTradeType().equals("1")) {
                        goodsAttributeIv.setVisibility(View.VISIBLE);
                        goodsTagModelWork.getBondedIconLayoutParams(goodsAttributeIv.getLayoutParams());
                        WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, R.drawable.list_loading_goods2, goodsAttributeIv);
                    } else if (modularItemData.getItemTradeType().equals("2")) {
                        goodsAttributeIv.setVisibility(View.VISIBLE);
                        goodsTagModelWork.getDirectMailIconLayoutParams(goodsAttributeIv.getLayoutParams());
                        WelreVioImageLoader.getInstance().loadImage(directMailIconUrl, R.drawable.list_loading_goods2, goodsAttributeIv);
                    } else
                        goodsAttributeIv.setVisibility(View.GONE);
                }
                // Status "1" and "2" show their own drawables, and other values hide the status
                // icon.
                if(!StringUtils.isEmpty(modularItemData.getItemStatus()+"")) {
                    if (modularItemData.getItemStatus().equals("1")) { //下架
                        goodsStateIv.setImageResource(R.drawable.ic_yixiajia);
                        goodsStateIv.setVisibility(View.VISIBLE);

                    } else if (modularItemData.getItemStatus().equals("2")) {//售罄
                        goodsStateIv.setImageResource(R.drawable.ic_sale_out);
                        goodsStateIv.setVisibility(View.VISIBLE);
                    } else {
                        goodsStateIv.setVisibility(View.GONE);
                    }
                }
                // Stored only after binding is complete, so a cached page is always fully filled.
                layouts.put(position, layout);
            }
            // A cached page may still be attached if it was not removed on destroy. Adding a view
            // that already has a parent throws IllegalStateException, so it is added only when it
            // is not a child of the pager.
            if (container.indexOfChild(layouts.get(position)) == -1) {
                container.addView(layouts.get(position));
            }
            View view = layouts.get(position);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // SparseArray.size() counts stored entries, not the highest key. With pages 0 to 4
            // cached, the size is 5, so destroying position 3 removes the cached view. Otherwise
            // the child at index position is removed from the container.
            if (layouts.size() > position && layouts.get(position) != null) {
                container.removeView(layouts.get(position));
            } else if (container.getChildAt(position) != null) {
                container.removeViewAt(position);
            }
        }
    }


}
