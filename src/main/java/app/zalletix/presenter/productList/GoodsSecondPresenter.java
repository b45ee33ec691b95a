/*
 * Loads goods and brand lists for a second-level product screen as RxJava streams from
 * GoodsClassModelWork. Each stream maps the JSON string to a bean list, subscribes on the io
 * scheduler, delivers on the main thread, and is bound to the lifecycle of the context. That
 * context must therefore be an RxAppCompatActivity or the cast fails. Results go to the
 * IGoodsSecondFragmentView given to the constructor, which attachView leaves untouched and
 * detachView clears. The total, title and cart flag are read back from the same model work.
 */
package app.zalletix.presenter.productList;

import android.content.Context;

import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.productList.GoodsAllBrandBean;
import app.zalletix.model.modelWork.productList.GoodsClassModelWork;
import app.zalletix.view.productList.IGoodsSecondFragmentView;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.util.NetUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class GoodsSecondPresenter<V extends MvpView> implements MvpPresenter<V> {
    private static final String TAG = "GoodsSecondPresenter";
    /**
     * Set only by the constructor; attachView ignores its argument.
     */
    private IGoodsSecondFragmentView view;
    private GoodsClassModelWork work;
    /**
     * Used for the network check, stopping the loading indicator, and the lifecycle binding
     * through a cast to RxAppCompatActivity.
     */
    private Context context;

    public GoodsSecondPresenter(Context context,IGoodsSecondFragmentView view) {
        this.view = view;
        this.context = context;
        work = GoodsClassModelWork.getInstance(context);
    }

    @Override
    public void attachView(V view) {

    }

    @Override
    public void detachView(boolean retainInstance) {
        this.view = null;
    }

    public void getThreeDataList(int storeId, int tag, int indexPage, int pageSize, int orderType, int orderTypeIndex, String jsonBrandId, String jsonItemCategoryId, String recordId, int categoryType) {
        // With no connection nothing is requested; only the loading indicator is stopped, and only
        // when the context is a BaseActivity.
        if (!NetUtil.isNetworkConnected(context)) {
            if (context instanceof BaseActivity)
                ((BaseActivity) context).stopLoading();
        } else {
            work.getThreeDataList(storeId,tag,indexPage,pageSize,orderType,orderTypeIndex,jsonBrandId,jsonItemCategoryId,recordId,categoryType)
                    .map(new Func1<String, List<GoodsBean>>() {
                        @Override
                        public List<GoodsBean> call(String s) {
                            JsonAnalysis<GoodsBean> analysis = new JsonAnalysis<>();
                            List<GoodsBean> bean = analysis.listFromJson(s,GoodsBean.class);
                            return bean;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(((RxAppCompatActivity)context).<List<GoodsBean>>bindToLifecycle())
                    .subscribe(new Action1<List<GoodsBean>>() {
                        @Override
                        public void call(List<GoodsBean> bean) {
                            view.loadThreeGoodsData(bean);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure the view itself is told nothing; the only effect is
                            // stopping the loading indicator.
                            if (context instanceof BaseActivity)
                                ((BaseActivity) context).stopLoading();
                        }
                    });
        }
    }

    /**
     * Values read from the model work's state, not fetched here.
     */
    public int getTotal() {
        return work.getTotal();
    }

    public String getTitleContent() {
        return work.getTitleContent();
    }

    public boolean getIsShowShoppingCart() {
        // Turns the model's int flag into a boolean: 1 gives true, and any other value, such as 0
        // or 2, gives false.
        return 1 == work.getIsShowShoppingCart() ? true : false;
    }

    /**
     * Unlike getThreeDataList, there is no network check, and the error handler below does
     * nothing.
     */
    public void getAllBrandList(int storeId) {
        work.getAllBrandList(storeId)
                .map(new Func1<String, List<GoodsAllBrandBean>>() {
                    @Override
                    public List<GoodsAllBrandBean> call(String s) {
                        JsonAnalysis<GoodsAllBrandBean> analysis = new JsonAnalysis<>();
                        List<GoodsAllBrandBean> bean = analysis.listFromJson(s,GoodsAllBrandBean.class);
                        return bean;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity)context).<List<GoodsAllBrandBean>>bindToLifecycle())
                .subscribe(new Action1<List<GoodsAllBrandBean>>() {
                    @Override
                    public void call(List<GoodsAllBrandBean> bean) {
                        view.loadItemBrandList(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    public void getItemBrandFilterList(String storeId,String categoryType,String categoryLevelId) {
        // Same pipeline as getAllBrandList but filtered by category; both deliver to
        // loadItemBrandList, so the view shows whichever list arrived last.
        work.getItemBrandFilterList(storeId,categoryType,categoryLevelId)
                .map(new Func1<String, List<GoodsAllBrandBean>>() {
                    @Override
                    public List<GoodsAllBrandBean> call(String s) {
                        JsonAnalysis<GoodsAllBrandBean> analysis = new JsonAnalysis<>();
                        List<GoodsAllBrandBean> bean = analysis.listFromJson(s, GoodsAllBrandBean.class);
                        return bean;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((RxAppCompatActivity) context).<List<GoodsAllBrandBean>>bindToLifecycle())
                .subscribe(new Action1<List<GoodsAllBrandBean>>() {
                    @Override
                    public void call(List<GoodsAllBrandBean> bean) {
                        view.loadItemBrandList(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }
}
