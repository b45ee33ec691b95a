/*
 * Lists the values one SKU property offers.
 */
package app.zalletix.model.javabean.productDetail;

import java.io.Serializable;

/**
 * 商品的一个SKU属性（如颜色）及其可选值；属性值选中后以 "propId:valueId" 与 ppathIdMap 的 skuPropsGroup 匹配
 */
public class ProSkuPropsBean implements Serializable {
    /**
     * propId is an int and valueId a string, so the match key is built by concatenation: propId 3
     * with valueId "12" gives "3:12".
     */
    private int propId;
    private String propName;
    private Value[] values;

    public int getPropId() {
        return propId;
    }

    public String getPropName() {
        return propName;
    }

    public Value[] getValues() {
        return values;
    }

    /**
     * 属性值：storeCount 为含该值的库存，isGroupActivity "1" 表示参加拼团
     */
    public static class Value implements Serializable {
        private String valueId;
        private String name;
        /**
         * Counts stock across the SKUs containing this value, so 0 means no combination with it is
         * in stock.
         */
        private int storeCount;
        private String isGroupActivity;
        private String imageUrl;

        public String getValueId() {
            return valueId;
        }

        public String getName() {
            return name;
        }

        public int getStoreCount() {
            return storeCount;
        }

        public String getIsGroupActivity() {
            return isGroupActivity;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
