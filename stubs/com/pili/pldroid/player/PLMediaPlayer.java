// Stand-in for PLDroidPlayer: the live/vod stream player. There is no stream decoder here:
// prepareAsync() reports error -1 through the OnErrorListener (on the caller's looper), so the
// player never reaches prepared or playing; the other calls keep state only.
package com.pili.pldroid.player;

import android.content.Context;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;

public class PLMediaPlayer {
    private OnErrorListener mOnErrorListener;
    private String mDataSource;
    private long mPosition;

    public PLMediaPlayer(Context context, AVOptions options) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    /**
     * Only this listener is kept. The prepared, completion, info and other listeners are dropped,
     * while PLDroidPlayer calls them.
     */
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    public void setWakeMode(Context context, int mode) {
    }

    public void setDataSource(String path) throws IOException, IllegalArgumentException, IllegalStateException {
        if (path == null || path.isEmpty()) throw new IllegalArgumentException("empty data source");
        mDataSource = path;
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void prepareAsync() throws IllegalStateException {
        if (mDataSource == null) throw new IllegalStateException("no data source");
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (mOnErrorListener != null) mOnErrorListener.onError(PLMediaPlayer.this, -1);
            }
        });
    }

    public void start() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void reset() {
        mDataSource = null;
        mPosition = 0;
    }

    public void release() {
        reset();
    }

    /**
     * This is fixed false, and getDuration is fixed 0, because nothing is ever prepared.
     * PLDroidPlayer reports the stream's real state.
     */
    public boolean isPlaying() {
        return false;
    }

    public void seekTo(long msec) {
        mPosition = msec;
    }

    /**
     * Gives the last seekTo value, or 0 after reset or release, not playback progress as in
     * PLDroidPlayer.
     */
    public long getCurrentPosition() {
        return mPosition;
    }

    public long getDuration() {
        return 0;
    }

    public HashMap<String, String> getMetadata() {
        return new HashMap<>();
    }

    public interface OnPreparedListener {
        void onPrepared(PLMediaPlayer mp);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(PLMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }

    public interface OnCompletionListener {
        void onCompletion(PLMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(PLMediaPlayer mp, int errorCode);
    }

    public interface OnInfoListener {
        boolean onInfo(PLMediaPlayer mp, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(PLMediaPlayer mp, int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(PLMediaPlayer mp);
    }
}
