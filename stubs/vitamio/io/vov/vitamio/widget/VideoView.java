/*
 * Stand-in for the Vitamio player library: a SurfaceView that hands playback to the platform's
 * android.media.MediaPlayer (shown on this view's surface once it exists) and gives its events,
 * on the thread that opened the source (the UI thread), to the Vitamio-style listeners.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends SurfaceView {

    private static final String TAG = "VideoView";

    private android.media.MediaPlayer mPlayer;
    private MediaPlayer mWrapper;
    private boolean mPrepared;
    private boolean mStartWhenPrepared;
    private long mSeekWhenPrepared;
    private int mBufferPercentage;
    private SurfaceHolder mSurfaceHolder;
    private int mVideoLayout;
    private float mAspectRatio;
    private final Events mEvents = new Events();

    private MediaPlayer.OnCompletionListener mOnCompletionListener;
    private MediaPlayer.OnInfoListener mOnInfoListener;
    private MediaPlayer.OnPreparedListener mOnPreparedListener;
    private MediaPlayer.OnErrorListener mOnErrorListener;
    private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private MediaPlayer.OnSeekCompleteListener mOnSeekCompleteListener;

    public VideoView(Context context) {
        super(context);
        getHolder().addCallback(mEvents);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(mEvents);
    }

    public void setVideoPath(String path) {
        openVideo(null, path);
    }

    public void setVideoURI(Uri uri) {
        openVideo(uri, null);
    }

    /**
     * 释放上一个播放器，新建平台播放器并异步准备；打不开的源通过错误监听报告。
     */
    private void openVideo(Uri uri, String path) {
        release();
        mPlayer = new android.media.MediaPlayer();
        mWrapper = new MediaPlayer(mPlayer);
        mPlayer.setOnPreparedListener(mEvents);
        mPlayer.setOnCompletionListener(mEvents);
        mPlayer.setOnErrorListener(mEvents);
        mPlayer.setOnInfoListener(mEvents);
        mPlayer.setOnBufferingUpdateListener(mEvents);
        mPlayer.setOnSeekCompleteListener(mEvents);
        try {
            if (uri != null)
                mPlayer.setDataSource(getContext(), uri);
            else
                mPlayer.setDataSource(path);
            if (mSurfaceHolder != null)
                mPlayer.setDisplay(mSurfaceHolder);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            Log.w(TAG, "Unable to open " + (uri != null ? uri : path), e);
            if (mOnErrorListener != null)
                mOnErrorListener.onError(mWrapper, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
        requestLayout();
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mPrepared = false;
        mStartWhenPrepared = false;
        mSeekWhenPrepared = 0;
        mBufferPercentage = 0;
    }

    /**
     * 只保存布局方式并重新布局，不做缩放。
     */
    public void setVideoLayout(int layout, float aspectRatio) {
        mVideoLayout = layout;
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    /**
     * 未准备好时记下，准备好后开始播放。
     */
    public void start() {
        if (mPrepared)
            mPlayer.start();
        mStartWhenPrepared = true;
    }

    public void pause() {
        if (isPlaying())
            mPlayer.pause();
        mStartWhenPrepared = false;
    }

    public boolean isPlaying() {
        return mPrepared && mPlayer.isPlaying();
    }

    public void seekTo(long msec) {
        if (msec < 0)
            msec = 0;
        if (mPrepared) {
            mPlayer.seekTo((int) msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    public long getDuration() {
        return mPrepared ? mPlayer.getDuration() : -1;
    }

    public long getCurrentPosition() {
        return mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    public int getBufferPercentage() {
        return mPlayer != null ? mBufferPercentage : 0;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
        mOnBufferingUpdateListener = l;
    }

    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener l) {
        mOnSeekCompleteListener = l;
    }

    /**
     * 平台播放器和 Surface 的回调；已释放的旧播放器的事件不再转发。
     */
    private class Events implements SurfaceHolder.Callback,
            android.media.MediaPlayer.OnPreparedListener, android.media.MediaPlayer.OnCompletionListener,
            android.media.MediaPlayer.OnErrorListener, android.media.MediaPlayer.OnInfoListener,
            android.media.MediaPlayer.OnBufferingUpdateListener, android.media.MediaPlayer.OnSeekCompleteListener {

        @Override
        public void onPrepared(android.media.MediaPlayer mp) {
            if (mp != mPlayer)
                return;
            mPrepared = true;
            if (mOnPreparedListener != null)
                mOnPreparedListener.onPrepared(mWrapper);
            if (mp != mPlayer)
                return;
            if (mSeekWhenPrepared > 0)
                seekTo(mSeekWhenPrepared);
            if (mStartWhenPrepared)
                mp.start();
        }

        @Override
        public void onCompletion(android.media.MediaPlayer mp) {
            if (mp == mPlayer && mOnCompletionListener != null)
                mOnCompletionListener.onCompletion(mWrapper);
        }

        @Override
        public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
            // The listener's return value is ignored, and nothing more happens when no listener is
            // set. Vitamio's VideoView shows an error dialog when no listener reports the error as
            // handled.
            if (mp == mPlayer && mOnErrorListener != null)
                mOnErrorListener.onError(mWrapper, what, extra);
            // 错误已交给监听，平台播放器不再把它当作播放完成
            return true;
        }

        @Override
        public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
            return mp == mPlayer && mOnInfoListener != null && mOnInfoListener.onInfo(mWrapper, what, extra);
        }

        @Override
        public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
            if (mp != mPlayer)
                return;
            mBufferPercentage = percent;
            if (mOnBufferingUpdateListener != null)
                mOnBufferingUpdateListener.onBufferingUpdate(mWrapper, percent);
        }

        @Override
        public void onSeekComplete(android.media.MediaPlayer mp) {
            if (mp == mPlayer && mOnSeekCompleteListener != null)
                mOnSeekCompleteListener.onSeekComplete(mWrapper);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSurfaceHolder = holder;
            if (mPlayer != null)
                mPlayer.setDisplay(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            mSurfaceHolder = null;
            if (mPlayer != null)
                mPlayer.setDisplay(null);
        }
    }
}
