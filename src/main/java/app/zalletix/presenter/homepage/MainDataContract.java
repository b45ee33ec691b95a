/*
 * Receives MainPresenter results; mHomeType is 1 for custom home data and 0 for info home data.
 */
package app.zalletix.presenter.homepage;

import com.sylarix.module.common.BaseAnalysis;

public interface MainDataContract {

    void requestCallback(BaseAnalysis baseAnalysis,int mHomeType);

    void requestError(BaseAnalysis baseAnalysis);
}
