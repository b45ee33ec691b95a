/*
 * Extends the default share dialog with one centred tip line, taking any CharSequence so that
 * styled text keeps its spans.
 */
package welrevio.umengcenter.share.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 分享框头部带一行提示
 */
public class SingleTipsShareDialog extends DefaultShareDialog {

    public SingleTipsShareDialog(Context context) {
        super(context);
    }

    public void setTip(CharSequence tip) {
        // Repeated calls stack further tips under the head instead of replacing the previous one.
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 30, 0, 0);
        tv.setTextColor(ContextCompat.getColor(context, getTipColorResource()));
        tv.setText(tip);
        getHeadContainer().addView(tv);
    }
}
