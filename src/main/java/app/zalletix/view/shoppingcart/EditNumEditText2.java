/*
 * Quantity stepper with minus and plus buttons around an EditText. Button clicks are throttled by
 * RxBinding; each accepted click parses the current text, treating empty as 0, computes one more
 * or one less, and passes that proposed number with the EditText to the listener. The view does
 * not write the new number into the field itself, so the listener decides whether to accept it.
 * The enable-style methods only swap background drawables.
 */
package app.zalletix.view.shoppingcart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import app.zalletix.R;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.text.StringUtils;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class EditNumEditText2 extends FrameLayout {

    private EditText mEditNumEt;//中间的EditText
    private ImageButton mReduceBtn;//减的按钮
    private ImageButton mIncreaseBtn;//加的按钮
    private Context mContext;
    /**
     * The last parsed value, updated on each accepted click and by setText.
     */
    private int mCurrentNum = 0;//当前的数值
    private int mMaxNum = 0;//最大值
    private int mMinNum = 0;//最小值
    private OnEditNumChangeListener mListener;


    public EditNumEditText2(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    public EditNumEditText2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public void init() {
        // Inflating with this as the root attaches the layout directly to this FrameLayout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_edit_num_edittext, this);
        mIncreaseBtn = (ImageButton) view.findViewById(R.id.jia_num_btn);
        mReduceBtn = (ImageButton) view.findViewById(R.id.jian_num_btn);
        mEditNumEt = (EditText) view.findViewById(R.id.edit_num_et);



        // throttleFirst lets only the first click in each one-second window through; for taps at
        // 0, 0.3 and 1.2 seconds, only the first and last emit. observeOn brings delivery back to
        // the main thread, because throttleFirst without a scheduler emits on RxJava's computation
        // scheduler and the handler reads the EditText.
        RxView.clicks(mIncreaseBtn).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String num = mEditNumEt.getText().toString().trim();
                        // Empty text counts as 0, so plus yields 1 and minus yields -1; no bound
                        // is applied here, so the listener must enforce one.
                        if (StringUtils.isEmpty(num)) {
                            num = "0";
                        }
                        mCurrentNum = BaseParser.parseInt(num);
                        mCurrentNum++;
                        if (mListener != null) {
                            mListener.onIncreaseNumClick(mEditNumEt, mCurrentNum);
                        }
                    }
                });
        RxView.clicks(mReduceBtn).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        String num = mEditNumEt.getText().toString().trim();
                        if (StringUtils.isEmpty(num)) {
                            num = "0";
                        }
                        mCurrentNum = BaseParser.parseInt(num);
                        // For example, the text "1" becomes 0 before the listener is called.
                        mCurrentNum--;
                        if (mListener != null) {
                            mListener.onReduceNumClick(mEditNumEt, mCurrentNum);
                        }
                    }
                });


    }

    /**
     * Changes only the background; the button still receives clicks.
     */
    public void setReduceBtnEnableStyle(boolean enable) {
        mReduceBtn.setBackgroundResource(enable ? R.drawable.ic_jian_true : R.drawable.ic_jian_false);
    }

    public void setIncreaseBtnEnableStyle(boolean enable) {
        mIncreaseBtn.setBackgroundResource(enable ? R.drawable.ic_jia_true : R.drawable.ic_jia_false);
    }

    public void setOnEditNumChangeListener(OnEditNumChangeListener listener) {
        mListener = listener;
    }

    /**
     * Null or empty input is ignored, keeping the previous text and mCurrentNum.
     */
    public void setText(String str) {
        if (!StringUtils.isEmpty(str)){
            mEditNumEt.setText(str);
            mCurrentNum = BaseParser.parseInt(str);
        }
    }

    public EditText getEditNumEt(){
        return mEditNumEt;
    }

    /**
     * 监听
     */
    public interface OnEditNumChangeListener {
        void onIncreaseNumClick(EditText editText, int num);

        void onReduceNumClick(EditText editText, int num);
    }


}
