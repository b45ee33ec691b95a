/*
 * Pairs nearby stores with member activities for one screen; totalStoreCount is a separate figure
 * and need not equal storeList.size(), as nothing here ties the two.
 */
package app.zalletix.model.javabean.found;

import java.util.List;

/**
 * 懒人易逛（GetUpdateCustomerFound 的结果）：附近门店与会员活动
 */
public class FoundNewBean {
    private int totalStoreCount;
    private List<SubbranchInfoBean> storeList;
    private List<FoundActivityBean> itemWikipediaList;

    public int getTotalStoreCount() {
        return totalStoreCount;
    }

    public List<SubbranchInfoBean> getStoreList() {
        return storeList;
    }

    public List<FoundActivityBean> getItemWikipediaList() {
        return itemWikipediaList;
    }
}
