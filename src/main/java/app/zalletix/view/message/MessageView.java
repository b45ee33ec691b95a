/*
 * Title-bar image button that opens the message center, started by class name. An optional
 * listener runs first.
 */
package app.zalletix.view.message;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.zalletix.R;

/**
 * 标题栏的消息入口：点击打开消息中心
 */
public class MessageView extends ImageView implements View.OnClickListener {
	private static final String MESSAGE_ACTIVITY = "app.zalletix.view.message.MsgCenterActivity";

	/**
	 * 打开消息中心前回调（如重置当前导购）
	 */
	public interface OnSetGuiderBeanListener {
		/**
		 * Called on each click, before the message center starts.
		 */
		void setGuider();
	}

	private OnSetGuiderBeanListener mOnSetGuiderListener;

	public MessageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setImageResource(R.drawable.ic_news_shop_white);
		setOnClickListener(this);
	}

	public void setmOnSetGuiderListener(OnSetGuiderBeanListener listener) {
		this.mOnSetGuiderListener = listener;
	}

	public void setIvBackground(int resId) {
		setImageResource(resId);
	}

	@Override
	public void onClick(View v) {
		// The listener runs synchronously, so its changes are done before the message center
		// starts.
		if (mOnSetGuiderListener != null) {
			mOnSetGuiderListener.setGuider();
		}
		getContext().startActivity(new Intent().setClassName(getContext(), MESSAGE_ACTIVITY));
	}
}
