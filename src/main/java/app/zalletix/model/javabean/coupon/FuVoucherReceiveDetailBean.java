/*
 * Summarizes how many people received a shared voucher, with one entry per recipient in
 * receiveList. The counts are stored as text and parsed on read: total, alreadyIncrementCoupon and
 * totalIncrementCoupon through BaseParser.parseInt, and totalIncrementValue through parseDouble
 * and then truncated to int. shareAddValue stays a raw string.
 */
package app.zalletix.model.javabean.coupon;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;
import java.util.List;

public class FuVoucherReceiveDetailBean implements Serializable {
    private String total;//领取总数
    private String alreadyIncrementCoupon;
    private String shareAddValue;//赠送者获得代金券原价
    /**
     * The setter stores the list as given, and its FuReceive entries each hold a reference to an
     * enclosing bean.
     */
    private List<FuReceive> receiveList;
    private String totalIncrementValue;
    private String totalIncrementCoupon;//一共领取的分享代金券

    /**
     * Parsed from text on every call; this and the other count getters return int even though
     * their setters take String.
     */
    public int getTotal() {
        return BaseParser.parseInt(total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getAlreadyIncrementCoupon() {
        return BaseParser.parseInt(alreadyIncrementCoupon);
    }

    public void setAlreadyIncrementCoupon(String alreadyIncrementCoupon) {
        this.alreadyIncrementCoupon = alreadyIncrementCoupon;
    }

    public String getShareAddValue() {
        return shareAddValue;
    }

    public void setShareAddValue(String shareAddValue) {
        this.shareAddValue = shareAddValue;
    }

    public List<FuReceive> getReceiveList() {
        return receiveList;
    }

    public void setReceiveList(List<FuReceive> receiveList) {
        this.receiveList = receiveList;
    }

    /**
     * Narrowed from double by a cast, so a stored "7.5" that parses to 7.5 yields 7.
     */
    public int getTotalIncrementValue() {
        return (int) BaseParser.parseDouble(totalIncrementValue);
    }

    public void setTotalIncrementValue(String totalIncrementValue) {
        this.totalIncrementValue = totalIncrementValue;
    }

    public int getTotalIncrementCoupon() {
        return BaseParser.parseInt(totalIncrementCoupon);
    }

    public void setTotalIncrementCoupon(String totalIncrementCoupon) {
        this.totalIncrementCoupon = totalIncrementCoupon;
    }

    @Override
    public String toString() {
        // Prints the raw strings, not the parsed counts. receiveList prints through the list's
        // toString, and so through each FuReceive.toString, or as "null" when unset.
        return "FuVoucherReceiveDetailBean{" +
                "total=" + total +
                ", alreadyIncrementCoupon=" + alreadyIncrementCoupon +
                ", shareAddValue=" + shareAddValue +
                ", receiveList=" + receiveList +
                ", totalIncrementValue=" + totalIncrementValue +
                ", totalIncrementCoupon=" + totalIncrementCoupon +
                '}';
    }

    /**
     * Non-static inner class that implements Serializable, so a bean whose receiveList holds
     * entries can be serialized along with its entries.
     */
    public class FuReceive implements Serializable
    {
        /**
         * All four fields are text returned exactly as set; no formatting of time or phone happens
         * here.
         */
        private String time;
        private String phone;
        private String customerId;
        private String logoUrl;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCustomerId() {
            return customerId;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        @Override
        public String toString() {
            return "FuReceive{" +
                    "time='" + time + '\'' +
                    ", phone='" + phone + '\'' +
                    ", customerId='" + customerId + '\'' +
                    ", logoUrl='" + logoUrl + '\'' +
                    '}';
        }
    }

}
