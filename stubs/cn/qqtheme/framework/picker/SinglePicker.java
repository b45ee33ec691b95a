// Stand-in for AndroidPicker: picks one of the given items; calls back with its index and item.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

public class SinglePicker<T> extends WheelPicker {
    private final T[] items;
    private int selectedIndex;
    /**
     * The wheel is Android's NumberPicker, not the library's WheelView, so it shows the platform
     * widget's look and scrolling.
     */
    private NumberPicker wheel;
    private OnItemPickListener<T> listener;

    public SinglePicker(Activity activity, T[] items) {
        super(activity);
        this.items = items;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setOnItemPickListener(OnItemPickListener<T> listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        String[] names = new String[items.length];
        for (int i = 0; i < items.length; i++) names[i] = String.valueOf(items[i]);
        wheel = makeWheel(0, items.length - 1, selectedIndex);
        wheel.setDisplayedValues(names);
        return wheel;
    }

    @Override
    protected void onSubmit() {
        // The next show() starts at this pick.
        selectedIndex = wheel.getValue();
        if (listener != null) listener.onItemPicked(selectedIndex, items[selectedIndex]);
    }

    public interface OnItemPickListener<T> {
        void onItemPicked(int index, T item);
    }
}
