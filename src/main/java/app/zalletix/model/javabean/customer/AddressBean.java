/*
 * Represents one delivery address: receiver, province, city and region names and codes, detail
 * text, coordinates, flags for default and cross-border use, identity-card data and selection
 * state. Most fields are strings, but the getters for deliveryId, isDefault,
 * isCrossBorderBusiness, latitude and longitude convert on every read through BaseParser, so those
 * getters return int or double while their setters take String. compareTo orders addresses by the
 * parsed isDefault value, so sorting a list puts the default address first. isSelected and inRange
 * are plain ints held apart from isDefault.
 */
package app.zalletix.model.javabean.customer;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * 客服中心_收货地址列表_收货地址
 */
public class AddressBean implements Serializable, Comparable<AddressBean> {

    /**
     * Stored as text even though getDeliveryId returns an int.
     */
    private String deliveryId;//收货地址Id
    private String receiverName;//收货人姓名
    private String receiverMobile;//收货人手机号码
    private String provinceName;//省份名称
    private String provinceCode;//省份编号
    private String cityName;//城市名称
    private String cityCode;//城市编号
    private String regionName;//区域名称
    private String regionCode;//区域编号
    private String detailAdress;//详细地址
    /**
     * Stored as text; getIsDefault and compareTo both read it through BaseParser.parseInt.
     */
    private String isDefault;//是否默认
    /**
     * Coordinates are kept as strings and only turned into doubles when the getters run.
     */
    private String latitude;//纬度
    private String longitude;//经度

    /**
     * Separate from detailAdress; the two are not combined or cross-checked anywhere in this
     * class.
     */
    private String locationAdress;
    private String isCrossBorderBusiness;//是否支持跨境购
    private String realName;
    /**
     * Card number and card picture references are stored and returned as given, with no format
     * check.
     */
    private String cardNo;
    private String cardPositivePic;
    private String cardNativePic;

    /**
     * isSelected 标记是否是选中的地址，不一定是默认地址，在创建订单选择地址时用到这个字段
     */
    private int isSelected;

    /**
     * 收货地址分类：1：同城配送，2：上门自提，3：快递配送
     */
    private String addressType;

    /**
     * 是否在地址管理收货地址范围内0：否  1：是
     */
    private int inRange;

    /**
     * Returns the raw category string, for example "1" for same-city delivery according to the
     * field comment, with no parsing.
     */
    public String getAddressType() {
        return addressType;
    }

    public void setAddressType(String addressType) {
        this.addressType = addressType;
    }

    /**
     * Defaults to 0 until set, because int fields start at zero.
     */
    public int getInRange() {
        return inRange;
    }

    public void setInRange(int inRange) {
        this.inRange = inRange;
    }

    /**
     * Selection state for order creation is independent of isDefault, so a non-default address can
     * be selected and the default one left unselected.
     */
    public int getIsSelected() {
        return isSelected;
    }

    public String getLocationAdress() {
        return locationAdress;
    }

    public void setLocationAdress(String locationAdress) {
        this.locationAdress = locationAdress;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Parses the stored string on every call. Because setDeliveryId takes the string form, passing
     * an id back in needs String.valueOf. The result for a missing or non-numeric id is whatever
     * BaseParser.parseInt returns.
     */
    public int getDeliveryId() {
        return BaseParser.parseInt(deliveryId);
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDetailAdress() {
        return detailAdress;
    }

    public void setDetailAdress(String detailAdress) {
        this.detailAdress = detailAdress;
    }

    /**
     * Converted on each call with BaseParser.parseDouble; nothing is cached, so a later
     * setLatitude takes effect immediately.
     */
    public double getLatitude() {
        return BaseParser.parseDouble(latitude);
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return BaseParser.parseDouble(longitude);
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    /**
     * Returns the parsed flag that compareTo also uses, so a value of 1 here marks the address
     * that sorts first.
     */
    public int getIsDefault() {
        return BaseParser.parseInt(isDefault);
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getCardNativePic() {
        return cardNativePic;
    }

    public void setCardNativePic(String cardNativePic) {
        this.cardNativePic = cardNativePic;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCardPositivePic() {
        return cardPositivePic;
    }

    public void setCardPositivePic(String cardPositivePic) {
        this.cardPositivePic = cardPositivePic;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Parsed to int like isDefault, so callers compare the result with 1 instead of matching
     * strings.
     */
    public int getIsCrossBorderBusiness() {
        return BaseParser.parseInt(isCrossBorderBusiness);
    }

    public void setIsCrossBorderBusiness(String isCrossBorderBusiness) {
        this.isCrossBorderBusiness = isCrossBorderBusiness;
    }

    // 默认地址排在前面
    @Override
    public int compareTo(AddressBean another) {
        // Subtracts this address's parsed isDefault from the other's, giving descending order.
        // With this = "0" and another = "1" the result is 1 - 0 = 1, so this sorts after the
        // default address. Equal flags compare as 0, and since List.sort and Collections.sort are
        // stable, such addresses keep their incoming order.
        return BaseParser.parseInt(another.isDefault) - BaseParser.parseInt(isDefault);
    }

    @Override
    public String toString() {
        // Prints the raw stored strings rather than the parsed values the getters return, so
        // isDefault "1" shows as '1' in quotes.
        return "AddressBean{" +
                "deliveryId='" + deliveryId + '\'' +
                ", receiverName='" + receiverName + '\'' +
                ", receiverMobile='" + receiverMobile + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", cityName='" + cityName + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", regionName='" + regionName + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", detailAdress='" + detailAdress + '\'' +
                ", isDefault='" + isDefault + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                ", locationAdress='" + locationAdress + '\'' +
                ", isCrossBorderBusiness='" + isCrossBorderBusiness + '\'' +
                ", realName='" + realName + '\'' +
                ", cardNo='" + cardNo + '\'' +
                ", cardPositivePic='" + cardPositivePic + '\'' +
                ", cardNativePic='" + cardNativePic + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
