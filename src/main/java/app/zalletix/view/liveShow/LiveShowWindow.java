/*
 * Floating mini-player overlay that shows the live stream in a small draggable system window. The
 * constructor prepares 99×176 dp layout params anchored to the top-right, and measures the status
 * bar height. start() inflates the view, adds it to the window manager, registers this object as
 * the play listener, and hands its SurfaceView to the live show manager. A drag moves the window,
 * and a release with little movement opens full screen, after which the window snaps to the nearer
 * side edge. Player callbacks put a rotating loading overlay into the window. liveShowView exists
 * only between start and close, and the public methods that touch the window do nothing outside
 * that span.
 */
package app.zalletix.view.liveShow;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.core.App;
import app.zalletix.model.javabean.liveShow.LiveBean;

import com.dalrovex.pldroidplayer.PLMediaPlayerManager;
import com.sylarix.androidframe.common.FastClickAvoider;
import com.sylarix.androidframe.common.display.DimensUtil;
import com.sylarix.androidframe.common.image.WelreVioImageLoader;
import com.sylarix.module.common.Debug;

import java.lang.reflect.Field;

public class LiveShowWindow implements PLMediaPlayerManager.PlayListener{
    public LiveShowWindow(Context context) {
        this.context = context;
        // Runs initWindow right away so wmParams and statusBarHeight are ready before start is
        // called.
        initWindow();
    }

    Context context;
    WindowManager wm;
    WindowManager.LayoutParams wmParams;
    private View liveShowView;
    private boolean isShowing;
    private LiveBean liveShowInfoBean;
    /**
     * Set by the caller and used for dragging and edge snapping; it stays 0 until setScreenWidth
     * is called.
     */
    private int screenWidth;
    private FastClickAvoider doubleClickManager = new FastClickAvoider();
    /**
     * The intent is forwarded to showFullScreen when the window is tapped.
     */
    private Intent intent;


