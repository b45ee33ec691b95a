package app.zalletix.utils;

import android.os.CountDownTimer;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 倒计时：每个间隔把剩余时间按显示类型格式化后回调给监听者。
 * 显示类型：1 促销/预售（x天HH:mm:ss），2 待支付（mm分ss秒），3 HH:mm:ss（小时含天数），4 拼团详情（GODResultFormat）。
 */
public class CountDownUtil {

    public interface CountdownListener {
        void onTick(CharSequence countDownText);

        void onFinish();
    }

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private CountdownListener listener;
    private CountDownTimer countDownTimer;
    private long countdownMillisecond;
    private long countdownInterval;
    private int showType;

    public CountDownUtil() {
    }

    /**
     * 倒计时长度为 endTime - startTime（两者格式 yyyy-MM-dd HH:mm:ss），解析失败时抛出异常
     */
    public CountDownUtil(String startTime, String endTime, long countdownInterval, int showType) throws ParseException {
        this.countdownMillisecond = timeStamp2MilliSeconds(endTime) - timeStamp2MilliSeconds(startTime);
        this.countdownInterval = countdownInterval;
        this.showType = showType;
    }

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    public long timeStamp2MilliSeconds(String time) throws ParseException {
        return new SimpleDateFormat(TIME_PATTERN).parse(time).getTime();
    }

    /**
     * 以服务器时间为准的剩余毫秒数，时间无法解析时为 0
     */
    public long getCountDownTime(String serverTime, String endTime) {
        try {
            return timeStamp2MilliSeconds(endTime) - timeStamp2MilliSeconds(serverTime);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 用构造时给定的时间开始倒计时
     */
    public void start() {
        startCountdown(countdownMillisecond, countdownInterval, showType);
    }

    /**
     * @param endCountdownMillisecond 倒计时总长度
     * @param countdownInterval       回调间隔
     * @param showType                显示类型
     */
    public void startCountdown(long endCountdownMillisecond, long countdownInterval, final int showType) {
        cancel();
        countDownTimer = new CountDownTimer(endCountdownMillisecond, countdownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (listener != null) {
                    listener.onTick(format(millisUntilFinished, showType));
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

    public void cancel() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private static CharSequence format(long millis, int showType) {
        long second = millis / 1000;
        long day = second / 86400;
        long hour = second % 86400 / 3600;
        long minute = second % 3600 / 60;
        second = second % 60;
        switch (showType) {
            case 1:
                return (day > 0 ? day + "天" : "") + pad(hour) + ":" + pad(minute) + ":" + pad(second);
            case 2:
                return pad(day * 1440 + hour * 60 + minute) + "分" + pad(second) + "秒";
            case 4:
                return new GODResultFormat().format(day, hour, minute, second);
            default:
                return pad(day * 24 + hour) + ":" + pad(minute) + ":" + pad(second);
        }
    }

    private static String pad(long value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * 拼团详情的剩余时间：x天 HH:mm:ss
     */
    public static class GODResultFormat {
        public CharSequence format(long day, long hour, long minute, long second) {
            return "剩余" + (day > 0 ? day + "天 " : "") + pad(hour) + ":" + pad(minute) + ":" + pad(second);
        }
    }
}
