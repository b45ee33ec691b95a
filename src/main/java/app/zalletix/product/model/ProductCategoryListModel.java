/*
 * Wraps an array of ProductCategoryModel as a serializable holder; the getter returns the same
 * array that was set, not a copy.
 */
package app.zalletix.product.model;

import java.io.Serializable;

public class ProductCategoryListModel implements Serializable {
    private ProductCategoryModel[] categoryList;

    public ProductCategoryModel[] getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ProductCategoryModel[] categoryList) {
        this.categoryList = categoryList;
    }
}
