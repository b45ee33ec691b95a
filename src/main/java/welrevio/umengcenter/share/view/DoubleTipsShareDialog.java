/*
 * Extends the default share dialog with two centred tip lines in its head container. The first
 * gives the points awarded per share and the second the daily cap, and both use the dialog's tip
 * colour resource.
 */
package welrevio.umengcenter.share.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 分享送积分的分享框：两行提示
 */
public class DoubleTipsShareDialog extends DefaultShareDialog {

    public DoubleTipsShareDialog(Context context) {
        super(context);
    }

    /**
     * @param integral    每次分享送的积分
     * @param maxIntegral 每天最多送的积分
     * @param type        1 商品，2 文章
     */
    public void setIntegralTipInfo(String integral, String maxIntegral, int type) {
        // Any type other than 1 falls to the article wording, so type 3 still reads as an article
        // share.
        String what = type == 1 ? "商品" : "文章";
        addTip("分享" + what + "成功可获得" + integral + "积分");
        addTip("每天最多可获得" + maxIntegral + "积分");
    }

    /**
     * Each call appends a new TextView, so calling setIntegralTipInfo twice leaves four tips
     * stacked.
     */
    private void addTip(String tip) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 20, 0, 0);
        tv.setTextColor(ContextCompat.getColor(context, getTipColorResource()));
        tv.setText(tip);
        getHeadContainer().addView(tv);
    }
}
