/*
 * Robolectric tests of PlayActivity, the full-screen player built on the vitamio MediaPlayer, with
 * Robolectric's shadow player underneath. Before each test the create listener captures the
 * platform player and its shadow as the activity creates them; the test then opens the activity
 * and waits until it plays. Tests fire info, buffering and error events on that shadow, drag the
 * seek bar, or post the progress task sx, and then check the loading and no-play views, the time
 * texts and the playback position. The timings assume a ten-minute video mapped onto a 1000-step
 * bar, 600 ms per step.
 */
package com.symevex.yzcj_tv.activity;

import static android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END;
import static android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;

import com.symevex.yzcj_tv.TvTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import io.vov.vitamio.MediaPlayer;

public class PlayActivityTest extends TvTestBase {
    private ShadowMediaPlayer player;
    private android.media.MediaPlayer platform;
    private PlayActivity play;

    @Before
    public void playDefaultSource() throws Exception {
        // Must be set before open, because the listener runs when the activity creates its player
        // and is the only place the test gets hold of that player and its shadow.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> {
            platform = p;
            player = shadow;
        });
        play = open(PlayActivity.class);
        waitFor(play::isPlaying);
    }

    @Test
    public void playsTheDefaultSourceFullScreenAtNormalSpeed() {
        // The default source is fixed, the window carries FLAG_FULLSCREEN, and the play view fills
        // its parent both ways.
        assertEquals(DataSource.toDataSource("http://gslb.miaopai.com/stream/oxX3t3Vm5XPHKUeTS-zbXA__.mp4"), player.getDataSource());
        assertTrue((play.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ViewGroup.LayoutParams lp = play.mRl_PlayView.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.height);
        // The speed starts at 2 so that an untouched value would fail. onPrepared receives a
        // MediaPlayer subclass that records the speed it is asked for, and that speed must be 1.
        float[] speed = {2f};
        play.onPrepared(new MediaPlayer(null) {
            @Override
            public void setPlaybackSpeed(float s) {
                speed[0] = s;
            }
        });
        assertEquals(1f, speed[0], 0f);
    }

    @Test
    public void bufferingShowsLoadingAndResumesOnlyAVideoThatWasPlaying() {
        View loading = play.mLoadingView, noPlay = play.mTv_NoPlay;
        noPlay.setVisibility(View.VISIBLE);
        // Read by reflection from the platform player, so the test can call the activity's
        // buffering-update listener directly.
        android.media.MediaPlayer.OnBufferingUpdateListener update =
                ReflectionHelpers.getField(platform, "mOnBufferingUpdateListener");

        // Buffering start pauses playback and shows loading. An update at 40% keeps loading up and
        // hides no-play. Buffering end resumes and hides loading, and a later update at 60% must
        // not bring loading back.
        player.invokeInfoListener(MEDIA_INFO_BUFFERING_START, 0);
        assertFalse(play.isPlaying());
        assertEquals(View.VISIBLE, loading.getVisibility());
        update.onBufferingUpdate(platform, 40);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, noPlay.getVisibility());
        player.invokeInfoListener(MEDIA_INFO_BUFFERING_END, 0);
        assertTrue(play.isPlaying());
        assertEquals(View.GONE, loading.getVisibility());
        update.onBufferingUpdate(platform, 60);
        assertEquals("updates during playback leave the video uncovered", View.GONE, loading.getVisibility());

        // Second round with the video paused by hand: loading still shows and hides with
        // buffering, but buffering end must leave the video paused.
        play.mVideoView.pause();
        player.invokeInfoListener(MEDIA_INFO_BUFFERING_START, 0);
        assertEquals(View.VISIBLE, loading.getVisibility());
        player.invokeInfoListener(MEDIA_INFO_BUFFERING_END, 0);
        assertEquals(View.GONE, loading.getVisibility());
        assertFalse("a paused video stays paused", play.isPlaying());
    }

    @Test
    public void errorHidesLoadingAndShowsNoPlay() {
        play.mLoadingView.setVisibility(View.VISIBLE);
        player.invokeErrorListener(android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(View.GONE, play.mLoadingView.getVisibility());
        assertEquals(View.VISIBLE, play.mTv_NoPlay.getVisibility());
    }

    @Test
    public void dragSeeksOnceAtReleaseUnlessSeekingInstantly() {
        // 250 steps shows 02:30 because 250 × 600 = 150 000 ms. During a drag, running sx must
        // leave the bar at 500, and the video must not seek (position under 1 s). The seek to 500
        // × 600 = 300 000 ms comes only at release.
        SeekBar bar = play.seeker;
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(250);
        assertEquals("02:30", play.mCurrentTime.getText().toString());
        bar.setProgress(500);
        play.sx.run();
        assertEquals(500, bar.getProgress());
        assertTrue(play.mVideoView.getCurrentPosition() < 1000);
        drag.onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(300_000, play.mVideoView.getCurrentPosition());

        // With mInstantSeeking each progress change seeks at once: 100 × 600 = 60 000 ms, shown as
        // 01:00. Release then seeks no further.
        play.mInstantSeeking = true;
        drag.onStartTrackingTouch(bar);
        bar.setProgress(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60_000, play.mVideoView.getCurrentPosition());
        assertEquals("01:00", play.mCurrentTime.getText().toString());
        drag.onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60_000, play.mVideoView.getCurrentPosition());
    }

    @Test
    public void progressUpdatesMoveTheBarAndTheTimes() {
        // After a seek to 150 000 ms, sx moves the bar to 150 000 / 600 = 250 and shows 02:30 of
        // 10:00. The test expects sx to keep running, so 60 s later the bar reads 350 and the time
        // 03:30.
        play.mVideoView.seekTo(150_000);
        play.mHandler.post(play.sx);
        idleFor(1);
        assertEquals(250, play.seeker.getProgress());
        assertEquals("02:30", play.mCurrentTime.getText().toString());
        assertEquals("10:00", play.mEndTime.getText().toString());
        idleFor(60_000);
        assertEquals(350, play.seeker.getProgress());
        assertEquals("03:30", play.mCurrentTime.getText().toString());
    }
}
