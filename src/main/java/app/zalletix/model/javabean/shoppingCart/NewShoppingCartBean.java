/*
 * Serializable cart tree parsed from the cart list result. The top object and each store use the
 * same class: the top holds storeList, and each store holds its trade-type groups in
 * shoppingCartList. Those groups hold activity groups, and the activity groups hold the cart
 * items. Each level repeats an int storeId, and the activity groups and items have setters for it,
 * so a store id can be written down onto them. Trade-type groups also implement MultiItemEntity,
 * which lets a multi-type adapter pick a layout from getItemType.
 */
package app.zalletix.model.javabean.shoppingCart;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 新购物车数据（GetUpdateCartItemList 的 Result）：按店铺分组的 storeList，
 * 每个店铺下按交易类型分组的 shoppingCartList，再按活动分组的 cartActivityItemList，最后是商品 cartItemList。
 */
public class NewShoppingCartBean implements Serializable {
    /**
     * An int here, while most other ids in the tree are strings; both the top object and each
     * store entry have this field.
     */
    private int storeId;
    private String businessName;
    private String isCrossBorderBusiness;
    private String cartNum;
    /**
     * A store entry is another NewShoppingCartBean, so the type does not limit the tree's depth.
     * Code that walks it reads storeList on the top object and shoppingCartList on each store.
     */
    private List<NewShoppingCartBean> storeList;
    private List<ShoppingCartBean> shoppingCartList;

    public int getStoreId() {
        return storeId;
    }

    public String getBusinessName() {
        return businessName;
    }

    public String getIsCrossBorderBusiness() {
        return isCrossBorderBusiness;
    }

    public String getCartNum() {
        return cartNum;
    }

    public List<NewShoppingCartBean> getStoreList() {
        return storeList;
    }

    public List<ShoppingCartBean> getShoppingCartList() {
        return shoppingCartList;
    }

    /**
     * Replaces the group list by reference, so later edits to the passed list show through
     * getShoppingCartList.
     */
    public void setShoppingCartList(List<ShoppingCartBean> shoppingCartList) {
        this.shoppingCartList = shoppingCartList;
    }

    /**
     * 一种交易类型的商品组；cartItemTradeType 为 4（失效）、5（不支持当前配送）时是异常组
     */
    public static class ShoppingCartBean implements Serializable, MultiItemEntity {
        private int storeId;
        /**
         * Kept as text and compared with string literals in getItemType, so a value with spaces or
         * leading zeros does not match "4" or "5".
         */
        private String cartItemTradeType;
        private String cartItemTradeTypeTitle;
        private String totalAmount;
        private String itemTotalAmount;
        private String taxAmount;
        private String taxTips;
        private String buyMultiItemTips;
        /**
         * A group-level selection flag, separate from each item's isSelected string; this class
         * gives it a getter but no setter.
         */
        private boolean itemSelected;
        private List<CartActivityItemBean> cartActivityItemList;

