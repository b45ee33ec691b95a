/*
 * A three-wheel picker dialog that works either as year/month/day or as province/city/region.
 * Wheel changes flow into onChanged, which rebuilds the adapters of the dependent wheels. Confirm
 * formats the current selection and hands it, together with the dialog, to the listener. In city
 * mode, setFromOutSideCityData and setDataFromNet(true) must be called before initDates, or the
 * wheels stay empty.
 */
package com.sylarix.businessframe.Component.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.List;

/**
 * 日期（年月日）或省市区选择弹框，确定时回调 "yyyy-MM-dd" 或 "省 市 区"
 */
public class DateOrCityChooseLdy extends Dialog implements OnWheelChangedListener, View.OnClickListener {
    private final boolean isDate;
    private final int startYear;
    private final WheelView firstWv, secondWv, thirdWv;
    private final TextView cancelTv, confirmTv;
    private boolean dataFromNet;
    private JSONArray provinces = new JSONArray();
    private DateOrCityChooseListener dateOrCityChooseListener;

    public DateOrCityChooseLdy(Context context, int themeResId, int addYear, boolean isDate) {
        super(context, themeResId);
        this.isDate = isDate;
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Years run from 100 years back to addYear years ahead. For current year Y and addYear 0,
        // the wheel holds 101 items from Y-100 to Y and starts at index 100.
        startYear = year - 100;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        cancelTv = addButton(bar, "取消", Gravity.LEFT);
        confirmTv = addButton(bar, "确定", Gravity.RIGHT);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        firstWv = addWheel(wheels);
        secondWv = addWheel(wheels);
        thirdWv = addWheel(wheels);
        root.addView(wheels);
        setContentView(root);
        if (isDate) {
            firstWv.setViewAdapter(new NumberAdapter(context, startYear, year + addYear - startYear + 1, "年"));
            // This call already fires onChanged, and therefore updateDays, before the month wheel
            // has an adapter; that first pass reads month index 0.
            firstWv.setCurrentItem(year - startYear);
            secondWv.setViewAdapter(new NumberAdapter(context, 1, 12, "月"));
            updateDays();
        }
    }

