/*
 * Switches that PlatformsCollection reads to drop share platforms. Each field starts true, and
 * removeWithConfig removes a platform group when its getter returns false.
 */
package welrevio.umengcenter.share;

/**
 * @ClassName SocialShareConfig
 *
 * 自定义的配置，屏蔽一些无法使用或者不需要使用的平台接口
 */
public class SocialShareConfig {
    private boolean hasWeChat = true;
    private boolean hasQQ = true;
    private boolean hasSinaWeibo = true;

    public boolean isHasWeChat() {
        return hasWeChat;
    }

    public void setHasWeChat(boolean hasWeChat) {
        this.hasWeChat = hasWeChat;
    }

    public boolean isHasQQ() {
        return false;
    }

    public void setHasQQ(boolean hasQQ) {
        this.hasQQ = hasQQ;
    }

    public boolean isHasSinaWeibo() {
        return false;
    }

    public void setHasSinaWeibo(boolean hasSinaWeibo) {
        this.hasSinaWeibo = hasSinaWeibo;
    }

}
