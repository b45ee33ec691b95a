/*
 * Describes one praise entry with a type, an id, a name and a logo, all stored as strings. The
 * type and id are parsed when read, to int and long, while the name and logo come back as stored.
 * Since every field is a String, default Java serialization writes all four.
 */
package app.zalletix.model.javabean.guiderStation;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * Description :点赞的人 或商品
 */
public class PraiseBean implements Serializable{

        // 点赞类型
        private String praiseType;

        // 点赞的人的ID或商品ID
        private String praiseId;

        // 点赞用户名
        private String praiseName;

        // 点赞用户logo
        private String praiseLogo;

    /**
     * Passes an explicit 0 as the first argument to BaseParser.parseInt, unlike the one-argument
     * calls used for counts in the dynamic beans.
     */
    public int getPraiseType() {
        return BaseParser.parseInt(0,praiseType);
    }

    public void setPraiseType(String praiseType) {
        this.praiseType = praiseType;
    }

    /**
     * The id is returned as a long, while the other numeric getters in this package return int.
     */
    public long getPraiseId() {
        return BaseParser.parseLong( praiseId);
    }

    public void setPraiseId(String praiseId) {
        this.praiseId = praiseId;
    }

    public String getPraiseName() {
        return praiseName;
    }

    public void setPraiseName(String praiseName) {
        this.praiseName = praiseName;
    }

    public String getPraiseLogo() {
        return praiseLogo;
    }

    public void setPraiseLogo(String praiseLogo) {
        this.praiseLogo = praiseLogo;
    }

    @Override
    public String toString() {
        // Prints the raw stored strings rather than the parsed values; praiseType and praiseId
        // appear unquoted and the name and logo in single quotes.
        return "PraiseBean{" +
                "praiseType=" + praiseType +
                ", praiseId=" + praiseId +
                ", praiseName='" + praiseName + '\'' +
                ", praiseLogo='" + praiseLogo + '\'' +
                '}';
    }
}
