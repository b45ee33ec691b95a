/*
 * Holds one feed entry: its id, time, text, cover image and read flag are returned as stored
 * strings. The praise flag and the praise and comment counts are also stored as text, but are
 * turned into ints by BaseParser.parseInt each time they are read. The image, goods and comment
 * lists are held by reference.
 */
package app.zalletix.model.javabean.guiderStation;

import app.zalletix.model.javabean.GoodsBean;
import app.zalletix.model.javabean.comment.CommentBean;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.util.ArrayList;

/** 
 * @Description 达人动态
 */
public class DarenDynamicBean {

    //达人动态唯一标识
    private String themeId;
    //动态图片地址
    private String picUrl;
    //是否已读
    private String isRead;
    //是否点赞
    private String isPraised;
    //动态点赞总数
    private String praiseNum;
    //动态评论总数
    private String commentTotal;
    //动态发表时间
    private String created;
    //动态文字
    private String dynamicContents;
    //动态图片列表
    private ArrayList<ShopGuideImageBean> picUrlList;
    //动态商品列表
    private ArrayList<GoodsBean> goodsModels;
    //评论列表
    private ArrayList<CommentBean> commentContentList;

    /**
     * isRead is handed back as the raw string, while isPraised beside it is parsed to an int, so
     * any check on this flag works on the text.
     */
    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    /**
     * Parsing runs on every call, so the setter can store any text. No method here returns the
     * stored string; only this int form is exposed.
     */
    public int getPraiseNum() {
        return BaseParser.parseInt(praiseNum);
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getIsPraised() {
        return BaseParser.parseInt(isPraised);
    }

    public void setIsPraised(String isPraised) {
        this.isPraised = isPraised;
    }

    public int getCommentTotal() {
        return BaseParser.parseInt(commentTotal);
    }

    public void setCommentTotal(String commentTotal) {
        this.commentTotal = commentTotal;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getDynamicContents() {
        return dynamicContents;
    }

    public void setDynamicContents(String dynamicContents) {
        this.dynamicContents = dynamicContents;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing images through it changes
     * this bean; the goods and comment getters behave the same way.
     */
    public ArrayList<ShopGuideImageBean> getPicUrlList() {
        return picUrlList;
    }

    public void setPicUrlList(ArrayList<ShopGuideImageBean> picUrlList) {
        this.picUrlList = picUrlList;
    }

    public ArrayList<GoodsBean> getGoodsModels() {
        return goodsModels;
    }

    public void setGoodsModels(ArrayList<GoodsBean> goodsModels) {
        this.goodsModels = goodsModels;
    }

    public ArrayList<CommentBean> getCommentContentList() {
        return commentContentList;
    }

    public void setCommentContentList(ArrayList<CommentBean> commentContentList) {
        this.commentContentList = commentContentList;
    }
}
