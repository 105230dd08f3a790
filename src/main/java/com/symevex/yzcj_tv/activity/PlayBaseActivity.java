/*
 * Plays video in an injected MyVideoView through the Vitamio player. PlayAsyncTask sets up the
 * seek bar, audio manager and player listeners, then on the UI thread loads mPath, makes the play
 * view fill its parent and starts playback, so subclasses set mPath before they run it. The
 * buffering callbacks pause playback while data loads and resume it afterwards, showing the
 * loading view meanwhile; an error shows the no-play text. The seek bar runs from 0 to 1000 as a
 * share of the duration, and SeekUp keeps it and the time labels current once a second.
 */
package com.symevex.yzcj_tv.activity;

import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.symevex.base.LibraryBaseFragmentActivity;
import com.symevex.yzcj_tv.R;
import com.symevex.yzcj_tv.utils.MyVideoView;
import com.symevex.yzcj_tv.utils.Utils;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.utils.StringUtils;
import io.vov.vitamio.widget.MediaController;

import org.xutils.view.annotation.ViewInject;

/**
 * 播放基类Activity
 */

public abstract class PlayBaseActivity extends LibraryBaseFragmentActivity
        implements MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnSeekCompleteListener {

    protected boolean ZBorLB = false;

    /**
     * Source for playback: onPostExecute passes a value starting with "http:" as a URI and
     * anything else as a file path; "https:" takes the path branch.
     */
    protected String mPath = "http://gslb.miaopai.com/stream/oxX3t3Vm5XPHKUeTS-zbXA__.mp4";

    /**
     * Passed as the first argument to setVideoLayout in onPostExecute.
     */
    private int mLayout = 2;

    //是否正在拖动进度条
    boolean mDragging;

    //拖动时是否即时跳转播放位置
    protected boolean mInstantSeeking = false;

    @ViewInject(R.id.surface_view)
    protected MyVideoView mVideoView;//视频
    @ViewInject(R.id.mediacontroller_time_current)
    TextView mCurrentTime;
    @ViewInject(R.id.mediacontroller_time_total)
    TextView mEndTime;
    @ViewInject(R.id.mediacontroller_seekbar)
    SeekBar seeker;
    @ViewInject(R.id.video_loading)
    View mLoadingView;
    @ViewInject(R.id.operation_bg)
    ImageView mOperationBg;
    @ViewInject(R.id.operation_percent)
    ImageView mOperationPercent;
    @ViewInject(R.id.operation_volume_brightness)
    View mVolumeBrightnessLayout;
    @ViewInject(R.id.iv_progress_bg)
    ImageView mIv_Progress_bg;
    @ViewInject(R.id.tv_progress)
    TextView mTv_progress;
    @ViewInject(R.id.fl_set_progress)
    FrameLayout mFl_Progress;
    @ViewInject(R.id.rl_playView)
    RelativeLayout mRl_PlayView;
    @ViewInject(R.id.tv_noPlay)
    TextView mTv_NoPlay;
    @ViewInject(R.id.ib_pause)
    ImageView ib_pause;
    @ViewInject(R.id.relativeLayout3)
    RelativeLayout  relativeLayout3;


    AudioManager mAudioManager;

    private int mMaxVolume;
    double mVideoSize;
    /**
     * mVideoSize and mBufferSize feed the secondary progress in setProgress: mVideoSize 5000 gives
     * 5000 / 1000 / 0.5 * 20 = 200 extra steps.
     */
    private final double mBufferSize = 0.5;

    /**
     * SeekUp instance; posting it to mHandler starts the progress refresh loop.
     */
    public Runnable sx = new SeekUp();

    //暂停/播放监听
    protected MediaController.onPauseListener mPauseListener = new MediaController.onPauseListener() {
        @Override
        public void onPause() {
            Log.d("pause", "pause");
        }

        @Override
        public void onPlay() {
            Log.e("onPlay", "play");
        }
    };


    /**
     * 设置视频View相关配置
     */
    private void initVideoView() {

        seeker.setOnSeekBarChangeListener(mSeekListener);
        // A range of 0 to 1000 makes progress a per-mille share of the duration.
        seeker.setMax(1000);

        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);


        // This activity takes all six player callbacks, so subclasses can override them, as
        // MainActivity does with onCompletion.
        mVideoView.setOnCompletionListener(this);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnErrorListener(this);
        mVideoView.setOnBufferingUpdateListener(this);
        mVideoView.setOnSeekCompleteListener(this);

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mTv_NoPlay.setVisibility(View.GONE);
        // The loading view appears only while playback is stopped.
        if (!isPlaying())
            mLoadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Empty hook, called when playback reaches the end.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Hides the loading view and shows the no-play text.
        mLoadingView.setVisibility(View.GONE);
        mTv_NoPlay.setVisibility(View.VISIBLE);
        return false;
    }

    protected void stopPlayer() {
        if (mVideoView != null)
            mVideoView.pause();
    }

    protected void startPlayer() {
        if (mVideoView != null)
            mVideoView.start();
    }

    protected boolean isPlaying() {
        return mVideoView != null && mVideoView.isPlaying();
    }

    /**
     * Set only when buffering start paused active playback, so buffering end resumes only playback
     * this class paused.
     */
    private boolean needResume;

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START: // 开始缓存，暂停播放
                if (isPlaying()) {
                    stopPlayer();
                    needResume = true;
                }
                mLoadingView.setVisibility(View.VISIBLE);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:   // 缓存完成，继续播放
                if (needResume) startPlayer();
                needResume = false;
                mLoadingView.setVisibility(View.GONE);
                break;
        }
        // Returns true for every info code, handled or not.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setPlaybackSpeed(1.0f);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {

    }

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            mDragging = true;
            //如果支持时间段播放,则静音
            if (mInstantSeeking)
                mAudioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            // Maps the bar to a time: duration 120000 ms at progress 250 gives 30000 ms.
            long newposition = (mVideoView.getDuration() * progress) / 1000L;
            String time = StringUtils.generateTime(newposition);
            //如果支持时段播放,拖动修改播放时间
            if (mInstantSeeking)
                mVideoView.seekTo(newposition);
            if (mCurrentTime != null)
                mCurrentTime.setText(time);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Without instant seeking, the seek happens once, when the drag ends.
            if (!mInstantSeeking)
                mVideoView.seekTo((mVideoView.getDuration() * bar.getProgress()) / 1000L);
            mDragging = false;
        }
    };

    /**
     * Refreshes progress and posts itself again so the next run falls on a whole second: position
     * 12345 ms gives a delay of 655 ms. A return of 0 gives 1000 ms, and an exception skips the
     * repost and ends the loop.
     */
    public class SeekUp implements Runnable {

        public void run() {
            try {
                long pos = setProgress();
                mHandler.postDelayed(this, 1000 - (pos % 1000));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 进度条设置
     */
    protected long setProgress() {
        // While the user drags, the bar is not overwritten and 0 is returned.
        if (mVideoView == null || mDragging) {
            return 0;
        }
        long position = mVideoView.getCurrentPosition();
        long duration = mVideoView.getDuration();
        try {
            if (isPlaying()) {
                if (seeker != null) {
                    long pos = 0;
                    if (duration > 0) {
                        // Per-mille position: 30000 of 120000 ms gives 250. With a zero duration,
                        // the bar is not moved.
                        pos = 1000L * position / duration;
                        seeker.setProgress((int) pos);
                    }
                    double pro = mVideoSize / 1000.0 / mBufferSize * 20;
                    int percent = mVideoView.getBufferPercentage();
                    // Secondary progress is set only when the buffer reports exactly 99 percent.
                    if (percent == 99)
                        seeker.setSecondaryProgress((int) pos + (int) pro);
                }

                if (mEndTime != null)
                    mEndTime.setText(StringUtils.generateTime(duration));
                if (mCurrentTime != null)
                    mCurrentTime.setText(StringUtils.generateTime(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the position even when not playing, and SeekUp uses it for its delay.
        return position;
    }


    /**
     * 播放
     */
    protected class PlayAsyncTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            // Listener and seek bar setup runs on the background thread; the source is loaded only
            // after it finishes.
            initVideoView();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (mPath.startsWith("http:"))
                mVideoView.setVideoURI(Uri.parse(mPath));
            else
                mVideoView.setVideoPath(mPath);
            Utils.full(true, PlayBaseActivity.this);
            // The play view is made to fill its parent before playback starts.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.FILL_PARENT);
            mRl_PlayView.setLayoutParams(layoutParams);

            if (mVideoView != null)
                mVideoView.setVideoLayout(mLayout, 0);
            mVideoView.start();
        }
    }
}
