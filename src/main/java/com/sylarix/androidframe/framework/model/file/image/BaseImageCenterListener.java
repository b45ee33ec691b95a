/*
 * Callback base for image get and put; all hooks are empty defaults, so subclasses override only
 * what they handle, such as the loaded Bitmap.
 */
package com.sylarix.androidframe.framework.model.file.image;

import android.graphics.Bitmap;

public abstract class BaseImageCenterListener {

    //开始
    public void onStarted() {

    }

    //取消
    public void onCancelled() {

    }

    //获取图片成功后的回调
    public void onGetComplete(Bitmap bitmap) {

    }

    //上传图片成功后的回调
    public void onPutComplete(String path) {

    }

    //失败
    public void onFailed() {

    }

}
