/*
 * Plays one stream through a PLMediaPlayer drawn on a SurfaceView, and drives an optional progress
 * bar, two time labels and any number of pause buttons. Callers set the play type and decoding
 * mode, then call setDisplay and setPlayerUrl, because the URL step builds the player options from
 * those fields. The surface callback's surfaceCreated calls prepare, which creates the player and
 * starts async preparation, and onPrepared starts playback. Errors release the player, and some
 * codes post a delayed reconnect message on mHandlers that calls prepare again. mHandler runs the
 * repeating progress refresh used by show and hide.
 */
package com.dalrovex.pldroidplayer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.PLNetworkManager;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 视频播放器控制
 */
public class PLMediaPlayerManager {

    /**
     * Values for playType. TYPE_LIVE_SHOW is 1, the value that initOther turns into live-streaming
     * mode, because it passes playType straight into the options.
     */
    public static final int TYPE_VIDEO_PLAY = 0;//视频点播
    public static final int TYPE_LIVE_SHOW = 1;//视频直播
    private static final String TAG = PLMediaPlayerManager.class.getSimpleName();
    /**
     * Passed to show(), which only checks whether the timeout is nonzero, so the 3000 itself never
     * becomes a delay.
     */
    private static int sDefaultTimeout = 3000;
    /**
     * Debounce for drag seeking: each progress change cancels the pending seek and posts a new
     * one, so a seek only runs once the thumb has rested for 200 ms.
     */
    private static final int SEEK_TO_POST_DELAY_MILLIS = 200;
    /**
     * Sent on mHandlers, while FADE_OUT and SHOW_PROGRESS go to mHandler, so equal numeric values
     * in the two groups never meet in one switch.
     */
    private final static int MESSAGE_ID_RECONNECTING = 0x01;
    private static final int FADE_OUT = 1;
    private static final int SHOW_PROGRESS = 2;
    private Context context;
    private boolean enableLog = true;
    private SurfaceView mSurfaceView = null;
    /**
     * Stays -1 until setPlayType is called. initOther copies this raw value into the
     * live-streaming option, and only the value 1 enables live mode.
     */
    private int playType = -1;
    private String defaultUrl;
    /**
     * Copied into the mediacodec option by initOther. Error -2003 later sets that option to 0
     * directly, without changing this field.
     */
    private int encodingState = 0;
    /**
     * Set true by completion and onClickStop, and false by onPrepared. onClickPlay reads it to
     * choose between rebuilding the player and simply starting it.
     */
    private boolean mIsStopped = false;
    /**
     * Only changed for the live play type. While it is true, the reconnect handler drops its
     * message instead of preparing.
     */
    private boolean mIsActivityPaused = false;
    private boolean mIsLiveStreaming = false;
    /**
     * Filled in by surfaceChanged and used as the divisors when fitting the video size into the
     * surface.
     */
    private int mSurfaceWidth = 0;
    private int mSurfaceHeight = 0;
    private PLMediaPlayer mMediaPlayer;
    private PlayListener playListener;
    private AVOptions mAVOptions;
    private ProgressBar mProgress;
    private TextView mEndTime, mCurrentTime;
    private boolean mShowing;
    private boolean mDragging;
    private boolean isPause;
    private View mLoadingView;
    /**
     * The four lists run in parallel: addPauseButton appends to all of them together, so index i
     * in each list describes the same button.
     */
    private List<Integer> pauseDrawables = new ArrayList<>();
    private List<Integer> nextDrawables = new ArrayList<>();
    private List<ImageView> mPauseButtons = new ArrayList<>();
    private List<Boolean> onSpecialStatePauseShowns = new ArrayList<>();
    private AudioManager mAM;
    /**
     * Cached by setProgress, so the seek listener can turn a 0..1000 bar value into milliseconds.
     */
    private long mDuration;
    /**
     * When true and the player is not playing, updatePausePlay hides each button whose entry in
     * onSpecialStatePauseShowns is false.
     */
    private boolean onSpecialState/*使用setOnSpecialState*/;
    private AppOnBackGroundListener appOnBackGroundListener;
    private boolean isAppOnForeground;
    private boolean showWindow;

    public PLMediaPlayerManager(Context context) {
        this.context = context;
    }

