/*
 * Fills each product cell from a ProductModel: a square image sized to half the screen width, the
 * sales count, the member price with the original price struck through, a pre-sale badge, a status
 * label, a trade-type tag and a discount badge. A single click listener handles both the cell,
 * which opens goods detail, and the like counter, which is wired only in favourites mode. A like
 * click builds a token-params request and sends it through the presenter. On success the model's
 * like flag and count are flipped, the row is removed in favourites mode, and the list and
 * favourite count are refreshed.
 */
package app.zalletix.view.store.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.util.ArrayMap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.event.EventBusManager;
import app.zalletix.presenter.productList.ProductContract;
import app.zalletix.product.model.ProductModel;

import com.base.mvp.BaseCallBack;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixsavo.RequestParams;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.umeng.analytics.MobclickAgent;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.utils.imageUtils.SimpleImageOption;
import com.widget.irecyclerview.BaseViewHolder;
import com.widget.irecyclerview.RecycleBaseAdapter;

import java.text.DecimalFormat;
import java.util.Map;

public class ProductAdapter extends RecycleBaseAdapter<ProductModel> {
    private DisplayImageOptions displayImageOptions = SimpleImageOption.create(R.drawable.ic_default_square);

    /**
     * 默认
     */
    public static final int PRODUCTSEARCHTYPE_DEFAULT = 0;
    /**
     * 根据价格由低到高
     */
    public static final int PRODUCTSEARCHTYPE_ORDERBYPRICEASC = 1;
    /**
     * 根据价格由高到低
     */
    public static final int PRODUCTSEARCHTYPE_ORDERBYPRICEDESC = 4;
    /**
     * 根据销量由多到少
     */
    public static final int PRODUCTSEARCHTYPE_ORDERBYSALENUMDESC = 2;
    /**
     * 根据喜欢数量由多到少
     */
    public static final int PRODUCTSEARCHTYPE_ORDERBYLIKENUMDESC = 3;

    /**
     * 查询自己喜欢的商品列表
     */
    public static final int PRODUCTSEARCHTYPE_MYFAVOUSPRODUCT = 5;

    /**
     * Set through setPresenter; while it is null, setLikeStatus does nothing.
     */
    private ProductContract.ProBasePresenter mPresenter;

    /**
     * Always prints two decimals, e.g. 12.5 becomes "12.50" and 80 becomes "80.00".
     */
    DecimalFormat df = new DecimalFormat("0.00");

    public ProductAdapter(Context context) {
        super(context, R.layout.item_products);
    }

    /**
     * Only PRODUCTSEARCHTYPE_MYFAVOUSPRODUCT changes behaviour here: it shows the like counter and
     * removes rows that get unliked.
     */
    private int mType = PRODUCTSEARCHTYPE_DEFAULT;

    public void setType(int type) {
        mType = type;
    }

