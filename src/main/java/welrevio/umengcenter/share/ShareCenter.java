/*
 * Process-wide singleton that drives a share. A caller passes content and a platform list, a share
 * UI (DefaultShareDialog unless one is given) shows the list, and the tapped platform is looked up
 * in a platform-to-engine map whose engine performs the share. For social platforms whose bean has
 * a ViewToBitmapCallback, the engine runs only after that callback reports its result. Results
 * flow through DefaultShareCallback, which cancels the timeout check and either forwards to the
 * caller's callback or toasts and clears state. The context, bean and caller callback of the
 * current share live in fields, so starting a new share replaces those of one still pending.
 */
package welrevio.umengcenter.share;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.androidframe.common.toast.ToastUtil;
import com.sylarix.module.common.Debug;

import java.util.HashMap;
import java.util.Map;

import welrevio.umengcenter.share.engine.CopyUrlEngine;
import welrevio.umengcenter.share.engine.IShareEngine;
import welrevio.umengcenter.share.engine.QRCodeShareEngine;
import welrevio.umengcenter.share.engine.SMSShareEngine;
import welrevio.umengcenter.share.engine.WeChatCircleShareEngine;
import welrevio.umengcenter.share.engine.WeChatMultiPicsShareEngine;
import welrevio.umengcenter.share.engine.WeChatShareEngine;
import welrevio.umengcenter.share.view.DefaultItemDataGenerator;
import welrevio.umengcenter.share.view.DefaultShareDialog;
import welrevio.umengcenter.share.view.IShareUi;
import welrevio.umengcenter.share.view.OnShareItemClickListener;

/**
 * 社会化分享
 */
public class ShareCenter {
	
	private static final String TAG = ShareCenter.class.getSimpleName();
	/**
	 * Five minutes in milliseconds (5*60*1000 = 300000): the interval at which pending share state
	 * is rechecked.
	 */
	private static final Long TIME_OUT_DELAY = 5*60*1000L;
	private static ShareCenter sShareCenter;
	private ShareBean shareBean;
	private Context context;
	/**
	 * Only assigned in the constructor, to a DefaultShareCallback. Every engine reports to it, and
	 * it relays results to customerShareCallback.
	 */
	private ShareCallback shareCallback;
	private ShareCallback customerShareCallback;
	/**
	 * Bound to the main looper so timeout checks and result toasts run on the UI thread.
	 */
	private Handler handler;
	/**
	 * Map<Platform, IShareEngine>:平台和引擎的对应关系
	 */
	private Map<Platform, IShareEngine> shareEnginesByPlatform;
	
	
	/**
	 * Re-posts itself every TIME_OUT_DELAY while the sharing Activity is alive. Once that Activity
	 * is destroyed, or when the context is not an Activity (including null), it drops the context,
	 * bean and caller callback so this singleton stops holding them.
	 */
	private Runnable shareTimeoutAction = new Runnable() {
		// Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1).
		@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
		@Override
		public void run() {
			if(context != null && context instanceof Activity){
				Activity a = (Activity) context;
				if(a.isDestroyed()){
					clear();
				}else{
					handler.postDelayed(shareTimeoutAction, TIME_OUT_DELAY);
				}
			}else{
				clear();
			}
		}
	};
	/**
	 * Runs when the user taps a platform in the share UI. It uses the bean and context stored by
	 * share(...), so share must have run first.
	 */
	private OnShareItemClickListener shareItemClickListener = new OnShareItemClickListener() {

		@Override
		public void onShareItemClick(Platform platform) {
			final IShareEngine shareEngine = shareEnginesByPlatform.get(platform);
			// An unregistered platform skips the engine and reports status 1, which the default
			// callback toasts as failure.
			if (shareEngine == null) {
				if (shareCallback != null){
					Debug.e(ShareCenter.class.getSimpleName(), "没找到对应的分享引擎");
					shareCallback.onShareComplete(1, platform);
				}
			} else {
//社交平台可先生成图片再分享
				boolean isSocialApp = true;
				// Only these five platforms go through picture generation. WECHAT_MULTI, QRCODE,
				// SMS, COPY_URL and any others share the bean unchanged.
				if(platform.equals(Platform.QQ) || platform.equals(Platform.QZONE) || platform.equals(Platform.SINA)
				|| platform.equals(Platform.WEIXIN) || platform.equals(Platform.WEIXIN_CIRCLE)){
					isSocialApp = true;
				}else{
					isSocialApp = false;
				}
				if(isSocialApp && shareBean.getViewToBitmapCallback() != null){
					shareBean.getViewToBitmapCallback().onStart(platform);
					// The end callback is installed after onStart returns, so the generator must
					// call onEnd later, not from inside onStart.
					shareBean.getViewToBitmapCallback().setViewToBitmapEndCallback(new ViewToBitmapCallback.ViewToBitmapEndCallback() {
						@Override
						public void onEnd(boolean viewToBitmap,String address) {
							// Three outcomes. With no picture, the bean is shared as is. With a
							// picture and a non-empty address, the bean becomes an image-only
							// share. With a picture but an empty address, only a toast is shown,
							// so no engine runs and no result reaches any callback.
							if(!viewToBitmap){
								shareEngine.share(context, shareBean, shareCallback);
								Debug.d("viewToBitmap","onNormalShare onEnd");
							}else if(viewToBitmap && !StringUtils.isEmpty(address)){
								shareBean.setImageDesc(address);
								// The bean is changed in place, so the caller's ShareBean keeps
								// the blank text and the new image after this share.
								shareBean.setTargetUrl("");
								shareBean.setTitle("");
								shareBean.setContent("");
								shareEngine.share(context, shareBean, shareCallback);
								Debug.d("viewToBitmap","onViewToBitmapShare onEnd");
							}else{
								ToastUtil.showToast(context, "图片生成失败");
							}
						}
					});
				}else{
					shareEngine.share(context, shareBean, shareCallback);
				}
			}
		}
	};
	
	
	/**
	 * Registers six built-in engines. QQ, QZONE and SINA get an engine only through
	 * registerPlatform.
	 */
	private ShareCenter() {
		handler = new Handler(Looper.getMainLooper());
		shareCallback = new DefaultShareCallback();
		shareEnginesByPlatform = new HashMap<Platform, IShareEngine>();
		shareEnginesByPlatform.put(Platform.WECHAT_MULTI, new WeChatMultiPicsShareEngine());
		shareEnginesByPlatform.put(Platform.WEIXIN, new WeChatShareEngine());
		shareEnginesByPlatform.put(Platform.WEIXIN_CIRCLE, new WeChatCircleShareEngine());
		shareEnginesByPlatform.put(Platform.QRCODE, new QRCodeShareEngine());
		shareEnginesByPlatform.put(Platform.SMS, new SMSShareEngine());
		shareEnginesByPlatform.put(Platform.COPY_URL, new CopyUrlEngine());

	}
	
