/*
 * Loads the logistics details for one express id of the current order and moves the
 * MultiLogisticView through its loading, content and error states. setOrderId must be called
 * before a request, otherwise a null order id is sent. A flag allows only one request at a time.
 * The context must be an Activity because it is cast for the callback.
 */
package app.zalletix.presenter.order;

import android.app.Activity;
import android.content.Context;

import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.order.LogisticInfoBean;
import app.zalletix.view.order.MultiLogisticView;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

public class MultiLogisticPresenterImpl implements MultiLogisticPresenter<LogisticInfoBean> {
    private Context mContext;
    private MultiLogisticView<LogisticInfoBean> mView;
    private String mOrderId;
    private boolean mIsRequestting;
    public MultiLogisticPresenterImpl(Context context,MultiLogisticView<LogisticInfoBean> view){
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void requestLogisticInfo(final String expressId) {
           // A call made while a request is in flight returns at once and is dropped, not queued.
           if(mIsRequestting){
               return ;
           }
           mIsRequestting = true;
           mView.showLoadingView();
           RequestApi.getInstance().getMultiExpressInfoList(Constants.getCustomerId(mContext), mOrderId, expressId, new StandardCallback((Activity)mContext){
               @Override
               public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                   mView.stopLoadingView();
                   // The flag is cleared before parsing, so a parse exception still lets the next
                   // request through.
                   mIsRequestting = false;
                   JsonAnalysis<LogisticInfoBean> analysis = new JsonAnalysis<LogisticInfoBean>();
                   LogisticInfoBean logistic =  analysis.fromJson(baseAnalysis.getResult(),LogisticInfoBean.class);
                   mView.showContent(expressId,logistic);
               }

               @Override
               public void onError(int type) {
                   mView.stopLoadingView();
                   mView.showErrorView(expressId);
                   mIsRequestting = false;
               }
           });


    }





    @Override
    public void setOrderId(String orderId) {
        this.mOrderId = orderId;
    }
}
