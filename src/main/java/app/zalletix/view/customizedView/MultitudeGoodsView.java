/*
 * Builds a home-page module that shows an optional title, an optional "more" label and a grid of
 * goods cards, each with a picture, discount badge, title, member price, struck-through original
 * price and status icons. Call showView first to inflate the module root, because setData looks up
 * its child views in that root. setData stores the module bean, and the grid adapter and both
 * click listeners read that field later, so the most recent setData call drives both rendering and
 * navigation. Tapping "more" opens the pavilion screen, and tapping a grid cell opens the goods
 * detail for that entry.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.StandardCallback;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

/**
 * 众多商品
 */
public class MultitudeGoodsView {

    /**
     * Member prices always get two decimals, so the last two characters are the fraction digits
     * that getView shrinks. For example, 12.5 becomes "12.50".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Original prices are shown with no decimals. For example, 99.9 is rounded to "100".
     */
    private DecimalFormat dfTo = new DecimalFormat("0");
    private Context mContext;
    private LayoutInflater mInflater;
    private HomeGoodsModulesBean mHomeGoodsModulesBean;
    private String mPageType;
    /**
     * Read only by the callback below to choose between its two toasts. Only the value 1 selects
     * the first message.
     */
    private int likeFlag = 0;//点击收藏后的值 1-喜欢，其他-不再喜欢
    private View multitudeGoodsView;
    private GoodsTagModelWork goodsTagModelWork;
    /**
     * On success, shows the toast chosen by likeFlag, then broadcasts an intent with action
     * ACTION_REFRESH_FAVOR_NUM so that registered receivers can refresh. Errors are ignored.
     */
    StandardCallback standardCallback= new StandardCallback((BaseActivity)mContext) {
        @Override
        public void onResult(BaseAnalysis baseAnalysis) throws Exception {
            if (likeFlag == 1) {
                ToastUtil.showToast(mContext, "成功喜欢该宝贝~");
            } else {
                ToastUtil.showToast(mContext, "不再喜欢该宝贝~");
            }
            Intent intent = new Intent();
            intent.setAction("ACTION_REFRESH_FAVOR_NUM");
            mContext.sendBroadcast(intent);
        }

        @Override
        public void onError(int errorCode) {

        }
    };

    /**
     * The context must be a BaseActivity, because a grid tap casts it to one.
     */
    public MultitudeGoodsView(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(this.mContext);
        goodsTagModelWork=GoodsTagModelWork.getInstance(mContext);
    }

    /**
     * Inflates with a null parent, so the root's layout params take effect only when the caller
     * adds it to a container. Each call replaces the stored root that setData works on.
     */
    public View showView() {
        multitudeGoodsView = mInflater.inflate(R.layout.item_custom_page_multitude_goods, null);
        return multitudeGoodsView;
    }

