/*
 * Holds just the id and name of a store offering self pickup, both read-only strings.
 */
package app.zalletix.model.javabean.logstics;

import java.io.Serializable;

/**
 * 可自提门店（GetStorePickList 的 storeList 项）
 */
public class StoreSelfPickUpBean implements Serializable {
    private String storeId;
    private String storeName;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

}
