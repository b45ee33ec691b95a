package app.zalletix.model.modelWork.logistics;

import android.app.Activity;

import app.zalletix.model.javabean.logstics.StoreSelfPickUpBean;

import java.util.List;

/**
 * 物流接口
 */
public interface SelfPickUpWork {

    /***
     * 获取可自提门店列表
     * @param c
     * @param customerId
     * @param storeId
     * @param longitude
     * @param latitude
     * @param pageIndex
     * @param pageSize
     * @param callBack
     */
    void getStorePickList(Activity c, int customerId, String storeId, double longitude, double latitude, int pageIndex, int pageSize, final OnStorePickListCallBack callBack);


    interface OnStorePickListCallBack {
        /**
         * total is the server count for the whole list, not the size of this page.
         */
        void getStorePickListDataSuccess(List<StoreSelfPickUpBean> storeSelfPickUpBeanList, int total);

        /**
         * pageIndex is passed back so the caller knows which page failed.
         */
        void getnStorePickListDataFail(String errorTitle, int pageIndex);

    }

}
