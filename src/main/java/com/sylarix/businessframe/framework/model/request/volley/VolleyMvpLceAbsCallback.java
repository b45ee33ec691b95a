/*
 * Turns the request events of VolleyCallback into state and view changes on a paging presenter.
 * onRequestStart marks the presenter as fetching and shows loading. beforeAnalysisResultSuccess
 * advances the page index and records the total, afterAnalysisResultSuccess shows content, and
 * onRequestEnd clears the fetching flag. Net and data failures are wrapped in a
 * DefaultRequestErrorBean and sent to a toast or an error page, as the replaceable error config
 * decides. The page index held by the presenter is shared state: it picks the loading style here
 * and the page that the presenter requests next.
 */
package com.sylarix.businessframe.framework.model.request.volley;

import android.support.annotation.NonNull;

import com.sylarix.androidframe.framework.model.analysis.BaseAnalysis;
import com.sylarix.androidframe.framework.model.request.BaseRequestErrorConfig;
import com.sylarix.androidframe.framework.presenter.BaseAbsMvpLcePresenter;
import com.sylarix.androidframe.framework.view.BaseAbsMvpLceView;
import com.sylarix.businessframe.framework.model.analysis.U1cityAnalysis;
import com.sylarix.businessframe.framework.model.request.DefaultRequestErrorBean;
import com.sylarix.businessframe.framework.model.request.DefaultRequestErrorConfig;

/**
 * 推荐使用在含有翻页的Volley接口回调基类
 * 已对Presenter的“加载”状态，“错误”状态进行处理，回调函数可以对成功状态进行处理。
 * 错误方式可以设置
 */
public abstract class VolleyMvpLceAbsCallback<M> extends VolleyCallback<M> {

    /**
     * Presenter that this callback updates with the page index, total and fetching flag; it also
     * collects the request tags.
     */
    private BaseAbsMvpLcePresenter<M, BaseAbsMvpLceView<M>> baseAbsMvpLcePresenter;

    //错误信息配置
    private BaseRequestErrorConfig baseRequestErrorConfig = new DefaultRequestErrorConfig();

    public VolleyMvpLceAbsCallback(@NonNull BaseAbsMvpLcePresenter<M, BaseAbsMvpLceView<M>> baseAbsMvpLcePresenter) {
        super();
        this.baseAbsMvpLcePresenter = baseAbsMvpLcePresenter;
    }

    @Override
    public BaseRequestErrorConfig getBaseRequestErrorConfig() {
        return baseRequestErrorConfig;
    }

    @Override
    public void setBaseRequestErrorConfig(@NonNull BaseRequestErrorConfig baseRequestErrorConfig) {
        this.baseRequestErrorConfig = baseRequestErrorConfig;
    }

    /**
     * 此方法主要用来处理翻页设置，外部请勿重写
     *
     * @param u1cityAnalysis
     */
    @Override
    public final void beforeAnalysisResultSuccess(U1cityAnalysis<M> u1cityAnalysis) {
        //页码加一并记录总数
        baseAbsMvpLcePresenter.setIndexPage(baseAbsMvpLcePresenter.getIndexPage() + 1);
        // The index goes up before the total is stored. After loadData resets the index to 0, the
        // first successful response leaves it at 1, which isTheLastPage multiplies by the page
        // size. The total is read again from each parsed page.
        baseAbsMvpLcePresenter.setTotal(u1cityAnalysis.getTotal());
    }

    /**
     * 此方法主要用来处理页面数据重置等逻辑，外部请勿重写，
     *
     * @param u1cityAnalysis
     */
    @Override
    public final void afterAnalysisResultSuccess(U1cityAnalysis<M> u1cityAnalysis) {
        // Guarded because the view may no longer be attached when the response arrives.
        if (baseAbsMvpLcePresenter.isViewAttached()) {
            baseAbsMvpLcePresenter.getView().showContent();
        }
    }

    @Override
    public void onNetErrorResponse(Throwable throwable, boolean isError) {
        // Error type 1 carries the throwable; type 2 carries none.
        DefaultRequestErrorBean requestErrorBean = new DefaultRequestErrorBean();
        if (isError) {
            requestErrorBean.setErrorType(1);
            requestErrorBean.setException(throwable);
        } else {
            requestErrorBean.setErrorType(2);
        }

        // Show type 1 picks a toast and 2 an error page; any other value displays nothing.
        if (baseRequestErrorConfig.getErrorMessageShowType() == 1) {
            baseAbsMvpLcePresenter.getView().showToastError(requestErrorBean);
        } else if (baseRequestErrorConfig.getErrorMessageShowType() == 2) {
            baseAbsMvpLcePresenter.getView().showErrorPage(requestErrorBean);
        }
    }

    @Override
    public void onDataErrorResponse(Throwable e, BaseAnalysis<M> baseAnalysis) {
        DefaultRequestErrorBean requestErrorBean = new DefaultRequestErrorBean();
        // A non-null throwable wins. Otherwise the API result code is recorded, and the server
        // notice message is added only when the config allows API messages.
        if (e != null) {
            requestErrorBean.setErrorType(3);
            requestErrorBean.setException(e);
        } else {
            requestErrorBean.setErrorType(4);
            requestErrorBean.setCode(baseAnalysis.getResultCode());
            if (baseRequestErrorConfig.isUseApiErrorMessage()) {
                requestErrorBean.setDataRequestErrorMessage(baseAnalysis.getNoticeMessage());
            }
        }

        if (baseRequestErrorConfig.getErrorMessageShowType() == 1) {
            baseAbsMvpLcePresenter.getView().showToastError(requestErrorBean);
        } else if (baseRequestErrorConfig.getErrorMessageShowType() == 2) {
            baseAbsMvpLcePresenter.getView().showErrorPage(requestErrorBean);
        }
    }

    @Override
    public void onRequestStart() {
        //开始获取数据
        baseAbsMvpLcePresenter.setGettingData(true);
        // The page index picks the loading style: only the first page (index 0) calls
        // showLoading(true), and later pages pass false.
        if (baseAbsMvpLcePresenter.isViewAttached()) {
            if (baseAbsMvpLcePresenter.getIndexPage() == 0) {
                baseAbsMvpLcePresenter.getView().showLoading(true);
            } else {
                baseAbsMvpLcePresenter.getView().showLoading(false);
            }
        }
    }

    @Override
    public final void onAddTag(String tag) {
        // Tags added here let the presenter cancel this request later through cancelRequest.
        baseAbsMvpLcePresenter.addTag(tag);
    }

    @Override
    public void onRequestEnd() {
        // 结束获取数据
        baseAbsMvpLcePresenter.setGettingData(false);
    }
}
