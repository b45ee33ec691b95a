/*
 * Serializable holder of banner image addresses; each address in bannerUrl is one page.
 */
package app.zalletix.view.newrecyclerview.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 轮播广告：每个地址一页图片
 */
public class AdBean implements Serializable {
    private List<String> bannerUrl;

    public List<String> getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(List<String> bannerUrl) {
        this.bannerUrl = bannerUrl;
    }
}
