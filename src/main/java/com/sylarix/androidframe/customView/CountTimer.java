/*
 * Runs a button-like TextView through a 60-second countdown that ticks once a second. It disables
 * the view on the first tick and re-enables it with new text on finish. The color callbacks fire
 * only when both the flag and a listener are set.
 */
package com.sylarix.androidframe.customView;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的60秒倒计时，倒计时期间按钮不可点
 */
public class CountTimer extends CountDownTimer {

    private TextView mTextView;
    private boolean mChangeColor;
    private OnBacllkCountTimer mOnBacllkCountTimer;

    public CountTimer(TextView textView) {
        super(60000, 1000);
        mTextView = textView;
    }

    /**
     * 为 true 时开始和结束时回调 OnBacllkCountTimer 改变按钮颜色
     */
    public void setBackgroundColor(boolean changeColor) {
        mChangeColor = changeColor;
    }

    public void setBacllkCountTimer(OnBacllkCountTimer onBacllkCountTimer) {
        mOnBacllkCountTimer = onBacllkCountTimer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Checking isEnabled makes the disable and the start-color callback happen only once, on
        // the first tick.
        if (mTextView.isEnabled()) {
            mTextView.setEnabled(false);
            if (mChangeColor && mOnBacllkCountTimer != null) {
                mOnBacllkCountTimer.startTimerTvColor();
            }
        }
        // Integer division truncates; for example, 45800 ms shows 45.
        mTextView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setEnabled(true);
        if (mChangeColor && mOnBacllkCountTimer != null) {
            mOnBacllkCountTimer.endTimerTvColor();
        }
    }

    public interface OnBacllkCountTimer {
        void startTimerTvColor();

        void endTimerTvColor();
    }
}
