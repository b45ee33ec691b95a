/*
 * Flag event asking whether to show progress; mShow starts false.
 */
package app.zalletix.event;

/**
 * Describe：是否显示进度条，用于购物车与好券
 */
public class ShowProgressEvent {
    private boolean mShow = false;

    public boolean ismShow() {
        return mShow;
    }

    public void setmShow(boolean mShow) {
        this.mShow = mShow;
    }
}
