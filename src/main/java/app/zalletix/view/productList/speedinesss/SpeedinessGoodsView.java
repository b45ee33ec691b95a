/*
 * Shows quick-delivery goods in a RecyclerView, with an optional header and an end-of-list footer,
 * and lets the user change each item's cart count from its row. Plain items send one-unit changes
 * straight to the sku dialog presenter. Multi-spec items first load the product detail through a
 * ProductPresenter, then open a ProSkuDialog whose add-to-cart comes back through addCart.
 * takeAwayGoodsBean holds the row being changed: it must be set before a request, and the cart
 * callbacks write the new count into it and refresh both adapters. setData replaces or appends
 * pages, and tapping a row opens the goods detail page.
 */
package app.zalletix.view.productList.speedinesss;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.EventPostCenter;
import app.zalletix.center.UIHelper;
import app.zalletix.core.App;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.coupon.CashCouponBean;
import app.zalletix.model.javabean.liveShow.LiveInfoBean;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProDetailPackageInfoBean;
import app.zalletix.model.javabean.productDetail.ProEvaluationInfoBean;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.presenter.productDetail.ProSkuDialogPresenter;
import app.zalletix.presenter.productDetail.ProductDetailContract;
import app.zalletix.presenter.productDetail.ProductPresenter;
import app.zalletix.view.productDetail.ProSkuDialog;
import app.zalletix.view.productList.WrapAdapter;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.androidframe.common.text.SpannableStringUtil;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpeedinessGoodsView implements ProductDetailContract, ProSkuDialog.IProSkuOperatorListener, ProSkuDialogContract {
    private final LayoutInflater inflaters;
    /**
     * Wraps adapter to add the header and footer rows; after any change to beanList both adapters
     * are notified.
     */
    private WrapAdapter wrapAdapter;
    private SpeedinessAdapter adapter;
    /**
     * End-of-list area inside footerView, shown only once beanList holds at least totalCount
     * items.
     */
    private RelativeLayout footLayout;
    private View footerView;
    private Activity context;
    /**
     * Spec chooser for multi-spec items; its add-to-cart action reaches addCart through the
     * listener set in initView.
     */
    private ProSkuDialog skuDialog;
    /**
     * Last detail loaded by skuGoodsAdding; addCart takes the item id from it, so it must be
     * loaded before the dialog can add.
     */
    private ProDetailBean proDetailBean;
    /**
     * Row whose cart count is being changed; each cart request sets it first, and cartNum writes
     * the returned count into it.
     */
    private TakeAwayGoodsBean takeAwayGoodsBean;
    private String storeId;
    /**
     * Backing list shared by the adapter and both click listeners, which find rows by the position
     * stored in view tags.
     */
    private List<TakeAwayGoodsBean> beanList = new ArrayList<>();
    private ProSkuDialogPresenter skuDialogPresenter;


    /**
     * context is later cast to BaseActivity for detail jumps, so it must be one for row taps to
     * work.
     */
    public SpeedinessGoodsView(Activity context, View header, RecyclerView recyclerView) {
        this.context = context;
        inflaters = LayoutInflater.from(context);
        initView(recyclerView, header);
    }

    /**
     * Wires the presenter and dialog callbacks to this object, then builds the adapter chain; the
     * header goes in before setAdapter and the footer after.
     */
    private void initView(RecyclerView recyclerView, View header) {
        skuDialogPresenter = new ProSkuDialogPresenter(context);
        skuDialogPresenter.setDialogContract(this);
        skuDialog = new ProSkuDialog(context);
        skuDialog.setIProSkuOperatorListener(this);
        // Inflated with no parent, so layout params from the root of the footer layout are not
        // applied.
        footerView = LayoutInflater.from(context).inflate(R.layout.footer_goods_layout, null);
        footLayout = (RelativeLayout) footerView.findViewById(R.id.goods_footer_comment);
        if (adapter == null) {
            adapter = new SpeedinessAdapter();
        }
        if (wrapAdapter == null) {
            wrapAdapter = new WrapAdapter<>(adapter);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        if (header != null) {
            wrapAdapter.addHeaderView(header);
        }
        recyclerView.setAdapter(wrapAdapter);
        wrapAdapter.addFooterView(footerView);
    }

    /**
     * isDonw true replaces the list with the first page, false appends the next page. The footer
     * is hidden first and shown again only when all items are loaded: with totalCount 25 and pages
     * of 10, it shows after the third call, when 25 >= 25. A totalCount of 0 shows it even for an
     * empty list.
     */
    public void setData(List<TakeAwayGoodsBean> list, boolean isDonw, int totalCount) {
        footLayout.setVisibility(View.GONE);
        if (isDonw) {
            beanList.clear();
            beanList.addAll(list);
        } else {
            beanList.addAll(list);
        }
        if (beanList.size() >= totalCount) {
            footLayout.setVisibility(View.VISIBLE);
        }
        Debug.d("GetQuickDeliveryItemList", "GetQuickDeliveryItemList beanList=" + beanList.size());
        adapter.notifyDataSetChanged();
        wrapAdapter.notifyDataSetChanged();
    }


    /**
     * Handles the three cart controls of a row; the position tag set in onBindViewHolder picks the
     * bean.
     */
    private View.OnClickListener takeAwayGoodsActionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 商品列表数量加减
            int position = (int) v.getTag(R.id.tag_position);
            TakeAwayGoodsBean bean = beanList.get(position);
            switch (v.getId()) {
                // The cart icon adds without the stock check the plus button makes; multi-spec
                // items go through the detail and dialog path.
                case R.id.item_take_away_goods_to_shopcart_iv:
                    if (bean.isHasSku()) {
                        skuGoodsAdding(v, bean);
                    } else {
                        goodsAdding(v, bean);
                    }
                    break;

                // Removal needs a positive count, and multi-spec items can't be removed here
                // because no sku is known for them in the list.
                case R.id.item_take_away_goods_num_remove_iv:
                    if (bean.getItemNum() <= 0) {
                        ToastUtil.showToast(context, "不能再减少了哦");
                    } else {
                        if (bean.isHasSku()) {
                            ToastUtil.showToast(context, "多规格商品仅可在购物车删除~");
                        } else {
                            goodsRemoving(v, bean);
                        }
                    }
                    break;

                case R.id.item_take_away_goods_num_add_iv:
                    // Adding stops at the item's store count: with count 5 and store count 5, only
                    // a toast shows.
                    int goodsCount = bean.getItemNum();
                    if (goodsCount >= bean.getStoreCount()) {
                        ToastUtil.showToast(context, "数量超出范围");
                    } else {
                        if (bean.isHasSku()) {
                            skuGoodsAdding(v, bean);
                        } else {
                            goodsAdding(v, bean);
                        }
                    }
                    break;
            }
        }

    };
    /**
     * Opens goods detail for the tapped row; storeId may still be null here if no detail has
     * loaded.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 跳商详
            int position = (int) v.getTag(R.id.tag_position);
            TakeAwayGoodsBean bean = beanList.get(position);
            UIHelper.startGoodsDetail((BaseActivity) context, bean.getLocalItemId(), storeId, "1");
        }
    };

    @Override
    public void buyNow(Map<String, String> data, Button view) {

    }

    /**
     * Sends the dialog's chosen count and sku id, read from data under the keys PRONNUM and
     * SELECTSKUID, with the dialog's operation type, for the loaded detail's item.
     */
    @Override
    public void addCart(Map<String, String> data, Button view) {
        skuDialogPresenter.changeCartNum(Constants.getCustomerId() + "", proDetailBean.getLocalItemId(), data.get("PRONNUM"), data.get("SELECTSKUID"), skuDialog.getOperatottpeType(),
                storeId, 1, view);
    }

    @Override
    public void onClose() {

    }

    @Override
    public void addCartSuccess(int operaterType) {
        // Adds operaterType to the row's current count as the new value, e.g. a count of 2 and
        // operaterType 1 writes "3".
        cartNum(context, (takeAwayGoodsBean.getItemNum() + operaterType) + "");
    }

    /**
     * Shared end of every cart callback: it tells other screens to refresh the cart and its badge
     * count, stores the new count on the current row, and redraws the list.
     */
    private void cartNum(Activity context, String data) {
        EventPostCenter.getInstance().refreshShopCart();
        EventPostCenter.getInstance().refreshShopCartNum();
        // takeAwayGoodsBean must have been set by goodsAdding, goodsRemoving or skuGoodsAdding
        // before any cart callback arrives. Otherwise this call throws on null. takeAwayCartResult
        // first points it at the row whose id the result names.
        takeAwayGoodsBean.setItemNum(data);
        adapter.notifyDataSetChanged();
        wrapAdapter.notifyDataSetChanged();
    }

    @Override
    public void takeAwayCartResult(String itemLocalId, int count, int flag) {
        for (TakeAwayGoodsBean b : beanList) {
            if (String.valueOf(b.getLocalItemId()).equals(itemLocalId)) {
                takeAwayGoodsBean = b;
                break;
            }
        }
        cartNum(context, count + "");
    }

    @Override
    public void buyResult(String id) {

    }

    @Override
    public void contractError(int error, final BaseAnalysis analysis, String param) {
        // Only error code 0 gets a message; appending "" shows "null" if msg() returns null.
        switch (error) {
            case 0:
                ToastUtil.showToastLong(context, analysis.msg() + "");
                break;
        }
    }

    @Override
    public void onErroe(int type) {

    }

    @Override
    public void itemLiveInfo(List<LiveInfoBean> beanList) {

    }

    @Override
    public void itemEvaluationInfo(ProEvaluationInfoBean proEvaluationInfoBean) {

    }

    @Override
    public void itemCouponList(List<CashCouponBean> availableList, List<CashCouponBean> unavailableList) {

    }

    @Override
    public void error(BaseAnalysis analysis) {

    }

    @Override
    public void packageItemInfoCallback(ProDetailPackageInfoBean proDetailPackageInfoBean) {

    }

    /**
     * Remembers the row, then asks for a one-unit change with no sku id and operation type 1.
     */
    private void goodsAdding(View v, TakeAwayGoodsBean bean) {
        takeAwayGoodsBean = bean;
        // 1: add to cart
        skuDialogPresenter.changeCartNum(Constants.getCustomerId() + "", bean.getLocalItemId(), "1", "0", 1, cartStoreId(), 1, v);
    }

    /**
     * Same request as goodsAdding but with operation type 0; only reached for plain items with a
     * positive count.
     */
    private void goodsRemoving(View v, TakeAwayGoodsBean bean) {
        takeAwayGoodsBean = bean;
        // 0: remove from cart
        skuDialogPresenter.changeCartNum(Constants.getCustomerId() + "", bean.getLocalItemId(), "1", "0", 0, cartStoreId(), 1, v);
    }

    /**
     * The store of the loaded product detail, or the guide's store before one has loaded.
     */
    private String cartStoreId() {
        return storeId != null ? storeId : Constants.cust.getGuideBean().getStoreId();
    }

    /**
     * Remembers the row and loads its full detail with the guide's store id and the customer's
     * coordinates. A fresh presenter is made for each tap, and the result arrives in
     * getProductDetailBean, which opens the dialog.
     */
    private void skuGoodsAdding(View v, TakeAwayGoodsBean bean) {
        takeAwayGoodsBean = bean;
        ProductPresenter presenter = new ProductPresenter(context);
        presenter.setDetailContract(this);
        presenter.getProductDetailData(Constants.getCustomerId() + "", bean.getLocalItemId(), "1", Constants.cust.getGuideBean().getStoreId(), App.getContext().customerLng + "", App.getContext().customerLat + "", "1", v);
    }

    /**
     * A detail with store count 0 only gets the sold-out toast; otherwise the dialog is filled and
     * shown, and show is skipped if it is already open.
     */
    @Override
    public void getProductDetailBean(ProDetailBean bean) {
        proDetailBean = bean;
        // storeId is filled only from a loaded product detail. Until one loads, the detail jump
        // passes a null storeId and the plain add and remove calls use the guide bean's store id.
        storeId = bean.getStoreId() + "";
        if (bean.getStoreCount() == 0) {
            ToastUtil.showToast(context, "该商品已售罄");
        } else {
            skuDialog.setProData(bean, 0);
            skuDialog.setBtnState(1);
            if (!skuDialog.isShowing()) {
                skuDialog.show();
            }
        }
    }

    /**
     * One row per beanList entry; header and footer rows come from wrapAdapter.
     */
    private class SpeedinessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SpeedinessViewHolder viewHolder = new SpeedinessViewHolder(inflaters.inflate(R.layout.item_take_away_speediness, parent, false));
            return viewHolder;
        }

        /**
         * Each bind fully resets badges, prices, controls and position tags, because recycled
         * holders keep the previous item's state.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final SpeedinessViewHolder viewHolder = (SpeedinessViewHolder) holder;
            final TakeAwayGoodsBean bean = beanList.get(position);
            //填充view
            WelreVioImageLoader.getInstance().loadImage(bean.getPicUrl(), R.drawable.ic_goods_default, viewHolder.goodsIv);
            //商品状态
            if (bean.getItemStatus() == 0) {
                viewHolder.saleOutIv.setVisibility(View.GONE);
            } else if (bean.getItemStatus() == 2) {
                viewHolder.saleOutIv.setVisibility(View.VISIBLE);
                viewHolder.saleOutIv.setImageResource(R.drawable.ic_sale_out);
            } else {
                viewHolder.saleOutIv.setVisibility(View.VISIBLE);
                viewHolder.saleOutIv.setImageResource(R.drawable.ic_yixiajia);
            }
            //商品名字
            StringUtils.setText(viewHolder.nameTv, bean.getTitle());
            //商品价格
            String priceText1 = "";
            // With a member price, its text is the main price and the plain price is shown struck
            // through beside it; otherwise the plain price, prefixed with ¥, is the main price.
            if (bean.getMemberPrice() > 0) {
                priceText1 = bean.getMemberPriceText();
                String rawPrice = "¥" + bean.getPriceText();
                viewHolder.rawPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                viewHolder.rawPriceTv.setText(rawPrice);
            } else {
                priceText1 = "¥" + bean.getPriceText();
            }
            // The raw price is hidden when there is no member price or the member price exactly
            // equals the price, because only the member-price branch sets its text.
            if (bean.getMemberPrice() <= 0 || bean.getMemberPrice() == bean.getPrice()) {
                viewHolder.rawPriceTv.setVisibility(View.GONE);
            } else {
                viewHolder.rawPriceTv.setVisibility(View.VISIBLE);
            }
            SpannableStringBuilder priceBuilder1 = new SpannableStringBuilder(priceText1);
            // Renders the last two characters at 12dp, e.g. "¥12.50" has length 6, so characters 4
            // to 6, "50", get the smaller size.
            priceBuilder1 = SpannableStringUtil.getDifferentSizeText(priceBuilder1, DimensUtil.dpToPixels(context, 12.0F), priceText1.length() - 2, priceText1.length());
            viewHolder.priceTv.setText(priceBuilder1);
            //设置购物车图片点击事件
            viewHolder.toShopCartIv.setTag(R.id.tag_position, position);
            viewHolder.toShopCartIv.setOnClickListener(takeAwayGoodsActionListener);
            //增加数量
            viewHolder.addNumIv.setTag(R.id.tag_position, position);
            viewHolder.addNumIv.setOnClickListener(takeAwayGoodsActionListener);
            //减少数量状态
            viewHolder.removeNumIv.setTag(R.id.tag_position, position);
            viewHolder.removeNumIv.setOnClickListener(takeAwayGoodsActionListener);
            viewHolder.numTv.setText(bean.getItemNum() + "");

            // A listener that does nothing makes this area take its own taps, so they don't reach
            // the row listener that opens the detail page.
            viewHolder.noClickLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // Sold out (2), off shelf (1) and presale each hide both cart controls and show a
            // status text instead; the checks run in that order, so status wins over presale.
            if (bean.getItemStatus() == 2) {
                //卖光啦
                viewHolder.numEditLl.setVisibility(View.GONE);
                viewHolder.toShopCartIv.setVisibility(View.GONE);
                viewHolder.descriptionTv.setVisibility(View.VISIBLE);
                viewHolder.descriptionTv.setTextColor(context.getResources().getColor(R.color.light_text_color));
                viewHolder.descriptionTv.setText("卖光啦");
            } else if (bean.getItemStatus() == 1) {
                // 已下架
                viewHolder.numEditLl.setVisibility(View.GONE);
                viewHolder.toShopCartIv.setVisibility(View.GONE);
                viewHolder.descriptionTv.setVisibility(View.VISIBLE);
                viewHolder.descriptionTv.setTextColor(context.getResources().getColor(R.color.light_text_color));
                viewHolder.descriptionTv.setText("已下架");
            } else if (bean.isPreSale()) {
                viewHolder.numEditLl.setVisibility(View.GONE);
                viewHolder.toShopCartIv.setVisibility(View.GONE);
                viewHolder.descriptionTv.setVisibility(View.VISIBLE);
                viewHolder.descriptionTv.setTextColor(context.getResources().getColor(R.color.main_color));
                viewHolder.descriptionTv.setText("预售中");
            } else {
                viewHolder.descriptionTv.setVisibility(View.GONE);
                // A count of 0 shows only the cart icon; a positive count shows the stepper with
                // its number.
                if (bean.getItemNum() == 0) {
                    viewHolder.numEditLl.setVisibility(View.GONE);
                    viewHolder.toShopCartIv.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.numEditLl.setVisibility(View.VISIBLE);
                    viewHolder.toShopCartIv.setVisibility(View.GONE);

                    // Gray minus marks where the listener refuses removal: multi-spec items or a
                    // count of 0 or less.
                    if (bean.isHasSku() || bean.getItemNum() <= 0) {
                        viewHolder.removeNumIv.setImageResource(R.drawable.ic_num_remove_gray);
                    } else {
                        viewHolder.removeNumIv.setImageResource(R.drawable.ic_num_remove_red);
                    }
                    // Gray plus mirrors the listener's stock check: count at or above store count.
                    if (bean.getItemNum() >= bean.getStoreCount()) {
                        viewHolder.addNumIv.setImageResource(R.drawable.ic_num_add_gray);
                    } else {
                        viewHolder.addNumIv.setImageResource(R.drawable.ic_num_add_red);
                    }
                }
            }
            // Tapping anywhere else on the row opens its detail page through onClickListener.
            viewHolder.convertView.setTag(R.id.tag_position, position);
            viewHolder.convertView.setOnClickListener(onClickListener);
        }

        @Override
        public int getItemCount() {
            return beanList.size();
        }
    }


    /**
     * Looks up every child view once per holder so binds don't search the view tree again.
     */
    private class SpeedinessViewHolder extends RecyclerView.ViewHolder {
        private final View convertView;
        private final ImageView goodsIv;
        private final ImageView saleOutIv;
        private final TextView nameTv;
        private final TextView priceTv;
        private final TextView rawPriceTv;
        private final ImageView toShopCartIv;
        private final LinearLayout numEditLl;
        private final ImageView addNumIv;
        private final ImageView removeNumIv;
        private final TextView numTv;
        private final TextView descriptionTv;
        private final RelativeLayout noClickLayout;

        public SpeedinessViewHolder(View itemView) {
            super(itemView);
            convertView = itemView;
            goodsIv = (ImageView) ViewHolder.get(itemView, R.id.item_take_away_goods_iv);
            saleOutIv = (ImageView) ViewHolder.get(itemView, R.id.item_take_away_goods_sale_status_iv);
            nameTv = (TextView) ViewHolder.get(itemView, R.id.item_take_away_goods_name_tv);
            priceTv = (TextView) ViewHolder.get(itemView, R.id.item_take_away_goods_price_tv);
            rawPriceTv = (TextView) ViewHolder.get(itemView, R.id.item_take_away_goods_raw_price_tv);
            toShopCartIv = (ImageView) ViewHolder.get(itemView, R.id.item_take_away_goods_to_shopcart_iv);
            numEditLl = (LinearLayout) ViewHolder.get(itemView, R.id.item_take_away_goods_num_edit_ll);
            addNumIv = (ImageView) ViewHolder.get(itemView, R.id.item_take_away_goods_num_add_iv);
            removeNumIv = (ImageView) ViewHolder.get(itemView, R.id.item_take_away_goods_num_remove_iv);
            numTv = (TextView) ViewHolder.get(itemView, R.id.item_take_away_goods_num_tv);
            descriptionTv = (TextView) ViewHolder.get(itemView, R.id.item_take_away_goods_description_tv);
            noClickLayout = (RelativeLayout) ViewHolder.get(itemView, R.id.rlyt_no_click);
        }
    }
}
