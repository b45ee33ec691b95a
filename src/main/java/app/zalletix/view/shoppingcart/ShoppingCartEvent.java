/*
 * Defines the payloads for cart messages sent on EventBus. The general event carries a HashMap of
 * params keyed by the string constants below. Small inner classes each wrap one flag or one cart
 * group bean. Senders build the map with Kv.create(eventType, n).set(...) and pass it to the
 * constructor, and a handler reads values back with the same keys and casts them.
 */
package app.zalletix.view.shoppingcart;

import app.zalletix.model.javabean.shoppingCart.NewShoppingCartBean;

import java.util.HashMap;

public class ShoppingCartEvent {

    public static final String eventType = "eventType"; // 事件类型
    public static final String goodsId = "goodsId"; // 商品id
    public static final String goodsNum = "goodsNum"; // 商品数量
    public static final String status = "status"; // 状态标识
    public static final String shoppingCartBean = "shoppingCartBean"; // 购物车数据
    public static final String clearCartItemIds = "clearCartItemIds"; // 清空的商品id
    public static final String cartNum = "cartNum"; // 购物车数量
    public static final String cartActivityItemTypeId = "cartActivityItemTypeId"; // 活动商品类型id
    public static final String selectCartItemList = "selectCartItemList"; // 选中的活动商品数据
    /**
     * The item adapter sends the cart item id under goodsId, not under this key.
     */
    public static final String itemCartId = "itemCartId";
    public static final String nexDayAddressType = "nexDayAddressType"; // 次日达地址类型
    public static final String dialogType = "dialogType"; // dialog类型
    public static final String deliveryAddressData = "deliveryAddressData"; // 收货地址数据
    public static final String selfPickupData = "selfPickupData"; // 自提点数据


    /**
     * Keys and values are untyped: the adapter passes an int under eventType and Strings under
     * goodsNum. The map stays null until one is supplied.
     */
    private HashMap<Object, Object> params;

    /**
     * These inner classes are not static, so each needs an enclosing instance, for example new
     * ShoppingCartEvent().new ReloadData(true).
     */
    public class CloseShoppingCartActivity {
        public boolean closeActivity = false;

        public CloseShoppingCartActivity(boolean closeActivity) {this.closeActivity = closeActivity;}
    }

    public class ReloadData {
        public boolean reloadData = false;

        public ReloadData(boolean reloadData) {this.reloadData = reloadData;}
    }

    public class ToMainFragment {
        public boolean toMainFlag = false;

        public ToMainFragment(boolean toMainFlag) {this.toMainFlag = toMainFlag;}
    }

    public class IsCrossBorderBusiness {
        public boolean isCrossBorderBusiness = false;

        public IsCrossBorderBusiness(boolean isCrossBorderBusiness) {this.isCrossBorderBusiness = isCrossBorderBusiness;}
    }

    /**
     * Carries both flags in one message so a handler gets them together.
     */
    public class IsNotCrossBorderFullChecked {
        public boolean isNotCrossBorderFullChecked = false;
        public boolean hasSelect = false;

        public IsNotCrossBorderFullChecked(boolean isNotCrossBorderFullChecked, boolean hasSelect) {
            this.isNotCrossBorderFullChecked = isNotCrossBorderFullChecked;
            this.hasSelect = hasSelect;
        }
    }

    public class IsEditStatus {
        public boolean isEditStatus = false;

        public IsEditStatus(boolean isEditStatus) {this.isEditStatus = isEditStatus;}
    }

    public class IsFromH5 {
        public boolean isFromH5 = false;
        public IsFromH5(boolean isFromH5) {this.isFromH5 = isFromH5;}
    }

    public class RefreshShoppingCartNum {
        public boolean refreshShoppingCartNum = false;

        public RefreshShoppingCartNum(boolean refreshShoppingCartNum) {
            this.refreshShoppingCartNum = refreshShoppingCartNum;
        }
    }

    public class NotCrossBorderBusinessData{
        public NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean mBean;

        public NotCrossBorderBusinessData(NewShoppingCartBean.ShoppingCartBean.CartActivityItemBean bean) {
            this.mBean = bean;
        }
    }

    public ShoppingCartEvent() {
    }

    public ShoppingCartEvent(HashMap<Object, Object> params) {
        this.params = params;
    }

    public HashMap<Object, Object> getParams() {
        return params;
    }

    /**
     * Replaces the whole map rather than merging it, and returns this so it can be chained after
     * the no-arg constructor.
     */
    public ShoppingCartEvent setParams(HashMap<Object, Object> params) {
        this.params = params;
        return this;
    }
}
