/*
 * Collects the parameters of a goods-list query: customer, store, paging, sort field and
 * direction, and a category filter held as a JSON string. The sort starts as the default field in
 * descending order. The category string is either set directly or built by
 * createJsonItemCategoryId, and later read through its getter.
 */
package app.zalletix.model.javabean.productList;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;

public class TakeAwayConfigBean {

    // 下列值设置排序方式
    public static final int ORDER_INDEX_DESC = 0;  // 倒序
    public static final int ORDER_INDEX_ASC = 1;   // 升序

    // type设置排序分类，index设置排序升降
    public static final int ORDER_BY_DEFAULT = 0;        // 默认
    public static final int ORDER_BY_SALES = 1;        // 销量
    public static final int ORDER_BY_PRICE = 2;    // 价格

    private String customerId;
    private String storeId;
    /**
     * No bounds are checked on pageIndex or pageSize; any int is stored as given.
     */
    private int pageIndex;    //当前页
    private int pageSize;    //一页显示多少条记录

    //传0/1/2  0代表默认，1代表销量，2代表价格
    private int orderType = ORDER_BY_DEFAULT;
    //传 0代表倒序，1代表升序
    private int orderTypeIndex = ORDER_INDEX_DESC;

    /**
     * Stays null until createJsonItemCategoryId or the setter assigns it.
     */
    private String jsonItemCategoryId;

    public int getPageIndex() { return pageIndex; }

    public void setPageIndex(int pageIndex) { this.pageIndex = pageIndex; }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) { this.customerId = customerId; }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }


    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderTypeIndex() {
        return orderTypeIndex;
    }

    public void setOrderTypeIndex(int orderTypeIndex) {
        this.orderTypeIndex = orderTypeIndex;
    }

    public String getJsonItemCategoryId() {
        return jsonItemCategoryId;
    }

    public void setJsonItemCategoryId(String jsonItemCategoryId) {
        this.jsonItemCategoryId = jsonItemCategoryId;
    }

    /**
     * 生成分类json，为空的分类id以"0"代替
     *
     * @param firstID 一级分类id
     * @param secID   二级分类id
     * @param thirID  三级分类id
     */
    public void createJsonItemCategoryId(String firstID, String secID, String thirID) {

        // Logs the three ids as received, before any empty id is replaced by "0".
        Debug.i("CreateJson " + firstID + " ; " + secID + " ; " + thirID);

        // Taken only when all three ids are non-empty, so they are all written unchanged.
        if (!StringUtils.isEmpty(firstID) && !StringUtils.isEmpty(secID) && !StringUtils.isEmpty(thirID)) {
            jsonItemCategoryId = "{ \"CategoryInfo\": [{\"FirstCategoryId\":\"" + firstID + "\",\"SecondCategoryId\":\"" + secID + "\",\"ThirdCategoryId\":\"" + thirID + "\"}]}";
        } else if (StringUtils.isEmpty(thirID)) {
            // Reached whenever thirID is empty, whatever firstID holds. For example firstID "5",
            // secID "" and thirID "" give first "5", second "0" and third "0". An empty firstID is
            // written as-is, not as "0".
            jsonItemCategoryId = "{ \"CategoryInfo\": [{\"FirstCategoryId\":\"" + firstID + "\",\"SecondCategoryId\":\"" + (StringUtils.isEmpty(secID) ? "0" : secID) + "\",\"ThirdCategoryId\":\"0\"}]}";
        } else if (StringUtils.isEmpty(secID)) {
            // Reached only when thirID is non-empty and secID is empty. firstID is kept, and
            // thirID is dropped in favour of "0".
            jsonItemCategoryId = "{ \"CategoryInfo\": [{\"FirstCategoryId\":\"" + firstID + "\",\"SecondCategoryId\":\"0\",\"ThirdCategoryId\":\"0\"}]}";
        } else {
            // Reached only when secID and thirID are both non-empty and firstID is empty. All
            // three ids are written as "0", so the given secID and thirID are discarded.
            jsonItemCategoryId = "{ \"CategoryInfo\": [{\"FirstCategoryId\":\"0\",\"SecondCategoryId\":\"0\",\"ThirdCategoryId\":\"0\"}]}";
        }

    }
}
