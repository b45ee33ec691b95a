/*
 * A one-line notice ticker built on ViewFlipper. addNotice rebuilds one TextView child per notice,
 * tagged with its index, and starts flipping every 3 seconds when there is more than one. Each
 * view slides up out of the box as the next one slides in from below. A click reads the tag back
 * and reports the index and text from the stored list to the registered listener.
 */
package app.zalletix.view.homepage.view.hotnews;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 上下滚动的公告栏：每 3 秒向上翻出下一条，点击回调当前条目
 */
public class NoticeView extends ViewFlipper implements View.OnClickListener {
    private List<String> mNotices;
    private OnNoticeClickListener mOnNoticeClickListener;

    public NoticeView(Context context) {
        this(context, null);
    }

    public NoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Three seconds between flips; it only takes effect once startFlipping is called.
        setFlipInterval(3000);
        // The incoming view starts one parent height below and moves into place, while the
        // outgoing one moves one parent height up, giving the upward scroll.
        setInAnimation(slide(1, 0));
        setOutAnimation(slide(0, -1));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, fromY, Animation.RELATIVE_TO_PARENT, toY);
        // Each slide lasts 500 ms, well inside the 3 s interval, so animations never overlap.
        animation.setDuration(500);
        return animation;
    }

    /**
     * 替换全部公告，多于一条时开始滚动
     */
    public void addNotice(List<String> notices) {
        // The list is kept by reference and read again on click, so the caller must not change it
        // while the views built from it are shown. It must be non-null.
        mNotices = notices;
        // Flipping is stopped before the children are removed so the flipper never animates a view
        // that is going away.
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < notices.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(notices.get(i));
            textView.setTextSize(13);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // The index is stored as an Integer tag so onClick can look up the same entry in
            // mNotices.
            textView.setTag(i);
            textView.setOnClickListener(this);
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With one notice it stays still; with none the box is left empty.
        if (notices.size() > 1) {
            startFlipping();
        }
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (mOnNoticeClickListener != null) {
            // The notice text is taken from mNotices at click time, not from the TextView.
            mOnNoticeClickListener.onNotieClick(position, mNotices.get(position));
        }
    }

    public void setOnNoticeClickListener(OnNoticeClickListener listener) {
        mOnNoticeClickListener = listener;
    }

    public interface OnNoticeClickListener {
        void onNotieClick(int position, String notice);
    }
}
