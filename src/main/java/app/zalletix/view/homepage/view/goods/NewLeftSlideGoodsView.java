/*
 * Renders a home-page module as a horizontal strip of goods cards. The strip can have an
 * advertisement banner and a trailing "more" tile. getItemView inflates the container once and
 * caches its child views, and setModel needs it to have run first because it uses those fields.
 * setModel parses the module's data list into ModularData entries and picks the ad or title layout
 * from the modular style. It then builds one card per entry through setItemData, which reads the
 * isWithAdLeftslideView flag set earlier in the same pass. Tapping a card opens goods detail, and
 * tapping the ad or the more tile starts NationalPavilionActivity with the module id.
 */
package app.zalletix.view.homepage.view.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.CommonUtil;
import app.zalletix.utils.ImageTools;
import app.zalletix.view.homepage.NationalPavilionActivity;
import app.zalletix.view.homepage.base.IDynamicRecyleItemView;
import app.zalletix.view.homepage.tradingAreaModel.ModularData;
import app.zalletix.view.homepage.tradingAreaModel.PromotionpListProductModel;
import app.zalletix.view.homepage.tradingAreaModel.TradingAreaBaseModel;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.ixsavo.JsonAnalysis;
import com.sylarix.module.common.Debug;
import com.umeng.analytics.MobclickAgent;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.utils.imageUtils.SimpleImageOption;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 左滑列表组件
 *
 */
public class NewLeftSlideGoodsView implements IDynamicRecyleItemView {
    /**
     * Parser shared by every setModel pass to turn the module's data list into ModularData
     * objects.
     */
    JsonAnalysis<ModularData> analysis = new JsonAnalysis<>();
    /**
     * Entries parsed in the latest rebuild; each rebuild replaces this list.
     */
    List<ModularData> list;
    private View leftSlideGoodsView;
    private Context mContext;
    private LayoutInflater mInflater;
    private LinearLayout leftSlideContent;
    private LinearLayout titleLl;
    private RelativeLayout adRl;
    private TextView modularTitle;
    private TradingAreaBaseModel tradingAreaBaseModel;
    /**
     * -1 means no position has been bound yet, so the first setModel call with any other position
     * rebuilds the strip.
     */
    private int mCurrentPosition = -1;
    /**
     * Set in setModel before any card is built and read by setItemData for each card's layout; a
     * style other than 0 or 3 leaves the previous value in place.
     */
    private boolean isWithAdLeftslideView = false;
    /**
     * Options for goods pictures, showing the default square drawable as placeholder.
     */
    DisplayImageOptions option = SimpleImageOption.create(R.drawable.ic_default_square);
    /**
     * Options for the ad banner, using ImageScaleType.NONE so the loader does not scale the image.
     */
    DisplayImageOptions clearOption = SimpleImageOption.create(R.drawable.ic_default_square, ImageScaleType.NONE);


