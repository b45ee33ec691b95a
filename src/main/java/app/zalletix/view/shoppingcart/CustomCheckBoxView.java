/*
 * Compound view showing a CheckBox with a text label inside one LinearLayout. A tap anywhere on
 * that layout flips the box and then reports the new state to the registered listener. setCheck
 * changes the state without calling that listener. The getters expose the inner views for styling.
 */
package app.zalletix.view.shoppingcart;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

/**
 * 自定义CheckBox加TextView
 *
 */

public class CustomCheckBoxView extends FrameLayout {

    private TextView mCbText;//对CheckBox右边的文字描述
    private CheckBox mCbIcon; //选择框
    private LinearLayout mCbLl; //CheckBox和文字描述的layout，用于点击事件定义

    private OnCheckChangeListener mListener; //点击监听


    public CustomCheckBoxView(Context context) {
        super(context);
        init();
    }

    public CustomCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public void init() {
        // Inflating with a null parent ignores the layout_ attributes on the XML root, and addView
        // then gives it FrameLayout's default params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.custom_checkbox_view, null);
        mCbText = (TextView) view.findViewById(R.id.cb_text);
        mCbIcon = (CheckBox) view.findViewById(R.id.cb_icon);
        mCbLl = (LinearLayout) view.findViewById(R.id.cb_ll);
        addView(view);
        // The click handler is installed once here; it reads mListener at click time, so a
        // listener can be set later.
        toggleCheck();
    }

    private void toggleCheck() {
        mCbLl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is read back after setChecked, so the listener receives the value
                // after the flip.
                mCbIcon.setChecked(!mCbIcon.isChecked());
                if (mListener != null) {
                    mListener.checkChange(mCbIcon.isChecked());
                }
            }
        });
    }


    /**************************************对外方法开启*********************************************************/

    public void setText(CharSequence text) {
        // Null or empty text hides the label with GONE, so it takes no space, instead of showing a
        // blank label.
        if (!TextUtils.isEmpty(text)) {
            mCbText.setText(text);
            mCbText.setVisibility(VISIBLE);
        } else {
            mCbText.setVisibility(GONE);
        }
    }

    public void setCheck(boolean isCheck) {
        // Sets the state directly and does not call mListener.
        mCbIcon.setChecked(isCheck);
    }

    /**
     * 获取描述的view
     */
    public TextView getCbText() {
        return mCbText;
    }

    /**
     * 获取CheckBox
     */
    public CheckBox getCbIcon() {
        return mCbIcon;
    }

    /**
     * 获取根layout
     */
    public LinearLayout getCbLl() {
        return mCbLl;
    }

    /**
     * 设置根layout的内边距
     */
    public void setLayoutPadding(int left, int top, int right, int bottom) {
        mCbLl.setPadding(left, top, right, bottom);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        // Only one listener is kept; passing null clears it.
        mListener = listener;
    }

    /**************************************对外方法结束*********************************************************/


    public interface OnCheckChangeListener {
        void checkChange(boolean isCheck);

    }


}
