/*
 * Fetches home-page data for a fragment and relays each outcome to a single MainDataContract
 * listener. getCustomerHome goes through CustomViewDataWork with two callbacks that forward
 * identically and tag results as home type 1. getUpdateCustomerInfoHome goes through MainDataWork
 * and tags results as 0. Every forward checks the listener for null, so once onDestroy clears it,
 * late responses are dropped.
 */
package app.zalletix.presenter.homepage;

import android.support.v4.app.Fragment;

import app.zalletix.presenter.customizedView.CustomViewDataWork;

import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.HomeCallback;
import com.sylarix.module.common.StandardCallback;

public class MainPresenter {


    private MainDataWork work;

    private CustomViewDataWork dataWork;


    private MainDataContract mainDataContract;

    private Fragment mFragment;


    public MainPresenter(Fragment mFragment) {

        this.mFragment = mFragment;

        work = new MainDataWork();

        dataWork = new CustomViewDataWork();

    }


    /**
     * May be set or replaced at any time; only the current listener receives results.
     */
    public void setMainDataContract(MainDataContract mainDataContract) {

        this.mainDataContract = mainDataContract;
    }


    public void getCustomerHome(boolean fromCustomerPage, long templateId, int customerId, int storeId,
                                double longitude, double latitude, String version, int pageIndex, int pageSize, int templateType) {

        // Both the StandardCallback and the HomeCallback pass a success as type 1 and a transport
        // error as requestError(null). A server error runs the base handling first and then goes
        // to requestError with the response.
        dataWork.getCustomHomeView(fromCustomerPage, templateId, customerId, storeId, longitude, latitude, version, pageIndex, pageSize, templateType, new StandardCallback(mFragment, false, false) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {

                if (mainDataContract != null) {
                    mainDataContract.requestCallback(baseAnalysis, 1);
                }

            }

            @Override
            public void onError(int errorType) {

                if (mainDataContract != null) {
                    mainDataContract.requestError(null);
                }

            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);

                if (mainDataContract != null) {
                    mainDataContract.requestError(baseAnalysis);
                }

            }

        }, new HomeCallback(mFragment, false, false) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) {

                if (mainDataContract != null) {
                    mainDataContract.requestCallback(baseAnalysis, 1);
                }

            }

            @Override
            public void onError(int errorType) {

                if (mainDataContract != null) {
                    mainDataContract.requestError(null);
                }

            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);

                if (mainDataContract != null) {
                    mainDataContract.requestError(baseAnalysis);
                }

            }
        });


    }



    public void getUpdateCustomerInfoHome(int customerId, String businessId, int guiderId, int pageIndex, int pageSize) {

        // Results are tagged 0, which distinguishes them from the type 1 results of
        // getCustomerHome.
        work.getUpdateCustomerInfoHome(customerId, businessId, guiderId, pageIndex, pageSize, new StandardCallback(mFragment) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {

                if (mainDataContract != null) {
                    mainDataContract.requestCallback(baseAnalysis, 0);
                }

            }

            @Override
            public void onError(int errorType) {

            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                super.onError(baseAnalysis);

                if (mainDataContract != null) {
                    mainDataContract.requestError(baseAnalysis);
                }

            }
        });


    }


    /**
     * Drops the fragment and listener references; callbacks still in flight then find the listener
     * null and forward nothing.
     */
    public void onDestroy() {

        mFragment = null;

        mainDataContract = null;


    }


}
