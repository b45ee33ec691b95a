/*
 * Hook for turning a view into a picture before sharing. ShareCenter calls onStart with the tapped
 * platform and then installs an end callback, which the subclass must later call with whether a
 * picture was made and its address.
 */
package welrevio.umengcenter.share;

/**
 * 功能描述: 生成图片的逻辑，这里已抽出不做特定实现
 * @ClassName: ViewToBitmapCallback
 */
public abstract class ViewToBitmapCallback {
    private ViewToBitmapEndCallback viewToBitmapEndCallback;
    public abstract void onStart(Platform platform);
    public ViewToBitmapEndCallback getViewToBitmapEndCallback() {
        return viewToBitmapEndCallback;
    }
    public void setViewToBitmapEndCallback(ViewToBitmapEndCallback viewToBitmapEndCallback) {
        this.viewToBitmapEndCallback = viewToBitmapEndCallback;
    }

    /**
     * 生成图片之后的回调
     */
    public interface ViewToBitmapEndCallback{

        public void onEnd(boolean isSucess,String address);
    }
}