    private ImageView adIv;
    /**
     * Fetched lazily by setItemData and then reused for the rest of this view's cards.
     */
    private GoodsTagModelWork goodsTagModelWork;
    /**
     * Gives member prices exactly two decimals, for example "9.9" becomes "9.90".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public NewLeftSlideGoodsView(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView() {
        // Inflates only once, so later calls return the same root and the cached child fields stay
        // bound to it.
        if (leftSlideGoodsView == null) {
            leftSlideGoodsView = mInflater.inflate(R.layout.layout_left_slide_goods_view, null);
            leftSlideContent = (LinearLayout) leftSlideGoodsView.findViewById(R.id.left_slide_content);
            titleLl = (LinearLayout) leftSlideGoodsView.findViewById(R.id.modular_title_ll);
            modularTitle = (TextView) leftSlideGoodsView.findViewById(R.id.modular_title);
            adIv = (ImageView) leftSlideGoodsView.findViewById(R.id.ad_image_view);
            adRl = (RelativeLayout) leftSlideGoodsView.findViewById(R.id.ad_image_rl);

        }
        return leftSlideGoodsView;

    }

    @Override
    public void setModel(TradingAreaBaseModel model, int position, boolean isFresh) {
        // Rebuilds only when the position changes or a refresh is forced; binding the same
        // position again keeps the existing cards.
        if (mCurrentPosition != position || isFresh) {
            mCurrentPosition = position;
            tradingAreaBaseModel = model;
            // A null model or an empty inner list hides the whole strip without clearing its old
            // cards.
            if (model == null || model.getInnerModelList().size() == 0) {
                leftSlideGoodsView.setVisibility(View.GONE);
            } else {
                leftSlideGoodsView.setVisibility(View.VISIBLE);
                //做个转换
                PromotionpListProductModel promotionpListProductModel = (PromotionpListProductModel) model;
                list = analysis.listFromJson(promotionpListProductModel.getModularDataList(), ModularData.class);
                tradingAreaBaseModel = model;
                // Old cards and any old more tile are removed so a rebuild does not stack new
                // children after them.
                if (leftSlideContent.getChildCount() > 0) {
                    leftSlideContent.removeAllViews();
                }
                //传进来决定是否有广告
                if (tradingAreaBaseModel.getModularStyle() == 0) {
                    // Style 0 shows the ad banner instead of the title row, and style 3 shows the
                    // title row without the ad.
                    isWithAdLeftslideView = true;
                    adRl.setVisibility(View.VISIBLE);
                    titleLl.setVisibility(View.GONE);
                } else if (tradingAreaBaseModel.getModularStyle() == 3) {
                    isWithAdLeftslideView = false;
                    adRl.setVisibility(View.GONE);
                    titleLl.setVisibility(View.VISIBLE);
                }

                // An empty title leaves whatever text the title view already had.
                if (!StringUtils.isEmpty(((PromotionpListProductModel) tradingAreaBaseModel).getModularTitle())) {
                    modularTitle.setText(((PromotionpListProductModel) tradingAreaBaseModel).getModularTitle());
                }

                // At most getItemTotal goods are shown, and no more than getModularDataList
                // holds.
                for (int i = 0; i < promotionpListProductModel.getItemTotal() && i < list.size(); i++) {

                    final LinearLayout goodsView = (LinearLayout) mInflater.inflate(R.layout.item_left_slide_goods_view, null);
                    // The card is filled before its layout params are set and it is added to the
                    // strip.
                    setItemData(goodsView, list.get(i));

                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // These margins are raw pixels, not dp.
                    lp.setMargins(10, 0, 10, 20);
                    goodsView.setLayoutParams(lp);
                    leftSlideContent.addView(goodsView);
                }


                //设置广告图片
                if (promotionpListProductModel.getModularStyle() == 0) {
                    //适应当前机型的比例
                    int adHeight = (int) (DimensUtil.getDisplayWidth(mContext) / 750.0f * promotionpListProductModel.getAdvertisementHeight());
                    // Banner height comes from a 750-wide design, so a 1080-px-wide display with
                    // advertisementHeight 300 gives 1080 / 750 * 300 = 432 px.
                    adIv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight));
                    adIv.requestLayout();
                    String appendUrl = ImageTools.appendImageParams(promotionpListProductModel.getAdvertisementPicUrl(), 800);
                    ImageLoader.getInstance().displayImage(appendUrl, adIv, clearOption);
                } else {
                    // Any style other than 0 hides the ad area, which also covers styles the
                    // earlier branch did not handle.
                    adRl.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(promotionpListProductModel.getIsShowMore() + "")) {
                    // Only when isShowMore is 1 is the more tile appended after the goods and a
                    // click listener attached to the ad image; otherwise the ad image keeps
                    // whatever listener an earlier pass gave it.
                    if (promotionpListProductModel.getIsShowMore() == 1) {
                        leftSlideContent.addView(goodsMoreView());
                        adIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Records a Umeng analytics event before navigating.
                                MobclickAgent.onEvent(mContext, "CustomHomePageAdAndGoodsForAdClickEvent");
                                Intent intent = new Intent();
                                // The id is read from the field when the tap happens, so it comes
                                // from the model bound most recently.
                                intent.putExtra("ModularId", tradingAreaBaseModel.getModularId());
                                Debug.e(tradingAreaBaseModel.getModularId() + "");
                                intent.setClass(mContext, NationalPavilionActivity.class);
                                mContext.startActivity(intent);
                            }
                        });
                    }
                }


            }
        }

    }

    /**
     * Scales height h to the display width while keeping the w:h ratio, for example w 750, h 300
     * on a 1080-px display gives 432. The multiply happens before the integer divide, and w of 0
     * throws ArithmeticException.
     */
    private int calculateModeHeight(int w, int h) {
        int rw = DimensUtil.getDisplayWidth(mContext);
        int height = h * rw / w;
        return height;
    }

