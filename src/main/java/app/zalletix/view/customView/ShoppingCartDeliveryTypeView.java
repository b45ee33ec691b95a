/*
 * Shows one selectable delivery-type option as a text label inside a bordered box. setCheck
 * records the state and restyles the box through toggleCheck, while isChecked reports only what
 * setCheck recorded. When checked, SysHelper.isMabao() chooses between a filled main-colour
 * background with white text and a white bordered box with a leading tick icon. Unchecked, the box
 * clears the icon and uses the grey border and light text.
 */
package app.zalletix.view.customView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.utils.SysHelper;

import butterknife.ButterKnife;

import com.sylarix.androidframe.common.display.DimensUtil;

public class ShoppingCartDeliveryTypeView extends FrameLayout {
    private Context mContext;
    private Drawable drawable;
    private LinearLayout mDeliveryTypeLl;
    private boolean mIsCheck = false;
    private TextView mTypeTextTv;

    public ShoppingCartDeliveryTypeView(Context context) {
        super(context);
        mContext = context;
        this.init();
    }

    public ShoppingCartDeliveryTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        this.init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_shopping_cart_delivery_type_view,this);
        mTypeTextTv = ButterKnife.findById(view,R.id.delivery_type_text_tv);
        mDeliveryTypeLl = ButterKnife.findById(view,R.id.delivery_type_ll);

        // Starts in the unchecked look, matching mIsCheck's initial false.
        toggleCheck(false);
    }

    /**
     * Changes only the appearance; calling it directly leaves mIsCheck, and so isChecked,
     * unchanged.
     */
    public void toggleCheck(boolean isCheck) {
        if (isCheck) {
            if (SysHelper.isMabao()) {
                mTypeTextTv.setTextColor(getResources().getColor(R.color.white));
                mDeliveryTypeLl.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_btn_no_gradient_corners_main_color));
            } else {
                // A new drawable is loaded on each checked call in this style and kept in the
                // field.
                drawable = getResources().getDrawable(R.drawable.ic_gouxuan);
                // 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTypeTextTv.setCompoundDrawables(drawable, null, null, null);
                // Puts a 5 dp gap between the tick and the text, converted to pixels for this
                // screen.
                mTypeTextTv.setCompoundDrawablePadding(DimensUtil.dpToPixels(mContext,5));
                mTypeTextTv.setTextColor(getResources().getColor(R.color.main_color));
                mDeliveryTypeLl.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_solid_ffffff_border_ff5252_corners_3));
            }
        } else {
            // Clearing the icon here also removes a tick left by an earlier checked call in the
            // non-Mabao style.
            mTypeTextTv.setCompoundDrawables(null, null, null, null);
            mTypeTextTv.setTextColor(getResources().getColor(R.color.light_text_color));
            mDeliveryTypeLl.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_solid_ffffff_border_dddddd_corners_3));
        }
    }

    public void setCheck(boolean check) {
        mIsCheck = check;
        toggleCheck(check);
    }

    public boolean isChecked() {
        return mIsCheck;
    }

    public void setText(String content) {
        mTypeTextTv.setText(content);
    }

}