	public static ShareCenter getInstance(){
		// Locking on the class makes creation happen once even if the first calls come from
		// several threads at once.
		synchronized (ShareCenter.class) {
			if (sShareCenter == null) {
				sShareCenter = new ShareCenter();
			}
		}
		return sShareCenter;
	}
	
	/**
	 * Handler, engines and the default callback stay in place, so the singleton remains usable for
	 * the next share.
	 */
	private void clear(){
		context = null;
		shareBean = null;
		customerShareCallback = null;
	}
	
	/**
	 * 功能描述: 注册平台对应的分享引擎
	 * @Title: registerPlatform
	 * @param: @param platform
	 * @param: @param shareEngine
	 */
	public void registerPlatform(Platform platform, IShareEngine shareEngine) {
		// Replaces any engine already mapped to that platform, built-in ones included.
		shareEnginesByPlatform.put(platform, shareEngine);
	}
	
	/**
	 * 功能描述:对外提供的，使用默平台配置下的基本分享
	 * @Title: share
	 * @param: @param context
	 * @param: @param content
	 * @param: @param callback
	 */
	public void share(final Context context, final ShareBean content, final ShareCallback callback){
		//默认的主平台分享
		Platform[] platforms = PlatformsCollection.getMainDefault();
		// Passing a null UI makes the five-argument share fall back to the default dialog.
		share(context, content, platforms,null, callback);
	}
	/**
	 * 功能描述:只假设指定平台不显示
	 * @Title: shareNotIncludeSpecifyPlatform
	 * @param: @param content
	 * @param: @param notInclude
	 * @param: @param callback
	 */
	public void shareNotIncludeSpecifyPlatform(Context context,ShareBean content, Platform[] notInclude,IShareUi shareUi, ShareCallback callback){
		Platform[] platforms = Platform.values();
		// Counts on notInclude holding distinct platforms; the loop stops once len entries are
		// taken. Example: if Platform had 8 values and notInclude were WEIXIN and SMS, len is 6
		// and the other six are copied in declaration order. A repeated entry in notInclude lowers
		// len, so the last platform that would be kept is dropped.
		final int len = platforms.length - notInclude.length;
		Platform[] dest = new Platform[len];
		int index = 0;
		for (Platform platform : platforms) {
			boolean include = true;
			for (Platform platform1 : notInclude) {
				if(platform1 == platform){
					include = false;
					break;
				}
			}
    		if(include){
    			dest[index] = platform;
    			++index;
    			if(index == len){
    				break;
    			}
    		}
		}
		share(context, content, dest,shareUi, callback);
	}
	
