/*
 * Single-line label for a promotion description: grey 11 sp text that ends in an ellipsis when too
 * long, with a red check-mark icon on the left 10 pixels from the text. Only the constructor that
 * takes paddingLeft and noPaddingTop can set those two values. The other constructors give a left
 * padding of 0 and a top padding of 15 dp.
 */
package app.zalletix.view.productDetail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.androidframe.common.display.DimensUtil;

/**
 * 促销描述专用 文本 Label
 *
 */
public class PromotionLabelTextView extends TextView {

    public PromotionLabelTextView(Context context) {
        this(context, null);
    }

    public PromotionLabelTextView(Context context, int paddingLeft, boolean noPaddingTop) {
        super(context);
        // The field initializers at the bottom of the class run right after super(context) and
        // before these assignments, so the values assigned here are the ones init reads.
        this.paddingLeft = paddingLeft;
        this.noPaddingTop = noPaddingTop;
        init(context);
    }

    public PromotionLabelTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromotionLabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_label_red_gou, 0, 0, 0);
        setCompoundDrawablePadding(10);
        setTextColor(Color.parseColor("#666666"));
        setTextSize(11);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);

        // Top padding is 0 when noPaddingTop is set and otherwise 15 dp in pixels; right and
        // bottom padding are always 0.
        if (noPaddingTop)
            paddingTop = 0;
        else
            paddingTop = DimensUtil.dpToPixels(context, 15);

        setPadding(paddingLeft, paddingTop, 0, 0);

    }

    private int paddingLeft = 0;
    private int paddingTop = 0;

    private boolean noPaddingTop = false;
}
