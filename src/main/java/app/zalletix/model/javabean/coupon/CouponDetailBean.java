/*
 * Holds the detail of one coupon as a Serializable bean whose fields are mostly kept as text and
 * converted when read. The numeric getters (getRecordId, getCouponType, getTotalNum,
 * getTotalStoreNum and getUseCouponTerminal) parse the stored string through BaseParser on each
 * call, so their setters take a String while the getters return an int. The raw couponType text
 * also gates the transfer data: getIsTransfer, getTransferName and getTransferPhone all read it.
 * Category and item restrictions are held in lists of the two inner classes, which are non-static,
 * so each instance is tied to an enclosing CouponDetailBean.
 */
package app.zalletix.model.javabean.coupon;

import app.zalletix.model.javabean.StoreBean;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Because the class is Serializable and no field is marked transient, writing it out also writes
 * both StoreBean arrays, both lists and any ApplicableCategory or ApplicableItem entries in them.
 * Each of those must therefore be serializable too.
 */
public class CouponDetailBean implements Serializable {

    private String couponValue;
    private String couponId;
    private String recordId;
    private String couponCode;
    private String startTime;
    private String endTime;
    private String storeLimitTips;//适用门店
    private String useRangeTips;//适用品类
    private String couponType;
    private String title;
    private String couponFrom;//优惠券来源
    private StoreBean[] storeList;//适用店铺
    private StoreBean[] storeLimitList;//不可用店铺
    private String applicableCategory;
    private String shareAddValue;//赠送者获得代金券原价
    private String totalIncrementCoupon;//一共领取的分享代金券
    private String alreadyIncrementCoupon;//已领取分享代金券
    private String totalIncrementValue;
    private String backPic;//背景图
    private String useCouponTerminal;
    private String useCouponTerminalTips;
    private String couponDetailId;
    private String totalStoreNum;
    private String totalNum;//优惠券总张数
    private String subTitle;
    private String couponMemo;//描述
    private String isApplicableItem; //是否适用商品
    private String localItemId;
    private List<ApplicableCategory> applicableCategoryList;
    private List<ApplicableItem> applicableItemList;
    private String isCanUseDeposit;//是否可用预存款
    private String canUseDepositTips;//仅限XXX微商城使用

    //代金券转让信息
    private int isTransfer;
    private String transferName;
    private String transferPhone;
    private String couponName;

    public String getCouponDetailId() {
        return couponDetailId;
    }

    public void setCouponDetailId(String couponDetailId) {
        this.couponDetailId = couponDetailId;
    }

    /**
     * Compares the stored couponType text exactly, apart from the int that getCouponType parses.
     * The transfer name and phone getters use the same text check, so all three agree only while
     * they test the same literal.
     */
    public int getIsTransfer() {
        // Transfer data is only reported for couponType "1"; any other type yields 0 whatever was
        // set. A null couponType also yields 0.
        return "1".equals(couponType)?isTransfer:0;
    }

    public void setIsTransfer(int isTransfer) {
        this.isTransfer = isTransfer;
    }

    /**
     * Trace: couponType "1" with transferName "abc" returns "abc". Coupontype "2" returns ""
     * without looking at the name at all.
     */
    public String getTransferName() {
        // Returns the name only for couponType "1" and maps an empty name to "". Like
        // getIsTransfer, a null couponType gives "".
        return "1".equals(couponType)?StringUtils.isEmpty(transferName)?"":transferName:"";
    }

    public void setTransferName(String transferName) {
        this.transferName = transferName;
    }

    public String getTransferPhone() {
        // Same rule as getTransferName: only type "1" exposes the
        // phone, and empty values come back as "".
        return "1".equals(couponType)?StringUtils.isEmpty(transferPhone)?"":transferPhone:"";
    }

    public void setTransferPhone(String transferPhone) {
        this.transferPhone = transferPhone;
    }

    /**
     * The deposit flag and its tip text are returned exactly as set; nothing here checks that a
     * tip exists when the flag does.
     */
    public String getIsCanUseDeposit() {
        return isCanUseDeposit;
    }

    public void setIsCanUseDeposit(String isCanUseDeposit) {
        this.isCanUseDeposit = isCanUseDeposit;
    }

