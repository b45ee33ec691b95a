/*
 * Passes quick-delivery list and product-detail requests through to the shared RequestApi
 * instance, which reports results to the caller's StandardCallback. A single lazily created
 * instance is handed out by getInsetance.
 */
package app.zalletix.model.modelWork.productList;

import app.zalletix.api.RequestApi;

import com.sylarix.module.common.StandardCallback;

import java.util.HashMap;
import java.util.Map;

public class SpeedinessModelWork {

    /**
     * Holds the one shared instance. It stays null until the first getInsetance call creates it.
     */
    private static SpeedinessModelWork modelWork;

    private SpeedinessModelWork() {

    }

    public static SpeedinessModelWork getInsetance() {
        if (modelWork == null) {
            modelWork = new SpeedinessModelWork();
        }
        return modelWork;
    }

    /**
     * Every argument is forwarded unchanged and in the same order. Paging and sorting values
     * travel as strings.
     */
    public void getQuickDeliveryItemList(String customerId, String storeId, String pageIndex,
                                         String pageSize, String orderType, String orderTypeIndex,
                                         String jsonItemCategoryId, String keyWord,StandardCallback callBack) {
        RequestApi.getInstance().getQuickDeliveryItemList(customerId, storeId, pageIndex, pageSize, orderType,
                orderTypeIndex, jsonItemCategoryId, keyWord,callBack);
    }


    public void getProductDetailBean(String CustomerId, String ItemId, String ItemType, String StoreId,
                                     String Longitude, String Latitude,StandardCallback callback) {
        // Each argument is stored under a key spelled exactly like its parameter name, so the map
        // keys become the request's field names.
        Map<String, String> params = new HashMap<>();
        params.put("CustomerId", CustomerId);
        params.put("ItemId", ItemId);
        params.put("ItemType", ItemType);
        params.put("StoreId", StoreId);
        params.put("Longitude", Longitude);
        params.put("Latitude", Latitude);
        RequestApi.getInstance().getProDetailInfo(params,callback);
    }

}
