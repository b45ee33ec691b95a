/*
 * Holds one quick-entry icon: a main image address and title, an int advertisementType, the id of
 * the link it opens, and a smaller image with its own caption and title. It offers only accessors
 * and a toString.
 */
package app.zalletix.model.javabean.homepage;

import java.io.Serializable;

public class QuickIconBean implements Serializable {
	private String url;
	private String title;
	/**
	 * The only int field, so it reads 0 when never set, while the string fields read null.
	 */
	private int advertisementType;
	/**
	 * Paired with advertisementType by callers. Nothing in this class checks that the id suits the
	 * type.
	 */
	private String linkId; // 广告链接的id
	private String subUrl; //小顶部的图片
	private String subTitle; //小图片上面文字
	private String linkTitle;//小顶部标题


	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getAdvertisementType() {
		return advertisementType;
	}

	public void setAdvertisementType(int advertisementType) {
		this.advertisementType = advertisementType;
	}

	public String getLinkId() {
		return linkId;
	}

	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

	public String getSubUrl() {
		return subUrl;
	}

	public void setSubUrl(String subUrl) {
		this.subUrl = subUrl;
	}

	public String getLinkTitle() {
		return linkTitle;
	}

	public void setLinkTitle(String linkTitle) {
		this.linkTitle = linkTitle;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	/**
	 * Prints every field, with advertisementType written without quotes because it is an int.
	 */
	@Override
	public String toString() {
		return "QuickIconBean{" +
				"url='" + url + '\'' +
				", title='" + title + '\'' +
				", advertisementType=" + advertisementType +
				", linkId='" + linkId + '\'' +
				", subUrl='" + subUrl + '\'' +
				", subTitle='" + subTitle + '\'' +
				", linkTitle='" + linkTitle + '\'' +
				'}';
	}
}
