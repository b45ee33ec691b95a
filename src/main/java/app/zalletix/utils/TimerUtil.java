/*
 * Runs an Android countdown and turns each tick's remaining time into a styled string for a
 * listener. startCountdown builds and starts a CountDownTimer whose onTick splits the milliseconds
 * left into zero-padded day, hour, minute and second text. It passes that text to showTime and
 * hands the result to the registered listener, and onFinish is forwarded the same way. showType
 * picks the colours showTime applies, and onfinish cancels the timer held in countDownTimer.
 */
package app.zalletix.utils;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import app.zalletix.R;
import app.zalletix.view.customView.MyImageSpan;

public class TimerUtil {

    /**
     * Read on every tick and at finish, so it can be set or replaced after the countdown starts;
     * when null the timer keeps running but its output is dropped.
     */
    CountdownListener listener = null;
    /**
     * Holds only the most recently started timer, and that is the one onfinish cancels.
     */
    CountDownTimer countDownTimer = null;

    /**
     * Chooses the colour scheme in showTime: 0 and 1 are the two schemes, and any other value
     * falls back to the same colours as 0.
     */
    private int showType = SHOWTYPE_PROMOTION;
    private static final int SHOWTYPE_PROMOTION = 0;
    private static final int SHOWTYPE_FULLCUT = 1;

    /**
     * Takes effect from the next tick, because showTime reads the field each time it builds the
     * text.
     */
    public  void setShowType(int showType) {
        this.showType=showType;
    }

    public interface CountdownListener{
        void onTick(SpannableStringBuilder ssb);
        void onFinish();
    }

    public TimerUtil() {
    }

    public void setCountdownListener(CountdownListener listener){
        this.listener=listener;
    }
    /**
     * @param endCountdownMillisecond    倒计时总长度
     * @param countdownInterval          调用注册的回调函数的时间间隔
     */
    public void startCountdown(final long endCountdownMillisecond, final long countdownInterval){
        // Each call makes a new timer and overwrites countDownTimer; the interval sets how often
        // onTick, and so the listener, is called.
        countDownTimer = new CountDownTimer(endCountdownMillisecond, countdownInterval) {

            @Override
            public void onTick(long millisUntilFinished) {

                String sDay,sHour,sMinte,sSecond;
                // Example: 90,061,000 ms left gives day 1, hour 1 (3,661,000 / 3,600,000), minute
                // 1 (61,000 / 60,000) and second 1, each padded below to "01".
                long day=millisUntilFinished/(24*60*60*1000);
                long hour=(millisUntilFinished%(24*60*60*1000))/(60*60*1000);
                long minite=(millisUntilFinished%(60*60*1000))/(60*1000);
                long second=(millisUntilFinished%(60*1000))/1000;

                // Values under 10 get a leading zero so every field has at least two digits; 100
                // days or more are printed in full.
                if(day<10){
                    sDay="0"+String.valueOf(day);
                }else{
                    sDay=String.valueOf(day);
                }

                if(hour<10){
                    sHour="0"+String.valueOf(hour);
                }else{
                    sHour=String.valueOf(hour);
                }

                if(minite<10){
                    sMinte="0"+String.valueOf(minite);
                }else{
                    sMinte=String.valueOf(minite);
                }

                if(second<10){
                    sSecond="0"+String.valueOf(second);
                }else{
                    sSecond=String.valueOf(second);
                }

                SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
                // The day field depends on the total length, not the time left: a countdown
                // started above 86,400,000 ms keeps showing days even after fewer than one
                // remains, while a shorter one never shows them.
                if(endCountdownMillisecond>24*60*60*1000){

                    mSpannableStringBuilder = showTime(sDay, sHour, sMinte, sSecond, true);
                }else{

                    mSpannableStringBuilder = showTime(sDay, sHour, sMinte, sSecond, false);
                }

                if (listener != null) {

                    listener.onTick(mSpannableStringBuilder);
                }
            }

            @Override
            public void onFinish() {

                if (listener != null) {

                    listener.onFinish();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Builds the label as a lead-in text followed by each number with its unit; isShowDay adds the
     * day part in front of the hours.
     */
    public SpannableStringBuilder showTime(String sDay,String sHour, String sMinte, String sSecond, boolean isShowDay){

        SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();
        SpannableString spD=new SpannableString(sDay+" 天  ");
        SpannableString spH=new SpannableString(sHour+" 时  ");
        SpannableString spM=new SpannableString(sMinte+" 分  ");
        SpannableString spS=new SpannableString(sSecond+" 秒");

        int solidColor;
        int strokeColor;
        int paintColor;

        // solidColor and strokeColor hold colour resource ids, while paintColor holds a colour
        // value used directly.
        switch (showType){
            case SHOWTYPE_PROMOTION:
                solidColor = R.color.main_color;
                strokeColor = R.color.main_color;
                paintColor = android.graphics.Color.WHITE;
                break;

            case SHOWTYPE_FULLCUT:
                solidColor = R.color.countdown_solid_color;
                strokeColor = R.color.countdown_stroke_color;
                paintColor = android.graphics.Color.BLACK;
                break;

            default:
                solidColor = R.color.main_color;
                strokeColor = R.color.main_color;
                paintColor = android.graphics.Color.WHITE;
                break;
        }

        // Each span covers only the digits, from 0 to the field's length, leaving the unit label
        // and spacing outside it.
        spD.setSpan(new MyImageSpan(10,
                3, solidColor, strokeColor, paintColor), 0, sDay.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spH.setSpan(new MyImageSpan(10,
                3, solidColor, strokeColor, paintColor), 0, sHour.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spM.setSpan(new MyImageSpan(10,
                3, solidColor, strokeColor, paintColor), 0, sMinte.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spS.setSpan(new MyImageSpan(10,
                3, solidColor, strokeColor, paintColor), 0, sSecond.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        if(isShowDay){
            mSpannableStringBuilder.append("距结束  ").append(spD)
                    .append(spH).append(spM).append(spS);
        }else{
            mSpannableStringBuilder.append("距结束  ").append(spH)
                    .append(spM).append(spS);
        }

        return mSpannableStringBuilder;
    }

    /**
     * 在退出activity时或者不需要倒计时的时候，一定要调用cancel方法。
     */
    public void onfinish(){

        // Cancelling stops further onTick and onFinish calls; before startCountdown the field is
        // null and nothing happens.
        if(countDownTimer!=null)
            countDownTimer.cancel();
    }
}
