/*
 * Carries the setup for an online recharge screen: allowed minimum and maximum amounts,
 * explanatory text, preset amounts, supported payment methods, a random-amount switch, a recharge
 * rule object and a list of guide level rules. Values are stored as received. The only derived
 * reading is getIsOpenRandomRechargeAmount, which turns the switch text into a boolean. The three
 * nested types are non-static inner classes, so each list entry is tied to an enclosing
 * OnlineRechargeBean instance and needs one to be created.
 */
package app.zalletix.model.javabean.customer;

import app.zalletix.model.javabean.RechargeRuleBean;

import java.io.Serializable;
import java.util.List;

public class OnlineRechargeBean implements Serializable {

    //最低充值金额
    private String minRechargeAmount;

    //最高充值金额
    private String maxRechargeAmount;

    //充值说明
    private String rechargeTips;

    //充值套餐
    private List<String> onlineRechargeList;

    //支持的支付方式
    private List<PayMethod> supportPayMethodList;


    /**
     * Preset amount entries carrying ids, a show flag and bonus tips. This list is separate from
     * onlineRechargeList, which holds plain strings.
     */
    private List<PayMonyeBean> onlineMoneyAmountList;

    //是否随机充值   0 否  1 是
    private String isOpenRandomRechargeAmount;

    /**
     * Held by reference, and printed in toString through RechargeRuleBean's own toString.
     */
    private RechargeRuleBean rechargeRule;

    /**
     * Guide level rules. This is the one field that toString below does not print.
     */
    private List<PayHeMaoBean> guideLevelRuleDtoList;


    //导购等级
    public List<PayHeMaoBean> getGuideLevelRuleDtoList() {
        return guideLevelRuleDtoList;
    }

    public void setGuideLevelRuleDtoList(List<PayHeMaoBean> guideLevelRuleDtoList) {
        this.guideLevelRuleDtoList = guideLevelRuleDtoList;
    }

    /**
     * 是否随机充值   0 否  1 是
     */
    public boolean getIsOpenRandomRechargeAmount() {
        // Only the exact text "1" gives true; "0", null, " 1" and "true" all give false. Calling
        // equals on the literal means a null field returns false instead of throwing.
        return "1".equals(isOpenRandomRechargeAmount);
    }

    public void setIsOpenRandomRechargeAmount(String isOpenRandomRechargeAmount) {
        this.isOpenRandomRechargeAmount = isOpenRandomRechargeAmount;
    }

    public RechargeRuleBean getRechargeRule() {
        return rechargeRule;
    }

    public void setRechargeRule(RechargeRuleBean rechargeRule) {
        this.rechargeRule = rechargeRule;
    }

    public List<PayMonyeBean> getOnlineMoneyAmountList() {
        return onlineMoneyAmountList;
    }

    public void setOnlineMoneyAmountList(List<PayMonyeBean> onlineMoneyAmountList) {
        this.onlineMoneyAmountList = onlineMoneyAmountList;
    }

    /**
     * Both limits are kept as text and are neither parsed nor compared with each other here, so
     * checking an entered amount against them requires parsing both.
     */
    public String getMinRechargeAmount() {
        return minRechargeAmount;
    }

    public void setMinRechargeAmount(String minRechargeAmount) {
        this.minRechargeAmount = minRechargeAmount;
    }

    public String getMaxRechargeAmount() {
        return maxRechargeAmount;
    }

    public void setMaxRechargeAmount(String maxRechargeAmount) {
        this.maxRechargeAmount = maxRechargeAmount;
    }

    public String getRechargeTips() {
        return rechargeTips;
    }

    public void setRechargeTips(String rechargeTips) {
        this.rechargeTips = rechargeTips;
    }

    public List<String> getOnlineRechargeList() {
        return onlineRechargeList;
    }

    public void setOnlineRechargeList(List<String> onlineRechargeList) {
        this.onlineRechargeList = onlineRechargeList;
    }

    public List<PayMethod> getSupportPayMethodList() {
        return supportPayMethodList;
    }

    public void setSupportPayMethodList(List<PayMethod> supportPayMethodList) {
        this.supportPayMethodList = supportPayMethodList;
    }

    @Override
    public String toString() {
        // List fields print through their entries' toString. PayMethod overrides it, but
        // PayMonyeBean does not, so those entries show only a class name and hash code.
        return "OnlineRechargeBean{" +
                "minRechargeAmount='" + minRechargeAmount + '\'' +
                ", maxRechargeAmount='" + maxRechargeAmount + '\'' +
                ", rechargeTips='" + rechargeTips + '\'' +
                ", onlineRechargeList=" + onlineRechargeList +
                ", supportPayMethodList=" + supportPayMethodList +
                ", onlineMoneyAmountList=" + onlineMoneyAmountList +
                ", isOpenRandomRechargeAmount='" + isOpenRandomRechargeAmount + '\'' +
                ", rechargeRule=" + rechargeRule +
                '}';
    }

    //支付方式
    public class PayMethod implements Serializable{
        //支付方式图片
        private String picUrl;
        //支付方式标题
        private String title;
        //支付方式 1 支付宝 2 微信
        private String payMethod;

        /**
         * The method code is returned as text. The field note's numeric mapping is not checked or
         * enforced here.
         */
        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        @Override
        public String toString() {
            return "PayMethod{" +
                    "picUrl='" + picUrl + '\'' +
                    ", title='" + title + '\'' +
                    ", payMethod='" + payMethod + '\'' +
                    '}';
        }
    }

    //账户充值列表
    public class PayMonyeBean implements Serializable{
        private String amountMoney;
        private String onlineMoneyId;
        /**
         * Starts as "1" on construction, so an entry stays marked as shown unless setIsShow
         * changes it. Setting null removes that default.
         */
        private String isShow = "1";

        private String presentAmountMoneyTips;//赠送新增说明

        private String givingCoupleTips;//赠送优惠券说明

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

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public String getGivingCoupleTips() {
            return givingCoupleTips;
        }

        public void setGivingCoupleTips(String givingCoupleTips) {
            this.givingCoupleTips = givingCoupleTips;
        }
    }

    //导购等级
    public class PayHeMaoBean implements Serializable{
        /**
         * Guide level row holding level number, amount, rule id and commission ratio, all as
         * unparsed text.
         */
        private String levelNum;
        private String levelMoney;
        private String guideLevelRuleId;
        private String levelCommissionRatio;

        public String getLevelNum() {
            return levelNum;
        }

        public void setLevelNum(String levelNum) {
            this.levelNum = levelNum;
        }

        public String getLevelMoney() {
            return levelMoney;
        }

        public void setLevelMoney(String levelMoney) {
            this.levelMoney = levelMoney;
        }

        public String getGuideLevelRuleId() {
            return guideLevelRuleId;
        }

        public void setGuideLevelRuleId(String guideLevelRuleId) {
            this.guideLevelRuleId = guideLevelRuleId;
        }

        public String getLevelCommissionRatio() {
            return levelCommissionRatio;
        }

        public void setLevelCommissionRatio(String levelCommissionRatio) {
            this.levelCommissionRatio = levelCommissionRatio;
        }
    }
}
