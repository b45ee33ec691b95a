/*
 * Holds one coupon overview response: a list of coupons that are about to expire, a list of usable
 * coupons, several counters, a yes/no flag and an advertisement picture, all stored without
 * conversion. Every list entry is a CouponItemBean, an inner class with 24 string fields and plain
 * accessors. Nothing here is parsed, checked or computed: values go in through setters and come
 * back unchanged from getters, so callers must turn counts, flags and times into numbers or dates
 * themselves. Both classes implement Serializable, so an instance can be written with standard
 * Java serialization together with its item lists.
 */
package app.zalletix.model.javabean.coupon;

import java.io.Serializable;
import java.util.List;

/**
 * Pure data holder with no constructor logic; a freshly created instance has every field null
 * until the setters run.
 */
public class NewCouponBean implements Serializable{

    /**
     * Either list may be null if it was never set, so callers should check before iterating.
     */
    private List<CouponItemBean> expireCouponList; //即将过期
    private List<CouponItemBean> availableCouponList; //可用优惠券
    /**
     * Stored as the raw string, so callers test it with "1".equals(...) rather than as a boolean;
     * any other value, including null, is simply kept.
     */
    private String isHasRegisterCoupon;  //是否参与邀请有礼活动 1是 0否
    /**
     * Kept as a string like the other counters, so "3" and "03" stay distinct here and arithmetic
     * needs an explicit parse by the caller.
     */
    private String incrementCouponTotal; //我参加的所有分享
    /**
     * A separate field from expireTotal below; neither is derived from the size of
     * expireCouponList, so the two can disagree if the source does.
     */
    private String expireCouponNum; //即将过期数量
    private String advisementPic; //广告图
    private String expireTotal; //已过期
    private String total; //总数

    /**
     * Returns the stored list itself rather than a copy, so adding or removing items through the
     * result changes this bean's contents.
     */
    public List<CouponItemBean> getExpireCouponList() {
        return expireCouponList;
    }

    public void setExpireCouponList(List<CouponItemBean> expireCouponList) {
        this.expireCouponList = expireCouponList;
    }

