/*
 * Serializable list of packages, each just an id and a name, used to label one tab per package.
 */
package app.zalletix.model.javabean.discountpackage;

import java.io.Serializable;
import java.util.List;

/**
 * 含某商品的套餐列表（GetItemPackageList 的结果），每个套餐一个标签页
 */
public class DiscountPackageTitleBean implements Serializable {
    private List<DiscountPackageTitle> packageList;

    public List<DiscountPackageTitle> getPackageList() {
        return packageList;
    }

    /**
     * Holds just the id and name, the fields a tab label needs.
     */
    public static class DiscountPackageTitle implements Serializable {
        private String packageId;
        private String packageName;

        public String getPackageId() {
            return packageId;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
