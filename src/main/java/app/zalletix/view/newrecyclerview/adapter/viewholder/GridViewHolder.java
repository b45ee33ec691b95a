/*
 * Renders one home-page goods module in a RecyclerView row: an optional title bar, a "more" link
 * and a grid of goods cells. setData stores the module bean, hands it to the inner grid adapter
 * and installs the click listeners. Those listeners read the stored bean and page type only when
 * clicked, so they act on the module most recently passed to setData. The adapter fills each cell
 * through a small per-cell view cache. For cart-enabled modules, a cart click fetches product
 * detail and then either opens the SKU picker or shows a toast. mContext is shared by all
 * listeners and may be replaced before use.
 */
package app.zalletix.view.newrecyclerview.adapter.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.homepage.HomeGoodsModulesBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.jsonanalyis.shoppingCart.BusinessCommon;
import app.zalletix.model.modelWork.productList.GoodsTagModelWork;
import app.zalletix.utils.CommonUtil;
import app.zalletix.view.homepage.NationalPavilionActivity;
import app.zalletix.view.newrecyclerview.bean.BaseDataBean;
import app.zalletix.view.productDetail.widget.ProductListAddCarView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.androidframe.customView.ExactlyGridView;
import com.sylarix.businessframe.framework.model.file.image.PictureSpaceCenter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class GridViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.multitude_goods_grid_view)
    ExactlyGridView multitudeGoodsGv;
    @Bind(R.id.modular_title_ll)
    LinearLayout modularTitleLL;
    @Bind(R.id.modular_title)
    TextView modularTitle;
    @Bind(R.id.goods_more)
    TextView goodsMoreTv;
    /**
     * Set by setData and read lazily by the more-link and grid-item listeners installed there.
     */
    private HomeGoodsModulesBean mHomeGoodsModulesBean;
    /**
     * Kept as a string and parsed with BaseParser.parseInt only when the more link builds its
     * Intent.
     */
    private String mPageType;
    /**
     * Starts as the constructor's Activity; listeners may swap it for scanForActivity's result or
     * the clicked view's context, and the cart and goods-click paths cast it to Activity.
     */
    private Context mContext;
    private LayoutInflater mInflater;
    MultitudeGoodsGvAdapter multitudeGoodsGvAdapter;
    /**
     * Member-price format with exactly two decimals, e.g. 12.5 becomes "12.50", which the size
     * span in getView relies on.
     */
    private DecimalFormat df = new DecimalFormat("0.00");//取两位小数
    private DecimalFormat dfTo = new DecimalFormat("0.00");//取两位小数
    private GoodsTagModelWork goodsTagModelWork;
    private int likeFlag = 0;
    private Activity activity;
    /**
     * One add-to-cart helper shared by every cell of this holder; each cart click passes its own
     * icon view as the anchor.
     */
    private ProductListAddCarView productListAddCarView;

    public GridViewHolder(View itemView, Activity activity) {
        super(itemView);
        // Must run before multitudeGoodsGv is touched below, since the field is null until
        // ButterKnife fills it.
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        mContext = activity;
        goodsTagModelWork = GoodsTagModelWork.getInstance(activity);
        productListAddCarView = new ProductListAddCarView(activity);
        mInflater = LayoutInflater.from(mContext);
        // The adapter is attached once here; later rows only swap its data through setData.
        multitudeGoodsGvAdapter = new MultitudeGoodsGvAdapter();
        multitudeGoodsGv.setAdapter(multitudeGoodsGvAdapter);
        multitudeGoodsGv.setFocusable(false);
    }

    public boolean hasData(){
        // False before any setData, because the adapter's data is still null, and false for a
        // module whose itemTotal is 0.
        return multitudeGoodsGvAdapter.getCount()>0;
    }

    /**
     * data.getData() must be non-null because it is logged and dereferenced immediately. The title
     * bar shows only for a non-empty modular title, otherwise it is GONE.
     */
    public void setData(BaseDataBean<HomeGoodsModulesBean> data, String pageType,int isCenter) {
        mHomeGoodsModulesBean = data.getData();
        multitudeGoodsGvAdapter.setData(mHomeGoodsModulesBean);
        Debug.e(mHomeGoodsModulesBean.toString());
        mPageType = pageType;

        if(!StringUtils.isEmpty(mHomeGoodsModulesBean.getModularTitle())){
            modularTitle.setText(mHomeGoodsModulesBean.getModularTitle());
            modularTitleLL.setVisibility(View.VISIBLE);
        }else {
            modularTitleLL.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(mHomeGoodsModulesBean.getIsShowMore() + "")) {
            // isShowMore 1 shows the link and 0 hides it; any other value keeps the visibility
            // left by the previous module in a recycled row.
            if (mHomeGoodsModulesBean.getIsShowMore() == 1) {
                goodsMoreTv.setVisibility(View.VISIBLE);
            } else if (mHomeGoodsModulesBean.getIsShowMore() == 0) {
                goodsMoreTv.setVisibility(View.GONE);
            }
        }

        //更多
        goodsMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    if (!(mContext instanceof Activity)) {
                        mContext = BusinessCommon.scanForActivity(mContext);
                    }
                    mContext = v.getContext();
                    MobclickAgent.onEvent(mContext, "CustomHomePageTwoPicForMoreClickEvent");

                    Intent intent = new Intent();
                    // NationalPavilionActivity receives the module id, the page type as an int and
                    // the store id as a string.
                    intent.putExtra("ModularId",mHomeGoodsModulesBean.getModularId());
                    intent.putExtra("pageType", BaseParser.parseInt(mPageType));
                intent.putExtra("storeId", ""+ mHomeGoodsModulesBean.getStoreId());
                    Debug.e(""+mHomeGoodsModulesBean.getModularId());
                    intent.setClass(mContext, NationalPavilionActivity.class);
                    mContext.startActivity(intent);

            }
        });
        multitudeGoodsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // startGoodsDetail takes an Activity, so a wrapped context is unwrapped first with
                // scanForActivity.
                if (!(mContext instanceof Activity)) {
                    mContext = BusinessCommon.scanForActivity(mContext);
                }
                MobclickAgent.onEvent(mContext, "CustomHomePageTwoPicForGoodsClickEvent");
                // The grid position indexes modularDataList directly, so the list must hold at
                // least itemTotal entries.
                HomeGoodsModulesBean.ModularData modularData = mHomeGoodsModulesBean.getModularDataList().get(position);
                UIHelper.startGoodsDetail((Activity) mContext, String.valueOf(modularData.getLocalItemId()),modularData.getStoreId() + "");
            }
        });
    }

    /**
     * Grid adapter whose cell count is the module's itemTotal rather than the size of the data
     * list; getView indexes modularDataList by position.
     */
    class MultitudeGoodsGvAdapter extends BaseAdapter {
        private HomeGoodsModulesBean data;
        private boolean isScrolling = false;

        private boolean isShowCart = false;

        public void setIsScrolling(boolean isScrolling) {
            this.isScrolling = isScrolling;
        }
        public void setData(HomeGoodsModulesBean data) {
            this.data = data;
            // Only isShowCart == 1 enables cart icons; 0 or any other value hides them.
            // notifyDataSetChanged makes the grid redraw with the new module.
            isShowCart = data.getIsShowCart() == 1;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Returns 0 until setData has run, so the grid stays empty.
            return data != null ? data.getItemTotal() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, so a caller of getItem gets an Integer rather than the
            // ModularData.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GoodsViewHolder goodsViewHolder;
            if (convertView == null){
                // Inflated without a parent; the cell holder is stored as the view's tag so a
                // reused convertView finds its cached children again.
                convertView = mInflater.inflate(R.layout.item_multitude_goods_view, null);
                goodsViewHolder = new GoodsViewHolder(convertView);
                convertView.setTag(goodsViewHolder);
            }else {
                goodsViewHolder = (GoodsViewHolder) convertView.getTag();
            }
            // Converted cells are reused. Any view that a branch below leaves untouched keeps the
            // state from the previous item, for example the strike-through price when no price is set.
            final HomeGoodsModulesBean.ModularData modularData = data.getModularDataList().get(position);

            ImageView goodsPicIv  = goodsViewHolder.getView(R.id.goods_pic);
            TextView discountTV = goodsViewHolder.getView(R.id.discount);
            TextView titleTv = goodsViewHolder.getView(R.id.title);
            TextView memberPriceTv = goodsViewHolder.getView(R.id.member_price);
            TextView priceTv = goodsViewHolder.getView(R.id.price_tv);
            ImageView goodsAttributeIv = goodsViewHolder.getView(R.id.goods_attribute);
            ImageView goodsStateIv = goodsViewHolder.getView(R.id.goods_state);
            TextView preSaletv = goodsViewHolder.getView(R.id.is_pre_sale);
            ImageView iv_to_cart = goodsViewHolder.getView(R.id.iv_to_cart);

            // 设置加入购物车
            if (!isShowCart) {
                // Removing the listener as well keeps a recycled cell from sending a cart request
                // for the goods it showed before.
                iv_to_cart.setVisibility(View.GONE);
                iv_to_cart.setOnClickListener(null);
            }else{
                // Red icon only when the item is not pre-sale and its status is 0; the gray icon
                // stays clickable, and the server response decides the outcome.
                if (modularData.getIsPreSale() == 0 && modularData.getItemStatus() == 0) {
                    iv_to_cart.setImageResource(R.drawable.ic_shopping_car_red);
                } else {
                    iv_to_cart.setImageResource(R.drawable.ic_shopping_car_gray);
                }
                iv_to_cart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The click requests fresh product detail, with item type and stock type
                        // fixed to "0" and the customer id and location taken from Constants and
                        // App.
                        Map<String, String>  params = new HashMap<String, String>();
                        params.put("CustomerId", String.valueOf(Constants.getCustomerId()));
                        params.put("ItemId", modularData.getLocalItemId() + "");
                        params.put("ItemType", "0");
                        params.put("StoreId", modularData.getStoreId() + "");
                        params.put("StockType", "0");
                        params.put("Longitude", String.valueOf(App.getContext().customerLng));
                        params.put("Latitude",String.valueOf(App.getContext().customerLat));

                        RequestApi.getInstance().getProDetailInfo(params, new StandardCallback(activity) {
                            @Override
                            public void onResult(BaseAnalysis analysis) throws Exception {
                                JsonAnalysis<ProDetailBean> jsonAnalysis = new JsonAnalysis<>();
                                ProDetailBean proDetailModel = jsonAnalysis.fromJson(analysis.getResult(), ProDetailBean.class);
                                // Only a detail that is not pre-sale and has status 0 opens the
                                // SKU picker anchored on the clicked icon. A non-zero status shows
                                // the stock message first, even when the item is also pre-sale:
                                // isPreSale 1 with status 2 shows the stock toast.
                                if (proDetailModel.getIsPreSale() == 0 && BaseParser.parseInt(proDetailModel.getItemStatus()) == 0) {
                                    productListAddCarView.requestItemSkuInfo((Activity) mContext, v, proDetailModel.getStoreId(), proDetailModel.getLocalItemId() + "", proDetailModel.getStoreCount() + "");
                                } else {
                                    if (BaseParser.parseInt(proDetailModel.getItemStatus()) != 0) {
                                        ToastUtil.showToast(mContext, "商品库存不足");
                                    } else {
                                        ToastUtil.showToast(mContext, "预售商品暂无法加入购物车");
                                    }
                                }
                            }

                            @Override
                            public void onError(int type) {

                            }
                        });
                    }

                });
                iv_to_cart.setVisibility(View.VISIBLE);
            }
            // 图片
            if (!StringUtils.isEmpty(modularData.getPicUrl())) {
                // The URL tag only reloads the image when the URL changes on a reused cell.
                boolean needload = false;
                // An empty tag means a first load, and a different URL means a reload. The same
                // URL skips everything, leaving the current image and its listener in place.
                if(StringUtils.isEmpty((String) goodsPicIv.getTag(R.id.tag_picurl))) {
                    goodsPicIv.setTag(R.id.tag_picurl,modularData.getPicUrl());
                    needload = true;
                } else if(!( modularData.getPicUrl()).equals(goodsPicIv.getTag(R.id.tag_picurl))) {
                    goodsPicIv.setTag(R.id.tag_picurl,modularData.getPicUrl());
                    needload = true;
                }
                if(needload){
                    // Two square columns share the screen width minus 30 dp. For example, with a
                    // 1080 px display and 30 dp equal to 90 px, (1080 - 90) / 2 gives a 495 x 495
                    // image.
                    int width = (DimensUtil.getDisplayWidth(mContext) - DimensUtil.dpToPixels(mContext, 30)) / 2;
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
                    goodsPicIv.setLayoutParams(layoutParams);
                    // The load runs on each layout change. The previous listener of a recycled
                    // view is removed first.
                    if (goodsViewHolder.picLoadListener != null) {
                        goodsPicIv.removeOnLayoutChangeListener(goodsViewHolder.picLoadListener);
                    }
                    goodsViewHolder.picLoadListener = new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            WelreVioImageLoader.getInstance().loadImage(PictureSpaceCenter.getHandledUrl(mContext,modularData.getPicUrl(),400), R.drawable.list_loading_goods2, goodsPicIv);
                        }
                    };
                    goodsPicIv.addOnLayoutChangeListener(goodsViewHolder.picLoadListener);
                }
            }
            // 折扣
            if (!StringUtils.isEmpty(modularData.getDiscount())) {
                // The discount is hidden when CommonUtil's formatted value is empty or parses to
                // 0; otherwise it is shown with the 折 suffix.
                String discount = CommonUtil.formatDiscount(modularData.getDiscount());
                if (StringUtils.isEmpty(discount)|| BaseParser.parseDouble(discount) == 0) {
                    discountTV.setVisibility(View.GONE);
                } else {
                    discountTV.setText(discount + "折");
                    discountTV.setVisibility(View.VISIBLE);
                }
            } else {
                discountTV.setVisibility(View.GONE);
            }

            // 标题
            if (!StringUtils.isEmpty(modularData.getTitle())) {
                if (modularData.getIsPreSale() == 1) {
                    // Pre-sale titles get two leading full-width spaces; an isPreSale value other
                    // than 0 or 1 leaves the previous title text.
                    titleTv.setText("　　" + modularData.getTitle());
                } else if (modularData.getIsPreSale() == 0) {
                    titleTv.setText(modularData.getTitle());
                }
            }
            //是否预售
            if(!StringUtils.isEmpty(modularData.getIsPreSale() + "")){
                if (modularData.getIsPreSale() == 1) {
                    preSaletv.setVisibility(View.VISIBLE);
                } else if (modularData.getIsPreSale() == 0) {
                    preSaletv.setVisibility(View.GONE);
                }
            }
            // 会员价
            if (modularData.getMemberPrice() != null) {
                // For example, 12.5 formats to "12.50", and the span below sets the last two
                // characters "50" to an absolute size of 20 px.
                String str = df.format(modularData.getMemberPrice()) + "";

                convertView.findViewById(R.id.member).setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder(str);

                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(20);
                builder.setSpan(sizeSpan, builder.length() - 2, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                memberPriceTv.setText(builder);
            } else {
                // INVISIBLE rather than GONE keeps the member row's space, so cells with and
                // without a member price keep the same layout.
                convertView.findViewById(R.id.member).setVisibility(View.INVISIBLE);
                memberPriceTv.setText("");
            }
            // 价格，仅当原价大于会员价时显示
            if (!StringUtils.isEmpty(modularData.getPrice() + "") && modularData.getMemberPrice() != null) {
                // The struck-through original price appears only when the price compares greater
                // than the member price, e.g. 19.90 against 12.50. An equal or lower price clears
                // the text.
                if (modularData.getPrice().compareTo(modularData.getMemberPrice()) == 1) {
                    priceTv.setText("¥" + dfTo.format(modularData.getPrice()));
                    priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    priceTv.setText("");
                }
            }
            // 标签
            if (!StringUtils.isEmpty(modularData.getItemTradeType() + "")) {
                // Icon URLs and icon sizes come from the GoodsTagModelWork singleton. Trade type 1
                // uses the bonded icon, 2 uses the direct-mail icon, and any other value hides the
                // tag.
                String bondedIconUrl = goodsTagModelWork.getBondedIconUrl();
                String directMailIconUrl = goodsTagModelWork.getDirectMailIconUrl();
                if (modularData.getItemTradeType() == 1) {
                    goodsAttributeIv.setVisibility(View.VISIBLE);
                    goodsTagModelWork.getBondedIconLayoutParams(goodsAttributeIv.getLayoutParams());
                    WelreVioImageLoader.getInstance().loadImage(bondedIconUrl, R.drawable.list_loading_goods2, goodsAttributeIv);
                } else if (modularData.getItemTradeType() == 2) {
                    goodsAttributeIv.setVisibility(View.VISIBLE);
                    goodsTagModelWork.getDirectMailIconLayoutParams(goodsAttributeIv.getLayoutParams());
                    WelreVioImageLoader.getInstance().loadImage(directMailIconUrl, R.drawable.list_loading_goods2, goodsAttributeIv);
                }else {
                    goodsAttributeIv.setVisibility(View.GONE);
                }

            }
            //商品状态标签
            if (!StringUtils.isEmpty(modularData.getItemStatus() + "")) {
                // Status 1 shows ic_yixiajia and status 2 shows ic_sale_out; any other status
                // hides the state icon.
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
            //预售状态标签
            if (!StringUtils.isEmpty(modularData.getIsPreSale() + "")) {
                if (modularData.getIsPreSale() == 1) {
                    preSaletv.setVisibility(View.VISIBLE);
                } else if (modularData.getIsPreSale() == 0) {
                    preSaletv.setVisibility(View.GONE);
                }
            }

            return convertView;
        }

    }

    /**
     * Per-cell helper that looks each child view up once with findViewById. It also remembers the
     * image's layout listener so getView can remove it when the cell is reused.
     */
    private class GoodsViewHolder {
        private Map<Integer, View> viewCache = new HashMap();
        private View itemView;
        private View.OnLayoutChangeListener picLoadListener;

        public GoodsViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
        }

        /**
         * The cast to T is unchecked, so asking for the wrong view type fails only where the
         * result is assigned. A null lookup result is cached too, so it is searched for again on
         * the next call.
         */
        public <T extends View> T getView(int viewId) {
            View view = null;
            if (itemView == null) {
                return null;
            }
            if ((view = viewCache.get(viewId)) == null) {
                view = itemView.findViewById(viewId);
                viewCache.put(viewId, view);
            }
            return (T) view;

        }
    }
}
