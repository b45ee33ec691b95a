/*
 * Serializable holder for secondary cart settings: the region code, ids of items to delete,
 * delivery amounts, the chosen delivery type and its position, and flags for edit mode, changed
 * address, address coverage and cross-border merchants. It has only fields with getters and
 * setters and no logic that links them.
 */
package app.zalletix.view.shoppingcart;

import app.zalletix.model.javabean.shoppingCart.DeliveryTypeBean;

import java.io.Serializable;

/**
 * 定义购物次要参数bean
 */
public class TempBean implements Serializable {
    private String regionCode; //地址编码
    private  String  deleteItemCartIds; // 将要删除的商品id ;
    /**
     * Both amounts default to 0.0 until set, and the setters accept any value.
     */
    private double mMinDeliveryAmount;// 当前选择的配送方式的最低起送价格
    private double mMaxFreeDeliveryAmount; // 当前选择的配送方式的最高免配送费价格
    /**
     * Java serialization of a TempBean also writes this object, so when it is not null it must
     * itself be Serializable, or writing fails with NotSerializableException.
     */
    private DeliveryTypeBean mDeliveryTypeBean; // 选择的配送方式的model 对象 ;
    /**
     * Defaults to 0 until set.
     */
    private int mDeliveryTypePosition;// 配送方式选择的位置 ；
    /**
     * The flags default to false until set. Their getters drop the m prefix; for example,
     * mIsCrossBorderBusiness is read through isCrossBorderBusiness.
     */
    private boolean mHasAddressContains; //判断一批商品中是否有地址不包含的
    private boolean mEditStatus; //是否为编辑状态
    private boolean mHasChangeAddress;//用来标注是否已经更换过地址
    private  boolean  mIsCrossBorderBusiness;// 判断是否为一批商品中，是否有跨境商户标识；
    public String getRegionCode() {return regionCode;}
    public void setRegionCode(String regionCode) {this.regionCode = regionCode; }
    public  String getDeleteItemCartIds() {return  deleteItemCartIds;}
    public void  setDeleteItemCartIds(String deleteItemCartIds) { this.deleteItemCartIds = deleteItemCartIds; }
    public double getMinDeliveryAmount() {return mMinDeliveryAmount; }
    public void setMinDeliveryAmount(double minDeliveryAmount) {mMinDeliveryAmount = minDeliveryAmount; }
    public double getMaxFreeDeliveryAmount() {return mMaxFreeDeliveryAmount; }
    public void setMaxFreeDeliveryAmount(double maxFreeDeliveryAmount) {mMaxFreeDeliveryAmount = maxFreeDeliveryAmount; }
    public DeliveryTypeBean getDeliveryTypeBean() {return mDeliveryTypeBean; }
    public void setDeliveryTypeBean(DeliveryTypeBean deliveryTypeBean) {mDeliveryTypeBean = deliveryTypeBean; }
    public int getDeliveryTypePosition() {return mDeliveryTypePosition; }
    public void setDeliveryTypePosition(int deliveryTypePosition) {mDeliveryTypePosition = deliveryTypePosition; }
    public boolean isHasAddressContains() {return mHasAddressContains; }
    public void setHasAddressContains(boolean hasAddressContains) {mHasAddressContains = hasAddressContains; }
    public boolean isEditStatus() {return mEditStatus; }
    public void setEditStatus(boolean editStatus) {mEditStatus = editStatus; }
    public boolean isHasChangeAddress() {return mHasChangeAddress; }
    public void setHasChangeAddress(boolean hasChangeAddress) {mHasChangeAddress = hasChangeAddress; }
    public boolean isCrossBorderBusiness() { return mIsCrossBorderBusiness; }
    public void setCrossBorderBusiness(boolean crossBorderBusiness) { mIsCrossBorderBusiness = crossBorderBusiness;}
}