        /**
         * Chooses the adapter view type: "4" and "5" give 2, and every other value gives 1. For
         * example, "5" yields 2 and "1" yields 1. The literal comes first in equals, so a null
         * type gives 1 instead of throwing.
         */
        @Override
        public int getItemType() {
            return "4".equals(cartItemTradeType) || "5".equals(cartItemTradeType) ? 2 : 1;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getCartItemTradeType() {
            return cartItemTradeType;
        }

        public String getCartItemTradeTypeTitle() {
            return cartItemTradeTypeTitle;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getItemTotalAmount() {
            return itemTotalAmount;
        }

        public String getTaxAmount() {
            return taxAmount;
        }

        public String getTaxTips() {
            return taxTips;
        }

        public String getBuyMultiItemTips() {
            return buyMultiItemTips;
        }

        public boolean isItemSelected() {
            return itemSelected;
        }

        public List<CartActivityItemBean> getCartActivityItemList() {
            return cartActivityItemList;
        }

        /**
         * 活动分组（满减等）；cartActivityItemType 为 -1 时不参加活动
         */
        public static class CartActivityItemBean implements Serializable {
            private int storeId;
            private String cartActivityItemType;
            private String cartActivityItemTypeId;
            private String cartActivityItemSubTitle;
            private boolean itemSelected;
            private List<CartItemBean> cartItemList;

            public int getStoreId() {
                return storeId;
            }

            /**
             * Lets the owning store's id be written onto the group; nothing in this class derives
             * it.
             */
            public void setStoreId(int storeId) {
                this.storeId = storeId;
            }

            public String getCartActivityItemType() {
                return cartActivityItemType;
            }

            public String getCartActivityItemTypeId() {
                return cartActivityItemTypeId;
            }

            public String getCartActivityItemSubTitle() {
                return cartActivityItemSubTitle;
            }

            public void setItemSelected(boolean itemSelected) {
                this.itemSelected = itemSelected;
            }

            public List<CartItemBean> getCartItemList() {
                return cartItemList;
            }

            /**
             * 购物车中的一件商品
             */
            public static class CartItemBean implements Serializable {
                private int storeId;
                private String itemCartId;
                private String localItemId;
                private String title;
                private String picUrl;
                private String skuProperty;
                private String memberPrice;
                /**
                 * itemNum, buyItemNum, limitItemNum, minItemBuyNum and storeCount are all strings
                 * and must be parsed before they are compared.
                 */
                private String itemNum;
                private String buyItemNum;
                private String limitItemNum;
                private String minItemBuyNum;
                private String storeCount;
                /**
                 * The selection state as text. getIsSelectedNew turns it into a boolean and
                 * setIsSelected writes the text back, so writing "1" marks the item selected.
                 */
                private String isSelected;
                private String isPromotion;
                private String isOverLimitItemNum;
                private String isCrossBorderProduct;
                private String invalidCartType;
                private String invalidCartTypeTips;
                private String promotionLimitQuantityTips;

                public int getStoreId() {
                    return storeId;
                }

                /**
                 * The same storeId setter at item level, so an item can carry the id of the store
                 * it belongs to.
                 */
                public void setStoreId(int storeId) {
                    this.storeId = storeId;
                }

                public String getItemCartId() {
                    return itemCartId;
                }

                public String getLocalItemId() {
                    return localItemId;
                }

                public String getTitle() {
                    return title;
                }

                public String getPicUrl() {
                    return picUrl;
                }

                public String getSkuProperty() {
                    return skuProperty;
                }

                public String getMemberPrice() {
                    return memberPrice;
                }

                public String getItemNum() {
                    return itemNum;
                }

                public String getBuyItemNum() {
                    return buyItemNum;
                }

                public String getLimitItemNum() {
                    return limitItemNum;
                }

                public String getMinItemBuyNum() {
                    return minItemBuyNum;
                }

                public String getStoreCount() {
                    return storeCount;
                }

                public String getIsSelected() {
                    return isSelected;
                }

                public void setIsSelected(String isSelected) {
                    this.isSelected = isSelected;
                }

                /**
                 * isSelected 为 "1" 时选中
                 */
                public boolean getIsSelectedNew() {
                    // Only an exact "1" counts as selected. "1" gives true, while "0", "true", "
                    // 1" and null all give false.
                    return "1".equals(isSelected);
                }

                public String getIsPromotion() {
                    return isPromotion;
                }

                public String getIsOverLimitItemNum() {
                    return isOverLimitItemNum;
                }

                public String getIsCrossBorderProduct() {
                    return isCrossBorderProduct;
                }

                public String getInvalidCartType() {
                    return invalidCartType;
                }

                public String getInvalidCartTypeTips() {
                    return invalidCartTypeTips;
                }

                public String getPromotionLimitQuantityTips() {
                    return promotionLimitQuantityTips;
                }
            }
        }
    }
}