    private TextView addButton(LinearLayout bar, String text, int gravity) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(16);
        tv.setGravity(gravity | Gravity.CENTER_VERTICAL);
        tv.setPadding(40, 30, 40, 30);
        tv.setOnClickListener(this);
        bar.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return tv;
    }

    private WheelView addWheel(LinearLayout wheels) {
        WheelView wheelView = new WheelView(getContext());
        wheelView.addChangingListener(this);
        wheels.addView(wheelView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return wheelView;
    }

    /**
     * setYear, setMonth and setDay take calendar values and convert them to wheel indexes.
     * WheelView.setCurrentItem clamps values out of range, and each real change runs onChanged, so
     * the days are recomputed.
     */
    public void setYear(int year) {
        firstWv.setCurrentItem(year - startYear);
    }

    public void setMonth(int month) {
        secondWv.setCurrentItem(month - 1);
    }

    public void setDay(int day) {
        thirdWv.setCurrentItem(day - 1);
    }

    public void setDataFromNet(boolean dataFromNet) {
        this.dataFromNet = dataFromNet;
    }

    /**
     * 省市区数据（列表元素含 provinceName/cityList，city 含 cityName/regionList，region 含 regionName）
     */
    public void setFromOutSideCityData(List<?> provinceList) {
        try {
            // Round-trips the list through Gson JSON so that any bean type with the named fields
            // can be read as JSONObject. A parse failure leaves an empty province list.
            provinces = new JSONArray(new Gson().toJson(provinceList));
        } catch (JSONException e) {
            provinces = new JSONArray();
        }
    }

    public void initDates() {
        if (!isDate && dataFromNet) {
            firstWv.setViewAdapter(new JsonAdapter(getContext(), provinces, "provinceName"));
            updateCities();
        }
    }

    public void setDateOrCityChooseListener(DateOrCityChooseListener listener) {
        this.dateOrCityChooseListener = listener;
    }

    /**
     * The selected day index survives the adapter swap and is then clamped. For example, the 31st
     * is index 30; after switching to February of a leap year, setCurrentItem clamps it to index
     * 28, the 29th.
     */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        // Calendar months are 0-based, so the month wheel index is used directly. Setting day 1
        // keeps the month from rolling over, for example from the 31st into the next month.
        c.set(startYear + firstWv.getCurrentItem(), secondWv.getCurrentItem(), 1);
        int day = thirdWv.getCurrentItem();
        thirdWv.setViewAdapter(new NumberAdapter(getContext(), 1, c.getActualMaximum(Calendar.DAY_OF_MONTH), "日"));
        thirdWv.setCurrentItem(day);
    }

    /**
     * Returns the child array under the given key for the item selected on the wheel. It returns
     * an empty array when the index or the key is missing, so the adapters never receive null.
     */
    private JSONArray children(WheelView wheel, JSONArray list, String key) {
        JSONObject item = list.optJSONObject(wheel.getCurrentItem());
        JSONArray array = item == null ? null : item.optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    /**
     * setViewAdapter resets the city wheel to index 0 without firing onChanged, so the regions
     * must be rebuilt explicitly here.
     */
    private void updateCities() {
        secondWv.setViewAdapter(new JsonAdapter(getContext(), children(firstWv, provinces, "cityList"), "cityName"));
        updateRegions();
    }

    private void updateRegions() {
        // Derives the city list again from the current province, since only the selected indexes
        // are kept between calls.
        JSONArray cities = children(firstWv, provinces, "cityList");
        thirdWv.setViewAdapter(new JsonAdapter(getContext(), children(secondWv, cities, "regionList"), "regionName"));
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (isDate) {
            // Changes on the day wheel are ignored, which also stops updateDays from recursing
            // through its own setCurrentItem call.
            if (wheel != thirdWv) {
                updateDays();
            }
        } else if (wheel == firstWv) {
            updateCities();
        } else if (wheel == secondWv) {
            updateRegions();
        }
    }

    @Override
    public void onClick(View v) {
        // With no listener, either button just closes the dialog; with a listener, neither button
        // dismisses it, so the listener has to.
        if (dateOrCityChooseListener == null) {
            dismiss();
        } else if (v == cancelTv) {
            dateOrCityChooseListener.onCancel(this);
        } else if (isDate) {
            // Month and day indexes are 0-based, so both get +1; for example, indexes 100, 1 and 4
            // give startYear+100 followed by -02-05.
            dateOrCityChooseListener.onConfirm(String.format("%d-%02d-%02d", startYear + firstWv.getCurrentItem(),
                    secondWv.getCurrentItem() + 1, thirdWv.getCurrentItem() + 1), this);
        } else {
            dateOrCityChooseListener.onConfirm(text(firstWv) + " " + text(secondWv) + " " + text(thirdWv), this);
        }
    }

    /**
     * Returns "" for a wheel with no adapter or an index outside its data, so a partly filled city
     * choice still yields three space-separated parts.
     */
    private static String text(WheelView wheel) {
        CharSequence text = wheel.getViewAdapter() == null ? null : wheel.getViewAdapter().getItemText(wheel.getCurrentItem());
        return text == null ? "" : text.toString();
    }

    public interface DateOrCityChooseListener {
        void onConfirm(String date, DateOrCityChooseLdy dateChooseLdy);

        void onCancel(DateOrCityChooseLdy dateChooseLdy);
    }

    private static class NumberAdapter extends AbstractWheelTextAdapter {
        private final int start, count;
        private final String unit;

        NumberAdapter(Context context, int start, int count, String unit) {
            super(context);
            this.start = start;
            this.count = count;
            this.unit = unit;
        }

        @Override
        public CharSequence getItemText(int index) {
            // A label is start+index followed by the unit, so start 1 and index 11 with unit 月
            // give 12月. Indexes outside 0..count-1 give null, and WheelView skips those rows.
            return index >= 0 && index < count ? (start + index) + unit : null;
        }

        @Override
        public int getItemsCount() {
            return count;
        }
    }

    private static class JsonAdapter extends AbstractWheelTextAdapter {
        private final JSONArray items;
        private final String key;

        JsonAdapter(Context context, JSONArray items, String key) {
            super(context);
            this.items = items;
            this.key = key;
        }

        @Override
        public CharSequence getItemText(int index) {
            // optJSONObject gives null for indexes out of range or entries that are not objects,
            // and optString gives "" for a missing key.
            JSONObject item = items.optJSONObject(index);
            return item == null ? null : item.optString(key);
        }

        @Override
        public int getItemsCount() {
            return items.length();
        }
    }
}
