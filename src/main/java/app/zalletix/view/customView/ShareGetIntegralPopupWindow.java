/*
 * Shows a popup below an anchor view only once, remembering in ACache that it has been shown.
 * show() returns early if the cache already holds the key. Otherwise it shows the popup and closes
 * it either on a throttled tap of the close button or after five seconds. dismiss() writes the
 * key, closes the window if its Activity is still alive, and clears the popup, cache and view
 * references, so whichever of the tap and the timeout comes second does nothing.
 */
package app.zalletix.view.customView;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.zalletix.R;

import com.jakewharton.rxbinding.view.RxView;
import com.sylarix.androidframe.common.text.StringUtils;
import com.sylarix.businessframe.framework.model.cache.simpleCache.ACache;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 分享商品 每日获得积分
 */

public class ShareGetIntegralPopupWindow {
    private static final String SHARE_GET_INTEGRAL = "SHARE_GET_INTEGRAL";
    private PopupWindow mPopupWindow;
    private Context activity;
    private ACache mCache;
    private View view;

    public void show(final View view){
        // A null anchor clears the stored context and shows nothing.
        if (view == null) {
            activity = null;
            return;
        }
        if (activity == null || !activity.equals(view.getContext())){
            this.activity = view.getContext();
        }
        this.view = view;
        mCache = ACache.get(activity);
        if (mCache != null) {
            final String showStr = mCache.getAsString(SHARE_GET_INTEGRAL);
            // Any non-empty cached value counts as already shown; dismiss() stores the key itself
            // as that value.
            if (!StringUtils.isEmpty(showStr)) {//已提示过
                return;
            }
        }
        View contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.layout_share_get_integral_popupwindow, null);
        // dismiss() sets mPopupWindow to null, so after a dismissal the next show creates a new
        // window.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());//设置背景
        mPopupWindow.showAsDropDown(view);
        // throttleFirst lets only the first tap in any one-second span through.
        RxView.clicks(contentView.findViewById(R.id.close_pop))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        dismiss();
                    }
                });
        // The Handler is bound to the Looper of the calling thread, so show() needs a thread that
        // has one, normally the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                dismiss();
            }
        }, 5000);
    }


    private void dismiss() {
        //写入缓存
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            if (mCache != null) {
                mCache.put(SHARE_GET_INTEGRAL, SHARE_GET_INTEGRAL);
            }
            if (activity instanceof Activity) {
                // Activity.isDestroyed exists only from API 17; older versions check isFinishing
                // and whether the anchor is still held.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!((Activity) activity).isFinishing() && !((Activity) activity).isDestroyed()) {
                        mPopupWindow.dismiss();
                    }
                } else {
                    if (!((Activity) activity).isFinishing() && view != null) {
                        mPopupWindow.dismiss();
                    }
                }
            }else {
                mPopupWindow.dismiss();
            }
            // The references are cleared even when the activity was finishing and the window was
            // left undismissed.
            mPopupWindow = null;
            mCache = null;
            view = null;
        }

    }

}
