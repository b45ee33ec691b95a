/*
 * Holds the data for a customer's own account page: profile, membership level and growth values,
 * points, coupons, order counts, guide details, store and wallet figures, and a list of recharge
 * options. Every value is stored as text. Count-like fields are turned into int by
 * BaseParser.parseInt in their getters, and the account amount into Double by
 * BaseParser.parseDouble. The remaining getters return the raw text. Setters all take text, so a
 * value read through an int getter must be turned back into a String before it can be set again.
 * The class declares Serializable, and so does its nested recharge entry type.
 */
package app.zalletix.model.javabean.customer;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so a new instance starts with every field null until setters or a
 * deserializer fill them in.
 */
public class NewCustomerMineInfoBean implements Serializable{

    /**
     * 导购返利
     */
    private String isOpenGuide;

    /**
     * 到店后下载会员积分
     */
    private String downLoadPointNum;
    /**
     * 是否开启转发赚佣
     */
    private String isOpenIncome;
    /**
     * 是否开启会员积分
     */
    private String isOpenSendPoint;
    /**
     * 当前积分
     */
    private String pointNum;
    /**
     * 当前佣金
     */
    private String income;
    /**
     * 用户昵称
     */
    private String nickName;
    /**
     * 用户头像
     */
    private String logo;
    /**
     * 用户二维码
     */
    private String qrCodeUrl;
    /**
     * Download link text for the guide app. It is neither parsed nor checked, and toString does
     * not include it.
     */
    private String guideAppDownloadUrl;
    /**
     * 活动
     */
    private String recruitAdvertisingUrl;
    /**
     * 未评论数量
     */
    private String unEvaluationItemNum;
    /**
     * 会员等级
     */
    private String currentVIPLevel;
    /**
     * 会员特权备注，即等级名称
     */
    private String currentVIPLevelRemark;
    /**
     * 可用会员特权数量
     */
    private String currentVIPPriviledgeCount;
    /**
     * 未读消息(系统消息)数量
     */
    private String unReadSystemMsg;
    /**
     * 成长值
     */
    private String currentGrowthValue;
    /**
     * 历史成长值
     */
    private String totalGrowthValue;
    /**
     * 下个成长等级对应的成长值
     */
    private String nextLevelGrowthValue;
    /**
     * 成长等级对应的成长值
     */
    private String currentLevelGrowthValue;
    /**
     * 代金券张数
     */
    private String cashCouponNum;
    /**
     * 礼品券张数
     */
    private String giftCouponNum;
    /**
     * 折扣券张数
     */
    private String disCountCouponNum;
    /**
     * 福利券张数
     */
    private String welfareCouponNum;
    /**
     * 全部券张数
     */
    private String couponTotalNum;
    /**
     * 待付款订单
     */
    private String waitBuyerPayNum;
    /**
     * 待发货订单
     */
    private String waitSellerSendGoodsNum;
    /**
     * 待收货订单
     */
    private String waitBuyerConfirmGoodsNum;
    /**
     * 全部订单
     */
    private String orderCount;
    /**
     * 退换货订单
     */
    private String returnGoodsNum;
    /**
     * 是否开启成为导购
     */
    private String isBecomeGuide;
    /**
     * 店铺id
     */
    private String storeId;
    /**
     * 导购id
     */
    private String guiderId;
    /**
     * 导购头像
     */
    private String guiderLogo;
    /**
     * 导购昵称
     */
    private String guiderNick;
    /**
     * 导购引导语
     */
    private String guiderBack;
    /**
     * 会员卡类型名称
     */
    private String memberType;
    /**
     * 累计关注商品数
     */
    private String attentionProductCount;
    /**
     * 可用代金券数量
     */
    private String unUseCouponNum;
    /**
     * 赞过的商品数
     */
    private String favorCount;

    /**
     * 是否开启了钱包 >0：开启
     */
    private String isOpenWallet;
    /**
     * 店铺id 和商家店铺Id不一样，显示还是用店铺Id
     */
    private String businessId;

    /**
     * Business logo and name are returned exactly as set, without conversion. Neither appears in
     * toString.
     */
    public String getBusinessLogo() {
        return businessLogo;
    }

