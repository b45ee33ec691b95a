/*
 * Serializable first-level category entry: an id and a name, both strings.
 */
package app.zalletix.product.model;

import java.io.Serializable;

/**
 * 商品分类（GetItemCategoryList 的 firstLevelList、GetProductCategoryList 的 categoryList 中的一项）
 */
public class ProductCategoryModel implements Serializable {
    private String firstLevelId;
    private String firstLevelName;
}
