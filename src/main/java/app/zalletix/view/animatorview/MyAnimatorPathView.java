/*
 * Draws a fixed background bitmap and moves a second bitmap over it, in a loop, along a hard-coded
 * path. The constructors decode both drawables, size the view from the background and build the
 * path. start() creates an ObjectAnimator on the "move" property, which calls setMove for each
 * point and redraws through onDraw. stop() ends the animator and clears it, so the next start()
 * builds a new one; both calls are posted with a delay.
 */
package app.zalletix.view.animatorview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import app.zalletix.R;

import com.sylarix.businessframe.common.animatorutils.AnimatorPath;
import com.sylarix.businessframe.common.animatorutils.PathEvaluator;
import com.sylarix.businessframe.common.animatorutils.PathPoint;

public class MyAnimatorPathView extends View {
    Bitmap backBitmap,moveBitmap;
    Paint mPaint;
    /**
     * mWidth and mHeight are the background bitmap's pixel size; the moving bitmap's size is kept
     * so it can be centred vertically.
     */
    float mWidth,mHeight,moveDrawableWidth,moveDrawableHeight;
    private ObjectAnimator mAnim;
    float moveX,moveY;
    boolean hasDrawBack;
    private AnimatorPath path;

    public MyAnimatorPathView(Context context) {
        super(context);
        backBitmap=BitmapFactory.decodeResource(context.getResources(),R.drawable.icon_down);
        moveBitmap=BitmapFactory.decodeResource(context.getResources(),R.drawable.icon_up);
        mWidth=backBitmap.getWidth();
        mHeight=backBitmap.getHeight();
        moveDrawableWidth=moveBitmap.getWidth();
        moveDrawableHeight=moveBitmap.getHeight();
        moveX=0;
        // Vertical centring: with a background 100 px high and a moving bitmap 20 px high, moveY
        // is 50 - 10 = 40.
        moveY=mHeight/2-moveDrawableHeight/2;
        setPath();

    }

    public MyAnimatorPathView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        backBitmap=BitmapFactory.decodeResource(context.getResources(),R.drawable.icon_down);
        moveBitmap=BitmapFactory.decodeResource(context.getResources(),R.drawable.icon_up);
        mWidth=backBitmap.getWidth();
        mHeight=backBitmap.getHeight();
        moveDrawableWidth=moveBitmap.getWidth();
        moveDrawableHeight=moveBitmap.getHeight();
        moveX=0;
        moveY=mHeight/2-moveDrawableHeight/2;
        setPath();
    }
    private void setPath(){
          // Path coordinates are fixed pixels and do not scale with the measured size. The path
          // starts at x 20 on the centre line, runs secondBesselCurveTo with (40, 0) and (60,
          // centre), then draws a straight line back to x 0.
          path = new AnimatorPath();
          path.moveTo(20, mHeight/2-moveDrawableHeight/2);
          path.secondBesselCurveTo(40, 0, 60, mHeight/2-moveDrawableHeight/2);
          path.lineTo(0, mHeight/2-moveDrawableHeight/2);
    }
    private void startAnimatorPath(String animatorName, AnimatorPath path){
        // Ending the previous animator first keeps only one running, so two starts cannot both
        // drive moveX and moveY.
        if(mAnim != null){
            mAnim.end();
        }
        // ObjectAnimator finds setMove from the name "move" by reflection and passes it the
        // PathPoints that PathEvaluator computes between the path's points; renaming setMove
        // breaks the animation.
        mAnim=ObjectAnimator.ofObject(this,animatorName,new PathEvaluator(),path.getPoints().toArray());
        mAnim.setInterpolator(new DecelerateInterpolator());
        mAnim.setDuration(3000);
        mAnim.setRepeatMode(ValueAnimator.RESTART);
        // Each 3000 ms pass decelerates, then restarts from the beginning, until stop() or another
        // start() ends it.
        mAnim.setRepeatCount(ValueAnimator.INFINITE);
        mAnim.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);


        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        float mMeasureWidth = mWidth;
        float mMeasureHeight = mHeight;

        // Size defaults to the background bitmap. An EXACTLY spec takes effect only when it is
        // larger, and AT_MOST or UNSPECIFIED specs are ignored.
        if(widthMode == MeasureSpec.EXACTLY){
            if(measureWidth > mWidth){
                mMeasureWidth = measureWidth;
            }
        }

        if(heightMode == MeasureSpec.EXACTLY){
            if(measureHeight > mHeight){
                mMeasureHeight = measureHeight;
            }
        }
        // A wider size rescales the height to keep the bitmap's aspect ratio and overrides an
        // exact height: for a 100x50 bitmap and an exact width of 200, the height becomes 100.
        if(mMeasureWidth > mWidth){
            mMeasureHeight = (mHeight * mMeasureWidth)/ mWidth;
        }

        setMeasuredDimension((int)mMeasureWidth, (int)mMeasureHeight);
    }


    public void start(){
        // Start and stop are posted with a 50 ms delay; a stop that runs before start has created
        // mAnim does nothing.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimatorPath("move",path);
            }
        }, 50);
    }

    public void stop(){
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mAnim != null){
                    mAnim.end();
                    // Clearing mAnim means the next start() skips the end() call and builds a new
                    // animator.
                    mAnim = null;
                }

            }
        },50);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The background is drawn first so the moving bitmap stays on top; neither bitmap is
        // scaled to the measured size.
        canvas.drawBitmap(backBitmap,0,0,mPaint);
        canvas.drawBitmap(moveBitmap,moveX,moveY,mPaint);

    }

    // 属性动画 "move" 通过此 set 方法更新移动图片的位置
    public void setMove(PathPoint loc) {
        // invalidate() schedules onDraw, which paints the moving bitmap at this point.
        moveX=loc.mX;
        moveY=loc.mY;
        invalidate();
    }
}
