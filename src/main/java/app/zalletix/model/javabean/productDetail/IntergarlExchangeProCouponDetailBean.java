/*
 * Extends CouponDetailBean with points-exchange details: remaining stock, received flag, point
 * cost, the user's available points, exchange method, express tips, and SKU property data. Counts
 * and flags are held as strings and parsed by their getters, and the three arrays hold the SKU
 * structures.
 */
package app.zalletix.model.javabean.productDetail;

import app.zalletix.model.javabean.coupon.CouponDetailBean;

import com.sylarix.androidframe.common.baseData.BaseParser;

public class IntergarlExchangeProCouponDetailBean extends CouponDetailBean{

    private String remainNum;
    private String isRecive;
    private String exchangePointNum;
    private String availablePoint;
    private String exchageMethod;
    private String expressTips;
    private ProSkuPropsBean[] skuProps;//商品属性
    /**
     * ProPpathIdMapBean pairs a skuId with a skuPropsGroup string. ProSkuIdInfoBean can combine
     * such an entry with a ProSkuItemInfoBean under one skuId.
     */
    private ProPpathIdMapBean[] ppathIdMap ;//商品属性
    private ProSkuItemInfoBean[] itemInfoList;//商品属性

    public int getRemainNum() {
        return BaseParser.parseInt(remainNum);
    }

    public void setRemainNum(String remainNum) {
        this.remainNum = remainNum;
    }

    public int getIsRecive() {
        return BaseParser.parseInt(isRecive);
    }

    public void setIsRecive(String isRecive) {
        this.isRecive = isRecive;
    }

    public int getExchangePointNum() {
        // Parsed as a double and then cast, so decimal text is accepted and truncated toward zero,
        // for example "120.9" gives 120.
        return (int) BaseParser.parseDouble(exchangePointNum);
    }

    public void setExchangePointNum(String exchangePointNum) {
        this.exchangePointNum = exchangePointNum;
    }

    public int getAvailablePoint() {
        // Uses the same parse-then-cast path as getExchangePointNum, so "35.5" gives 35.
        return (int) BaseParser.parseDouble(availablePoint);
    }

    public void setAvailablePoint(String availablePoint) {
        this.availablePoint = availablePoint;
    }

    public int getExchageMethod() {
        return BaseParser.parseInt(exchageMethod);
    }

    public void setExchageMethod(String exchageMethod) {
        this.exchageMethod = exchageMethod;
    }

    public String getExpressTips() {
        return expressTips;
    }

    public void setExpressTips(String expressTips) {
        this.expressTips = expressTips;
    }

    public ProSkuPropsBean[] getSkuProps() {
        return skuProps;
    }

    public void setSkuProps(ProSkuPropsBean[] skuProps) {
        this.skuProps = skuProps;
    }

    public ProPpathIdMapBean[] getPpathIdMap() {
        return ppathIdMap;
    }

    public void setPpathIdMap(ProPpathIdMapBean[] ppathIdMap) {
        this.ppathIdMap = ppathIdMap;
    }

    public ProSkuItemInfoBean[] getItemInfoList() {
        return itemInfoList;
    }

    public void setItemInfoList(ProSkuItemInfoBean[] itemInfoList) {
        this.itemInfoList = itemInfoList;
    }
}
