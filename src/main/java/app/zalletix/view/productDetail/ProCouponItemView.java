/*
 * A single-line coupon tag. It is a TextView that styles itself in code with the main colour,
 * centred 11sp text, a rounded background and end ellipsis. It also carries LinearLayout params
 * with a right margin, so that tags added one after another to a LinearLayout sit spaced apart.
 */
package app.zalletix.view.productDetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

public class ProCouponItemView extends TextView {
    public ProCouponItemView(Context context) {
        this(context, null);
    }

    public ProCouponItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProCouponItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(getResources().getColor(R.color.main_color));
        setGravity(Gravity.CENTER);
        // The padding here and the 20 margin below are raw pixel values, not dp, so they look
        // smaller on denser screens.
        setPadding(4, 4, 4, 4);
        setTextSize(11f);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
        setBackgroundResource(R.drawable.bg_corner_ffe3e3);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 20, 0);
        setLayoutParams(lp);
    }
}
