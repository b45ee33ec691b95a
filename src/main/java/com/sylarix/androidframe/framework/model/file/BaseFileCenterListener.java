/*
 * Callback base for file operations; every hook is an empty default, so subclasses override only
 * the events they need.
 */
package com.sylarix.androidframe.framework.model.file;

import java.io.File;

public abstract class BaseFileCenterListener {

    //开始
    public void onStarted() {

    }

    //取消
    public void onCancelled() {

    }

    //上传成功之后回调的方法
    public void onPutComplete(String path) {

    }

    //获取成功之后回调的方法
    public void onGetComplete(File file) {

    }

    //失败
    public void onFailed() {

    }

}
