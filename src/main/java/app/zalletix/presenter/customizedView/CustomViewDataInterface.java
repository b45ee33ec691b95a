/*
 * Receives custom-view request results: the whole analysis on success, or the error analysis,
 * which may be null.
 */
package app.zalletix.presenter.customizedView;

import com.sylarix.module.common.BaseAnalysis;

public interface CustomViewDataInterface {
    void requestBackData(BaseAnalysis baseAnalysis)throws Exception;
    void requestError(BaseAnalysis baseAnalysis);
}
