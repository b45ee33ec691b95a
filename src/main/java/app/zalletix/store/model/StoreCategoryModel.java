package app.zalletix.store.model;

import java.io.Serializable;

/**
 * 店铺分类
 */
public class StoreCategoryModel implements Serializable {

    private String storeCategoryId;
    private String name;

    public String getStoreCategoryId() {
        return storeCategoryId;
    }

    public void setStoreCategoryId(String storeCategoryId) {
        this.storeCategoryId = storeCategoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
