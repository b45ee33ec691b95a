/*
 * Describes one business's cart: its name, a cross-border flag, two amount limits kept as text,
 * the flat list of cart items and the list of store groups. Both amounts start as "0", so their
 * getters return that text until a setter replaces it, including with null.
 */
package app.zalletix.model.javabean.shoppingCart;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

public class ShoppingCartBean implements Serializable {
    private String businessName;
    private String isCrossBorderBusiness;
    private String exemptionAmount = "0";
    private String maxCrossBorderProductAmount = "0";
    private ShoppingCartGoodsInfoBean[] cartItemList;
    private ShoppingCartStoreInfoBean[] shoppingCartList;

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    /**
     * The flag is stored as text; the setter writes String.valueOf of the int and this getter
     * reads it back through parseInt, so setting 1 stores "1" and returns 1.
     */
    public int getIsCrossBorderBusiness() {
        return BaseParser.parseInt(isCrossBorderBusiness);
    }

    public void setIsCrossBorderBusiness(int isCrossBorderBusiness) {
        this.isCrossBorderBusiness = String.valueOf(isCrossBorderBusiness);
    }

    public String getExemptionAmount() {
        return exemptionAmount;
    }

    public void setExemptionAmount(String exemptionAmount) {
        this.exemptionAmount = exemptionAmount;
    }

    public String getMaxCrossBorderProductAmount() {
        return maxCrossBorderProductAmount;
    }

    public void setMaxCrossBorderProductAmount(String maxCrossBorderProductAmount) {
        this.maxCrossBorderProductAmount = maxCrossBorderProductAmount;
    }

    /**
     * Returns the stored array itself, so edits to its elements change this bean.
     */
    public ShoppingCartGoodsInfoBean[] getCartItemList() {
        return cartItemList;
    }

    public void setCartItemList(ShoppingCartGoodsInfoBean[] cartItemList) {
        this.cartItemList = cartItemList;
    }

    public ShoppingCartStoreInfoBean[] getShoppingCartList() {
        return shoppingCartList;
    }

    public void setShoppingCartList(ShoppingCartStoreInfoBean[] shoppingCartList) {
        this.shoppingCartList = shoppingCartList;
    }
}
