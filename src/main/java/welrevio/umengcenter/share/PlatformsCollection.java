/*
 * Supplies ordered arrays of share platforms for the share UI, one fixed list per screen or role.
 * The variants that take a SocialShareConfig pass their list through removeWithConfig, which drops
 * the platforms the config turns off and keeps the order of the rest. Each call builds a new
 * array, so a caller may change the result without affecting later calls.
 */
package welrevio.umengcenter.share;

import com.sylarix.module.util.ListUtils;

import java.util.ArrayList;

/**
 * 用于设置分享平台UI显示顺序和显示数量等
 */
public class PlatformsCollection {

	/**
	 * Returns WeChat, WeChat moments and copy-link in that order. When the config has WeChat off,
	 * only COPY_URL remains.
	 */
	public static Platform[] getMainDefault(SocialShareConfig config){
		Platform[] platforms = new Platform[]{
				Platform.WEIXIN,
				Platform.WEIXIN_CIRCLE,
				Platform.COPY_URL
		};
		return removeWithConfig(platforms, config);
		
	}
	/**
	 * Filters the same way over a five-entry list. The config never removes QRCODE, SMS or
	 * COPY_URL, so at least those three are returned.
	 */
	public static Platform[] getAllDefault(SocialShareConfig config){
		Platform[] platforms = new Platform[]{
				Platform.WEIXIN,
				Platform.WEIXIN_CIRCLE,
				Platform.QRCODE,
				Platform.SMS,
				Platform.COPY_URL
		};
		return removeWithConfig(platforms, config);
	}
	
	/**
	 * Leaves out WEIXIN_CIRCLE. As with getAllDefault, at least QRCODE, SMS and COPY_URL survive
	 * the filtering.
	 */
	public static Platform[] getGroupOnDetail(SocialShareConfig config){
		Platform[] platforms = new Platform[]{
				Platform.WEIXIN,
				Platform.QRCODE,
				Platform.SMS,
				Platform.COPY_URL,
		};
		return removeWithConfig(platforms,config);
	}



	/**
	 * Same list as the config overload but unfiltered. ShareCenter.share uses it as the default
	 * platform set.
	 */
	public static Platform[] getMainDefault(){
		Platform[] platforms = new Platform[]{
				Platform.WEIXIN,
				Platform.WEIXIN_CIRCLE,
				Platform.COPY_URL
		};
		return platforms;
	}


	/**
	 * Copies into a mutable list so entries can be removed by value, then copies the survivors
	 * back into a right-sized array in their original order. Example: WEIXIN, WEIXIN_CIRCLE,
	 * COPY_URL with WeChat off becomes a one-element array holding COPY_URL.
	 */
	private static Platform[] removeWithConfig(Platform[] platforms, SocialShareConfig config) {
		ArrayList<Platform> list = new ArrayList<>();
		for (int i = 0; i < platforms.length; i++) {
			list.add(platforms[i]);
		}

        if(!config.isHasQQ()){
            ListUtils.removeIfExist(list, Platform.QQ);
            ListUtils.removeIfExist(list, Platform.QZONE);
        }
        if(!config.isHasWeChat()){
            // WECHAT_MULTI is removed here as well, but getGuiderProductMulti is the only list
            // that contains it, and that method does no filtering.
            ListUtils.removeIfExist(list, Platform.WEIXIN);
            ListUtils.removeIfExist(list, Platform.WECHAT_MULTI);
            ListUtils.removeIfExist(list, Platform.WEIXIN_CIRCLE);
        }
        if(!config.isHasSinaWeibo()){
            ListUtils.removeIfExist(list, Platform.SINA);
        }
        platforms = new Platform[list.size()];
        for(int i=0; i<list.size(); i++){
            platforms[i] = list.get(i);
        }
        return platforms;
	}


    /**
     * 导购员默认分享平台
     * @return    平台列表数组
     */
    public static Platform[] getGuiderDefault() {
        return new Platform[]{Platform.WEIXIN,
                Platform.WEIXIN_CIRCLE,
                Platform.QRCODE,
                Platform.SMS,
                Platform.COPY_URL};
    }

    /**
     * The only list holding WECHAT_MULTI, placed first so the multi-picture WeChat option leads
     * the displayed order.
     */
    public static Platform[] getGuiderProductMulti() {
        return new Platform[]{
                Platform.WECHAT_MULTI,
                Platform.WEIXIN,
                Platform.WEIXIN_CIRCLE,
                Platform.QRCODE,
                Platform.SMS,
                Platform.COPY_URL};
    }

    /**
     * 功能描述: 导购员分享平台去掉二维码选项
     * @Title: getGuiderWithoutQRCode
	 * @return platformes
     */
    public static Platform[] getGuiderWithoutQRCode() {

        return new Platform[]{Platform.WEIXIN,
                Platform.WEIXIN_CIRCLE,
                Platform.SMS,
                Platform.COPY_URL};
    }


    public static Platform[] getFocusWeChat() {
        Platform[] platforms = {
                Platform.WEIXIN,
                Platform.WEIXIN_CIRCLE,
        };
        return platforms;
    }

    /**
     * 导购员通用分享平台
     * @return    平台列表数组
     */
    public static Platform[] getGuiderCommon() {
        Platform[] platforms = new Platform[]{
                Platform.WEIXIN,
                Platform.WEIXIN_CIRCLE,
                Platform.COPY_URL
        };
        return platforms;
    }
}
