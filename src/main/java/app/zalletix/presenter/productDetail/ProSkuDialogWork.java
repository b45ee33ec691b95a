/*
 * Turns the SKU dialog's request data into server calls on the RequestApi singleton, each taking
 * the caller's StandardCallback so responses go straight back to ProSkuDialogPresenter. The
 * add-to-cart and buy requests read quantity and SKU id from the selection map under PRONNUM and
 * SELECTSKUID and send them as ItemCount and SkuId.
 */
package app.zalletix.presenter.productDetail;

import android.app.Activity;

import app.zalletix.api.RequestApi;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.StandardCallback;

import java.util.HashMap;
import java.util.Map;

public class ProSkuDialogWork {
    private Activity context;

    public ProSkuDialogWork(Activity act) {
        this.context = act;
    }

    void addCartData(String customerId, String itemId, String itemType, Map<String, String> selectValue, String storeId,
            int packageId, String StoreNo, String groupActivityId, String liveId, String liveType, String TYPE,
            StandardCallback standardCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("CustomerId", customerId);
        map.put("ItemId", itemId);
        map.put("ItemType", itemType);
        map.put("ItemCount", selectValue.get("PRONNUM"));
        map.put("SkuId", selectValue.get("SELECTSKUID"));
        map.put("StoreId", storeId);
        // Only packageId 3 asks the server to check for an unpaid order of the same group
        // purchase; every other id sends 0.
        if (packageId == 3) {
            map.put("IsVerifyExistGroupOrder", "1");//会判断当前会员是否存在待付款的同款拼团订单
        } else {
            map.put("IsVerifyExistGroupOrder", "0");
        }

        map.put("LiveId", liveId);
        // liveId and liveType are sent as given, with no defaulting for empty values.
        map.put("LiveType", liveType);//用于视频直播和品牌直播统计
        map.put("StockType", TYPE);//这是影响到购物车加减数量接口返回的itemNum  0实体库存 1业务库存
        RequestApi.getInstance().addProCart(map, standardCallback);
    }

    void buy(String customerId, String itemId, String itemType, Map<String, String> selectValue, String storeId,
            int packageId, String groupActivityId, String guiderId, String liveId, String liveType,
            String stockType, String promotionId, StandardCallback standardCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", customerId);
        params.put("ItemId", itemId);
        params.put("ItemType", itemType);
        params.put("ItemCount", selectValue.get("PRONNUM"));
        params.put("SkuId", selectValue.get("SELECTSKUID"));
        params.put("StoreId", storeId);
        params.put("GuideId", String.valueOf(guiderId));
        params.put("LiveId", liveId);
        params.put("LiveType", liveType);//用于视频直播和品牌直播统计

        // promotionId is sent as given; the presenter passes its promotionIds argument here.
        params.put("PromotionId", promotionId);
        //stockType：0实体库存 1业务库存
        params.put("StockType", StringUtils.isEmpty(stockType) ? "0" : stockType);
        // Unlike addCartData, an empty stock type here falls back to "0", and GroupActivityId is
        // sent only for packageId 3 with a non-empty id.
        if (packageId == 3) {
            params.put("IsVerifyExistGroupOrder", "1");//会判断当前会员是否存在待付款的同款拼团订单
            if (!StringUtils.isEmpty(groupActivityId)) {
                params.put("GroupActivityId", groupActivityId);
            }
        } else {
            params.put("IsVerifyExistGroupOrder", "0");
        }
        RequestApi.getInstance().submitBuyItem(params, standardCallback);
    }

    void changeCartNum(String customerId, String itemId, String itemNum, String skuId, int countType, String storeId,
            int stockType, StandardCallback standardCallback) {
        // Passes skuId before itemNum, the reverse of this method's own parameter order.
        RequestApi.getInstance()
                .getTakeAwayFormCartItemCountInfo(customerId, itemId, skuId, itemNum, countType, storeId, stockType, standardCallback);
    }

    public void getItemSkuInfo(int storeId, int customerId, String itemId, String StockType,
            StandardCallback standardCallback) {
        // storeId is turned into text by concatenation, and the package argument is sent as an
        // empty string.
        RequestApi.getInstance().getItemSkuInfo("" + storeId, itemId, "", StockType, standardCallback);
    }
}
