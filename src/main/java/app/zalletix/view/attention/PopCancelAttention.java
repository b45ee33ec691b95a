/*
 * Shows a full-screen popup with a dimmed backdrop and a bottom panel holding a confirm option and
 * a dismiss option. Confirm calls back through OnItemBtClick and then closes the popup. Dismiss,
 * or a tap on the backdrop container, only closes it. Each call inflates fresh views, so calls
 * share no state.
 */
package app.zalletix.view.attention;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.zalletix.R;

/**
 * 已关注，取消关注弹窗
 */
public class PopCancelAttention {
    public static void setPopCancelAttention(final Context context, View clickView, final OnItemBtClick onItemBtClick) {
        View mView = LayoutInflater.from(context).inflate(R.layout.layout_linear, null);
        // ARGB 0x50000000 is black at alpha 0x50 (80 of 255, about 31% opaque).
        mView.setBackgroundColor(0x50000000);//设置背景颜色和透明度
        LinearLayout mLlPopupwindow = mView.findViewById(R.id.mLlAdd);
        final PopupWindow mPop = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setOutsideTouchable(true);
        //清除已有的子view
        mLlPopupwindow.removeAllViews();
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        //加载子view
        View view = layoutInflater.inflate(R.layout.layout_bottom, null);
        view.setBackgroundColor(Color.WHITE);
        // 230 of 255 leaves the white panel about 90% opaque.
        view.getBackground().setAlpha(230);//0~255透明度值
        TextView mTvNotAtten = view.findViewById(R.id.mTvNotAtten);
        TextView mTvDis = view.findViewById(R.id.mTvDis);
        mTvNotAtten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, while the popup is still showing.
                onItemBtClick.setNotAttention();
                mPop.dismiss();
            }
        });
        mTvDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
            }
        });
        // Because the container fills the screen, bottom gravity pins the panel to the screen's
        // lower edge.
        mLlPopupwindow.setGravity(Gravity.BOTTOM);
        mLlPopupwindow.addView(view);
        //点击背景区域关闭弹窗
        mLlPopupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
            }
        });
        // The clicked view only supplies the window token. Position is always bottom-centre with
        // zero offset.
        mPop.showAtLocation(clickView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public interface OnItemBtClick {
        void setNotAttention();
    }
}
