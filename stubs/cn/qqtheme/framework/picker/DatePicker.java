// Stand-in for AndroidPicker: picks a year (within setRange), month and day, today preselected;
// calls back with the year and the two-digit month and day ("2023", "05", "09").
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * The wheels here are Android's own NumberPicker views, not the library's WheelView, so the wheel
 * look, scrolling and any of the library's wheel styling calls behave as the platform widget does.
 */
public class DatePicker extends WheelPicker {
    private int startYear = 1970;
    private int endYear = 2050;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;
    private OnYearMonthDayPickListener listener;

    public DatePicker(Activity activity) {
        super(activity);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        Calendar today = Calendar.getInstance();
        yearWheel = makeWheel(startYear, endYear, today.get(Calendar.YEAR));
        monthWheel = makeWheel(1, 12, today.get(Calendar.MONTH) + 1);
        dayWheel = makeWheel(1, 31, today.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        yearWheel.setOnValueChangedListener(fitDays);
        monthWheel.setOnValueChangedListener(fitDays);
        fitDays();
        LinearLayout wheels = new LinearLayout(activity);
        for (NumberPicker wheel : new NumberPicker[]{yearWheel, monthWheel, dayWheel}) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return wheels;
    }

    private void fitDays() {
        Calendar month = Calendar.getInstance();
        month.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
        dayWheel.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onDatePicked(String.valueOf(yearWheel.getValue()),
                    String.format(Locale.US, "%02d", monthWheel.getValue()),
                    String.format(Locale.US, "%02d", dayWheel.getValue()));
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
