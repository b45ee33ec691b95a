/*
 * Binds a growing list of goods beans to a RecyclerView of product cards: addData appends a page,
 * clearData empties it, and onBindViewHolder fills each card with image, title, prices, discount,
 * stock notice, trade-type tag, sale count and like state. Flags set before binding (goodsType,
 * brand prefecture, supplier zone, show cart) choose the card variant for every row. Each bound
 * card stores its list index as a view tag, and two shared listeners read it back: one toggles the
 * like through a network request and refreshes this and the wrapping adapter, the other opens
 * goods detail or starts add-to-cart.
 */
package app.zalletix.view.productList;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.view.productDetail.widget.ProductListAddCarView;

import com.android.volley.VolleyError;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.HttpCallBack;
import com.sylarix.module.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GoodsRcyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list; it is only appended to, cleared, or shrunk by a successful unlike in
     * favourites mode, and every index stored in a view tag refers to it.
     */
    private List<GoodsBean> goodsBeanList = new ArrayList<>();
    /**
     * Selects list-specific styling in onBindViewHolder: 1 shows the sale count, 5 and 7 use the
     * grey item background and hide likes at first, and 5 also keeps the pre-sale title icon.
     */
    private int goodsType = 0;
    private Context context;
    private boolean isBrandPrefecture = false;
    private boolean isFavorList = false;
    /**
     * Outer adapter refreshed alongside this one after a like toggle; it must be set with
     * addWrapAdapter before a like request can succeed.
     */
    private WrapAdapter wrapAdapter;
    /**
     * Store id used for detail pages only in the brand and supplier lists; other lists use each
     * item's own store id.
     */
    private int storeId;
    private static final String TAG = "GoodsRcyAdapter";
    private GoodsTagModelWork goodsTagModelWork;
    private boolean isSupplierZone = false;
    private ProductListAddCarView productListAddCarView;
    private boolean isShowShoppingCart = true;

    /**
     * The listeners cast this context to BaseActivity and Activity, so it must be an activity of
     * that kind.
     */
    public GoodsRcyAdapter(Context context, int storeId) {
        this.context = context;
        this.storeId = storeId;
        goodsTagModelWork = GoodsTagModelWork.getInstance(context);
        productListAddCarView = new ProductListAddCarView(context);
    }

    public void addStoreId(int storeId) {
        this.storeId = storeId;
    }

    public void setSupplierZone(boolean supplierZone) {
        isSupplierZone = supplierZone;
    }

    public void setShowShoppingCart(boolean showShoppingCart) {
        isShowShoppingCart = showShoppingCart;
    }

    /**
     * Appends rather than replaces, so pages accumulate until clearData; a null list still
     * triggers a full refresh.
     */
    public void addData(List<GoodsBean> goodsBeanModelList) {

        if (goodsBeanModelList != null) {
            this.goodsBeanList.addAll(goodsBeanModelList);
        }
        this.notifyDataSetChanged();
    }

    public void setIsBrandPrefecture(boolean brandPrefecture) {
        isBrandPrefecture = brandPrefecture;
    }

    public void clearData() {
        if (goodsBeanList != null) {
            goodsBeanList.clear();
        }
        this.notifyDataSetChanged();
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public void addWrapAdapter(WrapAdapter wrapAdapter) {
        this.wrapAdapter = wrapAdapter;
    }

    @Override
    public int getItemCount() {
        return goodsBeanList.size();
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        GoodsViewHolder viewHolder = new GoodsViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_goods_rcy, viewGroup,false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final GoodsBean goodsModel = goodsBeanList.get(position);
        GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;

        String picUrl = goodsModel.getPicUrl();
        // The URL goes through PictureSpaceCenter with 400 before loading, and a default goods
        // drawable is passed to the loader.
        picUrl = PictureSpaceCenter.getHandledUrl(App.getContext(), picUrl, 400);
        WelreVioImageLoader.getInstance().loadImage(picUrl, R.drawable.ic_goods_default, goodsHolder.goodsIv);

        if (isShowShoppingCart) {
            goodsHolder.iv_add_car.setVisibility(View.VISIBLE);
            // Red cart icon only for items with status 0 that are not pre-sale, the same condition
            // the cart click checks before adding.
            goodsHolder.iv_add_car.setImageResource((goodsModel.getItemStatus() == 0 && goodsModel.getIsPreSale() == 0)
                    ? R.drawable.ic_shopping_car_red : R.drawable.ic_shopping_car_gray);
        }

        // The sale-count label is hidden in every other case so a recycled holder does not keep a
        // previous row's count.
        if (goodsType == 1 && goodsModel.getSaleNum() > 0) {
            setItemBackGroundColor(goodsHolder.itemBackgroundRl, R.color.main_bg_view_color);
            goodsHolder.hotSaleTv.setVisibility(View.VISIBLE);
            goodsHolder.hotSaleTv.setText("销量" + goodsModel.getSaleNum());
        } else {
            goodsHolder.hotSaleTv.setVisibility(View.GONE);
        }
        //会员价
        double memberPrice = goodsModel.getMemberPrice();
        // Set on every bind; setFlags replaces the paint's flags with exactly strike-through and
        // anti-alias.
        goodsHolder.oldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 设置中划线
        double price = goodsModel.getPrice();
        Debug.i(TAG, "" + price);
        // A zero price falls back to the promotion price string parsed as a double; a non-numeric
        // promotion price would throw NumberFormatException here.
        if (StringUtils.isEmpty(price + "") || price == 0) {
            price = Double.valueOf(goodsModel.getPromotionPrice());
        }
        setMemberPrice(goodsHolder.priceTv, goodsHolder.oldPriceTv, memberPrice, price);
        goodsHolder.likeCb.setText("" + goodsModel.getLikeNum());

        //品牌列表(isBrandPrefecture true)  供应商列表(isSupplierZone true)  goodsType=5
        if (isBrandPrefecture || isSupplierZone || goodsType == 5) {
            setShowSide(goodsModel, goodsHolder);
        } else {
            if (1 == goodsModel.getIsPreSale()) {
                setTextFrame(goodsHolder.titleTv, "预售" + goodsModel.getTitle(), 0, 2);
            } else {
                StringUtils.setText(goodsHolder.titleTv, goodsModel.getTitle());
            }
        }

        // Runs after the title branch above, so for goodsType 5 a pre-sale item gets its icon
        // title back after setShowSide wrote the plain one.
        switch (goodsType) {
            case 5:
                setItemBackGroundColor(goodsHolder.itemBackgroundRl, R.color.main_bg_view_color);
                goodsHolder.likeCb.setVisibility(View.GONE);
                if (1 == goodsModel.getIsPreSale()) {
                    setTextFrame(goodsHolder.titleTv, "预售" + goodsModel.getTitle(), 0, 2);
                } else {
                    StringUtils.setText(goodsHolder.titleTv, goodsModel.getTitle());
                }
                break;
            case 7:
                setItemBackGroundColor(goodsHolder.itemBackgroundRl, R.color.main_bg_view_color);
                goodsHolder.likeCb.setVisibility(View.GONE);
                break;
        }

        // Status 1 shows the off-shelf notice and 2 the sold-out notice; any other status hides
        // it.
        goodsHolder.toastTv.setVisibility(View.GONE);
        if (goodsModel.getItemStatus() == 1) {
            goodsHolder.toastTv.setVisibility(View.VISIBLE);
            goodsHolder.toastTv.setText("已下架");
        } else if (goodsModel.getItemStatus() == 2) {
            goodsHolder.toastTv.setVisibility(View.VISIBLE);
            goodsHolder.toastTv.setText("已售罄");
        } else {
            goodsHolder.toastTv.setVisibility(View.GONE);
        }

        String discounts = "";
        if (!StringUtils.isEmpty(goodsModel.getDiscount())) {
            discounts = goodsModel.getDiscount();
        }

        setDiscount(goodsHolder.discountTv, goodsModel, memberPrice, discounts);

        String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
        String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();
        // Trade type 1 shows the bonded tag and 2 the direct-mail tag, each only when its icon URL
        // is non-empty; otherwise the tag is hidden so recycled rows lose it.
        if (1 == goodsModel.getItemTradeType() && !StringUtils.isEmpty(bondedIconUrl)) {
            goodsHolder.tagIv.setVisibility(View.VISIBLE);
            goodsTagModelWork.getBondedIconLayoutParams(goodsHolder.tagIv.getLayoutParams());
            WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, goodsHolder.tagIv);
        } else if (2 == goodsModel.getItemTradeType() && !StringUtils.isEmpty(directMailIconUrl)) {
            goodsHolder.tagIv.setVisibility(View.VISIBLE);
            goodsTagModelWork.getDirectMailIconLayoutParams(goodsHolder.tagIv.getLayoutParams());
            WelreVioImageLoader.getInstance().loadImage(directMailIconUrl, goodsHolder.tagIv);
        } else {
            goodsHolder.tagIv.setVisibility(View.GONE);
        }
        if (isFavorList) {
            goodsModel.setHasLike("1");
        }
        // Decides like visibility for every row after the goodsType switch: in the final state
        // only the supplier zone hides it.
        if (isSupplierZone) {
            goodsHolder.likeCb.setVisibility(View.GONE);// 供应商页
        } else {
            goodsHolder.likeCb.setVisibility(View.VISIBLE);
        }
        // Any hasLike value other than 1 shows the unchecked icon.
        if (goodsModel.getHasLike() == 1) {
            goodsHolder.likeCb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.way_ic_selected, 0, 0, 0);
        } else {
            goodsHolder.likeCb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.way_ic_unchecked, 0, 0, 0);
        }

        // The position tag is how the shared listeners find the bean; it is the index at bind time
        // and is refreshed by notifyDataSetChanged after list changes.
        goodsHolder.goodsRl.setOnClickListener(onClickListener);
        goodsHolder.goodsRl.setTag(R.id.tag_position, position);
        goodsHolder.likeCb.setOnClickListener(likeOnClickListener);
        goodsHolder.likeCb.setTag(R.id.tag_position, position);
        goodsHolder.iv_add_car.setOnClickListener(onClickListener);
        goodsHolder.iv_add_car.setTag(R.id.tag_position, position);
    }

    //图片铺满, 隐藏原价(goodsType=5 除外), 标题不带预售标记
    private void setShowSide(GoodsBean goodsModel, GoodsViewHolder goodsHolder) {
        // FIT_XY stretches the image to the view bounds, ignoring its aspect ratio.
        goodsHolder.goodsIv.setScaleType(ImageView.ScaleType.FIT_XY);

        if (goodsType != 5) {
            goodsHolder.oldPriceTv.setVisibility(View.GONE);
        }
        StringUtils.setText(goodsHolder.titleTv, goodsModel.getTitle());
    }

    private void setItemBackGroundColor(LinearLayout itemBackgroundRl, int colorId) {
        itemBackgroundRl.setBackgroundColor(context.getResources().getColor(colorId));
    }

    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Shows the member price when it is positive, with the base price struck through only when the
     * member price is lower. Example: member 89 and price 99 give ¥89.00 and a visible ¥99.00;
     * member 0 shows ¥99.00 and clears the old-price text without changing its visibility.
     */
    private void setMemberPrice(TextView priceTv, TextView oldPriceTv, double memberPrice, double price) {
        if (memberPrice > 0) {
            priceTv.setText("¥" + df.format(memberPrice));
            // When both prices are equal the old-price text keeps whatever the previous bind
            // wrote, but the next check hides it.
            if (memberPrice != price) {
                oldPriceTv.setText("¥" + df.format(price));
            }
            if (memberPrice < price) {
                oldPriceTv.setVisibility(View.VISIBLE);
            } else {
                oldPriceTv.setVisibility(View.GONE);
            }
        } else {
            priceTv.setText("¥" + df.format(price));
            oldPriceTv.setText("");
        }
    }

    /**
     * Replaces the characters from start to stop with the pre-sale icon, scaled to five sixths of
     * its intrinsic size with integer division. Example: a 60 by 48 icon is bounded at 50 by 40.
     * LinkMovementMethod lets the TextView handle touches on its spans.
     */
    private void setTextFrame(TextView textView, String content, int start, int stop) {
        SpannableString msp = new SpannableString(content);

        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_pre_sale_xxh);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() - drawable.getIntrinsicWidth() / 6,
                drawable.getIntrinsicHeight() - drawable.getIntrinsicHeight() / 6);
        //创建ImageSpan
        ImageSpan span = new ImageSpan(drawable);
        //用ImageSpan替换
        msp.setSpan(span, start, stop, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置给TextView显示出来
        textView.setText(msp);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置折扣
     */
    private void setDiscount(TextView discountTv, GoodsBean goodsModel, double memberPrice, String discounts) {
        // The discount counts only when it parses to more than 0 and less than 10, so 10 and above
        // hide the badge.
        boolean discountPercent = !StringUtils.isEmpty(discounts)
                && BaseParser.parseDouble(discounts) > 0
                && BaseParser.parseDouble(discounts) < 10;

        // Also hidden when the item price equals the member price. Example: discount 8.5 with
        // price 99 and member price 84.15 shows 8.5折.
        if (goodsModel.getPrice() != memberPrice && discountPercent) {
            String s = formatDiscount(discounts);
            discountTv.setText(s + "折");
            discountTv.setVisibility(View.VISIBLE);
        } else {
            discountTv.setVisibility(View.GONE);
        }
    }

    /**
     * 折扣
     */
    private String formatDiscount(String strDiscount) {
        // When the digit right after the point is 0 the string is cut at the point, otherwise it
        // is returned unchanged. Example: 8.0 becomes 8 and 8.5 stays 8.5; a value not above 0
        // returns an empty string.
        String discount = "";
        if (BaseParser.parseDouble(strDiscount) > 0) {
            int i = strDiscount.indexOf(".");
            if (String.valueOf(strDiscount.charAt(i + 1)).equals("0")) {
                discount = strDiscount.substring(0, i);
            } else {
                discount = strDiscount;
            }
        }
        return discount;
    }

    private View.OnClickListener likeOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Reads back the bind-time index; the bean captured here is the one updated in the
            // callback even if the list changes meanwhile.
            final int position = (int) v.getTag(R.id.tag_position);
            Debug.d(TAG, "position=" + position);
            final GoodsBean goodsModel = goodsBeanList.get(position);
            if (goodsModel != null && !StringUtils.isEmpty(goodsModel.getLocalItemId())) {
                // Status 0 asks the server to remove the like and 1 to add it, the reverse of the
                // current hasLike.
                final int status;
                if (goodsModel.getHasLike() == 1) {
                    status = 0;
                    MobclickAgent.onEvent(context, "goodsLikeEvent");
                } else {
                    MobclickAgent.onEvent(context, "goodsCancelLikeEvent");
                    status = 1;
                }

                int itemType = goodsModel.getItemType();
                // Any positive item type is sent as 1; zero and negative values pass through
                // unchanged.
                if (itemType > 0) {
                    itemType = 1;
                }
                RequestApi.getInstance().submitNewCustomerFavor(itemType, Constants.cust.getCustomerId() + "",
                        goodsModel.getLocalItemId(), status, goodsModel.getStoreId(), new HttpCallBack((BaseActivity) context) {

                            @Override
                            public void onSuccess(JSONObject response) {
                                Debug.d(TAG, response + "");
                                BaseAnalysis baseAnalysis = new BaseAnalysis(response);
                                // The bean changes only after a successful response, flipping
                                // hasLike and moving likeNum by one; in favourites mode an unliked
                                // item leaves the list.
                                if (baseAnalysis.success()) {
                                    if (goodsModel.getHasLike() == 1) {
                                        goodsModel.setHasLike("0");
                                        goodsModel.setLikeNum((goodsModel.getLikeNum() - 1) + "");
                                        if (isFavorList) {
                                            goodsBeanList.remove(goodsModel);
                                        }
                                    } else {
                                        goodsModel.setHasLike("1");
                                        goodsModel.setLikeNum((goodsModel.getLikeNum() + 1) + "");
                                    }
                                    // Both adapters are refreshed because the list may have
                                    // shrunk; wrapAdapter must already be set, and other screens
                                    // get the favourite-count broadcast.
                                    GoodsRcyAdapter.this.notifyDataSetChanged();
                                    wrapAdapter.notifyDataSetChanged();

                                    Intent intent = new Intent();
                                    intent.setAction("ACTION_REFRESH_FAVOR_NUM");
                                    context.sendBroadcast(intent);
                                }
                            }

                            @Override
                            public void onFailure(VolleyError error) {
                                // Failures only log the message; the like state stays as it was.
                                Debug.d(TAG, error.getMessage() + "");
                            }
                        });
            }
        }
    };

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (int) view.getTag(R.id.tag_position);
            GoodsBean goodsModel = goodsBeanList.get(position);
            // One listener serves both the card and the cart icon and branches on the clicked view
            // id.
            switch (view.getId()) {
                case R.id.item_goods_rl:
                    if(goodsModel != null && !StringUtils.isEmpty(goodsModel.getLocalItemId())){
                        // Brand and supplier lists open details with the adapter's store id; other
                        // lists pass each item's own store id, with a zero id sent as 0 through
                        // the BaseActivity overload.
                        if(isBrandPrefecture || isSupplierZone){
                            //品牌列表和供应商商品需要传商店Id
                             UIHelper.startGoodsDetail(context, goodsModel.getLocalItemId(), String.valueOf(storeId));
                        }else{
                            if(goodsModel.getStoreId() == 0){
                                UIHelper.startGoodsDetail((BaseActivity)context, goodsModel.getLocalItemId(), goodsModel.getStoreId()+"");
                            }else{
                                UIHelper.startGoodsDetail(context,goodsModel.getLocalItemId(),String.valueOf(goodsModel.getStoreId()));
                            }
                        }
                    } break;
                case R.id.iv_add_car:
                    //加入购物车
                    if(goodsModel.getIsPreSale() == 0 && goodsModel.getItemStatus() == 0){
                        productListAddCarView.requestItemSkuInfo((Activity) context, view, goodsModel.getStoreId(), goodsModel.getLocalItemId() + "", goodsModel.getStockNum() + "");
                    }else {
                        if(goodsModel.getItemStatus() != 0){
                            ToastUtil.showToast(context, "商品库存不足");
                        }else{
                            ToastUtil.showToast(context, "预售商品暂无法加入购物车");
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Looks up every card view once at creation so binding only sets values.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder {
        private final ImageView goodsIv;
        private final TextView titleTv;
        private final TextView priceTv;
        private final TextView hotSaleTv;
        private final TextView oldPriceTv;
        private final TextView likeCb;
        private final TextView toastTv;
        private final TextView discountTv;
        private final ImageView tagIv;
        private final ImageView iv_add_car;
        private final RelativeLayout goodsRl;
        private final LinearLayout itemBackgroundRl;

        public GoodsViewHolder(View convertView) {
            super(convertView);
            goodsIv = ViewHolder.get(convertView, R.id.item_goods_iv);
            titleTv = ViewHolder.get(convertView, R.id.item_goods_title_tv);
            priceTv = ViewHolder.get(convertView, R.id.item_goods_price_tv);
            oldPriceTv = ViewHolder.get(convertView, R.id.item_goods_old_price_tv);
            likeCb = ViewHolder.get(convertView, R.id.item_goods_like_tv);
            toastTv = ViewHolder.get(convertView, R.id.item_goods_toast_tv);
            discountTv = ViewHolder.get(convertView, R.id.item_goods_discount_tv);
            tagIv = ViewHolder.get(convertView, R.id.item_national_tag);
            iv_add_car = ViewHolder.get(convertView, R.id.iv_add_car);
            goodsRl = ViewHolder.get(convertView, R.id.item_goods_rl);
            itemBackgroundRl = ViewHolder.get(convertView, R.id.item_goods_background_rl);
            hotSaleTv = ViewHolder.get(convertView, R.id.item_goods_sale_num_tv);
        }
    }
}
