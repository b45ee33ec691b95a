/*
 * Extends the default share dialog with one centred tip in its head container, telling how many
 * people the group still lacks.
 */
package welrevio.umengcenter.share.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 拼团分享框
 */
public class GroupOnShareDialog extends DefaultShareDialog {

    public GroupOnShareDialog(Context context) {
        super(context);
    }

    /**
     * @param surplusNum 剩余几人成团
     * @param role       开团，参团类型
     */
    public void setTipInfo(String surplusNum, String role) {
        // Each call adds another TextView to the head container instead of replacing an earlier
        // tip.
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 30, 0, 0);
        tv.setTextColor(ContextCompat.getColor(context, getTipColorResource()));
        tv.setText("还差" + surplusNum + "人成团，快邀请好友来参团吧~");
        getHeadContainer().addView(tv);
    }
}
