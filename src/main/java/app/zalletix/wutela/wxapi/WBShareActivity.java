/*
 * Empty subclass; every share-callback behavior comes from the inherited library activity.
 */
package app.zalletix.wutela.wxapi;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
