/*
 * Drives a non-paging presenter's loading, content and error views from request events, and keeps
 * no page index, total or fetching flag. onRequestStart shows loading with true, a successful
 * parse ends in showContent, and net or data failures become a DefaultRequestErrorBean. That bean
 * is shown as a toast or an error page according to the error config. The success hooks are final,
 * so subclasses cannot change the showContent step.
 */
package com.sylarix.businessframe.framework.model.request.volley;

import android.support.annotation.NonNull;

import com.sylarix.androidframe.framework.model.analysis.BaseAnalysis;
import com.sylarix.androidframe.framework.model.request.BaseRequestErrorConfig;
import com.sylarix.androidframe.framework.presenter.BaseMvpLcePresenter;
import com.sylarix.androidframe.framework.view.BaseMvpLceView;
import com.sylarix.businessframe.framework.model.analysis.U1cityAnalysis;
import com.sylarix.businessframe.framework.model.request.DefaultRequestErrorBean;
import com.sylarix.businessframe.framework.model.request.DefaultRequestErrorConfig;

/**
 * 推荐使用在不含翻页的Volley接口回调基类
 * 已对Presenter的“加载”状态，“错误”状态进行处理，回调函数可以对成功状态进行处理。
 * 错误方式可以设置
 */
public abstract class VolleyMvpLceCallback<M> extends VolleyCallback<M> {

    /**
     * Presenter whose view receives the loading, content and error calls, and which collects
     * request tags.
     */
    private BaseMvpLcePresenter<M, BaseMvpLceView<M>> baseMvpLcePresenter;

    //错误信息配置
    private BaseRequestErrorConfig baseRequestErrorConfig = new DefaultRequestErrorConfig();

    public VolleyMvpLceCallback(@NonNull BaseMvpLcePresenter<M, BaseMvpLceView<M>> baseMvpLcePresenter) {
        super();
        this.baseMvpLcePresenter = baseMvpLcePresenter;
    }

    @Override
    public BaseRequestErrorConfig getBaseRequestErrorConfig() {
        return baseRequestErrorConfig;
    }

    @Override
    public void setBaseRequestErrorConfig(BaseRequestErrorConfig baseRequestErrorConfig) {
        // Replaces the default config; only errors reported after this call use the new settings.
        this.baseRequestErrorConfig = baseRequestErrorConfig;
    }

    @Override
    public void onNetErrorResponse(Throwable throwable, boolean isError) {
        // Type 1 keeps the throwable for the view; type 2 sends only the type.
        DefaultRequestErrorBean requestErrorBean = new DefaultRequestErrorBean();
        if (isError) {
            requestErrorBean.setErrorType(1);
            requestErrorBean.setException(throwable);
        } else {
            requestErrorBean.setErrorType(2);
        }

        if (baseRequestErrorConfig.getErrorMessageShowType() == 1) {
            baseMvpLcePresenter.getView().showToastError(requestErrorBean);
        } else if (baseRequestErrorConfig.getErrorMessageShowType() == 2) {
            baseMvpLcePresenter.getView().showErrorPage(requestErrorBean);
        }
    }

    @Override
    public void onDataErrorResponse(Throwable e, BaseAnalysis<M> baseAnalysis) {
        // A non-null exception produces type 3. Otherwise type 4 records the API result code, plus
        // the notice message when isUseApiErrorMessage is true.
        DefaultRequestErrorBean requestErrorBean = new DefaultRequestErrorBean();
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
        // Show type 1 chooses a toast and 2 an error page; any other value leaves the error
        // undisplayed.
        if (baseRequestErrorConfig.getErrorMessageShowType() == 1) {
            baseMvpLcePresenter.getView().showToastError(requestErrorBean);
        } else if (baseRequestErrorConfig.getErrorMessageShowType() == 2) {
            baseMvpLcePresenter.getView().showErrorPage(requestErrorBean);
        }
    }

    /**
     * Empty and final, since this presenter has no page index or total to update.
     */
    @Override
    public final void beforeAnalysisResultSuccess(U1cityAnalysis<M> u1cityAnalysis) {
    }

    @Override
    public final void afterAnalysisResultSuccess(U1cityAnalysis<M> u1cityAnalysis) {
        if (baseMvpLcePresenter.isViewAttached()) {
            baseMvpLcePresenter.getView().showContent();
        }
    }

    @Override
    public void onRequestStart() {
        // There is no first-page test, unlike the paging callback, so every request shows loading
        // with true as long as the view is attached.
        if (baseMvpLcePresenter.isViewAttached()) {
            baseMvpLcePresenter.getView().showLoading(true);
        }
    }

    /**
     * Nothing to reset, because this callback never sets a fetching flag.
     */
    @Override
    public void onRequestEnd() {

    }

    @Override
    public final void onAddTag(String tag) {
        // Stored on the presenter so that its cancelRequest can cancel this request.
        baseMvpLcePresenter.addTag(tag);
    }
}
