/*
 * Reports a share's outcome code together with the platform it concerned.
 */
package welrevio.umengcenter.share;

/**
 * 分享结果回调，status: 0 成功，1 失败，2 取消
 */
public interface ShareCallback {
	void onShareComplete(int status, Platform platform);
}
