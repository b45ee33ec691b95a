/*
 * Groups the MVP contracts for the store screens. One view interface lets the home store fragment
 * receive load results and switch its header, loading and empty states. The presenter interfaces
 * cover news, categories and store lists. Presenters take RequestParams and return nothing;
 * results come back later through BaseCallBack callbacks.
 */
package app.zalletix.store;

import android.view.View;

import app.zalletix.model.jsonanalyis.homePage.ArticlesAnalysis;
import app.zalletix.store.model.HomeStoreModel;

import com.base.mvp.BaseCallBack;
import com.base.mvp.BasePresenter;
import com.base.mvp.PresenterForList;
import com.ixsavo.RequestParams;

/**
 * package:app.zalletix.store
 */

public interface StoreContract {
    interface HomeStoreFragmentView {
        void refreshComplete();

        void showDynamicView(View dynamicView);

        void showHeadBar();

        void hideHeadBar();

        void hideShowLoding();

        /**
         * Receives the parsed home page model; isLoadMore separates a follow-up page load from a
         * first load or refresh.
         */
        void excuteLoadComplete(HomeStoreModel data, boolean isLoadMore);

        void showEmptyView();

        void hideEmptyView();

        void loadFailed();
    }

    interface NewsPresenter extends BasePresenter {
        /**
         * 获取资讯
         *
         * @param params
         * @param callback
         */
        void getActiveInfomationList(RequestParams params, BaseCallBack.LoadCallback<ArticlesAnalysis> callback);
    }

    /**
     * Category loading is added next to the list loading inherited from PresenterForList.
     */
    interface StoreCategoryPresenter extends PresenterForList {
        void getCategoryData(RequestParams params, BaseCallBack.LoadListCallback callback);
    }

    /**
     * Adds preferential and applicable store lists and the follow toggle to the inherited getData
     * list load. The follow toggle reports through a SubmitCallback, while the list loads report
     * through LoadListCallback.
     */
    interface StoreListPresenter extends PresenterForList {
        void getPreferentialData(RequestParams params, BaseCallBack.LoadListCallback callback);

        /**
         * 设置门店的关注状态
         * @param params
         * @param callback
         */
        void setIsAttentionStoreAction(RequestParams params, BaseCallBack.SubmitCallback callback);

        void getApplyStoreData(RequestParams params, BaseCallBack.LoadListCallback callback);
    }
}
