/*
 * Small RelativeLayout row that pairs an icon with a label text, built from pro_label_item.
 * setLabelView picks between a fixed dot drawable and an image loaded from a URL, and sizes the
 * icon to match.
 */
package app.zalletix.view.productDetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;

import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;

public class ProLabelView extends RelativeLayout {
    private Context context;

    private ImageView iconView;
    private TextView labelNameView;

    public ProLabelView(Context context) {
        this(context, null);
    }

    public ProLabelView(Context context, AttributeSet attrSet) {
        this(context, attrSet, 0);
    }

    public ProLabelView(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);

        this.context = context;
        inflate(context, R.layout.pro_label_item, this);

        iconView = (ImageView) findViewById(R.id.label_icon_iv);
        labelNameView = (TextView) findViewById(R.id.label_name_tv);
    }

    /**
     * Both arguments are cast to String, so any other non-null type throws ClassCastException; a
     * null icon selects the dot.
     */
    public void setLabelView(Object icon, Object content) {
        if (icon == null){
            iconView.setImageResource(R.drawable.main_color_point);
            // The dot is sized 4dp square and a loaded icon 13dp square. Each call sets the size
            // again, so a row switched between the two cases is resized.
            int dp = DimensUtil.dpToPixels(context,4);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp,dp);
            iconView.setLayoutParams(params);
        }else{
            int dp = DimensUtil.dpToPixels(context,13);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp,dp);
            iconView.setLayoutParams(params);
            // ic_no_picture is passed to the loader alongside the URL and the target view.
            WelreVioImageLoader.getInstance().loadImage((String)icon,R.drawable.ic_no_picture,iconView);
        }
        labelNameView.setText((String)content);
    }
}
