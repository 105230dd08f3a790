/*
 * Stand-in for the Vitamio player library: wraps the platform's android.media.MediaPlayer owned by
 * io.vov.vitamio.widget.VideoView, which hands playback to it; listeners receive this wrapper.
 */
package io.vov.vitamio;

import android.media.PlaybackParams;
import android.util.Log;

public class MediaPlayer {

    public static final int MEDIA_INFO_BUFFERING_START = android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START;
    public static final int MEDIA_INFO_BUFFERING_END = android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END;

    private final android.media.MediaPlayer mPlayer;

    /**
     * Vitamio's MediaPlayer is built from a Context and decodes with its own native library; this
     * one only forwards to the platform player that VideoView passes in.
     */
    public MediaPlayer(android.media.MediaPlayer player) {
        mPlayer = player;
    }

    /**
     * 播放速度交给平台播放器的 PlaybackParams；速度不变时不设置（在已准备状态设置非零速度会开始播放）。
     */
    public void setPlaybackSpeed(float speed) {
        try {
            PlaybackParams params = mPlayer.getPlaybackParams();
            if (params != null && params.getSpeed() != speed)
                mPlayer.setPlaybackParams(params.setSpeed(speed));
        } catch (IllegalStateException | IllegalArgumentException e) {
            Log.w("MediaPlayer", "setPlaybackSpeed " + speed, e);
        }
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete(MediaPlayer mp);
    }
}
