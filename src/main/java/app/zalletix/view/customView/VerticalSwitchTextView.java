/*
 * NoticeView fed with article titles: setTextContent takes each ArticleInfoBean's title in order
 * and hands the list to addNotice.
 */
package app.zalletix.view.customView;

import android.content.Context;
import android.util.AttributeSet;

import app.zalletix.model.javabean.homepage.ArticleInfoBean;
import app.zalletix.view.homepage.view.hotnews.NoticeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 上下轮播的文字：每 3 秒换下一条标题。layout_hotnews_home 的 hot_news_message_tv 由 HotNewsView 按本类、
 * 由 StoreHotNewsDynamicView 按 NoticeView 取，所以本类是一种 NoticeView
 */
public class VerticalSwitchTextView extends NoticeView {

	public VerticalSwitchTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextContent(List<ArticleInfoBean> contents) {
		List<String> titles = new ArrayList<>();
		// A null list yields an empty title list instead of an exception.
		if (contents != null) {
			for (ArticleInfoBean content : contents) {
				titles.add(content.getTitle());
			}
		}
		addNotice(titles);
	}
}
