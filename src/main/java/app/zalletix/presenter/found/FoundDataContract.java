/*
 * Callbacks FoundPresenter uses to return a parsed bean, a raw response or an error status.
 */
package app.zalletix.presenter.found;

import app.zalletix.model.javabean.found.FoundNewBean;

import com.sylarix.module.common.BaseAnalysis;

public interface FoundDataContract {

    void getBean(FoundNewBean foundNewBean);

    void getNewCustomerFoundData(BaseAnalysis baseAnalysis);

    void error(int status);
}