    public void setAppOnBackGroundListener(AppOnBackGroundListener appOnBackGroundListener) {
        this.appOnBackGroundListener = appOnBackGroundListener;
    }

    public boolean isAppOnForeground() {
        return isAppOnForeground;
    }

    /**
     * Notifies the listener on every call, even when the value has not changed.
     */
    public void setAppOnForeground(boolean appOnForeground) {
        isAppOnForeground = appOnForeground;
        if (appOnBackGroundListener != null) {
            appOnBackGroundListener.onCheck(appOnForeground);
        }
    }

    public boolean isShowWindow() {
        return showWindow;
    }

    public void setShowWindow(boolean showWindow) {
        this.showWindow = showWindow;
    }

    public void setLoadingView(View loadingView) {
        this.mLoadingView = loadingView;
    }

    /**
     * Must be called before the surface is created, because the registered callback is what first
     * calls prepare, and prepare reads mSurfaceView.
     */
    public void setDisplay(SurfaceView surfaceView) {
        this.mSurfaceView = surfaceView;
        this.mSurfaceView.getHolder().addCallback(mCallback);
    }

    private void setDomainName(String defaultUrl) {
        int httpStart = -1;
        int httpEnd = -1;
        String domain = "";
        String[] domainName = new String[1];
        if (defaultUrl.contains("rtmp://")) {

            httpStart = defaultUrl.indexOf("rtmp://") + "rtmp://".length();
        } else if (defaultUrl.contains("http://")) {

            httpStart = defaultUrl.indexOf("http://") + "http://".length();
        } else if (defaultUrl.contains("https://")) {

            httpStart = defaultUrl.indexOf("https://") + "https://".length();
        }
        if (defaultUrl.contains(".com/")) {

            httpEnd = defaultUrl.indexOf(".com/") + ".com".length();
        } else if (defaultUrl.contains(".cn/")) {

            httpEnd = defaultUrl.indexOf(".cn/") + ".cn".length();
        }
        if (httpStart != -1 && httpEnd != -1) {

            domain = defaultUrl.substring(httpStart, httpEnd);
        }
        domainName[0] = domain;
        if (enableLog) {

            Log.e(TAG, "domain:" + domain);
        }
        try {

            // A lookup failure is only printed, so initOther still runs and options are still
            // built.
            PLNetworkManager.getInstance().startDnsCacheService(context, domainName);
        } catch (UnknownHostException e) {

            e.printStackTrace();
        }
        initOther();
    }

