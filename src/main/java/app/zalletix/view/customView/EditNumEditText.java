/*
 * A quantity stepper: an editable number field between a minus and a plus button. init inflates
 * the layout into this LinearLayout and subscribes to clicks on both buttons. Each click reads the
 * current text, checks it against the optional bounds, updates the field and reports to the single
 * OnEditNumChangeListener. maxNum and minNum start at -1, meaning no limit. setMaxNum, setMinNum
 * and clicks redraw the button drawables through setButtonStyle, unless setIncreaseAndReducesStyle
 * has switched to the fixed style.
 */
package app.zalletix.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import app.zalletix.R;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.module.common.Debug;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class EditNumEditText extends LinearLayout {

    private EditText mEditNumEt;
    private ImageButton reduceBtn, increaseBtn;
    private Context mContext;
    /**
     * Cached value last read from or written to the field; each click re-parses the text instead
     * of relying on this.
     */
    private int mCurrentNum = 0;
    private OnEditNumChangeListener mListener;
    private int maxNum = -1;//最大数量
    private int minNum = -1;//最小数量
    private boolean isDisReduce;//当前数量是否是最小数量，是：不可减
    private boolean isDisIncrease;//当前数量是否是最大数量，是：不可加
    /**
     * Stays null until setIncreaseAndReducesStyle runs; any non-null value stops setButtonStyle
     * from changing the drawables.
     */
    private String notStyle = null;

    public EditNumEditText(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public EditNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_edit_num_edittext, this);
        increaseBtn = (ImageButton) view.findViewById(R.id.jia_num_btn);
        reduceBtn = (ImageButton) view.findViewById(R.id.jian_num_btn);
        mEditNumEt = (EditText) view.findViewById(R.id.edit_num_et);

        // throttleFirst handles only the first click in each one-second window, so rapid taps step
        // by at most one per second.
        RxView.clicks(increaseBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String num = mEditNumEt.getText().toString().trim();
                        // An empty field counts as 0, so plus on an empty field shows 1 when no
                        // maximum blocks it.
                        num = StringUtils.isEmpty(num) ? "0" : num;
                        Debug.d("editNum", "maxNum:" + maxNum);
                        mCurrentNum = BaseParser.parseInt(num);
                        // A maximum applies only when it is positive and the value equals it
                        // exactly; with maxNum 5, text "5" is blocked while text "3" becomes 4.
                        boolean hasMaxAndToMax = (maxNum != -1 && maxNum > 0) && (mCurrentNum == maxNum);
                        // The listener hears on every click, before any change, whether the press
                        // was blocked.
                        if (mListener != null)
                            mListener.onDisInCrease(hasMaxAndToMax);
                        if (!hasMaxAndToMax) {
                            mCurrentNum = mCurrentNum + 1;

                            setButtonStyle();

                            mEditNumEt.setText(mCurrentNum + "");
                            if (mListener != null)
                                mListener.onIncreaseNumClick(mEditNumEt, mCurrentNum);
                        }
                    }
                });
        RxView.clicks(reduceBtn)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String editNum = mEditNumEt.getText().toString().trim();
                        editNum = StringUtils.isEmpty(editNum) ? "0" : editNum;
                        Debug.d("editNum", "minNum:" + minNum);
                        mCurrentNum = BaseParser.parseInt(editNum);
                        // A minimum of 0 counts as a limit, because any value above -1 is one;
                        // with minNum 1, text "1" is blocked.
                        boolean hasMinAndToMin = (minNum > -1) && (mCurrentNum == minNum);
                        if (mListener != null)
                            mListener.onDisReduce(hasMinAndToMin);
                        if (!hasMinAndToMin) {
                            mCurrentNum = mCurrentNum - 1;

                            setButtonStyle();

                            // Results below 0 are clamped, so with no minimum set, text "0" stays
                            // 0 and onReduceNumClick still fires with 0.
                            if (mCurrentNum < 0)
                                mCurrentNum = 0;
                            mEditNumEt.setText(mCurrentNum + "");
                            if (mListener != null)
                                mListener.onReduceNumClick(mEditNumEt, mCurrentNum);
                        }
                    }
                });
    }

    /**
     * Disables minus when the value equals the minimum and plus when it equals a positive maximum,
     * and enables each of them otherwise.
     */
    private void setButtonStyle() {
        if (notStyle == null) {
            boolean btnEnable = false;
            btnEnable = (minNum > -1) && (mCurrentNum == minNum);
            setReduceEnableStyle(!btnEnable);
            btnEnable = (maxNum != -1 && maxNum > 0) && mCurrentNum == maxNum;
            setIncreaseEnableStyle(!btnEnable);
        }
    }

    public void setOnEditNumChangeListener(OnEditNumChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Updates the field and the cached value, but the button drawables stay as they are until the
     * next bound change or click.
     */
    public void setText(String str) {
        mEditNumEt.setText(str);
        mCurrentNum = BaseParser.parseInt(str);
    }

    public EditText getEditNumEt() {
        return mEditNumEt;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int max) {
        this.maxNum = max;
        // Pulls the value down to a new positive maximum; a value of 8 with setMaxNum(5) becomes 5
        // in the field, while 0 or -1 remove the limit and clamp nothing.
        if (max > 0 && mCurrentNum > max) {
            mCurrentNum = max;
            mEditNumEt.setText(mCurrentNum + "");
        }
        setButtonStyle();
    }

    public int getMinNum() {
        return minNum;
    }

    public void setMinNum(int min) {
        this.minNum = min;
        setButtonStyle();
    }

    /**
     * 设置减号样式
     *
     * @param enable true 可用
     */
    public void setReduceEnableStyle(boolean enable) {
        isDisReduce = !enable;
        reduceBtn.setBackgroundResource(enable ? R.drawable.ic_jian_true : R.drawable.ic_jian_false);
    }

    /**
     * 设置加号样式
     *
     * @param enable true 可用
     */
    public void setIncreaseEnableStyle(boolean enable) {
        isDisIncrease = !enable;
        increaseBtn.setBackgroundResource(enable ? R.drawable.ic_jia_true : R.drawable.ic_jia_false);
    }

    /**
     * 设置加减号样式
     */
    public void setIncreaseAndReducesStyle() {
        // Applies fixed plus, minus and field backgrounds and sets notStyle, so later
        // setButtonStyle calls leave them unchanged.
        increaseBtn.setBackgroundResource(R.drawable.ic_jia_smg);
        reduceBtn.setBackgroundResource(R.drawable.ic_jian_smg);
        mEditNumEt.setBackgroundResource(R.drawable.bg_solid_not_stroke);
        notStyle = "notStyle";
    }

    /**
     * The click methods carry the new value after a step; the onDis methods report before each
     * step whether a bound blocked it.
     */
    public interface OnEditNumChangeListener {
        void onIncreaseNumClick(EditText editNumEt, int num);

        void onReduceNumClick(EditText editNumEt, int num);

        void onDisReduce(boolean isDisReduce);

        void onDisInCrease(boolean isDisIncrease);
    }

}
