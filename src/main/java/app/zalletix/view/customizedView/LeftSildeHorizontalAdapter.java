/*
 * Fills a horizontal RecyclerView with goods cards built from a list of ModularData, optionally
 * followed by one extra "more" card once isShowMore has been called. getItemCount and
 * getItemViewType share the showMore flag, so the extra card sits at index list.size(). Each
 * holder keeps its bind-time position as a view tag and, on click, reports it through a private
 * IViewHolderClicks callback, which onCreateViewHolder forwards to the GoodsViewClick listener set
 * by setListener. setItemDatas fills one card from one ModularData, toggling price, discount,
 * badge and status views, and the constructor flag picks the card style.
 */
package app.zalletix.view.customizedView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.CommonUtil;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;

import java.text.DecimalFormat;
import java.util.List;

public class LeftSildeHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type 0 is the goods card; LeftSlideGoodsView's recycled-view pool limit is set for this
     * same value.
     */
    private static final int NORMALVIEW = 0;
    private static final int MOREVIEW = 1;
    private GoodsViewClick click;
    private List<HomeGoodsModulesBean.ModularData> list;
    /**
     * Formats the member price with exactly two decimals, e.g. 79 becomes 79.00.
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Cached in onCreateViewHolder and used for dp conversions while binding, which RecyclerView
     * only does after a holder has been created.
     */
    private Context context;
    /**
     * True gives two-line titles at a fixed 30dp height on a white card, false a one-line title on
     * the background_color resource.
     */
    private boolean isWithAdLeftslideView;
    private GoodsTagModelWork goodsTagModelWork;
    /**
     * Once isShowMore sets it, nothing in this adapter sets it back to false.
     */
    private boolean showMore = false;
    private int count;

    public LeftSildeHorizontalAdapter(GoodsTagModelWork goodsTagModelWork, boolean isWithAdLeftslideView, List<HomeGoodsModulesBean.ModularData> datas) {
        list = datas;
        this.isWithAdLeftslideView = isWithAdLeftslideView;
        this.goodsTagModelWork = goodsTagModelWork;
    }

    public void setListener(GoodsViewClick listener) {
        click = listener;
    }

    /**
     * notifyDataSetChanged makes the RecyclerView query getItemCount and getItemViewType again so
     * the extra card appears.
     */
    public void isShowMore() {
        showMore = true;
        notifyDataSetChanged();
    }

    private void setItemDatas(ViewHolder viewHolder, HomeGoodsModulesBean.ModularData datas) {
        if (isWithAdLeftslideView) {
            viewHolder.title.setMaxLines(2);
            viewHolder.title.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensUtil.dpToPixels(context, 30)));
            viewHolder.leftSlideGoodsLl.setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            viewHolder.title.setMaxLines(1);
            viewHolder.leftSlideGoodsLl.setBackgroundColor(App.getContext().getResources().getColor(R.color.background_color));
        }

        // A null price or member price hides the original price.
        if (datas.getPrice() != null && datas.getMemberPrice() != null) {
            // When the prices differ the original price is shown struck through beside the member
            // price, e.g. price 99.9 and member price 79 give a crossed-out ¥99.9 and ¥79.00.
            // setFlags replaces all paint flags, which is why anti-aliasing is passed again with
            // strike-through.
            if (datas.getPrice().compareTo(datas.getMemberPrice()) != 0) {
                viewHolder.price.setText("¥" + datas.getPrice());
                viewHolder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                viewHolder.price.setVisibility(View.VISIBLE);
            } else if (datas.getPrice().compareTo(datas.getMemberPrice()) == 0) {
                viewHolder.price.setVisibility(View.GONE);
            }
        } else {
            viewHolder.price.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(datas.getPicUrl())) {
            // The picture URL goes through PictureSpaceCenter with the value 300 before the image
            // loader receives it; an empty URL leaves goodsPic as it is.
            String url = PictureSpaceCenter.getHandledUrl(App.getContext(), datas.getPicUrl(), 300);
            WelreVioImageLoader.getInstance().loadImage(url, R.drawable.list_loading_goods2, viewHolder.goodsPic);
        }
        if (!StringUtils.isEmpty(datas.getTitle())) {
            viewHolder.title.setText(datas.getTitle());
        }
        // 所有的空格是使文本隔开一点
        // 第一个空格是预售标志占用的空间
        if (!StringUtils.isEmpty(datas.getTitle())) {
            // Pre-sale 1 prefixes two full-width spaces; a value other than 0 or 1 keeps the plain
            // title set just above.
            if (datas.getIsPreSale() == 1) {
                viewHolder.title.setText("　　" + datas.getTitle());
            } else if (datas.getIsPreSale() == 0) {
                viewHolder.title.setText(datas.getTitle());
            }
        }
        if (datas.getMemberPrice() != null) {
            // The member price goes through df, while the struck-through price above is
            // concatenated unformatted.
            viewHolder.memberPrice.setText("¥" + df.format(datas.getMemberPrice()));
        }
        if (!StringUtils.isEmpty(datas.getDiscount())) {
            String discountText = CommonUtil.formatDiscount(datas.getDiscount());

            // Shown only when the formatted text is non-empty and parses to a nonzero number, so a
            // discount formatting to 0 is hidden; a formatted 8.5 appears as 8.5 followed by 折.
            if (!StringUtils.isEmpty(discountText) && (BaseParser.parseDouble(discountText) != 0)) {
                viewHolder.discount.setText(discountText + "折");
                viewHolder.discount.setVisibility(View.VISIBLE);
            } else {
                viewHolder.discount.setVisibility(View.GONE);
            }
        } else {
            viewHolder.discount.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty("" + datas.getIsPreSale())) {
            // Values other than 0 and 1 leave the badge's visibility as the holder already had it.
            if (datas.getIsPreSale() == 1) {
                viewHolder.isPreDale.setVisibility(View.VISIBLE);

            } else if (datas.getIsPreSale() == 0) {
                viewHolder.isPreDale.setVisibility(View.GONE);
            }
        }
        //保税及直邮
        if (!StringUtils.isEmpty("" + datas.getItemTradeType())) {
            // Trade type 1 shows the bonded icon, 2 the direct-mail icon, both URLs taken from the
            // shared GoodsTagModelWork; any other value hides the tag. The icon view's current
            // layout params are handed to GoodsTagModelWork before the image loads.
            String bondeUrl = goodsTagModelWork.getBondedIconUrl();
            String directMailUrl = goodsTagModelWork.getDirectMailIconUrl();
            if (datas.getItemTradeType() == 1) {
                viewHolder.goodsAttribute.setVisibility(View.VISIBLE);
                goodsTagModelWork.getBondedIconLayoutParams(viewHolder.goodsAttribute.getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(bondeUrl, R.drawable.list_loading_goods2, viewHolder.goodsAttribute);
            } else if (datas.getItemTradeType() == 2) {
                viewHolder.goodsAttribute.setVisibility(View.VISIBLE);
                goodsTagModelWork.getDirectMailIconLayoutParams(viewHolder.goodsAttribute.getLayoutParams());
                WelreVioImageLoader.getInstance().loadImage(directMailUrl, R.drawable.list_loading_goods2, viewHolder.goodsAttribute);
            } else {
                viewHolder.goodsAttribute.setVisibility(View.GONE);
            }
        }
        // 商品状态
        if (!StringUtils.isEmpty("" + datas.getItemStatus())) {
            // Status 1 overlays ic_yixiajia, 2 overlays ic_sale_out, and any other value hides the
            // overlay.
            if (datas.getItemStatus() == 1) {
                viewHolder.goodsState.setImageResource(R.drawable.ic_yixiajia);
                viewHolder.goodsState.setVisibility(View.VISIBLE);
            } else if (datas.getItemStatus() == 2) {
                viewHolder.goodsState.setImageResource(R.drawable.ic_sale_out);
                viewHolder.goodsState.setVisibility(View.VISIBLE);
            } else {
                viewHolder.goodsState.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        context = viewGroup.getContext();
        // Each holder gets a callback that forwards only its own kind of click: goods cards report
        // onGoodClick, the more card reports onMoreClick. With no listener set, both are ignored.
        if (viewType == NORMALVIEW) {
            View view;
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_left_slide_goods_view, viewGroup, false);

            holder = new ViewHolder(view, new IViewHolderClicks() {
                @Override
                public void onGoodClick(int position) {
                    if (click != null) {
                        click.onGoodsViewClick(position);
                    }
                }

                @Override
                public void onMoreClick(int position) {

                }
            });
        } else {
            View view;
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_promotion_more, viewGroup, false);

            holder = new MoreViewHolder(view, new IViewHolderClicks() {
                @Override
                public void onGoodClick(int position) {

                }

                @Override
                public void onMoreClick(int position) {
                    if (click != null) {
                        click.onMoreViewClick();
                    }
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        Log.e("bbbbbbbb", "onBindViewHolder: " + position + "   holder" + viewHolder);
        // Goods holders are tagged with their position before their data is filled, so a click
        // reports an index into list.
        if (viewHolder instanceof ViewHolder) {
            ((ViewHolder) viewHolder).setPosition(position);
            setItemDatas((ViewHolder) viewHolder, list.get(position));
        } else if (viewHolder instanceof MoreViewHolder) {
            // The more card is forced to a 140dp square with 5dp side margins; its position tag is
            // stored but onMoreClick drops it when calling onMoreViewClick.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimensUtil.dpToPixels(context, 140), DimensUtil.dpToPixels(context, 140));
            layoutParams.setMargins(DimensUtil.dpToPixels(context, 5), 0, DimensUtil.dpToPixels(context, 5), 0);
            ((MoreViewHolder) viewHolder).layout_main.setLayoutParams(layoutParams);
            ((MoreViewHolder) viewHolder).setPosition(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With showMore, 4 goods give a count of 5 and type MOREVIEW only at index 4; every other
        // index, and every index without showMore, is NORMALVIEW.
        return showMore && position == getItemCount() - 1 ? MOREVIEW : NORMALVIEW;
    }

    @Override
    public int getItemCount() {
        // A null list yields no items, even when showMore is set.
        return list != null ? (showMore ? list.size() + 1 : list.size()) : 0;
    }

    /**
     * Static holder for one goods card; its fields are filled by ButterKnife in the constructor.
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
        IViewHolderClicks mListener;

        ViewHolder(View itemView, IViewHolderClicks listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mListener = listener;
        }

        public void setPosition(int position) {
            leftSlideGoodsLl.setTag(position);
        }

        @OnClick(R.id.left_slide_goods_ll)
        public void onViewClicked() {
            // Unboxing needs the tag that setPosition stores, which onBindViewHolder sets on every
            // bind of this holder.
            int position = (Integer) leftSlideGoodsLl.getTag();
            mListener.onGoodClick(position);
        }
    }

    /**
     * Inner holder for the trailing more card; its click goes to onMoreClick.
     */
    class MoreViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.layout_main)
        LinearLayout layout_main;
        @Bind(R.id.textView8)
        TextView textView8;
        IViewHolderClicks mListener;


        MoreViewHolder(View view, IViewHolderClicks listener) {
            super(view);
            ButterKnife.bind(this, view);
            mListener = listener;
        }

        public void setPosition(int position) {
            layout_main.setTag(position);

        }

        @OnClick(R.id.layout_main)
        public void onViewClicked() {
            mListener.onMoreClick((Integer) layout_main.getTag());
        }
    }

    /**
     * onGoodsViewClick receives an index into the same list given to the constructor;
     * onMoreViewClick carries no position.
     */
    interface GoodsViewClick {
        void onGoodsViewClick(int position);

        void onMoreViewClick();
    }


    /**
     * Each holder type only ever calls one of these two methods.
     */
    private interface IViewHolderClicks {
        void onGoodClick(int position);

        void onMoreClick(int position);
    }
}
