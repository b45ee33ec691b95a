/*
 * Starts promotion list loads for a View, through a PromotionModel that the presenter creates
 * itself.
 */
package app.zalletix.presenter.homepage;

import app.zalletix.model.javabean.homepage.PromotionpListGoodsBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class PromotionPresenter implements PromotionContract.Presenter {

    private PromotionContract.View mView;

    private PromotionContract.Model mModel;

    public PromotionPresenter(PromotionContract.View view) {
        this.mView = view;
        this.mModel = new PromotionModel();
    }

    @Override
    public void getPromotionItemList(String customerId, int PageIndex, int PageSize, String PromotionId, String StoreId) {
        // subscribeOn(io) runs the Observable's OnSubscribe, and so the start of the request, on
        // an io thread. observeOn(mainThread) delivers the item or the error on the Android main
        // thread. The View's context is read at call time.
        mModel.getPromotionItemList(mView.getAppContext(), customerId, PageIndex, PageSize, PromotionId, StoreId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PromotionpListGoodsBean>() {
                    @Override
                    public void call(PromotionpListGoodsBean promotionpListGoodsBean) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }
}
