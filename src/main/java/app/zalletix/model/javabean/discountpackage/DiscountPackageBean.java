/*
 * Serializable package record: package identity, limit and totals as strings, plus the items in
 * the package. Each item is a nested bean with price, count per package, stock and an optional
 * preset SKU.
 */
package app.zalletix.model.javabean.discountpackage;

import java.io.Serializable;
import java.util.List;

/**
 * 一个优惠套餐及其商品（GetPackageItemList 的结果）
 */
public class DiscountPackageBean implements Serializable {
    private String packageId;
    private String packageName;
    private String businessId;
    /**
     * The limit and both amounts are text from the data and are never derived from the items here.
     */
    private String maxPackageNum;// 最多可买套餐份数
    private String totalAmount;// 合计
    private String saveAmount;// 立省
    private List<PackageItem> packageItemList;

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getMaxPackageNum() {
        return maxPackageNum;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getSaveAmount() {
        return saveAmount;
    }

    public List<PackageItem> getPackageItemList() {
        return packageItemList;
    }

    /**
     * 套餐中的一个商品
     */
    public static class PackageItem implements Serializable {
        private String localItemId;
        private String title;
        private String picUrl;
        private String price;
        /**
         * The count per package is an int, so 3 packages of an item with itemNum 2 means 6 units
         * of that item.
         */
        private int itemNum;// 每份套餐中的数量
        private String storeCount;// 库存
        private int isHasSku;// 1：有sku
        private String skuId;// 预设的sku
        private String skuInfo;// 预设sku的文字

        public String getLocalItemId() {
            return localItemId;
        }

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getPrice() {
            return price;
        }

        public int getItemNum() {
            return itemNum;
        }

        public String getStoreCount() {
            return storeCount;
        }

        public int getIsHasSku() {
            return isHasSku;
        }

        /**
         * True only for exactly 1; 0 or any other value counts as no SKU, while getIsHasSku
         * returns the raw number.
         */
        public boolean isHasSku() {
            return isHasSku == 1;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSkuInfo() {
            return skuInfo;
        }
    }
}
