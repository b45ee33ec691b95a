/*
 * Collects the parameters of one keyword search; every field is mutable and starts null or 0, so
 * any field left unset goes out as null or 0, and the bean can be reused for the next page by
 * changing pageIndex alone.
 */
package app.zalletix.model.javabean.productList;

/**
 * 外带表单按关键字搜索商品的请求参数（GetTakeAwayFormItemListByKeyWord）
 */
public class TakeAwaySearchConfigBean {
    private String customerId;
    private String storeId;
    private String keyword;
    /**
     * Not validated here; a pageSize of 0 is passed on unchanged.
     */
    private int pageIndex;
    private int pageSize;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
