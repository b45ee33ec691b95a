/*
 * Defines the self-pickup store list contract: the presenter takes a customer, an area,
 * coordinates and a page, and the view gets back either a page of stores with a total page count
 * or a failure carrying the page index.
 */
package app.zalletix.presenter.logistics;

import app.zalletix.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.presenter.logistics.base.BasePresenter;
import app.zalletix.presenter.logistics.base.BaseView;

import java.util.List;

public interface SelfPickUpContract {

    interface Presenter extends BasePresenter {
        /**
         * 获取区域内可以自提的门店信息
         */
        void getStorePickList(int customerId, String areaId, double longitude, double latitude, int pageIndex, int pageSize);
    }

    interface View extends BaseView<Presenter> {
        /**
         * 获取区域内可以自提的门店信息.列表
         */
        void getStorePickListSuccess(List<StoreSelfPickUpBean> data, int totalPage);

        /**
         * 获取区域内可以自提的门店信息失败
         */
        void getStorePickListError(int currentPage);

    }
}
