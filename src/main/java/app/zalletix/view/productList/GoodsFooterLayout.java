/*
 * Builds in code a row, centred in itself, that holds a small spinner and a fixed loading text.
 */
package app.zalletix.view.productList;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 商品列表上拉加载更多时显示在底部的视图
 */
public class GoodsFooterLayout extends LinearLayout {

    public GoodsFooterLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 10dp converted by screen density. It is used both as the row's vertical padding and as
        // the gap between spinner and text.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView tv = new TextView(context);
        tv.setText("正在加载...");
        tv.setPadding(padding, 0, 0, 0);
        addView(tv);
    }
}
