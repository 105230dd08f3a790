/*
 * Robolectric tests of PlayListActivity, which plays one video next to a grid of other videos.
 * open0 builds the intent with a video id, title, category and datatype 0, opens the activity, and
 * waits until the grid has rows and playback is in the expected state. click feeds a row view from
 * the grid's adapter through performItemClick, and text reads one TextView of a row. The tests
 * cover the related list, the room list (datatype 1 with a roomId), an unknown video, D-pad and
 * Back handling in the enlarged frame, and the reset when a video completes.
 */
package com.symevex.yzcj_tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.symevex.yzcj_tv.R;
import com.symevex.yzcj_tv.TvTestBase;
import com.symevex.yzcj_tv.adapter.BTXGAdapter;

import org.junit.Test;

public class PlayListActivityTest extends TvTestBase {

    /**
     * plays is the playback state to wait for: true for a known video, false for one the server
     * does not know.
     */
    private PlayListActivity open0(String id, boolean plays) throws Exception {
        Intent intent = new Intent(app, PlayListActivity.class).putExtra("vedioId", id).putExtra("title", "股市,A股")
                .putExtra("catid", 1060).putExtra("datatype", 0);
        PlayListActivity list = open(PlayListActivity.class, intent);
        waitFor(() -> list.adapter.getCount() > 0 && list.isPlaying() == plays);
        // After the wait, 100 ms of idling lets queued main-thread work run before the test reads
        // views.
        idleFor(100);
        return list;
    }