    public void setPresenter(ProductContract.ProBasePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void convertViewHolder(BaseViewHolder holder, ProductModel item) {

        ImageView ivProPic = (ImageView) holder.getView(R.id.mIvProPic);
        // Half of the screen width minus 10dp, used for both sides; e.g. 1080 px at 3x density
        // gives (1080 - 30) / 2 = 525 px.
        int imgSize = (DimensUtil.getDisplayWidth(mContext) - DimensUtil.dpToPixels(mContext, 10)) / 2;
        ViewGroup.LayoutParams ivlp = ivProPic.getLayoutParams();
        ivlp.height = imgSize;
        ivlp.width = imgSize;
        ivProPic.setLayoutParams(ivlp);
        RelativeLayout rlytProContent = (RelativeLayout) holder.getView(R.id.mRlytProContent);
        String imgUrl = item.getPicUrl();
        imgUrl = StringUtils.appendImageParams(imgUrl, 400);
        ImageLoader.getInstance().displayImage(imgUrl, ivProPic, displayImageOptions);

        // A sales count of zero or less hides the label instead of showing 销量0.
        if (item.getSaleNum() > 0) {
            holder.setVisible(R.id.mTvSaleNum, true);
            holder.setText(R.id.mTvSaleNum, "销量" + item.getSaleNum());
        } else {
            holder.setVisible(R.id.mTvSaleNum, false);
        }

        double memberPrice = BaseParser.parseDouble(item.getMemberPrice());
        TextView tvOldPrice = (TextView) holder.getView(R.id.mTvProOldPrice);
        TextView tvPrice = (TextView) holder.getView(R.id.mTvProPrice);
        // setFlags replaces all paint flags, so anti-aliasing is added back alongside the
        // strike-through.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        String price = item.getPrice();
        setMemberPrice(tvPrice, tvOldPrice, memberPrice, BaseParser.parseDouble(price));

        TextView tvLike = null;
        // The like counter is configured only in favourites mode; its tag carries the model that
        // the click handler reads.
        if (mType == PRODUCTSEARCHTYPE_MYFAVOUSPRODUCT) {
            tvLike = (TextView) holder.getView(R.id.mTvLike);
            tvLike.setVisibility(View.VISIBLE);
            holder.setText(R.id.mTvLike, String.valueOf(item.getLikeNum()));
            // A hasLike of 1 shows the selected icon; any other value shows the unchecked icon.
            if (item.getHasLike() == 1) {
                tvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.way_ic_selected, 0, 0, 0);
            } else {
                tvLike.setCompoundDrawablesWithIntrinsicBounds(R.drawable.way_ic_unchecked, 0, 0, 0);
            }
            tvLike.setOnClickListener(onClickListener);
            tvLike.setTag(item);
        }
        TextView tvTitle = (TextView) holder.getView(R.id.mTvProNme);
        // 预售 is two characters, so the span from 0 to 2 covers exactly that prefix and draws the
        // badge image in its place.
        if (1 == item.getIsPreSale()) {
            setTextFrame(tvTitle, "预售" + item.getTitle(), 0, 2);
        } else {
            StringUtils.setText(tvTitle, item.getTitle());
        }

        switch (item.getItemStatus()) {
            case 0:
                holder.setVisible(R.id.mTvToast, false);
                break;
            case 1:
                holder.setVisible(R.id.mTvToast, true);
                holder.setText(R.id.mTvToast, "已下架");
                break;
            case 2:
                holder.setVisible(R.id.mTvToast, true);
                holder.setText(R.id.mTvToast, "已售罄");
                break;
        }

        ImageView ivNationTag = (ImageView) holder.getView(R.id.mIvNationTag);
        // A trade type of 1 shows the baoshui tag, 2 shows the zhiyou tag, and any other value
        // hides the tag.
        if (1 == item.getItemTradeType()) {
            ivNationTag.setVisibility(View.VISIBLE);
            ivNationTag.setImageResource(R.drawable.national_ic_baoshui);
        } else if (2 == item.getItemTradeType()) {
            ivNationTag.setVisibility(View.VISIBLE);
            ivNationTag.setImageResource(R.drawable.national_ic_zhiyou);
        } else {
            ivNationTag.setVisibility(View.GONE);
        }

        TextView tvDiscount = (TextView) holder.getView(R.id.mTvProDiscount);
        String discount = "";
        // Discount stays an empty string unless the model's value is non-empty.
        if (!StringUtils.isEmpty(item.getDiscount())) {
            discount = item.getDiscount();
        }

        setDiscount(tvDiscount, item, memberPrice, discount);

        // The row carries its model as a tag, so the shared listener can open the right goods
        // detail.
        holder.setOnClickListener(R.id.mRlytProContent, onClickListener);
        rlytProContent.setTag(item);
    }

    /**
     * When the member price is positive it is shown as the main price, and the old price is
     * visible only when the member price is lower. For example, member 80 with price 100 shows
     * ￥80.00 and a struck-through ￥100.00, while member 120 with price 100 hides the old price.
     * When the member price is zero or less, the regular price is shown and the old price text is
     * cleared.
     */
    private void setMemberPrice(TextView priceTv, TextView oldPriceTv, double memberPrice, double price) {
        if (memberPrice > 0) {
            priceTv.setText("￥" + df.format(memberPrice));
            if (memberPrice != price) {
                oldPriceTv.setText("￥" + df.format(price));
            }
            if (memberPrice < price) {

                oldPriceTv.setVisibility(View.VISIBLE);
            } else {
                oldPriceTv.setVisibility(View.GONE);
            }


        } else {
            priceTv.setText("￥" + df.format(price));
            oldPriceTv.setText("");

        }
    }

