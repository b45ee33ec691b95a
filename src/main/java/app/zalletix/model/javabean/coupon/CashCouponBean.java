/*
 * Holds one cash coupon's data, kept mostly as strings. Setters take text, while getters for
 * numeric fields turn it into an int or double with BaseParser on each call. The text fields given
 * an initial "" return empty rather than null when never set; the others return null until set. A
 * later block adds fields used when sharing a coupon adds value, and CashAddValueCouponBean
 * overrides part of that block.
 */
package app.zalletix.model.javabean.coupon;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

public class CashCouponBean implements Serializable {
    /**
     * These "" defaults apply only to recordId, couponCode, startTime, endTime, storeLimitTips,
     * useRangeTips, backPic and useEffectiveDay.
     */
    private String recordId = "";
    /**
     * Stored as text and read back as a double, so the getter and setter differ in type; for
     * example "12.5" comes back from getCouponValue as 12.5.
     */
    private String couponValue;

    private String couponCode = "";//优惠券码

    private String startTime = "";//使用开始时间

    private String endTime = "";//使用结束时间

    private String storeLimitTips = "";//商店限制说明

    private String useRangeTips = "";//使用范围说明

    private String backPic = "";//背景图片

    private String remainNum;//剩余数量 1.限定数量，0.其它

    /**
     * getStatus parses this with the two-argument parseInt(0, status), as isRecive and
     * totalIncrementCoupon do. Most other counts use the one-argument form.
     */
    private String status;//状态，0.可领取，1.已兑换，2.可转赠

    private String useEffectiveDay = "";//使用有效天数

    /**
     * isExpand has no access modifier, so classes in this package can read or set it directly as
     * well as through isExpand/setExpand. It starts false.
     */
    boolean isExpand = false;
    /**
     * Differs from the int isRecieve further down: this one is a string parsed on read by
     * getIsRecive, while isRecieve is stored and returned as an int.
     */
    private String isRecive;//1：已领取，0:未领取

    private String exchangePointNum;//兑换所需积分
    private String availablePoint;//可用积分(折合金额)
    private String couponType;//优惠券类型，0,商家优惠券，1，店员赠送优惠券，2，积分兑换优惠券，3，注册赠送优惠券,4,活动优惠券(1~n)
    private String title;//券的名称
    private String qrCodeUrl;//二维码图片地址
    private String exchangeTime;//兑换时间
    private String expireCouponNum;//即将过期优惠券数量
    private String isGuiderSend;//是否店员赠送优惠券，0.否，1.是
    private String couponFrom;//券来源，1.线上，0，线下
    private String useCouponTerminal;//是否限制条码使用,1.限制，0.否
    private String useCouponTerminalTips;//条码使用说明
    private String barCodeUrl;//条形码图片地址
    private String subTitle;//现金券的副标题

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

    /**
     * Parses the stored text on each call, so "1" gives 1 and "0" gives 0.
     */
    public int getUseCouponTerminal() {
        return BaseParser.parseInt(useCouponTerminal);
    }

