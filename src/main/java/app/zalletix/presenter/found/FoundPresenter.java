/*
 * Calls FoundModelWork for discovery data on behalf of an activity and reports back through a
 * FoundDataContract. The update request also stores the total, the star store count and the parsed
 * bean on this presenter, so a screen can read them through the getters once getBean fires. The
 * new-customer request passes the raw answer through, or null on either kind of error.
 */
package app.zalletix.presenter.found;

import android.app.Activity;

import app.zalletix.model.javabean.found.FoundNewBean;
import app.zalletix.model.modelWork.found.FoundModelWork;

import com.sylarix.module.common.JsonAnalysis;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

public class FoundPresenter {

    private Activity context;

    private FoundModelWork work;

    private FoundDataContract dataContract;

    private FoundNewBean foundNewBean;

    private int total;//系列数据总数

    private int totalStoreCount;//明星店
    /**
     * Number of stores to show, updated only when a response has a non-empty item wikipedia list;
     * otherwise it keeps its earlier value.
     */
    private int showStoreCount;//明星店

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalStoreCount() {
        return totalStoreCount;
    }

    public void setTotalStoreCount(int totalStoreCount) {
        this.totalStoreCount = totalStoreCount;
    }

    public int getShowStoreCount() {
        return showStoreCount;
    }

    public void setShowStoreCount(int showStoreCount) {
        this.showStoreCount = showStoreCount;
    }

    public FoundNewBean getFoundNewBean() {
        return foundNewBean;
    }

    public void setFoundNewBean(FoundNewBean foundNewBean) {
        this.foundNewBean = foundNewBean;
    }

    public FoundPresenter(Activity context, FoundDataContract dataContract) {
        this.context = context;
        this.dataContract = dataContract;
        this.work = FoundModelWork.getInstanceWork(context);
    }


    public void getUpdateCustomerFound(int CustomerId, double Longitude, double Latitude, String CurrentCity, int PageIndex, int PageSize) {
        work.getUpdateCustomerFound(CustomerId, Longitude, Latitude, CurrentCity, PageIndex, PageSize, new StandardCallback(context) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {

                // State is set before getBean is called, so the callback can already read the new
                // counts.
                setTotal(baseAnalysis.getTotal());
                setTotalStoreCount(baseAnalysis.getIntFromResult("totalStoreCount"));

                FoundNewBean current = new JsonAnalysis<FoundNewBean>().fromJson(baseAnalysis.getResult(),FoundNewBean.class);
                setFoundNewBean(current);
                // Example: with a non-empty list and totalStoreCount 5, showStoreCount becomes 3;
                // with 2, it takes the bean's own getTotalStoreCount() instead of the stored
                // count.
                if (current.getItemWikipediaList() != null && current.getItemWikipediaList().size() > 0) {
                    //获取的门店数量大于3 更新门店 展示前3个
                    if (getTotalStoreCount() > 3) {
                        setShowStoreCount(3);
                    } else {
                        setShowStoreCount(current.getTotalStoreCount());
                    }
                }

                dataContract.getBean(current);
            }

            @Override
            public void onError(int status) {
                // Only the int error hook is overridden here, so error() receives a status code.
                dataContract.error(status);
            }
        });
    }

    public void getNewCustomerFound(String CustomerId,String BusinessId,double Longitude,double Latitude,String CurrentCity,int PageIndex,int PageSize) {
        work.getNewCustomerFound(CustomerId, BusinessId, Longitude, Latitude, CurrentCity, PageIndex, PageSize, new StandardCallback(context) {
            @Override
            public void onResult(BaseAnalysis baseAnalysis) throws Exception {
                dataContract.getNewCustomerFoundData(baseAnalysis);
            }

            @Override
            public void onError(int status) {
                // Both error paths send null, so getNewCustomerFoundData must handle a null
                // answer.
                dataContract.getNewCustomerFoundData(null);
            }

            @Override
            public void onError(BaseAnalysis baseAnalysis) {
                dataContract.getNewCustomerFoundData(null);
            }
        });
    }


}
