/*
 * Holds the sharing-reward settings as raw strings and turns them into typed values only when they
 * are read. The two isOpen flags are true only when the text parses to exactly 1. Item amounts are
 * read as int and article amounts as double, each through BaseParser on every call. Raw-text
 * getters exist for the item amount, the item maximum and the article amount, but not for the
 * article maximum.
 */
package app.zalletix.model.javabean.share;

import com.sylarix.androidframe.common.baseData.BaseParser;

public class ShareBusinessConfigBean {
    private String buyGoodsGiveIntegralNum;//下单购物时共享额度（个人）
    private String isOpenShareItemSendIntegral;
    private String isOpenShareArticleSendIntegral;
    private String shareItemIntegralNum;
    private String maxItemIntegralNum;
    private String shareArticleIntegralNum;
    private String maxArticleIntegralNum;

    public String getBuyGoodsGiveIntegralNum() {
        return buyGoodsGiveIntegralNum;
    }

    public void setBuyGoodsGiveIntegralNum(String buyGoodsGiveIntegralNum) {
        this.buyGoodsGiveIntegralNum = buyGoodsGiveIntegralNum;
    }

    /**
     * Parses on every call, so "1" gives true while "0", "2" or any text that does not parse to 1
     * gives false.
     */
    public boolean isOpenShareItemSendIntegral() {
        return BaseParser.parseInt(isOpenShareItemSendIntegral) == 1;
    }

    public void setIsOpenShareItemSendIntegral(String isOpenShareItemSendIntegral) {
        this.isOpenShareItemSendIntegral = isOpenShareItemSendIntegral;
    }

    public boolean isOpenShareArticleSendIntegral() {
        return BaseParser.parseInt(isOpenShareArticleSendIntegral) == 1;
    }

    public void setIsOpenShareArticleSendIntegral(String isOpenShareArticleSendIntegral) {
        this.isOpenShareArticleSendIntegral = isOpenShareArticleSendIntegral;
    }

    public int getShareItemIntegralNum() {
        return BaseParser.parseInt(shareItemIntegralNum);
    }

    public String getShareItemIntegralNumString() {
        return shareItemIntegralNum;
    }

    public void setShareItemIntegralNum(String shareItemIntegralNum) {
        this.shareItemIntegralNum = shareItemIntegralNum;
    }

    public int getMaxItemIntegralNum() {
        return BaseParser.parseInt(maxItemIntegralNum);
    }

    public String getMaxItemIntegralNumString() {
        return maxItemIntegralNum;
    }

    public void setMaxItemIntegralNum(String maxItemIntegralNum) {
        this.maxItemIntegralNum = maxItemIntegralNum;
    }

    /**
     * Read through parseDouble where the item amounts use parseInt, so callers get a double and
     * should not treat it as an int.
     */
    public double getShareArticleIntegralNum() {
        return BaseParser.parseDouble(shareArticleIntegralNum);
    }

    public String getShareArticleIntegralNumStr(){
        return shareArticleIntegralNum;
    }

    public void setShareArticleIntegralNum(String shareArticleIntegralNum) {
        this.shareArticleIntegralNum = shareArticleIntegralNum;
    }

    public double getMaxArticleIntegralNum() {
        return BaseParser.parseDouble(maxArticleIntegralNum);
    }

    public void setMaxArticleIntegralNum(String maxArticleIntegralNum) {
        this.maxArticleIntegralNum = maxArticleIntegralNum;
    }
}
