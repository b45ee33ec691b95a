/*
 * Wraps the supplier list; each GoodsSubSupplier holds an id, name and logo as read-only text, and
 * the list is returned without copying.
 */
package app.zalletix.model.javabean.productList;

import java.util.List;

/**
 * 供应商列表（GetSupplierList 的 Result）
 */
public class GoodsSupplierBean {
    private List<GoodsSubSupplier> supplierList;

    public List<GoodsSubSupplier> getSupplierList() {
        return supplierList;
    }

    /**
     * Static, so it carries no link to an outer GoodsSupplierBean instance.
     */
    public static class GoodsSubSupplier {
        private String supplierId;
        private String supplierName;
        private String supplierLogo;

        public String getSupplierId() {
            return supplierId;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public String getSupplierLogo() {
            return supplierLogo;
        }
    }
}