    /**
     * 初始化播放器信息
     */
    private void initOther() {

        // Builds a fresh AVOptions on every URL change, reading playType and encodingState as they
        // are at that moment. A player created later by prepare uses these options. mAM is kept
        // for the seek listener's muting.
        mAM = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        /*初始化播放器************/
        mAVOptions = new AVOptions();
        int isLiveStreaming = playType;
        // Both timeouts are in milliseconds (30 s). The probe size is 128 × 1024 = 131072 bytes.
        mAVOptions.setInteger("timeout", 30000);
        mAVOptions.setInteger("get-av-frame-timeout", 30000);
        int probesize = 128 * 1024;
        mAVOptions.setInteger("probesize", probesize);
        mAVOptions.setInteger("live-streaming", isLiveStreaming);
        mIsLiveStreaming = isLiveStreaming == 1;
        if (mIsLiveStreaming) {

            mAVOptions.setInteger("delay-optimization", 1);
        }
        mAVOptions.setInteger("mediacodec", encodingState);
        // 准备好后不自动开始播放，由 onPrepared 启动
        mAVOptions.setInteger("start-on-prepared", 0);
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(null,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
    }

    /**
     * 设置url
     */
    public void setPlayerUrl(@NonNull String pullUrl) {
        // The old player is released only when the URL differs. release nulls mMediaPlayer, so the
        // next prepare (from surfaceCreated, onClickPlay or a reconnect) builds a new one for the
        // new URL. The same URL keeps the current player, but its options and DNS cache are still
        // rebuilt.
        if (defaultUrl == null || !defaultUrl.equals(pullUrl)) {

            release();
        }
        this.defaultUrl = pullUrl;
        setDomainName(pullUrl);
    }

    /**
     * 设置进度条
     */
    public void setProBar(ProgressBar proBar) {
        // The max of 1000 makes bar values per-mille of the duration. Only a SeekBar gets the drag
        // listener; a plain ProgressBar just displays.
        mProgress = proBar;
        if (mProgress instanceof SeekBar) {
            SeekBar seeker = (SeekBar) mProgress;
            seeker.setOnSeekBarChangeListener(mSeekListener);
            seeker.setThumbOffset(1);
        }
        mProgress.setMax(1000);
    }

    /**
     * 显示总时长
     */
    public void setAllTV(TextView allTV) {
        mEndTime = allTV;
    }

    /**
     * 显示当前播放时间
     */
    public void setAllCurrentTV(TextView currentTV) {
        mCurrentTime = currentTV;
    }

    /**
     * 添加暂停点击按钮
     */
    public void addPauseButton(ImageView pauseButton, int pauseDrawableId, int nextDrawableId) {
        addPauseButton(pauseButton, pauseDrawableId, nextDrawableId, true);
    }

    /**
     * Passing -1 as pauseDrawableId hides the button while playing. onSpecialStateShow decides
     * whether the button stays visible while paused in special state.
     */
    public void addPauseButton(ImageView pauseButton, int pauseDrawableId, int nextDrawableId, boolean onSpecialStateShow) {
        this.mPauseButtons.add(pauseButton);
        this.pauseDrawables.add(pauseDrawableId);
        this.nextDrawables.add(nextDrawableId);
        this.onSpecialStatePauseShowns.add(onSpecialStateShow);
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public int getPlayType() {
        return playType;
    }

    /**
     * 解码方式设置
     */
    public void encodingState(int encodingState) {
        this.encodingState = encodingState;
    }

    /**
     * 是否是点播视频
     */
    public boolean isVideoPlay() {
        return this.playType == TYPE_VIDEO_PLAY;
    }

    /**
     * Both handlers are cleared first, so a queued reconnect or progress tick cannot run against a
     * released player. Audio focus is given up last.
     */
    public void onDestroy() {
        mHandlers.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        release();
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
    }

    public boolean isVodComplete() {
        return mIsStopped;
    }

    public void onPauseAndResume() {
        doPauseResume();
        show(sDefaultTimeout);
    }

    public void onResume() {
        if (playType == TYPE_LIVE_SHOW) {
            mIsActivityPaused = false;
        }
    }

    /**
     * For live play, the paused flag also stops pending reconnects from preparing until onResume
     * clears it.
     */
    public void onPause() {
        if (playType == TYPE_LIVE_SHOW) {
            mIsActivityPaused = true;
        } else {
            isPause = true;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null ? mMediaPlayer.isPlaying() : false;
    }

    /**
     * After a stop or completion it releases any player, and prepare, finding it null, builds a
     * new one. Otherwise it calls start directly, which assumes a player exists.
     */
    public void onClickPlay() {
        if (mIsStopped) {
            if (playListener != null)
                playListener.onLiveShowProgress();
            release();
            prepare();
        } else {
            mMediaPlayer.start();
        }
    }

    /**
     * Releases the player after reset and nulls it. The next onClickPlay sees mIsStopped and
     * builds a new player through prepare().
     */
    public void onClickStop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            // The player is stopped, reset and then released, in that order, before the reference
            // is dropped.
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
        mIsStopped = true;
        mMediaPlayer = null;
    }

    /**
     * Only detaches the surface and keeps the player and its position. When the surface comes
     * back, surfaceCreated calls prepare, which takes the reattach path because mMediaPlayer is
     * still set.
     */
    private void releaseWithoutStop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(null);
        }
    }

