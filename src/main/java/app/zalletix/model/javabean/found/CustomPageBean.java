/*
 * Describes a configurable discovery page as a tree: the page holds modules (CustomData), and each
 * module holds items (modularItemData). A renderer walks homeDataList in order, picks a layout
 * from a module's type and style, then reads that module's modularDataList. Every level implements
 * Serializable, so the whole tree can be serialized only if each List instance filling it is
 * serializable as well.
 */
package app.zalletix.model.javabean.found;

import java.io.Serializable;
import java.util.List;

/**
 * 发现页自定义页面（GetStoreHome / GetCustomFoundList 的结果）
 */
public class CustomPageBean implements Serializable {
    private String total;
    private List<CustomData> homeDataList;

    public String getTotal() {
        return total;
    }

    public List<CustomData> getHomeDataList() {
        return homeDataList;
    }

    /**
     * 一个模块：modularType 0 广告、1 商品、5 间距；modularStyle 为样式
     */
    public static class CustomData implements Serializable {
        private String modularId;
        /**
         * Type, style and flag fields are strings, so checks must compare text, e.g.
         * "1".equals(getIsShowMore()), not ints; a null field matches no case.
         */
        private String modularType;
        private String modularStyle;
        private String modularTitle;
        private String modularIcon;
        private String isShowMore;//1 显示查看更多
        private String itemTotal;
        private String storeId;
        /**
         * Measured on a 750-wide design, so a value of 300 is 300/750, i.e. 40%, of the width; it
         * is a string and needs parsing before any scaling.
         */
        private String advertisementHeight;//广告高度（750 宽设计稿）
        private String advertisementPicUrl;
        /**
         * The same item class carries both goods and spacing entries, so which fields are filled
         * depends on the module type; a spacing entry carries only its height and colour.
         */
        private List<modularItemData> modularDataList;

        public String getModularId() {
            return modularId;
        }

        public String getModularType() {
            return modularType;
        }

        public String getModularStyle() {
            return modularStyle;
        }

        public String getModularTitle() {
            return modularTitle;
        }

        public String getModularIcon() {
            return modularIcon;
        }

        public String getIsShowMore() {
            return isShowMore;
        }

        public String getItemTotal() {
            return itemTotal;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getAdvertisementHeight() {
            return advertisementHeight;
        }

        public String getAdvertisementPicUrl() {
            return advertisementPicUrl;
        }

        /**
         * Returns the stored list itself; no copy is made, so edits by a caller change this
         * module.
         */
        public List<modularItemData> getModularDataList() {
            return modularDataList;
        }

        /**
         * 模块里的一件商品（间距模块只有 spacingHeight/spacingColor）
         */
        public static class modularItemData implements Serializable {
            private String localItemId;
            private String storeId;
            private String title;
            private String picUrl;
            private String price;
            private String memberPrice;
            private String discount;
            private String isPreSale;//1 预售
            private String itemTradeType;//1 保税 2 直邮
            private String itemStatus;//1 下架 2 售罄
            private String spacingHeight;
            private String spacingColor;

            public String getLocalItemId() {
                return localItemId;
            }

            public String getStoreId() {
                return storeId;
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

            public String getMemberPrice() {
                return memberPrice;
            }

            public String getDiscount() {
                return discount;
            }

            public String getIsPreSale() {
                return isPreSale;
            }

            public String getItemTradeType() {
                return itemTradeType;
            }

            public String getItemStatus() {
                return itemStatus;
            }

            public String getSpacingHeight() {
                return spacingHeight;
            }

            public String getSpacingColor() {
                return spacingColor;
            }
        }
    }
}
