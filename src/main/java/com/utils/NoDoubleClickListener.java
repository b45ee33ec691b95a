/*
 * Runs onNoDoubleClick for the first click, then ignores clicks until a background thread resets
 * the flag one second later. Subclasses supply onNoDoubleClick, which runs on the clicking thread
 * before the timer starts.
 */
package com.utils;

import android.view.View;

public abstract class NoDoubleClickListener implements View.OnClickListener {

    private boolean processFlag = true;

    @Override
    public void onClick(View view) {
        if (processFlag) {
            //不可以处理请求，设置标识
            setProcessFlag();
            //开始请求
            onNoDoubleClick(view);
            //处理完成后，开启一个定时
            new TimeThread().start();
        }

    }

    protected abstract void onNoDoubleClick(View view);

    /**
     * 1s后，处理完成的等待Thread
     */
    private class TimeThread extends Thread {
        @Override
        public void run() {
            try {
                sleep(1000);
                processFlag = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 锁
     */
    private synchronized void setProcessFlag() {
        processFlag = false;
    }
}