    private static void click(PlayListActivity list, int position) {
        ListAdapter adapter = list.gridView.getAdapter();
        // The position also serves as the item id, and the row view comes from the adapter, as
        // when a user picks a row.
        list.gridView.performItemClick(adapter.getView(position, null, list.gridView), position, position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void videoPlaysThenRelatedListFillsAndAClickPlaysThatOne() throws Exception {
        PlayListActivity list = open0("1006", true);
        assertEquals("http://media.tv-api.example/v/1006.mp4", list.mPath);
        // 15 related rows come back. Row 1 carries video 1007 in the tag of its first text, and
        // clicking it must switch the path to 1007's file and play it.
        assertEquals(15, list.adapter.getCount());
        View row = list.adapter.getView(1, null, list.gridView);
        assertEquals("1007", row.findViewById(R.id.item_txt_1).getTag().toString());
        assertEquals("股市观察2", text(row, R.id.item_txt_1));
        assertEquals("盘面热点解读", text(row, R.id.item_txt_2));
        click(list, 1);
        waitFor(() -> list.mPath.endsWith("/1007.mp4") && list.isPlaying());
    }

    @Test
    public void unknownVideoPlaysNothingButStillListsTheRelatedOnes() throws Exception {
        // An unknown id leaves the path off the video server and nothing playing, yet the related
        // list still fills with 15 rows.
        PlayListActivity list = open0("999", false);
        assertEquals(15, list.adapter.getCount());
        assertFalse(list.mPath.contains("tv-api.example"));
        assertFalse(list.isPlaying());
    }

    @Test
    public void roomVideoPlaysItsStreamThenRoomListShowsDurationsAndAClickPlaysThatOne() throws Exception {
        Intent intent = new Intent(app, PlayListActivity.class).putExtra("vedioId", "9011").putExtra("roomId", "801")
                .putExtra("datatype", 1);
        PlayListActivity list = open(PlayListActivity.class, intent);
        // Room mode swaps in a BTXGAdapter and plays the room stream for 9011. The test expects
        // 01:00:00 and 30:00 as the durations of the first two of the three room videos, and
        // clicking row 1 switches to 9012's stream.
        waitFor(() -> list.gridView.getAdapter() instanceof BTXGAdapter && list.isPlaying());
        assertEquals("http://media.tv-api.example/room/9011.m3u8", list.mPath);
        ListAdapter adapter = list.gridView.getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals("时长:01:00:00", text(adapter.getView(0, null, list.gridView), R.id.item_txt_2));
        assertEquals("时长:30:00", text(adapter.getView(1, null, list.gridView), R.id.item_txt_2));
        click(list, 1);
        waitFor(() -> list.mPath.equals("http://media.tv-api.example/room/9012.m3u8") && list.isPlaying());
    }

    @Test
    public void centerEnlargesThenPausesResumesLeftRightMoveTheBarAndBackRestoresTheFrame() throws Exception {
        PlayListActivity list = open0("1006", true);
        View frame = list.vedio;
        int width = frame.getWidth(), height = frame.getHeight();
        // butZB has focus on open, so the first center key acts as its click and enlarges the
        // frame to the decor view's size.
        assertTrue(list.butZB.isFocused());
        press(list, KeyEvent.KEYCODE_DPAD_CENTER);
        idleFor(100);
        View decor = list.getWindow().getDecorView();
        assertEquals(decor.getWidth(), frame.getWidth());
        assertEquals(decor.getHeight(), frame.getHeight());
        assertEquals(View.GONE, list.butZB.getVisibility());

        // While the frame is enlarged, center toggles pause, and the pause icon is shown only
        // while paused.
        press(list, KeyEvent.KEYCODE_DPAD_CENTER);
        assertFalse(list.isPlaying());
        assertEquals(View.VISIBLE, list.ib_pause.getVisibility());
        press(list, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(list.isPlaying());
        assertEquals(View.GONE, list.ib_pause.getVisibility());

        idleFor(60_000);
        int p = list.seeker.getProgress();
        // After a minute of play, the first right press only shows the control bar
        // (relativeLayout3) and leaves the bar at p.
        press(list, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(View.VISIBLE, list.relativeLayout3.getVisibility());
        assertEquals(p, list.seeker.getProgress());
        // Each further press moves two steps, 1200 ms: right gives p + 2 and a seek to (p + 2) ×
        // 600 ms, allowing up to 100 ms of playback after it. Two lefts then give p − 2.
        press(list, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(p + 2, list.seeker.getProgress());
        long at = list.mVideoView.getCurrentPosition();
        assertTrue(at + " at " + (p + 2), at >= 600L * (p + 2) && at < 600L * (p + 2) + 100);
        press(list, KeyEvent.KEYCODE_DPAD_LEFT);
        press(list, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(p - 2, list.seeker.getProgress());
        at = list.mVideoView.getCurrentPosition();
        assertTrue(at + " at " + (p - 2), at >= 600L * (p - 2) && at < 600L * (p - 2) + 100);

        // The first Back restores the frame and keeps the activity; the second finishes it.
        press(list, KeyEvent.KEYCODE_BACK);
        idleFor(100);
        assertEquals(width, frame.getWidth());
        assertEquals(height, frame.getHeight());
        assertEquals(View.VISIBLE, list.butZB.getVisibility());
        assertFalse(list.isFinishing());
        press(list, KeyEvent.KEYCODE_BACK);
        assertTrue(list.isFinishing());
    }

    @Test
    public void playButtonEnlargesAndCompletionResetsTheBarAndRestoresTheFrame() throws Exception {
        PlayListActivity list = open0("1006", true);
        View frame = list.vedio;
        int width = frame.getWidth();
        list.butZB.performClick();
        idleFor(100);
        assertEquals(list.getWindow().getDecorView().getWidth(), frame.getWidth());
        // The ten-minute video has run past 590 s, so the bar is beyond 900 of 1000.
        idleFor(590_000);
        assertTrue(list.seeker.getProgress() > 900);
        // 11 s more passes the 600 s end. Completion must reset the bar to 0, give the frame its
        // old width and show butZB again.
        idleFor(11_000);
        assertEquals(0, list.seeker.getProgress());
        assertEquals(width, frame.getWidth());
        assertEquals(View.VISIBLE, list.butZB.getVisibility());
    }
}
