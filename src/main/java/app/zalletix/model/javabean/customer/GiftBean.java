/*
 * Read-only gift item whose type text is parsed to an int when read.
 */
package app.zalletix.model.javabean.customer;

import com.sylarix.androidframe.common.baseData.BaseParser;

import java.io.Serializable;

/**
 * 升级礼包中的一项礼品：type 1 礼券，0 积分
 */
public class GiftBean implements Serializable {

    private String type;
    private String title;
    private String summary;
    private String picUrl;

    /**
     * Unlike CommentBean's parsing, no default is passed here; the stored string goes to
     * BaseParser.parseInt as is.
     */
    public int getType() {
        return BaseParser.parseInt(type);
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getPicUrl() {
        return picUrl;
    }
}
