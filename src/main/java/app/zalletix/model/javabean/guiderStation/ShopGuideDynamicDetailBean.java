/*
 * Holds the detail of one guide dynamic: the author's name and logo, the time, the text, pictures,
 * linked products, recommended dynamics, praises and comments. Lists and arrays are stored and
 * returned by reference. The praise count is a plain int, while the praise flag, the comment
 * switch and the comment total arrive as strings that are parsed to int on every read.
 */
package app.zalletix.model.javabean.guiderStation;

import app.zalletix.model.javabean.comment.CommentBean;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 导购动态详情
 */
public class ShopGuideDynamicDetailBean implements Serializable{

    //导购头像
    private String guiderLogo;
    //导购名字
    private String guiderName;
    //动态发送时间
    private String created;
    //用户点赞列表
    private List<PraiseBean> praiseList;
    //点赞次数
    private int praiseTotal;
    //是否是我点击过赞的
    private String isPraised;
    //是否可以评论
    private String isEnabledComment;
    //具体动态内容
    private String dynamicTitle;
    //动态图片
    private String[] picUrlList;
    //关联商品
    private ProductBean[] localItemList;
    //精选动态
    private ShopGuideDynamicBean[] recommDynamicList;
    //评论
    private List<CommentBean> commentList;
    //评论总数
    private String commentTotal;

    public String getGuiderLogo() {
        return guiderLogo;
    }

    public void setGuiderLogo(String guiderLogo) {
        this.guiderLogo = guiderLogo;
    }

    public String getGuiderName() {
        return guiderName;
    }

    public void setGuiderName(String guiderName) {
        this.guiderName = guiderName;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    /**
     * Returns the stored array itself, so writing into it changes this bean; the product and
     * recommendation arrays behave the same way.
     */
    public String[] getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(String[] picUrlList) {
        this.picUrlList = picUrlList;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public void setDynamicTitle(String dynamicTitle) {
        this.dynamicTitle = dynamicTitle;
    }

    public ProductBean[] getLocalItemList() {
        return localItemList;
    }

    public void setLocalItemList(ProductBean[] localItemList) {
        this.localItemList = localItemList;
    }

    public ShopGuideDynamicBean[] getRecommDynamicList() {
        return recommDynamicList;
    }

    /**
     * Assigns the same field as setRecommDynamicList below, so either name sets the recommended
     * list.
     */
    public void setrecommDynamicList(ShopGuideDynamicBean[] recommDynamicList) {
        this.recommDynamicList = recommDynamicList;
    }

    public void setRecommDynamicList(ShopGuideDynamicBean[] recommDynamicList) {
        this.recommDynamicList = recommDynamicList;
    }

    public List<PraiseBean> getPraiseList() {
        return praiseList;
    }

    public void setPraiseList(List<PraiseBean> praiseList) {
        this.praiseList = praiseList;
    }

    /**
     * praiseTotal is stored as an int and is not tied to praiseList, so the count and
     * praiseList.size() can differ.
     */
    public int getPraiseTotal() {
        return praiseTotal;
    }

    public void setPraiseTotal(int praiseTotal) {
        this.praiseTotal = praiseTotal;
    }

    /**
     * Parsed from the stored string on each call; setIsPraised accepts any text, and only this
     * getter yields the numeric form.
     */
    public int getIsPraised() {
        return BaseParser.parseInt(isPraised);
    }

    public void setIsPraised(String isPraised) {
        this.isPraised = isPraised;
    }

    /**
     * Same parsing as getIsPraised, applied to the comment switch.
     */
    public int getIsEnabledComment() {
        return BaseParser.parseInt(isEnabledComment);
    }

    public void setIsEnabledComment(String isEnabledComment) {
        this.isEnabledComment = isEnabledComment;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }

    /**
     * commentTotal is kept separately from commentList and parsed here, so it can differ from
     * commentList.size().
     */
    public int getCommentTotal() {
        return BaseParser.parseInt( commentTotal);
    }

    public void setCommentTotal(String commentTotal) {
        this.commentTotal = commentTotal;
    }
}
