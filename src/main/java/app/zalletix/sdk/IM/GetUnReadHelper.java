/*
 * Shows an unread count on one badge view, posting each update to the view so it runs on the
 * view's thread.
 */
package app.zalletix.sdk.IM;

import android.view.View;
import android.widget.TextView;

/**
 * 把IM未读数显示到角标View上(无未读时隐藏)
 */
public class GetUnReadHelper {

    private View unReadView;
    /**
     * 角标是否显示数字
     */
    private boolean showText;

    public GetUnReadHelper(View unReadView) {
        this.unReadView = unReadView;
    }

    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    public void setUnReadCount(final int count) {
        if (unReadView == null) {
            return;
        }
        // 可能在后台线程(IMOperationTask)调用
        unReadView.post(new Runnable() {
            @Override
            public void run() {
                // Text is set only when showText is on and the view is a TextView. A count of 150
                // shows "99+" and 7 shows "7", and any count of 0 or less hides the view.
                if (showText && unReadView instanceof TextView) {
                    ((TextView) unReadView).setText(count > 99 ? "99+" : String.valueOf(count));
                }
                unReadView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
