/*
 * Computes the bonus credited for a recharge amount from a present type and a list of rules, each
 * pairing a threshold amount with a bonus value. getCurrentGivedMoney picks one of four rule modes
 * by presentType and returns the bonus truncated to int. Any other type, or a null or empty rule
 * list, yields 0. The rule getters replace an empty value with a zero string before parsing, so a
 * missing field reads as 0.
 */
package app.zalletix.model.javabean;

import android.support.annotation.NonNull;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.util.ListUtils;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RechargeRuleBean implements Serializable {
    private int presentType;
    private List<RuleBean> ruleList;

    /**
     * Rules compare by threshold amount only, so sorting orders them from the smallest threshold
     * up.
     */
    class RuleBean implements Serializable, Comparable<RuleBean> {
        private String rechargeRuleMoney;
        private String presentMoney;

        /**
         * An empty threshold is written back as "0.00" before parsing, so this getter changes the
         * stored field.
         */
        public double getRechargeRuleMoney() {
            if (StringUtils.isEmpty(rechargeRuleMoney)) {
                rechargeRuleMoney = "0.00";
            }
            return BaseParser.parseDouble(rechargeRuleMoney);
        }

        public void setRechargeRuleMoney(String rechargeRuleMoney) {
            this.rechargeRuleMoney = rechargeRuleMoney;
        }

        public int getPresentMoney() {
            if (StringUtils.isEmpty(presentMoney)) {
                presentMoney = "0";
            }
            return BaseParser.parseInt(presentMoney);
        }

        /**
         * This returns the raw field, which may still be null, or "0" or "0.00" if another getter
         * already replaced an empty value.
         */
        public String getPresentMoneyWithString() {
            return presentMoney;
        }

        public double getPresentMoneyWithDouble() {
            if (StringUtils.isEmpty(presentMoney)) {
                presentMoney = "0.00";
            }
            return BaseParser.parseDouble(presentMoney);
        }

        public void setPresentMoney(String presentMoney) {
            this.presentMoney = presentMoney;
        }

        @Override
        public int compareTo(@NonNull RuleBean o) {
            int result = 0;
            if (this.getRechargeRuleMoney() > o.getRechargeRuleMoney()) {
                result = 1;
            } else if (this.getRechargeRuleMoney() < o.getRechargeRuleMoney()) {
                result = -1;
            }
            return result;
        }
    }

    /**
     * 通过充值规则获取当前充值赠送总金额
     */
    public int getCurrentGivedMoney(double i) {
        int givedMoney = 0;
        if (this.presentType == 0 && !ListUtils.isEmpty(this.ruleList) && this.ruleList.size() > 0) {
            // Type 0 is tiered: the shared list is sorted in place, and the bonus of the highest
            // threshold not above the amount wins. For example, with rules 100→10 and 500→60, an
            // amount of 300 takes 10 and then stops at 500.
            Collections.sort(this.ruleList);
            for (RuleBean rule : this.ruleList) {
                if (i < rule.getRechargeRuleMoney()) {
                    break;
                }
                givedMoney = (int) rule.getPresentMoneyWithDouble();
            }
        } else if (this.presentType == 1 && !ListUtils.isEmpty(this.ruleList) && this.ruleList.size() > 0) {
            // Type 1 uses only the first rule, as "every threshold earns the bonus". The amount
            // 250 with rule 100→20 gives multiple 2.5; each cast applies before the multiply, so
            // the result is 2 × 20 = 40.
            if (this.ruleList.get(0).getPresentMoneyWithDouble() > 0.00 && this.ruleList.get(0).getRechargeRuleMoney() > 0.00) {
                double multiple = i / this.ruleList.get(0).getRechargeRuleMoney();
                if (multiple >= 1) {
                    givedMoney = (int) multiple * (int) this.ruleList.get(0).getPresentMoneyWithDouble();
                }
            }
        } else if (this.presentType == 2 && !ListUtils.isEmpty(this.ruleList) && this.ruleList.size() > 0) {
            // Type 2 needs an exact double match: an amount of 100.0 matches the threshold "100",
            // but 100.5 matches nothing and yields 0.
            for (RuleBean rule : this.ruleList) {
                if (i == rule.getRechargeRuleMoney()) {
                    givedMoney = (int) rule.getPresentMoneyWithDouble();
                    break;
                }
            }
        } else if (this.presentType == 3 && !ListUtils.isEmpty(this.ruleList) && this.ruleList.size() > 0) {
            // Type 3 treats the bonus as a percentage, and the list is not sorted, so the last
            // rule in list order whose threshold is met wins. With rules 100→5 then 300→8, the
            // amount 500 gives 500 × 8 / 100 = 40.
            for (int j=0; j < this.ruleList.size(); j++) {
                if (i >= this.ruleList.get(j).getRechargeRuleMoney()) {
                    // An empty or null bonus value defaults to 0.
                    double present = this.ruleList.get(j).getPresentMoneyWithDouble();
                    present = i * present / 100;
                    givedMoney = (int) present;
                }
            }
        }
        return givedMoney;
    }

    public int getPresentType() {
        return presentType;
    }

    public void setPresentType(int presentType) {
        this.presentType = presentType;
    }

    public List<RuleBean> getRuleList() {
        return ruleList;
    }

    public void setRuleList(List<RuleBean> ruleList) {
        this.ruleList = ruleList;
    }
}
