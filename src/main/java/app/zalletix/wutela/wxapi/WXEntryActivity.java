package app.zalletix.wutela.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信登录和分享回调  
*/

public class WXEntryActivity extends WXCallbackActivity {


	
}
