/*
 * Mutable holder for one share request: text, link, image, extras and an optional view-to-bitmap
 * hook. ShareCenter reads it and, when a generated picture is used, overwrites it in place (image
 * address set; link, title and content blanked) before handing it to a share engine.
 */
package welrevio.umengcenter.share;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享时一些默认参数配置类
 */
public class ShareBean {
	
//	分享标题
	private String title;
//	分享内容
	private String content;
//	生成图片类
	private ViewToBitmapCallback viewToBitmapCallback;
//	分享链接
	private String targetUrl;
//	是否是生成图片
	private boolean viewToBitmap;
//	本地或者网络图片的地址
	private String imageDesc;
//	默认图片
	private int defaultPicResId;
//	额外提供的参数
	private List<Object> extras;
//	链接保留朋友圈的内容
	private boolean reserveCircleText;
//	佣金
	private String shareCommission;

	public boolean isReserveCircleText() {
		return reserveCircleText;
	}

	public void setReserveCircleText(boolean reserveCircleText) {
		this.reserveCircleText = reserveCircleText;
	}

	public String getShareCommission() {
		return shareCommission;
	}

	public void setShareCommission(String shareCommission) {
		this.shareCommission = shareCommission;
	}

	public ViewToBitmapCallback getViewToBitmapCallback() {
		return viewToBitmapCallback;
	}
	public void setViewToBitmapCallback(ViewToBitmapCallback viewToBitmapCallback) {
		this.viewToBitmapCallback = viewToBitmapCallback;
	}

	/**
	 * Returns null until setExtra has been called at least once.
	 */
	public List<Object> getExtra() {
		return extras;
	}

	/**
	 * Appends rather than replaces. The list is created on first use, and each call adds one more
	 * element, so repeated calls accumulate values in call order.
	 */
	public void setExtra(Object extra) {
		if(extras == null)
			extras = new ArrayList<>();
		extras.add(extra);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}



	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}



	public boolean isViewToBitmap() {
		return viewToBitmap;
	}

	public void setViewToBitmap(boolean viewToBitmap) {
		this.viewToBitmap = viewToBitmap;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	
	public String getImageDesc() {
		return imageDesc;
	}

	public void setImageDesc(String imageDesc) {
		this.imageDesc = imageDesc;
	}

	public int getDefaultPicResId() {
		return defaultPicResId;
	}

	public void setDefaultPicResId(int defaultPicResId) {
		this.defaultPicResId = defaultPicResId;
	}

	/**
	 * Prints only the four text fields; extras, hooks, flags and commission are left out.
	 * String.format renders a null field as "null".
	 */
	@Override
	public String toString() {
		final String cnt = "title:%s;content:%s;targetUrl:%s;imageDesc:%s";
		return String.format(cnt, title,content,targetUrl,imageDesc);
	}
}
