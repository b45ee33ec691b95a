/*
 * Carries the store lists for the discovery page: nearby stores, stores the user has saved and
 * recommended stores, plus a saved-store count held apart from the arrays.
 */
package app.zalletix.model.javabean.found;

/**
 * 发现页门店（GetNewCustomerFound 的结果）
 */
public class FoundBean {
    private int myStoreTotal;//收藏门店总数
    private SubbranchInfoBean[] storeList;//附近门店
    private CollectStoreBean[] myAddStoreList;//我收藏的门店
    private RecommendStoreBean[] myFavorStoreList;//推荐门店

    public int getMyStoreTotal() {
        return myStoreTotal;
    }

    public SubbranchInfoBean[] getStoreList() {
        return storeList;
    }

    public CollectStoreBean[] getMyAddStoreList() {
        return myAddStoreList;
    }

    public RecommendStoreBean[] getMyFavorStoreList() {
        return myFavorStoreList;
    }
}
