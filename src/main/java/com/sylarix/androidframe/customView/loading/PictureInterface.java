/*
 * Ordered drawable ids forming the loading animation frames, shared as an interface constant.
 */
package com.sylarix.androidframe.customView.loading;

import com.sylarix.androidframe.R;

/**
 * 加载动画的帧
 */
public interface PictureInterface {

    int[] srcId = {R.drawable.loading_dialog_frame_1, R.drawable.loading_dialog_frame_2};
}
