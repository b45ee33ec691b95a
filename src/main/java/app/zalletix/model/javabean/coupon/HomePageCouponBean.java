/*
 * Carries a coupon summary for display, together with a count and a list of coupon entries, all
 * kept as plain values with no parsing or checks. The outer bean holds one coupon's value, record,
 * code, type and title plus couponNum and couponList. Each CouponListBean entry repeats those core
 * fields and adds status, validity times, a QR code URL, exchange time and sharing totals. Unlike
 * CouponDetailBean, fields such as recordId, couponType and totalIncrementValue come back here as
 * raw strings, so any conversion to numbers is left to callers. Neither class implements
 * Serializable.
 */
package app.zalletix.model.javabean.coupon;

import java.util.List;

public class HomePageCouponBean {

    private String couponValue;
    private String recordId;
    private String couponCode;
    private String couponType;
    private String title;
    /**
     * Primitive int defaulting to 0. It is set on its own and not derived from couponList, so the
     * two can disagree.
     */
    private int couponNum;
    /**
     * Stored and returned by reference, so edits made through getCouponList change this bean's
     * list.
     */
    private List<CouponListBean> couponList;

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

    /**
     * The outer bean's couponType is separate from each entry's couponType, and nothing keeps them
     * equal.
     */
    public String getCouponType() {
        return couponType;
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

    public int getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(int couponNum) {
        this.couponNum = couponNum;
    }

    public List<CouponListBean> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponListBean> couponList) {
        this.couponList = couponList;
    }

    /**
     * Static, unlike the inner classes of CouponDetailBean, so entries carry no link to a
     * HomePageCouponBean and can be created on their own.
     */
    public static class CouponListBean {

        private String couponFrom;//优惠券来源
        /**
         * Kept as free text; this class checks no set of allowed values.
         */
        private String status;
        private String storeLimitTips;
        private String couponValue;
        private String useRangeTips;
        private String title;
        /**
         * recordId stays a String here, while CouponDetailBean.getRecordId parses it to int.
         */
        private String recordId;
        private String startTime;
        private String endTime;
        private String backPic;
        /**
         * qrCodeUrl, isGuiderSend, status and exchangeTime appear only in this entry type, not in
         * CouponDetailBean.
         */
        private String qrCodeUrl;
        private String isGuiderSend;
        private String shareAddValue;//赠送者获得代金券原价
        private String couponCode;
        private String couponType;
        private String totalIncrementCoupon;//一共领取的分享代金券
        private String alreadyIncrementCoupon;//已领取分享代金券
        private String exchangeTime;//兑换时间
        /**
         * Returned as the raw string, while CouponDetailBean truncates its totalIncrementValue to
         * int on read. The same value can therefore show differently, for example "5.5" here
         * against 5 there.
         */
        private String totalIncrementValue;
        /**
         * Raw text here; CouponDetailBean.getUseCouponTerminal returns it as an int.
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

        /**
         * Returns couponType unparsed, so comparing it needs string equality, as
         * CouponDetailBean's transfer getters do with "1".
         */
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

        /**
         * Raw string here as in the detail bean; only FuVoucherReceiveDetailBean parses this
         * count.
         */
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

        /**
         * Returned as the stored text, with no boolean conversion here.
         */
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

        /**
         * Like every other field in this entry, couponName is null until set, and its setter
         * performs no check.
         */
        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }
    }
}
