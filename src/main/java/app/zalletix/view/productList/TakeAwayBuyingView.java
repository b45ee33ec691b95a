/*
 * Handles cart actions for rows of a take-away goods list. The click listener handed to
 * TakeAwayGoodsAdapter through init() finds the tapped row by its position tag and checks stock
 * and quantity. For plain goods it asks ProSkuDialogPresenter to change the cart by one; for
 * multi-spec goods it fetches spec data and opens ProSkuDialog so the user picks a spec and count.
 * The presenter reports back through the two contract interfaces, and results refresh the shop
 * cart through EventPostCenter, write the new count into the row's bean and redraw the adapter.
 * The bean of the last row acted on is a field shared by the click path and those callbacks.
 */
package app.zalletix.view.productList;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import app.zalletix.R;
import app.zalletix.center.EventPostCenter;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.model.javabean.productList.TakeAwayGoodsBean;
import app.zalletix.presenter.productDetail.ProSkuContract;
import app.zalletix.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.presenter.productDetail.ProSkuDialogPresenter;
import app.zalletix.view.productDetail.ProSkuDialog;

import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;

import java.util.Map;

/**
 * 外卖购物view
 */

public class TakeAwayBuyingView implements ProSkuDialog.IProSkuOperatorListener, ProSkuDialogContract,
        ProSkuContract {
    private Activity context;
    private TakeAwayGoodsAdapter takeAwayGoodsAdapter;
    private String storeId;
    //    商品规格
    private ProSkuDialogPresenter skuDialogPresenter;
    private ProSkuDialog skuDialog;
    private ProDetailBean proDetailBean;
    /**
     * This holds the last item acted on. The result in addCartSuccess updates this bean;
     * takeAwayCartResult first looks its row up by the returned id.
     */
    private TakeAwayGoodsBean takeAwayGoodsBean;

    /**
     * Registers this object with the presenter for both dialog and SKU results and makes it the
     * dialog's operation listener, so every response lands in the callbacks below; the adapter
     * must not be null because init() uses it.
     */
    public TakeAwayBuyingView(Activity context,
                              @NonNull TakeAwayGoodsAdapter takeAwayGoodsAdapter,
                              String storeId) {
        this.context = context;
        this.takeAwayGoodsAdapter = takeAwayGoodsAdapter;
        this.storeId = storeId;
        skuDialogPresenter = new ProSkuDialogPresenter(context);
        skuDialogPresenter.setDialogContract(this);
        skuDialogPresenter.setSkuContract(this);
        skuDialog = new ProSkuDialog(context);
        skuDialog.setIProSkuOperatorListener(this);
    }

    /**
     * Must be called after construction; until then the adapter hands no listener from this class
     * to its quantity and add-to-cart icons.
     */
    public void init() {
        takeAwayGoodsAdapter.setTakeAwayGoodsActionListener(onClickListener);
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter stores the row position on each icon under R.id.tag_position, so one
            // listener serves every row; the cast unboxes that stored Integer.
            int position = (int) v.getTag(R.id.tag_position);
            TakeAwayGoodsBean takeAwayGoodsBean = takeAwayGoodsAdapter.getItem(position);
            switch (v.getId()) {
                case R.id.item_take_away_goods_to_shopcart_iv://点击加入购物车
                    // A stock count of zero stops the add before any request is sent.
                    if (takeAwayGoodsBean.getStoreCount() == 0) {
                        ToastUtil.showToast(context, "商品库存不足");
                        return;
                    }

                    if (takeAwayGoodsBean.isHasSku()) {//多规格
                        skuGoodsAdding(v, takeAwayGoodsBean);
                    } else {
                        goodsAdding(v, takeAwayGoodsBean);
                    }
                    break;
                case R.id.item_take_away_goods_num_remove_iv://点击减少商品数量
                    // A row with nothing in the cart cannot go lower, so no request is made.
                    if (takeAwayGoodsBean.getItemNum() <= 0) {
                        ToastUtil.showToast(context, "不能再减少了哦");
                        return;
                    }
                    if (takeAwayGoodsBean.isHasSku()) {//多规格
                        ToastUtil.showToast(context, "多规格商品仅可在购物车删除~");
                    } else {
                        goodsRemoving(v, takeAwayGoodsBean);

                    }
                    break;
                case R.id.item_take_away_goods_num_add_iv://点击加入商品数量
                    int num = takeAwayGoodsBean.getItemNum();
                    // Adding is refused once the cart count reaches stock: with 5 in stock and 5
                    // in the cart, 5 >= 5 shows the toast.
                    if (num >= takeAwayGoodsBean.getStoreCount()) {
                        ToastUtil.showToast(context, "数量超出范围");
                        return;
                    }
                    if (takeAwayGoodsBean.isHasSku()) {//多规格
                        skuGoodsAdding(v, takeAwayGoodsBean);

                    } else {
                        goodsAdding(v, takeAwayGoodsBean);
                    }
                    break;
            }
        }
    };

    /**
     * 外卖购物车内商品数量减1
     */
    private void goodsRemoving(View v, TakeAwayGoodsBean takeAwayGoodsBean) {
        // Remembers the row so later callbacks can update it; the request removes exactly one unit
        // of the non-spec item from this store.
        this.takeAwayGoodsBean = takeAwayGoodsBean;
        skuDialogPresenter.changeCartNum(Constants.getCustomerId() + ""
                , takeAwayGoodsBean.getLocalItemId()//商品id
                , "1"// proNnum,商品数量
                , "0"//skuId为"0"表示非多规格商品
                , 0//  0减，1加
                , storeId
                , 0
                , v);
    }

    /**
     * 外卖购物车内商品数量加1
     */
    private void goodsAdding(View v, TakeAwayGoodsBean takeAwayGoodsBean) {
        this.takeAwayGoodsBean = takeAwayGoodsBean;
        skuDialogPresenter.changeCartNum(Constants.getCustomerId() + ""
                , takeAwayGoodsBean.getLocalItemId()//商品id
                , "1"// proNnum,商品数量
                , "0"//skuId为"0"表示非多规格商品
                , 1//  0减，1加
                , storeId
                , 0
                , v);
    }

    /**
     * 添加多规格商品
     */
    private void skuGoodsAdding(View v, TakeAwayGoodsBean takeAwayGoodsBean) {
        // initPro must run first, because itemSkuInfo later copies the fetched spec data into the
        // proDetailBean built here and shows the dialog with it.
        this.takeAwayGoodsBean = takeAwayGoodsBean;
        initPro();
        skuDialogPresenter.getItemSkuInfo(takeAwayGoodsBean.getStoreId(), Constants.getCustomerId(), takeAwayGoodsBean.getLocalItemId(), null);
    }

    @Override
    public void buyNow(Map<String, String> selectValue, Button btn) {

    }

    /**
     * Called by the dialog once a spec and count are chosen; the quantity and SKU id come from its
     * selection map under PRONNUM and SELECTSKUID, and the add or subtract flag comes from the
     * dialog itself.
     */
    @Override
    public void addCart(Map<String, String> selectValue, Button btn) {
        //多规格商品 加入外卖列表
        skuDialogPresenter.changeCartNum(Constants.getCustomerId() + ""
                , proDetailBean.getLocalItemId()//商品id
                , selectValue.get("PRONNUM")// proNnum,商品数量
                , selectValue.get("SELECTSKUID")//skuId为"0"表示非多规格商品
                , skuDialog.getOperatottpeType()
                , storeId
                , 0//加入外卖列表
                , btn);
    }

    @Override
    public void onClose() {

    }

    @Override
    public void addCartSuccess(int addNum) {
        // Refreshes the cart count and cart, then adds the confirmed amount to the remembered row:
        // with 2 in the cart and addNum 1, the int sum 3 becomes the string "3" for the setter.
        EventPostCenter.getInstance().refreshShopCartNum();
        EventPostCenter.getInstance().refreshShopCart();
        takeAwayGoodsBean.setItemNum(takeAwayGoodsBean.getItemNum() + addNum + "");
        takeAwayGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void takeAwayCartResult(String id, int count, int operatotpeType) {
        EventPostCenter.getInstance().refreshShopCartNum();
        EventPostCenter.getInstance().refreshShopCart();
        // The result carries an absolute count, so the row is found by comparing its item id as
        // text with the returned id, and its count is overwritten rather than incremented.
        for (TakeAwayGoodsBean b : takeAwayGoodsAdapter.getModels()) {
            if (String.valueOf(b.getLocalItemId()).equals(id)) {
                takeAwayGoodsBean = b;
                break;
            }
        }
        takeAwayGoodsBean.setItemNum(count + "");
        takeAwayGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void buyResult(String html5Params) {

    }

    @Override
    public void contractError(int contactType, BaseAnalysis analysis, String html5Params) {
        // Only contract type 0 shows the server message; other types are ignored here.
        switch (contactType) {
            case 0:
                ToastUtil.showToastLong(context, analysis.msg() + "");
                break;
        }
    }

    @Override
    public void onErroe(int contactType) {

    }

    @Override
    public void itemSkuInfo(ProSkuInfoBean proDetailBeans) {
        // Copies spec properties, path map, item list and promotion limit onto the bean built by
        // initPro, so the dialog gets the row's data and the spec data together.
        proDetailBean.setSkuProps(proDetailBeans.getSkuProps());
        proDetailBean.setPpathIdMap(proDetailBeans.getPpathIdMap());
        proDetailBean.setItemInfoList(proDetailBeans.getItemInfoList());
        proDetailBean.setPromotionLimitQuantity(String.valueOf(proDetailBeans.getPromotionLimitQuantity()));
        proDetailBean.setPromotionLimitQuantityTips(proDetailBeans.getPromotionLimitQuantityTips());
        skuDialog.setProData(proDetailBean, 0);
        skuDialog.setBtnState(1);
        // The show call is skipped when the dialog is already open, so a repeated fetch only
        // refreshes its data.
        if (!skuDialog.isShowing())
            skuDialog.show();
    }

    private void initPro() {
        // A fresh bean for each spec add, so data from a previously tapped row never carries over;
        // numbers are passed as strings because these setters take text.
        proDetailBean = new ProDetailBean();
        proDetailBean.setStoreCount(takeAwayGoodsBean.getStoreCount() + "");
        proDetailBean.setPrice(takeAwayGoodsBean.getPrice() + "");
        proDetailBean.setMemberPrice(takeAwayGoodsBean.getMemberPrice() + "");
        proDetailBean.setPicUrl(takeAwayGoodsBean.getPicUrl());
        proDetailBean.setProStatus(takeAwayGoodsBean.getItemStatus() + "");
        proDetailBean.setLocalItemId(takeAwayGoodsBean.getLocalItemId());
        proDetailBean.setTitle(takeAwayGoodsBean.getTitle());
        proDetailBean.setItemType(1);//多规格商品

    }
}