    /**
     * The adapter is created here but reads the bean field lazily. The grid therefore reflects
     * whatever bean is stored when it lays out its cells.
     */
    public void setData(final HomeGoodsModulesBean homeGoodsModulesBean, String pageType) {
        this.mHomeGoodsModulesBean = homeGoodsModulesBean;
        Debug.e(homeGoodsModulesBean.toString());
        mPageType = pageType;
        TextView goodsMoreTv = (TextView) multitudeGoodsView.findViewById(R.id.goods_more);
        GridView multitudeGoodsGv = (GridView) multitudeGoodsView.findViewById(R.id.multitude_goods_grid_view);
        multitudeGoodsGv.setAdapter(new MultitudeGoodsGvAdapter());

        LinearLayout modularTitleLL = (LinearLayout) multitudeGoodsView.findViewById(R.id.modular_title_ll);
        TextView modularTitle = (TextView) multitudeGoodsView.findViewById(R.id.modular_title);

        if (!StringUtils.isEmpty(homeGoodsModulesBean.getModularTitle())) {
            modularTitleLL.setVisibility(View.VISIBLE);
            modularTitle.setText(homeGoodsModulesBean.getModularTitle());
        } else {
            modularTitleLL.setVisibility(View.GONE);
        }

        // The string built from the int is never empty, so only the 1 and 0 branches decide
        // visibility. Any other value leaves the label as it was.
        if (!StringUtils.isEmpty("" + homeGoodsModulesBean.getIsShowMore())) {
            if (homeGoodsModulesBean.getIsShowMore() == 1) {
                goodsMoreTv.setVisibility(View.VISIBLE);
            } else if (homeGoodsModulesBean.getIsShowMore() == 0) {
                goodsMoreTv.setVisibility(View.GONE);
            }
        }

        // The listener reads the bean field, not the parameter, so a later setData call changes
        // where this tap goes. The page type string is parsed to an int for the modularType extra.
        goodsMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(mContext, "CustomHomePageTwoPicForMoreClickEvent");
                Intent intent = new Intent();
                intent.putExtra("ModularId", mHomeGoodsModulesBean.getModularId());
                intent.putExtra("modularType", BaseParser.parseInt(mPageType));
                intent.putExtra("storeId", mHomeGoodsModulesBean.getStoreId());
                Debug.e(mHomeGoodsModulesBean.getModularId() + "");
                intent.setClass(mContext, NationalPavilionActivity.class);
                mContext.startActivity(intent);
            }
        });
        //众多商品 九宫格
        multitudeGoodsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                MobclickAgent.onEvent(mContext, "CustomHomePageTwoPicForGoodsClickEvent");
                // The position indexes the bean's data list directly, so the list must hold an
                // entry for every position the adapter reports.
                HomeGoodsModulesBean.ModularData modularData = mHomeGoodsModulesBean.getModularDataList().get(position);
                UIHelper.startGoodsDetail((BaseActivity)mContext, modularData.getLocalItemId() + "", modularData.getStoreId() + "");

            }
        });
    }

    /**
     * Puts the drawable at the left of a TextView, with bounds set to its minimum width and
     * height, because setCompoundDrawables draws with the bounds already on the drawable. The view
     * must be a TextView, or the cast throws.
     */
    public void setDrawable(View view, int drawable) {
        Drawable nav_up = mContext.getResources().getDrawable(drawable);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        ((TextView) view).setCompoundDrawables(nav_up, null, null, null);
    }

    //众多商品 九宫格
    class MultitudeGoodsGvAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // The count comes from getItemTotal, not from the list size. It must not exceed the
            // list size, because getView calls get(position) on that list.
            return mHomeGoodsModulesBean.getItemTotal();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused without a holder, so each child view is looked up again.
            // Any branch that leaves a view untouched keeps whatever an earlier item set on it.
            View view = convertView;
            if (view == null) {
                view = mInflater.inflate(R.layout.item_multitude_goods_view, null);
            }
            HomeGoodsModulesBean.ModularData modularData = mHomeGoodsModulesBean.getModularDataList().get(position);
            ImageView goodsPicIv = (ImageView) view.findViewById(R.id.goods_pic);
            TextView dicountTV = (TextView) view.findViewById(R.id.discount);
            TextView titleTv = (TextView) view.findViewById(R.id.title);
            TextView memberPriceTv = (TextView) view.findViewById(R.id.member_price);
            TextView priceTv = (TextView) view.findViewById(R.id.price_tv);
            ImageView goodsAttributeIv = (ImageView) view.findViewById(R.id.goods_attribute);
            ImageView goodsStateIv = (ImageView) view.findViewById(R.id.goods_state);
            //商品预售
            final TextView preSaletv = (TextView) view.findViewById(R.id.is_pre_sale);

            if (!StringUtils.isEmpty(modularData.getPicUrl())) {
                // Pictures are square, with a side of half of (screen width minus 30dp). For a
                // 1080px-wide screen at density 3, that is (1080 - 90) / 2 = 495px.
                int picWight = (DimensUtil.getDisplayWidth(mContext) - DimensUtil.dpToPixels(mContext, 30)) / 2;
                RelativeLayout.LayoutParams picParams = new RelativeLayout.LayoutParams(picWight, picWight);
                goodsPicIv.setLayoutParams(picParams);
                // The picture URL is first passed through PictureSpaceCenter with the argument
                // 400, then loaded with a placeholder drawable shown until the image arrives.
                String handledUrl = PictureSpaceCenter.getHandledUrl(mContext, modularData.getPicUrl(), 400);
                WelreVioImageLoader.getInstance().loadImage(handledUrl, R.drawable.list_loading_goods2, goodsPicIv);
            }

            //折扣
            if (!StringUtils.isEmpty(modularData.getDiscount())) {
                // The badge shows only when the formatted discount is non-empty and parses to a
                // non-zero number. A discount that formats to 0 hides it.
                String discount = CommonUtil.formatDiscount(modularData.getDiscount());
                if (!StringUtils.isEmpty(discount) && BaseParser.parseDouble(discount) != 0) {
                    dicountTV.setText(discount + "折");
                    dicountTV.setVisibility(View.VISIBLE);
                } else {
                    dicountTV.setVisibility(View.GONE);
                }
            } else {
                dicountTV.setVisibility(View.GONE);
            }
            // Pre-sale titles are prefixed with two full-width spaces. A pre-sale flag other than
            // 0 or 1, or an empty title, leaves the previous text in place.
            if (!StringUtils.isEmpty(modularData.getTitle())) {
                if (modularData.getIsPreSale() == 1) {
                    titleTv.setText("　　" + modularData.getTitle());
                } else if (modularData.getIsPreSale() == 0) {
                    titleTv.setText(modularData.getTitle());
                }
            }

            // Shows the pre-sale label for 1 and hides it for 0. Other values leave it unchanged.
            if (!StringUtils.isEmpty(modularData.getIsPreSale() + "")) {
                if (modularData.getIsPreSale() == 1) {
                    preSaletv.setVisibility(View.VISIBLE);
                } else if (modularData.getIsPreSale() == 0) {
                    preSaletv.setVisibility(View.GONE);
                }
            }
            //会员价  金额格式
            if (modularData.getMemberPrice() != null) {
                // An absolute size span of 20 pixels covers the last two characters. With "12.50",
                // only "50" is resized, and "12." keeps the view's own text size.
                String itemPrice = df.format(modularData.getMemberPrice()) + "";
                SpannableStringBuilder builder = new SpannableStringBuilder(itemPrice);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20);
                builder.setSpan(sizeSpan, builder.length() - 2, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                memberPriceTv.setText(builder);
            }
            // The struck-through original price is set only when it is strictly greater than the
            // member price. Otherwise the text is cleared, so a recycled cell shows no old price.
            if (modularData.getPrice() != null && modularData.getMemberPrice() != null && modularData.getPrice().compareTo(modularData.getMemberPrice()) == 1) {
                // With an original price of 99.9 and a member price of 80, this shows "¥100"
                // struck through. setFlags replaces all of the paint's flags with the
                // strike-through flag.
                priceTv.setText("¥" + dfTo.format(modularData.getPrice()));
                priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                priceTv.setText("");
            }
            // Trade types 1 and 2 each show a tag icon whose URL comes from GoodsTagModelWork.
            // GoodsTagModelWork is given the icon's existing layout params before the load. Any
            // other type hides the icon.
            if (!StringUtils.isEmpty(modularData.getItemTradeType() + "")) {
                String bondedIconUrl=goodsTagModelWork.getBondedIconUrl();
                String directMailIconUrl=goodsTagModelWork.getDirectMailIconUrl();
                if (modularData.getItemTradeType() == 1) {
                    goodsAttributeIv.setVisibility(View.VISIBLE);
                    goodsTagModelWork.getBondedIconLayoutParams(goodsAttributeIv.getLayoutParams());
                    WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, goodsAttributeIv);
                } else if (modularData.getItemTradeType() == 2) {
                    goodsAttributeIv.setVisibility(View.VISIBLE);
                    goodsTagModelWork.getDirectMailIconLayoutParams(goodsAttributeIv.getLayoutParams());
                    WelreVioImageLoader.getInstance().loadImage(directMailIconUrl, goodsAttributeIv);
                } else {
                    goodsAttributeIv.setVisibility(View.GONE);
                }
            }
            // Status 1 and status 2 each select one of two state badges, and any other status
            // hides the badge. This way, a recycled cell does not keep an old badge.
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
            // Applies pre-sale visibility again, with the same rule as above: 1 shows the label, 0
            // hides it, and other values leave it unchanged.
            if (!StringUtils.isEmpty(modularData.getIsPreSale() + "")) {
                if (modularData.getIsPreSale() == 1) {
                    preSaletv.setVisibility(View.VISIBLE);
                } else if (modularData.getIsPreSale() == 0) {
                    preSaletv.setVisibility(View.GONE);
                }
            }
            return view;
        }
    }
}