    /**
     * Replaces the characters from start to stop with the pre-sale drawable, shrunk by a sixth on
     * each side; e.g. a 60x60 intrinsic image is drawn at 50x50.
     */
    private void setTextFrame(TextView textView, String content, int start, int stop) {
        SpannableString msp = new SpannableString(content);
        Drawable myDrawable = mContext.getResources().getDrawable(R.drawable.ic_pre_sale_xxh);
        myDrawable.setBounds(0, 0, myDrawable.getIntrinsicWidth() - myDrawable.getIntrinsicWidth() / 6, myDrawable.getIntrinsicHeight() - myDrawable.getIntrinsicHeight() / 6);
        msp.setSpan(new ImageSpan(myDrawable), start, stop, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(msp);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The badge is shown only when the price differs from the member price and the discount is
     * strictly between 0 and 10. For example, "8.0" with prices 100 and 80 shows "8折\n特惠", while a
     * discount of 10 or an equal price hides it.
     */
    private void setDiscount(TextView discountTv, ProductModel item, double memberPrice, String discount) {
        if (BaseParser.parseDouble(item.getPrice()) != memberPrice && !StringUtils.isEmpty(discount) && BaseParser.parseDouble(discount) > 0 && BaseParser.parseDouble(discount) < 10) {
            discount = formatDiscount(discount);
            discountTv.setText(discount + "折\n特惠");
            discountTv.setVisibility(View.VISIBLE);
        } else {
            discountTv.setVisibility(View.GONE);
        }
    }

    /**
     * For a positive value, the fractional part is dropped when the first digit after the point is
     * 0, e.g. "8.0" becomes "8" and "8.5" stays "8.5". A value of zero or less becomes an empty
     * string.
     */
    private String formatDiscount(String discount) {
        if (BaseParser.parseDouble(discount) > 0) {
            int i = discount.indexOf(".");
            if (String.valueOf(discount.charAt(i + 1)).equals("0")) {
                discount = discount.substring(0, i);
            }
        } else {
            discount = "";
        }
        return discount;
    }

    /**
     * One listener serves both clickable views; it tells them apart by view id and reads the
     * ProductModel from the view's tag.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.mTvLike:
                    ProductModel productModel = (ProductModel) view.getTag();
                    setLikeStatus(productModel);
                    break;
                case R.id.mRlytProContent:
                    ProductModel productInfo = (ProductModel) view.getTag();
                    // The store id is turned into a string by concatenation before being passed to
                    // the detail screen.
                    UIHelper.startGoodsDetail(mContext, productInfo.getLocalItemId(), productInfo.getStoreId() + "");
                    break;
            }
        }
    };

    /**
     * A liked model (hasLike 1) sends FavorType 0 and logs goodsLikeEvent; any other value sends
     * FavorType 1 and logs goodsCancelLikeEvent. A null model or a missing presenter skips both
     * the request and the analytics.
     */
    private void setLikeStatus(final ProductModel productModel) {
        final int type;
        if (productModel != null && mPresenter != null) {

            if (productModel.getHasLike() == 1) {
                //喜欢
                type = 0;
                MobclickAgent.onEvent(mContext, "goodsLikeEvent");
            } else {
                //不喜欢
                MobclickAgent.onEvent(mContext, "goodsCancelLikeEvent");
                type = 1;
            }

            RequestParams requestParams = new RequestParams();
            Map<String, String> tokenParams = new ArrayMap<>();

            tokenParams.put("CustomerId", String.valueOf(Constants.getCustomerId()));
            tokenParams.put("FavorId", productModel.getLocalItemId());
            tokenParams.put("FavorType", String.valueOf(type));
            tokenParams.put("Type", "0");
            tokenParams.put("StoreId", productModel.getStoreId() +"");
            requestParams.setTokenParams(tokenParams);
            mPresenter.setProductLikeStatus(requestParams, new BaseCallBack.SubmitCallback() {
                @Override
                public void onSuccess() {
                    // The model changes only after the server confirms. For example, a liked item
                    // with 5 likes becomes unliked with 4; in favourites mode it is also removed
                    // from mDatas.
                    if (productModel.getHasLike() == 1) {
                        productModel.setHasLike(0);
                        productModel.setLikeNum(productModel.getLikeNum() - 1);
                        if(mType == PRODUCTSEARCHTYPE_MYFAVOUSPRODUCT){
                            mDatas.remove(productModel);
                        }

                    } else {
                        productModel.setHasLike(1);
                        productModel.setLikeNum(productModel.getLikeNum() + 1);
                    }
                    // The whole list is refreshed because a row may have been removed, not just
                    // updated.
                    notifyDataSetChanged();
                    EventBusManager.refreshFavorNum();
                }

                @Override
                public void onFail() {

                }
            });
        }

    }
}
