/*
 * Drives a category screen: it fetches category and brand data through GoodsClassModelWork and
 * pushes the parsed beans into a GoodsClassFragment. attachView must run before any request,
 * because it casts the view and builds the model work from that fragment's activity. Each request
 * shows progress under the caller's requestTag and hands the same tag back with the result or
 * error, so the fragment can match each response to its request.
 */
package app.zalletix.presenter.productList;

import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.model.javabean.productList.GoodsClassBrandBean;
import app.zalletix.model.modelWork.productList.GoodsClassModelWork;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.productList.GoodsClassFragment;
import app.zalletix.view.productList.IGoodsView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

public class GoodsPresenter<V extends IGoodsView> implements MvpPresenter<V>{
    private static final String TAG = "GoodsPresenter";
    /**
     * Held as the concrete fragment type, so attaching any other IGoodsView implementation throws
     * ClassCastException in attachView.
     */
    private GoodsClassFragment view;
    private GoodsClassModelWork work;
    @Override
    public void attachView(V view) {
        this.view = (GoodsClassFragment) view;
        work = GoodsClassModelWork.getInstance(this.view.getActivity());
    }

    @Override
    public void detachView(boolean retainInstance) {
        this.view = null;
    }

    public void getItemCategoryList(int requestTag, int isShowAllianceCategoryType, boolean isStore) {
        Debug.d(TAG, "----------------getItemCategoryList------------->");
        view.showProgress(requestTag);
        StandardCallback callback = new StandardCallback(view.getActivity()) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                JsonAnalysis<GoodsClassBean> jsonAnalysis = new JsonAnalysis<>();
                GoodsClassBean bean = jsonAnalysis.fromJson(baseAnalysis.getResult(), GoodsClassBean.class);
                // Data delivery carries the tag, so the fragment decides which section the bean
                // fills.
                view.loadCategoryData(bean,requestTag);
            }

            // An error hides the progress indicator.
            @Override
            public void onError(int i) {
                view.hideProgress(requestTag);
            }
        };
        // The store id stays 0 unless isStore is set; for example, isStore false sends
        // getItemCategoryList(type, 0, callback), while true sends SysHelper's current store id.
        int storeId = 0;
        if (isStore) {
            storeId = SysHelper.getCurrentStoreId(view.getActivity());
        }

        work.getItemCategoryList(isShowAllianceCategoryType,storeId,callback);
    }

    /**
     * storeId stays a String and is passed straight to the model work; paging values go through
     * unchanged.
     */
    public void getBrandClassList(String storeId, int indexPage, int pageSize, int requestTag) {
        Debug.d(TAG, "----------------getBrandClassList------------->");
        view.showProgress(requestTag);

        StandardCallback callback = new StandardCallback(view.getActivity()) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                JsonAnalysis<GoodsClassBrandBean> analysisBean = new JsonAnalysis<>();
                GoodsClassBrandBean brandBean = analysisBean.fromJson(baseAnalysis.getResult(), GoodsClassBrandBean.class);
                view.loadBrandData(brandBean,requestTag);
            }

            // An error hides the progress indicator.
            @Override
            public void onError(int i) {
                view.hideProgress(requestTag);
            }
        };

        work.getBrandClassList(storeId,indexPage,pageSize,callback);
    }
}
