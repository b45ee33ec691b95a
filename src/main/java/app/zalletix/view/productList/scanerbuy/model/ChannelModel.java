/*
 * Read-only holder for a channel's ID and display name, both kept as strings.
 */
package app.zalletix.view.productList.scanerbuy.model;

/**
 * 可切换的门店渠道（GetEnableSwitchChannelListByAreaCode 的 easyChannelList 中的一项）
 */
public class ChannelModel {
    private String channelId;
    private String channelName;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }
}