    public void setLiveShowInfoBean(LiveBean liveShowInfoBean) {
        this.liveShowInfoBean = liveShowInfoBean;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * 初始化小窗口属性
     */
    private void initWindow() {
        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        wmParams = new WindowManager.LayoutParams();
        wmParams.width = DimensUtil.dpToPixels(context,99);
        wmParams.height =DimensUtil.dpToPixels(context,176);
        wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT; // 设置window type
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // With RIGHT gravity, wmParams.x is the distance from the screen's right edge, so x=0 sits
        // flush right and larger x moves the window left.
        wmParams.gravity = Gravity.TOP | Gravity.RIGHT;
        statusBarHeight = getStatusBarHeight();
    }

    public void setGone(){
        if (liveShowView != null) {
            // A 0×0 size is also the marker that setVisible checks before restoring the window.
            wmParams.width = 0;
            wmParams.height =0;
            SurfaceView surfaceView = (SurfaceView) liveShowView.findViewById(R.id.player_surfaceView);
            surfaceView.setVisibility(View.GONE);
            wm.updateViewLayout(liveShowView, wmParams);
        }
    }
    public void setVisible(){
        // The window is restored only if both sizes are zero, so calling this without a prior
        // setGone, or calling it twice, changes nothing.
        if (liveShowView != null && wmParams.width == 0 && wmParams.height == 0) {
            wmParams.width = DimensUtil.dpToPixels(context,99);
            wmParams.height =DimensUtil.dpToPixels(context,176);
            SurfaceView surfaceView = (SurfaceView) liveShowView.findViewById(R.id.player_surfaceView);
            if(null != surfaceView){
                surfaceView.setVisibility(View.VISIBLE);
            }
            wm.updateViewLayout(liveShowView, wmParams);
        }
    }

    public void start() {
        App.getContext().getLiveShowManager().setPlayListener(this);
        liveShowView = LayoutInflater.from(context).inflate(R.layout.window_live_show_base, null);
        // A new window always starts in the top-right corner.
        wmParams.x = 0;
        wmParams.y = 0;
        wm.addView(liveShowView, wmParams);
        liveShowView.setOnTouchListener(new View.OnTouchListener() {
            float mTouchStartX;
            float mTouchStartY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                x = event.getRawX();
                // These are raw screen coordinates, with y moved up by the status bar height so it
                // matches window coordinates.
                y = event.getRawY() - statusBarHeight;
                // A touch outside the window's own bounds snaps it to an edge and is not handled
                // further.
                if (event.getX() < 0 || event.getX() > wmParams.width || event.getY() < 0 || event.getY() > wmParams.height) {
                    closeToBorder();
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mTouchStartX = event.getX();
                        mTouchStartY = event.getY();
                        // The finger's offset inside the window and the window's start position
                        // are saved for the move math and the tap test.
                        oldX = wmParams.x;
                        oldY = wmParams.y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // This keeps the finger at the same point inside the window. Example:
                        // screenWidth 1080, width 297, rawX 700, touch X 100 gives x =
                        // 1080-700-297+100 = 183, so the left edge is at 1080-183-297 = 600, which
                        // is 700-100.
                        wmParams.x = (int) ((screenWidth - x) - wmParams.width + mTouchStartX);
                        wmParams.y = (int) (y - mTouchStartY);
                        if (liveShowView != null) {
                            wm.updateViewLayout(liveShowView, wmParams);
                        }
                        Debug.i("main","x值=" + x + " y值=" + y + " mTouchX" + mTouchStartX + " mTouchY=" + mTouchStartY);
                        break;
                    case MotionEvent.ACTION_UP:
                        boolean moveX;
                        boolean moveY;
                        Debug.i("main","moveX:" + (wmParams.x - oldX) + " -- moveY:" + (wmParams.y - oldY));
                        // A move of at most 20 px on both axes counts as a tap. For example, dx 15
                        // and dy -8 is a tap, while dx 25 is a drag.
                        if (wmParams.x - oldX > 20 || wmParams.x - oldX < -20) {
                            moveX = true;
                        }else {
                            moveX = false;
                        }

                        if (wmParams.y - oldY > 20 || wmParams.y - oldY < -20) {
                            moveY = true;
                        }else {
                            moveY = false;
                        }
                        if (!moveX && !moveY ) {
                            // FastClickAvoider drops taps that come too quickly after an earlier
                            // one.
                            if (!doubleClickManager.isFastClick()) {
                                App.getContext().getLiveShowManager().showFullScreen(intent);
                            }
                        }
                        closeToBorder();
                        break;
                }
                return false;
            }
        });
        SurfaceView surfaceView = (SurfaceView) liveShowView.findViewById(R.id.player_surfaceView);
        // Binding the surface here makes playback render into the floating window.
        App.getContext().getLiveShowManager().setDisplay(surfaceView);
        isShowing = true;
    }
    private int statusBarHeight;
    float x;
    float y;
    private int oldX;
    private int oldY;
    private int getStatusBarHeight() {
        // The default is 25 dp. Reflection reads the platform's internal status_bar_height
        // resource id, and any exception keeps the default.
        int sbar = DimensUtil.dpToPixels(App.getContext(),25);
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            if(c != null){
                Object obj = c.newInstance();
                Field field = c.getField("status_bar_height");
                if(field != null){
                    int x = Integer.parseInt(field.get(obj).toString());
                    sbar = context.getResources().getDimensionPixelSize(x);
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }

    /**
     * 投放直播动态界面
     * @param containerId
     * @param layoutId
     */
    public void attackView(int containerId,int layoutId){
        // Replaces whatever the container holds with a freshly inflated layout; nothing happens
        // while no window is shown.
        if(liveShowView != null){
            RelativeLayout containerView =((RelativeLayout) liveShowView.findViewById(containerId));
            View liveShowDetailLayout = LayoutInflater.from(App.getContext()).inflate(layoutId,null);
            containerView.removeAllViews();
            containerView.addView(liveShowDetailLayout);
        }
    }

    /**
     * 根据窗口位置判决是否靠近左右边界
     */
    private void closeToBorder(){

        // Because x is measured from the right, this tests whether the window's center lies in the
        // right half. Example: screenWidth 1080, width 297 gives a threshold of 540-148 = 392;
        // x=300 snaps to 0 (flush right), while x=500 snaps to 783 (flush left).
        if(wmParams.x <= (screenWidth/2 - (wmParams.width/2))){
            wmParams.x = 0;
        }else{
            wmParams.x = screenWidth - wmParams.width;
        }
        if(liveShowView != null){
            wm.updateViewLayout(liveShowView, wmParams);
        }
    }


    /**
     * 移除悬浮窗
     */
    public void close(){
        // Calling close again after the window is removed does nothing, because liveShowView is
        // already null.
        if (liveShowView != null) {
            wm.removeView(liveShowView);
            liveShowView = null;
            isShowing = false;
        }
    }


    @Override
    public void onLiveShowComplete() {
        Debug.d("PLMediaPlayerManager","onLiveShowComplete");
        // When the show completes, the loading overlay is cleared.
        removeAllView(R.id.loading_container);
    }
    public void removeAllView(int containerId){
        if(liveShowView != null) {
            RelativeLayout containerView = ((RelativeLayout) liveShowView.findViewById(containerId));
            containerView.removeAllViews();
        }
    }

    @Override
    public void onLiveShowError(int errorCode) {
        // Error, start and progress all show the same loading overlay. The null check matters
        // because onLoading uses liveShowView without checking it.
        if(liveShowView != null){
            Debug.d("PLMediaPlayerManager","onLiveShowError");
            onLoading();
        }
    }

    @Override
    public void onLiveShowStart() {
        if(liveShowView != null){
            Debug.d("PLMediaPlayerManager","onLiveShowStart");
            onLoading();
        }
    }

    @Override
    public void onLiveShowProgress() {
        if(liveShowView != null){
            Debug.d("PLMediaPlayerManager","onLiveShowProgress");
            onLoading();
        }
    }

    @Override
    public void onVodPlayComplete() {

    }

    private void onLoading(){

        // Each call re-inflates the loading layout, then shrinks the spinner to 15 dp and hides
        // the text and icon views.
        attackView(R.id.loading_container,R.layout.layout_live_show_loading);
        /**
         * 初始化加载动画
         */
        ImageView progressBar = (ImageView) liveShowView.findViewById(R.id.layout_live_show_progress_iv);
        progressBar.getLayoutParams().height = DimensUtil.dpToPixels(App.getContext(),15);
        progressBar.getLayoutParams().width = DimensUtil.dpToPixels(App.getContext(),15);
        TextView textView =  (TextView) liveShowView.findViewById(R.id.live_show_loading_tv);
        textView.setVisibility(View.GONE);
        ImageView imageView = (ImageView) liveShowView.findViewById(R.id.live_show_loading_iv);
        imageView.setVisibility(View.GONE);

        // The cover image is loaded only after setLiveShowInfoBean has supplied a bean; otherwise
        // the layout's own background stays.
        if(null != liveShowInfoBean){
            ImageView bgIv = (ImageView) liveShowView.findViewById(R.id.live_show_loading_bg_iv);
            WelreVioImageLoader.getInstance().loadImage(liveShowInfoBean.getLivePicUrl(),R.drawable.img_live_show_bg,bgIv);
        }
        showLoading(progressBar);

    }

    private void showLoading(ImageView loadingIv) {
        // The rotation animation is loaded fresh on every loading call.
        Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_dialog);
        LinearInterpolator lin = new LinearInterpolator();
        //匀速旋转
        operatingAnim.setInterpolator(lin);
        loadingIv.startAnimation(operatingAnim);
    }
}
