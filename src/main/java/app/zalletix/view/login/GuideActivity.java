/*
 * Shows a four-page swipeable intro, each page a full-screen scaled image, then sends the user to
 * the main screen when already logged in or to the login screen otherwise. initView builds the
 * page views into datas, hands that same list to a pager adapter, and attaches a page-change
 * listener and a touch listener. The page-change listener keeps currentPosition and the indicator
 * image in step with the pager, and the touch listener reads that position to decide whether a
 * fast leftward fling on the last page should leave. The last page is an inflated layout whose
 * exit is either a go button or a tap on its image, chosen by SysHelper.hasGoBtnInGuidePage().
 */
package app.zalletix.view.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.zalletix.R;
import app.zalletix.center.UIHelper;
import app.zalletix.core.Constants;
import app.zalletix.utils.SysHelper;
import app.zalletix.view.RealBaseActivity;

import com.sylarix.androidframe.common.file.image.ImageCompressor;
import com.sylarix.module.common.Debug;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends RealBaseActivity {

    /**
     * Pages in pager order; the adapter holds this same list, so datas.size() - 1 (index 3) marks
     * the final page for both listeners.
     */
    private List<View> datas = new ArrayList<>();
    /**
     * Never set true in the code shown; while true, the click listener returns without navigating.
     */
    private boolean isLoading = false;
    /**
     * Indicator drawables indexed by page position, one per page.
     */
    private int[] indicators = new int[]{R.drawable.img_lunbo1, R.drawable.img_lunbo2,
            R.drawable.img_lunbo3, R.drawable.img_lunbo4};
    private ViewPager viewPager;
    private int currentPosition;// 记录当前的viewpager 的position,用来处理滑动切换逻辑;

    private ImageView indicatorIv;
    LayoutInflater inflater;

    private TextView goBtn;// 点击按钮;

    /**
     * Shared by the go button or the last page's image, whichever initView wires up; only the
     * login state picks the target, and this activity is finished here only on the login path.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (isLoading) {
                return;
            }

            if (Constants.hasLogined()) {
                UIHelper.startMainActivity(GuideActivity.this);
            } else {
                startActivity(new Intent(GuideActivity.this, LoginActivity.class));
                GuideActivity.this.finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_guide, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        inflater = LayoutInflater.from(this);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicatorIv = (ImageView) findViewById(R.id.activity_guide_indicator);

        // The fourth page is inflated so it can carry the go button; page4 is only its image view,
        // while the whole inflated layout is what goes into datas.
        View guideItemView = inflater.inflate(R.layout.item_guide, null);
        ImageView page1 = new ImageView(this);
        ImageView page2 = new ImageView(this);
        ImageView page3 = new ImageView(this);
        ImageView page4 = (ImageView) guideItemView.findViewById(R.id.iv);

        // Exactly one exit control gets the listener, so without the go button a tap anywhere on
        // the last image leaves the guide.
        if (SysHelper.hasGoBtnInGuidePage()) {
            goBtn = (TextView) guideItemView.findViewById(R.id.btn_go);
            goBtn.setOnClickListener(this.onClickListener);
        } else {
            page4.setOnClickListener(this.onClickListener);
        }

        // Each decoded bitmap is scaled to the full display size, for example 1080 by 1920 pixels,
        // so every background fills its page.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenHeight = metrics.heightPixels;
        int screenWidth = metrics.widthPixels;

        Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_guide_one);
        Bitmap bm2 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_guide_second);
        Bitmap bm3 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_guide_three);
        Bitmap bm4 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_guide_four);

        Drawable drawable1 = new BitmapDrawable(getResources(), ImageCompressor.scaleBitmap(bm1, screenWidth, screenHeight));
        Drawable drawable2 = new BitmapDrawable(getResources(), ImageCompressor.scaleBitmap(bm2, screenWidth, screenHeight));
        Drawable drawable3 = new BitmapDrawable(getResources(), ImageCompressor.scaleBitmap(bm3, screenWidth, screenHeight));
        Drawable drawable4 = new BitmapDrawable(getResources(), ImageCompressor.scaleBitmap(bm4, screenWidth, screenHeight));

        page1.setBackgroundDrawable(drawable1);
        page2.setBackgroundDrawable(drawable2);
        page3.setBackgroundDrawable(drawable3);
        page4.setBackgroundDrawable(drawable4);

        // Recycling here requires that the drawables above reference the scaled bitmaps and not
        // bm1 to bm4 themselves.
        bm1.recycle();
        bm2.recycle();
        bm3.recycle();
        bm4.recycle();

        datas.add(page1);
        datas.add(page2);
        datas.add(page3);
        datas.add(guideItemView);
        // The adapter and listeners are attached only after all four pages are in datas, since the
        // adapter reads the list size and positions directly.
        viewPager.setAdapter(new GuidePagerAdapter(datas));
        viewPager.setOnPageChangeListener(onPageChangeListener);

        // The touch listener returns false, so the pager still receives every event and swipes
        // normally.
        viewPager.setOnTouchListener(onTouchListener);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            Debug.d("GuideActivity", "onPageSelected");
            // Stored for the touch listener, which only allows the fling exit when this equals the
            // last index.
            currentPosition = position;
            if (currentPosition <= indicators.length) {
                indicatorIv.setImageResource(indicators[currentPosition]);
            }
        }

        @Override
        public void onPageScrolled(int position, float arg0, int arg1) {
            // 滑到最后一页时显示按钮;
            if (SysHelper.hasGoBtnInGuidePage()) {
                // Shows the go button the first time scrolling reaches position 3 while it is
                // gone; nothing here hides it again. goBtn is assigned only when
                // hasGoBtnInGuidePage() is true, which the outer check mirrors.
                if (position == datas.size() - 1 && goBtn.getVisibility() == View.GONE) {
                    goBtn.setVisibility(View.VISIBLE);
                }
            }

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Serves the prebuilt views from the shared list by position; pages are neither created nor
     * recycled.
     */
    private class GuidePagerAdapter extends PagerAdapter {

        private List<View> imageViews;

        public GuidePagerAdapter(List<View> imageViews) {
            this.imageViews = imageViews;
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page is its own key: instantiateItem returns the view itself, so an identity
            // check is enough to match them.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // 添加view到viewpager
            ((ViewPager) container).addView(imageViews.get(position), ViewPager.LayoutParams.FILL_PARENT, ViewPager.LayoutParams.FILL_PARENT);
            return imageViews.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // 移除view
            container.removeView(imageViews.get(position));
        }
    }

    /**
     * Tracks horizontal fling speed on the pager so a fast leftward swipe on the last page can
     * leave the guide.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        // One tracker per gesture: obtained or cleared on down, recycled and set to null on up or
        // cancel.
        private VelocityTracker mVelocityTracker = null;

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Threshold in pixels per second, because velocity is computed over 1000 ms below.
            int maxScroll = 600;
            int xVelocity;
            int action = motionEvent.getActionMasked();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (mVelocityTracker == null) {
                        // 实例化VelocityTracker类
                        mVelocityTracker = VelocityTracker.obtain();
                    } else
                        mVelocityTracker.clear();
                    // 将点击事件作为参数传进来，开始跟踪滑动
                    mVelocityTracker.addMovement(motionEvent);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Obtains a tracker even when the down event was not seen, so moves are still
                    // recorded.
                    if (mVelocityTracker == null) {
                        mVelocityTracker = VelocityTracker.obtain();
                    }
                    mVelocityTracker.addMovement(motionEvent);
                    // 得到这个滑动的速度。1000代表1s内划动的像素
                    mVelocityTracker.computeCurrentVelocity(1000);
                    break;
                case MotionEvent.ACTION_UP:
                    VelocityTracker velocityTracker = mVelocityTracker;
                    if (mVelocityTracker != null) {
                        // Recomputed at release so the final movement counts; a negative x
                        // velocity means the finger moved left.
                        velocityTracker.computeCurrentVelocity(1000);
                        // 得到这个滑动的速度
                        xVelocity = (int) velocityTracker.getXVelocity();
                        // If recycling throws, the stack trace is printed and finally still clears
                        // the field so the next down obtains a fresh tracker.
                        try {
                            // 回收内存
                            mVelocityTracker.recycle();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } finally {
                            // 释放VelocityTracker
                            mVelocityTracker = null;
                        }

                        // 在最后一页快速左划时跳转主页或登录页
                        if (xVelocity <= maxScroll && xVelocity < -maxScroll && currentPosition == datas.size() - 1) {
                            if (Constants.hasLogined()) {
                                UIHelper.startMainActivity(GuideActivity.this);
                            } else {
                                android.content.Intent intent = new android.content.Intent(GuideActivity.this, LoginActivity.class);
                                startActivity(intent);
                                GuideActivity.this.finish();
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (mVelocityTracker != null) {
                        // 回收内存
                        mVelocityTracker.recycle();
                        // 释放VelocityTracker
                        mVelocityTracker = null;
                    }
                    break;
            }
            // Always false, so the touch listener only observes and never consumes events.
            return false;
        }
    };
}
