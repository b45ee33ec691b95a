/*
 * A blank overlay view that closes its linked PopupWindow when touched.
 */
package app.zalletix.view.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

public class OverLayView extends View {
    private PopupWindow popupWindow;

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void setPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    public OverLayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OverLayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverLayView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch dismisses the popup set through setPopupWindow and hides the overlay. True is
        // returned even with no popup, so the overlay consumes every touch it receives.
        if (popupWindow != null) {
            popupWindow.dismiss();
            this.setVisibility(View.GONE);
        }
        return true;
    }
}
