/*
 * Presenter for screens implementing GoodsView that loads category, brand and age-category data
 * through GoodsClassModelWork callbacks. attachView must come first, because it stores the view
 * and builds the model work from the view's activity. Every successful load ends in view.setData
 * with the caller's requestTag, so the view tells the result types apart only by that tag and the
 * bean's runtime type. Errors call the untagged hideProgress.
 */
package app.zalletix.presenter.productList;

import app.zalletix.model.javabean.productList.AgeGoodsClassBean;
import app.zalletix.model.javabean.productList.GoodsClassBean;
import app.zalletix.model.javabean.productList.GoodsClassBrandBean;
import app.zalletix.model.modelWork.productList.GoodsClassModelWork;
import app.zalletix.utils.SysHelper;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.Debug;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.StandardCallback;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewGoodsPresenter<V extends GoodsView> implements MvpPresenter<V>{
    /**
     * Same tag text as GoodsPresenter, so log lines from the two classes look alike.
     */
    private static final String TAG = "GoodsPresenter";
    private GoodsView view;
    private GoodsClassModelWork work;
    @Override
    public void attachView(V view) {
        this.view = view;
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
                view.setData(bean,requestTag);
            }

            @Override
            public void onError(int i) {
                view.hideProgress();
            }
        };
        // Unlike GoodsPresenter, the store id is always taken from SysHelper; isStore plays no
        // part in it.
        int storeId = SysHelper.getCurrentStoreId(view.getActivity());
        work.getItemCategoryList(isShowAllianceCategoryType,storeId,callback);
    }

    /**
     * storeId arrives as an int and is concatenated with "" before the model call, so 12 becomes
     * "12".
     */
    public void getBrandClassList(int storeId, int indexPage, int pageSize, int requestTag) {
        Debug.d(TAG, "----------------getBrandClassList------------->");
        view.showProgress(requestTag);

        StandardCallback callback = new StandardCallback(view.getActivity()) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                // The bean is parsed on the computation scheduler and handed back to the main
                // thread before setData reaches the view.
                Observable.just(baseAnalysis)
                        .map(new Func1<BaseAnalysis, GoodsClassBrandBean>() {
                            @Override
                            public GoodsClassBrandBean call(BaseAnalysis baseAnalysis) {
                                JsonAnalysis<GoodsClassBrandBean> analysisBean = new JsonAnalysis<>();
                                GoodsClassBrandBean brandBean = analysisBean.fromJson(baseAnalysis.getResult(), GoodsClassBrandBean.class);
                                return brandBean;
                            }
                        })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<GoodsClassBrandBean>() {
                            @Override
                            public void call(GoodsClassBrandBean bean) {
                                view.setData(bean,requestTag);
                            }
                        });
            }

            @Override
            public void onError(int i) {
                // A brand failure also switches the view to its empty state, while the other
                // loaders only hide progress.
                view.hideProgress();
                view.setEmptyView();
            }
        };

        work.getBrandClassList(storeId+"",indexPage,pageSize,callback);
    }

    public void getAgeCategoryList(int requestTag, int customerId, boolean isFromStore) {
        Debug.d(TAG, "----------------getAgeGoodsClassList------------->");
        // The store id comes from SysHelper whatever isFromStore holds, and no progress is shown
        // before this request, although onError still calls hideProgress.
        int storeId = SysHelper.getCurrentStoreId(view.getActivity());
        StandardCallback callback = new StandardCallback(view.getActivity()) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                JsonAnalysis<AgeGoodsClassBean> jsonAnalysis = new JsonAnalysis<>();
                // The age bean is held as GoodsClassBean and delivered through the same setData as
                // category data, so only requestTag separates the two.
                GoodsClassBean bean = jsonAnalysis.fromJson(baseAnalysis.getResult(), AgeGoodsClassBean.class);
                view.setData(bean,requestTag);
            }

            @Override
            public void onError(int i) {
                view.hideProgress();
            }
        };

        work.getAgeCategoryList(customerId,storeId,callback);
    }

}