    /**
     * Nulls the field so the next prepare creates a new player. Unlike onClickStop, it leaves
     * mIsStopped as it was.
     */
    private void release() {
        if (mMediaPlayer != null) {
            if (enableLog)
                Log.d(TAG, "release");
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    private PLMediaPlayer.OnSeekCompleteListener onSeekCompleteListener = new PLMediaPlayer.OnSeekCompleteListener() {

        @Override
        public void onSeekComplete(PLMediaPlayer plMediaPlayer) {
            if (enableLog)
                Log.d(TAG, "onSeekComplete");
        }
    };

    /**
     * Has two paths. With a live player instance it reattaches the surface and resumes. With none
     * it builds, configures and asynchronously prepares a new player.
     */
    private void prepare() {
        if (mMediaPlayer != null) {
            // Runs 500 ms later on the calling thread's looper. The field is checked again because
            // the player may have been released in the meantime.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    if (mMediaPlayer == null) {
                        return;
                    }
                    mMediaPlayer.setDisplay(mSurfaceView.getHolder());
                    if (!mIsLiveStreaming) {

                        // For on-demand video it seeks to the current position after the surface
                        // is reattached. Live streams skip the seek.
                        mMediaPlayer.seekTo(mMediaPlayer.getCurrentPosition());
                        if (enableLog)
                            Log.d(TAG, "prepare seekTo");
                    } else {

                        if (enableLog)
                            Log.d(TAG, "prepare live show");
                    }
                    // Playback is started if needed. In both branches the listener hears
                    // onLiveShowComplete.
                    if (!mMediaPlayer.isPlaying()) {

                        mMediaPlayer.start();
                        if (playListener != null)
                            playListener.onLiveShowComplete();
                        if (enableLog)
                            Log.d(TAG, "prepare start");
                    } else {

                        if (enableLog)
                            Log.d(TAG, "prepare isPlaying");
                        if (playListener != null)
                            playListener.onLiveShowComplete();
                    }
                }
            }, 500);
        } else {

            if (enableLog)
                Log.d(TAG, "prepare work");
            try {

                // Options come from the last initOther call, so a URL must be set before the first
                // surface creation.
                mMediaPlayer = new PLMediaPlayer(this.context, mAVOptions);
                mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
                mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
                mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
                mMediaPlayer.setOnErrorListener(mOnErrorListener);
                mMediaPlayer.setOnInfoListener(mOnInfoListener);
                mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
                mMediaPlayer.setOnSeekCompleteListener(onSeekCompleteListener);
                mMediaPlayer.setScreenOnWhilePlaying(true);
                mMediaPlayer.setWakeMode(this.context.getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                if (enableLog)
                    Log.e(TAG, "defaultUrl:" + defaultUrl);
                mMediaPlayer.setDataSource(defaultUrl);
                mMediaPlayer.setDisplay(mSurfaceView.getHolder());
                // Preparation finishes asynchronously in mOnPreparedListener, which starts
                // playback because start-on-prepared is 0.
                mMediaPlayer.prepareAsync();
            } catch (UnsatisfiedLinkError e) {

                // Setup failures are only logged. mMediaPlayer keeps whatever instance was
                // assigned before the throw.
                e.printStackTrace();
                if (enableLog)
                    Log.e(TAG, "UnsatisfiedLinkError", e);
            } catch (IllegalArgumentException e) {

                e.printStackTrace();
                if (enableLog)
                    Log.e(TAG, "IllegalArgumentException", e);
            } catch (IllegalStateException e) {

                e.printStackTrace();
                if (enableLog)
                    Log.e(TAG, "IllegalStateException", e);
            } catch (IOException e) {

                e.printStackTrace();
                if (enableLog)
                    Log.e(TAG, "IOException", e);
            }
        }
    }

    private SurfaceHolder.Callback mCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (playListener != null)
                playListener.onLiveShowStart();
            if (enableLog)
                Log.d(TAG, "surfaceCreated");
            // Runs on first creation and again each time the surface returns after
            // surfaceDestroyed.
            prepare();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            mSurfaceWidth = width;
            mSurfaceHeight = height;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            releaseWithoutStop();
        }
    };

    private PLMediaPlayer.OnPreparedListener mOnPreparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer mp) {

            // Starting here is required, because the options disable auto-start on prepare.
            mMediaPlayer.start();
            mIsStopped = false;
            if (enableLog)
                Log.d(TAG, "mOnPreparedListener");

            if (playListener != null) {
                playListener.onLiveShowComplete();
            }
        }
    };

    public PlayListener getPlayListener() {
        return playListener;
    }

    public void setPlayListener(PlayListener playListener) {
        this.playListener = playListener;
    }

    private PLMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener = new PLMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(PLMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            if (enableLog)
                Log.d(TAG, "onVideoSizeChanged");
            // Scales the video by the larger of the two video-to-surface ratios so it fits inside
            // the surface and is centered. For example, 1280×720 in a 1080×1920 surface gives
            // ratios of about 1.185 and 0.375. Dividing by 1.185 yields about 1080×608.
            if (width != 0 && height != 0) {
                float widthRatio = ((float) width) / mSurfaceWidth;
                float heightRatio = ((float) height) / mSurfaceHeight;
                float ratio = Math.max(widthRatio, heightRatio);
                int fixedWidth = (int) Math.ceil((float) width / ratio);
                int fixedHeight = (int) Math.ceil((float) height / ratio);
                // The SurfaceView receives LinearLayout parameters, and the ceil calls round the
                // fitted size up to whole pixels.
                LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(fixedWidth, fixedHeight);
                layout.gravity = Gravity.CENTER;
                mSurfaceView.setLayoutParams(layout);
            }
        }
    };

    private PLMediaPlayer.OnCompletionListener mOnCompletionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {

            showToastTips("Play Completed !");

            if (enableLog)
                Log.d(TAG, "mOnCompletionListener");

            if (mProgress != null) {

                // The bar is set full 1001 ms after completion. The button refresh, the showing
                // flag and onVodPlayComplete also happen only when a progress bar has been set.
                mHandler.postDelayed(new Runnable() {
                    public void run() {

                        mProgress.setProgress(1000);
                    }
                }, 1001);
                updatePausePlay();
                mShowing = false;
                if (playListener != null) {
                    playListener.onVodPlayComplete();
                }
            }
            mIsStopped = true;
        }
    };

    /**
     * The first switch picks a message to log, and for -2003 switches the options to software
     * decoding. The second switch marks -2003, -2001, -2002, -5, -110 and -11 for reconnect. Every
     * error releases the player, and returning true tells the player the error was handled.
     */
    private PLMediaPlayer.OnErrorListener mOnErrorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer mp, int errorCode) {

            showToastTips("errorCode:" + errorCode);
            switch (errorCode) {

                case -2:
                    showToastTips("Invalid URL !");
                    break;
                case -875574520:
                    showToastTips("404 resource not found !");
                    break;
                case -111:
                    showToastTips("Connection refused !");
                    break;
                case -110:
                    showToastTips("Connection timeout !");
                    break;
                case -541478725:
                    showToastTips("Empty playlist !");
                    break;
                case -11:
                    showToastTips("Stream disconnected !");
                    break;
                case -5:
                    showToastTips("Network IO Error !");
                    break;
                case -825242872:
                    showToastTips("Unauthorized Error !");
                    break;
                case -2001:
                    showToastTips("Prepare timeout !");
                    break;
                case -2002:
                    showToastTips("Read frame timeout !");
                    break;
                case -2003:
                    // 硬解失败，改为软解后重连
                    mAVOptions.setInteger("mediacodec", 0);
                    break;
                case -1:
                    break;
                default:
                    showToastTips("unknown error !");
                    break;
            }

            boolean isNeedReconnect = false;
            switch (errorCode) {

                case -2003:
                case -2001:
                case -2002:

                case -5:
                case -110:
                case -11:

                    isNeedReconnect = true;
                    break;
                case -2:

                case -875574520:

                case -111:
                case -541478725:

                case -825242872:
                case -1:

                default:
                    break;
            }
            // Releasing first means the reconnect's prepare builds a new player from the current
            // options, including the decoding change made for -2003.
            release();
            if (isNeedReconnect) {

                sendReconnectMessage(errorCode);
            }
            return true;
        }
    };

    /**
     * Reads the player's metadata, refreshes the controls and passes the metadata text to the log
     * helper.
     */
    private void updateBuffering() {

        HashMap<String, String> meta = mMediaPlayer.getMetadata();
        show(sDefaultTimeout);
        showToastTips(meta.toString());
    }

    private PLMediaPlayer.OnInfoListener mOnInfoListener = new PLMediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
            if (enableLog)
                Log.d(TAG, "onInfo what:" + what + "extra:" + extra);

            switch (what) {

                // Both info codes refresh the controls. Code 702 also reports onLiveShowComplete
                // to the listener.
                case 3:
                    updateBuffering();
                    break;
                case 702:
                    if (playListener != null) {
                        playListener.onLiveShowComplete();
                    }
                    updateBuffering();
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    /**
     * Only logs, and only when enableLog is true.
     */
    private void showToastTips(final String tips) {
        if (enableLog)
            Log.d(TAG, tips + "");
        if (mIsActivityPaused) {
        }
    }

    private PLMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener = new PLMediaPlayer
            .OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(PLMediaPlayer mp, int percent) {

            if (mProgress != null) {
                // The percent value is written unscaled into the secondary progress of the bar.
                mProgress.setSecondaryProgress(percent);
            }
        }
    };

    /**
     * Bound to the main looper. Because && binds tighter than ||, the drop condition reads (live
     * and paused) or stream not available.
     */
    protected Handler mHandlers = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case MESSAGE_ID_RECONNECTING:
                    if (playType == TYPE_LIVE_SHOW && mIsActivityPaused || !isLiveStreamingAvailable()) {
                        if (enableLog)
                            Log.d(TAG, "mIsActivityPaused:" + mIsActivityPaused);
                        return;
                    }
                    // With no network it schedules another attempt after 500 ms, so it keeps
                    // retrying until the network returns or a live page pauses. Each retry also
                    // calls onLiveShowError again.
                    if (!isNetworkAvailable(context)) {
                        sendReconnectMessage(msg.arg1);
                        return;
                    }
                    prepare();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Removing all pending messages first keeps at most one reconnect queued. The error code rides
     * in arg1 so a retry can pass it on.
     */
    private void sendReconnectMessage(int arg1) {
        showToastTips("正在重连...");
        if (playListener != null)
            playListener.onLiveShowError(arg1);
        mHandlers.removeCallbacksAndMessages(null);
        Message msg = mHandlers.obtainMessage(MESSAGE_ID_RECONNECTING);
        msg.arg1 = arg1;
        mHandlers.sendMessageDelayed(msg, 500);
    }

    /**
     * Treats a connecting network as available, and returns false when there is no active network.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public static boolean isLiveStreamingAvailable() {

        return true;
    }

    /**
     * Starting a drag stops progress ticks so they don't move the thumb, keeps the controls shown
     * for an hour (3600000 ms) and mutes audio during instant seeking.
     */
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {

            if (enableLog)
                Log.d(TAG, "onStartTrackingTouch");
            mDragging = true;
            /// 延长
            show(3600000);
            mHandler.removeMessages(SHOW_PROGRESS);
            if (mInstantSeeking) {

                mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);
            }
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }
            if (enableLog)
                Log.d(TAG, "onProgressChanged");
            // Converts the bar value using the duration cached by setProgress. For example, 200000
            // ms at progress 250 gives 50000 ms, shown as "00:50".
            long newposition = (mDuration * progress) / 1000;
            String time = generateTime(newposition);
            // Each change replaces the pending seek, so only the last position held for
            // SEEK_TO_POST_DELAY_MILLIS is actually sought.
            if (mInstantSeeking) {
                mHandler.removeCallbacks(mLastSeekBarRunnable);
                mLastSeekBarRunnable = new Runnable() {
                    @Override
                    public void run() {
                        mMediaPlayer.seekTo(newposition);
                    }
                };
                mHandler.postDelayed(mLastSeekBarRunnable, SEEK_TO_POST_DELAY_MILLIS);
            }
            if (mCurrentTime != null)
                mCurrentTime.setText(time);
        }

        // Holds the most recently posted seek so the next change can cancel it.
        Runnable mLastSeekBarRunnable;

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            if (enableLog)
                Log.d(TAG, "onStopTrackingTouch");
            // With instant seeking off, the only seek happens here, when the drag ends.
            if (!mInstantSeeking) {
                mMediaPlayer.seekTo((mDuration * bar.getProgress()) / 1000);
            }
            if (playListener != null)
                playListener.onLiveShowProgress();
            show(sDefaultTimeout);
            mHandler.removeMessages(SHOW_PROGRESS);
            // Audio is unmuted whether or not it was muted, and progress ticks resume one second
            // later.
            mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
            mDragging = false;
            mHandler.sendEmptyMessageDelayed(SHOW_PROGRESS, 1000);
        }
    };

    private boolean mInstantSeeking = true;

    /**
     * The no-argument Handler binds to the looper of the thread that creates this manager.
     * SHOW_PROGRESS reschedules itself while the controls are showing and no drag is in progress,
     * using the delay that setProgress returns.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            long pos;
            switch (msg.what) {
                case SHOW_PROGRESS:
                    pos = setProgress();
                    if (!mDragging && mShowing) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        sendMessageDelayed(msg, pos);
                        updatePausePlay();
                    }
                    break;
                case FADE_OUT:
                    hide();
                    break;
            }
        }
    };

    /**
     * Returns 0 without touching the views when there is no player or a drag is in progress. The
     * bar gets position in per-mille, for example 30000 of 120000 ms gives 250. The returned delay
     * is duration/1000 for media over 50 s (200000 ms gives 200 ms) and duration/50 otherwise
     * (40000 ms gives 800 ms).
     */
    private long setProgress() {
        if (mMediaPlayer == null || mDragging) {
            return 0;
        }
        long position = mMediaPlayer.getCurrentPosition();
        long duration = mMediaPlayer.getDuration();
        if (mProgress != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                mProgress.setProgress((int) pos);
            }
        }
        mDuration = duration;
        if (mEndTime != null)
            mEndTime.setText(generateTime(mDuration));
        if (mCurrentTime != null)
            mCurrentTime.setText(generateTime(position));
        return duration > 50 * 1000 ? duration / 1000 : duration / 50;
    }

    /**
     * Drops milliseconds and shows hours only when there are any. For example, 3725000 ms becomes
     * 3725 s, which is "01:02:05", while 50000 ms gives "00:50".
     */
    private static String generateTime(long position) {
        int totalSeconds = (int) (position / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds).toString()
                : String.format(Locale.US, "%02d:%02d", minutes, seconds).toString();
    }

    /**
     * Marks the controls as showing, refreshes the buttons and sends an immediate progress tick,
     * which starts the self-rescheduling loop. A nonzero timeout also clears any pending FADE_OUT.
     */
    public void show(int timeout) {
        if (!mShowing) {
            mShowing = true;
        }
        updatePausePlay();

        mHandler.sendEmptyMessage(SHOW_PROGRESS);

        if (timeout != 0) {
            mHandler.removeMessages(FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(0), 1000);
        }
    }

    /**
     * Removing the pending tick and clearing mShowing ends the progress loop until show is called
     * again.
     */
    public void hide() {
        if (mShowing) {
            try {
                mHandler.removeMessages(SHOW_PROGRESS);
            } catch (IllegalArgumentException ex) {
            }
            mShowing = false;
        }
    }

    public void setOnSpecialState(boolean onSpecialState) {
        this.onSpecialState = onSpecialState;
    }

    /**
     * Does nothing without a player. While playing, each button shows its pause drawable, or is
     * hidden when that drawable is -1. While not playing, it shows its next drawable unless
     * special state hides it.
     */
    private void updatePausePlay() {
        if (mMediaPlayer != null && mPauseButtons.size() > 0) {
            for (int i = 0; i < mPauseButtons.size(); i++) {
                ImageView mPauseButton = mPauseButtons.get(i);
                if (mMediaPlayer.isPlaying()) {
                    if (pauseDrawables.get(i) != -1) {
                        mPauseButton.setImageResource(pauseDrawables.get(i));
                    } else {
                        mPauseButton.setVisibility(View.GONE);
                    }
                } else {
                    if (onSpecialState && !onSpecialStatePauseShowns.get(i)) {
                        mPauseButton.setVisibility(View.GONE);
                    } else {
                        mPauseButton.setImageResource(nextDrawables.get(i));
                        mPauseButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Without a player nothing happens, including the button refresh. Resuming goes through
     * onClickPlay, so a stopped or completed stream is rebuilt rather than started.
     */
    private void doPauseResume() {
        if (mMediaPlayer != null) {

            if (mMediaPlayer.isPlaying()) {

                mMediaPlayer.pause();
            } else {

                onClickPlay();
            }
            updatePausePlay();
        }
    }

    /**
     * 播放监听接口
     */
    public interface PlayListener {

        /**
         * Called before a rebuild in onClickPlay and after a seek drag ends. onLiveShowComplete
         * fires when playback starts or resumes (prepared, reattached, info 702). onLiveShowError
         * fires on every reconnect attempt, onLiveShowStart on surface creation and
         * onVodPlayComplete on completion.
         */
        void onLiveShowProgress();

        void onLiveShowComplete();

        void onLiveShowError(int errorCode);

        void onLiveShowStart();

        void onVodPlayComplete();
    }

    /**
     * onCheck is called by setAppOnForeground with each new value.
     */
    public interface AppOnBackGroundListener {
        void onCheck(boolean isForeground);
    }
}
