/*
 * Common contract for one share target: each implementation sends the given bean through its own
 * channel.
 */
package welrevio.umengcenter.share.engine;

import android.content.Context;

import welrevio.umengcenter.share.ShareBean;
import welrevio.umengcenter.share.ShareCallback;

/**
 * desc: 分享引擎的基类
 */
public interface IShareEngine {
    void share(Context context, ShareBean shareBean, ShareCallback callback);
}
