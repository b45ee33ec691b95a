package com.widget.xrecyclerview;

import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class PauseOnScrollListener extends RecyclerView.OnScrollListener {

    private ImageLoader mImageLoader;
    private boolean pauseOnScroll;
    private boolean pauseOnFling;

    public PauseOnScrollListener(ImageLoader imageLaoder, boolean pauseOnScroll, boolean pauseOnFling) {
       mImageLoader = imageLaoder;
       this.pauseOnScroll = pauseOnScroll;
       this.pauseOnFling = pauseOnFling;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // With a null loader, scroll state changes are ignored.
        if(mImageLoader!=null){
            switch (newState){
                /**
                 * The view is not scrolling.
                 */
                case RecyclerView.SCROLL_STATE_IDLE://空闲状态
                    // Idle always resumes loading, undoing any pause from dragging or flinging.
                    mImageLoader.resume();
                    break;

                /**
                 * The user is scrolling using touch, and their finger is still on the screen
                 */
                case RecyclerView.SCROLL_STATE_DRAGGING ://滚动
                    // Each active state either pauses or resumes, so the loader never stays paused
                    // after switching to a state that is configured not to pause.
                    if(pauseOnScroll){
                        mImageLoader.pause();
                    }else{
                        mImageLoader.resume();
                    }
                    break;

                /**
                 * The user had previously been scrolling using touch and had performed a fling.
                 * The animation is now coasting to a stop
                 */
                case RecyclerView.SCROLL_STATE_SETTLING://惯性

                    // Last case in the switch, so the missing break has no effect.
                    if(pauseOnFling){
                        mImageLoader.pause();
                    }else{
                        mImageLoader.resume();
                    }

            }
        }
    }
}