    public void setUseCouponTerminal(String useCouponTerminal) {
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

    public int getCouponFrom() {
        return BaseParser.parseInt(couponFrom);
    }

    public void setCouponFrom(String couponFrom) {
        this.couponFrom = couponFrom;
    }

    public int getIsGuiderSend() {
        return BaseParser.parseInt(isGuiderSend);
    }

    public void setIsGuiderSend(String isGuiderSend) {
        this.isGuiderSend = isGuiderSend;
    }

    public int getExpireCouponNum() {
        return BaseParser.parseInt(expireCouponNum);
    }

    public void setExpireCouponNum(String expireCouponNum) {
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

    /**
     * Parses as a double, not an int, unlike the other numeric getters here.
     */
    public double getCouponValue() {
        return BaseParser.parseDouble(couponValue);
    }

    public int getExchangePointNum() {
        return BaseParser.parseInt(exchangePointNum);
    }

    public void setExchangePointNum(String exchangePointNum) {
        this.exchangePointNum = exchangePointNum;
    }

    public int getAvailablePoint() {
        return BaseParser.parseInt(availablePoint);
    }

    public void setAvailablePoint(String availablePoint) {
        this.availablePoint = availablePoint;
    }

    public int getCouponType() {
        return BaseParser.parseInt(couponType);
    }

    public void setCouponType(String couponType) {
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
        return BaseParser.parseInt(remainNum);
    }

    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
    }

    /**
     * The returned int is compared against the codes listed beside the field (0, 1, 2); no check
     * here limits it to those values.
     */
    public int getStatus() {
        return BaseParser.parseInt(0, status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public int getIsRecive() {
        return BaseParser.parseInt(0, isRecive);
    }

    public void setIsRecive(String isRecive) {
        this.isRecive = isRecive;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    /**
     * 用于现金券分享增加现金券的时候判断是否已经领取
     */
    private int isRecieve;// 1代表已经领取过,0代表没有领取过
    /**
     * 用于判断现金券分享增加现金券的领取提醒
     */
    private String recieveCouponTitle;// 领取了多少金额的现金券
    private String addCouponMoney;// 可以增加的金额数目
    private String couponTitle;// 标题

    /**
     * Returns the int exactly as set, with no parsing. This makes it the only share-related field
     * here that is not a String.
     */
    public int getIsRecieve() {
        return isRecieve;
    }

    public void setIsRecieve(int isRecieve) {
        this.isRecieve = isRecieve;
    }

    public String getRecieveCouponTitle() {
        return recieveCouponTitle;
    }

    public void setRecieveCouponTitle(String recieveCouponTitle) {
        this.recieveCouponTitle = recieveCouponTitle;
    }

    public String getAddCouponMoney() {
        return addCouponMoney;
    }

    public void setAddCouponMoney(String addCouponMoney) {
        this.addCouponMoney = addCouponMoney;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    // 每次分享增加的贵宾卡金额
    private String shareAddValue;
    // 可配送帮忙的总次数
    private String totalIncrementCoupon;

    /**
     * On a CashAddValueCouponBean this getter and setter are overridden to use that class's own
     * field. This field then stays null, and its two-argument parse is never reached.
     */
    public int getTotalIncrementCoupon() {
        return BaseParser.parseInt(0, totalIncrementCoupon);
    }

    public void setTotalIncrementCoupon(String totalIncrementCoupon) {
        this.totalIncrementCoupon = totalIncrementCoupon;
    }

    public String getShareAddValue() {
        return shareAddValue;
    }

    public void setShareAddValue(String shareAddValue) {
        this.shareAddValue = shareAddValue;
    }

    /**
     * Prints the raw stored strings, not the parsed values. It leaves out subTitle,
     * useEffectiveDay, the share-related fields and totalIncrementCoupon.
     */
    @Override
    public String toString() {
        return "CashCouponBean [couponValue=" + couponValue + ", recordId="
                + recordId + ", couponCode=" + couponCode + ", startTime="
                + startTime + ", endTime=" + endTime + ", storeLimitTips="
                + storeLimitTips + ", useRangeTips=" + useRangeTips
                + ", backPic=" + backPic + ", remainNum=" + remainNum
                + ", status=" + status + ", isExpand=" + isExpand
                + ", isRecive=" + isRecive + ", exchangePointNum="
                + exchangePointNum + ", availablePoint=" + availablePoint
                + ", couponType=" + couponType + ", title=" + title
                + ", qrCodeUrl=" + qrCodeUrl + ", exchangeTime=" + exchangeTime
                + ", expireCouponNum=" + expireCouponNum + ", isGuiderSend="
                + isGuiderSend + ", couponFrom=" + couponFrom
                + ", useCouponTerminal=" + useCouponTerminal
                + ", useCouponTerminalTips=" + useCouponTerminalTips
                + ", barCodeUrl=" + barCodeUrl + "]";
    }

}