    public void setBusinessLogo(String businessLogo) {
        this.businessLogo = businessLogo;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    //店铺logo
    private String businessLogo;
    //店铺名称
    private String businessName;
    //店铺余额总额
    private String accountAmount;
    //充值列表
    private List<MePayMonyeBean> rechargeMoneyList;

    //付款码
    private String barCodeUrl;

    public String getIsOpenGuide() {
        return isOpenGuide;
    }

    public void setIsOpenGuide(String isOpenGuide) {
        this.isOpenGuide = isOpenGuide;
    }

    public String getGuideAppDownloadUrl() {
        return guideAppDownloadUrl;
    }

    public void setGuideAppDownloadUrl(String guideAppDownloadUrl) {
        this.guideAppDownloadUrl = guideAppDownloadUrl;
    }

    /**
     * Parses the unreviewed-item count with BaseParser.parseInt on every call, so the int returned
     * for null or non-numeric text depends on that helper. The stored String itself is never
     * changed.
     */
    public int getUnEvaluationItemNum() {
        return BaseParser.parseInt(unEvaluationItemNum);
    }

    public void setUnEvaluationItemNum(String unEvaluationItemNum) {
        this.unEvaluationItemNum = unEvaluationItemNum;
    }

    public String getRecruitAdvertisingUrl() {
        return recruitAdvertisingUrl;
    }

    public void setRecruitAdvertisingUrl(String recruitAdvertisingUrl) {
        this.recruitAdvertisingUrl = recruitAdvertisingUrl;
    }

    /**
     * The become-guide flag, like the open-guide flag, is returned as raw text, unlike
     * isOpenSendPoint and isOpenWallet, which are parsed. Tests on it must therefore be string
     * comparisons.
     */
    public String getIsBecomeGuide() {
        return isBecomeGuide;
    }

    public void setIsBecomeGuide(String isBecomeGuide) {
        this.isBecomeGuide = isBecomeGuide;
    }



    public String getGuiderBack() {
        return guiderBack;
    }

    public void setGuiderBack(String guiderBack) {
        this.guiderBack = guiderBack;
    }

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderNick() {
        return guiderNick;
    }

    public void setGuiderNick(String guiderNick) {
        this.guiderNick = guiderNick;
    }

    /**
     * Store and guide ids are parsed to int on read, unlike businessId, which getBusinessId
     * returns as raw text. An id beyond the int range cannot be represented by this return type.
     */
    public int getStoreId() {
        return BaseParser.parseInt(storeId);
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getGuiderId() {
        return BaseParser.parseInt(guiderId);
    }

    public void setGuiderId(String guiderId) {
        this.guiderId = guiderId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    /**
     * The four order-status counts (awaiting payment, awaiting shipment, awaiting receipt,
     * returns) each parse their own field independently. No total is derived from them here, and
     * orderCount is a separately stored value.
     */
    public int getWaitBuyerPayNum() {
        return BaseParser.parseInt(waitBuyerPayNum);
    }

    public void setWaitBuyerPayNum(String waitBuyerPayNum) {
        this.waitBuyerPayNum = waitBuyerPayNum;
    }

    public int getWaitSellerSendGoodsNum() {
        return BaseParser.parseInt(waitSellerSendGoodsNum);
    }

    public void setWaitSellerSendGoodsNum(String waitSellerSendGoodsNum) {
        this.waitSellerSendGoodsNum = waitSellerSendGoodsNum;
    }

    public int getWaitBuyerConfirmGoodsNum() {
        return BaseParser.parseInt(waitBuyerConfirmGoodsNum);
    }

    public void setWaitBuyerConfirmGoodsNum(String waitBuyerConfirmGoodsNum) {
        this.waitBuyerConfirmGoodsNum = waitBuyerConfirmGoodsNum;
    }

    public int getReturnGoodsNum() {
        return BaseParser.parseInt(returnGoodsNum);
    }

    public void setReturnGoodsNum(String returnGoodsNum) {
        this.returnGoodsNum = returnGoodsNum;
    }

    /**
     * Income, growth values, member type and points are returned as the text received, with no
     * parsing, so a value such as "12.50" reaches the caller unchanged.
     */
    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getCurrentGrowthValue() {
        return currentGrowthValue;
    }

    public void setCurrentGrowthValue(String currentGrowthValue) {
        this.currentGrowthValue = currentGrowthValue;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getPointNum() {
        return pointNum;
    }

    public void setPointNum(String pointNum) {
        this.pointNum = pointNum;
    }

    /**
     * Returned as text, unlike the per-kind coupon counts further down, which are parsed to int.
     * couponTotalNum is also text and is not computed from the per-kind counts.
     */
    public String getUnUseCouponNum() {
        return unUseCouponNum;
    }

    public void setUnUseCouponNum(String unUseCouponNum) {
        this.unUseCouponNum = unUseCouponNum;
    }

    public String getTotalGrowthValue() {
        return totalGrowthValue;
    }

    public void setTotalGrowthValue(String totalGrowthValue) {
        this.totalGrowthValue = totalGrowthValue;
    }

    public String getIsOpenIncome() {
        return isOpenIncome;
    }

    public void setIsOpenIncome(String isOpenIncome) {
        this.isOpenIncome = isOpenIncome;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * The points switch comes back as the parsed int rather than a boolean, so the caller decides
     * which numbers mean enabled.
     */
    public int getIsOpenSendPoint() {
        return BaseParser.parseInt(isOpenSendPoint);
    }

    public void setIsOpenSendPoint(String isOpenSendPoint) {
        this.isOpenSendPoint = isOpenSendPoint;
    }

    /**
     * Two readers share downLoadPointNum: this one parses it to int, while
     * getDownLoadPointNumDouble below returns the raw text.
     */
    public int getDownLoadPointNum() {
        return BaseParser.parseInt(downLoadPointNum);
    }

    /**
     * Despite the name, no number is built. Concatenating with an empty string yields the stored
     * text itself, so "12.5" stays "12.5", and a null field becomes the four-letter text "null".
     */
    public String getDownLoadPointNumDouble() {
        return downLoadPointNum+"";
    }

    public void setDownLoadPointNum(String downLoadPointNum) {
        this.downLoadPointNum = downLoadPointNum;
    }

    public int getFavorCount() {
        return BaseParser.parseInt(favorCount);
    }

    public void setFavorCount(String favorCount) {
        this.favorCount = favorCount;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getCurrentVIPLevelRemark() {
        return currentVIPLevelRemark;
    }

    public void setCurrentVIPLevelRemark(String currentVIPLevelRemark) {
        this.currentVIPLevelRemark = currentVIPLevelRemark;
    }

    public String getCurrentVIPPriviledgeCount() {
        return currentVIPPriviledgeCount;
    }

    public void setCurrentVIPPriviledgeCount(String currentVIPPriviledgeCount) {
        this.currentVIPPriviledgeCount = currentVIPPriviledgeCount;
    }

    public int getOrderCount() {
        return BaseParser.parseInt(orderCount);
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public int getUnReadSystemMsg() {
        return BaseParser.parseInt(unReadSystemMsg);
    }

    public void setUnReadSystemMsg(String unReadSystemMsg) {
        this.unReadSystemMsg = unReadSystemMsg;
    }

    /**
     * The VIP level is read as an int, while its display name comes from currentVIPLevelRemark and
     * the privilege count stays text.
     */
    public int getCurrentVIPLevel() {
        return BaseParser.parseInt(currentVIPLevel);
    }

    public void setCurrentVIPLevel(String currentVIPLevel) {
        this.currentVIPLevel = currentVIPLevel;
    }

    /**
     * Each coupon-kind count (cash, gift, discount, welfare) is parsed separately. Adding them up
     * is left to the caller.
     */
    public int getCashCouponNum() {
        return BaseParser.parseInt(cashCouponNum);
    }

    public void setCashCouponNum(String cashCouponNum) {
        this.cashCouponNum = cashCouponNum;
    }

    public int getGiftCouponNum() {
        return BaseParser.parseInt(giftCouponNum);
    }

    public void setGiftCouponNum(String giftCouponNum) {
        this.giftCouponNum = giftCouponNum;
    }

    public int getDisCountCouponNum() {
        return BaseParser.parseInt(disCountCouponNum);
    }

    public void setDisCountCouponNum(String disCountCouponNum) {
        this.disCountCouponNum = disCountCouponNum;
    }

    public int getWelfareCouponNum() {
        return BaseParser.parseInt(welfareCouponNum);
    }

    public void setWelfareCouponNum(String welfareCouponNum) {
        this.welfareCouponNum = welfareCouponNum;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public void setBarCodeUrl(String barCodeUrl) {
        this.barCodeUrl = barCodeUrl;
    }

    /**
     * Returns the parsed wallet switch. Because the field note treats any value above zero as
     * enabled, a test on this result should check for more than zero rather than for one specific
     * number.
     */
    public int getIsOpenWallet() {
        return BaseParser.parseInt(isOpenWallet);
    }

    public void setIsOpenWallet(String isOpenWallet) {
        this.isOpenWallet = isOpenWallet;
    }

    /**
     * The only getter that produces a decimal. The balance text goes through
     * BaseParser.parseDouble and comes back boxed as Double, so whether a missing balance gives
     * null or a number depends on that helper.
     */
    public Double getAccountAmount() {
        return BaseParser.parseDouble(accountAmount);
    }

    public void setAccountAmount(String accountAmount) {
        this.accountAmount = accountAmount;
    }

    public String getCouponTotalNum() {
        return couponTotalNum;
    }

    public void setCouponTotalNum(String couponTotalNum) {
        this.couponTotalNum = couponTotalNum;
    }

    /**
     * The current-level and next-level growth thresholds are both text. Any progress figure, such
     * as how far currentGrowthValue sits from nextLevelGrowthValue, has to be parsed and computed
     * by the caller.
     */
    public String getCurrentLevelGrowthValue() {
        return currentLevelGrowthValue;
    }

    public void setCurrentLevelGrowthValue(String currentLevelGrowthValue) {
        this.currentLevelGrowthValue = currentLevelGrowthValue;
    }

    public String getNextLevelGrowthValue() {
        return nextLevelGrowthValue;
    }

    public void setNextLevelGrowthValue(String nextLevelGrowthValue) {
        this.nextLevelGrowthValue = nextLevelGrowthValue;
    }

    public String getAttentionProductCount() {
        return attentionProductCount;
    }

    public void setAttentionProductCount(String attentionProductCount) {
        this.attentionProductCount = attentionProductCount;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes to it are seen by this
     * bean. It is null on a freshly constructed bean until setRechargeMoneyList is called.
     */
    public List<MePayMonyeBean> getRechargeMoneyList() {
        return rechargeMoneyList;
    }

    public void setRechargeMoneyList(List<MePayMonyeBean> rechargeMoneyList) {
        this.rechargeMoneyList = rechargeMoneyList;
    }

    /**
     * Prints only a subset of the fields, as raw text. Guide, store, business, wallet, balance,
     * barcode and recharge-list fields, among others, are left out.
     */
    @Override
    public String toString() {
        return "NewCustomerMineInfoBean [income=" + income
                + ", currentGrowthValue=" + currentGrowthValue
                + ", memberType=" + memberType + ", pointNum=" + pointNum
                + ", unUseCouponNum=" + unUseCouponNum + ", totalGrowthValue="
                + totalGrowthValue + ", isOpenIncome=" + isOpenIncome
                + ", nickName=" + nickName + ", isOpenSendPoint="
                + isOpenSendPoint + ", downLoadPointNum=" + downLoadPointNum
                + ", favorCount=" + favorCount + ", logo=" + logo
                + ", qrCodeUrl=" + qrCodeUrl + ", currentVIPLevelRemark="
                + currentVIPLevelRemark + ", currentVIPPriviledgeCount="
                + currentVIPPriviledgeCount + ", orderCount=" + orderCount
                + ", unReadSystemMsg=" + unReadSystemMsg + ", currentVIPLevel="
                + currentVIPLevel + ", cashCouponNum=" + cashCouponNum
                + ", giftCouponNum=" + giftCouponNum + ", disCountCouponNum="
                + disCountCouponNum + ", welfareCouponNum=" + welfareCouponNum
                + ", waitBuyerPayNum=" + waitBuyerPayNum
                + ", waitSellerSendGoodsNum=" + waitSellerSendGoodsNum
                + ", waitBuyerConfirmGoodsNum=" + waitBuyerConfirmGoodsNum
                + ", returnGoodsNum=" + returnGoodsNum + "]";
    }


    //账户充值列表
    public class MePayMonyeBean implements Serializable{
        /**
         * One recharge option on the account page, with amount, id and bonus tip kept as text. As
         * a non-static inner class, each instance holds a reference to an enclosing
         * NewCustomerMineInfoBean, needs one in order to be constructed, and carries it along when
         * serialized.
         */
        private String amountMoney;
        private String onlineMoneyId;
        private String presentAmountMoneyTips;

        public String getPresentAmountMoneyTips() {
            return presentAmountMoneyTips;
        }

        public void setPresentAmountMoneyTips(String presentAmountMoneyTips) {
            this.presentAmountMoneyTips = presentAmountMoneyTips;
        }

        public String getAmountMoney() {
            return amountMoney;
        }

        public void setAmountMoney(String amountMoney) {
            this.amountMoney = amountMoney;
        }

        public String getOnlineMoneyId() {
            return onlineMoneyId;
        }

        public void setOnlineMoneyId(String onlineMoneyId) {
            this.onlineMoneyId = onlineMoneyId;
        }
    }
}
