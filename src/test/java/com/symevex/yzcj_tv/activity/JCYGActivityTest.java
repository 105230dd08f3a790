/*
 * Tests JCYGActivity and its player. The list screen fills four left entries and shows the videos
 * of the selected entry in the content grid, and a click passes zblb and playUrl to
 * JCYGPlayActivity. With zblb "1" the player shows a seek bar on the first arrow key, seeks 5 s on
 * later presses and hides the bar 4 s after the last key. With zblb "0" the arrow keys do nothing.
 */
package com.symevex.yzcj_tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.symevex.yzcj_tv.R;
import com.symevex.yzcj_tv.TvTestBase;
import com.symevex.yzcj_tv.bean.JCYGResult;

import org.junit.Test;

public class JCYGActivityTest extends TvTestBase {

    private static String name(JCYGActivity jcyg) {
        return ((JCYGResult.DataBean.VideoListBean) jcyg.conAdapter.getItem(0)).getNAME();
    }

    /** The position, give or take the few ms the key dispatch lets pass. */
    private static void assertAt(long expected, JCYGPlayActivity play) {
        // Accepts a position from expected up to but not including expected + 100 ms.
        long at = play.mVideoView.getCurrentPosition();
        assertTrue(expected + " ~ " + at, at >= expected && at < expected + 100);
    }

    private JCYGPlayActivity play(String zblb, String url) throws Exception {
        Intent intent = new Intent(app, JCYGPlayActivity.class).putExtra("zblb", zblb).putExtra("playUrl", url);
        JCYGPlayActivity play = open(JCYGPlayActivity.class, intent);
        // Waits until playback has begun, then checks that the player kept the URL from the
        // intent.
        waitFor(play::isPlaying);
        assertEquals(url, play.mPath);
        return play;
    }

    @Test
    public void previewsFillBothListsFirstShownSelectionShowsOneAloneAndClickOpensThePlayer() throws Exception {
        JCYGActivity jcyg = open(JCYGActivity.class);
        // Four left entries, and only the first one's video is shown at start.
        waitFor(() -> jcyg.leftAdapter.getCount() == 4);
        assertEquals(1, jcyg.conAdapter.getCount());
        assertEquals("早盘直播", name(jcyg));
        jcyg.leftGrid.setSelection(2);
        // Lets the posted selection handling run before reading the content adapter.
        idleFor(100);
        assertEquals(1, jcyg.conAdapter.getCount());
        assertEquals("周末投资课", name(jcyg));
        View row = jcyg.conAdapter.getView(0, null, jcyg.conGrid);
        assertEquals("周末投资课", ((TextView) row.findViewById(R.id.item_txt_1)).getText().toString());
        jcyg.conGrid.performItemClick(row, 0, 0);
        Intent intent = started(jcyg);
        assertEquals(JCYGPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("zblb"));
        assertEquals("http://media.tv-api.example/v/f3.mp4", intent.getStringExtra("playUrl"));
    }

    @Test
    public void recordedPreviewShowsTheBarThenSeeksFiveSecondsFromPlaybackAndHidesFourSecondsAfterLastKey() throws Exception {
        // The shadow media player reports a duration of 600,000 ms, so one progress unit is 600 ms
        // when the bar's maximum is 1000.
        JCYGPlayActivity play = play("1", "http://media.tv-api.example/v/f4.mp4");
        idleFor(60_000);
        int p = play.seeker.getProgress();
        // After 60 s of playback the bar reads about 60,000 / 600 = 100.
        assertTrue("bar follows playback: " + p, p >= 98 && p <= 100);
        long at = play.mVideoView.getCurrentPosition();
        // The first right press only shows the bar and leaves the position where it was.
        press(play, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(View.VISIBLE, play.relativeLayout3.getVisibility());
        assertAt(at, play);
        press(play, KeyEvent.KEYCODE_DPAD_RIGHT);
        // The second press seeks to the bar's time plus 5 s, e.g. 600 × 100 + 5,000 = 65,000 ms.
        assertAt(600L * p + 5_000, play);
        idleFor(3_000);
        p = play.seeker.getProgress();
        // Three more seconds move the bar to about (65,000 + 3,000) / 600 ≈ 113.
        assertTrue("bar follows the seek: " + p, p >= 110 && p <= 115);
        press(play, KeyEvent.KEYCODE_DPAD_LEFT);
        // Left seeks 5 s back from the bar's time, and playback keeps going.
        assertAt(600L * p - 5_000, play);
        assertTrue(play.isPlaying());
        idleFor(3_900);
        assertEquals(View.VISIBLE, play.relativeLayout3.getVisibility());
        idleFor(100);
        // The bar is still visible 3,900 ms after the last key and hidden at 4,000 ms.
        assertEquals(View.GONE, play.relativeLayout3.getVisibility());
    }

    @Test
    public void livePreviewIgnoresTheSeekKeys() throws Exception {
        JCYGPlayActivity play = play("0", "http://media.tv-api.example/live/morning.m3u8");
        idleFor(10_000);
        long at = play.mVideoView.getCurrentPosition();
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT})
            press(play, key);
        // None of the four arrow presses showed the bar or moved the live stream's position.
        assertEquals(View.GONE, play.relativeLayout3.getVisibility());
        assertAt(at, play);
    }
}