    public List<CouponItemBean> getAvailableCouponList() {
        return availableCouponList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also show
     * up here.
     */
    public void setAvailableCouponList(List<CouponItemBean> availableCouponList) {
        this.availableCouponList = availableCouponList;
    }

    public String getIsHasRegisterCoupon() {
        return isHasRegisterCoupon;
    }

    public void setIsHasRegisterCoupon(String isHasRegisterCoupon) {
        this.isHasRegisterCoupon = isHasRegisterCoupon;
    }

    public String getIncrementCouponTotal() {
        return incrementCouponTotal;
    }

    public void setIncrementCouponTotal(String incrementCouponTotal) {
        this.incrementCouponTotal = incrementCouponTotal;
    }

    public String getExpireCouponNum() {
        return expireCouponNum;
    }

    public void setExpireCouponNum(String expireCouponNum) {
        this.expireCouponNum = expireCouponNum;
    }

    public String getAdvisementPic() {
        return advisementPic;
    }

    public void setAdvisementPic(String advisementPic) {
        this.advisementPic = advisementPic;
    }


    public String getExpireTotal() {
        return expireTotal;
    }

    public void setExpireTotal(String expireTotal) {
        this.expireTotal = expireTotal;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // Each list is printed through its own toString, which calls CouponItemBean.toString for
        // every element; a null list prints as "null", and list fields are left unquoted while
        // string fields are wrapped in single quotes.
        return "NewCouponBean{" +
                "expireCouponList=" + expireCouponList +
                ", availableCouponList=" + availableCouponList +
                ", isHasRegisterCoupon='" + isHasRegisterCoupon + '\'' +
                ", incrementCouponTotal='" + incrementCouponTotal + '\'' +
                ", expireCouponNum='" + expireCouponNum + '\'' +
                ", advisementPic='" + advisementPic + '\'' +
                ", expireTotal='" + expireTotal + '\'' +
                ", total='" + total + '\'' +
                '}';
    }

    /**
     * Non-static inner class: creating one needs an enclosing NewCouponBean (outer.new
     * CouponItemBean()), and each item keeps a hidden reference to that outer object, which Java
     * serialization also writes because the outer class is Serializable.
     */
    public class CouponItemBean implements Serializable{
        /**
         * Monetary value kept as text, so formatting such as decimals survives unchanged and
         * callers parse it before comparing amounts.
         */
        private String couponValue;
        private String recordId;
        private String couponCode;
        /**
         * Start and end times are opaque strings; no ordering between them or against the current
         * time is checked here.
         */
        private String startTime;
        private String endTime;
        private String storeLimitTips;
        private String useRangeTips;
        private String applicableCategory;
        /**
         * Raw status code from the source; how each value maps to a display state is decided
         * outside this class.
         */
        private String status;
        private String backPic;
        /**
         * Holds a URL string only; no image or QR content is generated here.
         */
        private String qrCodeUrl;
        private String couponType;
        private String exchangeTime;
        private String title;
        private String shareAddValue;
        /**
         * These increment counters are separate strings; alreadyIncrementCoupon is not checked
         * against totalIncrementCoupon, so any arithmetic between them must happen in the caller.
         */
        private String totalIncrementCoupon;
        private String alreadyIncrementCoupon;
        private String totalIncrementValue;
        private String couponFrom;
        /**
         * Flag kept as text like isHasRegisterCoupon in the outer class, so callers compare it as
         * a string.
         */
        private String isGuiderSend;
        /**
         * Terminal code and its display tip are stored side by side with no link between them
         * enforced here.
         */
        private String useCouponTerminal;
        private String useCouponTerminalTips;
        private String subTitle;
        private String couponName;

        public String getCouponValue() {
            return couponValue;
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

        public String getApplicableCategory() {
            return applicableCategory;
        }

        public void setApplicableCategory(String applicableCategory) {
            this.applicableCategory = applicableCategory;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBackPic() {
            return backPic;
        }

        public void setBackPic(String backPic) {
            this.backPic = backPic;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public void setQrCodeUrl(String qrCodeUrl) {
            this.qrCodeUrl = qrCodeUrl;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

        public String getExchangeTime() {
            return exchangeTime;
        }

        public void setExchangeTime(String exchangeTime) {
            this.exchangeTime = exchangeTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShareAddValue() {
            return shareAddValue;
        }

        public void setShareAddValue(String shareAddValue) {
            this.shareAddValue = shareAddValue;
        }

        public String getTotalIncrementCoupon() {
            return totalIncrementCoupon;
        }

        public void setTotalIncrementCoupon(String totalIncrementCoupon) {
            this.totalIncrementCoupon = totalIncrementCoupon;
        }

        public String getAlreadyIncrementCoupon() {
            return alreadyIncrementCoupon;
        }

        public void setAlreadyIncrementCoupon(String alreadyIncrementCoupon) {
            this.alreadyIncrementCoupon = alreadyIncrementCoupon;
        }

        public String getTotalIncrementValue() {
            return totalIncrementValue;
        }

        public void setTotalIncrementValue(String totalIncrementValue) {
            this.totalIncrementValue = totalIncrementValue;
        }

        public String getCouponFrom() {
            return couponFrom;
        }

        public void setCouponFrom(String couponFrom) {
            this.couponFrom = couponFrom;
        }

        public String getIsGuiderSend() {
            return isGuiderSend;
        }

        public void setIsGuiderSend(String isGuiderSend) {
            this.isGuiderSend = isGuiderSend;
        }

        public String getUseCouponTerminal() {
            return useCouponTerminal;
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

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        @Override
        public String toString() {
            // Every field is a String, so each one is printed in single quotes; a null field
            // appears as 'null' because string concatenation turns null into that word.
            return "CouponItemBean{" +
                    "couponValue='" + couponValue + '\'' +
                    ", recordId='" + recordId + '\'' +
                    ", couponCode='" + couponCode + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", storeLimitTips='" + storeLimitTips + '\'' +
                    ", useRangeTips='" + useRangeTips + '\'' +
                    ", applicableCategory='" + applicableCategory + '\'' +
                    ", status='" + status + '\'' +
                    ", backPic='" + backPic + '\'' +
                    ", qrCodeUrl='" + qrCodeUrl + '\'' +
                    ", couponType='" + couponType + '\'' +
                    ", exchangeTime='" + exchangeTime + '\'' +
                    ", title='" + title + '\'' +
                    ", shareAddValue='" + shareAddValue + '\'' +
                    ", totalIncrementCoupon='" + totalIncrementCoupon + '\'' +
                    ", alreadyIncrementCoupon='" + alreadyIncrementCoupon + '\'' +
                    ", totalIncrementValue='" + totalIncrementValue + '\'' +
                    ", couponFrom='" + couponFrom + '\'' +
                    ", isGuiderSend='" + isGuiderSend + '\'' +
                    ", useCouponTerminal='" + useCouponTerminal + '\'' +
                    ", useCouponTerminalTips='" + useCouponTerminalTips + '\'' +
                    ", subTitle='" + subTitle + '\'' +
                    ", couponName='" + couponName + '\'' +
                    '}';
        }
    }
}
