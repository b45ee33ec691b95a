/*
 * Holds the picture address, jump type, link id and countdown for a welcome advertisement and
 * converts them into a BaseModel. transfer2BaseModel looks at the text of linkId to decide whether
 * it is an address or an id, and copies the parsed type across.
 */
package app.zalletix.model.javabean.login;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.javabean.BaseModel;

public class WelcomeAdBean {

    //广告图片地址
    private String advertisementPicUrl;
    //跳转路径类型
    private String advertisementType;
    //跳转路径id
    private String linkId;
    //倒数时间
    private String seconds;

    public String getAdvertisementPicUrl() {
        return advertisementPicUrl;
    }

    public void setAdvertisementPicUrl(String advertisementPicUrl) {
        this.advertisementPicUrl = advertisementPicUrl;
    }

    /**
     * Passes -1 to BaseParser.parseInt together with the raw string, unlike getSeconds, which uses
     * the one-argument form.
     */
    public int getAdvertisementType() {
        return BaseParser.parseInt(-1,advertisementType);
    }

    public void setAdvertisementType(String advertisementType) {
        this.advertisementType = advertisementType;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public int getSeconds() {
        return BaseParser.parseInt(seconds);
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public BaseModel transfer2BaseModel(){
        BaseModel baseModel = new BaseModel();
        if (!StringUtils.isEmpty(linkId) && linkId.contains("http")){
            baseModel.setUrl(linkId);
        }else {
            baseModel.setLinkId(linkId);
        }
        // Set in both branches, from the parsed getter rather than the raw advertisementType
        // string.
        baseModel.setType(getAdvertisementType());
        return baseModel;
    }
}