    /**
     * Inflates a new container and makes it the cached root; the child-view fields set in
     * getItemView are left as they were.
     */
    public View showView() {
        leftSlideGoodsView = mInflater.inflate(R.layout.layout_left_slide_goods_view, null);

        return leftSlideGoodsView;
    }

    //设置每一个itemView的数据,和图片
    private void setItemData(LinearLayout goodsView, final ModularData modularData) {
        ImageView goodsPicIv = (ImageView) goodsView.findViewById(R.id.goods_pic);
        TextView discountTV = (TextView) goodsView.findViewById(R.id.discount);
        TextView titleTv = (TextView) goodsView.findViewById(R.id.title);
        TextView preSaletv = (TextView) goodsView.findViewById(R.id.is_pre_sale);
        RelativeLayout discountRl = (RelativeLayout) goodsView.findViewById(R.id.discount_rl);//这个是打折的图标
        ImageView goodsAttributeIv = (ImageView) goodsView.findViewById(R.id.goods_attribute);//商品属性角标
        ImageView goodsStateIv = (ImageView) goodsView.findViewById(R.id.goods_state);//下架或售完
        LinearLayout noAdLL = (LinearLayout) goodsView.findViewById(R.id.no_ad_ll);//不带有广告的布局

        LinearLayout withAdLL = (LinearLayout) goodsView.findViewById(R.id.with_ad_ll);//带有广告的布局
        TextView memberPriceTv_1 = (TextView) goodsView.findViewById(R.id.member_price_1);//会员价格
        TextView memberPriceTv_2 = (TextView) goodsView.findViewById(R.id.member_price_2);//会员价格
        TextView priceTv = (TextView) goodsView.findViewById(R.id.price);//价格
        LinearLayout leftSlideGoodsLl = (LinearLayout) goodsView.findViewById(R.id.left_slide_goods_ll);//整个的itemView
        // Ad-style cards get a two-line title with a fixed 30 dp height on white, while plain
        // cards get a one-line title on light grey.
        if (isWithAdLeftslideView) {
            withAdLL.setVisibility(View.VISIBLE);
            noAdLL.setVisibility(View.GONE);
            titleTv.setMaxLines(2);
            titleTv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtil.dpToPixels(mContext, 30)));
            leftSlideGoodsLl.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            titleTv.setMaxLines(1);
            withAdLL.setVisibility(View.GONE);
            noAdLL.setVisibility(View.VISIBLE);
            leftSlideGoodsLl.setBackgroundColor(Color.parseColor("#f8f8f8"));

        }


        //原价显示划线
        if (!StringUtils.isEmpty(modularData.getPrice()) && !modularData.getPrice().equals(modularData.getMemberPrice())) {
            priceTv.setText("￥" + modularData.getPrice());
            // Replaces the paint flags with strike-through plus anti-aliasing.
            priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);// 设置中划线并加清晰
            priceTv.setVisibility(View.VISIBLE);
        } else if (StringUtils.isEmpty(modularData.getPrice()) || modularData.getPrice().compareTo(modularData.getMemberPrice()) == 0) {
            priceTv.setVisibility(View.GONE);
        }


        //商品图片
        if (!StringUtils.isEmpty(modularData.getPicUrl())) {
            // No load is started for an empty URL, so the image view keeps its layout default.
            ImageLoader.getInstance().displayImage(modularData.getPicUrl(), goodsPicIv, option);
        }
        //标题
        if (!StringUtils.isEmpty(modularData.getTitle())) {
            titleTv.setText(modularData.getTitle());
        }

        //预售商品标题空两格

        if (!StringUtils.isEmpty(modularData.getTitle())) {
            // Pre-sale items (1) get two full-width spaces before the title, non-pre-sale items
            // (0) get the plain title, and any other value keeps the text set just above.
            if (modularData.getIsPreSale() == 1) {
                titleTv.setText("　　" + modularData.getTitle());
            } else if (modularData.getIsPreSale() == 0) {
                titleTv.setText(modularData.getTitle());
            }
        }


        //会员价格
        if (!StringUtils.isEmpty(modularData.getMemberPrice())) {
            // Double.parseDouble throws NumberFormatException if the member price is not numeric.
            memberPriceTv_1.setText("￥" + df.format(Double.parseDouble(modularData.getMemberPrice())));
            memberPriceTv_2.setText("￥" + df.format(Double.parseDouble(modularData.getMemberPrice())));
        }
        //折扣率
        if (!StringUtils.isEmpty(modularData.getDiscount())) {
            // When formatDiscount returns empty text, the badge is hidden; otherwise the badge
            // shows the result followed by "折" and "特惠" on a second line. An empty raw discount
            // leaves the badge as the layout has it.
            String discount = CommonUtil.formatDiscount(modularData.getDiscount());
            if (!StringUtils.isEmpty(discount)) {
                discountTV.setText(discount + "折\n特惠");
                discountRl.setVisibility(View.VISIBLE);
            } else {
                discountRl.setVisibility(View.GONE);
            }
        }

        //判断是否是预售商品

        if (!StringUtils.isEmpty(modularData.getIsPreSale() + "")) {
            if (modularData.getIsPreSale() == 1) {
                // The pre-sale label is shown only for 1 and hidden only for 0.
                preSaletv.setVisibility(View.VISIBLE);
            } else if (modularData.getIsPreSale() == 0) {
                preSaletv.setVisibility(View.GONE);
            }
        }

        //获取商品标签
        if (goodsTagModelWork == null) {
            // getInstance is called only once per view instance, on the first card that needs
            // tags.
            goodsTagModelWork = GoodsTagModelWork.getInstance(mContext);
        }
        //商品属性角标：1 保税，2 直邮
        if (!StringUtils.isEmpty(modularData.getItemTradeType() + "")) {
            // 1 shows the bonded icon, 2 shows the direct-mail icon, and any other trade type
            // hides the corner icon.
            String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
            String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();
            if (modularData.getItemTradeType() == 1) {
                goodsAttributeIv.setVisibility(View.VISIBLE);
                // The icon view's current layout params are passed in before the image is loaded.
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


        //判断是否是下架商品
        if (!StringUtils.isEmpty(modularData.getItemStatus() + "")) {
            // 1 shows the delisted badge, 2 shows the sold-out badge, and any other status hides
            // it.
            if (modularData.getItemStatus() == 1) {
                //下架商品
                goodsStateIv.setImageResource(R.drawable.ic_yixiajia);
                goodsStateIv.setVisibility(View.VISIBLE);
            } else if (modularData.getItemStatus() == 2) {
                //售完商品
                goodsStateIv.setImageResource(R.drawable.ic_sale_out);
                goodsStateIv.setVisibility(View.VISIBLE);
            } else {
                goodsStateIv.setVisibility(View.GONE);
            }

        }


        modularData.getStoreId();

        goodsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both ids are turned into strings by concatenation and read from this card's
                // entry at tap time.
                UIHelper.startGoodsDetail(mContext, "" + modularData.getLocalItemId(), "" + modularData.getStoreId());
            }
        });
    }

    //全部商品
    private View goodsMoreView() {
        // Builds the trailing tile, a fixed 140 dp square with 5 dp side margins, which setModel
        // adds after the last goods card.
        View goodsMoreView = mInflater.inflate(R.layout.item_promotion_more, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DimensUtil.dpToPixels(mContext, 140), DimensUtil.dpToPixels(mContext, 140));
        lp.setMargins(DimensUtil.dpToPixels(mContext, 5), 0, DimensUtil.dpToPixels(mContext, 5), 0);
        goodsMoreView.setLayoutParams(lp);

        goodsMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //统计广告模块
                if (tradingAreaBaseModel.getModularStyle() == 0 && tradingAreaBaseModel.getModularType() == 1) {
                    MobclickAgent.onEvent(mContext, "CustomHomePageAdAndGoodsForMoreClickEvent");
                } else if (tradingAreaBaseModel.getModularStyle() == 3 && tradingAreaBaseModel.getModularType() == 1) {
                    MobclickAgent.onEvent(mContext, "CustomHomePageSlideForMoreClickEvent");
                }
                Intent intent = new Intent();
                // As with the ad click, the id comes from the model bound most recently, not the
                // one current when the tile was built.
                intent.putExtra("ModularId", tradingAreaBaseModel.getModularId());


                Debug.e(tradingAreaBaseModel.getModularId() + "");
                intent.setClass(mContext, NationalPavilionActivity.class);
                mContext.startActivity(intent);
            }
        });
        return goodsMoreView;
    }
}
