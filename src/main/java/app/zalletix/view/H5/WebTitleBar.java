/*
 * Drives the title bar of a web page screen from five views given in a fixed order: a title label,
 * a close button, a like icon, a share icon and the bar itself. setTitleBarByType reads a
 * WebPageBean and sets the like icon, a fixed title for known page types, and the share icon. For
 * article pages it also requests customer details to choose the share icon and schedules a share
 * tip popup. The share config held in SysHelper is the state these steps share: the request
 * callback writes it and the delayed tip check reads it.
 */
package app.zalletix.view.H5;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.api.RequestApi;
import app.zalletix.core.Constants;
import app.zalletix.model.javabean.H5.WebPageBean;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.customView.ShareGetIntegralPopupWindow;

import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.base.BaseActivity;
import com.sylarix.module.common.BaseAnalysis;
import com.sylarix.module.common.StandardCallback;

import java.util.List;

public class WebTitleBar {

	private View titleBar;
	private TextView titleTv,closeTv;
	private ImageView likeIv,shareIv;

	/**
	 * The order of the list matters: index 0 is the title, 1 close, 2 like, 3 share and 4 the bar
	 * root. A list with fewer than five views throws, and a view of the wrong type at indexes 0 to
	 * 3 fails the cast.
	 */
	public WebTitleBar(@NonNull List<View> views){
		titleTv = (TextView)  views.get(0);
		closeTv = (TextView) views.get(1);
		likeIv = (ImageView) views.get(2);
		shareIv = (ImageView) views.get(3);
		titleBar = views.get(4);
	}

	public void initTitleBar(BaseActivity activity) {
		closeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				activity.finishAnimation();
			}
		});
	}

	public void setVisibility(int visibility) {
		titleBar.setVisibility(visibility);
	}

	public void setTitle(String title) {
		if(!StringUtils.isEmpty(title)){
			String newTitle = title;
			// Example: a 15-character title becomes its first 12 characters plus "...", 15
			// characters in all; a title of exactly 12 is kept as is. An empty title leaves the
			// previous text in place.
			if (title != null && title.length() > 12) {
				newTitle = title.substring(0, 12) + "...";
			}
			titleTv.setText(newTitle);
		}
	}

	public boolean setTitleBarByType(WebPageBean webPageBean, Activity activity) {
		setShowLike(webPageBean.isStorePage());
		// Like state is applied only to store pages; on other pages the icon is hidden and its
		// image is left alone.
		if (webPageBean.isStorePage()){
			updateLikeStatus(webPageBean.isStore());
		}
		// Return value: true when this method set a fixed title for the type; false for type 3,
		// for any unlisted type, and for type 9 even though a title is set there.
		boolean onlySelfCustomTitle = true;
		if (webPageBean.getWebPageType() == 1) {
			setTitle("资讯");
		} else if (webPageBean.getWebPageType() == 2) {
			setTitle("公告详情");
		} else if (webPageBean.getWebPageType() == 3) {
			onlySelfCustomTitle = false;
		} else if (webPageBean.getWebPageType() == 5) {
			setTitle("动态详情");
		} else if (webPageBean.getWebPageType() == 16) {
			setTitle("拉卡拉支付");
		} else if (webPageBean.getWebPageType() == 17) {
			setTitle("银行卡支付");
		} else if (webPageBean.getWebPageType() == 18) {
			setTitle("银联卡支付");
		} else if (webPageBean.getWebPageType() == 4
				|| webPageBean.getWebPageType() == 35) {
			setTitle("填写订单");
		} else if (webPageBean.getWebPageType() == 6) {
			setTitle("订单支付");
		} else if (webPageBean.getWebPageType() == 8) {
			setTitle("申请退款");
		} else if (webPageBean.getWebPageType() == 9) {
			setTitle("支付成功");
			onlySelfCustomTitle = false;
		} else if (webPageBean.getWebPageType() == 10) {
			setTitle("支付失败");
		} else if (webPageBean.getWebPageType() == 12) {
			setTitle("门店列表");
		} else if (webPageBean.getWebPageType() == 31) {
			setTitle("转赠他人");
		} else {
			onlySelfCustomTitle = false;
		}

		// Share setup runs for every page type, after the title has been handled.
		setShowShare(webPageBean, activity);

		return onlySelfCustomTitle;
	}

	public void setShowLike(boolean isShow) {
		if (isShow) {
			likeIv.setVisibility(View.VISIBLE);
		} else {
			likeIv.setVisibility(View.GONE);
		}
	}

	public void setShowShare(WebPageBean webPageBean, Activity activity) {
		boolean isShow = webPageBean.isSharePage();
		boolean isArticle = webPageBean.getWebPageType() == 1;
		// Visibility follows isSharePage alone; the article branch below can still change the icon
		// image while the icon is hidden.
		shareIv.setVisibility(isShow ? View.VISIBLE : View.GONE);
		if (isArticle){
			// The tip check runs 500 ms later against whatever config SysHelper holds at that
			// moment; it does not wait for the request below.
			initShareGetIntegralTipsPopupWindow();
				RequestApi.getInstance().getCustomerDetailInfo(Constants.getCustomerId(), new StandardCallback(activity,false,false) {
					@Override
					public void onResult(BaseAnalysis baseAnalysis) throws Exception {
						try {
							// The config is stored before the icon is chosen, so the icon and
							// later tip checks read the same values; any exception here leaves the
							// current icon.
							SysHelper.setShareBusinessConfig(baseAnalysis);
							shareIv.setImageResource(SysHelper.getShareBusinessConfig().isOpenShareArticleSendIntegral() ? R.drawable.ic_share_get_integral_b : R.drawable.ic_title_share);
						}catch (Exception e){
							e.printStackTrace();
						}

					}

					@Override
					public void onError(int i) {

					}
				});
		}
	}

	/**
	 * 初始化"分享得积分"提示气泡，根据商家配置判断是否弹出。
	 */
	private void initShareGetIntegralTipsPopupWindow() {
		shareIv.postDelayed(new Runnable() {
			@Override
			public void run() {
				// postDelayed runs this on the UI thread, so the popup can safely anchor to the
				// share icon.
				if (SysHelper.getShareBusinessConfig().isOpenShareArticleSendIntegral()) {
					// 分享文章可得积分：开启
					ShareGetIntegralPopupWindow popupWindow = new ShareGetIntegralPopupWindow();
					popupWindow.show(shareIv);
				}
			}
		}, 500);
	}

	public void setShowClose(boolean isShow) {
		if (isShow) {
			closeTv.setVisibility(View.VISIBLE);
		} else {
			closeTv.setVisibility(View.GONE);
		}
	}

	/**
	 * Only the image changes here; visibility is set separately by setShowLike.
	 */
	public void updateLikeStatus(boolean isLike) {
		if (isLike) {
			likeIv.setImageResource(R.drawable.ic_love_press);
		} else {
			likeIv.setImageResource(R.drawable.ic_love);
		}
	}
}
