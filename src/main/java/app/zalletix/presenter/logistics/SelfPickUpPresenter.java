/*
 * Connects the self-pickup view to the SelfPickUpWork loader. A list request shows the loading
 * indicator, then passes every argument to the work object along with this presenter as its
 * callback. The success or failure callback stops loading and forwards the result to the view. The
 * Activity given to the constructor is passed through to the work call.
 */
package app.zalletix.presenter.logistics;

import android.app.Activity;

import app.zalletix.model.javabean.logstics.StoreSelfPickUpBean;
import app.zalletix.model.modelWork.logistics.SelfPickUpWork;

import java.util.List;

public class SelfPickUpPresenter implements SelfPickUpContract.Presenter,SelfPickUpWork.OnStorePickListCallBack{

    private SelfPickUpContract.View mView;
    private Activity mContext;

    private SelfPickUpWork mWork;

    public SelfPickUpPresenter(SelfPickUpContract.View mView, Activity mContext, SelfPickUpWork mWork) {
        this.mView = mView;
        this.mContext = mContext;
        this.mWork = mWork;
    }


    @Override
    public void start() {

    }

    @Override
    public void getStorePickList(int customerId, String areaId, double longitude, double latitude, int pageIndex, int pageSize) {
        mView.startLoading();
        mWork.getStorePickList(mContext,customerId, areaId,  longitude,  latitude,  pageIndex,  pageSize, this);
    }

    @Override
    public void getStorePickListDataSuccess(List<StoreSelfPickUpBean> data, int totalPage) {
        mView.stopLoading();
        mView.getStorePickListSuccess(data,totalPage);
    }

    @Override
    public void getnStorePickListDataFail(String message, int currentPage) {
        mView.stopLoading();
        mView.showToast(message);
        mView.getStorePickListError(currentPage);
    }
}
