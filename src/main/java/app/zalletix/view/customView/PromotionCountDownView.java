/*
 * A promotion countdown view. setTime inflates a layout with hour, minute and second fields and
 * updates them once per second, counting from diffTime seconds down to zero. The three parse
 * helpers split a second count into whole hours, leftover minutes and leftover seconds.
 */
package app.zalletix.view.customView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;

import butterknife.ButterKnife;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 活动的倒计时时间
 */

public class PromotionCountDownView extends LinearLayout {

    private Context mContext;
    private LayoutInflater mInflater;

    public PromotionCountDownView(Context context) {
        super(context);
        mContext = context;
        mInflater = LayoutInflater.from(context);

    }


    private void setTime(int diffTime) {
        View view = mInflater.inflate(R.layout.layout_count_down_time_by_limit_time_buy, null);
        TextView hourTv = ButterKnife.findById(view, R.id.hour_tv);
        TextView minuteTv = ButterKnife.findById(view, R.id.minute_tv);
        TextView secondTv = ButterKnife.findById(view, R.id.second_tv);
        // interval emits 0, 1, 2 and so on, and take(diffTime + 1) stops after the tick numbered
        // diffTime. map turns tick n into diffTime − n, so diffTime 3 shows 3, 2, 1, 0. Ticks run
        // on the computation scheduler, and the text updates on the main thread.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(diffTime + 1)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return diffTime - aLong;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        hourTv.setText("" + String.valueOf(parseHour(aLong)));
                        minuteTv.setText("" + String.valueOf(parseMinute(aLong)));
                        secondTv.setText("" + String.valueOf(parseSecond(aLong)));

                    }
                });
    }

    /**
     * Whole hours, for example 3725 seconds gives 1.
     */
    private Long parseHour(Long diffTime) {
        return diffTime / 3600;
    }

    /**
     * Minutes left after the hours: (3725 − 3600) / 60 = 2.
     */
    private Long parseMinute(Long diffTime) {
        return (diffTime - parseHour(diffTime) * 3600) / 60;
    }

    /**
     * Seconds left over: 3725 − 3600 − 120 = 5. There is no zero padding, so 5 is shown as "5".
     */
    private Long parseSecond(Long diffTime) {
        return diffTime - parseHour(diffTime) * 3600 - parseMinute(diffTime) * 60;
    }
}
