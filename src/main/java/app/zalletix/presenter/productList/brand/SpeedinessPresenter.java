/*
 * Requests a page of quick-delivery items and passes either the parsed SpeedinessBean or an error
 * code to an IBaseView. The customer ID and the current store ID of the given activity are placed
 * before the caller's paging, sort, category and keyword arguments, and the call goes through the
 * SpeedinessModelWork instance.
 */
package app.zalletix.presenter.productList.brand;

import android.app.Activity;

import app.zalletix.core.Constants;
import app.zalletix.model.javabean.productList.SpeedinessBean;
import app.zalletix.model.modelWork.productList.SpeedinessModelWork;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.productList.IBaseView;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

/**
 * 速递
 */
public class SpeedinessPresenter {

    private Activity context;
    private IBaseView view;
    private final SpeedinessModelWork modelWork ;

    public SpeedinessPresenter(Activity context,IBaseView view) {
        this.context = context;
        this.view = view;
        modelWork = SpeedinessModelWork.getInsetance();
    }


    public void getQuickDeliveryItemList(String pageIndex, String pageSize, String orderType,String orderTypeIndex, String jsonItemCategoryId, String keyWord ){
        // All caller arguments are passed on as strings unchanged; the status and error flags of
        // the callback are both false.
        modelWork.getQuickDeliveryItemList(Constants.getCustomerId() + "", SysHelper.getCurrentStoreId(context)+"", pageIndex,pageSize,orderType,orderTypeIndex,jsonItemCategoryId,keyWord,new StandardCallback(context,false,false) {
            @Override
            public void onError(int type) {

            }

            @Override
            public void onResult(BaseAnalysis analysis) throws Exception {
                JsonAnalysis<SpeedinessBean> jsonAnalysis = new JsonAnalysis<>();
                // The whole result is parsed as a single SpeedinessBean rather than a list.
                SpeedinessBean speedinessBean = jsonAnalysis.fromJson(analysis.getResult(), SpeedinessBean.class);
                view.loadDataCommon(speedinessBean);
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);
                // Maps the response status to the view's error code: "001" gives 1, "002" gives 2,
                // and any other status, including null, gives 0.
                if ("001".equals(baseAnalysis.getStatus())){
                    view.loadDataError(null,1);
                }else if ("002".equals(baseAnalysis.getStatus())){
                    view.loadDataError(null,2);
                }else{
                    view.loadDataError(null,0);
                }

            }
        });


    }


}
