/*
 * Thin package-private wrappers that send product-detail requests through the RequestApi
 * singleton, each passing the caller's StandardCallback through unchanged. Only
 * getProductDetailBean assembles a parameter map; the others forward their arguments directly.
 */
package app.zalletix.presenter.productDetail;

import app.zalletix.api.RequestApi;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.module.common.StandardCallback;

import java.util.HashMap;
import java.util.Map;

class ProductDetailDataWork {
    void getProductDetailBean(String CustomerId, String ItemId, String ItemType, String StoreId,
            String Longitude, String Latitude, String StockType, StandardCallback standardCallback) {
        //请求详情
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", CustomerId);
        params.put("ItemId", ItemId);
        params.put("ItemType", ItemType);
        params.put("StoreId", StoreId);
        params.put("Longitude", Longitude);
        params.put("Latitude", Latitude);
        // The stock type goes through BaseParser.parseInt, with 0 as its other argument, and is
        // sent back as text, so the server receives a number string.
        params.put("StockType", "" + BaseParser.parseInt(0, StockType));//0实体库存 1业务库存
        RequestApi.getInstance().getProDetailInfo(params, standardCallback);
    }

    void getItemCouponList(String CustomerId, String ItemId, String StoreId, StandardCallback standardCallback) {
        RequestApi.getInstance().getItemCouponList(CustomerId, ItemId, StoreId, standardCallback);
    }



    /**
     * Unlike getProductDetailBean, the coordinates arrive as doubles and stockType is forwarded
     * without parsing.
     */
    void getUpdateItemDetail(String customerId, String itemId, double lon, double lat, String storeId,
                                      String stockType, StandardCallback standardCallback) {
        RequestApi.getInstance().getUpdateItemDetail( customerId, itemId, lon, lat, storeId, stockType, standardCallback);
    }

    void getItemLiveInfo(int customerId, String itemId, StandardCallback standardCallback) {
        RequestApi.getInstance().getItemLiveInfo(customerId, itemId, standardCallback);
    }

    void getItemEvaluationInfo(int customerId, String itemId, StandardCallback standardCallback) {
        RequestApi.getInstance().getItemEvaluationInfo(customerId, itemId, standardCallback);
    }


}