    public String getCanUseDepositTips() {
        return canUseDepositTips;
    }

    public void setCanUseDepositTips(String canUseDepositTips) {
        this.canUseDepositTips = canUseDepositTips;
    }

    /**
     * Hands back the stored list itself, so changes a caller makes to it alter this bean. The same
     * holds for getApplicableItemList and the two StoreBean array getters.
     */
    public List<ApplicableCategory> getApplicableCategoryList() {
        return applicableCategoryList;
    }

    public void setApplicableCategoryList(List<ApplicableCategory> applicableCategoryList) {
        this.applicableCategoryList = applicableCategoryList;
    }

    public List<ApplicableItem> getApplicableItemList() {
        return applicableItemList;
    }

    public void setApplicableItemList(List<ApplicableItem> applicableItemList) {
        this.applicableItemList = applicableItemList;
    }

    public StoreBean[] getStoreLimitList() {
        return storeLimitList;
    }

    public void setStoreLimitList(StoreBean[] storeLimitList) {
        this.storeLimitList = storeLimitList;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * Parsed from the stored text on every call rather than cached, so a later setTotalNum shows
     * up at once. What empty or non-numeric text turns into is decided by BaseParser.parseInt.
     */
    public int getTotalNum() {
        return BaseParser.parseInt(totalNum);
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public int getTotalStoreNum() {
        return BaseParser.parseInt(totalStoreNum);
    }

    public void setTotalStoreNum(String totalStoreNum) {
        this.totalStoreNum = totalStoreNum;
    }

    /**
     * Returns the parsed terminal value as an int, while getUseCouponTerminalTips returns its text
     * unchanged. HomePageCouponBean.CouponListBean returns the same field as a raw string.
     */
    public int getUseCouponTerminal() {
        return BaseParser.parseInt(useCouponTerminal);
    }

    public String getCouponMemo() {
        return couponMemo;
    }

    public void setCouponMemo(String couponMemo) {
        this.couponMemo = couponMemo;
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

    public String getLocalItemId() {
        return localItemId;
    }

    public void setLocalItemId(String localItemId) {
        this.localItemId = localItemId;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public void setCouponValue(String couponValue) {
        this.couponValue = couponValue;
    }

    /**
     * recordId is stored as text and read back as an int. HomePageCouponBean keeps its recordId as
     * a String, so code moving values between the two beans has to convert.
     */
    public int getRecordId() {
        return BaseParser.parseInt(recordId);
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

    /**
     * Gives the parsed type number, but it does not drive the transfer getters, which test the raw
     * text. Keep both in mind when changing how couponType is stored.
     */
    public int getCouponType() {
        return  BaseParser.parseInt(couponType);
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

    public String getCouponFrom() {
        return couponFrom;
    }

    public void setCouponFrom(String couponFrom) {
        this.couponFrom = couponFrom;
    }

    public StoreBean[] getStoreList() {
        return storeList;
    }

    public void setStoreList(StoreBean[] storeList) {
        this.storeList = storeList;
    }

    public String getApplicableCategory() {
        return applicableCategory;
    }

    public void setApplicableCategory(String applicableCategory) {
        this.applicableCategory = applicableCategory;
    }

    public String getShareAddValue() {
        return shareAddValue;
    }

    public void setShareAddValue(String shareAddValue) {
        this.shareAddValue = shareAddValue;
    }

    /**
     * Returned as raw text here, whereas FuVoucherReceiveDetailBean parses its field of the same
     * name into an int; getAlreadyIncrementCoupon below behaves the same way.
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

    /**
     * The double from parseDouble is narrowed by a cast, which drops the fraction toward zero:
     * 12.9 gives 12 and -3.7 gives -3. Values beyond int range clamp to Integer.MAX_VALUE or
     * Integer.MIN_VALUE, and NaN gives 0.
     */
    public int getTotalIncrementValue() {
        return (int) BaseParser.parseDouble(totalIncrementValue);
    }

    public void setTotalIncrementValue(String totalIncrementValue) {
        this.totalIncrementValue = totalIncrementValue;
    }

    public String getBackPic() {
        return backPic;
    }

    public void setBackPic(String backPic) {
        this.backPic = backPic;
    }

    public String getIsApplicableItem() {
        return isApplicableItem;
    }

    public void setIsApplicableItem(String isApplicableItem) {
        this.isApplicableItem = isApplicableItem;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    @Override
    public String toString() {
        // Prints the stored strings as set, not the parsed getter results, so recordId "007"
        // appears as 007 here whatever getRecordId returns. Arrays go through Arrays.toString,
        // which gives "null" for a missing array, and lists use their own toString.
        // couponDetailId, isTransfer, transferName and transferPhone are left out.
        return "CouponDetailBean{" +
                "couponValue='" + couponValue + '\'' +
                ", couponId='" + couponId + '\'' +
                ", recordId='" + recordId + '\'' +
                ", couponCode='" + couponCode + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", storeLimitTips='" + storeLimitTips + '\'' +
                ", useRangeTips='" + useRangeTips + '\'' +
                ", couponType='" + couponType + '\'' +
                ", title='" + title + '\'' +
                ", couponFrom='" + couponFrom + '\'' +
                ", storeList=" + Arrays.toString(storeList) +
                ", storeLimitList" + Arrays.toString(storeLimitList) +
                ", applicableCategory='" + applicableCategory + '\'' +
                ", shareAddValue='" + shareAddValue + '\'' +
                ", totalIncrementCoupon='" + totalIncrementCoupon + '\'' +
                ", alreadyIncrementCoupon='" + alreadyIncrementCoupon + '\'' +
                ", totalIncrementValue='" + totalIncrementValue + '\'' +
                ", backPic='" + backPic + '\'' +
                ", useCouponTerminal='" + useCouponTerminal + '\'' +
                ", useCouponTerminalTips='" + useCouponTerminalTips + '\'' +
                ", totalStoreNum='" + totalStoreNum + '\'' +
                ", totalNum='" + totalNum + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", couponMemo='" + couponMemo + '\'' +
                ", isApplicableItem='" + isApplicableItem + '\'' +
                ", localItemId='" + localItemId + '\'' +
                ", isCanUseDeposit='" + isCanUseDeposit + '\'' +
                ", canUseDepositTips='" + canUseDepositTips + '\'' +
                ", applicableCategoryList=" + applicableCategoryList +
                ", applicableItemList=" + applicableItemList +
                ", couponName=" + couponName +
                '}';
    }

    /**
     * Non-static, so each instance keeps a hidden reference to the CouponDetailBean it was created
     * from and can only be built through one. Serializing an instance therefore writes that
     * enclosing bean too.
     */
    public class ApplicableCategory implements Serializable {
        private String firstLevelId;
        private String secondLevelId;
        private String secondLevelName;
        private String thirdCategoryId;

        public String getThirdCategoryId() {
            return thirdCategoryId;
        }

        public void setThirdCategoryId(String thirdCategoryId) {
            this.thirdCategoryId = thirdCategoryId;
        }

        public String getFirstLevelId() {
            return firstLevelId;
        }

        public void setFirstLevelId(String firstLevelId) {
            this.firstLevelId = firstLevelId;
        }

        public String getSecondLevelId() {
            return secondLevelId;
        }

        public void setSecondLevelId(String secondLevelId) {
            this.secondLevelId = secondLevelId;
        }

        public String getSecondLevelName() {
            return secondLevelName;
        }

        public void setSecondLevelName(String secondLevelName) {
            this.secondLevelName = secondLevelName;
        }

        @Override
        public String toString() {
            // thirdCategoryId is not printed, so two categories that differ only there look the
            // same in this output.
            return "ApplicableCategory{" +
                    "firstLevelId='" + firstLevelId + '\'' +
                    ", secondLevelId='" + secondLevelId + '\'' +
                    ", secondLevelName='" + secondLevelName + '\'' +
                    '}';
        }

    }

    /**
     * Same non-static layout as ApplicableCategory. Its localItemId is separate from the outer
     * bean's field of the same name, and setting one does not change the other.
     */
    public class ApplicableItem implements Serializable {
        private String localItemId;
        private String title;

        public String getLocalItemId() {
            return localItemId;
        }

        public void setLocalItemId(String localItemId) {
            this.localItemId = localItemId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            return "ApplicableItem{" +
                    "localItemId='" + localItemId + '\'' +
                    ", title='" + title + '\'' +
                    '}';
        }

    }
}
