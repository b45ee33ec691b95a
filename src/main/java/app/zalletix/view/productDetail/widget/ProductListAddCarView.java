/*
 * Adds a product to the shopping cart from a list's plus button. requestItemSkuInfo fetches the
 * item's SKU info and then takes one of three paths: it shows an out-of-stock toast, it submits a
 * one-unit cart request straight to the presenter when the item has no SKU properties, or it fills
 * a ProDetailBean and opens the SKU dialog. The dialog calls back addCart with the chosen
 * quantity, SKU and store. addCart relies on proId having been saved by the last request. The
 * presenter reports success through addCartSuccess, which shows a toast and posts cart refresh
 * events.
 */
package app.zalletix.view.productDetail.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.zalletix.center.EventPostCenter;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productDetail.ProDetailBean;
import app.zalletix.model.javabean.productDetail.ProSkuInfoBean;
import app.zalletix.presenter.productDetail.ProSkuDialogContract;
import app.zalletix.presenter.productDetail.ProSkuDialogWork;
import app.zalletix.presenter.productDetail.ProductPresenter;
import app.zalletix.utils.Kv;
import app.zalletix.view.productDetail.ProSkuDialog;
import app.zalletix.view.shoppingcart.ShoppingCartEvent;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ProductListAddCarView implements ProSkuDialog.IProSkuOperatorListener, ProSkuDialogContract{

    private ProSkuDialog mDialog;

    private Context mContext;

    private ProSkuDialogWork mDialogWork;

    private ProductPresenter productPresenter;
    /**
     * Item id from the most recent requestItemSkuInfo call, read later by addCart. A new request
     * made before the dialog is confirmed changes which item gets added.
     */
    private String proId;
    /**
     * Created once and reused across requests. Each SKU request overwrites the fields it sets, and
     * any other fields keep their earlier values.
     */
    private ProDetailBean proDetailBean;

    /**
     * The context is cast to Activity for the dialog, the worker and the presenter, so any other
     * context type throws ClassCastException. Registering this object as both the dialog listener
     * and the presenter contract makes both report back here.
     */
    public ProductListAddCarView(Context mContext){
        this.mContext = mContext;
        mDialog = new ProSkuDialog((Activity) mContext);
        mDialogWork = new ProSkuDialogWork((Activity) mContext);
        mDialog.setIProSkuOperatorListener(this);
        productPresenter = new ProductPresenter((Activity)mContext);
        productPresenter.setProDialogContract(this);
    }

    /**
     * 获取商品的属性信息(点击加号)
     */
    public void requestItemSkuInfo(Activity context,View view, final int storeId, final String itemId, final String inventoryNum) {
        // Saved before the request so that addCart, which runs later from the dialog, knows which
        // item to submit.
        proId = itemId;
        mDialogWork.getItemSkuInfo(storeId, Constants.cust.getCustomerId(), itemId, "", new StandardCallback(context) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                JsonAnalysis<ProSkuInfoBean> analysis = new JsonAnalysis<>();
                ProSkuInfoBean skuInfoBean = analysis.fromJson(baseAnalysis.getResult(), ProSkuInfoBean.class);

                // Stock counts as empty only when both the fetched store count and the list's
                // inventoryNum are zero. For example, a store count of 0 with inventoryNum "3"
                // still goes on to the cart.
                if (skuInfoBean.getStoreCount()==0&& BaseParser.parseInt(inventoryNum)==0){
                    ToastUtil.showToast(mContext, "库存不足");
                }else {
                    // An item with no SKU properties needs no selection, so it goes straight to
                    // the cart with count 1 and SkuId "0" and no dialog is shown.
                    if (skuInfoBean.getSkuProps().length == 0){
                        Map<String, String> params = new HashMap<>();
                        params.put("ItemId", itemId);
                        params.put("ItemType", "1");
                        params.put("ItemCount", "1");
                        params.put("SkuId", "0");
                        params.put("StoreId", storeId + "");
                        params.put("StockType", "0");
                        params.put("CustomerId", Constants.cust.getCustomerId() + "");
                        params.put("LiveId", "");
                        params.put("LiveType", "");
                        params.put("IsVerifyExistGroupOrder", "0");
                        params.put("RegionCode", "");
                        // The button is null here; addCart passes the dialog's button instead.
                        productPresenter.submitShopCart(null,params);
                    }else {
                        // Copies the fetched SKU data into the shared bean, which is the form the
                        // dialog takes as input.
                        if(proDetailBean==null)proDetailBean = new ProDetailBean();
                        proDetailBean.setStoreCount("" + skuInfoBean.getStoreCount());
                        proDetailBean.setPrice("" + skuInfoBean.getPrice());
                        proDetailBean.setMemberPrice("" + skuInfoBean.getMemberPrice());
                        proDetailBean.setPicUrl(skuInfoBean.getPicUrl());
                        proDetailBean.setProStatus("" + skuInfoBean.getItemStatus());
                        proDetailBean.setLocalItemId(itemId);
                        proDetailBean.setTitle(skuInfoBean.getTitle());
                        proDetailBean.setItemType(1);
                        proDetailBean.setStoreId(storeId);
                        proDetailBean.setSkuProps(skuInfoBean.getSkuProps());
                        proDetailBean.setPpathIdMap(skuInfoBean.getPpathIdMap());
                        proDetailBean.setItemInfoList(skuInfoBean.getItemInfoList());
                        if (mDialog != null) {
                            mDialog.setProData(proDetailBean, 0);
                            mDialog.setBtnState(1);
                            mDialog.show();
                        }
                    }
                }
            }

            // This override adds no handling of its own when the request fails.
            @Override
            public void onError(int ErrorType) {

            }
        }.setSafeBtn(view));
    }

    @Override
    public void onClose() {

    }

    @Override
    public void addCart(Map<String, String> params, Button btn) {
        // Builds the same request as the no-SKU path, but count, SKU id and store id come from the
        // dialog's params under PRONNUM, SELECTSKUID and STOREID. RegionCode is not included here.
        Map<String, String> submitParam = new HashMap<>();
        submitParam.put("ItemId", proId);
        submitParam.put("ItemType", "1");
        submitParam.put("ItemCount", params.get("PRONNUM"));
        submitParam.put("SkuId", params.get("SELECTSKUID"));
        submitParam.put("StoreId", params.get("STOREID"));
        submitParam.put("StockType", "0");
        submitParam.put("CustomerId", Constants.cust.getCustomerId() + "");
        submitParam.put("LiveId", "");
        submitParam.put("LiveType", "");
        submitParam.put("IsVerifyExistGroupOrder", "0");
        productPresenter.submitShopCart(btn,submitParam);
    }

    /**
     * The presenter calls this after a cart submission succeeds. Posting the event as sticky means
     * a subscriber that registers later still receives eventType 23.
     */
    @Override
    public void addCartSuccess(int i) {
        ToastUtil.showToast(mContext,"加入购物车成功");
        EventPostCenter.getInstance().refreshShopCartNum();
        EventBus.getDefault().postSticky(new ShoppingCartEvent(Kv.create("eventType", Integer.valueOf(23))));
    }

    /**
     * This callback and the ones after it are empty, so buy results, contract errors and take-away
     * results trigger no action in this view.
     */
    @Override
    public void buyNow(Map<String, String> basketParams, Button zmBuy) {

    }
    @Override
    public void buyResult(String productId) {

    }
    @Override
    public void contractError(int errorType, BaseAnalysis response, String buy) {

    }

    @Override
    public void takeAwayCartResult(String itemId, int proNum, int type) {

    }

    @Override
    public void onErroe(int errorType) {

    }
}
