/*
 * Holds the data for one coupon row: codes, validity times, limits, point-exchange figures,
 * display flags and image links. It is serializable and is also a multi-item list entity. Most
 * fields are plain getter/setter pairs. A few accessors derive values: useRangeType is stored as
 * text and parsed on read, couponValue gets a "0" fallback, and the item type given to the list is
 * simply couponType. Fields are protected so that subclasses such as the add-value coupon model
 * can read them directly; the share and increment counters are private and can only be reached
 * through accessors.
 */
package app.zalletix.view.coupon.model;

import com.sylarix.androidframe.common.text.StringUtils;
import com.widget.irecyclerview.MultiItemEntity;

import java.io.Serializable;

/**
 * Java serialization also writes the MultiItemEntity fields only if that base is serializable.
 * Every element of storeLimitList must be serializable as well, or writing the object throws
 * NotSerializableException.
 */
public class CashCouponModel extends MultiItemEntity implements Serializable {
    /**
     * These string fields start as "" rather than null, so their getters return empty text until a
     * setter or a deserializer stores something else. Fields declared without an initializer start
     * as null or 0.
     */
    protected String recordId = "";
    protected String couponCode = "";
    protected String startTime = "";
    protected String endTime = "";
    protected String storeLimitTips = "";
    protected String useRangeTips = "";
    protected int totalStoreNum;//总共可使用的店铺
    protected int giftProductId; //兑换礼品值全部商品可为0
    protected int giftProductStoreId;//兑换礼品来源店铺
    /**
     * Stored as text but read back as an int through getUseRangeType, so any value put here must
     * be empty or a decimal number.
     */
    protected String useRangeType; // 使用范围 "null":不限制商品、"1"排除商品、"2"组织不限制1,特别优惠2,团购3，买赠4
    protected String couponMemo;//优惠券的说明
    /**
     * Protected so that the subclass's toString can read it directly.
     */
    protected String subTitle;//副标题(目前是用于加值券的使用说明)
    /**
     * The setter keeps the caller's array and the getter returns that same array. A change made
     * through either reference is therefore seen by the model, and a null array stays null.
     */
    protected CouponStoreModel[]  storeLimitList;//门店限制
    protected String couponValue;//券的金额 eg:5
    /**
     * Private, unlike most of its neighbours, so subclasses must go through getShareAddValue and
     * setShareAddValue.
     */
    private String  shareAddValue;//分享加值是否有效
    protected String useEffectiveDay = "";//有效期天数
    private int totalIncrementValue;//分享加值总抵扣金额
    protected int useCouponTerminal;//使用优惠券终端 0，线上+线下  1，线上 2，线下 3，收银机
    protected String useCouponTerminalTips;//使用优惠券终端的说明
    protected String backPic = "";
    protected int remainNum;//余量
    protected int status = 0; // 优惠券状态 1-没领的，0-领取的
    /**
     * A UI expand/collapse flag kept on the data object, so it is serialized along with the coupon
     * data.
     */
    protected boolean isExpand = false;
    protected int isRecive = 0;
    protected int exchangePointNum; //兑换所需积分
    protected int availablePoint; //可兑换的总积分
    protected int couponType; //优惠券类型
    protected String title;

    //优惠券码
    protected String qrCodeUrl;
    protected String exchangeTime;
    protected int expireCouponNum;

    //增值券
    private int alreadyIncrementCoupon;
    private int totalIncrementCoupon;

    /**
     * 是否是导购员派发（0：并非导购员派发 1：导购员派发）
     */
    protected int isGuiderSend;

    /**
     * 优惠券领取来源（外部活动有）
     */
    protected String couponFrom;

    protected String barCodeUrl;
    
    public int getTotalStoreNum() {
        return totalStoreNum;
    }

    public void setTotalStoreNum(int totalStoreNum) {
        this.totalStoreNum = totalStoreNum;
    }

    public int getGiftProductId() {
        return giftProductId;
    }

    public void setGiftProductId(int giftProductId) {
        this.giftProductId = giftProductId;
    }

    public int getGiftProductStoreId() {
        return giftProductStoreId;
    }

    public void setGiftProductStoreId(int giftProductStoreId) {
        this.giftProductStoreId = giftProductStoreId;
    }

    /**
     * Null or empty text gives 0; otherwise the text is parsed. For example "2" returns 2 and ""
     * returns 0. Text that is not a plain integer, such as the word null, makes Integer.parseInt
     * throw NumberFormatException.
     */
    public int getUseRangeType() {
        return StringUtils.isEmpty(useRangeType) ? 0 : Integer.parseInt(useRangeType);
    }

    public void setUseRangeType(String useRangeType) {
        this.useRangeType = useRangeType;
    }

    public String getCouponMemo() {
        return couponMemo;
    }