	/**
	 * 功能描述:只假设指定平台不显示
	 * @Title: shareNotIncludeSpecifyPlatform
	 * @param: @param content
	 * @param: @param notInclude
	 * @param: @param callback
	 */
	public void shareNotIncludeSpecifyPlatform(Context context,ShareBean content, Platform[] notInclude,ShareCallback callback){
		shareNotIncludeSpecifyPlatform(context,content, notInclude,null, callback);
	}
	
	/**
	 * 功能描述: 指定可分享的平台
	 * @Title: share
	 * @param: @param context
	 * @param: @param content
	 * @param: @param platforms
	 * @param: @param callback
	 */
	public void share(final Context context, final ShareBean content,final Platform[] platforms,IShareUi shareUi, final ShareCallback callback){
		// Posted before any validation. In the empty-list case below, the default callback removes
		// it again.
		handler.postDelayed(shareTimeoutAction, TIME_OUT_DELAY);
		this.context = context;
		this.shareBean = content;
		this.customerShareCallback = callback;
		if(platforms==null || platforms.length==0){
			Debug.e(ShareCenter.class.getSimpleName(), "没有可分享的平台");
			// Reports failure with a null platform, which reaches the caller's callback stored
			// just above.
			shareCallback.onShareComplete(1, null);
		}else{
			if(shareUi == null){
				shareUi = new DefaultShareDialog(context, new DefaultItemDataGenerator());
			}
			shareUi.setOnShareItemClickListener(shareItemClickListener);
			shareUi.show(platforms);
		}
	}
	
	/**
	 * 分享，没有UI
	 * @param context
	 * @param platform
	 * @param content
	 * @param callback
	 */
	public void shareWithoutUI(final Context context,Platform platform,final ShareBean content,ShareCallback callback){
		// Same engine lookup and picture-generation flow as a tap in the UI, but for one given
		// platform and acting on content directly; shareBean is not assigned here.
		boolean isSocialApp = true;
		handler.postDelayed(shareTimeoutAction, TIME_OUT_DELAY);
		final IShareEngine shareEngine = shareEnginesByPlatform.get(platform);
		this.customerShareCallback = callback;
		this.context = context;
		if (shareEngine == null) {
			Debug.e(ShareCenter.class.getSimpleName(), "没找到对应的分享引擎");
			shareCallback.onShareComplete(1, platform);
		} else {
//社交平台可先生成图片再分享
			if(platform.equals(Platform.QQ) || platform.equals(Platform.QZONE) || platform.equals(Platform.SINA)
			|| platform.equals(Platform.WEIXIN) || platform.equals(Platform.WEIXIN_CIRCLE)){
				isSocialApp = true;
			}else{
				isSocialApp = false;
			}
			if(isSocialApp &&content.getViewToBitmapCallback() != null){
				content.getViewToBitmapCallback().onStart(platform);
				content.getViewToBitmapCallback().setViewToBitmapEndCallback(new ViewToBitmapCallback.ViewToBitmapEndCallback() {
					@Override
					public void onEnd(boolean viewToBitmap,String address) {
						if(!viewToBitmap){
							shareEngine.share(context, content, shareCallback);
						}else if(viewToBitmap && !StringUtils.isEmpty(address)){
							content.setImageDesc(address);
							content.setTargetUrl("");
							content.setTitle("");
							content.setContent("");
							shareEngine.share(context, content, shareCallback);
						}else{
							ToastUtil.showToast(context, "图片生成失败");
						}
					}
				});
			}else{
				shareEngine.share(context, content, shareCallback);
			}
		}
	}

	
	/**
	 * Single sink for every engine result. It removes all pending timeout checks, then either
	 * forwards the status to the caller's callback without clearing state, or toasts on the main
	 * thread for status 0 (success), 2 (cancelled) or 1 (failure) and clears state. Any other
	 * status shows no toast but still clears.
	 */
	final class DefaultShareCallback implements ShareCallback {
		@Override
		public void onShareComplete(final int status, Platform platform) {
			handler.removeCallbacks(shareTimeoutAction);
			if(customerShareCallback != null){
				customerShareCallback.onShareComplete(status, platform);
			}else{
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (status == 0) {
							ToastUtil.showToast(context, "分享成功");
						} else if (status == 2) {
							ToastUtil.showToast(context, "取消分享");
						} else if (status == 1) {
							ToastUtil.showToast(context, "分享失败");
						}
						clear();
					}
				});
			}
		}
	}

}
