/*
 * Forwards take-away item list requests to the shared RequestApi, which reports back through the
 * given callback. The list can be requested either with a config bean or, for keyword search, with
 * a search bean.
 */
package app.zalletix.model.modelWork.productList;

import app.zalletix.api.RequestApi;
import app.zalletix.model.javabean.productList.TakeAwayConfigBean;
import app.zalletix.model.javabean.productList.TakeAwaySearchConfigBean;

import com.sylarix.module.common.StandardCallback;

public class TakeAwayModelWork {

    public void getTakeAwayFormItemList(TakeAwayConfigBean takeAwayConfigBean, StandardCallback standardCallback) {
        RequestApi.getInstance().getTakeAwayFormItemList(takeAwayConfigBean, standardCallback);
    }


    /**
     * Same pass-through as the plain list call, but it sends the keyword search bean.
     */
    public void getTakeAwayFormItemListByKeyWord(TakeAwaySearchConfigBean takeAwaySearchConfigBean, StandardCallback standardCallback) {
        RequestApi.getInstance().getTakeAwayFormItemListByKeyWord(takeAwaySearchConfigBean,standardCallback);

    }
}
