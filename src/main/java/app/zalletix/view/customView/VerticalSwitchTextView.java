package app.zalletix.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.zalletix.model.javabean.homepage.ArticleInfoBean;

import java.util.List;

/**
 * 上下轮播的文字：每 3 秒换下一条标题
 */
public class VerticalSwitchTextView extends TextView {
	private static final long SWITCH_TIME = 3000;
	private List<ArticleInfoBean> contents;
	private int index;

	private Runnable switcher = new Runnable() {
		@Override
		public void run() {
			index = (index + 1) % contents.size();
			setText(contents.get(index).getTitle());
			postDelayed(this, SWITCH_TIME);
		}
	};

	public VerticalSwitchTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextContent(List<ArticleInfoBean> contents) {
		this.contents = contents;
		removeCallbacks(switcher);
		index = 0;
		if (contents == null || contents.isEmpty()) {
			setText("");
			return;
		}
		setText(contents.get(0).getTitle());
		if (contents.size() > 1) {
			postDelayed(switcher, SWITCH_TIME);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(switcher);
		super.onDetachedFromWindow();
	}
}
