/*
 * Holds one guide post with its pictures and like state; the like count is stored as text and
 * parsed to int on each read.
 */
package app.zalletix.model.javabean.guiderStation;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * 导购动态（动态详情的 recommDynamicList、我喜欢的动态 dynamicFavorList）
 */
public class ShopGuideDynamicBean implements Serializable {
    private String dynamicId;
    private String dynamicTitle;
    //封面图
    private String picUrl;
    //动态图片
    private String[] dynamicPicUrl;
    //点赞数
    private String likeNum;
    //是否已点赞 1是
    private int hasLike;

    public String getDynamicId() {
        return dynamicId;
    }

    public String getDynamicTitle() {
        return dynamicTitle;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String[] getDynamicPicUrl() {
        return dynamicPicUrl;
    }

    /**
     * Passes 0 to BaseParser.parseInt ahead of the text; after a like, a caller must write the new
     * count back as a string, e.g. a count of 5 plus one is stored as "6" through setLikeNum.
     */
    public int getLikeNum() {
        return BaseParser.parseInt(0, likeNum);
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public int getHasLike() {
        return hasLike;
    }

    public void setHasLike(int hasLike) {
        this.hasLike = hasLike;
    }
}