    public void setCouponMemo(String couponMemo) {
        this.couponMemo = couponMemo;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getUseEffectiveDay() {
        return useEffectiveDay;
    }

    public void setUseEffectiveDay(String useEffectiveDay) {
        this.useEffectiveDay = useEffectiveDay;
    }

    public int getUseCouponTerminal() {
        return useCouponTerminal;
    }

    public void setUseCouponTerminal(int useCouponTerminal) {
        this.useCouponTerminal = useCouponTerminal;
    }

    public String getUseCouponTerminalTips() {
        return useCouponTerminalTips;
    }

    public void setUseCouponTerminalTips(String useCouponTerminalTips) {
        this.useCouponTerminalTips = useCouponTerminalTips;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public void setBarCodeUrl(String barCodeUrl) {
        this.barCodeUrl = barCodeUrl;
    }

    public String getCouponFrom() {
        return couponFrom;
    }

    public void setCouponFrom(String couponFrom) {
        this.couponFrom = couponFrom;
    }

    public int getIsGuiderSend() {
        return isGuiderSend;
    }

    public void setIsGuiderSend(int isGuiderSend) {
        this.isGuiderSend = isGuiderSend;
    }

    public int getExpireCouponNum() {
        return expireCouponNum;
    }

    public void setExpireCouponNum(int expireCouponNum) {
        this.expireCouponNum = expireCouponNum;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public String getCouponValue() {
        return couponValue;
    }
    /**
     * Never returns null or empty: null or "" becomes "0", and any other text is returned
     * unchanged without parsing. For example "5" stays "5" and null becomes "0".
     */
    public String getCouponIntValue() {
        return StringUtils.isEmpty(couponValue) ? "0" : couponValue;
    }

    public int getExchangePointNum() {
        return exchangePointNum;
    }

    public void setExchangePointNum(int exchangePointNum) {
        this.exchangePointNum = exchangePointNum;
    }

    public int getAvailablePoint() {
        return availablePoint;
    }

    public void setAvailablePoint(int availablePoint) {
        this.availablePoint = availablePoint;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStoreLimitTips() {
        return storeLimitTips;
    }

    public void setStoreLimitTips(String storeLimitTips) {
        this.storeLimitTips = storeLimitTips;
    }

    public String getUseRangeTips() {
        return useRangeTips;
    }

    public void setUseRangeTips(String useRangeTips) {
        this.useRangeTips = useRangeTips;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public int getIsRecive() {
        return isRecive;
    }

    public void setIsRecive(int isRecive) {
        this.isRecive = isRecive;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    /**
     * Covers the identity, time, tip, count, flag and link fields. It leaves out totalStoreNum,
     * the gift product ids, useRangeType, couponMemo, subTitle, storeLimitList, useEffectiveDay
     * and the share or increment fields.
     */
    @Override
    public String toString() {
        return "CashCouponModel [couponValue=" + couponValue + ", recordId="
                + recordId + ", couponCode=" + couponCode + ", startTime="
                + startTime + ", endTime=" + endTime + ", storeLimitTips="
                + storeLimitTips + ", useRangeTips=" + useRangeTips
                + ", backPic=" + backPic + ", remainNum=" + remainNum
                + ", status=" + status + ", isExpand=" + isExpand + ", isRecive=" + isRecive
                + ", exchangePointNum=" + exchangePointNum + ", availablePoint=" + availablePoint
                + ", couponType=" + couponType +", title=" + title +  ", qrCodeUrl=" + qrCodeUrl
                + ", exchangeTime=" + exchangeTime + ", expireCouponNum=" + expireCouponNum
                + ", isGuiderSend=" + isGuiderSend + ", couponFrom=" + couponFrom + ", useCouponTerminal=" + useCouponTerminal
                + ", useCouponTerminalTips=" + useCouponTerminalTips + ", barCodeUrl=" + barCodeUrl + "]";
    }

    /**
     * The list entity's item type is the coupon type itself, so setCouponType also changes which
     * item type the list sees for this row.
     */
    @Override
    public int getItemType() {
        return couponType;
    }

    public CouponStoreModel[]  getStoreLimitList() {
        return storeLimitList;
    }

    public void setStoreLimitList(CouponStoreModel[] storeLimitList) {
        this.storeLimitList = storeLimitList;
    }

    /**
     * This count and totalIncrementCoupon below are private fields with no derived logic. Neither
     * accessor checks them against the other.
     */
    public int getAlreadyIncrementCoupon() {
        return alreadyIncrementCoupon;
    }

    public void setAlreadyIncrementCoupon(int alreadyIncrementCoupon) {
        this.alreadyIncrementCoupon = alreadyIncrementCoupon;
    }

    public int getTotalIncrementCoupon() {
        return totalIncrementCoupon;
    }

    public void setTotalIncrementCoupon(int totalIncrementCoupon) {
        this.totalIncrementCoupon = totalIncrementCoupon;
    }

    public String getShareAddValue() {
        return shareAddValue;
    }

    public void setShareAddValue(String shareAddValue) {
        this.shareAddValue = shareAddValue;
    }

    public int getTotalIncrementValue() {
        return totalIncrementValue;
    }

    public void setTotalIncrementValue(int totalIncrementValue) {
        this.totalIncrementValue = totalIncrementValue;
    }
}
