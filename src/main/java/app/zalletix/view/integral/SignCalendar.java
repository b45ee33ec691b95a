/*
 * Draws a Sunday-first month grid of a weekday header row plus 42 date cells, built once in the
 * constructor and repainted by showCalendar. The year and month state moves via nextMonth and
 * lastMonth. Sign-in marks are matched to cells by parsing their date strings. Every repaint
 * resets all cells, hides trailing rows that are wholly outside the month, paints marks, and then
 * notifies the listener with the shown year and month.
 */
package app.zalletix.view.integral;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.model.javabean.integral.SignMarksBean;

import com.sylarix.androidframe.common.baseData.BaseParser;
import com.sylarix.androidframe.common.display.DimensUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 签到日历：一行星期、最多六行日期。已签到的日子（dataType 0）为选中态并加圆底，
 * 将来可签到的日子（dataType 1）在日期下显示可得积分，如“16\n+5”。月份从 1 起。
 */
public class SignCalendar extends LinearLayout {

    /**
     * The order starts on Sunday to match Calendar.DAY_OF_WEEK-1 used in showCalendar.
     */
    private static final String[] WEEKS = {"日", "一", "二", "三", "四", "五", "六"};

    private int calendarYear;
    private int calendarMonth;
    private List<SignMarksBean> marks = new ArrayList<>();
    /**
     * 42 cells equal 6 rows of 7, enough for any month layout; rows past the month's end are
     * hidden rather than removed.
     */
    private TextView[] dayViews = new TextView[42];
    /**
     * Set after construction, so it misses the first showCalendar call made by the constructor.
     */
    private OnCalendarDateChangedListener listener;

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }

    /**
     * Only the XML-inflation constructor exists, so the view is created from layouts or with an
     * explicit AttributeSet.
     */
    public SignCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int height = DimensUtil.dpToPixels(context, 40);
        // Row 0 is the weekday header. Rows 1 to 6 fill dayViews in reading order, at index
        // (row-1)*7+col; for example row 2, column 3 is index 10.
        for (int row = 0; row < 7; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(13);
                line.addView(tv, new LayoutParams(0, height, 1));
                if (row == 0) {
                    tv.setText(WEEKS[col]);
                } else {
                    dayViews[(row - 1) * 7 + col] = tv;
                }
            }
            addView(line);
        }
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added to keep this class's 1-based months.
        showCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        this.listener = listener;
    }

    public int getCalendarYear() {
        return calendarYear;
    }

    public int getCalendarMonth() {
        return calendarMonth;
    }

    /**
     * 以传入的全部标记重画当前月
     */
    public void addMarks(List<SignMarksBean> list) {
        // Replaces the previous marks entirely instead of merging them; the list is kept by
        // reference and read again on every later month change.
        marks = list;
        showCalendar(calendarYear, calendarMonth);
    }

    /**
     * December rolls over to January of the next year; lastMonth mirrors this by going from
     * January to December of the previous year.
     */
    public void nextMonth() {
        if (calendarMonth == 12) {
            showCalendar(calendarYear + 1, 1);
        } else {
            showCalendar(calendarYear, calendarMonth + 1);
        }
    }

    public void lastMonth() {
        if (calendarMonth == 1) {
            showCalendar(calendarYear - 1, 12);
        } else {
            showCalendar(calendarYear, calendarMonth - 1);
        }
    }

    public void showCalendar(int year, int month) {
        calendarYear = year;
        calendarMonth = month;
        Calendar cal = Calendar.getInstance();
        // Clearing removes the current time fields so only year, month and day 1 determine the
        // result.
        cal.clear();
        cal.set(year, month - 1, 1);
        // This is the column of day 1. For example, if the 1st falls on a Wednesday, DAY_OF_WEEK
        // is 4, first is 3, and cell 3 shows "1".
        int first = cal.get(Calendar.DAY_OF_WEEK) - 1;
        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        int mainColor = getResources().getColor(R.color.main_color);
        for (int i = 0; i < dayViews.length; i++) {
            TextView tv = dayViews[i];
            // Cells before the 1st get day 0 or below and cells after the end exceed days; both
            // are left blank and skip mark matching.
            int day = i - first + 1;
            // The views are reused across months, so selection, background and color must be reset
            // before the new month is painted.
            tv.setSelected(false);
            tv.setBackgroundDrawable(null);
            tv.setTextColor(Color.DKGRAY);
            tv.setText(day >= 1 && day <= days ? "" + day : "");
            if (i % 7 == 0) {
                // 整行都不在本月时隐藏该行
                ((LinearLayout) tv.getParent()).setVisibility(day <= days ? VISIBLE : GONE);
            }
            if (day < 1 || day > days) {
                continue;
            }
            for (SignMarksBean mark : marks) {
                // The date is split on runs of non-digits, so separators such as "-", "/" or a
                // time part don't matter. Only the first three numbers are compared.
                // getSignPointDate must not be null.
                String[] date = mark.getSignPointDate().trim().split("\\D+");
                if (date.length < 3 || BaseParser.parseInt(date[0]) != year
                        || BaseParser.parseInt(date[1]) != month || BaseParser.parseInt(date[2]) != day) {
                    continue;
                }
                // dataType 0 marks a signed day with a filled circle and the selected state. Any
                // other value shows the points beneath the day number. If several marks match the
                // same day, each is applied in list order.
                if (mark.getDataType() == 0) {
                    GradientDrawable circle = new GradientDrawable();
                    circle.setShape(GradientDrawable.OVAL);
                    circle.setColor(mainColor);
                    tv.setBackgroundDrawable(circle);
                    tv.setTextColor(Color.WHITE);
                    tv.setSelected(true);
                } else {
                    tv.setText(day + "\n+" + mark.getSignPointNum());
                    tv.setTextColor(mainColor);
                }
            }
        }
        // Fires on every repaint, including addMarks and the constructor's initial draw, not only
        // on navigation.
        if (listener != null) {
            listener.onCalendarDateChanged(year, month);
        }
    }
}
